package com.brivezo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import org.robolectric.RuntimeEnvironment;

import com.brivezo.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

/** BrivezoApplication sets up the image loader, which then shows a local image file. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LibTestApplication.class)
public class ImageLoaderTest {

	@Test
	public void displayImageShowsLocalFile() throws Exception {
		// The cast holds because @Config names LibTestApplication as the application.
		LibTestApplication app = (LibTestApplication) RuntimeEnvironment.getApplication();
		File file = new File(app.getCacheDir(), "picture.png");
		Bitmap source = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		try (FileOutputStream out = new FileOutputStream(file)) {
			source.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		ImageView iv = new ImageView(app);

		// displayImage returns before the image is set, so the loop below waits for it.
		ImageLoader.getInstance().displayImage("file://" + file.getAbsolutePath(), iv);

		// Polls at most 300 times at 10 ms each, about 3 s. Each pass idles the main looper so
		// display work posted there can run. It stops as soon as a BitmapDrawable appears.
		for (int i = 0; i < 300 && !(iv.getDrawable() instanceof BitmapDrawable); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(iv.getDrawable() instanceof BitmapDrawable);
		// A width of 40 matches the bitmap written to the file above.
		assertEquals(40, ((BitmapDrawable) iv.getDrawable()).getBitmap().getWidth());
	}
}
