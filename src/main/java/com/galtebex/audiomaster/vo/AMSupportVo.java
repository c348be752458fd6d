/*
 * Holds one recording setting the device accepted, with a numeric id: sample rate, sample format,
 * bit rate, input and output channel configuration and channel count, all kept as strings.
 */
package com.galtebex.audiomaster.vo;

/**
 * @className 设备支持的录音参数，对应amsupport表的一行。
 */
public class AMSupportVo {
	private int sid;// 编号
	/**
	 * The tests match the rate in this column as String.valueOf of the rate in Hz, e.g. "8000".
	 */
	private String ssampleRateInHz;// 采样率
	/**
	 * Matched the same way, as the decimal text of the AudioFormat encoding constant.
	 */
	private String saudioFormat;// 采样精度
	private String sbitRate;// 比特率
	private String schannelConfigIn;// 录制通道
	private String schannelConfigOut;// 播放通道
	private String schannels;// 声道数

	public int getSid() {
		return sid;
	}

	public void setSid(int sid) {
		this.sid = sid;
	}

	public String getSsampleRateInHz() {
		return ssampleRateInHz;
	}

	public void setSsampleRateInHz(String ssampleRateInHz) {
		this.ssampleRateInHz = ssampleRateInHz;
	}

	public String getSaudioFormat() {
		return saudioFormat;
	}

	public void setSaudioFormat(String saudioFormat) {
		this.saudioFormat = saudioFormat;
	}

	public String getSbitRate() {
		return sbitRate;
	}

	public void setSbitRate(String sbitRate) {
		this.sbitRate = sbitRate;
	}

	public String getSchannelConfigIn() {
		return schannelConfigIn;
	}

	public void setSchannelConfigIn(String schannelConfigIn) {
		this.schannelConfigIn = schannelConfigIn;
	}

	public String getSchannelConfigOut() {
		return schannelConfigOut;
	}

	public void setSchannelConfigOut(String schannelConfigOut) {
		this.schannelConfigOut = schannelConfigOut;
	}

	public String getSchannels() {
		return schannels;
	}

	public void setSchannels(String schannels) {
		this.schannels = schannels;
	}
}
