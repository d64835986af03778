/*
 * Listener for the stages of an image load. The nested Adapter turns it into Universal Image
 * Loader's listener by forwarding each callback and rewrapping the failure reason as this
 * package's FailReason.
 */
package com.brivezo.universalimageloader.core.assist;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * 图片加载过程回调
 */
public interface ImageLoadingListener {

	void onLoadingStarted(String imageUri, View view);

	void onLoadingFailed(String imageUri, View view, FailReason failReason);

	void onLoadingComplete(String imageUri, View view, Bitmap loadedImage);

	void onLoadingCancelled(String imageUri, View view);

	/** 转为Universal Image Loader的回调，null仍为null */
	final class Adapter extends SimpleImageLoadingListener {
		private final ImageLoadingListener mListener;

		private Adapter(ImageLoadingListener listener) {
			mListener = listener;
		}

		public static Adapter of(ImageLoadingListener listener) {
			// Returning null for a null listener lets callers pass the result straight to the
			// library, and it means Adapter methods never run with a null mListener.
			return listener == null ? null : new Adapter(listener);
		}

		@Override
		public void onLoadingStarted(String imageUri, View view) {
			mListener.onLoadingStarted(imageUri, view);
		}

		@Override
		public void onLoadingFailed(String imageUri, View view,
				com.nostra13.universalimageloader.core.assist.FailReason failReason) {
			mListener.onLoadingFailed(imageUri, view, new FailReason(failReason));
		}

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			mListener.onLoadingComplete(imageUri, view, loadedImage);
		}

		@Override
		public void onLoadingCancelled(String imageUri, View view) {
			mListener.onLoadingCancelled(imageUri, view);
		}
	}
}
