/*
 * Runs request and download tasks on two separate bounded thread pools with the same sizing and
 * rejection rules, sharing one thread factory. On platforms older than Honeycomb the tasks are
 * started with plain execute instead.
 */
package com.brivezo.net.core;

import android.os.Build;

import com.brivezo.net.async.AsyncDownloadTask;
import com.brivezo.net.async.RequestTask;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 任务管理器，管理任务的线程池等。
 * 
 */
public class AsyncTaskManager {

	/** 核心线程池大小 */
	private static final int CORE_REQUEST_POOL_SIZE = 4;
	/** 最大线程池 */
	private static final int MAX_REQUEST_POOL_SIZE = 8;

	/** 线程空闲后的存活时长 */
	private static final int KEEP_REQUEST_ALIVE_TIME = 10;

	/** 命名线程的工厂类 */
	private static final ThreadFactory THREAD_FACTORY = new ThreadFactory() {
		private final AtomicInteger mCount = new AtomicInteger(1);

		@Override
		public Thread newThread(Runnable r) {
			// The counter is shared by both pools, so thread numbers keep rising across request
			// and download threads.
			String threadName = "NonSyncTask #" + mCount.getAndIncrement();
			return new Thread(r, threadName);
		}
	};

	/** 当线程池和线程队列都满了时，采取的措施 */
	private static final RejectedExecutionHandler REJECT_HANDLER = new ThreadPoolExecutor.DiscardOldestPolicy();

	/** 线程队列 */
	private static final BlockingQueue<Runnable> REQUEST_TASK_WORK_QUEUE = new LinkedBlockingQueue<Runnable>(
			15);

	/** 请求服务任务的线程池 */
	private static final ExecutorService REQUEST_TASK_EXECUTOR = new ThreadPoolExecutor(
			CORE_REQUEST_POOL_SIZE, MAX_REQUEST_POOL_SIZE,
			KEEP_REQUEST_ALIVE_TIME, TimeUnit.SECONDS, REQUEST_TASK_WORK_QUEUE,
			THREAD_FACTORY, REJECT_HANDLER);

	/** 下载任务的线程池 */
	private static final ExecutorService DOWNLOAD_TASK_EXECUTOR = new ThreadPoolExecutor(
			CORE_REQUEST_POOL_SIZE, MAX_REQUEST_POOL_SIZE,
			KEEP_REQUEST_ALIVE_TIME, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(15),
			THREAD_FACTORY, REJECT_HANDLER);

	/** 启动一个请求服务任务 */
	public static void startRequestTask(RequestTask<?, ?> task) {
		// Each pool keeps 4 core threads; new tasks then wait in its 15-slot queue, and extra
		// threads up to 8 start only once that queue is full, ending after 10 idle seconds. With 8
		// busy and 15 queued, the oldest queued task is discarded without notice to admit the new
		// one.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			// A null task is silently ignored.
			if (task != null) {
				task.executeOnExecutor(REQUEST_TASK_EXECUTOR);
			}
		} else {
			if (task != null) {
				task.execute();
			}
		}
	}

	/** 启动一个下载任务 */
	public static void startDownloadTask(AsyncDownloadTask task) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			if (task != null) {
				task.executeOnExecutor(DOWNLOAD_TASK_EXECUTOR);
			}
		} else {
			if (task != null) {
				task.execute();
			}
		}
	}

}
