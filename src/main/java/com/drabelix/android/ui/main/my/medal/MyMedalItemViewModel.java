/*
 * Wraps one MedalBean as a list row whose parent is MyMedalViewModel. A tap puts the bean in a
 * Bundle and opens one of two detail fragments through the parent's container-activity launcher.
 */
package com.drabelix.android.ui.main.my.medal;

import android.os.Bundle;

import androidx.databinding.ObservableField;

import com.drabelix.android.bean.MedalBean;
import com.drabelix.android.ui.main.my.medal.highlight.MyMedalHighlightFragment;
import com.drabelix.android.ui.main.my.medal.none.MyMedalNoneFragment;

import me.goldze.mvvmhabit.base.ItemViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

public class MyMedalItemViewModel extends ItemViewModel<MyMedalViewModel> {
    /**
     * Set once in the constructor. The row layout and the tap command both read this same bean.
     */
    public ObservableField<MedalBean> bean = new ObservableField<>();

    public MyMedalItemViewModel(MyMedalViewModel viewModel, MedalBean medalBean) {
        super(viewModel);
        bean.set(medalBean);
    }

    public BindingCommand showMedalCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // Gained medals open the highlight page, the rest open the "none" page
            Bundle bundle = new Bundle();
            // MyMedalHighlightFragment.initData reads the bean back under this same "MedalBean"
            // key.
            bundle.putSerializable("MedalBean", bean.get());
            // Only a value of exactly 1 counts as gained. Any other value, such as 0 or 2, opens
            // MyMedalNoneFragment.
            if (bean.get().getGain()==1){
                viewModel.startContainerActivity(MyMedalHighlightFragment.class.getCanonicalName(), bundle);
            }else {
                viewModel.startContainerActivity(MyMedalNoneFragment.class.getCanonicalName(), bundle);
            }
        }
    });
}
