package com.drabelix.android.binding.image;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.drabelix.android.widget.ZXing.CreateQRImageTest;

/**
 * Image loading helpers for image views.
 */

public class ViewAdapter {
    /**
     * Loading image from url into a image view, forwarding load results to an optional listener.
     *
     * @param view     The image view.
     * @param imageUrl The network path of the image.
     */

    public static void setImageUri(ImageView view, String imageUrl, final RequestListener requestListener) {
        // Returns without loading when the view, its context or the url is missing, so an empty
        // url never clears the current image.
        if (view == null || view.getContext() == null || TextUtils.isEmpty(imageUrl)) {
            return;
        }
        // Glide is bound to the view's context, so the request follows that context's lifecycle.
        Glide.with(view.getContext())
                .load(imageUrl)
                .addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        if (requestListener != null) {
                            requestListener.onLoadFailed(e, model, target, isFirstResource);
                        }
                        // Returning false lets Glide go on and show its error drawable; true would
                        // mark the failure as handled.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (requestListener != null) {
                            requestListener.onResourceReady(resource, model, target, dataSource, isFirstResource);
                        }
                        // Returning false lets Glide set the resource on the view itself; true
                        // would skip that.
                        return false;
                    }
                })
                .into(view);
    }

    /**
     * Loading image from a resource id into a image view.
     *
     * @param view     The image view.
     * @param imageRes The picture id.
     */

    public static void setImageSrc(ImageView view, int imageRes) {
        // Zero or negative ids are skipped, so the view keeps whatever it already shows.
        if (imageRes > 0) {
            Glide.with(view.getContext()).load(imageRes).into(view);
        }
    }

    /**
     * 展示二维码图片
     * @param view 显示二维码的view
     * @param qrCodeStr 二维码链接
     */
    public static void setQRCode(ImageView view, String qrCodeStr) {
        if (!TextUtils.isEmpty(qrCodeStr)) {
            // Does nothing for a null or empty string, leaving the previous bitmap in place.
            view.setImageBitmap(CreateQRImageTest.createQRImage(qrCodeStr));
        }
    }

    /**
     * 设置加载动画
     * @param view 动画播放view
     * @param animationRes 动画资源
     */
    public static void setAnimationDrawable(ImageView view,int animationRes){
        // The resource must inflate to an AnimationDrawable, or the cast below throws
        // ClassCastException.
        if (animationRes > 0) {
            view.setImageResource(animationRes);
            AnimationDrawable animationDrawable = (AnimationDrawable) view.getDrawable();
            animationDrawable.start();
        }
    }

    /**
     * 自定义圆形图片加载
     *
     * @param view       view
     * @param imageUrl   网络地址
     * @param placeholderRes       默认占位图片
     * @param fallbackRes      空地址占位图片
     * @param errorRes       错误占位图片
     */
    public static void setImageUriCircle(ImageView view, String imageUrl, int placeholderRes, int fallbackRes, int errorRes) {
        // With no url, Glide is not called; the placeholder takes priority over the fallback, and
        // if both ids are 0 the view keeps its current image.
        if (TextUtils.isEmpty(imageUrl)) {
            if (placeholderRes > 0) {
                view.setImageResource(placeholderRes);
            } else if (fallbackRes > 0) {
                view.setImageResource(fallbackRes);
            }
        } else {
            // Ids of 0 here mean no drawable for that state in Glide.
            RequestOptions options = new RequestOptions().placeholder(placeholderRes).fallback(fallbackRes).error(errorRes);
            Glide.with(view.getContext())
                    .load(imageUrl)
                    .apply(options)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(view);
        }
    }


    /**
     * 自定义圆角图片加载
     *
     * @param view         view
     * @param imageUrl     网络地址
     * @param cornerRadius 圆角半径
     * @param placeholderRes         默认占位图片
     * @param fallbackRes        空地址占位图片
     * @param errorRes         错误占位图片
     */
    public static void setImageUriRound(ImageView view, String imageUrl, int cornerRadius, int placeholderRes, int fallbackRes, int errorRes) {
        // Unlike the circle variant, an empty or null url is still passed to Glide, which then
        // shows the fallback image.
        RequestOptions options = new RequestOptions().placeholder(placeholderRes).fallback(fallbackRes).error(errorRes);
        Glide.with(view.getContext())
                .load(imageUrl)
                .apply(options)
                .transform(new RoundedCorners(cornerRadius > 0 ? cornerRadius : 10))
                .into(view);
    }
}
