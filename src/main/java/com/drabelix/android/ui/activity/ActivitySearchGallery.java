/*
 * Runs a gallery search screen. On each resume it fetches hot keywords from the server and builds
 * them into a horizontal row of tags, and it restores the search history from shared preferences,
 * where the history is stored as JSON. Six triggers start a search: the search icon, the keyboard
 * send or Enter key, a hot tag, a history item, pull-to-refresh and load-more. All of them set or
 * read the shared keyWord field and go through sendQueryGallery. That method moves the keyword to
 * the front of the history, saves the history and requests a page of 10 galleries, using the
 * list's page counter. When the edit box is empty, the hint passed in the "key" extra is searched
 * instead.
 */
package com.drabelix.android.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.drabelix.android.R;
import com.drabelix.android.adapter.AdapterPictureNew;
import com.drabelix.android.adapter.AdapterSearcHistory;
import com.drabelix.android.model.Gallery;
import com.drabelix.android.model.Search;
import com.drabelix.android.model.SearchHot;
import com.drabelix.android.net.IRespondListener;
import com.drabelix.android.net.Request;
import com.drabelix.android.utils.SharedPreferencesUtils;
import com.brivezo.app.BaseActivity;
import com.brivezo.lib.ioc.ViewUtils;
import com.brivezo.lib.ioc.annotations.InjectView;
import com.brivezo.lib.ioc.annotations.OnClick;
import com.brivezo.net.HttpResult;
import com.brivezo.util.Progress;
import com.brivezo.util.TextUtil;
import com.brivezo.widget.improve.IOnRefreshListener;
import com.brivezo.widget.improve.ListViewHelper;
import com.brivezo.widget.improve.PullRefreshLoadMoreListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 进入该Activity出现,以下三种特色状态:<br>
 * 1.刚出现显示 历史记录列表,热门搜索;<br>
 * 2.输入框提示文字 搜索推荐;<br>
 * 3.点击搜索或回车显示 listView内容.<br>
 * <br>
 */
