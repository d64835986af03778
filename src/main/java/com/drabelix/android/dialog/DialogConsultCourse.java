/*
 * Shows a QR code image, loaded from a URL, in a translucent dialog with save and close actions.
 * The URL travels in the "qrUrl" argument, which onCreate reads before onCreateView loads it into
 * the image view. Saving copies the image view's drawing cache into a time-stamped JPEG under
 * babyPlan/consultCourse. It then asks the media scanner to index the file and reports success
 * only when a path comes back.
 */
package com.drabelix.android.dialog;

import android.annotation.SuppressLint;
import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import androidx.cardview.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabelix.android.R;
import com.brivezo.universalimageloader.core.ImageLoader;
import com.brivezo.util.TextUtil;
import com.brivezo.util.ToastUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class DialogConsultCourse extends DialogFragment{
	private CardView card;
	private ImageView iv_qr_code;
	private TextView tv_save;
	private ImageView iv_close;
	private View view;
	private String qrCodeUrl = "";
	
	/** Used by the system to re-create the dialog; onCreate reads the code's URL back from the arguments. */
	public DialogConsultCourse() {
	}

	public DialogConsultCourse(String qrUrl){
		this.qrCodeUrl = qrUrl;
		Bundle args = new Bundle();
		args.putString("qrUrl", qrUrl);
		setArguments(args);
	}
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied in onCreate, before the dialog is built, so the translucent theme takes effect.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Translucent);// 背景透明
        if (getArguments() != null) {
            qrCodeUrl = getArguments().getString("qrUrl");
        }
    }

	@Override
	@SuppressLint("NewApi")
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		view = inflater.inflate(R.layout.dialog_consult_course, null);
		initView();
		return view;
	}
	
	private void initView(){
		card = (CardView)view.findViewById(R.id.card);
		iv_qr_code = (ImageView) view.findViewById(R.id.iv_qr_code);
		// Loads asynchronously, so a later save captures whatever the view shows at the moment of
		// the tap.
		ImageLoader.getInstance().displayImage(qrCodeUrl, iv_qr_code);
		tv_save = (TextView) view.findViewById(R.id.tv_save);
		iv_close = (ImageView) view.findViewById(R.id.iv_close);
		setOnClick();
	}

	private void setOnClick() {
		tv_save.setOnClickListener(clickSave);
		iv_close.setOnClickListener(clickClose);
	}

	private View.OnClickListener clickSave = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// 保存到指定地点
			if(!TextUtil.isEmpty(save())){
				ToastUtil.showShort(getActivity(), " 保存成功");
				dismissAllowingStateLoss();
			}else{
				ToastUtil.showShort(getActivity(), "保存失败");
			}
		}
	};
	
	private String save(){
		String SAVE_PIC_PATH = null;
		String SAVE_REAL_PATH = null;
		// The storage root is used when media is mounted; otherwise the fixed fallback string
		// below is used.
		if (Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
			SAVE_PIC_PATH = Environment.getExternalStorageDirectory().getAbsolutePath();// 保存到sd卡
		}else {
			SAVE_PIC_PATH = "mnt/sdcard";
		}	
		SAVE_REAL_PATH = SAVE_PIC_PATH + "/babyPlan/consultCourse";// 保存的确切位置
		
		// The drawing cache holds what the view renders. Measuring with unspecified specs lets the
		// view size itself to its content first.
		iv_qr_code.setDrawingCacheEnabled(true);
		iv_qr_code.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec
                .makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        Bitmap bm = iv_qr_code.getDrawingCache();
        
        String subForder = SAVE_REAL_PATH;
		File foder = new File(subForder);
		if (!foder.exists()) {
			// Creates any missing parent folders in one call.
			foder.mkdirs();
		}
		String picPath = null;//存储的文件
		// The millisecond time prefixes the name, so a time value of 123 gives
		// "123consultCourse.jpg".
		long dataTake = System.currentTimeMillis();
		File myCaptureFile = new File(subForder, dataTake+"consultCourse.jpg");
        // If a file with that name already exists, nothing is written and null is returned.
        if (!myCaptureFile.exists()) {
				try {   		
					myCaptureFile.createNewFile();
					
					BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile));
					// Quality 100 is the highest JPEG quality.
					bm.compress(Bitmap.CompressFormat.JPEG, 100, bos);  
					bos.flush();
					bos.close(); 				
					
					// The scan broadcast lets gallery apps list the new file.
					Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
					Uri uri = Uri.fromFile(myCaptureFile);
					intent.setData(uri);
					getActivity().sendBroadcast(intent);
					picPath = myCaptureFile.getAbsolutePath();
					
				} catch (IOException e) {
					// Any IOException leaves picPath null, so the caller shows the failure toast.
					e.printStackTrace();
				}
		}
		return picPath;
	}
	
	private View.OnClickListener clickClose = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			dismissAllowingStateLoss();
		}
	};

}
