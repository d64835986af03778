/*
 * Shows one user's picture books or audio recordings in a three-column staggered grid with
 * pull-to-refresh and load-more. initData copies userId and type from the fragment arguments into
 * the view model, sets the title, starts the first refresh and then sets up the grid's layout
 * manager. Loading and paging happen in the view model. Its two one-shot events come back here and
 * stop the refresh layout's pull-down and load-more animations. initVariableId returns
 * BR.viewModel as the binding variable id for the view model on fragment_user_picturebook.
 */
package com.drabelix.android.ui.main.my.userdetail.picturebook;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.drabelix.android.BR;
import com.drabelix.android.R;
import com.drabelix.android.app.AppViewModelFactory;
import com.drabelix.android.databinding.FragmentUserPicturebookBinding;

import me.goldze.mvvmhabit.base.BaseFragment;

public class UserPictureFragment extends BaseFragment<FragmentUserPicturebookBinding, UserPictureViewModel> {

    @Override
    public UserPictureViewModel initViewModel() {
        // The factory is needed because the view model's constructor takes a DataRepository as
        // well as the Application; scoping to this fragment ties the instance to the fragment's
        // lifecycle.
        return ViewModelProviders.of(this,
                AppViewModelFactory.getInstance(getActivity().getApplication())).get(UserPictureViewModel.class);
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        // Without arguments the method returns before anything is loaded or the grid is
        // configured.
        if (bundle == null) {
            return;
        }
        viewModel.userId = bundle.getString("userId");
        // A missing "type" gives -1, so neither title is set and onRefreshCommand requests
        // nothing, because it only acts on 0 and 1.
        viewModel.type = bundle.getInt("type", -1);
        if (viewModel.type == 0) {
            viewModel.title.set("我的绘本");
        } else if (viewModel.type == 1) {
            viewModel.title.set("我的音频");
        }
        // Resets paging to page 1 and issues the first request for the chosen type.
        viewModel.onRefreshCommand.execute();
        initRecyclerView();
    }

    private void initRecyclerView() {
        final StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(3,
                StaggeredGridLayoutManager.VERTICAL);
        // GAP_HANDLING_NONE keeps the layout manager from moving items between spans on its own to
        // fill gaps.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Recomputing span assignments on every scroll state change lets items of
                // different heights be re-placed, since automatic gap handling is off.
                layoutManager.invalidateSpanAssignments();
            }
        });
    }

    /**
     * 注册ViewModel与View的契约UI回调事件
     */
    @Override
    public void initViewObservable() {
        // Each event fires after every success, error or completion of a request, so every request
        // ends with both animations stopped, whichever was running.
        viewModel.uc.finishRefreshing.observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                binding.twinklingRefreshLayout.finishRefreshing();
            }
        });

        viewModel.uc.finishLoadmore.observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                binding.twinklingRefreshLayout.finishLoadmore();
            }
        });
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_user_picturebook;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

}
