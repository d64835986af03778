/*
 * Full-screen DialogFragment that draws a medal card and shares a snapshot of it. The card holds
 * the user's avatar, the medal cover and name, a nickname line and an app QR image. The medal
 * image address and name come in through the constructor and are read back from the arguments in
 * onCreate, so they survive re-creation. onCreateView inflates the layout, and initView binds the
 * views, sizes the cover, loads the data and wires the clicks. Tapping a share icon hands the
 * CardView to ShareUtils.shareViewShots for its SHARE_MEDIA target; tapping the backdrop view
 * dismisses.
 */
package com.drabelix.android.ui.dialog.share;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.drabelix.android.R;
import com.drabelix.android.core.UserManager;
import com.drabelix.android.utils.AccessPermission;
import com.drabelix.android.utils.ScreenShotsUtil;
import com.brivezo.social.ShareData;
import com.drabelix.android.utils.social.ShareUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

import me.goldze.mvvmhabit.utils.ToastUtils;

public class ShareMedalCardDialog extends DialogFragment implements View.OnClickListener {

    private ImageView weixin,wx_pengyouquan,qq;

    private View view_dismiss;
    private CardView cardview;

    private LinearLayout lay_card;
    private ImageView iv_avatar,iv_cover;
    private TextView tv_medal_title,tv_name;
    private ImageView iv_qrcode;

    /** Used by the system to re-create the dialog; onCreate reads the values back from the arguments. */
    public ShareMedalCardDialog() {
    }

    /**
     * The values are also kept in the arguments, so a re-created dialog shows the same medal.
     */
    public ShareMedalCardDialog(String imgUrl, String medalName) {
        this.imgUrl = imgUrl;
        this.medalName = medalName;
        Bundle args = new Bundle();
        args.putString("imgUrl", imgUrl);
        args.putString("medalName", medalName);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate, before the fragment builds its dialog, so the full-screen,
        // no-title theme is applied to it.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        // Arguments are null only when the no-argument constructor was used without setArguments;
        // the two fields then stay null.
        if (getArguments() != null) {
            imgUrl = getArguments().getString("imgUrl");
            medalName = getArguments().getString("medalName");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A fully transparent window background means only the layout's own drawing shows around
        // the card.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        getDialog().requestWindowFeature(getDialog().getWindow().FEATURE_NO_TITLE);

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
        // Keep the cover at a 16:10 aspect ratio once its width is known
        iv_cover.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself on the first layout pass, so the height is worked
                // out once, from the first measured width.
                iv_cover.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // Integer division runs before the multiplication, so the width is floored to a
                // multiple of 16 first: 1080 gives 1080/16 = 67, then 67*10 = 670 rather than 675.
                int height = iv_cover.getWidth() / 16 * 10;
                ViewGroup.LayoutParams layoutParams = iv_cover.getLayoutParams();
                layoutParams.height = height;
                iv_cover.setLayoutParams(layoutParams);
            }
        });
        weixin = (ImageView) view.findViewById(R.id.weixin);
        wx_pengyouquan = (ImageView) view.findViewById(R.id.wx_pengyouquan);
        qq = (ImageView) view.findViewById(R.id.qq);

        setupData();

        setOnClickListener();
    }

    private void setOnClickListener() {
        view_dismiss.setOnClickListener(this);
        weixin.setOnClickListener(this);
        wx_pengyouquan.setOnClickListener(this);
        qq.setOnClickListener(this);
    }
    
    private void setupData() {
        // The avatar falls back to icon_head while loading, when the address is null and on error,
        // and is cropped to a circle.
        Glide.with(iv_avatar)
                .load(UserManager.getAvatar())
                .apply(new RequestOptions()
                        .placeholder(R.drawable.icon_head)
                        .fallback(R.drawable.icon_head)
                        .error(R.drawable.icon_head))
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(iv_avatar);

        // Loads the medal cover from the address read from the arguments; its height is fixed by
        // the layout listener above.
        Glide.with(iv_cover).load(imgUrl).into(iv_cover);
        Glide.with(iv_qrcode).load(R.drawable.qrcode_down_app).into(iv_qrcode);
        // Both branches give UserManager.getNickName(). A fixed sentence announcing the new medal
        // is appended after it.
        String nickName = TextUtils.isEmpty(UserManager.getNickName()) ? 
                UserManager.getNickName() : UserManager.getNickName();
        tv_name.setText(nickName + "获得了一枚勋章~");
        tv_medal_title.setText(medalName);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.weixin:
                // The clicked view's context is cast to FragmentActivity. This holds because the
                // layout was inflated with getActivity().
                ShareUtils.creatShareParams((FragmentActivity) weixin.getContext())
                        .setShareMedia(SHARE_MEDIA.WEIXIN)
                        .shareViewShots(null, cardview);
                break;
            case R.id.wx_pengyouquan:
                ShareUtils.creatShareParams((FragmentActivity) wx_pengyouquan.getContext())
                        .setShareMedia(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .shareViewShots(null, cardview);
                break;
            case R.id.view_dismiss:
                dismiss();
                break;
        }
    }


    /**
     * Set by the parameterised constructor, then restored from the arguments in onCreate.
     */
    private String imgUrl;
    private String medalName;

    /**
     * Captures the card to a file when write permission is granted. Otherwise it asks for
     * permission and returns null.
     */
    private String saveImage() {
        if (AccessPermission.hasWritePermission()) {
            return ScreenShotsUtil.screenshots(cardview);
        } else {
            AccessPermission.accessWritePermission(getActivity());
        }
        return null;
    }

    /**
     * Returns null, after a failure toast, when no image path was produced. Otherwise it returns
     * an image payload with a fixed title and text.
     */
    private ShareData creatShareData() {
        String path = saveImage();
        if (TextUtils.isEmpty(path)) {
            ToastUtils.showShort("图片保存失败");
            return null;
        }

        ShareData shareData = new ShareData();
        shareData.type = ShareData.ShareType.image;
        shareData.imagePath = path;
        shareData.title = "勋章";
        shareData.text = "获得了新的勋章";
        return shareData;
    }
}
