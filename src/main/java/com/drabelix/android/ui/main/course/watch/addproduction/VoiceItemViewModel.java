/*
 * Holds one recorded voice clip as an observable bean for a list row; the adapter reads its
 * content and duration, and submitProduction sends them.
 */
package com.drabelix.android.ui.main.course.watch.addproduction;

import androidx.databinding.ObservableField;

import com.drabelix.android.bean.VoiceBean;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.base.ItemViewModel;

public class VoiceItemViewModel extends ItemViewModel<BaseViewModel> {
    public ObservableField<VoiceBean> bean = new ObservableField<>();public VoiceItemViewModel(BaseViewModel viewModel, VoiceBean voiceBean) {
        super(viewModel);
        bean.set(voiceBean);
    }
}
