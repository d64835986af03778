/*
 * Backs a course-section steps screen: it holds the section in an observable field for data
 * binding and turns two bound clicks into actions. The back command finishes the host through the
 * base view model. The share command fires a one-shot event for the view layer to observe.
 */
package com.drabelix.android.ui.main.course.watch.steps;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.drabelix.android.bean.CourseSectionItemBean;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;

public class ClazzStepsViewModel extends BaseViewModel {

    /**
     * Starts empty; nothing in this class sets it.
     */
    public ObservableField<CourseSectionItemBean> bean = new ObservableField<>();
    public UIChangeObservable uc = new UIChangeObservable();

    public BindingCommand backComman = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            finish();
        }
    });

    public BindingCommand shareComman = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Fires with no payload. SingleLiveEvent delivers it once to an active observer, so a
            // configuration change does not replay it.
            uc.shareEvent.call();
        }
    });
    
    public ClazzStepsViewModel(@NonNull Application application) {
        super(application);
    }


    public class UIChangeObservable {

        public SingleLiveEvent shareEvent = new SingleLiveEvent();

    }
}
