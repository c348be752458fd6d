/*
 * Maps notification names to the application's business commands during startup, so that sending
 * one of those names afterwards runs the matching command. It runs once, when the startup chain
 * sends its name. It registers every command in a single pass and then removes its own mapping so
 * it cannot run again. The notification body is never read here. The strings used as keys are
 * exactly what other code must send to reach each command.
 */
package com.galtebex.audiomaster.puremvc.controller.start;

import com.galtebex.audiomaster.puremvc.controller.business.AMBackKeyboardCommand;
import com.galtebex.audiomaster.puremvc.controller.business.AMDialogExportCommand;
import com.galtebex.audiomaster.puremvc.controller.business.AMDialogPlayerCommand;
import com.galtebex.audiomaster.puremvc.controller.business.AMInitCommand;
import com.galtebex.audiomaster.puremvc.controller.business.AMOpenActivityMainCommand;
import com.galtebex.audiomaster.puremvc.controller.business.AMPlyaerSoundCommand;
import com.galtebex.audiomaster.puremvc.controller.business.AMStopCommand;
import com.galtebex.audiomaster.puremvc.controller.business.AMToastMakeTextCommand;
import com.galtebex.audiomaster.puremvc.controller.business.change.AMVoiceChangeCommand;
import com.galtebex.audiomaster.puremvc.controller.business.change.AMVoiceChangeListenerCommand;
import com.galtebex.audiomaster.puremvc.controller.business.change.AMVoiceChangeSeekBarCommand;
import com.galtebex.audiomaster.puremvc.controller.business.change.AMVoiceChangeSetDataCommand;
import com.galtebex.audiomaster.puremvc.controller.business.change.effect.AMVoiceEffectAddCommand;
import com.galtebex.audiomaster.puremvc.controller.business.change.effect.AMVoiceEffectCommand;
import com.galtebex.audiomaster.puremvc.controller.business.change.effect.AMVoiceEffectDeleteCommand;
import com.galtebex.audiomaster.puremvc.controller.business.compose.AMVoiceComposeAddRowCommand;
import com.galtebex.audiomaster.puremvc.controller.business.compose.AMVoiceComposeCommand;
import com.galtebex.audiomaster.puremvc.controller.business.compose.AMVoiceComposeParallelCommand;
import com.galtebex.audiomaster.puremvc.controller.business.compose.AMVoiceComposeSerialCommand;
import com.galtebex.audiomaster.puremvc.controller.business.library.AMVoiceLibraryCommand;
import com.galtebex.audiomaster.puremvc.controller.business.library.AMVoiceLibraryDeleteCommand;
import com.galtebex.audiomaster.puremvc.controller.business.library.AMVoiceLibraryExportCommand;
import com.galtebex.audiomaster.puremvc.controller.business.library.AMVoiceLibraryExportMP3Command;
import com.galtebex.audiomaster.puremvc.controller.business.library.AMVoiceLibraryExportWAVCommand;
import com.galtebex.audiomaster.puremvc.controller.business.library.AMVoiceLibraryReselectCommand;
import com.galtebex.audiomaster.puremvc.controller.business.library.AMVoiceLibraryRowCommand;
import com.galtebex.audiomaster.puremvc.controller.business.library.AMVoiceLibraryRowPullToRefreshCommand;
import com.galtebex.audiomaster.puremvc.controller.business.library.AMVoiceLibraryRowRefresh2Command;
import com.galtebex.audiomaster.puremvc.controller.business.library.AMVoiceLibraryRowRefreshCommand;
import com.galtebex.audiomaster.puremvc.controller.business.quality.AMRecordQualityRowCommand;
import com.galtebex.audiomaster.puremvc.controller.business.quality.AMRecordQualityRowItemCommand;
import com.galtebex.audiomaster.puremvc.controller.business.record.AMVoiceAddCommand;
import com.galtebex.audiomaster.puremvc.controller.business.record.AMVoiceRecordCommand;
import com.galtebex.audiomaster.puremvc.controller.business.record.AMVoiceUpdateCommand;

import org.puremvc.java.interfaces.INotification;
import org.puremvc.java.patterns.command.SimpleCommand;

/**
 * Runs second in the startup chain, after the proxies are registered and before any mediator, so
 * every command name is already mapped when the mediators are added.
 */
public class ControlCommand extends SimpleCommand {

    /**
     * Notification name under which this command must be registered for the startup chain to reach
     * it; the same key is removed at the end of execute.
     */
    public static final String COMMAND = "ControlCommand";	// 控制器命令

