/*
 * Turns one ScreenshotItemBean into bindable fields for a list row: a review-status line, plus an
 * optional rejection reason with its visibility.
 */
package com.drabelix.android.ui.main.my.offline.screenshotlist;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.drabelix.android.bean.ScreenshotItemBean;

import me.goldze.mvvmhabit.base.ItemViewModel;

public class ShotListItemViewModel extends ItemViewModel<ShotListViewModel> {

    public ObservableField<ScreenshotItemBean>bean = new ObservableField<>();
    public ObservableField<String> shotStatus = new ObservableField<>();
    public ObservableField<String> remark = new ObservableField<>();
    public ObservableField<Integer> remarkVisible = new ObservableField<>(View.GONE);

    public ShotListItemViewModel(@NonNull ShotListViewModel viewModel,ScreenshotItemBean bean) {
        super(viewModel);
        this.bean.set(bean);

        //1：待审核，2：通过，3：未通过
        if (bean.getStatus()==1){
            shotStatus.set("审核状态：待审核");
            remarkVisible.set(View.GONE);
        } else if (bean.getStatus()==2){
            // The approved and rejected labels hold inline HTML font tags for their colour, so
            // they appear coloured only where the view interprets the text as HTML.
            shotStatus.set("审核状态："+"<font color=\"#00CE70\">"+"已通过"+"</font>");
            remarkVisible.set(View.GONE);
        } else if (bean.getStatus()==3){
            shotStatus.set("审核状态："+"<font color=\"#E56302\">"+"未通过"+"</font>");
            // A rejection with an empty or null reason keeps the remark row hidden.
            if (!TextUtils.isEmpty(bean.getRemark())){
                remark.set("拒绝理由："+bean.getRemark());
                remarkVisible.set(View.VISIBLE);
            }
        }
    }
}
