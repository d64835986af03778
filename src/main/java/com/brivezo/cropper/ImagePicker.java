/*
 * Lets a screen obtain an image from the camera or the photo gallery, send it to a crop screen,
 * and get back the path of a copy of the cropped result. The pick methods show a progress
 * indicator and launch the source activity with one of three request codes. The host Activity or
 * Fragment must forward its onActivityResult to this object. A camera or gallery result starts the
 * crop step and returns null; only the crop result returns a path. Every launch goes through the
 * Fragment when one was given, so results come back to that Fragment.
 */
package com.brivezo.cropper;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.brivezo.core.Configurators;
import com.brivezo.log.Log;
import com.brivezo.util.Progress;
import com.brivezo.util.ToastUtil;
import com.brivezo.util.Utility;

import java.io.File;
import java.io.IOException;

public class ImagePicker {
	/**
	 * Appended to the package name to build the implicit action that cropImage tries first.
	 */
	private static final String ACTION_CROP_IMAGE = ".CROP_IMAGE";

	/**
	 * onActivityResult matches only these three codes; results with any other code return null.
	 */
	private static final int REQUEST_CODE_CHOOSE_IMAGE_FROM_CAMERA = 4000;
	private static final int REQUEST_CODE_CHOOSE_IMAGE_FROM_PHOTOS = 4001;
	private static final int REQUEST_CODE_CROP_IMAGE = 4002;

	/**
	 * The launch target for new activities is mFragment whenever it is non-null, otherwise
	 * mActivity.
	 */
	private Activity mActivity;
	private Fragment mFragment;

	/**
	 * Sent to the crop screen as the ASPECT_X and ASPECT_Y extras; they are sent only if both are
	 * above zero.
	 */
	private int outWidth;
	private int outHeight;

	/**
	 * 选择图片控制器
	 * @param fragment
	 * @param outWidth 裁切的输出宽度
	 * @param outHeight 裁切的输出高度
	 */
	public ImagePicker(Fragment fragment,int outWidth,int outHeight){
		// getActivity() is read here once, so the fragment should already be attached; otherwise
		// mActivity holds null.
		this(fragment.getActivity(),outWidth,outHeight);
		this.mFragment=fragment;
	}

	/**
	 * 选择图片控制器
	 * @param activity
	 * @param outWidth 裁切的输出宽度
	 * @param outHeight 裁切的输出高度
	 */
	public ImagePicker(Activity activity,int outWidth,int outHeight){
		this.mActivity = activity;
		this.outWidth = outWidth;
		this.outHeight = outHeight;
	}


	/**
	 * 从相册选择图片
	 * */
	public void pickFromPhotos(){
		fetchImageFromPhoto(REQUEST_CODE_CHOOSE_IMAGE_FROM_PHOTOS);
	}

	/**
	 * 拍照取图片
	 * */
	public void pickFromCamera(){
		fetchImageFromCamera(REQUEST_CODE_CHOOSE_IMAGE_FROM_CAMERA);
	}


