/*
 * Shows a user's profile as list header views above a content list filled by
 * AdapterUserInfoAdapter: avatar, nickname, following and fan counts, an introduction, and a
 * follow or edit button. The user id comes from the "userId" extra, or -1 if it is absent. Each
 * onResume fetches everything again. On success the response replaces data, and the content list
 * is filled only when at least one of six content counts is non-zero; otherwise an empty-state
 * view appears. The header is then repainted. Tapping the button opens the edit screen on the
 * signed-in user's own profile, and otherwise flips the follow state and adjusts the fan count
 * locally.
 */
package com.drabelix.android.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.drabelix.android.R;
import com.drabelix.android.adapter.AdapterUserInfoAdapter;
import com.drabelix.android.core.UserManager;
import com.drabelix.android.model.TeacherInfo;
import com.drabelix.android.model.User;
import com.drabelix.android.model.UserAllInfo;
import com.drabelix.android.net.IRespondListener;
import com.drabelix.android.net.Request;
import com.drabelix.android.utils.BitmapUtils;
import com.drabelix.android.utils.Utils;
import com.brivezo.net.HttpResult;
import com.brivezo.util.NumberUtil;
import com.brivezo.util.TextUtil;

/**
 * 用户详细信息
 */
public class ActivityUserInfo extends ActivityBaseCommonTitle  implements View.OnClickListener {

    private ImageView iv_avatar;
    private TextView tv_nickname ;
    private TextView tv_attention_count;		// 关注
    private TextView tv_fans;					// 粉丝
    private TextView tv_attention;				// 关注 or 编辑(自己能编辑)
    private TextView tv_introduction_all;		// 介绍

    private int screenWidth;

    private int			userId;
    private ListView lv;
    /**
     * Starts as an empty object so code that reads it before the first response does not meet
     * null. attention returns early while it has no user.
     */
    private UserAllInfo data = new UserAllInfo();
    private AdapterUserInfoAdapter mAdapter;
    
    private LinearLayout lay_null_data;
    
    private View nullDataView;
    private View headView;		// 头部View

    @Override
    protected int initContentView() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // -1 when the extra is missing.
        userId = getIntent().getIntExtra("userId", -1);       
        
