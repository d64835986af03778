/*
 * Lets the user take a photo or pick one from the gallery, crops it with the system crop action,
 * and returns a file path. chooseImage shows a small dialog whose buttons start the camera or the
 * gallery picker. Both go through the host Fragment when one was given, otherwise through the
 * Activity. The host must pass its onActivityResult calls to onActivityResultJustPath, which sends
 * camera and gallery results on to cropImage. On the crop result it copies the cropped temp file
 * to a new upload path and returns that path. The camera path is kept in a field between the
 * launch and its result, so the same helper instance must handle both.
 */
package com.drabelix.android.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.drabelix.android.R;
import com.brivezo.core.Configurators;
import com.brivezo.util.Progress;
import com.brivezo.util.ResourceUtil;
import com.brivezo.util.ToastUtil;
import com.brivezo.util.Utility;
import com.brivezo.util.ViewUtil;

import java.io.File;
import java.io.IOException;

/**
 * 选择图片（拍照/相册）
 */
public final class ChooseImageHelper {

    public static final String EXTRA_SINGLE_PICTURE = "extra_single_picture" ;

    /**
     * These request codes route results in onActivityResultJustPath, so the host must pass them
     * through unchanged.
     */
    public static final int REQUEST_CODE_CHOOSE_IMAGE_FROM_CAMERA = 4000;
    public static final int REQUEST_CODE_CHOOSE_IMAGE_FROM_PHOTOS = 4001;
    public static final int REQUEST_CODE_CROP_IMAGE = 4002;

    /***** properties *****/
    private Activity mActivity;
    private Fragment mFragment;
    /***** 拍摄的图片路径 *****/
    private String cameraFilePath;
    /**
     * Stores the last path found by getImageUri.
     */
    private String imagePath;

    public ChooseImageHelper(Fragment fragment, int aspectOutWidth, int aspectOutHeight) {
        // Uses the fragment's activity, so the fragment must already be attached. Because
        // mFragment is set, results are then delivered to the fragment.
        this(fragment.getActivity(), aspectOutWidth, aspectOutHeight);
        mFragment = fragment;
    }

    public ChooseImageHelper(Activity context, int aspectOutWidth, int aspectOutHeight) {
        mActivity = context;
    }

    public void chooseImage() {
        ChooseImageDialog dialog = new ChooseImageDialog(mActivity);
        dialog.setIOnFetchImageListener(new IOnFetchImageListener() {

            @Override
            public void onFetchFromCamera() {
                fetchImageFromCamera(REQUEST_CODE_CHOOSE_IMAGE_FROM_CAMERA);
            }

            @Override
            public void onFetchFromPhotos() {
                fetchImageFromPhoto(REQUEST_CODE_CHOOSE_IMAGE_FROM_PHOTOS);
            }
        });
        dialog.show();
    }

