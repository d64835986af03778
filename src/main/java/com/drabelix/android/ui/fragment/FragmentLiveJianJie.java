/*
 * Shows a live room's introduction: the title and content the caller passes in, plus the host's
 * name, avatar, bio and a follow button, all taken from a LivePlayInfo. Title, content and key
 * arrive through the three-argument constructor and info through setData, and both are put into
 * the arguments Bundle when one exists. onCreate copies the Bundle values back into the fields
 * before onCreateView reads them. Tapping the avatar opens the host's profile. Tapping the follow
 * button, once the login check passes, sends the opposite of the current follow state to the
 * server and, on success, flips info's attention value and restyles the button.
 */
package com.drabelix.android.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabelix.android.R;
import com.drabelix.android.app.BabyPlanApp;
import com.drabelix.android.core.UserManager;
import com.drabelix.android.model.LivePlayInfo;
import com.drabelix.android.net.IRespondListener;
import com.drabelix.android.net.Request;
import com.drabelix.android.ui.activity.ActivityUserInfo;
import com.drabelix.android.utils.BitmapUtils;
import com.brivezo.net.HttpResult;
import com.brivezo.util.Progress;

/**
 * Fragment state arrives through the constructor and setData, and is also kept in the arguments,
 * so a framework re-creation has title, content, key and info back.
 */
public class FragmentLiveJianJie extends Fragment {
	private ImageView ivAvatar;
	private TextView tvAttention, tvTitle, tvContent, tvName, tvJianjie;
	/**
	 * Read by initView and by both click handlers; it must be non-null by the time the view is
	 * built, or initView fails at info.getName().
	 */
	private LivePlayInfo info;
	private String title, content, key;

	/** Used by the system to re-create the page; onCreate reads the values back from the arguments. */
	public FragmentLiveJianJie() {
	}

	public FragmentLiveJianJie(String title, String content, String key) {
		this.title = title;
		this.content = content;
		this.key = key;
		Bundle args = new Bundle();
		args.putString("title", title);
		args.putString("content", content);
		args.putString("key", key);
		setArguments(args);
	}

	/**
	 * Arguments exist only when the three-argument constructor ran. With the no-argument
	 * constructor, info lives only in the field and is lost when the fragment is re-created.
	 */
	public void setData(LivePlayInfo livePlayInfo) {
		info = livePlayInfo;
		if (getArguments() != null) {
			getArguments().putSerializable("info", livePlayInfo);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reloads all four fields from the Bundle. On a re-created fragment this is the only place
		// they get values, and info is null if setData never ran.
		if (getArguments() != null) {
			title = getArguments().getString("title");
			content = getArguments().getString("content");
			key = getArguments().getString("key");
			info = (LivePlayInfo) getArguments().getSerializable("info");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		final View chatView = inflater.inflate(R.layout.fragment_live_jianjie,
				container, false);
		initView(chatView);
		return chatView;
	}

	private void initView(View view) {
		tvTitle = (TextView) view.findViewById(R.id.tv_title);
		tvContent = (TextView) view.findViewById(R.id.tv_content);
		tvName = (TextView) view.findViewById(R.id.tv_name);
		tvAttention = (TextView) view.findViewById(R.id.tv_attention);
		tvJianjie = (TextView) view.findViewById(R.id.tv_jianjie);
		ivAvatar = (ImageView) view.findViewById(R.id.iv_avatar);
		ivAvatar.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(),
						ActivityUserInfo.class);
				intent.putExtra("userId", info.getUserid());
				getActivity().startActivity(intent);
			}
		});
		tvTitle.setText(title);
		tvContent.setText(content);
		tvName.setText(info.getName());
		// The follow button is made visible only when the host's id equals the logged-in uid;
		// otherwise it keeps whatever visibility the layout gives it.
		if (info.getLiverUserId().equals(UserManager.getUid())) {
			tvAttention.setVisibility(View.VISIBLE);
		}
		// Attention "0" means not followed and gets the orange "+关注" (follow) style; any other
		// value gets the gray "已关注" (followed) style.
		if (info.getAttention().equals("0")) {
			tvAttention.setText("+关注");
			tvAttention.setBackgroundResource(R.drawable.shape_attention_orange);
			tvAttention.setTextColor(getActivity().getResources().getColor(
					R.color.color_ffb600));

		} else {
			tvAttention.setText("已关注");
			tvAttention.setBackgroundResource(R.drawable.shape_attention_gray);
			tvAttention.setTextColor(getActivity().getResources().getColor(
					R.color.gray));
		}
		tvAttention.setOnClickListener(attentionClick);
		tvJianjie.setText(info.getIntroduction());
		BitmapUtils.loadAvatar(ivAvatar, info.getAvatar_small());

	}

	/**
	 * On message 1, flips attention between "0" and "1" and restyles the button the same way
	 * attention's success path does.
	 */
	private Handler mHandle = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				if (info.getAttention().equals("0")) {
					info.setAttention("1");
					tvAttention.setText("已关注");
					tvAttention
							.setBackgroundResource(R.drawable.shape_attention_gray);
					tvAttention.setTextColor(getActivity().getResources()
							.getColor(R.color.gray));

				} else {
					info.setAttention("0");
					tvAttention.setText("+关注");
					tvAttention
							.setBackgroundResource(R.drawable.shape_attention_orange);
					tvAttention.setTextColor(getActivity().getResources()
							.getColor(R.color.color_ffb600));

				}
			}
		}

	};

	/**
	 * The relation value sent is the opposite of the current state: attention "1" sends 0 and "0"
	 * sends 1. A non-numeric attention makes parseInt throw NumberFormatException.
	 */
	private void attention() {
		Request.UserQuery.userRelation(getActivity(), info.getUserid(),
				Integer.parseInt(info.getAttention()) == 1 ? 0 : 1,
				new IRespondListener<Void>() {

					@SuppressLint("NewApi")
					@Override
					public void onSuccess(Void data) {
						Progress.dismissProgress();
						// The button is toggled from the local value, not from the reply: "1"
						// becomes "0" with the orange style, and anything else becomes "1" with
						// the gray style.
						if (info.getAttention().equals("1")) {
							info.setAttention("0");
							tvAttention.setText("+关注");
							tvAttention
									.setBackgroundResource(R.drawable.shape_attention_orange);
							// Colors come from the application context, so this callback does not
							// go through getActivity().
							tvAttention.setTextColor(BabyPlanApp.getContext()
									.getResources()
									.getColor(R.color.color_ffb600));

						} else {
							info.setAttention("1");
							tvAttention.setText("已关注");
							tvAttention
									.setBackgroundResource(R.drawable.shape_attention_gray);
							tvAttention.setTextColor(BabyPlanApp.getContext()
									.getResources()
									.getColor(R.color.gray));

						}
					}

					@Override
					public void onFail(int status, String error,
							HttpResult result) {
					}
				});
	}

	private OnClickListener attentionClick = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// attention() runs only when isLoginToActivity returns false.
			if (!UserManager.isLoginToActivity(getActivity())) {
				attention();
			}
		}
	};
}
