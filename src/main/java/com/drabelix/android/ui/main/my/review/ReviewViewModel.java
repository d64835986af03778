/*
 * View model for the review host page; it exposes a back command that closes the page through the
 * base class's finish.
 */
package com.drabelix.android.ui.main.my.review;

import android.app.Application;

import androidx.annotation.NonNull;

import com.drabelix.android.data.DataRepository;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

/**
 * 点评页的ViewModel
 */
public class ReviewViewModel extends BaseViewModel<DataRepository> {


    //返回按钮
    public BindingCommand backCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            ReviewViewModel.this.finish();
        }
    });

    public ReviewViewModel(@NonNull Application application, DataRepository repository) {
        super(application, repository);
    }
}
