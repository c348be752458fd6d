/*
 * Exports a raw recording to MP3 in stages. execute initializes the encoder through the mediator's
 * JNI object. childRunnable records the start time and asks AMByteToShort for the split piece
 * paths. mainRunnable starts one thread per piece to convert it. The thread that finishes last
 * merges the outputs into one raw file, encodes it to the target, and posts cleanup through the
 * handler. Cleanup destroys the encoder, deletes the temporary files, clears the fields, hides the
 * waiting dialog and shows the target path in a toast.
 */
package com.galtebex.audiomaster.puremvc.controller.business.library;

import android.os.Handler;

import com.galtebex.audiomaster.R;
import com.galtebex.audiomaster.puremvc.controller.business.AMThreadCommand;
import com.galtebex.audiomaster.puremvc.core.AppFacade;
import com.galtebex.audiomaster.puremvc.model.UIProxy;
import com.galtebex.audiomaster.puremvc.view.mediator.AMVoiceLibraryMediator;
import com.galtebex.audiomaster.util.AMByteToShort;
import com.galtebex.audiomaster.util.AMDate;
import com.galtebex.audiomaster.util.AMFile;
import com.galtebex.audiomaster.util.AMString;
import com.galtebex.audiomaster.util.AMUtil;
import com.galtebex.audiomaster.vo.AMMP3Vo;

import java.util.ArrayList;

import org.puremvc.java.interfaces.INotification;

public class AMVoiceLibraryExportMP3Command extends AMThreadCommand
{
	public final static String COMMAND = "AMVoiceLibraryExportMP3Command";
	
	/**
	 * Timestamps for the three stages, used only in trace output.
	 */
	private long startMillis;
	private long byteToShortDoneMillis;
	private long mergeDoneMillis;
	private long encodeDoneMillis;
	
	private AMVoiceLibraryMediator m;
	private AMMP3Vo lVo;
	private String[] splitPath;
	/**
	 * Filled by the worker threads under a lock on this command; reaching splitPath.length entries
	 * is the signal that all pieces are done.
	 */
	private ArrayList<String> byteToShortList;
	private AMByteToShort bts;
	private String sourcePath;

	@Override
	public void execute(INotification notification)
	{
		sendNotification("AMDialogWaitingMediatorShow");
		
		m = (AMVoiceLibraryMediator)facade.retrieveMediator("AMVoiceLibraryMediator");
		lVo = (AMMP3Vo)notification.getBody();
		String version = m.getJni().getVersionString();
		AMUtil.trace("lame版本："+version);
		
		// The encoder is set up before any worker starts, so the later encodeFile call uses these
		// settings.
		m.getJni().initEncoder(lVo.getSampleRateInHz(), lVo.getChannels(), 
        		lVo.getBitRate(), lVo.getMode(), lVo.getQuality());
		
		bts = new AMByteToShort();
		
		super.execute(notification);
	}

	@Override
	protected void childRunnable()
	{
		startMillis = AMDate.getMillisecond();
		
		// Merged temporary file that holds all converted pieces; currentMainThread deletes it
		// again.
		sourcePath = AMString.getDirectory(lVo.getSourcePath())+"_bytetoshort.raw";
		
		splitPath = bts.getSplitPath(lVo.getSourcePath());
	}
	
	@Override
	protected void mainRunnable()
	{
		// A Handler created with no arguments binds to the looper of the thread running
		// mainRunnable, so posts from the workers run there.
		handler =  new Handler();
		
		// The size is only a capacity hint; the list starts empty.
		byteToShortList = new ArrayList<String>(splitPath.length);
		for(int i=0;i<splitPath.length;i++)
		{
			String path = splitPath[i];
			ByteToShortChildThread btsRunnable = new ByteToShortChildThread(path);
			Thread thread = new Thread(btsRunnable);
			thread.start();
		}	
	}
	
	class ByteToShortChildThread implements Runnable
	{
		private String path;
		
		public ByteToShortChildThread(String path)
		{
			this.path = path;
		}
		
		@Override
		public void run()
		{
			// The conversion runs outside the lock so pieces convert in parallel; only the
			// bookkeeping below is serialized.
			String byteToShortPath = bts.onByteToShort(this.path);
			// all worker threads share the list, so lock on the enclosing command
			synchronized (AMVoiceLibraryExportMP3Command.this)
			{
				byteToShortList.add(byteToShortPath);
				AMUtil.trace(byteToShortList.size()+","+splitPath.length);
				// With 4 pieces, the fourth add makes the size 4, so only that thread merges and
				// encodes, still holding the lock.
				if(byteToShortList.size() == splitPath.length)
				{
					byteToShortDoneMillis = AMDate.getMillisecond();
					AMUtil.trace("time1="+(byteToShortDoneMillis - startMillis));
					
					bts.mergerPath(sourcePath, byteToShortList);
					mergeDoneMillis = AMDate.getMillisecond();
					AMUtil.trace("time2="+(mergeDoneMillis - byteToShortDoneMillis));
					
					m.getJni().encodeFile(sourcePath, lVo.getTargetPath());
					encodeDoneMillis = AMDate.getMillisecond();
					AMUtil.trace("time3="+(encodeDoneMillis - mergeDoneMillis));
					
        			// Posted so that cleanup and the UI notifications run on the handler's thread
        			// rather than the worker's.
        			handler.post(currentMainThread);
				}
			}
		}
	}
	
	/**
	 * Runs once, after encoding, to release the encoder and the temporary files.
	 */
	private Runnable currentMainThread = new Runnable()
	{
		public void run()
		{
			m.getJni().destroyEncoder();
			
			AMFile.deleteFile(sourcePath);
			AMFile.deleteDirectory(bts.getRawSplitPath());
			
			// After this the fields are null, so the helpers must not be touched again unless
			// execute runs anew.
			handler = null;
			bts = null;
			splitPath = null;
			byteToShortList = null;
			
			AppFacade.getInstance().sendNotification("AMDialogWaitingMediatorHide");
			sendMessage(R.string.text53,lVo.getTargetPath());
		}
	};
	
	/**
	 * Appends add to the resolved text when it is non-empty, for example the message followed by
	 * the target path.
	 */
	private void sendMessage(int res,String add)
	{
		UIProxy uiP = (UIProxy)facade.retrieveProxy("UIProxy");
    	String message = uiP.resIdToString(res);
		if(!AMString.empty(add))
		{
			message = message + add;
		}
		sendNotification("AMToastMakeTextCommand",message);
	}
}
