/*
 * Shows pictures as ViewPager pages. instantiateItem wraps a full-size ImageView scaled with
 * FIT_CENTER in a RelativeLayout and starts loading the picture's big image into it. It adds the
 * wrapper to the pager and returns it as the page key, which isViewFromObject matches by identity
 * and destroyItem removes. Taps on any image go to the single listener set through
 * setIOnClickPicture.
 */
package com.drabelix.android.adapter;

import android.content.Context;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.drabelix.android.model.Picture;
import com.brivezo.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class PagerAdapterPictureBook extends PagerAdapter {

	private Context mContext;
	private ArrayList<ImageView> listIv;
	private List<Picture> listPc;


	public PagerAdapterPictureBook(Context context, List<Picture> listPc) {
		mContext = context;
		this.listPc = listPc;
	}

	@Override
	public int getCount() {
		// The list passed to the constructor is kept as is, so the page count follows that list's
		// current size.
		return listPc.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewGroup) container).removeView((View) object);
	}

	@Override
	public Object instantiateItem(View container, int position) {

		RelativeLayout lay = new RelativeLayout(mContext);
		RelativeLayout.LayoutParams layParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);

		ImageView mViewPagerImageView = new ImageView(mContext);
		mViewPagerImageView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT));
		mViewPagerImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		ImageLoader.getInstance().displayImage(listPc.get(position).getPicture().getImageBig(),mViewPagerImageView);
		mViewPagerImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listener is read at tap time, so one set after pages exist still gets taps;
				// with none set, taps do nothing.
				if(listener!=null){
					listener.onClickPicture();
				}
			}
		});
		lay.addView(mViewPagerImageView);
		
		((ViewPager) container).addView(lay);

		return lay;
	}
	
	private IOnClickPicture listener;
	
	//定义接口
	public interface IOnClickPicture{
		public void onClickPicture();
	}
	
	public void setIOnClickPicture(IOnClickPicture listener){
		this.listener=listener;
	}

}
