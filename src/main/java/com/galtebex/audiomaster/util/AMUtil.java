/*
 * Static helpers: console tracing tagged with the caller's file and line, density-based dp/px
 * conversion, an 800 ms click throttle kept in one static timestamp, process exit, and sample-rate
 * checks for a list of audio items.
 */
package com.galtebex.audiomaster.util;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * @className 辅助类
 */
public class AMUtil {
	private static long lastClickTime;

	/**
	 * 打印跟踪日志
	 */
	public static void trace(String msg) {
		// On Android, frames 0 to 2 are the runtime's stack query, getStackTrace and trace, so
		// frame 3 is the caller whose file and line are printed.
		StackTraceElement[] elements = Thread.currentThread().getStackTrace();
		String location = "["
				+ elements[3].getFileName() + "," + elements[3].getLineNumber()
				+ "行]";
		System.out.println(location + "\n" + msg);
	}

	/**
	 * 打印跟踪日志
	 */
	public static void trace(int msg) {
		StackTraceElement[] elements = Thread.currentThread().getStackTrace();
		String location = "["
				+ elements[3].getFileName() + "," + elements[3].getLineNumber()
				+ "行]";
		System.out.println(location + "\n" + msg);
	}
	
	/**
	 * 打印跟踪日志
	 */
	public static void trace(long msg) {
		StackTraceElement[] elements = Thread.currentThread().getStackTrace();
		String location = "["
				+ elements[3].getFileName() + "," + elements[3].getLineNumber()
				+ "行]";
		System.out.println(location + "\n" + msg);
	}
	
	/**
	 * 打印跟踪日志
	 */
	public static void trace(float msg) {
		StackTraceElement[] elements = Thread.currentThread().getStackTrace();
		String location = "["
				+ elements[3].getFileName() + "," + elements[3].getLineNumber()
				+ "行]";
		System.out.println(location + "\n" + msg);
	}

	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds to nearest for positive values: 11 dp at density 1.5
		// is 16.5, giving 17 px.
		return (int) (dpValue * scale + 0.5f);
	}

	public static int px2dip(Context context, float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (pxValue / scale + 0.5f);
	}

	/**
	 * 防止短时间内多次点击 及 冲突
	 */
	public static boolean isFastDoubleClick() {
		long time = System.currentTimeMillis();
		long timeD = time - lastClickTime;
		// lastClickTime changes only on accepted clicks, so rapid taps are all measured from the
		// last accepted one; a zero gap counts as not fast.
		if ( 0 < timeD && timeD < 800) {   
		    return true;   
		}   
		lastClickTime = time;   
		return false;
	}
	
	public static void applicationExit() {
		android.os.Process.killProcess(android.os.Process.myPid());
		System.exit(0);
	}
	
	/**
	 * 判断比特率是否相等。
	 * @param composeList
	 * @return
	 */
	public static boolean composeBitRateSame(
			ArrayList<HashMap<String, Object>> composeList) {
		// Zero marks "not set yet", so the first item's rate becomes the reference; an empty list
		// returns true, and every map needs a sampleRateInHz entry.
		int firstRate = 0;// 只用sampleRateInHz进行比较
		boolean bitRateSame = true;
		for (int i = 0; i < composeList.size(); i++) {
			HashMap<String, Object> item = composeList.get(i);
			int rate = Integer.parseInt(item.get(
					"sampleRateInHz").toString());
			if(firstRate == 0){
				firstRate = rate;
			}
			if(firstRate != rate){
				bitRateSame = false;
				break;
			}
		}
		return bitRateSame;
	}
	
	/**
	 * 计算比特率。
	 * @param sampleRateInHz
	 * @param channel
	 * @return
	 */
	public static String getBitRate(int sampleRateInHz, int channel) {
		// Values are kbps for 16-bit samples, sample rate times 16 times channels divided by 1000
		// and truncated: 44100 Hz stereo gives 1411200, so "1411"; unlisted pairs give an empty
		// string.
		String result = "";
		if (sampleRateInHz == 8000 && channel == 1) {
			result = "128";
		}else if (sampleRateInHz == 8000 && channel == 2) {
			result = "256";
		}else if (sampleRateInHz == 11025 && channel == 1) {
			result = "176";
		}else if (sampleRateInHz == 11025 && channel == 2) {
			result = "352";
		}else if (sampleRateInHz == 16000 && channel == 1) {
			result = "256";
		}else if (sampleRateInHz == 16000 && channel == 2) {
			result = "512";
		}else if (sampleRateInHz == 22050 && channel == 1) {
			result = "352";
		}else if (sampleRateInHz == 22050 && channel == 2) {
			result = "705";
		}else if (sampleRateInHz == 44100 && channel == 1) {
			result = "705";
		}else if (sampleRateInHz == 44100 && channel == 2) {
			result = "1411";
		}else if (sampleRateInHz == 48000 && channel == 1) {
			result = "768";
		}else if (sampleRateInHz == 48000 && channel == 2) {
			result = "1536";
		}
		return result;
	}
}
