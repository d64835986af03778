/*
 * Item view model for one course section row, exposing the section bean, the visibility of a
 * try-watch button and a selected flag for data binding. A tap hands this item to the parent's
 * setItemData; the button visibility is decided once, in the constructor.
 */
package com.drabelix.android.ui.main.course.watch;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.drabelix.android.bean.CourseSectionItemBean;

import me.goldze.mvvmhabit.base.ItemViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

public class ItemSectionViewModel extends ItemViewModel<WatchCourseViewModel> {

    //条目实体
    public ObservableField<CourseSectionItemBean> bean = new ObservableField<>();
    public ObservableField<Integer> tryWatchVis = new ObservableField<>(View.GONE);
    public ObservableField<Boolean> isSelected = new ObservableField<>(false);

    public BindingCommand itemClickCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            viewModel.setItemData(ItemSectionViewModel.this);
        }
    });

    public ItemSectionViewModel(@NonNull WatchCourseViewModel viewModel, CourseSectionItemBean sectionBean, int status) {
        super(viewModel);
        bean.set(sectionBean);
        //是否显示试看按钮
        if (sectionBean.getPrice().equals("0") || status == 1) {
            tryWatchVis.set(View.GONE);
        } else {
            if (sectionBean.getLimitFree() == 1) {
                tryWatchVis.set(View.VISIBLE);
            } else {
                tryWatchVis.set(View.GONE);
            }
        }
    }

}
