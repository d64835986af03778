/*
 * Shows a full-screen dialog card for a customer's production and shares a screenshot of that card
 * to WeChat, WeChat Moments, QQ or Weibo. onCreateView binds the views and requests the
 * production's class type. When that request succeeds, the card is filled in and only then are the
 * click listeners attached. A click builds the share data by drawing the card layout into a bitmap
 * and writing it as a JPEG under external storage. A completed share then requests points, which
 * may open a medal dialog; share errors, cancels and failed requests close this dialog.
 */
package com.drabelix.android.dialog;

import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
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
import com.drabelix.android.model.AddIntegral;
import com.drabelix.android.model.ClazzTypeBean;
import com.drabelix.android.model.MedalList;
import com.drabelix.android.model.ProductionListCustomer;
import com.drabelix.android.net.IRespondListener;
import com.drabelix.android.net.Request;
import com.drabelix.android.utils.BitmapUtils;
import com.drabelix.android.utils.FontManager;
import com.drabelix.android.utils.UpLoadFileToALi;
import com.drabelix.android.utils.Utils;
import com.brivezo.net.HttpResult;
import com.brivezo.social.ShareData;
import com.brivezo.social.ShareUtil;
import com.brivezo.universalimageloader.core.ImageLoader;
import com.brivezo.util.TextUtil;
import com.brivezo.util.ToastUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

/**
 * @Description 成长记录分享宝宝绘本卡片
 */
public class DialogShareChengZhangJiLuCustomerCard extends DialogFragment implements View.OnClickListener {

    /**
     * The card layout that saveImage draws into the shared picture.
     */
    private LinearLayout lay_share_card;
    private TextView tv_cancel;
    private ImageView svIvAvatar, svIvImage, iv_qr_code;
    private TextView svTvName, tv_title, tv_activity_content;
    /**
     * Set by the constructor, then replaced in onCreate by the value stored in the arguments.
     * Every method reads it without a null check.
     */
    private ProductionListCustomer production;
    private ImageView weixin, wx_pengyouquan, qq, weibo;
    /**
     * Null until the class type request succeeds; setupShareViewData reads it, so that method must
     * run only after this is set.
     */
    private ClazzTypeBean clazzTypeBean;

    /** Used by the system to re-create the dialog; onCreate reads the production back from the arguments. */
    public DialogShareChengZhangJiLuCustomerCard() {
    }

