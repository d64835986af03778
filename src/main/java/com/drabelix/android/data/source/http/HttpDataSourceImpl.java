/*
 * Acts as the network-facing data source: one shared instance holds an ApiService and forwards
 * each HttpDataSource call to the ApiService method of the same name. Arguments pass through in
 * the same order, and that method's Observable is returned unchanged, so subscribing, threading
 * and error handling belong to the caller. The instance comes only from getInstance, which fixes
 * the ApiService until destroyInstance clears the shared reference. File upload is the one
 * operation that does not go through ApiService. It builds an ALiUploadFileUtil against the
 * application instance and relays its progress, success and failure callbacks to an optional
 * listener.
 */
package com.drabelix.android.data.source.http;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.drabelix.android.api.ApiService;
import com.drabelix.android.app.MyApplication;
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
import com.drabelix.android.net.MyBaseResponse;
import com.drabelix.android.utils.ALiUploadFileUtil;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every method except uploadFileToALi is a one-line delegation with no caching, retry, validation
 * or mapping. A change to a request or response shape has to be made both in the signature here
 * and in the ApiService signature, since the return types must match exactly for the code to
 * compile.
 */
public class HttpDataSourceImpl implements HttpDataSource {

    /**
     * Volatile so that a thread reading a non-null reference outside the lock in getInstance also
     * sees the constructor's write of apiService. Without it, the unsynchronized first check could
     * observe a partly published object.
     */
    private static volatile HttpDataSourceImpl INSTANCE;
    /**
     * Set once in the constructor and never reassigned, and every delegating method dereferences
     * it. A null ApiService given to the first getInstance call therefore only shows up as a
     * NullPointerException when a request method runs, not at construction.
     */
    private ApiService apiService;

    /**
     * 保证内存中只有一个实例
     */
    public static HttpDataSourceImpl getInstance(ApiService apiService) {
        // The first check is done without locking, so the common path, where the instance already
        // exists, never synchronizes.
        if (INSTANCE == null) {
            synchronized (HttpDataSourceImpl.class) {
                // The second check inside the lock covers two threads that both saw null: the one
                // that enters second finds the instance already built and does not create another.
                if (INSTANCE == null) {
                    // Only the call that creates the instance uses its apiService argument. Later
                    // calls return the existing instance, and their argument has no effect until
                    // destroyInstance resets the field.
                    INSTANCE = new HttpDataSourceImpl(apiService);
                }
            }
        }

        return INSTANCE;
    }

    /**
     * 释放单例实例
     */
    public static void destroyInstance() {
        // After this, the next getInstance call constructs a fresh instance with whatever
        // ApiService it is given. References callers already hold keep pointing at the old
        // instance and its ApiService.
        INSTANCE = null;
    }


    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private HttpDataSourceImpl(ApiService apiService) {
        this.apiService = apiService;
    }

    /**
     * Starts an upload of the file at path through ALiUploadFileUtil, built from the MyApplication
     * instance, the literal 0 and the path. Results arrive only through callbacks; the method
     * returns nothing, so callers cannot await or cancel the upload from here.
     */
    @Override
    public void uploadFileToALi(int type, String path, ALiUploadFileUtil.UpLoadFileToAliListener statusListener) {
        ALiUploadFileUtil aLiUploadFileUtil = new ALiUploadFileUtil(MyApplication.getInstance(), 0, path);
        // The caller's listener is wrapped rather than passed directly, so a null statusListener
        // is tolerated: the upload still starts, and its events are dropped.
        aLiUploadFileUtil.putObjectRequest(new ALiUploadFileUtil.UpLoadFileToAliListener() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                // Progress reports are forwarded one for one, with no throttling and no computed
                // percentage. A caller wanting a percentage computes currentSize * 100 / totalSize
                // itself; for example, 512 * 100 / 1024 gives 50.
                if (statusListener != null)
                    statusListener.onProgress(request, currentSize, totalSize);
            }

            // The url is passed on unchanged, and this class keeps no record of the uploaded file.
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result, String url) {
                if (statusListener != null)
                    statusListener.onSuccess(request, result, url);
            }

