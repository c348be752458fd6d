package com.galtebex.audiomaster.util;

import java.io.File;

/**
 * @className 关于String类的辅助类。
 */
public class AMString {

	public static String getName(String path) {
		String suffixName = getSuffixName(path);
		String suffix = getSuffix(suffixName);
		String name = getName(path, suffix);
		return name;
	}
	
	public static String getName(String path, String suffix) {
		// This removes every occurrence of the suffix in the name, not only the last one.
		return getSuffixName(path).replace(suffix, "");
	}
	
	/**
	 * 获取文件后缀名。 
	 */
	public static String getSuffix(String suffixName) {
		// The name must contain a dot. Otherwise lastIndexOf returns -1 and substring throws.
		int flag = suffixName.lastIndexOf(".");
		int len = suffixName.length();
		String suffix = suffixName.substring(flag, len);
		return suffix;
	}

	/**
	 * 获取文件名称。 
	 */
	public static String getSuffixName(String path) {
		File file = new File(path);
		String suffixName = file.getName();
		return suffixName;
	}

	/**
	 * 获取目录。 
	 */
	public static String getDirectory(String path) {
		// The result keeps the trailing "/". A path with no "/" gives "".
		int i = path.lastIndexOf("/") + 1;
		String tPath = path.substring(0, i);
		return tPath;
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
