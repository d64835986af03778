/*
 * Maps this enum onto Universal Image Loader's queue order by constant name, so every constant
 * here must also exist there.
 */
package com.brivezo.universalimageloader.core.assist;

/**
 * 图片加载任务的处理顺序
 */
public enum QueueProcessingType {
	LIFO;

	public com.nostra13.universalimageloader.core.assist.QueueProcessingType toUil() {
		return com.nostra13.universalimageloader.core.assist.QueueProcessingType.valueOf(name());
	}
}
