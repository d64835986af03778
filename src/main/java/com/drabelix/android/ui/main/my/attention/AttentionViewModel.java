/*
 * Backs a paged list of the users the current user follows. The constructor loads page 1, and the
 * refresh and load-more commands set page and isRefresh before calling getAttenions. On success,
 * getAttenions clears the list for a refresh and appends one UserItemViewModel per FriendBean.
 * page and isRefresh are shared between the commands and the callback, so the callback acts on the
 * mode set by the command that started the request. Both completion events are fired on every
 * outcome, so whichever indicator is running is stopped.
 */
package com.drabelix.android.ui.main.my.attention;

import android.app.Application;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import com.drabelix.android.BR;
import com.drabelix.android.R;
import com.drabelix.android.bean.FriendBean;
import com.drabelix.android.core.UserManager;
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

public class AttentionViewModel extends BaseViewModel<DataRepository> {

    /**
     * page is 1-based and count is the page size sent with each request; isRefresh picks between
     * replacing and appending in the callback.
     */
    private int page = 1;
    private int count = 10;
    private boolean isRefresh = true;

    //标题
    public ObservableField<String> title = new ObservableField<>("关注");
    public UIChangeObservable uc = new UIChangeObservable();
    /**
     * Each row binds its UserItemViewModel to lay_attention_useritem through the BR.viewModel
     * variable.
     */
    public ItemBinding<UserItemViewModel> itemBinding = ItemBinding.<UserItemViewModel>of(BR.viewModel, R.layout.lay_attention_useritem);
    public ObservableList<UserItemViewModel> observableList = new ObservableArrayList<>();
    public BindingCommand backCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            finish();
        }
    });
    public BindingCommand onRefreshCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // A refresh always starts again from page 1, whatever load-more has reached.
            page = 1;
            isRefresh = true;
            getAttenions();
        }
    });
    public BindingCommand onLoadMoreCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // page is advanced before the request and is rolled back on failure or an empty
            // result, so the next load-more asks for the same page again.
            page++;
            isRefresh = false;
            getAttenions();
        }
    });

    public AttentionViewModel(Application application, DataRepository model) {
        super(application, model);
        // The first load runs in refresh mode on page 1, because the fields start at those values.
        getAttenions();
    }

    private void getAttenions() {
        // The request is scoped to the signed-in user's id and asks for count entries of the
        // current page.
        addSubscribe(model.queryUserAttention(UserManager.getUserId(), page, count)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .subscribe(new Consumer<MyBaseResponse<List<FriendBean>>>() {
                    @Override
                    public void accept(MyBaseResponse<List<FriendBean>> response) throws Exception {
                        // Both events are fired whichever command started the request, since the
                        // callback does not track which indicator is running.
                        uc.finishRefreshing.call();
                        uc.finishLoadmore.call();
                        if (response.getStatus() == 0) {
                            // On a refresh the old entries are replaced by the new page, even when
                            // the server returns nothing.
                            if (isRefresh) {
                                observableList.clear();
                            }
                            // The entries are read from getFriends() on the response, not from its
                            // data field.
                            if (response.getFriends() != null && response.getFriends().size() > 0) {
                                for (FriendBean notice : response.getFriends()) {
                                    observableList.add(new UserItemViewModel(AttentionViewModel.this, notice));
                                }
                            } else if (!isRefresh) {
                                // If load-more moved page from 2 to 3 and the server returns
                                // nothing, page goes back to 2.
                                page--;
                            }
                        } else if (!isRefresh) {
                            page--;
                        }
                    }
                }, (Consumer) new Consumer<ResponseThrowable>() {
                    @Override
                    public void accept(ResponseThrowable throwable) throws Exception {
                        // On a failed load-more the page is rolled back, just as for an empty
                        // result; a failed refresh keeps the current list.
                        if (!isRefresh) {
                            page--;
                        }
                        uc.finishRefreshing.call();
                        uc.finishLoadmore.call();
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        // The completion action fires both events again; firing them a second time
                        // after success has no further effect on the list.
                        uc.finishRefreshing.call();
                        uc.finishLoadmore.call();
                    }
                }));
    }

    /**
     * Holds the events fired when a refresh or a load-more request ends.
     */
    public class UIChangeObservable {
        //下拉刷新完成
        public SingleLiveEvent finishRefreshing = new SingleLiveEvent<>();
        //加载完成
        public SingleLiveEvent finishLoadmore = new SingleLiveEvent<>();
    }
}
