/*
 * Plays one course section's video inside a page that lists the course's sections, and reports how
 * long the user watched. A playVideo event from the view model triggers initVideoPlayer, which
 * rebuilds the player for that section. The player's callbacks open a watch session by setting
 * startTimeMillis and close it through sendLearnTime on stop, completion, pause and destroy. The
 * progress listener keeps playingProgress current, and onDestroy saves it as the last watch
 * position. Orientation handling starts disabled and is enabled only once the video is prepared,
 * so the screen can rotate and go fullscreen only after playback has begun.
 */
package com.drabelix.android.ui.main.course.watch;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.bumptech.glide.Glide;
import com.drabelix.android.BR;
import com.drabelix.android.R;
import com.drabelix.android.app.AppViewModelFactory;
import com.drabelix.android.bean.ClazzBean;
import com.drabelix.android.bean.CourseSectionItemBean;
import com.drabelix.android.core.UserManager;
import com.drabelix.android.databinding.FragmentCourseWatchBinding;
import com.drabelix.android.ui.dialog.pay.BuyClazzDialog;
import com.drabelix.android.ui.loginregister.LoginUtils;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.player.IjkPlayerManager;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import me.goldze.mvvmhabit.base.BaseFragment;
import me.goldze.mvvmhabit.utils.ToastUtils;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * @ClassName WatchCourseFragment
 * @Description: 课程观看Fragment
 */
public class WatchCourseFragment extends BaseFragment<FragmentCourseWatchBinding, WatchCourseViewModel> {

    /**
     * Set only when the attaching context is a FragmentActivity; otherwise it stays null.
     */
    FragmentActivity activity;

