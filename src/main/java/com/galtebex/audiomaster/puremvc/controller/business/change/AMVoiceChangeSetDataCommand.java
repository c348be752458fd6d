/*
 * Redraws one control, or all three, using the mediator's stored change voice instead of a
 * notification body. The body's string picks "tempo", "pitch" or "rate", and any other string
 * redraws all three. The type is read as the same reset flag the parent command uses.
 */
package com.galtebex.audiomaster.puremvc.controller.business.change;

import com.galtebex.audiomaster.puremvc.view.mediator.AMVoiceChangeMediator;

import org.puremvc.java.interfaces.INotification;

/**
 * Description：设置 AMVoiceChangeSetDataCommand
 * <p>
 * Summary：设置 AMVoiceChangeSetDataCommand
 */
public class AMVoiceChangeSetDataCommand extends AMVoiceChangeSeekBarCommand {

    public static final String COMMAND = "AMVoiceChangeSetDataCommand";

    @Override
    public void execute(INotification notification) {
        this.m = (AMVoiceChangeMediator) facade.retrieveMediator("AMVoiceChangeMediator");
        // Because the source is the change voice itself, the setters copy its values back onto it
        // and mostly reposition the bars and labels.
        this.vVo = this.m.getChangeVoice();
        // The body must be non-null, since toString is called on it directly.
        String type = notification.getBody().toString();
        boolean reset = Boolean.parseBoolean(notification.getType());
        if ("tempo".equals(type)) {
            super.setTempoData(reset);
        } else if ("pitch".equals(type)) {
            super.setPitchData(reset);
        } else if ("rate".equals(type)) {
            super.setRateData(reset);
        } else {
            super.setTempoData(reset);
            super.setPitchData(reset);
            super.setRateData(reset);
        }
    }

}
