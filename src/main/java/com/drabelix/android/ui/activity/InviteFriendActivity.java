/*
 * Offers four invite options. Three of them share one fixed text message through ShareUtil to
 * WeChat, Sina Weibo or QQ, and the fourth opens the contacts invite screen. Each click handler is
 * bound by the method name written in its field's OnClick annotation. If a handler method is
 * renamed, the string must be changed with it. Each share callback shows a failure toast on error,
 * a cancellation toast on cancel, and does nothing on completion.
 */
package com.drabelix.android.ui.activity;

import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.drabelix.android.R;
import com.drabelix.android.ui.ActivityCtrl;
import com.brivezo.lib.ioc.annotations.InjectView;
import com.brivezo.lib.ioc.annotations.OnClick;
import com.brivezo.social.ShareData;
import com.brivezo.social.ShareUtil;

import java.util.HashMap;

public class InviteFriendActivity extends ActivityBaseCommonTitle {
    /**
     * The annotation names the handler as a string. The view is injected from the layout, and taps
     * on it call the named method.
     */
    @InjectView(R.id.lay_qq)
    @OnClick("onClickQQ")
    private View layQQ;

    @InjectView(R.id.lay_wechat)
    @OnClick("onClickWechat")
    private View layWechat;

    @InjectView(R.id.lay_sina_weibo)
    @OnClick("onClickSinaWeibo")
    private View laySinaWeibo;

    @InjectView(R.id.lay_contacts)
    @OnClick("onClickContacts")
    private View layContacts;

    /**
     * Builds a text-type share with content and text set to the same message, then hands it to the
     * WeChat share helper.
     */
    protected void onClickWechat() {
        ShareData shareData = new ShareData();
        shareData.content = "快来加入宝贝计划吧！http://m.anzhi.com/share_1965985.html?azfrom=qqfriend";
        shareData.text = "快来加入宝贝计划吧！http://m.anzhi.com/share_1965985.html?azfrom=qqfriend";
        shareData.type = ShareData.ShareType.text;
        ShareUtil.share2Wechat(mContext, shareData, new PlatformActionListener() {
            // Success is left silent. Only the error and cancel outcomes give the user feedback.
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> stringObjectHashMap) {
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                toastShort("分享失败，请稍后重试");
            }

            @Override
            public void onCancel(Platform platform, int i) {
                toastShort("分享已取消");
            }
        });
    }

    /**
     * Same message and callbacks as the WeChat share, but sent through the Sina Weibo helper.
     */
    protected void onClickSinaWeibo() {
        ShareData shareData = new ShareData();
        shareData.content = "快来加入宝贝计划吧！http://m.anzhi.com/share_1965985.html?azfrom=qqfriend";
        shareData.text = "快来加入宝贝计划吧！http://m.anzhi.com/share_1965985.html?azfrom=qqfriend";
        shareData.type = ShareData.ShareType.text;
        ShareUtil.share2SinaWeibo(mContext, shareData, new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> stringObjectHashMap) {

            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                toastShort("分享失败，请稍后重试");
            }

            @Override
            public void onCancel(Platform platform, int i) {
                toastShort("分享已取消");
            }
        });
    }

    /**
     * Same message and callbacks as the other shares, but sent through the QQ helper.
     */
    protected void onClickQQ() {
        ShareData shareData = new ShareData();
        shareData.content = "快来加入宝贝计划吧！http://m.anzhi.com/share_1965985.html?azfrom=qqfriend";
        shareData.text = "快来加入宝贝计划吧！http://m.anzhi.com/share_1965985.html?azfrom=qqfriend";
        shareData.type = ShareData.ShareType.text;
        ShareUtil.share2QQ(mContext, shareData, new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> stringObjectHashMap) {

            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                toastShort("分享失败，请稍后重试");
            }

            @Override
            public void onCancel(Platform platform, int i) {
                toastShort("分享已取消");
            }
        });
    }

    /**
     * Opens the screen that matches phone contacts against users from the server search.
     */
    protected void onClickContacts() {
        ActivityCtrl.gotoActivity(mContext, InviteConstactsActivity.class);
    }


    @Override
    protected int initContentView() {
        return R.layout.activity_invite_friends;
    }
}
