/*
 * Lets the user crop one image and returns the result to the caller. The launching intent supplies
 * an aspect ratio and an image URI. Calling setContentView triggers onContentChanged, which wires
 * the two buttons and the CropView and then loads the image. Loading decodes a downsampled bitmap,
 * reads its EXIF rotation and passes both to the CropView. Confirm saves the crop as a PNG in the
 * cache directory and returns its path under RESULT_KEY. Cancel returns RESULT_CANCELED.
 * Subclasses can take over either button by overriding the hook and returning true.
 */
package com.brivezo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.brivezo.util.Utility;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ActivityCopper extends Activity implements View.OnClickListener{

    /**
     * Intent extra keys. The caller sets ASPECT_X, ASPECT_Y and EXTRA_URI, and RESULT_KEY carries
     * the saved crop path back.
     */
    public static final String ASPECT_X = "ASPECT_X";
    public static final String ASPECT_Y = "ASPECT_Y";
    public static final String EXTRA_URI = "extra_uri";
    public static final String RESULT_KEY = "result_path";

    /**
     * With both sides defaulting to 10, a caller that passes no ratio gets a square 10:10 frame.
     */
    private static final int DEFAULT_ASPECT_VALUES = 10;
    private int mAspectRatioX = DEFAULT_ASPECT_VALUES;
    private int mAspectRatioY = DEFAULT_ASPECT_VALUES;

    private CropView cropImageView;
    
    /**
     * Holds the bitmap cut by the most recent confirm; it stays null until then.
     */
    Bitmap croppedImage;

	private Uri mUri;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // The extras must be read before setContentView, because setContentView leads to initView,
        // which uses the ratio and the URI.
        final Intent intent = getIntent();
        mAspectRatioX = intent.getIntExtra(ASPECT_X, DEFAULT_ASPECT_VALUES);
        mAspectRatioY = intent.getIntExtra(ASPECT_Y, DEFAULT_ASPECT_VALUES);
        mUri = intent.getParcelableExtra(EXTRA_URI);
        setContentView(R.layout.activity_copper);
    }

    @Override
    public void onContentChanged() {
        // setContentView calls this hook, so the views from the layout can be looked up here.
        super.onContentChanged();
        initView();
    }

    /**
     * Decodes the image from a file path, or from a cache copy for other URI schemes. It reads the
     * EXIF orientation and hands the bitmap and rotation to the crop view.
     */
    public void readPictureDegree(String path) {
    	// A URI whose scheme is not "file" (for example a content URI) is copied to
    	// cache/temp.jpeg, overwriting any earlier copy. The copy then replaces the passed path.
    	// If the stream cannot be opened, the passed path is kept.
    	if(!"file".equals(mUri.getScheme())){
    		try {
    			InputStream is = getContentResolver().openInputStream(mUri);
    			File file = new File(getCacheDir(),"temp.jpeg");
    			Utility.saveFile(file.getAbsolutePath(), is);
    			path = file.getAbsolutePath();
    		} catch (FileNotFoundException e) {
    			e.printStackTrace();
    		}
    	}
    	// The first bounds-only decode reads the image size for getSimpleSize. The sample size is
    	// raised by one more when the bounds reported after the second pass still exceed 800x1000.
    	// Only the final decode, with inJustDecodeBounds false, allocates pixels.
    	BitmapFactory.Options opts=new BitmapFactory.Options();
    	 opts.inJustDecodeBounds=true;
    	 BitmapFactory.decodeFile(path, opts);
    	 opts.inJustDecodeBounds=true;
    	 opts.inSampleSize=getSimpleSize(opts.outWidth, opts.outHeight);
    	 BitmapFactory.decodeFile(path, opts);
    	 if(opts.outWidth>800||opts.outHeight>1000){
		 	opts.inSampleSize+=1;
	 	 }
    	 opts.inJustDecodeBounds=false;
    	 Bitmap bm =BitmapFactory.decodeFile(path, opts);
    	 
    	// Only the three plain rotation tags map to 90, 180 or 270. Any other tag value, or an
    	// unreadable file, leaves the degree at 0.
    	int degree = 0;
    	try {
    		ExifInterface ei = new ExifInterface(path);
    		int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION,
    				ExifInterface.ORIENTATION_NORMAL);
    		if(orientation == ExifInterface.ORIENTATION_ROTATE_90){
    			degree = 90;
    		}else if(orientation == ExifInterface.ORIENTATION_ROTATE_180){
    			degree = 180;
    		}else if(orientation == ExifInterface.ORIENTATION_ROTATE_270){
    			degree = 270;
    		}
    	} catch (IOException e) {
    		e.printStackTrace();
    	}

    	// A decode failure gives a null bitmap, which CropView.setImageBitmap ignores.
    	cropImageView.setImageBitmap(bm,degree);
    }
    
	/**
	 * Integer division picks the larger of width/800 and height/1000 as the sample size, once
	 * either limit is exceeded. Example: 2400x1500 gives 3 and 1, so 3. A 900x900 image gives 1
	 * and 0, so 1. Images within 800x1000 always get 1.
	 */
	public static int getSimpleSize(int bmWidth, int bmHeigth) {
		int sampleSize = 1;
		if (bmHeigth > 1000 || bmWidth > 800) {
			int widthSize = bmWidth / 800;
			int heigthSize = bmHeigth / 1000;
			if (widthSize >= heigthSize) {
				sampleSize = widthSize;
			} else {
				sampleSize = heigthSize;
			}
			if (sampleSize < 1) {
				sampleSize = 1;
			}
		}
		return sampleSize;
	}

    /**
     * Finds the cancel button, the confirm button and the CropView by id, and throws if any is
     * missing from the layout. The aspect ratio is applied before the image is loaded.
     */
    private void initView() {
        final View btnCancel = findViewById(R.id.crop_button_cancel);
        if(btnCancel == null){
            throw new RuntimeException("This Activity must has one View with id: R.id.crop_button_cancel.");
        }
        btnCancel.setOnClickListener(this);

        final View btnConfirm = findViewById(R.id.crop_button_confirm);
        if(btnConfirm == null){
            throw new RuntimeException("This Activity must has one View with id: R.id.crop_button_confirm.");
        }
        btnConfirm.setOnClickListener(this);

        cropImageView = (CropView)findViewById(R.id.crop_image_view);
        if(cropImageView == null){
            throw new RuntimeException("This Activity must has one CropView with id: R.id.crop_image_view.");
        }

        cropImageView.setAspectRatio(mAspectRatioX, mAspectRatioY);
        
        // Without a URI the view shows only the frame and shade, with no image.
        if (mUri != null){
        	readPictureDegree(mUri.getPath());
        }
    }

    /**
     * Override and return true to handle the press yourself. The default false keeps the built-in
     * save or cancel behaviour.
     */
    protected boolean onConfirmPressed(){
        return false;
    }

    protected boolean onCancelPressed(){
        return false;
    }

    @Override
    public void onClick(View v) {
        // A null crop, for example when the drawing cache cannot be built, leaves the activity
        // open with no result set.
        if(R.id.crop_button_confirm == v.getId()){
            if(!onConfirmPressed()){
                croppedImage = cropImageView.getCropBitmap();
                if(croppedImage != null){

                    // The fixed file name means each confirm overwrites the previous crop. The
                    // path is returned even if opening the stream failed.
                    File file = new File(getCacheDir(),"coppreimage");
                    try {
                        croppedImage.compress(Bitmap.CompressFormat.PNG, 100 ,new FileOutputStream(file));
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    Intent intent = new Intent();
                    intent.putExtra(RESULT_KEY, file.getAbsolutePath());
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        }else if(R.id.crop_button_cancel == v.getId()){
            // Sets RESULT_CANCELED with an empty intent, so the caller receives no path.
            if(!onCancelPressed()){
                Intent intent = new Intent();
                setResult(Activity.RESULT_CANCELED, intent);
                finish();
            }
        }
    }
}
