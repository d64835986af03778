/*
 * Holds the state of the points page: the latest sign-in summary in bean, a week strip built from
 * it, and a paged leaderboard. A refresh resets paging and numbering, then requests the sign-in
 * summary and the first leaderboard page side by side. Load-more requests the next page and
 * appends it. A sign-in shows a loading dialog; any response then starts a refresh, and a result
 * of 0 also fires showSignedDialogEvent. Each request reports completion through
 * UIChangeObservable's events, which the fragment observes.
 */
package com.drabelix.android.ui.main.my.integral;

import android.app.Application;
import android.os.Bundle;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import com.drabelix.android.BR;
import com.drabelix.android.R;
import com.drabelix.android.bean.UserBean;
import com.drabelix.android.bean.UserSign;
import com.drabelix.android.data.DataRepository;
import com.drabelix.android.net.MyBaseResponse;
import com.drabelix.android.ui.web.RulesBrowserFragment;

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

public class IntegralViewModel extends BaseViewModel<DataRepository> {

    /**
     * The 1-based page to request next; it only advances after a successful, non-empty page.
     */
    private int page = 1;
    private int count = 20;
    /**
     * A running rank number handed to each loaded user and carried across pages: with count 20 and
     * a full first page, the first user on page 2 gets 21.
     */
    private int ranking=0;
    /**
     * Decides whether the next leaderboard page replaces the list (refresh) or is appended to it
     * (load-more).
     */
    private boolean isRefresh = true;
    /**
     * Only ever set to true in this class, so after the first non-null sign-in response, taps on
     * the sign-in button do nothing for the life of this view model.
     */
    private boolean isSign=false;
    /**
     * The current sign-in summary; the week-strip items read it in their constructors, so it must
     * be set before they are built.
     */
    public ObservableField<UserSign> bean = new ObservableField<>();

    public IntegralViewModel(Application application, DataRepository repository) {
        super(application, repository);
    }

    //封装一个界面发生改变的观察者
    public UIChangeObservable uc = new UIChangeObservable();

