/*
 * Shows a bottom-anchored share sheet for one item and sends its link to a chosen social platform.
 * The constructor keeps each non-empty title, content, cover and link argument and leaves empty
 * strings otherwise. onCreate inflates the share layout, wires the click listeners and hides the
 * poster option. onClick maps each tapped target to a SHARE_MEDIA value and passes the stored
 * link, title and content to ShareUtils.
 */
package com.drabelix.android.ui.dialog.share;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import androidx.fragment.app.FragmentActivity;

import com.drabelix.android.R;
import com.drabelix.android.utils.social.ShareUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareShortVideoDialog extends Dialog implements View.OnClickListener {

    private FragmentActivity mContext;
    private View layWeixin;// 微信分享
    private View lay_wechatMoments;// 微信朋友圈分享
    private View laySweibo;// 微博分享
    private View lay_poster;// 海报分享
    private Button btnCancel; // 取消按钮
    private String shareTitle = "";// 作品标题
    private String shareContent = "";// 作品内容
    private String shareCover = "";// 作品图片
    private String shareUrl = "";// 作品链接
    /**
     * A null or empty argument leaves that field at its empty-string default, so the values handed
     * to ShareUtils are never null.
     */
    public ShareShortVideoDialog(FragmentActivity mContext, String title, String content, String cover, String url) {
        super(mContext, R.style.Style_Dialog);
        this.mContext = mContext;
        if (!TextUtils.isEmpty(title)) {
            this.shareTitle = title;
        }
        if (!TextUtils.isEmpty(content)) {
            this.shareContent = content;
        }
        if (!TextUtils.isEmpty(cover)) {
            this.shareCover = cover;
        }
        if (!TextUtils.isEmpty(url)) {
            this.shareUrl = url;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view;
        view = View.inflate(mContext, R.layout.dialog_share_clazz, null);

        layWeixin = view.findViewById(R.id.lay_weixin);
        layWeixin.setOnClickListener(this);

        lay_wechatMoments = view.findViewById(R.id.lay_wechatMoments);
        lay_wechatMoments.setOnClickListener(this);

        laySweibo = view.findViewById(R.id.lay_sweibo);
        laySweibo.setOnClickListener(this);
        lay_poster = view.findViewById(R.id.lay_poster);
        // The poster option is hidden and gets no click listener, so onClick never receives its
        // id.
        lay_poster.setVisibility(View.GONE);
        btnCancel = (Button) view.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(this);
        setContentView(view);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        // Full width, content height and bottom gravity make the dialog sit along the bottom edge,
        // and it enters with the bottom-enter animation.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.Animation_PopupWindow_BottomEnter);
    }

    @Override
    public void onClick(View v) {
        // Only cancel dismisses the dialog; after a share target is tapped the sheet stays open.
        if (v.getId() == R.id.btnCancel) {
            dismiss();
        } else if (v.getId() == R.id.lay_weixin) {
            // Each branch builds fresh share params from the activity, sets the platform and
            // shares the link with a null first argument.
            ShareUtils.creatShareParams(mContext).setShareMedia(SHARE_MEDIA.WEIXIN).shareUrl(null,shareUrl,shareTitle,shareContent);
        }

        if (v.getId() == R.id.lay_wechatMoments) {
            ShareUtils.creatShareParams(mContext).setShareMedia(SHARE_MEDIA.WEIXIN_CIRCLE).shareUrl(null,shareUrl,shareTitle,shareContent);
        }

        if (v.getId() == R.id.lay_sweibo) {
            ShareUtils.creatShareParams(mContext).setShareMedia(SHARE_MEDIA.SINA).shareUrl(null,shareUrl,shareTitle,shareContent);
        }
    }
}
