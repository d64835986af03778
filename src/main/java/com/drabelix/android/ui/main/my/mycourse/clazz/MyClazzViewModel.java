/*
 * Loads the user's course list page by page and exposes it as MyClazzItemViewModel rows for the
 * list binding. The refresh command resets to page 1 and replaces the list, while the load-more
 * command requests the current page and appends to it. Both go through userClazz, which fires
 * finishRefreshing and finishLoadmore so the fragment stops its indicators, and then sets
 * showNullDataView from the list size.
 */
package com.drabelix.android.ui.main.my.mycourse.clazz;

import android.app.Application;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import com.drabelix.android.BR;
import com.drabelix.android.R;
import com.drabelix.android.bean.MyLearnBean;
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
import me.goldze.mvvmhabit.utils.ToastUtils;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class MyClazzViewModel extends BaseViewModel<DataRepository> {

    /**
     * Next page to request; raised only after a reply that carried at least one item.
     */
    private int page = 1;
    private int count = 10;
    /**
     * Chooses between replacing and appending, and whether the loading dialog is shown; each
     * command sets it before the request.
     */
    private boolean isRefresh = true;


    /**
     * Visibility of the empty-data view; it stays GONE until the first reply or error.
     */
    public ObservableField<Integer> showNullDataView = new ObservableField<>(View.GONE);

    public MyClazzViewModel(@NonNull Application application, DataRepository model) {
        super(application, model);
    }

    public UIChangeObservable uc = new UIChangeObservable();

    public class UIChangeObservable {
        public SingleLiveEvent finishRefreshing = new SingleLiveEvent();
        public SingleLiveEvent finishLoadmore = new SingleLiveEvent();
    }

    //列表
    public ObservableList<MyClazzItemViewModel> observableList = new ObservableArrayList<>();
    /**
     * Each row binds its item view model to the viewModel variable of lay_myclazz_item.
     */
    public ItemBinding<MyClazzItemViewModel> itemBinding = ItemBinding.of(BR.viewModel, R.layout.lay_myclazz_item);//条目

    public BindingCommand onRefreshCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            isRefresh = true;
            page = 1;
            userClazz();
        }
    });

    public BindingCommand onLoadMoreCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // page is left as it is, because it already points past the last loaded page.
            isRefresh = false;
            userClazz();
        }
    });

    private void userClazz(){
        Disposable disposable = model.queryMyCourseList(page,count)
                .compose(RxUtils.schedulersTransformer()) //线程调度
                .compose(RxUtils.exceptionTransformer())// 网络错误的异常转换, 这里可以换成自己的ExceptionHandle
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Only a refresh shows the dialog; load-more shows none.
                        if (isRefresh)
                            showDialog();
                    }
                })
                .subscribe(new Consumer<MyBaseResponse<List<MyLearnBean>>>() {
                    @Override
                    public void accept(MyBaseResponse<List<MyLearnBean>> resources) throws Exception {
                        // Both indicators are stopped on every reply, whichever command started
                        // the request.
                        uc.finishRefreshing.call();
                        uc.finishLoadmore.call();
                        // Items are used only when status is 0 and the list is non-empty. For
                        // example, a refresh that returns 10 items clears the list, adds 10 rows
                        // and moves page from 1 to 2. A load-more then asks for page 2; if that
                        // reply is empty, nothing is added and page stays 2.
                        if (resources.getStatus() == 0){
                            if (resources.getClazzType() != null && resources.getClazzType().size() > 0){
                                if (isRefresh) {
                                    observableList.clear();
                                }
                                for (MyLearnBean b : resources.getClazzType()) {
                                    MyClazzItemViewModel clazzItemViewModel = new MyClazzItemViewModel(MyClazzViewModel.this,b);
                                    observableList.add(clazzItemViewModel);
                                }
                                page++;
                            }
                        }
                        // Runs even when the reply was rejected, so an empty list shows the
                        // empty-data view.
                        setDataViewVisible();
                    }
                }, (Consumer) new Consumer<ResponseThrowable>() {
                    @Override
                    public void accept(ResponseThrowable throwable) throws Exception {
                        // On error the list keeps its rows, page is unchanged, and the server
                        // message is shown as a long toast.
                        dismissDialog();
                        uc.finishRefreshing.call();
                        uc.finishLoadmore.call();
                        setDataViewVisible();
                        ToastUtils.showLong(throwable.message);
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        // The completion path closes the dialog, since the success handler does
                        // not.
                        dismissDialog();
                        uc.finishRefreshing.call();
                        uc.finishLoadmore.call();
                    }
                });
        addSubscribe(disposable);
    }

    private void setDataViewVisible(){
        if (observableList.size() > 0){
            showNullDataView.set(View.GONE);
        } else {
            showNullDataView.set(View.VISIBLE);
        }
    }
}
