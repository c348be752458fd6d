/*
 * Carries one WAV export job: raw source and WAV target paths, the copy buffer size, and the
 * sample rate, channel count and sample format. AMHeader.addWavFileHeader takes the paths, buffer
 * size, rate and channels, one for one with these fields.
 */
package com.galtebex.audiomaster.vo;

/**
 * @className WAV导出任务：源、目标文件路径和录音参数。
 */
public class AMWAVVo {
	private String sourcePath;// 源文件路径（raw）
	private String targetPath;// 目标文件路径（wav）
	private int bufferSizeInBytes;// 缓冲区大小
	private int sampleRateInHz;// 采样率
	private int channels;// 声道数
	private int audioFormat;// 采样精度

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

	public int getBufferSizeInBytes() {
		return bufferSizeInBytes;
	}

	public void setBufferSizeInBytes(int bufferSizeInBytes) {
		this.bufferSizeInBytes = bufferSizeInBytes;
	}

	public int getSampleRateInHz() {
		return sampleRateInHz;
	}

	public void setSampleRateInHz(int sampleRateInHz) {
		this.sampleRateInHz = sampleRateInHz;
	}

	public int getChannels() {
		return channels;
	}

	public void setChannels(int channels) {
		this.channels = channels;
	}

	public void setAudioFormat(int audioFormat) {
		this.audioFormat = audioFormat;
	}
}
