/*
 * Pages through the child's courses from the repository and wraps each entry in an item view model
 * inside an observable list that the RecyclerView binding draws. page is the next page to fetch
 * and count is the page size. A refresh resets page to 1 and clears the list before fetching,
 * while load-more fetches at the current page and appends. page moves forward only when a response
 * brings at least one entry, so an empty page is requested again next time. Every outcome fires
 * both completion events so the refresh layout stops its spinners.
 */
package com.drabelix.android.ui.baby.homepage.course;

import android.app.Application;

import androidx.databinding.ObservableArrayList;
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
import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class BabyCourseViewModel extends BaseViewModel<DataRepository> {
    /**
     * The 1-based number of the next page to request. Only the success handler increments it.
     */
    public int page = 1;
    public int count = 10;

    //封装一个界面发生改变的观察者
    public UIChangeObservable uc = new UIChangeObservable();

    public class UIChangeObservable {
        //下拉刷新完成
        public SingleLiveEvent finishRefreshing = new SingleLiveEvent();
        public SingleLiveEvent finishLoadmore = new SingleLiveEvent();
    }

    //给RecyclerView添加ObservableList
    public ObservableList<MyClazzItemViewModel> observableList = new ObservableArrayList<>();

    //给RecyclerView.Adapter添加ItemBinding
    public ItemBinding<MyClazzItemViewModel> itemBinding = ItemBinding.of(BR.viewModel, R.layout.lay_myclazz_item);

    //UI开启/结束刷新命令
    public BindingCommand onRefreshCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Reset before clearing and fetching, so the refreshed list starts again from the
            // first page instead of appending after old rows.
            page = 1;
            observableList.clear();
            queryBabyCourseList();
        }
    });

    //UI开启/结束加载更多
    public BindingCommand onLoadMoreCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            queryBabyCourseList();
        }
    });

    public BabyCourseViewModel(Application application, DataRepository model) {
        super(application, model);
    }


    public void queryBabyCourseList() {
        addSubscribe(model.queryBabyCourseList(page, count)
                .compose(RxUtils.schedulersTransformer()) //线程调度
                .compose(RxUtils.exceptionTransformer())  // 网络错误的异常转换, 这里可以换成自己的ExceptionHandle
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .subscribe(new Consumer<MyBaseResponse<List<MyLearnBean>>>() {
                    @Override
                    public void accept(MyBaseResponse<List<MyLearnBean>> response) throws Exception {
                        // Both events fire because the view model does not record whether a
                        // refresh or a load-more started this request.
                        uc.finishRefreshing.call();
                        uc.finishLoadmore.call();

                        if (response == null) {
                            return;
                        }

                        // A null or empty list leaves both page and the list unchanged.
                        if (response.getLeardraw() != null && response.getLeardraw().size() > 0) {
                            for (MyLearnBean code : response.getLeardraw()) {
                                // Each item gets this view model as its parent together with its
                                // own data entry.
                                MyClazzItemViewModel item = new MyClazzItemViewModel(BabyCourseViewModel.this, code);
                                observableList.add(item);
                            }

                            // For example, after the first non-empty reply page becomes 2, so the
                            // next load-more asks for page 2 with size 10.
                            page++;
                        }
                    }
                }, (Consumer) new Consumer<ResponseThrowable>() {
                    @Override
                    public void accept(ResponseThrowable throwable) throws Exception {
                        uc.finishRefreshing.call();
                        uc.finishLoadmore.call();
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        //请求完成
                        uc.finishRefreshing.call();
                        // Also fires on completion, which covers a stream that ends without
                        // emitting a response.
                        uc.finishLoadmore.call();
                    }
                }));
    }
}