    /**
     * Registers 34 commands, each keyed by a string equal to its class's simple name. A sender
     * must use that spelling exactly, for example the key for AMPlyaerSoundCommand has the same
     * letters as the class. A name sent with any other spelling matches no command, so nothing
     * runs and no error is raised. Nothing is sent while registering, so the order of these calls
     * does not change the result.
     */
    @Override
    public void execute(INotification notification) {
        facade.registerCommand("AMBackKeyboardCommand", new AMBackKeyboardCommand());
        facade.registerCommand("AMDialogExportCommand", new AMDialogExportCommand());
        facade.registerCommand("AMDialogPlayerCommand", new AMDialogPlayerCommand());
        facade.registerCommand("AMInitCommand", new AMInitCommand());
        facade.registerCommand("AMOpenActivityMainCommand", new AMOpenActivityMainCommand());
        facade.registerCommand("AMPlyaerSoundCommand", new AMPlyaerSoundCommand());
        facade.registerCommand("AMStopCommand", new AMStopCommand());
        facade.registerCommand("AMToastMakeTextCommand", new AMToastMakeTextCommand());
        // The change, effect, compose, library, quality and record groups follow the package
        // layout. Adding a command means adding its import and a line here with a key no other
        // line uses, since the facade keeps one command per name.
        facade.registerCommand("AMVoiceChangeCommand", new AMVoiceChangeCommand());
        facade.registerCommand("AMVoiceChangeListenerCommand", new AMVoiceChangeListenerCommand());
        facade.registerCommand("AMVoiceChangeSeekBarCommand", new AMVoiceChangeSeekBarCommand());
        facade.registerCommand("AMVoiceChangeSetDataCommand", new AMVoiceChangeSetDataCommand());
        facade.registerCommand("AMVoiceEffectAddCommand", new AMVoiceEffectAddCommand());
        facade.registerCommand("AMVoiceEffectCommand", new AMVoiceEffectCommand());
        facade.registerCommand("AMVoiceEffectDeleteCommand", new AMVoiceEffectDeleteCommand());
        facade.registerCommand("AMVoiceComposeAddRowCommand", new AMVoiceComposeAddRowCommand());
        facade.registerCommand("AMVoiceComposeCommand", new AMVoiceComposeCommand());
        facade.registerCommand("AMVoiceComposeParallelCommand", new AMVoiceComposeParallelCommand());
        facade.registerCommand("AMVoiceComposeSerialCommand", new AMVoiceComposeSerialCommand());
        facade.registerCommand("AMVoiceLibraryReselectCommand", new AMVoiceLibraryReselectCommand());
        facade.registerCommand("AMVoiceLibraryDeleteCommand", new AMVoiceLibraryDeleteCommand());
        facade.registerCommand("AMVoiceLibraryExportCommand", new AMVoiceLibraryExportCommand());
        facade.registerCommand("AMVoiceLibraryExportMP3Command", new AMVoiceLibraryExportMP3Command());
        facade.registerCommand("AMVoiceLibraryExportWAVCommand", new AMVoiceLibraryExportWAVCommand());
        facade.registerCommand("AMVoiceLibraryCommand", new AMVoiceLibraryCommand());
        facade.registerCommand("AMVoiceLibraryRowCommand", new AMVoiceLibraryRowCommand());
        // The three refresh keys map to three separate command classes, so sending one of them
        // runs only its own command.
        facade.registerCommand("AMVoiceLibraryRowPullToRefreshCommand", new AMVoiceLibraryRowPullToRefreshCommand());
        facade.registerCommand("AMVoiceLibraryRowRefresh2Command", new AMVoiceLibraryRowRefresh2Command());
        facade.registerCommand("AMVoiceLibraryRowRefreshCommand", new AMVoiceLibraryRowRefreshCommand());
        facade.registerCommand("AMRecordQualityRowCommand", new AMRecordQualityRowCommand());
        facade.registerCommand("AMRecordQualityRowItemCommand", new AMRecordQualityRowItemCommand());
        facade.registerCommand("AMVoiceAddCommand", new AMVoiceAddCommand());
        facade.registerCommand("AMVoiceRecordCommand", new AMVoiceRecordCommand());
        facade.registerCommand("AMVoiceUpdateCommand", new AMVoiceUpdateCommand());
        // Removing its own mapping makes this a one-shot step: a later notification with this name
        // finds no command, so the registrations above are not redone and the existing commands
        // are not replaced with fresh instances.
        facade.removeCommand(COMMAND);// 移除控制器
    }

}
