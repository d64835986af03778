/*
 * Wraps one lesson of a live album as a list row. The constructor derives the status badge, the
 * time text and the limited-free marker from the lesson. A click command opens a follow-on screen,
 * or plays the lesson, depending on the lesson status and on whether the owning view model is a
 * LiveAlbumDetailViewModel or a LiveAlbumWatchViewModel.
 */
package com.drabelix.android.ui.main.my.mycourse.livealbum.detail;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.ObservableField;

import com.drabelix.android.R;
import com.drabelix.android.bean.LiveClassRoomInfo;
import com.drabelix.android.ui.main.my.mycourse.livealbum.preview.LiveAlbumPreviewFragment;
import com.drabelix.android.ui.main.my.mycourse.livealbum.watch.LiveAlbumWatchFragment;
import com.drabelix.android.ui.main.my.mycourse.livealbum.watch.LiveAlbumWatchViewModel;

import java.text.SimpleDateFormat;
import java.util.Formatter;
import java.util.Locale;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.base.ItemViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

public class LiveAlbumItemViewModel extends ItemViewModel<BaseViewModel> {
    //实体类
    public ObservableField<LiveClassRoomInfo.ClassRoomAllBean> bean = new ObservableField<>();

    //课程状态
    public ObservableField<Integer> flagImg = new ObservableField<>();
    public ObservableField<Integer> titleColor = new ObservableField<>(R.color.color_222222);
    public ObservableField<Integer> canFreeView = new ObservableField<>(View.GONE);
    public ObservableField<String> time = new ObservableField<>();

    public LiveAlbumItemViewModel(BaseViewModel viewModel, LiveClassRoomInfo.ClassRoomAllBean bean) {
        super(viewModel);
        // Status 0 shows a playback badge and the duration, 1 shows live text with no badge, and 2
        // shows a preview badge and the start time; any other value leaves both the badge and the
        // time empty.
        if(bean.getStatus() == 0) { //回放
            flagImg.set(R.drawable.icon_live_status_playback);
            StringBuilder builder = new StringBuilder("时长 ");
            builder.append(stringForTime(bean.getPlayTime()));
            time.set(builder.toString());
        } else if (bean.getStatus() == 1) { //正在播放
            time.set("正在直播");
        } else if (bean.getStatus() == 2) { //预告
            flagImg.set(R.drawable.icon_live_yugao);
            SimpleDateFormat format = new SimpleDateFormat("MM月dd日 HH:mm");
            String timeStr = format.format(bean.getPreTime()) + "直播";
            time.set(timeStr);
        }

        if (bean.getLimitFree() == 0) {
            canFreeView.set(View.GONE);
        } else if (bean.getLimitFree() == 1) {
            // Under a detail owner the parent's bean must already be set, since this reads the
            // course's buy flag; under any other owner isBuy is false, so the marker shows.
            boolean isBuy = viewModel instanceof LiveAlbumDetailViewModel && ((LiveAlbumDetailViewModel) viewModel).bean.get().getClassRoom().getBuy() == 1;
            if(isBuy) {
                canFreeView.set(View.GONE);
            } else {
                canFreeView.set(View.VISIBLE);
            }
        }

        this.bean.set(bean);
    }

    /**
     * Replaces the title colour resource id, which starts as color_222222.
     */
    public void setTitleColor(int color_id) {
        titleColor.set(color_id);
    }

    //秒数格式化为 [时:]分:秒
    private String stringForTime(int totalSeconds) {
        // Example: 3725 seconds gives 1 hour, 2 minutes and 5 seconds, formatted as "1:02:05"; 125
        // gives "02:05" because hours is 0.
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        StringBuilder formatBuilder = new StringBuilder();
        Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());
        formatBuilder.setLength(0);
        if (hours > 0) {
            return formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        } else {
            return formatter.format("%02d:%02d", minutes, seconds).toString();
        }
    }

    public BindingCommand itemClickCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // Status 0 opens the watch screen with the album and lesson ids under a detail owner,
            // or plays this row directly under a watch owner. Status 1 does nothing. Status 2
            // opens the preview screen with the lesson id and the owner's teacher.
            if(bean.get().getStatus() == 0) { //回放
                if(viewModel instanceof LiveAlbumDetailViewModel) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("LiveAlbumId", ((LiveAlbumDetailViewModel) viewModel).id);
                    bundle.putInt("playingId", bean.get().getId());
                    viewModel.startContainerActivity(LiveAlbumWatchFragment.class.getCanonicalName(), bundle);
                }else if (viewModel instanceof LiveAlbumWatchViewModel){
                    ((LiveAlbumWatchViewModel) viewModel).playClazz(LiveAlbumItemViewModel.this);
                }
            } else if (bean.get().getStatus() == 1) { //正在播放

            } else if (bean.get().getStatus() == 2) { //预告
                if(viewModel instanceof LiveAlbumDetailViewModel) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("courseId", bean.get().getId());
                    // Reads the owner's bean, so the details must have loaded; the user is passed
                    // in the Bundle as a Serializable.
                    bundle.putSerializable("teacherBean", ((LiveAlbumDetailViewModel) viewModel).bean.get().getUser());
                    viewModel.startContainerActivity(LiveAlbumPreviewFragment.class.getCanonicalName(), bundle);
                } else if (viewModel instanceof LiveAlbumWatchViewModel) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("courseId", bean.get().getId());
                    bundle.putSerializable("teacherBean", ((LiveAlbumWatchViewModel) viewModel).bean.get().getUser());
                    viewModel.startContainerActivity(LiveAlbumPreviewFragment.class.getCanonicalName(), bundle);
                }
            }
        }
    });
}
