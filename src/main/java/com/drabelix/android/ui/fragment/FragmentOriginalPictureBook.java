/*
 * Shows a pull-to-refresh grid of picture books, fetched 20 at a time, through an inner adapter
 * that reads straight from originalBeans. resetRequest returns to page 1, clears the list and
 * allows pulling in both directions; requestOriginalList appends each response and moves page
 * forward only after a full page of 20, otherwise limiting the grid to pull-down. Tapping a cover
 * opens ActivityOriginalPictureBookDetail with the book's id as the "bookId" extra. Unlike the
 * view, the list, the adapter and the first request are recreated on every onCreateView call.
 */
package com.drabelix.android.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.drabelix.android.R;
import com.drabelix.android.model.OriginalPictureBookBean;
import com.drabelix.android.net.IRespondListener;
import com.drabelix.android.net.Request;
import com.drabelix.android.ui.activity.ActivityOriginalPictureBookDetail;
import com.brivezo.net.HttpResult;
import com.brivezo.universalimageloader.core.ImageLoader;
import com.brivezo.util.TextUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @classDesc 功能描述：（原创绘本）
 */
public class FragmentOriginalPictureBook extends FragmentBase implements PullToRefreshBase.OnRefreshListener2<GridView> {

	private View view;
	private PullToRefreshGridView gv;
	private AdapterOriginalPictureBook mAdapter;
	private List<OriginalPictureBookBean> originalBeans;
	/**
	 * Number of the next page to request; resetRequest sets it to 1 and it grows only after a full
	 * page of 20.
	 */
	private int page = 1;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		if (view==null) {
			view=View.inflate(getActivity(), R.layout.fragment_original_pictrue_book, null);
		}
		ViewGroup parent = (ViewGroup) view.getParent();
		if (parent != null) {
			parent.removeView(view);
		}
		// This runs on every call, not only on first inflation, so a reused view gets an empty
		// list, a new adapter and a new request for page 1.
		originalBeans = new ArrayList<OriginalPictureBookBean>();
		initView();
		resetRequest();
		return view;
	}

	private void initView() {
		gv = (PullToRefreshGridView) view.findViewById(R.id.gridview);
		gv.setOnRefreshListener(this);
		mAdapter = new AdapterOriginalPictureBook();
		gv.setAdapter(mAdapter);
	}

	class AdapterOriginalPictureBook extends BaseAdapter {

		@Override
		public int getCount() {
			// The count follows originalBeans directly, so the grid only shows appended items once
			// notifyDataSetChanged is called.
			return originalBeans.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position rather than the bean; the book for a row has to be read from
			// originalBeans.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Rows are recycled: a row is inflated only when none is passed in, and its holder is
			// kept in the view's tag so a reused row skips findViewById.
			if (convertView == null) {
				convertView = View.inflate(getActivity(),R.layout.adapter_original_picture_book, null);
				holder = initViewHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			setupData(position,holder);
			return convertView;
		}

		private void setupData(int position, ViewHolder holder) {
			final OriginalPictureBookBean bean = originalBeans.get(position);
			//原创图书封面
			if (!TextUtil.isEmpty(bean.getImage())) {
				ImageLoader.getInstance().displayImage(bean.getImage(), holder.iv_cover);
			}
			//作者
			if (!TextUtil.isEmpty(bean.getName())) {
				holder.tv_author.setText(bean.getName());
			}
			//点击封面进入详情界面
			holder.iv_cover.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getActivity(),ActivityOriginalPictureBookDetail.class);
					intent.putExtra("bookId", bean.getId());
					getActivity().startActivity(intent);
				}
			});
		}

		private ViewHolder initViewHolder(View v) {
			ViewHolder holder = new ViewHolder();
			holder.iv_cover = (ImageView) v.findViewById(R.id.iv_cover);
			holder.tv_author = (TextView) v.findViewById(R.id.tv_author);
			return holder;
		}

		class ViewHolder {
			ImageView iv_cover;
			TextView tv_author;
		}

	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
		resetRequest();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
		requestOriginalList();
	}

	/**
	 * 重置接口
	 */
	private void resetRequest() {
		page = 1;
		originalBeans.clear();
		// Both directions are allowed again because an earlier short page may have limited the
		// grid to pull-down.
		gv.setMode(PullToRefreshBase.Mode.BOTH);
		requestOriginalList();
	}

	/**
	 * 获取原创绘本列表
	 */
	private void requestOriginalList() {
		Request.OriginalPictureBook.requestOriginalPictureBooks(getActivity(), page, 20, new IRespondListener<List<OriginalPictureBookBean>>() {
			
			@Override
			public void onSuccess(List<OriginalPictureBookBean> data) {
				originalBeans.addAll(data);
				// For example, 20 items move page from 1 to 2, while 12 items leave page unchanged
				// and allow only pull-down until resetRequest.
				if (data.size() < 20) {
					gv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
				} else {
					page++;
				}
				// The adapter reads originalBeans itself, so it must be told about the appended
				// items before the refresh indicator is closed.
				mAdapter.notifyDataSetChanged();
				gv.onRefreshComplete();
			}
			
			@Override
			public void onFail(int status, String error, HttpResult result) {
				// Only the indicator is closed; page and the items stay as they were, so the next
				// pull-up asks for the same page again.
				gv.onRefreshComplete();
			}
		});
	}

}
