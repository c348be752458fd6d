/*
 * Splits a path into directory, file name, extension and base name, and tests text for emptiness.
 */
package com.galtebex.audiomaster.util;

import java.io.File;

/**
 * @className 关于String类的辅助类。
 */
public class AMString {

	public static String getName(String path) {
		String suffixName = getSuffixName(path);
		String suffix = getSuffix(suffixName);
		return getName(path, suffix);
	}
	
	public static String getName(String path, String suffix) {
		return getSuffixName(path).replace(suffix, "");
	}
	
	/**
	 * 获取文件后缀名。 
	 */
	public static String getSuffix(String suffixName) {
		int dotIndex = suffixName.lastIndexOf(".");
		// The name must contain a dot; the result keeps the dot, so a.raw gives ".raw".
		return suffixName.substring(dotIndex, suffixName.length());
	}

	/**
	 * 获取文件名称。 
	 */
	public static String getSuffixName(String path) {
		File file = new File(path);
		return file.getName();
	}

	/**
	 * 获取目录。 
	 */
	public static String getDirectory(String path) {
		int i = path.lastIndexOf("/") + 1;
		// Keeps the trailing slash; a path without one gives an empty string.
		return path.substring(0, i);
	}

	/**
	 * 检查文本是否为空，空则返回true
	 */
	public static boolean empty(String text) {
		if (text == null) {
			return true;
		}

		return text.trim().equals("");
	}
}
