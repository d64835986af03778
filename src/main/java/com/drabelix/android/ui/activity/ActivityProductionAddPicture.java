/*
 * Lets the user pick pictures, uploads each one as soon as it is chosen, and then submits a titled
 * work that refers to an uploaded picture. Tapping a grid cell opens the chooser through
 * ChooseImageHelper. onActivityResult uploads the chosen path, appends the picture to the list it
 * shares with the grid adapter and keeps the returned picture id. The add button sends that id
 * with the title and closes the screen on success.
 */
package com.drabelix.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.drabelix.android.R;
import com.drabelix.android.adapter.AdapterProductionAddPicture;
import com.drabelix.android.model.GalleryUpload;
import com.drabelix.android.net.IRespondListener;
import com.drabelix.android.net.Request;
import com.drabelix.android.ui.ChooseImageHelper;
import com.brivezo.net.HttpResult;
import com.brivezo.util.Progress;
import com.brivezo.util.TextUtil;

import java.util.ArrayList;
import java.util.List;

public class ActivityProductionAddPicture extends ActivityBaseCommonTitle
		implements AdapterProductionAddPicture.OnClickSetupPicture, View.OnClickListener {

	public static final String EXTRA_UPLOAD_PICTURE = "extra_upload_picture";
	
	private GridView gv;
	private List<GalleryUpload> pictures;
	private AdapterProductionAddPicture mAdapter;
	private ChooseImageHelper mHelper;
	private EditText etTitle;
	private TextView tvAdd;
	/**
	 * Id of the latest successful upload; each upload overwrites it, so only the most recent
	 * picture is submitted even when the grid shows several, and it stays empty until an upload
	 * succeeds.
	 */
	private String pictureId = "";

	@Override
	protected int initContentView() {
		return R.layout.activity_production_add;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		initView();
	}
	
	private void initView() {
		pictures = new ArrayList<>();
		mAdapter = new AdapterProductionAddPicture(this, pictures);
		mAdapter.setOnClickSetupPicture(this);
		gv = (GridView) findViewById(R.id.gv);
		gv.setAdapter(mAdapter);
		
		etTitle = (EditText) findViewById(R.id.et_title);
		tvAdd = (TextView) findViewById(R.id.tv_add);
		tvAdd.setOnClickListener(this);
	}

	public void performUploadImage() {
		if (mHelper == null) {
			// Created once and reused, so the same helper handles both the chooser request and its
			// result in onActivityResult.
			mHelper = new ChooseImageHelper(this, 640, 640);
		}
		mHelper.chooseImage();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		final GalleryUpload galleryUpload = new GalleryUpload();
		// The progress dialog is shown before any branch, and every branch below dismisses it; the
		// upload branch does so only from its callbacks.
		Progress.showProgress(mContext);
		// This request and result code pair is treated as having nothing to process.
		if (requestCode == 103 && resultCode==1000){
			Progress.dismissProgress();
		}else if ( mHelper != null ) {
			// A null path means there is nothing to handle; an empty one means no image came back,
			// and the user is asked to pick one.
			String path = mHelper.onActivityResultJustPath( requestCode, resultCode, data );
			if ( path != null ) {
				if ( "".equals(path) ) {
					Progress.dismissProgress();
					toastShort("请选择图片");
				}else {
					galleryUpload.setImagePath(path);
					Request.QueryReviews.addPicture(mContext, path, new IRespondListener<GalleryUpload>() {
						@Override
						public void onSuccess(GalleryUpload data) {
							// The grid entry is added only after the server returns its id, so a
							// failed upload leaves the list and pictureId unchanged.
							galleryUpload.setPictureId(data.getPictureId());
							pictureId = data.getPictureId();
							pictures.add(galleryUpload);
							mAdapter.notifyDataSetChanged();
							
							Progress.dismissProgress();
						}
						
						@Override
						public void onFail(int status, String error, HttpResult result) {
							toastShort("网络异常");
							Progress.dismissProgress();
						}
					});
				}
			} else {
				Progress.dismissProgress();
			}

		} else {
			Progress.dismissProgress();
		}
	}

	@Override
	public void onClickSetupPicture(int position) {
		performUploadImage();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_add:
			// Submitting needs both a title and an uploaded picture id.
			if(TextUtil.isEmpty(etTitle.getText().toString())||TextUtil.isEmpty(pictureId)){
				toastShort("作品 或 作品名 不能为空");
			}else{
				Request.QueryReviews.productionAdd(mContext, pictureId,etTitle.getText().toString(), new IRespondListener<Void>() {
					@Override
					public void onSuccess(Void data) {
						toastShort("上传成功");
						finish();
					}
					
					@Override
					public void onFail(int status, String error, HttpResult result) {
						toastShort("上传失败，网络异常");
					}
				});
			}
			break;

		default:
			break;
		}
		// The base class also receives the click after this switch.
		super.onClick(v);
	}

	@Override
	public void onClickDeletePicture(int position) {
	}
}
