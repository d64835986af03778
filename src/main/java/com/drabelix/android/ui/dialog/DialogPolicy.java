/*
 * Presents a non-cancellable consent dialog that the user must either accept or decline. A
 * checkbox toggles isReadPolicy. Pressing agree while it is unchecked pops a hint window over the
 * checkbox and shakes it instead of accepting. Pressing agree while it is checked stores false
 * under "isShowPolicy", dismisses and calls listener.agree(). Declining calls listener.dontAgree()
 * and then ends the process. Two clickable spans in the consent line open the policy pages in
 * ContainerActivity. onCreateView must build the hint window before any agree click, since
 * agreeClick reads window directly.
 */
package com.drabelix.android.ui.dialog;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.drabelix.android.R;
import com.drabelix.android.ui.web.RulesBrowserFragment;
import com.drabelix.android.utils.AnimationUtils;
import com.brivezo.util.ResourceUtil;

import me.goldze.mvvmhabit.base.ContainerActivity;
import me.goldze.mvvmhabit.utils.SPUtils;
import me.goldze.mvvmhabit.utils.Utils;

public class DialogPolicy extends DialogFragment {

    private View view;

    private TextView policyContent;
    private TextView readPolicy;
    private TextView dontAgree;
    private TextView agree;
    private ImageView checkPolicy;
    private LinearLayout layCheckPolicy;
    private PopupWindow window;
    private View popView;
    private CountDownTimer timer;

    /**
     * Consent state read by agreeClick. It starts unchecked, is changed only by readPolicyClick,
     * and always matches the checkbox drawable.
     */
    boolean isReadPolicy = false;

