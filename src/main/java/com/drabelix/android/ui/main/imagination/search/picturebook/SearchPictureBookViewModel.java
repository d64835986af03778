/*
 * Keeps the paging state for picture-book search and loads the results into a bound list. The
 * refresh command sets the page to 1 and marks the load as a refresh, while load-more keeps the
 * current page. searchPictureBooks requests that page; a successful, non-empty reply replaces the
 * list on refresh or appends to it otherwise, then advances the page. Every outcome fires both
 * finish events, which the fragment turns into stopping its refresh layout. Item rows call back
 * into onItemClick to open a book's detail screen.
 */
package com.drabelix.android.ui.main.imagination.search.picturebook;

import android.app.Application;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import com.drabelix.android.BR;
import com.drabelix.android.R;
import com.drabelix.android.bean.PictureBookBean;
import com.drabelix.android.data.DataRepository;
import com.drabelix.android.net.MyBaseResponse;
import com.drabelix.android.ui.main.imagination.picturebook.detail.PictureBookDetailActivity;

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

public class SearchPictureBookViewModel extends BaseViewModel<DataRepository> {
    /**
     * Next page to request; it advances only after a non-empty successful reply, so after two full
     * loads it is 3.
     */
    private int page = 1;
    /**
     * Page size sent with every request.
     */
    private int count = 20;
    /**
     * Chooses whether a successful reply replaces the list (true) or appends to it (false).
     */
    private boolean isRefrsh = true;
    /**
     * Sent with every request; it stays empty until the fragment's search sets it.
     */
    public String searchKey = "";
    //显示数据为空的提示
    public ObservableField<Integer> showNullData = new ObservableField<>(View.GONE);
    //给RecyclerView添加ObservableList
    public ObservableList<SearchPictureBookItemViewModel> observableList = new ObservableArrayList<>();
    //给RecyclerView添加ItemBinding
    public ItemBinding<SearchPictureBookItemViewModel> itemBinding = ItemBinding.of(BR.viewModel, R.layout.lay_search_picturebook_item);

    public SearchPictureBookViewModel(@NonNull Application application, DataRepository model) {
        super(application, model);
    }


    public void onItemClick(PictureBookBean bean) {
        Bundle bundle = new Bundle();
        // The id is parsed as a decimal integer, so Integer.parseInt throws on a non-numeric id.
        bundle.putInt("pictureBookId", Integer.parseInt(bean.getId()));
        startActivity(PictureBookDetailActivity.class,bundle);
    }

    //下拉刷新
    public BindingCommand onRefreshCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Resetting to 1 makes a pull-down always fetch the first page again.
            page = 1;
            isRefrsh = true;
            searchPictureBooks();
        }
    });
    //上拉加载更多
    public BindingCommand onLoadMoreCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // The page is left as is, so this fetches the page after the last one that returned
            // items.
            isRefrsh = false;
            searchPictureBooks();
        }
    });

    public void searchPictureBooks(){
        addSubscribe(model.searchPictureBooks(searchKey,page,count)
                .compose(RxUtils.schedulersTransformer()) //线程调度
                .compose(RxUtils.exceptionTransformer())// 网络错误的异常转换
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .subscribe(new Consumer<MyBaseResponse<List<PictureBookBean>>>() {
                    @Override
                    public void accept(MyBaseResponse<List<PictureBookBean>> data) throws Exception {
                        // Both events fire whichever gesture started the request, so the layout
                        // stops whichever indicator is showing.
                        uc.finishRefreshing.call();
                        uc.finishLoadmore.call();
                        // A nonzero status or an empty list leaves the items and page unchanged,
                        // so a later load-more asks for the same page again.
                        if (data.getStatus() == 0 && data.getGalleries() != null && data.getGalleries().size() > 0) {
                            if(isRefrsh){
                                // Clearing only once the reply arrives keeps the old items on
                                // screen while a pull-down refresh is in flight.
                                observableList.clear();
                            }
                            for (PictureBookBean bean : data.getGalleries()) {
                                SearchPictureBookItemViewModel itemViewModel = new SearchPictureBookItemViewModel(SearchPictureBookViewModel.this, bean);
                                observableList.add(itemViewModel);
                            }
                            // After a reply to page 1, this makes page 2 the next request.
                            page ++;
                        }
                        // The empty hint appears only when nothing is listed, e.g. when the first
                        // refresh for a key returns no items.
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
