/*
 * Shows one parent comment of a production together with its paged child replies, and lets the
 * user like the parent comment or post a reply from a bottom input popup. The dialog can be built
 * from a ProductionListCustomer, from a Production, or, when opened from a message, from only a
 * production id, a comment id and a production type. Each of these constructors copies its values
 * into the fragment arguments, and onCreate reads them back. onCreateView wires the views, draws
 * the parent comment from data, and then loads the first page of replies. The production id sent
 * with each request is picked from whichever source is set, and a successful reply reloads the
 * list from its start.
 */
package com.drabelix.android.dialog;

import android.app.DialogFragment;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.drabelix.android.R;
import com.drabelix.android.adapter.AdapterCZJLCommentChild;
import com.drabelix.android.core.UserManager;
import com.drabelix.android.model.CZJLCommentParent;
import com.drabelix.android.model.Production;
import com.drabelix.android.model.ProductionListCustomer;
import com.drabelix.android.net.IRespondListener;
import com.drabelix.android.net.Request;
import com.drabelix.android.utils.BitmapUtils;
import com.drabelix.android.utils.SoftKeyboard;
import com.brivezo.net.HttpResult;
import com.brivezo.util.Progress;
import com.brivezo.util.TextUtil;
import com.brivezo.util.ToastUtil;
import com.brivezo.widget.improve.IOnRefreshListener;
import com.brivezo.widget.improve.ListViewHelper;
import com.brivezo.widget.improve.PullRefreshLoadMoreListView;

/**
 * 说明：父评论详情
 */
public class DialogCZJLCommentDetail extends DialogFragment implements IOnRefreshListener,View.OnClickListener,AdapterCZJLCommentChild.IOnChildCommentClick {

    /** view */
    private View view;

    /** 控件 */
    private ImageView iv_avatar, iv_back, iv_like;//头像，返回键，点赞
    private TextView tv_nickname, tv_time, tv_good_count, tv_edit_comment, tv_content_parent,tv_comment_count,tv_zan,tv_share;//昵称，时间，点赞数量，编辑，父评论内容
    private PullRefreshLoadMoreListView lv;//评论内容
    private AdapterCZJLCommentChild mAdapter;//适配器

    /** 数据 */
    private CZJLCommentParent data;

    /** 弹框 */
    private View popupView;//弹框view
    private EditText et_comment;//编辑框
    private Button btn_publish;//发布
    private PopupWindow window;//键盘框

    /** 接口 */
    private DialogLogin.IOnLoginCompleteListener loginListener;

    /** 跳转 */
    private ProductionListCustomer production = null;
    private Production productionT = null;
    /**
     * Production id from the message path, where -1 means unset. It is used only when the ids from
     * production and productionT are missing or not positive.
     */
    private int productionId = -1;
    private boolean fromMsg = false;
    /**
     * Production type from the message path; it is sent as is when neither production object is
     * set.
     */
    private int proType = -1;

    /** Used by the system to re-create the dialog; onCreate reads the values back from the arguments. */
    public DialogCZJLCommentDetail() {
    }

    /** 构造方法1 */
    public DialogCZJLCommentDetail(CZJLCommentParent data, ProductionListCustomer production, DialogLogin.IOnLoginCompleteListener loginListener) {

        this.data = data;
        this.production = production;
        this.loginListener = loginListener;
        keepArguments();
    }

    /** 构造方法2 */
    public DialogCZJLCommentDetail(CZJLCommentParent data, Production productionT,DialogLogin.IOnLoginCompleteListener loginListener) {

        this.data = data;
        this.productionT = productionT;
        this.loginListener = loginListener;
        keepArguments();
    }

    /** 构造方法3 (消息view) */
    public DialogCZJLCommentDetail(int productionId,int commentId, int proType,DialogLogin.IOnLoginCompleteListener loginListener) {

        // Only the comment id is known here. The other fields of data are filled from the server's
        // parentComment once a reply page arrives.
        data = new CZJLCommentParent();
        data.id = commentId;
        this.productionId = productionId;
        this.proType = proType;// 作品类型
        this.loginListener = loginListener;
        fromMsg = true;
        keepArguments();
    }

