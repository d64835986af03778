/*
 * Holds the bindable text for the share poster and the commands its layout binds to.
 * queryShareAppData fetches coupon data from the repository, fills the fields and registers the
 * subscription through addSubscribe. The button commands do no work themselves: each fires a
 * SingleLiveEvent in uc, and the fragment observes it to handle permissions, capture and sharing,
 * so the view model never touches views. Back navigation goes through the base class finish.
 */
package com.drabelix.android.ui.main.my.shareapp;

import android.app.Application;
import android.text.TextUtils;

import androidx.databinding.ObservableField;

import com.drabelix.android.bean.ShareAppBean;
import com.drabelix.android.bean.ShareAppCouponBean;
import com.drabelix.android.core.UserManager;
import com.drabelix.android.data.DataRepository;
import com.drabelix.android.utils.NicknameDisplayUtil;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.http.ResponseThrowable;
import me.goldze.mvvmhabit.utils.RxUtils;

public class ShareAppViewModel extends BaseViewModel<DataRepository> {
    /**
     * Set last on a successful load to the response's coupon object, the same one the text fields
     * below are derived from.
     */
    public ObservableField<ShareAppBean> bean = new ObservableField<>();
    /**
     * Each text field is written only when the response has a coupon; desc1, desc2 and qrCodeUrl
     * also keep their previous value when their source is empty.
     */
    public ObservableField<String> hiMyName = new ObservableField<>();
    public ObservableField<String> couponMoney = new ObservableField<>();
    public ObservableField<String> qrCodeUrl = new ObservableField<>();
    public ObservableField<String> desc1 = new ObservableField<>();
    public ObservableField<String> desc2 = new ObservableField<>();
    //封装一个界面发生改变的观察者

    public UIChangeObservable uc = new UIChangeObservable();

    //封装一个界面发生改变
    public class UIChangeObservable {
        /**
         * Each event is fired by the matching command below and handled only in the fragment;
         * SingleLiveEvent delivers a call once rather than replaying it to a new observer.
         */
        public SingleLiveEvent screenShotsEvent = new SingleLiveEvent();
        public SingleLiveEvent shareWeChat = new SingleLiveEvent();
        public SingleLiveEvent shareWeChatMomments = new SingleLiveEvent();
        public SingleLiveEvent seeRuleEvent = new SingleLiveEvent();
    }

    //用于返回
    public BindingCommand backCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            finish();
        }
    });

    //用于分享微信
    public BindingCommand shareWXCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            uc.shareWeChat.call();
        }
    });

    //用于分享朋友圈
    public BindingCommand shareWXMCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            uc.shareWeChatMomments.call();
        }
    });

    //保存图片
    public BindingCommand screenShotsCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            uc.screenShotsEvent.call();
        }
    });

    //查看规则
    public BindingCommand seeRuleCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            uc.seeRuleEvent.call();
        }
    });

    /**
     * Passed to both WeChat share paths in the fragment, so any result handling added here applies
     * to chat and Moments alike.
     */
    public UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {

        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    };

    /**
     * Built by AppViewModelFactory; the repository passed here is what queryShareAppData reaches
     * as model.
     */
    public ShareAppViewModel(Application application, DataRepository repository) {
        super(application, repository);
    }

    /**
     * 分享获取优惠券
     */
    public void queryShareAppData() {
        // Thread switching is applied before exception conversion, so failures arrive at the
        // second subscriber callback as ResponseThrowable.
        Disposable disposable = model.queryShareAppData()
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribe(new Consumer<ShareAppCouponBean>() {
                    @Override
                    public void accept(ShareAppCouponBean bean) throws Exception {
                        // A null response or one without a coupon leaves every field untouched.
                        if (bean != null && null != bean.getCoupon()) {
                            // The greeting uses the locally stored nickname, masked by
                            // NicknameDisplayUtil, not a value from the response.
                            hiMyName.set("Hi，我是" + NicknameDisplayUtil.maskLastCharVisible(UserManager.getNickName()));
                            // For example, a money value of 20 displays as "20元奖学金".
                            couponMoney.set(bean.getCoupon().getMoney() + "元奖学金");
                            if (!TextUtils.isEmpty(bean.getCoupon().getDesc1())) {
                                desc1.set(bean.getCoupon().getDesc1());
                            }

                            if (!TextUtils.isEmpty(bean.getCoupon().getDesc2())) {
                                desc2.set(bean.getCoupon().getDesc2());
                            }

                            if (!TextUtils.isEmpty(bean.getCoupon().getScholarShipUrl())) {
                                // The base URL must already carry a query string, because the
                                // extra parameters start with &: for a base ending in ?a=1, user
                                // 7, coupon 3 and money 20, the result ends in
                                // ?a=1&uid=7&coupon_id=3&m=20.
                                qrCodeUrl.set(bean.getCoupon().getScholarShipUrl() + "&uid=" + UserManager.getUserId()
                                        + "&coupon_id=" + bean.getCoupon().getCouponId() + "&m=" + bean.getCoupon().getMoney());
                            }

                            // Stored after all derived fields have been set.
                            ShareAppViewModel.this.bean.set(bean.getCoupon());
                        }
                    }
                }, (Consumer) new Consumer<ResponseThrowable>() {
                    @Override
                    public void accept(ResponseThrowable throwable) throws Exception {

                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                    }
                });
        // Hands the disposable to the base view model, so the request's lifetime is managed with
        // the view model's own.
        addSubscribe(disposable);
    }
}
