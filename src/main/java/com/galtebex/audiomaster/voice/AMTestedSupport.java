/*
 * Probes which sample rate and PCM encoding pairs the microphone can record in mono, and collects
 * each working pair as an AMSupportVo. The constructor resets the static candidate arrays, which
 * all instances share; tested then tries every rate with every encoding, keeping the last pair
 * tried in the public fields. getsVoList returns the collected list. tested appends without
 * clearing, so a second call adds the same pairs again.
 */
package com.galtebex.audiomaster.voice;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder.AudioSource;

import com.galtebex.audiomaster.util.AMUtil;
import com.galtebex.audiomaster.vo.AMSupportVo;

import java.util.ArrayList;

public class AMTestedSupport {
	public static int[] mSampleRates;
	public static int[] mAudioFormat;
	public int sampleRateInHz;
	public int audioFormat;
	public int channelConfigIn = AudioFormat.CHANNEL_IN_MONO; // 1个通道，输入
	public int channelConfigOut = AudioFormat.CHANNEL_OUT_MONO; // 1个通道，输出
	public int channels = 1; // 1个通道，

	private ArrayList<AMSupportVo> sVoList = new ArrayList<AMSupportVo>(); // 支持对象数据List

	public AMTestedSupport() {
		// 每次创建实例时重置待测试的采样率和采样精度
		mSampleRates = new int[] { 8000, 11025, 16000, 22050, 44100, 48000 };
		mAudioFormat = new int[] { AudioFormat.ENCODING_PCM_8BIT, AudioFormat.ENCODING_PCM_16BIT };
	}

	public void tested() {
		for (int tempSampleRates : mSampleRates) {
			for (int tempAudioFormat : mAudioFormat) {
				sampleRateInHz = tempSampleRates;
				audioFormat = tempAudioFormat;
				// getMinBufferSize returns ERROR_BAD_VALUE for parameters the platform rejects, so
				// a test recorder is built only when it returns anything else.
				int bufferSizeInBytes = AudioRecord.getMinBufferSize(sampleRateInHz, channelConfigIn, audioFormat);
				if (bufferSizeInBytes != AudioRecord.ERROR_BAD_VALUE) {
					@SuppressWarnings("deprecation")
					AudioRecord recordTest = new AudioRecord(AudioSource.MIC, sampleRateInHz, channelConfigIn, audioFormat, bufferSizeInBytes);
					// A recorder can be constructed yet stay uninitialized, so this state check is
					// what marks a pair as supported.
					if (recordTest.getState() == AudioRecord.STATE_INITIALIZED) {
						AMUtil.trace("支持：" + sampleRateInHz + "," + audioFormat + "," + channelConfigIn + "," + bufferSizeInBytes + "," + channelConfigOut + "," + channels);
						AMSupportVo sVo = new AMSupportVo();
						sVo.setSsampleRateInHz(String.valueOf(sampleRateInHz));// 采样率
						sVo.setSaudioFormat(String.valueOf(audioFormat));// 采样精度
						// The bit rate is computed from the sample rate and channel count only;
						// the encoding is not passed in.
						sVo.setSbitRate(AMUtil.getBitRate(sampleRateInHz, channels));// 比特率
						sVo.setSchannelConfigIn(String.valueOf(channelConfigIn));// 录制通道
						sVo.setSchannelConfigOut(String.valueOf(channelConfigOut));// 播放通道
						sVo.setSchannels(String.valueOf(channels));// 声道数
						sVoList.add(sVo);
					}
					// The test recorder is released whether or not it initialized, which frees the
					// microphone before the next pair is tried.
					if (recordTest != null) {
						recordTest.release();
					}
				}
			}
		}
	}

	public ArrayList<AMSupportVo> getsVoList() {
		return sVoList;
	}

	public void setsVoList(ArrayList<AMSupportVo> sVoList) {
		this.sVoList = sVoList;
	}
}
