/*
 * Hosts one of several screens, chosen by the integer "type" intent extra, under a shared top bar
 * with back, search and history buttons. onCreate reads the type, registers with EventBus, and
 * initView looks up the bar views before loadFragment runs the switch. Types 1, 2, 3 and 7 place a
 * fragment in lay_load_fragment. Type 0 finishes the activity, and type 5 opens ActivityQiNiuMain
 * and then finishes. Refresh messages from EventBus reach only the type-3 fragment, and onDestroy
 * unregisters.
 */
package com.drabelix.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabelix.android.R;
import com.drabelix.android.message.EventBusRefreshMessage;
import com.drabelix.android.ui.fragment.FragmentChengZhangJiLu;
import com.drabelix.android.ui.fragment.FragmentShowGalleryList;
import com.drabelix.android.ui.fragment.FragmentShowVoiceList;
import com.drabelix.android.ui.fragment.FragmentVideoBooking;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

public class ActivityLoadFragment extends FragmentActivity {

	private ActivityQiNiuMain quNiuMain;
	private ActivityVideoSubscription video;
	private FragmentShowGalleryList gallery;
	private FragmentShowVoiceList audio;
	private FragmentChengZhangJiLu czjl;
	private FragmentVideoBooking videoBooking;
	/**
	 * Overwritten in onCreate; a missing extra gives 1, not this 0.
	 */
	private int activityType = 0;
	private RelativeLayout lay_top;
	private ImageView ibtn_back;
	private Button btn_serch;
	private Button btn_history;
	private TextView tv_title;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_load_fragment);
		activityType = getIntent().getIntExtra("type", 1);
		// Matched by the unregister in onDestroy.
		EventBus.getDefault().register(this); 
		initView();
	}

	private void initView() {
		lay_top = (RelativeLayout) findViewById(R.id.lay_top);
		ibtn_back = (ImageView) findViewById(R.id.ibtn_back);
		ibtn_back.setOnClickListener(onBackClick);
		btn_serch = (Button) findViewById(R.id.btn_serch);
		btn_serch.setOnClickListener(onSearchClick);
		btn_history = (Button) findViewById(R.id.btn_history);
		btn_history.setOnClickListener(onHistoryClick);
		tv_title = (TextView) findViewById(R.id.tv_title);

		// Must follow the findViewById calls, because the switch cases set tv_title and hide
		// btn_serch and btn_history.
		loadFragment();
	}

	private void loadFragment() {
		FragmentManager manager = getSupportFragmentManager();
		FragmentTransaction transaction = manager.beginTransaction();
		// An unlisted type, such as 4 or 6, matches no case. Nothing is placed, the title stays as
		// laid out, and the empty transaction is still committed.
		switch (activityType) {
		case 0:
			// finish only requests closing; the empty transaction below is still committed.
			finish();
			break;
		case 1:
			gallery = new FragmentShowGalleryList();
			transaction.replace(R.id.lay_load_fragment, gallery);
			tv_title.setText("看绘本");
			break;
		case 2:
			audio = new FragmentShowVoiceList();
			transaction.replace(R.id.lay_load_fragment, audio);
			tv_title.setText("听绘本");
			break;
		case 3:
			czjl = new FragmentChengZhangJiLu();
			transaction.replace(R.id.lay_load_fragment, czjl);
			tv_title.setText("成长记录");
			// Types 3 and 7 hide both search and history. Types 1 and 2 keep them.
			btn_serch.setVisibility(View.GONE);
			btn_history.setVisibility(View.GONE);
			break;
		case 5:
			Intent intent = new Intent(ActivityLoadFragment.this,
					ActivityQiNiuMain.class);
			startActivity(intent);
			finish();
			break;
		case 7:
			videoBooking = new FragmentVideoBooking();
			transaction.replace(R.id.lay_load_fragment, videoBooking);
			tv_title.setText("已订课程");
			btn_serch.setVisibility(View.GONE);
			btn_history.setVisibility(View.GONE);
			break;
		}
		transaction.commit();
	}

	public void hideTop() {
		// Hiding lay_top removes the title and all three buttons together.
		lay_top.setVisibility(View.GONE);
	}

	public void finishActivity() {
		finish();
	}

	private View.OnClickListener onBackClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			finish();
		}
	};

	private View.OnClickListener onSearchClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent intentS = new Intent(ActivityLoadFragment.this,
					ActivitySearch.class);
			startActivity(intentS);
		}
	};

	private View.OnClickListener onHistoryClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent intentHistory = new Intent(ActivityLoadFragment.this,
					ActivityHistory.class);
			startActivity(intentHistory);
		}
	};

	
	// 响应app内部消息，接收
	@Subscribe
	public void onEventMainThread(EventBusRefreshMessage msg) {
		// Only code 1 triggers a refresh, and only when czjl was created by type 3. For any other
		// type the message is ignored.
		if(msg.getCode() == 1)
			if(czjl != null)
				czjl.onRefresh();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		 EventBus.getDefault().unregister(this);
	}
	
	
}
