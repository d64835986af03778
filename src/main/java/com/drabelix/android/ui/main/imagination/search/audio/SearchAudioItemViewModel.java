/*
 * One audio result row holding a PictureBookBean. A tap hands the row itself to
 * SearchAudioViewModel.onItemClick, which opens the listening screen with the whole result list.
 */
package com.drabelix.android.ui.main.imagination.search.audio;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.drabelix.android.bean.PictureBookBean;

import me.goldze.mvvmhabit.base.ItemViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

/**
 * 搜索页音频列表条目
 */

public class SearchAudioItemViewModel extends ItemViewModel<SearchAudioViewModel> {
    public ObservableField<PictureBookBean> bean=new ObservableField<>();

    public SearchAudioItemViewModel(@NonNull SearchAudioViewModel viewModel, PictureBookBean o) {
        super(viewModel);
        this.bean.set(o);
    }

    /**
     * Passes this instance so the parent can find its index in the list.
     */
    public BindingCommand itemClickCommand=new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            viewModel.onItemClick(SearchAudioItemViewModel.this);
        }
    });
}
