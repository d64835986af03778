/*
 * Shows a fixed list of five gallery categories, each row filled from one list inside a
 * HomeRecommend: row 0 from the introduce list, then the hot, classical, original and English
 * lists. getView inflates or recycles a row and hands it to setupData, which sets the row's icon
 * and title and calls setTypeData to fill up to four cover slots. Each cover and the "more" label
 * carry their payload as a view tag under R.id.first. Two shared click listeners read that tag
 * back, starting ActivityShowImage with a gallery id or ActivityShowGallery with a type number.
 * The row count stays zero until setData supplies data.
 */
package com.drabelix.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabelix.android.R;
import com.drabelix.android.app.BabyPlanApp;
import com.drabelix.android.model.HomeRecommend;
import com.drabelix.android.model.Gallery;
import com.drabelix.android.ui.activity.ActivityShowGallery;
import com.drabelix.android.ui.activity.ActivityShowImage;
import com.drabelix.android.utils.ImageOptions;
import com.brivezo.universalimageloader.core.ImageLoader;
import com.brivezo.util.TextUtil;

import java.util.List;

public class AdapterFragmentRecommendGalleryShow extends BaseAdapter{
	private Context mContext;
	private HomeRecommend data;
	/**
	 * Number of rows reported to the list. Both constructors leave it at zero, and only setData
	 * sets it to 5, matching the five positions setupData handles.
	 */
	private int count = 0;
	
	public AdapterFragmentRecommendGalleryShow(Context context){
		this.mContext = context;
		count = 0;
	}
	
	/**
	 * Keeps the data but leaves count at 0, so no rows appear until setData is called.
	 */
	public AdapterFragmentRecommendGalleryShow(Context context, HomeRecommend data){
		this.mContext = context;
		this.data = data;
	}
	
	public void setData(HomeRecommend data){
		this.data = data;
		// Five rows, positions 0 to 4, one for each category branch in setupData.
		// notifyDataSetChanged then makes the list call getView again with the new data.
		count = 5;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return count;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, boxed, because rows have no item object of their own; all
		// row data lives in the shared HomeRecommend.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// Inflated with a null parent. The holder is stored as the view's tag so that recycled
			// views skip the findViewById lookups.
			convertView = View.inflate(mContext, R.layout.adatper_fragment_recommend_gallery_show, null);
			holder = initViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// With no data the recycled view is returned as it is, still showing whatever it held
		// before.
		if(null != data){
			setupData(holder, position);
		}
		return convertView;
	}
	
