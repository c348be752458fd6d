/*
 * Exports a WAV file. childRunnable has AMHeader write the raw source to the target with a WAV
 * header, using the job's buffer size, sample rate and channel count. mainRunnable then hides the
 * waiting dialog and shows the target path in a toast.
 */
package com.galtebex.audiomaster.puremvc.controller.business.library;

import com.galtebex.audiomaster.R;
import com.galtebex.audiomaster.puremvc.controller.business.AMThreadCommand;
import com.galtebex.audiomaster.puremvc.model.UIProxy;
import com.galtebex.audiomaster.util.AMString;
import com.galtebex.audiomaster.vo.AMWAVVo;
import com.galtebex.audiomaster.voice.AMHeader;

import org.puremvc.java.interfaces.INotification;

public class AMVoiceLibraryExportWAVCommand extends AMThreadCommand
{
	public final static String COMMAND = "AMVoiceLibraryExportWAVCommand";
	
	private AMWAVVo wVo;
	
	@Override
	public void execute(INotification notification)
	{
		sendNotification("AMDialogWaitingMediatorShow");
		
		// Stored before super.execute because both overrides read it.
		wVo = (AMWAVVo)notification.getBody();
		
		super.execute(notification);
	}
	
	@Override
	protected void childRunnable()
	{
		AMHeader header = new AMHeader();
		header.addWavFileHeader(wVo.getSourcePath(),wVo.getTargetPath(), 
				wVo.getBufferSizeInBytes(),wVo.getSampleRateInHz(),wVo.getChannels());
	}
	
	@Override
	protected void mainRunnable()
	{
		sendNotification("AMDialogWaitingMediatorHide");
		
		sendMessage(R.string.text53,wVo.getTargetPath());
	}
	
	/**
	 * Builds the toast text from the resource, followed by add when it is non-empty.
	 */
	private void sendMessage(int res,String add)
	{
		UIProxy uiP = (UIProxy)facade.retrieveProxy("UIProxy");
    	String message = uiP.resIdToString(res);
		if(!AMString.empty(add))
		{
			message = message + add;
		}
		sendNotification("AMToastMakeTextCommand",message);
	}
}