    /**
     * Keeps the values in the arguments, which survive a re-creation of the dialog. The login
     * listener cannot be kept: a re-created dialog has none, and DialogLogin then logs in without
     * calling back.
     */
    private void keepArguments() {
        Bundle args = new Bundle();
        args.putSerializable("data", data);
        args.putSerializable("production", production);
        args.putSerializable("productionT", productionT);
        args.putInt("productionId", productionId);
        args.putInt("proType", proType);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before the dialog is built so that the fullscreen no-title style
        // applies.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);

        // Arguments exist whenever one of the three value constructors ran, so the values are
        // restored the same way on first creation and after a re-creation. Unset ints come back as
        // the -1 stored by keepArguments.
        if (getArguments() != null) {
            data = (CZJLCommentParent) getArguments().getSerializable("data");
            production = (ProductionListCustomer) getArguments().getSerializable("production");
            productionT = (Production) getArguments().getSerializable("productionT");
            productionId = getArguments().getInt("productionId");
            proType = getArguments().getInt("proType");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState) {

        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.mypopwindow_anim_style;//dialog弹出动画

        view = inflater.inflate(R.layout.activity_czjl_comment_detail,null);

        initView();
        // resetData depends on lv and mAdapter, which initView creates, so this order matters.
        resetData();

        return view;
    }

    private void initView() {

        iv_back = (ImageView) view.findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);

        iv_avatar = (ImageView) view.findViewById(R.id.iv_avatar);

        tv_nickname = (TextView) view.findViewById(R.id.tv_nickname);

        tv_time = (TextView) view.findViewById(R.id.tv_time);

        tv_good_count = (TextView) view.findViewById(R.id.tv_good_count);

        iv_like = (ImageView) view.findViewById(R.id.iv_like);
        iv_like.setOnClickListener(this);

        tv_edit_comment = (TextView) view.findViewById(R.id.tv_edit_comment);
        tv_edit_comment.setOnClickListener(this);

        tv_content_parent = (TextView) view.findViewById(R.id.tv_content_parent);

        tv_comment_count = (TextView) view.findViewById(R.id.tv_comment_count);
        tv_comment_count.setVisibility(View.GONE);

        tv_zan = (TextView) view.findViewById(R.id.tv_zan);
        tv_zan.setVisibility(View.GONE);

        tv_share = (TextView) view.findViewById(R.id.tv_share);
        tv_share.setVisibility(View.GONE);

        lv = (PullRefreshLoadMoreListView) view.findViewById(R.id.lv);
        lv.setNoDataTip("目前还没有评论哟~");
        lv.setClickable(false);
        lv.setIOnRefreshListener(this);
        mAdapter = new AdapterCZJLCommentChild(getActivity());
        mAdapter.setIOnChildCommentClick(this);
        lv.setAdapter(mAdapter);

        initPopupView();
        // setData draws whatever data holds; on the message path that is only the id, until the
        // reply query copies in the parent fields.
        setData();
    }

    /** 初始化弹框 */
    private void initPopupView() {

        popupView = View.inflate(getActivity(), R.layout.popup_edit,null);
        et_comment = (EditText) popupView.findViewById(R.id.et_comment);
        et_comment.addTextChangedListener(textWatcher);
        btn_publish = (Button) popupView.findViewById(R.id.btn_publish);
        btn_publish.setOnClickListener(this);
        // The popup is built once and reused for every reply. et_comment keeps its text between
        // showings until a post succeeds.
        creatPopwindow();
    }

