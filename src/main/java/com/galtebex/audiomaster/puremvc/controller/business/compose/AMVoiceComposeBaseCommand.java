/*
 * Joins several recorded voice files into one new file and reports progress while it works.
 * execute builds a name from a resource string and a timestamp, places the file in the voice
 * directory, and opens an input stream for each chosen recording in list order. Subclasses write
 * the combined file and must close inList afterwards. current and total hold progress, which
 * mainUpdateProgress turns into a percentage. Afterwards addComposeVoice reads the audio settings
 * of the first list entry and the size of the written file, and playComposeVoice opens the player
 * on the result.
 */
package com.galtebex.audiomaster.puremvc.controller.business.compose;

import com.galtebex.audiomaster.R;
import com.galtebex.audiomaster.puremvc.controller.business.AMThreadCommand;
import com.galtebex.audiomaster.puremvc.core.AppFacade;
import com.galtebex.audiomaster.puremvc.model.AMVoiceProxy;
import com.galtebex.audiomaster.puremvc.model.UIProxy;
import com.galtebex.audiomaster.puremvc.view.mediator.AMVoiceComposeMediator;
import com.galtebex.audiomaster.util.AMDate;
import com.galtebex.audiomaster.util.AMFile;
import com.galtebex.audiomaster.util.AMUtil;
import com.galtebex.audiomaster.vo.AMDialogVo;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.puremvc.java.interfaces.INotification;

public class AMVoiceComposeBaseCommand extends AMThreadCommand {

	protected AMVoiceComposeMediator m;

	/**
	 * Full path of the output file, set in execute before any subclass writes to it.
	 */
	protected String composePath;

	/**
	 * One stream per list entry, in the same order as m.getList(); these are opened here and
	 * released by closeList.
	 */
	protected ArrayList<FileInputStream> inList;

	protected float current = 0;

	protected float total = 0;

	/**
	 * Subclasses set this when composing succeeds, and it decides whether the voice is saved and
	 * played or an error toast is shown.
	 */
	protected boolean result = false;

	@Override
	public void execute(final INotification notification) {
		UIProxy uiP;
		AMVoiceProxy voiceP;
		String name;
		int len;
		String path;
		AMDialogVo dVo;
		uiP = (UIProxy) AppFacade.getInstance().retrieveProxy("UIProxy");
		voiceP = (AMVoiceProxy) AppFacade.getInstance().retrieveProxy(
				"AMVoiceProxy");
		m = (AMVoiceComposeMediator) facade
				.retrieveMediator("AMVoiceComposeMediator");
		dVo = new AMDialogVo();
		dVo.setTitle(uiP.resIdToString(R.string.compose_progress));
		sendNotification("AMDialogProgressMediatorShow", dVo);
		// Example: a timestamp pattern of yyyyMMddHHmmss gives a name such as "<voice_compose
		// text>-20240131235959.raw", so two runs within the same second get the same name.
		name = uiP.resIdToString(R.string.voice_compose) + "-"
				+ AMDate.formatDateTime("yyyyMMddHHmmss") + ".raw";
		m.getComposeVoice().setVname(name);
		composePath = voiceP.getVoiceDirectory() + m.getComposeVoice().getVname();
		m.getComposeVoice().setVpath(composePath);
		inList = new ArrayList<FileInputStream>();
		len = m.getList().size();
		for (int i = 0; i < len; i++) {
			// Each entry must have a "path" value, or toString fails on null.
			path = m.getList().get(i).get("path").toString();
			AMUtil.trace("path=" + path);
			FileInputStream in = AMFile.getFileInputStream(path);
			inList.add(in);
		}
		super.execute(notification);
		return;
	}

	protected void sendMessage(int id) {
		UIProxy uiP;
		String message;
		uiP = (UIProxy) facade.retrieveProxy("UIProxy");
		message = uiP.resIdToString(id);
		sendNotification("AMToastMakeTextCommand", message);
	}

	protected void addComposeVoice() {
		int sampleRateInHz;
		int audioFormat;
		int channels;
		int bitRate;
		int channelConfigIn;
		int channelConfigOut;
		int bufferSizeInBytes;
		String path;
		HashMap<String, Object> item;
		int size;
		int time;
		// The audio settings of the composed voice are copied from the first entry, so m.getList()
		// must not be empty.
		item = m.getList().get(0);
		sampleRateInHz = Integer.parseInt(item.get("sampleRateInHz")
				.toString());
		audioFormat = Integer.parseInt(item.get("audioFormat").toString());
		channels = Integer.parseInt(item.get("channels").toString());
		bitRate = Integer.parseInt(item.get("bitRate").toString());
		channelConfigIn = Integer.parseInt(item.get("channelConfigIn")
				.toString());
		channelConfigOut = Integer.parseInt(item.get("channelConfigOut")
				.toString());
		bufferSizeInBytes = Integer.parseInt(item.get("bufferSizeInBytes")
				.toString());
		path = m.getComposeVoice().getVpath();
		size = AMFile.getFileSizes(path);
		// Integer division at each step, e.g. size 882000, rate 44100, format 2, channels 1 gives
		// 882000/44100 = 20, then 20/2 = 10, then 10/1 = 10.
		time = size / sampleRateInHz / audioFormat / channels;
		m.getComposeVoice().setVsize(String.valueOf(size));
		m.getComposeVoice().setVtime(String.valueOf(time));
		m.getComposeVoice().setVsampleRateInHz(String.valueOf(sampleRateInHz));
		m.getComposeVoice().setVaudioFormat(String.valueOf(audioFormat));
		m.getComposeVoice().setVbitRate(String.valueOf(bitRate));
		m.getComposeVoice().setVchannelConfigIn(
				String.valueOf(channelConfigIn));
		m.getComposeVoice().setVchannelConfigOut(
				String.valueOf(channelConfigOut));
		m.getComposeVoice().setVchannels(String.valueOf(channels));
		m.getComposeVoice().setVbufferSizeInBytes(
				String.valueOf(bufferSizeInBytes));
		// The completed voice is passed to AMVoiceAddCommand with the mediator's name as the
		// notification type.
		sendNotification("AMVoiceAddCommand", m.getComposeVoice(),
				"AMVoiceComposeMediator");
	}

	protected void playComposeVoice() {
		UIProxy uiP;
		AMDialogVo dVo;
		uiP = (UIProxy) facade.retrieveProxy("UIProxy");
		dVo = new AMDialogVo();
		dVo.setTitle(m.getComposeVoice().getVname());
		dVo.setValue(m.getComposeVoice());
		dVo.setText(m.getComposeVoice().getVpath());
		dVo.setPositiveText(uiP.resIdToString(R.string.confirm));
		sendNotification("AMDialogPlayerMediatorShow", dVo);
	}

	/**
	 * A failing close is logged and the loop moves on, so every stream gets its own close attempt.
	 */
	protected void closeList(ArrayList<FileInputStream> list) {
		FileInputStream in;
		for (int i = 0; i < list.size(); i++) {
			in = list.get(i);
			try {
				in.close();
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}
	}

	/**
	 * Percent is current/total*100, e.g. 512 of 2048 bytes gives 25; the float is cut to an int
	 * before it is sent.
	 */
	protected Runnable mainUpdateProgress = new Runnable() {

		@Override
		public void run() {
			float percent;
			percent = (current / total) * 100;
			AppFacade.getInstance().sendNotification(
					"AMDialogProgressMediatorProgress",
					Integer.valueOf((int) percent));
		}

	};
}
