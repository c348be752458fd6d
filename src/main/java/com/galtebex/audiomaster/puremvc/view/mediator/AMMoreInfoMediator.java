/*
 * Slides a more-info screen in and out of the shared ViewFlipper in answer to its SHOW and HIDE
 * notifications. onShow builds the screen once, appends it to the flipper and animates it in from
 * the right. Only when that animation ends are the help and about buttons wired, and each sends a
 * text dialog notification. onHide animates back to the previous screen; when that finishes, the
 * listener unwires the buttons, removes the screen and clears the view field so the next SHOW
 * rebuilds it.
 */
package com.galtebex.audiomaster.puremvc.view.mediator;

import android.graphics.Point;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;

import com.galtebex.audiomaster.R;
import com.galtebex.audiomaster.puremvc.core.AppFacade;
import com.galtebex.audiomaster.puremvc.model.UIProxy;
import com.galtebex.audiomaster.puremvc.view.ui.AMMoreInfo;
import com.galtebex.audiomaster.util.AMUtil;
import com.galtebex.audiomaster.vo.AMDialogVo;

import org.puremvc.java.interfaces.INotification;
import org.puremvc.java.patterns.mediator.Mediator;

/**
 * AMMoreInfo Mediator
 */
public class AMMoreInfoMediator extends Mediator {

	/**
	 * NAME
	 */
	public static final String NAME = "AMMoreInfoMediator";
	
	/**
	 * SHOW
	 */
	public static final String SHOW = NAME + "Show";
	
	/**
	 * HIDE
	 */
	public static final String HIDE = NAME + "Hide";
	
	/**
	 * AMMoreInfo
	 */
	private AMMoreInfo view;
		
	
	public AMMoreInfoMediator() {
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
	 * Names are compared with ==, so a match needs the same String object; SHOW and HIDE are
	 * compile-time constant expressions and are therefore interned like any equal literal.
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
	 * show MoreInfo
	 */
	private void onShow(){
		// A non-null view means the screen is already in the flipper, so a repeated SHOW is
		// ignored.
		if (view == null){
			UIProxy uiP = (UIProxy) this.facade.retrieveProxy(UIProxy.NAME);
			view = new AMMoreInfo(uiP.app());
			uiP.getConatiner().addView(view);
			view.getBack().setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View clicked) {
					// The back button leads to onHide, whose current-view check ignores taps once
					// the slide-out has begun.
					if (!AMUtil.isFastDoubleClick()) {
						onHide();
					}
				}
			});

			Point size = uiP.getScreenSize();
			
