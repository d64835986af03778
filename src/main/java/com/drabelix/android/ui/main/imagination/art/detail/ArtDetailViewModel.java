/*
 * Holds the state for the art detail screen: a url prefix, the current bean and two commands.
 * backCommand closes the page. shareCommand emits the stored bean through a single-fire event,
 * which the fragment observes to open the share dialog.
 */
package com.drabelix.android.ui.main.imagination.art.detail;

import android.app.Application;

import androidx.databinding.ObservableField;

import com.drabelix.android.bean.ArtBean;
import com.drabelix.android.data.DataRepository;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;

public class ArtDetailViewModel extends BaseViewModel<DataRepository> {
     /**
      * Prefix ending in "id=", onto which the fragment appends the bean id.
      */
     public String url = "http://www.picturebook.example/newbb/record/information.jsp?id=";
    public ObservableField<ArtBean> bean = new ObservableField<>();
    public UIChangeObservable uc = new UIChangeObservable();
    public class UIChangeObservable {
        public SingleLiveEvent<ArtBean> share = new SingleLiveEvent<>();
    }
    //初始化命令
    public BindingCommand backCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            finish();
        }
    });
    //初始化命令
    public BindingCommand shareCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Emits whatever bean holds at the time, which is null if initData has not set one
            // yet.
            uc.share.setValue(bean.get());
        }
    });
    public ArtDetailViewModel(Application application, DataRepository repository) {
        super(application, repository);
    }
}
