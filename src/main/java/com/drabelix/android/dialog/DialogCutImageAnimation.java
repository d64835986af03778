/*
 * Plays a one-time full-screen animation over a local image and then closes itself. The image path
 * arrives in the "imgPath" argument, which onCreate reads. initView loads the file when the path
 * is non-empty and starts the popup animation. When the animation ends, a Timer dismisses the
 * dialog after 100 ms.
 */
package com.drabelix.android.dialog;

import android.annotation.SuppressLint;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.drabelix.android.R;
import com.brivezo.universalimageloader.core.ImageLoader;
import com.brivezo.util.TextUtil;

import java.util.Timer;
import java.util.TimerTask;

public class DialogCutImageAnimation extends DialogFragment{
	private View view;
	private ImageView iv;
	private String imgPath;
	
	/** Used by the system to re-create the dialog; onCreate reads the image's path back from the arguments. */
	public DialogCutImageAnimation() {
	}

	public DialogCutImageAnimation(String imgPath) {
		this.imgPath = imgPath;
		Bundle args = new Bundle();
		args.putString("imgPath", imgPath);
		setArguments(args);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A full-screen theme with no title bar, so the animation covers the whole screen.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
        if (getArguments() != null) {
            imgPath = getArguments().getString("imgPath");
        }
    }

	@SuppressLint("NewApi")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.dialog_cut_image_animation, null);
		initView();
		return view;
	}
	
	private void initView(){
		iv = (ImageView) view.findViewById(R.id.iv);
		// With an empty path nothing is loaded, but the animation still plays and still dismisses
		// the dialog.
		if(!TextUtil.isEmpty(imgPath)){
			ImageLoader.getInstance().displayImage("file://"+imgPath, iv);
		}
		
		Animation ani = AnimationUtils.loadAnimation(getActivity(), R.anim.popupshow_anim);
		ani.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				// The task runs on the Timer's own thread, 100 ms after the animation ends.
				final Timer timer = new Timer();
				TimerTask timerTask = new TimerTask() {
					@Override
					public void run() {
						// Cancels this task so it does not run again.
						cancel();
						DialogCutImageAnimation.this.dismiss();
					}
				};
				timer.schedule(timerTask, 100);
			}
		});
		iv.startAnimation(ani);
	}
}
