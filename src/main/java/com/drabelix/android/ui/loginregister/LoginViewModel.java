/*
 * Drives a login screen through data binding. The bound fields hold the mobile number, password,
 * SMS code and policy checkbox state. The BindingCommands react to taps by checking those fields,
 * then either raise a UIChangeObservable event for the view or start a repository call. The
 * password, SMS-code and third-party paths each subscribe to a request through addSubscribe and
 * show a progress dialog on subscribe. The third-party path is otherLogin, which the view calls
 * with platform identifiers. On a LoginBean carrying a user, each path stores it with UserManager
 * and runs loginAction. The login command and the three social commands first require isReadPolicy
 * to be true, so readPolicyCommand must be tapped before any of them sends a request or fires an
 * event.
 */
package com.drabelix.android.ui.loginregister;

import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.databinding.ObservableField;

import com.drabelix.android.R;
import com.drabelix.android.bean.LoginBean;
import com.drabelix.android.core.UserManager;
import com.drabelix.android.data.DataRepository;
import com.drabelix.android.ui.loginregister.resetPassword.ResetPasswordFragment;
import com.drabelix.android.net.MyBaseResponse;
import com.drabelix.android.ui.main.MainActivity;
import com.drabelix.android.ui.web.RulesBrowserFragment;
import com.drabelix.android.utils.IsInstallApp;
import com.brivezo.util.MD5;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.UUID;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.RxBus;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.http.ResponseThrowable;
import me.goldze.mvvmhabit.utils.RxUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;

/**
 * Extends BaseViewModel with DataRepository, whose instance is reached as model for the
 * smsVerificode, login, loginDynamicSMS and register calls.
 */
public class LoginViewModel extends BaseViewModel<DataRepository> {

    /**
     * Chooses loginAction's branch: true opens MainActivity, while false (the default) posts
     * "login_in" and closes this screen. Set it through setIsToFirstPage before a login completes.
     */
    private boolean isToFirstPage = false;
    /**
     * Gate for the getVerifyCode command: starts true, and the doOnSubscribe step of a code
     * request sets it false, so later taps return at once.
     */
    public boolean hasGetSMS = true;
    public boolean isFromReceiveClazz = false;

    public void setIsToFirstPage(boolean isToFirstPage) {
        this.isToFirstPage = isToFirstPage;
    }

    /**
     * Text for the current mode; switchLogin keeps it paired with isSMSLogin, starting with the
     * SMS-code slogan while isSMSLogin is true.
     */
    public ObservableField<String> loginSlogan = new ObservableField<>("验证码登录");
    public ObservableField<String> mobile = new ObservableField<>();
    //密码的绑定
    public ObservableField<String> password = new ObservableField<>();
    public ObservableField<String> smsCode = new ObservableField<>();
    /**
     * Selects which credential the login command checks and which request it sends: true means
     * mobile plus smsCode, false means mobile plus password.
     */
    public ObservableField<Boolean> isSMSLogin = new ObservableField<>(true);
    /**
     * Plain boolean read by the commands; the view sees it only through readPolicyImg, which
     * readPolicyCommand updates in step with it.
     */
    public boolean isReadPolicy = false;
    public ObservableField<Integer> readPolicyImg = new ObservableField<>(R.drawable.checkbox_none_square);

    //封装一个界面发生改变的观察者
    public UIChangeObservable uc = new UIChangeObservable();

    /**
     * One-shot events the view observes; each call() asks the view to act, such as starting the
     * countdown, hiding the keyboard or launching a platform login.
     */
    public class UIChangeObservable {
        //验证码倒计时
        public SingleLiveEvent countDownTime = new SingleLiveEvent();
        //微信登录界面回调
        public SingleLiveEvent weChatLogin = new SingleLiveEvent();
        //qq登录界面回调
        public SingleLiveEvent qqLogin = new SingleLiveEvent();
        //新浪登录界面回调
        public SingleLiveEvent sinaLogin = new SingleLiveEvent();
        //显示读取策略提示
        public SingleLiveEvent showPolicyHintPopup = new SingleLiveEvent();
        // 隐藏键盘
        public SingleLiveEvent hideKeyboard = new SingleLiveEvent();
    }

    /**
     * Both arguments pass straight to BaseViewModel, which holds the repository used here as
     * model.
     */
    public LoginViewModel(Application application, DataRepository repository) {
        super(application, repository);
    }

