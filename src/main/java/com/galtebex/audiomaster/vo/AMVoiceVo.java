/*
 * Holds one recorded voice: its row id, name, file size and length, the audio settings it was
 * recorded with, its file path, and tempo, pitch and rate values with their bounds. An instance is
 * built either empty and filled through setters, or from a list-row map whose keys are the field
 * names without the v prefix. Every value except the id stays a string, so any numeric use needs
 * parsing by the caller.
 */
package com.galtebex.audiomaster.vo;

import java.util.HashMap;

/**
 * @className 声音数据对象，对应amvoice表的一行。
 * Audio settings and tempo/pitch/rate values are kept as strings, as stored.
 */
public class AMVoiceVo {
	private int vid;// 编号
	private String vname;// 名称
	/**
	 * Size in bytes as decimal text; the tests store pcm.length, e.g. 32000 for two seconds of
	 * 16-bit mono at 8000 Hz.
	 */
	private String vsize;// 文件大小（字节）
	/**
	 * Whole seconds as text; the tests store bytes / 2 / rate, so 40000 bytes at 8000 Hz gives 2,
	 * as integer division drops the half second.
	 */
	private String vtime;// 时长（秒）
	private String vsampleRateInHz;// 采样率
	private String vaudioFormat;// 采样精度
	private String vbitRate;// 比特率
	private String vchannelConfigIn;// 录制通道
	private String vchannelConfigOut;// 播放通道
	private String vchannels;// 声道数
	/**
	 * In the rows the tests store, this is AudioRecord's minimum buffer size for the take's
	 * settings, as text.
	 */
	private String vbufferSizeInBytes;// 缓冲区大小
	/**
	 * Full path of the raw PCM file: the voice directory followed by the name with its suffix.
	 */
	private String vpath;// 文件路径
	/**
	 * Rows the tests store use tempo 0 within -50..200, pitch 0 within -20..20 and rate 0 within
	 * -50..200.
	 */
	private String vtempo;// tempo
	private String vtempoMin;// tempoMin
	private String vtempoMax;// tempoMax
	private String vpitch;// pitch
	private String vpitchMin;// pitchMin
	private String vpitchMax;// pitchMax
	private String vrate;// rate
	private String vrateMin;// rateMin
	private String vrateMax;// rateMax
	private String vdatetime;// 日期

	public AMVoiceVo() {
	}

	/**
	 * Fills the fields from a voice row map as built for the library lists: "id" is read through
	 * its string form, the other keys hold strings. The row-only keys (isSelected, rowSelected,
	 * sizeInfo, timeInfo, bitRateInfo) are not kept.
	 */
	public AMVoiceVo(HashMap<String, Object> map) {
		// The id may be stored as an Integer or a String, since its toString form is parsed; a
		// missing key throws NullPointerException and non-numeric text throws
		// NumberFormatException.
		this.vid = Integer.parseInt(map.get("id").toString());
		// Each remaining key is cast to String: a missing key leaves the field null, and a value
		// of another type throws ClassCastException.
		this.vname = (String) map.get("name");
		this.vsize = (String) map.get("size");
		this.vtime = (String) map.get("time");
		this.vsampleRateInHz = (String) map.get("sampleRateInHz");
		this.vaudioFormat = (String) map.get("audioFormat");
		this.vbitRate = (String) map.get("bitRate");
		this.vchannelConfigIn = (String) map.get("channelConfigIn");
		this.vchannelConfigOut = (String) map.get("channelConfigOut");
		this.vchannels = (String) map.get("channels");
		this.vbufferSizeInBytes = (String) map.get("bufferSizeInBytes");
		this.vpath = (String) map.get("path");
		this.vtempo = (String) map.get("tempo");
		this.vtempoMin = (String) map.get("tempoMin");
		this.vtempoMax = (String) map.get("tempoMax");
		this.vpitch = (String) map.get("pitch");
		this.vpitchMin = (String) map.get("pitchMin");
		this.vpitchMax = (String) map.get("pitchMax");
		this.vrate = (String) map.get("rate");
		this.vrateMin = (String) map.get("rateMin");
		this.vrateMax = (String) map.get("rateMax");
		this.vdatetime = (String) map.get("datetime");
	}

