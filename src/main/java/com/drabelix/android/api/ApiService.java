/*
 * Declares the app's HTTP API as a Retrofit service interface, so every call to the server is
 * described here and none is implemented by hand. Retrofit builds the working class from the
 * annotations: each method's path, mostly "service?action=...", is resolved against the base URL
 * set where the Retrofit instance is built. Most methods return RxJava Observables, which send the
 * request only when subscribed. Bodies arrive either wrapped in MyBaseResponse or as a dedicated
 * bean. The string constants are the payment-way and order-category codes that addOrder and
 * addOrder1 expect. Some actions, such as learndraw_indexworks, productions_listclient and
 * gallery_voice, are shared by several methods that send different fields.
 */
package com.drabelix.android.api;

import com.drabelix.android.bean.AdvertiseBean;
import com.drabelix.android.bean.ArtBean;
import com.drabelix.android.bean.BabyBean;
import com.drabelix.android.bean.ClazzBean;
import com.drabelix.android.bean.ClazzOneTypeBean;
import com.drabelix.android.bean.ClientProtuctionBean;
import com.drabelix.android.bean.CommentBean;
import com.drabelix.android.bean.CourseExtensionBean;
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

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ApiService {
    /**
     * 微信支付
     */
    String PAY_TYPE_WECHAt = "1";
    /**
     * 苹果支付
     */
    String PAY_TYPE_APPLEPAY = "applePay";
    /**
     * 支付宝支付
     */
    String PAY_TYPE_ALIPAY = "2";
    /**
     * 优惠券兑换
     */
    String PAY_TYPE_COUPON_EXCHANGE = "couponExchange";
    /**
     * 勋章兑换
     */
    String PAY_TYPE_MEDAL_EXCHANGE = "medalExchange";
    /**
     * 免费领取
     */
    String PAY_TYPE_RECEIVE = "receive";
    /**
     * 免费加入
     */
    String PAY_TYPE_JOIN_FOR_FREE = "joinForFree";
    /**
     * 专辑=album 课程=clazz
     */
    String BY_TYPE_ALBUM="album";
    /**
     * Ends the order-category pair that addOrder's javadoc points back to for its type argument:
     * "album" orders a whole album, "clazz" a single course. Each constant is sent as the field
     * text exactly as written here. The payment codes work the same way, so the numeric strings
     * "1" and "2" and words such as "couponExchange" all travel as plain strings. Changing any of
     * these values changes what the server receives, not just a local label.
     */
    String BY_TYPE_CLAZZ="clazz";
    //一、系统接口模块action

    /**
     * 创建订单
     *
     * @param money 支付金额
     * @param way   付款方式（见上 枚举）
     * @param type  订单分类（见上 枚举）
     * @param id    服务id
     */
    @FormUrlEncoded
    @POST("add")
    Observable<MyBaseResponse<OrderBean>> addOrder(@Field("money") double money,
                                                   @Field("way") String way,
                                                   @Field("type") String type,
                                                   @Field("id") String id);
    /**
     * Sends the same four values as addOrder to the same relative path "add", but as a GET with a
     * query string, and it returns a Retrofit Call rather than an Observable. Nothing is sent
     * until the caller runs execute() synchronously or enqueue() with a callback. Unlike most
     * paths here, "add" carries no action parameter. The double is turned into text with Java's
     * standard conversion. For example, money 9.9 becomes money=9.9, and 10 becomes money=10.0, so
     * whole amounts keep a ".0" suffix in the URL.
     */
    @GET("add")
    Call<MyBaseResponse<OrderBean>> addOrder1(@Query("money") double money,
                                                   @Query("way") String way,
                                                   @Query("type") String type,
                                                   @Query("id") String id);

    /**
     * 获取版本控制
     *
     * @return
     */
    @GET("service?action=version_lastest")
    Observable<MyBaseResponse<VersionBean>> version_lastest();

    /**
     * 广告信息查询
     *
     * @param use_Type 广告投放人群
     * @return
     */
    @FormUrlEncoded
    @POST("service?action=advertise_query")
    Observable<MyBaseResponse<List<AdvertiseBean>>> queryAdvertises(@Field("use_Type") int use_Type);

    /**
     * 参数列表查询
     *
     * @return
     */
    @GET("service?action=system_queryparams")
    Observable<MyBaseResponse<SystemQueryParamsBean>> system_queryparams();

    /**
     * 首页我的课程
     *
     * @return
     */
    @GET("service?action=learndraw_Indexclazztype")
    Observable<MyBaseResponse<List<MyCourseBean>>> indexMyCourse();

    //二、用户接口模块 action
    /**
     * 用户所有信息查询
     *
     * @param user_id 用户id
     * @return
     */
    @FormUrlEncoded
    @POST("service?action=user_onenew")
    Observable<UserAllInfoBean> queryUserAllInfo(@Field("id") String user_id);

    /**
     * 用户信息查询
     *
     * @param user_id 用户id
     * @return
     */
    @FormUrlEncoded
    @POST("service?action=user_Query")
    Observable<MyBaseResponse<UserBean>> queryUserInfo(@Field("user_id") String user_id);

    /**
     * 修改用户信息
     *
     * @param params 用户信息
     * @return
     */
    @FormUrlEncoded
    @POST("service?action=user_Edit")
    Observable<MyBaseResponse<UserBean>> editUserInfo(@FieldMap Map<String, String> params);

    /**
     * 注销账号
     *
     * @return
     */
    @POST("service?action=user_deactivate")
    Observable<MyBaseResponse> deactivateAccount();


    /**
     * 修改评价
     *
     * @return
     */
    @FormUrlEncoded
    @POST("service?action=productions_editevaluate")
    Observable<MyBaseResponse> editEvaluate(@Field("evaluate") String evaluate, @Field("type")String type,@Field("id")int id);


    /**
     * 获取上传标签列表
     *
     * @return
     */
    @POST("service?action=productions_uploadtaglist")
    Observable<MyBaseResponse<List<UploadTagBean>>> getUploadTagList();

    /**
     * app分享统计
     *
     * @return
     */
    @FormUrlEncoded
    @POST("service?action=productions_sharestatistics")
    Observable<MyBaseResponse> productionsShareStatistics(@Field("productions_type") int productions_type,
                                                          @Field("productions_id") int productions_id,
                                                          @Field("share_way") int share_way);

    /**
     * 推送设置
     *
     * @param is_recommend 是否推送
     * @return
     */
    @FormUrlEncoded
    @POST("service?action=user_usersetting")
    Observable<MyBaseResponse> switchPush(@Field("is_recommend") String is_recommend);


    /**
     * 推送设置查询
     *
     * @return
     */
    @GET("service?action=user_getusersetting")
    Observable<MyBaseResponse<SwitchPushBean>> switchPushState();

    /**
     * 查询是否已加入学习
     *
     * @return
     */
    @FormUrlEncoded
    @POST("service?action=learndraw_queryjoinlearning")
    Observable<MyBaseResponse<String>> queryJoinLearning(@Field("id") String id, @Field("type") int type);

    /**
     * 加入学习列表
     *
     * @return
     */
    @FormUrlEncoded
    @POST("service?action=learndraw_joinlearninglist")
    Observable<MyBaseResponse> addJoinLearning(@Field("id") String id, @Field("type") int type);


    /**
     * 宝宝数据获取
     *
     * @return
     */
    @FormUrlEncoded
    @POST("service?action=learndraw_count")
    Observable<MyBaseResponse<LearnStatistical>> queryStatistical(@Field("baby_id") int baby_id);
    /**
     * 记录观看时长
     *
     * @return
     */
    @FormUrlEncoded
    @POST("service?action=learndraw_addwatchtime")
    Observable<MyBaseResponse> addLearnTime(@Field("clazz_type_id")String class_type_id, @Field("type")int type,
                                            @Field("single_id")int single_id, @Field("seconds")long seconds);

    /**
     * 记录用户最后观看位置
     *
     * @param type_id  课程分类id
     * @param clazz_id 课程id
     * @param seconds  观看秒数
     * @return
     */
    @FormUrlEncoded
    @POST("service?action=clazz_editrecord")
    Observable<MyBaseResponse> addUserLastWatch(@Field("type_id") String type_id, @Field("clazz_id") String clazz_id,
                                                @Field("seconds") long seconds);
    /**
     * AI宝绘
     *
     * @return
     */
    @FormUrlEncoded
    @POST("service?action=productions_aicomment")
    Observable<MyBaseResponse> getAIAssistComment(@Field("image") String image);


    /**
     * 绑定情况查询
     *
     * @return
     */
    @FormUrlEncoded
    @POST("service?action=user_canbind")
    Observable<MyBaseResponse> userCanBind(@Field("mobile") String mobile);

    /**
     * 用户绑定手机号
     *
     * @return
     */
    @FormUrlEncoded
    @POST("service?action=user_bindmobile")
    Observable<MyBaseResponse> userBindPhone(@Field("mobile") String mobile, @Field("code") String code,
                                             @Field("password") String password);

    /**
     * 修改绑定手机号
     *
     * @return
     */
    @FormUrlEncoded
    @POST("service?action=user_editmobile")
    Observable<MyBaseResponse> userEditMobile(@Field("mobile") String mobile, @Field("code") String code,
                                              @Field("password") String password);

    /**
     * 被赞的点赞用户列表
     *
     * @param page
     * @param count
     * @return
     */
    @FormUrlEncoded
    @POST("service?action=productions_Gooduser")
    Observable<PaintingGoodUser> queryPaintingGoodusers(@Field("id") int id, @Field("type") int type,
                                                        @Field("page") int page, @Field("count") int count);

    /**
     * 使用优惠券
     *
     * @return
     */
    @FormUrlEncoded
    @POST("service?action=coupon_usecoupon")
    Observable<MyBaseResponse> destroyCoupon(@Field("id") String id, @Field("order_id") String order_id);

    /**
     * 作品详情
     *
     * @return
     */
    @FormUrlEncoded
    @POST("service?action=productions_details")
    Observable<PaintingDetailBean> queryPaintingDetail(@Field("id") int id, @Field("type") int type);

    /**
     * 作品点赞
     *
     * @param production_id
     * @return
     */
    @FormUrlEncoded
    @POST("service?action=productions_good")
    Observable<MyBaseResponse> likePaintingTeacher(@Field("id") int production_id, @Field("status") int status);

    /**
     * 是否已点赞
     *
     * @param production_id
     * @return
     */
    @FormUrlEncoded
    @POST("service?action=productions_isgood")
    Observable<MyBaseResponse> isLikePaintingTeacher(@Field("id") int production_id);

    /**
     * 获取学生作品
     *
     * @param page
     * @param count
     * @return
     */
    @FormUrlEncoded
    @POST("service?action=learndraw_indexworks")
    Observable<MyBaseResponse<List<PaintingBean>>> queryStudentWorksAllTeachers(@Field("page") int page,
                                                                                @Field("count") int count,
                                                                                @Field("babyid") int babyid,
                                                                                @Field("student_id") String student_id,
                                                                                @Field("teacher_id") String teacher_id);

    /**
     * 老师的学生作品
     *
     * @param page
     * @param count
     * @return
     */
    @FormUrlEncoded
    @POST("service?action=learndraw_indexworks")
    Observable<MyBaseResponse<List<PaintingBean>>> queryTeacherStudentWorks(@Field("page") int page,
                                                                            @Field("count") int count,
                                                                            @Field("babyid") int babyid,
                                                                            @Field("teacher_id") String teacher_id,
                                                                            @Field("student_id") String student_id);

    /**
     * 宝宝的学画收藏
     *
     * @param page
     * @param count
     * @return
     */
    @FormUrlEncoded
    @POST("service?action=learndraw_indexnewone")
    Observable<MyBaseResponse<List<MyLearnBean>>> queryBabyCourseList(@Field("page") int page, @Field("count") int count);

    /**
     * 我购买的课程
     *
     * @param page
     * @param count
     * @return
     */
    @FormUrlEncoded
    @POST("service?action=learndraw_buyclazztype")
    Observable<MyBaseResponse<List<MyLearnBean>>> queryMyCourseList(@Field("page") int page, @Field("count") int count);

    /**
     * 我购买的直播
     *
     * @param page
     * @param count
     * @return
     */
    @FormUrlEncoded
    @POST("service?action=learndraw_buyclassroom")
    Observable<MyBaseResponse<List<MyLearnBean>>> queryMyLiveList(@Field("page") int page, @Field("count") int count);

    /**
     * 宝宝的图画作品列表
     *
     * @param page
     * @param count
     * @return
     */
    @FormUrlEncoded
    @POST("service?action=learndraw_indexworks")
    Observable<MyBaseResponse<List<PaintingBean>>> queryBabyPaintingList(@Field("page") int page,
                                                                         @Field("count") int count,
                                                                         @Field("babyid") int babyid);

    /**
     * 用户作品列表
     *
     * @param page  页码
     * @param count 每页条数
     * @return
     */
    @FormUrlEncoded
    @POST("service?action=productions_listclient")
    Observable<MyBaseResponse<List<PaintingBean>>> userProductionCliennt(@Field("mode") String watchAllOne,
                                                                         @Field("user_id") String user_id,
                                                                         @Field("page") int page,
                                                                         @Field("count") int count);

    /**
     * 按标题搜索作品
     *
     * @param title
     * @return
     */
    @FormUrlEncoded
    @POST("service?action=productions_listclient")
    Observable<MyBaseResponse<List<PaintingBean>>> searchProductions(@Field("title") String title,
                                                                     @Field("page") int page, @Field("count") int count);

    /**
     * 作品列表，根据学号和老师进行筛选
     *
     * @param number     学号
     * @param teacher_id 老师id
     * @param page
     * @param count
     * @return
     */
    @FormUrlEncoded
    @POST("service?action=productions_list")
    Observable<MyBaseResponse<List<PaintingBean>>> userProduction(@Field("number") String number,
                                                                  @Field("teacher_id") String teacher_id, @Field("page") int page, @Field("count") int count);

    /**
     * 上传作品（用户端）
     *
     * @param params 作品信息
     * @return
     */
    @POST("service?action=productions_addupclient")
    Observable<MyBaseResponse> addProductionCustomer(@QueryMap Map<String, String> params);

    /**
     * 上传作品（老师端）
     *
     * @param params 作品信息
     * @return
     */
    @POST("service?action=productions_addup")
    Observable<MyBaseResponse> addProductionTeacher(@QueryMap Map<String, String> params);

    /**
     * 作品评论点赞
     *
     * @return
     */
    @FormUrlEncoded
    @POST("service?action=productions_Commentgood")
    Observable<MyBaseResponse> addPraiseComment(@Field("productions_comment_id") int productions_comment_id,
                                                @Field("status") int status);

    /**
     * 给作品添加评论
     *
     * @param id        作品的id
     * @param type      作品的分类
     * @param parent_id 作品评论的id(被评论的作品评论的id)
     * @param content   评论内容
     * @return
     */
    @FormUrlEncoded
    @POST("service?action=productions_Addcomment")
    Observable<MyBaseResponse> addComment(@Field("productions_id") int id, @Field("type") int type,
                                          @Field("parent_id") int parent_id, @Field("content") String content);

    /**
     * 按作品等级查询作品集
     *
     * @param page                 页码
     * @param count                每页条数
     * @param productions_level_id 作品等级id
     * @return
     */
    @FormUrlEncoded
    @POST("service?action=productions_workscollection")
    Observable<MyBaseResponse<List<PaintingBean>>> queryPaintingList(@Field("page") int page,
                                                                     @Field("count") int count,
                                                                     @Field("productions_level_id") int productions_level_id);

    /**
     * 子评论列表
     *
     * @param id        作品id
     * @param parent_id 作品评论id
     * @param page      页码
     * @param count     每页条数
     * @return
     */
    @FormUrlEncoded
    @POST("service?action=productions_Chirldcomment")
    Observable<CommentBean> queryChirldComment(@Field("id") int id, @Field("parent_id") int parent_id,
                                               @Field("page") int page, @Field("count") int count);

    /**
     * 作品评论列表
     *
     * @param production_id 作品id
     * @param page
     * @param count
     * @return
     */
    @FormUrlEncoded
    @POST("service?action=productions_Listcomment")
    Observable<PaintingCommentsBean> queryPaintingComments(@Field("id") int production_id, @Field("type") int type,
                                                           @Field("page") int page, @Field("count") int count);

    /**
     * 作品点赞（作品作者端）
     *
     * @param production_client_id 作品id
     * @return
     */
    @FormUrlEncoded
    @POST("service?action=productions_Likeclient")
    Observable<MyBaseResponse> likePainting(@Field("production_client_id") int production_client_id);

    /**
     * 评价列表
     *
     * @param page  页码
     * @param count 每页条数
     * @return
     */
    @FormUrlEncoded
    @POST("service?action=productions_evaluate")
    Observable<ReviewBean> queryReviewList(@Field("page") int page, @Field("count") int count, @Field("type") int type);

    /**
     * 课程拓展列表
     *
     * @param grade_id 年级id
     * @param keyword  关键词
     * @return
     */
    @FormUrlEncoded
    @POST("service?action=productions_courselist")
    Observable<MyBaseResponse<List<CourseExtensionBean>>> getCourseExtensionList(@Field("grade_id") int grade_id,
                                                                                 @Field(encoded = true, value = "keyword") String keyword);

    /**
     * 学生列表
     *
     * @return
     */
    @FormUrlEncoded
    @POST("service?action=productions_studentslist")
    Observable<MyBaseResponse<List<StudentBean>>> studentsList(@Field("page") int page, @Field("count") int count,
                                                               @Field("teacher_id") int teacher_id,
                                                               @Field("school_id") String school_id);

    /**
     * 用户作品活动
     *
     * @return
     */
    @GET("service?action=productions_userworksactivity")
    Observable<MyBaseResponse<List<UserWorksActivity>>> userWorkActivity();

    /**
     * 分享截屏积分
     *
     * @return
     */
    @GET("service?action=productions_shareshotinegral")
    Observable<MyBaseResponse> shotInegral();

    /**
     * 上传分享截屏
     *
     * @param imgs 图片集合
     * @return
     */
    @FormUrlEncoded
    @POST("service?action=productions_addsharescreenshot")
    Observable<MyBaseResponse> addShareScreenshot(@Field("image") String imgs);

    /**
     * 分享截屏查看列表
     *
     * @param page
     * @param count
     * @return
     */
    @FormUrlEncoded
    @POST("service?action=productions_listsharescreenshot")
    Observable<MyBaseResponse<List<ScreenshotItemBean>>> shareScreenshotList(@Field("page") int page, @Field("count") int count);


    /**
     * 推荐课程类型列表
     *
     * @param page
     * @param count
     * @return
     */
    @FormUrlEncoded
    @POST("service?action=videos_recommendclazztype")
    Observable<MyBaseResponse<List<RecommendClazzTypeBean>>> queryRecommendClazz(@Field("page") int page, @Field("count") int count);

    /**
     * 按照条件查询学校
     *
     * @param page
     * @param count
     * @return
     */
    @FormUrlEncoded
    @POST("service?action=productions_schoolslist")
    Observable<MyBaseResponse<List<SchoolBean>>> schoolList(@Field("page") int page, @Field("count") int count);

    /**
     * 添加学生
     *
     * @return
     */
    @FormUrlEncoded
    @POST("service?action=productions_studentsadd")
    Observable<MyBaseResponse<String>> studentsAdd(@Field("teacher_id") int teacher_id,
                                                   @Field("school_id") String school_id,
                                                   @Field("image") String image, @Field("name") String name,
                                                   @Field("nick_name") String nick_name,
                                                   @Field("number") String number);

    /**
     * 解绑学生（删除学生）
     *
     * @return
     */
    @FormUrlEncoded
    @POST("service?action=productions_studentsupdate")
    Observable<MyBaseResponse> studentsDelete(@Field("students_id") String students_id);

    /**
     * 学生修改
     *
     * @param id
     * @param image
     * @param name
     * @return
     */
    @FormUrlEncoded
    @POST("service?action=productions_studentsedit")
    Observable<MyBaseResponse<String>> studentsEdit(@Field("id") String id, @Field("image") String image,
                                                    @Field("name") String name, @Field("nick_name") String nick_name,
                                                    @Field("number") String number);

    /**
     * 关注或取消关注用户
     *
     * @param userid   用户id
     * @param relation 关系
     * @return
     */
    @FormUrlEncoded
    @POST("service?action=user_Relation")
    Observable<MyBaseResponse> userRelation(@Field("user_id") String userid, @Field("relation") int relation);

    /**
     * Lists the user's live sessions one page at a time: page and count are sent as form fields,
     * for example page=2 with count=10. The reply is parsed straight into LiveSingleListBean
     * instead of a MyBaseResponse wrapper, so any status or paging data must come from that bean's
     * own fields. queryMyLiveList, by contrast, reads purchased live courses from
     * learndraw_buyclassroom as MyBaseResponse-wrapped MyLearnBean items.
     */
    @FormUrlEncoded
    @POST("service?action=user_getroomnew")
    Observable<LiveSingleListBean> queryMyLiveSingleList(@Field("page") int page, @Field("count") int count);

    /**
     * 可用优惠券
     *
     * @param page  页码
     * @param count 每页条数
     * @return
     */
    @FormUrlEncoded
    @POST("service?action=coupon_cvaicoupon")
    Observable<MyBaseResponse<List<UserCouponBean>>> availableCoupon(@Field("page") int page, @Field("count") int count);

    /**
     * 使用优惠券购买
     *
     * @param id        服务id
     * @param type      类型
     * @param coupon_id 优惠券id
     * @return
     */
    @FormUrlEncoded
    @POST("service?action=coupon_buy")
    Observable<MyBaseResponse> couponBuy(@Field("id") int id, @Field("type") int type,
                                         @Field("coupon_id") String coupon_id);

    /**
     * 返回我的勋章列表
     *
     * @return
     */
    @GET("service?action=user_mymedallist")
    Observable<MyBaseResponse<List<MedalBean>>> queryMedal();

    /**
     * 勋章兑换
     *
     * @return
     */
    @FormUrlEncoded
    @POST("service?action=user_medalexchangeclazz")
    Observable<MyBaseResponse> queryMedalChangeClazz(@Field("medal_id") int medal_id,
                                                     @Field("medal_history_id") int medal_history_id,
                                                     @Field("type_id") int type_id);

    /**
     * 勋章兑换记录
     *
     * @param medal_id 勋章id
     * @return
     */
    @FormUrlEncoded
    @POST("service?action=user_medalexchangehistory")
    Observable<MyBaseResponse> queryMedalChangeHistory(@Field("medal_id") int medal_id);

    /**
     * 勋章可兑换课程列表
     *
     * @param medal_id 勋章id
     * @return
     */
    @FormUrlEncoded
    @POST("service?action=user_medalexchangelist")
    Observable<MyBaseResponse<List<ClazzBean>>> queryMedalChangeList(@Field("medal_id") int medal_id,
                                                                     @Field("page") int page, @Field("count") int count);

    /**
     * 记录累计积分，兑换勋章
     *
     * @param type 积分类型
     * @return
     */
    @FormUrlEncoded
    @POST("service?action=user_addintegral")
    Observable<MyBaseResponse<MedalExchangeHistory>> addIntegral(@Field("type") int type, @Field("show") int show);

    /**
     * 画家排行榜
     *
     * @param page  页码
     * @param count 每页条数
     * @return
     */
    @FormUrlEncoded
    @POST("service?action=user_ranking")
    Observable<MyBaseResponse<List<UserBean>>> queryUserRanking(@Field("page") int page, @Field("count") int count);

    /**
     * 邀请成就列表
     *
     * @param page  页码
     * @param count 每页条数
     * @return
     */
    @FormUrlEncoded
    @POST("service?action=user_distribution")
    Observable<MyBaseResponse<InviteAchievementBean>> queryInviteAchievementList(@Field("page") int page,
                                                                                 @Field("count") int count);

    /**
     * 按昵称搜索用户
     *
     * @param nick_name 昵称
     * @param page      页码
     * @param count     每页条数
     * @return
     */
    @FormUrlEncoded
    @POST("service?action=user_vaguesearch")
    Observable<MyBaseResponse<List<UserBean>>> searchUsers(@Field("nick_name") String nick_name, @Field("page") int page,
                                                           @Field("count") int count);

    /**
     * 优惠券列表
     *
     * @param page  页码
     * @param count 每页条数
     * @return
     */
    @FormUrlEncoded
    @POST("service?action=coupon_indexnew")
    Observable<MyBaseResponse<List<UserCouponBean>>> queryCoupon(@Field("page") int page, @Field("count") int count);

    /**
     * 分享App优惠券信息
     *
     * @return
     */
    @GET("service?action=coupon_queryone")
    Observable<ShareAppCouponBean> queryShareAppData();

    /**
     * 用户拥有情况查询
     *
     * @return
     */
    @GET("service?action=user_having")
    Observable<MyBaseResponse> queryUserHaving();

    /**
     * 用户关注列表
     *
     * @param users
     * @return
     */
    @FormUrlEncoded
    @POST("service?action=user_Friends")
    Observable<MyBaseResponse<List<FriendBean>>> queryUserAttention(@Field("user_id") String users,
                                                                    @Field("page") int page, @Field("count") int count);

    /**
     * 用户粉丝列表
     *
     * @param user_id 用户id
     * @return
     */
    @FormUrlEncoded
    @POST("service?action=user_Fans")
    Observable<MyBaseResponse<List<FriendBean>>> queryUserFans(@Field("user_id") String user_id,
                                                               @Field("page") int page, @Field("count") int count);

    /**
     * 获取作品等级
     *
     * @return
     */
    @GET("service?action=productions_Productionslevelapi")
    Observable<MyBaseResponse<List<ProductionLevelBean>>> productionslevel();

    /**
     * 视频直播间
     *
     * @param id 直播id
     * @return
     */
    @FormUrlEncoded
    @POST("service?action=live_livegetone")
    Observable<LiveClassRoomInfo> queryLiveDetail(@Field("id") int id, @Field("page") int page,
                                                  @Field("count") int count, @Field("time") int time);

    /**
     * Asks whether the current account is a teacher, using a GET with no parameters. The request
     * itself sends nothing to identify the user, so whatever the server needs for that comes from
     * outside this method. The reply is parsed directly into IsTeacher with no MyBaseResponse
     * wrapper, so callers read the answer from that bean rather than from a shared status field.
     */
    @GET("service?action=user_isteacher")
    Observable<IsTeacher> isTeacher();

    /**
     * 短视频列表
     *
     * @return
     */
    @FormUrlEncoded
    @POST("service?action=videos_indexnew")
    Observable<MyBaseResponse<List<ImaginationVideoBean>>> queryShortVideo(@Field("page") int page,
                                                                           @Field("count") int count);

    /**
     * 直播预告
     *
     * @return
     */
    @FormUrlEncoded
    @POST("service?action=roompre_getone")
    Observable<LiveRoompreGetOne> queryLivePreview(@Field("id") int id);

    /**
     * 返回单条课程详细信息
     *
     * @param class_type_id 课程id
     * @return
     */
    @FormUrlEncoded
    @POST("service?action=clazz_bookingdetail")
    Observable<MyBaseResponse<ClazzBean>> queryCourseDetail(@Field("id") String class_type_id);

    /**
     * 课程列表
     *
     * @param porf  收费类型
     * @param type  课程类型
     * @param page  页码
     * @param count 每页条数
     * @return
     */
    @FormUrlEncoded
    @POST("service?action=clazz_bookinglist")
    Observable<MyBaseResponse<List<ClazzBean>>> queryCourses(@Field("porf") int porf, @Field("type") int type,
                                                             @Field("page") int page, @Field("count") int count);

    /**
     * 单个课程分类下的课程
     *
     * @param type_id 课程分类id
     * @return
     */
    @FormUrlEncoded
    @POST("service?action=clazz_onetype")
    Observable<ClazzOneTypeBean> clazzOnetype(@Field("type_id") String type_id, @Field("page") int page,
                                              @Field("count") int count);

    /**
     * 课程分类检索列表
     *
     * @return
     */
    @GET("service?action=clazz_querysorting")
    Observable<MyBaseResponse<List<CourseSortingBean>>> queryCourseSorting();

    /**
     * 未读消息数
     *
     * @return
     */
    @GET("service?action=user_noreadmsg")
    Observable<MessageCountBean> queryMsgCount();

    /**
     * 消息标记已读
     *
     * @param type 消息类型
     * @return
     */
    @FormUrlEncoded
    @POST("service?action=user_readmsg")
    Observable<MyBaseResponse> redMsg(@Field("type") String type);

    /**
     * 学习提醒列表
     *
     * @param page  页码
     * @param count
     * @return
     */
    @FormUrlEncoded
    @POST("service?action=user_jpushclazztypemessage")
    Observable<MyBaseResponse<List<NotificationLearnRemindBean>>> queryLearnRemidList(@Field("page") int page,
                                                                                      @Field("count") int count);

    /**
     * 反馈（APP内部）
     *
     * @param params 反馈内容
     * @return
     */
    @POST("service?action=feedback_add")
    Observable<MyBaseResponse> feedBackQuestion(@QueryMap Map<String, String> params);


    /**
     * APP内部消息列表
     *
     * @param type
     * @param page
     * @param count
     * @return
     */
    @FormUrlEncoded
    @POST("service?action=user_jpushmessage")
    Observable<MyBaseResponse<List<PushMessage>>> queryMsgList(@Field("type") int type, @Field("page") int page,
                                                               @Field("count") int count);

    /**
     * 反馈列表
     *
     * @param page  页码
     * @param count
     * @return
     */
    @FormUrlEncoded
    @POST("service?action=feedback_problemindex")
    Observable<MyBaseResponse<List<FeedbackBean>>> queryQuestionList(@Field("page") int page,
                                                                     @Field("count") int count);

    /**
     * 资讯列表
     *
     * @param page  页码
     * @param count 每页条数
     * @return
     */
    @FormUrlEncoded
    @POST("service?action=information_InformationList")
    Observable<MyBaseResponse<List<ArtBean>>> queryInformation(@Field("page") int page, @Field("count") int count);

    /**
     * 账号密码登录
     *
     * @return
     */
    @FormUrlEncoded
    @POST("service?action=user_Login")
    Observable<LoginBean> login(@Field("mobile") String mobile, @Field("password") String password);

    /**
     * 动态验证码登陆
     *
     * @return
     */
    @FormUrlEncoded
    @POST("service?action=user_dynamiclogin")
    Observable<LoginBean> loginDynamicSMS(@Field("mobile") String mobile, @Field("verifi_code") String verifi_code);

    /**
     * 获取短信验证码
     *
     * @param verifi_type 验证码类型
     * @param mobile      手机号
     * @return
     */
    @FormUrlEncoded
    @POST("service?action=verificode_Query")
    Observable<MyBaseResponse> smsVerificode(@Field("verifi_type") String verifi_type, @Field("mobile") String mobile);

    /**
     * 注册
     *
     * @return
     */
    @FormUrlEncoded
    @POST("service?action=user_Register1")
    Observable<LoginBean> register(@FieldMap HashMap<String, Object> params);

    /**
     * 分享免费学习
     *
     * @return
     */
    @FormUrlEncoded
    @POST("service?action=clazz_sharefree")
    Observable<MyBaseResponse> courseShareFree(@Field("type_id") String type_id);

    /**
     * 短视频点赞
     *
     * @param video_id
     * @return
     */
    @FormUrlEncoded
    @POST("service?action=videos_likenum")
    Observable<MyBaseResponse> shortVideoLike(@Field("id") int video_id, @Field("type") int type);

    /**
     * 查询指定分类下的学生
     *
     * @param clazz_id 指定课程
     * @return
     */
    @FormUrlEncoded
    @POST("service?action=clazz_queryclient")
    Observable<MyBaseResponse<List<ClientProtuctionBean>>> queryclient(@Field("clazz_id") String clazz_id,
                                                                       @Field("page") int page, @Field("count") int count);

    /**
     * 绘本列表
     *
     * @param page
     * @param count
     * @param orderType 排序规则
     * @param tag
     * @return
     */
    @FormUrlEncoded
    @POST("service?action=gallery_listnew")
    Observable<MyBaseResponse<List<PictureBookBean>>> queryPictureBooks(@Field("page") int page, @Field("count") int count,
                                                                        @Field("order_type") int orderType, @Field("tag_id") int tag, @Field("search_age") int age);

    /**
     * 首页绘本展示
     *
     * @param page
     * @param count
     * @return
     */
    @FormUrlEncoded
    @POST("service?action=gallery_Indexshow")
    Observable<IndexShowBean> indexShow(@Field("page") int page, @Field("count") int count);

    /**
     * 音频列表
     *
     * @param page
     * @param count
     * @param orderType 排序规则
     * @param tag
     * @return
     */
    @FormUrlEncoded
    @POST("service?action=gallery_voice")
    Observable<MyBaseResponse<List<PictureBookBean>>> queryAudios(@Field("page") int page, @Field("count") int count,
                                                                  @Field("order_type") int orderType, @Field("tag_id") int tag, @Field("search_age") int age);

    /**
     * 按标题搜索音频
     *
     * @param title 标题
     * @return
     */
    @FormUrlEncoded
    @POST("service?action=gallery_voice")
    Observable<MyBaseResponse<List<PictureBookBean>>> searchAudio(@Field("title") String title, @Field("page") int page, @Field("count") int count);

    /**
     * 按关键词搜索绘本
     *
     * @return
     */
    @FormUrlEncoded
    @POST("service?action=gallery_find")
    Observable<MyBaseResponse<List<PictureBookBean>>> searchPictureBooks(@Field("keyword") String keyword, @Field("page") int page, @Field("count") int count);

    /**
     * 单条绘本信息
     *
     * @param gallery_id
     * @param page
     * @param count
     * @return
     */
    @FormUrlEncoded
    @POST("service?action=gallery_detail")
    Observable<MyBaseResponse> queryPictureBookDetail(@Field("gallery_id") int gallery_id, @Field("page") int page, @Field("count") int count);

    /**
     * 用户绘本列表
     *
     * @param id
     * @param page
     * @param count
     * @return
     */
    @FormUrlEncoded
    @POST("service?action=gallery_usergallery")
    Observable<MyBaseResponse> userGallery(@Field("id") String id, @Field("page") int page, @Field("count") int count);

    /**
     * 用户音频列表
     *
     * @param id
     * @param page
     * @param count
     * @return
     */
    @FormUrlEncoded
    @POST("service?action=gallery_uservoice")
    Observable<MyBaseResponse> userVoice(@Field("id") String id, @Field("page") int page, @Field("count") int count);

    /**
     * 重置密码
     *
     * @param mobile
     * @param password
     * @param code
     * @return
     */
    @FormUrlEncoded
    @POST("service?action=user_Reset")
    Observable<MyBaseResponse> resetPassword(@Field("mobile") String mobile, @Field("password") String password, @Field("verifi_code") String code);

    /**
     * 签到首页
     *
     * @return
     */
    @GET("service?action=user_signinhome")
    Observable<UserSign> queryUserSignin();

    /**
     * 签到
     *
     * @return
     */
    @GET("service?action=user_signin")
    Observable<UserSign> userSignin();

    /**
     * 未登录时的提示语
     *
     * @return
     */
    @GET("service?action=user_Message")
    Observable<MyBaseResponse> noLoginSlogan();

    /**
     * 获取全部宝宝
     *
     * @return
     */
    @GET("service?action=baby_queryall")
    Observable<MyBaseResponse<List<BabyBean>>> getBabyAll();

    /**
     * 新增或修改宝宝信息
     *
     * @param params 宝宝信息
     * @return
     */
    @POST("service?action=baby_addorupdate")
    Observable<MyBaseResponse> updateBabyInfo(@QueryMap Map<String, String> params);

}
