package com.brivezo.social;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/**
 * 分享平台统一定义。
 * 
 */
public interface Platforms {

	/** 朋友圈 */
	public static final String WECHAT_MOMENTS = WechatMoments.NAME;
	/** 微信好友 */
	public static final String WECHAT = Wechat.NAME;
	/** 新浪微博 */
	public static final String SINA_WEIBO = SinaWeibo.NAME;
	/** QQ空间 */
	public static final String QZONE = QZone.NAME;

}