	/**
	 * 从相机选择图片
	 * @param requestCode
	 */
	private void fetchImageFromCamera(int requestCode){
		// The progress indicator shown here is dismissed in this class only when the launch fails.
		Progress.showProgress(mActivity);
		resetCaptureTempFile();

		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The camera writes the capture file through the app's FileProvider; a file URI may not be
		// handed to another app from Android 7 on.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(mActivity,
				mActivity.getPackageName() + ".fileprovider", new File(getCaptureTempPath())));
		// Without this grant the camera app cannot write to the content URI it was given.
		intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

		startActivityForResult(intent, requestCode);
	}

	/**
	 * 裁切选择的图片
	 * @param uri
	 */
	public void cropImage(Uri uri){
		try{
			Intent intent=new Intent();
			intent.putExtra("extra_uri",uri);
			// For example, 300 by 300 sends both extras, while 0 by 300 sends neither.
			if (this.outWidth>0&&this.outHeight>0){
				intent.putExtra("ASPECT_X",this.outWidth);
				intent.putExtra("ASPECT_Y",this.outHeight);
			}
			// If no activity declares this action, the start call throws; the catch then falls
			// back to the built-in ActivityCopper screen.
			intent.setAction(mActivity.getPackageName()+ACTION_CROP_IMAGE);
			if (this.mFragment!=null){
				this.mFragment.startActivityForResult(intent,REQUEST_CODE_CROP_IMAGE);
			}else{
				this.mActivity.startActivityForResult(intent,REQUEST_CODE_CROP_IMAGE);
			}
		}catch (Exception e){
			Log.w("You can specified Activity with "+mActivity.getPackageName()+".CROP_IMAGE Action.");
			Intent intent = new Intent(mActivity, ActivityCopper.class);
			intent.putExtra("extra_uri", uri);

			if (this.outWidth>0&&this.outHeight>0){
				intent.putExtra("ASPECT_X",this.outWidth);
				intent.putExtra("ASPECT_Y",this.outHeight);
			}
			// The fallback goes through the helper, so a second failure ends in a toast instead of
			// an exception.
			startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE);
		}
	}

	/**
	 * 从相册选取图片
	 */
	@TargetApi(Build.VERSION_CODES.KITKAT)
	private void fetchImageFromPhoto(int requestCode){
		Progress.showProgress(mActivity);

		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		startActivityForResult(intent, requestCode);
	}


	/**
	 * Launches through the Fragment when there is one, so the result goes to that Fragment's
	 * onActivityResult. If the launch throws, it hides the progress indicator and shows a toast.
	 */
	private void startActivityForResult(Intent intent,int requestCode){
		try{
            if (this.mFragment!=null){
                this.mFragment.startActivityForResult(intent,requestCode);
            } else {
                this.mActivity.startActivityForResult(intent,requestCode);
            }
		}catch (Exception e){
			Progress.dismissProgress();
			ToastUtil.showShort(mActivity, "尝试获取图片失败，请您稍后重试..");
		}
	}


	/**
	 * 处理图片选取后的结果
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 */
	@TargetApi(Build.VERSION_CODES.KITKAT)	
	public String onActivityResult(int requestCode, int resultCode, Intent data){
		String path=null;
		if (resultCode==Activity.RESULT_OK){
			if (requestCode==REQUEST_CODE_CHOOSE_IMAGE_FROM_CAMERA){
				// Crops the temp file that the camera wrote. The crop screen gets a file URI for
				// it, not the FileProvider URI.
				cropImage(Uri.fromFile(new File(getCaptureTempPath())));
			}else if (requestCode==REQUEST_CODE_CHOOSE_IMAGE_FROM_PHOTOS){
				if (data==null){
					return path;
				}
				cropImage(data.getData());
			}else if (requestCode==REQUEST_CODE_CROP_IMAGE){
				if (data==null){
					return path;
				}
				// The crop screen reports its output as a plain path in the result_path extra.
				String src=data.getStringExtra("result_path");
				File file = new File(src);
				if (file.exists()) {
					// The crop output is copied to a new timestamped name,
					// upload_image_<millis>.jpg. If the copy fails the method returns null.
					String uploadPath = getUploadPath();
					boolean isSuccess = Utility.copyFile(src, uploadPath);
					path= isSuccess ? uploadPath : null;
				}
			}
		}
		return path;
	}




	/**
	 * 拍照前，若拍照图片缓存文件已存在，则将其清空重建
	 */
	private void resetCaptureTempFile(){
		// If the temp file exists, it is deleted and recreated empty. If it does not exist,
		// nothing is created here.
		File file = new File(getCaptureTempPath());
		if (file.exists()) {
			file.delete();
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	private static String getCaptureTempPath() {
		return Utility.joinFilePath(Configurators.getAppTempDirectory(), "temp_capture_image.jpg");
	}

	public static String getUploadPath(){
		return Utility.joinFilePath(Configurators.getAppTempDirectory(), "upload_image_" + System.currentTimeMillis() + ".jpg");
	}
}