	private void setupData(ViewHolder holder, final int position){
		// Row 0 hides the more label and every other row shows it, so a recycled view that was
		// once row 0 gets the label back.
		if(position == 0){
			holder.iv_type_icon.setBackground(BabyPlanApp.getContext().getResources().getDrawable(R.drawable.tuijinahuiben));
			holder.tv_type_name.setText("推荐绘本");
			holder.tv_type_more.setVisibility(View.GONE);
			List<Gallery> listData = data.getIntroduceGalleriesList();
			setTypeData(holder, listData);
		}else{
			holder.tv_type_more.setVisibility(View.VISIBLE);
		}
		if(position == 1){
			holder.iv_type_icon.setBackground(BabyPlanApp.getContext().getResources().getDrawable(R.drawable.remenhuiben));
			holder.tv_type_name.setText("热门绘本");
			// The number stored here is what onclickMore sends as the galleryType extra: row 1
			// sends 4, row 2 sends 1, row 3 sends 0 and row 4 sends 2.
			holder.tv_type_more.setTag(R.id.first, 4);
			holder.tv_type_more.setOnClickListener(onclickMore);
			List<Gallery> listData = data.getHotGalleriesList();
			setTypeData(holder, listData);
		}
		if(position == 2){
			holder.iv_type_icon.setBackground(BabyPlanApp.getContext().getResources().getDrawable(R.drawable.jingdianhuiben));
			holder.tv_type_name.setText("经典绘本");
			holder.tv_type_more.setTag(R.id.first, 1);
			holder.tv_type_more.setOnClickListener(onclickMore);
			List<Gallery> listData = data.getClassicalGalleriesList();
			setTypeData(holder, listData);
		}
		if(position == 3){
			holder.iv_type_icon.setBackground(BabyPlanApp.getContext().getResources().getDrawable(R.drawable.yuanchuanghuiben));
			holder.tv_type_name.setText("原创绘本");
			holder.tv_type_more.setTag(R.id.first, 0);
			holder.tv_type_more.setOnClickListener(onclickMore);
			List<Gallery> listData = data.getOriginalGalleriesList();
			setTypeData(holder, listData);
		}
		if(position == 4){
			holder.iv_type_icon.setBackground(BabyPlanApp.getContext().getResources().getDrawable(R.drawable.yingwenhuiben));
			holder.tv_type_name.setText("英语绘本");
			holder.tv_type_more.setTag(R.id.first, 2);
			holder.tv_type_more.setOnClickListener(onclickMore);
			List<Gallery> listData = data.getEnglishGalleriesList();
			setTypeData(holder, listData);
		}
	}
	
	
	/**
	 * listData must not be null. Up to four entries are shown, and slots past the end of the list
	 * are left as they were. An empty list leaves the four slots as they
	 * were.
	 */
	private void setTypeData(ViewHolder holder, List<Gallery> listData){
		if(!listData.isEmpty()){
			// An empty cover, title or view count leaves that field as it was, so a recycled row
			// can keep an older value in it.
			if(!TextUtil.isEmpty(listData.get(0).getCover())){
				ImageLoader.getInstance().displayImage(listData.get(0).getCover(), holder.iv_cover1, ImageOptions.circleImageOption());
			}
			if(!TextUtil.isEmpty(listData.get(0).getTitle())){
				holder.tv_title1.setText(listData.get(0).getTitle());
			}
			if(!TextUtil.isEmpty(listData.get(0).getPageViews())){
				holder.tv_watch1.setText(listData.get(0).getPageViews());
			}
			// watchGallery reads this tag back as a Gallery.
			holder.iv_cover1.setTag(R.id.first, listData.get(0));
			holder.iv_cover1.setOnClickListener(watchGallery);
			// Each later slot is filled only if the list reaches it. For example, a list of size 2
			// passes this check, fills slot 2, then returns at the size < 3 check.
			if(listData.size() < 2) return;
			
			if(!TextUtil.isEmpty(listData.get(1).getCover())){
				ImageLoader.getInstance().displayImage(listData.get(1).getCover(), holder.iv_cover2, ImageOptions.circleImageOption());
			}
			if(!TextUtil.isEmpty(listData.get(1).getTitle())){
				holder.tv_title2.setText(listData.get(1).getTitle());
			}
			if(!TextUtil.isEmpty(listData.get(1).getPageViews())){
				holder.tv_watch2.setText(listData.get(1).getPageViews());
			}
			holder.iv_cover2.setTag(R.id.first, listData.get(1));
			holder.iv_cover2.setOnClickListener(watchGallery);
			if(listData.size() < 3) return;
			
			if(!TextUtil.isEmpty(listData.get(2).getCover())){
				ImageLoader.getInstance().displayImage(listData.get(2).getCover(), holder.iv_cover3, ImageOptions.circleImageOption());
			}
			if(!TextUtil.isEmpty(listData.get(2).getTitle())){
				holder.tv_title3.setText(listData.get(2).getTitle());
			}
			if(!TextUtil.isEmpty(listData.get(2).getPageViews())){
				holder.tv_watch3.setText(listData.get(2).getPageViews());
			}
			holder.iv_cover3.setTag(R.id.first, listData.get(2));
			holder.iv_cover3.setOnClickListener(watchGallery);
			if(listData.size() < 4) return;
			
			if(!TextUtil.isEmpty(listData.get(3).getCover())){
				ImageLoader.getInstance().displayImage(listData.get(3).getCover(), holder.iv_cover4, ImageOptions.circleImageOption());
			}
			if(!TextUtil.isEmpty(listData.get(3).getTitle())){
				holder.tv_title4.setText(listData.get(3).getTitle());
			}
			if(!TextUtil.isEmpty(listData.get(3).getPageViews())){
				holder.tv_watch4.setText(listData.get(3).getPageViews());
			}
			holder.iv_cover4.setTag(R.id.first, listData.get(3));
			holder.iv_cover4.setOnClickListener(watchGallery);
		}
	}
	
