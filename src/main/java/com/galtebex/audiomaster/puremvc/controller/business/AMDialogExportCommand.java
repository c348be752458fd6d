/*
 * Fills the export dialog owned by AMDialogExportMediator from the AMVoiceVo stored as its dialog
 * value, and refills it each time the radio group selection changes. When the MP3 button is
 * checked, both channel buttons are usable and a 0 to 320 bit-rate seek bar appears, set to 128.
 * Otherwise only the source's channel layout stays selectable and the stored bit rate is shown.
 * The seek bar listener snaps any dragged value up to the nearest allowed bit rate.
 */
package com.galtebex.audiomaster.puremvc.controller.business;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import com.galtebex.audiomaster.R;
import com.galtebex.audiomaster.puremvc.model.UIProxy;
import com.galtebex.audiomaster.puremvc.view.mediator.dialog.AMDialogExportMediator;
import com.galtebex.audiomaster.util.AMString;
import com.galtebex.audiomaster.vo.AMVoiceVo;

import org.puremvc.java.interfaces.INotification;
import org.puremvc.java.patterns.command.SimpleCommand;

public class AMDialogExportCommand extends SimpleCommand {

	public static final String COMMAND = "AMDialogExportCommand";
	
	/**
	 * Set by execute before any listener is registered; both listeners read it when they fire.
	 */
	private AMDialogExportMediator m;
	
	@Override
	public void execute(INotification notification) {
		m = (AMDialogExportMediator) facade.retrieveMediator("AMDialogExportMediator");
		m.getView().getRadioGroup().setOnCheckedChangeListener(radioCheckChange);
		setParameter();	//设置要显示的参数
	}

	/**
	 * 设置要显示的参数
	 */
	private void setParameter() {
		UIProxy uiP = (UIProxy) facade.retrieveProxy("UIProxy");
		m.getView().getTitle().setText(m.getdVo().getTitle());
		AMVoiceVo vVo = (AMVoiceVo)m.getdVo().getValue();
		String name = AMString.getName(vVo.getVpath());
		
		// This runs on every radio change, so re-selecting MP3 resets the bit rate to 128 and
		// discards any earlier seek position.
		if(m.getView().getMp3Button().isChecked()) {	//选择了MP3
			m.getView().getName().setText(name);
			// Any channel value other than "1" selects stereo.
			if(vVo.getVchannels().equals("1")) {		//原始声音数据是单声道
				m.getView().getMonoButton().setChecked(true);
			}else{
				m.getView().getStereoButton().setChecked(true);
			}
			
			// Both buttons are re-enabled and relabelled here because a previous non-MP3 pass may
			// have disabled one and blanked its text.
			m.getView().getMonoButton().setEnabled(true);
			m.getView().getMonoButton().setText(uiP.resIdToString(R.string.mono));
			m.getView().getStereoButton().setEnabled(true);
			m.getView().getStereoButton().setText(uiP.resIdToString(R.string.stereo));
			m.getView().getBitRate().setText("128");
			m.getView().getBitRateSeek().setMax(320);
			m.getView().getBitRateSeek().setProgress(128);
			m.getView().getBitRateSeek().setVisibility(View.VISIBLE);
			m.getView().getBitRateSeek().setOnSeekBarChangeListener(bitRateSeek);
		}else{	//未选择MP3
			m.getView().getName().setText(name);
			if(vVo.getVchannels().equals("1")) {		//原始声音数据是单声道
				m.getView().getMonoButton().setChecked(true);
				// Only the source's layout is left selectable: the other button is disabled and
				// its label blanked.
				m.getView().getStereoButton().setEnabled(false);
				m.getView().getStereoButton().setText("");
			}else{
				m.getView().getStereoButton().setChecked(true);
				m.getView().getMonoButton().setEnabled(false);
				m.getView().getMonoButton().setText("");
			}
			// The text comes straight from the stored bit-rate string, and the seek bar is removed
			// from layout, so it cannot be dragged in this mode.
			m.getView().getBitRate().setText(vVo.getVbitRate());
			m.getView().getBitRateSeek().setVisibility(View.GONE);
		}
	}

