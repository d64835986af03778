/*
 * Drives a course detail screen from one course record fetched by id. queryCourseDetail stores the
 * record in bean and then initData turns its purchase, join, price and trial fields into the label
 * and visibility fields the layout binds to. Binding commands handle back, share, learn, trial
 * watch and buy, and the login-gated ones start the login flow first. Buying checks the
 * phone-binding flag and may ask the server through queryUserHaving before raising uc.buyClazz for
 * the view. Payment results arrive on the "token_pay_status" Messenger token, and login events
 * arrive on RxBus; both trigger a fresh detail fetch, so id must be set before either fires.
 */
package com.drabelix.android.ui.main.course.detail;

import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;

import com.drabelix.android.bean.ClazzBean;
import com.drabelix.android.bean.MedalBean;
import com.drabelix.android.bean.MedalExchangeHistory;
import com.drabelix.android.bean.OrderBean;
import com.drabelix.android.core.UserManager;
import com.drabelix.android.data.DataRepository;
import com.drabelix.android.net.MyBaseResponse;
import com.drabelix.android.ui.loginregister.LoginUtils;
import com.drabelix.android.ui.main.course.watch.WatchCourseFragment;
import com.drabelix.android.ui.main.my.medal.highlight.MyMedalHighlightFragment;
import com.drabelix.android.ui.main.my.userdetail.bindingphone.BindingPhoneFragment;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.math.BigDecimal;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.command.BindingConsumer;
import me.goldze.mvvmhabit.bus.Messenger;
import me.goldze.mvvmhabit.bus.RxBus;
import me.goldze.mvvmhabit.bus.RxSubscriptions;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.http.ResponseThrowable;
import me.goldze.mvvmhabit.utils.RxUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;

public class CourseDetailViewModel extends BaseViewModel<DataRepository> {
    /**
     * Course id sent to model.queryCourseDetail; it stays empty until the caller sets it.
     */
    public String id ="";
    /**
     * When true, initData hides both the learn button and the buy layout after all other rules
     * have run.
     */
    public boolean fromWatch =false;
    /**
     * Loaded course record, empty until the first successful queryCourseDetail; initData and every
     * command call bean.get() and rely on it being loaded.
     */
    public ObservableField<ClazzBean> bean = new ObservableField<>();
    public ObservableField<String> learnText = new ObservableField<>();
    /**
     * All four visibility fields start as GONE, so no action buttons show before data arrives.
     */
    public ObservableField<Integer> learnBtnVisibility = new ObservableField<Integer>(View.GONE) ;
    public ObservableField<Integer> layBuyVisibility = new ObservableField<Integer>(View.GONE) ;
    public ObservableField<Integer> tryBtnVisibility = new ObservableField<Integer>(View.GONE) ;
    public ObservableField<Integer> originalPriceVisibility = new ObservableField<Integer>(View.GONE) ;
    /**
     * Kept so removeRxBus can take exactly this subscription back off RxSubscriptions.
     */
    private Disposable mSubscription;
    //UI改变的监听
    public UIChangeObservable uc = new UIChangeObservable();
    /**
     * The pay listener is registered here, not in registerRxBus, so it is keyed to this ViewModel
     * from construction onward.
     */
    public CourseDetailViewModel(@NonNull Application application, DataRepository dataRepository) {
        super(application, dataRepository);
        regiestPayListener();
    }

