/*
 * Wraps one ArtBean as a list row, with a formatted release-time label. Tapping the row opens the
 * detail page and passes the bean along.
 */
package com.drabelix.android.ui.main.imagination.art;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.drabelix.android.bean.ArtBean;
import com.drabelix.android.ui.main.imagination.art.detail.ArtDetailFragment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import me.goldze.mvvmhabit.base.ItemViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

public class ArtItemViewModel extends ItemViewModel<ArtViewModel> {
    public ObservableField<ArtBean> bean = new ObservableField<>();
    public ObservableField<String> releaseTime = new ObservableField<>();

    public BindingCommand itemClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            // Stored under the key "ArtBean", which the detail page must read back with the same
            // key. This only works if ArtBean is Serializable.
            bundle.putSerializable("ArtBean",bean.get());
            viewModel.startContainerActivity(ArtDetailFragment.class.getCanonicalName(),bundle);
        }
    });

    public ArtItemViewModel(@NonNull ArtViewModel viewModel, ArtBean data) {
        super(viewModel);
        bean.set(data);
        // createTime is read as epoch milliseconds and formatted in the device's time zone and
        // locale. The label is a two-digit year, then month, day, hour and minute, followed by the
        // suffix meaning "released". data must be non-null.
        SimpleDateFormat sdf = new SimpleDateFormat("yy-MM-dd HH:mm", Locale.getDefault());
        String time = sdf.format(new Date(data.getCreateTime()));
        releaseTime.set(time+"发布");
    }

}
