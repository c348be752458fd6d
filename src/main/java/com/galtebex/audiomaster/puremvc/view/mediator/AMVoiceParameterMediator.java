/*
 * Fills and clears a row of parameter presets on the voice change screen, which it borrows from
 * AMVoiceChangeMediator. INIT takes that mediator's view and sends "AMVoiceEffectCommand".
 * getAMEffectItem builds one tappable item per preset, and setList stores the presets that taps
 * look up. A tap copies the chosen preset's values and ranges into the screen's text fields and
 * sends them as an AMVoiceVo to "AMVoiceChangeSeekBarCommand". CLEAN unhooks and removes the items
 * and drops the list.
 */
package com.galtebex.audiomaster.puremvc.view.mediator;

import android.view.View;

import com.galtebex.audiomaster.R;
import com.galtebex.audiomaster.puremvc.core.AppFacade;
import com.galtebex.audiomaster.puremvc.model.UIProxy;
import com.galtebex.audiomaster.puremvc.view.ui.AMButton;
import com.galtebex.audiomaster.puremvc.view.ui.AMEffectItem;
import com.galtebex.audiomaster.puremvc.view.ui.AMVoiceChange;
import com.galtebex.audiomaster.vo.AMParameterVo;
import com.galtebex.audiomaster.vo.AMVoiceVo;

import java.util.ArrayList;

import org.puremvc.java.interfaces.INotification;
import org.puremvc.java.patterns.mediator.Mediator;

public class AMVoiceParameterMediator extends Mediator {
	public static final String NAME = "AMVoiceParameterMediator";
	public static final String INIT = NAME + "Init";
	public static final String CLEAN = NAME + "Clean";
	private AMVoiceChangeMediator m;
	private ArrayList<AMParameterVo> list;
	private AMVoiceChange view;
	/**
	 * One listener shared by all items; the pid stored on the tapped button picks the preset.
	 */
	private View.OnClickListener buttonItemClick = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			AMButton b = (AMButton) v;
			// getParameterVo gives null when no preset has this pid, so list must hold the pid of
			// every item shown.
			AMParameterVo pVo = getParameterVo(b.getPid());
			view.getTempoValue().setText(pVo.getPtempo());
			view.getTempoMin().setText(pVo.getPtempoMin());
			view.getTempoMax().setText(pVo.getPtempoMax());
			view.getPitchValue().setText(pVo.getPpitch());
			view.getPitchMin().setText(pVo.getPpitchMin());
			view.getPitchMax().setText(pVo.getPpitchMax());
			view.getRateValue().setText(pVo.getPrate());
			view.getRateMin().setText(pVo.getPrateMin());
			view.getRateMax().setText(pVo.getPrateMax());
			// The preset's nine strings are copied into an AMVoiceVo, the type the seek bar
			// command receives.
			AMVoiceVo vVo = new AMVoiceVo();
			vVo.setVtempo(pVo.getPtempo());
			vVo.setVtempoMin(pVo.getPtempoMin());
			vVo.setVtempoMax(pVo.getPtempoMax());
			vVo.setVpitch(pVo.getPpitch());
			vVo.setVpitchMin(pVo.getPpitchMin());
			vVo.setVpitchMax(pVo.getPpitchMax());
			vVo.setVrate(pVo.getPrate());
			vVo.setVrateMin(pVo.getPrateMin());
			vVo.setVrateMax(pVo.getPrateMax());
			// The type argument is the string "false", not a boolean.
			AppFacade.getInstance().sendNotification("AMVoiceChangeSeekBarCommand", vVo,"false");
		}
	};
	
	public AMVoiceParameterMediator() {
		super(NAME, null);
	}

	@Override
	public String[] listNotificationInterests() {
		return new String[] { INIT,CLEAN };
	}

	@Override
	public void handleNotification(INotification notification) {
		String name = notification.getName();
		if(name == INIT){
			onInit();
		}else if(name == CLEAN){
			onClean();
		}
	}
	
	private void onInit(){
		// AMVoiceChangeMediator must be registered and have a view, since onClean later reads this
		// view without a check.
		AMVoiceChangeMediator voiceChangeMediator = (AMVoiceChangeMediator) facade.retrieveMediator("AMVoiceChangeMediator");
		setView(voiceChangeMediator.getView());
		sendNotification("AMVoiceEffectCommand");
	}
	
	private void onClean(){
		// Every child is cast to AMEffectItem, so the parameter container must hold only items
		// built by getAMEffectItem.
		int len = view.getParameter().getChildCount();
		if(len > 0){
			for(int i=0;i<len;i++){
				AMEffectItem item = (AMEffectItem) view.getParameter().getChildAt(i);
				item.getBackgroundButton().setOnClickListener(null);
			}
			view.getParameter().removeAllViews();
		}
		list = null;
	}
	
	public AMEffectItem getAMEffectItem(AMParameterVo pVo){
		UIProxy uiP = ((UIProxy)AppFacade.getInstance().retrieveProxy("UIProxy"));
		AMEffectItem item = new AMEffectItem(uiP.app());
		item.setPid(pVo.getPid());
		item.getName().setText(pVo.getPname());
		// Each label is a resource prefix followed by the preset's raw value string.
		item.getTempo().setText(uiP.resIdToString(R.string.tempo_colon) + pVo.getPtempo());
		item.getPitch().setText(uiP.resIdToString(R.string.pitch_colon) + pVo.getPpitch());
		item.getRate().setText(uiP.resIdToString(R.string.rate_colon) + pVo.getPrate());
		// The pid is set on the button as well as the item, because the click listener receives
		// the button.
		item.getBackgroundButton().setPid(pVo.getPid());
		item.getBackgroundButton().setOnClickListener(buttonItemClick);
		return item;
	}
	
	/**
	 * Linear search that returns the first preset with a matching pid, or null if none matches.
	 */
	public AMParameterVo getParameterVo(int pid){
		AMParameterVo pVo = null;
		int len = list.size();
		for(int i=0;i<len;i++){
			AMParameterVo vo = list.get(i);
			if(vo.getPid() == pid){
				pVo = vo;
				break;
			}
		}
		return pVo;
	}

	public ArrayList<AMParameterVo> getList() {
		return list;
	}

	public void setList(ArrayList<AMParameterVo> list) {
		this.list = list;
	}

	public AMVoiceChangeMediator getM() {
		return m;
	}

	public void setM(AMVoiceChangeMediator m) {
		this.m = m;
	}

	public AMVoiceChange getView() {
		return view;
	}

	public void setView(AMVoiceChange view) {
		this.view = view;
	}
}
