/*
 * Wraps one FeedbackBean in an observable field so a list row can bind to it, and keeps the owning
 * FeedbackListViewModel as its parent.
 */
package com.drabelix.android.ui.main.my.feedback;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.drabelix.android.bean.FeedbackBean;

import me.goldze.mvvmhabit.base.ItemViewModel;

public class FeedbackItemViewModel extends ItemViewModel<FeedbackListViewModel> {
    public ObservableField<FeedbackBean> bean = new ObservableField<>();
    public FeedbackItemViewModel(@NonNull FeedbackListViewModel viewModel, FeedbackBean feedbackBean) {
        super(viewModel);
        bean.set(feedbackBean);
    }
}
