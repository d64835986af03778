/*
 * Mutable, serializable bundle of share content that ShareUtil reads when posting to a platform.
 * The type field decides which of the other fields each platform call uses. The copy constructor
 * lets ShareInfoDialog pass on a copy holding edited text without changing the caller's instance.
 */
package com.brivezo.social;

import android.graphics.Bitmap;

import java.io.Serializable;

/**
 * 分享的数据单元。
 *
 */
public class ShareData implements Serializable{

	private static final long serialVersionUID = 2466657473740182903L;
	
	public static enum ShareType {
		text, image, audio, webpage, Text_Image_text, Audio_Text, Webpage_Text;
	}

	public String title;
	/**
	 * 分享内容。
	 */
	public String text;
	public String content;
	/**
	 * When non-empty, share2SinaWeibo posts this in place of text; other platforms ignore it.
	 */
	public String contentWeiBo;
	public String titleUrl;
	/**
	 * 分享的图片。如果存在，该图片替换分享的默认图片。
	 */
	public String imagePath;
	/**
	 * 分享封面图片的URL
	 */
	public String imageUrl;
	/**
	 * Excluded from serialization, so a deserialized instance always has a null bitmap.
	 */
	public transient Bitmap bitmap;
	/**
	 * 分享链接的URL
	 */
	public String url;
	/**
	 * 分享的类型。详见{@link ShareType}。
	 */
	public ShareType type = ShareType.image;
	/** 微信专用的分享标题 */
	public String wechatTitle;
	/** 分享平台的名称 */
	public String site;
	/** 分享平台的网址 */
	public String siteUrl;
	/** 分享内容的跳转链接 */
	public String link;
	/** 自定义文字，追加在分享文本之后 */
	public String customText;
	/**分享的音乐url*/
	public String musicUrl;

	public ShareData() {
		super();
	}
	
	/**
	 * 克隆数据。
	 * @param share
	 */
	public ShareData(ShareData share)
	{
		// Shallow copy: strings and the bitmap reference are shared with the source. A null
		// argument throws NullPointerException on this first read.
		this.title = share.title;
		this.text = share.text;
		this.content = share.content;
		this.contentWeiBo = share.contentWeiBo;
		this.titleUrl = share.titleUrl;
		this.imageUrl = share.imageUrl;
		this.imagePath = share.imagePath;
		this.bitmap = share.bitmap;
		this.url = share.url;
		this.type = share.type;
		this.wechatTitle = share.wechatTitle;
		this.site = share.site;
		this.siteUrl = share.siteUrl;
		this.link = share.link;
		this.customText = share.customText;
		this.musicUrl = share.musicUrl;
	}

	@Override
	public String toString() {
		// Leaves out contentWeiBo and wechatTitle, and prints the bitmap through its default
		// toString.
		return "ShareData [title=" + title + ", text=" + text + ", content="
				+ content + ", titleUrl=" + titleUrl + ", imagePath="
				+ imagePath + ", imageUrl="+imageUrl + ", bitmap=" + bitmap
				+ ", url=" + url + ", type=" + type + ", site=" + site + ", siteUrl="+siteUrl
				+", link="+link+", customText="+customText+", musicUrl="+musicUrl+"]";
	}
}
