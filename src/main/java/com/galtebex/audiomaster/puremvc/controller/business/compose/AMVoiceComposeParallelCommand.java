/*
 * Mixes the chosen recordings over one another into a single output file. childRunnable takes the
 * largest readable size as the progress total, then reads every stream 1024 bytes at a time,
 * averages the bytes across the streams still open, and writes each mixed block. mainRunnable
 * releases the inputs, resets the progress counters and hides the progress dialog. It then saves
 * and plays the result, or shows the text45 message when reading or writing failed.
 */
package com.galtebex.audiomaster.puremvc.controller.business.compose;

import com.galtebex.audiomaster.R;
import com.galtebex.audiomaster.util.AMFile;
import com.galtebex.audiomaster.vo.AMReadVo;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.puremvc.java.interfaces.INotification;

public class AMVoiceComposeParallelCommand extends
		AMVoiceComposeBaseCommand {

	/**
	 * Name of the Command.
	 */
	public static final String COMMAND = "AMVoiceComposeParallelCommand";

	@Override
	public void execute(final INotification notification) {
		super.execute(notification);
		return;
	}

	@Override
	protected void childRunnable() {
		FileOutputStream compose;
		total = getTotal(inList);
		compose = AMFile.getFileOutputStream(composePath);
		// Flush and close each have their own try, so close is still tried if flush fails.
		result = composeFileInputStream(compose, inList);
		try {
			compose.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			compose.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void mainRunnable() {
		closeList(inList);
		inList = null;
		current = 0;
		total = 0;
		sendNotification("AMDialogProgressMediatorHide");
		if (result) {
			addComposeVoice();
			playComposeVoice();
		} else {
			sendMessage(R.string.text45);
		}
	}

	private boolean composeFileInputStream(FileOutputStream compose,
			ArrayList<FileInputStream> inList) {
		byte[] buffer;
		int length;
		boolean reading;
		boolean result;
		ArrayList<AMReadVo> bufferList;
		AMReadVo rVo;
		int size;
		byte[] composeBuffer;
		int composeLength;
		FileInputStream stream;
		result = false;
		bufferList = new ArrayList<AMReadVo>();
		size = 1024;
		reading = true;
		// Example with streams of 1500 and 600 bytes: the first pass reads 1024 and 600 and writes
		// 1024 mixed bytes; the second reads 476 and -1, so only one buffer is copied; the third
		// reads nothing and ends with true.
		while (reading) {
			// The longest read of this pass is what the mix writes, so the last block is not padded.
			composeLength = 0;
			for (int i = 0; i < inList.size(); i++) {
				buffer = new byte[size];
				stream = inList.get(i);
				try {
					length = stream.read(buffer, 0, size);
				} catch (Exception e) {
					e.printStackTrace();
					return result;
				}
				// A stream at its end returns -1 and drops out, so fewer streams take part in the
				// mix as the files run out.
				if (length > -1) {
					rVo = new AMReadVo();
					rVo.setLength(length);
					rVo.setBuffer(buffer);
					bufferList.add(rVo);
					composeLength = Math.max(composeLength, length);
				}
			}
			if (bufferList.size() > 0) {
				try {
					composeBuffer = composeRead(bufferList, size);
					compose.write(composeBuffer, 0, composeLength);
				} catch (Exception e) {
					e.printStackTrace();
					return result;
				}
				// Progress advances by the first collected buffer's length, which can come from a
				// different stream from one pass to the next.
				current += bufferList.get(0).getLength();
				handler.post(mainUpdateProgress);
				bufferList.clear();
			} else {
				reading = false;
				result = true;
				bufferList = null;
			}
		}
		return result;
	}

	/**
	 * Each output byte is the average of the same position across all buffers, e.g. 100 and -50
	 * give 50/2 = 25; bytes past a short read are zero because each buffer is newly allocated.
	 */
	private byte[] composeRead(ArrayList<AMReadVo> bufferList, int size) {
		byte[] buffer;
		int sample;
		int count;
		AMReadVo rVo;
		buffer = new byte[size];
		count = bufferList.size();
		for (int i = 0; i < size; i++) {
			if (count != 1) {
				sample = 0;
				for (int j = 0; j < count; j++) {
					rVo = bufferList.get(j);
					sample += rVo.getBuffer()[i];
				}
				sample = sample / count;
				buffer[i] = (byte) sample;
			} else {
				buffer[i] = bufferList.get(0).getBuffer()[i];
			}
		}
		return buffer;
	}

	/**
	 * Returns the largest available() among the streams, skipping any that throw.
	 */
	private int getTotal(ArrayList<FileInputStream> list) {
		int size;
		int result;
		FileInputStream in;
		result = 0;
		for (int i = 0; i < list.size(); i++) {
			in = list.get(i);
			try {
				size = in.available();
				if (size > result) {
					result = size;
				}
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}
		return result;
	}
}
