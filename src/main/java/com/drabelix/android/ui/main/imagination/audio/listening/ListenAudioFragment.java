/*
 * Plays a list of picture-book audio entries with play/pause, previous/next, a looping toggle, a
 * seek bar and a popup track list. The list comes from the arguments bundle, or, when a class id
 * is given, from the view model's request, whose result is appended and played from index zero.
 * playAudio is the single path for starting a track: it tells the view model which entry is
 * selected, starts the player, shows the length and restarts the 500 ms timer that refreshes the
 * elapsed time and seek bar. playPosition and listBean are shared by the button handlers, the
 * completion listener and the popup adapter, and each of them updates the position before calling
 * playAudio.
 */
package com.drabelix.android.ui.main.imagination.audio.listening;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.ObservableArrayList;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.drabelix.android.BR;
import com.drabelix.android.R;
import com.drabelix.android.app.AppViewModelFactory;
import com.drabelix.android.bean.PictureBookBean;
import com.drabelix.android.databinding.FragmentAudioListenBinding;
import com.drabelix.android.utils.AsyncPlayer;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.goldze.mvvmhabit.base.BaseFragment;

public class ListenAudioFragment extends BaseFragment<FragmentAudioListenBinding, ListenAudioViewModel> {
    /**
     * Index into listBean of the current track, -1 until something plays; every caller keeps it
     * within 0..size-1 before calling playAudio, which does no bounds check.
     */
    public int playPosition = -1;
    /**
     * Replaced by the bundle's list in initData; otherwise filled one entry at a time by the
     * view-model observer.
     */
    public List<PictureBookBean> listBean = new ObservableArrayList<>();

    private AsyncPlayer player = new AsyncPlayer("ListenAudioFragment  AsyncPlayer");
    Timer timer = null;
    TimerTask timerTask = null;
    /**
     * Flipped by loopingClick and pushed to the player on each toggle.
     */
    boolean looping = false;