        // Both header views must exist before initView adds them to the list. Headers are added
        // before setAdapter, which older Android versions require.
        initHeadView();
        initNullDataView();
        initView();
    }
    
    @Override
    protected void onResume() {
    	super.onResume();
    	// Fetching in onResume means changes made on the edit screen appear when the user comes
    	// back.
    	queryUserInfo();
    }

    private void initView(){
    	titleView.setVisibility(View.GONE);
        lv = (ListView) findViewById(R.id.lv);
        lv.addHeaderView(headView);
        // Second header; its inner layout stays hidden until a response has no content.
        lv.addHeaderView(nullDataView);
        mAdapter = new AdapterUserInfoAdapter(this,getFragmentManager());
        lv.setAdapter(mAdapter);
    }
    
    private void initHeadView(){
    	screenWidth = getWindowManager().getDefaultDisplay().getWidth();
    	headView = View.inflate(mContext, R.layout.lay_user_info_detail, null);
    	
    	//初始化头像
    	iv_avatar = (ImageView) headView.findViewById(R.id.iv_avatar);
    	
    	//初始化用户名
    	tv_nickname = (TextView) headView.findViewById(R.id.tv_nickname);
    	
    	//初始化关注数
    	tv_attention_count = (TextView) headView.findViewById(R.id.tv_attention_count);
    	//初始化粉丝数
    	tv_fans = (TextView) headView.findViewById(R.id.tv_fans);
    	//初始化关注按钮
    	tv_attention = (TextView) headView.findViewById(R.id.tv_attention);
        tv_attention.setOnClickListener(this);
        
        //初始用户的简介，个人介绍
        tv_introduction_all = (TextView) headView.findViewById(R.id.tv_introduction_all);
    }
    
    private void initNullDataView(){
    	nullDataView = View.inflate(this, R.layout.lay_userinfo_null_data, null);
    	lay_null_data = (LinearLayout) nullDataView.findViewById(R.id.lay_null_data);
    	lay_null_data.setVisibility(View.GONE);
    }

    /**
     * 填充数据
     */
    @SuppressLint("NewApi")
	private void setupData(){
        if(null != data.getUser()){		// 通用信息
        	User user = data.getUser();
        	if(!TextUtil.isEmpty(user.getAvatarMid())){
        		BitmapUtils.loadAvatar(iv_avatar, user.getAvatarMid());
        	}
        	
        	if(!TextUtil.isEmpty(user.getNickName())){
        		//昵称为手机号的时候，中间部分显示为****
        		StringBuffer sb = new StringBuffer(user.getNickName());
        		if(Utils.isPhoneNumber(sb.toString())){
        			// Keeps the first three and last four characters, so "13812345678" becomes
        			// "138****5678".
        			sb.replace(3, sb.length()-4, "****");
        		}
        		tv_nickname.setText(sb.toString());
        	}
        	// The counts arrive as strings and are shown as-is.
        	tv_attention_count.setText(data.getAttentionCount());
        	tv_fans.setText(data.getFansCount());
        	
        	// Three cases share one background and differ only in text: the viewer's own profile
        	// shows edit, otherwise attention == 1 shows followed, and anything else shows follow.
        	if(UserManager.getUid() == userId){			// 自己的时候用 编辑
            	tv_attention.setBackground(getResources().getDrawable(R.drawable.shape_circle20_solid_yellow));
        		tv_attention.setText(" 编  辑 ");
        	}else if(data.getAttention() == 1){	// 已关注
            	tv_attention.setBackground(getResources().getDrawable(R.drawable.shape_circle20_solid_yellow));
        		tv_attention.setText("已关注");
        	}else{									// 未关注
            	tv_attention.setBackground(getResources().getDrawable(R.drawable.shape_circle20_solid_yellow));
        		tv_attention.setText(" 关  注 ");
        	}
        }
        
        if(null != data.getTeacher()){			// 老师的信息
        	TeacherInfo teacher = data.getTeacher();
        	
        	if(!TextUtil.isEmpty(teacher.getIntroduction())){
        		tv_introduction_all.setText(teacher.getIntroduction());
        	}
        }else{
        	// With no teacher info, placeholder text is shown. A teacher with an empty
        	// introduction leaves the previous text.
        	tv_introduction_all.setText("TA很聪明，但什么都没留下...");
        }
    }

    /**
     * 查询某个用户的详细信息
     */
    private void queryUserInfo(){
        Request.UserQuery.queryUserInfo(mContext, userId, new IRespondListener<UserAllInfo>() {
            @Override
            public void onSuccess(UserAllInfo info) {
                data = info;
                // If all six counts are zero, the adapter is not updated and keeps any rows from
                // an earlier load.
                if(data.getLiveCount() == 0 && 
                   data.getGalleryCount() == 0 &&
                   data.getVoiceCount() == 0 &&
                   data.getCountProductionClient() == 0 &&
                   data.getCountProductionList() == 0  &&
                   data.getClassRoomCount() == 0){
                	lay_null_data.setVisibility(View.VISIBLE);
                }else{
                	lay_null_data.setVisibility(View.GONE);
                	mAdapter.setupData(data);
                }
                setupData();
            }

            @Override
            public void onFail(int status, String error, HttpResult result) {
            	toastShort("请求失败，请稍后重试或检查网络");
            }
        });
    }

    @SuppressLint("NewApi")
	@Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_attention:		// 关注
            	// The edit or follow branch runs only when isLoginToActivity returns false.
            	if(!UserManager.isLoginToActivity(this)){
            		if(UserManager.getUid() == userId){		// 编辑
            			Intent intent = new Intent(this, ActivityUserInfoEdit.class);
            			startActivity(intent);
            		}else{
            			// 关注
            			attention();
            		}
                }
                break;    
        }
        // Other clicks, and this one afterwards, go on to the base class's handler.
        super.onClick(v);
    }
    
    private void attention(){
        if(null == data.getUser()){
            return;
        }
        Request.UserQuery.userRelation(mContext, data.getUser().getId(),
        		data.getAttention() == 1 ? 0 : 1, new IRespondListener<Void>() {

					@SuppressLint("NewApi")
					@Override
					public void onSuccess(Void voidData) {
						toastShort("关注成功");
						
						// The local state flips only after the server succeeds. The fan count is
						// parsed from its string and adjusted, so "12" becomes "11" on unfollow
						// and "13" on follow.
						if(data.getAttention() == 1){		// 取消关注
			            	data.setAttention(0);		// 标记为未关注
			            	
			            	// 设置为关注样式
			            	tv_attention.setBackground(getResources().getDrawable(R.drawable.shape_circle20_solid_yellow));
			            	tv_attention.setText(" 关  注 ");
			            	
			            	// 更新粉丝
			            	data.setFansCount(""+(NumberUtil.parseLong(data.getFansCount())-1));
			            	tv_fans.setText(data.getFansCount());
			            }else{												// 关注
			            	data.setAttention(1);		// 标记为已关注
			            	
			            	// 设置为已关注样式
			            	tv_attention.setBackground(getResources().getDrawable(R.drawable.shape_circle20_solid_yellow));
			            	tv_attention.setText("已关注");
			            	
			            	// 更新粉丝
			            	data.setFansCount(""+(NumberUtil.parseLong(data.getFansCount())+1));
			            	tv_fans.setText(data.getFansCount());
			            }
					}

					@Override
					public void onFail(int status,
							String error, HttpResult result) {
						toastShort("关注失败");
					}
				});
    }

}
