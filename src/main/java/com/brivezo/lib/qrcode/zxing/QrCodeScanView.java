/*
 * Hosts a camera barcode scanner inside a layout: a full-size SurfaceView for the preview with a
 * centred ViewfinderView on top. The host activity must forward its lifecycle. onCreate sets up
 * the CameraManager and the inactivity timer, onResume opens the camera once the surface exists
 * and prepares the beep, onPause stops decoding and closes the camera, and onDestroy stops the
 * timer. A CaptureActivityHandler built in initCamera receives this view. handleDecode either
 * gives each result to the listener or returns it as the activity result and finishes the
 * activity.
 */
package com.brivezo.lib.qrcode.zxing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.brivezo.lib.qrcode.R;
import com.brivezo.lib.qrcode.zxing.camera.CameraManager;
import com.brivezo.lib.qrcode.zxing.decoding.CaptureActivityHandler;
import com.brivezo.lib.qrcode.zxing.decoding.InactivityTimer;
import com.brivezo.lib.qrcode.zxing.decoding.ScanResult;
import com.brivezo.lib.qrcode.zxing.view.ViewfinderView;

import java.io.IOException;
import java.util.Vector;

/**
 * This view opens the camera and does the actual scanning on a background
 * thread. It draws a viewfinder to help the user place the barcode correctly.
 * 
 * 集成IOnScanQrcodeListener接口以处理结果获取（兼容Activity）
 */
public class QrCodeScanView extends RelativeLayout {

    /**
     * parseActivityResult matches only this request code; any other code yields null.
     */
    public final static int SCAN_REQUEST_CODE = 1000;
    /**
     * Null while the camera is closed or failed to open, so getHandler returns null in that state.
     */
    private CaptureActivityHandler handler;
    private ViewfinderView viewfinderView;
    /**
     * Set and cleared by the surface callback and reset in onCreate; onResume reads it to choose
     * between opening the camera now and waiting for surfaceCreated.
     */
    private boolean hasSurface;
    /**
     * Always null here when the decode handler is built, because nothing in this view assigns
     * other values.
     */
    private Vector<BarcodeFormat> decodeFormats;
    private String characterSet;
    private InactivityTimer inactivityTimer;
    private MediaPlayer mediaPlayer;
    /**
     * Recomputed on every resume from the ringer mode.
     */
    private boolean playBeep;
    private static final float BEEP_VOLUME = 0.10f;
    /**
     * Set true on every resume and never cleared, so vibration happens even when the beep is off.
     */
    private boolean vibrate;
    private static final long VIBRATE_DURATION = 200L;

    private IOnScanQrcodeListener mListener;
    private Activity activity;

    /**
     * When the beep has finished playing, rewind to queue up another one.
     */
    private final OnCompletionListener beepListener = new OnCompletionListener() {
        public void onCompletion(MediaPlayer mediaPlayer) {
            mediaPlayer.seekTo(0);
        }
    };
    private SurfaceView previewView;


    public QrCodeScanView(Context context) {
        this(context, null);
    }

    public QrCodeScanView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QrCodeScanView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        // Leaves the preview and viewfinder as the only children; the preview is added first so
        // the viewfinder draws above it.
        removeAllViews();

        // The attrs and style given to this layout are passed on to both child views.
        previewView = new SurfaceView(context, attrs, defStyle);
        previewView.setId(R.id.preview_view);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        previewView.setLayoutParams(params);
        addView(previewView);

        viewfinderView = new ViewfinderView(context, attrs);
        viewfinderView.setId(R.id.viewfinder_view);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        viewfinderView.setLayoutParams(lp);

