/*
 * Collects a nickname, a gender and a province, then submits them. onCreate builds the views and
 * requests the province list; when it arrives it is handed to the grid adapter. The radio group
 * listener fills gender, and the adapter's privinceCallBack fills privinceId. Both start at -1,
 * meaning "not chosen". The submit button checks nickname, then gender, then province, and shows a
 * toast for the first one missing. Only when all three are set does it send them, and the screen
 * closes once the server reports success.
 */
package com.drabelix.android.ui.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.drabelix.android.R;
import com.drabelix.android.adapter.AdapterGridViewPrivince;
import com.drabelix.android.model.PrivinceInfo;
import com.drabelix.android.model.PrivinceList;
import com.drabelix.android.net.IRespondListener;
import com.drabelix.android.net.Request;
import com.brivezo.net.HttpResult;
import com.brivezo.util.TextUtil;
import com.brivezo.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
@TargetApi(11)
public class ActivityUserInfoComplete extends ActivityBaseCommonTitle  implements AdapterGridViewPrivince.OnPrivinceCallBack{

	
	private EditText etNickName;
	private RadioGroup rgGender;
	private GridView gvPrivince;
	private TextView tvSubmit;
	private AdapterGridViewPrivince mAdapter;
	
	private String nickName="";
	/**
	 * Stays -1 until a radio button is checked, then becomes 1 for rb_man or 0 for rb_woman.
	 */
	private int gender=-1;
	/**
	 * Stays -1 until the adapter reports a tapped province; submit is refused while it is -1.
	 */
	private int privinceId=-1;
	
	/**
	 * The adapter starts on this empty list, and queryPrivince later replaces the field and passes
	 * the server list to creatData.
	 */
	private List<PrivinceInfo> list=new ArrayList<PrivinceInfo>();
	
	@Override
	protected int initContentView() {
		return R.layout.dialog_edit_user_info;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		initViews();
		queryPrivince();
	}
	

	private void initViews(){
		setTitle("信息完善");
		etNickName = (EditText) findViewById(R.id.et_nickname);
		rgGender = (RadioGroup) findViewById(R.id.rg_gender);
		
		rgGender.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Any other checked id leaves gender at its previous value.
				if (checkedId == R.id.rb_man) {
					gender = 1;
				}
				if (checkedId == R.id.rb_woman) {
					gender = 0;
				}
			}
		});
		
		gvPrivince=(GridView) findViewById(R.id.gv_privince);
		mAdapter=new AdapterGridViewPrivince(mContext, list);
		mAdapter.setOnPrivinceCallBack(this);
		gvPrivince.setAdapter(mAdapter);
		
		tvSubmit = (TextView) findViewById(R.id.tv_submit);
		tvSubmit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				 
				// Only the first failing check shows a toast, so a user missing everything sees
				// the nickname message first.
				if (TextUtil.isEmpty(etNickName.getText().toString())) {
					ToastUtil.showShort(mContext, "请填写昵称");
				}else if (gender==-1) {
					ToastUtil.showShort(mContext, "请选择性别");
				}else if (privinceId==-1) {
					ToastUtil.showShort(mContext, "请选择城市");
				}else{
					nickName = etNickName.getText().toString();
					sendUerInfo();
				}
			}
		});
	}
	 
	/**
	 * 跟新用户信息
	 */
	private void sendUerInfo(){
		// Gender and province id go out as decimal strings, so gender 0 with province 12 becomes
		// "0" and "12". On failure the form stays filled in and can be submitted again.
		Request.QueryUserInfo.sendUesrInfo(mContext, nickName, gender+"", privinceId+"", new IRespondListener<String>() {
			
			@Override
			public void onSuccess(String data) {
				finish();
			}
			
			@Override
			public void onFail(int status, String error, HttpResult result) {
				toastShort("网络异常");
			}
		});
	}
	
	/**
	 * 获取城市列表
	 */
	private void queryPrivince(){
		Request.QueryPrivince.queryPrivince(mContext, new IRespondListener<PrivinceList>() {
			
			@Override
			public void onSuccess(PrivinceList data) {
				// If this request fails, nothing is shown in the grid, privinceId stays -1 and
				// submit keeps asking for a city.
				list=data.getPrivinces();
				mAdapter.creatData(list);
			}
			
			@Override
			public void onFail(int status, String error, HttpResult result) {
			}
		});
	}
	
	
	@Override
	public void privinceCallBack(int pivinceId, String pivince) {
		// A later tap overwrites the earlier id, so the last selection is the one submitted.
		this.privinceId=pivinceId;
	}
}
