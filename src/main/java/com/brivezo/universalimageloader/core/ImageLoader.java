/*
 * Facade over Universal Image Loader's singleton: each call is forwarded after unwrapping this
 * package's options and adapting its listener. init passes the wrapped configuration to the
 * library, and the disk-cache lookup returns a path instead of a File.
 */
package com.brivezo.universalimageloader.core;

import android.widget.ImageView;

import com.brivezo.universalimageloader.core.assist.ImageLoadingListener;
import com.brivezo.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;

import java.io.File;

/**
 * 图片异步加载与缓存，由Universal Image Loader完成；另提供磁盘缓存文件路径的查询。
 */
public class ImageLoader {

	/**
	 * volatile makes the double-checked lazy creation in getInstance publish a fully built object.
	 */
	private static volatile ImageLoader sInstance;

	/**
	 * Every instance delegates to the library's one global loader.
	 */
	private final com.nostra13.universalimageloader.core.ImageLoader mLoader =
			com.nostra13.universalimageloader.core.ImageLoader.getInstance();

	protected ImageLoader() {
	}

	public static ImageLoader getInstance() {
		if (sInstance == null) {
			synchronized (ImageLoader.class) {
				if (sInstance == null) {
					sInstance = new ImageLoader();
				}
			}
		}
		return sInstance;
	}

	public synchronized void init(ImageLoaderConfiguration configuration) {
		mLoader.init(configuration.configuration);
	}

	public void displayImage(String uri, ImageView imageView) {
		mLoader.displayImage(uri, imageView);
	}

	public void displayImage(String uri, ImageView imageView, DisplayImageOptions options) {
		mLoader.displayImage(uri, imageView, DisplayImageOptions.unwrap(options));
	}

	public void displayImage(String uri, ImageView imageView, DisplayImageOptions options,
			ImageSize targetSize, ImageLoadingListener listener) {
		// Wrapping the view in ImageViewAware lets this overload carry a target size; the final
		// null is the progress listener.
		mLoader.displayImage(uri, new ImageViewAware(imageView), DisplayImageOptions.unwrap(options),
				targetSize, ImageLoadingListener.Adapter.of(listener), null);
	}

	public void cancelDisplayTask(ImageView imageView) {
		mLoader.cancelDisplayTask(imageView);
	}

	public void loadImage(String uri, ImageLoadingListener listener) {
		mLoader.loadImage(uri, ImageLoadingListener.Adapter.of(listener));
	}

	public void loadImage(String uri, ImageSize targetSize, ImageLoadingListener listener) {
		mLoader.loadImage(uri, targetSize, ImageLoadingListener.Adapter.of(listener));
	}

	public void loadImage(String uri, ImageSize targetSize, DisplayImageOptions options,
			ImageLoadingListener listener) {
		mLoader.loadImage(uri, targetSize, DisplayImageOptions.unwrap(options),
				ImageLoadingListener.Adapter.of(listener));
	}

	/** 已缓存到磁盘的图片文件路径，未缓存时返回null */
	public String getImageFilePathInDiscCache(String uri) {
		// findInCache gives null when the uri has no cached file, and that becomes a null path
		// here.
		File file = DiskCacheUtils.findInCache(uri, mLoader.getDiskCache());
		return file == null ? null : file.getAbsolutePath();
	}

	public void clearDiscCache() {
		mLoader.clearDiskCache();
	}
}
