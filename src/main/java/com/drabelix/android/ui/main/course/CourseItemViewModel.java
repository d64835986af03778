/*
 * Wraps one course for a list row. At construction it derives the price label and the learn button
 * text from the bean, and a row click opens the course detail screen with the course id.
 */
package com.drabelix.android.ui.main.course;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.databinding.ObservableField;

import com.drabelix.android.bean.ClazzBean;
import com.drabelix.android.ui.main.course.detail.CourseDetailFragment;

import java.math.BigDecimal;

import me.goldze.mvvmhabit.base.ItemViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

public class CourseItemViewModel extends ItemViewModel<CourseViewModel> {
    public ObservableField<ClazzBean> bean = new ObservableField<>();
    public ObservableField<String> currentPrice = new ObservableField<>();
    public ObservableField<String> learnButton = new ObservableField<>("立即报名");

    public CourseItemViewModel(CourseViewModel viewModel, ClazzBean classBean) {
        super(viewModel);
        bean.set(classBean);
        initData();
    }

    private void initData() {
        //课程价格
        double price = new BigDecimal(bean.get().getPrice()).doubleValue();
        // Any positive price shows ￥ followed by the raw price text, e.g. 19.9 gives ￥19.9; a zero
        // or negative price shows 免费.
        if (price > 0) {
            currentPrice.set("￥" + bean.get().getPrice());
        } else {
            currentPrice.set("免费");
        }
        // An empty join value keeps the default 立即报名. Only exactly yes switches to 进入学习, and any
        // other text sets 立即报名 again.
        if(!TextUtils.isEmpty(bean.get().getJoin())){
            if(bean.get().getJoin().equals("yes")){
                learnButton.set("进入学习");
            }else{
                learnButton.set("立即报名");
            }
        }
    }

    public BindingCommand itemClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            // The id is turned into a string under courseId, the key CourseDetailFragment reads
            // back with getString.
            bundle.putString("courseId", "" + bean.get().getId());
            viewModel.startContainerActivity(CourseDetailFragment.class.getCanonicalName(), bundle);
        }
    });
}
