/*
 * Drives the recording screen. execute wires its buttons to the listeners below. Shared state
 * lives in the mediator: the recorder, the player, sVo with the chosen quality settings, and vVo
 * with the last saved voice. Record creates an AMRecord that writes a timestamped .raw file. Stop
 * asks for a name through an input dialog that calls back positiveFun, which renames the file,
 * fills vVo and sends AMVoiceAddCommand. Play rebuilds an AMPlay from vVo's stored format, and the
 * Runnables are handed to the recorder and player to refresh time, level and completion.
 */
package com.galtebex.audiomaster.puremvc.controller.business.record;

import android.media.AudioTrack;
import android.view.View;
import android.view.View.OnClickListener;

import com.galtebex.audiomaster.R;
import com.galtebex.audiomaster.iface.AMDialogCallBack;
import com.galtebex.audiomaster.puremvc.core.AppFacade;
import com.galtebex.audiomaster.puremvc.model.AMVoiceProxy;
import com.galtebex.audiomaster.puremvc.model.UIProxy;
import com.galtebex.audiomaster.puremvc.view.mediator.AMVoiceRecordMediator;
import com.galtebex.audiomaster.puremvc.view.ui.AMDialogInput;
import com.galtebex.audiomaster.util.AMDate;
import com.galtebex.audiomaster.util.AMFile;
import com.galtebex.audiomaster.util.AMString;
import com.galtebex.audiomaster.util.AMUtil;
import com.galtebex.audiomaster.vo.AMDialogVo;
import com.galtebex.audiomaster.vo.AMSupportVo;
import com.galtebex.audiomaster.vo.AMVoiceVo;
import com.galtebex.audiomaster.voice.AMPlay;
import com.galtebex.audiomaster.voice.AMRecord;

import org.puremvc.java.interfaces.INotification;
import org.puremvc.java.patterns.command.SimpleCommand;

public class AMVoiceRecordCommand extends SimpleCommand implements AMDialogCallBack {

	public static final String COMMAND = "AMVoiceRecordCommand";
	
	private AMVoiceRecordMediator mediator;
	
	@Override
	public void execute(INotification notification) {
		mediator = (AMVoiceRecordMediator)facade.retrieveMediator("AMVoiceRecordMediator");
		
		AMVoiceProxy voiceP = (AMVoiceProxy)AppFacade.getInstance().retrieveProxy("AMVoiceProxy");
		// The first entry of the proxy's support list supplies the initial quality settings, so
		// that list must hold at least one entry before this command runs; vVo starts empty until
		// a recording is saved.
		mediator.setsVo(voiceP.getsVoList().get(0));
		mediator.setvVo(new AMVoiceVo());
		
		mediator.setTitle();
		mediator.getView().getRecord().setOnClickListener(recordClick);
		mediator.getView().getRecordPause().setOnClickListener(recordPauseClick);
		mediator.getView().getPlay().setOnClickListener(playClick);
		mediator.getView().getPlayPause().setOnClickListener(playPauseClick);
		mediator.getView().getStop().setOnClickListener(stopClick);
		mediator.getView().getChangeVoice().setOnClickListener(changeVoiceClick);
		mediator.getView().getComposeVoice().setOnClickListener(composeVoiceClick);
		mediator.getView().getQuality().setOnClickListener(recrodQualityClick);
	}
	
