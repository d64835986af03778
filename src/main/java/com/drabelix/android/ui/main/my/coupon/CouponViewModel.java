/*
 * Loads the user's coupons page by page into an observable list, which the RecyclerView renders
 * through the item binding. The refresh and load-more commands set the isRefresh flag and then
 * call the shared query. The query's success handler reads that flag to decide whether to clear
 * the list, and it advances the page only when rows arrive. Every query outcome raises both finish
 * events so the fragment can stop its animations. The other commands close the screen, open the
 * usage-rules page in a browser fragment, or open the share screen.
 */
package com.drabelix.android.ui.main.my.coupon;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import com.drabelix.android.BR;
import com.drabelix.android.R;
import com.drabelix.android.bean.UserCouponBean;
import com.drabelix.android.data.DataRepository;
import com.drabelix.android.net.MyBaseResponse;
import com.drabelix.android.ui.main.my.shareapp.ShareAppFragment;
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

public class CouponViewModel extends BaseViewModel<DataRepository> {
    /**
     * page is the next 1-based page to request and count is the page size; only refresh resets
     * page and only a non-empty result advances it.
     */
    private int page = 1;
    private int count = 10;

    /**
     * This flag is read when a response arrives, not captured per request, so it holds whatever
     * the most recent command set.
     */
    private boolean isRefresh = true;

    /**
     * Whether the list holds coupons: a refresh sets it from its result, a non-empty page sets it
     * true.
     */
    public ObservableField<Boolean> hasData = new ObservableField<>(false);
    public CouponViewModel(@NonNull Application application, DataRepository repository) {
        super(application, repository);
    }

    /**
     * These events are observed by the fragment to end the refresh layout's animations.
     */
    public UIChangeObservable uc = new UIChangeObservable();

    public class UIChangeObservable {
        public SingleLiveEvent finishRefreshing = new SingleLiveEvent();
        public SingleLiveEvent finishLoadmore = new SingleLiveEvent();
    }

    //给RecyclerView添加ObservableList
    public ObservableList<CouponItemViewModel> observableList = new ObservableArrayList<>();
    //给RecyclerView添加ItemBinding
    public ItemBinding<CouponItemViewModel> itemBinding = ItemBinding.of(BR.viewModel,R.layout.lay_mycoupon_item);

    //返回点击事件
    public BindingCommand backCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            finish();
        }
    });
    //使用规则
    public BindingCommand seeRulesCommend = new BindingCommand(new BindingAction() {
        @Override
        public void call() {

            Bundle bundle = new Bundle();
            bundle.putString(RulesBrowserFragment.KEY_TITLE,"使用规则");
            bundle.putString(RulesBrowserFragment.KEY_URL,"http://www.picturebooks.example/newbb/record/coupon_use_explain.html");
            // The title and URL go into the bundle under the browser fragment's own keys, and the
            // fragment is opened inside a container activity.
            startContainerActivity(RulesBrowserFragment.class.getCanonicalName(),bundle);
        }
    });
    //获取优惠券
    public BindingCommand getCouponCommend = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            startContainerActivity(ShareAppFragment.class.getCanonicalName());

        }
    });
    //下拉刷新
    public BindingCommand onRefreshCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Resetting page first makes the refresh fetch page 1. Old rows are removed only when
            // the response succeeds, so a failed refresh keeps them.
            page=1;
            isRefresh = true;
            selectAll();
        }
    });
  //上拉加载
    public BindingCommand onLoadMoreCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // page is left as the last successful non-empty result set it, so this asks for the
            // next unseen page.
            isRefresh = false;
            selectAll();
        }
    });

    private void selectAll(){
        // The library's thread and error transformers are applied, and the subscription is
        // registered through addSubscribe.
        addSubscribe(model.queryCoupon(page,count)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribe(new Consumer<MyBaseResponse<List<UserCouponBean>>>() {
                    @Override
                    public void accept(MyBaseResponse<List<UserCouponBean>> response) throws Exception {
                        // The animations stop before the status check, so a non-zero status also
                        // ends them but changes neither the list nor page.
                        uc.finishRefreshing.call();
                        uc.finishLoadmore.call();
                        if(response.getStatus() ==0){
                            if(isRefresh){
                                // A refresh replaces the old rows, also when it returns nothing.
                                observableList.clear();
                                hasData.set(false);
                            }
                            // An empty or missing list leaves the page number unchanged (and, on
                            // a load-more, the items), so the next load-more asks for the same
                            // page again.
                            if(response.getUserCoupon()!=null &&response.getUserCoupon().size()>0){
                                hasData.set(true);
                                for (UserCouponBean bean:response.getUserCoupon()) {
                                    CouponItemViewModel viewModel = new CouponItemViewModel(CouponViewModel.this,bean);
                                    observableList.add(viewModel);
                                }
                                // For example, a refresh that returns 10 coupons leaves page at 2,
                                // so the next load-more asks for page 2 with size 10.
                                page++;
                            }
                        }
                    }
                }, (Consumer) new Consumer<ResponseThrowable>() {
                    @Override
                    public void accept(ResponseThrowable th) throws Exception {
                        uc.finishRefreshing.call();
                        uc.finishLoadmore.call();
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        // Completion raises both events again, so after a success each event fires
                        // twice.
                        uc.finishRefreshing.call();
                        uc.finishLoadmore.call();
                    }
                }));
    }

}
