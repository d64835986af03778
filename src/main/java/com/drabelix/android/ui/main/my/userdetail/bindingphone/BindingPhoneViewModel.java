/*
 * Holds the phone binding form and drives its server calls. On start, queryUserHaving records
 * whether the account already has a phone in hasPhone and, if so, prefills userPhone. The
 * verify-code command checks that the number is free through userCanBind, and only then requests
 * an SMS; it fires uc.countDownTime so the fragment starts its countdown. The submit command
 * checks that phone, code and password are non-empty, then calls editPhone when hasPhone is true
 * and bindPhone otherwise. Each request is registered with addSubscribe and runs through the
 * shared scheduler and exception transformers.
 */
package com.drabelix.android.ui.main.my.userdetail.bindingphone;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.drabelix.android.data.DataRepository;
import com.drabelix.android.net.MyBaseResponse;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.http.ResponseThrowable;
import me.goldze.mvvmhabit.utils.RxUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;

public class BindingPhoneViewModel extends BaseViewModel<DataRepository> {

    /**
     * The phone, code and password that the commands and requests read through get();
     * queryUserHaving may set userPhone.
     */
    public ObservableField<String> userPhone = new ObservableField<String>();
    public ObservableField<String> verifyCode = new ObservableField<String>();
    public ObservableField<String> password = new ObservableField<String>();

    /**
     * Written only by queryUserHaving: false on flag 0, true on flag 1, and unchanged on any other
     * reply or on error. Until that reply arrives it stays false, so an early submit calls
     * bindPhone.
     */
    boolean hasPhone = false;

    /**
     * Events that the fragment observes; the view model never touches views directly.
     */
    public UIChangeObservable uc = new UIChangeObservable();

