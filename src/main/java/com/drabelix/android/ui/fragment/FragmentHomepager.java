/*
 * Shows one user's homepage: a header with name, avatar, background cover and counts for pictures,
 * followings and fans, above a paged list of that user's gallery items. The user comes from the
 * fragment arguments, or falls back to the signed-in user. Comparing ids decides whether the page
 * is the viewer's own, which switches the action button between editing the account and following
 * or unfollowing. Each resume draws the header from the held User, then redraws it from a fresh
 * server copy. The gallery is fetched ten items per page, using the pull list's page number. A
 * background change goes through an image picker, an upload, and a re-fetch of the user.
 */
package com.drabelix.android.ui.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabelix.android.R;
import com.drabelix.android.adapter.AdapterPicture;
import com.drabelix.android.app.BabyPlanApp;
import com.drabelix.android.core.UserManager;
import com.drabelix.android.model.Gallery;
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
import com.brivezo.util.ViewUtil;
import com.brivezo.widget.improve.IOnRefreshListener;
import com.brivezo.widget.improve.ListViewHelper;
import com.brivezo.widget.improve.PullRefreshLoadMoreListView;

import java.io.File;
import java.util.List;

public class FragmentHomepager extends FragmentBase implements IOnRefreshListener{
	/**
	 * Argument key for a Serializable User to display; when the key is absent or its value is
	 * null, the signed-in user is shown instead.
	 */
	public static final String KEY_USER = "key_user";
	
	/**
	 * Header view bound by annotation; its click handler acts only on the viewer's own page.
	 */
	@InjectView(R.id.iv_background)	@OnClick("onClickBackground")
	private ImageView ivBackground;
	@InjectView(R.id.iv_avatar)
	private ImageView ivAvatar;
	@InjectView(R.id.tv_name)
	private TextView tvName;
	@InjectView(R.id.tv_age)
	private TextView tvAge;
	@InjectView(R.id.btn_action) @OnClick("onClickActionButton")
	private Button btnAction;
	// 画作
	@InjectView(R.id.lay_pictures) @OnClick("onClickPictures")
	private LinearLayout layPictures;
	@InjectView(R.id.tv_picture_count)
	private TextView tvPictureCount;
	@InjectView(R.id.tv_publish_hint)
	private TextView tvPublishHint;
	// 关注
	@InjectView(R.id.lay_attention) @OnClick("onClickAttention")
	private LinearLayout layAttention;
	@InjectView(R.id.tv_attention_count)
	private TextView tvAttentionCount;
	@InjectView(R.id.tv_attention_hint)
	private TextView tvAttentionHint;
	// 粉丝
	@InjectView(R.id.lay_fans) @OnClick("onClickFans")
	private LinearLayout layFans;
	@InjectView(R.id.tv_fans_count)
	private TextView tvFansCount;
	@InjectView(R.id.tv_fans_hint)
	private TextView tvFansHint;
	// 喜欢
	@InjectView(R.id.lay_favor) @OnClick("onClickFavor")
	private LinearLayout layFavor;
	@InjectView(R.id.tv_favor_count)
	private TextView tvFavorCount;
	
	/**
	 * Pull-to-refresh list whose header is the homepage header; its page number is read for every
	 * gallery request.
	 */
	private PullRefreshLoadMoreListView lv;
	
	
	/**
	 * Image picker started from the background dialog; its result is read back in
	 * onActivityResult.
	 */
	private ChooseImageHelper mHelper;

	private User mUser; // 展示的用户
	private boolean isSelfHomepager; // 是否是自己的主页
	/**
	 * Set only by toogleAttention, so it stays false until the relation query answers and an early
	 * tap on the action button takes the follow branch.
	 */
	private boolean isAttention; // 是否已经关注
	
