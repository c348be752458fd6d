package com.galtebex.audiomaster.voice;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.Looper;

import java.io.FileInputStream;
import java.io.IOException;

/**
 * 播放
 * <p>
 * Plays a raw PCM file through an AudioTrack on its own thread. It posts time (a second has
 * passed), volume (every write, when given) and complete (the file has ended) to the UI thread.
 */
public class AMPlay {
	private int sampleRateInHz;
	private int audioFormat;
	private int channels;
	private int channelConfigOut;

	private Runnable complete;
	private Runnable time;
	private Runnable volume;

	private AudioTrack audioTrack;
	private Thread playThread;
	private Handler handler = new Handler(Looper.getMainLooper());
	private AMVolume amVolume = new AMVolume();

	private volatile boolean isRun = false;
	private volatile boolean isPause = false;
	private volatile long playSize = 0;
	private volatile int second = 0;

	/**
	 * volume may be null.
	 */
	public AMPlay(int sampleRateInHz, int audioFormat, int channels, int channelConfigOut, Runnable complete,
			Runnable time, Runnable volume) {
		this.sampleRateInHz = sampleRateInHz;
		this.audioFormat = audioFormat;
		this.channels = channels;
		this.channelConfigOut = channelConfigOut;
		this.complete = complete;
		this.time = time;
		this.volume = volume;
	}

	/**
	 * 从头播放文件。A track still open from an earlier call is released first.
	 */
	public void play(int bufferSizeInBytes, String path) {
		clean();
		int minBufferSize = AudioTrack.getMinBufferSize(sampleRateInHz, channelConfigOut, audioFormat);
		audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRateInHz, channelConfigOut, audioFormat,
				Math.max(bufferSizeInBytes, minBufferSize), AudioTrack.MODE_STREAM);
		playSize = 0;
		second = 0;
		isPause = false;
		isRun = true;
		audioTrack.play();
		playThread = new Thread(new PlayRunnable(bufferSizeInBytes, path));
		playThread.start();
	}

	/**
	 * 暂停后继续播放
	 */
	public void play() {
		audioTrack.play();
		isPause = false;
	}

	public void pause() {
		isPause = true;
		audioTrack.pause();
	}

	/**
	 * 停止。Returns once the thread has ended.
	 */
	public void stop() {
		isRun = false;
		isPause = false;
		if (audioTrack != null) {
			audioTrack.stop();
		}
		if (playThread != null) {
			try {
				playThread.join();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			playThread = null;
		}
	}

	/**
	 * 释放播放器
	 */
	public void clean() {
		if (isRun) {
			stop();
		}
		if (audioTrack != null) {
			audioTrack.release();
			audioTrack = null;
		}
	}

	private class PlayRunnable implements Runnable {
		private int bufferSizeInBytes;
		private String path;

		public PlayRunnable(int bufferSizeInBytes, String path) {
			this.bufferSizeInBytes = bufferSizeInBytes;
			this.path = path;
		}

		@Override
		public void run() {
			byte[] buffer = new byte[bufferSizeInBytes];
			int bytesPerSecond = sampleRateInHz * channels * (audioFormat == AudioFormat.ENCODING_PCM_8BIT ? 1 : 2);
			boolean end = false;
			FileInputStream in = null;
			try {
				in = new FileInputStream(path);
				while (isRun) {
					// A paused track may still take data, so the thread waits instead of writing.
					if (isPause) {
						Thread.sleep(10);
						continue;
					}
					int read = in.read(buffer, 0, bufferSizeInBytes);
					if (read == -1) {
						end = true;
						break;
					}
					audioTrack.write(buffer, 0, read);
					playSize += read;
					if (volume != null) {
						amVolume.setVolume(buffer, read);
						handler.post(volume);
					}
					int s = (int) (playSize / bytesPerSecond);
					if (s != second) {
						second = s;
						handler.post(time);
					}
				}
			} catch (IOException e) {
				e.printStackTrace();
			} catch (InterruptedException e) {
				e.printStackTrace();
			} finally {
				if (in != null) {
					try {
						in.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			if (end) {
				isRun = false;
				handler.post(complete);
			}
		}
	}

	/**
	 * AudioTrack.PLAYSTATE_STOPPED, PLAYSTATE_PAUSED or PLAYSTATE_PLAYING; STOPPED without a track.
	 */
	public int getPlayState() {
		if (audioTrack == null) {
			return AudioTrack.PLAYSTATE_STOPPED;
		}
		return audioTrack.getPlayState();
	}

	/**
	 * True while the file is being played and not paused.
	 */
	public boolean isPlay() {
		return isRun && !isPause;
	}

	public int getSecond() {
		return second;
	}

	public float getVolume() {
		return amVolume.getVolume();
	}
}
