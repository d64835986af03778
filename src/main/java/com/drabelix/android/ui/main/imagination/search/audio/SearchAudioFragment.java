/*
 * Shows audio results for the keyword passed in by SearchFragment through search, which resets the
 * list and starts paging again. The paging requests belong to SearchAudioViewModel. This fragment
 * only stops the refresh layout's refresh and load-more animations when the view model fires its
 * finish events.
 */
package com.drabelix.android.ui.main.imagination.search.audio;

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
import com.drabelix.android.databinding.FragmentSearchAudioBinding;

import me.goldze.mvvmhabit.base.BaseFragment;

/**
 * 搜索页音频fragment
 */

public class SearchAudioFragment extends BaseFragment<FragmentSearchAudioBinding, SearchAudioViewModel> {

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_search_audio;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public SearchAudioViewModel initViewModel() {
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getActivity().getApplication());
        // The view model is scoped to this page fragment, so each result page keeps its own list
        // and paging state.
        return ViewModelProviders.of(this, factory).get(SearchAudioViewModel.class);
    }

    public void search(String searchKey){
        // Null or empty keywords are ignored, which keeps the previous results on screen.
        if(TextUtils.isEmpty(searchKey)){
            return;
        }
        viewModel.searchKey=searchKey;
        // Clears the old keyword's rows before the request, so an empty result shows the empty
        // view instead of stale items.
        viewModel.observableList.clear();
        // 新关键词从第一页开始搜索
        viewModel.onRefreshCommand.execute();
    }

    @Override
    public void initViewObservable() {
        //关闭刷新UI事件
        viewModel.uc.finishRefreshing.observe(this, new Observer() {
            // Both finish events fire after every response, error or completion, so whichever
            // animation is running gets stopped.
            @Override
            public void onChanged(@Nullable Object o) {
                //结束刷新
                binding.twinklingRefreshLayout.finishRefreshing();
            }
        });
        //关闭加载更多UI事件
        viewModel.uc.finishLoadmore.observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                //结束加载更多
                binding.twinklingRefreshLayout.finishLoadmore();
            }
        });
    }
}
