/*
 * Loads picture books page by page into an observable list for the list screen. Both commands
 * share one request method. The page counter and the isRefresh flag decide which page is asked
 * for, and whether the result replaces or extends the list. Each request outcome fires both finish
 * events, so the screen stops whichever animation is running.
 */
package com.drabelix.android.ui.main.imagination.picturebook;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import com.drabelix.android.BR;
import com.drabelix.android.R;
import com.drabelix.android.bean.PictureBookBean;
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

/**
 * @ describe：绘本列表页VM
 */
public class PictureBookViewModel extends BaseViewModel<DataRepository> {
    public UIChangeObservable uc = new UIChangeObservable();
    public ObservableList<PictureBooksItemViewModel> observableList = new ObservableArrayList<>();
    public PictureBooksAdapter<PictureBooksItemViewModel> adapter = new PictureBooksAdapter<>();
    private int page = 1;
    private int count = 30;
    private boolean isRefresh = true;
    public ItemBinding<PictureBooksItemViewModel> itemBinding = ItemBinding.of(BR.viewModel, R.layout.lay_pictruebook_item);

    public PictureBookViewModel(@NonNull Application application, DataRepository model) {
        super(application, model);
    }

    public BindingCommand onRefreshCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Refresh always restarts at page 1, and the flag makes the next successful result
            // clear the old rows first.
            page = 1;
            isRefresh = true;
            requestPictrueBooks();
        }
    });
    public BindingCommand onLoadMoreCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Load more keeps the current page, which the last successful load already advanced.
            isRefresh = false;
            requestPictrueBooks();
        }
    });

    private void requestPictrueBooks(){
        // The request runs on the RxUtils schedulers and is registered through addSubscribe along
        // with the view model's other subscriptions.
        addSubscribe(model.queryPictureBooks(page, count, 1, 0, 0)
                .compose(RxUtils.schedulersTransformer()).compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .subscribe(new Consumer<MyBaseResponse<List<PictureBookBean>>>() {
                    @Override
                    public void accept(MyBaseResponse<List<PictureBookBean>> response) throws Exception {

                        // Both events fire on every response, whatever its status, so neither
                        // animation is left running.
                        uc.finishRefreshing.call();
                        uc.finishLoadmore.call();
                        // Only status 0 with a non-empty list changes anything: a refresh clears
                        // and refills, a load more appends. For example, a refresh loads page 1
                        // and moves page to 2, and the next load more asks for page 2 and moves it
                        // to 3. An empty or failed page leaves both list and page as they were,
                        // even on refresh.
                        if (response.getStatus() == 0) {
                            if (response.getGalleryList() != null && response.getGalleryList().size() > 0) {
                                if (isRefresh) {
                                    observableList.clear();
                                }
                                for (PictureBookBean productionBean : response.getGalleryList()) {
                                    PictureBooksItemViewModel itemViewModel = new PictureBooksItemViewModel(PictureBookViewModel.this, productionBean);
                                    observableList.add(itemViewModel);
                                }
                                page++;
                            }
                        }
                    }
                }, (Consumer) new Consumer<ResponseThrowable>() {
                    @Override
                    public void accept(ResponseThrowable throwable) throws Exception {
                        // Errors also end the animations but leave the list and page untouched, so
                        // the same page is requested again next time.
                        uc.finishRefreshing.call();
                        uc.finishLoadmore.call();
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        uc.finishRefreshing.call();
                        uc.finishLoadmore.call();
                    }
                })


        );
    }

    // 刷新布局、加载结束
    public class UIChangeObservable {
        /**
         * Fired without a payload; observers only learn that a request ended.
         */
        public SingleLiveEvent finishRefreshing = new SingleLiveEvent();
        public SingleLiveEvent finishLoadmore = new SingleLiveEvent();
    }
}
