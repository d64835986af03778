/*
 * Shows a full-screen dialog with a medal card made of the user's avatar and name, a cover image,
 * the medal title and a bundled QR code, and shares a picture of that card. Tapping a share icon
 * draws the card view into a bitmap, saves it as a JPEG in the app's files folder and passes the
 * path to ShareUtil for WeChat, WeChat Moments, QQ or Weibo. Each share call gets a fresh
 * ShareStatisticsListener that forwards the result to the listener set through
 * setShareStatisticsListener, if any, and then closes the dialog. The cover URL and medal name are
 * kept in the fragment arguments, so a re-created dialog shows the same card.
 */
package com.drabelix.android.dialog;

import android.annotation.SuppressLint;
import android.app.DialogFragment;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.cardview.widget.CardView;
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
 * 获得勋章分享卡片
 * 
 */
@SuppressLint("NewApi")
public class DialogShareMedalCard extends DialogFragment implements View.OnClickListener {

    private LinearLayout lay_card;
    /**
     * The view drawn into the shared image, so anything placed inside it in the layout appears in
     * the picture that is shared.
     */
    private CardView cardview;

    private ImageView iv_avatar;// 头像
    private ImageView iv_cover;// 封面图
    private TextView tv_medal_title;
    private ImageView iv_qrcode;// 二维码
    private TextView tv_name;

    private ImageView weixin;// 微信好友
    private ImageView wx_pengyouquan;// 微信朋友圈
    private ImageView qq;// QQ
    private ImageView weibo;// 微博

    private View view_dismiss;

    /**
     * Set by the two-argument constructor and read back from the arguments in onCreate; medalName
     * fills tv_medal_title.
     */
    private String imgUrl, medalName;// 封面图

    /**
     * Optional receiver of share results; while it is null, a share result only closes the dialog.
     */
    private ShareStatisticsListener shareStatisticsListener;

    /** Used by the system to re-create the dialog; onCreate reads the values back from the arguments. */
    public DialogShareMedalCard() {
    }

