/*
 * Loads art entries from the repository page by page and exposes them as a bindable list of
 * ArtItemViewModel rows. The refresh command resets to page 1 and marks the next result to replace
 * the list. The load-more command keeps the current page and appends. queryArt sends the request
 * and fires both finish events on success, error and completion. page and isRefresh are shared
 * between the commands and the async callback.
 */
package com.drabelix.android.ui.main.imagination.art;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import com.drabelix.android.BR;
import com.drabelix.android.R;
import com.drabelix.android.bean.ArtBean;
import com.drabelix.android.data.DataRepository;
import com.drabelix.android.net.MyBaseResponse;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.http.ResponseThrowable;
import me.goldze.mvvmhabit.utils.RxUtils;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class ArtViewModel extends BaseViewModel<DataRepository> {


    /**
     * The next page to request. It only advances after a successful, non-empty page, so an empty
     * or failed page is asked for again on the next load-more. count is the page size.
     */
    private int page = 1;
    private int count = 10;

    /**
     * Read when the response arrives, not when the request is sent.
     */
    private boolean isRefresh = true;

    public UIChangeObservable uc = new UIChangeObservable();

    public class UIChangeObservable {
        public SingleLiveEvent finishRefreshing = new SingleLiveEvent();
        public SingleLiveEvent finishLoadmore = new SingleLiveEvent();
    }

    public BindingCommand onRefreshCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            isRefresh = true;
            page = 1;
            queryArt();
        }
    });


    public BindingCommand onLoadMoreCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            isRefresh = false;
            queryArt();
        }
    });

    public ArtViewModel(@NonNull Application application, DataRepository repository) {
        super(application, repository);
    }

    public ObservableList<ArtItemViewModel> observableList = new ObservableArrayList<>();
    /**
     * Each row is bound through BR.viewModel into the lay_art_item layout.
     */
    public ItemBinding<ArtItemViewModel> itemBinding = ItemBinding.of(BR.viewModel, R.layout.lay_art_item);

    private void queryArt() {
        addSubscribe(model.queryInformation(page, count).compose(RxUtils.schedulersTransformer()) //线程调度
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribe(new Consumer<MyBaseResponse<ArtBean>>() {
                               @Override
                               public void accept(MyBaseResponse<ArtBean> data) throws Exception {
                                   // The finish events fire before the status check, so the
                                   // spinners stop even when no rows are added.
                                   uc.finishRefreshing.call();
                                   uc.finishLoadmore.call();
                                   // For example, a refresh that gets status 0 with 10 items
                                   // clears the list, adds 10 rows and moves page from 1 to 2. A
                                   // refresh that gets an empty list keeps the old rows and leaves
                                   // page unchanged.
                                   if (data.getStatus() == 0 && data.getInformationlist() != null && data.getInformationlist().size() > 0) {
                                       if (isRefresh) {
                                           observableList.clear();
                                       }
                                       for (ArtBean bean : data.getInformationlist()) {
                                           ArtItemViewModel itemViewModel = new ArtItemViewModel(ArtViewModel.this, bean);
                                           observableList.add(itemViewModel);
                                       }
                                       page++;
                                   }
                               }
                           }, (Consumer) new Consumer<ResponseThrowable>() {
                               @Override
                               public void accept(ResponseThrowable responseThrowable) throws Exception {
                                   // On failure only the spinners stop; the list and page stay as
                                   // they were.
                                   uc.finishRefreshing.call();
                                   uc.finishLoadmore.call();
                               }
                           },
                        new Action() {
                            @Override
                            public void run() throws Exception {
                                // Runs when the stream completes, which follows a successful
                                // emission, so after a success the finish events fire a second
                                // time.
                                uc.finishRefreshing.call();
                                uc.finishLoadmore.call();
                            }
                        }));
    }


}