	/**
	 * Created in onCreate, before onCreateView hands it to the list, and its playback is stopped
	 * in onPause.
	 */
	private AdapterPicture mAdapter;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        final Bundle bundle = getArguments();
        // The three checks cover no arguments, no key, and a key stored with a null value; each
        // falls back to the signed-in user.
        if (bundle == null 
        		|| !bundle.containsKey(KEY_USER) 
        		|| bundle.getSerializable(KEY_USER) == null) {
        	mUser = UserManager.sUser;
        } else {
        	mUser = (User) bundle.getSerializable(KEY_USER);
        }
        // mUser must be non-null here; the own-page flag is fixed for the fragment's life and
        // decides the header labels, the favour entry and whether the relation is queried.
        isSelfHomepager = UserManager.getUid().equals(mUser.getId());

        mAdapter = new AdapterPicture(mContext);
        
        mHelper = new ChooseImageHelper(this, 500, 500);
	}
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_simple_pull_load_more_list, container, false);
        initView(view);
        return view;
    }
	
	@Override
	public void onPause() {
		super.onPause();
		
		// Playback started through the adapter is stopped whenever the fragment leaves the
		// foreground.
		mAdapter.stopPlay();//停止成员播放
	}

	private void initView(View view) {
		lv = (PullRefreshLoadMoreListView) view.findViewById(R.id.lv);
		// The header is added before the adapter is set, and building it binds the annotated
		// header fields.
		lv.addHeaderView(initHeaderView());
		lv.setAdapter(mAdapter);
		lv.setIOnRefreshListener(this);
	}

	private View initHeaderView() {
        View view = ViewUtil.inflate(mContext, R.layout.header_homepager);
        // The annotated fields live in the header layout, so injection runs on that view, and
        // settingHeaderView, which reads those fields, must come after it.
        ViewUtils.inject(this, view);
        settingHeaderView();
        
        return view;
    }

	private void settingHeaderView() {
		// Own page: grey edit button and a visible favour entry; other users: yellow follow button
		// with the favour entry hidden. The hint texts are the same in both branches.
		if (isSelfHomepager) {
			btnAction.setBackgroundResource(R.drawable.shape_rectangle_gray_dark_r80);
			btnAction.setTextColor(getColor(R.color.white));
			btnAction.setText("编辑");
			tvPublishHint.setText("发布的画");
			tvAttentionHint.setText("关注");
			tvFansHint.setText("粉丝");
			layFavor.setVisibility(View.VISIBLE);
		} else {
			btnAction.setBackgroundResource(R.drawable.shape_rectangle_yellow_r80);
			btnAction.setTextColor(getColor(R.color.white));
			btnAction.setText("+关注");
			tvPublishHint.setText("发布的画");
			tvAttentionHint.setText("关注");
			tvFansHint.setText("粉丝");
			layFavor.setVisibility(View.GONE);
		}
	}

	protected void onClickBackground() {
		// Other users' backgrounds cannot be changed; on the own page the confirm dialog opens the
		// picker only from its positive button.
		if (isSelfHomepager) {
			DialogInterface.OnClickListener clickedOk = new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					mHelper.chooseImage();
				}
			};
			DialogUtil.showDialog(mContext, "确定要修改背景吗？", "修改", clickedOk, "取消", null);
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Non-null only when the result belongs to the picker and yields a file path; any other
		// activity result is ignored.
		final String uploadPath = mHelper.onActivityResultJustPath(requestCode, resultCode, data);
		if (uploadPath != null) {
			Progress.showProgress(mContext);
			// Upload first, then re-fetch the user, so mUser holds the cover the server now
			// stores.
			Request.UserQuery.home(mContext, uploadPath, new SimpleRespondListener<User>(){
				@Override
				public void onSuccess(User data) {
					Request.UserQuery.detail(mContext, mUser.getId(), new SimpleRespondListener<User>(){

						@Override
						public void onSuccess(User data) {
							if (isSelfHomepager) {
								// The shared signed-in user is updated only when this page is the
								// viewer's own.
								UserManager.updateHomeCover(data.getHomeCover());
							}
							mUser = data;
							
							Progress.dismissProgress();
							toastShort("背景图已更新");
							// The local file is shown at once, and the remote cover is requested
							// through ImageLoader without a target view, so the local image stays
							// on screen.
							loadBackground(Uri.fromFile(new File(uploadPath)).toString());
							ImageLoader.getInstance().loadImage(data.getHomeCover(), null);
						}
						
						@Override
						public void onFail(int status, String error, HttpResult result) {
							// The upload already succeeded, so a failed re-fetch still reports
							// success and shows the local file, while mUser keeps its old cover.
							Progress.dismissProgress();
							toastShort("背景图已更新");
							ImageLoader.getInstance().displayImage(Uri.fromFile(new File(uploadPath)).toString(), ivBackground);
						}
					});
				}
				
				@Override
				public void onFail(int status, String error, HttpResult result) {
					// An upload failure shows the server's error text and leaves the background
					// unchanged.
					Progress.dismissProgress();
					toastShort(error);
				}
			});
		}
	}
	
	private void sendQueryGallery() {
        // Requests page lv.getPageNo() of this user's gallery, ten items per page; the same size
        // 10 is passed to ListViewHelper.
        Request.GalleryQuery.listByUser(mContext, String.valueOf(mUser.getId()), lv.getPageNo(), 10, new IRespondListener<List<Gallery>>() {

            @Override
            public void onSuccess(List<Gallery> data) {
                ListViewHelper.handleResult(lv, mAdapter, data, 10);
            }

            @Override
            public void onFail(int status, String error, HttpResult result) {
                // A failed request passes null, so the same helper handles the list state for both
                // outcomes.
                ListViewHelper.handleResult(lv, mAdapter, null, 10);
            }
        });
    }

	@Override
    public void onResume() {
        super.onResume();
		// The gallery is fetched only when the list is empty, or on the own page when the app-wide
		// refresh flag is set; the flag is cleared before the request, so one set causes one
		// reload.
		if (mAdapter.isEmpty()
				|| (isSelfHomepager && BabyPlanApp.sRefreshHomepager)) {
			BabyPlanApp.sRefreshHomepager = false;
			lv.showLoadingProgress();
			sendQueryGallery();
		}

		// The header is drawn from the held User at once, then redrawn when the fresh detail
		// arrives.
		setupUserInfo();
		sendQueryUserInfo();
		
		// The relation is asked for only for other users, since the own page shows the edit button
		// instead.
		if (!isSelfHomepager) {
			sendQueryUserRelation();
		}
	}

	private void sendQueryUserRelation() {
		Request.UserQuery.relation(mContext, String.valueOf(mUser.getId()), new  IRespondListener<Boolean>() {
			
			@Override
			public void onSuccess(Boolean isAttention) {
				// Updates both the isAttention flag and the button's look.
				toogleAttention(isAttention);
			}
			
			// A failure leaves the button in its current state.
			@Override
			public void onFail(int status, String error, HttpResult result) {
			}
		});
	}

	private void sendQueryUserInfo() {
		Request.UserQuery.detail(mContext, mUser.getId(), new IRespondListener<User>(){

			@Override
			public void onSuccess(User data) {
				// The fresh copy replaces mUser, so later uploads, intents and relation edits use
				// it.
				mUser = data;
				
				setupUserInfo();
			}
			
			@Override
			public void onFail(int status, String error, HttpResult result) {
			}
		});
	}
	
	private void setupUserInfo() {
		// Counts are turned into text with +"" before display.
		tvName.setText(mUser.getNickName());

		tvPictureCount.setText(mUser.getGalleryCnt()+"");
		tvAttentionCount.setText(mUser.getFriendCnt()+"");
		tvFansCount.setText(mUser.getFanCnt()+"");
		
		// Both images come from the current mUser, so this runs the same before and after the
		// detail refresh.
		loadAvatar();
		loadBackground(mUser.getHomeCover());
	}

	private void loadBackground(String uri) {
		ImageLoader.getInstance().displayImage(uri, ivBackground);
	}
	
	private void loadAvatar() {
		// Loads the small avatar sized toward a 70dp square and sets it by hand, so the bitmap can
		// be rounded first.
		ImageLoader.getInstance().loadImage(mUser.getAvatarSmall(),
				new ImageSize(dp2px(70), dp2px(70)), null,
				new ImageLoadingListener() {

					@Override
					public void onLoadingStarted(String imageUri, View view) {
						// The avatar is cleared here, on failure, on cancel and on an unusable
						// bitmap, so an old image is not left showing.
						ivAvatar.setImageBitmap(null);
					}

					@Override
					public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
						ivAvatar.setImageBitmap(null);
					}

					@Override
					public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
						// Only a bitmap that passes BitmapUtil.isEnable is rounded and shown.
						if (BitmapUtil.isEnable(loadedImage)) {
							ivAvatar.setImageBitmap(BitmapUtil.convertRoundedBitmap(loadedImage));
                        } else {
                        	ivAvatar.setImageBitmap(null);
                        }
					}

					@Override
					public void onLoadingCancelled(String imageUri, View view) {
						ivAvatar.setImageBitmap(null);
					}
				});
    }
	
    @Override
    public void onRefresh() {
        // Pull-down starts again from the first page, while loadMore keeps the current page
        // number.
        lv.resetPageNo();
        sendQueryGallery();
    }

    @Override
    public void loadMore() {
        sendQueryGallery();
    }
	
	protected void onClickPictures() {
		
	}

	protected void onClickAttention() {
		Intent intent = new Intent(mContext, FriendActivity.class);
		// Passes the user on display, who is not always the viewer, to the next screen.
		intent.putExtra("extra_user", mUser);
        startActivity(intent);
	}

	protected void onClickFans() {
		Intent intent = new Intent(mContext, FanActivity.class);
		intent.putExtra("extra_user", mUser);
        startActivity(intent);
	}

	protected void onClickFavor() {
		// No user is passed; the favour entry is visible only on the viewer's own page.
		ActivityCtrl.gotoActivity(mContext, FavorActivity.class);
	}

	protected void onClickActionButton() {
		if (isSelfHomepager) { // 编辑
			ActivityCtrl.gotoActivity(mContext, EditAccountActivity.class);
		} else {
			if (isAttention) { // 取消关注
				// Unfollowing needs confirmation in a dialog, while following starts at once.
				DialogInterface.OnClickListener clickedOk = new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// The button stays disabled with a progress dialog until either callback
						// of the request re-enables it, which blocks repeat taps.
						btnAction.setEnabled(false);
						Progress.showProgress(mContext);
						sendCancelAttention();
					}
				};
				DialogUtil.showDialog(mContext, "确定要取消关注该用户吗？", "确定", clickedOk, "取消", null);
			} else { // 关注
				btnAction.setEnabled(false);
				Progress.showProgress(mContext);
				sendAttention();
			}
		}
	}

	private void toogleAttention(boolean isAttention) {
		// The only writer of isAttention, so the flag and the button text change together.
		this.isAttention = isAttention;
		if (isAttention) {
			btnAction.setText("取消关注");
			btnAction.setBackgroundResource(R.drawable.shape_rectangle_gray_dark_r80);
		} else {
			btnAction.setText("+关注");
			btnAction.setBackgroundResource(R.drawable.shape_rectangle_yellow_r80);
		}
	}
	
	private void sendAttention() {
		// "1" asks to follow and "0" asks to unfollow the user on display.
		Request.UserQuery.editRelation(mContext, mUser.getId(), "1", new IRespondListener<Void>(){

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
				// Status 2 is handled like success: the button is switched to followed as if the
				// call had worked.
				if (status == 2) {
					toastShort("已关注");
					toogleAttention(true);
				} else {
					toastShort(error);
				}
			}
		});
	}

	protected void sendCancelAttention() {
		Request.UserQuery.editRelation(mContext, mUser.getId(), "0", new IRespondListener<Void>(){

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
				// Status 2 is handled like success here too, switching the button back to follow.
				if (status == 2) {
					toastShort("已取消关注");
					toogleAttention(false);
				} else {
					toastShort(error);
				}
			}
		});
	}
}
