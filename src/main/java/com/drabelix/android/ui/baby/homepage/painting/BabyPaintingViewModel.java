/*
 * Loads a baby's paintings page by page from the repository and exposes them as a list of item
 * view models for the bound grid. The constructor reads the baby from local storage.
 * queryPaintings sends page and count, appends what comes back, moves page forward only when rows
 * arrived and toggles the empty view. Refresh resets page to 1 and clears the list before
 * querying, while load-more asks for the next page. A messenger message on
 * token_close_current_view triggers a refresh, and the uc events tell the fragment to stop its
 * animations.
 */
package com.drabelix.android.ui.baby.homepage.painting;

import android.app.Application;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import com.drabelix.android.BR;
import com.drabelix.android.R;
import com.drabelix.android.bean.BabyBean;
import com.drabelix.android.bean.PaintingBean;
import com.drabelix.android.data.DataRepository;
import com.drabelix.android.net.MyBaseResponse;
import com.drabelix.android.ui.main.course.watch.addproduction.AddProductionFragment;
import com.drabelix.android.ui.main.imagination.painting.PaintingItemAdapter;
import com.drabelix.android.ui.main.imagination.painting.PaintingItemViewModel;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.List;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.command.BindingConsumer;
import me.goldze.mvvmhabit.bus.Messenger;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.http.ResponseThrowable;
import me.goldze.mvvmhabit.utils.RxUtils;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

/**
 * 我的绘画记录
 */
public class BabyPaintingViewModel extends BaseViewModel<DataRepository> {
    /**
     * This is the next page to request. It starts at 1 and grows only after a page that had at
     * least one painting.
     */
    public int page = 1;
    /**
     * Number of paintings asked for per page.
     */
    public int count = 30;
    /**
     * Visibility of the empty-state view. It stays GONE until a query finishes with the whole list
     * empty.
     */
    public ObservableField<Integer> nullDataVisible = new ObservableField<>(View.GONE);
    public UIChangeObservable uc = new UIChangeObservable();
    public ObservableList<PaintingItemViewModel> observableList = new ObservableArrayList<>();
    public PaintingItemAdapter<PaintingItemViewModel> adapter = new PaintingItemAdapter<>();
    public ItemBinding<PaintingItemViewModel> itemBinding = ItemBinding.of(BR.viewModel, R.layout.lay_painting_item);
    /**
     * May be null if no baby is stored locally, in which case queryPaintings requests nothing.
     */
    public BabyBean babyBean;


    public BindingCommand onRefreshCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Resetting page and clearing the list together keeps the grid from showing the old
            // rows followed by page 1 again.
            page = 1;
            observableList.clear();
            queryPaintings();
        }
    });


    public BindingCommand onLoadMoreCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Uses page as the last non-empty load left it; for example, after two loaded pages it
            // asks for page 3.
            queryPaintings();
        }
    });

    public BindingCommand addProduction = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            // The add-production screen receives the current baby under the key "babyBean".
            bundle.putSerializable("babyBean", babyBean);
            startContainerActivity(AddProductionFragment.class.getCanonicalName(), bundle);
        }
    });

    public BabyPaintingViewModel(Application application, DataRepository model) {
        super(application, model);
        // The baby must be read before any query, because queryPaintings needs its id.
        babyBean = model.getBabyFromLocal();
        registerListener();
    }

    public void registerListener() {
        // Any message on this token reloads the list from page 1 through the refresh command.
        Messenger.getDefault().register(this, "token_close_current_view", true, new BindingConsumer<Object>() {
            @Override
            public void call(Object o) {
                onRefreshCommand.execute();
            }
        }, Object.class);
    }

    public void getBaby() {
        // Only re-reads the baby. No new query is started.
        babyBean = model.getBabyFromLocal();
    }

    public void queryPaintings() {
        // Without a baby there is no id to query.
        if (babyBean == null) return;
        addSubscribe(model.queryBabyPaintingList(page, count, babyBean.getId())
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                }).subscribe(new Consumer<MyBaseResponse<List<PaintingBean>>>() {
            @Override
            public void accept(MyBaseResponse<List<PaintingBean>> paintingBeanMyBaseResponse) throws Exception {
                // Both events fire on every response, so whichever gesture started the query ends
                // its animation.
                uc.finishLoadmore.call();
                uc.finishRefreshing.call();
                // A null response, null works or an empty page leaves page unchanged, so the next
                // load-more asks for the same page again.
                if (paintingBeanMyBaseResponse != null && paintingBeanMyBaseResponse.getWorks() != null && paintingBeanMyBaseResponse.getWorks().size() > 0) {
                    for (PaintingBean productionsBean : paintingBeanMyBaseResponse.getWorks()) {
                        PaintingItemViewModel itemViewModel = new PaintingItemViewModel(BabyPaintingViewModel.this, productionsBean);
                        observableList.add(itemViewModel);
                    }
                    page++;
                }
                // The whole list is checked, not just this page, so an empty later page still
                // leaves earlier rows visible.
                if (observableList.size() <= 0) {
                    nullDataVisible.set(View.VISIBLE);
                } else {
                    nullDataVisible.set(View.GONE);
                }
            }
        }, (Consumer) new Consumer<ResponseThrowable>() {
            @Override
            public void accept(ResponseThrowable e) throws Exception {
                // The error path and the completion action below both end the two animations, just
                // as the success path does.
                dismissDialog();
                uc.finishLoadmore.call();
                uc.finishRefreshing.call();
            }
        }, new Action() {
            @Override
            public void run() throws Exception {
                dismissDialog();
                uc.finishLoadmore.call();
                uc.finishRefreshing.call();
            }
        }));
    }

    /**
     * Holds the one-shot events the fragment observes to stop its refresh layout.
     */
    public class UIChangeObservable {
        // 刷新完毕
        public SingleLiveEvent finishRefreshing = new SingleLiveEvent();
        // 加载更多完毕
        public SingleLiveEvent finishLoadmore = new SingleLiveEvent();
    }

}
