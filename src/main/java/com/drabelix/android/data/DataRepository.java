/*
 * Routes the app's data requests through one shared object that holds a network source and a local
 * source, and forwards each call, with its arguments untouched, to exactly one of them. Reads and
 * writes of the session, login flag, teacher flag and id, baby, order, search history and
 * share-hint flag go to the local source. Every other method goes to the network source. Apart
 * from the file upload, each of those hands back the source's Observable without subscribing to
 * it. Callers obtain the object through getInstance, and that call fixes both sources for the life
 * of the instance.
 */
package com.drabelix.android.data;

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
import com.drabelix.android.data.source.HttpDataSource;
import com.drabelix.android.data.source.LocalDataSource;
import com.drabelix.android.net.MyBaseResponse;
import com.drabelix.android.utils.ALiUploadFileUtil;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.goldze.mvvmhabit.base.BaseModel;

/**
 * Implementing both source interfaces lets view models depend on this single object instead of
 * two. The class adds no caching, retries, threading or response mapping of its own, so each call
 * behaves exactly like the source method it forwards to. Extending the library's BaseModel lets it
 * be passed where that base type is expected.
 */
public class DataRepository extends BaseModel implements HttpDataSource,LocalDataSource{
    /**
     * Volatile so that a thread passing the unlocked null check in getInstance only sees the
     * reference once construction has finished. Removing it would break the double-checked locking
     * pattern used there.
     */
    private static volatile DataRepository INSTANCE = null;
    /**
     * Assigned once in the constructor and never replaced. Every network-backed method forwards to
     * it, so moving to a different source needs destroyInstance followed by a new getInstance
     * call.
     */
    private final HttpDataSource mHttpDataSource;
    /**
     * Final like the network source. It backs only the session, login, teacher, baby, order,
     * search-history and share-hint accessors.
     */
    private final LocalDataSource mLocalDataSource;

    // Prevent direct instantiation.
    private DataRepository(HttpDataSource httpDataSource, LocalDataSource localDataSource) {
        // No null check is made here, so a null source only shows up later, as a
        // NullPointerException on the first call forwarded to it.
        mHttpDataSource = httpDataSource;
        mLocalDataSource = localDataSource;
    }

    /**
     * The arguments are used only by the call that actually creates the instance. For example,
     * getInstance(h1, l1) followed by getInstance(h2, l2) returns the same repository both times,
     * still backed by h1 and l1.
     */
    public static DataRepository getInstance(HttpDataSource httpDataSource, LocalDataSource localDataSource) {
        // This first check runs without a lock, so the usual case, where the instance already
        // exists, costs no synchronization.
        if (INSTANCE == null) {
            synchronized (DataRepository.class) {
                // The second check inside the lock stops two threads that both saw null from each
                // building a repository. The thread that enters second finds the instance the
                // first one stored and leaves it in place.
                if (INSTANCE == null) {
                    INSTANCE = new DataRepository(httpDataSource, localDataSource);
                }
            }
        }
        // Returns the shared instance even when the arguments differ from the ones it was built
        // with.
        return INSTANCE;
    }

    /**
     * Only clears the static reference; any repository a caller still holds keeps working with its
     * old sources. The next getInstance call then builds a fresh repository, so destroyInstance()
     * followed by getInstance(h2, l2) yields one backed by h2 and l2.
     */
    public static void destroyInstance() {
        INSTANCE = null;
    }


    @Override
    public void saveUserSession(String session) {
        // The repository keeps no copy of the session. getUserSession returns whatever the local
        // source returns, including null if it has nothing stored.
        mLocalDataSource.saveUserSession(session);
    }

    @Override
    public String getUserSession() {
        return mLocalDataSource.getUserSession();
    }

    @Override
    public boolean isLogin() {
        // Answered only from local state, with no server round trip, so it can disagree with the
        // server until the local values are updated.
        return mLocalDataSource.isLogin();
    }

    @Override
    public void setIsTeacherLocal(boolean is) {
        // This local flag is separate from the network isTeacher query further down, and nothing
        // in this class keeps the two in step. Callers that want them to agree must store the
        // server's answer through this setter themselves.
        mLocalDataSource.setIsTeacherLocal(is);
    }

    @Override
    public boolean getIsTeacherLocal() {
        return mLocalDataSource.getIsTeacherLocal();
    }

    @Override
    public void setTeacherId(String teacherId) {
        // The teacher id is stored as a String here, while studentsList takes teacherId as an int.
        // Callers convert between the two themselves.
        mLocalDataSource.setTeacherId(teacherId);
    }

    @Override
    public String getTeacherId() {
        return mLocalDataSource.getTeacherId();
    }

    @Override
    public void saveBabyToLocal(BabyBean babyBean) {
        // Only one baby is held locally through this pair of methods. The network call getBabyAll
        // returns a list, and picking which entry to save is left to the caller.
        mLocalDataSource.saveBabyToLocal(babyBean);
    }

    @Override
    public BabyBean getBabyFromLocal() {
        return mLocalDataSource.getBabyFromLocal();
    }

    @Override
    public void saveOrderBean(OrderBean orderBean) {
        // Pairs with getOredrBean. The order returned by addOrder is not saved automatically; it
        // only reaches local storage if a caller passes it in here.
        mLocalDataSource.saveOrderBean(orderBean);
    }

    @Override
    public OrderBean getOredrBean() {
        // The misspelled name matches the LocalDataSource interface. Renaming it here alone would
        // fail to compile, because the @Override would no longer match an interface method.
        return mLocalDataSource.getOredrBean();
    }

