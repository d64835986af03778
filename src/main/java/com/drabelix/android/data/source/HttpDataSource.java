/*
 * Declares the app's remote calls as one contract. Each method takes request parameters and
 * returns an RxJava Observable of the reply, either wrapped in MyBaseResponse or as a bean of its
 * own such as LoginBean, UserSign or ReviewBean. Methods are grouped by feature: login and user
 * data, messages, picture books, artwork, media products, children and schools, short videos, live
 * classes, comments, progress, courses, medals and points, and home-page data with coupons, orders
 * and account deactivation. The one exception is file upload, which reports through a listener
 * instead of an Observable.
 */
package com.drabelix.android.data.source;

import com.drabelix.android.bean.AdvertiseBean;
import com.drabelix.android.bean.ArtBean;
import com.drabelix.android.bean.BabyBean;
import com.drabelix.android.bean.ClazzBean;
import com.drabelix.android.bean.ClazzOneTypeBean;
import com.drabelix.android.bean.ClientProtuctionBean;
import com.drabelix.android.bean.CommentBean;
import com.drabelix.android.bean.CourseSortingBean;
import com.drabelix.android.bean.FeedbackBean;
import com.drabelix.android.bean.FriendBean;
import com.drabelix.android.bean.ImaginationVideoBean;
import com.drabelix.android.bean.IndexShowBean;
import com.drabelix.android.bean.InviteAchievementBean;
import com.drabelix.android.bean.IsTeacher;
import com.drabelix.android.bean.LearnStatistical;
import com.drabelix.android.bean.LiveClassRoomInfo;
import com.drabelix.android.bean.LiveRoompreGetOne;
import com.drabelix.android.bean.LiveSingleListBean;
import com.drabelix.android.bean.LoginBean;
import com.drabelix.android.bean.MedalBean;
import com.drabelix.android.bean.MedalExchangeHistory;
import com.drabelix.android.bean.MessageCountBean;
import com.drabelix.android.bean.MyCourseBean;
import com.drabelix.android.bean.MyLearnBean;
import com.drabelix.android.bean.NotificationLearnRemindBean;
import com.drabelix.android.bean.OrderBean;
import com.drabelix.android.bean.PaintingBean;
import com.drabelix.android.bean.PaintingCommentsBean;
import com.drabelix.android.bean.PaintingDetailBean;
import com.drabelix.android.bean.PaintingGoodUser;
import com.drabelix.android.bean.PictureBookBean;
import com.drabelix.android.bean.ProductionLevelBean;
import com.drabelix.android.model.PushMessage;
import com.drabelix.android.bean.RecommendClazzTypeBean;
import com.drabelix.android.bean.ReviewBean;
import com.drabelix.android.bean.SchoolBean;
import com.drabelix.android.bean.ScreenshotItemBean;
import com.drabelix.android.bean.ShareAppCouponBean;
import com.drabelix.android.bean.StudentBean;
import com.drabelix.android.bean.SwitchPushBean;
import com.drabelix.android.bean.SystemQueryParamsBean;
import com.drabelix.android.bean.UploadTagBean;
import com.drabelix.android.bean.UserAllInfoBean;
import com.drabelix.android.bean.UserBean;
import com.drabelix.android.bean.UserCouponBean;
import com.drabelix.android.bean.UserSign;
import com.drabelix.android.bean.UserWorksActivity;
import com.drabelix.android.bean.VersionBean;
import com.drabelix.android.net.MyBaseResponse;
import com.drabelix.android.utils.ALiUploadFileUtil;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.http.FormUrlEncoded;

/**
 * A method typed with a raw MyBaseResponse gives the compiler no payload type to check. Ids arrive
 * as int or String depending on the call: studentsAdd takes an int userId, matching the Integer
 * from UserManager.getUid(). userGallery, userProduction and queryUserAttention take a String uid,
 * matching UserManager.getUid(String).
 */
public interface HttpDataSource {

//-----------------------------------启动获取广告
    Observable<MyBaseResponse<List<AdvertiseBean>>> queryAdvertises(int adType);

    //-----------------------------------获取短信验证码（登录和注册的验证码）
    Observable<MyBaseResponse> smsVerificode(String phone, String cellType);

    //------------------------------------用户注册
    Observable<LoginBean> register(HashMap<String,Object> params);

    //-----------------------------------账号登录
    Observable<LoginBean> login(String type, String account) ;

