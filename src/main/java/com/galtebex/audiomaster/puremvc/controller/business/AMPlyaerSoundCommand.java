/*
 * Plays a sound resource whose id arrives as the notification body, creating a fresh MediaPlayer
 * through the application context on each call.
 */
package com.galtebex.audiomaster.puremvc.controller.business;

import android.media.MediaPlayer;

import com.galtebex.audiomaster.puremvc.model.UIProxy;

import org.puremvc.java.interfaces.INotification;
import org.puremvc.java.patterns.command.SimpleCommand;

/**
 * 播放音频
 */
public class AMPlyaerSoundCommand extends SimpleCommand{
	
	public static final String COMMAND = "AMPlyaerSoundCommand";
	
	@Override
	public void execute(INotification notification) {

		// The body's text must parse as an integer resource id; any other text makes parseInt
		// throw NumberFormatException.
		int resid = Integer.parseInt(notification.getBody().toString());
		
		UIProxy uiP= (UIProxy) facade.retrieveProxy("UIProxy");

		MediaPlayer mediaPlayer = MediaPlayer.create(uiP.app(), resid);	  
	    
		// Each play gets its own player, released once the sound has played.
		mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				mp.release();
			}
		});
		mediaPlayer.start();
	}
}