    @Override
    public void saveSearchHistory(List<String> historyList) {
        // The whole list is handed over in one call. Ordering, length limits and removal of
        // duplicates are decided by the caller and the local source, not here.
        mLocalDataSource.saveSearchHistory(historyList);
    }

    @Override
    public List<String> getSearchHistory() {
        return mLocalDataSource.getSearchHistory();
    }

    @Override
    public void setHintShareVisible(boolean isVisible) {
        // Stores a plain boolean, and the getter returns what the local source reports.
        mLocalDataSource.setHintShareVisible(isVisible);
    }

    @Override
    public boolean getHintShareVisible() {
        return mLocalDataSource.getHintShareVisible();
    }


    @Override
    public void uploadFileToALi(int fileType, String filePath, ALiUploadFileUtil.UpLoadFileToAliListener listener) {
        // Unlike the other network calls this returns nothing. Results come back only through the
        // listener, which is passed on without being wrapped or observed here.
        mHttpDataSource.uploadFileToALi(fileType, filePath, listener);
    }

    @Override
    public Observable<MyBaseResponse<OrderBean>> addOrder(double originalPrice, String courseId, String payType, String courseType) {
        // The price is a double and is passed on unrounded. The returned OrderBean is not stored;
        // callers that need it later save it with saveOrderBean.
        return mHttpDataSource.addOrder(originalPrice, courseId, payType, courseType);
    }

    @Override
    public Observable<MyBaseResponse> smsVerificode(String phone,String codeType) {
        // Uses a raw MyBaseResponse with no type argument, so callers read status fields rather
        // than a typed payload. The phone and code type go through in that order.
        return mHttpDataSource.smsVerificode(phone,codeType);
    }

    @Override
    public Observable<MyBaseResponse<SystemQueryParamsBean>> system_queryparams() {
        // Takes no arguments; the network source alone decides what query parameters come back.
        return mHttpDataSource.system_queryparams();
    }

    @Override
    public Observable<MyBaseResponse> noLoginSlogan() {
        // Also raw-typed, like the other responses in this class that carry no declared payload
        // type.
        return mHttpDataSource.noLoginSlogan();
    }

    /**
     * 登录接口
     *
     */
    @Override
    public Observable<LoginBean> login(String userName, String passWord) {
        // Nothing subscribes here, so the caller chooses the threading. A successful LoginBean is
        // not stored; persisting the session afterwards is up to the caller through
        // saveUserSession.
        return mHttpDataSource.login(userName,passWord);
    }

    /**
     * 动态码登录接口
     *
     */
    @Override
    public Observable<LoginBean> loginDynamicSMS(String email, String password) {
        // The two String parameters are passed by position, so swapping them at the call site
        // would still compile.
        return mHttpDataSource.loginDynamicSMS(email,password);
    }


    /**
     * 注册
     */
    @Override
    public Observable<LoginBean> register( HashMap<String, Object> params) {
        // This method does not copy the map; the same HashMap object is handed to the network
        // source.
        return mHttpDataSource.register(params);
    }

    /**
     * 用户重置密码
     * parent_tel 手机号
     * verify_code 验证码
     * change_password 修改的密码
     */
    @Override
    public Observable<MyBaseResponse> resetPassword(String tel, String pass, String code) {
        // The arguments keep the order phone, password, verification code. All three are Strings,
        // so a swapped pair would not be caught by the compiler.
        return mHttpDataSource.resetPassword(tel, pass, code);

    }

    /**
     * 最新版本号
     */
    @Override
    public Observable<MyBaseResponse< VersionBean>> version_lastest() {
        // The Observable is returned as is. Comparing the result with the installed version is
        // left to the caller.
        return mHttpDataSource.version_lastest();
    }

    /**
     * 首页请求数据
     * page 页码
     * pageSize 一页有多少条数据
     */
    @Override
    public Observable<IndexShowBean> indexShow(int pageNumber, int pageSize) {
        // Unlike most paged calls here, the result is a bare IndexShowBean rather than a
        // MyBaseResponse wrapper.
        return mHttpDataSource.indexShow(pageNumber, pageSize);
    }

    /**
     * 获取所有宝贝，是否是老师，就是绘宝贝列表
     */
    @Override
    public Observable<MyBaseResponse<List<BabyBean>>> getBabyAll() {
        // Returns the server's list only and does not update the single baby held by
        // saveBabyToLocal.
        return mHttpDataSource.getBabyAll();
    }


    /**
     * 获取我的课程
     */
    @Override
    public Observable<MyBaseResponse<List<MyCourseBean>>> indexMyCourse() {
        // Takes no paging arguments, unlike queryMyCourseList, which pages the in-progress
        // courses.
        return mHttpDataSource.indexMyCourse();
    }


    /**
     * 获取广告
     */
    @Override
    public Observable<MyBaseResponse<List<AdvertiseBean>>> queryAdvertises(int type) {
        // The int type is passed through unchecked; its allowed values are defined by the network
        // source.
        return mHttpDataSource.queryAdvertises(type);
    }

    /**
     * 获取课程分类
     */
    @Override
    public Observable<MyBaseResponse<List<CourseSortingBean>>> queryCourseSorting() {
        return mHttpDataSource.queryCourseSorting();
    }

    /**
     * 获取课程列表
     */
    @Override
    public Observable<MyBaseResponse<List<ClazzBean>>> queryCourses(int category, int page, int limit, int amount) {
        // Four ints pass in the order category, page, limit, amount. Because they share a type,
        // the compiler cannot catch a swapped pair.
        return mHttpDataSource.queryCourses( category,  page,  limit,  amount);
    }