    //阅读协议
    String readPolicyTxt = "已阅读并同意《隐私政策》和《使用协议》";
    /**
     * Attached by initData to indexes 6 to 11 of readPolicyTxt. It draws no underline; the span
     * only adds the click, and a separate span colors the text.
     */
    ClickableSpan privacyPolicySpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            privacyPolicy();
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
        }
    };

    ClickableSpan serviceAgreementSpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            serviceAgreement();
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
        }
    };

    private View.OnClickListener readPolicyClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Flips the flag and swaps the checkbox image in the same branch, so the drawable
            // always mirrors isReadPolicy.
            if (isReadPolicy) {
                isReadPolicy = false;
                checkPolicy.setImageResource(R.drawable.checkbox_none_square);
            } else {
                isReadPolicy = true;
                checkPolicy.setImageResource(R.drawable.checkbox_select_square);
            }
        }
    };

    private View.OnClickListener dontAgreeClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.dontAgree();
            }
            // Runs right after the callback returns and terminates the whole process with status
            // 0, so any work the listener defers to later never runs.
            System.exit(0);
        }
    };

    private View.OnClickListener agreeClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!isReadPolicy) {
                // Offsets are measured from the checkbox's lower-left corner. x moves 22dp left,
                // and y moves up by the checkbox height plus 50dp, which places the hint above the
                // checkbox. getHeight() is already non-zero here because the view has been laid
                // out before it can be clicked.
                window.showAsDropDown(checkPolicy, -ResourceUtil.dp2px(getContext(), 22.0F), -checkPolicy.getHeight() - ResourceUtil.dp2px(getContext(), 50.0F));
                // The hint text and the checkbox row both shake for 1000 ms; only the row's
                // animator carries the listener that schedules the hint's dismissal.
                AnimationUtils.leftRightMoveingAnimator(window.getContentView().findViewById(R.id.tvHint)).setDuration(1000).start();
                ObjectAnimator objectAnimator = AnimationUtils.leftRightMoveingAnimator(layCheckPolicy);
                objectAnimator.setDuration(1000).addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The popup is focusable, so an outside tap may already have closed it; a
                        // timer is started only while it is still showing.
                        if (window != null && window.isShowing()) {
                            // A one-shot 2500 ms delay whose 1000 ms ticks do nothing. Added to
                            // the 1000 ms animation, the hint stays up about 3.5 s in total.
                            timer = new CountDownTimer(2500, 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {

                                }

                                @Override
                                public void onFinish() {
                                    // Posts the dismiss through the activity so it runs on the UI
                                    // thread. Dismissing fires the popup's dismiss listener, which
                                    // then cancels and clears timer.
                                    getActivity().runOnUiThread(new Runnable() {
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
            } else {
                // Records the acceptance under the "isShowPolicy" key before the dialog closes and
                // before the listener runs.
                SPUtils.getInstance().put("isShowPolicy", false);
                dismiss();
                if (listener != null) {
                    listener.agree();
                }
                dismiss();
            }
        }
    };

    /**
     * Set only by the one-argument constructor and may be null, which every handler checks before
     * calling it.
     */
    PolicyListener listener;

    public interface PolicyListener {
        void agree();

        void dontAgree();
    }

    /**
     * The listener lives only in this instance; a copy recreated by the framework through the
     * no-argument constructor has none.
     */
    public DialogPolicy() {
    }

    public DialogPolicy(PolicyListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);//去除Dialog标题
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//对话框背景透明
        getDialog().setCancelable(false); //不可取消
        getDialog().setCanceledOnTouchOutside(false);//不可以通过点击Dialog以外的区域关闭Dialog
        view = inflater.inflate(R.layout.dialog_policy, null);

        initView();
        initData();
        setListener();
        initPolicyHintWindow();
        return view;
    }

    private void initView() {
        policyContent = view.findViewById(R.id.policyContent);
        // Lets the policy text scroll inside its own TextView.
        policyContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        layCheckPolicy = view.findViewById(R.id.layCheckPolicy);
        checkPolicy = view.findViewById(R.id.checkPolicy);
        readPolicy = view.findViewById(R.id.readPolicy);
        dontAgree = view.findViewById(R.id.dontAgree);
        agree = view.findViewById(R.id.agree);
    }

    private void initData() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(readPolicyTxt);
        // Offsets are UTF-16 indexes into readPolicyTxt, which is 19 chars long. 6..12 covers the
        // first bracketed title (indexes 6–11), and 13..19 covers the second (13–18). Index 12
        // between them stays plain. If readPolicyTxt changes, all four ranges must be recomputed.
        builder.setSpan(privacyPolicySpan, 6, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#ffb600")), 6, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(serviceAgreementSpan, 13, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#ffb600")), 13, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod routes taps to the ClickableSpans; without it the spans render but
        // never fire.
        readPolicy.setMovementMethod(LinkMovementMethod.getInstance());
        readPolicy.setText(builder);
    }

    private void setListener() {
        checkPolicy.setOnClickListener(readPolicyClick);
        dontAgree.setOnClickListener(dontAgreeClick);
        agree.setOnClickListener(agreeClick);
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true for the back key consumes it, so back never closes the dialog;
                // every other key falls through to default handling.
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
    }

    /**
     * Opens ContainerActivity. The "fragment" extra names the fragment class to host, and the
     * "bundle" extra carries the title and page address. serviceAgreement differs only in those
     * two values.
     */
    public void privacyPolicy() {
        Bundle bundle = new Bundle();
        bundle.putString(RulesBrowserFragment.KEY_TITLE, "隐私政策");
        bundle.putString(RulesBrowserFragment.KEY_URL, "http://www.policy-host.example/newbb/record/privacy.html");
        Intent intent = new Intent(Utils.getContext(), ContainerActivity.class);
        intent.putExtra("fragment", RulesBrowserFragment.class.getCanonicalName());
        intent.putExtra("bundle", bundle);
        getActivity().startActivity(intent);
    }

    public void serviceAgreement() {
        Bundle bundle = new Bundle();
        bundle.putString(RulesBrowserFragment.KEY_TITLE, "使用协议");
        bundle.putString(RulesBrowserFragment.KEY_URL, "http://www.policy-host.example/newbb/record/foruse.html");
        Intent intent = new Intent(Utils.getContext(), ContainerActivity.class);
        intent.putExtra("fragment", RulesBrowserFragment.class.getCanonicalName());
        intent.putExtra("bundle", bundle);
        getActivity().startActivity(intent);
    }

    private void initPolicyHintWindow() {
        LayoutInflater mLayoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        popView = mLayoutInflater.inflate(R.layout.popup_login_redpolicy_hint, null);
        // Built once per view creation and reused by every unchecked agree click.
        window = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Because a background drawable is also set, the focusable popup closes when the user taps
        // outside it.
        window.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0x00ffffff);
        window.setBackgroundDrawable(dw);
        // Cancels and clears any pending timer, whether the popup closes by the timer or by an
        // outside tap, so a stale timer cannot cut short a later showing.
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
            }
        });
    }
}