    /**
     * 登录成功后：需要跳转到主页面时打开MainActivity，否则发送登录通知并关闭当前页面
     **/
    private void loginAction() {
        // Example: with isToFirstPage false, a successful login posts the "login_in" string on
        // RxBus for other subscribers and then finishes, returning to the screen below.
        if (isToFirstPage) {
            startActivity(MainActivity.class);
        } else {
            RxBus.getDefault().post("login_in");
            finish();
        }
    }


    public BindingCommand closeCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            finish();
        }
    });
    public BindingCommand getVerifyCode = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Ignores the tap once a code request has been subscribed (hasGetSMS false), and skips
            // the request when no number is entered.
            if (!hasGetSMS) return;
            if (TextUtils.isEmpty(mobile.get())) {
                ToastUtils.showShort("请输入手机号");
                return;
            }
            getVerifyCode();
        }
    });

    /**
     * Opens ResetPasswordFragment in a container activity; no field values are passed to it.
     */
    public BindingCommand forgetPwd = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            startContainerActivity(ResetPasswordFragment.class.getCanonicalName());
        }
    });

    public BindingCommand smsLogin = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
        }
    });

    /**
     * Toggles between the two modes and swaps the slogan with them; values already typed into the
     * fields are kept.
     */
    public BindingCommand switchLogin = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (isSMSLogin.get()) {
                isSMSLogin.set(false);
                loginSlogan.set("密码登录");
            } else {
                isSMSLogin.set(true);
                loginSlogan.set("验证码登录");
            }
        }
    });

    /**
     * Validates in a fixed order and stops at the first failure: policy accepted, mobile present,
     * then the credential for the current mode. A request is sent only when all checks pass.
     * Example: with the policy unchecked and an empty mobile, only the policy popup appears.
     */
    public BindingCommand login = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // The keyboard is hidden before any check, so it closes even when validation fails.
            uc.hideKeyboard.call();
            if (!isReadPolicy) {
                uc.showPolicyHintPopup.call();
                return;
            }
            if (TextUtils.isEmpty(mobile.get())) {
                ToastUtils.showShort("请输入手机号");
                return;
            }
            if (isSMSLogin.get() && TextUtils.isEmpty(smsCode.get())) {
                ToastUtils.showShort("请输入验证码");
                return;
            }
            if (!isSMSLogin.get() && TextUtils.isEmpty(password.get())) {
                ToastUtils.showShort("请输入密码");
                return;
            }
            if (isSMSLogin.get()) {
                loginForSMS();
            } else {
                login();
            }
        }
    });

    public BindingCommand wxLogin = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (!isReadPolicy) {
                uc.showPolicyHintPopup.call();
                return;
            }

            // Only WeChat is checked for an installed app before its view event fires; the QQ and
            // Sina commands skip that check.
            if (!IsInstallApp.isWeixinAvilible()) {
                ToastUtils.showShort("未安装微信");
                return;
            }
            uc.weChatLogin.call();
        }
    });

    public BindingCommand qqLogin = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (!isReadPolicy) {
                uc.showPolicyHintPopup.call();
                return;
            }
            uc.qqLogin.call();
        }
    });

    public BindingCommand sinaLogin = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (!isReadPolicy) {
                uc.showPolicyHintPopup.call();
                return;
            }
            uc.sinaLogin.call();
        }
    });

    /**
     * Flips isReadPolicy and swaps the checkbox image so the view always matches the flag.
     */
    public BindingCommand readPolicyCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (isReadPolicy) {
                isReadPolicy = false;
                readPolicyImg.set(R.drawable.checkbox_none_square);
            } else {
                isReadPolicy = true;
                readPolicyImg.set(R.drawable.checkbox_select_square);
            }
        }
    });

    /**
     * Both policy commands open RulesBrowserFragment in a container activity, passing the title
     * and page address under the Bundle keys it defines.
     */
    public BindingCommand privacyPolicyCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            bundle.putString(RulesBrowserFragment.KEY_TITLE, "隐私政策");
            bundle.putString(RulesBrowserFragment.KEY_URL, "http://www.storybook-site.example/newbb/record/privacy.html");
            startContainerActivity(RulesBrowserFragment.class.getCanonicalName(), bundle);
        }
    });

    public BindingCommand serviceAgreementCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            bundle.putString(RulesBrowserFragment.KEY_TITLE, "使用协议");
            bundle.putString(RulesBrowserFragment.KEY_URL, "http://www.storybook-site.example/newbb/record/foruse.html");
            startContainerActivity(RulesBrowserFragment.class.getCanonicalName(), bundle);
        }
    });


    /**
     * 获取验证码：用与手机短信登录
     */
    private void getVerifyCode() {
        // The current mobile value is read when the request is built, so later edits do not change
        // a request already sent.
        addSubscribe(model.smsVerificode("5", mobile.get())
                .compose(RxUtils.schedulersTransformer()) // 线程调度
                .compose(RxUtils.exceptionTransformer())                // 网络错误的异常转换
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        uc.countDownTime.call();
                        hasGetSMS = false;
                    }
                })
                .subscribe(new Consumer<MyBaseResponse>() {
                    @Override
                    public void accept(MyBaseResponse data) {
                    }
                }, (Consumer) new Consumer<ResponseThrowable>() {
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
     * 密码登录
     */
    private void login() {
        // The password goes through MD5.makeMd5 before it is sent; the mobile is sent as entered.
        addSubscribe(model.login(mobile.get(), MD5.makeMd5(password.get()))
                .compose(RxUtils.schedulersTransformer()) // 线程调度
                .compose(RxUtils.exceptionTransformer())                // 网络错误的异常转换
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showDialog("正在登录...");
                    }
                })
                .subscribe(new Consumer<LoginBean>() {
                    @Override
                    public void accept(LoginBean bean) {
                        // A bean with a user means success. Without a user, its error text is
                        // shown if present, and a null bean changes nothing.
                        if (bean != null) {
                            if (bean.getUser() != null) {
                                UserManager.updateLoginInfo(bean);
                                loginAction();
                            } else if (!TextUtils.isEmpty(bean.getError())) {
                                ToastUtils.showShort(bean.getError());
                            }
                        }
                    }
                }, (Consumer) new Consumer<ResponseThrowable>() {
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

    /**
     * 短信验证码登录
     */
    private void loginForSMS() {
        // Same flow as login, but the SMS code is sent unchanged and the null checks are merged
        // into one condition.
        addSubscribe(model.loginDynamicSMS(mobile.get(), smsCode.get())
                .compose(RxUtils.schedulersTransformer()) // 线程调度
                .compose(RxUtils.exceptionTransformer())                // 网络错误的异常转换
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showDialog("正在登录...");
                    }
                })
                .subscribe(new Consumer<LoginBean>() {
                    @Override
                    public void accept(LoginBean bean) {
                        if (bean != null && bean.getUser() != null) {
                            UserManager.updateLoginInfo(bean);
                            loginAction();
                        } else if (bean != null && !TextUtils.isEmpty(bean.getError())) {
                            ToastUtils.showShort(bean.getError());
                        }
                    }
                }, (Consumer) new Consumer<ResponseThrowable>() {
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

    /**
     * Called by the view after a platform login returns identifiers. Any empty argument is left
     * out of the request map, so only keys with values are sent. Example: unionId "u1", an empty
     * mobile and openId "o1" give a map with openid, unionid and password.
     */
    public void otherLogin(String unionId, String mobile, String openId) {
        HashMap<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(openId)) {
            map.put("openid", openId);
        }
        if (!TextUtils.isEmpty(mobile)) {
            map.put("mobile", mobile);
        }
        if (!TextUtils.isEmpty(unionId)) {
            map.put("unionid", unionId);
        }
        // a password nobody knows: the account is reached through the platform, not by password
        map.put("password", MD5.makeMd5(UUID.randomUUID().toString()));
        // Sends the map through register, and a returned user is handled exactly like a password
        // or SMS login.
        addSubscribe(model.register(map)
                .compose(RxUtils.schedulersTransformer()) // 线程调度
                .compose(RxUtils.exceptionTransformer())                // 网络错误的异常转换
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showDialog("正在登录...");
                    }
                })
                .subscribe(new Consumer<LoginBean>() {
                    @Override
                    public void accept(LoginBean bean) {
                        // Unlike the other two login paths, the dialog is also closed in the
                        // success consumer, before the result is checked.
                        dismissDialog();
                        if (bean != null && bean.getUser() != null) {
                            UserManager.updateLoginInfo(bean);
                            loginAction();
                        } else if (bean != null && !TextUtils.isEmpty(bean.getError())) {
                            ToastUtils.showShort(bean.getError());
                        }
                    }
                }, (Consumer) new Consumer<ResponseThrowable>() {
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
