/*
 * Extends the binding RecyclerView adapter so each voice row plays its clip and animates an icon
 * while playing. All rows share one AsyncPlayer, one timer and one animation handler, so starting
 * a clip in one row stops the previous clip and its animation. playPosition remembers the last row
 * tapped: tapping it again stops or replays the clip, and tapping another row switches playback to
 * that row. The animation is a CountDownTimer that sends frames 0 to 2 to the handler every 800 ms
 * for the clip's length, then sends 3 to restore the idle image.
 */
package com.drabelix.android.ui.main.course.watch.addproduction;

import android.media.AudioManager;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.drabelix.android.R;
import com.drabelix.android.bean.VoiceBean;
import com.drabelix.android.utils.AsyncPlayer;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

public class VoiceItemAdapter<T> extends BindingRecyclerViewAdapter<T> {
    private AsyncPlayer asyncPlayer = new AsyncPlayer("TAG");
    /**
     * -1 means no row has been tapped yet, so the first tap always takes the switching branch.
     */
    private int playPosition = -1;
    /**
     * Next animation frame, cycling 0, 1, 2. It is kept between clips, so a new clip continues the
     * cycle where the last one stopped.
     */
    int index = 0;
    VoiceItemAdapter.AudioAnimationHandler audioAnimationHandler = null;
    CountDownTimer timer;

    @Override
    public void onBindBinding(ViewDataBinding binding, int bindingVariable, int layoutRes, int position, final T item) {
        super.onBindBinding(binding, bindingVariable, layoutRes, position, item);
        final VoiceBean finalBean;
        if (item instanceof VoiceItemViewModel) {
            VoiceItemViewModel model = (VoiceItemViewModel) item;
            if (model == null) {
                finalBean = null;
            } else {
                finalBean = model.bean.get();
            }
        } else {
            finalBean = null;
        }
        // Rows whose item is not a VoiceItemViewModel, or whose bean is empty, get no click
        // listener.
        if (finalBean == null) return;
        final ImageView iv_voice = binding.getRoot().findViewById(R.id.iv_voice);
        final ImageView iv_anim = binding.getRoot().findViewById(R.id.iv_anim);
        iv_voice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (playPosition == position) {
                    //如果是在播放中的语音，点击则停止播放
                    if (asyncPlayer.isPlaying()) {
                        asyncPlayer.stop();
                        stopAudioAnimation();
                    } else {
                        asyncPlayer.play(iv_voice.getContext(), Uri.parse(finalBean.getContent()), false, AudioManager.STREAM_MUSIC);
                        playAudioAnimation(iv_anim, finalBean);
                    }
                } else {
                    playPosition = position;
                    // Stops whatever the shared player holds before starting the newly tapped
                    // clip.
                    asyncPlayer.stop();
                    asyncPlayer.play(iv_voice.getContext(), Uri.parse(finalBean.getContent()), false, AudioManager.STREAM_MUSIC);
                    playAudioAnimation(iv_anim, finalBean);
                }
            }
        });
    }

    private void playAudioAnimation(final ImageView imageView, VoiceBean bean) {
        // Cancels any running timer and resets the previous row's icon before the handler is
        // replaced with one for this row.
        stopAudioAnimation();
        audioAnimationHandler = new VoiceItemAdapter.AudioAnimationHandler(imageView);
        long duration;
        // Duration is a count of whole seconds held as a string; empty counts as zero, and
        // non-numeric text makes parseLong throw.
        if (TextUtils.isEmpty(bean.getDuration())) {
            duration = 0;
        } else {
            duration = Long.parseLong(bean.getDuration());
        }
        // Runs for the clip's length plus 300 ms, ticking every 800 ms. A 2-second clip gives 2300
        // ms, so the frame changes about three times before onFinish shows the idle image.
        timer = new CountDownTimer(duration * 1000 + 300, 800) {
            @Override
            public void onTick(long l) {
                // Wraps the frame back to 0 after frame 2, because value 3 means the idle image.
                if (index == 3) {
                    index = 0;
                }
                Message message = new Message();
                message.what = index;
                audioAnimationHandler.sendMessage(message);
                index++;
            }

            @Override
            public void onFinish() {
                Message message = new Message();
                message.what = 3;
                audioAnimationHandler.sendMessage(message);
                // Clearing the field keeps stopAudioAnimation from cancelling a timer that has
                // already finished.
                timer.cancel();
                timer = null;
            }
        }.start();
    }

    private void stopAudioAnimation() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Resets the icon of the row the last animation used; the handler is kept, so later calls
        // still reach that view.
        if (audioAnimationHandler != null) {
            Message message = new Message();
            message.what = 3;
            audioAnimationHandler.sendMessage(message);
        }
    }

    /**
     * Created on the thread that plays the clip and uses that thread's looper. Frames 0 to 2 are
     * the playing images and 3 is the idle one.
     */
    class AudioAnimationHandler extends Handler {
        ImageView imageView;

        public AudioAnimationHandler(ImageView imageView) {
            this.imageView = imageView;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    imageView.setBackground(imageView.getContext().getResources().getDrawable(R.drawable.message_voice_receiver_playing_1));
                    break;

                case 1:
                    imageView.setBackground(imageView.getContext().getResources().getDrawable(R.drawable.message_voice_receiver_playing_2));
                    break;
                case 2:
                    imageView.setBackground(imageView.getContext().getResources().getDrawable(R.drawable.message_voice_receiver_playing_3));
                    break;
                case 3:
                    imageView.setBackground(imageView.getContext().getResources().getDrawable(R.drawable.message_voice_receiver_normal));
                    break;
            }
        }
    }
}
