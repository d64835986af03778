/*
 * Shows the detail page of one customer-uploaded production: a header with the cover image,
 * author, date, voice comments and like avatars, above a pull-to-refresh, load-more list of text
 * comments, plus bottom-bar buttons to comment, like, share and follow. The constructor stores its
 * dependencies and calls initView, which inflates and binds the header, wires click listeners and
 * ends in resetData. resetData clears the shared lists and fires the comment, follow-state,
 * like-user and like-state requests, whose callbacks update views independently. Replies pass
 * through the commentId field, the follow toggle reads isAttention, and a successful login, like
 * or comment reloads everything through resetData.
 */
package com.drabelix.android.proxy;

import android.annotation.SuppressLint;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabelix.android.R;
import com.drabelix.android.adapter.AdapterCZJLComments;
import com.drabelix.android.adapter.AdapterCZJLLikeAvatar;
import com.drabelix.android.adapter.AdapterTeacherVoice;
import com.drabelix.android.core.UserManager;
import com.drabelix.android.dialog.DialogAddCommentsForCZJL;
import com.drabelix.android.dialog.DialogLogin;
import com.drabelix.android.dialog.DialogMedalHighlight;
import com.drabelix.android.dialog.DialogShareChengZhangJiLuCustomerCard;
import com.drabelix.android.model.AddIntegral;
import com.drabelix.android.model.CZJLCommentParent;
import com.drabelix.android.model.CZJLCommets;
import com.drabelix.android.model.CZJLLikes;
import com.drabelix.android.model.MedalList;
import com.drabelix.android.model.ProductionListCustomer;
import com.drabelix.android.model.ProductionListCustomerComment;
import com.drabelix.android.model.User;
import com.drabelix.android.net.IRespondListener;
import com.drabelix.android.net.Request;
import com.drabelix.android.ui.activity.ActivityCZJLLikeList;
import com.drabelix.android.ui.activity.ActivityUserInfo;
import com.drabelix.android.ui.fragment.BadgeView;
import com.drabelix.android.utils.AsyncPlayer;
import com.drabelix.android.utils.BitmapUtils;
import com.drabelix.android.utils.UpLoadFileToALi;
import com.drabelix.android.utils.Utils;
import com.brivezo.net.HttpResult;
import com.brivezo.universalimageloader.core.ImageLoader;
import com.brivezo.util.Progress;
import com.brivezo.util.TextUtil;
import com.brivezo.util.ToastUtil;
import com.brivezo.widget.improve.IOnRefreshListener;
import com.brivezo.widget.improve.ListViewHelper;
import com.brivezo.widget.improve.PullRefreshLoadMoreListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @类描述：查看成长纪录  用户上传作品展示界面
 */
@SuppressLint("NewApi")
public class PagerAdapterSeeCZJLCustomerProxy implements View.OnClickListener, IOnRefreshListener, AdapterCZJLComments.IOnAddChildComment {
    /**
     * Grid of avatars for up to the first page of users who liked the production; wrapped by
     * lay_like so the whole row can be hidden.
     */
    private GridView gv_like;
    private LinearLayout lay_like;
    private PullRefreshLoadMoreListView lv;
    private View topView;
    private ImageView iv_cover, iv_avatar, iv_default;
    private TextView tv_author, tv_content, tv_nickname, tv_time, tv_good_count, tv_count_plus, tv_comment_count, tv_comment_count_topView;
    private TextView tv_share;
    private TextView tv_attention, tv_zan;
    private Context mContext;
    private RelativeLayout lay_cover;
    private ListView lv_voice;
    private AdapterCZJLComments adapter;
    private TextView tv_edit_comment;
    private View view;
    private ProductionListCustomer production;
    /**
     * Comments received so far across all loaded pages; emptied by resetData and checked by
     * showOrHideDefaultView.
     */
    private List<CZJLCommentParent> listComment = new ArrayList<>();
    /**
     * Users who liked the production, as returned by the latest like-user request; emptied by
     * resetData.
     */
    private List<User> listLikeUsers = new ArrayList<>();
    private AsyncPlayer asyncPlayer;
    private MediaPlayer mediaPlayer;
    private BadgeView badgeMsgCommentCount;
    private FragmentManager manager;
    /**
     * Parent comment id for the next submitted comment: 0 means a top-level comment, and
     * addChildComment sets it to the replied-to comment's id.
     */
    private int commentId = 0;
    /**
     * Follow state of the current user toward the production's author as last reported by the
     * server or toggled by attention(): 1 means following, anything else means not following.
     */
    private int isAttention = 0;
    private View shareView;