    /**
     * 获取课程详情
     * @param courseId
     * @return
     */
    @Override
    public Observable<MyBaseResponse<ClazzBean>> queryCourseDetail(String courseId) {
        // The course id is a String here, whereas several other endpoints take ids as ints; no
        // conversion happens in this class.
        return mHttpDataSource.queryCourseDetail(courseId);
    }

    /**
     * 加入课程学习
     * @param courseId
     * @param type
     * @return
     */
    @Override
    public Observable<MyBaseResponse<String>> queryJoinLearning(String courseId, int type) {
        // Takes the same parameters as addJoinLearning below but declares a String payload. The
        // two are separate network calls, and neither calls the other.
        return mHttpDataSource.queryJoinLearning(courseId, type);
    }

    /**
     * 加入课程学习
     * @param courseId
     * @param type
     * @return
     */
    @Override
    public Observable<MyBaseResponse> addJoinLearning(String courseId, int type) {
        // Raw-typed counterpart of queryJoinLearning with the same argument order.
        return mHttpDataSource.addJoinLearning(courseId, type);
    }

    /**
     * 上报用户最后一次观看记录
     * @param createdAt
     * @param userLessonId
     * @param userStudyId
     * @return
     */
    @Override
    public Observable<MyBaseResponse> addUserLastWatch(String createdAt, String userLessonId, long userStudyId) {
        // createdAt is passed as a String and the study id as a long. No formatting or conversion
        // is done here, so the timestamp must already be in the form the network source expects.
        return mHttpDataSource.addUserLastWatch(createdAt, userLessonId, userStudyId);
    }

    @Override
    public Observable<MyBaseResponse> addLearnTime(String create_at, int chapterid, int lessonid, long studyid) {
        // Chapter and lesson ids are ints, while the study id stays a long, the same type as
        // userStudyId in addUserLastWatch.
        return mHttpDataSource.addLearnTime(create_at, chapterid, lessonid, studyid);
    }

    /**推荐课程列表
     * 获取课程列表
     */
    @Override
    public Observable<ClazzOneTypeBean> clazzOnetype(String typeId, int typeAmount,int start_end) {
        // Returns a bare ClazzOneTypeBean. The third int is passed on unchanged after the type id
        // and amount.
        return mHttpDataSource.clazzOnetype( typeId, typeAmount,start_end);
    }

    /**
     * 作品列表
     * pro_keyword 类别 可以是场景，根据customer表获取对应的数据
     * pro_page
     * pro_pagesize
     */
    @Override
    public Observable<MyBaseResponse<List<ClientProtuctionBean>>> queryclient(String query, int page, int limit) {
        // The query string comes first, then page and limit. An empty or null query reaches the
        // network source unchanged.
        return mHttpDataSource.queryclient(query, page, limit);
    }

    /**
     * 作品分享加载
     * id 作品，课程id
     */
    @Override
    public Observable<MyBaseResponse> courseShareFree(String id) {
        // Only the id String is forwarded; the response is raw-typed.
        return mHttpDataSource.courseShareFree(id);
    }

    /**
     * 是否老师
     */
    @Override
    public Observable<IsTeacher> isTeacher() {
        // The answer is not written to the local teacher flag; see setIsTeacherLocal.
        return mHttpDataSource.isTeacher();
    }

    /**
     * 添加学生
     * 用户头像
     * student_img
     * 用户姓名
     * student_name
     * 学生性别，如果不传，性别填未知
     * student_sex
     * 生日，如果不传，随机填
     * student_birthday
     * 备注，爱好等
     * student_remark
     */
    @Override
    public Observable<MyBaseResponse> addProductionCustomer(HashMap<String, String> mDataMap) {
        // The map keys are not validated here. An optional field the caller leaves out simply
        // reaches the network source absent.
        return mHttpDataSource.addProductionCustomer(mDataMap);
    }

    /**
     * 添加老师
     * teac_setje 老师级别
     * teac_intro 简介 标签
     * teac_name 姓名
     * teac_sex 性别 传汉字（男，女）
     * teac_age 生日
     * teac_img 头像
     */
    @Override
    public Observable<MyBaseResponse> addProductionTeacher(HashMap<String, String> mDataMap) {
        // Same pass-through as addProductionCustomer, with the map object handed on uncopied.
        return mHttpDataSource.addProductionTeacher(mDataMap);
    }

    /**
     * 获取AI建议
     * com_content 评论内容
     */
    @Override
    public Observable<MyBaseResponse> getAIAssistComment(String content) {
        // The content String is forwarded as is, with no length or emptiness check.
        return mHttpDataSource.getAIAssistComment(content);
    }


    /**
     * 获取上传作标签
     */
    @Override
    public Observable<MyBaseResponse<List<UploadTagBean>>> getUploadTagList() {
        // Takes no arguments and returns a typed list.
        return mHttpDataSource.getUploadTagList();
    }

    /**
     * 老师最近一个月作品最多的活动
     * 活动相关作品返回，按照日期组合
     */
    @Override
    public Observable<MyBaseResponse<List<UserWorksActivity>>> userWorkActivity() {
        // Takes no arguments; any grouping of the results is done by the server, not here.
        return mHttpDataSource.userWorkActivity();
    }

    /**
     * 咨询列表
     * infor_page
     * infor_pagesize
     */
    @Override
    public Observable<MyBaseResponse<List<ArtBean>>> queryInformation(int infor_page, int infor_pagesize) {
        // Page number first, then page size, the same order as most paged calls in this class.
        return mHttpDataSource.queryInformation(infor_page, infor_pagesize);
    }

