/*
 * Builds a row of radioNums tabs, each a text label paired with an indicator view, as two
 * horizontal LinearLayouts stacked inside this RelativeLayout. The indicator and label at position
 * i both get id i, and the label also carries tag i. checkRadio uses the ids to show only the
 * selected indicator and mark its label selected. Clicking a label or calling check clamps the
 * index, stores it in curSelection and passes old and new positions to IOnCheckedChangListener.
 * The slide helpers move the current indicator by whole widths and set isSelectionAnimating, which
 * makes check ignore calls until the animation ends.
 */
package com.brivezo.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivezo.anim.SimpleAnimationListener;
import com.brivezo.framework.R;
import com.brivezo.util.ResourceUtil;

/**
 * 可实现类似radio功能的自定义布局<br>
 * <br>
 * 此布局包含下划线指示器(indicator)和对应的文字(content)<br>
 * <br>
 * 点击文字或调用{@link #check(int) check} 或 {@link #check(int, boolean) check}
 * 即可实现下划线指示器的位置和相关选择监听事件
 */
public class RadioIndicatorLayout extends RelativeLayout implements View.OnClickListener{

	private static final long DURATION_ANIMATION_DEFAULT = 300;
	private static final int DEFAULT_RADIO_NUMS = 1;
	private LinearLayout layIndicators;// 指示器（下划线）
	private LinearLayout layContent;// 内容
	/**
	 * Stays -1 only until init selects position 0.
	 */
	private int curSelection = -1;// 当前选择
	/**
	 * Set by the animation listeners; check returns immediately while it is true.
	 */
	private boolean isSelectionAnimating;// 是否正在选择动画，如果正在动画中，不参与响应

	/**
	 * 待选按钮个数
	 */
	private int radioNums;
	/**
	 * 下划线背景
	 */
	private Drawable indicatorBackground;
	/**
	 * 文本
	 */
	private CharSequence[] indicatorEntries;
	/**
	 * 底部指示选项卡的宽
	 */
	private int indicatorWidth;

	private ColorStateList indicatorTextColor;
	private float indicatorTextSize;
	private IOnCheckedChangListener mOnCheckedChangListener;

	public RadioIndicatorLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray array = context.obtainStyledAttributes(attrs,
				R.styleable.RadioIndicatorLayout);
		radioNums = array.getInt(R.styleable.RadioIndicatorLayout_radioNums,
				DEFAULT_RADIO_NUMS);
		indicatorBackground = array
				.getDrawable(R.styleable.RadioIndicatorLayout_indicatorBackground);
		indicatorEntries = array
				.getTextArray(R.styleable.RadioIndicatorLayout_indicatorEntries);

		// The indicator width defaults to 100dp when the attribute is absent.
		int defWidth = ResourceUtil.dp2px(context, 100);
		indicatorWidth = array.getDimensionPixelSize(
				R.styleable.RadioIndicatorLayout_indicatorWidth, defWidth);

