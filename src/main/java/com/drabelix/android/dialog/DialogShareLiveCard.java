/*
 * Shows a full-screen card inviting people to watch a live stream, with the current user's avatar
 * and name, the given cover image and a fixed QR code drawable, and shares a JPEG snapshot of it
 * to one of four platforms. The cover URL comes through the arguments. initView binds the views,
 * sizes the cover to 16:10 once it is laid out, fills the data and wires the taps, all in one pass
 * without any network wait. Each share tap writes a new snapshot to app storage and builds
 * ShareData. Every platform callback is forwarded to the optional listener, and then the dialog is
 * closed.
 */
package com.drabelix.android.dialog;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.drabelix.android.R;
import com.drabelix.android.core.UserManager;
import com.drabelix.android.utils.BitmapUtils;
import com.brivezo.social.ShareData;
import com.brivezo.social.ShareUtil;
import com.brivezo.universalimageloader.core.ImageLoader;
import com.brivezo.util.TextUtil;
import com.brivezo.util.ToastUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

/**
 * 直播分享卡片
 */
@SuppressLint("NewApi")
public class DialogShareLiveCard extends DialogFragment implements View.OnClickListener {
    /**
     * The view whose tap closes the dialog.
     */
    private View view_dismiss;
    /**
     * The region that is captured into the shared image.
     */
    private LinearLayout lay_card;
    private ImageView iv_avatar;
    private ImageView iv_cover;
    private ImageView iv_qrcode;
    private TextView tv_name;
    private ImageView weixin;
    private ImageView wx_pengyouquan;
    private ImageView qq;
    private ImageView weibo;
    /** Used by the system to re-create the dialog; onCreate reads the cover back from the arguments. */
    public DialogShareLiveCard() {
    }

