/*
 * Backs the reset-password form with three fields and two commands. getVerifyCode requests an SMS
 * code of type "1" for the phone and fires countDownTime as soon as the request is subscribed, so
 * the fragment's countdown starts before the server answers. submitCommand checks phone, code and
 * password in that order and stops at the first empty one with a toast. It then sends the phone,
 * the MD5 of the password and the code. Success shows a toast and closes the page; a non-zero
 * status or a network error shows the server's or the error's message.
 */
package com.drabelix.android.ui.loginregister.resetPassword;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.drabelix.android.data.DataRepository;
import com.drabelix.android.net.MyBaseResponse;
import com.brivezo.util.MD5;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.http.ResponseThrowable;
import me.goldze.mvvmhabit.utils.RxUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;

/**
 * 修改（重置）密码：手机号 + 短信验证码（类型 "1"）+ 新密码。
 */
public class ResetPasswordViewModel extends BaseViewModel<DataRepository> {
    /**
     * Read by the commands; any of them may be null until set, which the empty checks treat as
     * missing.
     */
    public ObservableField<String> userPhone = new ObservableField<>();
    public ObservableField<String> verifyCode = new ObservableField<>();
    public ObservableField<String> password = new ObservableField<>();

    public UIChangeObservable uc = new UIChangeObservable();

    public class UIChangeObservable {
        //开始60秒倒计时
        public SingleLiveEvent countDownTime = new SingleLiveEvent();
    }

    public ResetPasswordViewModel(@NonNull Application application, DataRepository repository) {
        super(application, repository);
    }

    public BindingCommand backCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            finish();
        }
    });

    //获取验证码
    public BindingCommand getVerifyCode = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Only emptiness is checked; any non-empty text is sent as the phone.
            if (TextUtils.isEmpty(userPhone.get())) {
                ToastUtils.showShort("请输入手机号");
                return;
            }
            addSubscribe(model.smsVerificode("1", userPhone.get())
                    .compose(RxUtils.schedulersTransformer())
                    .compose(RxUtils.exceptionTransformer())
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {
                            // Because this runs in doOnSubscribe, the countdown starts even if the
                            // request later fails.
                            uc.countDownTime.call();
                        }
                    })
                    .subscribe(new Consumer<MyBaseResponse>() {
                        @Override
                        public void accept(MyBaseResponse response) throws Exception {
                            // Status 0 stays silent, since the countdown already shows the request
                            // went out; any other status shows the server's error.
                            if (response != null && response.getStatus() != 0) {
                                ToastUtils.showShort(response.getError());
                            }
                        }
                    }, new Consumer<ResponseThrowable>() {
                        @Override
                        public void accept(ResponseThrowable throwable) throws Exception {
                            ToastUtils.showShort(throwable.message);
                        }
                    }));
        }
    });

    //提交新密码
    public BindingCommand submitCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (TextUtils.isEmpty(userPhone.get())) {
                ToastUtils.showShort("请输入手机号");
                return;
            }
            if (TextUtils.isEmpty(verifyCode.get())) {
                ToastUtils.showShort("请输入验证码");
                return;
            }
            if (TextUtils.isEmpty(password.get())) {
                ToastUtils.showShort("请输入密码");
                return;
            }
            // The request carries the MD5.makeMd5 result of the password, not the typed text.
            addSubscribe(model.resetPassword(userPhone.get(), MD5.makeMd5(password.get()), verifyCode.get())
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
                            // Dismissed on both success and error, so the loading dialog never
                            // stays open after the reply.
                            dismissDialog();
                            if (response != null && response.getStatus() == 0) {
                                ToastUtils.showShort("密码修改成功");
                                // The page closes only on status 0; on failure the form stays
                                // filled for another try.
                                finish();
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
    });
}
