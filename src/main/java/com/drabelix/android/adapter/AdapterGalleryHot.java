/*
 * Shows galleries as a two-column grid of square covers. Each list row holds the items at
 * 2·position and 2·position+1, and each cover is half the screen width tall. Tapping a cover opens
 * the picture detail screen with that Gallery passed as an extra.
 */
package com.drabelix.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.drabelix.android.R;
import com.drabelix.android.model.Gallery;
import com.drabelix.android.ui.activity.PictureDetailActivity;
import com.brivezo.core.Configurators;
import com.brivezo.util.ViewUtil;
import com.brivezo.widget.adapter.AdapterBase;

public class AdapterGalleryHot extends AdapterBase<Gallery> implements View.OnClickListener {
	private final int imageWidth, imageHeight;
	public AdapterGalleryHot(Context context) {
		super(context);
		
		// Both sides are half the screen width, e.g. a 1080 px wide screen gives 540×540 covers.
		imageHeight = Configurators.getScreenWidth(context) / 2;
		imageWidth = imageHeight;
	}
	
	@Override
	public int getCount() {
		// Rounds up so that an odd item count still gets a full row: 5 items give 3 rows, and the
		// last row holds item 4 alone.
		return (super.getCount() + 1) / 2;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = ViewUtil.inflate(mContext, R.layout.adapter_gallery_hot);
		}
		
		ImageView iv0 = (ImageView) convertView.findViewById(R.id.iv0);
		ImageView iv1 = (ImageView) convertView.findViewById(R.id.iv1);
		iv0.setLayoutParams(new LinearLayout.LayoutParams(0, imageHeight, 1));
		iv1.setLayoutParams(new LinearLayout.LayoutParams(0, imageHeight, 1));
		
		Gallery left = getItem(position * 2);
		Gallery right = getItem(position * 2 + 1);
		
		loadImage(iv0, left.getCover(), imageWidth, imageHeight);
		// When getItem gives null for the right slot, its view is made INVISIBLE rather than GONE,
		// so the weighted left cover keeps only half the width.
		if (right != null) {
			iv1.setVisibility(View.VISIBLE);
			loadImage(iv1, right.getCover(), imageWidth, imageHeight);
			
			iv1.setTag(right);
			iv1.setOnClickListener(this);
		} else {
			iv1.setVisibility(View.INVISIBLE);
			iv1.setOnClickListener(null);
		}
		
		iv0.setTag(left);
		iv0.setOnClickListener(this);
		
		return convertView;
	}
	
	@Override
	public void onClick(View v) {
		Gallery picture = (Gallery)v.getTag();
		Intent intent = new Intent(mContext, PictureDetailActivity.class);
		intent.putExtra("extra_picture", picture);
		mContext.startActivity(intent);
	}
}
