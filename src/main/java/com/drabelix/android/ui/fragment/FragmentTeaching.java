/*
 * Teaching tab with six image buttons that are bound to their click methods by name after
 * injection. Five of them open a web page with a title through WebViewUtil. The sixth starts
 * ActivityBianBianBian with a lesson type and title.
 */
package com.drabelix.android.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.drabelix.android.R;
import com.drabelix.android.ui.activity.ActivityBianBianBian;
import com.drabelix.android.utils.WebViewUtil;
import com.brivezo.lib.ioc.ViewUtils;
import com.brivezo.lib.ioc.annotations.InjectView;
import com.brivezo.lib.ioc.annotations.OnClick;

public class FragmentTeaching extends FragmentBase {
	@InjectView(R.id.imgbtn_bianbianbian)
	@OnClick("click_img_bian")
	private ImageButton img_bian;// 编编编广告
	@InjectView(R.id.imgbtn_pingshu)
	@OnClick("click_img_pinshu")
	private ImageButton img_pinshu;// 评述
	@InjectView(R.id.imgbtn_guoxue)
	@OnClick("click_imgGuoxue")
	private ImageButton img_guoxue;// 国学经典
	@InjectView(R.id.imgbtn_youshenghuiben)
	@OnClick("click_img_youshenghuiben")
	private ImageButton img_youshenghuiben;// 有声绘本
	@InjectView(R.id.imgbtn_xueyuanhuazhan)
	@OnClick("click_img_huazhan")
	private ImageButton img_huazhan;// 学员画展
	@InjectView(R.id.imgbtn_dashimingzuo)
	@OnClick("click_img_mingzuo")
	private ImageButton img_mingzuo;// 大师名作
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// ViewUtils.inject looks up the six button ids in the activity_box layout.
		View view = inflater.inflate(R.layout.activity_box, container, false);
		ViewUtils.inject(this, view);
		return view;
	}

	protected void click_img_bian() {
		WebViewUtil.webView(getActivity(), "http://picturebooks.example/h-nd-536-112_454.html",
				"美国绘本");
	}

	protected void click_img_pinshu() {
		// Opens the lesson list with type "2" and its title, rather than a web page.
		lodingList(getActivity(), "2","大山叔叔讲故事");

	}

	protected void click_imgGuoxue() {
		WebViewUtil.webView(getActivity(), "http://picturebooks.example/h-nd-537-112_454.html",
				"欧洲绘本");
	}

	protected void click_img_youshenghuiben() {
		// Unlike the other four web buttons, this one opens an audio host page instead of the
		// shared picture-book site.
		WebViewUtil.webView(getActivity(), "http://m.ximalaya.com/zhubo/10000000",
				"小雨老是讲绘本");
	}

	protected void click_img_huazhan() {
		WebViewUtil.webView(getActivity(), "http://picturebooks.example/h-nd-538-112_454.html",
				"日韩绘本");
	}

	protected void click_img_mingzuo() {
		WebViewUtil.webView(getActivity(), "http://picturebooks.example/h-nd-539-112_454.html",
				"绘本推荐");
	}
	/**
	 * Starts the lesson screen from the given context; the type and title travel as the
	 * "mLessonType" and "mLessonTitle" string extras.
	 */
	public void lodingList(Context context, String type,String title) {
		Intent i = new Intent(context, ActivityBianBianBian.class);
		i.putExtra("mLessonType", type);
		i.putExtra("mLessonTitle", title);
		context.startActivity(i);
	}
	
}