public class ActivitySearchGallery extends BaseActivity implements
		IOnRefreshListener, AdapterSearcHistory.IOnItemClick {
	@InjectView(R.id.tv_cancel)
	@OnClick("onClickBack")
	private TextView tvCancel;

	@InjectView(R.id.edit_search_content)
	private EditText editSearch;

	@InjectView(R.id.iv_search)
	@OnClick("onClickSearch")
	private ImageView ivSearch;

	private AdapterSearcHistory historyAdapter;
	@InjectView(R.id.lay_search_history)
	private LinearLayout laySearchHistory;
	@InjectView(R.id.lv_search_history)
	private ListView lvSearchHistory;
	
	
	@InjectView(R.id.tv_search_history_clear)
	@OnClick("onClickClearHistory")
	private TextView tvSearchHistoryClear;

	private PullRefreshLoadMoreListView lv;
	private AdapterPictureNew mAdapterNew;
	/**
	 * Current search term, shared by every search trigger; onRefresh and loadMore check it before
	 * searching again.
	 */
	private String keyWord = "";
	private String oldKey = "";
	/**
	 * Newest entry first; mirrored as a JSON array under the preference key "search history".
	 */
	private ArrayList<String> historyList = new ArrayList<String>();
	private LinearLayout layHorizontalHot;
	/**
	 * Taken from the "key" extra; shown as the edit box hint and searched when the box is left
	 * empty.
	 */
	private String recommentGalleryTitle;
	/**
	 * Replaced by the list in each hot-search response.
	 */
	private List<SearchHot> hotSearch = new ArrayList<SearchHot>();
	/**
	 * Each hot tag carries its keyword in the view tag; tapping one searches it from the first
	 * page.
	 */
	private View.OnClickListener hotClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The tag holds the hot item's name, set when queryHotSearch builds the row.
			String content = (String) v.getTag();
			keyWord = content;
			lv.resetPageNo();
			sendQueryGallery();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 隐藏顶部状态栏
		final Window window = getWindow();
		// The fullscreen flag is set before super.onCreate and setContentView, so the window is
		// fullscreen from the start.
		window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		// Injection must come after setContentView and before initView, because initView uses the
		// injected editSearch and lvSearchHistory.
		ViewUtils.inject(this);
		// Null when the extra is absent.
		recommentGalleryTitle = getIntent().getStringExtra("key");
		initView();
	}

	private void initView() {

		layHorizontalHot = (LinearLayout) findViewById(R.id.lay_horizontal_hot);

		// 搜索历史
		historyAdapter = new AdapterSearcHistory(mContext);
		lvSearchHistory.setAdapter(historyAdapter);
		historyAdapter.setIOnItemClick(this);

		mAdapterNew = new AdapterPictureNew(mContext);
		lv = (PullRefreshLoadMoreListView) findViewById(R.id.lv);
		lv.hideLoadMoreFooter();
		// keyWord is still "" here, so pull-to-refresh starts disabled; a successful search turns
		// it on.
		if (!TextUtil.isEmpty(keyWord))
			lv.setPullRefreshable(true);
		else
			lv.setPullRefreshable(false);
		lv.setNoDataTip("未查找到内容");
		lv.setAdapter(mAdapterNew);
		lv.setIOnRefreshListener(this);

		if (!TextUtil.isEmpty(recommentGalleryTitle)) {
			editSearch.setHint(recommentGalleryTitle);
		}

		editSearch
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					@Override
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						// The IME send action and a hardware Enter key both search, and returning
						// true consumes the event; other actions fall through.
						if (actionId == EditorInfo.IME_ACTION_SEND
								|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
							onClickSearch();
							return true;
						}
						return false;
					}
				});
		// 键盘自动弹出
		editSearch.setFocusable(true);
		editSearch.setFocusableInTouchMode(true);
		// The keyboard is requested 300 ms after initView, from the Timer's own thread rather than
		// the UI thread.
		Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			public void run() {
				InputMethodManager inputManager = (InputMethodManager) editSearch
						.getContext().getSystemService(
								Context.INPUT_METHOD_SERVICE);
				inputManager.showSoftInput(editSearch, 0);
			}

		}, 300);
	}

	private void queryHotSearch() {
		Request.SearchRequest.searchHot(mContext,
				new IRespondListener<Search>() {

					@SuppressLint("NewApi")
					@Override
					public void onSuccess(Search data) {
						hotSearch = data.getHotSearch();
						// The row is cleared before rebuilding, so the fetch that runs on every
						// resume does not stack duplicate tags.
						layHorizontalHot.removeAllViews();
						for (int i = 0; i < hotSearch.size(); i++) {
							TextView tv = new TextView(mContext);
							tv.setText(hotSearch.get(i).getName());
							tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
							tv.setTextColor(getResources()
									.getColor(R.color.white));
							// Padding and margin values are raw pixels, not dp.
							tv.setPadding(15, 10, 15, 10);
							LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.WRAP_CONTENT,
									LinearLayout.LayoutParams.WRAP_CONTENT);
							lp.setMargins(0, 0, 30, 0);
							tv.setLayoutParams(lp);
							tv.setGravity(Gravity.CENTER);
							tv.setBackground(getResources().getDrawable(
									R.drawable.shape_rectangle_gray_r6));
							tv.setTag(hotSearch.get(i).getName());
							tv.setOnClickListener(hotClick);
							layHorizontalHot.addView(tv);
						}
						layHorizontalHot.setVisibility(View.VISIBLE);
					}

					@Override
					public void onFail(int status, String error,
							HttpResult result) {
						// On failure the hot row is hidden entirely.
						layHorizontalHot.setVisibility(View.GONE);
					}
				});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Hot keywords and history are reloaded on every resume, not only on creation.
		queryHotSearch();
		// 搜索历史记录
		String json = SharedPreferencesUtils.getInstance(mContext)
				.getData("search history");
		historyList.clear();
		if (!TextUtil.isEmpty(json))
			historyList = (ArrayList<String>) JSON.parseArray(json,
					String.class);
		if (historyList.size() > 0) {
			historyAdapter.creatData(historyList);
			laySearchHistory.setVisibility(View.VISIBLE);
		} else {
			laySearchHistory.setVisibility(View.GONE);
		}
	}

	private void onClickSearch() {
		// Typed text wins. An empty box falls back to the recommended title, and if there is none
		// only a toast is shown.
		keyWord = editSearch.getText().toString();
		if (!TextUtil.isEmpty(keyWord)) {
			lv.resetPageNo();
			sendQueryGallery();
		} else {
			if (!TextUtil.isEmpty(recommentGalleryTitle)) {// 输入框为空,搜索推荐内容
				keyWord = recommentGalleryTitle;
				lv.resetPageNo();
				sendQueryGallery();
			} else {
				toastShort("请输入搜索内容");
			}
		}
	}

	private void onClickBack() {
		finish();
	}

	private void onClickClearHistory() {
		historyList.clear();
		laySearchHistory.setVisibility(View.GONE);
		// Saving the emptied list stores "[]", so the next onResume finds no history and keeps the
		// panel hidden.
		String strSave = JSON.toJSONString(historyList);
		SharedPreferencesUtils.getInstance(mContext).saveData("search history",
				strSave);
	}

	// 发送搜索内容请求
	private void sendQueryGallery() {
		// The progress dialog appears for every request, including load-more, and both callbacks
		// dismiss it.
		Progress.showProgress(mContext);

		// A keyword already in the history is moved to the front, so entries stay unique. A new
		// keyword goes to the front, and the last entry is dropped first only when more than 10
		// are stored. For example, with 11 stored, a new word removes the last one and is
		// inserted, leaving 11.
		if (historyList.contains(keyWord)) {
			historyList.remove(keyWord);
			historyList.add(0, keyWord);
		} else if (historyList.size() > 10) {
			historyList.remove(historyList.size() - 1);
			historyList.add(0, keyWord);
		} else {
			historyList.add(0, keyWord);
		}
		// 保存历史记录
		String strSave = JSON.toJSONString(historyList);
		SharedPreferencesUtils.getInstance(mContext).saveData("search history",
				strSave);
		oldKey = keyWord;
		// The page number comes from the list's own counter; the page size of 10 matches the 10
		// passed to handleResult.
		Request.Search.searchList(mContext, keyWord, lv.getPageNo(), 10,
				new IRespondListener<List<Gallery>>() {

					@Override
					public void onSuccess(List<Gallery> data) {
						Progress.dismissProgress();
						ListViewHelper.handleResult(lv, mAdapterNew, data, 10);
						if (!TextUtil.isEmpty(keyWord))
							lv.setPullRefreshable(true);
						else
							lv.setPullRefreshable(false);
						// After either outcome both panels are hidden, leaving only the result
						// list visible.
						laySearchHistory.setVisibility(View.GONE);
						layHorizontalHot.setVisibility(View.GONE);
					}

					@Override
					public void onFail(int status, String error,
							HttpResult result) {
						Progress.dismissProgress();
						toastShort("获取失败！");
						laySearchHistory.setVisibility(View.GONE);
						layHorizontalHot.setVisibility(View.GONE);
					}
				});
	}

	@Override
	public void onRefresh() {
		// Pull-down restarts from the first page of the current keyword.
		if (!TextUtil.isEmpty(keyWord)) {
			lv.resetPageNo();
			sendQueryGallery();
		} else {
			toastShort("请输入搜索内容");
		}
	}

	@Override
	public void loadMore() {
		// The page is not reset here, so the request uses whatever lv.getPageNo() now returns.
		if (!TextUtil.isEmpty(keyWord)) {
			sendQueryGallery();
		}
	}

	@Override
	public void iOnItemClick(String content) {
		// A tapped history entry becomes the keyword and is searched from the first page.
		if (!TextUtil.isEmpty(content)) {
			keyWord = content;
			lv.resetPageNo();
			sendQueryGallery();
		}
	}
}
