/*
 * A bottom-anchored dialog that shares a course section to WeChat chat, WeChat Moments or Sina
 * Weibo. onCreate inflates the layout, points the three platform entries and the cancel button at
 * this listener, and hides the poster entry. onClick builds a ShareData from the section bean and
 * passes it to share, which starts a web-link share and then dismisses the dialog. The context
 * given to the constructor must be an Activity, because share casts it.
 */
package com.drabelix.android.ui.main.course.watch.steps;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import androidx.annotation.NonNull;

import com.drabelix.android.R;
import com.drabelix.android.bean.CourseSectionItemBean;
import com.brivezo.social.ShareData;
import com.drabelix.android.utils.social.ShareUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareClazzStepsDialog extends Dialog implements View.OnClickListener {

    private View layWeixin, lay_wechatMoments, laySweibo, lay_poster;
    private Button btnCancel;

    private Context mContext;

    /**
     * Must be non-null: createShareData reads it on every platform click.
     */
    private CourseSectionItemBean data;

    public ShareClazzStepsDialog(@NonNull Context context,
                                 CourseSectionItemBean data) {
        super(context, R.style.Style_Dialog);
        mContext = context;
        this.data = data;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View dialogView = View.inflate(mContext,
                R.layout.dialog_share_clazz, null);
        layWeixin = dialogView.findViewById(R.id.lay_weixin);
        layWeixin.setOnClickListener(this);
        lay_wechatMoments = dialogView.findViewById(R.id.lay_wechatMoments);
        lay_wechatMoments.setOnClickListener(this);
        laySweibo = dialogView.findViewById(R.id.lay_sweibo);
        laySweibo.setOnClickListener(this);
        lay_poster = dialogView.findViewById(R.id.lay_poster);
        // The poster entry is hidden and gets no listener, so it never reaches onClick.
        lay_poster.setVisibility(View.GONE);
        btnCancel = dialogView.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(this);
        setContentView(dialogView);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // These window calls come after setContentView, so they apply to the dialog's window: full
        // width, height wrapped to the content, pinned to the bottom, with a bottom-enter
        // animation.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.Animation_PopupWindow_BottomEnter);
    }

    @Override
    public void onClick(View v) {

        // Cancel is checked first, so it dismisses without building any share data.
        if (v.getId() == R.id.btnCancel) {
            dismiss();
            return;
        }
        ShareData shareData = createShareData();
        if (shareData == null) {
            return;
        }
        int id = v.getId();
        // A click on any other view id falls through without sharing or dismissing.
        if (id == R.id.lay_weixin) {
            share(SHARE_MEDIA.WEIXIN, shareData);
        } else if (id == R.id.lay_wechatMoments) {
            share(SHARE_MEDIA.WEIXIN_CIRCLE, shareData);
        } else if (id == R.id.lay_sweibo) {
            share(SHARE_MEDIA.SINA, shareData);
        }
    }

    /**
     * Shares the section page as a web link to the chosen platform, as the course share dialogs do.
     */
    private void share(SHARE_MEDIA media, ShareData shareData) {
        // A non-Activity context makes this cast throw ClassCastException. The share fields are
        // passed as url, title, text and image.
        ShareUtils.creatShareParams((Activity) mContext).setShareMedia(media)
                .shareUrl(null, shareData.url, shareData.title, shareData.text, shareData.imageUrl);
        // Dismissed right after the share is started, so the dialog does not wait for the
        // platform's result.
        dismiss();
    }

    /**
     * 构建分享数据
     */
    private ShareData createShareData() {
        // One share URL fills url, titleUrl and siteUrl. Bean values are copied as they are,
        // including nulls.
        String shareUrl = data.getShareUrl();
        ShareData shareData = new ShareData();
        shareData.type = ShareData.ShareType.webpage;
        shareData.imageUrl = data.getImageBig();
        shareData.title = data.getTitle();
        shareData.text = data.getShareDesc();
        shareData.url = shareUrl;
        shareData.titleUrl = shareUrl;
        shareData.siteUrl = shareUrl;
        return shareData;
    }
}
