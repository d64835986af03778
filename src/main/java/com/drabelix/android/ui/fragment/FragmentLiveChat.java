/*
 * Keeps a local list of chat lines for a live room and shows it in a ListView through an
 * ArrayAdapter backed by that list. setData marks the room as joined and adds an entry line once;
 * the event methods append further lines. quitChatRoom clears the list and lets the next setData
 * add the entry line again. Each append refreshes the list and scrolls to the newest line once the
 * view exists.
 */
package com.drabelix.android.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.drabelix.android.R;
import com.drabelix.android.core.UserManager;
import com.drabelix.android.dialog.ShareDialogUtil;
import com.drabelix.android.model.LivePlayInfo;
import com.brivezo.util.TextUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播间的聊天页：显示进入直播间、观看人数、点赞、礼物和观众发出的消息。
 * 这里没有聊天服务，消息只在本机的直播间里显示。
 */
public class FragmentLiveChat extends FragmentBase {

	private ListView lv_chat;
	private TextView tv_null_data;
	private ArrayAdapter<String> mAdapter;
	/**
	 * Shared with mAdapter; lines added before onCreateView are kept and shown when the view is
	 * created.
	 */
	private List<String> messages = new ArrayList<String>();

	private LivePlayInfo livePlayInfo;
	/**
	 * Read by clickShare for a plain live share, so setData must have run before that.
	 */
	private String key;
	private String title;
	private String cover;
	private String roomId;
	/** 是否在聊天室里 */
	private boolean joined;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_live_chat, container, false);
		lv_chat = (ListView) view.findViewById(R.id.lv_chat);
		tv_null_data = (TextView) view.findViewById(R.id.tv_null_data);
		mAdapter = new ArrayAdapter<String>(getActivity(), R.layout.adapter_live_chat, R.id.tv_message, messages);
		lv_chat.setAdapter(mAdapter);
		showMessages();
		return view;
	}

	/**
	 * 直播信息到达（或从横屏回来）后进入聊天室。
	 */
	public void setData(LivePlayInfo livePlayInfo, String key, String title, String cover, String roomId) {
		this.livePlayInfo = livePlayInfo;
		this.key = key;
		this.title = title;
		this.cover = cover;
		this.roomId = roomId;
		// Prevents a second entry line when setData runs again while still joined.
		if (!joined) {
			joined = true;
			addMessage(myName() + " 进入了直播间");
		}
	}

	public void watchCount(int count) {
		addMessage(count + "人正在观看");
	}

	public void sendMessage(String message) {
		if (!TextUtil.isEmpty(message)) {
			addMessage(myName() + "：" + message);
		}
	}

	public void clickHeart() {
		addMessage(myName() + " 点了赞");
	}

	public void clickGift() {
		addMessage(myName() + " 送出了礼物");
	}

	/**
	 * 分享直播：直播课堂（classRoomId 有效）分享课堂页，否则分享这场直播。
	 */
	public void clickShare(int classRoomId, String liveCover, String liveTitle, String userName) {
		if (classRoomId > 0) {
			ShareDialogUtil.createShareLiveCourse(getActivity(), classRoomId, liveCover, liveTitle, userName).show();
		} else {
			ShareDialogUtil.createShareLive(getActivity(), key, liveCover, liveTitle, userName).show();
		}
	}

	/**
	 * 去横屏播放前调用：聊天记录留在这里，回来后滚到最新一条。
	 */
	public void backChart() {
		if (lv_chat != null && !messages.isEmpty()) {
			// Selecting the last index scrolls the list so the newest line is visible; this is
			// skipped while the list is empty or the view does not exist yet.
			lv_chat.setSelection(messages.size() - 1);
		}
	}

	/** 离开直播间 */
	public void quitChatRoom() {
		if (joined) {
			joined = false;
			messages.clear();
			// Refreshing after the clear shows the empty hint again.
			showMessages();
		}
	}

	private String myName() {
		String name = UserManager.getNickName();
		return TextUtil.isEmpty(name) ? "游客" : name;
	}

	private void addMessage(String message) {
		messages.add(message);
		showMessages();
		backChart();
	}

	private void showMessages() {
		// Before onCreateView there is no adapter, so lines are only stored. tv_null_data is
		// visible only while the list is empty.
		if (mAdapter != null) {
			mAdapter.notifyDataSetChanged();
			tv_null_data.setVisibility(messages.isEmpty() ? View.VISIBLE : View.GONE);
		}
	}
}
