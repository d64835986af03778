/*
 * Binds lessons to rows that show a title, a cover and the video length as mm:ss, and forwards
 * each row tap to an optional IAdapterLessonListener with the tapped Lesson. Rows reuse an
 * injected ViewHolder stored under adapter_view_holder. Each bind tags the row again with its
 * current lesson, so taps on recycled rows report the right one.
 */
package com.drabelix.android.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabelix.android.R;
import com.drabelix.android.model.Lesson;
import com.brivezo.lib.ioc.ViewUtils;
import com.brivezo.lib.ioc.annotations.InjectView;
import com.brivezo.util.ViewUtil;
import com.brivezo.widget.adapter.AdapterBase;

import java.text.DecimalFormat;

public class AdapterLesson extends AdapterBase<Lesson> implements View.OnClickListener {
	/**
	 * Pads to at least two digits, so 5 gives "05" while 125 stays "125".
	 */
	private static final DecimalFormat DF = new DecimalFormat("00");
	private final Typeface mTypeface;
	
	/**
	 * Stays null until setIAdapterLessonListener is called, and until then row taps are dropped.
	 */
	private IAdapterLessonListener mAdapterListener;
	
	public interface IAdapterLessonListener {
		public void onClickLesson(Lesson lesson);
	}
	
	public AdapterLesson(Context context) {
		super(context);
		
		mTypeface = Typeface.createFromAsset(context.getAssets(), "QuartzRegular.ttf");
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = ViewUtil.inflate(mContext, R.layout.adapter_lesson);
			holder = new ViewHolder();
			ViewUtils.inject(holder, convertView);
			convertView.setTag(R.id.adapter_view_holder, holder);
		} else {
			holder = (ViewHolder) convertView.getTag(R.id.adapter_view_holder);
		}
		
		Lesson lesson = getItem(position);
		setupData(holder, lesson, position);
		
		convertView.setTag(R.id.first, lesson);
		convertView.setOnClickListener(this);
		return convertView;
	}
	
	@Override
	public void onClick(View v) {
		Lesson lesson = (Lesson) v.getTag(R.id.first);
		
		if (mAdapterListener != null) {
			mAdapterListener.onClickLesson(lesson);
		}
	}
	
	/**
	 * 格式化金额
	 * 
	 * @param price
	 * @return
	 */
	private String formatPrice(double price) {
		DecimalFormat df = new DecimalFormat("0.0");
		return df.format(price);
	}
	
	private void setupData(ViewHolder holder, Lesson lesson, int position) {
		holder.tvName.setText(lesson.getTitle());
		holder.tvLength.setText(formatVideoLength(lesson));
		loadImage(holder.iv, lesson.getCover());
	}
	
	private String formatVideoLength(Lesson lesson) {
		int length = lesson.getVideoLength();
		// Treats the length as seconds: 125 gives 2 minutes and 5 seconds, shown as "02:05".
		// Minutes are never carried into hours, so 3700 shows as "61:40".
		int seconds = length % 60;
		int mins = length / 60;
		return new StringBuilder()
					.append(DF.format(mins)).append(":").append(DF.format(seconds))
					.toString();
	}
	
	public void setIAdapterLessonListener(IAdapterLessonListener listener) {
		mAdapterListener = listener;
	}

	/**
	 * ViewUtils.inject fills these fields from the InjectView ids when a row is first inflated.
	 */
	private static class ViewHolder {
		@InjectView(R.id.iv)
		private ImageView iv;
		@InjectView(R.id.tv_name)
		private TextView tvName;
		@InjectView(R.id.tv_length)
		private TextView tvLength;
	}
	
}
