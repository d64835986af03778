/*
 * Holds string tokens that name events: login state changes, payment results, page refreshes,
 * comment pushes and edits, a recording path, closing the current page and a review count. Each
 * value spells its field name in lowercase, apart from one capital letter noted below, and no two
 * values are equal.
 */
package com.drabelix.android.core;

public class MessengerToken {
    /**
     * These are distinct from Constants.ACTION_LOGIN and ACTION_LOGINOUT, whose values differ.
     */
    public  static  final String LOGIN_IN="login_in";
    public  static  final String LOGIN_OUT="login_out";
    public  static  final String LOGIN_CHANGE="login_change";
    public  static  final String TOKEN_INIT_ADVERTISE="token_init_advertise";
    /**
     * The value keeps a capital C, unlike every other token here, so it should be used through
     * this constant rather than retyped.
     */
    public  static  final String TOKEN_PAY_DESTROYCOUPON="token_pay_destroyCoupon";
    public  static  final String TOKEN_PAY_STATUS="token_pay_status";
    public  static  final String TOKEN_MYVIEWMODEL_REFRESH="token_myviewmodel_refresh";//MyFragment下拉刷新
    public  static  final String TOKEN_LEARNVIEWMODEL_REFRESH="token_learnviewmodel_refresh";//学习页面刷新

    public  static  final String TOKEN_LEARNPRODUCTIONVIEWMODEL_REFRESH="token_learnproductionviewmodel_refresh";//刷新作品列表

    public  static  final String TOKEN_RECORDING_PATH="token_recording_path";//录音路径
    public  static  final String TOKEN_COMMENTDETAILVIEWMODEL_PUSHCOMMENT="token_commentdetailviewmodel_pushcomment";//推送评论
    public  static  final String TOKEN_COMMENTDETAILVIEWMODEL_EDITCOMMENT="token_commentdetailviewmodel_editcomment";//编辑评论

    public static final String TOKEN_COMMENTCHILD_PUSHCOMMENT = "token_commentchild_pushcomment";//评论子类页面推送评论
    public static final String TOKEN_MYCOURSEVIEWMODEL_REFRESH = "token_mycourseviewmodel_refresh";//我的课程 刷新

    public static final String TOKEN_LEARNCLAZZVIEWMODEL_REFRESH = "token_learnclazzviewmodel_refresh";//课程界面刷新页面

    public static final String TOKEN_CLAZZVIEWMODEL_REFRESH = "token_clazzviewmodel_refresh";//课程界面刷新

    public static final String TOKEN_CLOSE_CURRENT_VIEW = "token_close_current_view";//关闭当前页面

    public static final String TOKEN_REVIEW_COUNT = "token_review_count";//复习成功Token


    /**
     * 资讯详情 推送评论
     */
    public static final String  TOKEN_INFORMATIONDETAILVIEWMODEL_PUSHCOMMENT="token_informationdetailviewmodel_pushcomment";

    /**
     * Paired with the push token above; only the last segment of the value differs.
     */
    public static final String  TOKEN_INFORMATIONDETAILVIEWMODEL_EDITCOMMENT="token_informationdetailviewmodel_editcomment";



}
