/*
 * Shows and hides one blocking waiting dialog in response to two notifications. handleNotification
 * sends SHOW to onShow and HIDE to onHide. onShow lazily builds the AMDialogWaiting content view
 * and a non-cancelable Dialog, using the application context that the UIProxy provides. onHide
 * dismisses the dialog and drops both objects, so the next SHOW builds them again from scratch.
 */
package com.galtebex.audiomaster.puremvc.view.mediator.dialog;

import android.app.Dialog;

import com.galtebex.audiomaster.R;
import com.galtebex.audiomaster.puremvc.core.AppFacade;
import com.galtebex.audiomaster.puremvc.model.UIProxy;
import com.galtebex.audiomaster.puremvc.view.ui.AMDialogWaiting;

import org.puremvc.java.interfaces.INotification;
import org.puremvc.java.patterns.mediator.Mediator;

public class AMDialogWaitingMediator extends Mediator{

	public static final String NAME = "AMDialogWaitingMediator";
	public static final String SHOW = "AMDialogWaitingMediatorShow";
	public static final String HIDE = "AMDialogWaitingMediatorHide";
	
	private Dialog dialog;
	private AMDialogWaiting view;
	
	public AMDialogWaitingMediator() {
		// Registered under NAME with no view component; the dialog and its content are created on
		// demand in onShow instead.
		super(NAME, null);
	}

	@Override
	public String[] listNotificationInterests() {
		return new String[]{SHOW,HIDE};
	}

	@Override
	public void handleNotification(INotification notification) {
		String name = notification.getName();
		if (name == SHOW) {
			onShow();
		} else if (name == HIDE) {
			onHide();
		}
	}
	
	private void onShow(){
		// The proxy is looked up by the name "UIProxy", so it must be registered with the facade
		// before the first SHOW arrives.
		UIProxy uiP = (UIProxy) AppFacade.getInstance().retrieveProxy("UIProxy");
		if (view == null) {
			view = new AMDialogWaiting(uiP.app());
		}
		if (dialog == null) {
			dialog = new Dialog(uiP.app(),R.style.DialogWaitingTheme);
			// With cancelable false the back key does not close the dialog; only a HIDE
			// notification removes it.
			dialog.setCancelable(false);
		}
		// A repeated SHOW while the dialog is visible neither resets its content nor shows it a
		// second time.
		if (!dialog.isShowing()) {
			dialog.setContentView(view);
			dialog.show();
		}
	}
	
	private void onHide(){
		if (dialog != null) {
			dialog.dismiss();
		}
		// Both fields are cleared even when dialog was already null, so a HIDE before any SHOW
		// only leaves them null.
		dialog = null;
		view = null;
	}
	
}
