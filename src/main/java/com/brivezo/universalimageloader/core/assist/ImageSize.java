/*
 * Lets callers pass a target width and height to Universal Image Loader through this package's own
 * type.
 */
package com.brivezo.universalimageloader.core.assist;

/**
 * 图片目标尺寸（Universal Image Loader的ImageSize）
 */
public class ImageSize extends com.nostra13.universalimageloader.core.assist.ImageSize {

	public ImageSize(int width, int height) {
		super(width, height);
	}
}
