/*
 * Shows one user's profile header and a paged list of their works, for the user whose id arrives
 * as the "id" intent extra. onCreate shows a progress dialog and loads the first page. Each
 * response feeds the list through ListViewHelper, and the first successful one also stores the
 * user and fills in the header. The follow button sends a relation change, and if that fails with
 * status 2 it sends the opposite value. Of the two radio tabs, the first reloads the works and the
 * second empties the list.
 */
package com.drabelix.android.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.drabelix.android.R;
import com.drabelix.android.adapter.AdapterPersonWorks;
import com.drabelix.android.core.UserManager;
import com.drabelix.android.model.PersonGallery;
import com.drabelix.android.model.User;
import com.drabelix.android.net.IRespondListener;
import com.drabelix.android.net.Request;
import com.brivezo.net.HttpResult;
import com.brivezo.universalimageloader.core.ImageLoader;
import com.brivezo.universalimageloader.core.assist.FailReason;
import com.brivezo.universalimageloader.core.assist.ImageLoadingListener;
import com.brivezo.universalimageloader.core.assist.ImageSize;
import com.brivezo.util.BitmapUtil;
import com.brivezo.util.Progress;
import com.brivezo.util.TextUtil;
import com.brivezo.widget.improve.IOnRefreshListener;
import com.brivezo.widget.improve.ListViewHelper;
import com.brivezo.widget.improve.PullRefreshLoadMoreListView;

