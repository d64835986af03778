/*
 * Backs the My Courses screen with a single back command; the tabs and their pages are managed by
 * the fragment itself.
 */
package com.drabelix.android.ui.main.my.mycourse;

import android.app.Application;

import androidx.annotation.NonNull;

import com.drabelix.android.data.DataRepository;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

public class MyCourseViewModel extends BaseViewModel<DataRepository> {

    //返回
    public BindingCommand backCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // Closes the hosting page through the base view model.
            finish();
        }
    });

    public MyCourseViewModel(@NonNull Application application, DataRepository model) {
        super(application, model);
    }
}
