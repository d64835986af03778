/*
 * Lists art theory articles ten per page in a pull-to-refresh, load-more list, and opens a web
 * detail page for the tapped one. The page number lives in the list view: resetData rewinds it
 * before fetching, and loadMore fetches with whatever page it holds. ListViewHelper feeds each
 * received page, or null on failure, into the inner adapter. Each row passes its whole
 * ArtisticTheory to ActivityArtisticTheoryWeb under the RequestArtisticTheory extra key, which
 * that screen reads back.
 */
package com.drabelix.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.cardview.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabelix.android.R;
import com.drabelix.android.model.ArtisticTheoryList;
import com.drabelix.android.model.ArtisticTheoryList.ArtisticTheory;
import com.drabelix.android.net.IRespondListener;
import com.drabelix.android.net.Request;
import com.brivezo.net.HttpResult;
import com.brivezo.universalimageloader.core.ImageLoader;
import com.brivezo.util.TextUtil;
import com.brivezo.util.TimeUtil;
import com.brivezo.widget.adapter.AdapterBase;
import com.brivezo.widget.improve.IOnRefreshListener;
import com.brivezo.widget.improve.ListViewHelper;
import com.brivezo.widget.improve.PullRefreshLoadMoreListView;

/**
 * 艺术理论
 *
 */
public class ActivityArtisticTheory extends ActivityBaseCommonTitle implements IOnRefreshListener{
	private PullRefreshLoadMoreListView lv;	
	private AdapterArtisticTheory mAdapter;

	@Override
	protected int initContentView() {
		return R.layout.activity_artistic_theory;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		resetData();
	}


	private void initView() {
		lv = (PullRefreshLoadMoreListView) findViewById(R.id.lv);
		lv.setNoDataTip("目前还没获取到数据");
		lv.setIOnRefreshListener(this);
		mAdapter = new AdapterArtisticTheory();
		lv.setAdapter(mAdapter);
	}
	
	
	@Override
	public void onRefresh() {
		resetData();
	}

	@Override
	public void loadMore() {
		requestData();
		
	}
	
	/**
	 * Used on first load and on pull refresh; rewinding first makes the request fetch the first
	 * page again.
	 */
	private void resetData() {
		lv.resetPageNo();
		requestData();
	}

	private void requestData() {
		// Page size 10 appears in the request and in both handleResult calls; keep the three
		// values equal.
		Request.RequestArtisticTheory.artisticTheory(mContext, lv.getPageNo(), 10, new IRespondListener<ArtisticTheoryList>() {

			@Override
			public void onSuccess(ArtisticTheoryList data) {
				ListViewHelper.handleResult(lv, mAdapter, data.getInformationlist(), 10);
			}

			@Override
			public void onFail(int status, String error, HttpResult result) {
				ListViewHelper.handleResult(lv, mAdapter, null, 10);
			}
		});
	}
	
	/**
	 * Only builds and binds rows; items come in through ListViewHelper.handleResult.
	 */
	private class AdapterArtisticTheory extends AdapterBase<ArtisticTheory>{

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// 每次都重新创建item视图
			if (true) {
				convertView = View.inflate(ActivityArtisticTheory.this, R.layout.adapter_artistic_theory, null);
				holder = initViewHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			ArtisticTheory data = getItem(position);
			setupData(holder,data);
			return convertView;
		}

		
		/**
		 * Cover and title are set only when non-empty; because each row is freshly inflated, an
		 * empty value leaves the layout's default rather than a previous item's content.
		 */
		private void setupData(ViewHolder holder, final ArtisticTheory data) {
			//封面图
			if (!TextUtil.isEmpty(data.getImageBig())) {
				ImageLoader.getInstance().displayImage(data.getImageBig(), holder.iv_cover);
			}
			//标题
			if (!TextUtil.isEmpty(data.getTitle())) {
				holder.tv_title_artistic.setText(data.getTitle());
			}
			//更新时间
			holder.tv_update_time.setText(TimeUtil.formatTime(data.getCreateTime(), "yy-MM-dd HH:mm") + " 发布");
			//item点击跳到h5页面
			holder.cardview.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// A new listener is set on every bind and captures this row's data, so a tap
					// opens the item shown in that row.
					Intent intent = new Intent(ActivityArtisticTheory.this,ActivityArtisticTheoryWeb.class);
					intent.putExtra("RequestArtisticTheory", data);
					startActivity(intent);
				}
			});
		}

		/**
		 * Looks up the four child views of adapter_artistic_theory once per inflated row; the
		 * caller stores the holder as the view's tag.
		 */
		private ViewHolder initViewHolder(View convertView) {
			ViewHolder holder = new ViewHolder();
			holder.cardview = (CardView) convertView.findViewById(R.id.cardview);
			holder.iv_cover = (ImageView) convertView.findViewById(R.id.iv_cover);
			holder.tv_title_artistic = (TextView) convertView.findViewById(R.id.tv_title_artistic);
			holder.tv_update_time = (TextView) convertView.findViewById(R.id.tv_update_time);
			return holder;
		}
		
		class ViewHolder{
			CardView cardview;//父亲
			ImageView iv_cover; //封面图
			TextView tv_title_artistic; //标题
			TextView tv_update_time;//更新时间
		}
		
	}
}
