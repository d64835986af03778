// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), the video player view. Nothing is
// decoded: the view shows its layout (the cover, title, back, start and fullscreen buttons) and
// keeps the player's state - address, title, playing or paused, position, speed, fullscreen - and
// calls the callbacks as the real player does when a video is ready, enters or leaves fullscreen.
// While it plays, the position moves on with the clock (at the set speed) and the progress
// listener hears it every second.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.R;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import java.io.File;
import java.util.Map;

public class GSYVideoPlayer extends FrameLayout {

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;

    protected String mUrl;
    protected String mTitle;
    protected long mSeekOnStart;
    protected long mCurrentPosition;
    protected float mSpeed = 1f;
    protected int mCurrentState = CURRENT_STATE_NORMAL;
    protected boolean mIfCurrentIsFullscreen;
    protected int mPlayPosition = -1;
    protected String mPlayTag = "";
    protected VideoAllCallBack mVideoAllCallBack;
    protected LockClickListener mLockClickListener;
    protected GSYVideoProgressListener mProgressListener;
    private final Handler mTicks = new Handler(Looper.getMainLooper());
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (mCurrentState != CURRENT_STATE_PLAYING) {
                return;
            }
            mCurrentPosition += (long) (1000 * mSpeed);
            if (mProgressListener != null) {
                // Only the position is real: progress, secProgress and duration always go out as
                // 0, where the library sends percentages and the video's length.
                mProgressListener.onProgress(0, 0, (int) mCurrentPosition, 0);
            }
            ticking();
        }
    };

    /** Moves the position on a second from now (again each second while playing). */
    private void ticking() {
        mTicks.removeCallbacks(mTick);
        mTicks.postDelayed(mTick, 1000);
    }

    public GSYVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public GSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        mIfCurrentIsFullscreen = fullFlag != null && fullFlag;
        init(context);
    }

    public GSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        if (getLayoutId() != 0) {
            LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        }
        View start = findViewById(R.id.start);
        if (start != null) {
            start.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickStart();
                }
            });
        }
        View thumb = findViewById(R.id.thumb);
        if (thumb != null) {
            thumb.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCurrentState == CURRENT_STATE_NORMAL) {
                        if (mVideoAllCallBack != null) {
                            mVideoAllCallBack.onClickStartThumb(mUrl, mTitle, GSYVideoPlayer.this);
                        }
                        startPlayLogic();
                    }
                }
            });
        }
    }

    /** The start button: play, pause or go on, telling the callback which. */
    private void clickStart() {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            mCurrentState = CURRENT_STATE_PAUSE;
            if (mVideoAllCallBack != null) {
                if (mIfCurrentIsFullscreen) {
                    mVideoAllCallBack.onClickStopFullscreen(mUrl, mTitle, this);
                } else {
                    mVideoAllCallBack.onClickStop(mUrl, mTitle, this);
                }
            }
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            mCurrentState = CURRENT_STATE_PLAYING;
            ticking();
            if (mVideoAllCallBack != null) {
                if (mIfCurrentIsFullscreen) {
                    mVideoAllCallBack.onClickResumeFullscreen(mUrl, mTitle, this);
                } else {
                    mVideoAllCallBack.onClickResume(mUrl, mTitle, this);
                }
            }
        } else {
            if (mVideoAllCallBack != null) {
                mVideoAllCallBack.onClickStartIcon(mUrl, mTitle, this);
            }
            startPlayLogic();
        }
    }

    /** The layout the player shows. */
    public int getLayoutId() {
        return R.layout.stub_gsy_video_layout_standard;
    }

    public TextView getTitleTextView() {
        return findViewById(R.id.title);
    }

    public ImageView getBackButton() {
        return findViewById(R.id.back);
    }

    public ImageView getFullscreenButton() {
        return findViewById(R.id.fullscreen);
    }

    public void setThumbImageView(View view) {
        ViewGroup thumb = findViewById(R.id.thumb);
        ViewGroup parent = thumb != null ? thumb : this;
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        parent.addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * cacheWithPlay is ignored; the library can cache the stream to disk while it plays.
     */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        mUrl = url;
        mTitle = title;
        TextView titleView = getTitleTextView();
        if (titleView != null) {
            titleView.setText(title);
        }
        return true;
    }

    /**
     * cachePath and mapHeadData are ignored and setUp runs at once.
     */
    public boolean setUpLazy(String url, boolean cacheWithPlay, File cachePath, Map<String, String> mapHeadData, String title) {
        return setUp(url, cacheWithPlay, title);
    }

    public void setSeekOnStart(long seekOnStart) {
        mSeekOnStart = seekOnStart;
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        mVideoAllCallBack = callBack;
    }

    /**
     * Stored but never called, as this layout has no lock button.
     */
    public void setLockClickListener(LockClickListener listener) {
        mLockClickListener = listener;
    }

    public void setGSYVideoProgressListener(GSYVideoProgressListener listener) {
        mProgressListener = listener;
    }

    public void setPlayTag(String playTag) {
        mPlayTag = playTag;
    }

    public String getPlayTag() {
        return mPlayTag;
    }

    public void setPlayPosition(int playPosition) {
        mPlayPosition = playPosition;
    }

    public int getPlayPosition() {
        return mPlayPosition;
    }

    /**
     * These four accept and ignore their argument; there are no touch gestures, animation or
     * audio-focus handling here.
     */
    public void setIsTouchWiget(boolean isTouchWiget) {
    }

    public void setShowFullAnimation(boolean showFullAnimation) {
    }

    public void setAutoFullWithSize(boolean autoFullWithSize) {
    }

    public void setReleaseWhenLossAudio(boolean releaseWhenLossAudio) {
    }

    /** Starts playing (the address is not decoded); the callback hears the video is ready. */
    public void startPlayLogic() {
        if (mUrl == null || mUrl.isEmpty()) {
            if (mVideoAllCallBack != null) {
                mVideoAllCallBack.onClickStartError(mUrl, mTitle, this);
            }
            return;
        }
        GSYVideoManager.instance().setCurrentPlayer(this);
        mCurrentPosition = mSeekOnStart;
        mCurrentState = CURRENT_STATE_PLAYING;
        ticking();
        // Here onPrepared follows within one main-thread turn, where the library waits for the
        // decoder; a release or pause before then means it is never called.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mVideoAllCallBack != null && mCurrentState == CURRENT_STATE_PLAYING) {
                    mVideoAllCallBack.onPrepared(mUrl, mTitle, GSYVideoPlayer.this);
                }
            }
        });
    }

    public void start() {
        startPlayLogic();
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            mCurrentState = CURRENT_STATE_PAUSE;
        }
    }

    public void onVideoResume() {
        if (mCurrentState == CURRENT_STATE_PAUSE) {
            mCurrentState = CURRENT_STATE_PLAYING;
            ticking();
        }
    }

    public void release() {
        mCurrentState = CURRENT_STATE_NORMAL;
        mCurrentPosition = 0;
        GSYVideoManager.instance().clearCurrentPlayer(this);
    }

    public void seekTo(long position) {
        mCurrentPosition = position;
    }

    public long getCurrentPositionWhenPlaying() {
        return mCurrentPosition;
    }

    /**
     * soundTouch is ignored; speed only scales how far each tick moves the position, so 1.5 moves
     * it 1500 ms a second.
     */
    public void setSpeedPlaying(float speed, boolean soundTouch) {
        mSpeed = speed;
    }

    public float getSpeed() {
        return mSpeed;
    }

    public void clearCurrentCache() {
    }

    public GSYVideoManager getGSYVideoManager() {
        return GSYVideoManager.instance();
    }

    public GSYVideoPlayer getCurrentPlayer() {
        return this;
    }

    public GSYVideoPlayer getFullWindowPlayer() {
        return mIfCurrentIsFullscreen ? this : null;
    }

    public boolean isIfCurrentIsFullscreen() {
        return mIfCurrentIsFullscreen;
    }

    /** Shows the video over the whole window. */
    public GSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // The context and bar flags are ignored and this same view only flips its flag, where the
        // library builds a second player in the window's content and returns that; so the return
        // value and getFullWindowPlayer are this view.
        if (!mIfCurrentIsFullscreen) {
            mIfCurrentIsFullscreen = true;
            if (mVideoAllCallBack != null) {
                mVideoAllCallBack.onEnterFullscreen(mUrl, mTitle, this);
            }
        }
        return this;
    }

    /** Back from fullscreen to the view's own place. */
    public void onBackFullscreen() {
        if (mIfCurrentIsFullscreen) {
            mIfCurrentIsFullscreen = false;
            if (mVideoAllCallBack != null) {
                mVideoAllCallBack.onQuitFullscreen(mUrl, mTitle, this);
            }
        }
    }

    /** Turning the phone to landscape goes fullscreen, back to portrait leaves it. */
    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils,
                                       boolean hideActionBar, boolean hideStatusBar) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            startWindowFullscreen(activity, hideActionBar, hideStatusBar);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            onBackFullscreen();
        }
    }

    /** Hides the controls. */
    public void hideAllWidget() {
        hide(R.id.layout_top);
        hide(R.id.start);
        hide(R.id.fullscreen);
    }

    private void hide(int id) {
        View view = findViewById(id);
        if (view != null) {
            view.setVisibility(View.INVISIBLE);
        }
    }
}
