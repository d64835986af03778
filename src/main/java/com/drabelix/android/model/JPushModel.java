package com.drabelix.android.model;

import java.io.Serializable;

//类型枚举
//1 轮播广告 
//2 显示资讯 
//3 显示活动 
//4 跳转到原生万能硬币 
//5 跳转到H5 
//6 跳转到原生遇见 
//7 跳转到原生铅笔 
//8 跳转到原生消息提示
//9 跳转币列表页
//10 跳转到系统消息提示
public class JPushModel implements Serializable {
	
	/**
	 * Decides which screen a push opens; see the type list above.
	 */
	public int type;//类型 
	
	public String  des;// 用作H5的url

	public String id; //显示资讯和活动用到

	public String image;

	public String title;

	public int togorc;//1 跳转到推荐 ;2跳转到晾晒
	
	
}
