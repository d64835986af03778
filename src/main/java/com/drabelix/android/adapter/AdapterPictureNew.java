/*
 * Binds each Gallery item to a recycled row that shows its cover, title, author name and view
 * count, and opens ActivityShowPictureBook with the item's id when the row is tapped. getView
 * inflates adapter_picter_new only for a new row and caches its views in a ViewHolder stored as
 * the row's tag. setUpData then refills those cached views for the current item, so each bind must
 * overwrite what a previous item left behind.
 */
package com.drabelix.android.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabelix.android.R;
import com.drabelix.android.model.Gallery;
import com.drabelix.android.ui.activity.ActivityShowPictureBook;
import com.brivezo.core.Configurators;
import com.brivezo.universalimageloader.core.ImageLoader;
import com.brivezo.util.TextUtil;
import com.brivezo.widget.adapter.AdapterBase;

/**
 * 绘本首页
 */
@SuppressLint("ResourceAsColor")
public class AdapterPictureNew extends AdapterBase<Gallery> {

	private Context mContext;
	private int ivWidth;
	private int ivHeight;
	// 是否无按钮
	private boolean noButtons;

	public AdapterPictureNew(Context context) {
		mContext = context;
		ivWidth = Configurators.getScreenWidth(context);
		// Height is three quarters of the screen width; for a 1080-pixel screen, 1080 * 3 / 4
		// gives 810.
		ivHeight = ivWidth * 3 / 4;
	}

	public AdapterPictureNew(Context context, boolean noButtons) {
		mContext = context;
		ivWidth = Configurators.getScreenWidth(context);
		ivHeight = ivWidth * 3 / 4;
		this.noButtons = noButtons;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A null convertView means no row is available for reuse, so the layout is inflated and
		// its views looked up once; later binds read them back from the tag.
		if (convertView == null) {
			convertView = View.inflate(mContext,
					R.layout.adapter_picter_new, null);
			holder = new ViewHolder();
			holder.lay = (LinearLayout) convertView.findViewById(R.id.lay);
			holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tvWatchCount = (TextView) convertView.findViewById(R.id.tv_watch_count);
			holder.ivShowPicture = (ImageView) convertView.findViewById(R.id.iv_show_picture);
			holder.tvTitle = (TextView)convertView.findViewById(R.id.tv_title);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		Gallery gallery = getItem(position);
		setUpData(holder, gallery);

		return convertView;
	}

	@SuppressLint("NewApi") 
	private void setUpData(final ViewHolder holder, final Gallery gallery) {
		// The image's width is only known after layout, so its height is set in a one-shot global
		// layout callback. The callback unregisters itself first so that it does not run again on
		// every later layout pass.
		ViewTreeObserver vto = holder.ivShowPicture.getViewTreeObserver();
	        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

	            @Override
	            public void onGlobalLayout() {
	                holder.ivShowPicture.getViewTreeObserver().removeOnGlobalLayoutListener(this);
	                ViewGroup.LayoutParams lp = holder.ivShowPicture.getLayoutParams();
	                // Integer division runs before the multiply, so a 300-pixel width gives 300 /
	                // 10 * 13 = 390, and a 305-pixel width also gives 390.
	                lp.height = holder.ivShowPicture.getWidth()/10*13;
	                holder.ivShowPicture.setLayoutParams(lp);

	            }

	        });  
		/** 绘本图片 */
		if(!TextUtil.isEmpty(gallery.getCover())){
			ImageLoader.getInstance().displayImage(gallery.getCover(),
					holder.ivShowPicture);
		}
		// An empty or missing title is written as an empty string, so a reused row does not keep
		// the previous item's title.
		holder.tvTitle.setText(!TextUtil.isEmpty(gallery.getTitle())?gallery.getTitle():"");
		/** 作者*/
		holder.tvName.setText(gallery.getUser().getNickName() != null?gallery.getUser().getNickName():gallery.getUser().getName());
		/** 浏览量*/
		holder.tvWatchCount.setText(gallery.getPageViews()+"人浏览");
		/** 设置监听 */
		holder.lay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The listener captures this bind's gallery, so the next bind of a recycled row
				// replaces it; only the id is passed, under the key galleryId.
				Intent intentShow = new Intent(mContext, ActivityShowPictureBook.class);
				intentShow.putExtra("galleryId", gallery.getId());
				mContext.startActivity(intentShow);
			}
		});
	}

	private static class ViewHolder {
		private LinearLayout lay;
		private ImageView ivShowPicture;
		// 名字
		private TextView tvName;
		// 自定义名字
		private TextView tvTitle;
		// 浏览量
		private TextView tvWatchCount;
	}
}
