/*
 * Shows the discovery menu as a fragment. Most tiles open a titled web page through WebViewUtil,
 * and one opens ClassifyActivity. While the view is being built, it asks for the user's details
 * and shows the activity-message count as a badge on the first tile.
 */
package com.drabelix.android.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drabelix.android.R;
import com.drabelix.android.core.UserManager;
import com.drabelix.android.model.User;
import com.drabelix.android.net.Request;
import com.drabelix.android.net.SimpleRespondListener;
import com.drabelix.android.ui.ActivityCtrl;
import com.drabelix.android.ui.fragment.BadgeView;
import com.drabelix.android.ui.fragment.FragmentBase;
import com.drabelix.android.utils.WebViewUtil;
import com.brivezo.lib.ioc.ViewUtils;
import com.brivezo.lib.ioc.annotations.InjectView;
import com.brivezo.lib.ioc.annotations.OnClick;
import com.brivezo.net.HttpResult;
import com.brivezo.util.Progress;

public class FindClassifyActivity extends FragmentBase {

	@InjectView(R.id.hd_find) @OnClick("onClickFind") private View layFind;
	@InjectView(R.id.zp_find) @OnClick("onClickClassify") private View layClassify;
	@InjectView(R.id.bbs_find) @OnClick("onClickBbs") private View bbs;
	@InjectView(R.id.hot_find) @OnClick("onClickHot") private View hot;
	@InjectView(R.id.downlod_bianbianbian) @OnClick("onDownlod_bianbianbian") private  View downlod_bianbianbian;
	@InjectView(R.id.downlod_saisai) @OnClick("downlod_saisai") private  View downlod_saisai;
	@InjectView(R.id.item_shangxi) @OnClick("onClick_item_shangxi") private  View item_shangxi;
	@InjectView(R.id.item_huahuiben) @OnClick("onClick_item_huahuiben") private  View item_huahuiben;
	@InjectView(R.id.item_duhuiben) @OnClick("onClick_item_duhuiben") private  View item_duhuiben;
	@InjectView(R.id.item_zhuyi) @OnClick("onClick_item_zhuyi") private  View item_zhuyi;
	@InjectView(R.id.item_shipin) @OnClick("onClick_item_shipin") private  View item_shipin;
	@InjectView(R.id.item_yanjiu) @OnClick("onClick_item_yanjiu") private  View item_yanjiu;
	@InjectView(R.id.item_qidong) @OnClick("onClick_item_qidong") private  View item_qidong;
	@InjectView(R.id.item_jiexi) @OnClick("onClick_item_jiexi") private  View item_jiexi;
	@InjectView(R.id.item_guanxi) @OnClick("onClick_item_guanxi") private  View item_guanxi;
	@InjectView(R.id.item_xijiejiexi) @OnClick("onClick_item_xijiejiexi") private  View item_xijiejiexi;
	@InjectView(R.id.item_chuban) @OnClick("onClick_item_chuban") private  View item_chuban;


	/**
	 * Created anew inside each successful detail response; it stays null if the request fails.
	 */
	private BadgeView badge;

	private int activityMessageCount;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_find, container, false);

		// The callback attaches the badge to layFind, which is set by the inject call below.
		Request.UserQuery.detail(mContext, UserManager.getUid(), new SimpleRespondListener<User>() {
			@Override
			public void onSuccess(User data) {

				activityMessageCount = data.getActivityMessage();
				badge = new BadgeView(mContext, layFind);
				badge.setBadgePosition(2);
				badge.setTextSize(12);
				// A count above zero is shown as a number; zero or a negative count hides the
				// badge.
				if (activityMessageCount > 0) {
					badge.setText(new StringBuilder().append(activityMessageCount).toString());
					badge.show();
				} else {
					badge.hide();
				}

			}
			@Override
			public void onFail(int status, String error, HttpResult result) {
				// On failure only the progress indicator is closed, and no badge is made.
				Progress.dismissProgress();
			}
		});
		// Binds the view fields and the @OnClick method names above to the inflated layout.
		ViewUtils.inject(this, view);
		return view;
	}

	protected void onClickFind() {
		WebViewUtil.webView(getActivity(),"http://shop.example/","商城");
	}
	protected void onClickClassify() {
		// This is the only tile that opens a native screen instead of a web page.
		ActivityCtrl.gotoActivity(mContext, ClassifyActivity.class);
	}
	protected void onClickBbs() {
		WebViewUtil.webView(getActivity(),"http://community.example/", "社区");
	}

	protected void onDownlod_bianbianbian() {
		WebViewUtil.webView(getActivity(),"http://a.app.qq.com/o/simple.jsp?pkgname=com.sketchbook.android.saier","变变变");
	}

	protected void downlod_saisai() {
		WebViewUtil.webView(getActivity(),"http://a.app.qq.com/o/simple.jsp?pkgname=com.saisai.android", "赛赛");
	}

	protected void onClick_item_shangxi() {
		WebViewUtil.webView(getActivity(),"http://blog.example/s/article.html","绘本原创作品赏析");
	}
	protected void onClick_item_huahuiben() {
		WebViewUtil.webView(getActivity(),"http://guide.example/h-nd-543-112_454.html","如何引导孩子画绘本");
	}
	protected void onClick_item_duhuiben() {
		// This opens the same address and title as onClick_item_shangxi.
		WebViewUtil.webView(getActivity(),"http://blog.example/s/article.html","绘本原创作品赏析");
	}
	protected void onClick_item_zhuyi() {
		WebViewUtil.webView(getActivity(),"http://guide.example/h-nd-545-112_454.html","画绘本需要注意哪些");
	}
	protected void onClick_item_shipin() {
		WebViewUtil.webView(getActivity(),"http://guide.example/h-nd-546-112_454.html","教学视频");
	}
	protected void onClick_item_yanjiu() {
		WebViewUtil.webView(getActivity(),"http://guide.example/h-nd-547-112_454.html","教学研究");
	}
	protected void onClick_item_qidong() {
		WebViewUtil.webView(getActivity(),"http://guide.example/h-nd-548-112_454.html","绘本原创大赛启动");
	}
	protected void onClick_item_jiexi() {
		WebViewUtil.webView(getActivity(),"http://guide.example/h-nd-549-112_454.html","动画解析");
	}
	protected void onClick_item_guanxi() {
		WebViewUtil.webView(getActivity(),"http://guide.example/h-nd-550-112_454.html","画绘本与画单幅画的关系");
	}
	protected void onClick_item_xijiejiexi() {
		WebViewUtil.webView(getActivity(),"http://guide.example/h-nd-551-112_454.html","细节解析");
	}
	protected void onClick_item_chuban() {
		WebViewUtil.webView(getActivity(),"http://guide.example/h-nd-552-112_454.html","孩子的绘本怎样出版");
	}
}
