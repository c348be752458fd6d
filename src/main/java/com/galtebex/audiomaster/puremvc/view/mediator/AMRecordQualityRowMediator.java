/*
 * Builds the rows of the record-quality list when SETDATA arrives with the row view as its body,
 * and drops all of it on CLEAN. onSetData takes the voice-record mediator's current support as the
 * default, starts a fresh list and fires two commands by name. addDataList fills that list with
 * one map per supported format from AMVoiceProxy and marks the row whose sample rate matches the
 * default. The adapter is stored and read here only through its accessors.
 */
package com.galtebex.audiomaster.puremvc.view.mediator;

import android.media.AudioFormat;
import android.widget.SimpleAdapter;

import com.galtebex.audiomaster.R;
import com.galtebex.audiomaster.puremvc.core.AppFacade;
import com.galtebex.audiomaster.puremvc.model.AMVoiceProxy;
import com.galtebex.audiomaster.puremvc.model.UIProxy;
import com.galtebex.audiomaster.puremvc.view.ui.AMRecordQualityRow;
import com.galtebex.audiomaster.util.AMUtil;
import com.galtebex.audiomaster.vo.AMSupportVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.puremvc.java.interfaces.INotification;
import org.puremvc.java.patterns.mediator.Mediator;

/**
 * AMRecordQualityRow Mediator
 */
public class AMRecordQualityRowMediator extends Mediator {
	
	/**
	 * NAME
	 */
	public static final String NAME = "AMRecordQualityRowMediator";
	
	/**
	 * SETDATA
	 */
	public static final String SETDATA = NAME + "SetData";
	
	/**
	 * CLEAN
	 */
	public static final String CLEAN = NAME + "Clean";

	/**
	 * SimpleAdapter
	 */
	private SimpleAdapter adapter;
	
	/**
	 * ArrayList<Map<String, Object>>
	 */
	private ArrayList<Map<String, Object>> dataList;
	
	/**
	 * AMRecordQualityRow
	 */
	private AMRecordQualityRow view;
	
	/**
	 * AMSupportVo
	 */
	private AMSupportVo defaultSupport;
	
	
	public AMRecordQualityRowMediator() {
		super(NAME, null);
	}

	@Override
	public String[] listNotificationInterests() {
		return new String[] {
				SETDATA,
				CLEAN
		};
	}

	@Override
	public void handleNotification(INotification notification) {
		String name = notification.getName();
		Object body = notification.getBody();
		if(name==SETDATA){
			// The body must be an AMRecordQualityRow, or the cast throws; a null body makes
			// onSetData do nothing.
			view = (AMRecordQualityRow)body;
			this.onSetData();
		}else if(name==CLEAN){
			this.onClean();
		}
	}
	
	private void onSetData(){
		if(view != null){
	    	//RecordSetting
			AMVoiceRecordMediator vrM = (AMVoiceRecordMediator) this.facade.retrieveMediator("AMVoiceRecordMediator");
			vrM.setsVo(vrM.getsVo());
			// AMRecordQualityMediator passes the default captured here to the voice-record reset
			// after the screen closes.
			defaultSupport = vrM.getsVo();
			// A new empty list must exist before addDataList runs, since it calls size() on it
			// without a null check.
			dataList = new ArrayList<Map<String,Object>>();
			
			this.sendNotification("AMRecordQualityRowCommand");
			this.sendNotification("AMRecordQualityRowItemCommand");
		}
	}
	
	/**
	 * After CLEAN, addDataList fails until the next SETDATA recreates the list and the default.
	 */
	private void onClean(){
		view = null;
		dataList = null;
		adapter = null;
		defaultSupport = null;
	}
	
	public int getSchannelConfigInToint(String value){
		UIProxy uiP = (UIProxy) AppFacade.getInstance().retrieveProxy(UIProxy.NAME);
		int result = -1;
		
		// This matches the localized label text, not a count: the mono label gives
		// CHANNEL_IN_MONO, the stereo label gives CHANNEL_IN_STEREO, and any other text gives -1.
		if(value.equals(uiP.resIdToString(R.string.mono))) result = AudioFormat.CHANNEL_IN_MONO;
		else if(value.equals(uiP.resIdToString(R.string.stereo))) result = AudioFormat.CHANNEL_IN_STEREO;
		
		return result;
	}
	
	public void addDataList(){
    	if(dataList.size()>0){
    		// Removing the list's own elements from itself empties it, so rows never pile up
    		// across calls; the trace then logs size=0.
    		dataList.removeAll(dataList);
    		AMUtil.trace("size="+dataList.size());
    	}
		AMVoiceProxy voiceP = (AMVoiceProxy) facade.retrieveProxy(AMVoiceProxy.NAME);
    	
    	int len = voiceP.getsVoList().size();
    	for(int i=0;i<len;i++){
    		AMSupportVo sVo = voiceP.getsVoList().get(i);
        	Map<String, Object> map = new HashMap<String, Object>();  
            
        	map.put("id", sVo.getSid());
            map.put("sampleRateInHz", sVo.getSsampleRateInHz());
            // With supports at "8000" and "44100" and a default of "44100", two maps are built and
            // only the second gets the selected icon; both rows carry the mono label.
            if(defaultSupport.getSsampleRateInHz().equals(sVo.getSsampleRateInHz())){
                map.put("bitRate", sVo.getSbitRate());
                map.put("channels", voiceP.resIdToString(R.string.mono));
                
                //SelectedSampleRateInHz
                map.put("selected", R.drawable.yes32);
            }else{
            	map.put("bitRate", sVo.getSbitRate());
                map.put("channels", voiceP.resIdToString(R.string.mono));
            }
            
            dataList.add(map);
    	}
	}
	

	public ArrayList<Map<String, Object>> getDataList() {
		return dataList;
	}

	public void setDataList(ArrayList<Map<String, Object>> dataList) {
		this.dataList = dataList;
	}

	public SimpleAdapter getAdapter() {
		return adapter;
	}

	public void setAdapter(SimpleAdapter adapter) {
		this.adapter = adapter;
	}

	public AMSupportVo getDefaultSupport() {
		return defaultSupport;
	}

	public void setDefaultSupport(AMSupportVo defaultSupport) {
		this.defaultSupport = defaultSupport;
	}

	public AMRecordQualityRow getView() {
		return view;
	}

	public void setView(AMRecordQualityRow view) {
		this.view = view;
	}

}
