/*
 * Backs the usable-coupon dialog by fetching the member's coupons from DataRepository and wrapping
 * each in a CanUseCouponItemViewModel inside observableList. Each coupon's selected flag lives on
 * the bean itself. Row taps come back through setIsSelected, which flips the flag and emits
 * refreshingItem so the dialog redraws that row. submitUseCouponCommand gathers every flagged bean
 * into resulitCoupon. The back and rules commands close the screen or open the rules page in a
 * container activity.
 */
package com.drabelix.android.ui.dialog.pay;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import com.drabelix.android.BR;
import com.drabelix.android.R;
import com.drabelix.android.bean.UserCouponBean;
import com.drabelix.android.data.DataRepository;
import com.drabelix.android.net.MyBaseResponse;
import com.drabelix.android.ui.web.RulesBrowserFragment;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.http.ResponseThrowable;
import me.goldze.mvvmhabit.utils.RxUtils;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class CanUseCouponViewModel extends BaseViewModel<DataRepository> {
    public UIChangeObservable uc = new UIChangeObservable();
    /**
     * Holds the rows bound through itemBinding; a row's index here is what refreshingItem carries
     * to the adapter.
     */
    public ObservableList<CanUseCouponItemViewModel> observableList = new ObservableArrayList<>();
    /**
     * Each row inflates lay_canuse_coupon_item with its item view model bound to the viewModel
     * variable.
     */
    public ItemBinding<CanUseCouponItemViewModel> itemBinding = ItemBinding.of(BR.viewModel, R.layout.lay_canuse_coupon_item);

    public CanUseCouponViewModel(@NonNull Application application, DataRepository model) {
        super(application, model);
    }

    public BindingCommand backCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            finish();
        }
    });

    public BindingCommand seeRulesCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            //查看规则
            Bundle bundle = new Bundle();
            bundle.putString(RulesBrowserFragment.KEY_TITLE, "使用规则");
            bundle.putString(RulesBrowserFragment.KEY_URL, "http://client.example/newbb/record/coupon_use_explain.html");
            // Opens RulesBrowserFragment in a container activity, with a fixed title and page
            // address in the bundle.
            startContainerActivity(RulesBrowserFragment.class.getCanonicalName(), bundle);
        }
    });

    /**
     * index must be a valid position in observableList. The flag is inverted on the bean itself,
     * so the submit command later reads the new state from the same object. For example, tapping a
     * ticked row unticks it and emits that row's index.
     */
    public void setIsSelected(int index) {
        if (observableList.get(index).bean.get().isSelected()) {
            //选为不选
            observableList.get(index).bean.get().setSelected(false);
        } else {
            //不选为选
            observableList.get(index).bean.get().setSelected(true);
        }
        // Only the changed row is refreshed, by its position, rather than the whole list.
        uc.refreshingItem.setValue(index);
    }

    /**
     * Holds single-delivery events the dialog observes: a row position to redraw, and the final
     * list of chosen coupons.
     */
    public class UIChangeObservable {
        //刷新item
        public SingleLiveEvent<Integer> refreshingItem = new SingleLiveEvent<>();
        public SingleLiveEvent<List<UserCouponBean>> resulitCoupon = new SingleLiveEvent<>();
    }

    /**
     * Collects the beans whose flag is set, in list order. If none are ticked, an empty list is
     * still sent, so the dialog closes and the listener receives an empty selection.
     */
    public BindingCommand submitUseCouponCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            //提交
            List<UserCouponBean> temp = new ArrayList<>();
            for (CanUseCouponItemViewModel item : observableList) {
                if (item.bean.get().isSelected()) {
                    temp.add(item.bean.get());
                }
            }
            uc.resulitCoupon.setValue(temp);
        }
    });

    //获取可用优惠券
    public void getAllByMember(List<UserCouponBean> selectedCouponList) {
        // Calls the repository with the fixed arguments 1 and 1000, composing scheduling and error
        // mapping before subscribing. Results are appended to observableList without clearing it
        // first.
        addSubscribe(model.availableCoupon(1, 1000)
                .compose(RxUtils.schedulersTransformer()) //线程调度
                .compose(RxUtils.exceptionTransformer())// 网络错误的异常转换, 这里可以换成自己的ExceptionHandle
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // The loading indicator appears on subscription. The error and completion
                        // callbacks hide it; the per-response callback does not.
                        showDialog();
                    }
                })
                .subscribe(new Consumer<MyBaseResponse<List<UserCouponBean>>>() {
                    @Override
                    public void accept(MyBaseResponse<List<UserCouponBean>> response) throws Exception {
                        if (response != null && response.getUserCoupon() != null) {
                            if (response.getUserCoupon().size() > 0) {
                                for (UserCouponBean bean : response.getUserCoupon()) {
                                    // A null or empty earlier selection skips matching and leaves
                                    // each bean's selected flag as delivered.
                                    if (selectedCouponList != null && selectedCouponList.size() > 0) {
                                        for (UserCouponBean selectedCouponBean : selectedCouponList) {
                                            // A bean is ticked when its id is == to any earlier
                                            // pick's id, and the inner loop stops at the first
                                            // match. For example, picks with ids 3 and 7 tick just
                                            // the returned coupons with ids 3 and 7.
                                            if (bean.getId() == selectedCouponBean.getId()) {
                                                bean.setSelected(true);
                                                break;
                                            }
                                        }
                                    }
                                    // Each returned coupon becomes a row, whether ticked or not.
                                    CanUseCouponItemViewModel itemViewModel = new CanUseCouponItemViewModel(CanUseCouponViewModel.this, bean);
                                    observableList.add(itemViewModel);
                                }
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
}
