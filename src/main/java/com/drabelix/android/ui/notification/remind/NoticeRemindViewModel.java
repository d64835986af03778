/*
 * Loads the reminder list page by page from DataRepository and turns each bean into a
 * NoticeRemindItemViewModel in observableList, which itemBinding renders row by row. Construction
 * starts the first page load and the read mark at once. The refresh command resets the page to 1,
 * and the load-more command asks for whatever page is current. Every request ends by firing both
 * UI events, which the fragment uses to stop its indicators, and the page number only moves after
 * a successful non-empty page.
 */
package com.drabelix.android.ui.notification.remind;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import com.drabelix.android.BR;
import com.drabelix.android.R;
import com.drabelix.android.bean.NotificationLearnRemindBean;
import com.drabelix.android.data.DataRepository;
import com.drabelix.android.net.MyBaseResponse;

import java.util.List;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.http.ResponseThrowable;
import me.goldze.mvvmhabit.utils.RxUtils;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

/**
 * 学习提醒：分页列表（下拉刷新、上拉加载），打开列表即把这一类消息标记为已读。
 */
public class NoticeRemindViewModel extends BaseViewModel<DataRepository> {
    /**
     * Next page to request, starting at 1. It stays unchanged when a page comes back empty, fails
     * or has a non-zero status, so load-more then asks for that same page again.
     */
    private int page = 1;
    private static final int COUNT = 10;

    public UIChangeObservable uc = new UIChangeObservable();
    /**
     * Rows shown by the list; it is cleared only when a page-1 response arrives, so the old rows
     * stay visible while a refresh is in flight.
     */
    public ObservableList<NoticeRemindItemViewModel> observableList = new ObservableArrayList<>();
    public ItemBinding<NoticeRemindItemViewModel> itemBinding = ItemBinding.of(BR.viewModel, R.layout.lay_notification_remind_item);

    public class UIChangeObservable {
        //下拉刷新完成
        public SingleLiveEvent finishRefreshing = new SingleLiveEvent();
        //上拉加载完成
        public SingleLiveEvent finishLoadmore = new SingleLiveEvent();
    }

    public NoticeRemindViewModel(@NonNull Application application, DataRepository repository) {
        super(application, repository);
        queryList();
        readMsg();
    }

    public BindingCommand backCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            finish();
        }
    });

    public BindingCommand onRefreshCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Resetting to 1 makes the response handler clear the list before adding the new rows.
            page = 1;
            queryList();
        }
    });

    public BindingCommand onLoadMoreCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            queryList();
        }
    });

    private void queryList() {
        // The requested page is captured so that clearing and the next page number follow this
        // request, not the field's value when the reply lands. For example, a page-3 reply with
        // items sets page to 4.
        final int loadPage = page;
        addSubscribe(model.queryLearnRemidList(page, COUNT)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new Consumer<MyBaseResponse<List<NotificationLearnRemindBean>>>() {
                    @Override
                    public void accept(MyBaseResponse<List<NotificationLearnRemindBean>> response) throws Exception {
                        // Only status 0 counts as success; any other status leaves the list and
                        // page as they were, while the completion action still stops the
                        // indicators.
                        if (response != null && response.getStatus() == 0) {
                            if (loadPage == 1) {
                                observableList.clear();
                            }
                            List<NotificationLearnRemindBean> list = response.getData();
                            if (list != null && list.size() > 0) {
                                for (NotificationLearnRemindBean item : list) {
                                    observableList.add(new NoticeRemindItemViewModel(NoticeRemindViewModel.this, item));
                                }
                                page = loadPage + 1;
                            }
                        }
                    }
                }, new Consumer<ResponseThrowable>() {
                    @Override
                    public void accept(ResponseThrowable throwable) throws Exception {
                        // On error the completion action never runs, so the indicators have to be
                        // stopped here as well.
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

    //标记为已读
    private void readMsg() {
        // The result is ignored on both paths, so a failed mark leaves the list usable and is not
        // retried by this code.
        addSubscribe(model.redMsg("3")
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new Consumer<MyBaseResponse>() {
                    @Override
                    public void accept(MyBaseResponse response) throws Exception {
                    }
                }, new Consumer<ResponseThrowable>() {
                    @Override
                    public void accept(ResponseThrowable throwable) throws Exception {
                    }
                }));
    }
}
