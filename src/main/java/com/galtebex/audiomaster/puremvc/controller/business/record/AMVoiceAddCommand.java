/*
 * Saves a newly recorded voice as a row in the amvoice table and reports the new row's id. execute
 * shows the waiting dialog and keeps the notification's body and type. childRunnable inserts the
 * row; on success it reads back the id, and on failure it deletes the audio file. mainRunnable
 * hides the dialog and, only on success, sends DONE with the id as body and the original
 * notification type, so the sender can recognise its own request.
 */
package com.galtebex.audiomaster.puremvc.controller.business.record;

import com.galtebex.audiomaster.puremvc.controller.business.AMThreadCommand;
import com.galtebex.audiomaster.puremvc.core.AppFacade;
import com.galtebex.audiomaster.puremvc.model.AMVoiceProxy;
import com.galtebex.audiomaster.util.AMFile;
import com.galtebex.audiomaster.vo.AMVoiceVo;

import org.puremvc.java.interfaces.INotification;

public class AMVoiceAddCommand extends AMThreadCommand {

	public static final String COMMAND = "AMVoiceAddCommand";
	public static final String DONE = "AMVoiceAddCommandDone";
	
	private int vid;
	private AMVoiceVo vVo;
	private String type;
	
	@Override
	public void execute(INotification notification) {
		sendNotification("AMDialogWaitingMediatorShow");
		
		vVo = (AMVoiceVo)notification.getBody();
		type = notification.getType();
		
		// vVo and type are stored before calling the base class, because childRunnable reads vVo
		// and mainRunnable reads type.
		super.execute(notification);
	}

	@Override
	protected void childRunnable() {
		AMVoiceProxy voiceP = (AMVoiceProxy)AppFacade.getInstance().retrieveProxy("AMVoiceProxy");
        
        String sql = "INSERT INTO amvoice(vname,vsize,vtime,vsampleRateInHz,vaudioFormat,vbitRate,vchannelConfigIn,vchannelConfigOut,vchannels,vbufferSizeInBytes,vpath,vtempo,vtempoMin,vtempoMax,vpitch,vpitchMin,vpitchMax,vrate,vrateMin,vrateMax,vdatetime)VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);";
        // The bind values follow the same order as the column list, so a column added to the
        // INSERT needs its getter at the matching position here.
        String[] bindArgs = new String[] {vVo.getVname(), vVo.getVsize(), vVo.getVtime(), vVo.getVsampleRateInHz(), vVo.getVaudioFormat(), vVo.getVbitRate(), vVo.getVchannelConfigIn(), vVo.getVchannelConfigOut(), vVo.getVchannels(), vVo.getVbufferSizeInBytes(), vVo.getVpath(), vVo.getVtempo(), vVo.getVtempoMin(), vVo.getVtempoMax(), vVo.getVpitch(), vVo.getVpitchMin(), vVo.getVpitchMax(), vVo.getVrate(), vVo.getVrateMin(), vVo.getVrateMax(), vVo.getVdatetime()};
    	voiceP.getVoice().execSQL(sql, bindArgs, voiceP.getDb());
		
		if (voiceP.getVoice().isSuccess()) {
			// The row with the largest vid is taken as the one just inserted, and its id becomes
			// the body of the DONE notification.
			sql = "SELECT * FROM amvoice WHERE vid=(SELECT MAX(vid) FROM amvoice);";
			AMVoiceVo tempVo = voiceP.getVoice().getAMVoiceVo(sql, null, voiceP.getDb());
			vid = tempVo.getVid();
			
			success = true;
		}
		else {
			//如果失败，删除文件
			AMFile.deleteFile(vVo.getVpath());
			
			success = false;
		}
	}

	@Override
	protected void mainRunnable() {
		sendNotification("AMDialogWaitingMediatorHide");
		
		if (success) {
			// type is echoed back unchanged; AMVoiceRecordCommand sends "AMVoiceRecordMediator"
			// here, so listeners can filter on it.
			sendNotification(AMVoiceAddCommand.DONE, vid, type);
		}
	}
	
	
	
}
