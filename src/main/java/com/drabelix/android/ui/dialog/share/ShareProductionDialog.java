/*
 * Builds a full-screen share card for a painting and lets the user share a screenshot of it or
 * save it. The card holds the author and date, title, image, optional evaluation, activity text,
 * QR code and share captions. onCreate restores the work and type from the arguments. onCreateView
 * inflates the layout, and initView binds the views, starts the server check that decides whether
 * the work-chat button is shown, wires the clicks and fills the card. Every share and save action
 * in onClick captures lay_share_card as an image. The ShareWay callback gets a number per action,
 * the UMShareListener gets cancel and error outcomes, and onDestroy clears the pending request.
 */
package com.drabelix.android.ui.dialog.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wework.Wework;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.drabelix.android.R;
import com.drabelix.android.api.ApiService;
import com.drabelix.android.bean.IsTeacher;
import com.drabelix.android.bean.PaintingDetailBean;
import com.drabelix.android.core.UserManager;
import com.drabelix.android.net.RetrofitClient;
import com.drabelix.android.ui.web.RulesBrowserFragment;
import com.drabelix.android.utils.ALiUploadFileUtil;
import com.drabelix.android.utils.AccessPermission;
import com.drabelix.android.utils.ScreenShotsUtil;
import com.brivezo.util.TimeUtil;
import com.brivezo.social.ShareData;
import com.drabelix.android.utils.social.ShareUtils;
import com.drabelix.android.widget.ZXing.CreateQRImageTest;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;

import me.goldze.mvvmhabit.base.ContainerActivity;
import me.goldze.mvvmhabit.utils.RxUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;
import me.goldze.mvvmhabit.utils.Utils;

/**
 * Implements View.OnClickListener so a single onClick, switching on view id, handles every button
 * of the dialog.
 */
