/*
 * Shows the notification body as a short toast, using the application context held by the UI
 * proxy.
 */
package com.galtebex.audiomaster.puremvc.controller.business;

import android.widget.Toast;

import com.galtebex.audiomaster.puremvc.model.UIProxy;

import org.puremvc.java.interfaces.INotification;
import org.puremvc.java.patterns.command.SimpleCommand;

/**
 * 显示提示气泡
 * 
 */

public class AMToastMakeTextCommand extends SimpleCommand {

	public static final String COMMAND = "AMToastMakeTextCommand";

	@Override
	public void execute(INotification notification) {

		UIProxy uiP = (UIProxy) facade.retrieveProxy("UIProxy");
		// The body must not be null, since its toString supplies the text.
		Toast.makeText(uiP.app(), notification.getBody().toString(),
				Toast.LENGTH_SHORT).show();
	}
}
