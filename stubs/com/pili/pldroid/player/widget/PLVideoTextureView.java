/* Stand-in for the PLDroid player's PLVideoTextureView (Qiniu PLDroidPlayer): plays through the platform VideoView,
   shows the buffering indicator until the video is prepared, and shows or hides the media controller on a tap. */
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.VideoView;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.IMediaController;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnPreparedListener;
import com.pili.pldroid.player.PLOnSeekCompleteListener;
import com.pili.pldroid.player.PLOnVideoSizeChangedListener;

public class PLVideoTextureView extends VideoView implements IMediaController.MediaPlayerControl {
    public static final int ASPECT_RATIO_ORIGIN = 0;
    public static final int ASPECT_RATIO_FIT_PARENT = 1;
    public static final int ASPECT_RATIO_PAVED_PARENT = 2;
    public static final int ASPECT_RATIO_16_9 = 3;
    public static final int ASPECT_RATIO_4_3 = 4;

    private View mBufferingIndicator;
    private IMediaController mController;
    private PLOnVideoSizeChangedListener mSizeListener;
    private PLOnSeekCompleteListener mSeekListener;
    private PLOnPreparedListener mPreparedListener;

    public PLVideoTextureView(Context context) {
        super(context);
        init();
    }

    public PLVideoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PLVideoTextureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        super.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                showBuffering(false);
                mp.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                    @Override
                    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                        if (mSizeListener != null) {
                            mSizeListener.onVideoSizeChanged(width, height);
                        }
                    }
                });
                mp.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
                    @Override
                    public void onSeekComplete(MediaPlayer mp) {
                        if (mSeekListener != null) {
                            mSeekListener.onSeekComplete();
                        }
                    }
                });
                if (mPreparedListener != null) {
                    // Always 0 here; the library passes the time the player took to prepare.
                    mPreparedListener.onPrepared(0);
                }
            }
        });
    }

    private void showBuffering(boolean show) {
        if (mBufferingIndicator != null) {
            mBufferingIndicator.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setVideoPath(String path) {
        showBuffering(true);
        super.setVideoPath(path);
    }

    /**
     * Ignored here; the library applies these options to its player.
     */
    public void setAVOptions(AVOptions options) {
    }

    public void setBufferingIndicator(View view) {
        mBufferingIndicator = view;
    }

    /**
     * Ignored here, so the VideoView's own fitting applies, where the library scales the picture
     * by the ASPECT_RATIO_ constants.
     */
    public void setDisplayAspectRatio(int ratio) {
    }

    public void setDisplayOrientation(int degree) {
        setRotation(degree);
    }

    public void setMediaController(IMediaController controller) {
        mController = controller;
        if (controller != null) {
            controller.setMediaPlayer(this);
        }
    }

    public void seekTo(long position) {
        super.seekTo((int) position);
    }

    public void setOnPreparedListener(PLOnPreparedListener listener) {
        mPreparedListener = listener;
    }

    public void setOnCompletionListener(final PLOnCompletionListener listener) {
        super.setOnCompletionListener(listener == null ? null : new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                listener.onCompletion();
            }
        });
    }

    public void setOnErrorListener(final PLOnErrorListener listener) {
        super.setOnErrorListener(listener == null ? null : new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                showBuffering(false);
                // The platform MediaPlayer's what code is passed on, not one of the library's own
                // error codes.
                return listener.onError(what);
            }
        });
    }

    public void setOnInfoListener(final PLOnInfoListener listener) {
        super.setOnInfoListener(listener == null ? null : new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                listener.onInfo(what, extra);
                return true;
            }
        });
    }

    public void setOnVideoSizeChangedListener(PLOnVideoSizeChangedListener listener) {
        mSizeListener = listener;
    }

    public void setOnSeekCompleteListener(PLOnSeekCompleteListener listener) {
        mSeekListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN && mController != null) {
            if (mController.isShowing()) {
                mController.hide();
            } else {
                mController.show();
            }
        }
        return super.onTouchEvent(ev);
    }
}
