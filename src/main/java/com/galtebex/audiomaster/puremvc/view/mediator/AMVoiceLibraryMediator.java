/*
 * Shows and hides a voice library screen on the shared container with a 300 ms horizontal slide.
 * When the slide-in ends, it creates an AMLameJNI instance, gives the screen's row view to
 * AMVoiceLibraryRowMediator through its DATA notification, and sends "AMVoiceLibraryCommand".
 * Hiding slides the screen back. When that animation ends, onClean detaches the screen's
 * listeners, removes it, drops the JNI object and sends the row mediator's CLEAN, which resets its
 * lists and paging. A CLEAN notification runs the same cleanup at once, without animation. An
 * "AMVoiceAddCommandDone" whose type is this NAME shows a toast.
 */
package com.galtebex.audiomaster.puremvc.view.mediator;

import android.graphics.Point;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;

import com.galtebex.audiomaster.R;
import com.galtebex.audiomaster.jni.AMLameJNI;
import com.galtebex.audiomaster.puremvc.core.AppFacade;
import com.galtebex.audiomaster.puremvc.model.UIProxy;
import com.galtebex.audiomaster.puremvc.view.ui.AMVoiceLibrary;
import com.galtebex.audiomaster.util.AMUtil;

import org.puremvc.java.interfaces.INotification;
import org.puremvc.java.patterns.mediator.Mediator;

public class AMVoiceLibraryMediator extends Mediator {
	public static final String NAME = "AMVoiceLibraryMediator";
	public static final String SHOW = NAME + "Show";
	public static final String HIDE = NAME + "Hide";
	public static final String CLEAN = NAME + "Clean";
	private AMVoiceLibrary view;
	private AMLameJNI jni;
	private final class DisplayNextView implements Animation.AnimationListener {
		private final int position;

		private DisplayNextView(int position) {
			this.position = position;
		}

		public void onAnimationStart(Animation animation) {

		}

		public void onAnimationEnd(Animation animation) {
			if (position == 1) {
				// The JNI object exists only from slide-in end until cleanup, so getJni returns
				// null at other times.
				jni = new AMLameJNI();
				// DATA goes first, so the row mediator has its view, lists and adapter before
				// "AMVoiceLibraryCommand" is sent.
				AppFacade.getInstance().sendNotification(AMVoiceLibraryRowMediator.DATA,view.getRow());
				AppFacade.getInstance().sendNotification("AMVoiceLibraryCommand");
			}else if (position == 2) {
				// Cleanup waits for the end of the slide-out so the screen is not removed while it
				// is still moving.
				onClean();
			}
		}

		public void onAnimationRepeat(Animation animation) {

		}

	}

	public AMVoiceLibraryMediator() {
		super(NAME, null);
	}

	@Override
	public String[] listNotificationInterests() {
		return new String[] {SHOW,HIDE,CLEAN,"AMVoiceAddCommandDone"};
	}

	@Override
	public void handleNotification(INotification notification) {
		String name = notification.getName();
		String type = notification.getType();
		// Compared by reference, so a match needs the same String instance as these constants or
		// literal.
		if(name == SHOW){
			onShow();
		}else if(name == HIDE){
			onHide();
		}else if(name == CLEAN){
			onClean();
		}else if(name == "AMVoiceAddCommandDone" && type == NAME){
			sendMessage(R.string.text56);
		}
	}
	
	private void onShow(){
		// A SHOW while the screen exists neither builds a second screen nor animates.
		if (view == null) {

			UIProxy uiP = ((UIProxy) facade.retrieveProxy("UIProxy"));
			view = new AMVoiceLibrary(uiP.app());
			uiP.getConatiner().addView(view);
			view.getBack().setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if(!AMUtil.isFastDoubleClick()){
						onHide();
					}
				}
			});
			Point size = uiP.getScreenSize();
			TranslateAnimation inAnimation = new TranslateAnimation(size.x, 0f, 0f, 0f);
			inAnimation.setInterpolator(AnimationUtils.loadInterpolator(uiP.app(), android.R.anim.accelerate_interpolator));
			inAnimation.setDuration(300);
			inAnimation.setAnimationListener(new DisplayNextView(1));
			TranslateAnimation outAnimation = new TranslateAnimation(0f, -size.x, 0f, 0f);
			outAnimation.setInterpolator(AnimationUtils.loadInterpolator(uiP.app(), android.R.anim.accelerate_interpolator));
			outAnimation.setDuration(300);
			uiP.getConatiner().setInAnimation(inAnimation);
			uiP.getConatiner().setOutAnimation(outAnimation);
			uiP.getConatiner().showNext();
		}
	}
	
	private void onHide(){
		// A second hide during the slide-out finds another screen current and does nothing.
		UIProxy uiP = ((UIProxy) facade.retrieveProxy("UIProxy"));
		// Only the current screen is slid out. The previous screen enters from -width while this
		// one leaves to +width.
		if (view != null && view == uiP.getConatiner().getCurrentView()) {
			Point size = uiP.getScreenSize();
			TranslateAnimation inAnimation = new TranslateAnimation(-size.x, 0f, 0f, 0f);
			inAnimation.setInterpolator(AnimationUtils.loadInterpolator(uiP.app(), android.R.anim.accelerate_interpolator));
			inAnimation.setDuration(300);
			inAnimation.setAnimationListener(new DisplayNextView(2));
			TranslateAnimation outAnimation = new TranslateAnimation(0f, size.x, 0f, 0f);
			outAnimation.setInterpolator(AnimationUtils.loadInterpolator(uiP.app(), android.R.anim.accelerate_interpolator));
			outAnimation.setDuration(300);
			uiP.getConatiner().setInAnimation(inAnimation);
			uiP.getConatiner().setOutAnimation(outAnimation);
			uiP.getConatiner().showPrevious();
		}
	}
	
	/**
	 * Listeners are cleared only when a screen exists, but the JNI object is always dropped and
	 * the row CLEAN is always sent, even with no screen.
	 */
	private void onClean() {
		UIProxy uiP = ((UIProxy) AppFacade.getInstance().retrieveProxy("UIProxy"));
		if(view != null){
			uiP.getConatiner().removeView(view);
			view.getBack().setOnClickListener(null);
			view.getVoice().setOnClickListener(null);
			view.getExport().setOnClickListener(null);
			view.getOperating().setOnClickListener(null);
			view.getVoiceButton().getLeftButton().setOnClickListener(null);
			view.getVoiceButton().getRightButton().setOnClickListener(null);
		}
		view = null;
		jni = null;
		AppFacade.getInstance().sendNotification(AMVoiceLibraryRowMediator.CLEAN);
		Runtime.getRuntime().gc();
	}
	
	/**
	 * Resolves the string resource to text and sends it as the body of "AMToastMakeTextCommand".
	 */
	private void sendMessage(int resid) {
		UIProxy proxy = (UIProxy) facade.retrieveProxy("UIProxy");
		String message = proxy.resIdToString(resid);
		sendNotification("AMToastMakeTextCommand", message);
	}

	public AMVoiceLibrary getView() {
		return view;
	}

	public AMLameJNI getJni() {
		return jni;
	}

	
}
