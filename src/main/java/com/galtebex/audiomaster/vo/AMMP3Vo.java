/*
 * Carries the settings and file paths for one MP3 export as plain mutable fields, with no checks
 * on any value. toString prints every field on one line.
 */
package com.galtebex.audiomaster.vo;

/**
 * @className MP3导出任务：LAME编码参数和源、目标文件路径。
 */
public class AMMP3Vo {
	private int channels;// 声道数
	private int sampleRateInHz;// 采样率
	private int bitRate;// 比特率（kbps）
	/**
	 * Nothing here ties mode to channels; the two are set separately.
	 */
	private int mode;// LAME模式：0立体声，3单声道
	private int quality;// LAME质量
	private String sourcePath;// 源文件路径（raw）
	private String targetPath;// 目标文件路径（mp3）

	@Override
	public String toString() {
		// String concatenation turns an unset path into the text null rather than failing.
		return "AMMP3Vo[channels=" + channels + ",sampleRateInHz=" + sampleRateInHz
				+ ",bitRate=" + bitRate + ",mode=" + mode + ",quality=" + quality
				+ ",sourcePath=" + sourcePath + ",targetPath=" + targetPath + "]";
	}

	public int getChannels() {
		return channels;
	}

	public void setChannels(int channels) {
		this.channels = channels;
	}

	public int getSampleRateInHz() {
		return sampleRateInHz;
	}

	public void setSampleRateInHz(int sampleRateInHz) {
		this.sampleRateInHz = sampleRateInHz;
	}

	public int getBitRate() {
		return bitRate;
	}

	public void setBitRate(int bitRate) {
		this.bitRate = bitRate;
	}

	public int getMode() {
		return mode;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public int getQuality() {
		return quality;
	}

	public void setQuality(int quality) {
		this.quality = quality;
	}

	public String getSourcePath() {
		return sourcePath;
	}

	public void setSourcePath(String sourcePath) {
		this.sourcePath = sourcePath;
	}

	public String getTargetPath() {
		return targetPath;
	}

	public void setTargetPath(String targetPath) {
		this.targetPath = targetPath;
	}
}
