/*
 * Shows a user's home page: name, counts, avatar and cover image, plus shortcuts to pictures, QR
 * code, scanning, messages, favourites, follows and fans. onCreate takes the user from the
 * KEY_USER argument, or else the logged-in user, and decides whether the page is the viewer's own.
 * That flag then steers the cover click, the action button and whether the follow relation is
 * queried. Each onResume draws from the cached User, then replaces it with a fresh detail query
 * and redraws. A chosen cover image is uploaded, the user is re-read, and the local file is shown
 * at once.
 */
package com.drabelix.android.ui.fragment;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabelix.android.R;
import com.drabelix.android.core.UserManager;
import com.drabelix.android.model.User;
import com.drabelix.android.net.IRespondListener;
import com.drabelix.android.net.Request;
import com.drabelix.android.net.SimpleRespondListener;
import com.drabelix.android.ui.ActivityCtrl;
import com.drabelix.android.ui.ChooseImageHelper;
import com.drabelix.android.ui.activity.EditAccountActivity;
import com.drabelix.android.ui.activity.FanActivity;
import com.drabelix.android.ui.activity.FavorActivity;
import com.drabelix.android.ui.activity.FriendActivity;
import com.drabelix.android.ui.activity.ActivityNotification;
import com.drabelix.android.ui.activity.PublishPictureActivity;
import com.drabelix.android.ui.activity.QrcodeActivity;
import com.drabelix.android.ui.activity.ScanUserQrCodeActivity;
import com.brivezo.dialog.DialogUtil;
import com.brivezo.lib.ioc.ViewUtils;
import com.brivezo.lib.ioc.annotations.InjectView;
import com.brivezo.lib.ioc.annotations.OnClick;
import com.brivezo.net.HttpResult;
import com.brivezo.universalimageloader.core.ImageLoader;
import com.brivezo.universalimageloader.core.assist.FailReason;
import com.brivezo.universalimageloader.core.assist.ImageLoadingListener;
import com.brivezo.universalimageloader.core.assist.ImageSize;
import com.brivezo.util.BitmapUtil;
import com.brivezo.util.Progress;

import java.io.File;

public class FragmentTabHomepager extends FragmentBase{

	/**
	 * Argument key for a Serializable User; if it is absent or null, the fragment shows the
	 * logged-in user instead.
	 */
	public static final String KEY_USER = "key_user";
	/**
	 * User whose page is shown; each successful detail query replaces it, and it is passed to the
	 * pictures, follows and fans screens.
	 */
	private User mUser;
	@InjectView(R.id.iv_background)
	@OnClick("onClickBackground")
	private ImageView ivBackground;
	@InjectView(R.id.iv_avatar)
	private ImageView ivAvatar;
	@InjectView(R.id.tv_name)
	private TextView tvName;
	@InjectView(R.id.tv_picture_count)
	private TextView tvPictureCount;
	@InjectView(R.id.tv_attention_count)
	private TextView tvAttentionCount;
	@InjectView(R.id.tv_fans_count)
	private TextView tvFansCount;
	// 画作
	@InjectView(R.id.lay_pictures)
	@OnClick("onClickPictures")
	private LinearLayout layPictures;
	// 二维码
	@InjectView(R.id.lay_qrcode)
	@OnClick("onClickQrcode")
	private LinearLayout layQrcode;
	// 扫二维码
	@InjectView(R.id.lay_scan)
	@OnClick("onClickScan")
	private LinearLayout layScan;
	// 消息
	@InjectView(R.id.lay_message)
	@OnClick("onClickMessage")
	private LinearLayout layMessage;
	// 收藏
	@InjectView(R.id.lay_favor)
	@OnClick("onClickFavor")
	private LinearLayout layFavor;
	// 关注
	@InjectView(R.id.tv_attention_hint)
	private TextView tvAttentionHint;
	@InjectView(R.id.lay_attention)
	@OnClick("onClickAttention")
	private LinearLayout layAttention;
	// 粉丝
	@InjectView(R.id.tv_fans_hint)
	private TextView tvFansHint;
	@InjectView(R.id.lay_fans)
	@OnClick("onClickFans")
	private LinearLayout layFans;
	// 年龄
	@InjectView(R.id.tv_age)
	private TextView tvAge;
	@InjectView(R.id.tv_publish_hint)
	private TextView tvPublishHint;
	// 动作按钮
	@InjectView(R.id.btn_action)
	@OnClick("onClickActionButton")
	private Button btnAction;

