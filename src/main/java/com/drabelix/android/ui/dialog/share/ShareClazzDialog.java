/*
 * Shows a bottom share sheet for a ClazzBean that sends a course web link to one of three
 * SHARE_MEDIA targets, or opens a poster dialog instead. onCreate inflates the sheet and routes
 * every option to onClick. It shows the poster option only when the bean has a poster. onClick
 * builds the payload through createShareData, passes its url, title, text and image to ShareUtils
 * for the chosen target, then dismisses the sheet.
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
import com.drabelix.android.bean.ClazzBean;
import com.brivezo.social.ShareData;
import com.drabelix.android.utils.social.ShareUtils;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareClazzDialog extends Dialog implements View.OnClickListener {

    private View layWeixin;
    private View lay_wechatMoments;
    private View laySweibo;
    private View lay_poster;
    private Button btnCancel;

    /**
     * Used as the inflation context, and handed to ShareUtils.creatShareParams and to
     * ShareClazzPostersDialog.
     */
    private FragmentActivity mContext;
    private UMShareListener platformActionListener;
    private ClazzBean data;


    /**
     * The listener is passed to the share calls, so it receives their callbacks.
     */
    public ShareClazzDialog(FragmentActivity context, ClazzBean clazzBean, UMShareListener platformActionListener) {
        super(context, R.style.Style_Dialog);
        mContext = context;
        data = clazzBean;
        this.platformActionListener = platformActionListener;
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
        lay_poster.setOnClickListener(this);
        // TextUtils.isEmpty treats null and "" alike, so a bean with either value gets no poster
        // option.
        if (TextUtils.isEmpty(data.getPosters())) {
            lay_poster.setVisibility(View.GONE);
        } else {
            lay_poster.setVisibility(View.VISIBLE);
        }
        btnCancel = (Button) view.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(this);


        // The window is adjusted only after the content is set; the next steps stretch the sheet
        // to full width and keep its height wrapped to its content.
        setContentView(view);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        //设置宽度充满手机屏幕
        this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Pins the sheet to the bottom edge and gives it the bottom-enter animation for showing
        // and hiding.
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.Animation_PopupWindow_BottomEnter);
    }


    @Override
    public void onClick(View v) {
        // Cancel is handled before anything else, so closing the sheet never builds a payload.
        if (v.getId() == R.id.btnCancel) {
            dismiss();
            return;
        }
        // The payload is built on every non-cancel click, before the target is known; the poster
        // branch does not use it.
        ShareData shareBean = createShareData();
        if (shareBean == null) {
            return;
        }
        //海报
        if (v.getId() == R.id.lay_poster) {
            // The poster dialog gets the same bean, and this sheet is dismissed so only the poster
            // dialog stays on screen.
            ShareClazzPostersDialog shareClazzPostersDialog =
                    new ShareClazzPostersDialog(mContext, this.data);
            shareClazzPostersDialog.show();
            ShareClazzDialog.this.dismiss();
        }
        //微信
        if (v.getId() == R.id.lay_weixin) {
            // The three social branches differ only in the SHARE_MEDIA constant. Each passes the
            // constructor's listener and dismisses right after starting the share.
            ShareUtils.creatShareParams(mContext)
                    .setShareMedia(SHARE_MEDIA.WEIXIN)
                    .shareUrl(platformActionListener, shareBean.url, shareBean.title, shareBean.text, shareBean.imageUrl);
            ShareClazzDialog.this.dismiss();
        }
        //微信朋友圈
        if (v.getId() == R.id.lay_wechatMoments) {
            ShareUtils.creatShareParams(mContext)
                    .setShareMedia(SHARE_MEDIA.WEIXIN_CIRCLE)
                    .shareUrl(platformActionListener, shareBean.url, shareBean.title, shareBean.text, shareBean.imageUrl);
            ShareClazzDialog.this.dismiss();
        }
        //新浪微博
        if (v.getId() == R.id.lay_sweibo) {
            ShareUtils.creatShareParams(mContext)
                    .setShareMedia(SHARE_MEDIA.SINA)
                    .shareUrl(platformActionListener, shareBean.url, shareBean.title, shareBean.text, shareBean.imageUrl);
            ShareClazzDialog.this.dismiss();
        }
    }

    private ShareData createShareData() {
        // The course link is a fixed page address with the bean's id appended as the id query
        // value; an id of 42 makes the link end in id=42.
        String url = "http://www.picturebook.example/newbb/record/course_share.jsp?id=" + data.getId();
        ShareData shareData = new ShareData();
        shareData.type = ShareData.ShareType.webpage;
        shareData.imageUrl = data.getImageBig();
        shareData.title = data.getTitle();
        // The body text is a fixed recommendation sentence, not taken from the bean.
        shareData.text = "我发现了一个不错的课程，推荐给你哦~快和孩子一起看看吧";
        shareData.url = url;

        // titleUrl and siteUrl reuse the same link, so all three link fields of the payload hold
        // the same address.
        shareData.titleUrl = url;  //title URL
        shareData.siteUrl = url;   //site URL
        return shareData;
    }

}