    //-----------------------------------短信授权登录
    Observable<LoginBean> loginDynamicSMS(String account, String msgcode);

    //-----------------------------------获取用户信息
    Observable<MyBaseResponse<UserBean>> queryUserInfo(String userId) ;

    //------------------------------------编辑用户信息
    Observable<MyBaseResponse<UserBean>> editUserInfo(Map<String,String> params);


    //------------------------------------绑定（注册校验）
    Observable<MyBaseResponse>userCanBind(String phone);

    //-------------------------------------绑定手机

    Observable<MyBaseResponse> userBindPhone(String phoneNumber, String password, String newPhoneNumber);

    //-------------------------------------修改绑定手机
    Observable<MyBaseResponse> userEditMobile(String phoneNumber, String password, String newPhoneNumber);



    //--------------------------------------获取未读消息条数
    Observable<MessageCountBean> queryMsgCount() ;

    //-------------------------------------获取全部消息列表
    Observable<MyBaseResponse<List<PushMessage>>> queryMsgList(int page, int pageSize, int readStatus);

    //--------------------------------------阅读消息通知
    Observable<MyBaseResponse> redMsg(String messageId);


    //-------------------------------------用户签到返回数据
    Observable<UserSign> userSignin();

    //-------------------------------------查询用户签到
    Observable<UserSign> queryUserSignin();

    //-------------------------------------反馈问题列表
    Observable<MyBaseResponse<List<FeedbackBean>>> queryQuestionList(int pageNum, int review);

    //-------------------------------------添加反馈
    Observable<MyBaseResponse> feedBackQuestion(Map<String, String> params);

    //-------------------------------------获取系统参数
    Observable<MyBaseResponse<SystemQueryParamsBean>> system_queryparams();

    //-------------------------------------获取版本更新信息
    Observable<MyBaseResponse<VersionBean>> version_lastest();

    //-------------------------------------加入学习阅读
    Observable<MyBaseResponse<String>> queryJoinLearning(String bookId,int resId);

    //-------------------------------------阅读结束
    Observable<MyBaseResponse> addJoinLearning(String bookId,int resId);

    //-------------------------------------------------音频绘本列表查询------------------------------------------------------------

    // -------------------------------------音频绘本列表查询
    Observable<MyBaseResponse<List<PictureBookBean>>> queryAudios(int type, int itemType, int sort, int page, int pageSize);

    //---------------------------------------音频绘本查询详情
    Observable<MyBaseResponse> queryPictureBookDetail(int type, int itemType, int bookId);

    //---------------------------------------音频绘本查询
    Observable<MyBaseResponse<List<PictureBookBean>>> queryPictureBooks(int type, int itemType, int sort, int page, int pageSize);

    //---------------------------------------搜索绘本
    Observable<MyBaseResponse<List<PictureBookBean>>> searchPictureBooks(String searchName, int page, int pageSize);


    //--------------------------------------------------------------------------------
    //--------------------------------------------------------------------------------
    //----------------- 鉴赏------------------------------------------------------
    //--------------------------------------------------------------------------------

    //---------------------------------------获取作品列表
    Observable<MyBaseResponse<List<PaintingBean>>> queryPaintingList(int type, int page, int pageSize);

    //---------------------------------------搜索作品
    Observable<MyBaseResponse<List<PaintingBean>>> searchProductions(String productionName, int type, int pageSize);

    //---------------------------------------作品详情
    Observable<PaintingDetailBean> queryPaintingDetail(int id, int type);

    //---------------------------------------点赞用户列表
    Observable<PaintingGoodUser> queryPaintingGoodusers(int id, int page, int pageSize, int type);

    //---------------------------------------老师鉴赏或取消鉴赏
    Observable<MyBaseResponse> likePaintingTeacher(int id, int state);

    //---------------------------------------老师查询学生作品
    Observable<MyBaseResponse<List<PaintingBean>>> queryTeacherStudentWorks(int type, int page, int pageSize, String startDate, String endDate);

    //---------------------------------------查询所有老师的学生作品
    Observable<MyBaseResponse<List<PaintingBean>>> queryStudentWorksAllTeachers(int type, int page, int pageSize, String startDate, String endDate);

    //---------------------------------------鉴赏
    Observable<MyBaseResponse> likePainting(int id);

