/*
 * Hosts the invite-achievement list screen. It gets its view model through the app factory, which
 * supplies the DataRepository. initData starts the first refresh and chooses a gift image address
 * from SPUtils preferences. initViewObservable subscribes to the view model's one-shot events,
 * which stop the refresh layout's spinners and shake the gift icon.
 */
package com.drabelix.android.ui.main.my.achievement;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.drabelix.android.BR;
import com.drabelix.android.R;
import com.drabelix.android.app.AppViewModelFactory;
import com.drabelix.android.databinding.FragmentAchievementBinding;
import com.drabelix.android.utils.AnimationUtils;

import me.goldze.mvvmhabit.base.BaseFragment;
import me.goldze.mvvmhabit.utils.SPUtils;

public class AchievementFragment extends BaseFragment<FragmentAchievementBinding, AchievementViewModel> {
    @Override
    public AchievementViewModel initViewModel() {
        // The factory provides the DataRepository constructor argument, and ViewModelProviders
        // scopes the instance to this fragment.
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getActivity().getApplication())).get(AchievementViewModel.class);
    }

    @Override
    public void initData() {
        // Runs the refresh command, which resets the page to 1 and requests the first page.
        viewModel.onRefreshCommand.execute();
        // The "InviteFriends" value is preferred, and "sharePolite" is tried only when the first
        // is empty. When both are empty, gifImgUrl stays unset, and the view model keeps the gift
        // icon hidden when a response arrives.
        String url = SPUtils.getInstance().getString("InviteFriends");
        if (!TextUtils.isEmpty(url)) {
            viewModel.gifImgUrl.set(url);
        } else {
            url = SPUtils.getInstance().getString("sharePolite");
            if (!TextUtils.isEmpty(url)) {
                viewModel.gifImgUrl.set(url);
            }
        }
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_achievement;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initViewObservable() {
        //结束下拉刷新
        viewModel.uc.finishRefreshing.observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                binding.twinklingRefreshLayout.finishRefreshing();
            }
        });
        //结束上拉加载更多
        viewModel.uc.finishLoadmore.observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                binding.twinklingRefreshLayout.finishLoadmore();
            }
        });
        viewModel.uc.starGiftAnimation.observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                // Fired after a response when the list has items and a gift address is set.
                binding.ivGift.startAnimation(AnimationUtils.shakeAnimation(2));
            }
        });
    }
}