    /**
     * Last playback position in whole seconds, written by the progress listener, reset to 0 on
     * completion and saved in onDestroy.
     */
    private int playingProgress = 0;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The instanceof check keeps the cast from throwing when the host context is not a
        // FragmentActivity.
        if (context instanceof FragmentActivity) {
            this.activity = (FragmentActivity) context;
        }
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_course_watch;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public WatchCourseViewModel initViewModel() {
        //使用自定义的ViewModelFactory来创建ViewModel
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getActivity().getApplication());
        return ViewModelProviders.of(this, factory).get(WatchCourseViewModel.class);
    }

    @Override
    public void initData() {
        // The views are wired before the arguments are read, so player buttons work even when the
        // arguments are missing.
        initView();

        Bundle bundle = getArguments();
        // The course and section ids are copied into the view model before its refresh command
        // runs. Without arguments nothing is loaded and only a toast is shown.
        if (bundle != null) {
            viewModel.id = bundle.getString("courseId");
            viewModel.sectionId = bundle.getString("sectionId");
            viewModel.onRefreshCommand.execute();
        } else {
            ToastUtils.showShort("数据错误");
        }
    }

    void initView() {
        // The player box can only be sized after layout has given it a width, so the height is set
        // in the first global layout pass.
        binding.layPlayer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewGroup.LayoutParams params = binding.layPlayer.getLayoutParams();
                // Integer division happens before the multiply, so a width of 1080 gives 1080 / 16
                // = 67, then 67 * 9 = 603 pixels rather than 607.5.
                params.height = binding.layPlayer.getWidth() / 16 * 9;

                binding.layPlayer.setLayoutParams(params);
                // Removing the listener after the first pass keeps the new height from
                // re-triggering layout on every later change.
                binding.layPlayer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        binding.videoPlayer.findViewById(R.id.title).setVisibility(View.INVISIBLE);

        binding.videoPlayer.findViewById(R.id.share).setOnClickListener(shareClick);

        binding.videoPlayer.findViewById(R.id.pushStream).setOnClickListener(pushStreamClick);

        binding.videoPlayer.findViewById(R.id.speed).setOnClickListener(speedClick);
    }

    private View.OnClickListener shareClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {//分享
            shareClazz();
        }
    };

    private View.OnClickListener pushStreamClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {//推流
        }
    };

    /**
     * Choices offered by the speed dialog. currentSpeed starts at 1 and is reapplied whenever a
     * video is prepared, so a chosen rate carries over to the next section.
     */
    private double[] speeds = new double[]{0.25d, 0.5d, 0.75d, 1d, 1.25d, 1.5d, 1.75d, 2d};
    private double currentSpeed = 1d;

    private View.OnClickListener speedClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            DialogSettingVideoSpeed dialog = new DialogSettingVideoSpeed(getActivity(), speeds, currentSpeed);
            dialog.setOnVideoSpeed(new DialogSettingVideoSpeed.SetOnVideoSpeedListener() {
                @Override
                public void setSpeed(double speed) {
                    // The choice is stored first so that the next onPrepared reapplies it. It is
                    // then applied to the running video, and the speed label is updated.
                    currentSpeed = speed;
                    binding.videoPlayer.setSpeedPlaying((float) currentSpeed, true);
                    TextView tv = binding.videoPlayer.findViewById(R.id.speed);
                    tv.setText("速度 · " + currentSpeed + "倍");
                }
            });
            dialog.show();
        }
    };

    @Override
    public void initViewObservable() {
        // The refresh and load-more observers only end the pull-to-refresh animations; the loading
        // itself is done by the view model.
        viewModel.uc.finishRefreshing.observe(this, new Observer<Object>() {
            @Override
            public void onChanged(@Nullable Object o) {
                binding.twinklingRefreshLayout.finishRefreshing();
            }
        });
        viewModel.uc.finishLoadmore.observe(this, new Observer<Object>() {
            @Override
            public void onChanged(@Nullable Object o) {
                binding.twinklingRefreshLayout.finishLoadmore();
            }
        });
        //购买课程
        viewModel.uc.buyClazz.observe(this, new Observer<ClazzBean>() {
            @Override
            public void onChanged(@Nullable ClazzBean clazzBean) {
                // A null course is ignored so that no empty purchase dialog opens.
                if (clazzBean != null) {
                    new BuyClazzDialog(clazzBean).show(getFragmentManager(), "buyClazzDialog");
                }
            }
        });

        viewModel.uc.playVideo.observe(this, new Observer<CourseSectionItemBean>() {
            @Override
            public void onChanged(@Nullable CourseSectionItemBean sectionItemBean) {
                // Each event rebuilds the player and a new OrientationUtils for the given section.
                initVideoPlayer(sectionItemBean);
            }
        });

        viewModel.uc.seekTo.observe(this, new Observer<Long>() {
            @Override
            public void onChanged(@Nullable Long aLong) {
                // The position comes straight from the view model's event and is passed to the
                // player unchanged.
                binding.videoPlayer.seekTo(aLong);
            }
        });

        viewModel.uc.replayVideo.observe(this, new Observer<Object>() {
            @Override
            public void onChanged(@Nullable Object o) {
            }
        });

        viewModel.uc.shareEvent.observe(this, new Observer<Object>() {
            @Override
            public void onChanged(@Nullable Object o) {
                shareClazz();
            }
        });
    }

    private void shareClazz() {
        // A logged-out user is sent to login and nothing is shared. The user has to tap share
        // again after logging in.
        if (!UserManager.isLogin()) {//未登录
            LoginUtils.getInstance().login();
            return;
        }
        ClazzBean infoBean = viewModel.bean.get();
        // Course details may not be loaded yet. In that case the tap does nothing.
        if (infoBean == null) {
            return;
        }
        new ShareClazzDialog(getActivity(), infoBean).show();
    }

    /**
     * isPlay becomes true only in onPrepared and gates release and rotation handling. isPause is
     * flipped by onPause and onResume.
     */
    private boolean isPlay;
    private boolean isPause;
    private OrientationUtils orientationUtils;
    /**
     * Start of the open watch session in epoch milliseconds. A value of 0 means no session is
     * open, and sendLearnTime then reports nothing.
     */
    private long startTimeMillis = 0;

    private void initVideoPlayer(CourseSectionItemBean videoBean) {
        IjkPlayerManager.setLogLevel(IjkMediaPlayer.IJK_LOG_SILENT);

        // The section list scrolls to the section being played, using the index the view model
        // holds.
        binding.sectionRecyclerView.scrollToPosition(viewModel.sectionIndex);//选章跳转

        String url = videoBean.getFullPath();

        ImageView thumbImageView = new ImageView(getContext());
        thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(this).load(videoBean.getImageBig()).into(thumbImageView);

        // The utility starts disabled so that device rotation is ignored until the video is
        // prepared.
        orientationUtils = new OrientationUtils(getActivity(), binding.videoPlayer);
        //禁止响应设备方向变换---》点击后变为横屏
        orientationUtils.setEnable(false);

        binding.videoPlayer.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        // The section's start offset is given in seconds and converted to milliseconds. 90 becomes
        // 90000, and the long literal keeps the multiply in long arithmetic. Because of
        // setStartAfterPrepared, playback begins as soon as the video is prepared.
        new GSYVideoOptionBuilder()
                .setSeekOnStart(videoBean.getSeekOnStart() * 1000L)
                .setThumbImageView(thumbImageView)
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setSeekRatio(1)
                .setUrl(url)
                .setCacheWithPlay(false)
                .setVideoTitle(videoBean.getTitle())
                .setStartAfterPrepared(true)
                //回调控制
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        Debuger.printfError("***** onPrepared **** " + objects[0]);
                        Debuger.printfError("***** onPrepared **** " + objects[1]);
                        super.onPrepared(url, objects);

                        //orientationUtils横向监听
                        orientationUtils.setEnable(true);

                        // Marks that a player exists, so onDestroy may release it and rotation may
                        // resize it.
                        isPlay = true;

                        // Playback starts right after prepare, so this opens a watch session too.
                        startTimeMillis = System.currentTimeMillis();

                        // The stored rate is reapplied because a newly built player starts at its
                        // default rate. After completion this is 1, and the label then reads as
                        // normal speed.
                        binding.videoPlayer.setSpeedPlaying((float) currentSpeed, true);
                        TextView tv = binding.videoPlayer.findViewById(R.id.speed);
                        tv.setText(currentSpeed == 1d ? "正常" : currentSpeed + "倍");

                        Log.e("TAG", " ----------->  onPrepared  <-----------");
                    }

                    @Override
                    public void onClickStartIcon(String url, Object... objects) {
                        super.onClickStartIcon(url, objects);

                        // Each start or resume path below restarts the session clock. Time spent
                        // before a stop has already been reported by sendLearnTime.
                        startTimeMillis = System.currentTimeMillis();
                    }

                    @Override
                    public void onClickResume(String url, Object... objects) {
                        super.onClickResume(url, objects);

                        startTimeMillis = System.currentTimeMillis();
                    }

                    @Override
                    public void onClickResumeFullscreen(String url, Object... objects) {
                        super.onClickResumeFullscreen(url, objects);

                        startTimeMillis = System.currentTimeMillis();
                    }

                    @Override
                    public void onClickStartThumb(String url, Object... objects) {
                        super.onClickStartThumb(url, objects);

                        startTimeMillis = System.currentTimeMillis();
                    }

                    @Override
                    public void onClickStop(String url, Object... objects) {
                        super.onClickStop(url, objects);

                        // Stopping closes the session, so the time watched up to now is reported
                        // once.
                        sendLearnTime();
                    }

                    @Override
                    public void onClickStopFullscreen(String url, Object... objects) {
                        super.onClickStopFullscreen(url, objects);

                        sendLearnTime();
                    }

                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);

                        Debuger.printfError("***** onEnterFullscreen **** " + objects[0]);//title
                        Debuger.printfError("***** onEnterFullscreen **** " + objects[1]);//当前全屏player
                    }

                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);

                        // The watched time is reported before the saved position is set back to 0,
                        // so a finished video is saved as starting from the beginning.
                        sendLearnTime();

                        //播放结束，最后观看进度重置到开头
                        viewModel.addUserLastWatch(0L);
                        playingProgress = 0;

                        // Shows the end-of-video overlay. The rate is reset so the next prepared
                        // video plays at 1x.
                        viewModel.videoEndVisible.set(View.VISIBLE);
                        currentSpeed = 1d;//播放结束，恢复默认播放速率
                    }

                    @Override
                    public void onClickStartError(String url, Object... objects) {
                        super.onClickStartError(url, objects);
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        Debuger.printfError("***** onQuitFullscreen **** " + objects[0]);//title
                        Debuger.printfError("***** onQuitFullscreen **** " + objects[1]);//当前非全屏player

                        // Returning from fullscreen rotates the screen back to portrait, if the
                        // utility has been created.
                        if (orientationUtils != null) {
                            orientationUtils.backToProtVideo();
                        }
                    }
                })
                .setLockClickListener(new LockClickListener() {
                    @Override
                    public void onClick(View view, boolean lock) {
                        // While the controls are locked, rotation is disabled so the screen cannot
                        // turn under the user. Unlocking enables it again.
                        if (orientationUtils != null) {
                            //横向根据状态切换使能
                            orientationUtils.setEnable(!lock);
                        }
                    }
                })
                //记录最后播放进度
                .setGSYVideoProgressListener(new GSYVideoProgressListener() {
                    @Override
                    public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
                        Debuger.printfLog(" progress " + progress + " secProgress " + secProgress + " currentPosition " + currentPosition + " duration " + duration);
                        // The position arrives in milliseconds and is truncated to seconds. 125400
                        // becomes 125.
                        playingProgress = currentPosition / 1000;
                    }
                })
                .build(binding.videoPlayer);

        binding.videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title is hidden when the orientation state reads 0 and shown when it reads
                // 1. This runs before resolveByClick toggles the orientation.
                if (orientationUtils.getIsLand() == 0) {
                    binding.videoPlayer.findViewById(R.id.title).setVisibility(View.INVISIBLE);
                } else if (orientationUtils.getIsLand() == 1) {
                    binding.videoPlayer.findViewById(R.id.title).setVisibility(View.VISIBLE);
                }
                orientationUtils.resolveByClick();
                //直接横屏
                binding.videoPlayer.startWindowFullscreen(getContext(), true, true);
            }
        });

        //开始播放了才能旋转和全屏
        binding.videoPlayer.startPlayLogic();
    }

    /**
     * Closes the open session and reports its length. Because the start is reset to 0 first, a
     * later call (for example onPause right after a stop) finds no session and reports nothing
     * twice.
     */
    private void sendLearnTime() {
        if (startTimeMillis == 0) return;

        // Whole seconds elapsed, truncated. 10800 ms gives 10, and 3900 ms gives 3.
        long watchedSeconds = (System.currentTimeMillis() - startTimeMillis) / 1000;
        startTimeMillis = 0;

        // Sessions of 3 seconds or less are dropped, so 3900 ms is not sent while 4000 ms is.
        if (watchedSeconds <= 3) return;

        viewModel.addLearnTime(watchedSeconds);
    }

    @Override
    public void onPause() {
        // Pausing the current player, which may be the fullscreen window, happens before the
        // session is closed.
        getCurPlay().onVideoPause();
        sendLearnTime();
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
        // Time is reported before the player is released, while the session start is still known.
        sendLearnTime();

        // Only a player that reached onPrepared is released.
        if (isPlay) {
            getCurPlay().release();
        }

        if (orientationUtils != null)
            orientationUtils.releaseListener();

        // Saves the last position in seconds. If the video played to the end, this value is 0.
        viewModel.addUserLastWatch(playingProgress);

        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //如果旋转了就全屏
        if (isPlay && !isPause) {
            binding.videoPlayer.onConfigurationChanged(getActivity(), newConfig, orientationUtils, true, true);
        }
    }

    private GSYVideoPlayer getCurPlay() {
        // The fullscreen window player, when one exists, is the one actually playing, so pause and
        // release go to it rather than to the inline view.
        if (binding.videoPlayer.getFullWindowPlayer() != null) {
            return binding.videoPlayer.getFullWindowPlayer();
        }
        return binding.videoPlayer;
    }
}
