/*
 * Plays the recorded lessons of a live album. initData passes the album id and the lesson to start
 * with to the view model and triggers its refresh. initViewObservable stops the refresh-layout
 * animations and, whenever the view model emits a lesson, builds and starts the GSY video player
 * for it. An OrientationUtils instance, enabled only once playback is prepared, drives rotation
 * and full screen. The lifecycle callbacks pause, release and forward configuration changes to
 * whichever player, inline or full-window, is current, with isPlay and isPause deciding when that
 * is done.
 */
package com.drabelix.android.ui.main.my.mycourse.livealbum.watch;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.bumptech.glide.Glide;
import com.drabelix.android.BR;
import com.drabelix.android.R;
import com.drabelix.android.app.AppViewModelFactory;
import com.drabelix.android.bean.LiveClassRoomInfo;
import com.drabelix.android.databinding.FragmentLivealbumWatchBinding;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import me.goldze.mvvmhabit.base.BaseFragment;

public class LiveAlbumWatchFragment extends BaseFragment<FragmentLivealbumWatchBinding, LiveAlbumWatchViewModel> {
    /**
     * Recreated each time a lesson is played, and null until the first playVideo event arrives.
     */
    private OrientationUtils orientationUtils;
    /**
     * Set once the player reports onPrepared and never reset; gates the release in onDestroy and
     * the rotation handling in onConfigurationChanged.
     */
    private boolean isPlay = false;
    /**
     * Starts true, so configuration changes before the first onResume are ignored; onPause and
     * onResume keep it in step with the fragment.
     */
    private boolean isPause = true;

