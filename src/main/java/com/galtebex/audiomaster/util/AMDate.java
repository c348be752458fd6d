package com.galtebex.audiomaster.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * @className 日期时间辅助类。
 */
public class AMDate {

	/**
	 * 按格式返回当前日期时间，例如"yyyy-MM-dd HH:mm:ss"或"yyyyMMddHHmmss"。
	 */
	public static String formatDateTime(String pattern) {
		// Locale.US keeps the digits ASCII, since the results end up in file names and in
		// datetime columns that are sorted as text.
		SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
		return format.format(new Date());
	}

	/**
	 * 当前时间的毫秒数。
	 */
	public static long getMillisecond() {
		return System.currentTimeMillis();
	}

	/**
	 * 秒数转为"HH:mm:ss"，例如3599为"00:59:59"，0为"00:00:00"。
	 */
	public static String formatSecondToTime(int second) {
		int hour = second / 3600;
		int minute = second % 3600 / 60;
		int sec = second % 60;
		return String.format(Locale.US, "%02d:%02d:%02d", hour, minute, sec);
	}
}
