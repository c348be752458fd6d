/*
 * Connects the library's pull-to-refresh gesture to a list reload. execute registers the callback
 * and creates the handler. Each refresh posts a runnable that sends the
 * AMVoiceLibraryRowRefresh2Command notification, waits 200 ms and then closes the refresh
 * indicator.
 */
package com.galtebex.audiomaster.puremvc.controller.business.library;

import android.os.Handler;

import com.galtebex.audiomaster.iface.AMPullToRefreshCallBack;
import com.galtebex.audiomaster.puremvc.controller.business.AMVoiceRowCommand;
import com.galtebex.audiomaster.puremvc.core.AppFacade;
import com.galtebex.audiomaster.puremvc.view.mediator.AMVoiceLibraryMediator;

import org.puremvc.java.interfaces.INotification;

public class AMVoiceLibraryRowPullToRefreshCommand extends AMVoiceRowCommand {

	public static final String COMMAND = "AMVoiceLibraryRowPullToRefreshCommand";
	
	private AMVoiceLibraryMediator m;
	
	@Override
	public void execute(INotification notification) {
		m = (AMVoiceLibraryMediator)facade.retrieveMediator("AMVoiceLibraryMediator");
		m.getView().getPullToRefresh().setOnRefreshListener(callBack,0);
		// The handler binds to the thread running execute, and mainThread runs there.
		handler = new Handler();
	}

	private AMPullToRefreshCallBack callBack = new AMPullToRefreshCallBack() {

		public void onRefresh() {
			// The notification is posted, not sent inline, so it runs on the handler's thread
			// while this thread sleeps before finishRefreshing.
			handler.post(mainThread);
			try {
				Thread.sleep(200);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			m.getView().getPullToRefresh().finishRefreshing();
		}
		
	};
	
	protected Runnable mainThread = new Runnable(){

		public void run() {
			AppFacade.getInstance().sendNotification(AMVoiceLibraryRowRefresh2Command.COMMAND);
		}
		
	};
	
}