    /**
     * 作品分享列表
     * @param pro_page
     * @param pro_pagesize
     * @param class_id
     * @return
     */
    @Override
    public Observable<MyBaseResponse<List<PaintingBean>>> queryPaintingList(int pro_page, int pro_pagesize, int class_id) {
        // The class id is the third int, after page and page size.
        return mHttpDataSource.queryPaintingList(pro_page, pro_pagesize, class_id);
    }

    /**
     * 作品分享详情
     * @param user_id
     * @param production_id
     * @return
     */
    @Override
    public Observable<PaintingDetailBean> queryPaintingDetail(int user_id, int production_id) {
        // Returns a bare PaintingDetailBean. The user id comes before the painting id, so swapping
        // the two ints would still compile.
        return mHttpDataSource.queryPaintingDetail(user_id, production_id);
    }

    /**
     * 作品点赞列表
     * @param produ_id
     * @param goduser_page
     * @param goduser_pagesize
     * @param user_id
     * @return
     */
    @Override
    public Observable<PaintingGoodUser> queryPaintingGoodusers(int produ_id, int goduser_page, int goduser_pagesize, int user_id) {
        // The painting id comes first here but the user id last, which is the reverse of
        // queryPaintingDetail.
        return mHttpDataSource.queryPaintingGoodusers(produ_id, goduser_page, goduser_pagesize, user_id);
    }

    /**
     * 作品评论列表
     * @param produ_id
     * @param com_page
     * @param com_pagesize
     * @param userd_id
     * @return
     */
    @Override
    public Observable<PaintingCommentsBean> queryPaintingComments(int produ_id, int com_page, int com_pagesize, int userd_id) {
        // Same argument layout as queryPaintingGoodusers: painting id, page, page size, user id.
        return mHttpDataSource.queryPaintingComments(produ_id, com_page, com_pagesize, userd_id);
    }

    /**
     * 新增点赞
     * @param goduser_id
     * @param produ_id
     * @return
     */
    @Override
    public Observable<MyBaseResponse> addPraiseComment(int goduser_id, int produ_id) {
        // The liking user's id precedes the painting id.
        return mHttpDataSource.addPraiseComment(goduser_id, produ_id);
    }

    /**
     * 新增评论
     * @param user_id 评论用户
     * @param produ_id 作品id
     * @param es_parentid 是否子评论 0 否 1是
     * @param com_content 评论内容
     * @return
     */
    @Override
    public Observable<MyBaseResponse> addComment(int user_id, int produ_id, int es_parentid, String com_content) {
        // Passes the parent flag as an int exactly as given; the repository does not check that it
        // is 0 or 1.
        return mHttpDataSource.addComment(user_id, produ_id, es_parentid, com_content);
    }

    /**
     * 关注教师
     * @param customer_tid
     * @param customer_id
     * @return
     */
    @Override
    public Observable<MyBaseResponse> likePaintingTeacher(int customer_tid, int customer_id) {
        // The two customer ids are both ints and are forwarded in the order given.
        return mHttpDataSource.likePaintingTeacher(customer_tid, customer_id);
    }

    /**
     * 关注作品
     * @param store_userid
     * @return
     */
    @Override
    public Observable<MyBaseResponse> likePainting(int store_userid) {
        // Only a single user id is forwarded.
        return mHttpDataSource.likePainting(store_userid);
    }

    /**
     * 修改点评
     * cu_id 点评id
     * cu_content 点评内容
     * cu_property 点评属性
     */
    @Override
    public Observable<MyBaseResponse> editEvaluate(String cu_id, String cu_content, int cu_property) {
        // The evaluation id is a String here, although the comment ids used elsewhere are ints.
        return mHttpDataSource.editEvaluate(cu_id, cu_content, cu_property);
    }

    /**
     * 获取评论子评论
     * @param commentId  es_id
     */
    @Override
    public Observable<CommentBean> queryChirldComment(int commentId,int page,int pageSize,int userId) {
        // Returns a bare CommentBean; the parent comment id comes first, then page, page size and
        // user id.
        return mHttpDataSource.queryChirldComment(commentId,page,pageSize,userId);
    }


    /**
     * 作品分享统计
     * type 1图画本,2任务,3绘音会
     * platform 1 微信好友，2 微信朋友圈，3 QQ，4QQ空间，5 微信收藏
     * production_id 分享作品id
     */
    @Override
    public Observable<MyBaseResponse> productionsShareStatistics(int production_id, int type, int platform) {
        // The production id comes first in the signature, ahead of the type and platform codes,
        // which are forwarded unchecked.
        return mHttpDataSource.productionsShareStatistics(production_id, type, platform);
    }

    /**
     * 图书列表
     * page
     * page_size
     * pic_type
     * pic_age
     * is_video 1 有音频，2 有动画，空，值为全部
     */
    @Override
    public Observable<MyBaseResponse<List<PictureBookBean>>> queryPictureBooks(int page, int page_size, int pic_type, int pic_age, int is_video) {
        // Five ints in the order page, page size, type, age, video flag, so any swap compiles
        // silently.
        return mHttpDataSource.queryPictureBooks(page, page_size, pic_type, pic_age, is_video);
    }

    /**
     * 图书详情
     * pic_id
     * t 1 没模块，2 无模块 有模块
     * s 排序1，或-1，空默认升序
     */
    @Override
    public Observable<MyBaseResponse> queryPictureBookDetail(int pic_id, int t, int s) {
        // t and s are forwarded unchecked; their meaning and allowed values are set by the network
        // source.
        return mHttpDataSource.queryPictureBookDetail(pic_id, t, s);
    }

