/*
 * Base FragmentActivity that logs lifecycle events, tracks RequestTask instances for each resumed
 * period, and wraps context-based utilities. onResume records the activity class in static
 * BrivezoApplication fields and clears the task list. onPause hides the soft keyboard, dismisses
 * the shared progress dialog and cancels each task added since that resume. mContext and mManager
 * are set in onCreate, so the helpers below rely on onCreate having run first.
 */
package com.brivezo.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.brivezo.core.Configurators;
import com.brivezo.log.Log;
import com.brivezo.net.async.RequestTask;
import com.brivezo.util.CollectionUtil;
import com.brivezo.util.Progress;
import com.brivezo.util.ResourceUtil;
import com.brivezo.util.TextUtil;
import com.brivezo.util.ToastUtil;
import com.brivezo.util.Utility;

import java.util.ArrayList;
import java.util.List;

public class BaseActivity extends FragmentActivity{

	private static final String TAG = "brivezo.BaseFragmentActivity";

	/**
	 * Assigned in onCreate and null before it, so replaceFragment and getFragmentByTag must not be
	 * called earlier.
	 */
	protected FragmentManager mManager;
	protected Context mContext;
	/** 存储本页面启动的异步请求任务[requestTask表] */
	private List<RequestTask<?, ?>> mQueryTask = new ArrayList<RequestTask<?, ?>>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(TAG, this.getClass() + " onCreate");
		mContext = this;
		mManager = getSupportFragmentManager();
	}

	@Override
	protected void onResume(){
		super.onResume();
		Log.i(TAG, this.getClass() + " onResume");

		// These are process-wide static fields, so the class of the most recently resumed activity
		// overwrites any earlier one.
		BrivezoApplication.sAppForeground = true;
		BrivezoApplication.sCurrentActivity = getClass();

		// Clearing drops references to tasks already cancelled at the previous onPause. A task
		// added before this point, for example in onCreate, leaves the list without ever being
		// cancelled here.
		resetQueryTasks();
	}

	@Override
	protected void onPause() {
		super.onPause();
		Log.w(TAG, this.getClass() + " onPause");

		BrivezoApplication.sAppForeground = true;

		Utility.hideSoftInputWindow(this);
		Progress.dismissProgress();
		// Cancels only what addAsyncTask collected since onResume; the list itself is emptied at
		// the next onResume, not here.
		cancelQueryTasks();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Log.i(TAG, this.getClass() + " onNewIntent...");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.e(TAG, this.getClass() + " onDestroy");
	}

	/**
	 * 重设异步任务列表
	 */
	private void resetQueryTasks(){
		// Keeps clear() from hitting a null list; the same list object is reused across resumes.
		if(mQueryTask == null){
			mQueryTask = new ArrayList<RequestTask<?, ?>>();
		}
		mQueryTask.clear();
	}

	/**
	 * 取消页面所有请求执行的异步任务
	 */
	public void cancelQueryTasks() {
		// The size is read once before the loop. Entries are never null because addAsyncTask
		// filters them out, but unlike the fragment version, tasks that are already cancelled get
		// cancel(true) called again.
		int size = CollectionUtil.size(mQueryTask);
		RequestTask<?, ?> task;
		for (int i = 0; i < size; i++) {
			task = mQueryTask.get(i);
			task.cancel(true);
		}
	}

	/**
	 * 添加异步任务
	 * 
	 * @param asyncTasks
	 */
	public void addAsyncTask(RequestTask<?, ?>... asyncTasks) {
		RequestTask<?, ?> task;
		// Null entries in the varargs are skipped, so addAsyncTask(a, null, b) stores only a and
		// b.
		for (int i = 0; i < asyncTasks.length; i++) {
			task = asyncTasks[i];
			if (task != null) {
				mQueryTask.add(task);
			}
		}
	}

	/**
	 * 替换Fragment
	 * 
	 * @param containerViewId
	 * @param fragment
	 */
	protected void replaceFragment(int containerViewId, Fragment fragment) {
		// A null fragment is ignored, with no error.
		if (fragment != null) {
			FragmentTransaction transaction = mManager.beginTransaction();
			transaction.replace(containerViewId, fragment);
			// commitAllowingStateLoss lets the replace proceed even after onSaveInstanceState, but
			// then the change is missing from the saved state if the activity is later restored.
			transaction.commitAllowingStateLoss();
		}
	}

	/**
	 * 获取Fragment
	 * 
	 * @param index 作为tag的字符串资源ID
	 * @return
	 */
	protected Fragment getFragmentByTag(int index) {
		// Resolves the string resource index to its text and looks that text up as the tag, as the
		// String overload does.
		return getFragmentByTag(TextUtil.getString(this, index));
	}

	/**
	 * 获取Fragment
	 * 
	 * @param tag
	 * @return
	 */
	protected Fragment getFragmentByTag(String tag) {
		return mManager.findFragmentByTag(tag);
	}

	/**
	 * 获取Fragment
	 * 
	 * @param tag
	 * @return
	 */
	protected <T> T getFragmentByTag(Object tag, Class<T> t) {
		// Returns null if either argument is null. t only fixes the return type; the cast is
		// unchecked, so a fragment of another type shows up as a ClassCastException where the
		// caller uses it.
		if(tag == null || t == null)return null;
		return (T) mManager.findFragmentByTag(tag.toString());
	}

	// ==================================================
	// Override, for log.
	// ==================================================

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		Log.i(TAG, this.getClass() + " onSaveInstanceState");
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		Log.i(TAG, this.getClass() + " onRestoreInstanceState");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.i(TAG, this.getClass() + " onActivityResult.");
	}

	/* ============================================================== */

	protected final String formatString(int stringId, Object formatArg) {
		return TextUtil.formatString(mContext, stringId, formatArg);
	}

	protected final String formatStrings(int stringId, Object... formatArg) {
		return TextUtil.formatStrings(mContext, stringId, formatArg);
	}

	protected final int dp2px(int dp) {
		return ResourceUtil.dp2px(mContext, dp);
	}

	protected final int dimen2px(int dimenId) {
		return ResourceUtil.dimen2px(mContext, dimenId);
	}

	protected final Animation loadAnimation(int id) {
		return AnimationUtils.loadAnimation(mContext, id);
	}
	
	protected final void toastShort(int msg){
		// The int is a string resource id.
		ToastUtil.showShort(mContext, TextUtil.getString(mContext, msg));
	}
	
	protected final void toastShort(String msg){
		ToastUtil.showShort(mContext, msg);
	}
	
	/**
	 * Passes the int straight to ToastUtil.showLong, whereas toastShort(int) resolves it through
	 * TextUtil first.
	 */
	protected final void toastLong(int msg){
		ToastUtil.showLong(mContext, msg);
	}
	
	protected final void toastLong(String msg){
		ToastUtil.showLong(mContext, msg);
	}
	
	/**
	 * Screen and status bar sizes come from Configurators, using mContext.
	 */
	protected final int getScreenWidth() {
		return Configurators.getScreenWidth(mContext);
	}

	protected final int getScreenHeight() {
		return Configurators.getScreenHeight(mContext);
	}

	protected final int getStatusBarHeight() {
		return Configurators.getStatusBarHeight(mContext);
	}
}
