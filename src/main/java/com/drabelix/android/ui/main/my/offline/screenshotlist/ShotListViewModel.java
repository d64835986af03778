/*
 * Loads the user's screenshot submissions from DataRepository one page at a time and exposes them
 * as row view models for a bound list. Refresh clears the list and restarts at page 1, while
 * load-more asks for the next page. Both go through getShotList, which appends rows, advances the
 * page counter and fires events so the fragment can stop its spinners. An empty-state flag is
 * recomputed after every successful response.
 */
package com.drabelix.android.ui.main.my.offline.screenshotlist;

import android.app.Application;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import com.drabelix.android.BR;
import com.drabelix.android.R;
import com.drabelix.android.bean.ScreenshotItemBean;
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
import me.goldze.mvvmhabit.utils.RxUtils;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

/**
 * 打卡记录
 */
public class ShotListViewModel extends BaseViewModel<DataRepository> {

    /**
     * Next page to request, 10 items each; refresh resets it to 1 and each successful response
     * adds one.
     */
    private int page = 1;
    private int count = 10;

    //没有数据时显示
    public ObservableField<Integer> nullDataVisible = new ObservableField<>(View.GONE);


    public ShotListViewModel(@NonNull Application application, DataRepository model) {
        super(application, model);
    }

    //UI改变样式
    public UIChangeObservable uc = new UIChangeObservable();
    public ObservableList<ShotListItemViewModel> observableList = new ObservableArrayList<>();
    /**
     * Each row layout receives its ShotListItemViewModel through the viewModel binding variable.
     */
    public ItemBinding<ShotListItemViewModel> itemBinding = ItemBinding.of(BR.viewModel, R.layout.lay_my_offline_addscreenshot_list_item);

    //返回按钮点击
    public BindingCommand backCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            finish();
        }
    });

    //下拉刷新
    public BindingCommand onRefreshCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Clearing together with the page reset keeps rows from earlier loads from staying
            // above the fresh page 1.
            observableList.clear();
            page = 1;

            getShotList();
        }
    });

    //上拉加载
    public BindingCommand onLoadMoreCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // There is no reset here, so the request uses the page left by the last success, for
            // example 2 after the first load.
            getShotList();
        }
    });

    /**
     * 请求打卡记录数据
     */
    public void getShotList() {

        // The request is registered with addSubscribe and passes through the shared scheduler and
        // exception transformers; the loading dialog opens as it is subscribed.
        addSubscribe(model.shareScreenshotList(page, count)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showDialog();
                    }
                })
                .subscribe(new Consumer<MyBaseResponse<List<ScreenshotItemBean>>>() {
                    @Override
                    public void accept(MyBaseResponse<List<ScreenshotItemBean>> response) throws Exception {
                        dismissDialog();
                        // Both events fire no matter which command started the request, so the
                        // fragment stops whichever spinner is running.
                        uc.finishLoadmore.call();
                        uc.finishRefreshing.call();

                        // Rows are appended only for status 0 with at least one item; the page
                        // counter below still advances by one in every successful case.
                        if (response.getStatus() == 0 && response.getShareScreenShotList().size() > 0) {
                            for (ScreenshotItemBean shotItemBean : response.getShareScreenShotList()) {
                                observableList.add(new ShotListItemViewModel(ShotListViewModel.this, shotItemBean));
                            }
                        }

                        //每加载一次page就加1
                        page++;

                        // The flag looks at the whole accumulated list, not just this page, so the
                        // empty view shows only when no rows exist at all.
                        if (observableList.size() > 0) {
                            nullDataVisible.set(View.GONE);
                        } else {
                            nullDataVisible.set(View.VISIBLE);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // On failure the page counter is unchanged, so the next load-more asks for
                        // the same page again.
                        dismissDialog();

                        uc.finishLoadmore.call();
                        uc.finishRefreshing.call();
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        dismissDialog();
                    }
                }));
    }


    /**
     * Carries payload-less events triggered with call(), which the fragment observes to end the
     * refresh and load-more animations.
     */
    public class UIChangeObservable {
        //下拉刷新
        public SingleLiveEvent finishRefreshing = new SingleLiveEvent<>();
        //上拉加载
        public SingleLiveEvent finishLoadmore = new SingleLiveEvent<>();
    }
}
