/*
 * Backs a list of sub-lessons (BookingVideoItem) for a course screen. setUpdata swaps in the list
 * and setPlayingItemId sets the highlighted row; each then calls notifyDataSetChanged so visible
 * rows re-bind. getView fills the cover, a limited-free tag, title, a dated issue label, play
 * count and title colour. Row taps are forwarded with the item and its position to the
 * OnBookingItemClick listener, which must be set through setOnBookingItemClick before any row is
 * tapped.
 */
package com.drabelix.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabelix.android.R;
import com.drabelix.android.model.BookingVideoItem;
import com.brivezo.universalimageloader.core.ImageLoader;
import com.brivezo.util.TextUtil;
import com.brivezo.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 作用：附属课程列表的适配器
 */
public class AdapterBookingList extends BaseAdapter {

	private Context mContext;
	/**
	 * Starts empty, so getCount is 0 until setUpdata is called. setUpdata stores the caller's list
	 * itself, not a copy, and that list must not be null.
	 */
	private List<BookingVideoItem> clazzList = new ArrayList<BookingVideoItem>();
	/**
	 * Defaults to 0, so the first row is highlighted until setPlayingItemId says otherwise.
	 */
	private int playingItemId;//正在播放的位置
	private OnBookingItemClick itemListener;
	private String boutiquePrice = "";//课程价格
	private int isBuy = -1;//是否已购买-1 未购买 1已购买 

	/**
	 * boutiquePrice must not be null, because setupData calls equals on it for every row.
	 */
	public AdapterBookingList(Context context, String boutiquePrice, int isBuy){
		this.mContext = context;
		this.boutiquePrice = boutiquePrice;
		this.isBuy = isBuy;
	}
	
	public void setUpdata(List<BookingVideoItem> clazzList) {
		this.clazzList = clazzList;
		notifyDataSetChanged();
	}
	public void setPlayingItemId(int position) {
		this.playingItemId = position;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return clazzList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position boxed rather than the BookingVideoItem. getView reads clazzList
		// directly instead.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if(convertView == null){
			convertView = View.inflate(mContext,R.layout.adapter_booking_list, null);
			holder = initViewHolder(convertView);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		BookingVideoItem data = clazzList.get(position);
		setupData(holder,data,position);
		return convertView;
	}

	private void setupData(ViewHolder holder, final BookingVideoItem data, final int position) {
		/*封面*/
		if(!TextUtil.isEmpty(data.getImageBig())){
			ImageLoader.getInstance().displayImage(data.getImageBig(), holder.iv_cover);
		}
		/*视频标签 限时免费tag*/
		if(!boutiquePrice.equals("0") && isBuy != 1 && data.getLimitFree() == 1){//用户未购买本课程，且附属课程设置为免费
			holder.tv_video_tag.setVisibility(View.VISIBLE);
		} else {
			holder.tv_video_tag.setVisibility(View.GONE);
		}
		/*课程title*/
		if(!TextUtil.isEmpty(data.getTitle())){
			holder.tv_title.setText(data.getTitle());
		}
		/*附属课程期数*/
		if(!TextUtil.isEmpty(data.getCreateTime() + "")){
			holder.tv_number.setText(TimeUtil.formatTime(data.getCreateTime(), "yyyy-MM-dd") + " 期");
		}
		/*附属课程播放次数*/
		if(!TextUtil.isEmpty(data.getPageViews())){
			holder.tv_play_count.setText(data.getPageViews() + "次播放");
		}
		/*附属课程标题正在播放的颜色*/
		if(playingItemId == position){
			holder.tv_title.setTextColor(mContext.getResources().getColor(R.color.color_ee7a00));
		} else {
			holder.tv_title.setTextColor(mContext.getResources().getColor(R.color.color_333333));
		}
		/*item点击*/
		holder.lay_item.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				itemListener.onBookingItemClick(data,position);
			}
		});
	}

	private ViewHolder initViewHolder(View view) {
		ViewHolder holder = new ViewHolder();
		holder.lay_item = (LinearLayout) view.findViewById(R.id.lay_item);
		holder.lay_cover = (RelativeLayout) view.findViewById(R.id.lay_cover);
		holder.iv_cover = (ImageView) view.findViewById(R.id.iv_cover);
		holder.tv_video_tag = (TextView) view.findViewById(R.id.tv_video_tag);
		holder.tv_title = (TextView) view.findViewById(R.id.tv_title);
		holder.tv_number = (TextView) view.findViewById(R.id.tv_number);
		holder.tv_play_count = (TextView) view.findViewById(R.id.tv_play_count);
		return holder;
	}

	private class ViewHolder{
		LinearLayout lay_item;//item整体
		RelativeLayout lay_cover;//封面的整体
		ImageView iv_cover;//封面图片
		TextView tv_video_tag;//本视频设置了试看，用户点击就可以直接播放
		TextView tv_title,tv_number,tv_play_count;
	}
	
	public void setOnBookingItemClick(OnBookingItemClick itemListener){
		this.itemListener = itemListener;
	}
	/**
	 * 预约视频列表Item 点击回掉接口
	 * 
	 *
	 */
	public interface OnBookingItemClick{
		/**
		 * item点击回掉
		 * @param item
		 * @param position
		 */
		public void onBookingItemClick(BookingVideoItem item,int position);
	}
}