        addView(viewfinderView);
    }

    /**
     * Must run before onResume and onDestroy, which rely on the camera manager and the timer set
     * up here.
     */
    public void onCreate(Activity activity) {
        this.activity = activity;

        // Initialize the CameraManager
        CameraManager.init(activity.getApplication());
        hasSurface = false;
        inactivityTimer = new InactivityTimer(activity);
    }

    /**
     * Must call {@link #onCreate} before use this method.
     * 
     * @param activity
     */
    public void onResume(Activity activity) {
        // This activity is used later for results, sound, vibration and finishing.
        this.activity = activity;
        SurfaceHolder surfaceHolder = previewView.getHolder();
        if (hasSurface) {
            // The activity was paused but not stopped, so the surface still
            // exists. Therefore
            // surfaceCreated() won't be called, so init the camera here.
            initCamera(activity, surfaceHolder);
        } else {
            // Install the callback and wait for surfaceCreated() to init the
            // camera.
            surfaceHolder.addCallback(new SufaceCallback(activity));
            // Push-buffer type is required for camera preview on older platform versions.
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        decodeFormats = null;
        characterSet = null;

        playBeep = true;
        AudioManager audioService = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // Silent or vibrate ringer mode turns off only the beep, not the vibration.
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        // The player is prepared once and kept across later resumes.
        initBeepSound(activity);
        vibrate = true;
    }

    public void onPause() {
        if (handler != null) {
            // Decoding is stopped before the camera driver is closed, and the handler is dropped
            // so a later resume builds a fresh one.
            handler.quitSynchronously();
            handler = null;
        }
        CameraManager.get().closeDriver();
    }

    public void onDestroy() {
        // Needs onCreate to have run first, otherwise inactivityTimer is null.
        inactivityTimer.shutdown();
    }

    /**
     * Parse the result from {@link Activity#onActivityResult(int, int, Intent)}.
     * 
     * @param requestCode
     * @param resultCode
     * @param data
     * @return
     */
    public ScanResult parseActivityResult(int requestCode, int resultCode, Intent data) {
        // Stays null for another request code or a non-OK result. With RESULT_OK, data and its
        // extras are read without a null check.
        ScanResult result = null;
        switch (requestCode) {
        case SCAN_REQUEST_CODE:
            if (resultCode == Activity.RESULT_OK) {
                Bundle bundle = data.getExtras();
                result = new ScanResult();
                // Reads the same result and bitmap keys that handleDecode writes.
                result.result = bundle.getString("result");
                result.bm = data.getParcelableExtra("bitmap");
            }
            break;
        }

        return result;
    }

    /**
     * A valid barcode has been found, so give an indication of success and show
     * the results.
     * 
     * @param rawResult
     *            The contents of the barcode.
     * @param barcode
     *            The barcode image
     */
    public void handleDecode(Result rawResult, Bitmap barcode) {
        // Each decode counts as activity for the timer, and feedback plays before the text is
        // checked, even when it is empty.
        inactivityTimer.onActivity();
        playBeepSoundAndVibrate(activity);

        String resultString = rawResult.getText();
        // An empty decode only shows a toast; it delivers no result and leaves the activity open.
        if (resultString.equals("")) {
            Toast.makeText(activity, "\u93b5\ue0a3\u5f3f\u6fb6\u8fab\u89e6", Toast.LENGTH_SHORT).show();
        } else {
            ScanResult result = new ScanResult();
            result.result = resultString;
            result.bm = barcode;

            // A listener returning true keeps the activity open and skips the activity result;
            // false or no listener falls through to finishing.
            if (null != mListener && mListener.onScanResult(result)) {
                return; // 不结束当前Activity
            }

            Intent resultIntent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("result", resultString);
            bundle.putParcelable("bitmap", barcode);

            resultIntent.putExtras(bundle);
            // Hands the text and bitmap back to whichever activity started this one, then closes
            // it.
            activity.setResult(Activity.RESULT_OK, resultIntent);
            activity.finish();
        }
    }

    /**
     * Opens the camera when the preview surface first appears and clears the flag when it is
     * destroyed; size changes are ignored.
     */
    private class SufaceCallback implements SurfaceHolder.Callback {
        private Activity activity;

        public SufaceCallback(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width,
                int height) {
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // Keeps a second callback, or repeated creation, from opening the camera twice.
            if (!hasSurface) {
                hasSurface = true;
                initCamera(activity, holder);
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            hasSurface = false;
        }
    };

    /**
     * Same as onResume.
     */
    public void resume(Activity activity) {
        onResume(activity);
    }

    public void setIOnScanQrcodeListener(IOnScanQrcodeListener listener) {
        mListener = listener;
    }

    /**
     * Let the user set Activity result and finish self.
     * 
     * @param resultCode
     * @param data
     */
    public void setResult(int resultCode, Intent data) {
        // Acts on the stored activity, so onCreate or onResume must have set it.
        activity.setResult(resultCode, data);
        activity.finish();
    }

    private void initCamera(Activity activity, SurfaceHolder surfaceHolder) {
        // Open failures are swallowed and leave handler null, so no decoding starts and the caller
        // receives no error.
        try {
            CameraManager.get().openDriver(surfaceHolder);
        } catch (IOException ioe) {
            return;
        } catch (RuntimeException e) {
            return;
        }
        // Built only after the driver opened, so a non-null handler means the camera is open.
        handler = new CaptureActivityHandler(this, decodeFormats, characterSet);
    }

    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    @Override
    public Handler getHandler() {
        return handler;
    }

    public void drawViewfinder() {
        viewfinderView.drawViewfinder();
    }

    private void initBeepSound(Activity activity) {
        // Skipped when the beep is off or a player already exists.
        if (playBeep && mediaPlayer == null) {
            // The volume on STREAM_SYSTEM is not adjustable, and users found it
            // too loud,
            // so we now play on the music stream.
            activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(beepListener);

            // The bundled beep is loaded from raw resources as a descriptor plus offset and
            // length.
            AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
            try {
                mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
                file.close();
                mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
                mediaPlayer.prepare();
            } catch (IOException e) {
                // Dropping the player on failure makes playBeepSoundAndVibrate play no sound.
                mediaPlayer = null;
            }
        }
    }

    private void playBeepSoundAndVibrate(Activity activity) {
        if (playBeep && mediaPlayer != null) {
            // Starts from the beginning each time because the completion listener rewinds to zero.
            mediaPlayer.start();
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
            // Vibrates for VIBRATE_DURATION, 200 milliseconds.
            vibrator.vibrate(VIBRATE_DURATION);
        }
    }

    /**
     * 二维码扫描监听
     */
    public interface IOnScanQrcodeListener {
        /**
         * Return true to keep the scanning activity open and handle the result yourself; false
         * lets handleDecode set the result and finish the activity.
         */
        public abstract boolean onScanResult(ScanResult result);
    }

}