    @Override
    public void registerRxBus() {
        super.registerRxBus();
        // Receives every String posted on the bus; only "login_in" acts, refetching the course so
        // the purchase and join fields are read again after login.
        mSubscription  = RxBus.getDefault().toObservable(String.class)
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String msg) throws Exception {
                        if ("login_in".equals(msg)) {//登录成功
                            queryCourseDetail();
                        }
                    }
                });
        RxSubscriptions.add(mSubscription);
    }
    @Override
    public void removeRxBus() {
        super.removeRxBus();
        RxSubscriptions.remove(mSubscription);
    }
    /**
     * ViewModel中注册Messenger ，监听Fragment发送的消息
     */
    private void registerMessengerListener() {
        //监听刷新消息，刷新页面数据
        Messenger.getDefault().register(this, "token_myviewmodel_refresh", true, new BindingConsumer<String>() {
            @Override
            public void call(@Nullable String o) {
                initData();
            }
        }, String.class);
    }
    /**
     * Fetches the course for id. A response that carries a clazzType replaces bean, reruns
     * initData and then pushes the page url. A null response or one without clazzType leaves the
     * old state untouched. On error only a ResponseThrowable shows a toast; other errors are
     * silent.
     */
    public void queryCourseDetail(){
        addSubscribe(model.queryCourseDetail(id)
                .compose(RxUtils.schedulersTransformer()) //线程调度
                .compose(RxUtils.exceptionTransformer()) // 网络错误的异常转换, 这里可以换成自己的ExceptionHandle
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribe(new Consumer<MyBaseResponse<ClazzBean>>() {
                    @Override
                    public void accept(MyBaseResponse<ClazzBean>  response) throws Exception {

                        if (response != null&&response.getClazzType()!=null) {
                            // bean must be set before initData, which reads only bean.get().
                            bean.set(response.getClazzType());
                            initData();
                            // Sent last, so the view gets the url after the visibility fields
                            // already match the new record.
                            uc.loadWebUrl.setValue(bean.get().getUrl());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (throwable instanceof ResponseThrowable){
                            ToastUtils.showShort(((ResponseThrowable) throwable).message);
                        }
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                    }
                }));
    }

    /**
     * The first branch that matches wins. Example: isbuy 1 and join "yes" gives the "进入学习" learn
     * button. isbuy 0 with price "0.00" gives "加入学习". Price "99" with cantry 1 shows the try
     * button and the buy layout and hides the learn button. price and primaryPrice must be numeric
     * strings, because new BigDecimal rejects anything else.
     */
    private void initData() {
        if (bean.get().getIsbuy()==1&&bean.get().getJoin().equals("yes")){//已报名或已购买
            learnText.set("进入学习");
            learnBtnVisibility.set(View.VISIBLE);
            layBuyVisibility.set(View.GONE);
        }else if((new BigDecimal(bean.get().getPrice()).compareTo(BigDecimal.ZERO)==0)){//免费
            learnText.set("加入学习");
            learnBtnVisibility.set(View.VISIBLE);
            layBuyVisibility.set(View.GONE);
        }else {
            // tryBtnVisibility is set only in this branch; in the two branches above it keeps its
            // previous value.
            if (bean.get().getCantry()==0){
                tryBtnVisibility.set(View.GONE);
            }else {
                tryBtnVisibility.set(View.VISIBLE);
            }
            layBuyVisibility.set(View.VISIBLE);
            learnBtnVisibility.set(View.GONE);
        }
        // Independent of the branches above. A primaryPrice of "199" shows the original price and
        // "0" hides it.
        if (new BigDecimal(bean.get().getPrimaryPrice()).doubleValue()>0){//原价
            originalPriceVisibility.set(View.VISIBLE);
        }else {
            originalPriceVisibility.set(View.GONE);
        }

        // Runs after every branch, so it overrides them; the try button and original price are
        // left as set above.
        if (fromWatch){
            learnBtnVisibility.set(View.GONE);
            layBuyVisibility.set(View.GONE);
        }
    }

    //返回
    public BindingCommand backCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            finish();
        }
    });
    //分享
    public BindingCommand shareCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Logged-out users get the login flow and nothing is shared; otherwise the current
            // record goes to the view through uc.shareCourse.
            if (!UserManager.isLogin()){//当前未登录
                LoginUtils.getInstance().login();
                return;
            }
            uc.shareCourse.setValue(bean.get());

        }
    });
    //进入学习课程
    public BindingCommand learnClazzCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (!UserManager.isLogin()){//当前未登录
                LoginUtils.getInstance().login();
                return;
            }
            // The button shows for the two cases initData gives it: bought and joined, or free.
            // Both open the course; a free one is joined there ("加入学习" on the watch screen).
            if (bean.get().getIsbuy()==1&&bean.get().getJoin().equals("yes")||new BigDecimal(bean.get().getPrice()).compareTo(BigDecimal.ZERO)==0){//已报名或已购买，或免费
                // When neither condition holds, the click does nothing. The id is turned into a
                // string with +"" under the same "courseId" key that the trial command uses.
                Bundle bundle = new Bundle();
                bundle.putString("courseId", bean.get().getId()+"");
                startContainerActivity(WatchCourseFragment.class.getCanonicalName(), bundle);
            }
        }
    });

    //试看
    public BindingCommand tryWatchCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Unlike the other action commands, this one has no login check. initData shows it
            // only for paid courses with a nonzero cantry.
            Bundle bundle = new Bundle();
            bundle.putString("courseId", bean.get().getId()+"");
            startContainerActivity(WatchCourseFragment.class.getCanonicalName(), bundle);
        }
    });
    //购买课程
    public BindingCommand buyClazzCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (!UserManager.isLogin()){//当前未登录
                LoginUtils.getInstance().login();
                return;
            }
            // Only the exact string "0" sends the request through queryUserHaving. Any other value
            // emits buyClazz straight away.
            if (bean.get().getIsMobile().equals("0")){
                //未绑定手机
                queryUserHaving();
            }else {
                //已绑定手机
                uc.buyClazz.setValue(bean.get());
            }

        }
    });

    /**
     * 注册支付结果监听
     */
    private void regiestPayListener() {
        // Each known status shows a toast and logs under the "Pay" tag. Only 2000, the success
        // code, does more. Statuses not listed are ignored.
        Messenger.getDefault().register(this, "token_pay_status", true, new BindingConsumer<Integer>() {
            @Override
            public void call(@Nullable Integer status) {
                switch (status) {
                    case 2000:
                        ToastUtils.showShort("支付成功");

                        Log.e("Pay", "支付成功");
                        // The order record is read from the repository, and destroyCoupon clears
                        // it once that call succeeds.
                        OrderBean  oredrBean = model.getOredrBean();

                        // The coupon call goes out only when an order is stored and its coupon
                        // string is non-empty. It runs alongside the detail reload, not before it.
                        if (oredrBean!=null&&!TextUtils.isEmpty(oredrBean.getCoupons())){
                            destroyCoupon(oredrBean.getCoupons(),oredrBean.getOrderid());
                        }
                        // Reloading refreshes isbuy, so initData moves the screen from the buy
                        // layout to the learn button.
                        queryCourseDetail();
                        break;
                    case 2001:
                        ToastUtils.showShort("支付取消");
                        Log.e("Pay", "支付取消");
                        break;
                    case 2002:
                        ToastUtils.showShort("微信支付错误");
                        Log.e("Pay", "微信支付错误");
                        break;
                    case 2003:
                        ToastUtils.showShort("支付宝支付失败");
                        Log.e("Pay", "支付宝支付失败");
                        break;
                    case 2004:
                        ToastUtils.showShort("支付宝支付等待结果中");
                        Log.e("Pay", "支付宝支付等待结果中");
                        break;

                }
            }
        }, Integer.class);
    }

    /**
     * 消除优惠卷
     */
    public void destroyCoupon(String coupons, String orderid){
        addSubscribe(model.destroyCoupon(coupons,orderid)
                .compose(RxUtils.schedulersTransformer()) //线程调度
                .compose(RxUtils.exceptionTransformer()) // 网络错误的异常转换, 这里可以换成自己的ExceptionHandle
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribe(new Consumer<MyBaseResponse>() {
                    @Override
                    public void accept(MyBaseResponse response) throws Exception {
                        model.saveOrderBean(null);

                    }
                }, new Consumer<ResponseThrowable>() {
                    @Override
                    public void accept(ResponseThrowable throwable) throws Exception {

                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                }));
    }

    /**
     * 是否绑定手机号及手机号是否使用字段
     */
    public void queryUserHaving(){
        addSubscribe(model.queryUserHaving()
                .compose(RxUtils.schedulersTransformer()) //线程调度
                .compose(RxUtils.exceptionTransformer()) // 网络错误的异常转换, 这里可以换成自己的ExceptionHandle
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribe(new Consumer<MyBaseResponse>() {
                    @Override
                    public void accept(MyBaseResponse response) throws Exception {
                        if (response != null&& response.getStatus()==0) {
                            if (response.getFlag()==0){
                                //没有绑定手机
                                startContainerActivity(BindingPhoneFragment.class.getCanonicalName());

                            }else if (response.getFlag()==1){
                                //已绑定手机，可用
                                uc.buyClazz.setValue(bean.get());
                            }

                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (throwable instanceof ResponseThrowable){
                            ToastUtils.showShort(((ResponseThrowable) throwable).message);
                        }

                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                }));
    }

    /**-----------------------------------------分享增加积分以及获得奖章，并调出我的新增奖章页面------------------------------------------**/
    /**
     * 积分添加
     */
    public void addIntegral(){
        addSubscribe(model.addIntegral(7,1)
                .compose(RxUtils.schedulersTransformer()) //线程调度
                .compose(RxUtils.exceptionTransformer()) // 网络错误的异常转换, 这里可以换成自己的ExceptionHandle
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribe(new Consumer<MyBaseResponse<MedalExchangeHistory>>() {
                    @Override
                    public void accept(MyBaseResponse<MedalExchangeHistory> response) throws Exception {
                        ToastUtils.showShort("分享成功，获得"+response.getAddIntegral()+"积分");
                        /**-----------------------------------------弹出分享获得奖章页面------------------------------------------**/
                        if (response != null&& response.getData()!=null) {
                            if (response.getData()!=null){
                                MedalBean bean = new MedalBean();
                                bean.setName(response.getData().getName());
                                bean.setImage(response.getData().getImage());
                                bean.setId(response.getData().getMedalId());
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("MedalBean",bean);
                                startContainerActivity(MyMedalHighlightFragment.class.getCanonicalName(),bundle);
                            }
                        }
                    }
                }, new Consumer<ResponseThrowable>() {
                    @Override
                    public void accept(ResponseThrowable throwable) throws Exception {
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                }));
    }




    /**
     * 课程分享免费看
     */
    public void courseShareFree() {
        addSubscribe(model.courseShareFree("" + bean.get().getId())
                .compose(RxUtils.schedulersTransformer()) //线程调度
                .compose(RxUtils.exceptionTransformer()) // 网络错误的异常转换, 这里可以换成自己的ExceptionHandle
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribe(new Consumer<MyBaseResponse>() {
                    @Override
                    public void accept(MyBaseResponse response) throws Exception {
                        if (response.getStatus()==0){
                            queryCourseDetail();
                            ToastUtils.showShort("恭喜您可以免费观看该视频了");
                        }
                    }
                }, new Consumer<ResponseThrowable>() {
                    @Override
                    public void accept(ResponseThrowable throwable) throws Exception {
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                }));
    }

    /**
     * UI事件
     */

    public class UIChangeObservable {
        public SingleLiveEvent<ClazzBean> buyClazz = new SingleLiveEvent<>();
        public SingleLiveEvent<String> loadWebUrl = new SingleLiveEvent<>();
        public SingleLiveEvent<ClazzBean> shareCourse = new SingleLiveEvent<>();

    }
}