    //---------------------------------------查询网络用户收藏和点赞库
    Observable<MyBaseResponse> userGallery(String uid, int type, int id);

    //---------------------------------------用户关系操作
    Observable<MyBaseResponse> userRelation(String uid, int relationType);

    //---------------------------------------绘本语音搜索
    Observable<MyBaseResponse<List<PictureBookBean>>> searchAudio(String searchName, int page, int pageSize);

    //---------------------------------------------------------------

    //---------------------------------------获取用户语音
    Observable<MyBaseResponse> userVoice(String uid, int page, int pageSize);

    //---------------------------------------获取用户作品
    Observable<MyBaseResponse<List<PaintingBean>>> userProduction(String uid, String type, int page, int pageSize);

    //---------------------------------------获取用户作品（客户端）
    Observable<MyBaseResponse<List<PaintingBean>>> userProductionCliennt(String uid, String type, int page, int pageSize);



    //--------------------------------------------------------------------------------
    //--------------------------------------------------------------------------------
    //--------------------------------------------------------------------------------
    //-----------------------融媒产品--------------------------------------------------
    //--------------------------------------------------------------------------------

    //---------------------------------------融媒产品
    Observable<MyBaseResponse<List<ClientProtuctionBean>>> queryclient(String typeId, int page, int place);

    //---------------------------------------融媒产品添加客户
    Observable<MyBaseResponse> addProductionCustomer(HashMap<String, String> params);

    //---------------------------------------服务商入驻
    Observable<MyBaseResponse> addProductionTeacher(HashMap<String, String> params);

    //---------------------------------------服务商等级
    Observable<MyBaseResponse<List<ProductionLevelBean>>> productionslevel();


    //--------------------------------------------------------------------------------
    //--------------------------------------------------------------------------------
    //----------------- 寶寶------------------------------------------------------
    //--------------------------------------------------------------------------------

    //----------------------------------------增加寶寶
    Observable<MyBaseResponse<String>> studentsAdd(int userId, String nickName,
                                                   String birthDate, String schoolName, String studentClass, String schoolLevel);


    //----------------------------------------编辑寶寶
    Observable<MyBaseResponse<String>> studentsEdit(String id,String nickName,
                                                    String birthDate, String schoolName, String studentClass);

    //----------------------------------------删除寶寶
    Observable<MyBaseResponse> studentsDelete(String id);

    //----------------------------------------获取寶寶
    Observable<MyBaseResponse<List<StudentBean>>> studentsList(int type, int page, int pageSize, String nickName);

    //----------------------------------获取寶寶班级---------------
    Observable<MyBaseResponse<List<BabyBean>>> getBabyAll();

    //----------------------------------更新寶寶信息
    Observable<MyBaseResponse> updateBabyInfo(Map<String, String> params);

    //--------------------------------------------------------------------------------
    //--------------------------------------------------------------------------------
    //----------------------学校-----------------------------------------------------
    //--------------------------------------------------------------------------------
    //----------------------------------------获取学校列表
    Observable<MyBaseResponse<List<SchoolBean>>> schoolList(int page, int pageSize);


    //--------------------------------------------------------------------------------
    //--------------------------------------------------------------------------------
    //----------------------------------------视频详情------------------------------------
    //--------------------------------------------------------------------------------

    //---------------------------------------------想象力（短视频）列表
    Observable<MyBaseResponse<List<ImaginationVideoBean>>> queryShortVideo(int type, int sort);

    //---------------------------------------------短视频点赞
    Observable<MyBaseResponse> shortVideoLike(int id, int state);


    //--------------------------------------------------------------------------------
    //--------------------------------------------------------------------------------
    //--------------------------------------------------------------------------------

    //-------------------------------------重置密码
    Observable<MyBaseResponse> resetPassword(String userId, String code, String passWord);

    //--------------------------------------------------------------------------------
    //--------------------------------------------------------------------------------
    //----------------------------------------直播------------------------------------
    //--------------------------------------------------------------------------------

    //---------------------------------------------首页发现界面
    Observable<IndexShowBean> indexShow(int page, int pageSize);

    //以下为直播间接口

    /**
     * 获取直播详情
     */
    Observable<LiveClassRoomInfo> queryLiveDetail(int liveid, int client, int page, int count);

    /**
     * 点击预告获取直播详情
     */
    Observable<LiveRoompreGetOne> queryLivePreview(int id);