public class ActivityPersonDetail extends ActivityBaseCommonTitle implements
		IOnRefreshListener, RadioGroup.OnCheckedChangeListener {
	private ImageView ivAvatar;
	private TextView tvGuanZhuCount;
	private TextView tvFansCount;
	private TextView tvName;
	private TextView tvGuanZhu;
	private TextView tvSiXin;
	private RadioGroup rg;
	private RadioButton rb1;
	private RadioButton rb2;
	private LinearLayout layBottom;
	private PullRefreshLoadMoreListView lv;
	private String id ;
	/**
	 * Stays null until the first successful response. That null check sets the header and the
	 * adapter's user only once, so later pages and refreshes do not redraw the header counts.
	 */
	private User user;
	/**
	 * Replaced by every successful response, including load-more pages.
	 */
	private PersonGallery person;
	private AdapterPersonWorks mAdapter;
	@Override
	protected int initContentView() {
		return R.layout.activity_person_detail;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both queryPerson callbacks dismiss this dialog, so it stays up until the first page
		// answers.
		Progress.showProgress(this);
		id = getIntent().getStringExtra("id");
		initView();
		resetData();
	}

	private void initView() {
		ivAvatar = (ImageView) findViewById(R.id.iv_avatar);
		tvGuanZhuCount = (TextView) findViewById(R.id.tv_guanzhu_count);
		tvFansCount = (TextView) findViewById(R.id.tv_fans_count);
		tvName = (TextView) findViewById(R.id.tv_name);
		tvGuanZhu = (TextView) findViewById(R.id.tv_guanzhu);
		tvSiXin = (TextView) findViewById(R.id.tv_sixin);
		rg = (RadioGroup) findViewById(R.id.rg);
		rg.setOnCheckedChangeListener(this);
		rb1 = (RadioButton) findViewById(R.id.rb1);
		rb2 = (RadioButton) findViewById(R.id.rb2);
		layBottom = (LinearLayout) findViewById(R.id.lay_bottom);
		mAdapter = new AdapterPersonWorks(this);
		lv = (PullRefreshLoadMoreListView) findViewById(R.id.lv);
		lv.setAdapter(mAdapter);
		lv.setNoDataTip("目前还没获取到数据");
		lv.setIOnRefreshListener(this);
	}

	/**
	 * Needs both user and person to be set; it is called only from the first successful
	 * queryPerson response.
	 */
	private void setupUserDate() {
		tvGuanZhuCount.setText(user.getFriendCnt()+"");
		tvFansCount.setText(user.getFanCnt()+"");
		rb1.setText("作品(" + user.getGalleryCnt() + ")");
		// Requests the avatar decoded at 60dp square and rounds it before display. A failed load
		// leaves the image view untouched, while a null bitmap or a cancelled load clears it.
		ImageLoader.getInstance().loadImage(user.getAvatarMid(),
				new ImageSize(dp2px(60), dp2px(60)), null,
				new ImageLoadingListener() {

					@Override
					public void onLoadingStarted(String imageUri, View view) {

					}

					@Override
					public void onLoadingFailed(String imageUri, View view,
							FailReason failReason) {

					}

					@Override
					public void onLoadingComplete(String imageUri, View view,
							Bitmap loadedImage) {
						if (loadedImage != null) {
							Bitmap bm = BitmapUtil.convertRoundedBitmap(loadedImage);
							ivAvatar.setImageBitmap(bm);
						} else {
							ivAvatar.setImageBitmap(null);
						}
					}

					@Override
					public void onLoadingCancelled(String imageUri, View view) {
						ivAvatar.setImageBitmap(null);
					}
				});
		// Falls back to the account name when the nickname is empty.
		tvName.setText(TextUtil.isEmpty(user.getNickName()) ? user.getName()
				: user.getNickName());
		// The bottom bar is hidden when the profile's user id equals the logged-in user's id from
		// UserManager.
		if (person.getUser().getId().equals(UserManager.getUid())) {
			layBottom.setVisibility(View.GONE);
		} else {
			layBottom.setVisibility(View.VISIBLE);
		}
		// Attention 0 shows the follow prompt and 1 shows the followed label; any other value
		// keeps the layout's text.
		if (person.getAttention() == 0) {
			tvGuanZhu.setText("+ 关注");
		} else if (1 == person.getAttention()) {
			tvGuanZhu.setText("已关注");
		}
		tvGuanZhu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				performAttentionPicture();
			}
		});

	}
	private void queryPerson() {
		Request.QueryPerson.personDetail(mContext,id,lv.getPageNo(),10, new IRespondListener<PersonGallery>() {
			@Override
			public void onSuccess(PersonGallery data) {
				person = data;
				ListViewHelper.handleResult(lv, mAdapter, person.getGallery(), 10);
				if (user == null) {
					user = data.getUser();
					mAdapter.setUser(user);
					setupUserDate();
				}
				Progress.dismissProgress();
			}

			@Override
			public void onFail(int status, String error, HttpResult result) {
				Progress.dismissProgress();
				ListViewHelper.handleResult(lv, mAdapter, null, 10);
			}
		});
	}
	private void performAttentionPicture() {
		Progress.showProgress(mContext);
		// Sends "1" first. A failure with status 2 triggers a second call with "0", and if that
		// succeeds the button goes back to the follow prompt.
		Request.UserQuery.editRelation(mContext,  user.getId(),"1", new IRespondListener<Void>() {
			@Override
			public void onSuccess(Void data) {
				tvGuanZhu.setText("已关注");
				Progress.dismissProgress();
			}

			@Override
			public void onFail(int status, String error, HttpResult result) {
				// Failures with any status other than 2 dismiss the progress dialog and show a toast.
				if(status == 2){
					// Any failure of this second call, whatever its status, dismisses the dialog
					// and shows the network-error toast without changing the button text.
					Request.UserQuery.editRelation(mContext,  user.getId(),"0", new IRespondListener<Void>() {
						@Override
						public void onSuccess(Void data) {
							tvGuanZhu.setText("十 关注");
							Progress.dismissProgress();
						}
						@Override
						public void onFail(int status, String error, HttpResult result) {
							if(status == 2){
								Progress.dismissProgress();
								toastShort("网络异常");
							} else {
								Progress.dismissProgress();
								toastShort("网络异常");
							}
						}
					});
				} else {
					Progress.dismissProgress();
					toastShort("网络异常");
				}
			}
		});
	}
	// ------------listView上拉下载器---------------
	private void resetData() {
		// Resetting the page number before the query makes it fetch the first page again instead
		// of the next one.
		lv.resetPageNo();
		queryPerson();
	}

	@Override
	public void onRefresh() {
		resetData();
	}

	@Override
	public void loadMore() {
		queryPerson();
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.rb1:
			resetData();
			break;
		case R.id.rb2:
			// Clearing the adapter and passing null to the helper shows the list's empty state;
			// this tab makes no request.
			mAdapter.clearData();
			ListViewHelper.handleResult(lv, mAdapter, null, 10);
			break;
		default:
			break;
		}
	}

}
