/*
 * Drives startup by sending the model, controller and view setup notifications in that order, each
 * carrying the same body, and then removes itself. Each step runs only if its command was
 * registered beforehand.
 */
package com.galtebex.audiomaster.puremvc.controller.start;

import org.puremvc.java.interfaces.INotification;
import org.puremvc.java.patterns.command.SimpleCommand;

public class StartupCommand extends SimpleCommand {

	public static final String COMMAND = "StartupCommand";// 启动命令

	public static final String COMPLETE = "StartupCommandComplete";// 启动成功

	@Override
	public void execute(INotification notification) {
		sendNotification(ModelCommand.COMMAND, notification.getBody());// 模型层
		sendNotification(ControlCommand.COMMAND, notification.getBody());// 控制器
		sendNotification(ViewCommand.COMMAND, notification.getBody());// 视图
		facade.removeCommand(COMMAND);// 移除开始命令
	}

}
