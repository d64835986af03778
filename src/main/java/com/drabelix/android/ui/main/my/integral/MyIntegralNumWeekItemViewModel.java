/*
 * Builds one cell of the week sign-in strip from its position and that day's points. Position 0 is
 * labelled as today. It reads the parent's sign-in summary: if already signed, it is ticked with
 * an empty points label; otherwise it shows the points. Other positions get an "MM.dd" date label
 * from CalendarUtil.
 */
package com.drabelix.android.ui.main.my.integral;

import androidx.databinding.ObservableField;

import com.drabelix.android.bean.UserSign;
import com.brivezo.util.CalendarUtil;

import me.goldze.mvvmhabit.base.ItemViewModel;

public class MyIntegralNumWeekItemViewModel extends ItemViewModel<IntegralViewModel> {
    public ObservableField<Integer> position = new ObservableField<>();
    public ObservableField<String> numweek = new ObservableField<>();
    //签到状态 true 表示已签到
    public ObservableField<Boolean> isCheckIn = new ObservableField<>(false);
    //积分数
    public ObservableField<String> integral = new ObservableField<>();

    public MyIntegralNumWeekItemViewModel(IntegralViewModel viewModel, int position,UserSign.IntegralNumWeek data) {
        super(viewModel);
        if (position == 0) {
            numweek.set("今天");
            // A getSign() value of 1 means already signed; the parent's bean must be set before
            // this item is built, or get() would return null.
            if (viewModel.bean.get().getSign() == 1) {
                isCheckIn.set(true);
                integral.set("");
            }else{
                isCheckIn.set(false);
                integral.set(data.getNum() +"");
            }
        } else{
            // Future days show the date offset by position, and their label is the points from data.
            numweek.set(CalendarUtil.getFetureDate(position,"MM.dd"));
            integral.set(data.getNum() +"");
        }
    }

    public void signStatus(boolean statu) {
        isCheckIn.set(statu);
    }

}