    /**
     * The card needs the production to be passed in here. It is also kept in the arguments, so a
     * re-created dialog shows the same card.
     */
    public DialogShareChengZhangJiLuCustomerCard(ProductionListCustomer production) {
        this.production = production;
        Bundle args = new Bundle();
        args.putSerializable("production", production);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full-screen theme with no title bar, so the card layout fills the screen.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        if (getArguments() != null) {
            production = (ProductionListCustomer) getArguments().getSerializable("production");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A transparent window background means only the inflated layout is visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(getActivity(), R.layout.dialog_share_cheng_zhang_ji_lu_customer_card, null);
        initView(view);
        // Started every time the view is created, so a re-created view sends a new request.
        queryClazzType();
        return view;
    }

    private void initView(View view) {
        lay_share_card = (LinearLayout) view.findViewById(R.id.lay_image);
        svIvAvatar = (ImageView) view.findViewById(R.id.iv_avatar);
        svTvName = (TextView) view.findViewById(R.id.tv_name);
        tv_title = (TextView) view.findViewById(R.id.tv_intro);
        svIvImage = (ImageView) view.findViewById(R.id.iv_image);
        iv_qr_code = (ImageView) view.findViewById(R.id.iv_qr_code);
        tv_activity_content = (TextView) view.findViewById(R.id.tv_activity_content);
        weixin = (ImageView) view.findViewById(R.id.weixin);
        wx_pengyouquan = (ImageView) view.findViewById(R.id.wx_pengyouquan);
        qq = (ImageView) view.findViewById(R.id.qq);
        weibo = (ImageView) view.findViewById(R.id.weibo);
        tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
    }

    /**
     * Called only from the class type success callback.
     */
    private void setOnClickListener(){
        weixin.setOnClickListener(this);
        wx_pengyouquan.setOnClickListener(this);
        qq.setOnClickListener(this);
        weibo.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
    }

    /**
     * 获取绘本类型
     */
    private void queryClazzType() {
        // The id is parsed as an int, so a non-numeric production.id throws NumberFormatException
        // here. Click listeners are attached only after this call succeeds, so the share buttons
        // and cancel do nothing until the class type loads; if it fails, a message is shown and
        // the dialog closes.
        Request.ChengZhangJiLu.productionsDetailsClazzType(getActivity(), Integer.parseInt(production.id), 2, new IRespondListener<ClazzTypeBean>() {
            @Override
            public void onSuccess(ClazzTypeBean data) {
                // Stored before setupShareViewData runs, because that method calls getContent on
                // it.
                clazzTypeBean = data;
                setupShareViewData();
                setOnClickListener();
            }

            @Override
            public void onFail(int status, String error, HttpResult result) {
                ToastUtil.showShort(getActivity(), "加载失败");
                dismiss();
            }
        });
    }

    private void setupShareViewData() {
        //头像
        if (!TextUtil.isEmpty(production.babyAvater))
            BitmapUtils.loadAvatar(svIvAvatar, production.babyAvater);

        //宝宝昵称
        if (!TextUtil.isEmpty(production.babyName)) {
            StringBuffer sb = new StringBuffer(production.babyName);
            svTvName.setText(sb.toString());
        }

        //活动名字title
        if (!TextUtil.isEmpty(production.title)) {
            // The font is applied before the title text is set.
            FontManager fontManager = new FontManager("FZSong3Z05S.ttf");//指定字体
            fontManager.changeFonts(tv_title);
            tv_title.setText(production.title);
        }

        if (!TextUtil.isEmpty(clazzTypeBean.getContent())) {
            tv_activity_content.setText(Html.fromHtml(clazzTypeBean.getContent()));
        }

        //按宽高比设置图片高度
        if (production.ratio != 0) {
            // The image's width is zero until layout, so the height is set in a global layout
            // listener. For example, with ratio 1.5 and a laid-out width of 900, the height
            // becomes 900 / 1.5 = 600.
            ViewTreeObserver vto = svIvImage.getViewTreeObserver();
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removed first so the listener runs once, even though setLayoutParams causes
                    // another layout pass.
                    svIvImage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    int height = (int) (svIvImage.getWidth() / production.ratio);
                    ViewGroup.LayoutParams params = svIvImage.getLayoutParams();
                    params.height = height;
                    svIvImage.setLayoutParams(params);
                }
            });
        }

        //活动图片
        if (!TextUtil.isEmpty(production.image))
            ImageLoader.getInstance().displayImage(production.image + UpLoadFileToALi.ALI_SUFFIX_W1000_WARERMARK, svIvImage);
    }


    @Override
    public void onClick(View v) {
        // creatShareData runs before the view id is checked, so every click, cancel included,
        // captures and writes the card image.
        ShareData share = creatShareData();
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.weixin:
                // The listener decides what happens after the share: points on completion, or a
                // toast and dismiss on error or cancel.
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
        }
    }

    private ShareData creatShareData() {
        ShareData share = new ShareData();
        share.type = ShareData.ShareType.image;
        // Each saveImage call writes its own file with a new timestamp name, so imagePath and
        // imageUrl can name different files. Either can be null if writing fails.
        share.imagePath = saveImage();//本地图片路径
        share.imageUrl = saveImage();
        // A null nickName makes this constructor throw a NullPointerException.
        StringBuffer sbStudentName = new StringBuffer(production.nickName);
        if (Utils.isPhoneNumber(sbStudentName.toString())) {
            // When Utils.isPhoneNumber accepts the name, the middle digits are masked. For
            // example, "13812345678" has length 11, so indexes 3 to 7 are replaced, giving
            // "138****5678".
            sbStudentName.replace(3, sbStudentName.length() - 4, "****");
        }
        share.title = sbStudentName.toString() + "的绘画作品";
        String content = sbStudentName.toString() + "发布了新作品，大家快去看看吧~";
        share.content = content;
        share.text = content;
        share.contentWeiBo = sbStudentName.toString() + "发布了绘画作品《" + production.title + "》，快和宝贝一起去看看吧~ @宝贝计画 望您关注。";
        return share;
    }

    private String saveImage() {
        String SAVE_PIC_PATH = null;
        String SAVE_REAL_PATH = null;
        // Uses the external storage root when media is mounted, otherwise a fixed relative path.
        if (Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {//判断sd卡是否存在
            SAVE_PIC_PATH = Environment.getExternalStorageDirectory().getAbsolutePath();//获取根目录
        } else {
            SAVE_PIC_PATH = "mnt/sdcard";
        }
        SAVE_REAL_PATH = SAVE_PIC_PATH + "/babyPlan/shareCZJLCards";
        //-----------------------------获取截图
        lay_share_card.setDrawingCacheEnabled(true);
        // The bitmap below uses the laid-out getWidth and getHeight, not the measured size. If the
        // card has not been laid out yet, its size is zero and createBitmap throws.
        lay_share_card.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        Bitmap bm = Bitmap.createBitmap(lay_share_card.getWidth(), lay_share_card.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bm);
        // Renders the card's whole view tree, including loaded images and text, onto the bitmap.
        lay_share_card.draw(canvas);

        String subForder = SAVE_REAL_PATH;
        File foder = new File(subForder);
        if (!foder.exists()) {
            foder.mkdirs();
        }
        // The current time in milliseconds at the start of the name makes each call create a new
        // file.
        File myCaptureFile = new File(subForder,
                System.currentTimeMillis() + "shareCZJLCard.jpg");
        if (!myCaptureFile.exists()) {
            try {
                myCaptureFile.createNewFile();
                BufferedOutputStream bos = new BufferedOutputStream(
                        new FileOutputStream(myCaptureFile));
                // JPEG at quality 100. The stream is flushed and closed before the path is
                // returned.
                bm.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                bos.flush();
                bos.close();

                // The media scanner broadcast lets gallery apps see the new file.
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.fromFile(myCaptureFile);
                intent.setData(uri);
                getActivity().sendBroadcast(intent);
                // This is the only non-null return. An existing file or an IOException yields
                // null.
                return myCaptureFile.getAbsolutePath();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            return null;
        }
        return null;
    }

    private void addIntegral() {
        Request.MedalRequest.sendAddIntegral(getActivity(), 5, 1, new IRespondListener<AddIntegral>() {
            @Override
            public void onSuccess(AddIntegral data) {
                ToastUtil.showShort(getActivity(), "分享成功，获得" + data.getAddIntegral() + "积分");

                //创建勋章获得dialog
                if (data != null && data.getMedalExchangeHistory().getId() > 0) {
                    MedalList.MedalListBean bean = new MedalList.MedalListBean();
                    bean.setName(data.getMedalExchangeHistory().getName());
                    bean.setImage(data.getMedalExchangeHistory().getImage());
                    bean.setId(data.getMedalExchangeHistory().getMedalId());

                    // The medal dialog is hosted by this fragment's child fragment manager.
                    DialogMedalHighlight dialog = new DialogMedalHighlight(bean, getChildFragmentManager());
                    dialog.show(getChildFragmentManager(), "show DialogShareChengZhangJiLuCustomerCard");
                } else {
                    dismiss();
                }
            }

            @Override
            public void onFail(int status, String error, HttpResult result) {
                // A failed points request closes the dialog without telling the user.
                dismiss();
            }
        });
    }

    /**
     * Receives the platform callbacks for a single share. Only onComplete keeps the dialog open,
     * leaving the dismissal to addIntegral's callbacks.
     */
    private class ShareStatisticsListener implements PlatformActionListener {
        public ShareStatisticsListener() {
        }

        @Override
        public void onError(Platform platform, int action, Throwable t) {
            ToastUtil.showShort(getActivity(), "分享错误");
            dismiss();
        }

        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> data) {
            // Points are requested only after the platform reports completion; the points
            // callbacks then decide whether to show a medal or dismiss.
            addIntegral();
        }

        @Override
        public void onCancel(Platform platform, int action) {
            ToastUtil.showShort(getActivity(), "分享取消");
            dismiss();
        }
    }
}
