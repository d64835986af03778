/*
 * Wraps one course type row. A click hands the type to the parent CourseViewModel's
 * clickTypeCommand, which reloads the courses and moves the selection.
 */
package com.drabelix.android.ui.main.course;

import androidx.databinding.ObservableField;

import com.drabelix.android.bean.CourseSortingBean;

import me.goldze.mvvmhabit.base.ItemViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

/**
 * 课程类型
 */
public class CourseTypeItemViewModel extends ItemViewModel<CourseViewModel> {
    public ObservableField<CourseSortingBean> bean = new ObservableField<>();
    /**
     * queryCourseSorting sets this to true only for the first type loaded. Later selection changes
     * go through the bean's own selected flag.
     */
    public ObservableField<Boolean> isSelected = new ObservableField<>(false);

    public CourseTypeItemViewModel(CourseViewModel model, CourseSortingBean bean) {
        super(model);
        this.bean.set(bean);
    }

    public BindingCommand itemClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            viewModel.clickTypeCommand.execute(bean.get());
        }
    });
}