    //---------------------------------------------获取直播课程 筛选列表
    Observable<MyBaseResponse<List<ClazzBean>>> queryCourses(int pageNum, int review, int typeId, int sort);

    //---------------------------------------------获取直播课程 单次课程列表
    Observable<LiveSingleListBean> queryMyLiveSingleList(int appType, int pageSize);

    //---------------------------------------------获取直播课程 单次课程头标题列表
    Observable<MyBaseResponse<List<MyLearnBean>>> queryMyLiveList(int pageNum, int review);

    //------------------------------------------------------------------------------------
    //----------------------------------------评论------------------------------------
    //------------------------------------------------------------------------------------

    //---------------------------------------------获取评论列表(一级)
    Observable<ReviewBean> queryReviewList(int cid, int type, int pageNum);

    //----------------------------------获取评论列表(二级列表）
    Observable<CommentBean> queryChirldComment(int appType, int commentId, int pageSize, int pageNum);

    //------------------------------获取评论标签
    Observable<MyBaseResponse<List<UploadTagBean>>> getUploadTagList();

    //------------------------------用户、老师发表评论
    Observable<MyBaseResponse> addComment(int appType, int bookId, int commentId, String commentText);

    //------------------------------编辑回复评论
    Observable<MyBaseResponse> editEvaluate(String id, String offKey, int evaluate);

    //---------------------------点赞评论
    Observable<MyBaseResponse> addPraiseComment(int commentId, int type);



    //---------------------------------------------------------------------------------------------------------------------
    //--------------------------------------------------------------------------------
    //-------------------------------我的 界面------------------------------------------
    //--------------------------------------------------------------------------------

    //---------------------------------------宝贝课程列表
    Observable<MyBaseResponse<List<MyLearnBean>>> queryBabyCourseList(int page, int pageSize);


    //---------------------------------------添加学习时长
    Observable<MyBaseResponse> addLearnTime(String kecheng, int type, int session, long time);

    //---------------------------------------宝贝作品列表
    Observable<MyBaseResponse<List<PaintingBean>>> queryBabyPaintingList(int page, int pageSize, int id);

    //--------------------------------------优惠券列表
    Observable<MyBaseResponse<List<UserCouponBean>>> queryCoupon(int page, int pageSize);

    //--------------------------------------优惠券查询-可用
    Observable<MyBaseResponse<List<UserCouponBean>>> availableCoupon(int appType, int pageNum);

    //--------------------------------------------------------------------------------
    //--------------------------------------------------------------------------------
    //-------------------------------- 进度------------------------------------------
    //--------------------------------------------------------------------------------

    //-------------------------------- 学习进度统计
    Observable<MyBaseResponse<LearnStatistical>> queryStatistical(int appType);

    //-------------------------------- 学习历史
    Observable<MyBaseResponse<List<MyLearnBean>>> queryMyCourseList(int pageNum, int review);

    //--------------------------------添加护眼截屏
    Observable<MyBaseResponse> addShareScreenshot(String addImgName);

    //--------------------------------护眼截屏列表
    Observable<MyBaseResponse<List<ScreenshotItemBean>>> shareScreenshotList(int page, int pageSize);

    //--------------------------------学习进度提醒列表
    Observable<MyBaseResponse<List<NotificationLearnRemindBean>>> queryLearnRemidList(int page, int pageSize);

    //--------------------------------添加学习进度
    Observable<MyBaseResponse> addUserLastWatch(String bookId, String coursewareId, long timeStart);

    //--------------------------------------------------------------------------------
    //--------------------------------------------------------------------------------
    //--------------------------------课程---------------------------------------------
    //--------------------------------------------------------------------------------

    //--------------------------------课程分类
    Observable<MyBaseResponse<List<CourseSortingBean>>> queryCourseSorting();

    //--------------------------------课程分类内容列表
    Observable<ClazzOneTypeBean> clazzOnetype(String appType, int pageSize, int site);

    //--------------------------------推荐课程分类
    Observable<MyBaseResponse<List<RecommendClazzTypeBean>>> queryRecommendClazz(int typeId, int count);

    //--------------------------------课程详情
    Observable<MyBaseResponse<ClazzBean>> queryCourseDetail(String courseId);


    //--------------------------------------------------------------------------------
    //--------------------------------------------------------------------------------
    //-------------------------------- 成就系统------------------------------------------
    //--------------------------------------------------------------------------------

