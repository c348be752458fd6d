/*
 * Slides a record-quality screen in and out of the shared ViewFlipper on SHOW and HIDE, with the
 * same 300 ms horizontal animations as AMMoreInfoMediator. Once the slide-in ends, it hands the
 * screen's setting row to AMRecordQualityRowMediator through SETDATA. Once the slide-out ends, it
 * removes the screen, sends the row mediator's default support with the voice-record reset
 * notification, and then sends CLEAN, which empties the row mediator.
 */
package com.galtebex.audiomaster.puremvc.view.mediator;

import android.graphics.Point;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;

import com.galtebex.audiomaster.puremvc.core.AppFacade;
import com.galtebex.audiomaster.puremvc.model.UIProxy;
import com.galtebex.audiomaster.puremvc.view.ui.AMRecordQuality;
import com.galtebex.audiomaster.util.AMUtil;

import org.puremvc.java.interfaces.INotification;
import org.puremvc.java.patterns.mediator.Mediator;

/**
 * AMRecordQuality Mediator
 */
public class AMRecordQualityMediator extends Mediator {
	
	/**
	 * NAME
	 */
	public static final String NAME = "AMRecordQualityMediator";
	
	/**
	 * SHOW
	 */
	public static final String SHOW = NAME + "Show";
	
	/**
	 * HIDE
	 */
	public static final String HIDE = NAME + "Hide";
	
	/**
	 * AMRecordQuality
	 */
	private AMRecordQuality view;
		
	
	public AMRecordQualityMediator() {
		super(NAME, null);
	}
	

	@Override
	public String[] listNotificationInterests() {
		return new String[] {
				SHOW,
				HIDE
		};
	}

	/**
	 * Matching with == works for SHOW and HIDE because they are constant expressions and therefore
	 * interned.
	 */
	@Override
	public void handleNotification(INotification notification) {
		String name = notification.getName();
		if(name==SHOW)
			this.onShow();
		else if(name==HIDE)
			this.onHide();
	}	
	
	/**
	 * show RecordQuality
	 */
	private void onShow(){
		// A repeated SHOW while the screen exists does nothing.
		if (view == null){
			UIProxy uiP = (UIProxy) this.facade.retrieveProxy(UIProxy.NAME);
			view = new AMRecordQuality(uiP.app());
			uiP.getConatiner().addView(view);
			view.getBack().setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View clicked) {
					if (!AMUtil.isFastDoubleClick()) {
						onHide();
					}
				}
			});

			Point size = uiP.getScreenSize();
			
			// On a 720-pixel-wide screen, the new screen moves from x 720 to 0 while the current
			// one leaves from 0 to -720.
			TranslateAnimation moveInAnimation = new TranslateAnimation(Animation.ABSOLUTE, size.x, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
			moveInAnimation.setInterpolator(AnimationUtils.loadInterpolator(uiP.app(), android.R.anim.accelerate_interpolator));
			moveInAnimation.setDuration(300);
			// Only the slide-in carries the end listener, so the row is handed over once the
			// screen has fully arrived.
			moveInAnimation.setAnimationListener(new DisplayNextView(1));
			TranslateAnimation moveOutAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, -size.x, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
			moveOutAnimation.setInterpolator(AnimationUtils.loadInterpolator(uiP.app(), android.R.anim.accelerate_interpolator));
			moveOutAnimation.setDuration(300);
			
			uiP.getConatiner().setInAnimation(moveInAnimation);
			uiP.getConatiner().setOutAnimation(moveOutAnimation);
			
			uiP.getConatiner().showNext();
		}
	}
	
	/**
	 * hide RecordQuality
	 */
	private void onHide(){
		// A second hide during the slide-out finds another screen current and does nothing.
		UIProxy uiP = (UIProxy) this.facade.retrieveProxy(UIProxy.NAME);
		// This acts only when this screen is the flipper's current child, so a HIDE before any
		// SHOW, or after a finished hide, is ignored.
		if(view != null && view == uiP.getConatiner().getCurrentView()){
			Point size = uiP.getScreenSize();
			
			TranslateAnimation moveInAnimation = new TranslateAnimation(Animation.ABSOLUTE, -size.x, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
			moveInAnimation.setInterpolator(AnimationUtils.loadInterpolator(uiP.app(), android.R.anim.accelerate_interpolator));
			moveInAnimation.setDuration(300);
			moveInAnimation.setAnimationListener(new DisplayNextView(2));
			TranslateAnimation moveOutAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, size.x, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
			moveOutAnimation.setInterpolator(AnimationUtils.loadInterpolator(uiP.app(), android.R.anim.accelerate_interpolator));
			moveOutAnimation.setDuration(300);
			
			uiP.getConatiner().setInAnimation(moveInAnimation);
			uiP.getConatiner().setOutAnimation(moveOutAnimation);
			
			// showPrevious returns to the screen before this one, using the reversed animations
			// set just above.
			uiP.getConatiner().showPrevious();
		}
	}
	
	/**
	 * DisplayNextView Animation
	 */
	private final class DisplayNextView implements Animation.AnimationListener {
        private final int position;

        private DisplayNextView(int position) {
            this.position = position;
        }

        public void onAnimationStart(Animation animation) {
        }

        public void onAnimationEnd(Animation animation) {
        	if(position == 1){
				// The row mediator takes this body as its view and starts filling its list.
				AppFacade.getInstance().sendNotification(AMRecordQualityRowMediator.SETDATA,view.getRecordSettingRow());
        	}else if(position == 2){
        		UIProxy uiP = (UIProxy) AppFacade.getInstance().retrieveProxy(UIProxy.NAME);
        		if(view != null){
        			uiP.getConatiner().removeView(view);
        			view.getBack().setOnClickListener(null);
        		}
        		view = null;
        		
        		//reset AMVoiceRecord
        		AMRecordQualityRowMediator rM = (AMRecordQualityRowMediator) AppFacade.getInstance().retrieveMediator(AMRecordQualityRowMediator.NAME);
        		// This must run before CLEAN, because CLEAN sets the row mediator's default
        		// support to null and the reset would then carry null.
        		AppFacade.getInstance().sendNotification("AMVoiceRecordMediatorReset", rM.getDefaultSupport());
        		
        		AppFacade.getInstance().sendNotification(AMRecordQualityRowMediator.CLEAN);
				System.gc();
        	}

        }

        public void onAnimationRepeat(Animation animation) {
        }
    }

	
}