    /**
     * Everything is built right here, so the view must already contain the bottom-bar and list ids
     * looked up in initView; loginComplete is usable at that point because field initializers run
     * before the constructor body.
     */
    public PagerAdapterSeeCZJLCustomerProxy(Context context, View viewHeadTwo, ProductionListCustomer production, AsyncPlayer asyncPlayer, MediaPlayer mediaPlayer, FragmentManager manager) {
        this.mContext = context;
        this.view = viewHeadTwo;
        this.production = production;
        this.asyncPlayer = asyncPlayer;
        this.mediaPlayer = mediaPlayer;
        this.manager = manager;
        initView();
    }

    /**
     * initTopView must run before the attention check and setOnListener, because tv_attention,
     * tv_good_count and tv_count_plus are only assigned when the header is inflated.
     */
    private void initView() {
        tv_edit_comment = (TextView) view.findViewById(R.id.tv_edit_comment);
        lv = (PullRefreshLoadMoreListView) view.findViewById(R.id.lv);
        lv.setNoDataTip("目前还没有评论哟~");
        lv.setClickable(false);
        lv.setIOnRefreshListener(this);
        initTopView();
        // The header is added before the adapter is set, which ListView requires on older platform
        // versions.
        lv.addHeaderView(topView);
        // The adapter gets the login listener so that a login started from inside a comment row
        // also reloads this page.
        adapter = new AdapterCZJLComments(mContext, production,manager, loginComplete);
        adapter.setIOnAddChildComment(this);
        lv.setAdapter(adapter);

        tv_comment_count = (TextView) view.findViewById(R.id.tv_comment_count);
        badgeMsgCommentCount = new BadgeView(mContext, tv_comment_count);
        badgeMsgCommentCount.setBadgePosition(2);
        badgeMsgCommentCount.setBadgeBackgroundColor(0x99FF8833);
        badgeMsgCommentCount.setTextSize(8);
        badgeMsgCommentCount.setBadgeMargin(0, 0);

        tv_zan = (TextView) view.findViewById(R.id.tv_zan);
        // Initial like icon comes from the passed-in production; isLikeClient later replaces it
        // with the server's answer.
        if (production.isLike == 0) {
            tv_zan.setBackground(mContext.getResources().getDrawable(R.drawable.icon_czjl_zan_parent_gary));
        } else {
            tv_zan.setBackground(mContext.getResources().getDrawable(R.drawable.icon_czjl_zan_parent_yellow));
        }


        tv_share = (TextView) view.findViewById(R.id.tv_share);

        // The follow button is hidden for the viewer's own production; when nobody is logged in
        // its visibility is left as the layout defines it.
        if (UserManager.isLogin()) {
            if (UserManager.getUid() == production.userId) {
                tv_attention.setVisibility(View.INVISIBLE);
            } else {
                tv_attention.setVisibility(View.VISIBLE);
            }
        }
        setOnListener();
        resetData();
    }

    private void setOnListener() {
        tv_edit_comment.setOnClickListener(this);
        tv_zan.setOnClickListener(this);
        tv_share.setOnClickListener(this);
        tv_attention.setOnClickListener(this);

        tv_good_count.setOnClickListener(this);
        tv_count_plus.setOnClickListener(this);
        tv_comment_count.setOnClickListener(this);
    }

