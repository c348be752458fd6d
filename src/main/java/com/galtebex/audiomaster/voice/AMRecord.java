package com.galtebex.audiomaster.voice;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder.AudioSource;
import android.os.Handler;
import android.os.Looper;

import com.galtebex.audiomaster.util.AMString;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 录音
 * <p>
 * Records PCM from the microphone into the .raw file at path on its own thread. It counts the
 * bytes written and the whole seconds they make, feeds AMVolume on every read, and posts
 * recordTime (a second has passed), recordVolume (every read) and recordMaxTime (the maximum is
 * reached) to the UI thread.
 */
public class AMRecord {
	private String path;
	private int sampleRateInHz;
	private int audioFormat;
	private int channelConfigIn;
	private int channels;
	private int bufferSizeInBytes;
	private int maxSecond;

	private Runnable recordTime;
	private Runnable recordVolume;
	private Runnable recordMaxTime;

	private AudioRecord audioRecord;
	private Thread recordThread;
	private Handler handler = new Handler(Looper.getMainLooper());
	private AMVolume volume = new AMVolume();

	private volatile boolean isRecord = false;
	private volatile boolean isPause = false;
	private volatile long dataSize = 0;
	private volatile int second = 0;

	public AMRecord(String path, int sampleRateInHz, int audioFormat, int channelConfigIn, int channels,
			Runnable recordTime, Runnable recordVolume, Runnable recordMaxTime) {
		this.path = path;
		this.sampleRateInHz = sampleRateInHz;
		this.audioFormat = audioFormat;
		this.channelConfigIn = channelConfigIn;
		this.channels = channels;
		this.recordTime = recordTime;
		this.recordVolume = recordVolume;
		this.recordMaxTime = recordMaxTime;

		bufferSizeInBytes = AudioRecord.getMinBufferSize(sampleRateInHz, channelConfigIn, audioFormat);
		// A rejected setting gives no recorder, and getState then reports false.
		if (bufferSizeInBytes > 0) {
			audioRecord = new AudioRecord(AudioSource.MIC, sampleRateInHz, channelConfigIn, audioFormat, bufferSizeInBytes);
		}
	}

	/**
	 * 录音器是否初始化成功
	 */
	public boolean getState() {
		return audioRecord != null && audioRecord.getState() == AudioRecord.STATE_INITIALIZED;
	}

	/**
	 * 开始录音。A new start on the same recorder begins the file again from zero.
	 */
	public void start() {
		if (isRecord) {
			stop();
		}
		dataSize = 0;
		second = 0;
		isPause = false;
		isRecord = true;
		audioRecord.startRecording();
		recordThread = new Thread(new RecordRunnable());
		recordThread.start();
	}

	/**
	 * 暂停。The thread keeps the file open and waits.
	 */
	public void pause() {
		isPause = true;
		audioRecord.stop();
	}

	/**
	 * 继续录音
	 */
	public void continueRecord() {
		audioRecord.startRecording();
		isPause = false;
	}

	/**
	 * 停止。Returns once the thread has written and closed the file, so the size and seconds are
	 * final.
	 */
	public void stop() {
		isRecord = false;
		isPause = false;
		audioRecord.stop();
		if (recordThread != null) {
			try {
				recordThread.join();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			recordThread = null;
		}
	}

	/**
	 * 释放录音器
	 */
	public void clean() {
		if (isRecord) {
			stop();
		}
		if (audioRecord != null) {
			audioRecord.release();
			audioRecord = null;
		}
	}

	private class RecordRunnable implements Runnable {
		@Override
		public void run() {
			byte[] buffer = new byte[bufferSizeInBytes];
			int bytesPerSecond = sampleRateInHz * channels * (audioFormat == AudioFormat.ENCODING_PCM_8BIT ? 1 : 2);
			FileOutputStream out = null;
			try {
				out = new FileOutputStream(path);
				while (isRecord) {
					if (isPause) {
						Thread.sleep(10);
						continue;
					}
					int read = audioRecord.read(buffer, 0, bufferSizeInBytes);
					if (read > 0) {
						out.write(buffer, 0, read);
						dataSize += read;
						volume.setVolume(buffer, read);
						handler.post(recordVolume);
						int s = (int) (dataSize / bytesPerSecond);
						if (s != second) {
							second = s;
							handler.post(recordTime);
						}
						// The thread ends at the maximum; recordMaxTime stops the recorder on the
						// UI thread.
						if (maxSecond > 0 && second >= maxSecond) {
							handler.post(recordMaxTime);
							break;
						}
					}
				}
			} catch (IOException e) {
				e.printStackTrace();
			} catch (InterruptedException e) {
				e.printStackTrace();
			} finally {
				if (out != null) {
					try {
						out.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	public void setMaxSecond(int maxSecond) {
		this.maxSecond = maxSecond;
	}

	public boolean isPause() {
		return isPause;
	}

	/**
	 * True from start until stop, paused or not.
	 */
	public boolean isRecord() {
		return isRecord;
	}

	/**
	 * 文件名（不含后缀），e.g. "20240101120000"
	 */
	public String getName() {
		return AMString.getName(path);
	}

	/**
	 * 后缀，e.g. ".raw"
	 */
	public String getSuffix() {
		return AMString.getSuffix(AMString.getSuffixName(path));
	}

	/**
	 * 文件名（含后缀），e.g. "20240101120000.raw"
	 */
	public String getRawName() {
		return AMString.getSuffixName(path);
	}

	/**
	 * 目录，以"/"结尾
	 */
	public String getDirectory() {
		return AMString.getDirectory(path);
	}

	public long getDataSize() {
		return dataSize;
	}

	public int getSecond() {
		return second;
	}

	public int getBufferSizeInBytes() {
		return bufferSizeInBytes;
	}

	public float getVolume() {
		return volume.getVolume();
	}
}
