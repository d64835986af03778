/*
 * Holds the state of the add-recording dialog and turns its buttons into SingleLiveEvent signals
 * that the view observes to record, pause and play back. Four observable fields describe whether
 * recording is on, whether a recording exists, its displayed length and whether playback is on.
 * This class itself only resets them on re-record and flips the playback flag. Whenever a command
 * acts during recording, it signals pause first. Saving takes two steps: saveVoiceCommand emits
 * prepareSave, and performSave, once voiceBean holds a path, broadcasts it on the
 * token_recording_path Messenger channel and closes.
 */
package com.drabelix.android.ui.dialog.recording;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.drabelix.android.bean.VoiceBean;
import com.drabelix.android.data.DataRepository;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.Messenger;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.utils.ToastUtils;

/**
 * 添加录音
 */

public class RecordingViewModel extends BaseViewModel<DataRepository> {

    //是否正在录音
    public ObservableField<Boolean> isRecording = new ObservableField<>(false);
    //是否已有录音
    public ObservableField<Boolean> hasRecording = new ObservableField<>(false);
    //录音时长
    public ObservableField<String> voiceLength = new ObservableField<>("00:00:00");
    //是否在播放声音中
    public ObservableField<Boolean> isPlayVoice = new ObservableField<>(false);

    public RecordingViewModel(@NonNull Application application, DataRepository repository) {
        super(application, repository);
    }

    //界面UI改变的观察者
    public UIChangeObservable uc = new UIChangeObservable();

    /**
     * Signals for the view. recording, pause, reRecording and prepareSave carry no value;
     * testRecord carries true to start playback and false to stop it.
     */
    public class UIChangeObservable {
        //录音
        public SingleLiveEvent recording = new SingleLiveEvent();
        //暂停
        public SingleLiveEvent pause = new SingleLiveEvent();
        //重新录音
        public SingleLiveEvent reRecording = new SingleLiveEvent();
        //测试录音
        public SingleLiveEvent<Boolean> testRecord = new SingleLiveEvent<>();
        //准备保存
        public SingleLiveEvent prepareSave = new SingleLiveEvent();
    }


    //关闭弹窗
    public BindingCommand dismissDialogCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            finish();
        }
    });

    //录音/暂停
    public BindingCommand recodingCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // A tap during recording pauses. Otherwise it emits recording whether or not a
            // recording already exists.
            if (isRecording.get()) {
                //是正在录音,暂停
                uc.pause.call();
            } else {
                //没有录音,点击录音
                if (hasRecording.get()) {
                    //有录音记录,继续录音
                    uc.recording.call();
                } else {
                    //没有录音记录,
                    uc.recording.call();
                }
            }
        }
    });

    //重新录音
    public BindingCommand reRecodingCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (isRecording.get()) {
                //正在录音
                uc.pause.call();
            }
            // Resets every recording field to its starting value before asking the view to discard
            // the old take. isPlayVoice is left unchanged.
            isRecording.set(false);
            hasRecording.set(false);
            voiceLength.set("00:00:00");
            uc.reRecording.call();

        }
    });

    /**
     * Minimum gap, in milliseconds, between accepted playback taps.
     */
    private static final long PLAYBACK_CLICK_INTERVAL = 1000;
    //最后点击播放的时间
    private long lastPlaybackClickTime = 0;

    //试听录音
    public BindingCommand soundTestCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            //1000毫秒内是同一个点击事件
            //如果点击的时间间隔小于PLAYBACK_CLICK_INTERVAL时，认为是重复点击，直接return
            long currentTimeMillis = System.currentTimeMillis();
            // A tap inside the gap is dropped without updating the timestamp. For example, with
            // taps at 5000, 5600 and 6100 ms, the first is taken, the second (600 ms later) is
            // dropped, and the third (1100 ms after the first) is taken. Because the timestamp
            // starts at zero, the first tap always passes.
            if ((currentTimeMillis - lastPlaybackClickTime) < PLAYBACK_CLICK_INTERVAL) return;
            //记录这次点击事件
            lastPlaybackClickTime = currentTimeMillis;
            if (isRecording.get()) {
                //正在录音
                uc.pause.call();
            }
            // testRecord carries the new playback state: false to stop when playing, true to start
            // when idle.
            if (isPlayVoice.get()) {
                //正在播放音频
                uc.testRecord.setValue(false);
                isPlayVoice.set(false);
            } else {
                //没在播放音频
                uc.testRecord.setValue(true);
                isPlayVoice.set(true);
            }
        }
    });

    /**
     * Recording to be saved. performSave refuses to proceed while it is null or its path is empty.
     */
    public VoiceBean voiceBean;

    //保存声音
    public void performSave() {
        if (voiceBean == null || TextUtils.isEmpty(voiceBean.getVoicePath())) {
            ToastUtils.showShort("请先录入语音");
            return;
        }
        // Other screens receive the recording through the token_recording_path Messenger channel,
        // and then the dialog closes.
        Messenger.getDefault().send(voiceBean, "token_recording_path");
        finish();
    }

    //保存录音
    public BindingCommand saveVoiceCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // As in the other commands, an ongoing recording is paused before the save signal is
            // sent.
            if (isRecording.get()) {
                //正在录音
                uc.pause.call();
            }
            //准备保存
            uc.prepareSave.call();
        }
    });
}
