/*
 * Shows a full-screen dialog that draws a student's artwork card with review text, saves a
 * snapshot of the card as a JPEG, and shares it to WeChat, WeChat Moments, QQ or Weibo. The
 * production arrives through the fragment arguments. onCreateView inflates the layout, binds the
 * views and asks the server for class-type content by the production id. Only when that request
 * succeeds are the card fields filled and the buttons given their listeners, so until then no
 * button, including cancel, responds. Each tap builds fresh ShareData. The platform callback then
 * closes the dialog, or requests points, which in turn close it or show a medal dialog.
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
import com.drabelix.android.model.Production;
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
 * 成长记录教师点评卡片分享弹框
 */
public class DialogShareChengZhangJiLuTeacherCard extends DialogFragment implements View.OnClickListener {
    private LinearLayout lay_image;
    private ImageView iv_avatar;
    private TextView tv_name;
    private TextView tv_title;
    private ImageView iv_qr_code;
    private ImageView iv_image;
    private TextView tv_activity_content;
    private ImageView weixin;
    private ImageView wx_pengyouquan;
    private ImageView qq;
    private ImageView weibo;
    private TextView tv_cancel;

    /**
     * Set by the constructor and restored from the arguments in onCreate. It must be non-null by
     * onCreateView, because queryClazzType parses its id.
     */
    private Production production;
    /**
     * Assigned only in the request's onSuccess, just before setupShareViewData reads it, so the
     * card is never filled without it.
     */
    private ClazzTypeBean clazzTypeBean;//班级分类返回类

    /** Used by the system to re-create the dialog; onCreate reads the production back from the arguments. */
    public DialogShareChengZhangJiLuTeacherCard() {
    }

