/*
 * Hosts the painting detail screen and wires it to PaintingDetailViewModel. initData copies the
 * launch arguments into the view model, starts the detail, likers and comment queries, and binds
 * the comment list and comment input by hand. initViewObservable turns the view model's one-shot
 * events into UI work. That work is stopping the pull-to-refresh animations, scrolling to the top,
 * redrawing one comment row, and opening the share dialog.
 */
package com.drabelix.android.ui.main.imagination.painting.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drabelix.android.BR;
import com.drabelix.android.R;
import com.drabelix.android.app.AppViewModelFactory;
import com.drabelix.android.bean.PaintingDetailBean;
import com.drabelix.android.databinding.FragmentPaintingDetailBinding;
import com.drabelix.android.ui.dialog.DialogProductionComplaint;
import com.drabelix.android.ui.dialog.share.ShareProductionDialog;

import me.goldze.mvvmhabit.base.BaseFragment;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;

/**
 * @ describe：作品详情页面
 */
public class PaintingDetailFragment extends BaseFragment<FragmentPaintingDetailBinding, PaintingDetailViewModel> {

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_painting_detail;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public PaintingDetailViewModel initViewModel() {
        // The view model is scoped to this fragment and created by the app-wide factory.
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getActivity().getApplication())).get(PaintingDetailViewModel.class);
    }

    @Override
    public void initData() {
        // Launch arguments are required, because the bundle is read without a null check; a
        // missing paintingId falls back to 0.
        Bundle bundle = getArguments();
        int paintingId = bundle.getInt("paintingId", 0);
        int paintingType = bundle.getInt("paintingType", 2);
        // Type 2 is the default, and an explicit 0 is treated the same way, so a caller passing
        // paintingType 0 ends up with 2.
        if(paintingType == 0){
            paintingType = 2;
        }

        // All fields are set before the queries start, so any query that reads them sees this
        // screen's values.
        viewModel.manager = getFragmentManager();
        viewModel.paintingId = paintingId;
        viewModel.paintingType = paintingType;
        viewModel.showStudentGalleryLink = bundle.getBoolean("showStudentGalleryLink",false);
        viewModel.showBelowImageCourseExtension = bundle.getBoolean("showBelowImageCourseExtension",false);
        viewModel.queryPaintingDetail();
        viewModel.queryPaintingGoodUsers();
        viewModel.queryPaintingComments();
        // The comments and the comment input, which the generated binding of this layout leaves
        // unbound: the view model's comment list and its addComment command.
        RecyclerView comments = binding.getRoot().findViewById(R.id.commentRecycler);
        comments.setLayoutManager(new LinearLayoutManager(getContext()));
        // Binds the view model's comment list with its item layout; the null arguments leave the
        // library to supply its default adapter, item ids and view holder factory.
        BindingRecyclerViewAdapters.setAdapter(comments, viewModel.itemCommentBinding, viewModel.observableCommentList, null, null, null);
        binding.getRoot().findViewById(R.id.tvAddComment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewModel.addComment.execute();
            }
        });
        binding.ivComplaint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogProductionComplaint.getInstance().show(
                        getFragmentManager(),
                        "DialogProductionComplaint");
            }
        });


    }

    @Override
    public void initViewObservable() {
        viewModel.uc.finishRefreshing.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                binding.twinklingRefreshLayout.finishRefreshing();
            }
        });
        viewModel.uc.finishLoadmore.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                binding.twinklingRefreshLayout.finishLoadmore();
            }
        });
        viewModel.uc.scrollToTop.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                // Posting defers the scroll until the scroll view has handled pending layout, so
                // freshly changed content is measured before jumping to the top.
                binding.nestedScrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        binding.nestedScrollView.scrollTo(0, 0);
                    }
                });
            }
        });
        viewModel.uc.refreshRecyclerViewItem.observe(this, new Observer<ItemCommentViewModel>() {
            @Override
            public void onChanged(ItemCommentViewModel item) {
                // A liked or unliked comment shows its new count.
                RecyclerView comments = binding.getRoot().findViewById(R.id.commentRecycler);
                // The row is found by its current position in the list, so the item must still be
                // in observableCommentList when the event arrives.
                comments.getAdapter().notifyItemChanged(viewModel.observableCommentList.indexOf(item));
            }
        });
        viewModel.uc.sharePro.observe(this, new Observer<PaintingDetailBean>() {
            @Override
            public void onChanged(PaintingDetailBean paintingDetailBean) {
                // The share dialog gets the painting, its type and the view model's share listener
                // and share way, as they are when the event fires.
                new ShareProductionDialog(
                        paintingDetailBean,
                        viewModel.paintingType,
                        viewModel.platformActionListener,viewModel.shareWay)
                        .show(getFragmentManager(), "WorkDetailFragment show ShareProductionDialog");
            }
        });


    }

}
