/*
 * Shows a course poster in a bottom sheet and lets the user save a snapshot of it or share one.
 * initView inflates the layout and keeps the share row hidden. It then starts the Glide load of
 * the poster in initData and wires the clicks. The row appears only when Glide reports the image
 * ready, so the save and share buttons can be reached only while a poster is shown. Both actions
 * work from the iv_background view itself. Saving captures it to a file through ScreenShotsUtil
 * after a write-permission check. Each share button hands the view to ShareUtils.shareViewShots
 * for its SHARE_MEDIA target.
 */
package com.drabelix.android.ui.dialog.share;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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
import com.umeng.socialize.bean.SHARE_MEDIA;

import me.goldze.mvvmhabit.utils.ToastUtils;

public class ShareClazzPostersDialog extends Dialog implements View.OnClickListener {

    private ImageView iv_background;
    private LinearLayout layShare;
    private LinearLayout lay_wx,lay_wx_moments,lay_sweibo,lay_save;
    private TextView tv_cancel;

    private FragmentActivity mContext;
    private ClazzBean data;

    /**
     * Expects a bean with a non-empty getPosters(). Otherwise nothing is loaded and the share row
     * stays hidden.
     */
    public ShareClazzPostersDialog(FragmentActivity context, ClazzBean clazzBean) {
        super(context, R.style.Style_Dialog);
        mContext = context;
        data = clazzBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        //设置宽度充满手机屏幕
        this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.Animation_PopupWindow_BottomEnter);
    }

    private void initView() {
        View view = View.inflate(mContext, R.layout.dialog_share_clazz_posters, null);
        iv_background = (ImageView) view.findViewById(R.id.iv_background);
        layShare = (LinearLayout) view.findViewById(R.id.layShare);
        // Stays hidden until onResourceReady, so the user cannot save or share an empty image
        // view.
        layShare.setVisibility(View.GONE);
        lay_wx = (LinearLayout) view.findViewById(R.id.lay_wx);
        lay_wx_moments = (LinearLayout) view.findViewById(R.id.lay_wx_moments);
        lay_sweibo = (LinearLayout) view.findViewById(R.id.lay_sweibo);
        lay_save = (LinearLayout) view.findViewById(R.id.lay_save);

        tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);

        initData();

        setOnclick();

        setContentView(view);
    }

    private void setOnclick() {
        lay_wx.setOnClickListener(this);
        lay_wx_moments.setOnClickListener(this);
        lay_sweibo.setOnClickListener(this);
        lay_save.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
    }

    private void initData() {
        // With no poster address no request is made at all: there is no toast and the share row
        // stays gone.
        if (!TextUtils.isEmpty(data.getPosters())){
            Glide.with(iv_background)
                    .load(data.getPosters())
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Both callbacks return false, so Glide still does its own handling
                            // and puts the error drawable or the loaded image into the target.
                            ToastUtils.showShort("图片加载失败");
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Revealing the row here ties the save and share actions to a
                            // successful load.
                            layShare.setVisibility(View.VISIBLE);
                            return false;
                        }
                    })
                    .into(iv_background);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.lay_save:
                // The file name is the course title with the current epoch milliseconds appended;
                // title "Art" at 1234 ms gives "Art1234", so repeated saves get different names.
                String path = save(data.getTitle() + System.currentTimeMillis());
                // An empty or null path counts as failure, and that includes the case where save
                // only asked for permission.
                if (!TextUtils.isEmpty(path)){
                    ToastUtils.showShort("保存成功");
                }else {
                    ToastUtils.showShort("保存失败");
                }
                // The dialog closes after a save attempt whether or not it succeeded.
                dismiss();
                break;
            case R.id.lay_sweibo:
                // The share branches pass a null listener and do not dismiss, so the poster dialog
                // stays open after a share starts.
                ShareUtils.creatShareParams(mContext).setShareMedia(SHARE_MEDIA.SINA).shareViewShots(null,iv_background);
                break;
            case R.id.lay_wx:
                ShareUtils.creatShareParams(mContext).setShareMedia(SHARE_MEDIA.WEIXIN).shareViewShots(null,iv_background);
                break;
            case R.id.lay_wx_moments:
                ShareUtils.creatShareParams(mContext).setShareMedia(SHARE_MEDIA.WEIXIN_CIRCLE).shareViewShots(null,iv_background);
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }

    private String save(String filename) {
        // Without write permission this only asks for it and returns null; nothing retries, so the
        // user has to tap save again after granting.
        if (AccessPermission.hasWritePermission()) {
            return ScreenShotsUtil.screenshots(iv_background, filename);
        } else {
            AccessPermission.accessWritePermission(mContext);
        }
        return null;
    }

    /**
     * Snapshots the poster with a null file name and wraps the path in an image payload, using the
     * same fixed sentence as both title and text. imagePath is null when write permission is
     * missing.
     */
    private ShareData creatShareData() {
        ShareData shareData = new ShareData();
        shareData.type = ShareData.ShareType.image;
        shareData.imagePath = save(null);
        shareData.title = "我发现了一个不错的课程，推荐给你哦~快和孩子一起看看吧";
        shareData.text = "我发现了一个不错的课程，推荐给你哦~快和孩子一起看看吧";
        return shareData;
    }

}
