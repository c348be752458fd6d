/*
 * Registers the application's mediators as the last step of startup, first the page mediators and
 * then the dialog ones, then removes itself and announces that startup is complete. Because it
 * runs after the model and controller steps, the proxies and command names are already registered
 * when each mediator is added. The startup notification's body is not used here.
 */
package com.galtebex.audiomaster.puremvc.controller.start;

import com.galtebex.audiomaster.puremvc.view.mediator.AMMoreInfoMediator;
import com.galtebex.audiomaster.puremvc.view.mediator.AMRecordQualityMediator;
import com.galtebex.audiomaster.puremvc.view.mediator.AMRecordQualityRowMediator;
import com.galtebex.audiomaster.puremvc.view.mediator.AMVoiceChangeMediator;
import com.galtebex.audiomaster.puremvc.view.mediator.AMVoiceComposeAddMediator;
import com.galtebex.audiomaster.puremvc.view.mediator.AMVoiceComposeAddRowMediator;
import com.galtebex.audiomaster.puremvc.view.mediator.AMVoiceComposeMediator;
import com.galtebex.audiomaster.puremvc.view.mediator.AMVoiceLibraryMediator;
import com.galtebex.audiomaster.puremvc.view.mediator.AMVoiceLibraryRowMediator;
import com.galtebex.audiomaster.puremvc.view.mediator.AMVoiceParameterMediator;
import com.galtebex.audiomaster.puremvc.view.mediator.AMVoiceRecordMediator;
import com.galtebex.audiomaster.puremvc.view.mediator.AppMediator;
import com.galtebex.audiomaster.puremvc.view.mediator.dialog.AMDialogExportMediator;
import com.galtebex.audiomaster.puremvc.view.mediator.dialog.AMDialogInputMediator;
import com.galtebex.audiomaster.puremvc.view.mediator.dialog.AMDialogNumberRangeMediator;
import com.galtebex.audiomaster.puremvc.view.mediator.dialog.AMDialogPlayerMediator;
import com.galtebex.audiomaster.puremvc.view.mediator.dialog.AMDialogProgressMediator;
import com.galtebex.audiomaster.puremvc.view.mediator.dialog.AMDialogSingleChoiceMediator;
import com.galtebex.audiomaster.puremvc.view.mediator.dialog.AMDialogTextMediator;
import com.galtebex.audiomaster.puremvc.view.mediator.dialog.AMDialogWaitingMediator;

import org.puremvc.java.interfaces.INotification;
import org.puremvc.java.patterns.command.SimpleCommand;

public class ViewCommand extends SimpleCommand {

	/**
	 * Name the startup chain sends to reach this step; it must be mapped to this command before
	 * StartupCommand runs.
	 */
	public static final String COMMAND = "ViewCommand";// 视图层命令

	@Override
	public void execute(INotification notification) {
		// Each mediator is built with its no-argument constructor, so no screen or dialog object
		// is handed to it at this point.
		facade.registerMediator(new AppMediator());
		facade.registerMediator(new AMMoreInfoMediator());
		facade.registerMediator(new AMRecordQualityMediator());
		facade.registerMediator(new AMRecordQualityRowMediator());
		facade.registerMediator(new AMVoiceChangeMediator());
		facade.registerMediator(new AMVoiceComposeMediator());
		facade.registerMediator(new AMVoiceLibraryMediator());
		facade.registerMediator(new AMVoiceLibraryRowMediator());
		facade.registerMediator(new AMVoiceParameterMediator());
		facade.registerMediator(new AMVoiceRecordMediator());
		facade.registerMediator(new AMVoiceComposeAddMediator());
		facade.registerMediator(new AMVoiceComposeAddRowMediator());
		// The dialog mediators follow the page mediators. Their order only sets the order in which
		// they are added, since no notification is sent until the end.
		facade.registerMediator(new AMDialogExportMediator());
		facade.registerMediator(new AMDialogInputMediator());
		facade.registerMediator(new AMDialogNumberRangeMediator());
		facade.registerMediator(new AMDialogPlayerMediator());
		facade.registerMediator(new AMDialogSingleChoiceMediator());
		facade.registerMediator(new AMDialogTextMediator());
		facade.registerMediator(new AMDialogWaitingMediator());
		facade.registerMediator(new AMDialogProgressMediator());
		facade.removeCommand(COMMAND);// 移除视图
		// Sent only after every mediator exists and this command is unregistered, so any mediator
		// that listens for StartupCommand.COMPLETE is already in place to receive it.
		sendNotification(StartupCommand.COMPLETE);
	}

}
