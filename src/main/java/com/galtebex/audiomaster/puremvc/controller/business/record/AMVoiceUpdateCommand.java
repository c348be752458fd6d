/*
 * Writes every field of an AMVoiceVo back over its existing amvoice row, matched by vid. execute
 * shows the waiting dialog, keeps the notification body and then hands off to the base class.
 * childRunnable builds an UPDATE with bound parameters, with the columns in the same order as the
 * insert in AMVoiceAddCommand.
 */
package com.galtebex.audiomaster.puremvc.controller.business.record;

import com.galtebex.audiomaster.puremvc.controller.business.AMThreadCommand;
import com.galtebex.audiomaster.puremvc.model.AMVoiceProxy;
import com.galtebex.audiomaster.vo.AMVoiceVo;

import org.puremvc.java.interfaces.INotification;

public class AMVoiceUpdateCommand extends AMThreadCommand {

	public static final String COMMAND = "AMVoiceUpdateCommand";
	
	private AMVoiceVo vVo;
	
	@Override
	public void execute(INotification notification) {
		sendNotification("AMDialogWaitingMediatorShow");
		
		vVo = (AMVoiceVo)notification.getBody();
		
		super.execute(notification);
	}

	@Override
	protected void childRunnable() {
		AMVoiceProxy voiceP = (AMVoiceProxy)facade.retrieveProxy("AMVoiceProxy");
        
        String sql = "UPDATE amvoice SET vname=?,vsize=?,vtime=?,vsampleRateInHz=?,vaudioFormat=?,vbitRate=?,vchannelConfigIn=?,vchannelConfigOut=?,vchannels=?,vbufferSizeInBytes=?,vpath=?,vtempo=?,vtempoMin=?,vtempoMax=?,vpitch=?,vpitchMin=?,vpitchMax=?,vrate=?,vrateMin=?,vrateMax=?,vdatetime=? WHERE vid=?;";
        // vid is an int on the value object, so String.valueOf converts it to fit the String
        // array. It must stay last to match the WHERE placeholder, and a row whose vid matches
        // nothing is left unchanged.
        String[] bindArgs = new String[] {vVo.getVname(), vVo.getVsize(), vVo.getVtime(), vVo.getVsampleRateInHz(), vVo.getVaudioFormat(), vVo.getVbitRate(), vVo.getVchannelConfigIn(), vVo.getVchannelConfigOut(), vVo.getVchannels(), vVo.getVbufferSizeInBytes(), vVo.getVpath(), vVo.getVtempo(), vVo.getVtempoMin(), vVo.getVtempoMax(), vVo.getVpitch(), vVo.getVpitchMin(), vVo.getVpitchMax(), vVo.getVrate(), vVo.getVrateMin(), vVo.getVrateMax(), vVo.getVdatetime(), String.valueOf(vVo.getVid())};
    	voiceP.getVoice().execSQL(sql, bindArgs, voiceP.getDb());
		
		voiceP.getVoice().isSuccess();
	}
	
	
	
}
