/*
 * A single-field editor that ActivityEditUserInfo opens with an editType code and a starting value
 * in the intent. The code sets the title and field layout, and submit sends the non-empty text
 * through one of three requests: a nickname edit followed by a user refetch, an introduction edit,
 * or a child-info update whose server type differs from editType. Each successful save hides the
 * keyboard and finishes, so the caller's onResume queries the data again.
 */
package com.drabelix.android.ui.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.drabelix.android.R;
import com.drabelix.android.app.BabyPlanApp;
import com.drabelix.android.core.UserManager;
import com.drabelix.android.model.User;
import com.drabelix.android.model.UserInfo;
import com.drabelix.android.net.IRespondListener;
import com.drabelix.android.net.Request;
import com.drabelix.android.net.SimpleRespondListener;
import com.brivezo.net.HttpResult;
import com.brivezo.util.Progress;
import com.brivezo.util.TextUtil;

/** 
 * 编辑用户基本信息  
*/
public class ActivityEditUserInfoEditText extends ActivityBaseCommonTitle {
	private TextView tv_eidt_title;
	private EditText edittext;
	private TextView tv_submit;
	private int editType = -1;   // 1 昵称       2  个人简介     3  宝宝昵称   4 宝宝老师    5宝宝机构    6  邮箱
	private String editContent = "";
	private int screenWidth = 0;
	
	
	@Override
	protected int initContentView() {
		return R.layout.activity_edit_user_info_edit_text;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		editType = getIntent().getIntExtra("editType", -1);
		// This may be null when the extra is missing; only case 1 checks it before use.
		editContent = getIntent().getStringExtra("editContent");
		initView();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Forces the soft keyboard open on every resume; backCloseKeyBoard hides it again before
		// finishing.
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.showSoftInput(edittext, InputMethodManager.SHOW_FORCED);
		imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
	}
	
	private void initView(){
		titleView.setVisibility(View.GONE);
		tv_eidt_title = (TextView) findViewById(R.id.tv_edit_title);
		edittext = (EditText) findViewById(R.id.edittext);
		tv_submit = (TextView) findViewById(R.id.tv_submit);
		tv_submit.setOnClickListener(clickSubmit);
		findViewById(R.id.ibtn_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				backCloseKeyBoard();
			}
		});
		setUpData();
	}

	private void setUpData() {
		// Unknown codes, including the -1 default, leave the title and field as the layout defines
		// them.
		switch (editType){
		case 1:{
			tv_eidt_title.setText("编辑昵称");
			if (!TextUtil.isEmpty(editContent)) {
				edittext.setText(editContent);
			}else {
				edittext.setText("编辑昵称");
			}
			break;
		}
		case 2:{
			tv_eidt_title.setText("编辑简介");
			// The introduction gets a taller box of half the screen width, for example 540 px on a
			// 1080 px wide display, with text aligned left.
			screenWidth = getWindowManager().getDefaultDisplay().getWidth();
			ViewGroup.LayoutParams params = edittext.getLayoutParams();
			params.height = screenWidth/2;
			edittext.setGravity(Gravity.LEFT);
			edittext.setLayoutParams(params);
			edittext.setText(editContent);
			break;
		}
		case 3:{
			tv_eidt_title.setText("宝宝昵称");
			edittext.setText(editContent);
			break;
		}
		case 4:{
			tv_eidt_title.setText("宝宝老师");
			edittext.setText(editContent);
			break;
		}
		case 5:{
			tv_eidt_title.setText("编辑宝宝培训机构");
			edittext.setText(editContent);
			break;
		}
		case 6:{
			tv_eidt_title.setText("邮箱");
			edittext.setText(editContent);
			break;
		}
		}
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		backCloseKeyBoard();
	}
	
	private View.OnClickListener clickSubmit = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Empty text is rejected with a toast before any request is sent.
			if (TextUtil.isEmpty(edittext.getText().toString())) {
				Toast.makeText(ActivityEditUserInfoEditText.this, "信息不能为空", Toast.LENGTH_SHORT).show();
			}else {
				switch (editType) {
				case 1:{
					onClickConfirm();
					break;
				}
				case 2:{
					editIntroduction();
					break;
				}
				case 3:{
					// Editor codes map to server types as 3 to 1, 4 to 3, 5 to 4 and 6 to 5;
					// server type 2, the birthday, is set by the caller's date picker.
					updateBabyInfo(1);
					break;
				}
				case 4:{
					updateBabyInfo(3);
					break;
				}
				case 5:{
					updateBabyInfo(4);
					break;
				}
				case 6:{
					updateBabyInfo(5);
					break;
				}
				}
			}
		}
	};
	
	
	
	protected void onClickConfirm() {
		String initName = UserManager.getNickName();
		
		UserInfo info = new UserInfo();
		// nickName is filled in only when it differs from the cached name or no name is cached; an
		// unchanged name sends a UserInfo without it.
		if (initName == null || !edittext.getText().toString().equals(initName)) {
			info.nickName = edittext.getText().toString();
		}
		
		Progress.showProgress(this);
		
		Request.UserQuery.edit(this, info, new IRespondListener<User>() {
			
			@Override
			public void onSuccess(User data) {
				Request.UserQuery.detail(ActivityEditUserInfoEditText.this, UserManager.getUid(), new SimpleRespondListener<User>() {
					
					@Override
					public void onSuccess(User data) {
						// As in the avatar flow, the session id is kept across updateUser and set
						// back on the replaced sUser.
						String sessionId = UserManager.getSessionId();
						
						UserManager.updateUser(data);

						if (null != UserManager.sUser) {
							UserManager.sUser.setSessionId(sessionId);
						}
						backCloseKeyBoard();
						Progress.dismissProgress();
					}
					
					@Override
					public void onFail(int status, String error, HttpResult result) {
						Toast.makeText(ActivityEditUserInfoEditText.this, "网络异常", Toast.LENGTH_SHORT).show();
						Progress.dismissProgress();
					}
				});
			}
			
			@Override
			public void onFail(int status, String error, HttpResult result) {
				// An edit failure only dismisses progress; the screen stays open with the typed
				// text.
				Progress.dismissProgress();
			}
		});
	}
	
	private void editIntroduction() {
		Request.UserQuery.editIntroduction(this , edittext.getText().toString(), new IRespondListener<User>() {
			
			@Override
			public void onSuccess(User data) {
				backCloseKeyBoard();
			}
			
			@Override
			public void onFail(int status, String error, HttpResult result) {
				Toast.makeText(ActivityEditUserInfoEditText.this,"网络异常", Toast.LENGTH_SHORT).show();
			}
		});
	}
	
	/**
	 * 更新宝宝信息
	 * @param type ：
                            〉1：宝宝名称
                            〉2：宝宝生日
                            〉3：宝宝老师名称
                            〉4：宝宝机构名称
                            〉5：邮箱地址
	 */
	private void updateBabyInfo(int type) {
		Request.UserQuery.updateUserBaby(this, type, edittext.getText().toString(), new IRespondListener<Void>() {
			@Override
			public void onSuccess(Void data) {
				backCloseKeyBoard();
			}

			// A failed child update does nothing visible, and the screen stays open.
			@Override
			public void onFail(int status, String error, HttpResult result) {

			}
		});
	}
	
	private void backCloseKeyBoard(){
		BabyPlanApp.getContext();
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		// Hides the keyboard using the field's window token, then finishes and returns to the
		// caller.
		imm.hideSoftInputFromWindow(edittext.getWindowToken(), 0);
		finish();
	}
}
