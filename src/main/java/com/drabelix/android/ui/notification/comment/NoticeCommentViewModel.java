/*
 * Paged list of comment notifications, message type 1, for NoticeCommentFragment. The constructor
 * loads page 1 and marks type 1 as read straight away. Refresh resets page to 1 and reloads, and
 * load-more requests the current value of page. Each response either replaces the list (page 1) or
 * extends it with NoticeCommentItemViewModel rows. Every request end, success or failure, fires
 * both finish events so the fragment stops its spinners.
 */
package com.drabelix.android.ui.notification.comment;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import com.drabelix.android.BR;
import com.drabelix.android.R;
import com.drabelix.android.model.PushMessage;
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
 * 评论消息：分页列表（下拉刷新、上拉加载），打开列表即把这一类消息标记为已读。
 */
public class NoticeCommentViewModel extends BaseViewModel<DataRepository> {
    /**
     * Next page to request, counting from 1. It advances only after a page returns at least one
     * item.
     */
    private int page = 1;
    /**
     * Number of items per page sent with each request.
     */
    private static final int COUNT = 10;

    public UIChangeObservable uc = new UIChangeObservable();
    public ObservableList<NoticeCommentItemViewModel> observableList = new ObservableArrayList<>();
    /**
     * Each row binds to lay_notification_comment_item through its viewModel variable.
     */
    public ItemBinding<NoticeCommentItemViewModel> itemBinding = ItemBinding.of(BR.viewModel, R.layout.lay_notification_comment_item);

    public class UIChangeObservable {
        //下拉刷新完成
        public SingleLiveEvent finishRefreshing = new SingleLiveEvent();
        //上拉加载完成
        public SingleLiveEvent finishLoadmore = new SingleLiveEvent();
    }

    public NoticeCommentViewModel(@NonNull Application application, DataRepository repository) {
        super(application, repository);
        // Runs during construction, so loading starts as soon as the fragment creates its view
        // model, before the fragment observes any events.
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
            // page is reset before the query, so the request asks for page 1 and its response
            // clears the old rows.
            page = 1;
            queryList();
        }
    });

    public BindingCommand onLoadMoreCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // page already points one past the last page that returned data, so this asks for the
            // next page.
            queryList();
        }
    });

    private void queryList() {
        // Snapshot of the page this request is for. The callback uses the snapshot rather than
        // page, which a refresh can change while the request is in flight.
        final int loadPage = page;
        addSubscribe(model.queryMsgList(1, page, COUNT)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new Consumer<MyBaseResponse<List<PushMessage>>>() {
                    @Override
                    public void accept(MyBaseResponse<List<PushMessage>> response) throws Exception {
                        if (response != null && response.getStatus() == 0) {
                            // Only a page-1 response clears the list, so a refresh swaps the
                            // content in one step instead of showing an empty list while it loads.
                            if (loadPage == 1) {
                                observableList.clear();
                            }
                            List<PushMessage> list = response.getData();
                            // Null or empty data leaves page unchanged, so the next load-more asks
                            // for the same page again. Example: pages 1 and 2 loaded give page =
                            // 3; if page 3 comes back empty, page stays 3.
                            if (list != null && list.size() > 0) {
                                for (PushMessage item : list) {
                                    observableList.add(new NoticeCommentItemViewModel(NoticeCommentViewModel.this, item));
                                }
                                // Derived from loadPage rather than incrementing page. For
                                // example, a response for page 2 sets page to 3.
                                page = loadPage + 1;
                            }
                        }
                    }
                }, new Consumer<ResponseThrowable>() {
                    @Override
                    public void accept(ResponseThrowable throwable) throws Exception {
                        // Both events fire because the request does not record whether a refresh
                        // or a load-more started it.
                        uc.finishRefreshing.call();
                        uc.finishLoadmore.call();
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        // Completion path: the same two events as on failure, so the spinners stop
                        // whatever the outcome.
                        uc.finishRefreshing.call();
                        uc.finishLoadmore.call();
                    }
                }));
    }

    //标记为已读
    private void readMsg() {
        // "1" names the same message type as the list query. The response is not examined and
        // failures are ignored.
        addSubscribe(model.redMsg("1")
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
