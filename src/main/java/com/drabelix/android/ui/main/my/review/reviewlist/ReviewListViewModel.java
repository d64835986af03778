/*
 * Pages through the repository's review list for one type and keeps the results as item view
 * models in observableList, which the RecyclerView binds through itemBinding. Refresh resets to
 * page 1 and replaces the list; load-more appends the next page. Every request ends by firing both
 * finish events, whether it succeeds, fails or completes, so the fragment can stop its indicators.
 */
package com.drabelix.android.ui.main.my.review.reviewlist;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import com.drabelix.android.BR;
import com.drabelix.android.R;
import com.drabelix.android.bean.PaintingBean;
import com.drabelix.android.bean.ReviewBean;
import com.drabelix.android.data.DataRepository;
import com.drabelix.android.ui.main.imagination.painting.PaintingItemAdapter;
import com.drabelix.android.ui.main.imagination.painting.PaintingItemViewModel;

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

public class ReviewListViewModel extends BaseViewModel<DataRepository> {

    /**
     * Set by ReviewListFragment before the first refresh, and passed to every queryReviewList
     * call.
     */
    public int type = 0;
    /**
     * The next page to request. It rises only after a non-empty result, so after an empty page the
     * next load-more asks for the same page again.
     */
    private int page = 1;
    /**
     * Page size sent with each request.
     */
    private int count = 10;
    /**
     * Chooses whether the next result replaces the list (true) or is appended (false); each
     * command sets it just before querying.
     */
    private boolean isRefresh = true ;

    //给RecyclerView添加ObservableList
    public ObservableList<PaintingItemViewModel> observableList = new ObservableArrayList<>();

    //给RecyclerView添加Adapter
    public PaintingItemAdapter<PaintingItemViewModel> adapter = new PaintingItemAdapter<>();

    /**
     * Each item is bound to lay_painting_item through the layout's viewModel variable.
     */
    public ItemBinding<PaintingItemViewModel> itemBinding = ItemBinding.of(BR.viewModel, R.layout.lay_painting_item);

    //下拉刷新
    public BindingCommand onRefreshCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // Example: after a refresh and one load-more, page is 3; a refresh sets it back to 1
            // and asks for page 1 again.
            page = 1;
            isRefresh = true ;
            queryPaintings();
        }
    });

    //上拉加载
    public BindingCommand onLoadMoreCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // Leaves page unchanged, so it requests the number advanced by the last non-empty
            // result.
            isRefresh = false ;
            queryPaintings();
        }
    });


    public UIChangeObservable uc = new UIChangeObservable();

    public class UIChangeObservable {
        //下拉刷新完成
        public SingleLiveEvent finishRefreshing = new SingleLiveEvent<>();
        //上拉加载完成
        public SingleLiveEvent finishLoadmore = new SingleLiveEvent<>();
    }

    public ReviewListViewModel(@NonNull Application application, DataRepository repository) {
        super(application, repository);
    }

    /**
     * Requests the current page, count and type, runs it on the schedulers from RxUtils and maps
     * errors to ResponseThrowable. The subscription is registered with the base view model through
     * addSubscribe.
     */
    private void queryPaintings() {
        addSubscribe(model.queryReviewList(page,count,type)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribe(new Consumer<ReviewBean>() {
                    @Override
                    public void accept(ReviewBean bean) throws Exception {
                        // Both events fire on every result, whichever command started the request.
                        uc.finishLoadmore.call();
                        uc.finishRefreshing.call();
                        // Only a result with at least one work changes the list or the page.
                        if (bean != null && bean.getProductionClientList() != null && bean.getProductionClientList().size() > 0) {
                            if (isRefresh){
                                // A refresh clears the list here, right before the new page is
                                // added, not when the command runs.
                                observableList.clear();
                            }
                            for (PaintingBean paintingBean : bean.getProductionClientList()) {
                                PaintingItemViewModel itemViewModel = new PaintingItemViewModel(ReviewListViewModel.this,paintingBean) ;
                                observableList.add(itemViewModel) ;
                            }
                            // Example: a refresh loads page 1 and leaves page at 2, so the next
                            // load-more asks for page 2.
                            page ++ ;
                        }
                    }
                }, (Consumer) new Consumer<ResponseThrowable>() {
                    // On failure the list and page stay as they were; only the dialog and the
                    // indicators are closed.
                    @Override
                    public void accept(ResponseThrowable throwable) throws Exception {
                        dismissDialog();
                        uc.finishLoadmore.call();
                        uc.finishRefreshing.call();
                    }
                }, new Action() {
                    // Runs on completion after a result, so the finish events may be raised a
                    // second time for the same request.
                    @Override
                    public void run() throws Exception {
                        dismissDialog();
                        uc.finishLoadmore.call();
                        uc.finishRefreshing.call();
                    }
                }));
    }
}
