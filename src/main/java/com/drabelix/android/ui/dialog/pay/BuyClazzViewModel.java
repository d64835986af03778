/*
 * Drives the course purchase dialog. setClazz shows the price and asks for the available coupons;
 * the commands switch the channel or open the coupon picker, and payCommand chooses between a
 * coupon-only purchase and a normal order. A normal order is created on the server, saved with the
 * coupon ids, then emitted through uc.pay so the dialog calls pay, which starts Alipay or WeChat.
 * Finished outcomes go through sendPayStatus, which broadcasts a status code under
 * token_pay_status and closes the dialog. selectedCoupons is the shared state behind the shown
 * amount, the coupon label and the ids sent to the server.
 */
package com.drabelix.android.ui.dialog.pay;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.alipay.sdk.app.PayTask;
import com.drabelix.android.api.ApiService;
import com.drabelix.android.bean.ClazzBean;
import com.drabelix.android.bean.OrderBean;
import com.drabelix.android.bean.UserCouponBean;
import com.drabelix.android.data.DataRepository;
import com.drabelix.android.net.MyBaseResponse;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.Messenger;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.http.ResponseThrowable;
import me.goldze.mvvmhabit.utils.RxUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;

/**
 * 购买课程：选择支付方式（0 微信、1 支付宝）和优惠券，下单后调起支付；优惠券足够抵扣时直接用券兑换。
 * 结果（Intents 里的 2000～2004）用 token_pay_status 发给课程页面。
 */
public class BuyClazzViewModel extends BaseViewModel<DataRepository> {
    /**
     * The same value is used for PayReq.appId and for creating the WeChat API in pay.
     */
    private static final String WECHAT_APP_ID = "YOUR_WX_APP_ID";

    //支付方式 0 微信 1 支付宝
    public ObservableField<Integer> payChannel = new ObservableField<>(0);
    //支付按钮上的金额
    public ObservableField<String> payMoney = new ObservableField<>();
    //可用/已选优惠券的说明，为空时不显示优惠券一栏
    public ObservableField<String> hasManyCoupon = new ObservableField<>();

    public UIChangeObservable uc = new UIChangeObservable();

    private ClazzBean clazz;
    /**
     * Never null: setCoupons turns a null choice into an empty list. When non-empty, the coupon
     * label shows the selection and queryCoupons replies are ignored.
     */
    private List<UserCouponBean> selectedCoupons = new ArrayList<>();

    public class UIChangeObservable {
        //打开优惠券选择
        public SingleLiveEvent<List<UserCouponBean>> chooseCoupon = new SingleLiveEvent<>();
        //订单已生成，调起支付
        public SingleLiveEvent<OrderBean> pay = new SingleLiveEvent<>();
    }

    public BuyClazzViewModel(@NonNull Application application, DataRepository repository) {
        super(application, repository);
    }

    public void setClazz(ClazzBean clazz) {
        this.clazz = clazz;
        // Must run before any command or price helper, since price() reads clazz without a null
        // check; the full price shows first, and the coupon count follows when the request
        // returns.
        showPayMoney();
        queryCoupons();
    }

