/*
 * One row of the header's my-course list: it holds a MyCourseBean and, when tapped, opens
 * WatchCourseFragment in a container activity through the parent LearnViewModel.
 */
package com.drabelix.android.ui.main.learn;

import android.os.Bundle;

import androidx.databinding.ObservableField;

import com.drabelix.android.bean.MyCourseBean;
import com.drabelix.android.ui.main.course.watch.WatchCourseFragment;

import me.goldze.mvvmhabit.base.ItemViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

public class MyCourseItemViewModel extends ItemViewModel<LearnViewModel> {

    public ObservableField<MyCourseBean> bean = new ObservableField<>();

    public MyCourseItemViewModel(LearnViewModel viewModel, MyCourseBean myCourseBean) {
        super(viewModel);
        bean.set(myCourseBean);

    }


    public BindingCommand itemClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            // The id is concatenated with an empty string so it travels as text under "courseId".
            bundle.putString("courseId", bean.get().getId() + "");
            viewModel.startContainerActivity(WatchCourseFragment.class.getCanonicalName(), bundle);
        }
    });
}
