/*
 * Base command that runs work on a new background thread and then finishes on the thread that
 * called execute. Subclasses override childRunnable for the background part and mainRunnable for
 * the follow-up; execute creates the Handler before starting the thread, so the posted follow-up
 * returns to the caller's looper.
 */
package com.galtebex.audiomaster.puremvc.controller.business;

import android.os.Handler;

import org.puremvc.java.interfaces.INotification;
import org.puremvc.java.patterns.command.SimpleCommand;

/**
 * 在子线程执行任务、完成后回到主线程的Command基类
 */
public class AMThreadCommand extends SimpleCommand {

	protected Handler handler;

	protected Thread thread;

	/**
	 * A subclass may change this before execute; it is applied to the new thread before it starts.
	 */
	protected int priority = Thread.NORM_PRIORITY;

	protected boolean success = false;

	@Override
	public void execute(INotification notification) {

		// 线程初始化
		handler = new Handler();
		thread = new Thread(new childThread());
		thread.setPriority(priority);
		thread.start();

	}

	private Runnable mainThread = new Runnable() {
		@Override
		public void run() {
			// The references are cleared before mainRunnable runs, so the finished thread and
			// handler are not held.
			handler = null;
			thread = null;
			mainRunnable();
		}
	};

	class childThread implements Runnable {

		/**
		 * 1.执行当前子线程任务
		 * 
		 * 2.子线程任务完成后把主线程任务加入队列
		 */
		@Override
		public void run() {
			childRunnable();
			// Posted only after childRunnable returns; if that method throws, mainRunnable is
			// never called.
			handler.post(mainThread);
		}
	}

	/**
	 * 执行子线程任务
	 * (注意本方法在子线程运行，所有和UI相关操作都要添加到队列方法中)
	 */
	protected void childRunnable() {

	}

	/**
	 * 执行主线程任务
	 * (注意本方法在主线程运行)
	 */
	protected void mainRunnable() {

	}

}