    /**
     * 获取图绘列表
     * @param page
     * @param pagerLimit
     * @param picType
     * @param ageType
     * @param isVideo
     */
    @Override
    public Observable<MyBaseResponse<List<PictureBookBean>>> queryAudios(int page, int pagerLimit, int picType,
                                                                         int ageType, int isVideo) {
        // Same parameter shape as queryPictureBooks but a separate network call.
        return mHttpDataSource.queryAudios(page, pagerLimit, picType, ageType, isVideo);
    }

    /**
     * 获取首页推荐课程接口
     */
    @Override
    public Observable<MyBaseResponse<List<RecommendClazzTypeBean>>> queryRecommendClazz(int coursePage, int courseLimit) {
        // Paged by course page and limit; the grouping into types comes from the server.
        return mHttpDataSource.queryRecommendClazz(coursePage, courseLimit);
    }

    /**
     * 获取发现页短视频
     * @param page
     * @param pageSize
     */
    @Override
    public Observable<MyBaseResponse<List<ImaginationVideoBean>>> queryShortVideo(int page, int pageSize) {
        // Standard page and page-size pass-through.
        return mHttpDataSource.queryShortVideo(page, pageSize);
    }

    /**
     * 短视频点赞
     * @param shortVideoId
     * @param like_type
     */
    @Override
    public Observable<MyBaseResponse> shortVideoLike(int shortVideoId, int like_type) {
        // The like type is forwarded unchecked after the video id.
        return mHttpDataSource.shortVideoLike(shortVideoId, like_type);
    }

    /**
     * 获取用户信息
     * @param userId
     */
    @Override
    public Observable<MyBaseResponse<UserBean>> queryUserInfo(String userId) {
        // The user id is a String here, as in the other user-profile calls.
        return mHttpDataSource.queryUserInfo(userId);
    }

    /**
     * 获取消息数
     */
    @Override
    public Observable<MessageCountBean> queryMsgCount() {
        // Returns a bare MessageCountBean with no arguments.
        return mHttpDataSource.queryMsgCount();
    }

    /**
     * 获取用户关注列表
     * @param page
     * @param pageSize
     */
    @Override
    public Observable<MyBaseResponse<List<FriendBean>>> queryUserAttention(String attentionSelfId,int page,int pageSize) {
        // The user id comes first, then paging, the same order as queryUserFans.
        return mHttpDataSource.queryUserAttention(attentionSelfId,page, pageSize);
    }

    /**
     * 获取用户粉丝列表
     * @param page
     * @param pageSize
     */
    @Override
    public Observable<MyBaseResponse<List<FriendBean>>> queryUserFans(String userId,int page, int pageSize) {
        // Same shape as queryUserAttention, but a different endpoint.
        return mHttpDataSource.queryUserFans(userId,page,pageSize);
    }


    /**
     * 标记消息为已读
     * @param msgId
     */
    @Override
    public Observable<MyBaseResponse> redMsg(String msgId) {
        // Marking a message read here does not refresh queryMsgCount; callers re-query the count
        // if they need it.
        return mHttpDataSource.redMsg(msgId);
    }


    /**
     * 获取消息列表
     * @param msgPage
     * @param msgPageSize
     * @param type       . 1 系统信息 2 绘世界 3 作品分享  4 我的
     */
    @Override
    public Observable<MyBaseResponse<List<PushMessage>>> queryMsgList(int msgPage, int msgPageSize, int type) {
        // The type code is the last int and is forwarded unchecked.
        return mHttpDataSource.queryMsgList(msgPage, msgPageSize, type);
    }


    /**
     * 获取学习消息列表
     */
    @Override
    public Observable<MyBaseResponse<List<NotificationLearnRemindBean>>> queryLearnRemidList(int msgPage, int msgPageSize) {
        // Paged by message page and size only.
        return mHttpDataSource.queryLearnRemidList(msgPage, msgPageSize);
    }

    /**
     * 获取我的在学课程列表
     * @param currPage
     * @param pageSize
     */
    @Override
    public Observable<MyBaseResponse<List<MyLearnBean>>> queryMyCourseList(int currPage, int pageSize) {
        // Pages the courses in progress; see indexMyCourse for the unpaged variant.
        return mHttpDataSource.queryMyCourseList(currPage, pageSize);
    }

    /**
     * 获取我的直播
     *
     */
    @Override
    public Observable<MyBaseResponse<List<MyLearnBean>>> queryMyLiveList(int page, int pageSize) {
        // Declares the same MyLearnBean element type as queryMyCourseList.
        return mHttpDataSource.queryMyLiveList(page, pageSize);
    }

    /**
     * 获取我的直播课程详情
     *
     */
    @Override
    public Observable<LiveClassRoomInfo> queryLiveDetail(int liveId, int livePage, int livePageSize, int type) {
        // Four ints in the order live id, page, page size, type, returning a bare
        // LiveClassRoomInfo.
        return mHttpDataSource.queryLiveDetail(liveId, livePage, livePageSize, type);
    }

    /**直播预告
     * 获取我的直播课程中的章节列表
     */
    @Override
    public Observable<LiveRoompreGetOne> queryLivePreview(int live_id) {
        // Takes only the live id and returns a bare bean.
        return mHttpDataSource.queryLivePreview(live_id);
    }

    /**
     * 获取预约直播列表
     * @param livePage
     * @param livePageSize
     */
    @Override
    public Observable<LiveSingleListBean> queryMyLiveSingleList(int livePage, int livePageSize) {
        // Paged pass-through returning a bare LiveSingleListBean.
        return mHttpDataSource.queryMyLiveSingleList(livePage, livePageSize);
    }


    /**
     * 获取签到列表
     */
    @Override
    public Observable<UserSign> queryUserSignin() {
        // Returns the same UserSign type as userSignin, so both results can be handled by the same
        // code.
        return mHttpDataSource.queryUserSignin();
    }