    public BindingCommand closeCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            finish();
        }
    });

    /**
     * An empty phone stops here with a toast; otherwise the number is checked on the server before
     * any code is sent.
     */
    public BindingCommand getVerifyCode = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            if (TextUtils.isEmpty(userPhone.get())){
                ToastUtils.showShort("请输入手机号");
                return;
            }
            userCanBind();
        }
    });

    public BindingCommand bindingCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (TextUtils.isEmpty(userPhone.get())){
                ToastUtils.showShort("请输入手机号");
                return;
            }
            if (TextUtils.isEmpty(verifyCode.get())){
                ToastUtils.showShort("请输入验证码");
                return;
            }
            if (TextUtils.isEmpty(password.get())){
                ToastUtils.showShort("请输入密码");
                return;
            }
            // The same form either changes an existing phone or binds a first one; the choice
            // comes from the earlier queryUserHaving reply.
            if (hasPhone){
                editPhone();
            } else {
                bindPhone();
            }
        }
    });

    public BindingPhoneViewModel(@NonNull Application application, DataRepository repository) {
        super(application, repository);
    }

    /**
     * Replies with status 0 and flag 0 or 1 set hasPhone. Any other status or flag is ignored
     * without feedback.
     */
    public void queryUserHaving(){
        addSubscribe(model.queryUserHaving().compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    // The subscribe hook is empty here, so no countdown or other UI change starts
                    // for this lookup.
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {

                    }
                })
                .subscribe(new Consumer<MyBaseResponse>() {
                               @Override
                               public void accept(MyBaseResponse response) throws Exception {
                                   if (response != null) {
                                       if (response.getStatus() == 0) {
                                           if (response.getFlag() == 0 ){
                                                hasPhone = false;
                                           } else if (response.getFlag() == 1){
                                               hasPhone = true;
                                               // Prefills the form with the number already on the
                                               // account, so the user sees what they are changing.
                                               userPhone.set(response.getMobile());
                                           }
                                       }
                                   }
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {
                                   // Only ResponseThrowable errors show their message; any other
                                   // error is dropped without a toast.
                                   if (throwable instanceof ResponseThrowable) {
                                       ToastUtils.showShort(((ResponseThrowable) throwable).message);
                                   }
                               }
                           }, new Action() {
                               @Override
                               public void run() throws Exception {
                               }
                           }
                ));
    }

    /**
     * Reads userPhone at call time. A reply with status 0 and flag 0 goes on to request the SMS
     * code; flag 1 shows a toast that the number is already bound; anything else does nothing.
     */
    public void userCanBind(){
        addSubscribe(model.userCanBind(userPhone.get()).compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {

                    }
                })
                .subscribe(new Consumer<MyBaseResponse>() {
                               @Override
                               public void accept(MyBaseResponse response) throws Exception {
                                   if (response != null) {
                                       if (response.getStatus() == 0) {
                                           if (response.getFlag() == 0 ){
                                               getVerifyCode();
                                           } else if (response.getFlag() == 1){
                                               ToastUtils.showShort("该号码已经被绑定");
                                           }
                                       }
                                   }
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {
                                   if (throwable instanceof ResponseThrowable) {
                                       ToastUtils.showShort(((ResponseThrowable) throwable).message);
                                   }
                               }
                           }, new Action() {
                               @Override
                               public void run() throws Exception {
                               }
                           }
                ));
    }

    private void getVerifyCode(){
        // The first argument is "3" when hasPhone is true and "2" otherwise. For example, after
        // queryUserHaving saw flag 1, the request carries "3".
        addSubscribe(model.smsVerificode(hasPhone ? "3" : "2", userPhone.get())
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        // This runs when the request is subscribed, before any reply, so the
                        // fragment's countdown starts as soon as the SMS request goes out,
                        // whatever the result.
                        uc.countDownTime.call();
                    }
                })
                .subscribe(new Consumer<MyBaseResponse>() {
                               @Override
                               public void accept(MyBaseResponse response) throws Exception {
                               }
                           },

                        new Consumer<ResponseThrowable>() {
                            // Errors are swallowed here; no toast is shown.
                            @Override
                            public void accept(ResponseThrowable throwable) throws Exception {
                            }
                        }, new Action() {
                            @Override
                            public void run() throws Exception {
                            }
                        }
                ));
    }

    /**
     * Sends the form values as read at call time; the caller has already checked that none is
     * empty.
     */
    private void bindPhone(){
        addSubscribe(model.userBindPhone(userPhone.get(), verifyCode.get(), password.get())
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        // Subscribing this request also fires countDownTime, so the fragment
                        // restarts its 60-second label countdown when the form is submitted.
                        uc.countDownTime.call();
                    }
                })
                .subscribe(new Consumer<MyBaseResponse>() {
                               @Override
                               public void accept(MyBaseResponse response) throws Exception {
                                   if (response != null) {
                                       if (response.getStatus() == 0) {
                                           // Status 0 with flag 0 closes the screen; flags 1 to 3
                                           // each show their own toast; any other flag or status
                                           // leaves the screen as it is.
                                           switch (response.getFlag()){
                                               case 0 :
                                                   finish();
                                                   break;
                                               case 1:
                                                   ToastUtils.showShort("此手机没有验证码");
                                                   break;
                                               case 2:
                                                   ToastUtils.showShort("验证码错误");
                                                   break;
                                               case 3 :
                                                   ToastUtils.showShort("系统错误");
                                                   break;
                                           }
                                       }
                                   }
                               }
                           },

                        new Consumer<ResponseThrowable>() {
                            // Unlike queryUserHaving, request errors here show nothing.
                            @Override
                            public void accept(ResponseThrowable throwable) throws Exception {
                            }
                        }, new Action() {
                            @Override
                            public void run() throws Exception {
                            }
                        }
                ));
    }

    /**
     * Mirrors bindPhone for accounts that already have a phone, with the same flag handling, but
     * calls userEditMobile instead.
     */
    private void editPhone(){
        addSubscribe(model.userEditMobile(userPhone.get(), verifyCode.get(), password.get())
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        // As in bindPhone, submitting restarts the fragment's countdown.
                        uc.countDownTime.call();
                    }
                })
                .subscribe(new Consumer<MyBaseResponse>() {
                               @Override
                               public void accept(MyBaseResponse response) throws Exception {
                                   if (response != null) {
                                       if (response.getStatus() == 0) {
                                           switch (response.getFlag()){
                                               case 0 :
                                                   finish();
                                                   break;
                                               case 1:
                                                   ToastUtils.showShort("此手机没有验证码");
                                                   break;
                                               case 2:
                                                   ToastUtils.showShort("验证码错误");
                                                   break;
                                               case 3 :
                                                   ToastUtils.showShort("系统错误");
                                                   break;
                                           }
                                       }
                                   }
                               }
                           },

                        new Consumer<ResponseThrowable>() {
                            // Request errors are swallowed, as in bindPhone.
                            @Override
                            public void accept(ResponseThrowable throwable) throws Exception {
                            }
                        }, new Action() {
                            @Override
                            public void run() throws Exception {
                            }
                        }
                ));
    }

    public class UIChangeObservable {
        /**
         * A SingleLiveEvent with no payload; the fragment's observer ignores the value and only
         * reacts to the event itself.
         */
        public SingleLiveEvent countDownTime = new SingleLiveEvent();
    }
}
