/*
 * Keeps the paging state for production search and fills a bound list with painting rows. The
 * refresh command resets the page to 1 and marks a refresh, and load-more keeps the current page.
 * searchProductions requests that page; a successful, non-empty reply replaces the list on refresh
 * or appends to it otherwise, then advances the page. After any reply, error or completion both
 * finish events fire, and the fragment uses them to stop its refresh layout. Rows use the painting
 * item view model and layout.
 */
package com.drabelix.android.ui.main.imagination.search.producion;

import android.app.Application;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import com.drabelix.android.BR;
import com.drabelix.android.R;
import com.drabelix.android.bean.PaintingBean;
import com.drabelix.android.data.DataRepository;
import com.drabelix.android.net.MyBaseResponse;
import com.drabelix.android.ui.main.imagination.painting.PaintingItemAdapter;
import com.drabelix.android.ui.main.imagination.painting.PaintingItemViewModel;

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

public class SearchProductionViewModel extends BaseViewModel<DataRepository> {
    /**
     * Next page to request; it advances only after a non-empty successful reply, so after three
     * full loads it is 4.
     */
    private int page = 1;
    /**
     * Page size sent with every request.
     */
    private int count = 20;
    /**
     * Chooses whether a successful reply replaces the list (true) or appends to it (false).
     */
    private boolean isRefresh = true;
    /**
     * Sent with every request; it stays empty until the fragment's search sets it.
     */
    public String searchKey = "";
    //显示数据为空的提示
    public ObservableField<Integer> showNullData = new ObservableField<>(View.GONE);
    //给RecyclerView添加ObservableList
    public ObservableList<PaintingItemViewModel> observableList = new ObservableArrayList<>();
    /**
     * One adapter instance is created per view model and exposed for the list binding.
     */
    public PaintingItemAdapter<PaintingItemViewModel> adapter = new PaintingItemAdapter<>();
    //给RecyclerView添加ItemBinding
    public ItemBinding<PaintingItemViewModel> itemBinding = ItemBinding.of(BR.viewModel, R.layout.lay_painting_item);

    public SearchProductionViewModel(@NonNull Application application, DataRepository model) {
        super(application, model);
    }

    //下拉刷新
    public BindingCommand onRefreshCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Resetting to 1 makes a pull-down always fetch the first page again.
            page = 1;
            isRefresh = true;
            searchProductions();
        }
    });
    //上拉加载更多
    public BindingCommand onLoadMoreCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // The page is kept, so this fetches the page after the last one that returned items.
            isRefresh = false;
            searchProductions();
        }
    });

    public void searchProductions(){
        addSubscribe(model.searchProductions(searchKey,page,count)
                .compose(RxUtils.schedulersTransformer()) //线程调度
                .compose(RxUtils.exceptionTransformer())// 网络错误的异常转换
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .subscribe(new Consumer<MyBaseResponse<List<PaintingBean>>>() {
                    @Override
                    public void accept(MyBaseResponse<List<PaintingBean>> data) throws Exception {
                        // Both events fire whichever gesture started the request, so the layout
                        // stops whichever indicator is showing.
                        uc.finishRefreshing.call();
                        uc.finishLoadmore.call();
                        // A nonzero status or an empty list leaves the items and page unchanged,
                        // so the next load-more repeats the same page.
                        if (data.getStatus() == 0 && data.getProductionClientList() != null && data.getProductionClientList().size() > 0) {
                            if(isRefresh){
                                // Clearing only once the reply arrives keeps the old items visible
                                // while a pull-down refresh is in flight.
                                observableList.clear();
                            }
                            for (PaintingBean bean : data.getProductionClientList()) {
                                // Each row is built with this view model and the bean from the
                                // reply.
                                PaintingItemViewModel itemViewModel = new PaintingItemViewModel(SearchProductionViewModel.this, bean);
                                observableList.add(itemViewModel);
                            }
                            // After a reply to page 1, this makes page 2 the next request.
                            page ++;
                        }
                        // The empty hint appears only when the list is empty after this reply,
                        // e.g. when the first refresh returns nothing.
                        if (observableList != null && observableList.size() > 0){
                            showNullData.set(View.GONE);
                        }else{
                            showNullData.set(View.VISIBLE);
                        }
                    }
                }, (Consumer) new Consumer<ResponseThrowable>() {
                    @Override
                    public void accept(ResponseThrowable throwable) throws Exception {
                        // On an error the items and page stay untouched; only the indicators are
                        // stopped.
                        uc.finishRefreshing.call();
                        uc.finishLoadmore.call();
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        // Completion fires the finish events again after the success handler has
                        // already fired them.
                        uc.finishRefreshing.call();
                        uc.finishLoadmore.call();
                    }
                }));
    }


    //下拉刷新/上拉加载完成
    public class UIChangeObservable {
        /**
         * Both events are observed by the fragment and carry no payload.
         */
        public SingleLiveEvent finishRefreshing = new SingleLiveEvent();
        public SingleLiveEvent finishLoadmore = new SingleLiveEvent();
    }
    public UIChangeObservable uc = new UIChangeObservable();
}
