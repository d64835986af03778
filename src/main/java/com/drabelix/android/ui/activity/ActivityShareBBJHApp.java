/*
 * Shows a full-screen invite card built from a coupon fetched from the server, and lets the user
 * share it to WeChat, share it to WeChat Moments, or save it to the gallery. onCreate binds the
 * views first and then requests the coupon, whose success fills the card's background, greeting,
 * amounts and a QR code carrying the user id, coupon id and amount. Saving and both share paths
 * render lay_share into a JPEG through save(), so each share also writes a new file. The rules
 * link opens a web page in ActivityShowWeb.
 */
package com.drabelix.android.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.drabelix.android.R;
import com.drabelix.android.core.UserManager;
import com.drabelix.android.model.Coupon;
import com.drabelix.android.net.IRespondListener;
import com.drabelix.android.net.Request;
import com.drabelix.android.utils.Utils;
import com.drabelix.android.widget.ZXing.CreateQRImageTest;
import com.brivezo.net.HttpResult;
import com.brivezo.social.ShareData;
import com.brivezo.social.ShareUtil;
import com.brivezo.util.TextUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

/**
 * 分享app
 */
public class ActivityShareBBJHApp extends ActivityBaseCommonTitle implements View.OnClickListener {
    private TextView tv_name;
    private TextView tv_coupon_money;
    private TextView tv_activity_rules, tv_send_coupon_money;
    private ImageView iv_qr_code, iv_background;
    private LinearLayout lay_wx, lay_wx_moments, lay_save;
    private TextView tv_cancel;

    /**
     * The card view that save() captures into the image.
     */
    private RelativeLayout lay_share;

    @Override
    protected int initContentView() {
        // Besides returning the layout id, switches to a theme without action bar, sets the window
        // full screen and hides the navigation keys.
        setTheme(R.style.AppTheme_NoActionBar);
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        hideBottomUIMenu();
        return R.layout.activity_share_app;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // Runs after initView because the coupon callback writes into the bound views.
        queryCoupon();

    }

    private void initView() {
        titleView.setVisibility(View.GONE);
        tv_name = (TextView) findViewById(R.id.tv_name);
        lay_share = (RelativeLayout) findViewById(R.id.lay_share);
        iv_background = (ImageView) findViewById(R.id.iv_background);
        iv_qr_code = (ImageView) findViewById(R.id.iv_qr_code);
        tv_coupon_money = (TextView) findViewById(R.id.tv_coupon_money);
        tv_activity_rules = (TextView) findViewById(R.id.tv_activity_rules);
        tv_send_coupon_money = (TextView) findViewById(R.id.tv_send_coupon_money);

        lay_wx = (LinearLayout) findViewById(R.id.lay_wx);
        lay_wx_moments = (LinearLayout) findViewById(R.id.lay_wx_moments);
        lay_save = (LinearLayout) findViewById(R.id.lay_save);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        setOnClickListener();
    }

    private void setOnClickListener() {
        tv_activity_rules.setOnClickListener(this);
        lay_wx.setOnClickListener(this);
        lay_wx_moments.setOnClickListener(this);
        lay_save.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
    }

    private void setupData(Coupon data) {
        // Without an image URL the layout's own background stays.
        if (!TextUtil.isEmpty(data.getImage())) {//如果背景图存在
            Glide.with(this).load(data.getImage()).diskCacheStrategy(DiskCacheStrategy.ALL).into(iv_background);
        }
        String name = Utils.formatStringForPhoneNumber(UserManager.getNickName());
        tv_name.setText("Hi，我是" + name);
        tv_coupon_money.setText(data.getMoney() + "元优惠券");
        tv_send_coupon_money.setText("送好友一张" + data.getMoney() + "元优惠券");
        // The QR code encodes a registration link whose query holds the user's uid, the coupon id
        // and the amount.
        iv_qr_code.setImageBitmap(CreateQRImageTest.createQRImage("http://app.example/newbb/record/new_user_register.jsp?uid=" + UserManager.getUid() + "&coupon_id=" + data.getCouponId() + "&m=" + data.getMoney()));
    }

