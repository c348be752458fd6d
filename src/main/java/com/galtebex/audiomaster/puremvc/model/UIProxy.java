package com.galtebex.audiomaster.puremvc.model;

import android.graphics.Point;
import android.view.Display;
import android.widget.Button;
import android.widget.ViewFlipper;

import com.galtebex.audiomaster.MainActivity;
import com.galtebex.audiomaster.puremvc.view.ui.AMActivityMain;

import org.puremvc.java.patterns.proxy.Proxy;

/**
 * UI Proxy
 */
public class UIProxy extends Proxy{
	
	/**
	 * NAME
	 */
	public static final String NAME="UIProxy";
	
	/**
	 * the click count of exit application
	 */
	public int exitCount;
	
	/**
	 * the click time of exit application
	 */
	public long exitMillisecond;
	
	/**
	 * @param data the MainActivity
	 */
	public UIProxy(Object data) {
		// data must be the MainActivity, because app() casts it and every other accessor goes
		// through app().
		super(NAME, data);
	}

	/**
	 * MainActivity Class
	 * @return MainActivity
	 */
	public MainActivity app(){
		return (MainActivity) this.getData();
	}
	/**
	 * ViewFlipper Class
	 * @return ViewFlipper
	 */
	public ViewFlipper getConatiner(){
		return this.app().getConatiner();
	}
	/**
	 * AMActivityMain Class
	 * @return AMActivityMain
	 */
	public AMActivityMain getActivityMain(){
		return this.app().getActivityMain();
	}
	/**
	 * Button Class
	 * @return Button
	 */
	public Button getRecord(){
		return this.getActivityMain().getRecord();
	}
	/**
	 * Button Class
	 * @return Button
	 */
	public Button getVoiceLibrary(){
		return this.getActivityMain().getVoiceLibrary();
	}
	/**
	 * Button Class
	 * @return Button
	 */
	public Button getAbout(){
		return this.getActivityMain().getAbout();
	}
	/**
	 * screen size in pixels
	 * @return Point
	 */
	public Point getScreenSize(){
		Point size = new Point();
		Display display = this.app().getWindowManager().getDefaultDisplay();
		// Platforms without Display.getSize throw NoSuchMethodError here, so width and height are
		// read one at a time instead.
		try
		{
		    // works only starting HONEYCOMB
		    display.getSize(size);
		}
		catch (NoSuchMethodError ignore)
		{
		    // the substitute code
		    size.x = display.getWidth(); 
		    size.y = display.getHeight();
		}
		return size;
	}
	/**
	 * string resource to text
	 * @param resId
	 * @return String
	 */
	public String resIdToString(int resId){
		// Resolved through the current activity, so the text follows the device language.
		return this.app().getString(resId);
	}
}
