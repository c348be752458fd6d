/*
 * Handles the back key by taking the last child of the UIProxy container as the topmost screen. On
 * the main screen it applies a two-press exit rule using the exitCount and exitMillisecond fields
 * on UIProxy. On any other listed screen it sends that screen's matching hide notification. A
 * Runnable posted 2000 ms after the first press clears both fields.
 */
package com.galtebex.audiomaster.puremvc.controller.business;

import android.os.Handler;
import android.view.View;

import com.galtebex.audiomaster.R;
import com.galtebex.audiomaster.puremvc.core.AppFacade;
import com.galtebex.audiomaster.puremvc.model.UIProxy;
import com.galtebex.audiomaster.puremvc.view.ui.AMActivityMain;
import com.galtebex.audiomaster.puremvc.view.ui.AMMoreInfo;
import com.galtebex.audiomaster.puremvc.view.ui.AMRecordQuality;
import com.galtebex.audiomaster.puremvc.view.ui.AMVoiceChange;
import com.galtebex.audiomaster.puremvc.view.ui.AMVoiceCompose;
import com.galtebex.audiomaster.puremvc.view.ui.AMVoiceComposeAdd;
import com.galtebex.audiomaster.puremvc.view.ui.AMVoiceLibrary;
import com.galtebex.audiomaster.puremvc.view.ui.AMVoiceRecord;
import com.galtebex.audiomaster.util.AMDate;
import com.galtebex.audiomaster.util.AMUtil;

import org.puremvc.java.interfaces.INotification;
import org.puremvc.java.patterns.command.SimpleCommand;

/**
 * 返回键时调用
 * 
 */
public class AMBackKeyboardCommand extends SimpleCommand  {

	public static final String COMMAND="AMBackKeyboardCommand";
	
	@Override
	public void execute(INotification notification) {
		UIProxy uiP = (UIProxy) facade.retrieveProxy("UIProxy");
		int count = uiP.getConatiner().getChildCount();	//取得视图内容器的子内容的数量
		View view = uiP.getConatiner().getChildAt(count-1);
		
		// The main screen is checked before the fast-click guard, so its presses are never
		// filtered by it.
		if(view instanceof AMActivityMain) {
			activityMainBack();
		}else{
			// A press that fails the guard, or whose top view matches none of the types below,
			// does nothing.
			if (!AMUtil.isFastDoubleClick()) {	//简单防手抖动
				if(view instanceof AMVoiceRecord) {
					sendNotification("AMVoiceRecordMediatorHide");
				}else if(view instanceof AMVoiceLibrary) {
					sendNotification("AMVoiceLibraryMediatorHide");
				}else if(view instanceof AMVoiceChange) {
					sendNotification("AMVoiceChangeMediatorHide");
				}else if(view instanceof AMRecordQuality) {
					sendNotification("AMRecordQualityMediatorHide");
				}else if(view instanceof AMVoiceCompose) {
					sendNotification("AMVoiceComposeMediatorHide");
				}else if(view instanceof AMMoreInfo) {
					sendNotification("AMMoreInfoMediatorHide");
				}else if(view instanceof AMVoiceComposeAdd) {
					sendNotification("AMVoiceComposeAddMediatorHide");
				}
			}
		}
	}
	
	/**
	 * activitymain按下返回键时调用
	 */
	private void activityMainBack() {
		UIProxy uiP = (UIProxy) facade.retrieveProxy("UIProxy");
		
		// A second press exits only if it comes under 800 ms after the first: first at 0 ms and
		// second at 500 ms exits, while a second at 1000 ms is ignored until the reset at 2000 ms
		// re-arms the toast.
		if(uiP.exitCount == 1) {
			long currentMillisecond = AMDate.getMillisecond();
			if(currentMillisecond-uiP.exitMillisecond < 800) {
				AMUtil.applicationExit();
			}
		}else{
			uiP.exitCount++;
			uiP.exitMillisecond = AMDate.getMillisecond();
			sendNotification("AMToastMakeTextCommand", uiP.resIdToString(R.string.text2));
			// new Handler() binds to the calling thread's Looper, so this has to run on a thread
			// that has one.
			Handler handler = new Handler();
			handler.postDelayed(resetExitRunnable, 2000);
		}
	}
	
	private Runnable resetExitRunnable = new Runnable() {	//重置退出计数
		@Override
		public void run() {
			UIProxy uiP = (UIProxy) AppFacade.getInstance().retrieveProxy("UIProxy");
			uiP.exitCount = 0;
			uiP.exitMillisecond = 0;
		}
	};
	
}
