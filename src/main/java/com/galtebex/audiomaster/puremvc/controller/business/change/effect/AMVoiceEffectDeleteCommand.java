/*
 * Deletes one effect preset from the amparameter table and then from the preset view. execute
 * keeps the mediator and the preset from the body. childRunnable deletes the row by pid and
 * records whether that worked, and mainRunnable removes the matching view and list entry only when
 * it did.
 */
package com.galtebex.audiomaster.puremvc.controller.business.change.effect;

import com.galtebex.audiomaster.puremvc.controller.business.AMThreadCommand;
import com.galtebex.audiomaster.puremvc.model.AMVoiceProxy;
import com.galtebex.audiomaster.puremvc.view.mediator.AMVoiceParameterMediator;
import com.galtebex.audiomaster.puremvc.view.ui.AMEffectItem;
import com.galtebex.audiomaster.vo.AMParameterVo;

import org.puremvc.java.interfaces.INotification;

/**
 * Description：删除音频特效
 * <p>
 * Summary：删除音频特效
 */
public class AMVoiceEffectDeleteCommand extends AMThreadCommand {

    public static final String COMMAND = "AMVoiceEffectDeleteCommand";

    private AMVoiceParameterMediator parameterMediator;

    private AMParameterVo parameterVo;

    private boolean success;

    @Override
    public void execute(INotification notification) {
        parameterMediator = (AMVoiceParameterMediator) this.facade.retrieveMediator("AMVoiceParameterMediator");
        parameterVo = (AMParameterVo) notification.getBody();
        super.execute(notification);
    }

    @Override
    protected void childRunnable() {
        AMVoiceProxy voiceP = (AMVoiceProxy) facade.retrieveProxy("AMVoiceProxy");
        String sql = "DELETE FROM amparameter WHERE pid=?;";
        // The pid is bound as a string argument for the single placeholder.
        String[] args = {String.valueOf(parameterVo.getPid())};
        voiceP.getParameter().execSQL(sql, args, voiceP.getDb());
        // The database result is stored here so that mainRunnable can decide whether to touch the
        // UI.
        success = voiceP.getParameter().isSuccess();
    }

    @Override
    protected void mainRunnable() {
        if (success) {
            int len = parameterMediator.getView().getParameter().getChildCount();
            for (int i = 0; i < len; i++) {
                AMEffectItem item = (AMEffectItem) parameterMediator.getView().getParameter().getChildAt(i);
                // Views are matched by pid, and the loop stops at the first match.
                if (item.getPid() == parameterVo.getPid()) {
                    parameterMediator.getView().getParameter().removeView(item);
                    break;
                }
            }
            // List.remove(Object) removes the first element equal to the body's preset and leaves
            // the list unchanged when none matches.
            parameterMediator.getList().remove(parameterVo);
        }
    }

}