    /**
     * The header is inflated without a parent because ListView.addHeaderView attaches it later.
     */
    private void initTopView() {
        topView = View.inflate(mContext, R.layout.pager_adapter_see_czjl_customer_head, null);

        lay_cover = (RelativeLayout) topView.findViewById(R.id.lay_cover);
        iv_cover = (ImageView) topView.findViewById(R.id.iv_cover);

        tv_author = (TextView) topView.findViewById(R.id.tv_author);
        tv_author.setVisibility(View.GONE);
        lv_voice = (ListView) topView.findViewById(R.id.lv_voice);
        tv_content = (TextView) topView.findViewById(R.id.tv_content);
        iv_avatar = (ImageView) topView.findViewById(R.id.iv_avatar);
        tv_nickname = (TextView) topView.findViewById(R.id.tv_nickname);
        tv_time = (TextView) topView.findViewById(R.id.tv_time);
        tv_attention = (TextView) topView.findViewById(R.id.tv_attention);
        tv_comment_count_topView = (TextView) topView.findViewById(R.id.tv_comment_count_top);
        lay_like = (LinearLayout) topView.findViewById(R.id.lay_like);
        gv_like = (GridView) topView.findViewById(R.id.gv_like);
        tv_count_plus = (TextView) topView.findViewById(R.id.tv_count_plus);
        tv_good_count = (TextView) topView.findViewById(R.id.tv_good_count);
        iv_default = (ImageView) topView.findViewById(R.id.iv_default);
        setTopViewData();
    }

