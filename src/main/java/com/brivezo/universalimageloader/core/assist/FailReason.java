/*
 * Copies the type and cause of a library FailReason into this package's subclass, so listeners see
 * the local type.
 */
package com.brivezo.universalimageloader.core.assist;

/**
 * 图片加载失败原因（Universal Image Loader的FailReason）
 */
public class FailReason extends com.nostra13.universalimageloader.core.assist.FailReason {

	FailReason(com.nostra13.universalimageloader.core.assist.FailReason reason) {
		super(reason.getType(), reason.getCause());
	}
}
