/*
 * Wraps Universal Image Loader's configuration builder: most setters forward directly, but the
 * file name generator and the disk cache directory are held until build, which combines them. With
 * a directory, build creates it under the SD card path and installs an unlimited disk cache that
 * uses the generator if one is set. Without a directory, only the generator is passed on.
 */
package com.brivezo.universalimageloader.core;

import android.content.Context;

import com.brivezo.universalimageloader.core.assist.QueueProcessingType;
import com.brivezo.util.Utility;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;

import java.io.File;

/**
 * 图片加载器配置，包装Universal Image Loader的配置；discCacheDir为SD卡下的相对目录。
 */
public final class ImageLoaderConfiguration {

	/**
	 * Package-private so that ImageLoader.init can hand it to the library.
	 */
	final com.nostra13.universalimageloader.core.ImageLoaderConfiguration configuration;

	private ImageLoaderConfiguration(com.nostra13.universalimageloader.core.ImageLoaderConfiguration c) {
		configuration = c;
	}

	public static class Builder {
		private final com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder mBuilder;
		private FileNameGenerator mFileNameGenerator;
		private String mDiscCacheDir;

		public Builder(Context context) {
			mBuilder = new com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder(context);
		}

		public Builder threadPriority(int priority) {
			mBuilder.threadPriority(priority);
			return this;
		}

		public Builder denyCacheImageMultipleSizesInMemory() {
			mBuilder.denyCacheImageMultipleSizesInMemory();
			return this;
		}

		public Builder discCacheFileNameGenerator(FileNameGenerator generator) {
			mFileNameGenerator = generator;
			return this;
		}

		public Builder tasksProcessingOrder(QueueProcessingType type) {
			// The local enum is converted to the library's type through toUil.
			mBuilder.tasksProcessingOrder(type.toUil());
			return this;
		}

		public Builder defaultDisplayImageOptions(DisplayImageOptions options) {
			mBuilder.defaultDisplayImageOptions(DisplayImageOptions.unwrap(options));
			return this;
		}

		public Builder memoryCacheSize(int size) {
			mBuilder.memoryCacheSize(size);
			return this;
		}

		/** 磁盘缓存目录，相对SD卡根目录 */
		public Builder discCacheDir(String dir) {
			mDiscCacheDir = dir;
			return this;
		}

		public Builder enableLogging() {
			mBuilder.writeDebugLogs();
			return this;
		}

		public ImageLoaderConfiguration build() {
			if (mDiscCacheDir != null) {
				File dir = new File(Utility.joinFilePath(Utility.getSDCardPath(), mDiscCacheDir));
				// Creates any missing parent directories; when the directory already exists,
				// nothing changes.
				dir.mkdirs();
				mBuilder.diskCache(mFileNameGenerator != null
						? new UnlimitedDiskCache(dir, null, mFileNameGenerator)
						: new UnlimitedDiskCache(dir));
			} else if (mFileNameGenerator != null) {
				mBuilder.diskCacheFileNameGenerator(mFileNameGenerator);
			}
			return new ImageLoaderConfiguration(mBuilder.build());
		}
	}
}
