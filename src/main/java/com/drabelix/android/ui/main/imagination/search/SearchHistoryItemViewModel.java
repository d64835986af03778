/*
 * One row of the search history list. It holds the keyword and hands tap and delete actions to the
 * parent SearchViewModel, passing itself so the parent can find its position with indexOf.
 */
package com.drabelix.android.ui.main.imagination.search;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import me.goldze.mvvmhabit.base.ItemViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

/**
 * 搜索历史列表ViewModel
 */

public class SearchHistoryItemViewModel extends ItemViewModel<SearchViewModel> {
    public ObservableField<String> history=new ObservableField<>();


    public BindingCommand historyCommand=new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // A tap moves this entry to the top and searches its keyword again.
            viewModel.clickHistoryItem(SearchHistoryItemViewModel.this);
        }
    });

    public BindingCommand deleteHistoryCommand=new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Removes this row and its string at the same index.
            viewModel.deleteHistory(SearchHistoryItemViewModel.this);
        }
    });

    public SearchHistoryItemViewModel(@NonNull SearchViewModel viewModel,String pHistory) {
        super(viewModel);
        this.history.set(pHistory);
    }
}