	/**********************************************************/
	/**************************事件*****************************/
	/**********************************************************/
	private RadioGroup.OnCheckedChangeListener radioCheckChange = new RadioGroup.OnCheckedChangeListener() {
		// Every selection change rebuilds the whole dialog, whatever checkedId is.
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			setParameter();		//重新设置要显示的参数
		}
	};
	
	private SeekBar.OnSeekBarChangeListener bitRateSeek = new SeekBar.OnSeekBarChangeListener() {	//导出的MP3文件比特率
		
		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {}
		
		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {}
		
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {
			// Each range snaps up to its upper bound: steps of 8 up to 64, 16 up to 160, 32 up to
			// 256, then 320. For example 130 becomes 144, 200 becomes 224 and 0 becomes 8.
			if(progress <= 8) {
				m.getView().getBitRate().setText(String.valueOf(8));
				// If setProgress re-enters this listener, the snapped value falls in its own range
				// and maps to itself, so no further change follows.
				m.getView().getBitRateSeek().setProgress(8);
			}else if(progress>8 && progress <= 16) {
				m.getView().getBitRate().setText(String.valueOf(16));
				m.getView().getBitRateSeek().setProgress(16);
			}else if(progress>16 && progress <= 24) {
				m.getView().getBitRate().setText(String.valueOf(24));
				m.getView().getBitRateSeek().setProgress(24);
			}else if(progress>24 && progress <= 32) {
				m.getView().getBitRate().setText(String.valueOf(32));
				m.getView().getBitRateSeek().setProgress(32);
			}else if(progress>32 && progress <= 40) {
				m.getView().getBitRate().setText(String.valueOf(40));
				m.getView().getBitRateSeek().setProgress(40);
			}else if(progress>40 && progress <= 48) {
				m.getView().getBitRate().setText(String.valueOf(48));
				m.getView().getBitRateSeek().setProgress(48);
			}else if(progress>48 && progress <= 56) {
				m.getView().getBitRate().setText(String.valueOf(56));
				m.getView().getBitRateSeek().setProgress(56);
			}else if(progress>56 && progress <= 64) {
				m.getView().getBitRate().setText(String.valueOf(64));
				m.getView().getBitRateSeek().setProgress(64);
			}else if(progress>64 && progress <= 80) {
				m.getView().getBitRate().setText(String.valueOf(80));
				m.getView().getBitRateSeek().setProgress(80);
			}else if(progress>80 && progress <= 96) {
				m.getView().getBitRate().setText(String.valueOf(96));
				m.getView().getBitRateSeek().setProgress(96);
			}else if(progress>96 && progress <= 112) {
				m.getView().getBitRate().setText(String.valueOf(112));
				m.getView().getBitRateSeek().setProgress(112);
			}else if(progress>112 && progress <= 128) {
				m.getView().getBitRate().setText(String.valueOf(128));
				m.getView().getBitRateSeek().setProgress(128);
			}else if(progress>128 && progress <= 144) {
				m.getView().getBitRate().setText(String.valueOf(144));
				m.getView().getBitRateSeek().setProgress(144);
			}else if(progress>144 && progress <= 160) {
				m.getView().getBitRate().setText(String.valueOf(160));
				m.getView().getBitRateSeek().setProgress(160);
			}else if(progress>160 && progress <= 192) {
				m.getView().getBitRate().setText(String.valueOf(192));
				m.getView().getBitRateSeek().setProgress(192);
			}else if(progress>192 && progress <= 224) {
				m.getView().getBitRate().setText(String.valueOf(224));
				m.getView().getBitRateSeek().setProgress(224);
			}else if(progress>224 && progress <= 256) {
				m.getView().getBitRate().setText(String.valueOf(256));
				m.getView().getBitRateSeek().setProgress(256);
			}else if(progress>256 && progress <= 320) {
				m.getView().getBitRate().setText(String.valueOf(320));
				m.getView().getBitRateSeek().setProgress(320);
			}
		}
	};
}
