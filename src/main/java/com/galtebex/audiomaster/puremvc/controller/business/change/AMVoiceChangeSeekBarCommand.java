/*
 * Fills the tempo, pitch and rate controls from an AMVoiceVo. Each setter writes the min, max and
 * value labels, copies the same three strings into the mediator's change voice, and maps the
 * integer range onto a seek bar whose progress starts at zero. execute takes the values from the
 * notification body and reads the type as a reset flag. The protected setters are reused by a
 * subclass that supplies a different source.
 */
package com.galtebex.audiomaster.puremvc.controller.business.change;

import com.galtebex.audiomaster.puremvc.view.mediator.AMVoiceChangeMediator;
import com.galtebex.audiomaster.vo.AMVoiceVo;

import org.puremvc.java.interfaces.INotification;
import org.puremvc.java.patterns.command.SimpleCommand;

/**
 * Description：设置 AMVoiceChangeSeekBarCommand
 * <p>
 * Summary：设置 AMVoiceChangeSeekBarCommand
 */
public class AMVoiceChangeSeekBarCommand extends SimpleCommand {

    public static final String COMMAND = "AMVoiceChangeSeekBarCommand";

    /**
     * AMVoiceChangeMediator
     */
    protected AMVoiceChangeMediator m;

    /**
     * 数据实体类
     */
    protected AMVoiceVo vVo;

    @Override
    public void execute(INotification notification) {
        this.m = (AMVoiceChangeMediator) facade.retrieveMediator("AMVoiceChangeMediator");
        this.vVo = (AMVoiceVo) notification.getBody();
        // Boolean.parseBoolean returns true only for "true" in any letter case, so a null or any
        // other type means the bar is placed at the stored value.
        boolean reset = Boolean.parseBoolean(notification.getType());
        setTempoData(reset);
        setPitchData(reset);
        setRateData(reset);
    }

    /**
     * Reset changes only the bar position; the labels and the change voice still take the value
     * from vVo.
     */
    protected void setTempoData(boolean reset) {
        this.m.getView().getTempoMin().setText(this.vVo.getVtempoMin());
        this.m.getView().getTempoMax().setText(this.vVo.getVtempoMax());
        this.m.getView().getTempoValue().setText(this.vVo.getVtempo());

        // Copying into the change voice keeps the values used for conversion the same as the ones
        // on screen.
        this.m.getChangeVoice().setVtempoMin(this.vVo.getVtempoMin());
        this.m.getChangeVoice().setVtempoMax(this.vVo.getVtempoMax());
        this.m.getChangeVoice().setVtempo(this.vVo.getVtempo());

        // Each string must be an integer, or NumberFormatException stops the rest of the update,
        // including the pitch and rate setters that execute calls afterwards.
        int min = Integer.parseInt(this.vVo.getVtempoMin());
        int max = Integer.parseInt(this.vVo.getVtempoMax());
        int tempo = Integer.parseInt(this.vVo.getVtempo());

        // For a non-negative min, progress is value minus min, e.g. min 5, max 20, value 8 give
        // bar max 15 and progress 3; reset puts the bar at 0, which stands for the min value 5.
        if (min >= 0) {
            this.m.getView().getTempoSeek().setMax(max - min);
            if (reset) {
                this.m.getView().getTempoSeek().setProgress(0);
            } else {
                this.m.getView().getTempoSeek().setProgress(tempo - min);
            }
        } else {
            // For a negative min the bar is shifted by |min|, e.g. min -10, max 10, value 3 give
            // bar max 20 and progress 13; reset puts the bar at 10, which stands for the value 0,
            // not the min.
            this.m.getView().getTempoSeek().setMax(Math.abs(min) + max);
            if (reset) {
                this.m.getView().getTempoSeek().setProgress(Math.abs(min));
            } else {
                this.m.getView().getTempoSeek().setProgress(Math.abs(min) + tempo);
            }
        }
    }

    /**
     * Uses the same range mapping and reset rule as setTempoData, applied to the pitch label and
     * bar.
     */
    protected void setPitchData(boolean reset) {
        this.m.getView().getPitchMin().setText(this.vVo.getVpitchMin());
        this.m.getView().getPitchMax().setText(this.vVo.getVpitchMax());
        this.m.getView().getPitchValue().setText(this.vVo.getVpitch());

        this.m.getChangeVoice().setVpitchMin(this.vVo.getVpitchMin());
        this.m.getChangeVoice().setVpitchMax(this.vVo.getVpitchMax());
        this.m.getChangeVoice().setVpitch(this.vVo.getVpitch());

        int min = Integer.parseInt(this.vVo.getVpitchMin());
        int max = Integer.parseInt(this.vVo.getVpitchMax());
        int pitch = Integer.parseInt(this.vVo.getVpitch());

        if (min >= 0) {
            this.m.getView().getPitchSeek().setMax(max - min);
            if (reset) {
                this.m.getView().getPitchSeek().setProgress(0);
            } else {
                this.m.getView().getPitchSeek().setProgress(pitch - min);
            }
        } else {
            this.m.getView().getPitchSeek().setMax(Math.abs(min) + max);
            if (reset) {
                this.m.getView().getPitchSeek().setProgress(Math.abs(min));
            } else {
                this.m.getView().getPitchSeek().setProgress(Math.abs(min) + pitch);
            }
        }
    }

    /**
     * Uses the same range mapping and reset rule as setTempoData, applied to the rate label and
     * bar.
     */
    protected void setRateData(boolean reset) {
        this.m.getView().getRateMin().setText(this.vVo.getVrateMin());
        this.m.getView().getRateMax().setText(this.vVo.getVrateMax());
        this.m.getView().getRateValue().setText(this.vVo.getVrate());

        this.m.getChangeVoice().setVrateMin(this.vVo.getVrateMin());
        this.m.getChangeVoice().setVrateMax(this.vVo.getVrateMax());
        this.m.getChangeVoice().setVrate(this.vVo.getVrate());

        int min = Integer.parseInt(this.vVo.getVrateMin());
        int max = Integer.parseInt(this.vVo.getVrateMax());
        int rate = Integer.parseInt(this.vVo.getVrate());

        if (min >= 0) {
            this.m.getView().getRateSeek().setMax(max - min);
            if (reset) {
                this.m.getView().getRateSeek().setProgress(0);
            } else {
                this.m.getView().getRateSeek().setProgress(rate - min);
            }
        } else {
            this.m.getView().getRateSeek().setMax(Math.abs(min) + max);
            if (reset) {
                this.m.getView().getRateSeek().setProgress(Math.abs(min));
            } else {
                this.m.getView().getRateSeek().setProgress(Math.abs(min) + rate);
            }
        }
    }

}
