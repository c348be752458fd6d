package com.galtebex.audiomaster.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

/**
 * @className 文件操作辅助类。
 */
public class AMFile {

	/**
	 * 文件是否存在。
	 */
	public static boolean fileExists(String path) {
		File file = new File(path);
		return file.exists();
	}

	/**
	 * 删除文件。Returns false when there is no such file or it could not be deleted.
	 */
	public static boolean deleteFile(String path) {
		File file = new File(path);
		if (file.isFile()) {
			return file.delete();
		}
		return false;
	}

	/**
	 * 删除目录及其中的全部文件和子目录。
	 */
	public static boolean deleteDirectory(String path) {
		File directory = new File(path);
		if (!directory.isDirectory()) {
			return false;
		}
		File[] files = directory.listFiles();
		if (files != null) {
			for (File file : files) {
				if (file.isDirectory()) {
					deleteDirectory(file.getAbsolutePath());
				} else {
					file.delete();
				}
			}
		}
		return directory.delete();
	}

	/**
	 * 重命名文件。
	 * newPath is the directory, newName and the suffix joined, e.g. "/dir/a.raw" for newName "a".
	 * When that file already exists the number is put after the name, "/dir/a(1).raw",
	 * "/dir/a(2).raw" and so on; count is the number to try (0 for none). Returns the path the
	 * file now has, which is oldPath when the rename failed.
	 */
	public static String renameFile(String oldPath, String newPath, String newName, int count) {
		String suffix = AMString.getSuffix(AMString.getSuffixName(newPath));
		String directory = newPath.substring(0,
				newPath.length() - newName.length() - suffix.length());
		String targetPath = newPath;
		if (count > 0) {
			targetPath = directory + newName + "(" + count + ")" + suffix;
		}
		File target = new File(targetPath);
		if (target.exists()) {
			return renameFile(oldPath, newPath, newName, count + 1);
		}
		File file = new File(oldPath);
		if (file.renameTo(target)) {
			return targetPath;
		}
		return oldPath;
	}

	/**
	 * 文件大小（字节）。A missing file gives 0.
	 */
	public static int getFileSizes(String path) {
		File file = new File(path);
		return (int) file.length();
	}

	/**
	 * 打开文件输入流，文件不存在时返回null。
	 */
	public static FileInputStream getFileInputStream(String path) {
		FileInputStream in = null;
		try {
			in = new FileInputStream(path);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		return in;
	}

	/**
	 * 打开文件输出流（新建或覆盖），无法创建时返回null。
	 */
	public static FileOutputStream getFileOutputStream(String path) {
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(path);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		return out;
	}
}