    @Override
    public void onResume() {
        super.onResume();
        if (player != null) {
            // Resumes what onPause paused and restarts the progress timer that onPause cancelled.
            player.continuePlay();
            startTimer();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The timer is cancelled first so no tick reads the player while the fragment is hidden.
        stopTimer();
        player.pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopTimer();
        player.stop();
    }

    @Override
    public ListenAudioViewModel initViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getActivity().getApplication())).get(ListenAudioViewModel.class);
    }

    @Override
    public void initData() {

        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }

        // A non-empty class id takes priority: the entry is fetched remotely and arrives through
        // initViewObservable, and the bundle's list and index are ignored. Integer.parseInt throws
        // if the id is not numeric.
        String clazzBeanId = bundle.getString("clazzBeanId");
        if (!TextUtils.isEmpty(clazzBeanId)) {
            viewModel.requestBookContent(Integer.parseInt(clazzBeanId));
        } else {
            playPosition = bundle.getInt("selectedIndex", 0);

            List<PictureBookBean> pictureBookBeans = (List<PictureBookBean>) bundle.getSerializable("PictureBookBeanList");
            listBean = pictureBookBeans;
            // An empty or missing list, or an index past its end, returns before setListener, so
            // the buttons get no listeners in that case.
            if (listBean == null || listBean.size() == 0) {
                return;
            }
            if (playPosition >= listBean.size()) return;
            playAudio(playPosition);
        }
        // Listeners are attached once here, so later track changes reuse the same handlers.
        setListener();

    }

    public void setListener() {
        binding.playButton.setOnClickListener(playButtonClick);
        binding.loopingButton.setOnClickListener(loopingClick);
        binding.playBackButton.setOnClickListener(playBackClick);
        binding.playNextButton.setOnClickListener(playNextClick);
        binding.showAudiosButton.setOnClickListener(showAudiosClick);
        player.setOnCompletionListener(completeListener);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.uc.addAudio.observe(this, new Observer<PictureBookBean>() {
            @Override
            public void onChanged(PictureBookBean audioBean) {
                if (audioBean == null) return;

                // Index 0 is played after appending, so the first list entry plays, which is the
                // new one only while the list was empty.
                playPosition = 0;
                listBean.add(audioBean);
                playAudio(playPosition);
            }
        });
    }

    public void playAudio(int position) {
        // Throws if position is outside listBean; callers check the range first.
        PictureBookBean audioBean = listBean.get(position);
        viewModel.selectedAudioBean(audioBean);

        player.play(getContext(), Uri.parse(audioBean.getVoice()), false, 3);
        // The voice length is in seconds and mediaTime takes milliseconds, e.g. 95 becomes 95000
        // and shows "00:01:35".
        binding.audioLength.setText(mediaTime(audioBean.getVoiceLength() * 1000L));
        startTimer();
        // The seek bar only reacts to drags once a track has been started.
        binding.seekbar.setOnSeekBarChangeListener(seekBarChangeListener);
        binding.playButton.setImageDrawable(getContext().getResources().getDrawable(R.drawable.icon_pause_show_gallery));
    }

    View.OnClickListener playButtonClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The icon shows the action the next tap will take: play while paused, pause while
            // playing.
            if (player.isPlaying()) {
                binding.playButton.setImageDrawable(getContext().getResources().getDrawable(R.drawable.icon_play_show_gallery));
                player.pause();
            } else {
                binding.playButton.setImageDrawable(getContext().getResources().getDrawable(R.drawable.icon_pause_show_gallery));
                player.continuePlay();
            }
        }
    };

    View.OnClickListener loopingClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (looping) {
                looping = false;
                binding.loopingButton.setBackground(getResources().getDrawable(R.drawable.icon_audio_while_all));
            } else {
                looping = true;
                binding.loopingButton.setBackground(getResources().getDrawable(R.drawable.icon_audio_while_one));
            }
            player.setLooping(looping);
        }
    };

    View.OnClickListener playBackClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // At the first track the tap does nothing.
            if (playPosition > 0) {
                // Stopping the timer and pausing before the index moves keeps the old track from
                // updating the display after the switch.
                stopTimer();
                player.pause();
                playPosition--;
                playAudio(playPosition);
            }
        }
    };

    View.OnClickListener playNextClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // At the last track the tap does nothing.
            if (playPosition < listBean.size() - 1) {
                stopTimer();
                player.pause();
                playPosition++;
                playAudio(playPosition);
            }
        }
    };

    View.OnClickListener showAudiosClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The popup and its adapter are rebuilt on each tap, so the rows reflect the current
            // listBean and playPosition.
            initPopwindow();
            window.showAtLocation(binding.showAudiosButton, Gravity.BOTTOM, 0, 0);
            // Scrolls the list so the current track is visible.
            lv.setSelection(playPosition);
        }
    };

    /**
     * Every call makes a fresh Timer. Any previous Timer is stopped first, so only one ticks at a
     * time.
     */
    public void startTimer() {
        stopTimer();
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // Ticks arriving after the fragment is detached are skipped.
                if (getActivity() == null) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The display is updated only while playing, so a pause freezes the
                        // elapsed time and seek bar.
                        if (player.isPlaying()) {
                            long currentPosition = player.getCurrentPosition();
                            long duration = player.getDuration();

                            binding.cuttentLength.setText(mediaTime(currentPosition));
                            // The seek bar is scaled to 0..1000, e.g. 90000 ms of 180000 ms gives
                            // 500. With a zero duration the double division yields NaN or
                            // Infinity, which the int cast turns into 0 or Integer.MAX_VALUE.
                            binding.seekbar.setProgress((int) (((double) currentPosition / (double) duration) * 1000));

                        }
                    }
                });

            }
        };
        // First tick at once, then every 500 ms on the Timer's own thread, which is why the UI
        // work above goes through runOnUiThread.
        timer.schedule(timerTask, 0, 500);
    }

    public void stopTimer() {

        // The null checks let this run when no timer exists, as it does from onPause and the
        // button handlers.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    AsyncPlayer.OnCompletionListener completeListener = new AsyncPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            // Completion resets the icon to play and, unless this was the last track, advances to
            // the next one.
            stopTimer();
            player.pause();
            binding.playButton.setImageDrawable(getContext().getResources().getDrawable(R.drawable.icon_play_show_gallery));
            // After the last track playback stays paused with the play icon shown.
            if (playPosition < listBean.size() - 1) {
                playPosition++;
                playAudio(playPosition);
            }
        }
    };

    SeekBar.OnSeekBarChangeListener seekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int i, boolean changeByUser) {

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Converts the 0..1000 progress back to milliseconds, e.g. duration 180000 gives 180
            // per step and progress 500 seeks to 90000; integer division drops any sub-second
            // remainder of the duration.
            long timeLong = player.getDuration() / 1000L;
            double position = (double) timeLong * seekBar.getProgress();
            player.seekTo((int) position);
        }
    };

    /**
     * Formats milliseconds as hh:mm:ss, e.g. 3725000 gives "01:02:05".
     */
    private String mediaTime(long mediaTime) {
        StringBuffer timeStr = new StringBuffer();

        long hour = mediaTime / (1000 * 60 * 60);
        long minute = (mediaTime / (60000)) % 60;
        long second = (mediaTime / (1000)) % 60;

        // Each part is padded to two digits; hours of 100 or more print with three or more digits.
        String strHour = (hour < 10) ? "0" + hour : hour + "";
        String strMinute = (minute < 10) ? "0" + minute : minute + "";
        String strSecond = (second < 10) ? "0" + second : second + "";

        timeStr.append(strHour).append(":").append(strMinute).append(":").append(strSecond);
        return timeStr.toString();
    }

    private View popView;
    private PopupWindow window;
    private ListView lv;

    private void initPopwindow() {
        popView = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popup_audio_list, null);
        window = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0xffffff);
        window.setBackgroundDrawable(dw);
        window.setAnimationStyle(R.style.mypopwindow_anim_style);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                System.out.println("popWindow消失");
            }
        });
        // The list view sits inside the inflated popup layout and is looked up each time the popup
        // is built.
        lv = (ListView) popView.findViewById(R.id.lv);
        lv.setDivider(null);

        //加载数据
        lv.setAdapter(new AdapterAudioList());
    }

    /**
     * Rows are built from listBean at display time, so they show the list as it is when the popup
     * opens.
     */
    class AdapterAudioList extends BaseAdapter {

        @Override
        public int getCount() {
            return listBean.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself rather than the entry.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call; convertView is not reused.
            View view = View.inflate(getContext(), R.layout.adapter_audio_list_item, null);
            LinearLayout lay = view.findViewById(R.id.lay);
            TextView tv_title = view.findViewById(R.id.tv_title);
            TextView tv_time = view.findViewById(R.id.tv_time);

            PictureBookBean audioBean = listBean.get(position);
            // A row whose entry has an empty title keeps the layout's default text.
            if (!TextUtils.isEmpty(audioBean.getTitle())) {
                tv_title.setText(audioBean.getTitle());
            }
            tv_time.setText(mediaTime(audioBean.getVoiceLength() * 1000L));

            // The row for the playing track is drawn in the highlight color.
            if (position == playPosition) {
                tv_title.setTextColor(getResources().getColor(R.color.app_yellow));
                tv_time.setTextColor(getResources().getColor(R.color.app_yellow));
            } else if (position == playPosition) {
                tv_title.setTextColor(getResources().getColor(R.color.color_333333));
                tv_time.setTextColor(getResources().getColor(R.color.color_333333));
            }

            lay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    stopTimer();
                    player.pause();
                    // The row's position is captured by the listener, so the tapped row becomes
                    // the current track.
                    playPosition = position;
                    playAudio(playPosition);
                    // The popup closes after the new track starts.
                    window.dismiss();
                }
            });
            return view;
        }
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_audio_listen;
    }

    @Override
    public int initVariableId() {
        // Binds this fragment's view model to the layout's viewModel variable.
        return BR.viewModel;
    }
}