	public int getVid() {
		return vid;
	}

	public void setVid(int vid) {
		this.vid = vid;
	}

	public String getVname() {
		return vname;
	}

	public void setVname(String vname) {
		this.vname = vname;
	}

	public String getVsize() {
		return vsize;
	}

	public void setVsize(String vsize) {
		this.vsize = vsize;
	}

	public String getVtime() {
		return vtime;
	}

	public void setVtime(String vtime) {
		this.vtime = vtime;
	}

	public String getVsampleRateInHz() {
		return vsampleRateInHz;
	}

	public void setVsampleRateInHz(String vsampleRateInHz) {
		this.vsampleRateInHz = vsampleRateInHz;
	}

	public String getVaudioFormat() {
		return vaudioFormat;
	}

	public void setVaudioFormat(String vaudioFormat) {
		this.vaudioFormat = vaudioFormat;
	}

	public String getVbitRate() {
		return vbitRate;
	}

	public void setVbitRate(String vbitRate) {
		this.vbitRate = vbitRate;
	}

	public String getVchannelConfigIn() {
		return vchannelConfigIn;
	}

	public void setVchannelConfigIn(String vchannelConfigIn) {
		this.vchannelConfigIn = vchannelConfigIn;
	}

	public String getVchannelConfigOut() {
		return vchannelConfigOut;
	}

	public void setVchannelConfigOut(String vchannelConfigOut) {
		this.vchannelConfigOut = vchannelConfigOut;
	}

	public String getVchannels() {
		return vchannels;
	}

	public void setVchannels(String vchannels) {
		this.vchannels = vchannels;
	}

	public String getVbufferSizeInBytes() {
		return vbufferSizeInBytes;
	}

	public void setVbufferSizeInBytes(String vbufferSizeInBytes) {
		this.vbufferSizeInBytes = vbufferSizeInBytes;
	}

	public String getVpath() {
		return vpath;
	}

	public void setVpath(String vpath) {
		this.vpath = vpath;
	}

	public String getVtempo() {
		return vtempo;
	}

	public void setVtempo(String vtempo) {
		this.vtempo = vtempo;
	}

	public String getVtempoMin() {
		return vtempoMin;
	}

	public void setVtempoMin(String vtempoMin) {
		this.vtempoMin = vtempoMin;
	}

	public String getVtempoMax() {
		return vtempoMax;
	}

	public void setVtempoMax(String vtempoMax) {
		this.vtempoMax = vtempoMax;
	}

	public String getVpitch() {
		return vpitch;
	}

	public void setVpitch(String vpitch) {
		this.vpitch = vpitch;
	}

	public String getVpitchMin() {
		return vpitchMin;
	}

	public void setVpitchMin(String vpitchMin) {
		this.vpitchMin = vpitchMin;
	}

	public String getVpitchMax() {
		return vpitchMax;
	}

	public void setVpitchMax(String vpitchMax) {
		this.vpitchMax = vpitchMax;
	}

	public String getVrate() {
		return vrate;
	}

	public void setVrate(String vrate) {
		this.vrate = vrate;
	}

	public String getVrateMin() {
		return vrateMin;
	}

	public void setVrateMin(String vrateMin) {
		this.vrateMin = vrateMin;
	}

	public String getVrateMax() {
		return vrateMax;
	}

	public void setVrateMax(String vrateMax) {
		this.vrateMax = vrateMax;
	}

	public String getVdatetime() {
		return vdatetime;
	}

	public void setVdatetime(String vdatetime) {
		this.vdatetime = vdatetime;
	}
}
