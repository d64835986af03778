/*
 * Hosts the comment detail screen. initData reads the CommentBean passed in the arguments and
 * hands it to the view model, which loads the replies. The view model's finish events are
 * forwarded to the refresh layout to stop its animations.
 */
package com.drabelix.android.ui.commentdetail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.drabelix.android.BR;
import com.drabelix.android.R;
import com.drabelix.android.app.AppViewModelFactory;
import com.drabelix.android.bean.CommentBean;
import com.drabelix.android.databinding.FragmentCommentDetailBinding;

import me.goldze.mvvmhabit.base.BaseFragment;

public class FragmentCommentDetail extends BaseFragment<FragmentCommentDetailBinding, CommentDetailViewModel> {

    @Override
    public CommentDetailViewModel initViewModel() {
        // The factory builds the view model with its repository, and ViewModelProviders keeps one
        // instance per fragment.
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getActivity().getApplication());
        return ViewModelProviders.of(this, factory).get(CommentDetailViewModel.class);
    }

    @Override
    public void initData() {
        // The caller must put the comment in the arguments under the key "CommentBean".
        CommentBean commentBean = (CommentBean) getArguments().getSerializable("CommentBean");
        // If there is no comment, the view model is never set up, so nothing loads and no reply
        // listeners exist.
        if(commentBean!=null){
            viewModel.setData(commentBean);
        }
    }

    @Override
    public void initViewObservable() {
        viewModel.uc.finishRefreshing.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                // Fires after any reply query ends, so the pull-down spinner stops even when the
                // query fails.
                binding.twinklingRefreshLayout.finishRefreshing();
            }
        });
        viewModel.uc.finishLoadmore.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                binding.twinklingRefreshLayout.finishLoadmore();
            }
        });
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_comment_detail;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }
}