    /** 输入框监听 */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            // Only the button colour follows the text; the publish click checks for empty text
            // again on its own.
            if (!TextUtil.isEmpty(s)) {
                btn_publish.setBackgroundColor(getActivity().getResources().getColor(R.color.app_yellow));
            } else {
                btn_publish.setBackgroundColor(getActivity().getResources().getColor(R.color.color_999999));
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /** 生成键盘 */
    private PopupWindow creatPopwindow() {

        window = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Making the popup focusable lets the EditText inside it receive keyboard input.
        window.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0xFFFFFF);
        window.setBackgroundDrawable(dw);
        window.setAnimationStyle(R.style.mypopwindow_anim_style);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {

            }
        });

        View dismissView = popupView.findViewById(R.id.view_dismiss);
        dismissView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden before the popup closes so that it does not stay open
                // over the dialog.
                SoftKeyboard.hideKeyboard(getActivity(), et_comment);
                window.dismiss();
            }
        });

        return window;
    }


    /** 显示父评论 */
    private void setData() {

        // 父评论
        if (!TextUtil.isEmpty(data.avatarSmall)) {//头像
            BitmapUtils.loadAvatar(iv_avatar, data.avatarSmall);
        } else {
            BitmapUtils.loadAvatar(iv_avatar, "drawable://" + R.drawable.icon_user_photo_default);
        }

        if (!TextUtil.isEmpty(data.nikeName)) {//名称
            tv_nickname.setText(data.nikeName);
        }

        if (!TextUtil.isEmpty(data.updateTime)) {//时间
            tv_time.setText(data.updateTime);
        }

        if (!TextUtil.isEmpty(data.content)) {//内容
            tv_content_parent.setText(data.content);
        }

        // goodCnt is shown as plain decimal text; for example, 12 becomes "12".
        tv_good_count.setText(new Integer(data.goodCnt).toString());

        // isGood 0 means this user has not liked the comment; any other value shows the liked
        // icon, the same rule commentGood uses.
        if (data.isGood == 0) {

            iv_like.setBackground(getActivity().getResources().getDrawable(R.drawable.icon_chick_like));
        }else {

            iv_like.setBackground(getActivity().getResources().getDrawable(R.drawable.icon_click_zan_new_o));
        }

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.iv_back://返回键

              dismiss();

                break;

            case R.id.iv_like://点赞

                // Liking and publishing check login with isLoginFinishLoginActivity, while opening
                // the editor uses isLoginDialog with the kept loginListener; a false result stops
                // the action.
                if (!UserManager.isLoginFinishLoginActivity(getActivity())) {//判断登录
                    return;
                }
                commentGood();

                break;

            case R.id.tv_edit_comment://评论

                if (!UserManager.isLoginDialog(getActivity(), getFragmentManager(),loginListener)) {//判断登录
                    return;
                }

                // The popup is anchored at the bottom of the screen against the tapped view, and
                // then the keyboard is asked to show for that view.
                window.showAtLocation(v, Gravity.BOTTOM , 0, 0);
                SoftKeyboard.showKeyboard(getActivity(), v);

                break;

            case R.id.btn_publish://发布

                if (!UserManager.isLoginFinishLoginActivity(getActivity())) {
                    return;
                }
                if (TextUtil.isEmpty(et_comment.getText().toString())) {
                    return;
                }

                SoftKeyboard.hideKeyboard(getActivity(), et_comment);
                // Replies always go to data.id, the parent comment, even when onChildComment
                // prefilled the text with an @name.
                addComment(data.id, et_comment.getText().toString());

                break;

        }
    }

    @Override
    public void onRefresh() {

        resetData();
    }

    @Override
    public void loadMore() {

        queryCZJLComment();
    }

    private void resetData() {

        // Resetting the page and clearing the adapter first makes the reload replace the old
        // replies instead of appending to them.
        lv.resetPageNo();
        mAdapter.clearData();

        queryCZJLComment();
    }

    /**
     * 查询 子评论
     */
    private void queryCZJLComment() {

        // Picks the production id. productionT wins over production when both are set, and
        // productionId is used when the result is still not positive. For example, a production id
        // of "15" with no productionT gives 15; with neither set and productionId 40, the id is
        // 40.
        int id = -1;
        if (production != null) {
            id = Integer.parseInt(production.id);
        }
        if (productionT != null) {
            id = Integer.parseInt(productionT.getId());
        }
        if (id <= 0) {
            id = productionId;
        }

        Request.ChengZhangJiLu.queryCommentChildList(getActivity(), id, data.id, lv.getPageNo(), 20, new IRespondListener<CZJLCommentParent>() {
            @Override
            public void onSuccess(CZJLCommentParent dataComment) {

                // Only the message path sets a positive productionId, and there data held only the
                // id. So the parent fields are copied from the response, and the header is redrawn
                // on each page load.
                if (productionId > 0) {

                    data.avatarSmall = dataComment.parentComment.avatarSmall;
                    data.nikeName = dataComment.parentComment.nikeName;
                    data.updateTime = dataComment.parentComment.updateTime;
                    data.content = dataComment.parentComment.content;
                    data.goodCnt = dataComment.parentComment.goodCnt;
                    data.isGood = dataComment.parentComment.isGood;

                    setData();
                }
                // The child replies in commentList go to the list; a failure passes null through
                // the same helper.
                ListViewHelper.handleResult(lv, mAdapter, dataComment.commentList, 10);
            }

            @Override
            public void onFail(int status, String error, HttpResult result) {

                ListViewHelper.handleResult(lv, mAdapter, null, 10);
            }
        });
    }

    /**
     * 添加评论
     *
     * @param comment_id
     * @param commentContent
     */
    private void addComment(int comment_id, String commentContent) {

        // The progress indicator is closed in both the success callback and the failure callback.
        Progress.showProgress(getActivity());

        int id = -1;
        if (production != null) {
            id = Integer.parseInt(production.id);
        }
        if (productionT != null) {
            id = Integer.parseInt(productionT.getId());
        }
        if (id <= 0) {
            id = productionId;
        }

        // The type sent depends on the source: proType when neither production object is set, 1
        // when productionT is set, otherwise 2. A dialog built from a ProductionListCustomer
        // therefore sends 2, and one built from a Production sends 1.
        Request.ChengZhangJiLu.productionsAddcomment(getActivity(), id, production == null && productionT == null ? proType : productionT != null ? 1 : 2
                , comment_id, commentContent, new IRespondListener<Void>() {
                    @Override
                    public void onSuccess(Void data) {

                        // On success the input is cleared and the popup closed, and the replies
                        // reload from the first page so that the new one appears.
                        et_comment.setText("");
                        window.dismiss();
                        resetData();//重新加载评论
                        Progress.dismissProgress();
                    }

                    @Override
                    public void onFail(int status, String error, HttpResult result) {

                        ToastUtil.showShort(getActivity(), "评论失败，请检查网络或稍后重试");
                        Progress.dismissProgress();
                    }
                });
    }

    /**
     * 点赞
     */
    private void commentGood() {

        // The current like state is sent: 0 if not liked, 1 otherwise. The local state is flipped
        // only in the success callback.
        Request.ChengZhangJiLu.commentGood(getActivity(), data.id, data.isGood == 0 ? 0 : 1, new IRespondListener<Integer>() {
            @Override
            public void onSuccess(Integer dataInt) {

                int status = data.isGood;
                int goodCount = data.goodCnt;
                // Toggles locally. With goodCnt 5 and isGood 0, the icon turns to liked, isGood
                // becomes 1 and the count shows 6; a second successful tap brings them back to 5
                // and 0.
                if (status == 0) {
                    iv_like.setBackground(iv_like.getResources().getDrawable(R.drawable.icon_click_zan_new_o));
                    data.isGood = 1;
                    goodCount++;
                } else {
                    iv_like.setBackground(iv_like.getResources().getDrawable(R.drawable.icon_chick_like));
                    data.isGood = 0;
                    goodCount--;
                }
                data.goodCnt = goodCount;

                tv_good_count.setText(new Integer(goodCount).toString());
            }

            // A failed like leaves the icon, the state and the count unchanged.
            @Override
            public void onFail(int status, String error, HttpResult result) {

            }
        });
    }

    @Override
    public void onChildComment(String toName) {

        if (!UserManager.isLoginDialog(getActivity(), getFragmentManager(),loginListener)) {//判断登录
            return;
        }

        // The reply starts with @name and a space, and replaces any text already typed. The cursor
        // goes to the end so that typing continues after it.
        et_comment.setText("@" + toName + " ");
        et_comment.setSelection(et_comment.getText().length());//设置指针在字符串末尾
        // The popup is anchored to tv_edit_comment rather than to the tapped child row, the same
        // as for a reply to the parent comment.
        window.showAtLocation(tv_edit_comment, Gravity.BOTTOM, 0, 0);
        SoftKeyboard.showKeyboard(getActivity(), tv_edit_comment);
    }
}
