/*
 * Lists Lesson items as a shopping cart with a check box on each row, and keeps which rows are
 * checked in a SparseBooleanArray keyed by position. Clicking a row or its box flips that
 * position, and checkAll or uncheckAll sets every position. Each change redraws the list and calls
 * the registered IAdapterCartListener, which can then read getCheckedCount, getCheckedLesson and
 * getTotalMoney. setData carries the checks over to a reloaded list by matching lesson ids.
 */
package com.drabelix.android.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabelix.android.R;
import com.drabelix.android.model.Lesson;
import com.brivezo.lib.ioc.ViewUtils;
import com.brivezo.lib.ioc.annotations.InjectView;
import com.brivezo.util.TimeUtil;
import com.brivezo.util.ViewUtil;
import com.brivezo.widget.adapter.AdapterBase;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class AdapterShoppingCart extends AdapterBase<Lesson> implements View.OnClickListener{
    private final Typeface             mTypeface;
    private       IAdapterCartListener mAdapterListener;
    /**
     * Check state is keyed by list position; setData moves it to the new positions of the checked
     * lessons, so it follows them when the list is reordered or shortened.
     */
    private final SparseBooleanArray   checked = new SparseBooleanArray();
    private static final DecimalFormat DF   = new DecimalFormat("00");

    public AdapterShoppingCart(Context context) {
        super(context);
        mTypeface = Typeface.createFromAsset(context.getAssets(),"QuartzRegular.ttf");
    }

    /**
     * Keeps the lessons checked by id across a reload, then tells the listener, since the count
     * and total may have changed.
     */
    @Override
    public void setData(List<Lesson> data) {
        // This must run before super.setData, while getItem still returns the old lessons at the
        // checked keys.
        List<Lesson> checkedLessons = getCheckedLesson();
        checked.clear();
        // Each new lesson is compared with every lesson checked before. If the old list had A
        // checked at position 0 and the new list is [B, A], the result is position 1 set to true.
        // A duplicated id checks both positions, two null ids count as equal, and null data leaves
        // nothing checked.
        for (int i = 0; data != null && i < data.size(); i++) {
            for (Lesson lesson : checkedLessons) {
                if (TextUtils.equals(lesson.getId(), data.get(i).getId())) {
                    checked.put(i, true);
                }
            }
        }
        super.setData(data);
        notifyCheckChanged();
    }

    public List<Lesson> getCheckedLesson() {
        List<Lesson> lessons = new ArrayList<Lesson>();
        int size = checked.size();
        for (int i = 0; i < size; i++) {
            int key = checked.keyAt(i);
            // Entries can hold false, because toggling and uncheckAll store false instead of
            // removing the key, so the value is tested and not just the key.
            Boolean ispay = checked.get(key, false);
            if (null != ispay && ispay) {
                // The keys are positions in the current data, which setData and checkAll keep
                // below the item count.
                lessons.add(getItem(key));
            }
        }
        return lessons;
    }

    public int getCheckedCount() {
        int count = 0;
        int size = checked.size();
        for (int i = 0; i < size; i++) {
            int key = checked.keyAt(i);
            Boolean ispay = checked.get(key, false);
            if (null != ispay && ispay) {
                count++;
            }
        }
        return count;
    }
    
    /**
     * Adds the prices of the checked positions: lessons priced 9.9 and 20 give 29.9, subject to
     * double rounding.
     */
    public double getTotalMoney() {
        double sum = 0d;
        int size = checked.size();
        for (int i = 0; i < size; i++) {
            int key = checked.keyAt(i);
            Boolean ispay = checked.get(key, false);
            if (null != ispay && ispay) {
                Lesson lesson = getItem(key);
                if (null != lesson) {
                    sum += lesson.getPrice();
                }
            }
        }
        return sum;
    }

    public void checkAll() {
        int count = getCount();
        for (int i = 0; i < count; i++) {
            // This overwrites every position from 0 to count-1, so the result does not depend on
            // what was checked before.
            checked.put(i, true);
        }
        notifyDataSetChanged();
        notifyCheckChanged();
    }

    public void uncheckAll() {
        int count = getCount();
        for (int i = 0; i < count; i++) {
            checked.put(i, false);
        }
        notifyDataSetChanged();
        notifyCheckChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = ViewUtil.inflate(mContext, R.layout.adapter_shopping_cart);
            holder = new ViewHolder();
            ViewUtils.inject(holder, convertView);
            convertView.setTag(R.id.adapter_view_holder, holder);
        } else {
            holder = (ViewHolder) convertView.getTag(R.id.adapter_view_holder);
        }

        final Lesson lesson = getItem(position);
        setupData(holder, lesson, position);
        
        // The position is stored on both the check box and the whole row, with the adapter as the
        // listener for each, so either click flips the same entry.
        holder.chkCheck.setTag(R.id.first, Integer.valueOf(position));
        holder.chkCheck.setOnClickListener(this);
        
        
        convertView.setTag(R.id.first, Integer.valueOf(position));
        convertView.setOnClickListener(this);

        return convertView;
    }

    @Override
    public void onClick(View v) {
        // This reads the position that getView stored. If position 2 was unchecked, it now holds
        // true.
        int position = (Integer) v.getTag(R.id.first);
        boolean isPay = checked.get(position, false);
        checked.put(position, !isPay);
        // The redraw makes setupData apply the array's state to the box again, replacing whatever
        // the click itself changed.
        notifyDataSetChanged();
        notifyCheckChanged();
    }
    
    private String formatPrice(double price) {
        DecimalFormat df = new DecimalFormat("0.0");
        return df.format(price);
    }

    private void setupData(ViewHolder holder, final Lesson lesson, int position) {
        loadImage(holder.iv, lesson.getCover());
        holder.tvName.setText(lesson.getTitle());
        holder.tvLength.setText(TimeUtil.formatTime(lesson.getCreateTime(), "yy-MM-dd"));
        // A position that has never been set counts as unchecked.
        final boolean ispay = checked.get(position, false);
        holder.chkCheck.setChecked(ispay);
    }

    private String formatVideoLength(Lesson lesson) {
        int length = lesson.getVideoLength();
        int timesecond = length % 60;
        int timemin = length / 60;
        return new StringBuilder(String.valueOf(DF.format(timemin))).append(":")
                .append(DF.format(timesecond)).toString();
    }

    private static class ViewHolder {
        private @InjectView(R.id.iv)
        ImageView iv;
        private @InjectView(R.id.tv_name)
        TextView tvName;
        private @InjectView(R.id.tv_length)
        TextView tvLength;
        private @InjectView(R.id.chk_check) 
        CheckBox chkCheck;
    }
    
    private void notifyCheckChanged() {
        // When no listener is registered, this does nothing.
        if(mAdapterListener != null) {
            mAdapterListener.onCheckChanged();
        }
    }
    
    public void setIAdapterCartListener(IAdapterCartListener listener){
        mAdapterListener = listener;
    }
    
    /**
     * Called with no arguments after any data load or check change; the implementer asks the
     * adapter for the count, lessons and total.
     */
    public interface IAdapterCartListener{
        void onCheckChanged();
    }

}