	/**
	 * True when the logged-in uid equals the shown user's id; decided once in onCreate and not
	 * recomputed when mUser is replaced.
	 */
	private boolean isSelfHomepager;
	/**
	 * Whether the viewer follows the shown user; only toogleAttention writes it, and a tap on the
	 * action button reads it to choose between unfollow with confirmation and follow.
	 */
	private boolean isAttention;
	/**
	 * Picks the cover image; onActivityResult hands each activity result to it and gets back a
	 * file path or null.
	 */
	private ChooseImageHelper mHelper;
	@InjectView(R.id.text_message)
	private TextView text;
	private int messageCount;
	/**
	 * Unread-count badge attached to the message shortcut; created in onCreateView after
	 * injection, because it needs layMessage to be set.
	 */
	private BadgeView badge;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		if (args != null && args.containsKey(KEY_USER) && args.getSerializable(KEY_USER) != null) {
			mUser = (User)args.getSerializable(KEY_USER);
		}else {
			mUser = UserManager.sUser;
		}
		isSelfHomepager = UserManager.getUid().equals(mUser.getId());
		mHelper = new ChooseImageHelper(this, 500, 500);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Queries the logged-in user, not mUser, so the badge counts the viewer's own comment plus
		// system messages, e.g. 3 + 2 shows 5, while 0 hides the badge.
		Request.UserQuery.detail(mContext, UserManager.getUid(),new SimpleRespondListener<User>() {
			@Override
			public void onSuccess(User data) {
				messageCount = data.getCommentMessage()+data.getSystemMessage();
				if(messageCount>0){
					badge.setText(messageCount+"");
					badge.show();
				}else{
					badge.hide();
				}
			}

			@Override
			public void onFail(int status, String error, HttpResult result) {
				Progress.dismissProgress();
			}
		});
		View view = inflater.inflate(R.layout.fragment_homepager, container, false);
		// Fills the @InjectView fields and binds the @OnClick methods by name; settingViews and
		// the badge below rely on these fields already being set.
		ViewUtils.inject(this, view);
		settingViews();
		badge = new BadgeView(mContext, layMessage);
		badge.setTextSize(12);
		return view;
	}

	@SuppressLint("ResourceAsColor") 
	private void settingViews(){
		// Every page starts with the gray edit look; on another user's page toogleAttention later
		// replaces the text and colour once the relation query answers.
		btnAction.setBackgroundResource(R.drawable.shape_rectangle_gray_dark_r80);
		btnAction.setTextColor(getColor(R.color.white));
		btnAction.setText("编辑");
		layFavor.setVisibility(View.VISIBLE);
	}
	
	protected void onClickBackground() {
		// Only the owner can change the cover; on other pages the click does nothing. Confirming
		// the dialog starts image choice, whose result arrives in onActivityResult.
		if(isSelfHomepager){
			DialogInterface.OnClickListener clickedOk= new DialogInterface.OnClickListener(){
				@Override
				public void onClick(DialogInterface dialog,int which) {
					mHelper.chooseImage();
			}};
			DialogUtil.showDialog(mContext, "确定要修改背景吗？", "修改", clickedOk, "取消", null);
		}
	}
	
	@Override
	public void onActivityResult(int requestCode,int resultCode,Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The helper turns the activity result into a local file path; without a path nothing is
		// uploaded.
		final String uploadPath  = mHelper.onActivityResultJustPath(requestCode, resultCode, data);
		if(uploadPath!=null){
			Progress.showProgress(mContext);
			// Uploads the file as the home cover, then re-reads the user so that mUser and the
			// stored cover URL match the server.
			Request.UserQuery.home(mContext, uploadPath, new SimpleRespondListener<User>() {
				@Override
				public void onSuccess(User data) {
					Request.UserQuery.detail(mContext, mUser.getId(), new SimpleRespondListener<User>() {

						@Override
						public void onSuccess(User data) {
							if(isSelfHomepager){
								// Keeps the logged-in user's stored cover in step, but only when
								// this page is the viewer's own.
								UserManager.updateHomeCover(data.getHomeCover());
							}
							mUser = data;
							Progress.dismissProgress();
							toastShort("背景图已更新");
							// Shows the local file rather than the new URL, so the cover changes
							// without waiting for a download; the remote cover is then requested
							// through ImageLoader with no target view.
							loadBackground(Uri.fromFile(new File(uploadPath)).toString());
							ImageLoader.getInstance().loadImage(data.getHomeCover(), null);
						}

						@Override
						public void onFail(int status, String error, HttpResult result) {
							Progress.dismissProgress();
							// The upload itself succeeded, so the local file is shown even though
							// re-reading the user failed.
							ImageLoader.getInstance().displayImage(Uri.fromFile(new File(uploadPath)).toString(), ivBackground);
						}
					});
				}

				@Override
				public void onFail(int status, String error, HttpResult result) {
					Progress.dismissProgress();
					toastShort(error);
				}
			});
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Draws the cached user first so the page is filled at once; the detail query then redraws
		// it with fresh data.
		setupUserInfo();
		sendQueryUserInfo();
		// The follow relation matters only on another user's page.
		if(!isSelfHomepager){
			sendQueryUserRelation();
		}
	}
	
	private void sendQueryUserRelation() {
		// The answer sets the action button's text and colour through toogleAttention; on failure
		// the button stays as it was.
		Request.UserQuery.relation(mContext, String.valueOf(mUser.getId()), new IRespondListener<Boolean>() {

			@Override
			public void onSuccess(Boolean data) {
				toogleAttention(data);
			}

			@Override
			public void onFail(int status, String error, HttpResult result) {
				
			}
		});
	}
	
	private void sendQueryUserInfo(){
		Request.UserQuery.detail(mContext, mUser.getId(),new IRespondListener<User>() {
			@Override
			public void onSuccess(User data) {
				// Replacing mUser also changes what the pictures, follows and fans screens
				// receive.
				mUser = data;
				setupUserInfo();
			}
			
			@Override
			public void onFail(int status, String error, HttpResult result) {
				
			}
		});
	}
	
	private void setupUserInfo(){
		String nickName = mUser.getNickName();
		// Falls back to the account name when the nickname is null or empty.
		if(TextUtils.isEmpty(nickName)){
			nickName = mUser.getName();
		}
		tvName.setText(nickName);
		// The int counts become text by string concatenation, e.g. 12 becomes "12".
		tvPictureCount.setText(mUser.getGalleryCnt()+"");
		tvAttentionCount.setText(mUser.getFriendCnt()+"");
		tvFansCount.setText(mUser.getFanCnt()+"");
		loadAvatar();
		loadBackground(mUser.getHomeCover());
	}

	private void loadBackground(String uri){
		ImageLoader.getInstance().displayImage(uri, ivBackground);
	}
	
	private void loadAvatar(){
		// Loads the small avatar decoded for a 70dp square and rounds it. Any outcome other than a
		// usable bitmap clears the view, so an earlier avatar is not left showing.
		ImageLoader.getInstance().loadImage(mUser.getAvatarSmall(),new ImageSize(dp2px(70), dp2px(70)), null, new ImageLoadingListener() {
			@Override
			public void onLoadingStarted(String imageUri, View view) {
				ivAvatar.setImageBitmap(null);
			}
			
			@Override
			public void onLoadingFailed(String imageUri, View view,FailReason failReason) {
				ivAvatar.setImageBitmap(null);
			}
			
			@Override
			public void onLoadingComplete(String imageUri, View view,Bitmap loadedImage) {
				if(BitmapUtil.isEnable(loadedImage)){
					ivAvatar.setImageBitmap(BitmapUtil.convertRoundedBitmap(loadedImage));
				}else {
					ivAvatar.setImageBitmap(null);
				}
			}
			
			@Override
			public void onLoadingCancelled(String imageUri, View view) {
				ivAvatar.setImageBitmap(null);
			}
		});
	}

	protected void onClickQrcode() {
		ActivityCtrl.gotoActivity(mContext, QrcodeActivity.class);
		}

	protected void onClickMessage() {
		// Hides the badge before opening notifications; only the query in onCreateView can show it
		// again.
		badge.hide();
		ActivityCtrl.gotoActivity(mContext, ActivityNotification.class);
			}
	
	protected void onClickFavor() {
		ActivityCtrl.gotoActivity(mContext, FavorActivity.class);
			}
	
	protected void onClickPictures() {
		// The pictures, follows and fans screens all receive the shown User under the "extra_user"
		// key.
		Intent intent = new Intent(mContext, PublishPictureActivity.class);
		//TODO 显示自己画作要用自己UserId
		intent.putExtra("extra_user", mUser);
		startActivity(intent);
			}
	
	protected void onClickAttention() {
		Intent intent = new Intent(mContext, FriendActivity.class);
		intent.putExtra("extra_user", mUser);
		startActivity(intent);
			}
	
	protected void onClickFans() {
		Intent intent = new Intent(mContext, FanActivity.class);
		intent.putExtra("extra_user", mUser);
		startActivity(intent);
			}
	
	protected void onClickScan() {
		ActivityCtrl.gotoActivity(mContext, ScanUserQrCodeActivity.class);
			}
	
	protected void onClickActionButton() {
		// On one's own page the button opens account editing; on another page it follows, or
		// unfollows after a confirmation.
		if(isSelfHomepager){
			ActivityCtrl.gotoActivity(mContext, EditAccountActivity.class);
						}
		else {
			// Disabled so a second tap cannot send a duplicate request; the request callbacks
			// or the dialog's cancel button enable it again.
			btnAction.setEnabled(false);
			// Unfollowing asks for confirmation first, while following is sent at once.
			if(isAttention){
				DialogInterface.OnClickListener clickedOk=new DialogInterface.OnClickListener(){
				@Override
				public void onClick(DialogInterface dialog,int which){
					Progress.showProgress(mContext);
					sendCancelAttention();
		}};
				// Cancel re-enables the button, because no request will run to do it.
				DialogInterface.OnClickListener clickedCancel=new DialogInterface.OnClickListener(){
				@Override
				public void onClick(DialogInterface dialog,int which){
					btnAction.setEnabled(true);
		}};
				DialogUtil.showDialog(mContext, "确定要取消关注该用户吗？", "确定", clickedOk, "取消", clickedCancel);
			}
			else {
				Progress.showProgress(mContext);
				sendAttention();
			}
		}
	}

	/**
	 * Stores the relation and sets the button to unfollow (gray) or follow (yellow); the relation
	 * query and both editRelation callbacks call it.
	 */
	private void toogleAttention(boolean isAttention){
		this.isAttention = isAttention;
		if(isAttention){
			btnAction.setText("取消关注");
			btnAction.setBackgroundResource(R.drawable.shape_rectangle_gray_dark_r80);
		}else {
			btnAction.setText("+关注");
			btnAction.setBackgroundResource(R.drawable.shape_rectangle_yellow_r80);
		}
	}
	
	private void sendAttention() {
		// "1" asks to follow; both callbacks re-enable the button and dismiss the progress shown
		// by onClickActionButton.
		Request.UserQuery.editRelation(mContext, mUser.getId(), "1", new IRespondListener<Void>() {
			@Override
			public void onSuccess(Void data) {
				btnAction.setEnabled(true);
				Progress.dismissProgress();
				toastShort("已关注");
				toogleAttention(true);
				}
			
			@Override
			public void onFail(int status, String error, HttpResult result) {
				btnAction.setEnabled(true);
				Progress.dismissProgress();
				// Status 2 is handled like success, so the button shows the followed state either
				// way.
				if(status==2){
					toastShort("已关注");
					toogleAttention(true);
				}else{
					toastShort(error);
				}}
		});
		}
	
	protected void sendCancelAttention() {
		// "0" asks to unfollow; as in sendAttention, a failure with status 2 is handled like
		// success.
		Request.UserQuery.editRelation(mContext, mUser.getId(), "0", new IRespondListener<Void>() {
			@Override
			public void onSuccess(Void data) {
				btnAction.setEnabled(true);
				Progress.dismissProgress();
				toastShort("已取消关注");
				toogleAttention(false);
				}
			
			@Override
			public void onFail(int status, String error, HttpResult result) {
				btnAction.setEnabled(true);
				Progress.dismissProgress();
				if(status==2){
					toastShort("已取消关注");
					toogleAttention(false);
				}else{
					toastShort(error);
				}}
		});
		}
	
}
