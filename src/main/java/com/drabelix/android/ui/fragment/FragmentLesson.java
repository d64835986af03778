/*
 * Lists lessons of one type, chosen with a radio group, ten per page in a pull-to-refresh list,
 * under a header banner of recommended lessons. The chosen type is held in mLessonType. Switching
 * it clears the list and reloads from the first page, and each reply is dropped if the type has
 * changed since its request. Tapping a list row or a banner page opens the lesson detail screen
 * with that lesson. The banner is requested on every resume, while the list then loads only when
 * it is empty.
 */
package com.drabelix.android.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.drabelix.android.R;
import com.drabelix.android.adapter.AdapterLesson;
import com.drabelix.android.model.Lesson;
import com.drabelix.android.net.IRespondListener;
import com.drabelix.android.net.Request;
import com.drabelix.android.net.SimpleRespondListener;
import com.drabelix.android.ui.activity.LessonDetailActivity;
import com.brivezo.net.HttpResult;
import com.brivezo.universalimageloader.core.ImageLoader;
import com.brivezo.util.CollectionUtil;
import com.brivezo.util.ViewUtil;
import com.brivezo.widget.improve.IOnRefreshListener;
import com.brivezo.widget.improve.ListViewHelper;
import com.brivezo.widget.improve.PullRefreshLoadMoreListView;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.List;

public class FragmentLesson extends FragmentBase implements IOnRefreshListener, 
		RadioGroup.OnCheckedChangeListener, AdapterLesson.IAdapterLessonListener{
    private PullRefreshLoadMoreListView lv;
    private RadioGroup rgLessons;
    private ViewPager viewPager;
    private CirclePageIndicator indicators;
    
    private AdapterLesson mAdapter;
    
    /**
     * Type code sent with each list request, one of "0", "1" or "2"; it starts at "0", the same
     * code the picture-book button sets.
     */
    private String mLessonType;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        mAdapter = new AdapterLesson(mContext);
        // The adapter reports row taps back to onClickLesson through this listener.
        mAdapter.setIAdapterLessonListener(this);
        
        init();
    }
    
    private void init() {
    	mLessonType = "0";
	}

	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_simple_pull_load_more_list, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        lv = (PullRefreshLoadMoreListView) view.findViewById(R.id.lv);
        lv.addHeaderView(initHeaderView());
        lv.setAdapter(mAdapter);
        lv.setIOnRefreshListener(this);
        lv.setNoDataTip("暂时没有符合条件的课程\n请您换个课程或下拉刷新试试吧~");
    }

    private View initHeaderView() {
        View view = ViewUtil.inflate(mContext, R.layout.header_lesson);
        viewPager = (ViewPager) view.findViewById(R.id.view_pager);
        indicators = (CirclePageIndicator) view.findViewById(R.id.indicators);
        
        rgLessons = (RadioGroup) view.findViewById(R.id.rg_lessons);
        rgLessons.setOnCheckedChangeListener(this);
        
        return view;
    }

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// An unknown checked id leaves the type unchanged, but the list is still cleared and
		// reloaded.
		if (group.getId() == R.id.rg_lessons) {
			if (checkedId == R.id.rbtn_change) {
				mLessonType = "1";
			} else if (checkedId == R.id.rbtn_picture_book) {
				mLessonType = "0";
			} else if (checkedId == R.id.rbtn_more) {
				mLessonType = "2";
			}
		}
		
		//切换课程
		mAdapter.clearData();
		// Old rows are cleared first, so the previous type's items do not show while the new first
		// page loads.
		lv.showLoadingProgress();
		refreshLessonData();
	}

	@Override
    public void onResume() {
        super.onResume();
        
		// The list loads only on the first visit or after it has been emptied; the banner is
		// requested on every resume and gets a new adapter each time.
		if (mAdapter.isEmpty()) {
			lv.showLoadingProgress();
			refreshLessonData();
		}
		
		sendQueryLessonRecommend();
    }
	
	private void sendQueryLessonRecommend() {
		Request.LessonQuery.recommend(mContext, new SimpleRespondListener<List<Lesson>>(){
			@Override
			public void onSuccess(List<Lesson> data) {
				// The indicator is bound to the pager after the new adapter is set, so it reads
				// the new page count.
				LessonBannerAdapter adapter = new LessonBannerAdapter(data);
				viewPager.setAdapter(adapter);
				indicators.setViewPager(viewPager);
			}
			
			@Override
			public void onFail(int status, String error, HttpResult result) {
				toastShort(error);
			}
		});
	}
	
	@Override
	public void onRefresh() {
		refreshLessonData();
	}

	@Override
	public void loadMore() {
		// Load-more keeps the current page number, while refreshLessonData resets it first.
		sendQueryLesson(mLessonType);
	}
	
	private void refreshLessonData() {
		lv.resetPageNo();
		sendQueryLesson(mLessonType);
	}

	private void sendQueryLesson(final String type) {
    	// type is captured at call time, so the reply can be checked against the type that is
    	// current when it arrives.
    	Request.LessonQuery.list(mContext, type, lv.getPageNo(), 10, new IRespondListener<List<Lesson>>(){

			@Override
			public void onSuccess(List<Lesson> data) {
				handleLessonData(data); 
			}
			
			@Override
			public void onFail(int status, String error, HttpResult result) {
				handleLessonData(null);
			}

			/** 处理课程列表数据  */
			private void handleLessonData(List<Lesson> data) {
				// 判断请求到的课程，是否是与请求时类型一致，过滤掉 类型切换 而遗留的数据
				if (type.equals(mLessonType)) {
					// For example, a request for "1" sent before the user switches to "2" is
					// ignored when it returns, so its rows never mix into the "2" list.
					ListViewHelper.handleResult(lv, mAdapter, data, 10);
				}
			}
		});
    }

	/** 点击“课程列表” 中某一项  */
	@Override
	public void onClickLesson(Lesson lesson) {
		// 进入课程详情
		Intent intent = new Intent(mContext, LessonDetailActivity.class);
		// The tapped lesson is passed whole under "extra_lesson".
		intent.putExtra("extra_lesson", lesson);
        startActivity(intent);
	}

	/** 课程headview 广告栏数据适配器   */
	private class LessonBannerAdapter extends PagerAdapter implements View.OnClickListener{
		private List<Lesson> data;

		public LessonBannerAdapter(List<Lesson> lessons) {
			super();
			data = lessons;
		}

		@Override
		public int getCount() {
			return CollectionUtil.size(data);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Each page object is the ImageView itself, since instantiateItem returns the view it
			// adds.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Each page is a new ImageView that holds its lesson as a tag, which onClick reads
			// back to open the detail.
			Lesson lesson = data.get(position);
			
			ImageView iv = new ImageView(mContext);
			iv.setBackgroundResource(R.color.app_gray_light);
			iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
			iv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			iv.setTag(lesson);
			iv.setOnClickListener(this);
			ImageLoader.getInstance().displayImage(lesson.getCover(), iv);
			container.addView(iv);
			return iv;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removes the page view that instantiateItem added and returned.
			container.removeView((View) object);
		}

		@Override
		public void onClick(View v) {
			Lesson lesson = (Lesson) v.getTag();
			onClickLesson(lesson);
		}
	}
}
