/*
 * Grid or list of reward amounts where tapping one marks it as the single selected entry and
 * reports its amount string to the listener. The selected index lives in clickPosition, and each
 * getView inflates a fresh row and shows the check mark only on that index.
 */
package com.drabelix.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabelix.android.R;
import com.drabelix.android.model.AReward;

import java.util.ArrayList;
import java.util.List;

public class AdapterAReward extends BaseAdapter {
	private Context mContext;
	private List<AReward> list = new ArrayList<AReward>();
	private TextView tv;
	private ImageView ivClick;
	/**
	 * -1 means nothing is selected yet, so no row shows the check mark at first.
	 */
	private int clickPosition = -1;
	private IOnARewardItemClick listener;
	public AdapterAReward(Context context,List<AReward> list){
		mContext = context;
		this.list = list;
	}
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the AReward at that position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// convertView is never reused; each call inflates a new row and overwrites tv and ivClick.
		View v = View.inflate(mContext, R.layout.adapter_areward, null);
		tv = (TextView) v.findViewById(R.id.tv);
		tv.setText(list.get(position).getAmount());
		ivClick = (ImageView) v.findViewById(R.id.iv_click);
		if(position == clickPosition){
			ivClick.setVisibility(View.VISIBLE);
		}else{
			ivClick.setVisibility(View.GONE);
		}
		v.findViewById(R.id.iv).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// setIOnARewardItemClick must be called before any tap, since listener is used
				// without a null check. notifyDataSetChanged then redraws the rows so only the
				// tapped one shows the check mark.
				clickPosition = position;
				listener.onClickARewardItem(list.get(position).getAmount());
				notifyDataSetChanged();
			}
		});
		return v;
	}
	public static interface IOnARewardItemClick{
		public void onClickARewardItem(String amount);
	}
	public void setIOnARewardItemClick(IOnARewardItemClick listener){
		this.listener = listener;
	}
}
