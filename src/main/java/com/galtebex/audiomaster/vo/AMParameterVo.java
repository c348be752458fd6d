/*
 * Holds one effect preset: a numeric id, a name, a date, and tempo, pitch and rate values, each
 * with its own minimum and maximum. Every value except the id stays a string as stored, so callers
 * parse before any arithmetic. Nothing here checks that a value lies between its bounds.
 */
package com.galtebex.audiomaster.vo;

/**
 * @className 声音处理基准（特效），对应amparameter表的一行。
 */
public class AMParameterVo {
	private int pid;// 编号
	private String pname;// 名称
	/**
	 * Tempo, pitch and rate each come as a triple of current value, lower bound and upper bound,
	 * the same shape AMVoiceVo keeps for a recorded voice.
	 */
	private String ptempo;// tempo
	private String ptempoMin;// tempoMin
	private String ptempoMax;// tempoMax
	private String ppitch;// pitch
	private String ppitchMin;// pitchMin
	private String ppitchMax;// pitchMax
	private String prate;// rate
	private String prateMin;// rateMin
	private String prateMax;// rateMax
	/**
	 * Kept as plain text; no date type or format is enforced here.
	 */
	private String pdatetime;// 日期

	public int getPid() {
		return pid;
	}

	public void setPid(int pid) {
		this.pid = pid;
	}

	public String getPname() {
		return pname;
	}

	public void setPname(String pname) {
		this.pname = pname;
	}

	public String getPtempo() {
		return ptempo;
	}

	public void setPtempo(String ptempo) {
		this.ptempo = ptempo;
	}

	public String getPtempoMin() {
		return ptempoMin;
	}

	public void setPtempoMin(String ptempoMin) {
		this.ptempoMin = ptempoMin;
	}

	public String getPtempoMax() {
		return ptempoMax;
	}

	public void setPtempoMax(String ptempoMax) {
		this.ptempoMax = ptempoMax;
	}

	public String getPpitch() {
		return ppitch;
	}

	public void setPpitch(String ppitch) {
		this.ppitch = ppitch;
	}

	public String getPpitchMin() {
		return ppitchMin;
	}

	public void setPpitchMin(String ppitchMin) {
		this.ppitchMin = ppitchMin;
	}

	public String getPpitchMax() {
		return ppitchMax;
	}

	public void setPpitchMax(String ppitchMax) {
		this.ppitchMax = ppitchMax;
	}

	public String getPrate() {
		return prate;
	}

	public void setPrate(String prate) {
		this.prate = prate;
	}

	public String getPrateMin() {
		return prateMin;
	}

	public void setPrateMin(String prateMin) {
		this.prateMin = prateMin;
	}

	public String getPrateMax() {
		return prateMax;
	}

	public void setPrateMax(String prateMax) {
		this.prateMax = prateMax;
	}

	public String getPdatetime() {
		return pdatetime;
	}

	public void setPdatetime(String pdatetime) {
		this.pdatetime = pdatetime;
	}
}
