/*
 * Saves a new effect preset to the amparameter table and shows it at the top of the preset view.
 * execute keeps the mediator and the preset from the notification body. childRunnable inserts the
 * row and reads it back to get its stored form and pid, setting the inherited success flag.
 * mainRunnable adds the stored preset to the mediator's list and puts a view for it first in the
 * layout.
 */
package com.galtebex.audiomaster.puremvc.controller.business.change.effect;

import com.galtebex.audiomaster.puremvc.controller.business.AMThreadCommand;
import com.galtebex.audiomaster.puremvc.model.AMVoiceProxy;
import com.galtebex.audiomaster.puremvc.view.mediator.AMVoiceParameterMediator;
import com.galtebex.audiomaster.puremvc.view.ui.AMEffectItem;
import com.galtebex.audiomaster.vo.AMParameterVo;

import org.puremvc.java.interfaces.INotification;

/**
 * Description：添加音频特效
 * <p>
 * Summary：添加音频特效
 */
public class AMVoiceEffectAddCommand extends AMThreadCommand {

    public static final String COMMAND = "AMVoiceEffectAddCommand";

    private AMVoiceParameterMediator parameterMediator;

    private AMParameterVo parameterVo;

    private AMParameterVo tempVo;

    @Override
    public void execute(INotification notification) {
        parameterMediator = (AMVoiceParameterMediator) this.facade.retrieveMediator("AMVoiceParameterMediator");
        parameterVo = (AMParameterVo) notification.getBody();
        super.execute(notification);
    }

    @Override
    protected void childRunnable() {
        AMVoiceProxy voiceP = (AMVoiceProxy) facade.retrieveProxy("AMVoiceProxy");
        // Eleven placeholders, bound in order to the args array below.
        String sql = "INSERT INTO amparameter(pname,ptempo,ptempoMin,ptempoMax,ppitch,ppitchMin,ppitchMax,prate,prateMin,prateMax,pdatetime)VALUES(?,?,?,?,?,?,?,?,?,?,?);";
        String[] args = {parameterVo.getPname(), parameterVo.getPtempo(), parameterVo.getPtempoMin(),
                parameterVo.getPtempoMax(), parameterVo.getPpitch(), parameterVo.getPpitchMin(),
                parameterVo.getPpitchMax(), parameterVo.getPrate(), parameterVo.getPrateMin(),
                parameterVo.getPrateMax(), parameterVo.getPdatetime()};
        voiceP.getParameter().execSQL(sql, args, voiceP.getDb());

        if (voiceP.getParameter().isSuccess()) {
            // The new row is found by the highest pid, so this relies on the insert having
            // produced the largest pid in the table.
            sql = "SELECT * FROM amparameter WHERE pid=(SELECT MAX(pid) FROM amparameter);";
            tempVo = voiceP.getParameter().getParameterVo(sql, null, voiceP.getDb());
            // success is not declared in this class, so the field comes from AMThreadCommand; it
            // stays unchanged when the insert fails, and mainRunnable then does nothing.
            success = true;
        }
    }

    @Override
    protected void mainRunnable() {
        if (success) {
            parameterMediator.getList().add(tempVo);
            AMEffectItem item = parameterMediator.getAMEffectItem(tempVo);
            // Index 0 places the new item first, matching the newest-first order used when
            // AMVoiceEffectCommand loads the list.
            parameterMediator.getView().getParameter().addView(item, 0);
        }
    }

}
