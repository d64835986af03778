/*
 * Wraps Universal Image Loader's display options in this package's own type. The Builder passes
 * each flag to the library builder as true, and unwrap hands the library object to ImageLoader and
 * the configuration, mapping null to null.
 */
package com.brivezo.universalimageloader.core;

/**
 * 图片显示选项，包装Universal Image Loader的DisplayImageOptions
 */
public final class DisplayImageOptions {

	final com.nostra13.universalimageloader.core.DisplayImageOptions options;

	private DisplayImageOptions(com.nostra13.universalimageloader.core.DisplayImageOptions options) {
		this.options = options;
	}

	/**
	 * Package-private, so only this package reads the wrapped library options.
	 */
	static com.nostra13.universalimageloader.core.DisplayImageOptions unwrap(DisplayImageOptions o) {
		return o == null ? null : o.options;
	}

	public static class Builder {
		private final com.nostra13.universalimageloader.core.DisplayImageOptions.Builder mBuilder =
				new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder();

		/** 缓存到内存 */
		public Builder cacheInMemory() {
			mBuilder.cacheInMemory(true);
			return this;
		}

		/** 缓存到SD卡 */
		public Builder cacheOnDisc() {
			mBuilder.cacheOnDisk(true);
			return this;
		}

		/** 加载前清空ImageView */
		public Builder resetViewBeforeLoading() {
			mBuilder.resetViewBeforeLoading(true);
			return this;
		}

		public DisplayImageOptions build() {
			return new DisplayImageOptions(mBuilder.build());
		}
	}
}