	/**
	 * One listener serves every cover in every row. The Gallery it opens comes from the clicked
	 * view's tag, and that gallery's id is passed as the galleryId extra.
	 */
	private View.OnClickListener watchGallery = new View.OnClickListener() {
        @Override
		public void onClick(View v) {
        	Gallery data = (Gallery) v.getTag(R.id.first);
        	Intent intentShow = new Intent(mContext, ActivityShowImage.class);
			intentShow.putExtra("galleryId", data.getId());
			mContext.startActivity(intentShow);
        }
    };
    
    private View.OnClickListener onclickMore = new View.OnClickListener() {
        @Override
		public void onClick(View v) {
        	// The tag is unboxed to int. Only rows 1 to 4 set it, and row 0 keeps the label
        	// hidden.
        	int type = (Integer) v.getTag(R.id.first);
        	Intent intent = new Intent(mContext, ActivityShowGallery.class);
        	intent.putExtra("galleryType", type);
        	mContext.startActivity(intent);
        }
    };

	/**
	 * Caches one row's views: a header with icon, name and more label, then four cover slots
	 * numbered 1 to 4, each with a cover image, a title and a view count.
	 */
	private class ViewHolder {
		ImageView iv_type_icon;
		TextView tv_type_name;
		TextView tv_type_more;
		ImageView iv_cover1;
		ImageView iv_cover2;
		ImageView iv_cover3;
		ImageView iv_cover4;
		TextView tv_title1;
		TextView tv_title2;
		TextView tv_title3;
		TextView tv_title4;
		TextView tv_watch1;
		TextView tv_watch2;
		TextView tv_watch3;
		TextView tv_watch4;
	}

	/**
	 * Runs once per inflated row; later binds reuse these references through the view's tag.
	 */
	private ViewHolder initViewHolder(View view) {
		ViewHolder holder = new ViewHolder();
		holder.iv_type_icon = (ImageView) view.findViewById(R.id.iv_type_icon);
		holder.tv_type_name = (TextView) view.findViewById(R.id.tv_type_name);
		holder.tv_type_more = (TextView) view.findViewById(R.id.tv_type_more);
		holder.iv_cover1 = (ImageView) view.findViewById(R.id.iv_cover1);
		holder.iv_cover2 = (ImageView) view.findViewById(R.id.iv_cover2);
		holder.iv_cover3 = (ImageView) view.findViewById(R.id.iv_cover3);
		holder.iv_cover4 = (ImageView) view.findViewById(R.id.iv_cover4);
		holder.tv_title1 = (TextView) view.findViewById(R.id.tv_title1);
		holder.tv_title2 = (TextView) view.findViewById(R.id.tv_title2);
		holder.tv_title3 = (TextView) view.findViewById(R.id.tv_title3);
		holder.tv_title4 = (TextView) view.findViewById(R.id.tv_title4);
		holder.tv_watch1 = (TextView) view.findViewById(R.id.tv_watch1);
		holder.tv_watch2 = (TextView) view.findViewById(R.id.tv_watch2);
		holder.tv_watch3 = (TextView) view.findViewById(R.id.tv_watch3);
		holder.tv_watch4 = (TextView) view.findViewById(R.id.tv_watch4);
		return holder;
	}
}
