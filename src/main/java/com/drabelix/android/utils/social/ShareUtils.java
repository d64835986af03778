/*
 * Builder-style helper around the social share library. creatShareParams binds an activity,
 * setShareMedia picks the platform, and each share method builds a media object and starts a
 * ShareAction. `media` must be set before a share method is called; otherwise it is still null and
 * is passed on as it is. One instance can share again with the same platform.
 */
package com.drabelix.android.utils.social;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.view.View;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.media.UMusic;

/**
 * Shares a web page, a piece of music or a picture of a view to one platform:
 * {@code ShareUtils.creatShareParams(activity).setShareMedia(SHARE_MEDIA.WEIXIN).shareUrl(...)}.
 */
public class ShareUtils {

    /**
     * The activity both hosts the share flow and serves as the context for thumbnail images.
     */
    private final Activity activity;
    /**
     * Stays null until setShareMedia is called, and the last value set is used for every later
     * share.
     */
    private SHARE_MEDIA media;

    private ShareUtils(Activity activity) {
        this.activity = activity;
    }

    public static ShareUtils creatShareParams(Activity activity) {
        return new ShareUtils(activity);
    }

    public ShareUtils setShareMedia(SHARE_MEDIA media) {
        this.media = media;
        return this;
    }

    public void shareUrl(UMShareListener listener, String url, String title, String text) {
        // This overload passes a null image URL, which the emptiness check below skips, so the
        // card has no thumbnail.
        shareUrl(listener, url, title, text, null);
    }

    public void shareUrl(UMShareListener listener, String url, String title, String text, String imageUrl) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(text);
        // A null or empty imageUrl leaves the web card without a thumbnail instead of building an
        // image from an empty string.
        if (!TextUtils.isEmpty(imageUrl)) {
            web.setThumb(new UMImage(activity, imageUrl));
        }
        new ShareAction(activity).setPlatform(media).withMedia(web).setCallback(listener).share();
    }

    public void shareMusic(UMShareListener listener, String musicUrl, String imageUrl, String title, String text) {
        UMusic music = new UMusic(musicUrl);
        music.setTitle(title);
        music.setDescription(text);
        // Same rule as in shareUrl: the thumbnail is added only for a non-empty image URL.
        if (!TextUtils.isEmpty(imageUrl)) {
            music.setThumb(new UMImage(activity, imageUrl));
        }
        // Follows the same path as shareUrl, with a music object in place of the web card.
        new ShareAction(activity).setPlatform(media).withMedia(music).setCallback(listener).share();
    }

    /**
     * Shares a picture of what the view shows now.
     */
    public void shareViewShots(UMShareListener listener, View view) {
        // Math.max(1, ...) stops createBitmap from throwing on a view that has not been laid out
        // yet; such a view is shared as a 1x1 blank picture.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // The bitmap is shared from memory, and unlike ScreenShotsUtil no file is written.
        new ShareAction(activity).setPlatform(media).withMedia(new UMImage(activity, bitmap)).setCallback(listener).share();
    }
}
