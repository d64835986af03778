/*
 * Pages through Production items. instantiateItem inflates one layout per page and passes it to a
 * new PagerAdapterSeeCZJLProxy with the item, the shared AsyncPlayer, the media player field, the
 * fragment manager and the isShowContent flag fixed at construction. All pages receive the same
 * AsyncPlayer instance, which stopVoice stops.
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
import com.drabelix.android.model.Production;
import com.drabelix.android.proxy.PagerAdapterSeeCZJLProxy;
import com.drabelix.android.utils.AsyncPlayer;

import java.util.ArrayList;
import java.util.List;

public class PagerAdapterSeeCZJL extends PagerAdapter {

	private Context mContext;
	private FragmentManager manager;
	private List<Production> productionList = new ArrayList<Production>();

	private MediaPlayer mediaPlayer;
	private AsyncPlayer asyncPlayer = new AsyncPlayer("TAG");
	
	private int refreshStatus=0;

	public PagerAdapterSeeCZJL(Context context, FragmentManager manager,boolean isShowContent) {
		mContext = context;
		this.manager = manager;
		this.isShowContent=isShowContent;
	}
	
	public void setData(List<Production> list){
		this.productionList=list;
		this.notifyDataSetChanged();
	}
	
	public void stopVoice(){
		if(asyncPlayer!=null){
			asyncPlayer.stop();
		}
	}
	
	private boolean isShowContent=false;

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
		// Returning POSITION_NONE makes the pager drop every current page on notifyDataSetChanged
		// and build it again, so setData and setRefreshStatus show fresh pages from the current
		// list.
		return POSITION_NONE;
	}

	@Override
	public Object instantiateItem(View container, int position) {
		View view=View.inflate(mContext, R.layout.pager_adapter_see_czjl_customer, null);
		
		// The proxy instance is not stored; only the view it was given is added to the pager and
		// returned as the page key.
		new PagerAdapterSeeCZJLProxy(mContext, view, productionList.get(position), asyncPlayer, mediaPlayer, manager,isShowContent);

		((ViewPager) container).addView(view);
		return view;
	}

	public void setRefreshStatus(int refreshStatus) {
		this.notifyDataSetChanged();
	}

}
