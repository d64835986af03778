/*
 * Bottom share sheet for a picture book, built from the course sheet layout with the poster option
 * hidden. The constructor takes the bean and a share address from a map under the keys "ShareBean"
 * and "ShareUrl". onClick shares the book as music through ShareUtils.shareMusic for the chosen
 * SHARE_MEDIA target. It passes the gallery base address, the cover, the title and the author's
 * nickname. The social branches do not dismiss the sheet; cancel or a touch outside closes it.
 */
package com.drabelix.android.ui.dialog.share;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import androidx.fragment.app.FragmentActivity;

import com.drabelix.android.R;
import com.drabelix.android.bean.PictureBookBean;
import com.brivezo.social.ShareData;
import com.drabelix.android.utils.social.ShareUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class SharePictrueBooksDialog extends Dialog implements View.OnClickListener {

    private View layWeixin;
    private View lay_wechatMoments;
    private View laySweibo;
    private View lay_poster;
    private Button btnCancel;

    private FragmentActivity mContext;
    private PictureBookBean data;
    /**
     * Starts empty but is overwritten in the constructor with whatever the map holds under
     * "ShareUrl"; a missing key leaves it null.
     */
    private String shareUrl = "";


    public SharePictrueBooksDialog(FragmentActivity context, Map<String, Object> map) {
        super(context, R.style.Style_Dialog);
        mContext = context;
        // Both casts are unchecked at compile time, so a value of another type under either key
        // throws ClassCastException when the dialog is constructed.
        data = (PictureBookBean) map.get("ShareBean");
        shareUrl = (String) map.get("ShareUrl");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(mContext, R.layout.dialog_share_clazz, null);
        layWeixin = view.findViewById(R.id.lay_weixin);
        layWeixin.setOnClickListener(this);

        lay_wechatMoments = view.findViewById(R.id.lay_wechatMoments);
        lay_wechatMoments.setOnClickListener(this);

        laySweibo = view.findViewById(R.id.lay_sweibo);
        laySweibo.setOnClickListener(this);

        lay_poster = view.findViewById(R.id.lay_poster);
        // The poster option is hidden and never wired, so only the three social options and cancel
        // respond.
        lay_poster.setVisibility(View.GONE);

        btnCancel = (Button) view.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(this);


        setContentView(view);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        //设置宽度充满手机屏幕
        this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.Animation_PopupWindow_BottomEnter);
    }


    @Override
    public void onClick(View v) {
        // Cancel is handled first and returns at once.
        if (v.getId() == R.id.btnCancel) {
            dismiss();
            return;
        }
        //微信
        if (v.getId() == R.id.lay_weixin) {
            // data.getUser() has to be non-null here, because its nickname is read directly as the
            // share description.
            ShareUtils.creatShareParams(mContext)
                    .setShareMedia(SHARE_MEDIA.WEIXIN)
                    .shareMusic(null, data.getGalleryBase(), data.getCover(), data.getTitle(),data.getUser().getNickName());
        }
        //微信朋友圈
        if (v.getId() == R.id.lay_wechatMoments) {
            ShareUtils.creatShareParams(mContext)
                    .setShareMedia(SHARE_MEDIA.WEIXIN_CIRCLE)
                    .shareMusic(null, data.getGalleryBase(), data.getCover(), data.getTitle(),data.getUser().getNickName());
        }
        //新浪微博
        if (v.getId() == R.id.lay_sweibo) {
            ShareUtils.creatShareParams(mContext)
                    .setShareMedia(SHARE_MEDIA.SINA)
                    .shareMusic(null, data.getGalleryBase(), data.getCover(), data.getTitle(),data.getUser().getNickName());

        }
    }

    /**
     * Builds an audio payload from the bean plus the share address from the constructor map.
     */
    private ShareData createShareData() {
        ShareData shareData = new ShareData();
        shareData.type = ShareData.ShareType.audio;
        shareData.musicUrl = data.getGalleryBase();
        shareData.imageUrl = data.getCover();
        shareData.title = data.getTitle();
        shareData.url = shareUrl;
        // The text is set only when the author has a non-empty nickname. Otherwise it keeps
        // whatever default ShareData gives it.
        if (!TextUtils.isEmpty(data.getUser().getNickName())) {
            shareData.text = data.getUser().getNickName();
        }
        return shareData;
    }

}
