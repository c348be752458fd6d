/*
 * Holds recording-related state under the name AMVoiceProxy: the list of supported formats, a
 * system value object, a database handle and several helper objects, all filled through setters.
 * getSampleRateInHzSupport searches that list by sample rate. The two string helpers turn resource
 * ids or channel counts into display text through the registered UIProxy, so that proxy must be
 * registered before they are called.
 */
package com.galtebex.audiomaster.puremvc.model;

import android.database.sqlite.SQLiteDatabase;

import com.galtebex.audiomaster.R;
import com.galtebex.audiomaster.puremvc.core.AppFacade;
import com.galtebex.audiomaster.sqlite.AMParameter;
import com.galtebex.audiomaster.sqlite.AMSupport;
import com.galtebex.audiomaster.sqlite.AMSystem;
import com.galtebex.audiomaster.sqlite.AMVoice;
import com.galtebex.audiomaster.vo.AMSupportVo;
import com.galtebex.audiomaster.vo.AMSystemVo;

import java.util.ArrayList;

import org.puremvc.java.patterns.proxy.Proxy;

/**
 * AMVoice Proxy
 */
public class AMVoiceProxy extends Proxy {
	
	/**
	 * NAME
	 */
	public static final String NAME="AMVoiceProxy";
	
	/**
	 * List
	 */
	private ArrayList<AMSupportVo> sVoList;
	
	/**
	 * AMSystemVo
	 */
	private AMSystemVo sysVo;
	
	/**
	 * SQLiteDatabase
	 */
	private SQLiteDatabase db;
	
	/**
	 * AMSystem
	 */
	private AMSystem system;
	
	/**
	 * AMVoice
	 */
	private AMVoice voice;
	
	/**
	 * AMSupport
	 */
	private AMSupport support;
	
	/**
	 * AMParameter
	 */
	private AMParameter parameter;
	
	/**
	 * String
	 */
	private String voiceDirectory;
	
	
	/**
	 * Registered with no data object; all state lives in the fields below.
	 */
	public AMVoiceProxy() {
		super(NAME, null);
	}
	
	
	public String getVoiceDirectory() {
		return voiceDirectory;
	}


	public void setVoiceDirectory(String voiceDirectory) {
		this.voiceDirectory = voiceDirectory;
	}

	
	public ArrayList<AMSupportVo> getsVoList() {
		return sVoList;
	}


	public void setsVoList(ArrayList<AMSupportVo> sVoList) {
		this.sVoList = sVoList;
	}

	
	public AMSystemVo getSysVo() {
		return sysVo;
	}

	public void setSysVo(AMSystemVo sysVo) {
		this.sysVo = sysVo;
	}


	public SQLiteDatabase getDb() {
		return db;
	}


	public void setDb(SQLiteDatabase db) {
		this.db = db;
	}


	public AMSystem getSystem() {
		return system;
	}


	public void setSystem(AMSystem system) {
		this.system = system;
	}


	public AMVoice getVoice() {
		return voice;
	}


	public void setVoice(AMVoice voice) {
		this.voice = voice;
	}


	public AMSupport getSupport() {
		return support;
	}


	public void setSupport(AMSupport support) {
		this.support = support;
	}


	public AMParameter getParameter() {
		return parameter;
	}


	public void setParameter(AMParameter parameter) {
		this.parameter = parameter;
	}


	/**
	 * Scans the list in order and stops at the first item whose sample rate string equals the
	 * argument. With no match it returns the last item scanned, and with an empty list it returns
	 * null. The list must be set beforehand, since size() is called on it directly.
	 */
	public AMSupportVo getSampleRateInHzSupport(String sampleRateInHz){
		AMSupportVo sVo = null;
		
		int len = getsVoList().size();
		for(int i=0;i<len;i++){
			sVo = getsVoList().get(i);
			if(sVo.getSsampleRateInHz().equals(sampleRateInHz)){
				break;
			}
		}
		
		return sVo;
	}
	

	/**
	 * Uses the facade this proxy is registered with, so UIProxy must be registered there under
	 * UIProxy.NAME.
	 */
	public String resIdToString(int resId){
		UIProxy uiP = (UIProxy) this.facade.retrieveProxy(UIProxy.NAME);
		return uiP.resIdToString(resId);
	}
	
	
	/**
	 * Maps a channel count given as text to a localized label: "1" gives the mono string, "2" the
	 * stereo string and anything else an empty string; a null value throws.
	 */
	public String getChannels(String value){
		UIProxy uiP = (UIProxy) AppFacade.getInstance().retrieveProxy(UIProxy.NAME);
		String str="";
		if(value.equals("1")) str = uiP.resIdToString(R.string.mono);
		else if(value.equals("2")) str = uiP.resIdToString(R.string.stereo);
		return str;
	}

}
