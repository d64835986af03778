// Stand-in for PictureSelector 2.x (com.luck.picture.lib), the gallery/camera picker. There is no
// gallery to show, so the pick is made by whoever set the files with setPickedFilesForTest (only
// tests do): forResult hands them to the asking activity's onActivityResult with RESULT_OK, as the
// picker does when the user confirms; with nothing set the pick ends as cancelled.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.luck.picture.lib.entity.LocalMedia;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class PictureSelector {

    static final String EXTRA_RESULT = "extra_result_media";

    private static List<String> pickedFiles = new ArrayList<>();

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /** The files the next pick returns (once). */
    public static void setPickedFilesForTest(String... paths) {
        pickedFiles = new ArrayList<>(Arrays.asList(paths));
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this);
    }

    @SuppressWarnings("unchecked")
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = data == null ? null : (List<LocalMedia>) data.getSerializableExtra(EXTRA_RESULT);
        return result != null ? result : new ArrayList<LocalMedia>();
    }

    void deliver(final int requestCode, PictureSelectionModel model) {
        final ArrayList<LocalMedia> medias = new ArrayList<>();
        List<String> files = pickedFiles;
        pickedFiles = new ArrayList<>();
        for (String path : files) {
            if (medias.size() >= model.maxSelectNum) {
                break;
            }
            medias.add(new LocalMedia(path, model.enableCrop, model.compress));
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Intent data = null;
                int resultCode = Activity.RESULT_CANCELED;
                if (!medias.isEmpty()) {
                    data = new Intent().putExtra(EXTRA_RESULT, medias);
                    resultCode = Activity.RESULT_OK;
                }
                try {
                    // No activity was started for result, so the activity's onActivityResult is
                    // called directly by reflection; in the library the result comes back through
                    // the framework.
                    Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                    onActivityResult.setAccessible(true);
                    onActivityResult.invoke(activity, requestCode, resultCode, data);
                } catch (ReflectiveOperationException e) {
                    Log.w("PictureSelector", "can't deliver the pick", e);
                }
            }
        });
    }
}
