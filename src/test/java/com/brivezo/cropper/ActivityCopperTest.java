package com.brivezo.cropper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.brivezo.core.Configurators;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.HashMap;

/** The library's crop screen: it shows the picture it was handed and cuts the frame out of it. */
@RunWith(RobolectricTestRunner.class)
public class ActivityCopperTest {

	@Test
	public void theHandedPictureIsShownAndCut() throws Exception {
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picture.png");
		Bitmap red = Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888);
		red.eraseColor(Color.RED);
		try (FileOutputStream out = new FileOutputStream(file)) {
			red.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		Activity copper = Robolectric.buildActivity(ActivityCopper.class, new Intent(RuntimeEnvironment.getApplication(), ActivityCopper.class)
				.putExtra(ActivityCopper.EXTRA_URI, Uri.fromFile(file))).setup().get();
		// the crop view holds the picture, so the cut comes from it and not from the screen's black background
		assertNotNull(ReflectionHelpers.getField(copper.findViewById(R.id.crop_image_view), "mBitmap"));
		copper.findViewById(R.id.crop_button_confirm).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(copper).getResultCode());
	}

	@Test
	public void theCameraWritesThePhotoThroughAContentUri() throws Exception {
		// Robolectric gives each test its own storage folder, but FileProvider keeps the roots it read first for the whole run
		ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
		Activity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		new ImagePicker(host, 1, 1).pickFromCamera();
		Intent camera = shadowOf(host).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// another app may be handed no file URI: it gets a content URI and leave to write to it
		Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		assertEquals("content", output.getScheme());
		assertTrue((camera.getFlags() & Intent.FLAG_GRANT_WRITE_URI_PERMISSION) != 0);
		// what the camera writes there is the capture file the result is read from
		try (OutputStream out = host.getContentResolver().openOutputStream(output)) {
			out.write(new byte[] {1, 2, 3});
		}
		assertEquals(3, new File(Configurators.getAppTempDirectory(), "temp_capture_image.jpg").length());
	}
}