    /**
     * 签到
     */
    @Override
    public Observable<UserSign> userSignin() {
        // Each call triggers a separate network request; this class does nothing to stop a second
        // sign-in from being sent.
        return mHttpDataSource.userSignin();
    }

    /**
     * 获取积分排名
     *
     * @param page
     * @param pageSize
     */
    @Override
    public Observable<MyBaseResponse<List<UserBean>>> queryUserRanking(int page, int pageSize) {
        // Standard paged pass-through.
        return mHttpDataSource.queryUserRanking(page, pageSize);
    }

    /**
     * 获取优惠券列表
     */
    @Override
    public Observable<MyBaseResponse<List<UserCouponBean>>> queryCoupon(int couponPage, int couponPageSize) {
        // Pages the coupons the user holds; availableCoupon pages the ones on offer.
        return mHttpDataSource.queryCoupon(couponPage, couponPageSize);
    }

    /**
     * 兑换勋章
     * @param medalId
     * @param exchangeNum
     */
    @Override
    public Observable<MyBaseResponse<MedalExchangeHistory>> addIntegral(int medalId, int exchangeNum) {
        // The exchange count is forwarded unchecked, so a zero or negative value reaches the
        // network source as is.
        return mHttpDataSource.addIntegral(medalId, exchangeNum);
    }

    /**
     * 获取勋章列表
     */
    @Override
    public Observable<MyBaseResponse<List<MedalBean>>> queryMedal() {
        return mHttpDataSource.queryMedal();
    }

    /**
     * Takes only the medal id and returns a raw response.
     */
    @Override
    public Observable<MyBaseResponse> queryMedalChangeHistory(int medalId) {
        return mHttpDataSource.queryMedalChangeHistory( medalId);
    }

    /**
     * Shares its parameter list with queryMedalChangeClazz but declares a typed list of ClazzBean.
     */
    @Override
    public Observable<MyBaseResponse<List<ClazzBean>>> queryMedalChangeList(int medalId, int page, int pageSize) {
        return mHttpDataSource.queryMedalChangeList(medalId, page, pageSize);
    }

    /**
     * Raw-typed sibling of queryMedalChangeList, with the same argument order.
     */
    @Override
    public Observable<MyBaseResponse> queryMedalChangeClazz(int medalId, int page, int pageSize) {
        return mHttpDataSource.queryMedalChangeClazz(medalId, page, pageSize);
    }

    /**
     * 获取分享拿优惠券的兑换数据
     */
    @Override
    public Observable<ShareAppCouponBean> queryShareAppData() {
        // Takes no arguments and returns a bare bean.
        return mHttpDataSource.queryShareAppData();
    }

    /**
     * 邀请成就接口
     * @param page
     * @param pageSize
     */
    @Override
    public Observable<MyBaseResponse<InviteAchievementBean>> queryInviteAchievementList(int page, int pageSize) {
        // The payload is a single InviteAchievementBean, even though the call takes paging
        // arguments.
        return mHttpDataSource.queryInviteAchievementList(page, pageSize);
    }

    /**
     * 获取问题列表
     * @param page
     * @param pageSize
     */
    @Override
    public Observable<MyBaseResponse<List<FeedbackBean>>> queryQuestionList(int page, int pageSize) {
        // Standard paged pass-through.
        return mHttpDataSource.queryQuestionList(page, pageSize);
    }

    /**
     * 意见反馈
     * @param map
     */
    @Override
    public Observable<MyBaseResponse> feedBackQuestion(Map<String, String> map) {
        // Takes a general Map rather than the HashMap used by register, and forwards it uncopied.
        return mHttpDataSource.feedBackQuestion(map);
    }

    /**
     * 回顾课程列表
     * @param type
     * @param currPage
     * @param pageSize
     * @return
     */
    @Override
    public Observable<ReviewBean> queryReviewList(int type, int currPage, int pageSize) {
        // The type comes before paging in this call.
        return mHttpDataSource.queryReviewList(type, currPage, pageSize);
    }

    /**
     * 版本首页宝贝信息更新接口
     * @param map
     */
    @Override
    public Observable<MyBaseResponse> updateBabyInfo(Map<String, String> map) {
        // This does not update the baby saved with saveBabyToLocal; callers re-save it if needed.
        return mHttpDataSource.updateBabyInfo( map);
    }

    /**
     * 获取信息页的 我的课程 接口
     * @param page
     * @param pageSize
     */
    @Override
    public Observable<MyBaseResponse<List<MyLearnBean>>> queryBabyCourseList(int page, int pageSize) {
        // Paged pass-through.
        return mHttpDataSource.queryBabyCourseList( page, pageSize);
    }


    /**
     * 获取信息页的 宝贝作品 接口
     * @param babyId 不传的话获取的是老师要求的宝贝
     * @param imgPage
     * @param imgPageSize
     * @return
     */
    @Override
    public Observable<MyBaseResponse<List<PaintingBean>>> queryBabyPaintingList(int babyId, int imgPage, int imgPageSize) {
        // babyId is a primitive int, so null is impossible; the caller chooses which int value
        // stands for no baby.
        return mHttpDataSource.queryBabyPaintingList(babyId, imgPage, imgPageSize);
    }

    /**
     * 获取老师要求宝贝的全部作品
     *
     * @param workPage
     * @param pageSize
     * @param babyId
     * @param timeStart
     * @param timeEnd
     */
    @Override
    public Observable<MyBaseResponse<List<PaintingBean>>> queryTeacherStudentWorks(int workPage, int pageSize, int babyId, String timeStart, String timeEnd) {
        // Has the same parameter list as queryStudentWorksAllTeachers below. The time bounds are
        // Strings passed through unformatted.
        return mHttpDataSource.queryTeacherStudentWorks(workPage, pageSize, babyId, timeStart, timeEnd);
    }

