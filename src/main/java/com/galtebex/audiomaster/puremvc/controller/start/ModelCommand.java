/*
 * Registers the two model proxies at startup, passing the startup notification's body to UIProxy
 * only, and then removes its own mapping so the step runs once.
 */
package com.galtebex.audiomaster.puremvc.controller.start;

import com.galtebex.audiomaster.puremvc.model.AMVoiceProxy;
import com.galtebex.audiomaster.puremvc.model.UIProxy;

import org.puremvc.java.interfaces.INotification;
import org.puremvc.java.patterns.command.SimpleCommand;

public class ModelCommand extends SimpleCommand {

	public static final String COMMAND = "ModelCommand";// 模型层命令

	@Override
	public void execute(INotification notification) {
		facade.registerProxy(new AMVoiceProxy());
		facade.registerProxy(new UIProxy(notification.getBody()));
		facade.removeCommand(COMMAND);// 移除模型层
	}

}