			// With a 1080-pixel-wide screen, the new screen moves from x 1080 to 0 while the
			// outgoing one moves from 0 to -1080, both over 300 ms with an accelerating curve.
			TranslateAnimation moveInAnimation = new TranslateAnimation(Animation.ABSOLUTE, size.x, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
			moveInAnimation.setInterpolator(AnimationUtils.loadInterpolator(uiP.app(), android.R.anim.accelerate_interpolator));
			moveInAnimation.setDuration(300);
			// Help and about are wired only in the end callback, so taps on them during the slide
			// do nothing.
			moveInAnimation.setAnimationListener(new DisplayNextView(1));
			TranslateAnimation moveOutAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, -size.x, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
			moveOutAnimation.setInterpolator(AnimationUtils.loadInterpolator(uiP.app(), android.R.anim.accelerate_interpolator));
			moveOutAnimation.setDuration(300);
			
			uiP.getConatiner().setInAnimation(moveInAnimation);
			uiP.getConatiner().setOutAnimation(moveOutAnimation);
			
			// Both animations must be set on the flipper before showNext, which applies them to
			// the outgoing and incoming children.
			uiP.getConatiner().showNext();
		}
	}
	
	/**
	 * hide MoreInfo
	 */
	private void onHide(){
		// A second hide during the slide-out finds another screen current and does nothing.
		UIProxy uiP = (UIProxy) this.facade.retrieveProxy(UIProxy.NAME);
		if(view != null && view == uiP.getConatiner().getCurrentView()){
			Point size = uiP.getScreenSize();
			
			// This mirrors the show animation: the previous screen enters from the left, going
			// from x -size.x to 0, and this screen leaves to the right.
			TranslateAnimation moveInAnimation = new TranslateAnimation(Animation.ABSOLUTE, -size.x, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
			moveInAnimation.setInterpolator(AnimationUtils.loadInterpolator(uiP.app(), android.R.anim.accelerate_interpolator));
			moveInAnimation.setDuration(300);
			moveInAnimation.setAnimationListener(new DisplayNextView(2));
			TranslateAnimation moveOutAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, size.x, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
			moveOutAnimation.setInterpolator(AnimationUtils.loadInterpolator(uiP.app(), android.R.anim.accelerate_interpolator));
			moveOutAnimation.setDuration(300);
			
			uiP.getConatiner().setInAnimation(moveInAnimation);
			uiP.getConatiner().setOutAnimation(moveOutAnimation);
			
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

        /**
         * Position 1 marks the end of a slide-in and 2 the end of a slide-out; any other value
         * does nothing.
         */
        public void onAnimationEnd(Animation animation) {
        	if(position == 1){
        		view.getHelp().setOnClickListener(helpClick);
        		view.getAbout().setOnClickListener(aboutClick);
        	}else if(position == 2){
        		UIProxy uiP = (UIProxy) AppFacade.getInstance().retrieveProxy(UIProxy.NAME);
        		view.getHelp().setOnClickListener(null);
        		view.getAbout().setOnClickListener(null);
    			
    			// Dropping the view lets the next SHOW build a new screen from scratch, since
    			// onShow acts only on a null view.
    			uiP.getConatiner().removeView(view);
    			view = null;
    			System.gc();
        	}

        }

        public void onAnimationRepeat(Animation animation) {
        }
    }
	
	/**
	 * Help Click
	 */
	private View.OnClickListener helpClick = new View.OnClickListener() {
		
		@Override
		public void onClick(View view) {
			// Builds a left-aligned dialog with the help title, the text42 string and a confirm
			// button, and sends it as the body of an AMDialogTextMediatorShow notification.
			if (!AMUtil.isFastDoubleClick()) {
				UIProxy uiP = (UIProxy) AppFacade.getInstance().retrieveProxy(UIProxy.NAME);
				AMDialogVo dVo = new AMDialogVo();
				dVo.setGravity(AMDialogVo.LEFT);
				dVo.setTitle(uiP.resIdToString(R.string.help));
				dVo.setText(uiP.resIdToString(R.string.text42));
				dVo.setPositiveText(uiP.resIdToString(R.string.confirm));
				AppFacade.getInstance().sendNotification("AMDialogTextMediatorShow",dVo);
			}
		}
	};
	
	/**
	 * About Click
	 */
	private View.OnClickListener aboutClick = new View.OnClickListener() {
		
		@Override
		public void onClick(View view) {
			// Works like the help handler but uses the about title and the text41 string.
			if (!AMUtil.isFastDoubleClick()) {
				UIProxy uiP = (UIProxy) AppFacade.getInstance().retrieveProxy(UIProxy.NAME);
				AMDialogVo dVo = new AMDialogVo();
				dVo.setGravity(AMDialogVo.LEFT);
				dVo.setTitle(uiP.resIdToString(R.string.about));
				dVo.setText(uiP.resIdToString(R.string.text41));
				dVo.setPositiveText(uiP.resIdToString(R.string.confirm));
				AppFacade.getInstance().sendNotification("AMDialogTextMediatorShow",dVo);
			}
		}
	};
	

	/**
	 * AMMoreInfo
	 * @return AMMoreInfo
	 */
	public AMMoreInfo getView() {
		return view;
	}


	/**
	 * Setting a non-null view here makes onShow skip building. Hiding then works only if that view
	 * is the flipper's current child.
	 */
	public void setView(AMMoreInfo view) {
		this.view = view;
	}

	
}