    public BindingCommand finishCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            finish();
        }
    });

    public BindingCommand wechatPayCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            payChannel.set(0);
        }
    });

    public BindingCommand aliPayCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            payChannel.set(1);
        }
    });

    public BindingCommand couponCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Passes the live list itself, so the picker receives exactly the current selection.
            uc.chooseCoupon.setValue(selectedCoupons);
        }
    });

    public BindingCommand payCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (clazz == null) {
                return;
            }
            // Coupon-only purchase needs at least one coupon and nothing left to pay. Example:
            // price 30 with coupons of 20 and 15 gives payable 0, so couponBuy runs. A free course
            // with no coupons still goes through addOrder with amount 0.
            if (selectedCoupons.size() > 0 && payable() <= 0) {
                couponBuy();
            } else {
                addOrder();
            }
        }
    });

    /**
     * CanUseCouponDialog 选好的优惠券。
     */
    public void setCoupons(List<UserCouponBean> coupons) {
        selectedCoupons = coupons == null ? new ArrayList<UserCouponBean>() : coupons;
        if (selectedCoupons.size() > 0) {
            hasManyCoupon.set("已选" + selectedCoupons.size() + "张，抵扣￥" + format(couponMoney()));
        } else {
            // Clearing the selection reloads the available-coupon count, because the label still
            // holds the old selection text.
            queryCoupons();
        }
        showPayMoney();
    }

    private double price() {
        try {
            // An empty or non-numeric price counts as 0, so a malformed price never throws here.
            return TextUtils.isEmpty(clazz.getPrice()) ? 0 : Double.parseDouble(clazz.getPrice());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private double couponMoney() {
        double sum = 0;
        for (UserCouponBean coupon : selectedCoupons) {
            sum += coupon.getMoney();
        }
        return sum;
    }

    //还需支付的金额
    private double payable() {
        // Clamped at 0 so coupons worth more than the price never give a negative amount: price 30
        // with coupons 20 + 15 = 35 gives 0, not -5.
        return Math.max(0, price() - couponMoney());
    }

    private String couponIds() {
        // Joins the selected ids with commas and no spaces: ids 12 and 34 give "12,34", and an
        // empty selection gives an empty string.
        StringBuilder ids = new StringBuilder();
        for (UserCouponBean coupon : selectedCoupons) {
            if (ids.length() > 0) {
                ids.append(",");
            }
            ids.append(coupon.getId());
        }
        return ids.toString();
    }

    private static String format(double money) {
        // At most two decimals and no trailing zeros: 12.5 stays "12.5" and 12.0 becomes "12".
        return new DecimalFormat("0.##").format(money);
    }

    private void showPayMoney() {
        payMoney.set("确认支付 ￥" + format(payable()));
    }

    //可用的优惠券数量
    private void queryCoupons() {
        addSubscribe(model.availableCoupon(1, 1000)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new Consumer<MyBaseResponse<List<UserCouponBean>>>() {
                    @Override
                    public void accept(MyBaseResponse<List<UserCouponBean>> response) throws Exception {
                        // A selection made while this request was in flight wins; without this
                        // check the reply would overwrite the selected-coupons label.
                        if (selectedCoupons.size() > 0) {
                            return;
                        }
                        if (response != null && response.getUserCoupon() != null && response.getUserCoupon().size() > 0) {
                            hasManyCoupon.set(response.getUserCoupon().size() + "张优惠券可用");
                        } else {
                            hasManyCoupon.set("");
                        }
                    }
                }, new Consumer<ResponseThrowable>() {
                    // Errors are swallowed, leaving the label as it was.
                    @Override
                    public void accept(ResponseThrowable throwable) throws Exception {
                    }
                }));
    }

    //优惠券全额抵扣
    private void couponBuy() {
        // Sends the course id and the joined coupon ids. The loading dialog opens on subscribe and
        // is dismissed on both the success and the error path.
        addSubscribe(model.couponBuy(clazz.getId(), 1, couponIds())
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showDialog();
                    }
                })
                .subscribe(new Consumer<MyBaseResponse>() {
                    @Override
                    public void accept(MyBaseResponse response) throws Exception {
                        dismissDialog();
                        // Only status 0 counts as success, and it reports 2000, the same code a
                        // completed Alipay payment sends.
                        if (response != null && response.getStatus() == 0) {
                            sendPayStatus(2000);
                        } else if (response != null) {
                            ToastUtils.showShort(response.getError());
                        }
                    }
                }, new Consumer<ResponseThrowable>() {
                    @Override
                    public void accept(ResponseThrowable throwable) throws Exception {
                        dismissDialog();
                        ToastUtils.showShort(throwable.message);
                    }
                }));
    }

    //生成订单
    private void addOrder() {
        // Any channel other than 1, including null, orders with the WeChat pay type.
        String way = payChannel.get() != null && payChannel.get() == 1 ? ApiService.PAY_TYPE_ALIPAY : ApiService.PAY_TYPE_WECHAt;
        // The amount sent is payable(), the price already reduced by the selected coupons.
        addSubscribe(model.addOrder(payable(), way, ApiService.BY_TYPE_CLAZZ, String.valueOf(clazz.getId()))
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showDialog();
                    }
                })
                .subscribe(new Consumer<MyBaseResponse<OrderBean>>() {
                    @Override
                    public void accept(MyBaseResponse<OrderBean> response) throws Exception {
                        dismissDialog();
                        if (response != null && response.getStatus() == 0 && response.getData() != null) {
                            OrderBean order = response.getData();
                            //支付成功后课程页面据此销掉用过的优惠券
                            order.setCoupons(couponIds());
                            // The order is saved before uc.pay fires, so the stored copy already
                            // carries the coupon ids when payment starts.
                            model.saveOrderBean(order);
                            uc.pay.setValue(order);
                        } else if (response != null) {
                            ToastUtils.showShort(response.getError());
                        }
                    }
                }, new Consumer<ResponseThrowable>() {
                    @Override
                    public void accept(ResponseThrowable throwable) throws Exception {
                        dismissDialog();
                        ToastUtils.showShort(throwable.message);
                    }
                }));
    }

    /**
     * 调起第三方支付（支付宝在后台线程等待结果）。
     */
    public void pay(final Activity activity, final OrderBean order) {
        if (payChannel.get() != null && payChannel.get() == 1) {
            // payV2 blocks until Alipay returns, so it runs on the io scheduler and its result is
            // handled on the main thread.
            addSubscribe(Observable.fromCallable(new Callable<Map<String, String>>() {
                @Override
                public Map<String, String> call() throws Exception {
                    return new PayTask(activity).payV2(order.getOrderInfo(), true);
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Map<String, String>>() {
                        @Override
                        public void accept(Map<String, String> result) throws Exception {
                            // Maps resultStatus to status codes: 9000 sends 2000, 8000 and 6004
                            // send 2004, 6001 sends 2001, and anything else, including a missing
                            // key, sends 2003.
                            String status = result.get("resultStatus");
                            if ("9000".equals(status)) {
                                sendPayStatus(2000);
                            } else if ("8000".equals(status) || "6004".equals(status)) {
                                sendPayStatus(2004);
                            } else if ("6001".equals(status)) {
                                sendPayStatus(2001);
                            } else {
                                sendPayStatus(2003);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // An exception from the payment task also reports 2003, so the dialog
                            // still closes.
                            sendPayStatus(2003);
                        }
                    }));
        } else {
            PayReq req = new PayReq();
            req.appId = WECHAT_APP_ID;
            req.prepayId = order.getOrderid();
            req.extData = order.getOrderInfo();
            //微信的结果由微信回调；请求没能交给微信时即为支付错误
            if (!WXAPIFactory.createWXAPI(activity, WECHAT_APP_ID).sendReq(req)) {
                // Only this failure reports a status on the WeChat path; after a successful
                // hand-off no status is sent here and the dialog stays open.
                sendPayStatus(2002);
            }
        }
    }

    private void sendPayStatus(int status) {
        // Every reported outcome both notifies subscribers of the token and closes the purchase
        // dialog.
        Messenger.getDefault().send(status, "token_pay_status");
        finish();
    }
}