    /**
     * The production goes into the arguments as well as the field. A dialog re-created through the
     * no-argument constructor can then read it back in onCreate.
     */
    public DialogShareChengZhangJiLuTeacherCard(Production production){
        this.production = production;
        Bundle args = new Bundle();
        args.putSerializable("production", production);
        setArguments(args);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full-screen, title-less theme; onCreateView also makes the window background
        // transparent, so only the layout itself is visible.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        if (getArguments() != null) {
            // After a re-creation this is the only source of the production, because the field
            // starts out null.
            production = (Production) getArguments().getSerializable("production");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color
                .TRANSPARENT));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(getActivity(), R.layout.dialog_share_cheng_zhang_ji_lu_teacher_card,
                null);
        initView(view);
        // Starts only after initView has bound the views, because the response callback writes
        // into them.
        queryClazzType();
        return view;
    }

    /**
     * 初始化布局
     *
     * @param view
     */
    private void initView(View view) {
        lay_image = (LinearLayout) view.findViewById(R.id.lay_image);
        iv_image = (ImageView) view.findViewById(R.id.iv_image);
        iv_avatar = (ImageView) view.findViewById(R.id.iv_avatar);
        tv_name = (TextView) view.findViewById(R.id.tv_name);
        tv_title = (TextView) view.findViewById(R.id.tv_intro);
        iv_qr_code = (ImageView) view.findViewById(R.id.iv_qr_code);
        tv_activity_content = (TextView) view.findViewById(R.id.tv_activity_content);
        weixin = (ImageView) view.findViewById(R.id.weixin);
        wx_pengyouquan = (ImageView) view.findViewById(R.id.wx_pengyouquan);
        qq = (ImageView) view.findViewById(R.id.qq);
        weibo = (ImageView) view.findViewById(R.id.weibo);
        tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
    }

    /**
     * 班级分类
     */
    private void queryClazzType() {
        // Integer.parseInt throws NumberFormatException if the production id is not a decimal
        // integer, and that happens before any request is sent.
        Request.ChengZhangJiLu.productionsDetailsClazzType(getActivity(), Integer.parseInt(production.getId())
                , 1, new IRespondListener<ClazzTypeBean>() {
                    @Override
                    public void onSuccess(ClazzTypeBean data) {
                        // Order matters: the bean must be stored before setupShareViewData reads
                        // its content, and the listeners come last so a tap never snapshots an
                        // unfilled card.
                        clazzTypeBean = data;
                        setupShareViewData();
                        setOnClickListener();
                    }

                    @Override
                    public void onFail(int error, String message, HttpResult result) {//出错不处理
                    }
                });
    }

    /**
     * 设置分享界面数据
     */
    private void setupShareViewData() {
        // With an empty URL the avatar view keeps whatever the layout gives it.
        if (!TextUtil.isEmpty(production.getStudent().getImageUrl())) {//使用幼儿头像
            BitmapUtils.loadAvatar(iv_avatar, production.getStudent().getImageUrl());
        }
        // The student's name is preferred and the nickname is the fallback; if both are empty, the
        // text view keeps its layout text.
        if (!TextUtil.isEmpty(production.getStudent().getName())) {
            tv_name.setText(production.getStudent().getName());
        } else if (!TextUtil.isEmpty(production.getStudent().getNickName())) {
            tv_name.setText(production.getStudent().getNickName());
        }

        if (!TextUtil.isEmpty((production.getName()))) {
            // The font is applied before the text is set, and only when there is a title to show.
            FontManager font = new FontManager("FZSong3Z05S.ttf");
            font.changeFonts(tv_title);
            tv_title.setText(production.getName());
        }

        if (!TextUtil.isEmpty(clazzTypeBean.getContent())) {
            // The content is parsed as HTML, so its tags render as styling rather than as literal
            // text.
            tv_activity_content.setText(Html.fromHtml(clazzTypeBean.getContent()));
        }

        // A ratio of zero is skipped because it is the divisor below.
        if (production.getRatio()!= 0) {
            ViewTreeObserver vto = iv_image.getViewTreeObserver();
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener is removed first so it runs once; otherwise setting new layout
                    // params would cause another layout pass and call it again.
                    iv_image.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    // The width is only known after layout, which is why this runs in a global
                    // layout listener. For example, a width of 900 and a ratio of 1.5 give a
                    // height of 600.
                    int height = (int) (iv_image.getWidth() / production.getRatio());
                    ViewGroup.LayoutParams params = iv_image.getLayoutParams();
                    params.height = height;
                    iv_image.setLayoutParams(params);
                }
            });
        }
        if (!TextUtil.isEmpty(production.getImageLarge())) {
            // The UpLoadFileToALi suffix is appended to the large image URL before it is loaded.
            ImageLoader.getInstance().displayImage(production.getImageLarge() + UpLoadFileToALi.ALI_SUFFIX_W1000_WARERMARK, iv_image);
        }
    }

    /**
     * 设置分享按钮的点击监听
     */
    private void setOnClickListener() {
        weixin.setOnClickListener(this);
        wx_pengyouquan.setOnClickListener(this);
        qq.setOnClickListener(this);
        weibo.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Built on every tap, the cancel tap included, so each tap renders and writes snapshot
        // files.
        ShareData share = creatShareData();
        switch (v.getId()) {
            case R.id.weixin:
                // Each share gets its own listener, whose callbacks decide whether the dialog
                // closes or points are requested.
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
            case R.id.tv_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * 创建分享的内容
     */
    private ShareData creatShareData() {
        ShareData share = new ShareData();
        share.type = ShareData.ShareType.image;
        // Each saveImage call renders the card again and returns the path of the file it wrote, or
        // null if nothing was written, so these two fields come from separate calls.
        share.imagePath = saveImage();//本地图片
        share.imageUrl = saveImage();//本地图片地址
        share.title = production.getName() + "的绘画作品";
        String studentName = production.getStudent().getName();
        if (TextUtil.isEmpty(studentName)) {
            studentName = production.getStudent().getNickName();
        }
        // A null name becomes an empty string, so the phone check and the string building below
        // never see null.
        StringBuffer sbStudentName = new StringBuffer(studentName == null ? "" : studentName);
        if (Utils.isPhoneNumber(sbStudentName.toString())){
            // For an 11-digit number such as 13812345678, replace(3, 7, "****") keeps the first
            // three and last four digits, giving 138****5678.
            sbStudentName.replace(3,sbStudentName.length()-4,"****");//幼儿名为手机时，中间四位脱敏
        }
        // The same sentence fills both content and text; Weibo gets its own wording below.
        String content = sbStudentName.toString() + "的作品 " + production.getName() + " 获得了老师的点评，请下载宝贝计画app一起赏析哦~";
        share.content = content;
        share.text = content;
        share.contentWeiBo = sbStudentName.toString() + "的作品《" + production.getName() + "》获得了老师点评，快和宝贝一起去看看吧~ "
                + "@宝贝计画 " + "望您关注";
        return share;
    }

    /**
     * 把分享卡片的布局保存为图片
     */
    private String saveImage() {
        String SAVE_PIC_PATH = null;
        String SAVE_REAL_PATH = null;
        String imagePath = null;
        // The external storage root is used when it is mounted; otherwise the fixed fallback path
        // is used as written.
        if (Environment.getExternalStorageState().equalsIgnoreCase(
                Environment.MEDIA_MOUNTED)) {// 判断是否有SD卡
            SAVE_PIC_PATH = Environment.getExternalStorageDirectory().getAbsolutePath();//获取SD卡根目录
        } else {
            SAVE_PIC_PATH = "mnt/sdcard";
        }
        SAVE_REAL_PATH = SAVE_PIC_PATH + "/babyPlan/shareCZJLCards";//保存的确切位置

        lay_image.setDrawingCacheEnabled(true);
        // Measuring with UNSPECIFIED does not change the bitmap size, which comes from getWidth
        // and getHeight, the last laid-out size. createBitmap throws if either is zero, so the
        // card must already be laid out when a button is tapped.
        lay_image.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        Bitmap bm = Bitmap.createBitmap(lay_image.getWidth(), lay_image.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bm);
        // Draws the card as it currently looks, including any images that have finished loading.
        lay_image.draw(canvas);

        String subForder = SAVE_REAL_PATH;
        File foder = new File(subForder);
        // The result of mkdirs is not checked; if the folder cannot be made, creating the file
        // below fails and lands in the catch.
        if (!foder.exists()) {
            foder.mkdirs();
        }
        // The millisecond timestamp in the name keeps successive snapshots apart.
        File myCaptureFile = new File(subForder, System.currentTimeMillis() + "shareCZJLCard.jpg");
        // If a file with that name already exists, nothing is written and null is returned.
        if (!myCaptureFile.exists()) {
            try {
                myCaptureFile.createNewFile();
                BufferedOutputStream bos = null;
                bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile));
                // Quality 100 JPEG; the stream is flushed and closed before the file is announced
                // to the media scanner.
                bm.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                bos.flush();
                bos.close();
                // 通知系统扫描该文件，加入图库
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.fromFile(myCaptureFile);
                intent.setData(uri);
                // The broadcast asks the media scanner to index the new file so it appears in the
                // gallery; getActivity must still be attached here.
                getActivity().sendBroadcast(intent);
                imagePath = myCaptureFile.getAbsolutePath();
            } catch (IOException e) {
                // An IOException is only printed; imagePath stays null and that null goes into the
                // ShareData.
                e.printStackTrace();
            }
        }
        return imagePath;
    }

    /**
     * 分享成功后执行此方法，获得相应的积分
     */
    private void addIntegral() {
        // The two integer arguments are passed to the request as they stand. The dialog stays open
        // until one of the callbacks below closes it or shows a medal.
        Request.MedalRequest.sendAddIntegral(getActivity(), 5, 1, new IRespondListener<AddIntegral>() {
            @Override
            public void onSuccess(AddIntegral data) {
                // The toast reports the number of points awarded, as returned by the server.
                ToastUtil.showShort(getActivity(), "分享成功，获得" + data.getAddIntegral() + "积分");

                // A medal history id above zero means a medal was earned. Its name, image and
                // medal id are copied into a MedalListBean for the highlight dialog.
                if (data != null && data.getMedalExchangeHistory().getId() > 0) {//成功获得勋章
                    MedalList.MedalListBean bean = new MedalList.MedalListBean();
                    bean.setName(data.getMedalExchangeHistory().getName());
                    bean.setImage(data.getMedalExchangeHistory().getImage());
                    bean.setId(data.getMedalExchangeHistory().getMedalId());

                    DialogMedalHighlight dialog = new DialogMedalHighlight(bean, getChildFragmentManager());
                    // The medal dialog is shown through the child fragment manager, on top of this
                    // one, and this dialog is left open in that branch.
                    dialog.show(getChildFragmentManager(), "show DialogShareChengZhangJiLuTeacherCard");
                } else {
                    dismiss();
                }
            }

            @Override
            public void onFail(int error, String message, HttpResult result) {
                // A failed points request closes the card without a message.
                dismiss();
            }
        });
    }

    /**
     * 分享监听
     */
    private class ShareStatisticsListener implements PlatformActionListener {

        public ShareStatisticsListener() {
        }

        @Override
        public void onError(Platform arg0, int arg1, Throwable arg2) {
            // A share error shows a toast and closes the dialog; no points are requested.
            ToastUtil.showShort(getActivity(), "分享错误");
            dismiss();
        }

        @Override
        public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
            // The card closes once the points have been answered (addIntegral), so its callbacks
            // still have the activity.
            addIntegral();
        }

        @Override
        public void onCancel(Platform arg0, int arg1) {
            // A cancelled share shows a toast and closes the dialog without requesting points.
            ToastUtil.showShort(getActivity(), "分享取消");
            dismiss();
        }
    }

}