    /**
     * 使用相机拍摄图片
     */
    private void fetchImageFromCamera(int requestCode) {
        // In this class, only the launch-failure path in startActivityForResult dismisses this
        // progress indicator.
        Progress.showProgress(mActivity);
        // The file name is built from the current milliseconds, so each capture gets its own file.
        // The path is kept so the camera result can find the photo.
        cameraFilePath = Configurators.getAppTempDirectory() + "upload_image_"
                    + System.currentTimeMillis() + ".jpg";
        Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes the photo through the app's FileProvider; a file URI may not be handed
        // to another app from Android 7 on.
        intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(mActivity,
                    mActivity.getPackageName() + ".fileprovider", new File(cameraFilePath)));
        // Gives the camera app write access to the content URI for this launch only.
        intentFromCapture.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intentFromCapture, requestCode);
    }

    /**
     * 裁切图片
     */
    public void cropImage(Uri sourceUri) {
        // Relies on the system crop action, which not every device provides. If no app handles it,
        // the launch fails inside startActivityForResult's catch and a toast is shown.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(sourceUri, "image/*");
        // Read access is needed because a camera source arrives as a FileProvider content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", "true");
        // With return-data set to false, the cropped image is written to the output file instead
        // of being returned as a bitmap in the result intent. The crop branch of
        // onActivityResultJustPath reads that file.
        intent.putExtra("return-data", false);
        // The crop always goes to the same temp path, so each crop overwrites the one before until
        // it is copied away.
        intent.putExtra("output", Uri.fromFile(new File(getTempPath())));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE);
    }

    /**
     * 从相册选取图片
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void fetchImageFromPhoto(int requestCode) {
        Progress.showProgress(mActivity);
        Intent intentFromGallery = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intentFromGallery, requestCode);
    }

    /**
     * Launching through the fragment when one exists means the fragment's onActivityResult gets
     * the result. Any launch failure closes the progress indicator and shows a retry toast.
     */
    private void startActivityForResult(Intent intent, int requestCode) {
        try {
            if (mFragment != null) {
                mFragment.startActivityForResult(intent, requestCode);
            } else {
                mActivity.startActivityForResult(intent, requestCode);
            }
        } catch (Exception e) {
            Progress.dismissProgress();
            ToastUtil.showShort(mActivity, "尝试获取图片失败，请您稍后重试..");
        }
    }

    /**
     * 返回图片路径
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public String onActivityResultJustPath(int requestCode, int resultCode, Intent data) {
        // The camera branch starts the crop and also returns the uncropped capture path at once.
        // The gallery branch starts the crop and returns null. Only the crop result returns a
        // copied, cropped path. So for a camera pick the caller first sees the raw path, then the
        // cropped path on the later crop result.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_CHOOSE_IMAGE_FROM_CAMERA) {
                cropImage(FileProvider.getUriForFile(mActivity,
                        mActivity.getPackageName() + ".fileprovider", new File(cameraFilePath)));
                return cameraFilePath ;
            } else if (requestCode == REQUEST_CODE_CHOOSE_IMAGE_FROM_PHOTOS && data != null) {
                cropImage(data.getData());
            } else if (requestCode == REQUEST_CODE_CROP_IMAGE && data != null) {
                String srcPath = getTempPath();
                String destPath = getUploadPath();
                // Copies the crop out of the shared temp file to a timestamped upload path so the
                // next crop cannot overwrite it. If the copy fails, the method returns null.
                boolean isCopied = Utility.copyFile(srcPath, destPath);
                return isCopied ? destPath : null;
            }
        }
        return null;
    }

    /**
     * 重置相机拍摄的临时图片
     */
    private void resetCaptureTempFile() {
        // Deleting and then recreating the file leaves an empty file at the path. If no file
        // exists yet, nothing is done.
        File fileTemp = new File(getCaptureTempPath());
        if (fileTemp.exists()) {
            fileTemp.delete();
            try {
                fileTemp.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 重置裁切的临时图片
     */
    private void resetTempFile() {
        // Same reset as resetCaptureTempFile, applied to the crop output path.
        File fileTemp = new File(getTempPath());
        try{
            if (fileTemp.exists()) {
                fileTemp.delete();
                fileTemp.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取拍摄图片的路径
     */
    private String getCaptureTempPath() {
        // Resolves to the same temp_image.jpg as getTempPath.
        return Utility.joinFilePath(Configurators.getAppTempDirectory(), "temp_image.jpg");
    }

    /**
     * 获取裁切图片的路径
     */
    private String getTempPath() {
        return Utility.joinFilePath(Configurators.getAppTempDirectory(), "temp_image.jpg");
    }

    private String getUploadPath() {
        return Utility.joinFilePath(Configurators.getAppTempDirectory(),
                "upload_image_" + System.currentTimeMillis() + ".jpg");
    }

    /**
     * 通过intent获取选择图片的绝对路径
     */
    public String getImageUri(Intent data,Context c) {
        // Looks up the media store DATA column for the picked URI and reads the first row. Any
        // failure, such as a null intent, a null cursor or a provider without that column, is
        // caught, printed and returns null.
        try {
            Uri selectedImage = data.getData();
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor cursor = c.getContentResolver().query(selectedImage, filePathColumn, null, null, null);
            cursor.moveToFirst();

            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            String picturePath = cursor.getString(columnIndex);
            cursor.close();

            imagePath = picturePath;
            return imagePath;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * A non-static inner class, so it keeps a reference to the helper. Each button calls its
     * listener callback before closing the dialog.
     */
    private class ChooseImageDialog extends Dialog implements View.OnClickListener {

        private Context mContext;

        /***** Views *****/
        private Button btnCapture;
        private Button btnPhoto;

        /***** Listener *****/
        private IOnFetchImageListener mOnFetchImageListener;

        public ChooseImageDialog(Context context) {
            super(context, R.style.Style_Dialog);
            mContext = context;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            View contentView = ViewUtil.inflate(mContext, R.layout.dialog_choose_image);
            btnCapture = (Button) contentView.findViewById(R.id.btn_capture);
            btnCapture.setOnClickListener(this);
            btnPhoto = (Button) contentView.findViewById(R.id.btn_photo);
            btnPhoto.setOnClickListener(this);

            setContentView(contentView);
            // The back key and outside taps both close the dialog without calling any callback.
            setCancelable(true);
            setCanceledOnTouchOutside(true);

            Window dialogWindow = getWindow();
            WindowManager windowManager = dialogWindow.getWindowManager();

            // The window gets a fixed 220dp width and wraps its content's height.
            int width = ResourceUtil.dp2px(getContext(), 220);
            dialogWindow.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
            dialogWindow.setWindowAnimations(R.style.Animation_AlertDialog);
        }

        @Override
        public void onClick(View v) {
            // The listener is checked for null, so a dialog shown without one simply closes when a
            // button is tapped.
            switch (v.getId()) {
            case R.id.btn_capture:
                if (mOnFetchImageListener != null) {
                    mOnFetchImageListener.onFetchFromCamera();
                }
                dismiss();
                break;
            case R.id.btn_photo:
                if (mOnFetchImageListener != null) {
                    mOnFetchImageListener.onFetchFromPhotos();
                }
                dismiss();
                break;
            }
        }

        public void setIOnFetchImageListener(IOnFetchImageListener listener) {
            mOnFetchImageListener = listener;
        }
    }

    public interface IOnFetchImageListener {
        /**
         * 从相机中拿取图片
         */
        void onFetchFromCamera();

        /**
         * 从相册中拿取图片
         */
        void onFetchFromPhotos();
    }
}
