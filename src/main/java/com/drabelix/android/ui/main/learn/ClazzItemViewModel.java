/*
 * Row view model for one class entry in the learn list. The constructor stores the bean and then
 * immediately derives a price text and a button label from the bean's class type. The click
 * command opens the course detail screen keyed by that class type's id.
 */
package com.drabelix.android.ui.main.learn;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.drabelix.android.bean.ClazzBean;
import com.drabelix.android.ui.main.course.detail.CourseDetailFragment;

import java.math.BigDecimal;

import me.goldze.mvvmhabit.base.MultiItemViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

public class ClazzItemViewModel extends MultiItemViewModel<LearnViewModel> {

    public ObservableField<ClazzBean> clazzBean = new ObservableField<>();
    public ObservableField<String> currentPrice = new ObservableField<>();
    public ObservableField<String> learnButton = new ObservableField<>("立即报名");
    public ClazzItemViewModel(@NonNull LearnViewModel viewModel, ClazzBean clazzBean) {
        super(viewModel);
        this.clazzBean.set(clazzBean);
        initData();
    }

    /**
     * Must run after clazzBean is set, because every branch reads it. The price string is parsed
     * with BigDecimal, so "0.00" counts as free and "12.5" becomes "￥12.5". A non-numeric price
     * throws NumberFormatException.
     */
    private void initData() {
        if (new BigDecimal(clazzBean.get().getClazzType().getPrice()).doubleValue()>0){
            currentPrice.set("￥"+clazzBean.get().getClazzType().getPrice());
        }else {
            currentPrice.set("免费");
        }
        // A null or empty join value keeps the initial "立即报名" label. Only the exact string "yes"
        // switches it to "进入学习".
        if (!TextUtils.isEmpty(clazzBean.get().getClazzType().getJoin())){
            if (clazzBean.get().getClazzType().getJoin().equals("yes")){
                learnButton.set("进入学习");
            }else {
                learnButton.set("立即报名");
            }
        }
    }

    //点击事件
    public BindingCommand itemClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle=new Bundle();
            // The id is passed as a string; appending "" also turns a null id into the text
            // "null".
            bundle.putString("courseId",clazzBean.get().getClazzType().getId()+"");
            viewModel.startContainerActivity(CourseDetailFragment.class.getCanonicalName(),bundle);

        }
    });
}
