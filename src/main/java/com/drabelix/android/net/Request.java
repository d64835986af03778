package com.drabelix.android.net;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.drabelix.android.core.UserManager;
import com.drabelix.android.model.ARewardProfit;
import com.drabelix.android.model.Activity;
import com.drabelix.android.model.AddIntegral;
import com.drabelix.android.model.Ages;
import com.drabelix.android.model.ArtShow;
import com.drabelix.android.model.ArtisticTheoryList;
import com.drabelix.android.model.AtNotification;
import com.drabelix.android.model.AuditNotice;
import com.drabelix.android.model.BabyHomePageIndexWork;
import com.drabelix.android.model.BabyInfoList;
import com.drabelix.android.model.BookingVideoList;
import com.drabelix.android.model.CZJLCommentParent;
import com.drabelix.android.model.CZJLCommets;
import com.drabelix.android.model.CZJLLikes;
import com.drabelix.android.model.ClazzTypeBean;
import com.drabelix.android.model.ClazzTypeList;
import com.drabelix.android.model.Comment;
import com.drabelix.android.model.CommentVideoCourse;
import com.drabelix.android.model.ConsultCourse;
import com.drabelix.android.model.Coupon;
import com.drabelix.android.model.DrawingAchievement;
import com.drabelix.android.model.Friend;
import com.drabelix.android.model.Gallery;
import com.drabelix.android.model.GalleryDetail;
import com.drabelix.android.model.GalleryList;
import com.drabelix.android.model.GalleryType;
import com.drabelix.android.model.GalleryUpload;
import com.drabelix.android.model.GallerysCaoGao;
import com.drabelix.android.model.HomePageMode;
import com.drabelix.android.model.HomeRecommend;
import com.drabelix.android.model.HomeRecommendNew;
import com.drabelix.android.bean.ImaginationVideoBean;
import com.drabelix.android.model.Leardraw;
import com.drabelix.android.model.Lesson;
import com.drabelix.android.model.LiveBackPlayInfo;
import com.drabelix.android.model.LiveBonus;
import com.drabelix.android.bean.LiveClassRoom;
import com.drabelix.android.model.LiveClassRoomInfo;
import com.drabelix.android.model.LiveClose;
import com.drabelix.android.model.LiveCloseInfo;
import com.drabelix.android.model.LiveFoompreDetail;
import com.drabelix.android.model.LivePlayInfo;
import com.drabelix.android.model.LiveRoomPres;
import com.drabelix.android.bean.LiveRoompreGetOne;
import com.drabelix.android.model.LiveRoompreMy;
import com.drabelix.android.bean.MedalExchangeHistory;
import com.drabelix.android.model.MedalList;
import com.drabelix.android.model.MedalexChange;
import com.drabelix.android.model.Notification;
import com.drabelix.android.model.Order;
import com.drabelix.android.bean.NotificationLearnRemindBean;
import com.drabelix.android.model.OriginalPictureBookBean;
import com.drabelix.android.model.OriginalPictureBookDetail;
import com.drabelix.android.model.PayInfo;
import com.drabelix.android.model.PersonGallery;
import com.drabelix.android.model.PiLiLive;
import com.drabelix.android.model.PrivinceList;
import com.drabelix.android.model.Production;
import com.drabelix.android.model.ProductionCustomer;
import com.drabelix.android.model.ProductionList;
import com.drabelix.android.model.ProductionListCustomer;
import com.drabelix.android.model.PushMessage;
import com.drabelix.android.model.Ranking;
import com.drabelix.android.bean.RecommendClazzTypeBean;
import com.drabelix.android.model.ReviewDetail;
import com.drabelix.android.model.Reviews;
import com.drabelix.android.model.RoleList;
import com.drabelix.android.model.SchoolsList;
import com.drabelix.android.model.Session;
import com.drabelix.android.model.SessionInfo;
import com.drabelix.android.model.SignHistoryList;
import com.drabelix.android.model.SignRanking;
import com.drabelix.android.model.SingleGallery;
import com.drabelix.android.model.Statistical;
import com.drabelix.android.model.StudentList;
import com.drabelix.android.model.Subscription;
import com.drabelix.android.model.SubscriptionBoutique;
import com.drabelix.android.model.Topic;
import com.drabelix.android.model.UpDateApk;
import com.drabelix.android.model.User;
import com.drabelix.android.model.UserAllInfo;
import com.drabelix.android.model.UserAndBaby;
import com.drabelix.android.model.UserBabyHome;
import com.drabelix.android.model.UserBabyPictureBook;
import com.drabelix.android.model.UserConfirmSign;
import com.drabelix.android.bean.UserCouponBean;
import com.drabelix.android.model.UserInfo;
import com.drabelix.android.bean.UserSign;
import com.drabelix.android.model.UserSignMessage;
import com.drabelix.android.model.VideoList;
import com.drabelix.android.model.VideoOne;
import com.drabelix.android.model.VideoPrivateClassList;
import com.drabelix.android.model.VideoPrivateClassTypeList;
import com.brivezo.net.HttpRequest;
import com.brivezo.net.HttpResult;
import com.brivezo.net.RequestParams;
import com.brivezo.util.MD5;
import com.brivezo.util.Progress;
import com.brivezo.util.TextUtil;
import com.brivezo.util.ToastUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Final holder with no fields; its nested static classes only group related calls, so a caller
 * writes, for example, Request.UserQuery.login(...).
 */
public final class Request {
    /**
     * Learning-list calls; both methods identify the item by the same id and type pair, so a check
     * made after an add must use the values the add used.
     */
    public static class AddLearn {
        /**
         * Sends learndraw_joinlearninglist with the item id and type through RequestWrapper.query,
         * which takes no response key or class, so the Void listener learns only whether the call
         * succeeded or failed.
         */
        public static void addLearn(Context context, int id, int type, IRespondListener<Void> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "learndraw_joinlearninglist");
            params.add("id", id);
            params.add("type", type);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.query(context, request, listener);
        }

