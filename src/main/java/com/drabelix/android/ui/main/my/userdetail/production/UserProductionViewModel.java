/*
 * Loads a teacher's paintings 10 at a time into an observable list that the grid draws with
 * lay_painting_item. onRefreshCommand resets to page 1 and replaces the list when data arrives,
 * while onLoadMoreCommand appends the next page. Every request shows a progress dialog when
 * subscribed. On success, error or completion it dismisses the dialog and fires both UI events to
 * stop the fragment's indicators. watchPaintingDetail opens the detail screen for a tapped item.
 */
package com.drabelix.android.ui.main.my.userdetail.production;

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

public class UserProductionViewModel extends BaseViewModel<DataRepository> {

    /**
     * Next page to request, starting at 1 and advanced only after a successful non-empty page;
     * after refresh loads page 1 with 10 items it becomes 2.
     */
    private int page = 1;
    private int count = 10;
    /**
     * Read when the response arrives to choose between clearing and appending.
     */
    private boolean isRefresh = true;

    public String userId = "";

    public String teacherId = "";

    public class UIChangeObservable {
        //下拉刷新
        public SingleLiveEvent finishRefreshing = new SingleLiveEvent<>();
        //上拉加载
        public SingleLiveEvent finishLoadmore = new SingleLiveEvent<>();
    }

    public UIChangeObservable uc = new UIChangeObservable();

    public ObservableList<PaintingItemViewModel> observableList = new ObservableArrayList<>();

    public PaintingItemAdapter<PaintingItemViewModel> adapter = new PaintingItemAdapter<>();

    public ItemBinding<PaintingItemViewModel> itemBinding =
            ItemBinding.of(BR.viewModel, R.layout.lay_painting_item);

    /**
     * The list is cleared only when new data arrives, so a failed or empty refresh keeps the shown
     * paintings.
     */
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
            // page is left as is because the last successful load already advanced it.
            isRefresh = false;
            queryPaintings();
        }
    });

    public UserProductionViewModel(@NonNull Application application, DataRepository repository) {
        super(application, repository);
    }

    public void watchPaintingDetail(PaintingItemViewModel viewModel) {
        Bundle bundle = new Bundle();
        // The id comes from the tapped item's bean; paintingType is always 1 from this screen.
        bundle.putInt("paintingId", viewModel.bean.get().getId());
        bundle.putInt("paintingType", 1);
        startContainerActivity(PaintingDetailFragment.class.getCanonicalName(), bundle);
    }

    private void queryPaintings() {
        // Sends teacherId with the current page and page size of 10; the raw cast on the error
        // consumer lets a ResponseThrowable consumer stand where a Throwable consumer is expected.
        addSubscribe(model.userProduction("", teacherId, page, count)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Runs on subscription, so load-more requests show the dialog too, not
                        // just refreshes.
                        showDialog();
                    }
                })
                .subscribe(new Consumer<MyBaseResponse<List<PaintingBean>>>() {
                    @Override
                    public void accept(MyBaseResponse<List<PaintingBean>> response) throws Exception {
                        dismissDialog();
                        uc.finishLoadmore.call();
                        uc.finishRefreshing.call();
                        // A non-zero status or a missing or empty list leaves list and page
                        // unchanged, so the next load-more repeats the same page.
                        if (response.getStatus() == 0 && response.getProductionList() != null && response.getProductionList().size() > 0) {
                            if (isRefresh) {
                                observableList.clear();
                            }
                            PaintingItemViewModel itemViewModel;
                            for (PaintingBean bg : response.getProductionList()) {
                                itemViewModel = new PaintingItemViewModel(UserProductionViewModel.this, bg);
                                observableList.add(itemViewModel);
                            }
                            page++;
                        }
                    }
                }, (Consumer) new Consumer<ResponseThrowable>() {
                    @Override
                    public void accept(ResponseThrowable throwable) throws Exception {
                        // On failure the dialog and indicators are cleared and nothing else
                        // changes, so a retry asks for the same page.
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

}
