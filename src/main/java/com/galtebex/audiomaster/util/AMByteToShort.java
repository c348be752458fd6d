/*
 * Cuts a file into numbered 256 KiB pieces, swaps the byte order of each 16-bit value in a file,
 * and joins numbered pieces back into one file in numeric order. getSplitPath stores the piece
 * directory in rawSplitPath, which getRawSplitPath returns, so it must run first for that value to
 * be set. mergerPath sorts the paths by the number in each file name, opens them all, and lets
 * mergerFileInputStream copy them in turn into one output. I/O errors are printed, and the methods
 * carry on or stop early rather than throw.
 */
package com.galtebex.audiomaster.util;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * @className 将字节转化为短整型类。
 */
public class AMByteToShort {

	/**
	 * Appended to the base name by onByteToShort and stripped again by getValue before the piece
	 * number is parsed.
	 */
	public static final String BYTE_TO_SHORT = "_bytetoshort";

	private String rawSplitPath;// 裁剪和合成的临时目录

	/**
	 * 裁剪。 
	 */
	public String[] getSplitPath(String path) {
		String directory = AMString.getDirectory(path);
		// Pieces go in raw_split/ beside the source file, named 1.raw, 2.raw and so on.
		rawSplitPath = directory + "raw_split/";
		File directoryFile = new File(rawSplitPath);
		if (!directoryFile.exists()) {
			directoryFile.mkdir();
		}
		
		FileInputStream fileInputStream = AMFile.getFileInputStream(path);
		FileOutputStream fileOutputStream = null;
		int rowSum = 0;
		try {
			// available() is taken as the file's total size.
			rowSum = fileInputStream.available();
		} catch (IOException e) {
			e.printStackTrace();
		}
		int rowNow = 0;
		
		int pageSize = 256 * 1024;
		// Example: 600000 bytes over 262144-byte pages gives 3 pieces; an empty file gives 0
		// pieces and an empty array.
		int pageSum = getPageSum(pageSize, rowSum);
		int pageNow = 1;
		
		String[] splitPath = new String[pageSum];
		// One piece is written per page, a single page included.
		if (pageSum >= pageNow) {
			int pageIndex = 0;
			boolean circulation = true;
			int len = 1024;
			for (int i = 0; i < pageSum; i++) {
				String outPath = rawSplitPath + String.valueOf(pageIndex + 1) + ".raw";
				byte[] buff = new byte[len];
						
				fileOutputStream = AMFile.getFileOutputStream(outPath);
				rowNow = 0;
				circulation = true;
				while (circulation) {
					int readLength = 0;
					try {
						readLength = fileInputStream.read(buff, 0, len);
						rowNow += readLength;
					} catch (IOException e) {
						e.printStackTrace();
						break;
					}
					if (readLength <= -1) {
						break;
					}
					try {
						fileOutputStream.write(buff, 0, readLength);
					} catch (IOException e) {
						e.printStackTrace();
					}
					// The end test needs exact equality, which holds because 1024 divides
					// pageSize evenly and each read is at most 1024 bytes.
					if (rowNow == pageSize) {
						break;
					}
				}
				try {
					fileOutputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				splitPath[pageIndex] = outPath;
				pageIndex++;
			}
			try {
				fileInputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			return splitPath;
		}
		return splitPath;
	}

	/**
	 * Ceiling division. pageSize must be non-zero.
	 */
	public int getPageSum(int pageSize, int rowSum) {
		int pageSum;
		if (rowSum % pageSize == 0) {
			pageSum = rowSum / pageSize;
		} else {
			pageSum = rowSum / pageSize + 1;
		}
		return pageSum;
	}

	public String onByteToShort(String path) {
		String suffixName = AMString.getSuffixName(path);
		String suffix = AMString.getSuffix(suffixName);
		String noSuffixName = AMString.getName(path, suffix);
		String directory = AMString.getDirectory(path);
		// Example: /a/5.raw becomes /a/5_bytetoshort.raw.
		String outputPath = directory + noSuffixName + BYTE_TO_SHORT + suffix;
		
		FileInputStream fileIn = AMFile.getFileInputStream(path);
		FileOutputStream fileOutput = AMFile.getFileOutputStream(outputPath);

		DataOutputStream dataOutput = new DataOutputStream(fileOutput);
		
		int len = 1024;
		byte[] buffer = new byte[len];
		int read = 0;
		boolean circulation = true;
		while (circulation) {
			try {
				read = fileIn.read(buffer, 0, len);
			} catch (IOException e) {
				e.printStackTrace();
				break;
			}
			if (read == -1) {
				break;
			}
			// The whole buffer is converted on each pass; bytes past read are left over from
			// earlier and are not written.
			short[] shortBuffer = AMByte.byteArrayToShortArray(buffer);
			// 只写出本次实际读到的字节对应的short
			int length = read >> 1;
			// With an odd read, the last byte of that read is dropped.
			for (int j = 0; j < length; j++) {
				try {
					// Pairs are read low byte first, but writeShort emits the high byte first, so
					// 0x34 0x12 is written as 0x12 0x34.
					dataOutput.writeShort(shortBuffer[j]);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		try {
			dataOutput.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			dataOutput.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			fileOutput.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			fileIn.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return outputPath;
	}

	public void mergerPath(String outPath, ArrayList<String> list) {
		// Sorting by number keeps 10.raw after 9.raw, which text order would not.
		sortList(list);
		ArrayList<FileInputStream> fileInputStreamList = new ArrayList<FileInputStream>();
		for (int i = 0, len = list.size(); i < len; i++) {
			FileInputStream fileInputStream = AMFile.getFileInputStream(list
					.get(i));
			fileInputStreamList.add(fileInputStream);
		}
		
		FileOutputStream fileOutputStream = AMFile
				.getFileOutputStream(outPath);
		mergerFileInputStream(fileOutputStream, fileInputStreamList);
		for (int i = 0, len = fileInputStreamList.size(); i < len; i++) {
			try {
				fileInputStreamList.get(i).close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		try {
			fileOutputStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private void sortList(ArrayList<String> list) {
		int size = list.size();
		for (int j = 0; j < size - 1; j++) {
			for (int k = 0; k < size - 1 - j; k++) {
				int value1 = getValue(list.get(k));
				int value2 = getValue(list.get(k + 1));
				// Bubble sort by piece number; equal numbers are swapped as well, so their
				// relative order is not kept.
				if (value2 <= value1) {
					String element = list.get(k);
					list.set(k, list.get(k + 1));
					list.set(k + 1, element);
				}
			}
		}
	}

	private int getValue(String path) {
		// Example: 3_bytetoshort.raw gives the name 3_bytetoshort, then 3; a name that is not a
		// number throws NumberFormatException.
		String value = AMString.getName(path).replace("_bytetoshort", "");
		return Integer.parseInt(value);
	}

	/**
	 * 合成波形文件。 
	 */
	public boolean mergerFileInputStream(FileOutputStream fileOutputStream,
			ArrayList<FileInputStream> fileInputStreamList) {
		boolean result = false;
		int len = 1024;
		byte[] buffer = new byte[len];
		for (int i = 0; i < fileInputStreamList.size(); i++) {
			FileInputStream fileInputStream = fileInputStreamList.get(i);
			boolean circulation = true;
			while (circulation) {
				int read;
				try {
					read = fileInputStream.read(buffer,
							0, len);
				} catch (Exception e) {
					e.printStackTrace();
					// Returning false leaves the output holding whatever was already copied;
					// mergerPath still closes every stream.
					return result;
				}
				if (read == -1) {
					break;
				}
				try {
					fileOutputStream.write(buffer, 0, read);
				} catch (IOException e) {
					e.printStackTrace();
					return result;
				}
			}
		}
		// Reached only after every stream has been read to its end.
		result = true;
		return result;
	}

	public String getRawSplitPath() {
		return rawSplitPath;
	}

}