    /***
     *  获取宝贝在不同老师那里产生的作品
     *
     * @param workPage
     * @param pageSize
     * @param babyId
     * @param timeStart
     * @param timeEnd
     */
    @Override
    public Observable<MyBaseResponse<List<PaintingBean>>> queryStudentWorksAllTeachers(int workPage, int pageSize, int babyId, String timeStart, String timeEnd) {
        // Same shape as queryTeacherStudentWorks, but a separate network call.
        return mHttpDataSource.queryStudentWorksAllTeachers(workPage, pageSize, babyId, timeStart, timeEnd);
    }

    /**
     * 上传宝贝成长树统计数据
     *
     * @param charid
     */
    @Override
    public Observable<MyBaseResponse<LearnStatistical>> queryStatistical(int charid) {
        // Takes a single int id and returns a typed LearnStatistical.
        return mHttpDataSource.queryStatistical(charid);
    }

    /**
     * 获取用户的其他信息
     *
     * @param userId
     */
    @Override
    public Observable<UserAllInfoBean> queryUserAllInfo(String userId) {
        // Returns a bare UserAllInfoBean for the given String user id.
        return mHttpDataSource.queryUserAllInfo(userId);
    }


    @Override
    public Observable<MyBaseResponse> queryUserHaving() {
        // Takes no arguments and returns a raw-typed response.
        return mHttpDataSource.queryUserHaving();
    }

    /**
     * 编辑用户信息
     *
     * @param map
     */
    @Override
    public Observable<MyBaseResponse<UserBean>> editUserInfo(Map<String, String> map) {
        // The returned UserBean is not cached here, so callers that show the profile must use this
        // result or query again.
        return mHttpDataSource.editUserInfo(map);
    }

    /**
     * 设置关注取关接口
     *
     * @param attentionId
     * @param attentionType
     */
    @Override
    public Observable<MyBaseResponse> userRelation(String attentionId, int attentionType) {
        // The attention type is forwarded unchecked after the target id.
        return mHttpDataSource.userRelation(attentionId, attentionType);
    }

    /**
     * 用户的画廊
     *
     * @param userId
     * @param gallePage
     * @param galleSize
     */
    @Override
    public Observable<MyBaseResponse>  userGallery(String userId, int gallePage, int galleSize) {
        // Paged by its own gallery page and size names, which still follow the page-then-size
        // order.
        return mHttpDataSource.userGallery(userId, gallePage, galleSize);
    }

    /**
     * 用户收藏的声音
     *
     * @param userId
     * @param voicePage
     * @param voiceSize
     */
    @Override
    public Observable<MyBaseResponse> userVoice(String userId, int voicePage, int voiceSize) {
        // Same shape as userGallery, but a different endpoint.
        return mHttpDataSource.userVoice(userId, voicePage, voiceSize);
    }

    /**
     * 用户作品列表
     *
     * @param userId
     * @param userType
     * @param workPage
     * @param workSize
     */
    @Override
    public Observable<MyBaseResponse<List<PaintingBean>>> userProduction(String userId, String userType, int workPage, int workSize) {
        // Has the same parameter list as userProductionCliennt below. The user type is passed as a
        // String.
        return mHttpDataSource.userProduction(userId, userType, workPage, workSize);
    }

    /**
     *
     * @param userId
     * @param userType
     * @param workPage
     * @param workSize
     */
    @Override
    public Observable<MyBaseResponse<List<PaintingBean>>> userProductionCliennt(String userId, String userType, int workPage, int workSize) {
        // A separate endpoint with the same arguments as userProduction.
        return mHttpDataSource.userProductionCliennt(userId, userType, workPage, workSize);
    }

    /**
     * @param userTel
     */
    @Override
    public Observable<MyBaseResponse> userCanBind(String userTel) {
        // Checks a phone number only; no binding happens in this call.
        return mHttpDataSource.userCanBind(userTel);
    }

    /**
     * @param userTel
     */
    @Override
    public Observable<MyBaseResponse> userBindPhone(String userTel,String oldPhone, String verify_code) {
        // The order here is new number, old number, code, while userEditMobile takes old number
        // first. All are Strings, so a mix-up compiles.
        return mHttpDataSource.userBindPhone(userTel,oldPhone, verify_code);
    }

    /**
     * 编辑手机号
     */
    @Override
    public Observable<MyBaseResponse> userEditMobile(String oldPhone, String newPhone, String verify_code) {
        // The old number comes before the new one, the reverse of userBindPhone.
        return mHttpDataSource.userEditMobile(oldPhone, newPhone, verify_code);
    }

    /**
     * 学生级别
     */
    @Override
    public Observable<MyBaseResponse<List<ProductionLevelBean>>> productionslevel() {
        // Takes no arguments and returns a typed list.
        return mHttpDataSource.productionslevel();
    }

    /**
     * 获取学校列表接口
     *
     * @param page
     * @param pageSize
     */
    @Override
    public Observable<MyBaseResponse<List<SchoolBean>>> schoolList(int page, int pageSize) {
        // Standard paged pass-through.
        return mHttpDataSource.schoolList(page, pageSize);
    }

    /**
     * 获取学生列表接口,老师端不需要传schoolId，或者传schoolId为空，获取的就是老师要求的所有学生，
     * 由于老师在后台可以分配班级，所以有了班级，就有了keyword
     */
    @Override
    public Observable<MyBaseResponse<List<StudentBean>>> studentsList(int page, int pageSize, int teacherId, String keyword) {
        // teacherId is an int here, while the locally stored teacher id is a String.
        return mHttpDataSource.studentsList(page, pageSize, teacherId, keyword);
    }