		indicatorTextColor = array
				.getColorStateList(R.styleable.RadioIndicatorLayout_indicatorTextColor);
		// -1 marks an absent size, so the labels keep the TextView default size.
		indicatorTextSize = array.getDimension(
				R.styleable.RadioIndicatorLayout_indicatorTextSize, -1);
		array.recycle();
		// init must run after all attributes are read, because it builds the children from
		// radioNums, entries, width, background and text style.
		init(context);
	}

	private void init(Context context) {
		layIndicators = new LinearLayout(context);
		LayoutParams paramIntl = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.MATCH_PARENT);
		layIndicators.setLayoutParams(paramIntl);
		layIndicators.setOrientation(LinearLayout.HORIZONTAL);
		// Neither layout gets placement rules, so both sit at the top-left and overlap;
		// layContent, added later, is drawn over the indicators.
		addView(layIndicators);

		layContent = new LinearLayout(context);
		LayoutParams paramContent = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		layContent.setLayoutParams(paramContent);
		layContent.setOrientation(LinearLayout.HORIZONTAL);
		addView(layContent);

		layIndicators.removeAllViews();
		layContent.removeAllViews();

		// One params object is shared by every indicator and label: indicatorWidth wide with
		// weight 1, so each label lines up over its indicator.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				indicatorWidth, LayoutParams.MATCH_PARENT, 1f);

		int entriesSize;
		if (indicatorEntries == null) {
			entriesSize = 0;
		} else {
			entriesSize = indicatorEntries.length;
		}

		for (int i = 0; i < radioNums; i++) {
			View indicator = new View(context);
			// Ids run 0..radioNums-1 in each layout. Lookups are made on each LinearLayout
			// separately, so the same id in both layouts does not clash.
			indicator.setId(i);
			indicator.setBackgroundDrawable(indicatorBackground);
			indicator.setLayoutParams(lp);
			layIndicators.addView(indicator);

			TextView tv = new TextView(context);
			tv.setId(i);
			// With fewer entries than radioNums, the remaining labels stay empty; extra entries
			// are ignored.
			if (i < entriesSize) {
				tv.setText(indicatorEntries[i]);
			}
			tv.setGravity(Gravity.CENTER);
			tv.setLayoutParams(lp);
			// Labels fall back to opaque white when no color attribute is given.
			tv.setTextColor(indicatorTextColor != null ? indicatorTextColor
					: ColorStateList.valueOf(0xffffffff));
			if (indicatorTextSize != -1) {
				tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, indicatorTextSize);
			}
			// onClick reads this tag to get the position.
			tv.setTag(Integer.valueOf(i));
			tv.setOnClickListener(this);
			layContent.addView(tv);
		}

		// The first tab starts selected, and the listener is not called for this initial state.
		curSelection = 0;
		checkRadio(curSelection);
	}

	private void checkRadio(int curSelection) {
		// Walks every indicator position; a pair is updated only when both views exist.
		int count = layIndicators.getChildCount();
		int i;
		for (i = 0; i < count; i++) {
			View child = layIndicators.findViewById(i);
			View content = layContent.findViewById(i);
			if ((child != null) && content != null) {
				if (i == curSelection) {
					child.setVisibility(VISIBLE);
					content.setSelected(true);
				} else {
					child.setVisibility(INVISIBLE);
					content.setSelected(false);
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Only labels are registered with this listener, so the tag is always the Integer position
		// set in init.
		int index = (Integer) v.getTag();
		check(index);
	}

	/**
	 * 设置选项名称
	 * 
	 * @param indicators
	 */
	public void setIndicators(CharSequence[] indicators) {
		indicatorEntries = indicators;
		// indicators must not be null; entries past radioNums are skipped, and labels beyond the
		// array keep their text.
		for (int i = 0; i < indicators.length; i++) {
			if (i < radioNums) {
				TextView tv = (TextView) layContent.findViewById(i);
				tv.setText(indicators[i]);
			}
		}
	}

	/**
	 * 执行选项位置切换(不会带动画)
	 * 
	 * @param index
	 *            指定位置
	 */
	public void check(int index) {
		check(index, true);
	}

	/**
	 * 执行选择位置切换
	 * 
	 * @param index
	 *            指定位置
	 * @param showAnim
	 *            未使用
	 */
	public void check(int index, boolean showAnim) {
		if (isSelectionAnimating)// 当处于动画过程中，不参与响应
			return;

		// Out-of-range indexes are clamped, e.g. with 3 tabs, -1 becomes 0 and 5 becomes 2.
		if (index < 0) {
			index = 0;
		}
		if (index >= radioNums) {
			index = radioNums - 1;
		}
		// Selecting the current position does nothing and fires no callback.
		if (index != curSelection) {
			if (curSelection < index) {
				checkIndicator(curSelection, index);
			} else {
				checkIndicator(curSelection, index);
			}
		}
	}

	/**
	 * 检查指示器状态，并响应相关选择事件
	 * 
	 * @param oldSelectin
	 *            旧位置
	 * @param newSelection
	 *            新位置
	 */
	private void checkIndicator(int oldSelectin, int newSelection) {
		// The field is updated before the callback, so getSelection() inside the listener already
		// returns newSelection.
		curSelection = newSelection;
		checkRadio(curSelection);
		if (mOnCheckedChangListener != null) {
			mOnCheckedChangListener.onCheckedChange(oldSelectin, newSelection);
		}
	}

	/**
	 * 获取当前选中的位置
	 * 
	 * @return
	 */
	public int getSelection() {
		return curSelection;
	}

	/**
	 * 设置选择监听事件
	 * 
	 * @param listener
	 */
	public void setIOnCheckedChangListener(IOnCheckedChangListener listener) {
		mOnCheckedChangListener = listener;
	}

	/**
	 * 执行从右到左动画选择
	 * 
	 * @param diff
	 *            差异位置
	 * @param showAnim
	 *            是否有动画
	 */
	private void startSelectLeftAnim(final int  diff, boolean showAnim) {
		// Without animation the duration is 10ms instead of zero, so the end listener still runs
		// and completes the move.
		Animation anim = createSelectLeftAnimation(diff);
		if (showAnim) {
			anim.setDuration(DURATION_ANIMATION_DEFAULT);
		} else {
			anim.setDuration(10);
		}
		View indicatorView = layIndicators.findViewById(curSelection);
		if (indicatorView != null)
			indicatorView.startAnimation(anim);

		// The listener hears of the move at once, but curSelection only changes in onAnimationEnd.
		int oldSelection = curSelection;
		int newSelection = curSelection - diff;

		if (mOnCheckedChangListener != null) {
			mOnCheckedChangListener.onCheckedChange(oldSelection, newSelection);
		}
	}

	/**
	 * 创建从右到左的动画
	 * 
	 * @return
	 */
	private Animation createSelectLeftAnimation(final int diff) {
		// RELATIVE_TO_SELF scales the shift by the indicator's own width, e.g. diff 2 on a 100px
		// indicator moves it 200px left.
		TranslateAnimation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0
				, Animation.RELATIVE_TO_SELF, diff * -1.0f
				, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);

		anim.setAnimationListener(new SimpleAnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				isSelectionAnimating = true;
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				isSelectionAnimating = false;
				int oldSelection = curSelection;
				// The selection moves only here, after the slide finishes.
				curSelection = curSelection - diff;
				checkRadio(curSelection);

				View oldIndicator = layIndicators.findViewById(oldSelection);
				oldIndicator.setVisibility(INVISIBLE);
				View newIndicator = layIndicators.findViewById(curSelection);
				newIndicator.setVisibility(VISIBLE);
				// Clearing the animation puts the old indicator back in place, now hidden.
				oldIndicator.clearAnimation();
			}
		});

		return anim;
	}

	/**
	 * 执行从左到右动画选择
	 * 
	 * @param diff
	 *            差异位置
	 * @param showAnim
	 *            是否有动画
	 */
	private void startSelectRightAnim(final int diff, boolean showAnim) {
		// Mirrors the left slide, but shifts the indicator right by diff widths.
		Animation anim = createSelectRightAnimation(diff);
		if (showAnim) {
			anim.setDuration(DURATION_ANIMATION_DEFAULT);
		} else {
			anim.setDuration(10);
		}
		View indicatorView = layIndicators.findViewById(curSelection);
		if (indicatorView != null)
			indicatorView.startAnimation(anim);

		int oldSelection = curSelection;
		int newSelection = curSelection + diff;

		if (mOnCheckedChangListener != null) {
			mOnCheckedChangListener.onCheckedChange(oldSelection, newSelection);
		}

		curSelection += diff;
		checkRadio(curSelection);
	}

	/**
	 * 创建从左到右的动画
	 * 
	 * @param diff
	 *            差异位置
	 * @return
	 */
	private Animation createSelectRightAnimation(final int diff) {
		TranslateAnimation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0
				, Animation.RELATIVE_TO_SELF, diff * 1.0f
				, Animation.RELATIVE_TO_SELF, 0
				, Animation.RELATIVE_TO_SELF, 0);
		// fillAfter keeps the indicator at its shifted position until onAnimationEnd clears the
		// animation.
		anim.setFillAfter(true);
		anim.setAnimationListener(new SimpleAnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				isSelectionAnimating = true;
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				isSelectionAnimating = false;
				int oldSelection = curSelection;
				curSelection = curSelection + diff;
				checkRadio(curSelection);
				View oldIndicator = layIndicators.findViewById(oldSelection);
				oldIndicator.setVisibility(INVISIBLE);
				View newIndicator = layIndicators.findViewById(curSelection);
				newIndicator.setVisibility(VISIBLE);
				oldIndicator.clearAnimation();
			}
		});

		return anim;
	}

	/**
	 * Callback that receives the previous and the new position whenever the selection changes.
	 */
	public interface IOnCheckedChangListener {
		/**
		 * 选择变更监听回调
		 * 
		 * @param oldSelection
		 *            原选择
		 * @param newSelection
		 *            新选择
		 */
		public void onCheckedChange(int oldSelection, int newSelection);
	}

}
