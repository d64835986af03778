/*
 * Builds file paths inside a recorder folder on external storage and creates the folder on first
 * use; when storage is not mounted, the directory part is left empty.
 */
package com.brivezo.media;

import android.os.Environment;

import java.io.File;

public final class Util {
	private static final String DIRECTORY_NAME = "brivezo/recorder";

	public static String getRecordUploadPath(String filename) {
		return getSDDirectory() + filename;
	}

	private static String getSDDirectory() {
		String fullPath = "";
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			String sdPath = Environment.getExternalStorageDirectory()
					.getAbsolutePath() + File.separator;
			fullPath = sdPath + DIRECTORY_NAME + File.separator;
			File file = new File(fullPath);
			if (!file.exists()) {
				file.mkdirs();
			}
		}
		// With unmounted storage the prefix is empty, so getRecordUploadPath returns the bare
		// filename.
		return fullPath;
	}
}
