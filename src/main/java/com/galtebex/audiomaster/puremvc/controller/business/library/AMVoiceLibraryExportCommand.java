/*
 * Opens the export dialog for the last selected voice. On confirm, it builds either an MP3 or a
 * WAV job from the dialog choices and that voice's stored format, then sends the job to the
 * matching command. The command registers itself as the dialog callback, so positiveFun reads the
 * chooseVo that execute set.
 */
package com.galtebex.audiomaster.puremvc.controller.business.library;

import android.os.Environment;

import com.galtebex.audiomaster.R;
import com.galtebex.audiomaster.iface.AMDialogCallBack;
import com.galtebex.audiomaster.puremvc.model.UIProxy;
import com.galtebex.audiomaster.puremvc.view.ui.AMDialogExport;
import com.galtebex.audiomaster.util.AMString;
import com.galtebex.audiomaster.util.AMUtil;
import com.galtebex.audiomaster.vo.AMDialogVo;
import com.galtebex.audiomaster.vo.AMMP3Vo;
import com.galtebex.audiomaster.vo.AMVoiceVo;
import com.galtebex.audiomaster.vo.AMWAVVo;

import java.util.ArrayList;
import java.util.HashMap;

import org.puremvc.java.interfaces.INotification;
import org.puremvc.java.patterns.command.SimpleCommand;

public class AMVoiceLibraryExportCommand extends SimpleCommand 
	implements AMDialogCallBack
{
	public final static String COMMAND = "AMVoiceLibraryExportCommand";

	private ArrayList<HashMap<String,Object>> chooseList;
	private AMVoiceVo chooseVo;
	
	public void execute(INotification notification)
	{
		// The body is the selection list; the index of the last entry is only valid when the list
		// is non-empty, and an empty list throws here.
		chooseList = (ArrayList<HashMap<String,Object>>)notification.getBody();
		int last = chooseList.size()-1;
		HashMap<String,Object> map = chooseList.get(last);
		chooseVo = new AMVoiceVo(map);
		
		UIProxy uiP = (UIProxy)facade.retrieveProxy("UIProxy");
		AMDialogVo dVo = new AMDialogVo();
		dVo.setTitle(uiP.resIdToString(R.string.alert));
		dVo.setValue(chooseVo);
		dVo.setCallBack(this);
		dVo.setPositiveText(uiP.resIdToString(R.string.confirm));
		dVo.setNegativeText(uiP.resIdToString(R.string.cancel));
		sendNotification("AMDialogExportMediatorShow",dVo);	    
	}

	/**
	 * value is the export dialog view, cast to AMDialogExport to read the user's choices.
	 */
	@Override
	public void positiveFun(Object value)
	{
		AMDialogExport view = (AMDialogExport)value;
		
		String name = view.getName().getText().toString();
		// A blank name falls back to the stored voice name. The target is the external storage
		// root plus that name, so "take1" gives <root>/take1.mp3.
		if(AMString.empty(name))
		{
			name = chooseVo.getVname();
		}
		
		if(view.getMp3Button().isChecked())
		{
			AMMP3Vo mVo = new AMMP3Vo();
			
			// Stereo selects 2 channels with mode 0 and mono selects 1 channel with mode 3; the
			// export MP3 command passes these to initEncoder.
			if(view.getStereoButton().isChecked())
			{
				mVo.setChannels(2);
				mVo.setMode(0);
			}
			else
			{
				mVo.setChannels(1);
				mVo.setMode(3);
			}
			
			// The sample rate comes from the recording and the bit rate from the dialog text; a
			// non-numeric entry throws NumberFormatException.
			int sampleRateInHz = Integer.parseInt(chooseVo.getVsampleRateInHz());
			int bitRate = Integer.parseInt(view.getBitRate().getText().toString());
			String sourcePath = chooseVo.getVpath();
			String targetPath = Environment.getExternalStorageDirectory()+"/"+name+".mp3";
			mVo.setSampleRateInHz(sampleRateInHz);
			mVo.setBitRate(bitRate);
			mVo.setQuality(2);
			mVo.setSourcePath(sourcePath);
			mVo.setTargetPath(targetPath);
			AMUtil.trace(mVo.toString());
			sendNotification(AMVoiceLibraryExportMP3Command.COMMAND,mVo);
		}
		else
		{
			// WAV export reuses the recording's own buffer size, sample rate, channel count and
			// format from the voice record.
			AMWAVVo wVo = new AMWAVVo();
			
			String sourcePath = chooseVo.getVpath();
			String targetPath = Environment.getExternalStorageDirectory()+"/"+name+".wav";
			
			int bufferSizeInBytes = Integer.parseInt(chooseVo.getVbufferSizeInBytes());
			int sampleRateInHz = Integer.parseInt(chooseVo.getVsampleRateInHz());
			int channels = Integer.parseInt(chooseVo.getVchannels());
			int audioFormat = Integer.parseInt(chooseVo.getVaudioFormat());
			
			wVo.setSourcePath(sourcePath);
			wVo.setTargetPath(targetPath);
			wVo.setBufferSizeInBytes(bufferSizeInBytes);
			wVo.setSampleRateInHz(sampleRateInHz);
			wVo.setChannels(channels);
			wVo.setAudioFormat(audioFormat);
			sendNotification(AMVoiceLibraryExportWAVCommand.COMMAND,wVo);
		}
	}

	/**
	 * Cancel needs no action; the dialog is handled elsewhere.
	 */
	@Override
	public void negativeFun(Object value)
	{
	}

	@Override
	public void radioCheckChangeFun(Object view, int checkedId)
	{
	}
}
