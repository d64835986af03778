/*
 * Pages through ProductionListCustomer items. Each page inflates the same layout and hands it to a
 * new PagerAdapterSeeCZJLCustomerProxy, along with its item, the shared AsyncPlayer, the media
 * player field and the fragment manager. stopVoice stops that one shared player.
 */
package com.drabelix.android.adapter;

import android.app.FragmentManager;
import android.content.Context;
import android.media.MediaPlayer;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.drabelix.android.R;
import com.drabelix.android.model.ProductionListCustomer;
import com.drabelix.android.proxy.PagerAdapterSeeCZJLCustomerProxy;
import com.drabelix.android.utils.AsyncPlayer;

import java.util.ArrayList;
import java.util.List;

public class PagerAdapterSeeCZJLCustomer extends PagerAdapter {
	
	private Context mContext;
	private FragmentManager manager;
	private List<ProductionListCustomer> productionList = new ArrayList<ProductionListCustomer>();

	private MediaPlayer mediaPlayer;
	private AsyncPlayer asyncPlayer = new AsyncPlayer("TAG");
	
	
	public PagerAdapterSeeCZJLCustomer(Context context, FragmentManager manager) {
		mContext = context;
		this.manager = manager;
	}
	
	/**
	 * The new list replaces the old one by reference, so getCount follows the caller's list from
	 * then on.
	 */
	public void setData(List<ProductionListCustomer> list){
		this.productionList=list;
		this.notifyDataSetChanged();
	}
	
	public void stopVoice(){
		if(asyncPlayer!=null){
			asyncPlayer.stop();
		}
	}

	@Override
	public int getCount() {
		return productionList.size();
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
	public int getItemPosition(Object object) {
		// With POSITION_NONE every page is destroyed and rebuilt after notifyDataSetChanged, so
		// setData refreshes all visible pages from the new list.
		return POSITION_NONE;
	}

	@Override
	public Object instantiateItem(View container, int position) {
		
		View view=View.inflate(mContext, R.layout.pager_adapter_see_czjl_customer, null);
		
		
		// Only the view is kept as the page; this adapter does not refer to the proxy object
		// again.
		new PagerAdapterSeeCZJLCustomerProxy(mContext, view, productionList.get(position), asyncPlayer, mediaPlayer, manager);
		
		
		

		((ViewPager) container).addView(view);
		
		return view;
	}

}
