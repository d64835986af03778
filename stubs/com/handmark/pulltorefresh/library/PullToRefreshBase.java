package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for Chris Banes' Android-PullToRefresh base (served only as an apklib of sources and
 * resources): wraps a scrollable view; dragging it further past its start (or, in BOTH mode, past
 * its end) by a quarter of its size starts a refresh, shown as a line of text until
 * {@link #onRefreshComplete()}.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	/**
	 * The library also has DISABLED, PULL_FROM_END and MANUAL_REFRESH_ONLY modes.
	 */
	public enum Mode {
		PULL_FROM_START, BOTH
	}

	/**
	 * The library also offers a FLIP style.
	 */
	public enum AnimationStyle {
		ROTATE
	}

	public interface OnRefreshListener2<V extends View> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	private final T mRefreshableView;
	private final TextView mStartLabel, mEndLabel;
	private final int mTouchSlop;
	private Mode mMode = Mode.PULL_FROM_START;
	private OnRefreshListener2<T> mListener;
	private float mDownPos;
	/** 1 pulling from start, -1 from end, 0 none */
	private int mPulling;
	private boolean isRefreshing;

	public PullToRefreshBase(Context context) {
		this(context, (AttributeSet) null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(isHorizontal() ? HORIZONTAL : VERTICAL);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		mStartLabel = createLabel(context);
		mEndLabel = createLabel(context);
		mRefreshableView = createRefreshableView(context, attrs);
		addView(mStartLabel);
		addView(mRefreshableView, isHorizontal() ? new LayoutParams(0, LayoutParams.MATCH_PARENT, 1)
				: new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		addView(mEndLabel);
	}

	public PullToRefreshBase(Context context, Mode mode) {
		this(context);
		setMode(mode);
	}

	public PullToRefreshBase(Context context, Mode mode, AnimationStyle style) {
		// The style is ignored, while the library uses it to choose its loading layouts.
		this(context, mode);
	}

	private TextView createLabel(Context context) {
		TextView label = new TextView(context);
		label.setGravity(Gravity.CENTER);
		label.setPadding(16, 16, 16, 16);
		// One fixed text, while the library's header shows pull, release and refreshing states
		// with an icon.
		label.setText("正在刷新…");
		label.setVisibility(View.GONE);
		return label;
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/** the view is scrolled to its start */
	protected abstract boolean isReadyForPullStart();

	/** the view is scrolled to its end */
	protected abstract boolean isReadyForPullEnd();

	protected boolean isHorizontal() {
		return false;
	}

	public T getRefreshableView() {
		return mRefreshableView;
	}

	public void setMode(Mode mode) {
		mMode = mode;
	}

	public void setOnRefreshListener(OnRefreshListener2<T> listener) {
		mListener = listener;
	}

	public void onRefreshComplete() {
		// Hides the label at once, while the library animates the header back.
		isRefreshing = false;
		mStartLabel.setVisibility(View.GONE);
		mEndLabel.setVisibility(View.GONE);
	}

	private float pos(MotionEvent ev) {
		return isHorizontal() ? ev.getX() : ev.getY();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (isRefreshing) {
			return false;
		}
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			mDownPos = pos(ev);
			mPulling = 0;
		} else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
			float d = pos(ev) - mDownPos;
			if (d > mTouchSlop && isReadyForPullStart()) {
				mPulling = 1;
			} else if (d < -mTouchSlop && mMode == Mode.BOTH && isReadyForPullEnd()) {
				mPulling = -1;
			}
		}
		return mPulling != 0;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (mPulling == 0) {
			return super.onTouchEvent(ev);
		}
		if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
			float d = Math.abs(pos(ev) - mDownPos);
			int size = isHorizontal() ? getWidth() : getHeight();
			// The wrapped view does not follow the finger while pulling, and the trigger is a
			// quarter of this view's size, while the library scrolls to reveal its header and
			// triggers past the header's size.
			if (d > size / 4f && mListener != null) {
				isRefreshing = true;
				if (mPulling > 0) {
					mStartLabel.setVisibility(View.VISIBLE);
					mListener.onPullDownToRefresh(this);
				} else {
					mEndLabel.setVisibility(View.VISIBLE);
					mListener.onPullUpToRefresh(this);
				}
			}
			mPulling = 0;
		} else if (ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
			mPulling = 0;
		}
		return true;
	}
}