public class ShareProductionDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Card container whose screenshot becomes the shared or saved image, both through
     * ShareUtils.shareViewShots and through saveImage.
     */
    private LinearLayout lay_share_card;
    /**
     * Restored from the arguments in onCreate, so the card can be rebuilt after the dialog is
     * re-created.
     */
    private PaintingDetailBean production;
    /**
     * Receives onCancel and onError as SHARE_MEDIA.MORE and is passed to ShareUtils for the two
     * share buttons. It may be null, so every use checks it first.
     */
    private UMShareListener platformActionListener;
    /**
     * Told which action ran: 1 for ivWeChat, 2 for ivWeChatMoments, 3 after a successful save, 4
     * for ivWeWork. It may be null.
     */
    private ShareWay way;
    private TextView svTvName;
    private TextView tv_title;
    private TextView tvEvaluateText;//评语－文字
    private TextView tvEvaluateContent;//评语－内容
    private ImageView svIvImage;
    private ImageView iv_qr_code;
    private TextView tv_activity_content;
    private TextView rules;
    /**
     * Holds only 1 or 2 and selects which fields of the work's details feed the card, the saved
     * file name and the work-chat text.
     */
    private int type = 2;
    private TextView desc1;
    private TextView desc2;

    private View layShare;
    private View ivWeChat;
    private View ivWeChatMoments;
    private View ivWeWork;
    private View ivSave;
    private View tv_cancel;
    /**
     * Captured in onAttach or onCreateView so the permission request and the work-chat share still
     * have an Activity when getActivity() returns null.
     */
    private Activity savedActivity;
    /**
     * Stays false until the isTeacher request answers with 1, and gates the ivWeWork click.
     */
    private boolean isOfflineTeacher = false;
    
    /**
     * Holds the isTeacher subscription so onDestroy can cancel it.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    /**
     * Implemented by the caller to learn which action the user took; the numbers are listed on the
     * field that stores it.
     */
    public interface ShareWay {
        void shareWay(int i);
    }

    /** Used by the system to re-create the dialog; onCreate reads the values back from the arguments. */
    public ShareProductionDialog() {
    }

    /**
     * Any type other than 1 is stored as 2, so a type of 0 or 3 renders the card exactly as type 2
     * does.
     */
    public ShareProductionDialog(PaintingDetailBean production, int type, UMShareListener platformActionListener,
                                 ShareWay way) {
        this.production = production;

        if (type == 1) {
            this.type = 1;
        } else {
            this.type = 2;
        }

        this.platformActionListener = platformActionListener;
        this.way = way;
        // The work and the type are kept in the arguments. The two listeners cannot be: a
        // re-created dialog shares without reporting the share back to the caller.
        Bundle args = new Bundle();
        args.putSerializable("production", production);
        args.putInt("type", this.type);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full-screen theme without a title bar; together with the transparent window background
        // set in onCreateView, the layout covers the whole screen.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        // Reads back the values the second constructor stored, with the type already normalized to
        // 1 or 2.
        if (getArguments() != null) {
            production = (PaintingDetailBean) getArguments().getSerializable("production");
            type = getArguments().getInt("type");
        }
    }
    
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // 保存Activity引用，用于企微分享
        if (context instanceof Activity) {
            savedActivity = (Activity) context;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A transparent window background lets the inflated layout draw its own backdrop.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 保存Activity引用
        if (savedActivity == null && getActivity() != null) {
            savedActivity = getActivity();
        }
        // Inflated without a parent, so the view is attached only when the fragment returns it as
        // the dialog content.
        View rootView = View.inflate(getActivity(), R.layout.dialog_share_production, null);
        initView(rootView);

        return rootView;
    }

    private void initView(View rootView) {
        // Every lookup here must run before checkIsOfflineTeacher and setupShareViewData, which
        // read these fields. viewWeWorkSpacer in particular is assigned just before the teacher
        // check that toggles it.
        lay_share_card = rootView.findViewById(R.id.lay_image);
        svTvName = (TextView) rootView.findViewById(R.id.tv_name);
        tv_title = rootView.findViewById(R.id.tv_title);
        tvEvaluateText = rootView.findViewById(R.id.tvEvaluateText);
        tvEvaluateContent = rootView.findViewById(R.id.tvEvaluateContent);
        svIvImage = rootView.findViewById(R.id.iv_image);
        iv_qr_code = rootView.findViewById(R.id.iv_qr_code);
        tv_activity_content = rootView.findViewById(R.id.tv_activity_content);
        // The evaluation rows start hidden; setupShareViewData shows them only when the work has
        // an evaluation.
        tvEvaluateContent.setVisibility(View.GONE);
        tvEvaluateText.setVisibility(View.GONE);
        rules = rootView.findViewById(R.id.rules);
        desc1 = rootView.findViewById(R.id.desc1);
        desc1.setOnClickListener(this);
        desc2 = rootView.findViewById(R.id.desc2);
        desc2.setVisibility(View.GONE);

        layShare = rootView.findViewById(R.id.layShare);
        ivWeChat = rootView.findViewById(R.id.ivWeChat);
        ivWeChatMoments = rootView.findViewById(R.id.ivWeChatMoments);
        ivWeWork = rootView.findViewById(R.id.ivWeWork);
        
        // 初始化企微按钮的分割线引用（用于控制显示）
        viewWeWorkSpacer = rootView.findViewById(R.id.viewWeWorkSpacer);
        
        ivSave = rootView.findViewById(R.id.ivSave);
        tv_cancel = rootView.findViewById(R.id.tv_cancel);

        // 检查是否为线下老师，显示对应的分享按钮
        checkIsOfflineTeacher();
        
        setOnClickListener();
        setupShareViewData();
    }
    
    /**
     * Divider next to the work-chat button, always shown and hidden together with it.
     */
    private View viewWeWorkSpacer;
    
    /**
     * 检查是否为线下老师
     */
    private void checkIsOfflineTeacher() {
        // 默认隐藏，避免网络验证前显示
        if (ivWeWork != null) {
            // Hidden before the request, so the button never appears until the server has
            // confirmed teacher status.
            ivWeWork.setVisibility(View.GONE);
            if (viewWeWorkSpacer != null) {
                viewWeWorkSpacer.setVisibility(View.GONE);
            }
        }
        
        Disposable disposable = RetrofitClient.getInstance().create(ApiService.class)
                .isTeacher()
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new Consumer<IsTeacher>() {
                    @Override
                    public void accept(IsTeacher teacher) throws Exception {
                        // Teacher status needs a non-null response whose getIsTeacher() equals 1;
                        // a value of 0 or 2, or a null body, keeps the button hidden.
                        isOfflineTeacher = teacher != null && teacher.getIsTeacher() == 1;
                        // 根据是否为线下老师显示/隐藏企微分享按钮及其分割线
                        if (ivWeWork != null) {
                            ivWeWork.setVisibility(isOfflineTeacher ? View.VISIBLE : View.GONE);
                            // 同时控制分割线的显示/隐藏
                            if (viewWeWorkSpacer != null) {
                                viewWeWorkSpacer.setVisibility(isOfflineTeacher ? View.VISIBLE : View.GONE);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // 网络请求失败时，默认隐藏企微分享按钮
                        isOfflineTeacher = false;
                        // A failed request counts as not a teacher, so the button and divider stay
                        // hidden and a click is refused.
                        if (ivWeWork != null) {
                            ivWeWork.setVisibility(View.GONE);
                            if (viewWeWorkSpacer != null) {
                                viewWeWorkSpacer.setVisibility(View.GONE);
                            }
                        }
                    }
                });
        // Added so the clear in onDestroy cancels the request and its callbacks no longer touch
        // the views of a destroyed dialog.
        mCompositeDisposable.add(disposable);
    }

    private void setOnClickListener() {
        rules.setOnClickListener(this);
        ivWeChat.setOnClickListener(this);
        ivWeChatMoments.setOnClickListener(this);
        // The work-chat button is null-checked here as in the teacher check, so the dialog
        // tolerates a layout without it.
        if (ivWeWork != null) {
            ivWeWork.setOnClickListener(this);
        }
        ivSave.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
    }

    private void setupShareViewData() {
        // For type 2 the author is the baby name or else the nickname. The line then gets "的作品 / "
        // and the creation date as yyyy-MM-dd, for example "Lily的作品 / " followed by the date. With
        // both names empty, the line starts with "的作品".
        if (type == 2) {
            StringBuffer stringBuffer = new StringBuffer();
            if (!TextUtils.isEmpty(production.getDetails().getBabyName())) {
                stringBuffer.append(production.getDetails().getBabyName());
            } else if (!TextUtils.isEmpty(production.getDetails().getNickName())) {
                stringBuffer.append(production.getDetails().getNickName());
            }
            // A creation time of 0 or less leaves only the name, with no suffix or date.
            if (production.getDetails().getCreateTime() > 0) {
                stringBuffer.append("的作品 / ");
                stringBuffer.append(TimeUtil.formatTime(production.getDetails().getCreateTime(), "yyyy-MM-dd"));
            }
            svTvName.setText(stringBuffer.toString());
            if (!TextUtils.isEmpty(production.getDetails().getTitle())) {
                tv_title.setText(production.getDetails().getTitle());
            }

            if (!TextUtils.isEmpty(production.getDetails().getImage())) {
                // Loads getImage() with ALiUploadFileUtil's suffix appended; a work without an
                // image loads nothing and leaves layShare as the layout set it.
                Glide.with(svIvImage)
                        .load(production.getDetails().getImage() + ALiUploadFileUtil.ALI_SUFFIX_W1000_WARERMARK)
                        .listener(new RequestListener<Drawable>() {

                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                // Returning false lets Glide go on with its own failure handling
                                // after the toast.
                                ToastUtils.showShort("图片加载失败");
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                                           DataSource dataSource, boolean isFirstResource) {
                                // The share row is revealed only once the image has loaded, so the
                                // card is complete before it is captured; returning false still
                                // lets Glide set the drawable.
                                layShare.setVisibility(View.VISIBLE);
                                return false;
                            }
                        })
                        .into(svIvImage);
            }
        } else if (type == 1) {
            StringBuffer stringBuffer = new StringBuffer();
            if (!TextUtils.isEmpty(production.getDetails().getStudent().getNickName())) {
                stringBuffer.append(production.getDetails().getStudent().getNickName());
            } else {
                stringBuffer.append(production.getDetails().getStudent().getName());
            }
            if (production.getDetails().getCreateTime() > 0) {
                stringBuffer.append("的作品 / ");
                stringBuffer.append(TimeUtil.formatTime(production.getDetails().getCreateTime(), "yyyy-MM-dd"));
            }
            svTvName.setText(stringBuffer.toString());
            if (!TextUtils.isEmpty(production.getDetails().getName())) {
                tv_title.setText(production.getDetails().getName());
            }

            if (!TextUtils.isEmpty(production.getDetails().getImageLarge())) {
                Glide.with(svIvImage)
                        .load(production.getDetails().getImageLarge() + ALiUploadFileUtil.ALI_SUFFIX_W1000_WARERMARK)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                ToastUtils.showShort("图片加载失败");
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                                           DataSource dataSource, boolean isFirstResource) {
                                layShare.setVisibility(View.VISIBLE);
                                return false;
                            }
                        })
                        .into(svIvImage);
            }
        }
        if (!TextUtils.isEmpty(production.getClazzType().getContent())) {
            // The activity content is HTML, rendered as styled text by Html.fromHtml.
            tv_activity_content.setText(Html.fromHtml(production.getClazzType().getContent()));
        }
        //图片根据原比例计算长宽
        if (production.getDetails().getRatio() != 0) {
            // The ratio is width over height, so height = width / ratio: a 900 px wide view with
            // ratio 1.5 gets 600 px. A ratio of 0 keeps the layout's own height.
            svIvImage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removed first so the resize runs once; setLayoutParams triggers another
                    // layout pass that would otherwise call this again.
                    svIvImage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    int height = (int) (svIvImage.getWidth() / production.getDetails().getRatio());
                    ViewGroup.LayoutParams layoutParams = svIvImage.getLayoutParams();
                    layoutParams.height = height;
                    svIvImage.setLayoutParams(layoutParams);
                }
            });
        }


        // Shows the evaluation with its row count set to ceil(length / characters on one line).
        // For example, 50 characters at 20 per line gives 50 % 20 = 10, so 50 / 20 + 1 = 3 lines,
        // and 40 characters gives exactly 2.
        if (!TextUtils.isEmpty(production.getDetails().getEvaluate())) {
            tvEvaluateContent.setVisibility(View.VISIBLE);
            tvEvaluateText.setVisibility(View.VISIBLE);

            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            int screenWidth = dm.widthPixels;
            int screenHeight = dm.heightPixels;

            ViewGroup.LayoutParams layoutParams = tvEvaluateContent.getLayoutParams();
            // The text view is made 44 pixels narrower than the screen width.
            int actualWidth = screenWidth - 44;
            layoutParams.width = actualWidth;
            tvEvaluateContent.setLayoutParams(layoutParams);

            // The characters per line come from getLineMaxNumber, measured with the view's paint
            // at its getWidth() value.
            int lineMaxNumber = getLineMaxNumber(production.getDetails().getEvaluate(),
                    tvEvaluateContent.getPaint(), tvEvaluateContent.getWidth());
            int lines = production.getDetails().getEvaluate().length() % lineMaxNumber != 0
                    ?
                    production.getDetails().getEvaluate().length() / lineMaxNumber + 1
                    :
                    production.getDetails().getEvaluate().length() / lineMaxNumber;
            tvEvaluateContent.setMaxLines(lines);
            tvEvaluateContent.setText(production.getDetails().getEvaluate());
        } else {
            tvEvaluateContent.setVisibility(View.GONE);
            tvEvaluateText.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(production.getClazzType().getUrl())) {
            // The QR code encodes the class URL with productionsId and userId appended with "&",
            // so the stored URL is expected to carry a query string already.
            iv_qr_code.setImageBitmap(CreateQRImageTest.createQRImage(production.getClazzType().getUrl()
                    + "&productionsId=" + production.getDetails().getId()
                    + "&userId=" + UserManager.getUserId()));
        }

        // Each caption shows only when its text is non-empty, and a missing share object hides
        // both.
        if (production.getProductionsShare() == null) {
            desc1.setVisibility(View.GONE);
            desc2.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(production.getProductionsShare().getShareContent1())) {
                desc1.setText(production.getProductionsShare().getShareContent1());
                desc1.setVisibility(View.VISIBLE);
            } else {
                desc1.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(production.getProductionsShare().getShareContent2())) {
                desc2.setText(production.getProductionsShare().getShareContent2());
                desc2.setVisibility(View.VISIBLE);
            } else {
                desc2.setVisibility(View.GONE);
            }
        }
    }


    /**
     * 获得指定宽度下首行可容纳的字符数
     */
    private int getLineMaxNumber(String text, TextPaint paint, int width) {
        if (text == null || "".equals(text)) {
            return 0;
        }
        StaticLayout staticLayout = new StaticLayout(text, paint, width,
                Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
        return staticLayout.getLineEnd(0);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Cancel reports SHARE_MEDIA.MORE to the caller's listener before dismissing.
        if (id == R.id.tv_cancel) {
            if (platformActionListener != null) {
                platformActionListener.onCancel(SHARE_MEDIA.MORE);
            }
            dismiss();
        } else if (id == R.id.ivWeChat) {
            // The caller is told the action before the share starts, so it is reported even if the
            // share fails afterwards.
            if (way != null) {
                way.shareWay(1);
            }
            // ShareUtils captures lay_share_card and sends it to the platform named by
            // SHARE_MEDIA, reporting the result to platformActionListener.
            ShareUtils.creatShareParams(getActivity())
                    .setShareMedia(SHARE_MEDIA.WEIXIN)
                    .shareViewShots(platformActionListener, lay_share_card);
        } else if (id == R.id.ivWeChatMoments) {
            if (way != null) {
                way.shareWay(2);
            }
            ShareUtils.creatShareParams(getActivity())
                    .setShareMedia(SHARE_MEDIA.WEIXIN_CIRCLE)
                    .shareViewShots(platformActionListener, lay_share_card);
        } else if (id == R.id.ivWeWork) {
            // 检查是否为线下老师
            if (isOfflineTeacher) {
                if (way != null) {
                    way.shareWay(4);
                }
                // 企业微信分享：先保存图片，然后使用ShareSDK的Wework平台分享
                shareToWeWork();
            } else {
                ToastUtils.showShort("此功能仅限线下老师使用");
            }
        } else if (id == R.id.ivSave) {
            // The file name is the type's title followed by the millisecond clock, so repeated
            // saves get distinct names. A null title becomes the text "null" through string
            // concatenation.
            String path = saveImage((type == 1 ? production.getDetails().getName() :
                    production.getDetails().getTitle()) + System.currentTimeMillis());
            // An empty path means the write permission was missing and has only just been
            // requested; there is then no toast and no callback, and the user must tap again.
            if (!TextUtils.isEmpty(path)) {
                ToastUtils.showShort("保存成功");
                if (way != null) {
                    way.shareWay(3);
                }
            }
        } else if (id == R.id.rules) {
            // Opens RulesBrowserFragment inside ContainerActivity, passing the title and page
            // address in the bundle under the fragment's keys.
            Bundle bundle = new Bundle();
            bundle.putString(RulesBrowserFragment.KEY_TITLE, "邀请规则");
            bundle.putString(RulesBrowserFragment.KEY_URL, "http://www.share-rules" +
                    ".example/newbb/record/distribution.jsp");
            Intent intent = new Intent(Utils.getContext(), ContainerActivity.class);
            intent.putExtra(ContainerActivity.FRAGMENT, RulesBrowserFragment.class.getCanonicalName());
            intent.putExtra(ContainerActivity.BUNDLE, bundle);
            getActivity().startActivity(intent);
        }
    }

    /**
     * Produces an image ShareData whose image is a card screenshot saved under a null name. The
     * title is the nickname plus "的绘画作品", and the text combines the nickname and the work title.
     * The image path is null when the write permission is missing.
     */
    private ShareData creatShareData() {
        ShareData shareData = new ShareData();
        shareData.type = ShareData.ShareType.image;

        shareData.imagePath = saveImage(null);

        StringBuilder name = new StringBuilder();
        if (!TextUtils.isEmpty(production.getDetails().getNickName())) {
            name.append(production.getDetails().getNickName());
        } else {
            // An empty nickname adds nothing, so the title becomes just "的绘画作品".
            name.append("");
        }
        shareData.title = name.toString() + "的绘画作品";

        StringBuilder content = new StringBuilder();
        content.append(name);
        content.append("发布了绘画作品《");
        content.append(production.getDetails().getTitle());
        content.append("》，快和宝贝一起去看看吧~ @童画小屋 望您关注。");
        shareData.text = content.toString();

        return shareData;
    }

    /**
     * With the write permission, saves a screenshot of lay_share_card under the given name and
     * returns its path. Otherwise it asks for the permission through an Activity and returns null,
     * so every caller must treat null or empty as not saved.
     */
    private String saveImage(String name) {
        if (AccessPermission.hasWritePermission()) {
            return ScreenShotsUtil.screenshots(lay_share_card, name);
        } else {
            // 优先使用保存的savedActivity，如果没有则尝试getActivity()
            android.app.Activity activity = savedActivity != null ? savedActivity : getActivity();
            if (activity != null) {
                AccessPermission.accessWritePermission(activity);
            }
            return null;
        }
    }
    
    /**
     * 分享到企业微信
     */
    private void shareToWeWork() {
        // Each step returns early with a toast when its check fails, and any exception becomes a
        // log entry and a toast instead of escaping the click handler.
        try {
            // 获取有效的Activity
            android.app.Activity activity = savedActivity != null ? savedActivity : getActivity();
            // A missing or finishing Activity is refused, since the share and runOnUiThread both
            // go through it.
            if (activity == null || activity.isFinishing()) {
                ToastUtils.showShort("分享失败：上下文无效");
                return;
            }
            
            // 先保存图片
            String imagePath = saveImage(null);
            if (TextUtils.isEmpty(imagePath)) {
                ToastUtils.showShort("图片生成失败");
                return;
            }
            
            // 准备分享内容（ShareSDK的Wework平台）
            // 文本内容：使用作品标题或名称，如果没有则使用默认文本
            String shareText = "";
            // Type 1 shares the work name and type 2 the title; when the matching field is empty,
            // the fixed fallback text is used.
            if (type == 1 && !TextUtils.isEmpty(production.getDetails().getName())) {
                shareText = production.getDetails().getName();
            } else if (type == 2 && !TextUtils.isEmpty(production.getDetails().getTitle())) {
                shareText = production.getDetails().getTitle();
            } else {
                // 如果都没有，使用默认文本
                shareText = "分享图片";
            }
            
            // 使用ShareSDK的Wework平台进行分享
            Platform weworkPlatform = ShareSDK.getPlatform(Wework.NAME);
            // A null platform from ShareSDK stops the share with a toast.
            if (weworkPlatform == null) {
                ToastUtils.showShort("企业微信分享功能未初始化");
                return;
            }
            
            // 检查企业微信客户端是否已安装
            boolean isWeWorkInstalled = false;
            // Looks the client package up by name. NameNotFoundException means it is not installed
            // and stops the share; any other exception is treated as installed, so the share is
            // still attempted.
            try {
                activity.getPackageManager().getPackageInfo("com.tencent.wework", 0);
                isWeWorkInstalled = true;
            } catch (PackageManager.NameNotFoundException e) {
                isWeWorkInstalled = false;
            } catch (Exception e) {
                // 其他异常，继续尝试分享
                isWeWorkInstalled = true;
            }
            
            if (!isWeWorkInstalled) {
                ToastUtils.showShort("请先安装企业微信应用");
                return;
            }
            
            // Image share carrying the caption text and the local screenshot path.
            Platform.ShareParams shareParams = new Platform.ShareParams();
            shareParams.setText(shareText);
            shareParams.setImagePath(imagePath);
            // 设置为图片分享类型（type=2）
            shareParams.setShareType(Platform.SHARE_IMAGE);
            
            // 添加回调监听（包括取消回调）
            weworkPlatform.setPlatformActionListener(new PlatformActionListener() {
                // A completed share does nothing here; errors and cancels are posted to the main
                // looper, so the toast and the caller's listener run on the UI thread whichever
                // thread delivers them.
                @Override
                public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
                    // 成功时不做处理
                }
                
                @Override
                public void onError(Platform platform, int action, final Throwable throwable) {
                    // 根据错误码提供更友好的错误提示
                    String errorMsg = "分享失败";
                    // The action value picks the message: 9 and 8 have fixed texts, and any other
                    // value is appended to a generic failure text.
                    if (action == 9) {
                        errorMsg = "企业微信服务未授权，请检查应用配置";
                    } else if (action == 8) {
                        errorMsg = "企业微信服务被禁止";
                    } else {
                        errorMsg = "分享失败，错误码: " + action;
                    }
                    
                    // Copied into a final local because errorMsg is reassigned, and the anonymous
                    // Runnable can capture only effectively final variables.
                    final String finalErrorMsg = errorMsg;
                    // 回到主线程显示错误信息
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showShort(finalErrorMsg);
                            // 回调错误回调
                            if (platformActionListener != null) {
                                // The caller sees work-chat errors as SHARE_MEDIA.MORE, the same
                                // value the cancel button reports.
                                platformActionListener.onError(SHARE_MEDIA.MORE, throwable);
                            }
                        }
                    });
                }
                
                @Override
                public void onCancel(Platform platform, int action) {
                    // 回到主线程回调取消回调
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (platformActionListener != null) {
                                platformActionListener.onCancel(SHARE_MEDIA.MORE);
                            }
                        }
                    });
                }
            });
            
            // 确保在主线程执行分享
            if (Looper.myLooper() == Looper.getMainLooper()) {
                // Shares directly when already on the main thread, otherwise it hops there through
                // runOnUiThread; both locals are effectively final, so the Runnable can capture
                // them.
                weworkPlatform.share(shareParams);
            } else {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        weworkPlatform.share(shareParams);
                    }
                });
            }
        } catch (Exception e) {
            // 捕获所有异常，避免崩溃
            Log.e("ShareProductionDialog", "企业微信分享异常", e);
            // The exception message is shown when present, otherwise a generic unknown-error text.
            ToastUtils.showShort("分享失败：" + (e.getMessage() != null ? e.getMessage() : "未知错误"));
        }
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // clear() disposes the pending isTeacher request but leaves the composite usable, unlike
        // dispose(), which would reject later additions.
        if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
            mCompositeDisposable.clear();
        }
    }
}
