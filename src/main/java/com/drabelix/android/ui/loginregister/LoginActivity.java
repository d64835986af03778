/*
 * View layer of the login screen: it reacts to LoginViewModel's uc events and performs the UI-side
 * work. That work is third-party authorization through UMShareAPI, the SMS countdown label, the
 * policy-consent hint popup with its shake animation, and hiding the keyboard. initData copies
 * intent extras into the view model, creates the Handler, and builds the clickable policy text and
 * the hint popup. Third-party results go through authListener into the static openid and nickname
 * fields and then to viewModel.otherLogin.
 */
package com.drabelix.android.ui.loginregister;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.drabelix.android.BR;
import com.drabelix.android.R;
import com.drabelix.android.app.AppViewModelFactory;
import com.drabelix.android.databinding.ActivityLoginBinding;
import com.drabelix.android.utils.AnimationUtils;
import com.brivezo.util.ResourceUtil;
import com.drabelix.android.utils.SoftKeyboard;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.utils.ToastUtils;

public class LoginActivity extends BaseActivity<ActivityLoginBinding, LoginViewModel> {
    /**
     * These static fields are shared by every instance and overwritten on each completed
     * authorization.
     */
    public static String openidString;// 三方登录的openid
    public static String nicknameString;// 三方登录的昵称