	private OnClickListener recordClick = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// A new recorder is built when none exists or the current one reports a false state.
			// Otherwise the existing recorder is resumed from pause or started again.
			if (mediator.getRecord() == null || !mediator.getRecord().getState()) {
				mediator.playClean();
				
				AMSupportVo sVo = mediator.getsVo();
				int sampleRateInHz	= Integer.parseInt(sVo.getSsampleRateInHz());
				int audioFormat 	= Integer.parseInt(sVo.getSaudioFormat());
				int channelConfigIn = Integer.parseInt(sVo.getSchannelConfigIn());
				int channels 		= Integer.parseInt(sVo.getSchannels());
				
				AMVoiceProxy voiceP = (AMVoiceProxy)AppFacade.getInstance().retrieveProxy("AMVoiceProxy");
				// The file name is a 14-digit timestamp plus ".raw", so two recordings started
				// within the same second would get the same path.
				String name = AMDate.formatDateTime("yyyyMMddHHmmss") + ".raw";
				String path = voiceP.getVoiceDirectory() + name;
				AMUtil.trace(path);
				mediator.setRecord(new AMRecord(path, sampleRateInHz, audioFormat, channelConfigIn, channels, recordTime, recordVolume, recordMaxTime));
				// 3599 seconds is 59:59; recordMaxTime, passed to the constructor above, clicks
				// Stop so the usual naming dialog follows.
				mediator.getRecord().setMaxSecond(3599);
				
				// getState right after construction tells whether the recorder could be set up; if
				// not, the user gets a toast and the UI stays as it was.
				if (mediator.getRecord() != null && mediator.getRecord().getState()) {
					recordStart();
					recordState();
				}
				else {
					AppFacade.getInstance().sendNotification("AMToastMakeTextCommand", voiceP.resIdToString(R.string.text39));
				}
			}
			else {
				if (mediator.getRecord().isPause()) {
					mediator.getRecord().continueRecord();
				}
				else {
					// With a recorder that is neither paused nor newly built, any playback is
					// stopped before recording starts again, so the two do not run together.
					mediator.getPlay().stop();
					recordStart();
				}
				recordState();
			}
		}
	};
	
	private OnClickListener recordPauseClick = new OnClickListener() {
        @Override
        public void onClick(View v) {
        	mediator.getView().getRecord().setVisibility(View.VISIBLE);
			mediator.getView().getRecordPause().setVisibility(View.GONE);
			mediator.getView().getInfo().setText(R.string.pause);
        	mediator.getRecord().pause();
        }
    };
	
	private OnClickListener playClick = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// Only a player that is paused at the AudioTrack level is resumed. In every other case
			// a new AMPlay is built from the format stored in vVo, which reads the file at vVo's
			// path using the saved buffer size.
			if (mediator.getPlay() == null || mediator.getPlay().getPlayState() != AudioTrack.PLAYSTATE_PAUSED) {
				int sampleRateInHz	= Integer.parseInt(mediator.getvVo().getVsampleRateInHz());
				int audioFormat 	= Integer.parseInt(mediator.getvVo().getVaudioFormat());
				int channelConfigOut= Integer.parseInt(mediator.getvVo().getVchannelConfigOut());
				int channels 		= Integer.parseInt(mediator.getvVo().getVchannels());
				mediator.setPlay(new AMPlay(sampleRateInHz, audioFormat, channels, channelConfigOut, playComplete, playTime, playVolume));
				
				int bufferSizeInBytes = Integer.parseInt(mediator.getvVo().getVbufferSizeInBytes());
				mediator.getPlay().play(bufferSizeInBytes, mediator.getvVo().getVpath());
			}
			else {
				mediator.getPlay().play();
			}
			
			//---------------界面相关---------------
			mediator.getView().getRecord().setVisibility(View.VISIBLE);
			mediator.getView().getRecordPause().setVisibility(View.GONE);
			mediator.getView().getStop().setVisibility(View.GONE);
			mediator.getView().getPlay().setVisibility(View.GONE);
			mediator.getView().getPlayPause().setVisibility(View.VISIBLE);
			mediator.getView().getInfo().setText(R.string.play);
		}
	};
	
	private OnClickListener playPauseClick = new OnClickListener() {
		@Override
		public void onClick(View v) {
			//---------------界面相关---------------
			mediator.getView().getRecord().setVisibility(View.VISIBLE);
			mediator.getView().getRecordPause().setVisibility(View.GONE);
			mediator.getView().getStop().setVisibility(View.GONE);
			mediator.getView().getPlay().setVisibility(View.VISIBLE);
			mediator.getView().getPlayPause().setVisibility(View.GONE);
			mediator.getView().getInfo().setText(mediator.resIdToString(R.string.pause));
			
			mediator.getPlay().pause();
		}
	};
	

	private OnClickListener stopClick = new OnClickListener() {
        @Override
        public void onClick(View v) {
        	// Stop only acts while a recording is in progress, so a second click or a click during
        	// playback does nothing.
        	if (mediator.getRecord() == null || !mediator.getRecord().isRecord()) {
        		return;
        	}
        	
        	mediator.getRecord().stop();
			
            UIProxy uiP = (UIProxy)AppFacade.getInstance().retrieveProxy("UIProxy");
            AMDialogVo dVo = new AMDialogVo();
			dVo.setTitle(uiP.resIdToString(R.string.text14));
			dVo.setText(uiP.resIdToString(R.string.name_colon));
			// The dialog is prefilled with the recorder's current name; positiveFun compares the
			// entered text with this name to decide whether to rename.
			dVo.setValue(mediator.getRecord().getName());
			dVo.setPositiveText(uiP.resIdToString(R.string.confirm));
			dVo.setCallBack(AMVoiceRecordCommand.this);
			AppFacade.getInstance().sendNotification("AMDialogInputMediatorShow", dVo);
        }
    };

	private OnClickListener changeVoiceClick = new OnClickListener() {
		@Override
		public void onClick(View v) {
			if (!AMUtil.isFastDoubleClick()) {
				if (mediator.getRecord() != null && mediator.getRecord().isRecord()) {
					// Voice changing and composing are refused while recording, because they clear
					// the player and hand vVo or the screen to another mediator.
					sendMessage(R.string.text4, "");
				}
				else {
					String path = mediator.getvVo().getVpath();
					// Changing the voice needs a saved recording whose file still exists on disk.
					if (AMString.empty(path) || !AMFile.fileExists(path)) {
						sendMessage(R.string.text3, "");
					}
					else {
						mediator.playClean();
						mediator.updateUI();
						
						AppFacade.getInstance().sendNotification("AMVoiceChangeMediatorShow", mediator.getvVo());
					}
				}
			}
		}
	};

	private OnClickListener composeVoiceClick = new OnClickListener() {
		@Override
		public void onClick(View v) {
			if (!AMUtil.isFastDoubleClick()) {
				if (mediator.getRecord() != null && mediator.getRecord().isRecord()) {
					sendMessage(R.string.text4, "");
				}
				else {
					mediator.playClean();
					mediator.updateUI();
					
					AppFacade.getInstance().sendNotification("AMVoiceComposeMediatorRecordShow");
				}
			}
		}
	};

	private OnClickListener recrodQualityClick = new OnClickListener() {
		@Override
		public void onClick(View v) {
			if (!AMUtil.isFastDoubleClick()) {
				// Unlike the other screens, opening the quality screen also discards the recorder,
				// so the next Record builds a new one with the settings chosen there.
				mediator.recordClean();
				mediator.playClean();
				mediator.updateUI();
				
				AppFacade.getInstance().sendNotification("AMRecordQualityMediatorShow");
			}
		}
	};

	@Override
	public void positiveFun(Object value) {
		// value is the input dialog view, so the entered name is read straight from its text field
		// and trimmed.
		AMDialogInput view = (AMDialogInput)value;
		String path, saveName, savePath;
		String suffix 		= mediator.getRecord().getSuffix();
		String name 		= mediator.getRecord().getName();
		String rawName 		= mediator.getRecord().getRawName();
		String directory 	= mediator.getRecord().getDirectory();
		String newName 		= view.getContent().getText().toString().trim();
		
		// The file is renamed only for a non-empty name that differs from the current one. For
		// example, typing "take1" moves directory + rawName to directory + "take1" + suffix, and
		// the saved name is taken from whatever path renameFile returns.
		if (!AMString.empty(newName) && !newName.equals(name)) {
			String  newRawPath	= directory + newName + suffix;
			path 				= directory + rawName;
			savePath 			= AMFile.renameFile(path, newRawPath, newName, 0);
			saveName 			= AMString.getSuffixName(savePath);
		}
		else {
			path 				= directory + rawName;
			savePath 			= path;
			saveName 			= rawName;
		}
		
		AMSupportVo sVo = mediator.getsVo();
		mediator.getvVo().setVname(saveName);
		mediator.getvVo().setVsize(String.valueOf(mediator.getRecord().getDataSize()));
		mediator.getvVo().setVtime(String.valueOf(mediator.getRecord().getSecond()));
		mediator.getvVo().setVsampleRateInHz(sVo.getSsampleRateInHz());
		mediator.getvVo().setVaudioFormat(sVo.getSaudioFormat());
		mediator.getvVo().setVbitRate(sVo.getSbitRate());
		mediator.getvVo().setVchannelConfigIn(sVo.getSchannelConfigIn());
		mediator.getvVo().setVchannelConfigOut(sVo.getSchannelConfigOut());
		mediator.getvVo().setVchannels(sVo.getSchannels());
		mediator.getvVo().setVbufferSizeInBytes(String.valueOf(mediator.getRecord().getBufferSizeInBytes()));
		mediator.getvVo().setVpath(savePath);
		// A new recording starts with tempo, pitch and rate at 0, within the ranges -50 to 200,
		// -20 to 20 and -50 to 200.
		mediator.getvVo().setVtempo("0");
		mediator.getvVo().setVtempoMin("-50");
		mediator.getvVo().setVtempoMax("200");
		mediator.getvVo().setVpitch("0");
		mediator.getvVo().setVpitchMin("-20");
		mediator.getvVo().setVpitchMax("20");
		mediator.getvVo().setVrate("0");
		mediator.getvVo().setVrateMin("-50");
		mediator.getvVo().setVrateMax("200");
		mediator.getvVo().setVdatetime(AMDate.formatDateTime("yyyy-MM-dd HH:mm:ss"));
		mediator.updateUI();
		// recordClean comes only after every recorder value (size, seconds, buffer size, names)
		// has been copied into vVo.
		mediator.recordClean();
		
		// The mediator name is sent as the notification type so that AMVoiceAddCommand returns it
		// in its DONE notification.
		sendNotification(AMVoiceAddCommand.COMMAND, mediator.getvVo(), "AMVoiceRecordMediator");
	}

	/**
	 * Cancelling the name dialog takes no action here.
	 */
	@Override
	public void negativeFun(Object value) {
		
	}

	@Override
	public void radioCheckChangeFun(Object view, int checkedId) {
		
	}
	
	private Runnable playTime = new Runnable() {
		@Override
		public void run() {
			if (mediator.getPlay() != null) {
				// The elapsed playback seconds are formatted by AMDate.formatSecondToTime before
				// being shown.
				String time = AMDate.formatSecondToTime(mediator.getPlay().getSecond());
				mediator.getView().getTime().setText(time);
			}
		}
	};
	
	private Runnable playVolume = new Runnable() {
		@Override
		public void run() {
			// The level bar is updated only while the player reports it is playing.
			if (mediator.getPlay() != null && mediator.getPlay().isPlay()) {
				mediator.getView().getProgress().setProgress(mediator.getPlay().getVolume());
			}
		}
	};
	
	private Runnable playComplete = new Runnable() {
		@Override
		public void run() {
			// When playback finishes, the player is cleared and the buttons return to the idle
			// layout, with the bar set to full.
			mediator.playClean();
			
			mediator.getView().getRecord().setVisibility(View.VISIBLE);
			mediator.getView().getRecordPause().setVisibility(View.GONE);
			mediator.getView().getStop().setVisibility(View.GONE);
			mediator.getView().getPlay().setVisibility(View.VISIBLE);
			mediator.getView().getPlayPause().setVisibility(View.GONE);
			mediator.getView().getTime().setText(R.string.text35);
			mediator.getView().getProgress().setProgress(100.0F);
			mediator.getView().getInfo().setText(R.string.stop);
		}
	};
	
	private Runnable recordTime = new Runnable() {
		@Override
		public void run() {
			// Both recording callbacks check isRecord, so a paused or stopped recorder leaves the
			// last shown time and level in place.
			if (mediator.getRecord() != null && mediator.getRecord().isRecord()) {
				String time = AMDate.formatSecondToTime(mediator.getRecord().getSecond());
				mediator.getView().getTime().setText(time);
			}
		}
	};
	
	private Runnable recordVolume = new Runnable() {
		@Override
		public void run() {
			if (mediator.getRecord() != null && mediator.getRecord().isRecord()) {
				mediator.getView().getProgress().setProgress(mediator.getRecord().getVolume());
			}
		}
	};
	
	private Runnable recordMaxTime = new Runnable() {
		@Override
		public void run() {
			AMUtil.trace("run");
			// Clicking Stop reuses stopClick, which stops the recorder and opens the naming
			// dialog.
			mediator.getView().getStop().performClick();
		}
	};
	
	private void sendMessage(int resId, String add) {
		UIProxy uiP = (UIProxy)facade.retrieveProxy("UIProxy");
		String message = uiP.resIdToString(resId);
		
		// add is appended only when it is non-empty; every caller here passes "", so only the
		// resource text is shown.
		if (!AMString.empty(add)) {
			message += add;
		}
		
		sendNotification("AMToastMakeTextCommand", message);
	}
	
	private void recordStart() {
		mediator.getRecord().start();
		
		// The labels for the previous save are cleared, because they describe the last stored
		// voice and not the recording now starting.
		mediator.getView().getName().setText("");
		mediator.getView().getSize().setText("");
		mediator.getView().getRecordTime().setText("");
	}
	
	private void recordState() {
		// Recording layout: only Pause and Stop stay visible, so Play cannot be pressed until
		// recording stops.
		mediator.getView().getRecord().setVisibility(View.GONE);
		mediator.getView().getRecordPause().setVisibility(View.VISIBLE);
		mediator.getView().getStop().setVisibility(View.VISIBLE);
		mediator.getView().getPlay().setVisibility(View.GONE);
		mediator.getView().getPlayPause().setVisibility(View.GONE);
		mediator.getView().getInfo().setText(R.string.text38);
	}
}
