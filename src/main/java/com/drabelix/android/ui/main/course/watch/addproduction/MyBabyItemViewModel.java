/*
 * Wraps one baby as a list row with a selected flag (1 selected, 0 not) and a click command that
 * works on two screens. Under AddProductionViewModel, a click moves the selection to this row's
 * position. Under MyViewModel, it passes the baby bean to clickBabyItem. The flag starts from the
 * bean's current value.
 */
package com.drabelix.android.ui.main.course.watch.addproduction;

import androidx.databinding.ObservableField;

import com.drabelix.android.bean.BabyBean;
import com.drabelix.android.ui.main.my.MyViewModel;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.base.ItemViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

public class MyBabyItemViewModel extends ItemViewModel<BaseViewModel> {
    public ObservableField<BabyBean> bean = new ObservableField<>();
    public ObservableField<Integer> isSelected = new ObservableField<>(0);
    public BindingCommand clickBabyCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (viewModel instanceof AddProductionViewModel){
                AddProductionViewModel addProductionViewModel = (AddProductionViewModel)viewModel;
                // indexOf finds this exact instance, so the row's position at click time is used
                // even if the list has changed since binding.
                addProductionViewModel.setSelectedBaby(addProductionViewModel.observableBabyList.indexOf(MyBabyItemViewModel.this));
            } else if (viewModel instanceof MyViewModel) {
                ((MyViewModel) viewModel).clickBabyItem(bean.get());
            }
        }
    });

    public MyBabyItemViewModel(BaseViewModel viewModel, BabyBean babyBean) {
        super(viewModel);
        bean.set(babyBean);
        if (babyBean.getCurrent() == 1){
            isSelected.set(1);
        }
    }


}