    /**
     * 隐藏虚拟按键
     */
    protected void hideBottomUIMenu() {
        //隐藏虚拟按键，并且全屏
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            // API 12 to 18 take this branch; 11 and below change nothing.
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.GONE);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            // Immersive sticky lets a swipe show the bars briefly before they hide again.
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    private void queryCoupon() {
        // Failures are ignored, so the card keeps the layout's default texts and no QR code.
        Request.CouponRequest.requestCoupon(this, new IRespondListener<Coupon>() {
            @Override
            public void onSuccess(Coupon data) {
                setupData(data);
            }

            @Override
            public void onFail(int status, String error, HttpResult result) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_activity_rules:
                // ActivityShowWeb receives the page title and URL as extras.
                Intent intent = new Intent(mContext, ActivityShowWeb.class);
                intent.putExtra("title", "活动规则");
                intent.putExtra("webUrl", "http://app.example/newbb/record/coupon_rule.html");
                startActivity(intent);
                break;

            case R.id.lay_wx:
                // creatShareData calls save(), so each share writes a fresh card file before
                // sharing it.
                ShareUtil.share2Wechat(this, creatShareData(), new ShareStatisticsListener());
                break;
            case R.id.lay_wx_moments:
                ShareUtil.share2WechatMoments(this, creatShareData(), new ShareStatisticsListener());
                break;
            case R.id.lay_save:
                // save() returns null when writing fails, which selects the failure toast.
                String path = save();
                if (!TextUtil.isEmpty(path)) {
                    toastShort("保存成功");
                } else {
                    toastShort("保存失败");
                }

                break;
        }
    }

    private String save() {
        String SAVE_PIC_PATH;
        // Falls back to a fixed path when external storage is not mounted; files go into
        // babyPlan/shareAppCards below it.
        if (Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
            SAVE_PIC_PATH = Environment.getExternalStorageDirectory().getAbsolutePath();
        } else {
            SAVE_PIC_PATH = "mnt/sdcard";
        }
        String SAVE_REAL_PATH = SAVE_PIC_PATH + "/babyPlan/shareAppCards";
        // The drawing cache must be on before getDrawingCache can return the card's bitmap.
        lay_share.setDrawingCacheEnabled(true);
        lay_share.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        String path = null;
        Bitmap bm = lay_share.getDrawingCache();
        // 图片文件路径
        String subForder = SAVE_REAL_PATH;
        File foder = new File(subForder);
        if (!foder.exists()) {
            foder.mkdirs();
        }
        // The millisecond prefix makes the name unique, so the exists check normally passes; if
        // the file does exist, nothing is written and null is returned.
        File myCaptureFile = new File(subForder, System.currentTimeMillis() + "shareAppCard.jpg");
        if (!myCaptureFile.exists()) {
            try {
                myCaptureFile.createNewFile();
                BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile));
                bm.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                bos.flush();
                bos.close();
                /**
                 * 把文件插入到系统图库
                 */
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.fromFile(myCaptureFile);
                intent.setData(uri);
                sendBroadcast(intent);
                path = myCaptureFile.getAbsolutePath();
            } catch (IOException e) {
                // An IOException leaves path null, which callers treat as failure.
                e.printStackTrace();
            }
        }
        return path;
    }


    private ShareData creatShareData() {
        ShareData share = new ShareData();
        share.type = ShareData.ShareType.image;
        String imgPath = save();
        // Both fields get the local file path, which is null if save() failed.
        share.imagePath = imgPath;
        share.imageUrl = imgPath;
        share.title = "直播";
        share.content = "邀请您来看";
        share.text = "邀请您来看";
        return share;
    }

    /**
     * 分享回调
     */
    private class ShareStatisticsListener implements PlatformActionListener {

        public ShareStatisticsListener() {
        }

        @Override
        public void onCancel(Platform platform, int action) {
        }

        /**
         * Only completion gives feedback; cancel and error are silent.
         */
        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
            toastShort("分享成功");
        }

        @Override
        public void onError(Platform platform, int action, Throwable t) {
        }
    }
}
