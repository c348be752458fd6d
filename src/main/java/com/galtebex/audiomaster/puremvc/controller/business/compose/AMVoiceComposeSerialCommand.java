/*
 * Joins the chosen recordings end to end into a single output file, in list order. childRunnable
 * sums the readable sizes as the progress total, then copies each stream through one reused
 * 1024-byte buffer until it ends. mainRunnable releases the inputs, resets the progress counters
 * and hides the progress dialog. It then saves and plays the result, or shows the text45 message
 * when reading or writing failed.
 */
package com.galtebex.audiomaster.puremvc.controller.business.compose;

import com.galtebex.audiomaster.R;
import com.galtebex.audiomaster.util.AMFile;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.puremvc.java.interfaces.INotification;

public class AMVoiceComposeSerialCommand extends AMVoiceComposeBaseCommand {

	/**
	 * Name of the Command.
	 */
	public static final String COMMAND = "AMVoiceComposeSerialCommand";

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
		FileInputStream in;
		int length;
		boolean reading;
		boolean result;
		result = false;
		int size;
		byte[] buffer;
		size = 1024;
		buffer = new byte[size];
		// Example: inputs of 1500 and 600 bytes give total 2100 and writes of 1024, 476 and 600
		// bytes, in that order.
		for (int i = 0; i < inList.size(); i++) {
			in = inList.get(i);
			reading = true;
			while (reading) {
				try {
					length = in.read(buffer, 0, size);
				} catch (Exception e) {
					e.printStackTrace();
					// On a read or write error it returns false at once, and whatever was already
					// written stays in the output file.
					return result;
				}
				if (length != -1) {
					try {
						// only the bytes actually read in this pass
						compose.write(buffer, 0, length);
					} catch (IOException e) {
						e.printStackTrace();
						return result;
					}
					// current counts the bytes written so far, measured against the summed total.
					current += length;
					handler.post(mainUpdateProgress);
				} else {
					reading = false;
				}
			}
		}
		result = true;
		return result;
	}

	private int getTotal(ArrayList<FileInputStream> list) {
		int size;
		int result;
		FileInputStream in;
		result = 0;
		for (int i = 0; i < list.size(); i++) {
			in = list.get(i);
			try {
				size = in.available();
				// Sizes add up because every byte of every input ends up in the output; a stream
				// that throws adds nothing.
				result += size;
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}
		return result;
	}
}