    //---------------------------------------获取用户勋章
    Observable<MyBaseResponse<List<MedalBean>>> queryMedal();

    //---------------------------------------获取勋章可兑换课程列表
    Observable<MyBaseResponse<List<ClazzBean>>> queryMedalChangeList(int type, int page, int size);

    //---------------------------------------获取勋章兑换历史
    Observable<MyBaseResponse> queryMedalChangeHistory(int medalId);

    //---------------------------------------获取正在进行的积分兑换
    Observable<MyBaseResponse> queryMedalChangeClazz(int type, int size, int index);

    //--------------------------------------- 超过多少用户ranking
    @FormUrlEncoded
    Observable<MyBaseResponse<List<UserBean>>> queryUserRanking(int pageSize, int pageNum);

    //--------------------------------------- 消耗或增加积分
    Observable<MyBaseResponse<MedalExchangeHistory>> addIntegral(int addType, int fru);

    //--------------------------------------- 查询好友
    Observable<MyBaseResponse<List<UserBean>>> searchUsers(String keywords, int pageNum, int pageSize);

    //--------------------------------------- 查询我关注的人
    Observable<MyBaseResponse<List<FriendBean>>> queryUserAttention(String uid, int pageNum, int pageSize);

    //--------------------------------------- 查询我的粉丝
    Observable<MyBaseResponse<List<FriendBean>>> queryUserFans(String uid, int pageNum, int pageSize);

    //--------------------------------------- 签到
    Observable<MyBaseResponse> shotInegral();

    //--------------------------------------- 用户作品活动
    Observable<MyBaseResponse<List<UserWorksActivity>>> userWorkActivity();


    // --------------------------------------- 获取所有用户信息
    Observable<UserAllInfoBean> queryUserAllInfo(String type);

    //---------------------------------------------------------------------------------------------------------------------
    //--------------------------------------------------------------------------------
    //----------------- 首页------------------------------------------------------
    //--------------------------------------------------------------------------------

    //----------------------------------------获取邀请成就
    Observable<MyBaseResponse<InviteAchievementBean>> queryInviteAchievementList(int page, int pageSize);

    //----------------------------------------获取资讯列表
    Observable<MyBaseResponse<List<ArtBean>>> queryInformation(int page, int pageSize);

    //----------------------------------------获取我正在学的课程
    Observable<MyBaseResponse<List<MyCourseBean>>> indexMyCourse();

    //---------------------------------------开启或关闭推送消息
    Observable<MyBaseResponse> switchPush(String code);

    //---------------------------------------判断是否开启推送信息
    Observable<MyBaseResponse<SwitchPushBean>> switchPushState();

    //--------------------------------------查询分享应用可以领取的优惠券
    Observable<ShareAppCouponBean> queryShareAppData();

    //--------------------------------------核销优惠券
    Observable<MyBaseResponse> destroyCoupon(String id,String appType);

    //--------------------------------------优惠券购买
    Observable<MyBaseResponse> couponBuy(int price,int payType ,String bbId);

    //--------------------------------------分享领取免费课程
    Observable<MyBaseResponse> courseShareFree(String bbid);

    //-------------------------------------查询是否是老师
    Observable<IsTeacher> isTeacher();

    //-------------------------------------申请注销账号
    Observable<MyBaseResponse> deactivateAccount();


    //-------------------------------------添加订单
    Observable<MyBaseResponse<OrderBean>> addOrder(double total,String orderType,String productIds,String couponsId);


    //-------------------------------------查询注销账号状态
    Observable<MyBaseResponse> queryUserHaving();

    // --------------------------------------查询免登录宣传语
    Observable<MyBaseResponse> noLoginSlogan();

    // --------------------------------------作品分享统计
    Observable<MyBaseResponse> productionsShareStatistics(int articleId,int type,int platform);

    // --------------------------------------查询作品评论
    Observable<PaintingCommentsBean> queryPaintingComments(int type, int objId, int pageSize, int pageNum);

    // --------------------------------------AI生成评语
    Observable<MyBaseResponse> getAIAssistComment(String coursewareDesc);





    /**
     * Returns nothing, so the outcome of the upload can only reach the caller through the listener
     * passed in.
     */
    void uploadFileToALi(int type, String filePath, ALiUploadFileUtil.UpLoadFileToAliListener upLoadFileToAliListener);


}
