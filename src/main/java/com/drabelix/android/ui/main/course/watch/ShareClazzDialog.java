/*
 * Bottom-sheet dialog offering ways to share a course: WeChat chat, WeChat Moments, Weibo or a
 * poster. onCreate inflates the layout, makes this dialog the click listener of every option, and
 * hides the poster option when the course has no poster. onClick builds a webpage share payload
 * from the course via createShareData. It then either hands the chosen platform to ShareUtils or
 * opens ShareClazzPostersDialog, and closes itself.
 */
package com.drabelix.android.ui.main.course.watch;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import androidx.fragment.app.FragmentActivity;

import com.drabelix.android.R;
import com.drabelix.android.bean.ClazzBean;
import com.brivezo.social.ShareData;
import com.drabelix.android.utils.social.ShareUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareClazzDialog extends Dialog implements View.OnClickListener {

    private FragmentActivity mContext;
    private View layWeixin;
    private Button btnCancel;
    private View lay_wechatMoments;
    private View laySweibo;
    private View lay_poster;
    /**
     * Course whose id, title, large image and poster are read to build the share payload and the
     * poster dialog.
     */
    private ClazzBean data;


    public ShareClazzDialog(FragmentActivity context, ClazzBean data) {
        super(context, R.style.Style_Dialog);
        this.mContext = context;
        this.data = data;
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
        //海报
        if (TextUtils.isEmpty(data.getPosters())) {
            lay_poster.setVisibility(View.GONE);
        } else {
            lay_poster.setVisibility(View.VISIBLE);
        }

        btnCancel = (Button) view.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(this);
        setContentView(view);
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
        //自动计算dialog高度
        this.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        this.getWindow().setGravity(Gravity.BOTTOM);
        this.getWindow().setWindowAnimations(R.style.Animation_PopupWindow_BottomEnter);
    }

    @Override
    public void onClick(View v) {
        // Cancel is handled first and returns, so it never builds share data.
        if (v.getId() == R.id.btnCancel) {
            dismiss();
            return;
        }
        ShareData shareData = createShareData();
        if (shareData == null) {
            return;
        }
        // The poster path opens a second dialog with the same course and no share listener, then
        // closes this one; the payload built above is not used on this path.
        if (v.getId() == R.id.lay_poster) {
            //分享海报
            new ShareClazzPostersDialog(mContext, data,null).show();
            dismiss();
        }

        // Each platform branch passes the same url, title, text and image to shareUrl and differs
        // only in the SHARE_MEDIA value; the view ids are distinct, so only one branch runs per
        // click.
        if (v.getId() == R.id.lay_weixin) {
            //分享到微信
            ShareUtils.creatShareParams(mContext).setShareMedia(SHARE_MEDIA.WEIXIN)
                    .shareUrl(null, shareData.url, shareData.title, shareData.text, shareData.imageUrl);
            dismiss();
        }
        if (v.getId() == R.id.lay_wechatMoments) {
            //分享到微信朋友圈
            ShareUtils.creatShareParams(mContext).setShareMedia(SHARE_MEDIA.WEIXIN_CIRCLE)
                    .shareUrl(null, shareData.url, shareData.title, shareData.text, shareData.imageUrl);
            dismiss();
        }
        if (v.getId() == R.id.lay_sweibo) {
            //分享到新浪微博
            ShareUtils.creatShareParams(mContext).setShareMedia(SHARE_MEDIA.SINA)
                    .shareUrl(null, shareData.url, shareData.title, shareData.text, shareData.imageUrl);
            dismiss();
        }
    }

    /**
     * Builds a webpage share for the course. The link is a fixed page address with the course id
     * appended, used alike for url, titleUrl and siteUrl. The image is the course's large image,
     * the title is the course title, and the text is a fixed recommendation line.
     */
    private ShareData createShareData() {
        String url = "http://www.picturebook.example/newbb/record/course_share.jsp?id=" + data.getId();
        ShareData shareData = new ShareData();
        shareData.type = ShareData.ShareType.webpage;
        shareData.imageUrl = data.getImageBig();
        shareData.title = data.getTitle();
        shareData.text = "我发现了一个不错的课程，推荐给你哦~快和孩子一起看看吧";

        shareData.url = url;
        shareData.titleUrl = url;
        shareData.siteUrl = url;
        return shareData;
    }
}