            // Both exception arguments are forwarded as given, so the listener must check for
            // itself which of them is non-null.
            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                if (statusListener != null)
                    statusListener.onFailure(request, clientException, serviceException);
            }
        });
    }

    /**
     * money travels as a double straight through to ApiService; no rounding to currency units
     * happens here.
     */
    @Override
    public Observable<MyBaseResponse<OrderBean>> addOrder(double money, String itemId, String payChannel, String clazzCouponId) {
        return apiService.addOrder(money, itemId, payChannel, clazzCouponId);
    }

    /**
     * Returns a raw MyBaseResponse with no type argument, so subscribers get no typed payload.
     * Several other methods in this class share that shape.
     */
    @Override
    public Observable<MyBaseResponse> smsVerificode(String phone, String key) {
        return apiService.smsVerificode(phone, key);
    }

    @Override
    public Observable<MyBaseResponse<SystemQueryParamsBean>> system_queryparams() {
        return apiService.system_queryparams();
    }

    @Override
    public Observable<MyBaseResponse> noLoginSlogan() {
        return apiService.noLoginSlogan();
    }

    /**
     * login, loginDynamicSMS and register return LoginBean directly rather than inside a
     * MyBaseResponse wrapper, so subscribers receive whatever shape ApiService declares for that
     * bean.
     */
    @Override
    public Observable<LoginBean> login(String phone, String password) {
        return apiService.login(phone, password);
    }

    @Override
    public Observable<LoginBean> loginDynamicSMS(String phone, String code) {
        return apiService.loginDynamicSMS(phone, code);
    }

    /**
     * register takes a HashMap with Object values, unlike the String-valued maps of the other
     * form-style calls. The same map object is handed on without copying or key checks in this
     * class.
     */
    @Override
    public Observable<LoginBean> register(HashMap<String, Object> parms) {
        return apiService.register(parms);
    }

    @Override
    public Observable<MyBaseResponse> resetPassword(String phone, String code, String password) {
        return apiService.resetPassword(phone, code, password);
    }

    @Override
    public Observable<MyBaseResponse<VersionBean>> version_lastest() {
        return apiService.version_lastest();
    }

    /**
     * indexShow and several listing calls take is_new and level as plain ints and forward them
     * together. Their ranges are not checked here.
     */
    @Override
    public Observable<IndexShowBean> indexShow(int is_new, int level) {
        return apiService.indexShow(is_new, level);
    }

    @Override
    public Observable<MyBaseResponse<List<BabyBean>>> getBabyAll() {
        return apiService.getBabyAll();
    }

    @Override
    public Observable<MyBaseResponse<List<MyCourseBean>>> indexMyCourse() {
        return apiService.indexMyCourse();
    }

    @Override
    public Observable<MyBaseResponse<List<AdvertiseBean>>> queryAdvertises(int advert_pos) {
        return apiService.queryAdvertises(advert_pos);
    }

    @Override
    public Observable<MyBaseResponse<List<CourseSortingBean>>> queryCourseSorting() {
        return apiService.queryCourseSorting();
    }

    /**
     * The four int filters go out in the order sortId, type_id, is_new, level. Swapping two of
     * them would still compile, so the order must be kept in step with ApiService by hand.
     */
    @Override
    public Observable<MyBaseResponse<List<ClazzBean>>> queryCourses(int sortId, int type_id, int is_new, int level) {
        return apiService.queryCourses(sortId, type_id, is_new, level);
    }

    @Override
    public Observable<MyBaseResponse<ClazzBean>> queryCourseDetail(String item_id) {
        return apiService.queryCourseDetail(item_id);
    }

    /**
     * queryJoinLearning and addJoinLearning take the course item_id as a String but baby_id as an
     * int; both are forwarded without conversion.
     */
    @Override
    public Observable<MyBaseResponse<String>> queryJoinLearning(String item_id, int baby_id) {
        return apiService.queryJoinLearning(item_id, baby_id);
    }

    @Override
    public Observable<MyBaseResponse> addJoinLearning(String item_id, int baby_id) {
        return apiService.addJoinLearning(item_id, baby_id);
    }

    @Override
    public Observable<MyBaseResponse> addUserLastWatch(String course_id, String lesson_id, long start_time) {
        return apiService.addUserLastWatch(course_id, lesson_id, start_time);
    }

    /**
     * addLearnTime takes an int start_time with a long last_time, while addUserLastWatch takes
     * start_time as a long. Each value is passed through in the type received, with no widening or
     * narrowing in this class.
     */
    @Override
    public Observable<MyBaseResponse> addLearnTime(String course_id, int baby_id, int start_time, long last_time) {
        return apiService.addLearnTime(course_id, baby_id, start_time, last_time);
    }

    @Override
    public Observable<ClazzOneTypeBean> clazzOnetype(String course_id, int page_count, int type_id) {
        return apiService.clazzOnetype(course_id, page_count, type_id);
    }

    /**
     * Paged queries here pass page_index and page_size as given, with no default page size and no
     * conversion between zero-based and one-based numbering. Whatever numbering the caller uses is
     * what reaches ApiService.
     */
    @Override
    public Observable<MyBaseResponse<List<ClientProtuctionBean>>> queryclient(String item_id, int page_index, int page_size) {
        return apiService.queryclient(item_id, page_index, page_size);
    }

    @Override
    public Observable<MyBaseResponse> courseShareFree(String course_id) {
        return apiService.courseShareFree(course_id);
    }

    @Override
    public Observable<IsTeacher> isTeacher() {
        return apiService.isTeacher();
    }

    /**
     * addProductionCustomer and addProductionTeacher take the same HashMap<String, String> form.
     * No copy is taken here, so ApiService receives the very map object the caller built.
     */
    @Override
    public Observable<MyBaseResponse> addProductionCustomer(HashMap<String, String> parameter) {
        return apiService.addProductionCustomer(parameter);
    }

    @Override
    public Observable<MyBaseResponse> addProductionTeacher(HashMap<String, String> parameter) {
        return apiService.addProductionTeacher(parameter);
    }

    @Override
    public Observable<MyBaseResponse> getAIAssistComment(String WorksId) {
        return apiService.getAIAssistComment(WorksId);
    }

    @Override
    public Observable<MyBaseResponse<List<UploadTagBean>>> getUploadTagList() {
        return apiService.getUploadTagList();
    }

    @Override
    public Observable<MyBaseResponse<List<UserWorksActivity>>> userWorkActivity() {
        return apiService.userWorkActivity();
    }

    @Override
    public Observable<MyBaseResponse<List<ArtBean>>> queryInformation(int type_id, int index_show) {
        return apiService.queryInformation(type_id, index_show);
    }

    @Override
    public Observable<MyBaseResponse<List<PaintingBean>>> queryPaintingList(int type, int is_new, int level) {
        return apiService.queryPaintingList(type, is_new, level);
    }

    @Override
    public Observable<PaintingDetailBean> queryPaintingDetail(int item_id, int client_id) {
        return apiService.queryPaintingDetail(item_id, client_id);
    }

    /**
     * queryPaintingGoodusers and queryPaintingComments share an identical list of four ints. The
     * compiler cannot catch a swapped user_id and item_id, so argument order must match ApiService
     * exactly.
     */
    @Override
    public Observable<PaintingGoodUser> queryPaintingGoodusers(int user_id, int item_id, int page_index, int page_size) {
        return apiService.queryPaintingGoodusers(user_id, item_id, page_index, page_size);
    }

    @Override
    public Observable<PaintingCommentsBean> queryPaintingComments(int user_id, int item_id, int page_index, int page_size) {
        return apiService.queryPaintingComments(user_id, item_id, page_index, page_size);
    }

    @Override
    public Observable<MyBaseResponse> addPraiseComment(int comment_id, int client_id) {
        return apiService.addPraiseComment(comment_id, client_id);
    }

    @Override
    public Observable<MyBaseResponse> addComment(int user_id, int item_id, int client_id, String comment_content) {
        return apiService.addComment(user_id, item_id, client_id, comment_content);
    }

    @Override
    public Observable<MyBaseResponse> likePaintingTeacher(int master_id, int user_id) {
        return apiService.likePaintingTeacher(master_id, user_id);
    }

    @Override
    public Observable<MyBaseResponse> likePainting(int client_id) {
        return apiService.likePainting(client_id);
    }

    @Override
    public Observable<MyBaseResponse> editEvaluate(String item_id, String evaluate, int score) {
        return apiService.editEvaluate(item_id, evaluate, score);
    }

    @Override
    public Observable<CommentBean> queryChirldComment(int id, int page_index, int page_size, int type_id) {
        return apiService.queryChirldComment(id, page_index, page_size, type_id);
    }

    @Override
    public Observable<MyBaseResponse> productionsShareStatistics(int master_id, int share_type, int user_id) {
        return apiService.productionsShareStatistics(master_id, share_type, user_id);
    }

    /**
     * queryPictureBooks and queryAudios take five ints with page_index placed between suit_age and
     * onetype_id, not at the end beside page_size. The same order is passed to the ApiService
     * side.
     */
    @Override
    public Observable<MyBaseResponse<List<PictureBookBean>>> queryPictureBooks(int type_id, int suit_age, int page_index, int onetype_id, int page_size) {
        return apiService.queryPictureBooks(type_id, suit_age, page_index, onetype_id, page_size);
    }

    @Override
    public Observable<MyBaseResponse> queryPictureBookDetail(int id, int page_index, int page_size) {
        return apiService.queryPictureBookDetail(id, page_index, page_size);
    }

    @Override
    public Observable<MyBaseResponse<List<PictureBookBean>>> queryAudios(int type_id, int suit_age, int page_index, int onetype_id, int page_size) {
        return apiService.queryAudios(type_id, suit_age, page_index, onetype_id, page_size);
    }

    @Override
    public Observable<MyBaseResponse<List<RecommendClazzTypeBean>>> queryRecommendClazz(int is_new, int level) {
        return apiService.queryRecommendClazz(is_new, level);
    }

    @Override
    public Observable<MyBaseResponse<List<ImaginationVideoBean>>> queryShortVideo(int is_new, int level) {
        return apiService.queryShortVideo(is_new, level);
    }

    @Override
    public Observable<MyBaseResponse> shortVideoLike(int client_id, int user_id) {
        return apiService.shortVideoLike(client_id, user_id);
    }

    /**
     * queryUserInfo takes the client id as a String, while the painting calls above take client_id
     * as an int; each form is forwarded as given.
     */
    @Override
    public Observable<MyBaseResponse<UserBean>> queryUserInfo(String client_id) {
        return apiService.queryUserInfo(client_id);
    }

    @Override
    public Observable<MessageCountBean> queryMsgCount() {
        return apiService.queryMsgCount();
    }

    @Override
    public Observable<MyBaseResponse<List<FriendBean>>> queryUserAttention(String user_id, int page_index, int page_size) {
        return apiService.queryUserAttention(user_id, page_index, page_size);
    }

    @Override
    public Observable<MyBaseResponse<List<FriendBean>>> queryUserFans(String user_id, int page_index, int page_size) {
        return apiService.queryUserFans(user_id, page_index, page_size);
    }

    @Override
    public Observable<MyBaseResponse> redMsg(String item_id) {
        return apiService.redMsg(item_id);
    }

    @Override
    public Observable<MyBaseResponse<List<PushMessage>>> queryMsgList(int msg_type, int page_index, int page_size) {
        return apiService.queryMsgList(msg_type, page_index, page_size);
    }

    @Override
    public Observable<MyBaseResponse<List<NotificationLearnRemindBean>>> queryLearnRemidList(int page_index, int page_size) {
        return apiService.queryLearnRemidList(page_index, page_size);
    }

    @Override
    public Observable<MyBaseResponse<List<MyLearnBean>>> queryMyCourseList(int page_index, int page_size) {
        return apiService.queryMyCourseList(page_index, page_size);
    }

    @Override
    public Observable<MyBaseResponse<List<MyLearnBean>>> queryMyLiveList(int page_index, int page_size) {
        return apiService.queryMyLiveList(page_index, page_size);
    }

    /**
     * roomType is forwarded last and is not interpreted here, so any distinction between room
     * kinds is made behind ApiService.
     */
    @Override
    public Observable<LiveClassRoomInfo> queryLiveDetail(int id, int course_id, int user_id, int roomType) {
        return apiService.queryLiveDetail(id, course_id, user_id, roomType);
    }

    @Override
    public Observable<LiveRoompreGetOne> queryLivePreview(int liveRoomId) {
        return apiService.queryLivePreview(liveRoomId);
    }

    @Override
    public Observable<LiveSingleListBean> queryMyLiveSingleList(int pageIndex, int pageSize) {
        return apiService.queryMyLiveSingleList(pageIndex, pageSize);
    }

    @Override
    public Observable<UserSign> queryUserSignin() {
        return apiService.queryUserSignin();
    }

    @Override
    public Observable<UserSign> userSignin() {
        return apiService.userSignin();
    }

    @Override
    public Observable<MyBaseResponse<List<UserBean>>> queryUserRanking(int page_index, int page_size) {
        return apiService.queryUserRanking(page_index, page_size);
    }

    @Override
    public Observable<MyBaseResponse<List<UserCouponBean>>> queryCoupon(int page_index, int page_size) {
        return apiService.queryCoupon(page_index, page_size);
    }

    /**
     * The integral amount and the medal card id are forwarded as given. The result is typed as
     * MedalExchangeHistory inside MyBaseResponse.
     */
    @Override
    public Observable<MyBaseResponse<MedalExchangeHistory>> addIntegral(int integral, int medal_card_id) {
        return apiService.addIntegral(integral, medal_card_id);
    }

    @Override
    public Observable<MyBaseResponse<List<MedalBean>>> queryMedal() {
        return apiService.queryMedal();
    }

    /**
     * Only a page index is sent, so the page size for this history is not chosen from this side.
     */
    @Override
    public Observable<MyBaseResponse> queryMedalChangeHistory(int page_index) {
        return apiService.queryMedalChangeHistory(page_index);
    }

    @Override
    public Observable<MyBaseResponse<List<ClazzBean>>> queryMedalChangeList(int medal_id, int page_index, int page_size) {
        return apiService.queryMedalChangeList(medal_id, page_index, page_size);
    }

    @Override
    public Observable<MyBaseResponse> queryMedalChangeClazz(int coupon_id, int course_id, int coupon_status) {
        return apiService.queryMedalChangeClazz(coupon_id, course_id, coupon_status);
    }

    @Override
    public Observable<ShareAppCouponBean> queryShareAppData() {
        return apiService.queryShareAppData();
    }

    @Override
    public Observable<MyBaseResponse<InviteAchievementBean>> queryInviteAchievementList(int client_id, int user_id) {
        return apiService.queryInviteAchievementList(client_id, user_id);
    }

    @Override
    public Observable<MyBaseResponse<List<FeedbackBean>>> queryQuestionList(int page_index, int page_size) {
        return apiService.queryQuestionList(page_index, page_size);
    }

    /**
     * feedBackQuestion, updateBabyInfo and editUserInfo accept any Map<String, String>. Keys and
     * values are sent exactly as the caller built them, with no check for required keys here.
     */
    @Override
    public Observable<MyBaseResponse> feedBackQuestion(Map<String, String> parms) {
        return apiService.feedBackQuestion(parms);
    }

    /**
     * queryReviewList takes a page_size but no page_index, so no paging position is chosen through
     * this method.
     */
    @Override
    public Observable<ReviewBean> queryReviewList(int course_id, int user_id, int page_size) {
        return apiService.queryReviewList(course_id, user_id, page_size);
    }

    @Override
    public Observable<MyBaseResponse> updateBabyInfo(Map<String, String> parms) {
        return apiService.updateBabyInfo(parms);
    }

    @Override
    public Observable<MyBaseResponse<List<MyLearnBean>>> queryBabyCourseList(int babyId, int state) {
        return apiService.queryBabyCourseList(babyId, state);
    }

    @Override
    public Observable<MyBaseResponse<List<PaintingBean>>> queryBabyPaintingList(int babyId, int page_index, int page_size) {
        return apiService.queryBabyPaintingList(babyId, page_index, page_size);
    }

    /**
     * queryTeacherStudentWorks and queryStudentWorksAllTeachers both end with course_type and
     * status as Strings but order their ints differently. The first takes teacherId, studentId,
     * page_index; the second takes studentId, page_index, master_id.
     */
    @Override
    public Observable<MyBaseResponse<List<PaintingBean>>> queryTeacherStudentWorks(int teacherId, int studentId, int page_index, String course_type, String status) {
        return apiService.queryTeacherStudentWorks(teacherId, studentId, page_index, course_type, status);
    }

    @Override
    public Observable<MyBaseResponse<List<PaintingBean>>> queryStudentWorksAllTeachers(int studentId, int page_index, int master_id, String course_type, String status) {
        return apiService.queryStudentWorksAllTeachers(studentId, page_index, master_id, course_type, status);
    }

    @Override
    public Observable<MyBaseResponse<LearnStatistical>> queryStatistical(int user_id) {
        return apiService.queryStatistical(user_id);
    }

    @Override
    public Observable<UserAllInfoBean> queryUserAllInfo(String user_id) {
        return apiService.queryUserAllInfo(user_id);
    }

    @Override
    public Observable<MyBaseResponse> queryUserHaving() {
        return apiService.queryUserHaving();
    }

    @Override
    public Observable<MyBaseResponse<UserBean>> editUserInfo(Map<String, String> parms) {
        return apiService.editUserInfo(parms);
    }

    @Override
    public Observable<MyBaseResponse> userRelation(String user_id, int type_id) {
        return apiService.userRelation(user_id, type_id);
    }

    /**
     * userGallery and userVoice take the client id as a String and return an untyped
     * MyBaseResponse, so callers read the payload without a declared type.
     */
    @Override
    public Observable<MyBaseResponse> userGallery(String clientid, int page_index, int page_size) {
        return apiService.userGallery(clientid, page_index, page_size);
    }

    @Override
    public Observable<MyBaseResponse> userVoice(String clientid, int page_index, int page_size) {
        return apiService.userVoice(clientid, page_index, page_size);
    }

    @Override
    public Observable<MyBaseResponse<List<PaintingBean>>> userProduction(String clientid, String field, int page_index, int page_size) {
        return apiService.userProduction(clientid, field, page_index, page_size);
    }

    /**
     * userProduction and userProductionCliennt share one signature and differ only in which
     * ApiService method they reach. The second name must be spelled exactly as the interface it
     * implements declares it.
     */
    @Override
    public Observable<MyBaseResponse<List<PaintingBean>>> userProductionCliennt(String clientid, String field, int page_index, int page_size) {
        return apiService.userProductionCliennt(clientid, field, page_index, page_size);
    }

    @Override
    public Observable<MyBaseResponse> userCanBind(String phone) {
        return apiService.userCanBind(phone);
    }

    @Override
    public Observable<MyBaseResponse> userBindPhone(String phone, String code, String openid) {
        return apiService.userBindPhone(phone, code, openid);
    }

    @Override
    public Observable<MyBaseResponse> userEditMobile(String phone, String code, String openid) {
        return apiService.userEditMobile(phone, code, openid);
    }

    @Override
    public Observable<MyBaseResponse<List<ProductionLevelBean>>> productionslevel() {
        return apiService.productionslevel();
    }

    @Override
    public Observable<MyBaseResponse<List<SchoolBean>>> schoolList(int user_id, int level_id) {
        return apiService.schoolList(user_id, level_id);
    }

    /**
     * page_index is a String here, unlike the int used by most other paged calls, so callers pass
     * its text form, for example "1".
     */
    @Override
    public Observable<MyBaseResponse<List<StudentBean>>> studentsList(int school_id, int is_new, int level, String page_index) {
        return apiService.studentsList(school_id, is_new, level, page_index);
    }

    /**
     * studentsAdd takes baby_id as an int, while studentsEdit and studentsDelete take it as a
     * String; each is forwarded in the type received.
     */
    @Override
    public Observable<MyBaseResponse<String>> studentsAdd(int baby_id, String nickname, String mark, String birthday, String user_id, String master_info) {
        return apiService.studentsAdd(baby_id, nickname, mark, birthday, user_id, master_info);
    }

    @Override
    public Observable<MyBaseResponse<String>> studentsEdit(String baby_id, String nickname, String mark, String birthday, String user_id) {
        return apiService.studentsEdit(baby_id, nickname, mark, birthday, user_id);
    }

    @Override
    public Observable<MyBaseResponse> studentsDelete(String baby_id) {
        return apiService.studentsDelete(baby_id);
    }

    @Override
    public Observable<MyBaseResponse<List<UserCouponBean>>> availableCoupon(int user_id, int page_index) {
        return apiService.availableCoupon(user_id, page_index);
    }

    /**
     * couponBuy and destroyCoupon pass the password on as a plain String; nothing in this class
     * hashes or masks it.
     */
    @Override
    public Observable<MyBaseResponse> couponBuy(int id, int user_id, String password) {
        return apiService.couponBuy(id, user_id, password);
    }

    @Override
    public Observable<MyBaseResponse> destroyCoupon(String coupon_id, String password) {
        return apiService.destroyCoupon(coupon_id, password);
    }

    @Override
    public Observable<MyBaseResponse<List<PictureBookBean>>> searchPictureBooks(String name, int page_index, int page_size) {
        return apiService.searchPictureBooks(name, page_index, page_size);
    }

    @Override
    public Observable<MyBaseResponse<List<PictureBookBean>>> searchAudio(String name, int page_index, int page_size) {
        return apiService.searchAudio(name, page_index, page_size);
    }

    /**
     * searchProductions and searchUsers take page_size before page_index, the reverse of
     * searchPictureBooks and searchAudio. A caller mixing the two orders, for example passing
     * (name, 1, 20) meaning page 1 of 20, would instead request a page size of 1 at index 20.
     */
    @Override
    public Observable<MyBaseResponse<List<PaintingBean>>> searchProductions(String name, int page_size, int page_index) {
        return apiService.searchProductions(name, page_size, page_index);
    }

    @Override
    public Observable<MyBaseResponse<List<UserBean>>> searchUsers(String name, int page_size, int page_index) {
        return apiService.searchUsers(name, page_size, page_index);
    }

    @Override
    public Observable<MyBaseResponse> shotInegral() {
        return apiService.shotInegral();
    }

    @Override
    public Observable<MyBaseResponse> addShareScreenshot(String imgsrc) {
        return apiService.addShareScreenshot(imgsrc);
    }

    @Override
    public Observable<MyBaseResponse<List<ScreenshotItemBean>>> shareScreenshotList(int pageIndex, int pageSize) {
        return apiService.shareScreenshotList(pageIndex, pageSize);
    }

    @Override
    public Observable<MyBaseResponse<SwitchPushBean>> switchPushState() {
        return apiService.switchPushState();
    }

    /**
     * The push configuration goes out as a single JSON string. This class neither builds nor
     * parses it, so the caller supplies already-encoded text.
     */
    @Override
    public Observable<MyBaseResponse> switchPush(String configJson) {
        return apiService.switchPush(configJson);
    }

    /**
     * Only forwards the call. No local state is cleared, including the shared instance, so any
     * sign-out cleanup after deactivation is left to the caller.
     */
    @Override
    public Observable<MyBaseResponse> deactivateAccount() {
        return apiService.deactivateAccount();
    }


}