    /**
     * @param imgUrl
     *            封面图
     */
    public DialogShareMedalCard(String imgUrl, String medalName) {
        // The fields are set for immediate use and also saved in the arguments under the keys
        // onCreate reads, so the values survive the system re-creating the fragment.
        this.imgUrl = imgUrl;
        this.medalName = medalName;
        Bundle args = new Bundle();
        args.putString("imgUrl", imgUrl);
        args.putString("medalName", medalName);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full-screen theme with no title bar, so the dialog covers the whole screen.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        // The arguments replace the fields; with the no-argument constructor and no arguments,
        // both fields stay null.
        if (getArguments() != null) {
            imgUrl = getArguments().getString("imgUrl");
            medalName = getArguments().getString("medalName");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A transparent window background means only the inflated layout is drawn.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(getActivity(), R.layout.dialog_share_medal_card, null);
        initView(view);
        return view;
    }

    private void initView(View view) {
        view_dismiss = view.findViewById(R.id.view_dismiss);
        cardview = (CardView) view.findViewById(R.id.cardview);
        lay_card = (LinearLayout) view.findViewById(R.id.lay_card);
        iv_avatar = (ImageView) view.findViewById(R.id.iv_avatar);
        iv_cover = (ImageView) view.findViewById(R.id.iv_cover);
        tv_medal_title = (TextView) view.findViewById(R.id.tv_medal_title);
        iv_qrcode = (ImageView) view.findViewById(R.id.iv_qrcode);
        tv_name = (TextView) view.findViewById(R.id.tv_name);

        // 图片高度是宽的10/16，令分享截图中封面图与预览时封面图高度一致
        ViewTreeObserver vto = iv_cover.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // The listener removes itself on the first layout, so the height is set only once
                // even though changing the layout params causes another layout pass.
                iv_cover.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // The division truncates before the multiplication: a width of 1080 gives 1080 /
                // 16 = 67, then 670 rather than 675.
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
        // setupData needs the views found above, so it runs after all the lookups.
        setupData();
        setOnClickListener();
    }

    private void setOnClickListener() {
        view_dismiss.setOnClickListener(this);
        weixin.setOnClickListener(this);
        wx_pengyouquan.setOnClickListener(this);
        qq.setOnClickListener(this);
        weibo.setOnClickListener(this);
    }

    private void setupData() {
        String avatar = TextUtil.isEmpty(UserManager.getAvatarSmall()) ? "drawable://" + R.drawable.img_common : UserManager.getAvatarSmall();
        BitmapUtils.loadAvatar(iv_avatar, avatar);
        ImageLoader.getInstance().displayImage(imgUrl, iv_cover);
        ImageLoader.getInstance().displayImage("drawable://" + R.drawable.qrcode_down_app, iv_qrcode);

        // The nickname is preferred; when it is empty, the account name from UserManager.getUser()
        // is used.
        String name = TextUtil.isEmpty(UserManager.getNickName()) ? UserManager.getUser().getName() : UserManager.getNickName();
        tv_name.setText(name + "获得了一枚勋章~");
        tv_medal_title.setText(medalName);
    }

    @Override
    public void onClick(View v) {
        // Each tap builds a new image file from the card as it currently looks, and each share
        // call gets its own listener, which closes the dialog when the platform reports back.
        ShareData share = creatShareData();

        switch (v.getId()) {
        case R.id.weixin:// 微信好友
            ShareUtil.share2Wechat(getActivity(), share, new ShareStatisticsListener());
            break;
        case R.id.wx_pengyouquan:// 微信朋友圈
            ShareUtil.share2WechatMoments(getActivity(), share, new ShareStatisticsListener());
            break;
        case R.id.qq:// QQ
            ShareUtil.share2QQ(getActivity(), share, new ShareStatisticsListener());
            break;
        case R.id.weibo:// 微薄
            ShareUtil.share2SinaWeibo(getActivity(), share, new ShareStatisticsListener());
            break;
        // Closes the dialog directly, without any call to the outer listener.
        case R.id.view_dismiss:// 退出
            dismiss();
            break;

        default:
            break;
        }

    }

    /**
     * Draws cardview into a bitmap, saves it as a JPEG in a folder for this app and wraps the file
     * path in an image-type ShareData.
     */
    private ShareData creatShareData() {
        // 缓存控件所在布局的绘图
        cardview.setDrawingCacheEnabled(true);

        // 测量View大小
        cardview.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        // 缓存绘图
        Bitmap cacheBitmap = cardview.getDrawingCache();

        // 分享的文件路径: the app's own external files folder, or its internal files folder when
        // there is no external one
        File dir = getActivity().getExternalFilesDir(null);
        // The folder path ends with a slash, so the file name can be appended directly.
        String filePath = (dir != null ? dir : getActivity().getFilesDir()) + "/babyPlan/medalCards/";
        // The millisecond-count prefix gives each share a new file name, so earlier cards are not
        // overwritten.
        String imgPath = filePath + System.currentTimeMillis() + "shareMedalCard.jpg";
        File file = new File(filePath);
        if (!file.exists()) {
            // If the folder cannot be created, only a toast is shown; the write below then fails,
            // and its IOException is caught and printed.
            if (!file.mkdirs()) {
                ToastUtil.showShort(getActivity(), "文件不存在");
            }
        }

        // 将绘图写到文件中
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // JPEG quality on the 0 to 100 scale; 60 gives up some detail for a smaller file.
        int options = 60;
        // The whole image is compressed into memory first and then written to the file in a single
        // call.
        cacheBitmap.compress(Bitmap.CompressFormat.JPEG, options, stream);
        try {
            FileOutputStream fos = new FileOutputStream(imgPath);
            fos.write(stream.toByteArray());
            fos.flush();
            fos.close();
        } catch (IOException e) {
            // A failed write is only printed; the ShareData below is still returned with the same
            // path.
            e.printStackTrace();
        }

        ShareData share = new ShareData();
        share.type = ShareData.ShareType.image;
        share.imagePath = filePath;
        share.imagePath = imgPath;
        // The path field and the URL field both hold the local file path, and the type marks the
        // share as a single image.
        share.imageUrl = imgPath;
        share.title = "勋章";
        share.content = "获得了新的勋章";
        share.text = "获得了新的勋章";

        return share;
    }

    /**
     * Receives the platform callbacks: each one forwards to the outer listener when it is set and
     * then dismisses the dialog, so an error, a completion and a cancel all close it.
     */
    private class ShareStatisticsListener implements PlatformActionListener {
        public ShareStatisticsListener() {
            super();
        }

        @Override
        public void onError(Platform platform, int action, Throwable error) {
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

    /**
     * The field is read only when a callback fires, so a listener set here applies to every
     * callback that arrives after the call.
     */
    public void setShareStatisticsListener(ShareStatisticsListener shareStatisticsListener) {
        this.shareStatisticsListener = shareStatisticsListener;
    }

}
