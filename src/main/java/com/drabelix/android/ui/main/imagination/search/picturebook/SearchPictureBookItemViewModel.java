/*
 * Wraps one picture book for a result row, holding the bean in an observable field the row layout
 * binds to. Clicking the row passes the bean to the parent view model, which opens its detail
 * screen.
 */
package com.drabelix.android.ui.main.imagination.search.picturebook;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.drabelix.android.bean.PictureBookBean;

import me.goldze.mvvmhabit.base.ItemViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

public class SearchPictureBookItemViewModel extends ItemViewModel<SearchPictureBookViewModel> {
    public ObservableField<PictureBookBean> bean = new ObservableField<>();

    public SearchPictureBookItemViewModel(@NonNull SearchPictureBookViewModel viewModel, PictureBookBean bean) {
        super(viewModel);
        this.bean.set(bean);
    }

    //条目点击事件
    public BindingCommand itemClickCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // The bean is read when the click happens, so a later set on the field changes which
            // book opens.
            viewModel.onItemClick(bean.get());
        }
    });
}
