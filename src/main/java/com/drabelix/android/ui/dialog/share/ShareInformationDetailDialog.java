/*
 * Bottom share sheet for an ArtBean article. It reuses the course sheet layout with the poster
 * option hidden. Clicking one of the three social options builds a webpage payload from the bean.
 * Its url, title, text and image go to ShareUtils for the matching SHARE_MEDIA target, with a null
 * listener. The social branches do not dismiss, so the sheet stays open after a share starts. Only
 * cancel or a touch outside closes it.
 */
package com.drabelix.android.ui.dialog.share;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import androidx.fragment.app.FragmentActivity;

import com.drabelix.android.R;
import com.drabelix.android.bean.ArtBean;
import com.brivezo.social.ShareData;
import com.drabelix.android.utils.social.ShareUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareInformationDetailDialog extends Dialog implements View.OnClickListener {

    private View layWeixin;
    private View lay_wechatMoments;
    private View laySweibo;
    private View lay_poster;
    private Button btnCancel;

    private FragmentActivity mContext;
    private ArtBean data;


    public ShareInformationDetailDialog(FragmentActivity context, ArtBean artBean) {
        super(context, R.style.Style_Dialog);
        mContext = context;
        data = artBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same layout as ShareClazzDialog, so the view ids match. The poster option is hidden
        // here and gets no click listener.
        View view = View.inflate(mContext, R.layout.dialog_share_clazz, null);
        layWeixin = view.findViewById(R.id.lay_weixin);
        layWeixin.setOnClickListener(this);

        lay_wechatMoments = view.findViewById(R.id.lay_wechatMoments);
        lay_wechatMoments.setOnClickListener(this);

        laySweibo = view.findViewById(R.id.lay_sweibo);
        laySweibo.setOnClickListener(this);

        lay_poster = view.findViewById(R.id.lay_poster);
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
        // Cancel is checked first, so closing never builds a payload.
        if (v.getId() == R.id.btnCancel) {
            dismiss();
            return;
        }
        // A fresh payload is built on every share click, before the target branch is chosen.
        ShareData shareBean = createShareData();
        if (shareBean == null) {
            return;
        }
        //微信
        if (v.getId() == R.id.lay_weixin) {
            ShareUtils.creatShareParams(mContext)
                    .setShareMedia(SHARE_MEDIA.WEIXIN)
                    .shareUrl(null, shareBean.url, shareBean.title, shareBean.text, shareBean.imageUrl);
        }
        //微信朋友圈
        if (v.getId() == R.id.lay_wechatMoments) {
            ShareUtils.creatShareParams(mContext)
                    .setShareMedia(SHARE_MEDIA.WEIXIN_CIRCLE)
                    .shareUrl(null, shareBean.url, shareBean.title, shareBean.text, shareBean.imageUrl);
        }
        //新浪微博
        if (v.getId() == R.id.lay_sweibo) {
            ShareUtils.creatShareParams(mContext)
                    .setShareMedia(SHARE_MEDIA.SINA)
                    .shareUrl(null, shareBean.url, shareBean.title, shareBean.text, shareBean.imageUrl);
        }
    }

    private ShareData createShareData() {
        // The article link is a fixed page address with the article id appended as the id query
        // value.
        String url = "http://www.picturebook.example/newbb/record/information.jsp?id=" + data.getId();
        ShareData shareData = new ShareData();
        shareData.type = ShareData.ShareType.webpage;
        shareData.imageUrl = data.getImageBig();
        shareData.title = data.getTitle();
        // The share text comes from the article description, unlike the fixed sentence of the
        // course sheet.
        shareData.text = data.getDesc();
        shareData.url = url;

        shareData.titleUrl = url;  //title URL
        shareData.siteUrl = url;   //site URL
        return shareData;
    }

}
