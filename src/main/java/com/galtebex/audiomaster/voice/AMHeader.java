/*
 * Turns a raw PCM file into a WAV file by writing a 44-byte RIFF header built from the source
 * length, rate and channel count, then streaming the raw bytes after it. The sizes in the header
 * come from the length read before copying, so the source must not grow during the copy. Errors
 * are printed, not thrown, so a failed call can leave a partial or missing target.
 */
package com.galtebex.audiomaster.voice;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * WAV文件头
 */
public class AMHeader {

	/**
	 * Writes targetPath as a RIFF/WAVE file: a 44-byte 16-bit PCM header followed by the raw data
	 * of sourcePath, copied bufferSizeInBytes at a time.
	 */
	public static void addWavFileHeader(String sourcePath, String targetPath, int bufferSizeInBytes,
			int sampleRateInHz, int channels) {
		FileInputStream in = null;
		FileOutputStream out = null;
		// A missing source has length 0, and opening it below then fails before the target is
		// created.
		long dataLength = new File(sourcePath).length();
		// Must be above zero: a zero-length buffer makes read return 0, never -1.
		byte[] buffer = new byte[bufferSizeInBytes];
		try {
			in = new FileInputStream(sourcePath);
			out = new FileOutputStream(targetPath);
			// The header is written first, so the data starts at byte 44.
			out.write(getHeader(dataLength, sampleRateInHz, channels));
			int read;
			while ((read = in.read(buffer)) != -1) {
				out.write(buffer, 0, read);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 44字节文件头，所有数值低位在前
	 */
	private static byte[] getHeader(long dataLength, int sampleRateInHz, int channels) {
		int bitsPerSample = 16;
		// Example: 2 channels at 16 bits give blockAlign 4, and 44100 Hz then gives byteRate
		// 176400.
		int blockAlign = channels * bitsPerSample / 8;
		long byteRate = (long) sampleRateInHz * blockAlign;
		byte[] header = new byte[44];
		putString(header, 0, "RIFF");
		// The RIFF size counts everything after this field: the 36 remaining header bytes plus the
		// data.
		putInt(header, 4, dataLength + 36);
		putString(header, 8, "WAVE");
		putString(header, 12, "fmt ");
		putInt(header, 16, 16); // fmt块长度
		putShort(header, 20, 1); // PCM
		putShort(header, 22, channels);
		putInt(header, 24, sampleRateInHz);
		putInt(header, 28, byteRate);
		putShort(header, 32, blockAlign);
		putShort(header, 34, bitsPerSample);
		putString(header, 36, "data");
		putInt(header, 40, dataLength);
		return header;
	}

	private static void putString(byte[] header, int offset, String value) {
		for (int i = 0; i < value.length(); i++) {
			// Casting a char to byte keeps its low 8 bits, enough for the ASCII tags written here.
			header[offset + i] = (byte) value.charAt(i);
		}
	}

	private static void putInt(byte[] header, int offset, long value) {
		for (int i = 0; i < 4; i++) {
			// Takes the low four bytes, least significant first; bits above 32 are dropped.
			header[offset + i] = (byte) ((value >> (8 * i)) & 0xff);
		}
	}

	private static void putShort(byte[] header, int offset, int value) {
		header[offset] = (byte) (value & 0xff);
		header[offset + 1] = (byte) ((value >> 8) & 0xff);
	}
}
