/*
 * Holds the app's screens in one ViewFlipper, shows the loading layout first while startup runs,
 * and passes control to the PureMVC facade with this activity as the startup body. The back key
 * and onPause become facade notifications instead of being handled here.
 */
package com.galtebex.audiomaster;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ViewFlipper;

import com.galtebex.audiomaster.puremvc.controller.business.AMBackKeyboardCommand;
import com.galtebex.audiomaster.puremvc.controller.business.AMStopCommand;
import com.galtebex.audiomaster.puremvc.controller.start.StartupCommand;
import com.galtebex.audiomaster.puremvc.core.AppFacade;
import com.galtebex.audiomaster.puremvc.view.ui.AMActivityMain;

/**
 * 启动界面：所有页面都放在一个ViewFlipper中，启动页面在最前，然后启动PureMVC
 */
public class MainActivity extends Activity {

	private ViewFlipper conatiner;
	private View activityLoad;
	private AMActivityMain activityMain;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		conatiner = new ViewFlipper(this);
		// Inflated against the flipper but not attached, so it gets the flipper's layout params;
		// attaching it here as well would make the next addView throw, since the view would
		// already have a parent.
		activityLoad = LayoutInflater.from(this).inflate(R.layout.activity_load, conatiner, false);
		conatiner.addView(activityLoad);
		setContentView(conatiner);
		// Built before the startup notification is sent, so getActivityMain already returns it
		// when the startup command runs.
		activityMain = new AMActivityMain(this);
		// StartupCommand removes itself after one run, so each launch starts a new facade.
		AppFacade.clean();
		AppFacade.getInstance().sendNotification(StartupCommand.COMMAND, this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			AppFacade.getInstance().sendNotification(AMBackKeyboardCommand.COMMAND);
			// Consumed, so the default back handling does not finish the activity.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		AppFacade.getInstance().sendNotification(AMStopCommand.COMMAND);
	}

	public ViewFlipper getConatiner() {
		return conatiner;
	}

	public View getActivityLoad() {
		return activityLoad;
	}

	public AMActivityMain getActivityMain() {
		return activityMain;
	}
}
