/*
 * Pages through Production items. Each page is a ListView whose header shows the cover, masked
 * author name, creation date and the first comment's teacher, and whose rows come from an
 * AdapterTeacherVoice built over the comments' voice clips, with one AsyncPlayer shared by every
 * page. A like button sends the like request and, on success, flips the item's liked flag and
 * count in place and calls notifyDataSetChanged; because getItemPosition returns POSITION_NONE,
 * the pages are then rebuilt from the changed items. A share button masks the student's name
 * before opening the share dialog.
 */
package com.drabelix.android.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.drabelix.android.R;
import com.drabelix.android.core.UserManager;
import com.drabelix.android.dialog.ShareDialogUtil;
import com.drabelix.android.model.Production;
import com.drabelix.android.model.ProductionComment;
import com.drabelix.android.net.IRespondListener;
import com.drabelix.android.net.Request;
import com.drabelix.android.ui.activity.ActivitySeeChengZhangJiLu;
import com.drabelix.android.ui.activity.ActivityUserInfo;
import com.drabelix.android.utils.AsyncPlayer;
import com.drabelix.android.utils.BitmapUtils;
import com.drabelix.android.utils.Utils;
import com.brivezo.net.HttpResult;
import com.brivezo.universalimageloader.core.ImageLoader;
import com.brivezo.util.TextUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PagerAdapterSeeChengZhangJiLu extends PagerAdapter {

	private Context mContext;

	private List<Production> ProductionList = new ArrayList<Production>();

	private MediaPlayer mediaPlayer;
	private AsyncPlayer asyncPlayer = new AsyncPlayer("TAG");


	public PagerAdapterSeeChengZhangJiLu(Context context) {
		mContext = context;
	}
	
	public void setData(List<Production> list){
		this.ProductionList=list;
		notifyDataSetChanged();
	}
	
	/**
	 * Because every page shares this player, stopping it ends playback from whichever page started
	 * it.
	 */
	public void stopVoice(){
		asyncPlayer.stop();
	}

	@Override
	public int getCount() {
		return ProductionList.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewGroup) container).removeView((View) object);
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes each page be rebuilt after notifyDataSetChanged, which is how a like
		// or setData shows up on screen.
		return POSITION_NONE;
	}

	@Override
	public Object instantiateItem(View container, int position) {
		
		View view=View.inflate(mContext, R.layout.adpter_pager_see_cheng_zhang_ji_lu, null);
		
		initView(view,position);
		
		((ViewPager)container).addView(view);
		
		return view;
	}
	
	@SuppressLint("NewApi")
	private void initView(View view,final int position) {
		ListView lv=(ListView) view.findViewById(R.id.lv);
		
		View head=initHeadView(position);
		
		// The header is added before setAdapter, which ListView requires on older platform
		// versions.
		lv.addHeaderView(head);
		
		AdapterTeacherVoice mAdapter=new AdapterTeacherVoice(mContext,asyncPlayer,mediaPlayer);
		mAdapter.stopAsyncPlayer();
		
		lv.setAdapter(mAdapter);
		
		List<HashMap<String, String>> list=new ArrayList<HashMap<String,String>>();
		
		List<ProductionComment> ProductionCommentList=ProductionList.get(position).getProductionCommentList();
		// Each comment becomes a map holding its voice under "url" and its voice length under
		// "length"; with no comments, setupVoice is not called and the list holds only the header.
		if(ProductionCommentList!=null&&ProductionCommentList.size()>0){
			HashMap<String, String> map=null;
			final int length=ProductionCommentList.size();
			for (int i = 0; i < length; i++) {
				map=new HashMap<String, String>();
				map.put("url", ProductionCommentList.get(i).getVoice());
				map.put("length", ProductionCommentList.get(i).getVoiceLength());
				
				list.add(map);
			}
			mAdapter.setupVoice(list);
		}
		
		ImageView iv_zan=(ImageView) view.findViewById(R.id.iv_zan);
		TextView tv_zan=(TextView) view.findViewById(R.id.tv_zan);
		ImageView iv_share=(ImageView) view.findViewById(R.id.iv_share);
		//判断赞是否点过
		if(ProductionList.get(position).getIsgood() == 0){
			// An isgood of 0 takes this icon, and any other value takes the one below.
			iv_zan.setBackground(mContext.getResources().getDrawable(R.drawable.icon_chick_like));
		}else{
			iv_zan.setBackground(mContext.getResources().getDrawable(R.drawable.icon_click_zan_new_o));
		}
		//点赞事件
		iv_zan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				idGood(position);
			}
		});

		tv_zan.setText(ProductionList.get(position).getGoodCnt()+"");
		
		iv_share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The share steps run only when isLoginToActivity returns false.
				if(!UserManager.isLoginToActivity(mContext)){
					int length;
					String studentName=ProductionList.get(position).getStudent().getName();
					if(TextUtil.isEmpty(studentName)){
						// The nickname is used when the name is empty, and a null result leaves
						// the buffer empty.
						studentName=ProductionList.get(position).getStudent().getNickName();
					}
					StringBuffer sbName=new StringBuffer(studentName==null?"":studentName);
					length=sbName.length();
					//判断是否是手机号，是的话，替换成星星
					if(Utils.isPhoneNumber(sbName.toString())){
						// For a number that Utils.isPhoneNumber accepts, the characters from index
						// 3 up to four before the end become "****", so an 11-character number
						// keeps its first 3 and last 4.
						sbName.replace(3, length-4, "****");
					}else if(length>0){
						// Otherwise only the first character is kept and the rest becomes stars,
						// e.g. "ABC" gives "A**"; an empty name is left as it is.
						sbName.delete(1,length);
						for(int i = 0;i<length-1;i++){
							sbName.append("*");
						}
					}
					ShareDialogUtil.shareChengZhangJiLu(mContext, ProductionList.get(position).getId(),ProductionList.get(position).getImageMid(), ProductionList.get(position).getName(),sbName.toString()).share("chengZhangJiLu");
				
				}
			}
		});
	}
	
	
	//点击头像
	private View.OnClickListener avatarClick=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The tag holds the user id set in initHeadView, and String.valueOf turns a null tag
			// into the text "null".
			String userId=String.valueOf(v.getTag());
			
			Intent intentDetail= new Intent(mContext,ActivityUserInfo.class);
			intentDetail.putExtra("userId", userId);
			
			mContext.startActivity(intentDetail);
		}
	};
	
	
	@SuppressWarnings("deprecation")
	private View initHeadView(int position){

		View headView=View.inflate(mContext, R.layout.adapter_see_cheng_zhang_ji_lu_head, null);
		
		ImageView iv_cover=(ImageView) headView.findViewById(R.id.iv_cover);
		TextView tv_sname=(TextView) headView.findViewById(R.id.tv_sname);
		TextView tv_creat_time=(TextView) headView.findViewById(R.id.tv_creat_time);
		ImageView iv_tavatar=(ImageView) headView.findViewById(R.id.iv_tavatar);
		TextView tv_tname=(TextView) headView.findViewById(R.id.tv_tname);
		TextView tv_tschool=(TextView) headView.findViewById(R.id.tv_tschool);
		
		Production itemData=ProductionList.get(position);
		// 设置宽高
		if (itemData.getRatio() != 0.0) {
			// mContext must be an ActivitySeeChengZhangJiLu here or the cast throws. The cover
			// spans the screen width and its height is width divided by ratio, e.g. 1080 / 1.5 =
			// 720; a ratio of 0 skips this, which keeps the layout's size and avoids a division by
			// zero.
			int screenWidth = ((ActivitySeeChengZhangJiLu) mContext).getWindowManager().getDefaultDisplay().getWidth();
			ViewGroup.LayoutParams params = iv_cover.getLayoutParams();
			params.width = screenWidth;

			params.height = (int) (screenWidth / itemData.getRatio());
			iv_cover.setLayoutParams(params);
		}

		if(!TextUtil.isEmpty(itemData.getImageBig())){
			String ali = "?x-oss-process=image/resize,w_1080";
			// The image is requested from the large image URL with a fixed query string appended.
			ImageLoader.getInstance().displayImage(itemData.getImageLarge() + ali,iv_cover);
		}
		
		
		if(!TextUtil.isEmpty(itemData.getStudent().getName())){
			int length;
			StringBuffer sbName=new StringBuffer(itemData.getStudent().getName());
			length=sbName.length();
			//判断是否是手机号，是的话，替换成星星
			if(Utils.isPhoneNumber(sbName.toString())){
				sbName.replace(3, length-4, "****");
			}else{
				// Since the name passed the emptiness check, the first character is kept and the
				// rest starred, so "ABCD" becomes "A***".
				sbName.delete(1,length);
				for(int i = 0;i<length-1;i++){
					sbName.append("*");
				}
			}
			
			tv_sname.setText("作者："+sbName.toString());
		}
		
		
		SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
		// The date is formatted in the default time zone; format accepts a Date or a Number and
		// throws IllegalArgumentException for anything else, including null.
		String creatTime=sdf.format(itemData.getCreateTime());
		tv_creat_time.setText(creatTime);
		
		// The first comment, when present, supplies the teacher shown here.
		List<ProductionComment> commentList=itemData.getProductionCommentList();
		ProductionComment teacher=(commentList==null||commentList.isEmpty())?null:commentList.get(0);
		//头像
		if(teacher!=null&&!TextUtil.isEmpty(teacher.getTavatar())){
			BitmapUtils.loadAvatar(iv_tavatar, teacher.getTavatar());
		}else{
			// Without a teacher avatar, the bundled default is loaded through a drawable URI
			// instead.
			BitmapUtils.loadAvatar(iv_tavatar, "drawable://"+R.drawable.ic_default_teacher_avatar);
		}
		// avatarClick reads this production's user id back from the tag to open ActivityUserInfo.
		iv_tavatar.setTag(ProductionList.get(position).getUser_id());
		iv_tavatar.setOnClickListener(avatarClick);
		
		//手机号隐藏中间四位 
		if(teacher!=null&&!TextUtil.isEmpty(teacher.getTname())){
			// Only a phone-like name is masked and other names show in full; with no teacher or
			// name, the text view keeps its layout value.
			StringBuffer sb=new StringBuffer(teacher.getTname());
			if(Utils.isPhoneNumber(sb.toString())){
				sb.replace(3, sb.length()-4, "****");
			}
			tv_tname.setText(sb.toString());
		}

		
		return headView;
		
	}
	
	
	private void idGood(final int position){
		// The status sent is the item's current state, 0 when not liked and 1 otherwise; the
		// returned value is not used.
		int status=0;
		if (ProductionList.get(position).getIsgood() == 0) {
			status=0;
		}else{
			status=1;
		}
		Request.ChengZhangJiLu.isGood(mContext, ProductionList.get(position).getId(), status, new IRespondListener<Integer>() {
			@Override
			public void onSuccess(Integer data) {
				Production pro=ProductionList.get(position);
				// On success the local state is flipped without a reload, e.g. an unliked item
				// with 5 likes becomes liked with 6; a failure leaves the item unchanged.
				if(pro.getIsgood() == 0){
					pro.setIsgood(1);
					pro.setGoodCnt(pro.getGoodCnt()+1);
					notifyDataSetChanged();
				}else{
					pro.setIsgood(0);
					pro.setGoodCnt(pro.getGoodCnt()-1);
					notifyDataSetChanged();
				}
			}
			@Override
			public void onFail(int status, String error, HttpResult result) {
			}
		});
	}

}