    @Override
    public LoginViewModel initViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getApplication())).get(LoginViewModel.class);
    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        // Stays false when the intent has no extras.
        Boolean isToFirstPage = false;
        if (bundle != null) {
            isToFirstPage = bundle.getBoolean("isToFirstPage", false);
        }
        // Only a true value is pushed, so otherwise the view model keeps its own default.
        if (isToFirstPage) {
            viewModel.setIsToFirstPage(isToFirstPage);
        }
        handler = new Handler(callback);
        // The isEmpty check rules out a null extra before equals is called. Only the exact value
        // "ReceiveClazz" sets the flag.
        if (getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra("from")) && getIntent().getStringExtra("from").equals("ReceiveClazz")) {
            viewModel.isFromReceiveClazz = true;
        }
        initReadPolicy();
        // The showPolicyHintPopup observer uses window without a null check, so the popup must be
        // built here before that event fires.
        initPolicyHintWindow();
    }

    /**
     * Message codes that the callback below switches on. MSG_USERID_FOUND and MSG_LOGIN have no
     * case there.
     */
    private static final int MSG_AUTH_COMPLETE = 5;
    private static final int MSG_USERID_FOUND = 1;
    private static final int MSG_LOGIN = 2;
    private static final int MSG_AUTH_CANCEL = 3;
    private static final int MSG_AUTH_ERROR = 4;
    private Handler handler;
    private String unionid;

    @Override
    public void initViewObservable() {
        // The three login events each start authorization on their own platform, and all of them
        // share authListener.
        viewModel.uc.weChatLogin.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                wechatLogin();
            }
        });
        viewModel.uc.qqLogin.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                qqLogin();
            }
        });
        viewModel.uc.sinaLogin.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                sinaLogin();
            }
        });
        viewModel.uc.countDownTime.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                // Any running countdown is cancelled first, so repeated requests never leave two
                // timers writing to the same label.
                if (timer != null) {
                    timer.cancel();
                }
                // 60500 ms with a 1000 ms interval. The first tick sees about 60500 ms, and
                // integer division shows "60s后重新获取"; later ticks count down in whole seconds.
                timer = new CountDownTimer(60500, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        binding.verifyHint.setText(millisUntilFinished / 1000 + "s后重新获取");
                    }

                    @Override
                    public void onFinish() {
                        binding.verifyHint.setText("获取验证码");
                        // When the countdown ends, the label text is restored and the view model's
                        // hasGetSMS flag is set to true.
                        viewModel.hasGetSMS = true;
                        timer.cancel();
                        timer = null;
                    }
                }.start();
            }
        });
        viewModel.uc.showPolicyHintPopup.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                // The popup is placed relative to the checkbox: 22 dp left, and raised by the
                // checkbox height plus 50 dp, so it sits above the box instead of dropping below
                // it.
                window.showAsDropDown(binding.checkPolicy, -ResourceUtil.dp2px(LoginActivity.this, 22), -binding.checkPolicy.getHeight() - ResourceUtil.dp2px(LoginActivity.this, 50));
                // The hint text and the policy row both run the left-right shake for 1000 ms.
                ObjectAnimator hintAnimator = AnimationUtils.leftRightMoveingAnimator(window.getContentView().findViewById(R.id.tvHint));
                hintAnimator.setDuration(1000).start();
                ObjectAnimator objectAnimator = AnimationUtils.leftRightMoveingAnimator(binding.layPolicy);
                objectAnimator.setDuration(1000).addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // If the popup is still showing once the row animation ends, a 2500 ms
                        // timer dismisses it. A manual dismiss cancels that timer through the
                        // dismiss listener.
                        if (window != null && window.isShowing()) {
                            timerTips = new CountDownTimer(2500, 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                }

                                @Override
                                public void onFinish() {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            window.dismiss();
                                        }
                                    });
                                }
                            }.start();
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
                objectAnimator.start();
            }
        });
        viewModel.uc.hideKeyboard.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                // With no focused view there is no keyboard target, so nothing is done.
                View focus = getCurrentFocus();
                if (focus != null) {
                    SoftKeyboard.hideKeyboard(LoginActivity.this, focus);
                }
            }
        });
    }

    // 微信第三方登录
    public void wechatLogin() {
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
    }

    // qq第三方登录
    public void qqLogin() {
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.QQ, authListener);
    }

    // 新浪第三方登录
    public void sinaLogin() {
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.SINA, authListener);
    }

    /**
     * 友盟第三方登录回调接口
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // Each value is read by key from the platform's data map. A missing key yields null,
            // which is passed on to otherLogin as is.
            unionid = data.get("unionid");
            nicknameString = data.get("name");
            openidString = data.get("openid");
            viewModel.otherLogin(unionid, nicknameString, openidString);// 第三方登录接口
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            ToastUtils.showShort("授权失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            ToastUtils.showShort("授权取消");
        }
    };

    Handler.Callback callback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Returning false lets the Handler's own handleMessage run after this callback.
            // MSG_AUTH_COMPLETE reuses the fields stored by authListener.
            switch (msg.what) {
                case MSG_AUTH_CANCEL:
                    ToastUtils.showShort("授权取消");
                    break;
                case MSG_AUTH_ERROR:
                    ToastUtils.showShort("授权失败");
                    break;
                case MSG_AUTH_COMPLETE:
                    Object[] objs = (Object[]) msg.obj;
                    viewModel.otherLogin(unionid, nicknameString, openidString);// 第三方登录接口
                    break;
            }
            return false;
        }
    };

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_login;


    }

    /**
     * The span offsets below depend on this exact text. Offsets 6 to 12 cover 《隐私政策》 (characters 6
     * to 11), and 13 to 19 cover 《使用协议》 (13 to 18) of the 19 characters, so editing the text means
     * updating those numbers.
     */
    String readPolicyTxt = "已阅读并同意《隐私政策》和《使用协议》";
    ClickableSpan privacyPolicySpan = new ClickableSpan() {
        public void onClick(View v) {
            viewModel.privacyPolicyCommand.execute();
        }

        public void updateDrawState(TextPaint ds) {
            // The underline is removed; the color comes from a separate ForegroundColorSpan.
            ds.setUnderlineText(false);
        }
    };
    ClickableSpan serviceAgreementSpan = new ClickableSpan() {
        public void onClick(View v) {
            viewModel.serviceAgreementCommand.execute();
        }

        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
        }
    };

    // 已阅读并同意《隐私政策》和《使用协议》
    private void initReadPolicy() {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        String txt = readPolicyTxt;
        ssb.append(txt);
        ssb.setSpan(privacyPolicySpan, 6, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#ffb600")), 6, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(serviceAgreementSpan, 13, 19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#ffb600")), 13, 19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod, taps on the ClickableSpans would not reach their onClick.
        binding.readPolicy.setMovementMethod(LinkMovementMethod.getInstance());
        binding.readPolicy.setText(ssb);
    }

    private CountDownTimer timer;
    private CountDownTimer timerTips;
    private PopupWindow window;
    private View popView;

    private void initPolicyHintWindow() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        popView = inflater.inflate(R.layout.popup_login_redpolicy_hint, null);
        TextView tvHint = popView.findViewById(R.id.tvHint);
        tvHint.setText("请勾选同意后再登录");
        window = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Not focusable, so the login fields keep input focus while the hint is shown.
        window.setFocusable(false); //设置焦点
        // 0xffffff as an int has an alpha byte of 0x00, so the popup background is fully
        // transparent.
        ColorDrawable dw = new ColorDrawable(0xffffff);
        window.setBackgroundDrawable(dw);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Dismissing by any route stops a pending 2500 ms auto-dismiss timer and drops its
                // reference.
                if (timerTips != null) {
                    timerTips.cancel();
                    timerTips = null;
                }
            }
        });
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }
}
