/*
 * Shows original picture books three to a row in a list. getCount turns the number of books into a
 * number of rows, and setupData maps row r to list indices 3r, 3r+1 and 3r+2. Cards past the end
 * of the data are made invisible rather than gone, so a short last row keeps its spacing. Tapping
 * a cover opens the detail screen with the book's id, taken from the bean stored on the cover as a
 * tag. Data comes in through resetListData, addListData and clearListData, and each of them
 * refreshes the list.
 */
package com.drabelix.android.adapter;

import android.content.Context;
import android.content.Intent;
import androidx.cardview.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabelix.android.R;
import com.drabelix.android.model.OriginalPictureBookBean;
import com.drabelix.android.ui.activity.ActivityOriginalPictureBookDetail;
import com.brivezo.universalimageloader.core.ImageLoader;
import com.brivezo.util.TextUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Function:原创绘本列表适配器
 * 
 */
public class AdapterOriginalPictureBookForBaby extends BaseAdapter {
	

	/**
	 * The adapter owns this list; the reset and add methods copy elements into it and do not keep
	 * the caller's list.
	 */
	private List<OriginalPictureBookBean> listBean = new ArrayList<OriginalPictureBookBean>();

	private Context mContext;

	public AdapterOriginalPictureBookForBaby(Context context) {
		mContext = context;
	}

	/**
	 * Replaces every item, while addListData appends more books after the existing ones.
	 */
	public void resetListData(List<OriginalPictureBookBean> list) {
		this.listBean.clear();
		this.listBean.addAll(list);
		notifyDataSetChanged();
	}

	public void addListData(List<OriginalPictureBookBean> list) {
		this.listBean.addAll(list);
		notifyDataSetChanged();
	}

	public void clearListData() {
		this.listBean.clear();
		notifyDataSetChanged();
	}

	/**
	 * Rounds up: 7 books give 7/3 = 2 plus 1 for the remainder, so 3 rows; 6 books give exactly 2
	 * rows.
	 */
	public int getCount() {
		 int	listDataCount= listBean.size();
		 if(listDataCount%3!=0){
			 return (listDataCount/3)+1;
		 }else{
			 return listDataCount/3;
		 }
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.adapter_original_picture_book_for_baby, null);
			holder=initViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder=(ViewHolder)convertView.getTag();
		}
		setupData(position,holder);
		return convertView;
	}

	private void setupData(final int position,ViewHolder holder) {
		    final int dataCount=listBean.size();
			// Index of this row's first book; for example, row 2 starts at book 6.
			final int position1=position*3;
			if(position1<=dataCount){
				holder.card0.setVisibility(View.VISIBLE);
				final OriginalPictureBookBean bean0=listBean.get(position1);
				if(bean0!=null){
					if (!TextUtil.isEmpty(bean0.getImage())) {
						ImageLoader.getInstance().displayImage(bean0.getImage(), holder.iv_cover0);
					}
					if(!TextUtil.isEmpty(bean0.getName())){
						holder.tv_author0.setText(bean0.getName());
					}
					// The bean is attached to the cover so that the shared clickCover listener
					// knows which book was tapped.
					holder.iv_cover0.setTag(R.id.first, bean0);
					holder.iv_cover0.setOnClickListener(clickCover);
				}
			}else{
				holder.card0.setVisibility(View.INVISIBLE);
			}
			
			// With 7 books, row 2 covers indices 6, 7 and 8, so this check and the next one fail
			// and card1 and card2 are hidden.
			if(position1+1<dataCount){
				holder.card1.setVisibility(View.VISIBLE);
				final OriginalPictureBookBean bean1=listBean.get(position1+1);
				if(bean1!=null){
					if (!TextUtil.isEmpty(bean1.getImage())) {
						ImageLoader.getInstance().displayImage(bean1.getImage(), holder.iv_cover1);
					}
					if(!TextUtil.isEmpty(bean1.getName())){
						holder.tv_author1.setText(bean1.getName());
					}
					holder.iv_cover1.setTag(R.id.first, bean1);
					holder.iv_cover1.setOnClickListener(clickCover);
				}
			}else{
				holder.card1.setVisibility(View.INVISIBLE);
			}
			
			if(position1+2<dataCount){
				holder.card2.setVisibility(View.VISIBLE);
				final OriginalPictureBookBean bean2=listBean.get(position1+2);
				if(bean2!=null){
					if (!TextUtil.isEmpty(bean2.getImage())) {
						ImageLoader.getInstance().displayImage(bean2.getImage(), holder.iv_cover2);
					}
					if(!TextUtil.isEmpty(bean2.getName())){
						holder.tv_author2.setText(bean2.getName());
					}
					holder.iv_cover2.setTag(R.id.first, bean2);
					holder.iv_cover2.setOnClickListener(clickCover);
				}
			}else{
				holder.card2.setVisibility(View.INVISIBLE);
			}
	}

	/**
	 * 点击绘本的封面
	 */
	private View.OnClickListener clickCover=new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// Reads the bean that setupData stored on the tapped cover and passes its id as the
			// "bookId" extra.
			OriginalPictureBookBean bean=(OriginalPictureBookBean)v.getTag(R.id.first);
			Intent intent=new Intent(mContext, ActivityOriginalPictureBookDetail.class);
			intent.putExtra("bookId", bean.getId());
			mContext.startActivity(intent);
		}
	};
	
	private ViewHolder initViewHolder(View view){
		final ViewHolder holder=new ViewHolder();
		holder.card0=(CardView)view.findViewById(R.id.card0);
		holder.iv_cover0=(ImageView)view.findViewById(R.id.iv_cover0);
		holder.tv_author0=(TextView)view.findViewById(R.id.tv_author0);
		
		holder.card1=(CardView)view.findViewById(R.id.card1);
		holder.iv_cover1=(ImageView)view.findViewById(R.id.iv_cover1);
		holder.tv_author1=(TextView)view.findViewById(R.id.tv_author1);
		
		holder.card2=(CardView)view.findViewById(R.id.card2);
		holder.iv_cover2=(ImageView)view.findViewById(R.id.iv_cover2);
		holder.tv_author2=(TextView)view.findViewById(R.id.tv_author2);
		return holder;
	}

	/**
	 * Holds the card, the cover and the name label for each of the three slots in a row.
	 */
	class ViewHolder {
		//第一个按钮
		CardView card0;
		ImageView iv_cover0;
		TextView tv_author0;
		
		//第二个按钮
		CardView card1;
		ImageView iv_cover1;
		TextView tv_author1;
		
		//第三个按钮
		CardView card2;
		ImageView iv_cover2;
		TextView tv_author2;
	}
}
