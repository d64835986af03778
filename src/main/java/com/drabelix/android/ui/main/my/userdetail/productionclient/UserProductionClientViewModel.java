/*
 * Loads a user's paintings page by page through the repository and exposes them as
 * PaintingItemViewModel entries in an observable list for data binding. onRefreshCommand restarts
 * at page 1 and replaces the list, while onLoadMoreCommand keeps the current page and appends to
 * it. Both go through queryPaintings, whose success, error and completion paths all fire the uc
 * events so the fragment can stop its indicators. The page counter advances only after a
 * successful, non-empty response. watchPaintingDetail opens the detail screen for an item's
 * painting id.
 */
package com.drabelix.android.ui.main.my.userdetail.productionclient;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import com.drabelix.android.BR;
import com.drabelix.android.R;
import com.drabelix.android.bean.PaintingBean;
import com.drabelix.android.data.DataRepository;
import com.drabelix.android.net.MyBaseResponse;
import com.drabelix.android.ui.main.imagination.painting.PaintingItemAdapter;
import com.drabelix.android.ui.main.imagination.painting.PaintingItemViewModel;
import com.drabelix.android.ui.main.imagination.painting.detail.PaintingDetailFragment;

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

public class UserProductionClientViewModel extends BaseViewModel<DataRepository> {
    /**
     * 1-based page number sent with the next query. Refresh resets it, and each successful
     * non-empty response increments it.
     */
    private int page = 1;
    /**
     * Page size passed to every query.
     */
    private int count = 10;
    /**
     * Set by whichever command ran last and read when the response arrives, to decide whether the
     * list is cleared before new items are added.
     */
    private boolean isRefresh = true;

    /**
     * Filled by the fragment from its arguments before the first refresh, and sent with every
     * query.
     */
    public String userId = "";
    public String teacherId = "";

    /**
     * One-shot events the fragment observes to end its refresh and load-more animations.
     */
    public class UIChangeObservable {
        public SingleLiveEvent finishRefreshing = new SingleLiveEvent<>();
        public SingleLiveEvent finishLoadmore = new SingleLiveEvent<>();
    }

    public UIChangeObservable uc = new UIChangeObservable();

    public ObservableList<PaintingItemViewModel> observableList = new ObservableArrayList<>();
    public PaintingItemAdapter<PaintingItemViewModel> adapter = new PaintingItemAdapter<>();
    /**
     * Binds each item to lay_painting_item through the layout's viewModel variable.
     */
    public ItemBinding<PaintingItemViewModel> itemBinding = ItemBinding.of(BR.viewModel, R.layout.lay_painting_item);

    public BindingCommand onRefreshCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            page = 1;
            isRefresh = true;
            queryPaintings();
        }
    });

    public BindingCommand onLoadMoreCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // page is left unchanged, so load-more requests the page after the last one that
            // returned items.
            isRefresh = false;
            queryPaintings();
        }
    });

    public void watchPaintingDetail(PaintingItemViewModel itemViewModel) {
        Bundle bundle = new Bundle();
        bundle.putInt("paintingId", itemViewModel.bean.get().getId());
        bundle.putInt("paintingType", 2);
        startContainerActivity(PaintingDetailFragment.class.getCanonicalName(), bundle);
    }


    private void queryPaintings() {
        addSubscribe(model.userProductionCliennt("me", userId, page, count)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribe(new Consumer<MyBaseResponse<List<PaintingBean>>>() {
                    @Override
                    public void accept(MyBaseResponse<List<PaintingBean>> paintingBeanMyBaseResponse) throws Exception {
                        // Both events fire whichever command started the query, so the fragment
                        // stops both indicators every time.
                        uc.finishLoadmore.call();
                        uc.finishRefreshing.call();

                        // A non-zero status, a null list or an empty list leaves both the list and
                        // page untouched. A refresh that returns nothing therefore keeps the old
                        // items on screen.
                        if (paintingBeanMyBaseResponse.getStatus() == 0 && paintingBeanMyBaseResponse.getProductionClientList() != null && paintingBeanMyBaseResponse.getProductionClientList().size() > 0) {

                            if (isRefresh) {
                                observableList.clear();
                            }

                            for (PaintingBean bean : paintingBeanMyBaseResponse.getProductionClientList()) {
                                // Each item keeps a reference to this view model, so its click can
                                // reach watchPaintingDetail.
                                PaintingItemViewModel paintingItemViewModel = new PaintingItemViewModel(UserProductionClientViewModel.this, bean);
                                observableList.add(paintingItemViewModel);
                            }

                            // Example: a refresh loads 10 items from page 1 and page becomes 2; a
                            // following load-more requests page 2 and appends its items.
                            page++;
                        }

                    }
                }, (new Consumer<ResponseThrowable>() {
                    @Override
                    public void accept(ResponseThrowable throwable) throws Exception {
                        // The page is not advanced on error, so retrying load-more requests the
                        // same page again.
                        dismissDialog();
                        uc.finishLoadmore.call();
                        uc.finishRefreshing.call();
                    }
                }), (new Action() {
                    @Override
                    public void run() throws Exception {
                        // On normal completion, both events fire again after the success handler
                        // has already fired them; the fragment just finishes the indicators once
                        // more.
                        dismissDialog();
                        uc.finishLoadmore.call();
                        uc.finishRefreshing.call();
                    }
                }))
        );
    }

    /**
     * The repository is passed to BaseViewModel and reached as model in queryPaintings.
     */
    public UserProductionClientViewModel(@NonNull Application application, DataRepository repository) {
        super(application, repository);
    }
}
