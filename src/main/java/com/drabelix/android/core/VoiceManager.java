/*
 * Two static helpers around voice comments: one picks their storage folder, the other warns about
 * a muted media stream.
 */
package com.drabelix.android.core;

import android.content.Context;
import android.media.AudioManager;
import android.os.Environment;
import android.widget.Toast;

import com.brivezo.core.Configurators;

/**
 * Where voice comments are kept, and a hint when the media volume is off.
 */
public class VoiceManager {

	private static final String VOICE_COMMENT_FOLDER = "voice";

	/** The folder downloaded voice comments go to, or null without external storage. */
	public static String getVoiceCommentDirectory() {
		// Without mounted external storage there is no folder, so callers must handle null.
		if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			return null;
		}
		return Configurators.createAppDirectory(VOICE_COMMENT_FOLDER);
	}

	/** Tells the user to turn the volume up when the media stream is muted. */
	public static void checkVolumnSetting(Context context) {
		AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		// Only STREAM_MUSIC is checked, the stream media playback uses; a missing AudioManager
		// gives no hint.
		if (audio != null && audio.getStreamVolume(AudioManager.STREAM_MUSIC) == 0) {
			Toast.makeText(context, "当前音量为0，请调高音量收听语音", Toast.LENGTH_SHORT).show();
		}
	}
}
