/*
 * Binds a list of medal beans to rows, greying unearned medals with a mask and opening a dialog
 * when a medal is tapped. getView inflates a row or reuses one, caching its three views in a
 * ViewHolder stored as the row's tag. setupData then fills those views from the bean at that
 * position. The bean's gain value decides both whether the mask shows and which dialog the tap
 * opens. The tap handler needs the adapter's context to be an ActivityMyMedal, since it takes that
 * activity's fragment manager.
 */
package com.drabelix.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabelix.android.R;
import com.drabelix.android.dialog.DialogMedalHighlight;
import com.drabelix.android.dialog.DialogMedalNone;
import com.drabelix.android.model.MedalList;
import com.drabelix.android.ui.activity.ActivityMyMedal;
import com.brivezo.universalimageloader.core.ImageLoader;
import com.brivezo.util.TextUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Function:我的勋章适配器
 * 
 */
public class AdapterMyMedal extends BaseAdapter {

	private List<MedalList.MedalListBean> list = new ArrayList<MedalList.MedalListBean>();
	private Context mContext;

	public AdapterMyMedal(Context context) {
		this.mContext = context;
	}
	
	/**
	 * Keeps the caller's list itself rather than copying it, so later changes to that list show up
	 * on the next refresh.
	 */
	public void setData(List<MedalList.MedalListBean> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	public int getCount() {
		return list.size();
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * A row is only inflated when there is none to recycle; a reused row gets back the holder that
	 * was tagged on it when it was inflated.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.adapter_my_medal, null);
			holder=initViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder=(ViewHolder)convertView.getTag();
		}
		final MedalList.MedalListBean data=list.get(position);
		setupData(holder, position,data);
		return convertView;
	}

	/**
	 * Only a gain of exactly 1 counts as earned; any other value shows the mask and leads to the
	 * DialogMedalNone dialog on tap.
	 */
	private void setupData(ViewHolder holder, final int position, final MedalList.MedalListBean data) {
		if(data.getGain()==1){
			//已经获取了勋章
			holder.iv_mask.setVisibility(View.GONE);
		}else{
			//没有获取勋章
			holder.iv_mask.setVisibility(View.VISIBLE);
		}
		
		if(!TextUtil.isEmpty(data.getImage())){
			ImageLoader.getInstance().displayImage(data.getImage(), holder.iv_medal);
		}
		if(!TextUtil.isEmpty(data.getName())){
			holder.tv_medal_title.setText(data.getName());
		}
		// A new listener is attached on every bind so that it captures this position's bean, not a
		// bean from an earlier use of the recycled row.
		holder.iv_medal.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(data.getGain()==1){
					DialogMedalHighlight dialog=new DialogMedalHighlight(data);
					// The cast throws ClassCastException if the adapter was built with any other
					// kind of context.
					ActivityMyMedal myMedal = ((ActivityMyMedal)mContext);
					dialog.show(myMedal.getFragmentManager(), "show DialogMedalHighlight");
				}else{
					DialogMedalNone dialog=new DialogMedalNone(data);
					ActivityMyMedal myMedal = ((ActivityMyMedal)mContext);
					dialog.show(myMedal.getFragmentManager(), "show DialogMedalNone");
				}
			}
		});
		
	}
	
	private ViewHolder initViewHolder(View view){
		 final ViewHolder holder=new ViewHolder();
		 holder.iv_mask=(ImageView)view.findViewById(R.id.iv_mask);
		 holder.tv_medal_title=(TextView)view.findViewById(R.id.tv_medal_title);
		 holder.iv_medal=(ImageView)view.findViewById(R.id.iv_medal);
		 return holder;
	}
	
	private class ViewHolder{
		ImageView iv_mask;
		TextView tv_medal_title;
		ImageView iv_medal;
	}
	
}
