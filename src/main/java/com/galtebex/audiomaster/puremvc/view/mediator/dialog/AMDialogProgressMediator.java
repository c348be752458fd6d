/*
 * Shows a non-cancelable progress dialog titled from the AMDialogVo in the SHOW body. It updates
 * the percentage text and bar on PROGRESS notifications and dismisses the dialog on HIDE. PROGRESS
 * bodies are turned to text and parsed as whole numbers, so an Integer or a numeric string both
 * work.
 */
package com.galtebex.audiomaster.puremvc.view.mediator.dialog;

import android.app.Dialog;

import com.galtebex.audiomaster.R;
import com.galtebex.audiomaster.puremvc.core.AppFacade;
import com.galtebex.audiomaster.puremvc.model.UIProxy;
import com.galtebex.audiomaster.puremvc.view.ui.AMDialogProgress;
import com.galtebex.audiomaster.vo.AMDialogVo;

import org.puremvc.java.interfaces.INotification;
import org.puremvc.java.patterns.mediator.Mediator;

public class AMDialogProgressMediator extends Mediator {

	public static final String NAME = "AMDialogProgressMediator";
	public static final String SHOW = NAME + "Show";
	public static final String HIDE = NAME + "Hide";
	public static final String PROGRESS = NAME + "Progress";

	private AMDialogProgress view;
	private Dialog dialog;

	private AMDialogVo dVo;

	public AMDialogProgressMediator() {
		super(NAME, null);
	}

	@Override
	public String[] listNotificationInterests() {
		return new String[] { SHOW, HIDE, PROGRESS };
	}

	@Override
	public void handleNotification(INotification notification) {
		String name = notification.getName();
		Object body = notification.getBody();
		if (name == SHOW) {
			dVo = (AMDialogVo) body;
			onShow();
		} else if (name == HIDE) {
			onHide();
		} else if (name == PROGRESS) {
			// A non-numeric body throws NumberFormatException here.
			onProgress(Integer.parseInt(body.toString()));
		}
	}

	private void onShow() {
		UIProxy uiP = (UIProxy) AppFacade.getInstance().retrieveProxy("UIProxy");
		if (view == null) {
			view = new AMDialogProgress(uiP.app());
			view.getTitle().setText(dVo.getTitle());
		}
		if (dialog == null) {
			dialog = new Dialog(uiP.app(), R.style.DialogTextTheme);
			dialog.setCancelable(false);
		}
		if (dialog.isShowing() == false) {
			dialog.setContentView(view);
			dialog.show();
		}
	}

	/**
	 * There are no buttons, so only HIDE closes this dialog. View and dVo are cleared so the next
	 * SHOW rebuilds them.
	 */
	private void onHide() {
		view = null;
		if (dialog != null) {
			dialog.dismiss();
		}
		dialog = null;
		dVo = null;
	}

	private void onProgress(int progress) {
		int percent = progress;
		// A zero update is shown as 1: 0 gives "1%" and a bar at 1. Every other value passes
		// through unchanged.
		if (percent == 0) {
			percent = 1;
		}
		view.getProText().setText(percent + "%");
		view.getProBar().setProgress(percent);
	}

}
