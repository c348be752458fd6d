/*
 * Turns each buffer of recorded bytes into a 0 to 100 level, scaled against the lowest and highest
 * mean-square values seen so far.
 */
package com.galtebex.audiomaster.voice;

public class AMVolume {
	private float minVolume;
	private float maxVolume;
	private float currentVolume;
	private int volume;

	public float getVolume() {
		return volume;
	}

	public void setVolume(byte[] data, int read) {
		// 采样值平方和除以读取长度，得到当前音量
		int squareSum = 0;
		for (int j = 0; j < read; j++) {
			squareSum += data[j] * data[j];
		}
		currentVolume = squareSum / (float) read;
		// Callers pass a positive read; a quotient of infinity is ignored.
		if (currentVolume != Float.POSITIVE_INFINITY) {// 无穷大(正)
			// 初始赋值
			if (minVolume == 0) {
				minVolume = currentVolume;
			}
			if (maxVolume == 0) {
				maxVolume = currentVolume;
			}
			// 更新最小值或最大值
			if (minVolume > currentVolume) {
				minVolume = currentVolume;
			} else if (maxVolume < currentVolume) {
				maxVolume = currentVolume;
			}
			if ((maxVolume - minVolume) > 0) {
				// For example, with min 100, max 300 and current 200, this gives (100 / 200) * 100
				// = 50. On the first call min and max equal current, so the level is 0.
				volume = (int) (((currentVolume - minVolume) / (maxVolume - minVolume)) * 100);
			} else {
				volume = 0;
			}
		}
	}
}
