/*
 * Loads the user's live course list page by page from the repository and exposes it to a
 * RecyclerView as an observable list of item view models. The refresh and load-more commands share
 * one request method; they differ only in the isRefresh flag and in whether page is reset, and
 * page moves forward only after a non-empty page arrives. Each response, error or completion fires
 * the two one-shot events the fragment uses to stop its indicators. A GONE/VISIBLE field shows the
 * placeholder whenever the list ends up empty.
 */
package com.drabelix.android.ui.main.my.mycourse.livealbum;

import android.app.Application;
import android.view.View;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import com.drabelix.android.BR;
import com.drabelix.android.R;
import com.drabelix.android.bean.MyLearnBean;
import com.drabelix.android.data.DataRepository;
import com.drabelix.android.net.MyBaseResponse;
import com.drabelix.android.ui.main.my.mycourse.clazz.MyClazzItemViewModel;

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
import me.goldze.mvvmhabit.utils.ToastUtils;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class LiveAlbumViewModel extends BaseViewModel<DataRepository> {
    /**
     * Next page to request, starting at 1; count is the page size sent with it.
     */
    private int page = 1;
    private int count = 10;
    /**
     * Decides whether results replace or extend the list and whether the loading dialog is shown;
     * each command sets it just before the request starts.
     */
    private boolean isRefresh = true;
    //空数据占位视图的显示状态
    public ObservableField<Integer> showNullDataView = new ObservableField<>(View.GONE);

    public LiveAlbumViewModel(Application application, DataRepository repository) {
        super(application, repository);
    }

    public UIChangeObservable uc = new UIChangeObservable();

    public class UIChangeObservable {
        //刷新完成
        public SingleLiveEvent finishRefreshing = new SingleLiveEvent();
        //加载更多完成
        public SingleLiveEvent finishLoadmore = new SingleLiveEvent();
    }

    //给RecyclerView添加ObservableList
    public ObservableList<MyClazzItemViewModel> observableList = new ObservableArrayList<>();
    //给RecyclerView添加ItemBinding
    public ItemBinding<MyClazzItemViewModel> itemBinding = ItemBinding.of(BR.viewModel, R.layout.lay_myclazz_item);

    //下拉刷新
    public BindingCommand onRefreshCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            isRefresh = true;
            page = 1;
            userClazz();
        }
    });

    //上拉加载
    public BindingCommand onLoadMoreCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // Leaves page as it is, so the request asks for the page after the last non-empty one;
            // if the previous load returned nothing, the same page is asked for again.
            isRefresh = false;
            userClazz();
        }
    });

    //我的班级
    private void userClazz() {
        addSubscribe(model.queryMyLiveList(page, count)
                .compose(RxUtils.schedulersTransformer())  //线程调度
                .compose(RxUtils.exceptionTransformer())   // 网络错误的异常转换, 这里可以换成自己的ExceptionHandle
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        if(isRefresh) {
                            //只在下拉刷新时显示加载框，上拉加载更多时不显示
                            showDialog();
                        }
                    }
                })
                .subscribe(new Consumer<MyBaseResponse<List<MyLearnBean>>>() {
                    @Override
                    public void accept(MyBaseResponse<List<MyLearnBean>> response) throws Exception{
                        // Both events fire whichever command started the request, so the refresh
                        // layout stops whichever indicator is running.
                        LiveAlbumViewModel.this.uc.finishRefreshing.call();
                        LiveAlbumViewModel.this.uc.finishLoadmore.call();
                        // Only status 0 with a non-empty list changes the data. On a refresh the
                        // old items are cleared just before the new ones are added, so an empty
                        // refresh, or one with a non-zero status, leaves the previous items in
                        // place. Example: a refresh returning 10 items fills the list and moves
                        // page from 1 to 2, and a following load-more returning 0 items keeps page
                        // at 2.
                        if (response.getStatus() == 0) {
                            if(response.getClassRoom() != null && response.getClassRoom().size() > 0) {
                                if (isRefresh) {
                                    observableList.clear();
                                }
                                for (MyLearnBean bean : response.getClassRoom()) {
                                    MyClazzItemViewModel model = new MyClazzItemViewModel(LiveAlbumViewModel.this, bean);
                                    observableList.add(model);
                                }
                                page ++;
                            }
                        }
                        // Runs even when the response carried no items, so the placeholder matches
                        // the list as it now stands.
                        setDataViewVisible();
                    }
                }, (Consumer) new Consumer<ResponseThrowable>() {
                    @Override
                    public void accept(ResponseThrowable throwable) throws Exception {
                        // The error path closes the dialog itself because in RxJava the completion
                        // action does not run after an error.
                        dismissDialog();
                        LiveAlbumViewModel.this.uc.finishRefreshing.call();
                        LiveAlbumViewModel.this.uc.finishLoadmore.call();
                        setDataViewVisible();
                        ToastUtils.showLong(throwable.message);
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        // For a successful response the dialog is closed here, after the value has
                        // been handled, and the two events fire a second time.
                        dismissDialog();
                        LiveAlbumViewModel.this.uc.finishRefreshing.call();
                        LiveAlbumViewModel.this.uc.finishLoadmore.call();
                    }
                })
        );
    }

    /**
     * Example: a first refresh that returns no items leaves the list at size 0, so the placeholder
     * becomes VISIBLE; any item hides it.
     */
    private void setDataViewVisible() {
        //设置占位空数据显示
        if (observableList.size() > 0) {
            showNullDataView.set(View.GONE);
        } else {
            showNullDataView.set(View.VISIBLE);
        }
    }
}
