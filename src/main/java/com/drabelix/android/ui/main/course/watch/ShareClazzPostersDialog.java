/*
 * Bottom-sheet dialog that shows a course poster and lets the user send it as an image to WeChat,
 * WeChat Moments or Weibo, or save it to storage. onCreate calls initView, which inflates the
 * layout, starts loading the poster into iv_background and wires the buttons to onClick. The share
 * row stays hidden until the poster has loaded, and both sharing and saving work from the rendered
 * ImageView rather than the poster address. The optional UMShareListener from the constructor is
 * passed to each share call.
 */
package com.drabelix.android.ui.main.course.watch;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.drabelix.android.R;
import com.drabelix.android.bean.ClazzBean;
import com.drabelix.android.utils.AccessPermission;
import com.drabelix.android.utils.ScreenShotsUtil;
import com.brivezo.social.ShareData;
import com.drabelix.android.utils.social.ShareUtils;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import me.goldze.mvvmhabit.utils.ToastUtils;

public class ShareClazzPostersDialog extends Dialog implements View.OnClickListener {

    private FragmentActivity mContext;
    private ImageView iv_background;
    private LinearLayout layShare;
    private LinearLayout lay_wx;
    private LinearLayout lay_save;
    private LinearLayout lay_wx_moments;
    private LinearLayout lay_sweibo;
    private TextView tv_cancel;

    /**
     * May be null, as ShareClazzDialog passes it; it is forwarded unchanged to shareViewShots.
     */
    private UMShareListener platformActionListener;
    private ClazzBean data;

    public ShareClazzPostersDialog(FragmentActivity context, ClazzBean data, UMShareListener platformActionListener) {
        super(context, R.style.Style_Dialog);
        this.mContext = context;
        this.data = data;
        this.platformActionListener = platformActionListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
        //自动计算dialog高度
        this.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        this.getWindow().setGravity(Gravity.BOTTOM);
        this.getWindow().setWindowAnimations(R.style.Animation_PopupWindow_BottomEnter);
    }

    private void initView() {
        View view = View.inflate(mContext, R.layout.dialog_share_clazz_posters, null);
        iv_background = view.findViewById(R.id.iv_background);
        layShare = view.findViewById(R.id.layShare);
        // Hidden at first so no option can capture the image view before a poster is drawn;
        // onResourceReady reveals it.
        layShare.setVisibility(View.GONE);
        lay_wx = view.findViewById(R.id.lay_wx);
        lay_wx_moments = view.findViewById(R.id.lay_wx_moments);
        lay_sweibo = view.findViewById(R.id.lay_sweibo);
        lay_save = view.findViewById(R.id.lay_save);
        tv_cancel = view.findViewById(R.id.tv_cancel);

        // With an empty poster address no load starts, so the share row is never shown.
        if (!TextUtils.isEmpty(data.getPosters())) {
            Glide.with(iv_background).load(data.getPosters()).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    ToastUtils.showShort("图片加载失败");
                    // Returning false lets Glide continue its own failure handling; the toast is
                    // only a notice to the user.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    layShare.setVisibility(View.VISIBLE);
                    // Returning false lets Glide still set the drawable into iv_background itself;
                    // this listener only reveals the share row.
                    return false;
                }
            }).into(iv_background);
        }

        setOnclick();

        // The content view is set inside initView, after all views are found and wired, so
        // onCreate never needs to hold the inflated view.
        setContentView(view);
    }

    private void setOnclick() {
        lay_wx.setOnClickListener(this);
        lay_wx_moments.setOnClickListener(this);
        lay_sweibo.setOnClickListener(this);
        lay_save.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lay_wx://分享到微信好友
                // Each share option sends a shot of iv_background, not the poster address, to the
                // chosen platform and then closes the dialog.
                ShareUtils.creatShareParams(mContext).setShareMedia(SHARE_MEDIA.WEIXIN)
                        .shareViewShots(platformActionListener, iv_background);
                dismiss();
                break;

            case R.id.lay_wx_moments://分享到微信朋友圈

                ShareUtils.creatShareParams(mContext).setShareMedia(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .shareViewShots(platformActionListener, iv_background);
                dismiss();
                break;

            case R.id.lay_sweibo://分享到微博
                ShareUtils.creatShareParams(mContext).setShareMedia(SHARE_MEDIA.SINA)
                        .shareViewShots(platformActionListener, iv_background);
                dismiss();
                break;

            case R.id.lay_save:
                // The file name is the course title followed by the current time in milliseconds,
                // so repeated saves of the same course get different names.
                String screenshots = screenshots(data.getTitle() + System.currentTimeMillis());
                // A non-empty path from screenshots counts as success; the null returned when
                // write permission is missing is reported as failure.
                if (!TextUtils.isEmpty(screenshots)) {
                    ToastUtils.showShort("保存成功");
                } else {
                    ToastUtils.showShort("保存失败");
                }

                dismiss();
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
        }

    }

    private String screenshots(String saveName) {
        // Without write permission this requests it and returns null, so that save attempt fails
        // and the user must tap save again after granting.
        if (AccessPermission.hasWritePermission()) {
            //保存图片
            return ScreenShotsUtil.screenshots(iv_background, saveName);
        } else {
            AccessPermission.accessWritePermission(mContext);
            return null;
        }
    }

    /**
     * Builds an image-type share payload whose path comes from saving a screenshot with a null
     * name, using a fixed recommendation line as both title and text.
     */
    private ShareData creatShareData() {
        ShareData shareData = new ShareData();
        shareData.type = ShareData.ShareType.image;
        shareData.imagePath = screenshots(null);

        shareData.title = "我发现了一个不错的课程，推荐给你哦~快和孩子一起看看吧";
        shareData.text = "我发现了一个不错的课程，推荐给你哦~快和孩子一起看看吧";
        return shareData;
    }
}