    //查看积分规则 点击事件
    public BindingCommand seeRulesCommend = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            bundle.putString(RulesBrowserFragment.KEY_TITLE, "积分规则");
            bundle.putString(RulesBrowserFragment.KEY_URL, "http://www.app.example/newbb/record/rule.html");
            startContainerActivity(RulesBrowserFragment.class.getCanonicalName(), bundle);
        }
    });

    //签到的点击事件
    public BindingCommand userSign = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            if(!isSign){
                userSign();
            }

        }
    });

    //下拉刷新
    public BindingCommand onRefreshCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            isRefresh = true;
            // Resetting page and ranking first makes the next leaderboard page replace the list,
            // with numbering starting again at 1.
            page = 1;
            ranking=0;
            getUesrIntegral();
            getIntegralRanking();
        }
    });

    //加载更多
    public BindingCommand onLoadMoreCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            isRefresh = false;
            // Page and ranking are left as they are, so the next page is appended and its
            // numbering continues.
            getIntegralRanking();
        }
    });

    /**
     * 一周 签到状态
     */
    public ObservableList<MyIntegralNumWeekItemViewModel> observableDayList = new ObservableArrayList<>();
    public ItemBinding<MyIntegralNumWeekItemViewModel> itemDayBinding = ItemBinding.of(BR.viewModel, R.layout.lay_integral_numweek_item);

    /**
     * 积分排行榜
     */
    public ObservableList<MyIntegralItemViewModel> observableList = new ObservableArrayList<>();
    public ItemBinding<MyIntegralItemViewModel> itemBinding = ItemBinding.of(BR.viewModel, R.layout.lay_integral_item);

    /**
     * 查询用户的积分排行榜
     */
    private void getIntegralRanking() {
        addSubscribe(model.queryUserRanking(page,count)
                .compose(RxUtils.schedulersTransformer()) //线程调度
                .compose(RxUtils.exceptionTransformer()) // 网络错误的异常转换
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribe(new Consumer<MyBaseResponse<List<UserBean>>>() {
                    @Override
                    public void accept(MyBaseResponse<List<UserBean>> response) throws Exception {
                        // Both finish events fire before any status check, so the indicators stop
                        // even when the server reports a failure.
                        uc.finishRefreshing.call();
                        uc.finishLoadmore.call();
                        // A non-zero status or an empty list leaves the list and page unchanged,
                        // so another load-more asks for the same page again.
                        if (response.getStatus()==0){
                            if(response.getUser() !=null && response.getUser().size()>0){
                                if (isRefresh) {
                                    // The list is only cleared once a non-empty page has arrived,
                                    // so a refresh that returns no users keeps the previous
                                    // entries on screen.
                                    observableList.clear();
                                }
                                for (int i = 0; i < response.getUser().size(); i++) {
                                    UserBean bean = response.getUser().get(i);
                                    // After a refresh ranking starts at 0, so the first user gets
                                    // index 1.
                                    ranking++;
                                    bean.setIndex(ranking);
                                    MyIntegralItemViewModel itemViewModel = new MyIntegralItemViewModel(IntegralViewModel.this, bean);
                                    observableList.add(itemViewModel);
                                }
                                page++;
                            }
                        }
                    }
                }, new Consumer<ResponseThrowable>() {
                    @Override
                    public void accept(ResponseThrowable throwable) throws Exception {
                        uc.finishRefreshing.call();
                        uc.finishLoadmore.call();
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        uc.finishRefreshing.call();
                        uc.finishLoadmore.call();
                    }
                }));
    }



    /**
     * 查询用户签到信息
     */
    private void getUesrIntegral() {
        addSubscribe(model.queryUserSignin()
                .compose(RxUtils.schedulersTransformer()) //线程调度
                .compose(RxUtils.exceptionTransformer()) // 网络错误的异常转换
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribe(new Consumer<UserSign>() {
                    @Override
                    public void accept(UserSign data) throws Exception {
                        uc.finishRefreshing.call();
                        uc.finishLoadmore.call();
                        if(data !=null){
                            // The bean is set before the week items are built, because the item at
                            // position 0 reads it to decide whether today is checked in.
                            bean.set(data);
                            // The week strip is rebuilt from scratch on each response; if the week
                            // data is null, the strip is left empty.
                            observableDayList.clear();
                            if (data.getIntegralNumWeek() !=null){
                                for (int i = 0; i < data.getIntegralNumWeek().size(); i++) {
                                    // The loop index becomes the item's position, and position 0
                                    // is today.
                                    MyIntegralNumWeekItemViewModel itemViewModel = new MyIntegralNumWeekItemViewModel(IntegralViewModel.this, i,data.getIntegralNumWeek().get(i));
                                    observableDayList.add(itemViewModel);
                                }
                            }
                        }
                    }
                }, new Consumer<ResponseThrowable>() {
                    @Override
                    public void accept(ResponseThrowable throwable) throws Exception {
                        uc.finishRefreshing.call();
                        uc.finishLoadmore.call();
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        uc.finishRefreshing.call();
                        uc.finishLoadmore.call();
                    }
                }));
    }

    /**
     * 签到
     */
    public void userSign() {
        addSubscribe(model.userSignin()
                .compose(RxUtils.schedulersTransformer()) //线程调度
                .compose(RxUtils.exceptionTransformer()) // 网络错误的异常转换
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // The loading dialog opens at subscription and closes in the error or
                        // completion callback; the success callback itself never closes it.
                        showDialog();
                    }
                })
                .subscribe(new Consumer<UserSign>() {
                    @Override
                    public void accept(UserSign data) throws Exception {
                        // The refresh runs on every sign-in response, even a null one, reloading
                        // both the sign-in summary and the leaderboard from page 1.
                        onRefreshCommand.execute();
                        if(data !=null){
                            isSign=true;
                            // Any other result still sets isSign, but no dialog is shown.
                            if (data.getResult() ==0){ //签到成功
                                uc.showSignedDialogEvent.setValue(data);
                            }
                        }
                    }
                }, new Consumer<ResponseThrowable>() {
                    @Override
                    public void accept(ResponseThrowable throwable) throws Exception {
                        dismissDialog();
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        dismissDialog();
                    }
                }));
    }

    //封装一个界面发生改变的观察者
    public class UIChangeObservable {

        /**
         * These two events carry no data; they only tell the fragment to stop the matching refresh
         * or load-more animation.
         */
        public SingleLiveEvent finishRefreshing = new SingleLiveEvent(); //刷新
        public SingleLiveEvent finishLoadmore = new SingleLiveEvent(); //加载更多
        public SingleLiveEvent<UserSign> showSignedDialogEvent = new SingleLiveEvent<>(); //签到成功

    }
}
