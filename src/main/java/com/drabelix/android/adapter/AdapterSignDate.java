/*
 * Shows one cell per entry of a week of sign-in rewards. Each cell has a date label and either a
 * check image or the points on offer. setData keeps the given list and refreshes. getView inflates
 * a fresh cell each time, so nothing carries over between cells.
 */
package com.drabelix.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.drabelix.android.R;
import com.drabelix.android.bean.UserSign;
import com.brivezo.util.CalendarUtil;
import com.brivezo.util.TextUtil;

import java.util.ArrayList;
import java.util.List;

public class AdapterSignDate extends BaseAdapter {

    private Context mContext;
    private List<UserSign.IntegralNumWeek> list = new ArrayList<>();

    public AdapterSignDate(Context context) {
        this.mContext = context;
    }

    public void setData(List<UserSign.IntegralNumWeek> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = View.inflate(mContext, R.layout.adapter_sign_date, null);
        TextView tv_date = (TextView) view.findViewById(R.id.tv_date);
        Button btn_integral = (Button) view.findViewById(R.id.btn_integral);

        // Position 0 is labelled 今天 (today). Other positions pass their index to
        // CalendarUtil.getFetureDate with the pattern MM.dd, so the label depends only on
        // position, not on the item.
        if (position == 0) {
            tv_date.setText("今天");
        } else {
            tv_date.setText(CalendarUtil.getFetureDate(position, "MM.dd"));
        }

        UserSign.IntegralNumWeek numWeek = list.get(position);
        // Status 1 shows the checkbox image with no text. Any other status removes the background
        // and shows "+" followed by num, so "5" becomes +5; an empty num leaves the button text as
        // inflated.
        if (numWeek.getStatus() == 1) {
            btn_integral.setText("");
            btn_integral.setBackground(mContext.getResources().getDrawable(R.drawable.checkbox_select));
        } else {
            btn_integral.setBackground(null);
            if (!TextUtil.isEmpty(numWeek.getNum())) {
                btn_integral.setText("+" + numWeek.getNum());
            }
        }

        return view;
    }
}
