/*
 * Wires the player dialog's play, pause and stop buttons to an AMPlay kept on
 * AMDialogPlayerMediator, created on the first play from the AMVoiceVo's audio settings. Play and
 * pause swap which of the two buttons is visible. Stop and playback completion both go through
 * playComplete to m.onStop(). The playTime runnable, handed to AMPlay, shows its elapsed seconds
 * as a time string.
 */
package com.galtebex.audiomaster.puremvc.controller.business;

import android.media.AudioTrack;
import android.view.View;

import com.galtebex.audiomaster.puremvc.view.mediator.dialog.AMDialogPlayerMediator;
import com.galtebex.audiomaster.util.AMDate;
import com.galtebex.audiomaster.vo.AMVoiceVo;
import com.galtebex.audiomaster.voice.AMPlay;

import org.puremvc.java.interfaces.INotification;
import org.puremvc.java.patterns.command.SimpleCommand;

public class AMDialogPlayerCommand extends SimpleCommand {
	public final static String COMMAND = "AMDialogPlayerCommand";
	
	private AMDialogPlayerMediator m;
	private AMVoiceVo vVo;
	@Override
	public void execute(INotification notification) {
		m = (AMDialogPlayerMediator) facade.retrieveMediator("AMDialogPlayerMediator");
		vVo = (AMVoiceVo)m.getdVo().getValue();
		m.getView().getPlay().setOnClickListener(playClick);
		m.getView().getPause().setOnClickListener(pauseClick);
		m.getView().getStop().setOnClickListener(stopClick);
	}
	
	/**
	 * Skips the update once the mediator no longer holds a player.
	 */
	private Runnable playTime = new Runnable() {
		@Override
		public void run() {
			if(m.getPlay()!=null) {
				String time = AMDate.formatSecondToTime(m.getPlay().getSecond());
				m.getView().getTime().setText(time);
			}
		}
	};
	
	/**
	 * 播放完
	 */
	private Runnable playComplete = new Runnable() {
		public void run() {
			m.onStop();
		};
	};
	
	/**
	 * 播放
	 */
	private View.OnClickListener playClick = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// A paused player resumes; in any other state, including no player yet, play is called
			// with the stored buffer size and the dialog value's text.
			if(m.getPlay()!=null && m.getPlay().getPlayState()==AudioTrack.PLAYSTATE_PAUSED){
				m.getPlay().play();
			}else{
				if(m.getPlay()==null) {
					// These settings are stored as strings; a non-numeric one makes
					// Integer.parseInt throw NumberFormatException before any player is created.
					int channelConfig = Integer.parseInt(vVo.getVchannelConfigOut());
					int audioFormat = Integer.parseInt(vVo.getVaudioFormat());
					int sampleRateInHz = Integer.parseInt(vVo.getVsampleRateInHz());
					int channels = Integer.parseInt(vVo.getVchannels());
					m.setPlay(new AMPlay(sampleRateInHz, 
							audioFormat, channels, channelConfig, playComplete, playTime, null));
				}
				int bufferSizeInBytes = Integer.parseInt(vVo.getVbufferSizeInBytes());
				m.getPlay().play(bufferSizeInBytes,m.getdVo().getText());
			}
			m.getView().getPlay().setVisibility(View.GONE);
			m.getView().getPause().setVisibility(View.VISIBLE);
		}
	};
	
	/**
	 * 暂停
	 */
	private View.OnClickListener pauseClick = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// Pause only acts while playing; otherwise the buttons keep their current visibility.
			if(m.getPlay()!=null && m.getPlay().getPlayState()==AudioTrack.PLAYSTATE_PLAYING) {
				m.getPlay().pause();
				m.getView().getPlay().setVisibility(View.VISIBLE);
				m.getView().getPause().setVisibility(View.GONE);
			}
		}
	};
	
	/**
	 * 停止
	 */
	private View.OnClickListener stopClick = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// A manual stop takes the same path as a natural finish.
			playComplete.run();
		}
	};

}