    @Override
    public LiveAlbumWatchViewModel initViewModel() {
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getActivity().getApplication());
        return ViewModelProviders.of(this,factory).get(LiveAlbumWatchViewModel.class);
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        // The album id defaults to 0 here, unlike the -1 the view model field starts with;
        // playingId also defaults to 0 through getInt.
        viewModel.id = bundle.getInt("LiveAlbumId",0);
        viewModel.playingId = bundle.getInt("playingId");
        // Loading the list is what later emits playVideo for the lesson matching playingId, which
        // in turn builds the player.
        viewModel.onRefreshCommand.execute();
        initView();
    }

    @Override
    public void initViewObservable() {
        // The view model fires both refresh events on every query outcome, so whichever indicator
        // is active, pull-to-refresh or load-more, is stopped.
        viewModel.uc.finishRefreshing.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                binding.twinklingRefreshLayout.finishRefreshing();
            }
        });
        viewModel.uc.finishLoadmore.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                binding.twinklingRefreshLayout.finishLoadmore();
            }
        });
        // Each emission rebuilds the player options for the chosen lesson and starts it.
        viewModel.uc.playVideo.observe(this, new Observer<LiveClassRoomInfo.ClassRoomAllBean>() {
            @Override
            public void onChanged(LiveClassRoomInfo.ClassRoomAllBean bean) {
                initVideoPlayer(bean);
            }
        });
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_livealbum_watch;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    void initView(){
        binding.videoPlayer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //按16:9设置播放器高度，只执行一次
                ViewGroup.LayoutParams layoutParams = binding.videoPlayer.getLayoutParams();
                // Dividing by 16 first truncates. For example, a width of 1080 gives 1080/16 = 67,
                // and 67 × 9 = 603 instead of 607.5.
                layoutParams.height = binding.videoPlayer.getWidth() / 16 * 9;
                binding.videoPlayer.setLayoutParams(layoutParams);
                // Removing the listener keeps the height from being recomputed on every later
                // layout pass, including the pass caused by this height change.
                binding.videoPlayer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        // Hides the title, share, push-stream and speed controls in the inline view; the
        // full-screen button later toggles the title.
        binding.videoPlayer.findViewById(R.id.title).setVisibility(View.INVISIBLE);
        binding.videoPlayer.findViewById(R.id.share).setVisibility(View.INVISIBLE);
        binding.videoPlayer.findViewById(R.id.pushStream).setVisibility(View.INVISIBLE);
        binding.videoPlayer.findViewById(R.id.speed).setVisibility(View.INVISIBLE);
    }

    private void initVideoPlayer(LiveClassRoomInfo.ClassRoomAllBean bean) {
        String source = bean.getBaseUrl();
        ImageView thumbImageView = new ImageView(getContext());
        thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(this).load(bean.getImage()).into(thumbImageView);
        //外部辅助的旋转，帮助全屏
        orientationUtils = new OrientationUtils(getActivity(), binding.videoPlayer);
        //初始化不打开外部的旋转
        orientationUtils.setEnable(false);
        //设置返回按键功能
        binding.videoPlayer.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The player's back button closes the whole activity, not just this fragment.
                getActivity().finish();
            }
        });

        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        gsyVideoOption.setThumbImageView(thumbImageView)
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setSeekRatio(1)
                .setUrl(source)
                .setCacheWithPlay(false)
                .setVideoTitle(bean.getTitles())
                .setStartAfterPrepared(true)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        //开始播放了才能旋转和全屏
                        orientationUtils.setEnable(true);
                        isPlay = true;
                    }

                    @Override
                    public void onClickResume(String url, Object... objects) {
                        super.onClickResume(url, objects);
                    }

                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);
                    }

                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                    }

                    @Override
                    public void onClickStartError(String url, Object... objects) {
                        super.onClickStartError(url, objects);
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        // Returns the screen to portrait when the full-screen window closes.
                        if (orientationUtils != null) {
                            orientationUtils.backToProtVideo();
                        }
                    }
                })
                .setLockClickListener(new LockClickListener() {
                    @Override
                    public void onClick(View view, boolean lock) {
                        if (orientationUtils != null) {
                            //配合下方的onConfigurationChanged
                            orientationUtils.setEnable(!lock);
                        }
                    }
                })
                .setGSYVideoProgressListener(new GSYVideoProgressListener() {
                    @Override
                    public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
                    }
                })
                .build(binding.videoPlayer);

        // Replaces the player's default full-screen click. The title is hidden when getIsLand
        // returns 0 and shown when it returns 1, then resolveByClick flips the orientation and the
        // full-window player is opened with the action bar and status bar hidden.
        binding.videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //直接横屏
                if (orientationUtils.getIsLand() == 0) {
                    binding.videoPlayer.findViewById(R.id.title).setVisibility(View.INVISIBLE);
                } else if (orientationUtils.getIsLand() == 1) {
                    binding.videoPlayer.findViewById(R.id.title).setVisibility(View.VISIBLE);
                }
                orientationUtils.resolveByClick();

                //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
                binding.videoPlayer.startWindowFullscreen(getContext(), true, true);
            }
        });
        // Starts loading the URL; with setStartAfterPrepared(true), playback begins once the video
        // is prepared, which sets isPlay and enables rotation.
        binding.videoPlayer.startPlayLogic();
    }

    @Override
    public void onPause() {
            // Pauses whichever player is showing, full-window or inline, before the base class
            // handles the pause.
            getCurPlay().onVideoPause();
        super.onPause();
        isPause = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        isPause = false;
    }

    @Override
    public void onDestroy() {
        // The player is released only if it ever reached onPrepared; releaseListener then detaches
        // the orientation listener.
        if (isPlay) {
            getCurPlay().release();
        }
        if (orientationUtils != null)
            orientationUtils.releaseListener();
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Rotation is forwarded to the player only while a video has been prepared and the
        // fragment is resumed.
        if (isPlay && !isPause) {
            binding.videoPlayer.onConfigurationChanged(getActivity(), newConfig, orientationUtils, true, true);
        }
    }

    /**
     * The full-window player exists only while full screen is open, so it takes priority over the
     * inline view.
     */
    private GSYVideoPlayer getCurPlay() {
        if (binding.videoPlayer.getFullWindowPlayer() != null) {
            return binding.videoPlayer.getFullWindowPlayer();
        }
        return binding.videoPlayer;
    }
}
