/*
 * Turns one learned-course record into the texts shown by a list row, and opens the matching
 * detail page on click. The record's distinguish value picks the branch: 0 means a subscription
 * course and any other value a live series, whose status and next-live time decide the update
 * text.
 */
package com.drabelix.android.ui.main.my.mycourse.clazz;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.drabelix.android.bean.MyLearnBean;
import com.drabelix.android.ui.main.course.watch.WatchCourseFragment;
import com.drabelix.android.ui.main.my.mycourse.livealbum.detail.LiveAlbumDetailFragment;

import java.text.SimpleDateFormat;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.base.ItemViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

public class MyClazzItemViewModel extends ItemViewModel<BaseViewModel> {

    public ObservableField<MyLearnBean> clazzBean = new ObservableField<>();
    public ObservableField<String> updataCount = new ObservableField<>();
    public ObservableField<String> learningCount = new ObservableField<>();

    public MyClazzItemViewModel(@NonNull BaseViewModel viewModel, MyLearnBean bean) {
        super(viewModel);
        clazzBean.set(bean);
        // For subscription courses the update text names the latest class and the progress text
        // shows the percentage; for example, 40 gives 已学40%.
        if (bean.getDistinguish() == 0) {
            //订阅课
            updataCount.set("已更新至: "+bean.getClazzName());
            learningCount.set("已学"+bean.getPercentage()+"%");
        } else {
            //类型课程
            if (bean.getStatus() == 1) {
                //实况不显示
                updataCount.set("正在直播");
            } else {
                // A null or empty preTime means there is no next session. Otherwise preTime must
                // be a numeric string, because Long.parseLong throws on anything else.
                if (!TextUtils.isEmpty(bean.getPreTime())) {
                    Long preTime = Long.valueOf(Long.parseLong(bean.getPreTime()));
                    // preTime is taken as epoch milliseconds; a value of 0 or below is treated as
                    // no next session.
                    boolean isHasNext = preTime > 0L;
                    if (isHasNext) {
                        // "HH" is the 24-hour clock, so 14:30 shows as 14:30.
                        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 HH:mm");
                        // SimpleDateFormat.format accepts the boxed Long as a millisecond instant
                        // and formats it in the device's default time zone.
                        String time = sdf.format(preTime);
                        updataCount.set("下次直播:"+time);
                    } else {
                        updataCount.set("已直播完所有课程");
                    }
                } else {
                    updataCount.set("已直播完所有课程");
                }
                // Only reached when status is not 1, so a series that is live now leaves
                // learningCount unset.
                learningCount.set("已学"+bean.getPercentage()+"%");
            }
        }
    }

    public BindingCommand itemClickCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // Subscription courses open WatchCourseFragment with the id as a String under
            // courseId; live series open LiveAlbumDetailFragment with the id as an int under
            // LiveAlbumId.
            if (clazzBean.get().getDistinguish() == 0) {
                //订阅
                Bundle bundle = new Bundle();
                bundle.putString("courseId", "" + clazzBean.get().getId());
                viewModel.startContainerActivity(WatchCourseFragment.class.getCanonicalName(),bundle);
            } else {
                //直播系列课程
                Bundle bundle = new Bundle();
                bundle.putInt("LiveAlbumId",clazzBean.get().getId());
                viewModel.startContainerActivity(LiveAlbumDetailFragment.class.getCanonicalName(),bundle);
            }
        }
    });
}
