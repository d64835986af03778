/*
 * Base support Fragment that logs each lifecycle callback, ties RequestTask lifetimes to the
 * resumed period, and can run a hook after a delay once resumed. onResume records the class in
 * BrivezoApplication.sCurrentFragment, clears the task list and, if a positive delay has been set,
 * posts execDelayed on mTaskHandler. onPause hides the keyboard, dismisses the shared progress,
 * cancels tracked tasks and removes the pending post. setUserVisibleHint is routed to the
 * onVisible and onInvisible hooks.
 */
package com.brivezo.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivezo.log.Log;
import com.brivezo.net.async.RequestTask;
import com.brivezo.util.CollectionUtil;
import com.brivezo.util.Progress;
import com.brivezo.util.Utility;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseFragment extends Fragment {

	private static final String TAG = "fragment";
	protected Context mContext;

	/** 存储本页面启动的异步请求任务[requestTask表] */
	private List<RequestTask<?, ?>> mQueryTask = new ArrayList<RequestTask<?, ?>>();

	/** onResume之后需要处理事务的延迟毫秒数，如果不设置的话，则为-1 */
	private long mDelayMillsWhenResume = -1;
	/** onResume之后延迟执行的任务 */
	private Runnable mTaskRunnable;
	/**
	 * new Handler() binds to the Looper of the thread that constructs the fragment, and
	 * execDelayed runs on that thread.
	 */
	private Handler mTaskHandler = new Handler();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Holds the Activity returned by getActivity() at onCreate.
		mContext = getActivity();
		Log.i(TAG, getClass() + " onCreate");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Log.i(TAG, getClass() + " onCreateView");
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onStart(){
		super.onStart();
		Log.i(TAG, getClass() + " onStart");
	}

	@Override
	public void onStop(){
		super.onStop();
		Log.i(TAG, getClass() + " onStop");
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Log.i(TAG, getClass() + " onActivityCreated");
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		Log.i(TAG, getClass() + " onSaveInstanceState");
	}

	@Override
	public void onViewStateRestored(Bundle savedInstanceState) {
		super.onViewStateRestored(savedInstanceState);
		Log.i(TAG, getClass() + " onViewStateRestored");
	}

	@Override
	public void onResume(){
		super.onResume();
		Log.i(TAG, getClass() + " onResume");

		BrivezoApplication.sCurrentFragment = getClass();

		// The list is cleared before the delayed post, so tasks that execDelayed starts are
		// tracked and cancelled at the next onPause.
		resetQueryTasks();
		execDelayedWhenResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		Log.w(TAG, getClass() + " onPause");

		Utility.hideSoftInputWindow(getActivity());
		Progress.dismissProgress();
		cancelQueryTasks();

		// 移除尚未执行的延迟任务
		if(mDelayMillsWhenResume > 0 && mTaskRunnable != null){
			// This uses the same condition as execDelayedWhenResume. If the delay is set to zero
			// or below after a post, removal is skipped and the pending execDelayed still fires.
			mTaskHandler.removeCallbacks(mTaskRunnable);
		}
	}

	@Override
	public void onDestroyView(){
		super.onDestroyView();
		Log.w(TAG, getClass() + " onDestroyView");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.e(TAG, getClass() + " onDestroy");
	}

	@Override
	public void onDetach(){
		super.onDetach();
		Log.e(TAG, getClass() + " onDetach");
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		Log.w(TAG, getClass() + " setUserVisibleHint, isVisibleToUser: " + isVisibleToUser);
		// true calls onVisible and false calls onInvisible; both only log here, so subclasses
		// override them to react.
		if (isVisibleToUser) {
			onVisible();
		} else {
			onInvisible();
		}

	}

	protected void onVisible() {
		Log.i(TAG, getClass() + " onVisible -----");
	}

	protected void onInvisible() {
		Log.i(TAG, getClass() + " onInvisible -----");
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		Log.d(TAG, getClass() + " onHiddenChanged");
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.i(TAG, getClass() + " onActivityResult");
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 重设异步任务列表
	 */
	private void resetQueryTasks(){
		if(mQueryTask == null){
			mQueryTask = new ArrayList<RequestTask<?, ?>>();
		}
		mQueryTask.clear();
	}

	/**
	 * 取消界面所有请求执行的异步任务
	 */
	protected void cancelQueryTasks() {
		int size = CollectionUtil.size(mQueryTask);
		RequestTask<?, ?> task;
		for (int i = 0; i < size; i++) {
			task = mQueryTask.get(i);
			// Skips null and already-cancelled entries; the list is kept and only emptied at the
			// next onResume.
			if (task != null && !task.isCancelled()) {
				task.cancel(true);
			}
		}
	}

	/**
	 * 添加异步任务到列表，这些异步任务会在onPause时被取消
	 * 
	 * @param asyncTasks
	 */
	protected void addAsyncTask(RequestTask<?, ?>... asyncTasks) {
		RequestTask<?, ?> task;
		// A null varargs array returns early, and null elements are skipped.
		if(asyncTasks == null)return;
		for (int i = 0; i < asyncTasks.length; i++) {
			task = asyncTasks[i];
			if (task != null) {
				mQueryTask.add(task);
			}
		}
	}

	/**
	 * onResume后进行延迟事务处理
	 */
	private void execDelayedWhenResume(){
		// Only a positive delay posts; the default -1, or 0, disables it. For example,
		// settingExecWhenResumeDelayed(300) runs execDelayed about 300 ms after each onResume. A
		// new Runnable is created on every resume, replacing the reference that onPause removes.
		if(mDelayMillsWhenResume > 0){
			mTaskRunnable = new Runnable() {

				@Override
				public void run() {
					execDelayed();
				}
			};
			mTaskHandler.postDelayed(mTaskRunnable, mDelayMillsWhenResume);
		}
	}

	/**
	 * 需要在onResume后延迟处理的事务
	 * 供子类进行重写
	 */
	protected void execDelayed(){
	}

	/**
	 * 设置onResume之后延迟处理事务的毫秒数
	 * 如果设置（大于0），则在onResume之后延迟调用execDelayed
	 */
	protected void settingExecWhenResumeDelayed(long delayMills){
		// Takes effect at the next onResume; setting it after onResume posts nothing for the
		// current resume.
		mDelayMillsWhenResume = delayMills;
	}

}
