/*
 * Pages through user search results for searchKey, 40 per page, and turns each returned UserBean
 * into a row item in observableList, which the RecyclerView draws through itemBinding. Refresh
 * sets page back to 1 and marks the next successful response to replace the rows; load more
 * appends. Every result, error and completion fires both finish events so the fragment can stop
 * its spinners. After each result, showNullData switches the empty-state view on or off from the
 * list size.
 */
package com.drabelix.android.ui.main.imagination.search.user;

import android.app.Application;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import com.drabelix.android.BR;
import com.drabelix.android.R;
import com.drabelix.android.bean.UserBean;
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

public class SearchUserViewModel extends BaseViewModel<DataRepository> {

    /**
     * The next page to request; it only advances after a successful non-empty page.
     */
    private int page = 1;
    private int count = 40;
    /**
     * Decides whether the next successful response clears the rows before adding its own.
     */
    private boolean isRefresh = true;
    public String searchKey = "";

    //给view使用的
    public ObservableField<Integer> showNullData = new ObservableField<>(View.GONE);

    public SearchUserViewModel(@NonNull Application application, DataRepository repository) {
        super(application, repository);

    }

    // UI事件
    public UIChangeObservable uc = new UIChangeObservable();

    public class UIChangeObservable {
        public SingleLiveEvent finishRefreshing = new SingleLiveEvent();
        public SingleLiveEvent finishLoadmore = new SingleLiveEvent();
    }

    //给RecyclerView添加ObservableList
    public ObservableList<SearchUserItemViewModel> observableList = new ObservableArrayList<>();
    //给RecyclerView添加ItemBinding
    public ItemBinding<SearchUserItemViewModel> itemBinding = ItemBinding.of(BR.viewModel, R.layout.lay_search_user_item);

    public BindingCommand onRefreshCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            page = 1;
            isRefresh = true;
            searchUsers();
        }
    });

    public BindingCommand onLoadMoreCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            isRefresh = false;
            searchUsers();
        }
    });

    public void searchUsers() {
        // searchKey, page and count are read when the request is built, so changes made afterwards
        // apply only to the next call.
        addSubscribe(model.searchUsers(searchKey, page, count)
                .compose(RxUtils.schedulersTransformer())  //线程调度
                .compose(RxUtils.exceptionTransformer())                // 网络错误的异常转换, 这里可以换成自己的ExceptionHandle
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                }).subscribe(new Consumer<MyBaseResponse<List<UserBean>>>() {
            @Override
            public void accept(MyBaseResponse<List<UserBean>> response) throws Exception {
                uc.finishRefreshing.call();
                uc.finishLoadmore.call();
                // Only status 0 with at least one user counts as data; anything else leaves the
                // rows and page untouched, so the next load more asks for the same page again.
                // Example: a refresh returning 40 users moves page from 1 to 2, and load more then
                // requests page 2.
                if (response.getStatus() == 0 && response.getUserList() != null && response.getUserList().size() > 0) {
                    if (isRefresh) {
                        observableList.clear();
                    }
                    for (UserBean uBean : response.getUserList()) {
                        observableList.add(new SearchUserItemViewModel(SearchUserViewModel.this, uBean));
                    }
                    page++;
                }
                // The empty state depends on the whole list, so an empty load-more page on a list
                // that already has rows keeps it hidden.
                if (observableList == null || observableList.size() <= 0) {
                    showNullData.set(View.VISIBLE);
                } else {
                    showNullData.set(View.GONE);
                }
            }
        }, (Consumer) new Consumer<ResponseThrowable>() {
            @Override
            public void accept(ResponseThrowable throwable) throws Exception {
                uc.finishRefreshing.call();
                uc.finishLoadmore.call();
            }
        }, new Action() {
            @Override
            public void run() throws Exception {
                uc.finishRefreshing.call();
                uc.finishLoadmore.call();
            }
        }));
    }
}
