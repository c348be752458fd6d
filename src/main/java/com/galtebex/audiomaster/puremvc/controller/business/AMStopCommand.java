/*
 * Stops playback or recording for whichever screen is currently on top of the shared container.
 * The last child of the container is taken as the visible screen, and its type picks a stop
 * notification: the record screen stops its own mediator, while the change, library, compose-add
 * and compose screens all stop the shared player dialog.
 */
package com.galtebex.audiomaster.puremvc.controller.business;

import android.view.View;

import com.galtebex.audiomaster.puremvc.model.UIProxy;
import com.galtebex.audiomaster.puremvc.view.ui.AMVoiceChange;
import com.galtebex.audiomaster.puremvc.view.ui.AMVoiceCompose;
import com.galtebex.audiomaster.puremvc.view.ui.AMVoiceComposeAdd;
import com.galtebex.audiomaster.puremvc.view.ui.AMVoiceLibrary;
import com.galtebex.audiomaster.puremvc.view.ui.AMVoiceRecord;

import org.puremvc.java.interfaces.INotification;
import org.puremvc.java.patterns.command.SimpleCommand;

/**
 * 停止声音视图线程
 * 
 */
public class AMStopCommand extends SimpleCommand {

	public static final String COMMAND = "AMStopCommand";

	@Override
	public void execute(INotification notification) {
		UIProxy uiP = (UIProxy) facade.retrieveProxy("UIProxy");
		int count = uiP.getConatiner().getChildCount();
		// The most recently added child counts as the current screen; a view of none of the listed
		// types sends no notification.
		View view = uiP.getConatiner().getChildAt(count - 1);
		if (view instanceof AMVoiceRecord) {
			sendNotification("AMVoiceRecordMediatorStop");
		} else if (view instanceof AMVoiceChange) {
			sendNotification("AMDialogPlayerMediatorStop");
		} else if (view instanceof AMVoiceLibrary) {
			sendNotification("AMDialogPlayerMediatorStop");
		} else if (view instanceof AMVoiceComposeAdd) {
			sendNotification("AMDialogPlayerMediatorStop");
		} else if (view instanceof AMVoiceCompose) {
			sendNotification("AMDialogPlayerMediatorStop");
		}
	}
}
