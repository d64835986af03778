/*
 * Item view model for one production entry on the course watch screen, holding its bean for data
 * binding. Its click command opens the painting detail screen through the parent
 * WatchCourseViewModel, passing the entry's id under the "paintingId" key.
 */
package com.drabelix.android.ui.main.course.watch;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.drabelix.android.bean.ClientProtuctionBean;
import com.drabelix.android.ui.main.imagination.painting.detail.PaintingDetailFragment;

import me.goldze.mvvmhabit.base.ItemViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

public class ItemProductionViewModel extends ItemViewModel<WatchCourseViewModel> {

    //条目实体
    public ObservableField<ClientProtuctionBean> bean = new ObservableField<>();

    public BindingCommand proDetailCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // The id is read from the bean set in the constructor at the moment of the click.
            Bundle bundle = new Bundle();
            bundle.putInt("paintingId", bean.get().getId());
            viewModel.startContainerActivity(PaintingDetailFragment.class.getCanonicalName(), bundle);
        }
    });

    public ItemProductionViewModel(@NonNull WatchCourseViewModel viewModel, ClientProtuctionBean bean) {
        super(viewModel);
        this.bean.set(bean);
    }
}
