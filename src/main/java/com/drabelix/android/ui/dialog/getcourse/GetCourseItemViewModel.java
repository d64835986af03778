/*
 * One row of the exchangeable-course list. It wraps a ClazzBean and a selection flag. A tap hands
 * the row to the parent, which clears the previous row's flag and sets this row's.
 */
package com.drabelix.android.ui.dialog.getcourse;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.drabelix.android.bean.ClazzBean;

import me.goldze.mvvmhabit.base.ItemViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

public class GetCourseItemViewModel extends ItemViewModel<GetCourseViewModel> {

    public ObservableField<ClazzBean> bean = new ObservableField<>();

    public GetCourseItemViewModel(@NonNull GetCourseViewModel viewModel, ClazzBean bean) {
        super(viewModel);
        this.bean.set(bean);
    }

    /**
     * Starts false and is flipped by the parent's setSelectedClazzBean when the selection moves.
     */
    public ObservableField<Boolean> isSelected = new ObservableField<>(false);

    //选中点击事件
    public BindingCommand selectedCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            viewModel.setSelectedClazzBean(GetCourseItemViewModel.this);
        }
    });

}
