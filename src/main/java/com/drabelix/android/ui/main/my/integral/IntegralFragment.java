/*
 * Shows the points page and links its layout to IntegralViewModel, which it gets through the app's
 * shared factory. As soon as data initialisation runs, it asks for a sign-in. It then turns the
 * view model's one-shot events into UI actions: it stops the pull-to-refresh and load-more
 * indicators, and after a successful sign-in it shows a congratulation dialog with the user's
 * total points and percentile.
 */
package com.drabelix.android.ui.main.my.integral;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.drabelix.android.BR;
import com.drabelix.android.R;
import com.drabelix.android.app.AppViewModelFactory;
import com.drabelix.android.bean.UserSign;
import com.drabelix.android.databinding.FragmentIntegralBinding;

import java.text.DecimalFormat;

import me.goldze.mvvmhabit.base.BaseFragment;

public class IntegralFragment extends BaseFragment<FragmentIntegralBinding, IntegralViewModel> {

    /**
     * 返回一个布局的id
     */
    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_integral;
    }

    /**
     * 返回 BR的id
     */
    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    /**
     * 初始化ViewModel
     */
    @Override
    public IntegralViewModel initViewModel() {
        //使用自定义的ViewModelFactory来创建ViewModel
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getActivity().getApplication());
        // The provider is scoped to this fragment, and the factory supplies the DataRepository
        // that IntegralViewModel's constructor needs.
        return ViewModelProviders.of(this, factory).get(IntegralViewModel.class);
    }


    @Override
    public void initData() {
        // This calls the view model's method directly, not the userSign command, so the command's
        // isSign check does not apply here.
        viewModel.userSign();
    }

    @Override
    public void initViewObservable() {

        viewModel.uc.finishRefreshing.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                // Both finish events fire after every ranking or sign-info response, so whichever
                // indicator is active gets stopped.
                binding.twinklingRefreshLayout.finishRefreshing();
            }
        });

        viewModel.uc.finishLoadmore.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                binding.twinklingRefreshLayout.finishLoadmore();
            }
        });
        //签到成功，显示信息
        viewModel.uc.showSignedDialogEvent.observe(this, userSign -> {
            showSignedDialog(userSign);
        });

    }

    private void showSignedDialog(UserSign userSign) {
        //能够显示dialog 说明签到成功
        AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
        View view = View.inflate(getActivity(), R.layout.dialog_signed_message, null);
        // Zero spacing on all sides lets the custom layout fill the dialog with no extra padding.
        dialog.setView(view, 0, 0, 0, 0);
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ((TextView) view.findViewById(R.id.tv_integral)).setText("恭喜您累计获得" + userSign.getIntegralTotal()+ "积分，");
        // "#.00" always prints two decimals but no leading zero, so 85.5 becomes "85.50" and 0.5
        // becomes ".50".
        DecimalFormat df = new DecimalFormat("#.00");
        ((TextView) view.findViewById(R.id.tv_win)).setText("打败了" + df.format(userSign.getWin()) + "%的用户");
        dialog.show();
        // Clearing the window background after show() removes the dialog's default frame, so only
        // the inflated layout's own background is visible.
        dialog.getWindow().setBackgroundDrawable(null);
    }


}
