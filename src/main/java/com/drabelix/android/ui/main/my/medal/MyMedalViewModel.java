/*
 * Holds the rows of the medal list screen. selectMedalAll asks the repository for medals, and each
 * medal in the reply becomes a MyMedalItemViewModel in observableList. itemBinding renders each
 * row with lay_mymedal_item. Every row keeps this view model as its parent, so its tap command
 * starts pages through it. The subscription is registered through addSubscribe.
 */
package com.drabelix.android.ui.main.my.medal;

import android.app.Application;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import com.drabelix.android.BR;
import com.drabelix.android.R;
import com.drabelix.android.bean.MedalBean;
import com.drabelix.android.data.DataRepository;
import com.drabelix.android.net.MyBaseResponse;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.List;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.http.ResponseThrowable;
import me.goldze.mvvmhabit.utils.RxUtils;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class MyMedalViewModel extends BaseViewModel<DataRepository> {
    public UIChangeObservable uc = new UIChangeObservable();
    public ObservableList<MyMedalItemViewModel> observableList = new ObservableArrayList<>();
    /**
     * Each row is bound to the row layout's viewModel variable. That layout therefore receives a
     * MyMedalItemViewModel, not this class.
     */
    public ItemBinding<MyMedalItemViewModel> itemBinding = ItemBinding.of(BR.viewModel, R.layout.lay_mymedal_item);

    public class UIChangeObservable {
        //下拉刷新
        public SingleLiveEvent finishRefreshing = new SingleLiveEvent<>();
        //上拉加载完成
        public SingleLiveEvent finishLoadmore = new SingleLiveEvent<>();
    }

    public BindingCommand backCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            finish();
        }
    });

    public MyMedalViewModel(Application application, DataRepository repository) {
        super(application, repository);
    }

    /**
     * Replaces the rows in observableList with the medals from the query.
     */
    public void selectMedalAll() {
        // Runs the query through the thread-scheduling and error-conversion transformers. The
        // error and completion handlers are empty, so a failed request leaves observableList
        // exactly as it was.
        addSubscribe(model.queryMedal()
                .compose(RxUtils.schedulersTransformer())             //线程调度
                .compose(RxUtils.exceptionTransformer())              // 网络错误的异常转换, 这里可以换成自己的ExceptionHandle
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribe(new Consumer<MyBaseResponse<List<MedalBean>>>() {
                    @Override
                    public void accept(MyBaseResponse<List<MedalBean>> response) throws Exception {
                        // A null response, a null list or an empty list skips the update, so
                        // earlier rows stay on screen. Only a non-empty list clears and rebuilds
                        // them: a reply with 3 medals leaves exactly 3 rows, with no duplicates
                        // from earlier loads.
                        if (response != null && response.getMedalList() != null && response.getMedalList().size() > 0) {
                            observableList.clear();
                            for (MedalBean bean : response.getMedalList()) {
                                // Passing this view model as parent lets the row call
                                // startContainerActivity when tapped.
                                MyMedalItemViewModel item = new MyMedalItemViewModel(MyMedalViewModel.this, bean);
                                observableList.add(item);
                            }
                        }
                    }
                }, (Consumer) new Consumer<ResponseThrowable>() {
                    @Override
                    public void accept(ResponseThrowable throwable) throws Exception {
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                    }
                })
        );
    }
}
