/*
 * Lets the user deactivate their account after a web page is loaded into the screen. The user must
 * first toggle an acknowledgement image; setIsKnowView mirrors isKnow in both that image and the
 * button background, and the remove button ignores clicks until it is set. Confirming a dialog
 * calls the repository's deactivateAccount on an IO thread. On success the user is logged out, a
 * "login_out" event is posted on RxBus and a non-cancellable dialog leads back to MainActivity; on
 * failure the button is re-enabled and a toast shows the error. Pending requests live in
 * disposables, which are cleared in onDestroy.
 */
package com.drabelix.android.ui.main.my.userdetail.removeaccount;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.afollestad.materialdialogs.MaterialDialog;
import com.drabelix.android.R;
import com.drabelix.android.app.Injection;
import com.drabelix.android.core.UserManager;
import com.drabelix.android.data.DataRepository;
import com.drabelix.android.databinding.ActivityRemoveaccountBinding;
import com.drabelix.android.ui.main.MainActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import me.goldze.mvvmhabit.bus.RxBus;

public class RemoveAccountActivity extends AppCompatActivity {

    ActivityRemoveaccountBinding binding;

    /**
     * Starts false, so the button begins with its inactive background and clicks on it are
     * ignored.
     */
    boolean isKnow = false;

    private DataRepository repository;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_removeaccount);

        repository = Injection.provideDemoRepository();

        binding.webView.loadUrl("http://www.picturebook.example/newbb/record/logout.html");

        // Applies the unacknowledged look before the click listeners are attached.
        setIsKnowView();

        binding.back.setOnClickListener(backClick);
        binding.isKnow.setOnClickListener(isKnowClick);
        binding.removeAccount.setOnClickListener(removeAccountClick);
    }

    View.OnClickListener backClick = v -> {
        finish();
    };

    View.OnClickListener isKnowClick = v -> {
        isKnow = !isKnow;

        setIsKnowView();
    };

    View.OnClickListener removeAccountClick = v -> {

        // Without the acknowledgement, the click is dropped silently and no confirmation dialog
        // appears.
        if (!isKnow) {
            return;
        }

        // Deactivation starts only from the dialog's positive button; the negative button just
        // closes the dialog.
        new MaterialDialog.Builder(this)
                .title("确认注销账号")
                .content("注销后该账号将无法登录且无法恢复，是否继续？")
                .positiveText("确认注销")
                .negativeText("取消")
                .onPositive((dialog, which) -> doDeactivateAccount())
                .show();

    };

    void setIsKnowView() {
        if (isKnow) {
            binding.isKnow.setImageResource(R.drawable.radiobtn_select);
            binding.removeAccount.setBackgroundResource(R.drawable.shape_circle50_solid_yellow);
        } else {
            binding.isKnow.setImageResource(R.drawable.radiobtn_none);
            binding.removeAccount.setBackgroundResource(R.drawable.shape_circle50_solid_verification_code);
        }
    }

    private void doDeactivateAccount() {
        // Disabled while the request runs so repeated taps cannot send a second deactivation;
        // every failure path enables it again.
        binding.removeAccount.setEnabled(false);

        disposables.add(repository.deactivateAccount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> {

                    // A null response or any non-zero status is treated as failure.
                    if (resp != null && resp.getStatus() == 0) {
                        // The local session is cleared and bus subscribers are notified before the
                        // success dialog is shown.
                        UserManager.logout(getApplication());
                        RxBus.getDefault().post("login_out");

                        // The non-cancellable dialog forces the user to leave through its positive
                        // button, which navigates away.
                        new MaterialDialog.Builder(RemoveAccountActivity.this)
                                .title("注销成功")
                                .content("您的账号已注销。")
                                .positiveText("确定")
                                .cancelable(false)
                                .onPositive((dialog, which) -> goToMyTab()).show();
                    } else {
                        binding.removeAccount.setEnabled(true);
                        // Default text, used when the response carries no message.
                        String errMsg = "注销失败，请稍后重试";
                        if (resp != null && resp.getMessage() != null) {
                            errMsg = resp.getMessage();
                        }
                        Toast.makeText(RemoveAccountActivity.this, errMsg, Toast.LENGTH_SHORT).show();
                    }

                }, throwable -> {
                    // Stream errors, such as network failures, also re-enable the button and show
                    // a generic toast.
                    binding.removeAccount.setEnabled(true);
                    Toast.makeText(RemoveAccountActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                }));
    }

    private void goToMyTab() {
        Intent intent = new Intent(RemoveAccountActivity.this, MainActivity.class);
        // CLEAR_TOP together with SINGLE_TOP reuses an existing MainActivity in the task and
        // removes the activities above it, delivering the intent through onNewIntent instead of
        // recreating it.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("goto_tab", 3);
        startActivity(intent);

        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Disposes the pending request so its callbacks do not touch the binding or show dialogs
        // after the activity is destroyed.
        disposables.clear();
    }
}