    /**
     * The cover URL is kept in the arguments too, so onCreate can restore it after the system
     * re-creates the dialog.
     */
    public DialogShareLiveCard(String cover){
        imgUrl = cover;
        Bundle args = new Bundle();
        args.putString("cover", cover);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        if (getArguments() != null) {
            imgUrl = getArguments().getString("cover");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color
                .TRANSPARENT));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(getActivity(), R.layout.dialog_share_live_card, null);
        initView(view);
        return view;
    }

    /**
     * 初始化布局
     *
     * @param view
     */
    private void initView(View view) {
        view_dismiss = view.findViewById(R.id.view_dismiss);
        lay_card = (LinearLayout) view.findViewById(R.id.lay_card);
        iv_avatar = (ImageView) view.findViewById(R.id.iv_avatar);
        iv_cover = (ImageView) view.findViewById(R.id.iv_cover);
        iv_qrcode = (ImageView) view.findViewById(R.id.iv_qrcode);
        tv_name = (TextView) view.findViewById(R.id.tv_name);
        //计算封面大小
        ViewTreeObserver vto = iv_cover.getViewTreeObserver();
        // The cover's width is only known after layout, hence the global layout listener.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                iv_cover.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // Integer division happens first. A width of 800 gives 800 / 16 * 10 = 500, and a
                // width of 805 also gives 500, because 805 / 16 truncates to 50.
                int height = iv_cover.getWidth() / 16 * 10;
                ViewGroup.LayoutParams params = iv_cover.getLayoutParams();
                params.height = height;
                iv_cover.setLayoutParams(params);
            }
        });
        weixin = (ImageView) view.findViewById(R.id.weixin);
        wx_pengyouquan = (ImageView) view.findViewById(R.id.wx_pengyouquan);
        qq = (ImageView) view.findViewById(R.id.qq);
        weibo = (ImageView) view.findViewById(R.id.weibo);
        // Data and listeners are set straight away, so buttons respond as soon as the view exists.
        setupData();
        setOnClickListener();
    }

    /**
     * 设置分享按钮的点击监听
     */
    private void setOnClickListener() {
        view_dismiss.setOnClickListener(this);
        weixin.setOnClickListener(this);
        wx_pengyouquan.setOnClickListener(this);
        qq.setOnClickListener(this);
        weibo.setOnClickListener(this);
    }
    private void setupData(){
        String avatar = "";
        if(TextUtil.isEmpty(UserManager.getAvatarSmall())){
            avatar= "drawable://"+ R.drawable.ic_placeholder_avatar_android;
        }else{
            avatar = UserManager.getAvatarSmall();
        }

        BitmapUtils.loadAvatar(iv_avatar,avatar );
        ImageLoader.getInstance().displayImage(imgUrl,iv_cover);
        ImageLoader.getInstance().displayImage("drawable://"+R.drawable.wx_share_live_code,iv_qrcode);
        String name = "";
        // The nickname is preferred; otherwise the name from the stored user is used.
        if(TextUtil.isEmpty(UserManager.getNickName())){
            name=UserManager.getUser().getName();
        }else{
            name=UserManager.getNickName();
        }
        tv_name.setText(name+"邀请你来看直播了");
    }
    @Override
    public void onClick(View v) {
        // Built on every tap, including the dismiss tap, so each tap writes a new snapshot file.
        ShareData share = creatShareData();
        switch (v.getId()) {
            case R.id.weixin:
                ShareUtil.share2Wechat(getActivity(), share, new ShareStatisticsListener());
                break;
            case R.id.wx_pengyouquan:
                ShareUtil.share2WechatMoments(getActivity(), share, new ShareStatisticsListener());
                break;
            case R.id.qq:
                ShareUtil.share2QQ(getActivity(), share, new ShareStatisticsListener());
                break;
            case R.id.weibo:
                ShareUtil.share2SinaWeibo(getActivity(), share, new ShareStatisticsListener());
                break;
            // No default branch: taps on other views fall through with only the snapshot written.
            case R.id.view_dismiss:
                dismiss();
                break;
        }
    }

    /**
     * 创建分享内容
     */
    private ShareData creatShareData() {
        lay_card.setDrawingCacheEnabled(true);
        lay_card.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // The card must already be laid out with a nonzero size for the drawing cache to hold a
        // bitmap to compress.
        Bitmap cacheBitmap = lay_card.getDrawingCache();
        // The card only feeds the share, so it goes under the app's own external files folder,
        // or its internal files folder when there is no external one.
        File dir = getActivity().getExternalFilesDir(null);
        String filePath = (dir != null ? dir : getActivity().getFilesDir()) + "/babyPlan/liveCards/";
        String imgPath = filePath + System.currentTimeMillis() + "shareLiveCard.jpg";
        File file = new File(filePath);
        if (!file.exists()) {
            // A failed mkdirs only shows a toast; writing still goes ahead and fails into the
            // catch below.
            if (!file.mkdirs()) {
                ToastUtil.showShort(getActivity(), "文件夹不存在");
            }
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // The JPEG is compressed at quality 60 into memory first, then written to the file in one
        // call.
        cacheBitmap.compress(Bitmap.CompressFormat.JPEG, 60, stream);
        try {
            FileOutputStream fos = new FileOutputStream(imgPath);
            fos.write(stream.toByteArray());
            fos.flush();
            fos.close();

        } catch (IOException e) {
            // The failure is only printed; the ShareData below still points at imgPath whether or
            // not the file was written.
            e.printStackTrace();
        }

        ShareData share = new ShareData();
        share.type = ShareData.ShareType.image;
        share.imagePath = imgPath;//本地图片
        share.imageUrl = imgPath;//本地图片
        // Fixed title and text; the card image carries the user-specific content.
        share.title = "直播";
        share.content = "邀请您来看";
        share.text = "邀请您来看";
        return share;
    }
    /**
     * Optional listener; when it is null, the callbacks only close the dialog.
     */
    private ShareStatisticsListener shareStatisticsListener;
    public void setShareStatisticsListener(ShareStatisticsListener shareStatisticsListener){
        this.shareStatisticsListener = shareStatisticsListener;

    }

    /**
     * The cover URL, set by the constructor or restored in onCreate and read by setupData.
     */
    private String imgUrl;

    /**
     * 分享监听
     */
    private class ShareStatisticsListener implements PlatformActionListener {

        public ShareStatisticsListener() {
        }

        @Override
        public void onError(Platform platform, int action, Throwable error) {
            // In each callback the event is forwarded first and the dialog is closed after, so the
            // outer listener runs while the dialog is still attached.
            if (shareStatisticsListener != null) {
                shareStatisticsListener.onError(platform, action, error);
            }
            dismiss();
        }

        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
            if (shareStatisticsListener != null) {
                shareStatisticsListener.onComplete(platform, action, result);
            }
            dismiss();
        }

        @Override
        public void onCancel(Platform platform, int action) {
            if (shareStatisticsListener != null) {
                shareStatisticsListener.onCancel(platform, action);
            }
            dismiss();
        }
    }
}
