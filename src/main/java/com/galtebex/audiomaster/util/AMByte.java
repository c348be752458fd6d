/*
 * Converts 16-bit values to and from little-endian byte pairs, and formats a byte count as whole
 * KB or MB. The array methods call the single-value methods pair by pair, so byte order is decided
 * only in shortToByte and byteToShort.
 */
package com.galtebex.audiomaster.util;

import android.annotation.SuppressLint;

/**
 * @className 字节处理类。 
 */
public class AMByte {
	/**
	 * short转字节（低位在前）
	 * @param s
	 * @return
	 */
	@SuppressLint("UseValueOf")
	public static byte[] shortToByte(short s) {
		// temp is sign-extended, but only its two low bytes are kept: -2 (0xFFFE) gives {0xFE,
		// 0xFF}.
		int temp = s;
		byte[] b = new byte[2];
		for (int i = 0; i < b.length; i++) {
			b[i] = new Integer(temp & 0xff).byteValue();
			temp >>= 8;
		}
		return b;
	}

	/**
	 * short Array转byte Array
	 * 
	 * @param shortArray
	 * @return
	 */
	public static byte[] shortArrayToByteArray(short[] shortArray) {
		int byteLength = 2 * shortArray.length;
		byte[] byteArray = new byte[byteLength];
		int shortLength = byteArray.length / 2;
		int j = 0;
		for (int i = 0; i < shortLength; i++, j += 2) {
			byte[] bytes = shortToByte(shortArray[i]);
			
			byteArray[j] = bytes[0];
			
			byteArray[j + 1] = bytes[1];
		}
		return byteArray;
	}
	
	/**
	 * 字节转short（低位在前）
	 * 
	 * @param b
	 * @return
	 */
	public static short byteToShort(byte[] b) {
		byte low = b[0];

		byte high = b[1];
		// Masking stops sign extension, so {0xFE, 0xFF} rebuilds as 0xFF00 | 0x00FE, which is -2.
		short highShort = (short) (high & 0xff);
		short shifted = (short) (highShort << 8);
		short lowShort = (short) (low & 0xff);
		return (short) (shifted | lowShort);
	}

	/**
	 * byte Array转short Array
	 * 
	 * @param byteArray
	 * @return
	 */
	public static short[] byteArrayToShortArray(byte[] byteArray) {
		int byteLength = byteArray.length;
		short[] shortArray = new short[byteLength >> 1];
		int j = 0;
		// The length must be even, since each step also reads index i + 1.
		for (int i = 0; i < byteLength; i += 2, j++) {
			byte[] pair = new byte[2];
			pair[0] = byteArray[i];
			pair[1] = byteArray[i+1];
			shortArray[j] = byteToShort(pair);
		}
		return shortArray;
	}
	
	/**
	 * 格式化文件大小。
	 * 
	 * @param bytes
	 * @return
	 */
	public static String formatBytes(long bytes) {
		long kb = bytes / 1024L;
		// Divisions truncate and MB is used only above 1024 KB: 1048576 bytes gives "1024KB",
		// 1572864 gives "1MB".
		if (kb > 1024L) {
			long mb = kb / 1024L;
			return mb + "MB";
		}
		return kb + "KB";
	}
}