    private void setTopViewData() {
        // A ratio of 0 means no aspect is known, so the cover keeps its layout height instead of
        // dividing by zero.
        if (production.ratio != 0) {
            ViewTreeObserver vto = lay_cover.getViewTreeObserver();
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                public void onGlobalLayout() {
                    // The listener removes itself at once so the height is set only on the first
                    // layout pass, when the real width is known.
                    lay_cover.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    ViewGroup.LayoutParams params = lay_cover.getLayoutParams();
                    // Height is width divided by ratio; for example a 1080 px wide cover with
                    // ratio 1.5 becomes 720 px tall.
                    params.height = (int) ((lay_cover.getWidth()) / production.ratio);
                    lay_cover.setLayoutParams(params);
                }
            });
        }

        if (!TextUtil.isEmpty(production.image)) {
            ImageLoader.getInstance().displayImage(
                    production.image + UpLoadFileToALi.ALI_SUFFIX_W1000_WARERMARK, iv_cover);
        }

        if (!TextUtil.isEmpty(production.nickName)) {
            StringBuffer sb = new StringBuffer(production.nickName );
            // Nicknames that are phone numbers keep their first three and last four characters;
            // for example 12345678901 becomes 123****8901.
            if (Utils.isPhoneNumber(sb.toString())) {
                sb.replace(3, sb.length() - 4, "****");
            }
            tv_nickname.setText(sb.toString());
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String creatTime = sdf.format(production.createTime);
        tv_time.setText(creatTime);

        if (!TextUtil.isEmpty(production.avatar)) {
            BitmapUtils.loadAvatar(iv_avatar, production.avatar);
        } else {
            BitmapUtils.loadAvatar(iv_avatar, "drawable://" + R.drawable.icon_user_photo_default_noborder);
        }
        iv_avatar.setOnClickListener(this);

        AdapterTeacherVoice mAdapterVoice = new AdapterTeacherVoice(mContext, asyncPlayer, mediaPlayer);
        lv_voice.setAdapter(mAdapterVoice);

        // Each entry holds a voice comment's url and length; only comments that carry both are
        // included, and the adapter is given the list only when at least one qualifies.
        List<HashMap<String, String>> list = new ArrayList<>();
        List<ProductionListCustomerComment> ProductionCommentList = production.commentList;
        if (ProductionCommentList != null && ProductionCommentList.size() > 0) {
            int length = ProductionCommentList.size();
            for (int i = 0; i < length; i++) {
                if (!TextUtil.isEmpty(ProductionCommentList.get(i).getCommentVoice()) && !TextUtil.isEmpty(ProductionCommentList.get(i).getCommentVoiceLength())) {
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("url", ProductionCommentList.get(i).getCommentVoice());
                    map.put("length", ProductionCommentList.get(i).getCommentVoiceLength());
                    list.add(map);
                }

            }
            if (!list.isEmpty()) {
                mAdapterVoice.setupVoice(list);
            }

        }
        // The voice list's height is set to the sum of its rows so all of them show at once inside
        // the header; for example three rows of 120 px with a 2 px divider give 120*3 + 2*2 = 364
        // px.
        int totalHeight = 0;
        for (int i = 0; i < mAdapterVoice.getCount(); i++) {
            View listItem = mAdapterVoice.getView(i, null, lv_voice);
            // Measuring with 0, 0 means unspecified constraints, so each row reports its natural
            // height.
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = lv_voice.getLayoutParams();
        params.height = totalHeight + (lv_voice.getDividerHeight() * (lv_voice.getCount() - 1));
        lv_voice.setLayoutParams(params);

        if (!TextUtil.isEmpty(production.commentText)) {
            tv_content.setVisibility(View.VISIBLE);
            tv_content.setText(production.commentText);
        } else {
            tv_content.setVisibility(View.GONE);
        }

    }

    /**
     * A single handler serves every clickable view in the page and branches on the view id;
     * actions that change server data go through a login check first.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_avatar:
                Intent intentDetail = new Intent(mContext, ActivityUserInfo.class);
                intentDetail.putExtra("userId", production.userId);
                mContext.startActivity(intentDetail);
                break;
            case R.id.tv_good_count:
            case R.id.tv_count_plus:
                Intent intentLike = new Intent(mContext, ActivityCZJLLikeList.class);
                // The whole production is passed to the like-list screen, and the extra value 2 is
                // the same type code these requests use for customer productions.
                intentLike.putExtra("ProductionListCustomer", production);
                intentLike.putExtra("teacherOrUser", 2);
                mContext.startActivity(intentLike);
                break;
            case R.id.tv_edit_comment:
                // isLoginDialog returns false when the user is not logged in, presumably after
                // offering a login whose completion calls loginComplete.
                if (UserManager.isLoginDialog(mContext,manager,loginComplete)){
                    // The dialog opens prefilled with the draft kept in the bottom bar's text.
                    DialogAddCommentsForCZJL dialog = new DialogAddCommentsForCZJL(tv_edit_comment.getText().toString(), loginComplete, new DialogAddCommentsForCZJL.IOnPushCommentClickListener() {
                        @Override
                        public void pushCommentContent(String content) {
                            // Unsent text typed in the dialog is saved back into the bottom bar,
                            // so reopening the dialog restores the draft.
                            if (!TextUtil.isEmpty(content)) {
                                tv_edit_comment.setText(content);
                            }
                        }

                        @Override
                        public void submitCommentContent(String content) {
                            if (!TextUtil.isEmpty(content)) {
                                // Passing 0 as the parent id posts a top-level comment rather than
                                // a reply.
                                addComment(0, content);
                            }
                        }
                    });

                    dialog.show(manager, "PagerAdapterSeeCZJLCustomerProxy show DialogAddCommentsForCZJL - line 420 ");
                }
                break;
            case R.id.tv_comment_count:
                // Scrolls the comment list to position 2, animated where smooth scrolling exists
                // and jumping directly otherwise.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    lv.smoothScrollToPosition(2);
                } else {
                    lv.setSelection(2);
                }
                break;
            case R.id.tv_zan:
                // Without braces only the isGood call is guarded by the login check.
                if (UserManager.isLoginDialog(mContext,manager,loginComplete))
                isGood();
                break;
            case R.id.tv_share:
                if (UserManager.isLoginDialog(mContext,manager,loginComplete)) {
                    DialogShareChengZhangJiLuCustomerCard dialog =
                            new DialogShareChengZhangJiLuCustomerCard(production);
                    dialog.show(manager, "show DialogShareChengZhangJiLuCustomerCard");
                }
                break;
            case R.id.tv_attention:
                if (UserManager.isLoginDialog(mContext,manager,loginComplete)) {
                    attention();
                }

                break;
            default:
                break;
        }
    }

    /**
     * Clearing both lists and the page number before querying means a refresh rebuilds the
     * comments from page one instead of appending duplicates.
     */
    private void resetData() {
        listComment.clear();
        listLikeUsers.clear();
        lv.resetPageNo();

        queryCZJLComment();
        isAttention();
        queryProductionsGooduser();
        isLikeClient();
    }

    @Override
    public void onRefresh() {
        resetData();
    }

    /**
     * Fetches the next page using the list's current page number; existing comments stay in
     * listComment.
     */
    @Override
    public void loadMore() {
        queryCZJLComment();
    }

    private void queryCZJLComment() {
        // Requests one page of 20 comments for this production, with 2 as the type code used for
        // customer productions.
        Request.ChengZhangJiLu.queryCommentList(mContext, Integer.parseInt(production.id), 2, lv.getPageNo(), 20, new IRespondListener<CZJLCommets>() {
            @Override
            public void onSuccess(CZJLCommets data) {
                // A count of 0 hides both the header count and the bottom-bar badge; otherwise
                // both show the same number, e.g. 评论(5) and a badge reading 5.
                if (data.getCommentCnt() == 0) {
                    tv_comment_count_topView.setVisibility(View.GONE);
                    badgeMsgCommentCount.hide();
                } else {
                    tv_comment_count_topView.setText("评论" + "(" + data.getCommentCnt() + ")" );
                    badgeMsgCommentCount.setText(data.getCommentCnt() + "");
                    badgeMsgCommentCount.show();
                }

                // New comments are appended to listComment so the empty-state check sees every
                // loaded page, while handleResult receives only this page, or null when it is
                // empty.
                if (data.getCommentList() != null && !data.getCommentList().isEmpty()) {
                    listComment.addAll(data.getCommentList());
                    ListViewHelper.handleResult(lv, adapter, data.getCommentList(), 20);
                } else {
                    ListViewHelper.handleResult(lv, adapter, null, 20);
                }
                // Called from both callbacks because the comment and like-user requests can finish
                // in either order.
                showOrHideDefaultView();
            }

            @Override
            public void onFail(int status, String error, HttpResult result) {
                showOrHideDefaultView();
                ListViewHelper.handleResult(lv, adapter, null, 10);
            }
        });
    }

    private void queryProductionsGooduser() {
        // Fetches only the first page of 7 like users for the avatar row; the full list is on the
        // like-list screen.
        Request.ChengZhangJiLu.queryProductionsGooduser(mContext, Integer.parseInt(production.id), 2, 1, 7, new IRespondListener<CZJLLikes>() {
            @Override
            public void onSuccess(CZJLLikes data) {
                // With nobody in the like list the whole like row is hidden; otherwise a fresh
                // avatar adapter is built over listLikeUsers.
                if (data.getGoodUserList().isEmpty()) {
                    lay_like.setVisibility(View.GONE);
                } else {
                    listLikeUsers.addAll(data.getGoodUserList());
                    AdapterCZJLLikeAvatar gvAdapter = new AdapterCZJLLikeAvatar(mContext, listLikeUsers);
                    gv_like.setAdapter(gvAdapter);
                    lay_like.setVisibility(View.VISIBLE);
                }
                tv_good_count.setText(data.getGoodCnt() + "人赞过");

                // The extra marker appears once the total like count passes 6.
                if (data.getGoodCnt() > 6) {
                    tv_count_plus.setVisibility(View.VISIBLE);
                } else {
                    tv_count_plus.setVisibility(View.GONE);
                }
                showOrHideDefaultView();
            }

            @Override
            public void onFail(int status, String error, HttpResult result) {
                showOrHideDefaultView();
            }
        });
    }

    /**
     * The default image shows only while both comments and likes are empty, and the list's own
     * no-data tip is hidden so both don't show together.
     */
    private void showOrHideDefaultView() {
        if (listComment.isEmpty() && listLikeUsers.isEmpty()) {
            iv_default.setVisibility(View.VISIBLE);
            lv.hideHeaderNoDataTip();
        } else {
            iv_default.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the like toggle to the server; on success the local like flag, like count and icon
     * flip, whatever the response value.
     */
    private void isGood() {
        Request.ChengZhangJiLu.isGoodCustomer(mContext, production.id, new IRespondListener<Integer>() {
            @SuppressLint("NewApi")
            @Override
            public void onSuccess(Integer data) {
                if (production.isLike == 0) {
                    production.isLike = 1;
                    production.likeNum = production.likeNum + 1;
                    tv_zan.setBackground(mContext.getResources().getDrawable(R.drawable.icon_czjl_zan_parent_yellow));
                } else {
                    production.isLike = 0;
                    production.likeNum = production.likeNum - 1;
                    tv_zan.setBackground(mContext.getResources().getDrawable(R.drawable.icon_czjl_zan_parent_gary));
                }
                // Reloads the page so the like-user row and count match the server after the
                // toggle.
                resetData();
            }

            @Override
            public void onFail(int status, String error, HttpResult result) {
                ToastUtil.showShort(mContext, "网络异常");
            }
        });
    }

    /**
     * Sets the like icon from the server: 1 means the current user likes the production, any other
     * value shows the grey icon.
     */
    private void isLikeClient() {
        Request.ChengZhangJiLu.isLikeClient(mContext, production.id, new IRespondListener<Integer>() {
            @Override
            public void onSuccess(Integer data) {
                if (data == 1) {
                    tv_zan.setBackground(mContext.getResources().getDrawable(R.drawable.icon_czjl_zan_parent_yellow));
                } else {
                    tv_zan.setBackground(mContext.getResources().getDrawable(R.drawable.icon_czjl_zan_parent_gary));
                }
            }

            @Override
            public void onFail(int status, String error, HttpResult result) {

            }
        });
    }

    /**
     * Posts a comment to the production, with comment_id as the parent id (0 for top level).
     */
    private void addComment(int comment_id, String commentContent) {
        Request.ChengZhangJiLu.productionsAddcomment(mContext, Integer.parseInt(production.id), 2, comment_id, commentContent, new IRespondListener<Void>() {
            @Override
            public void onSuccess(Void data) {
                // commentId is reset on both success and failure so a later comment from the
                // bottom bar is not sent as a reply.
                commentId = 0;
                // The draft is cleared only after a successful post; on failure it stays in the
                // bottom bar for another try.
                tv_edit_comment.setText(null);
                resetData();
            }

            @Override
            public void onFail(int status, String error, HttpResult result) {
                commentId = 0;
                ToastUtil.showShort(mContext, "评论发送失败，请检查网络");
            }
        });
    }

    /**
     * Called by the comment adapter when a row asks for a reply; toName is not used here.
     */
    @Override
    public void addChildComment(CZJLCommentParent data, String toName) {
        if (UserManager.isLoginDialog(mContext,manager,loginComplete)){
            // The parent id is kept in the field rather than captured, and the submit callback
            // reads it when the user sends.
            commentId = data.id;
        DialogAddCommentsForCZJL dialog = new DialogAddCommentsForCZJL(tv_edit_comment.getText().toString(), loginComplete, new DialogAddCommentsForCZJL.IOnPushCommentClickListener() {
            @Override
            public void pushCommentContent(String content) {
                if (!TextUtil.isEmpty(content)) {
                    tv_edit_comment.setText(content);
                }
            }

            @Override
            public void submitCommentContent(String content) {
                if (!TextUtil.isEmpty(content)) {
                    addComment(commentId, content);
                }
            }
        });

        dialog.show(manager, "PagerAdapterSeeCZJLCustomerProxy show DialogAddCommentsForCZJL - line 420 ");
        }
    }
    //是否关注
    private void isAttention() {
        // Queries whether the current user follows the production's author and stores the answer
        // for attention() to toggle.
        Request.ChengZhangJiLu.isAttention(mContext,production.userId,new IRespondListener<Integer>() {
            @Override
            public void onSuccess(Integer data) {
                isAttention=data;
                // 0 shows the yellow "+ 关注" style; any other value shows the grey "已关注" style.
                if (isAttention==0){
                    tv_attention.setText("+ 关注");
                    tv_attention.setBackground(mContext.getResources().getDrawable(R.drawable.shape_circle20_stroke_appyellow));
                    tv_attention.setTextColor(mContext.getResources().getColor(R.color.app_text_color));
                }else {
                    tv_attention.setText("已关注");
                    tv_attention.setBackground(mContext.getResources().getDrawable(R.drawable.shape_circle20_stroke_gary));
                    tv_attention.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                }
            }
            @Override
            public void onFail(int status, String error, HttpResult result) {

            }
        });
    }
    /**
     * Shared by the login checks, the comment dialogs and the comment adapter; after a login it
     * reloads everything so likes, follows and comments reflect the new user.
     */
    private DialogLogin.IOnLoginCompleteListener loginComplete = new DialogLogin.IOnLoginCompleteListener() {
        @Override
        public void onLoginCompleteListener() {
            resetData();
        }
    };
    private void attention() {
        // Requests the opposite relation: 0 when currently following, 1 otherwise.
        Request.UserQuery.userRelation(mContext, production.userId, isAttention==1?0:1, new IRespondListener<Void>() {
            @SuppressLint("NewApi") @Override
            public void onSuccess(Void voidData) {
                Progress.dismissProgress();
                // On success the local state and button flip together, so the button always
                // matches isAttention.
                if (isAttention==1){
                    tv_attention.setText("+ 关注");
                    isAttention=0;
                    tv_attention.setBackground(mContext.getResources().getDrawable(R.drawable.shape_circle20_stroke_appyellow));
                    tv_attention.setTextColor(mContext.getResources().getColor(R.color.app_text_color));
                }else{
                    tv_attention.setText("已关注");
                    isAttention=1;
                    tv_attention.setBackground(mContext.getResources().getDrawable(R.drawable.shape_circle20_stroke_gary));
                    tv_attention.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                }
            }
            @Override
            public void onFail(int status, String error, HttpResult result) {
            }
        });
    }

    /**
     * 分享获取积分
     */
    private void addIntegral(){
        // Asks the server to award points for a share; the toast reports the number of points
        // awarded.
        Request.MedalRequest.sendAddIntegral(mContext, 5, 1, new IRespondListener<AddIntegral>() {
            @Override
            public void onSuccess(AddIntegral data) {
                ToastUtil.showShort(mContext,"分享成功，获得"+data.getAddIntegral()+"积分");
                // A medal exchange record with an id above 0 means a medal was earned, so its
                // name, image and medal id are copied into a MedalListBean for the highlight
                // dialog.
                if(data!=null&& data.getMedalExchangeHistory().getId()>0){
                    MedalList.MedalListBean bean = new MedalList.MedalListBean();
                    bean.setName(data.getMedalExchangeHistory().getName());
                    bean.setImage(data.getMedalExchangeHistory().getImage());
                    bean.setId(data.getMedalExchangeHistory().getMedalId());
                    DialogMedalHighlight dialog = new DialogMedalHighlight(bean,manager);
                    dialog.show(manager,"show DialogMedalHighlight");
                }
            }

            @Override
            public void onFail(int status, String error, HttpResult result) {

            }
        });
    }

}
