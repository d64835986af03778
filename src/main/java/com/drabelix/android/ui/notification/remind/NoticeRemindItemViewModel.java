/*
 * Wraps one reminder bean for a list row. The bean and its creation time, formatted once in the
 * constructor, are exposed as observable fields for the row layout, and a click command opens the
 * course screen through the parent list's view model.
 */
package com.drabelix.android.ui.notification.remind;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.drabelix.android.bean.NotificationLearnRemindBean;
import com.drabelix.android.ui.main.my.mycourse.MyCourseFragment;

import java.text.SimpleDateFormat;
import java.util.Date;

import me.goldze.mvvmhabit.base.ItemViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

/**
 * 一条学习提醒（课程标题与更新的小节）；点击去"我的课程"继续学习。直播时间只属于直播课，这里不显示。
 */
public class NoticeRemindItemViewModel extends ItemViewModel<NoticeRemindViewModel> {
    public ObservableField<NotificationLearnRemindBean> bean = new ObservableField<>();
    public ObservableField<String> clazzType = new ObservableField<>("课程");
    public ObservableField<Integer> liveClazzVisible = new ObservableField<>(View.GONE);
    public ObservableField<String> receiveTime = new ObservableField<>();

    public NoticeRemindItemViewModel(@NonNull NoticeRemindViewModel viewModel, NotificationLearnRemindBean remindBean) {
        super(viewModel);
        bean.set(remindBean);
        // createTime is taken as milliseconds since the epoch and shown as year-month-day
        // hour:minute in the device's default time zone and locale.
        receiveTime.set(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(remindBean.getCreateTime())));
    }

    public BindingCommand watchCourseCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // The item has no screen of its own, so it opens the course fragment in a container
            // activity through the list's view model.
            viewModel.startContainerActivity(MyCourseFragment.class.getCanonicalName());
        }
    });
}