    /**
     * 新增学生讯息
     * @param student_birthday
     * @param student_name
     * @param student_remark
     * @param student_sex
     * @param school_id
     * @param student_img
     * @return
     */
    @Override
    public Observable<MyBaseResponse<String>> studentsAdd(int school_id, String student_birthday, String student_name,
                                                          String student_remark, String student_sex, String student_img) {
        // The school id comes first, then five Strings, so the String order must match the
        // signature exactly.
        return mHttpDataSource.studentsAdd(school_id, student_birthday, student_name, student_remark, student_sex, student_img);
    }

    /**
     * 修改学生信息
     *
     * @param student_birthday
     * @param student_name
     * @param student_remark
     * @param student_sex
     * @param user_student_id
     */
    @Override
    public Observable<MyBaseResponse<String>> studentsEdit(String user_student_id, String student_birthday,
                                                           String student_name, String student_remark, String student_sex) {
        // The student id is a String and comes first. Unlike studentsAdd, there is no school or
        // image argument.
        return mHttpDataSource.studentsEdit(user_student_id, student_birthday, student_name, student_remark, student_sex);
    }

    /**
     * 删除学生
     *
     * @param user_student_id
     */
    @Override
    public Observable<MyBaseResponse> studentsDelete(String user_student_id) {
        // Takes only the student id String.
        return mHttpDataSource.studentsDelete(user_student_id);
    }

    /**
     * 用户可购买的优惠券列表
     * @param currPage
     * @param pageSize
     */
    @Override
    public Observable<MyBaseResponse<List<UserCouponBean>>> availableCoupon(int currPage, int pageSize) {
        // Pages the coupons on offer to the user.
        return mHttpDataSource.availableCoupon(currPage, pageSize);
    }

    /**
     * 购买用户的优惠券
     * @param couponId
     * @param buyCount
     * @param payType
     */
    @Override
    public Observable<MyBaseResponse> couponBuy(int couponId, int buyCount, String payType) {
        // The buy count and pay type are forwarded unchecked.
        return mHttpDataSource.couponBuy(couponId, buyCount, payType);
    }

    /**
     * 销毁优惠券
     * @param couponId 优惠券id
     * @param isExpire  0未过期，1已过期
     */
    @Override
    public Observable<MyBaseResponse> destroyCoupon(String couponId, String isExpire) {
        // Both the id and the expiry flag are Strings, so the flag travels as text rather than a
        // number.
        return mHttpDataSource.destroyCoupon(couponId, isExpire);
    }


    @Override
    public Observable<MyBaseResponse<List<PictureBookBean>>> searchPictureBooks(String key, int bookPage, int bookSize) {
        // The search key comes first, then paging, the same order as the other search calls below.
        return mHttpDataSource.searchPictureBooks(key, bookPage, bookSize);
    }

    /**
     * 搜索音频
     * @param key
     * @param audioPage
     * @param audioSize
     */
    @Override
    public Observable<MyBaseResponse<List<PictureBookBean>>> searchAudio(String key, int audioPage, int audioSize) {
        // Declares the same PictureBookBean element type as searchPictureBooks.
        return mHttpDataSource.searchAudio(key, audioPage, audioSize);
    }

    /**
     * 搜索作品
     * @param page
     * @param pageSize
     */
    @Override
    public Observable<MyBaseResponse<List<PaintingBean>>> searchProductions(String key, int page, int pageSize) {
        // Key, page, page size, following the same pattern as searchUsers.
        return mHttpDataSource.searchProductions(key, page, pageSize);
    }

    /**
     * 搜索用户
     * @param page
     * @param pageSize
     */
    @Override
    public Observable<MyBaseResponse<List<UserBean>>> searchUsers(String key, int page, int pageSize) {
        // Returns users as UserBean, the same type as queryUserRanking.
        return mHttpDataSource.searchUsers(key, page, pageSize);
    }

    /**
     * 每次开启app都去增加积分
     */
    @Override
    public Observable<MyBaseResponse> shotInegral() {
        // Takes no arguments, and this class keeps no once-per-launch guard.
        return mHttpDataSource.shotInegral();
    }

    /**
     * 分享三方APP后请求增加截图数据
     * @param shareImageUrl
     */
    @Override
    public Observable<MyBaseResponse> addShareScreenshot(String shareImageUrl) {
        // The image URL String is forwarded unchanged.
        return mHttpDataSource.addShareScreenshot(shareImageUrl);
    }


    /**
     * 分享三方APP后截图列表
     * @param page
     * @param pageSize
     */
    @Override
    public Observable<MyBaseResponse<List<ScreenshotItemBean>>> shareScreenshotList(int page, int pageSize) {
        // Standard paged pass-through.
        return mHttpDataSource.shareScreenshotList(page, pageSize);
    }

    @Override
    public Observable<MyBaseResponse<SwitchPushBean>> switchPushState() {
        // Returns the current push settings as a typed bean, with no arguments.
        return mHttpDataSource.switchPushState();
    }

    /**
     * 消息推送功能控制
     * @param pushType
     */
    @Override
    public Observable<MyBaseResponse> switchPush(String pushType) {
        // The push type String is forwarded unchecked.
        return mHttpDataSource.switchPush(pushType);
    }

    @Override
    public Observable<MyBaseResponse> deactivateAccount() {
        // Touches only the network source. Locally stored session and other values stay in place
        // until callers overwrite them through the local setters.
        return mHttpDataSource.deactivateAccount();
    }

}