        /**
         * Sends the same id and type as addLearn under learndraw_queryjoinlearning.
         * queryJsonObject hands the listener a fastjson JSONObject instead of a model, so the
         * caller reads the returned fields by name.
         */
        public static void queryAlreadyAddedLearn(Context context, int id, int type,
                                                  IRespondListener<JSONObject> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "learndraw_queryjoinlearning");
            params.add("id", id);
            params.add("type", type);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryJsonObject(context, request, listener);
        }
    }

    /**
     * Calls for the imagination video feed, its like counter and the recommended class types shown
     * with it.
     */
    public static class Imagination {
        /**
         * Pages through the feed with page and count. queryArray is told to read the "videos"
         * array and map each element to ImaginationVideoBean, so the listener receives a List
         * rather than a wrapper object.
         */
        public static void requestImaginationList(Context context, int page, int count,
                                                  IRespondListener<List<ImaginationVideoBean>> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "videos_indexnew");
            params.add("page", page);
            params.add("count", count);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryArray(context, request, "videos", ImaginationVideoBean.class, listener);
        }

        /**
         * Sends videos_likenum for one item; id and type travel as plain ints, and the listener
         * gets only success or failure.
         */
        public static void like(Context context, int id, int type, IRespondListener<Void> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "videos_likenum");
            params.add("id", id);
            params.add("type", type);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.query(context, request, listener);
        }

        /**
         * Pages through recommended class types. The array key is passed with its capital letters,
         * "RecommendClazzType", unlike the lower-case keys used by most other list calls here.
         */
        public static void requestRecommendClazzType(Context context, int page, int count,
                                                     IRespondListener<List<RecommendClazzTypeBean>> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "videos_recommendclazztype");
            params.add("page", page);
            params.add("count", count);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryArray(context, request, "RecommendClazzType", RecommendClazzTypeBean.class, listener);
        }
    }

    /**
     * Calls for original picture books: the catalogue, one book's detail, a baby's books and the
     * related learning reminders.
     */
    public static class OriginalPictureBook {
        /**
         * Reads the "pictureBooks" array of one page and maps each element to
         * OriginalPictureBookBean for the listener.
         */
        public static void requestOriginalPictureBooks(Context context, int page, int count, IRespondListener<List<OriginalPictureBookBean>> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "picturebooks_indexnew");
            params.add("page", page);
            params.add("count", count);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryArray(context, request, "pictureBooks", OriginalPictureBookBean.class, listener);
        }

        /**
         * Fetches one book by id. The page and count sent with it page through content inside that
         * book, and queryNoKeyObject maps the whole response body onto OriginalPictureBookDetail
         * instead of reading a single key.
         */
        public static void requestOriginalPictureBookDetail(Context context, int id, int page, int count, IRespondListener<OriginalPictureBookDetail> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "picturebooks_picturebooksone");
            params.add("id", id);
            params.add("page", page);
            params.add("count", count);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryNoKeyObject(context, request, OriginalPictureBookDetail.class, listener);
        }

        /**
         * Fetches the picture books tied to one baby. Both the numeric babyId (as "baby_id") and
         * the caller's number string are sent, along with page and count, and the whole body
         * becomes a UserBabyPictureBook.
         */
        public static void requestBabyOriginalPictureBook(Context context, int babyId, String number, int page, int count, IRespondListener<UserBabyPictureBook> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "user_babypicturebook");
            params.add("baby_id", babyId);
            params.add("number", number);
            params.add("page", page);
            params.add("count", count);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryNoKeyObject(context, request, UserBabyPictureBook.class, listener);
        }

        /**
         * Despite its grouping, this sends user_jpushlivemessage and reads the "pushMsg" array
         * into NotificationLearnRemindBean objects, one page at a time.
         */
        public static void requestLearnRemindNotification(Context context, int page, int count,
                                                          IRespondListener<List<NotificationLearnRemindBean>> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "user_jpushlivemessage");
            params.add("page", page);
            params.add("count", count);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryArray(context, request, "pushMsg", NotificationLearnRemindBean.class,
                    listener);
        }
    }

    /**
     * Coupon calls: listing, listing those usable at payment, buying with a coupon, consuming one
     * against an order, and fetching a single coupon.
     */
    public static class CouponRequest {
        /**
         * Pages through the user's coupons via coupon_indexnew, reading the "userCoupon" array
         * into UserCouponBean.
         */
        public static void requestCouponList(Context context, int page, int count, IRespondListener<List<UserCouponBean>> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "coupon_indexnew");
            params.add("page", page);
            params.add("count", count);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryArray(context, request, "userCoupon", UserCouponBean.class, listener);
        }

        /**
         * Same key "userCoupon" and bean as requestCouponList, but coupon_cvaicoupon is sent, so
         * the same list adapter can show either set.
         */
        public static void requestPayCouponList(Context context, int page, int count, IRespondListener<List<UserCouponBean>> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "coupon_cvaicoupon");
            params.add("page", page);
            params.add("count", count);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryArray(context, request, "userCoupon", UserCouponBean.class, listener);
        }

        /**
         * Sends coupon_buy with the item id as a String, its type, and the coupon id. Void.class
         * with queryNoKeyObject means no body is mapped; the listener only learns the outcome.
         */
        public static void requestAuthorization(Context context, String id, int type, String couponId, IRespondListener<Void>
                listener) {
            RequestParams params = new RequestParams();
            params.add("action", "coupon_buy");
            params.add("id", id);
            params.add("type", type);
            params.add("coupon_id", couponId);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryNoKeyObject(context, request, Void.class, listener);
        }

        /**
         * Sends coupon_usecoupon to mark a coupon as used against an order; the coupon id goes as
         * "id" and the order id as "order_id".
         */
        public static void requestDestroyCoupon(Context context, String id, String orderId, IRespondListener<Void>
                listener) {
            RequestParams params = new RequestParams();
            params.add("action", "coupon_usecoupon");
            params.add("id", id);
            params.add("order_id", orderId);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryNoKeyObject(context, request, Void.class, listener);
        }

        /**
         * Sends only the action, so the server picks the coupon from the session; the object under
         * "coupon" is mapped to Coupon.
         */
        public static void requestCoupon(Context context, IRespondListener<Coupon> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "coupon_queryone");
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryObject(context,request,"coupon",Coupon.class,listener);
        }
    }

    /**
     * Generic payment-order creation where the caller chooses the order type.
     */
    public static class OrderRequest {
        /**
         * Creates a payment order with a caller-chosen type, a double money value, the item id and
         * the payment way. There is no action parameter: the three-argument BPlanRequest targets
         * the fixed order URL, and the PayInfo is read from the "data" key.
         */
        public static void requestOrder(Context context, int type, double money, String id, int way, IRespondListener<PayInfo> listener) {
            RequestParams params = new RequestParams();
            params.add("type", type);
            params.add("money", money);
            params.add("way", way);
            params.add("id", id);
            BPlanRequest request = new BPlanRequest(context, "http://www.app.example:18080/newbbPay/order/add", params);
            RequestWrapper.queryObject(context, request, "data", PayInfo.class, listener);
        }
    }

    /**
     * Reports viewing time for learning content.
     */
    public static class StatisticsRequest {
        /**
         * Sends learndraw_addwatchtime; the picture book id goes out under the key "single_id" and
         * seconds is sent as a long, so durations past the int range are kept.
         */
        public static void sendLearnALesson(Context context, int type, int singlePictureBookId,long seconds, IRespondListener<Void> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "learndraw_addwatchtime");
            params.add("type", type);
            params.add("single_id", singlePictureBookId);
            params.add("seconds", seconds);
            BPlanRequest request = new BPlanRequest(context,params);
            RequestWrapper.queryNoKeyObject(context,request,Void.class,listener);
        }
    }

    /**
     * Calls behind the study-drawing page: its list and its statistics.
     */
    public static class AStudyImageRequest {
        /**
         * Pages through learndraw_indexnewone and reads the "leardraw" array, with the key spelled
         * exactly as passed, into Leardraw items.
         */
        public static void queryLearndrawn(Context context,int page,int count,IRespondListener<List<Leardraw>>listener){
            RequestParams params = new RequestParams();
            params.add("action","learndraw_indexnewone");
            params.add("page",page);
            params.add("count",count);
            BPlanRequest request = new BPlanRequest(context,params);
            RequestWrapper.queryArray(context,request,"leardraw",Leardraw.class,listener);
        }

        /**
         * Sends only the action and maps the object under "statistical" onto Statistical.
         */
        public static void queryStatistical(Context context,IRespondListener<Statistical>listener){
            RequestParams params = new RequestParams();
            params.add("action","learndraw_count");
            BPlanRequest request = new BPlanRequest(context,params);
            RequestWrapper.queryObject(context,request,"statistical",Statistical.class,listener);
        }
    }

    /**
     * Live classroom calls: lists, details, watch records, payment and consultation QR codes.
     */
    public static class LiveCourseRequest {
        // 课程直播

        /**
         * 获取学习直播课程列表
         *
         * @param context  上下文
         * @param count    一页的数量
         * @param listener 回调
         */
        public static void queryLiveClassRoomList(Context context, int page, int count, IRespondListener<List<LiveClassRoom>> listener) {
            // Sends live_liveallnew with page and count and reads the "classRoomList" array into
            // LiveClassRoom items.
            RequestParams params = new RequestParams();
            params.add("action", "live_liveallnew");
            params.add("page", page);
            params.add("count", count);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryArray(context, request, "classRoomList", LiveClassRoom.class, listener);
        }

        /**
         * 获取一个用户的课堂
         *
         * @param context  上下文
         * @param count    一页的数量
         * @param listener 回调
         */
        public static void queryLiveClassRoomListForUser(Context context, int id, int page, int count, IRespondListener<List<LiveClassRoom>> listener) {
            // The user is chosen by id; the resulting rooms come from the "classRoom" array, a
            // different key from the all-rooms list above.
            RequestParams params = new RequestParams();
            params.add("action", "live_getuserone");
            params.add("id", id);
            params.add("page", page);
            params.add("count", count);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryArray(context, request, "classRoom", LiveClassRoom.class, listener);
        }

        /**
         * 获取课堂详情
         *
         * @param context  上下文
         * @param id       课堂id
         * @param count    查看课程的一页的数量
         * @param listener 回调
         */
        public static void queryLiveClassRoomInfo(Context context, int id, int page, int count, int timeSort,
                                                  IRespondListener<LiveClassRoomInfo> listener) {
            // The timeSort argument is sent under the key "time", and page and count are sent too;
            // the whole body is mapped onto LiveClassRoomInfo.
            RequestParams params = new RequestParams();
            params.add("action", "live_livegetone");
            params.add("id", id);
            params.add("page", page);
            params.add("count", count);
            params.add("time", timeSort);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryNoKeyObject(context, request, LiveClassRoomInfo.class, listener);
        }

        /**
         * 添加某课堂的最后一次观看记录
         *
         * @param context     上下文
         * @param classRoomId 课堂id
         * @param roomId      章节id
         * @param seconds     观看秒数
         * @param listener    回调
         */
        public static void addLastWatch(Context context, int classRoomId, int roomId, long seconds, IRespondListener<Void> listener) {
            // classRoomId is sent as "id" and the chapter id as "room_id"; seconds is a long, and
            // the response body is not mapped because the class is Void.
            RequestParams params = new RequestParams();
            params.add("action", "live_addgetone");
            params.add("id", classRoomId);
            params.add("room_id", roomId);
            params.add("seconds", seconds);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryNoKeyObject(context, request, Void.class, listener);
        }

        /**
         * 获取订阅课堂订单
         *
         * @param context  上下文
         * @param money    金额
         * @param type_id  课堂id
         * @param way      支付方式
         * @param listener 回调
         */
        public static void payBooking(Context context, String money, String type_id, int way,
                                      IRespondListener<PayInfo> listener) {
            // Order type is fixed at 7 here, where QueryCourse.payBooking uses 6; both send
            // type_id as "id" to the fixed order URL and read PayInfo from "data".
            RequestParams params = new RequestParams();
            params.add("type", 7);
            params.add("money", money);
            params.add("way", way);
            params.add("id", type_id);
            BPlanRequest request = new BPlanRequest(context, "http://www.app.example:18080/newbbPay/order/add", params);
            RequestWrapper.queryObject(context, request, "data", PayInfo.class, listener);
        }

        /**
         * 获取购买的课堂列表
         *
         * @param context  上下文
         * @param count    一页的数量
         * @param listener 回调
         */
        public static void queryMyClassRoomMyList(Context context, int page, int count, IRespondListener<List<Leardraw>> listener) {
            // Sends learndraw_buyclassroom and reads the "classRoom" array into Leardraw items,
            // while queryLiveClassRoomMyList reads the same key into LiveClassRoom.
            RequestParams params = new RequestParams();
            params.add("action", "learndraw_buyclassroom");
            params.add("page", page);
            params.add("count", count);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryArray(context, request, "classRoom", Leardraw.class, listener);
        }

        /**
         * Pages through the current user's classrooms with user_getclassroomnew, reading
         * "classRoom" into LiveClassRoom.
         */
        public static void queryLiveClassRoomMyList(Context context, int page, int count, IRespondListener<List<LiveClassRoom>> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "user_getclassroomnew");
            params.add("page", page);
            params.add("count", count);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryArray(context, request, "classRoom", LiveClassRoom.class, listener);
        }

        /**
         * Sends live_cangoon with a classroom id as "cid"; Live.queryCanGoOn sends the same action
         * without it. Both map the whole body onto PiLiLive.
         */
        public static void queryCanGoOn(Context context, int cid, IRespondListener<PiLiLive> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "live_cangoon");
            params.add("cid", cid);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryNoKeyObject(context, request, PiLiLive.class, listener);
        }

        /**
         * Sends live_oneqrcode for one course id and maps the whole body onto ConsultCourse.
         */
        public static void queryConsultQRCode(Context context, int id, IRespondListener<ConsultCourse> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "live_oneqrcode");
            params.add("id", id);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryNoKeyObject(context, request, ConsultCourse.class, listener);
        }
    }

    /**
     * Medal calls: listing, exchange history and lists, exchanging for a class, and adding points.
     */
    public static class MedalRequest {
        /**
         * Sends only user_mymedallist; the session decides whose medals come back, mapped whole
         * onto MedalList.
         */
        public static void queryMedalList(Context context, IRespondListener<MedalList> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "user_mymedallist");
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryNoKeyObject(context, request, MedalList.class, listener);
        }

        /**
         * Reads the object under the key "MedalExchangeHistory", written with capitals, for one
         * medal id.
         */
        public static void queryMedalExchangeHistory(Context context, int medalId, IRespondListener<MedalExchangeHistory>
                listener) {
            RequestParams params = new RequestParams();
            params.add("action", "user_medalexchangehistory");
            params.add("medal_id", medalId);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryObject(context, request, "MedalExchangeHistory", MedalExchangeHistory.class, listener);
        }

        /**
         * Pages through the exchange options for one medal; the whole body becomes a
         * MedalexChange.
         */
        public static void queryMedalexChangeList(Context context, int medalId, int page, int count, IRespondListener<MedalexChange>
                listener) {
            RequestParams params = new RequestParams();
            params.add("action", "user_medalexchangelist");
            params.add("medal_id", medalId);
            params.add("page", page);
            params.add("count", count);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryNoKeyObject(context, request, MedalexChange.class, listener);
        }

        /**
         * Exchanges a medal for a class using three ids; the listener receives the Integer stored
         * under "status", not a model.
         */
        public static void sendMedalexChangeClazz(Context context, int medalId,int
                                                          medal_history_id, int type_id,
                                                  IRespondListener<Integer> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "user_medalexchangeclazz");
            params.add("medal_id", medalId);
            params.add("medal_history_id", medal_history_id);
            params.add("type_id", type_id);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryObject(context, request, "status", Integer.class, listener);
        }

        /**
         * Sends user_addintegral with a type and a show flag as ints and maps the whole body onto
         * AddIntegral.
         */
        public static void sendAddIntegral(Context context, int type, int show, IRespondListener<AddIntegral> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "user_addintegral");
            params.add("type", type);
            params.add("show", show);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryNoKeyObject(context, request, AddIntegral.class, listener);
        }
    }

    /**
     * Creating, updating and listing baby profiles; add and update share one action and differ
     * only in the "aoru" switch and the extra id and current fields.
     */
    public static class BinddingBaby {
        /**
         * Creates a baby profile: "aoru" is "add" and "current" is the fixed string "1", while
         * update takes current from the caller.
         */
        public static void addBabyInfo(Context context, String nickName, String birthday, int sex, String avatar,
                                       int offline, String number,
                                       IRespondListener<Void> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "baby_addorupdate");
            params.add("aoru", "add");
            params.add("nick_name", nickName);
            params.add("birthday", birthday);
            params.add("sex", sex);
            params.add("offline", offline);
            params.add("current", "1");
            // An empty avatar or number is left out rather than sent blank, so the server keeps
            // its own default for that field.
            if (!TextUtil.isEmpty(avatar)) {
                params.add("avatar", avatar);
            }
            if (!TextUtil.isEmpty(number)) {
                params.add("number", number);
            }
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryNoKeyObject(context, request, Void.class, listener);
        }

        /**
         * Updates an existing profile: "aoru" is "upd", and the profile id and the caller's
         * current value are added to the fields that add also sends.
         */
        public static void updataBabyInfo(Context context, String nickName, String birthday, int sex, String avatar,
                                          int offline, String number, int id, int current, IRespondListener<Void>
                                                  listener) {
            RequestParams params = new RequestParams();
            params.add("action", "baby_addorupdate");
            params.add("aoru", "upd");
            params.add("nick_name", nickName);
            params.add("birthday", birthday);
            params.add("sex", sex);
            params.add("offline", offline);
            params.add("id", id);
            params.add("current", current);
            // As in add, avatar and number go out only when non-empty, so an update with empty
            // values leaves those stored fields unsent.
            if (!TextUtil.isEmpty(avatar)) {
                params.add("avatar", avatar);
            }
            if (!TextUtil.isEmpty(number)) {
                params.add("number", number);
            }
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryNoKeyObject(context, request, Void.class, listener);
        }

        /**
         * Sends only baby_queryall and maps the whole body onto BabyInfoList.
         */
        public static void queryBabyInfo(Context context, IRespondListener<BabyInfoList> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "baby_queryall");
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryNoKeyObject(context, request, BabyInfoList.class, listener);
        }
    }

    /**
     * Banner lookup by use type.
     */
    public static class RequestBanner {
        /**
         * The type is sent under "use_Type", with a capital T, and the whole body is mapped onto
         * HomeRecommendNew, the model that QueryGallery.queryRecommendNew also fills.
         */
        public static void queryBanner(Context context, int type, IRespondListener<HomeRecommendNew> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "advertise_query");
            params.add("use_Type", type);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryNoKeyObject(context, request, HomeRecommendNew.class, listener);
        }
    }

    /**
     * Article list for art theory content.
     */
    public static class RequestArtisticTheory {
        /**
         * Pages through information_InformationList and maps the whole body onto
         * ArtisticTheoryList.
         */
        public static void artisticTheory(Context context, int page, int count, IRespondListener<ArtisticTheoryList>
                listener) {
            RequestParams params = new RequestParams();
            params.add("action", "information_InformationList");
            params.add("page", page);
            params.add("count", count);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryNoKeyObject(context, request, ArtisticTheoryList.class, listener);
        }
    }

    /**
     * Sign-in calls: home data, ranking, signing in directly or by scanned student numbers,
     * confirming, history and number checks.
     */
    public static class RequestUserSign {
        /**
         * Sends user_signinhome with no other fields and maps the body onto UserSign, the model
         * that bindingStudent and queryBindingStudent also fill.
         */
        public static void userSignHome(Context context, IRespondListener<UserSign> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "user_signinhome");
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryNoKeyObject(context, request, UserSign.class, listener);
        }

        /**
         * Pages through user_ranking and maps the body onto SignRanking.
         */
        public static void signRankings(Context context, int page, int count, IRespondListener<SignRanking> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "user_ranking");
            params.add("page", page);
            params.add("count", count);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryNoKeyObject(context, request, SignRanking.class, listener);
        }

        /**
         * Signs in the session's user with user_signin; the body becomes a UserSignMessage.
         */
        public static void userSign(Context context, IRespondListener<UserSignMessage> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "user_signin");
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryNoKeyObject(context, request, UserSignMessage.class, listener);
        }

        /**
         * The ids are varargs and so come after the listener. With no ids, or a null array, only
         * the action is sent and "sign_param" is omitted.
         */
        public static void scanCodeSign(Context context, IRespondListener<UserSignMessage> listener, String... studentId) {
            RequestParams params = new RequestParams();
            params.add("action", "user_newsignin");
            if (studentId != null && studentId.length > 0) {
                // ids joined by ';'
                StringBuffer sb = new StringBuffer();
                for (String id : studentId) {
                    sb.append(id);
                    sb.append(";");
                }
                // The loop leaves one trailing ';'; removing the last character turns ids "7","9"
                // from "7;9;" into "7;9". The length check above keeps this from running on an
                // empty buffer.
                sb.deleteCharAt(sb.length() - 1);
                params.add("sign_param", sb.toString());
            }
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryNoKeyObject(context, request, UserSignMessage.class, listener);
        }

        /**
         * Sends user_student only and reuses the UserSign model for the reply.
         */
        public static void bindingStudent(Context context, IRespondListener<UserSign> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "user_student");
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryNoKeyObject(context, request, UserSign.class, listener);
        }

        /**
         * The student numbers arrive as one caller-built string and are sent unchanged under
         * "number".
         */
        public static void queryBindingStudent(Context context, String studentNumbers, IRespondListener<UserSign> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "user_getsignstudent");
            params.add("number", studentNumbers);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryNoKeyObject(context, request, UserSign.class, listener);
        }

        /**
         * Looks up the pending sign-in for one student number and maps the reply onto
         * UserConfirmSign.
         */
        public static void getConfirmSign(Context context, String studentNumber, IRespondListener<UserConfirmSign> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "user_getconfirmsign");
            params.add("number", studentNumber);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryNoKeyObject(context, request, UserConfirmSign.class, listener);
        }

        /**
         * Confirms one sign-in by its numeric id; the reply uses the same UserConfirmSign model as
         * getConfirmSign.
         */
        public static void confirmSign(Context context, int id, IRespondListener<UserConfirmSign> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "user_confirmsignin");
            params.add("id", id);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryNoKeyObject(context, request, UserConfirmSign.class, listener);
        }

        /**
         * Pages through one student's sign-in history, selected by number, into SignHistoryList.
         */
        public static void signHistory(Context context, String number, int page, int count, IRespondListener<SignHistoryList>
                listener) {
            RequestParams params = new RequestParams();
            params.add("action", "user_getsignhistory");
            params.add("number", number);
            params.add("page", page);
            params.add("count", count);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryNoKeyObject(context, request, SignHistoryList.class, listener);
        }

        /**
         * Uses postObject rather than queryObject and hands the listener the Integer found under
         * "result".
         */
        public static void verifyNumber(Context context, String number, IRespondListener<Integer> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "user_verifynum");
            params.add("number", number);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.postObject(context, request, "result", Integer.class, listener);
        }
    }

    /**
     * Growth-record calls: works, students, comments, likes, details and baby home pages.
     */
    public static class ChengZhangJiLu {
        /**
         * Pages through productions_workscollection and maps the body onto DrawingAchievement.
         */
        public static void requestDrawingAchievement(Context context, int page, int count, IRespondListener<DrawingAchievement> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "productions_workscollection");
            params.add("page", page);
            params.add("count", count);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryNoKeyObject(context, request, DrawingAchievement.class, listener);
        }

        /**
         * Teacher-side production list. page and count are always sent; the filters are only
         * considered when me is true.
         */
        public static void requstProductionList(Context context, String number, int teacher_id, int page, int count, boolean
                me, IRespondListener<ProductionList> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "productions_list");
            params.add("page", page);
            params.add("count", count);
            if (me) {
                // number is added only when non-null and non-empty and teacher_id only when
                // positive, so me=true with neither set sends the same request as me=false.
                if (number != null && !TextUtil.isEmpty(number)) {
                    params.add("number", number);
                }
                if (teacher_id > 0) {
                    params.add("teacher_id", teacher_id);
                }
            }

            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryNoKeyObject(context, request, ProductionList.class, listener);
        }

        /**
         * Client-side production list; every switch below is turned into a server value instead of
         * sent raw.
         */
        public static void requstProductionListCustomer(Context context, String userId, int page, int count, boolean isMe, int order,
                                                        int ageId, IRespondListener<ProductionCustomer> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "productions_listclient");
            params.add("page", page);
            params.add("count", count);
            // isMe picks mode "me" or "all"; the string is sent in both cases.
            if (isMe) {
                params.add("mode", "me");
            } else {
                params.add("mode", "all");
            }
            // An ageId of zero or below means no age filter, and age_id is left out.
            if (ageId > 0) {
                params.add("age_id", ageId);
            }
            // order 0 sorts by "time" and any other value, such as 1 or -1, sorts by "like".
            if (order == 0) {
                params.add("order", "time");
            } else {
                params.add("order", "like");
            }
            // A user id narrows the list only when given; an empty one leaves user_id out.
            if (!TextUtil.isEmpty(userId)) {
                params.add("user_id", userId);
            }
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryNoKeyObject(context, request, ProductionCustomer.class, listener);
        }

        /**
         * Sends only age_all; the reply becomes an Ages model, used for age filters such as ageId
         * above.
         */
        public static void requestAgeAll(Context context, IRespondListener<Ages> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "age_all");
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryNoKeyObject(context, request, Ages.class, listener);
        }

        /**
         * Pages through productions_schoolslist into SchoolsList.
         */
        public static void requstSchoolsList(Context context, int page, int count, IRespondListener<SchoolsList> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "productions_schoolslist");
            params.add("page", page);
            params.add("count", count);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryNoKeyObject(context, request, SchoolsList.class, listener);
        }

        /**
         * Both teacher_id and school_id are always sent, with no emptiness check, along with page
         * and count.
         */
        public static void requstStudentList(Context context, int page, int count, int teacher_id, String school_id,
                                             IRespondListener<StudentList> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "productions_studentslist");
            params.add("page", page);
            params.add("count", count);
            params.add("teacher_id", teacher_id);
            params.add("school_id", school_id);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryNoKeyObject(context, request, StudentList.class, listener);
        }

        /**
         * The avatar path or URL goes out under the key "image", and the new student's id comes
         * back as the String under "studentId".
         */
        public static void addStudent(Context context, int teacher_id, String school_id, String avatar, String name,
                                      String nickName, String number, IRespondListener<String> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "productions_studentsadd");
            params.add("teacher_id", teacher_id);
            params.add("school_id", school_id);
            params.add("image", avatar);
            params.add("name", name);
            params.add("nick_name", nickName);
            params.add("number", number);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryObject(context, request, "studentId", String.class, listener);
        }

        /**
         * Same fields as addStudent minus teacher and school, keyed by the student id; the reply
         * is read from the same "studentId" key.
         */
        public static void editStudent(Context context, String id, String avatar, String name, String nickName,
                                       String number, IRespondListener<String> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "productions_studentsedit");
            params.add("id", id);
            params.add("image", avatar);
            params.add("name", name);
            params.add("nick_name", nickName);
            params.add("number", number);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryObject(context, request, "studentId", String.class, listener);
        }


        /**
         * Sends productions_studentsupdate with the id under "students_id"; the listener gets only
         * success or failure.
         */
        public static void deleteStudent(Context context, String id, IRespondListener<Void> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "productions_studentsupdate");
            params.add("students_id", id);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.query(context, request, listener);
        }

        /**
         * Uploads a teacher's production with its text fields and any voice recordings attached as
         * files.
         */
        public static void submitAddProduction(Context context, String student_id, String title, int teacher_id, String imagePath,
                                               double
                                                       ratio, String comment, List<HashMap<String, String>> voiceUrls,
                                               IRespondListener<String> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "productions_addup");
            params.add("student_id", student_id);
            params.add("teacher_id", teacher_id);
            params.add("name", title);
            params.add("picture", imagePath);
            params.add("ratio", ratio);
            params.add("comment", comment);
            try {
                // Each map needs "url" (a local path) and "length". A file that does not exist is
                // skipped, but the index keeps counting, so with three entries and the second
                // missing the parts are voice0 and voice2.
                if (voiceUrls != null && !voiceUrls.isEmpty()) {
                    for (int i = 0; i < voiceUrls.size(); i++) {
                        String path = voiceUrls.get(i).get("url");
                        // A null "url" makes the File constructor throw NullPointerException; the
                        // catch below stops attaching further voices, but the request is still
                        // sent with what was added.
                        File voiceFile = new File(path);
                        if (voiceFile.exists()) {
                            params.add("voice" + i, voiceFile);
                            params.add("voice_length" + i, voiceUrls.get(i).get("length"));
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            BPlanRequest request = new BPlanRequest(context, params);
            // Sends through postObject and reads the String under "status".
            RequestWrapper.postObject(context, request, "status", String.class, listener);
        }

        /**
         * Client-side upload. Unlike the teacher version, the voice "url" values are sent as
         * strings, not as file parts.
         */
        public static void submitAddProductionCustomer(Context context, String title, String imagePath, double
                ratio, String comment, List<HashMap<String, String>> voiceUrls, int ageId, String clazzId, String babyId,
                                                       IRespondListener<String> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "productions_addupclient");
            params.add("title", title);
            params.add("image", imagePath);
            params.add("ratio", ratio);
            // age, comment, class id and baby id are added only when set; title, image and ratio
            // are always sent.
            if (ageId > 0) {
                params.add("age_id", ageId);
            }
            if (!TextUtil.isEmpty(comment)) {
                params.add("comment", comment);
            }
            if (!TextUtil.isEmpty(clazzId)) {
                params.add("clazz_id", clazzId);
            }
            if (!TextUtil.isEmpty(babyId)) {
                params.add("baby_id", babyId);
            }
            try {
                if (voiceUrls != null && !voiceUrls.isEmpty()) {
                    for (int i = 0; i < voiceUrls.size(); i++) {
                        // Entries are indexed 0, 1, 2… with no gaps, since no entry is skipped; a
                        // map without "url" or "length" just adds whatever value get returns for
                        // the missing key.
                        params.add("voice" + i, voiceUrls.get(i).get("url"));
                        params.add("voice_length" + i, voiceUrls.get(i).get("length"));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            BPlanRequest request = new BPlanRequest(context, params);
            // The new production's id is read as the String under "productionClientId".
            RequestWrapper.postObject(context, request, "productionClientId", String.class, listener);
        }

        /**
         * Sets the good mark on a production with the given status and reads the resulting Integer
         * under "isgood".
         */
        public static void isGood(Context context, String id, int status, IRespondListener<Integer> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "productions_good");
            params.add("id", id);
            params.add("status", status);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryObject(context, request, "isgood", Integer.class, listener);
        }

        /**
         * Asks whether a production is marked good, by numeric id, and reads the same "isgood" key
         * as isGood.
         */
        public static void isGoodTeacher(Context context, int id, IRespondListener<Integer> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "productions_isgood");
            params.add("id", id);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryObject(context, request, "isgood", Integer.class, listener);
        }

        /**
         * Toggles a like on a client production via productions_Likeclient; the result Integer
         * comes from "isLike".
         */
        public static void isGoodCustomer(Context context, String id, IRespondListener<Integer> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "productions_Likeclient");
            params.add("production_client_id", id);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryObject(context, request, "isLike", Integer.class, listener);
        }

        /**
         * Reads the like state with productions_islikeclient; same id key and result key as
         * isGoodCustomer.
         */
        public static void isLikeClient(Context context, String id, IRespondListener<Integer> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "productions_islikeclient");
            params.add("production_client_id", id);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryObject(context, request, "isLike", Integer.class, listener);
        }

        /**
         * Binds a student number and hands the listener the Boolean under "flag".
         */
        public static void bindNumber(Context context, String number, IRespondListener<Boolean> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "productions_bind");
            params.add("number", number);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryObject(context, request, "flag", Boolean.class, listener);
        }

        /**
         * Pages through comments on one production; the type value is passed unchanged and the
         * body becomes CZJLCommets.
         */
        public static void queryCommentList(Context context, int id, int type, int page, int count, IRespondListener<CZJLCommets>
                listener) {
            RequestParams params = new RequestParams();
            params.add("action", "productions_Listcomment");
            params.add("id", id);
            params.add("type", type);
            params.add("page", page);
            params.add("count", count);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryNoKeyObject(context, request, CZJLCommets.class, listener);
        }

        /**
         * Pages through replies under one parent comment of a production into CZJLCommentParent.
         */
        public static void queryCommentChildList(Context context, int id, int parentId, int page, int count, IRespondListener<CZJLCommentParent>
                listener) {
            RequestParams params = new RequestParams();
            params.add("action", "productions_Chirldcomment");
            params.add("id", id);
            params.add("parent_id", parentId);
            params.add("page", page);
            params.add("count", count);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryNoKeyObject(context, request, CZJLCommentParent.class, listener);
        }

        /**
         * Pages through the users who liked a production, into CZJLLikes.
         */
        public static void queryProductionsGooduser(Context context, int id, int type, int page, int count, IRespondListener<CZJLLikes> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "productions_Gooduser");
            params.add("id", id);
            params.add("type", type);
            params.add("page", page);
            params.add("count", count);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryNoKeyObject(context, request, CZJLLikes.class, listener);
        }

        /**
         * Adds a comment or, with a parentId, a reply; parent_id, type, productions_id and content
         * are always sent and the body is not mapped.
         */
        public static void productionsAddcomment(Context context, int productionsId, int type, int parentId, String content,
                                                 IRespondListener<Void> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "productions_Addcomment");
            params.add("productions_id", productionsId);
            params.add("type", type);
            params.add("parent_id", parentId);
            params.add("content", content);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryNoKeyObject(context, request, Void.class, listener);
        }

        /**
         * Follow state of one user as the Integer under "attention".
         */
        public static void isAttention(Context context, int user_id, IRespondListener<Integer> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "user_Isfriends");
            params.add("user_id", user_id);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryObject(context, request, "attention", Integer.class, listener);
        }

        /**
         * Sets the like status of a comment; the reply Integer is read from the key "attention",
         * the same key isAttention uses.
         */
        public static void commentGood(Context context, int productions_comment_id, int status, IRespondListener<Integer>
                listener) {
            RequestParams params = new RequestParams();
            params.add("action", "productions_Commentgood");
            params.add("productions_comment_id", productions_comment_id);
            params.add("status", status);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryObject(context, request, "attention", Integer.class, listener);
        }

        /**
         * productions_details is shared by the next two methods too; the three differ only in the
         * key read ("details" or "clazzType") and the model class it is mapped to.
         */
        public static void productionsDetails(Context context, int id, int type, IRespondListener<Production> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "productions_details");
            params.add("id", id);
            params.add("type", type);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryObject(context, request, "details", Production.class, listener);
        }

        /**
         * Same request as productionsDetails, but the "details" object is mapped onto
         * ProductionListCustomer for client productions.
         */
        public static void productionsDetailsCustomer(Context context, int id, int type,
                                                      IRespondListener<ProductionListCustomer> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "productions_details");
            params.add("id", id);
            params.add("type", type);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryObject(context, request, "details", ProductionListCustomer.class, listener);
        }

        /**
         * Same request again, reading the "clazzType" object instead into ClazzTypeBean.
         */
        public static void productionsDetailsClazzType(Context context, int id, int type,
                                                       IRespondListener<ClazzTypeBean> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "productions_details");
            params.add("id", id);
            params.add("type", type);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryObject(context, request, "clazzType", ClazzTypeBean.class, listener);
        }

        /**
         * Loads a baby's home page. baby_id, type, page and count are always sent.
         */
        public static void userBabyHome(Context context, int page, int count, int type, int babyId, String
                number, IRespondListener<UserBabyHome> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "user_babyhome");
            params.add("page", page);
            params.add("count", count);
            params.add("baby_id", babyId);
            params.add("type", type);
            // number is added only when type is 0; for any other type it is left out even if
            // given.
            if (type == 0) {
                params.add("number", number);
            }
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryNoKeyObject(context, request, UserBabyHome.class, listener);
        }

        /**
         * The baby id goes out as "babyid", without the underscore used by "baby_id" elsewhere.
         */
        public static void queryBabyIndexWork(Context context, int page, int count, int babyId, IRespondListener<BabyHomePageIndexWork>
                listener) {
            RequestParams params = new RequestParams();
            params.add("action", "learndraw_indexworks");
            params.add("page", page);
            params.add("count", count);
            params.add("babyid", babyId);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryNoKeyObject(context, request, BabyHomePageIndexWork.class, listener);
        }
    }

    /**
     * Mobile-number binding calls.
     */
    public static class BindPhone {
        /**
         * queryObjects takes parallel arrays: key "flag" is read as String, then "mobile" as
         * String, and the listener gets a Map keyed by those names.
         */
        public static void userHaving(Context context, IRespondListener<Map<String, ?>> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "user_having");
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryObjects(context, request, new String[]{"flag", "mobile"}, new Class[]{String.class, String.class}, listener);
        }

        /**
         * Checks whether a mobile number can be bound; the answer is the String under "flag".
         */
        public static void userCanBind(Context context, String mobile, IRespondListener<String> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "user_canbind");
            params.add("mobile", mobile);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryObject(context, request, "flag", String.class, listener);
        }

        /**
         * Sends mobile, code and password with user_bindmobile and reads the String under "flag".
         */
        public static void bindMobile(Context context, String mobile, String code, String password, IRespondListener<String>
                listener) {
            RequestParams params = new RequestParams();
            params.add("action", "user_bindmobile");
            params.add("mobile", mobile);
            params.add("code", code);
            params.add("password", password);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryObject(context, request, "flag", String.class, listener);
        }
        /**
         * Same fields and result key as bindMobile, sent under user_editmobile to change an
         * already bound number.
         */
        public static void editMobile(Context context,String mobile, String code,String password,IRespondListener<String> listener){
            RequestParams params=new RequestParams();
            params.add("action", "user_editmobile");
            params.add("mobile", mobile);
            params.add("code", code);
            params.add("password", password);
            BPlanRequest request=new BPlanRequest(context, params);
            RequestWrapper.queryObject(context, request, "flag", String.class, listener);
        }
    }

    /**
     * Live streaming calls: status, opening, scheduling, playback, rewards, likes and counts.
     */
    public static class Live {
        /**
         * Reads the String under "auth_status" for the session's user.
         */
        public static void queryLiveStatus(Context context, IRespondListener<String> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "live_status");
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryObject(context, request, "auth_status", String.class, listener);
        }

        /**
         * Sends live_cangoon with no classroom id and maps the whole body onto PiLiLive.
         */
        public static void queryCanGoOn(Context context, IRespondListener<PiLiLive> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "live_cangoon");
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryNoKeyObject(context, request, PiLiLive.class, listener);
        }

        /**
         * Sends the streaming application form fields unchanged; the body is not mapped.
         */
        public static void sendApply(Context context, String name, String mobile, String introduction, String identify_card, String title,
                                     IRespondListener<Void> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "live_wanna");
            params.add("name", name);
            params.add("mobile", mobile);
            params.add("introduction", introduction);
            params.add("identify_card", identify_card);
            params.add("title", title);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryNoKeyObject(context, request, Void.class, listener);
        }

        /**
         * Opens a live room. money stays a String, classRoomId goes out as "cid", and a cover
         * image is optional.
         */
        public static void sendTitle(Context context, String title, String imgPath, String content, String money, int
                classRoomId,
                                     IRespondListener<PiLiLive> listener) {
            RequestParams params = new RequestParams();
            try {
                params.add("action", "live_open");
                params.add("title", title);
                params.add("content", content);
                params.add("money", money);
                params.add("cid", classRoomId);
                // The cover is attached only when a path is given, as a stream under "show" with
                // the file's own name and the type "image/jpg".
                if (!TextUtil.isEmpty(imgPath)) {
                    File imgFile = new File(imgPath);
                    params.add("show", new FileInputStream(imgFile), imgFile.getName(),
                            "image/jpg");
                }
                // The request is built inside the try, so if the cover file cannot be opened
                // nothing is sent and the listener is never called; only the stack trace is
                // printed.
                BPlanRequest request = new BPlanRequest(context, params);
                RequestWrapper.postObjectNoKey(context, request, PiLiLive.class, listener);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }

        /**
         * Schedules a future room. The fields match sendTitle plus "pretime", and the reply is the
         * String under "status" rather than a PiLiLive.
         */
        public static void roompreAdd(Context context, String title, String imgPath, String content, String
                money,String pretime,int classRoomId, IRespondListener<String> listener) {
            RequestParams params = new RequestParams();
            try {
                params.add("action", "roompre_add");
                params.add("title", title);
                params.add("content", content);
                params.add("money", money);
                params.add("pretime",pretime);
                params.add("cid",classRoomId);
                if (!TextUtil.isEmpty(imgPath)) {
                    File imgFile = new File(imgPath);
                    params.add("show", new FileInputStream(imgFile), imgFile.getName(),
                            "image/jpg");
                }
                // As in sendTitle, building the request inside the try means a missing cover
                // aborts the whole call without notifying the listener.
                BPlanRequest request = new BPlanRequest(context, params);
                RequestWrapper.postObject(context, request, "status", String.class, listener);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }

        /**
         * Sends live_token only and maps the whole body onto PiLiLive, the model the room-opening
         * calls also fill.
         */
        public static void liveToken(Context context, IRespondListener<PiLiLive> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "live_token");
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryNoKeyObject(context, request, PiLiLive.class, listener);
        }

        /**
         * Sends live_close for a room key and maps the reply onto LiveClose; liveClose sends the
         * same request but maps onto LiveCloseInfo.
         */
        public static void liveDestroy(Context context, String key, IRespondListener<LiveClose> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "live_close");
            params.add("key", key);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryNoKeyObject(context, request, LiveClose.class, listener);
        }

        /**
         * Checks a room's state and hands over the String under "nowStatus".
         */
        public static void liveCheck(Context context, String key, IRespondListener<String> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "live_check");
            params.add("key", key);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryObject(context, request, "nowStatus", String.class, listener);
        }

        /**
         * The model is written fully qualified because, inside Request, the simple name Live
         * resolves to the nested Request.Live class.
         */
        public static void liveGetAll(Context context, String marker, int page, int count, IRespondListener<com.drabelix.android
                .model.Live> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "live_getallnew");
            params.add("marker", marker);
            params.add("page", page);
            params.add("count", count);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryNoKeyObject(context, request, com.drabelix.android.model.Live.class, listener);
        }
        /**
         * Pages through the session user's rooms with user_getroomnew, using the same Live model
         * as liveGetAll.
         */
        public static void getMyLive(Context context,int page, int count, IRespondListener<com.drabelix.android
                .model.Live> listener){
            RequestParams params=new RequestParams();
            params.add("action","user_getroomnew");
            params.add("page",page);
            params.add("count", count);
            BPlanRequest request=new BPlanRequest(context,params);
            RequestWrapper.queryNoKeyObject(context,request,com.drabelix.android.model.Live.class,listener);

        }
        /**
         * Sends exactly the same action and fields as liveGetAll.
         */
        public static void myLliveGetAll(Context context, String marker, int page, int count, IRespondListener<com.drabelix.android
                .model.Live> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "live_getallnew");
            params.add("marker", marker);
            params.add("page", page);
            params.add("count", count);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryNoKeyObject(context, request, com.drabelix.android.model.Live.class, listener);
        }

        /**
         * Despite its name, this sends live_getone for a room key and maps the whole body onto
         * LivePlayInfo.
         */
        public static void queryRtmp(Context context, String key, IRespondListener<LivePlayInfo> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "live_getone");
            params.add("key", key);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryNoKeyObject(context, request, LivePlayInfo.class, listener);
        }

        /**
         * Sends live_try for a room key and reads the String under "flag".
         */
        public static void liveTry(Context context, String key, IRespondListener<String> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "live_try");
            params.add("key", key);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryObject(context, request, "flag", String.class, listener);
        }

        /**
         * Playback info for a finished room, mapped onto LiveBackPlayInfo.
         */
        public static void liveBack(Context context, String key, IRespondListener<LiveBackPlayInfo> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "live_back");
            params.add("key", key);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryNoKeyObject(context, request, LiveBackPlayInfo.class, listener);
        }

        /**
         * Sends live_good for a room key and maps the reply onto the same LiveBackPlayInfo model
         * as liveBack.
         */
        public static void liveGood(Context context, String key, IRespondListener<LiveBackPlayInfo> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "live_good");
            params.add("key", key);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryNoKeyObject(context, request, LiveBackPlayInfo.class, listener);
        }

        /**
         * Reward order for a live room: type is fixed at 4, and the room key is sent as "key"
         * instead of an "id".
         */
        public static void arewardPay(Context context, String money, String roomKey, String way,
                                      IRespondListener<PayInfo> listener) {
            RequestParams params = new RequestParams();
            params.add("type", 4);
            params.add("money", money);
            params.add("way", way);
            params.add("key", roomKey);
            BPlanRequest request = new BPlanRequest(context, "http://www.app.example:18080/newbbPay/order/add", params);
            RequestWrapper.queryObject(context, request, "data", PayInfo.class, listener);
        }

        /**
         * Pages through the rewards of one room into LiveBonus.
         */
        public static void liveBonus(Context context, String key, int page, int count,
                                     IRespondListener<LiveBonus> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "live_bonus");
            params.add("key", key);
            params.add("page", page);
            params.add("count", count);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryNoKeyObject(context, request, LiveBonus.class, listener);
        }

        /**
         * Same live_close request as liveDestroy, mapped onto LiveCloseInfo.
         */
        public static void liveClose(Context context, String key, IRespondListener<LiveCloseInfo> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "live_close");
            params.add("key", key);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryNoKeyObject(context, request, LiveCloseInfo.class, listener);
        }

        /**
         * Sends live_attention for a room key and hands over the String under "status".
         */
        public static void liveAttention(Context context, String key, IRespondListener<String> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "live_attention");
            params.add("key", key);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryObject(context, request, "status", String.class, listener);
        }

        /**
         * Sends live_share for a room key and reads the same "status" key.
         */
        public static void liveShare(Context context, String key, IRespondListener<String> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "live_share");
            params.add("key", key);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryObject(context, request, "status", String.class, listener);
        }

        /**
         * Sends only roompre_all and maps the scheduled rooms onto LiveRoomPres.
         */
        public static void roompreAll(Context context, IRespondListener<LiveRoomPres> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "roompre_all");
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryNoKeyObject(context, request, LiveRoomPres.class, listener);
        }

        /**
         * Pages through roompre_detail into LiveFoompreDetail.
         */
        public static void liveFoompreDetail(Context context, int page, int count, IRespondListener<LiveFoompreDetail>
                listener) {
            RequestParams params = new RequestParams();
            params.add("action", "roompre_detail");
            params.add("page", page);
            params.add("count", count);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryNoKeyObject(context, request, LiveFoompreDetail.class, listener);
        }

        /**
         * The session user's scheduled rooms, filtered by a type int, mapped onto LiveRoompreMy.
         */
        public static void roompreMy(Context context, int type, IRespondListener<LiveRoompreMy> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "roompre_my");
            params.add("type", type);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryNoKeyObject(context, request, LiveRoompreMy.class, listener);
        }

        /**
         * Opens a scheduled room; the id goes out as "preid" and the reply is a PiLiLive, like
         * sendTitle's.
         */
        public static void roompreOpen(Context context, String preId, IRespondListener<PiLiLive> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "roompre_open");
            params.add("preid", preId);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryNoKeyObject(context, request, PiLiLive.class, listener);
        }

        /**
         * Fetches one scheduled room by String id into LiveRoompreGetOne.
         */
        public static void roompreGetOne(Context context, String id, IRespondListener<LiveRoompreGetOne> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "roompre_getone");
            params.add("id", id);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryNoKeyObject(context, request, LiveRoompreGetOne.class, listener);
        }

        /**
         * Payment for rooms or scheduled rooms where the caller picks the order type; the room key
         * and the id are each optional.
         */
        public static void roomprePay(Context context, int type, String money, String roomKey, String id, String
                way, IRespondListener<PayInfo> listener) {
            RequestParams params = new RequestParams();
            params.add("type", type);
            params.add("money", money);
            params.add("way", way);
            // An empty room key or id is left out, so the caller can pay by key alone, by id
            // alone, or send both.
            if (!TextUtil.isEmpty(roomKey)) {
                params.add("key", roomKey);
            }
            if (!TextUtil.isEmpty(id)) {
                params.add("id", id);
            }
            BPlanRequest request = new BPlanRequest(context, "http://www.app.example:18080/newbbPay/order/add", params);
            RequestWrapper.queryObject(context, request, "data", PayInfo.class, listener);
        }

        /**
         * Sends roompre_attention for one scheduled room id and reads the String under "status".
         */
        public static void roompreAttention(Context context, String id, IRespondListener<String> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "roompre_attention");
            params.add("id", id);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryObject(context, request, "status", String.class, listener);
        }

        /**
         * Reads "status" and "buy" as Strings into one Map for a room key.
         */
        public static void roompreHaving(Context context, String key, IRespondListener<Map<String, ?>> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "roompre_having");
            params.add("key", key);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryObjects(context, request, new String[]{"status", "buy"}, new Class[]{String.class, String
                    .class}, listener);
        }

        /**
         * The viewer count arrives as the String under "count", not a number.
         */
        public static void requestWatchCount(Context context, String key, IRespondListener<String> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "live_getcount");
            params.add("key", key);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryObject(context, request, "count", String.class, listener);
        }

        /**
         * The "Language" array holds plain strings, so String.class is the element type and the
         * listener gets a List of strings.
         */
        public static void requestLiveShortcutText(Context context, IRespondListener<List<String>> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "live_languagenew");
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryArray(context, request, "Language", String.class, listener);
        }
    }

    /**
     * Reward (tip) calls for galleries: creating the order, reading amounts and listing profit.
     */
    public static class Areward {
        /**
         * Gallery reward order: type is fixed at 2, and the receiver and gallery go as
         * "receivedId" and "galleryId" instead of a single "id".
         */
        public static void arewardPay(Context context, String galleryId, String receiveId, String money,
                                      String way, IRespondListener<PayInfo> listener) {
            RequestParams params = new RequestParams();
            params.add("receivedId", receiveId);
            params.add("type", 2);
            params.add("money", money);
            params.add("way", way);
            params.add("galleryId", galleryId);
            BPlanRequest request = new BPlanRequest(context, "http://www.app.example:18080/newbbPay/order/add", params);
            RequestWrapper.queryObject(context, request, "data", PayInfo.class, listener);
        }

        /**
         * Sends redbag_list and maps the whole body onto PayInfo, the model the order calls read
         * from "data".
         */
        public static void arewardMoney(Context context, IRespondListener<PayInfo> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "redbag_list");
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryNoKeyObject(context, request, PayInfo.class, listener);
        }

        /**
         * Lists reward income through a fixed order-listing URL with only page and count;
         * postObjectNoKey maps the whole body onto ARewardProfit.
         */
        public static void queryArewardProfit(Context context, int page, int count, IRespondListener<ARewardProfit> listener) {
            RequestParams params = new RequestParams();
            params.add("page", page);
            params.add("count", count);
            BPlanRequest request = new BPlanRequest(context,
                    "http://www.app.example:18080/newbbPay/order/findOrdersByUserId", params);
            RequestWrapper.postObjectNoKey(context, request, ARewardProfit.class, listener);
        }
    }

    /**
     * Single-picture gallery upload with an optional voice note.
     */
    public static class sendSingleGallery {
        /**
         * Uploads title, optional voice and a required cover; everything happens inside the try,
         * so any failure aborts the upload.
         */
        public static void add(Context context, SingleGallery
                gallery, IRespondListener<GalleryUpload> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "gallery_insert");
            params.add("title", gallery.getTitle());
            try {
                // voice_length is added before the voice stream is opened; if opening fails the
                // request is never built, so the stray length is never sent.
                if (gallery.getVoice() != null) {
                    params.add("voice_length", gallery.getVoice().length);
                    File file = new File(gallery.getVoice().path);
                    params.add("voice", new FileInputStream(file), file.getName(),
                            "audio/mp3");
                }
                // The cover is required: a null or unreadable cover path throws, lands in the
                // catch, and shows a toast instead of calling the listener.
                File imgFile = new File(gallery.getCover());
                params.add("cover", new FileInputStream(imgFile),
                        imgFile.getName(), "image/jpeg");
                BPlanRequest request = new BPlanRequest(context, params);
                RequestWrapper.postObjectNoKey(context, request, GalleryUpload.class, listener);
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.showShort(context, "上传失败，请稍后重试");
            }
        }
    }

    /**
     * Hot-search lookup.
     */
    public static class SearchRequest {
        /**
         * The model is written fully qualified because, inside Request, the simple name Search
         * resolves to the nested Request.Search class.
         */
        public static void searchHot(Context context, IRespondListener<com.drabelix.android.model.Search> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "hot_search");
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryNoKeyObject(context, request, com.drabelix.android.model.Search.class, listener);
        }
    }

    /**
     * Art show records, their likes and their comments.
     */
    public static class QueryArt {
        /**
         * Pages through record_list and maps the body onto ArtShow.
         */
        public static void queryArt(Context context, int page, int count, IRespondListener<ArtShow> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "record_list");
            params.add("page", page);
            params.add("count", count);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryNoKeyObject(context, request, ArtShow.class, listener);
        }

        /**
         * Likes one record and reads the String under "status".
         */
        public static void recordGood(Context context, String id, IRespondListener<String> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "record_good");
            params.add("id", id);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryObject(context, request, "status", String.class, listener);
        }

        /**
         * Comments for a record come back in the same ArtShow model as the record list.
         */
        public static void queryComment(Context context, int page, int count, String id, IRespondListener<ArtShow> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "record_comment");
            params.add("page", page);
            params.add("count", count);
            params.add("id", id);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryNoKeyObject(context, request, ArtShow.class, listener);
        }

        /**
         * Adds a comment to one record; the body is not mapped.
         */
        public static void sendComment(Context context, String content, String id, IRespondListener<Void> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "record_addcomment");
            params.add("content", content);
            params.add("id", id);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.query(context, request, listener);
        }
    }

    /**
     * A user's public page.
     */
    public static class QueryPerson {
        /**
         * Sends user_one with a String id plus page and count, and maps the whole body onto
         * PersonGallery.
         */
        public static void personDetail(Context context, String id, int page, int count,
                IRespondListener<PersonGallery> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "user_one");
            params.add("id", id);
            params.add("page", page);
            params.add("count", count);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryNoKeyObject(context, request, PersonGallery.class, listener);
        }
    }

    /**
     * Production review calls: lists, detail, comments with voice, picture upload and creation.
     */
    public static class QueryReviews {
        /**
         * Pages through production_list into Reviews.
         */
        public static void queryProductionList(Context context, int page, int count, IRespondListener<Reviews> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "production_list");
            params.add("page", page);
            params.add("count", count);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryNoKeyObject(context, request, Reviews.class, listener);
        }

        /**
         * Unlike most detail calls, page and count are taken as Strings and passed on unchanged.
         */
        public static void queryProductionDetail(Context context, String id, String page, String count,
                IRespondListener<ReviewDetail> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "production_one");
            params.add("id", id);
            params.add("page", page);
            params.add("count", count);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryNoKeyObject(context, request, ReviewDetail.class, listener);
        }

        /**
         * Adds a review comment. to_user_id and production_id are always sent; content, voice and
         * parent are optional.
         */
        public static void productionCommentAdd(Context context, String content, String toUserId, String voicePath,
                                                String voiceLength, String productionId,
                                                String parentId, IRespondListener<String> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "production_comment");
            params.add("to_user_id", toUserId);
            params.add("production_id", productionId);
            if (!TextUtils.isEmpty(content)) {
                params.add("content", content);
            }
            try {
                // A voice note is attached only when both path and length are non-empty, so a
                // recording without a length is dropped.
                if (!TextUtils.isEmpty(voicePath) && !TextUtils.isEmpty(voiceLength)) {
                    File file = new File(voicePath);
                    params.add("voice", new FileInputStream(file), file.getName(),
                            "audio/mp3");
                    // voice_length is added only after the stream opens, so a missing file leaves
                    // out both the stream and the length while the text comment is still sent.
                    params.add("voice_length", voiceLength);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // parent_id is added only for a reply.
            if (!TextUtil.isEmpty(parentId)) {
                params.add("parent_id", parentId);
            }
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.postObject(context, request, "status", String.class, listener);
        }

        /**
         * Pages through the comments of one production into ReviewDetail, the model production_one
         * also fills.
         */
        public static void queryProductionCommentDetail(Context context, int page, int count,String id,
                                                        IRespondListener<ReviewDetail> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "production_query");
            params.add("page", page);
            params.add("count", count);
            params.add("id", id);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryNoKeyObject(context, request, ReviewDetail.class, listener);
        }

        /**
         * Uploads one production picture under "image" with the type "image/jpeg".
         */
        public static void addPicture(Context context,
                                      String imagePath, IRespondListener<GalleryUpload> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "production_addpicture");
            try {
                File imgFile = new File(imagePath);
                params.add("image", new FileInputStream(imgFile),
                        imgFile.getName(), "image/jpeg");
                BPlanRequest request = new BPlanRequest(context, params);
                RequestWrapper.postObjectNoKey(context, request, GalleryUpload.class, listener);
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.showShort(context, "上传失败，请稍后重试");
            }
        }

        /**
         * Creates a production from one picture id and a title by embedding both in a hand-built
         * JSON string.
         */
        public static void productionAdd(Context context, String pictureId, String title, IRespondListener<Void> listener) {
            try {
                // escape quotes so the title cannot break out of the single-quoted JSON value
                String safeTitle = URLDecoder.decode(title, "UTF-8").replace("\\", "\\\\").replace("'", "\\'");
                // For picture "12" and title "it's", safeTitle is it\'s and json becomes
                // {'pictures':['12'],'title':'it\'s'}, using single quotes throughout.
                String json = "{'pictures':['" + pictureId + "'],'title':'" + safeTitle +
                        "'}";
                RequestParams params = new RequestParams();
                params.add("action", "production_add");
                params.add("production_json", json);
                BPlanRequest request = new BPlanRequest(context, params);
                RequestWrapper.query(context, request, listener);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Role list and role purchase.
     */
    public static class QueryRole {
        /**
         * Sends only role_list and maps the body onto RoleList.
         */
        public static void queryRoleList(Context context, IRespondListener<RoleList> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "role_list");
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryNoKeyObject(context, request, RoleList.class, listener);
        }

        /**
         * Role order: the payment type goes as "way", with role_id and role_type; no "type" field
         * is sent, unlike the other order calls.
         */
        public static void pay(Context context, String roleId, String roleType, String payType, double money,
                               IRespondListener<PayInfo> listener) {
            RequestParams params = new RequestParams();
            params.add("way", payType);
            params.add("role_id", roleId);
            params.add("role_type", roleType);
            params.add("money", money);
            BPlanRequest request = new BPlanRequest(context, "http://www.app.example:18080/newbbPay/order/add", params);
            RequestWrapper.queryObject(context, request, "data", PayInfo
                    .class, listener);
        }
    }

    /**
     * Course and video calls: class types, videos, private classes, subscriptions, watch records
     * and course payment.
     */
    public static class QueryCourse {
        /**
         * Sends learndraw_Indexclazztype only and maps the body onto ClazzTypeList.
         */
        public static void queryMyCourse(Context context, IRespondListener<ClazzTypeList> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "learndraw_Indexclazztype");
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryNoKeyObject(context, request, ClazzTypeList.class, listener);
        }

        /*
         * 获取视频列表 以及筛选
         * @param page 页码
         * @param count 每页条数
         * @param age 年龄
         * @param type 类型
         * @param searchType 排序
         */
        public static void queryVideoList(Context context, int page, int count, int age, int type, int searchType,
                                          IRespondListener<VideoList> listener) {
            // searchType goes out under "search_type"; age and type are sent as given, with no
            // skipping of zero values.
            RequestParams params = new RequestParams();
            params.add("action", "video_list");
            params.add("page", page);
            params.add("count", count);
            params.add("age", age);
            params.add("type", type);
            params.add("search_type", searchType);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryNoKeyObject(context, request, VideoList.class, listener);
        }

        /*
         * 获取视频详情
         * @param page 页码
         * @param count 每页条数
         * @param id  视频id
         */
        public static void queryVideoOne(Context context, int page, int count, String id, IRespondListener<VideoOne> listener) {
            // Fetches one video by String id, with page and count, into VideoOne, the model
            // video_query also fills.
            RequestParams params = new RequestParams();
            params.add("action", "video_one");
            params.add("page", page);
            params.add("count", count);
            params.add("id", id);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryNoKeyObject(context, request, VideoOne.class, listener);
        }


        /*
         * 查询私有班级列表
         * @param page 页码
         * @param count 每页条数
         */
        public static void classTypeList(Context context, int page, int count, IRespondListener<VideoPrivateClassTypeList> listener) {
            // Pages through clazz_typelist into VideoPrivateClassTypeList.
            RequestParams params = new RequestParams();
            params.add("action", "clazz_typelist");
            params.add("page", page);
            params.add("count", count);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryNoKeyObject(context, request, VideoPrivateClassTypeList.class, listener);
        }

        /*
         * 查询班级课程列表
         * @param page 页码
         * @param count 每页条数
         * @param type_id 班级id
         */
        public static void classList(Context context, int type_id, int page, int count, IRespondListener<VideoPrivateClassList> listener) {
            // Pages through the classes under one type_id into VideoPrivateClassList.
            RequestParams params = new RequestParams();
            params.add("action", "clazz_list");
            params.add("type_id", type_id);
            params.add("page", page);
            params.add("count", count);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryNoKeyObject(context, request, VideoPrivateClassList.class, listener);
        }

        /**
         * 获取精品课程列表
         *
         * @param context  上下文
         * @param count    一页的数量
         * @param listener 回调
         */
        public static void subscriptionBoutique(Context context, int porf, int page, int count,
                                                IRespondListener<Subscription> listener) {
            // The porf value is passed through unchanged alongside page and count; the body
            // becomes a Subscription.
            RequestParams params = new RequestParams();
            params.add("action", "clazz_bookinglist");
            params.add("porf", porf);
            params.add("page", page);
            params.add("count", count);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryNoKeyObject(context, request, Subscription.class, listener);
        }

        /**
         * 获取订阅的视频课程列表
         *
         * @param context  上下文
         * @param count    一页的数量
         * @param listener 回调
         */
        public static void videoBooking(Context context, int page, int count, IRespondListener<Subscription> listener) {
            // Pages through clazz_mybookinglist into the same Subscription model as
            // subscriptionBoutique.
            RequestParams params = new RequestParams();
            params.add("action", "clazz_mybookinglist");
            params.add("page", page);
            params.add("count", count);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryNoKeyObject(context, request, Subscription.class, listener);
        }

        /**
         * Pages through clazz_onetype for one type id and maps the body onto BookingVideoList.
         */
        public static void watchVideo(Context context, int page, int count, String id,
                                      IRespondListener<BookingVideoList> listener) {
            // 订阅课程： 或者班级课程详情
            RequestParams params = new RequestParams();
            params.add("action", "clazz_onetype");
            params.add("page", page);
            params.add("count", count);
            params.add("type_id", id);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryNoKeyObject(context, request, BookingVideoList.class, listener);
        }

        /**
         * Pages through the comments of one class, selected by "clazz_id", into
         * CommentVideoCourse.
         */
        public static void queryCourseComment(Context context, int page, int count, String clazz_id,
                                              IRespondListener<CommentVideoCourse> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "clazz_queryclient");
            params.add("page", page);
            params.add("count", count);
            params.add("clazz_id", clazz_id);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryNoKeyObject(context, request, CommentVideoCourse.class, listener);
        }

        /*
         * 私有班级课程分享
         * @param id 课程id
         */
        public static void clazzAddpage(Context context, String id, IRespondListener<Void> listener) {
            // Sends clazz_addpage with a class id; addPage below sends the same request.
            RequestParams params = new RequestParams();
            params.add("action", "clazz_addpage");
            params.add("id", id);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryNoKeyObject(context, request, Void.class, listener);
        }

        /*
         * 用户上次看到的位置
         * @param type_id 导航id
         * @param clazz_id 课程id
         */
        public static void userLastWatch(Context context, String type_id, String clazz_id, long
                seconds, IRespondListener<BookingVideoList> listener) {
            // Saves the watch position in seconds for a class within a type and maps the reply
            // onto BookingVideoList.
            RequestParams params = new RequestParams();
            params.add("action", "clazz_editrecord");
            params.add("type_id", type_id);
            params.add("clazz_id", clazz_id);
            params.add("seconds", seconds);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryNoKeyObject(context, request, BookingVideoList.class, listener);
        }

        /**
         * Same action and field as clazzAddpage.
         */
        public static void addPage(Context context, String id, IRespondListener<Void> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "clazz_addpage");
            params.add("id", id);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryNoKeyObject(context, request, Void.class, listener);
        }

        /**
         * Reads "isbooking" and "isbuy" as Strings into one Map for a course id.
         */
        public static void subscriptionBoutiqueDetailStatus(Context context, String id,
                                                            IRespondListener<Map<String, ?>> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "clazz_havingbuy");
            params.add("id", id);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryObjects(context, request, new String[]{"isbooking", "isbuy"}, new
                    Class[]{String.class, String.class}, listener);
        }

        /**
         * 获取精品课程课程
         *
         * @param context  上下文
         * @param id       精品课程 的id
         * @param listener 回调
         */
        public static void subscriptionBoutiqueDetail(Context context, String id, IRespondListener<SubscriptionBoutique>
                listener) {
            // The course comes from the "clazzType" key, the same key productionsDetailsClazzType
            // reads, mapped here onto SubscriptionBoutique.
            RequestParams params = new RequestParams();
            params.add("action", "clazz_bookingdetail");
            params.add("id", id);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryObject(context, request, "clazzType", SubscriptionBoutique.class, listener);
        }

        /**
         * Sends clazz_sharefree with the course id as "type_id"; the body is not mapped.
         */
        public static void clazzShareFree(Context context, String id, IRespondListener<Void> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "clazz_sharefree");
            params.add("type_id", id);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryNoKeyObject(context, request, Void.class, listener);
        }

        /**
         * 订单支付
         *
         * @param context  上下文
         * @param money    金额
         * @param type_id  课程id
         * @param way      支付方式
         * @param listener 回调
         */
        public static void payBooking(Context context, String money, String type_id, int way,
                                      IRespondListener<PayInfo> listener) {
            // Order type is fixed at 6, where LiveCourseRequest.payBooking uses 7; otherwise the
            // two requests are built the same way.
            RequestParams params = new RequestParams();
            params.add("type", 6);
            params.add("money", money);
            params.add("way", way);
            params.add("id", type_id);
            BPlanRequest request = new BPlanRequest(context, "http://www.app.example:18080/newbbPay/order/add", params);
            RequestWrapper.queryObject(context, request, "data", PayInfo.class, listener);
        }

        /**
         * 订阅/取消订阅精品课程
         *
         * @param context  上下文
         * @param id       精品课程 id
         * @param status   订阅状态
         * @param listener 回调
         */
        public static void subscriptionBoutiqueDetailBooking(Context context, String id, int status,
                                                             IRespondListener<Integer> listener) {
            // status is sent as an int and the listener gets the Integer under "result".
            RequestParams params = new RequestParams();
            params.add("action", "clazz_booking");
            params.add("id", id);
            params.add("status", status);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryObject(context, request, "result", Integer.class, listener);
        }

        /**
         * Sends clazz_booking, the action subscriptionBoutiqueDetailBooking also sends, but with
         * type_id, class_id and seconds instead of id and status.
         */
        public static void EditRecord(Context context, String type_id, int class_id, long seconds, IRespondListener<Void>
                listener) {
            RequestParams params = new RequestParams();
            params.add("action", "clazz_booking");
            params.add("type_id", type_id);
            params.add("class_id", class_id);
            params.add("seconds", seconds);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryNoKeyObject(context, request, Void.class, listener);
        }

    }

    /**
     * Province list lookup.
     */
    public static class QueryPrivince {
        /**
         * Sends region_privince only and maps the body onto PrivinceList.
         */
        public static void queryPrivince(Context context, IRespondListener<PrivinceList> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "region_privince");
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryNoKeyObject(context, request, PrivinceList.class, listener);
        }
    }

    /**
     * Profile-completion check and basic profile update.
     */
    public static class QueryUserInfo {
        /**
         * Asks whether the profile is complete; the answer is the String under "flag".
         */
        public static void queryUserInfoIsComplete(Context context, IRespondListener<String> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "user_finish");
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryObject(context, request, "flag", String.class, listener);
        }

        /**
         * The province goes out as "privince_id", and the reply is the String under "status".
         */
        public static void sendUesrInfo(Context context, String nickName, String gender, String privince, IRespondListener<String>
                listener) {
            RequestParams params = new RequestParams();
            params.add("action", "user_update");
            params.add("nick_name", nickName);
            params.add("gender", gender);
            params.add("privince_id", privince);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryObject(context, request, "status", String.class, listener);
        }

    }

    /**
     * Ranking lookup where the caller chooses the ranking.
     */
    public static class QueryRank {
        public static void queryRank(Context context, String requestName,String page,String count, IRespondListener<Ranking> listener) {
            RequestParams params = new RequestParams();
            // The action comes from the caller, so one method serves every ranking whose reply
            // fits the Ranking model; page and count are Strings.
            params.add("action", requestName);
            params.add("page",page);
            params.add("count",count);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryNoKeyObject(context, request, Ranking.class, listener);
        }
    }

    /**
     * Gallery home, filtering, drafts, tags and voice listings.
     */
    public static class QueryGallery {
        /**
         * Sends gallery_index only and maps the body onto HomeRecommend.
         */
        public static void queryRecommend(Context context, IRespondListener<HomeRecommend> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "gallery_index");
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryNoKeyObject(context, request, HomeRecommend.class, listener);
        }

        /**
         * Sends gallery_indexnew only and maps the body onto HomeRecommendNew.
         */
        public static void queryRecommendNew(Context context, IRespondListener<HomeRecommendNew> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "gallery_indexnew");
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryNoKeyObject(context, request, HomeRecommendNew.class, listener);
        }

        /**
         * Sends gallery_Indexshow only and maps the body onto HomePageMode.
         */
        public static void queryGalleryIndexNewOne(Context context, IRespondListener<HomePageMode> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "gallery_Indexshow");
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryNoKeyObject(context, request, HomePageMode.class, listener);
        }

        /**
         * type is always sent; each of the three search filters is added only when non-empty.
         */
        public static void queryGallery(Context context, int page, int count, int type, String searchType, String
                searchAge, String searchAwarding, IRespondListener<GalleryType> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "gallery_condition");
            params.add("page", page);
            params.add("count", count);
            params.add("type", type);
            if (!TextUtil.isEmpty(searchType)) {
                params.add("searchType", searchType);
            }
            if (!TextUtil.isEmpty(searchAge)) {
                params.add("searchAge", searchAge);
            }
            if (!TextUtil.isEmpty(searchAwarding)) {
                params.add("searchAwarding", searchAwarding);
            }
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryNoKeyObject(context, request, GalleryType.class, listener);
        }

        /**
         * Looks up draft pictures by joining their ids into one comma-separated "ids" value.
         */
        public static void queryCaoGaoXiang(Context context, List<GalleryUpload> pictures, IRespondListener<GallerysCaoGao> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "picture_id");
            String ids = "";
            // The comma goes after every id but the last, so ids 3, 5 and 9 give "3,5,9". An empty
            // list sends "" and a single id sends it with no comma.
            for (int i = 0; i < pictures.size(); i++) {
                if (i < pictures.size() - 1) {
                    ids = ids + pictures.get(i).getId() + ",";
                } else {
                    ids = ids + pictures.get(i).getId();
                }
            }
            params.add("ids", ids);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryNoKeyObject(context, request, GallerysCaoGao.class, listener);
        }

        /**
         * Tag list for one gallery type, mapped onto GalleryList.
         */
        public static void queryGalleryTAG(Context context, int type, IRespondListener<GalleryList> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "tag_list");
            params.add("type", type);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryNoKeyObject(context, request, GalleryList.class, listener);
        }

        /**
         * type is sent as "order_type", and tagId and searchAge go as "tag_id" and "search_age",
         * all unconditionally.
         */
        public static void queryGalleryNew(Context context, int page, int count, int type, int tagId, int searchAge,
                                           IRespondListener<GalleryList> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "gallery_listnew");
            params.add("page", page);
            params.add("count", count);
            params.add("order_type", type);
            params.add("tag_id", tagId);
            params.add("search_age", searchAge);

            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryNoKeyObject(context, request, GalleryList.class, listener);
        }

        /**
         * Same fields as queryGalleryNew, sent under gallery_voice for voice galleries.
         */
        public static void queryVoiceNew(Context context, int page, int count, int type, int tagId, int searchAge,
                                         IRespondListener<GalleryList> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "gallery_voice");
            params.add("page", page);
            params.add("count", count);
            params.add("order_type", type);
            params.add("tag_id", tagId);
            params.add("search_age", searchAge);

            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryNoKeyObject(context, request, GalleryList.class, listener);
        }
    }

    /**
     * Activity list.
     */
    public static class ActivityQuery {
        /**
         * Sends activity_Query to the fixed service URL and reads the "activities" array into
         * Activity items.
         */
        public static void query(Context context, IRespondListener<List<Activity>>
                listener) {
            RequestParams params = new RequestParams();
            params.add("action", "activity_Query");
            BPlanRequest request = new BPlanRequest(context, "http://203.0.113.10:8080/newbb/service", params);
            RequestWrapper.queryArray(context, request, "activities",
                    Activity.class, listener);
        }

    }

    /**
     * Notification calls: audits, system notices, comments, mentions, push messages and unread
     * counts.
     */
    public static class NotificationQuery {
        /**
         * Audit notices for the current user.
         */
        public static void queryNotice(Context context, IRespondListener<List<AuditNotice>>
                listener) {
            RequestParams params = new RequestParams();
            // The user id is read from UserManager when this runs, so the request follows
            // whichever user is signed in at that moment.
            params.add("action", "msgsend_query").add("userid", UserManager.getUid());
            UserManager.getUid();
            BPlanRequest request = new BPlanRequest(context, "http://203.0.113.10:8080/newbb/service", params);
            RequestWrapper.queryArray(context, request, "msgSend", AuditNotice.class, listener);
        }

        /**
         * System notices from the fixed service URL, read from the "notifications" array.
         */
        public static void query(Context context, IRespondListener<List<Notification>>
                listener) {
            RequestParams params = new RequestParams();
            params.add("action", "notification_Query");
            BPlanRequest request = new BPlanRequest(context, "http://203.0.113.10:8080/newbb/service", params);
            RequestWrapper.queryArray(context, request, "notifications", Notification.class, listener);
        }

        /**
         * Comments for one user id, read from the "comments" array; this one uses the two-argument
         * BPlanRequest.
         */
        public static void commentQuery(Context context, String userId, IRespondListener<List<com.drabelix.android.model.Comment>> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "gcomment_Query1").add("user_id", userId);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryArray(context, request, "comments", com.drabelix.android.model.Comment.class, listener);
        }

        /**
         * Mentions, read from the same "notifications" key as query but mapped to AtNotification.
         */
        public static void atQuery(Context context, IRespondListener<List<AtNotification>>
                listener) {
            RequestParams params = new RequestParams();
            params.add("action", "notificationat_query");
            BPlanRequest request = new BPlanRequest(context, "http://203.0.113.10:8080/newbb/service", params);
            RequestWrapper.queryArray(context, request, "notifications",
                    AtNotification.class, listener);
        }

        /**
         * Pages through push messages of one type from the "pushMsgList" array.
         */
        public static void pushMessage(Context context, int type, int page, int count, IRespondListener<List<PushMessage>> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "user_jpushmessage");
            params.add("type", type);
            params.add("page", page);
            params.add("count", count);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryArray(context, request, "pushMsgList", PushMessage.class, listener);
        }

        /**
         * Reads three counts, "nrcCnt", "nrgCnt" and "liveCnt", as Strings into one Map.
         */
        public static void noReadCount(Context context, String type, IRespondListener<Map<String, ?>> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "user_noreadmsg");
            // A null or empty type leaves the filter out, so the counts are not limited to one
            // type.
            if (type != null && !TextUtil.isEmpty(type)) {
                params.add("type", type);
            }
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryObjects(context, request, new String[]{"nrcCnt", "nrgCnt", "liveCnt"}, new Class[]{String.class,
                    String.class, String.class}, listener);
        }

        /**
         * Marks messages as read.
         */
        public static void readMessage(Context context, int type, IRespondListener<Void> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "user_readmsg");
            // -1 acts as "no type": the type field is left out, while 0 and other values are sent.
            if (type != -1) {
                params.add("type", type);
            }
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.query(context, request, listener);
        }
    }

    /**
     * Visit booking.
     */
    public static class BookingQuery {
        /**
         * Sends the booking time, school, name and mobile as given; the listener gets only success
         * or failure.
         */
        public static void add(Context context, String bookingTime, String schoolId, String name, String mobile, IRespondListener<Void> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "booking_Add");
            params.add("booking_time", bookingTime);
            params.add("school_id", schoolId);
            params.add("name", name);
            params.add("mobile", mobile);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.query(context, request, listener);

        }
    }

    /**
     * Lesson calls: cart, lists, bought lessons, relations, similar and recommended. These use the
     * post variants of RequestWrapper.
     */
    public static class LessonQuery {
        /**
         * Paged cart; the overload without page and count sends lesson_Cart alone. Both read the
         * "lessons" array.
         */
        public static void cart(Context context, int page, int count, IRespondListener<List<Lesson>> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "lesson_Cart");
            params.add("page", page);
            params.add("count", count);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.postArray(context, request, "lessons", Lesson.class, listener);

        }

        /**
         * Lessons of one type, paged, from the "lessons" array.
         */
        public static void list(Context context, String type, int page, int count, IRespondListener<List<Lesson>>
                listener) {
            RequestParams params = new RequestParams();
            params.add("action", "lesson_Query");
            params.add("type", type);
            params.add("page", page);
            params.add("count", count);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.postArray(context, request, "lessons", Lesson.class, listener);

        }

        /**
         * Pages through bought lessons from the same "lessons" key.
         */
        public static void bought(Context context, int page, int count, IRespondListener<List<Lesson>> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "lesson_Bought");
            params.add("page", page);
            params.add("count", count);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.postArray(context, request, "lessons", Lesson.class, listener);

        }

        /**
         * Sets a relation with lesson_Relation; relation below sends the same action without the
         * relation field to read it.
         */
        public static void editRelation(Context context, String lessonId, String relation, IRespondListener<Void> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "lesson_Relation");
            params.add("lesson_id", lessonId);
            params.add("relation", relation);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.post(context, request, listener);
        }

        /**
         * Reads the current relation as the Integer under "relation".
         */
        public static void relation(Context context, String lessonId, IRespondListener<Integer> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "lesson_Relation");
            params.add("lesson_id", lessonId);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.postObject(context, request, "relation", Integer.class, listener);

        }

        /**
         * Lessons similar to one lesson id, paged.
         */
        public static void similar(Context context, String lessonId, int page, int count, IRespondListener<List<Lesson>>
                listener) {
            RequestParams params = new RequestParams();
            params.add("action", "lesson_Similar");
            params.add("lesson_id", lessonId);
            params.add("page", page);
            params.add("count", count);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.postArray(context, request, "lessons", Lesson.class, listener);
        }

        /**
         * Unpaged cart.
         */
        public static void cart(Context context, IRespondListener<List<Lesson>> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "lesson_Cart");
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.postArray(context, request, "lessons", Lesson.class, listener);
        }

        /**
         * Sends lesson_Recommend only and reads the "lessons" array.
         */
        public static void recommend(Context context, IRespondListener<List<Lesson>> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "lesson_Recommend");
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.postArray(context, request, "lessons", Lesson.class, listener);
        }
    }

    /**
     * Lesson orders.
     */
    public static class OrderQuery {
        /**
         * Pages through order_Query and reads the "orders" array into Order items.
         */
        public static void list(Context context, int page, int count, IRespondListener<List<Order>> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "order_Query");
            params.add("page", page);
            params.add("count", count);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryArray(context, request, "orders", Order.class, listener);
        }

        /**
         * lessonIds is one caller-built string. The request is typed as HttpRequest, which
         * compiles because BPlanRequest is assignable to it, and the new id is the String under
         * "orderId".
         */
        public static void add(Context context, String lessonIds, IRespondListener<String> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "order_Add");
            params.add("lesson_ids", lessonIds);
            HttpRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryObject(context, request, "orderId", String.class, listener);
        }
    }

    /**
     * Comment calls for galleries, videos and lessons, with optional voice notes.
     */
    public static class CommentQuery {
        /**
         * Adds a gallery comment; the voice, content and reply target are all optional.
         */
        public static void gcommentAdd(Context context, String galleryId, String voicePath, String voiceLength, String content,
                                       String replyTo, IRespondListener<String> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "gcomment_Add");
            params.add("gallery_id", galleryId);
            try {
                // Voice is attached only when both path and length are set; if the file cannot be
                // opened the length is not added either, and the text part is still sent.
                if (!TextUtils.isEmpty(voicePath) && !TextUtils.isEmpty(voiceLength)) {
                    File file = new File(voicePath);
                    params.add("voice", new FileInputStream(file), file.getName(), "audio/mp3");
                    params.add("voice_length", voiceLength);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(content)) {
                params.add("content", content);
            }
            // reply_to is added only for replies; the new comment's id is read as the String under
            // "commentId".
            if (!TextUtils.isEmpty(replyTo)) {
                params.add("reply_to", replyTo);
            }
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.postObject(context, request, "commentId", String.class, listener);
        }

        /**
         * Video comment; same optional-voice handling as the gallery version, with "to_user_id",
         * "video_id" and an optional "parent_id".
         */
        public static void videoCommentAdd(Context context, String content, String toUserId, String voicePath,
                                           String voiceLength, String videoId, String parentId, IRespondListener<String> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "video_comment");
            params.add("to_user_id", toUserId);
            params.add("video_id", videoId);
            if (!TextUtils.isEmpty(content)) {
                params.add("content", content);
            }
            try {
                if (!TextUtils.isEmpty(voicePath) && !TextUtils.isEmpty(voiceLength)) {
                    File file = new File(voicePath);
                    params.add("voice", new FileInputStream(file), file.getName(), "audio/mp3");
                    params.add("voice_length", voiceLength);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!TextUtil.isEmpty(parentId)) {
                params.add("parent_id", parentId);
            }
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.postObject(context, request, "status", String.class, listener);
        }

        /**
         * Pages through the comments of one video into VideoOne, the model queryVideoOne also
         * fills.
         */
        public static void queryVideoCommentDetail(Context context, int page, int count, String id, IRespondListener<VideoOne>
                listener) {
            RequestParams params = new RequestParams();
            params.add("action", "video_query");
            params.add("page", page);
            params.add("count", count);
            params.add("id", id);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryNoKeyObject(context, request, VideoOne.class, listener);
        }

        /**
         * Pages through gallery comments from the "comments" array.
         */
        public static void gcommentList(Context context, String galleryId, int page, int count,
                                        IRespondListener<List<Comment>> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "gcomment_Query");
            params.add("gallery_id", galleryId);
            params.add("page", page);
            params.add("count", count);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryArray(context, request, "comments", Comment.class, listener);
        }

        /**
         * Lesson comment with optional voice and content; unlike gcommentAdd there is no reply
         * target.
         */
        public static void lcommentAdd(Context context, String lessonId, String voicePath, String voiceLength, String content,
                                       String replyTo, IRespondListener<String> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "lcomment_Add");
            params.add("lesson_id", lessonId);
            try {
                if (!TextUtils.isEmpty(voicePath) && !TextUtils.isEmpty(voiceLength)) {
                    File file = new File(voicePath);
                    params.add("voice", new FileInputStream(file), file.getName(), "audio/mp3");
                    params.add("voice_length", voiceLength);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(content)) {
                params.add("content", content);
            }
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.postObject(context, request, "commentId", String.class, listener);

        }

        /**
         * Pages through lesson comments from the "comments" array.
         */
        public static void lcommentList(Context context, String lessonId, int page, int count, IRespondListener<List<Comment>>
                listener) {
            RequestParams params = new RequestParams();
            params.add("action", "lcomment_Query");
            params.add("lesson_id", lessonId);
            params.add("page", page);
            params.add("count", count);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryArray(context, request, "comments", Comment.class, listener);
        }

        /**
         * Deletes one gallery comment by id.
         */
        public static void gcommentDelete(Context context, String commentId, IRespondListener<Void> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "gcomment_Delete");
            params.add("comment_id", commentId);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.query(context, request, listener);
        }
    }

    /**
     * Picture upload.
     */
    public static class PictureQuery {
        /**
         * Uploads a picture with an optional voice note; a missing image file, or a null image
         * path, ends in the catch with a toast and no listener call.
         */
        public static void add(Context context, GalleryUpload picture, IRespondListener<GalleryUpload>
                listener) {
            RequestParams params = new RequestParams();
            params.add("action", "picture_Add");
            try {
                // As in sendSingleGallery.add, voice_length precedes the stream, but an open
                // failure aborts the whole request, so the length is never sent alone.
                if (picture.getVoice() != null) {
                    params.add("voice_length", picture.getVoice().length);
                    File file = new File(picture.getVoice().path);
                    params.add("voice", new FileInputStream(file), file.getName
                            (), "audio/mp3");
                }

                File imgFile = new File(picture.getImagePath());
                params.add("image", new FileInputStream(imgFile), imgFile
                        .getName(), "image/jpg");

                BPlanRequest request = new BPlanRequest(context, params);
                RequestWrapper.postObjectNoKey(context, request, GalleryUpload.class, listener);
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.showShort(context, "上传失败，请稍后重试");
            }
        }
    }

    /**
     * Search calls for galleries, voice galleries, client productions and users.
     */
    public static class Search {
        /**
         * Keyword search over galleries, reading the "galleries" array.
         */
        public static void searchList(Context context, String keyWord, int page, int count, IRespondListener<List<Gallery>>
                listener) {
            RequestParams params = new RequestParams();
            params.add("action", "gallery_find");
            params.add("page", page);
            params.add("count", count);
            params.add("keyword", keyWord);

            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryArray(context, request, "galleries", Gallery.class, listener);
        }

        /**
         * Sends gallery_voice with a title filter instead of the tag and age fields that
         * queryVoiceNew sends.
         */
        public static void searchVoiceNew(Context context, int page, int count, String title, IRespondListener<GalleryList> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "gallery_voice");
            params.add("page", page);
            params.add("count", count);
            params.add("title", title);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryNoKeyObject(context, request, GalleryList.class, listener);
        }

        /**
         * Sends productions_listclient with only page, count and the keyword as "title"; the mode,
         * order and age fields of requstProductionListCustomer are not sent.
         */
        public static void searchProductionListCustomer(Context context, int page, int count, String keyWord,
                                                        IRespondListener<ProductionCustomer> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "productions_listclient");
            params.add("page", page);
            params.add("count", count);
            params.add("title", keyWord);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryNoKeyObject(context, request, ProductionCustomer.class, listener);
        }

        /**
         * The keyword is matched against "nick_name", and results come from the "userList" array.
         */
        public static void searchUser(Context context, String keyWord, int page, int count,
                                      IRespondListener<List<User>> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "user_vaguesearch");
            params.add("nick_name", keyWord);
            params.add("page", page);
            params.add("count", count);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryArray(context, request, "userList", User.class, listener);
        }
    }

    /**
     * Gallery calls: listings, creation, deletion, edits, likes and relations.
     */
    public static class GalleryQuery {
        /**
         * Recommended galleries from the "galleries" array.
         */
        public static void recommed(Context context, IRespondListener<List<Gallery>> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "gallery_Recommend");
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryArray(context, request, "galleries", Gallery.class, listener);
        }

        /**
         * Hot galleries filtered by city id.
         */
        public static void hot(Context context, String cityId, int page, int count, IRespondListener<List<Gallery>>
                listener) {
            RequestParams params = new RequestParams();
            params.add("action", "gallery_Hot");
            params.add("city_id", cityId);
            params.add("page", page);
            params.add("count", count);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryArray(context, request, "galleries", Gallery.class, listener);
        }

        /**
         * Sends the same gallery_Hot action as hot, filtered by "topic_id" instead of "city_id".
         */
        public static void byTopic(Context context, String topicId, int page, int count, IRespondListener<List<Gallery>>
                listener) {
            RequestParams params = new RequestParams();
            params.add("action", "gallery_Hot");
            params.add("topic_id", topicId);
            params.add("page", page);
            params.add("count", count);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryArray(context, request, "galleries", Gallery.class, listener);
        }

        /**
         * Creates a gallery by sending its fields as one fastjson-serialised "gallery_json"
         * string.
         */
        public static void add(Context context, List<GalleryUpload> pictures, String content, String title, String type,
                               IRespondListener<Gallery> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "gallery_Add");
            JSONObject object = new JSONObject();
            // The array is sized from the list, so an empty list serialises as an empty "pictures"
            // array.
            String[] ids = new String[pictures.size()];
            for (int i = 0; i < pictures.size(); i++) {
                GalleryUpload picture = pictures.get(i);
                ids[i] = picture.getId();
            }
            object.put("pictures", ids);
            object.put("content", content);
            object.put("title", title);
            // cityId is fixed at the string "0" and is never taken from the caller.
            object.put("cityId", "0");
            object.put("type", type);
            params.add("gallery_json", object.toJSONString());
            BPlanRequest request = new BPlanRequest(context, params);
            // The created gallery is read from the "gallery" key through postObject.
            RequestWrapper.postObject(context, request, "gallery", Gallery.class, listener);
        }

        /**
         * Deletion via gallery_Delete; galleryDelete below uses the separate action gallery_del
         * with the same field.
         */
        public static void delete(Context context, String galleryId, IRespondListener<Void> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "gallery_Delete");
            params.add("gallery_id", galleryId);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.query(context, request, listener);
        }

        /**
         * Sends gallery_del with the gallery id.
         */
        public static void galleryDelete(Context context, String galleryId, IRespondListener<Void> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "gallery_del");
            params.add("gallery_id", galleryId);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.query(context, request, listener);
        }

        /**
         * Edits title and content through gallery_title, with the gallery id sent as "id".
         */
        public static void submitXiuGai(Context context, String galleryId, String title, String content,
                                        IRespondListener<Void> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "gallery_title");
            params.add("id", galleryId);
            params.add("title", title);
            params.add("content", content);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.query(context, request, listener);
        }

        /**
         * Reads one gallery from the "gallery" key.
         */
        public static void detail(Context context, String galleryId, IRespondListener<Gallery> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "gallery_Query");
            params.add("gallery_id", galleryId);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryObject(context, request, "gallery", Gallery.class, listener);
        }

        /**
         * Fetches one gallery with paged detail content, mapped whole onto GalleryDetail.
         */
        public static void galleryDetail(Context context, String galleryId, int page, int count,
                                         IRespondListener<GalleryDetail> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "gallery_detail");
            params.add("gallery_id", galleryId);
            params.add("page", page);
            params.add("count", count);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryNoKeyObject(context, request, GalleryDetail.class, listener);
        }

        /**
         * Sends gallery_good for one gallery; the listener gets only success or failure.
         */
        public static void Zan(Context context, String galleryId, IRespondListener<Void> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "gallery_good");
            params.add("gallery_id", galleryId);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.query(context, request, listener);
        }

        /**
         * Pages through liked galleries from the "galleries" array.
         */
        public static void like(Context context, int page, int count, IRespondListener<List<Gallery>> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "gallery_Like");
            params.add("page", page);
            params.add("count", count);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryArray(context, request, "galleries", Gallery.class, listener);
        }

        /**
         * Sends gallery_Query with type, page and count and reads the "galleries" array.
         */
        public static void list(Context context, boolean isSinglePicture, String type, int page, int count,
                                final IRespondListener<List<Gallery>> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "gallery_Query");
            params.add("page", page);
            params.add("count", count);
            params.add("type", type);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryArray(context, request, "galleries", Gallery.class, listener);
        }

        /**
         * queryFields with the single key "key" hands the listener a Map from that name to its
         * String value.
         */
        public static void galleryKey(Context context, IRespondListener<Map<String, String>> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "gallery_key");
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryFields(context, request, new String[]{"key"}, listener);
        }

        /**
         * Galleries of one user, keyed by a String id.
         */
        public static void listByUser(Context context, String userId, int page, int count, IRespondListener<List<Gallery>>
                listener) {
            RequestParams params = new RequestParams();
            params.add("action", "gallery_Query");
            params.add("user_id", userId);
            params.add("page", page);
            params.add("count", count);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryArray(context, request, "galleries", Gallery.class, listener);
        }

        /**
         * status is added as a String and only when positive; 0 or less lists without a status
         * filter.
         */
        public static void listByUser(Context context, int userId, int status, int page, int count, IRespondListener<List<Gallery>>
                listener) {
            RequestParams params = new RequestParams();
            params.add("action", "gallery_Query");
            params.add("user_id", userId);
            params.add("page", page);
            params.add("count", count);
            if (status > 0) {
                params.add("status", status + "");
            }
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryArray(context, request, "galleries", Gallery.class, listener);
        }

        /**
         * Sets a relation via post; queryRelation sends the same action without the relation
         * field.
         */
        public static void editRelation(Context context, String galleryId, String relation, IRespondListener<Void> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "gallery_Relation");
            params.add("gallery_id", galleryId);
            params.add("relation", relation);
            HttpRequest request = new BPlanRequest(context, params);
            RequestWrapper.post(context, request, listener);

        }

        /**
         * Reads the Boolean under "liked" for one gallery.
         */
        public static void queryRelation(Context context, String galleryId, IRespondListener<Boolean> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "gallery_Relation");
            params.add("gallery_id", galleryId);
            HttpRequest request = new BPlanRequest(context, params);
            RequestWrapper.postObject(context, request, "liked", Boolean.class, listener);
        }
    }

    /**
     * Topic calls.
     */
    public static class TopicQuery {
        /**
         * Links a gallery to a topic through topic_Relation.
         */
        public static void addTopicGallery(Context context, String galleryId, String topicId, IRespondListener<Void> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "topic_Relation");
            params.add("gallery_id", galleryId);
            params.add("topic_id", topicId);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.query(context, request, listener);
        }

        /**
         * Hot topics from the "topics" array.
         */
        public static void hot(Context context, IRespondListener<List<Topic>> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "topic_Hot");
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryArray(context, request, "topics", Topic.class, listener);
        }
    }

    /**
     * User calls: login, registration, profile edits, lookups, relations, followers and purchases.
     */
    public static class UserQuery {
        /**
         * Uploads a home background image and reads the updated user from "user".
         */
        public static void home(final Context context, String bgPath, final IRespondListener<User>
                listener) {
            RequestParams params = new RequestParams();
            params.add("action", "user_Home");
            try {
                // The server sees a generated name such as bg_1700000000000.jpg built from the
                // current time in milliseconds, not the local file name.
                params.add("home", new FileInputStream(new File(bgPath)), "bg_" + System.currentTimeMillis() + ".jpg",
                        "image/jpg");
                BPlanRequest request = new BPlanRequest(context, params);
                RequestWrapper.postObject(context, request, "user", User.class, listener);
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.showShort(context, "请选择背景图");
                Progress.dismissProgress();
            }
        }

        /**
         * The password is passed through MD5.makeMd5 before it is sent. A wrapping listener turns
         * the session-and-user map into a single User for the caller.
         */
        public static void login(final Context context, String username, String password, final IRespondListener<User> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "user_Login").add("mobile", username).add("password", MD5.makeMd5(password));
            BPlanRequest request = new BPlanRequest(context, params);
            // "session" is read as Session and "user" as User; the wrapper below combines them.
            RequestWrapper.queryObjects(context, request, new String[]{"session", "user"}, new Class[]{Session.class,
                    User.class}, new SimpleRespondListener<Map<String, ?>>() {
                @Override
                public void onSuccess(Map<String, ?> data) {
                    // Both objects must be present; a reply missing either is reported as a
                    // failure rather than a partial success.
                    if (data != null && data.get("session") != null && data.get("user") != null) {
                        Session session = (Session) data.get("session");
                        User user = (User) data.get("user");
                        if (listener != null) {
                            // The session string is copied onto the User, so the caller gets one
                            // object carrying its session id.
                            user.setSessionId(session.getSession());
                            listener.onSuccess(user);
                        }
                    } else {
                        if (listener != null) {
                            // Status 0 with a null HttpResult marks a failure made on the client
                            // for an incomplete reply, not one returned by the server.
                            listener.onFail(0, "登录失败", null);
                        }
                    }
                }

                @Override
                public void onFail(int status, String error, HttpResult result) {
                    // Server or network failures pass through with their original status, message
                    // and result.
                    if (listener != null) {
                        listener.onFail(status, error, result);
                    }
                }
            });
        }

        /**
         * Registers with a verification code; openId goes out as "open", and the user is read from
         * the key "test".
         */
        public static void register(Context context, String mobile, String password, String openId,
                                    final String unionid, String validcode, IRespondListener<User>
                                            listener) {
            RequestParams params = new RequestParams();
            params.add("action", "user_Register").add("mobile", mobile).add("password", MD5.makeMd5(password))
                    .add("verifi_code", validcode);
            if (!TextUtils.isEmpty(openId)) {
                params.add("open", openId);
            }
            if (!TextUtil.isEmpty(unionid)) {
                params.add("unionid", unionid);
            }
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryObject(context, request, "test", User.class, listener);
        }

        /**
         * Registers through user_Register1 without a code. openId goes as "openid" here, and the
         * session is read as SessionInfo instead of Session.
         */
        public static void register(Context context, String mobile, String password, String openId,
                                    final String unionid, IRespondListener<Map<String, ?>> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "user_Register1").add("mobile", mobile).add("password", MD5.makeMd5(password));
            if (!TextUtils.isEmpty(openId)) {
                params.add("openid", openId);
            }
            if (!TextUtil.isEmpty(unionid)) {
                params.add("unionid", unionid);
            }
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryObjects(context, request, new String[]{"session", "user"}, new Class[]{SessionInfo.class,
                    User.class}, listener);
        }

        /**
         * Same user_Register action and code field as the first register, but it returns the
         * session and user map, with Session as the session class.
         */
        public static void registerWB(Context context, String mobile, String password,
                                      String verifiCode, IRespondListener<Map<String, ?>> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "user_Register").add("mobile", mobile).add("password", MD5.makeMd5
                    (password)).add("verifi_code", verifiCode);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryObjects(context, request, new String[]{"session", "user"}, new Class[]{Session.class,
                    User.class}, listener);
        }

        /**
         * Edits the profile; each text field is sent only when non-empty, so empty fields keep
         * their stored values.
         */
        public static void edit(Context context, UserInfo info, IRespondListener<User>
                listener) {
            RequestParams params = new RequestParams();
            params.add("action", "user_Edit");
            if (!TextUtils.isEmpty(info.nickName)) {
                params.add("nick_name", info.nickName);
            }
            if (!TextUtils.isEmpty(info.birthday)) {
                params.add("birthday", info.birthday);
            }
            if (!TextUtils.isEmpty(info.gender)) {
                params.add("gender", info.gender);
            }
            if (!TextUtils.isEmpty(info.qq)) {
                params.add("qq", info.qq);
            }
            if (!TextUtils.isEmpty(info.weixin)) {
                params.add("weixin", info.weixin);
            }
            if (!TextUtils.isEmpty(info.cityId)) {
                params.add("city_id", info.cityId);
            }
            try {
                // The avatar is streamed as "avatar" without a file name or content type, unlike
                // the other uploads here.
                if (!TextUtils.isEmpty(info.avatar)) {
                    File file = new File(info.avatar);
                    FileInputStream inStream = new FileInputStream(file);
                    file.getName();
                    params.add("avatar", inStream);
                }
                BPlanRequest request = new BPlanRequest(context, params);
                RequestWrapper.postObject(context, request, "data", User.class, listener);
            } catch (Exception e) {
                // A missing avatar file ends here with a toast; because the request is built
                // inside the try, no edit is sent at all.
                e.printStackTrace();
                ToastUtil.showShort(context, "请上传头像");
            }
        }

        /**
         * Saves the introduction and reads the user from the key "test" through postObject.
         */
        public static void editIntroduction(Context context, String introduction, IRespondListener<User> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "user_introduction");
            params.add("introduction", introduction);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.postObject(context, request, "test", User.class, listener);
        }

        /**
         * Updates one baby field chosen by updateType: 1 nickname, 2 birthday, 3 teacher name, 4
         * school name, 5 email.
         */
        public static void updateUserBaby(Context context, int updateType, String content,
                                          IRespondListener<Void> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "user_updateuserbaby");
            // With empty content, or an updateType outside 1 to 5, only the action is sent.
            if (!TextUtil.isEmpty(content)) {
                switch (updateType) {
                    case 1:
                        params.add("baby_nickname", content);
                        break;
                    case 2:
                        params.add("birthday", content);
                        break;
                    case 3:
                        params.add("baby_teacher_name", content);
                        break;
                    case 4:
                        params.add("school_name", content);
                        break;
                    case 5:
                        params.add("email", content);
                        break;

                    default:
                        break;
                }
            }

            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.query(context, request, listener);
        }

        /**
         * Updates several baby fields at once; each is sent only when non-empty, using the same
         * keys as the single-field overload.
         */
        public static void updateUserBaby(Context context, String babyNickName, String birthday, String baby_teacher_name, String school_name,
                                          String email, IRespondListener<Void> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "user_updateuserbaby");
            if (!TextUtil.isEmpty(babyNickName)) {
                params.add("baby_nickname", babyNickName);
            }
            if (!TextUtil.isEmpty(birthday)) {
                params.add("birthday", birthday);
            }
            if (!TextUtil.isEmpty(baby_teacher_name)) {
                params.add("baby_teacher_name", baby_teacher_name);
            }
            if (!TextUtil.isEmpty(school_name)) {
                params.add("school_name", school_name);
            }
            if (!TextUtil.isEmpty(email)) {
                params.add("email", email);
            }

            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.query(context, request, listener);
        }

        /**
         * Resets the password with a verification code; the new password is passed through
         * MD5.makeMd5 as in login.
         */
        public static void reset(Context context, String mobile, String password, String validcode, IRespondListener<Void> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "user_Reset").add("mobile", mobile).add("password", MD5.makeMd5(password))
                    .add("verifi_code", validcode);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.query(context, request, listener);
        }


        /**
         * Looks up a user by int id from the "user" key; the String overload below sends the same
         * request.
         */
        public static void detail(final Context context, int userId, final IRespondListener<User>
                listener) {
            RequestParams params = new RequestParams();
            params.add("action", "user_Query");
            params.add("user_id", userId);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryObject(context, request, "user", User.class, listener);
        }

        /**
         * Same user_Query request, with the id taken as a String.
         */
        public static void detail(Context context, String userId, IRespondListener<User> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "user_Query").add("user_id", userId);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryObject(context, request, "user", User.class, listener);
        }

        /**
         * Same user_Query request as detail, but only the Integer under "coupon" is read.
         */
        public static void queryUesrCouponCount(Context context, int userId, IRespondListener<Integer> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "user_Query");
            params.add("user_id", userId);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryObject(context, request, "coupon", Integer.class, listener);
        }

        /**
         * Sends user_onenew with the id as "id" and maps the whole body onto UserAllInfo.
         */
        public static void queryUserInfo(Context context, int userId, IRespondListener<UserAllInfo> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "user_onenew");
            params.add("id", userId);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryNoKeyObject(context, request, UserAllInfo.class, listener);
        }

        /**
         * Reads the "userAndBaby" object for the session's user.
         */
        public static void queryUserMeInfo(Context context, IRespondListener<UserAndBaby> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "user_meinfo");
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryObject(context, request, "userAndBaby", UserAndBaby.class, listener);
        }

        /**
         * Voice galleries of one user, paged, with the user id sent as "id".
         */
        public static void queryUserInfoVoice(Context context, String userId, int page, int count, IRespondListener<GalleryList> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "gallery_uservoice");
            params.add("id", userId);
            params.add("page", page);
            params.add("count", count);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryNoKeyObject(context, request, GalleryList.class, listener);
        }

        /**
         * Picture galleries of one user, paged, with the same fields as queryUserInfoVoice.
         */
        public static void queryUserInfoGallery(Context context, String userId, int page, int count, IRespondListener<GalleryList> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "gallery_usergallery");
            params.add("id", userId);
            params.add("page", page);
            params.add("count", count);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryNoKeyObject(context, request, GalleryList.class, listener);
        }

        /**
         * Classes of one user, mapped onto Subscription.
         */
        public static void queryUserInfoClazz(Context context, int userId, IRespondListener<Subscription> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "clazz_user");
            params.add("id", userId);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryNoKeyObject(context, request, Subscription.class, listener);
        }

        /**
         * Live rooms of one user, mapped onto the fully qualified Live model.
         */
        public static void queryUserInfoLive(Context context, int userId, IRespondListener<com.drabelix.android.model.Live>
                listener) {
            RequestParams params = new RequestParams();
            params.add("action", "live_user");
            params.add("id", userId);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryNoKeyObject(context, request, com.drabelix.android.model.Live.class, listener);
        }

        /**
         * The user id goes as "userId" in camel case, and the single field "count" comes back in a
         * String map.
         */
        public static void msgSenCount(Context context, int userId, IRespondListener<Map<String, String>> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "msgSend_count");
            params.add("userId", userId);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryFields(context, request, new String[]{"count"}, listener);
        }

        /**
         * Sends user_Query1 with a user id and message text; the body is not mapped.
         */
        public static void reMessage(Context context, int userId, String message, IRespondListener<Void> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "user_Query1");
            params.add("user_id", userId);
            params.add("message", message);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.query(context, request, listener);
        }

        /**
         * Looks up a user through user_Search and reads the "user" key.
         */
        public static void search(Context context, String userId, IRespondListener<User> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "user_Search");
            params.add("user_id", userId);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryObject(context, request, "user", User.class, listener);
        }

        /**
         * userId is turned into text with String.valueOf, so 42 becomes "42" and a null argument
         * becomes the text "null".
         */
        public static void editRelation(Context context, Object userId, String relation, IRespondListener<Void> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "user_Relation").add("user_id", String.valueOf(userId)).add("relation", relation);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.query(context, request, listener);
        }

        /**
         * Same user_Relation action with the id and relation sent as ints.
         */
        public static void userRelation(Context context, int userId, int relation, IRespondListener<Void> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "user_Relation").add("user_id", userId).add("relation", relation);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.query(context, request, listener);
        }

        /**
         * Reads the Boolean under "following" for one user.
         */
        public static void relation(Context context, String userId, IRespondListener<Boolean> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "user_Relation").add("user_id", userId);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryObject(context, request, "following", Boolean.class, listener);
        }

        /**
         * Converts the int id to its decimal text and delegates, so both overloads send identical
         * requests.
         */
        public static void relation(Context context, int userId, IRespondListener<Boolean> listener) {
            relation(context, String.valueOf(userId), listener);
        }

        /**
         * Sends user_attention with the id and a caller-supplied status string.
         */
        public static void userAttention(Context context, String userId, String status, IRespondListener<Void> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "user_attention").add("id", userId).add("status", status);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.query(context, request, listener);
        }


        /**
         * Pages through one user's fans from the "fans" array.
         */
        public static void fans(Context context, int userId, int page, int count, IRespondListener<List<Friend>> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "user_Fans");
            params.add("user_id", userId);
            params.add("page", page);
            params.add("count", count);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryArray(context, request, "fans", Friend.class, listener);
        }

        /**
         * Pages through one user's friends from the "friends" array.
         */
        public static void friends(Context context, int userId, int page, int count, IRespondListener<List<Friend>> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "user_Friends");
            params.add("user_id", userId);
            params.add("page", page);
            params.add("count", count);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryArray(context, request, "friends", Friend.class, listener);
        }

        /**
         * Purchased class types come from the "clazzType" array but are mapped to Leardraw items.
         */
        public static void queryMyPurchaseCourse(Context context, int page, int count,
                                                 IRespondListener<List<Leardraw>> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "learndraw_buyclazztype");
            params.add("page", page);
            params.add("count", count);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryArray(context, request, "clazzType", Leardraw.class, listener);
        }

        /**
         * Pages through clazz_buylist into Subscription.
         */
        public static void myPurchase(Context context, int page, int count, IRespondListener<Subscription> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "clazz_buylist");
            params.add("page", page);
            params.add("count", count);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryNoKeyObject(context, request, Subscription.class, listener);
        }

        /**
         * Reads the Integer under "isTeacher".
         */
        public static void isTeacher(Context context, IRespondListener<Integer> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "user_isteacher");
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryObject(context, request, "isTeacher", Integer.class, listener);
        }
    }

    /**
     * School list and detail.
     */
    public static class SchoolQuery {
        /**
         * The School model is written fully qualified; the list comes from the "schools" array.
         */
        public static void list(Context context, IRespondListener<List<com.drabelix.android.model.School>> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "school_List");
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryArray(context, request, "schools", com.drabelix.android.model.School.class, listener);
        }

        /**
         * Reads one school from the "school" key.
         */
        public static void detail(Context context, String schoolId, IRespondListener<com.drabelix.android.model.School> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "school_Query").add("school_id", schoolId);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryObject(context, request, "school", com.drabelix.android.model.School.class, listener);
        }
    }

    /**
     * Latest app version lookup.
     */
    public static class VersionLastest {
        /**
         * Sends version_lastest only and maps the body onto UpDateApk.
         */
        public static void versionLastest(Context context, IRespondListener<UpDateApk> listener) {
            RequestParams params = new RequestParams();
            params.add("action", "version_lastest");
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.queryNoKeyObject(context, request, UpDateApk.class, listener);
        }
    }

    /**
     * Verification-code request with its own built-in result handling.
     */
    public static class VerificodeQuery {
        /**
         * Takes no listener: the outcome is shown as a toast, so callers cannot react to it in
         * code.
         */
        public static void query(final Context context, String verifiType, String mobile) {
            RequestParams params = new RequestParams();
            params.add("action", "verificode_Query").add("verifi_type", verifiType).add("mobile", mobile);
            BPlanRequest request = new BPlanRequest(context, params);
            RequestWrapper.query(context, request, new SimpleRespondListener<Void>() {

                @Override
                public void onSuccess(Void data) {
                    // The progress dialog is dismissed on both paths, so a caller that showed
                    // Progress before calling need not dismiss it.
                    Progress.dismissProgress();
                    ToastUtil.showShort(context, "验证码已发送，请注意查收");
                }

                @Override
                public void onFail(int status, String error, HttpResult result) {
                    Progress.dismissProgress();
                    // The server's error message is shown to the user unchanged.
                    ToastUtil.showShort(context, error);
                }
            });
        }
    }
}
