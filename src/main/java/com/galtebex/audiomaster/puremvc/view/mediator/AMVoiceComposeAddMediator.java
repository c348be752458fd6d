/*
 * Runs the screen that chooses voices to compose. SHOW builds an AMVoiceComposeAdd view, slides it
 * in, and when the slide ends hands the view's row to AMVoiceComposeAddRowMediator through its
 * DATA notification. HIDE or the back button reads the chosen list from that row mediator. With
 * one item or mismatched bit rates it shows a toast and stays open; otherwise it slides the screen
 * out. When the slide-out ends the view is removed, the list is sent as
 * AMVoiceComposeMediatorData, and the row mediator gets CLEAN.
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
import com.galtebex.audiomaster.puremvc.view.ui.AMVoiceComposeAdd;
import com.galtebex.audiomaster.util.AMUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.puremvc.java.interfaces.INotification;
import org.puremvc.java.patterns.mediator.Mediator;

public class AMVoiceComposeAddMediator extends Mediator {
	/** 对象名称 */
	public static final String NAME = "AMVoiceComposeAddMediator";
	/** 显示Mediator对象 */
	public static final String SHOW = "AMVoiceComposeAddMediatorShow";
	/** 隐藏Mediator对象 */
	public static final String HIDE = "AMVoiceComposeAddMediatorHide";
	/** UI对象 */
	private AMVoiceComposeAdd view ;
	/** 选中的声音列表 */
	private ArrayList<HashMap<String, Object>> chooseList ;
	
	
	/**
	 * 构造方法
	 */
	public AMVoiceComposeAddMediator() {
		// No view component is passed; the view exists only between SHOW and the end of the hide
		// animation.
		super(NAME, null);
	}
	
	@Override
	public String[] listNotificationInterests() {
		return new String[] {
				SHOW ,
				HIDE
		} ;
	}

	@Override
	public void handleNotification(INotification notification) {
		String name = notification.getName() ;
		
		if(name == SHOW){
			onShow() ;
		}
		else if(name == HIDE){
			onHide() ;
		}
	}
	/**
	 * 显示视图对象
	 * */
	private void onShow(){
		// A second SHOW while the view exists neither adds another view nor animates.
		if(view == null){
			UIProxy uiP = (UIProxy)facade.retrieveProxy("UIProxy") ;
			
			view = new AMVoiceComposeAdd(uiP.app()) ;
			uiP.getConatiner().addView(view) ;
			
			view.getBack().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// AMUtil.isFastDoubleClick filters rapid repeat taps so that one tap leads to
					// one hide attempt.
					if(!AMUtil.isFastDoubleClick()){
						onHide() ;
					}
				}
			}) ;
			
			Point size = uiP.getScreenSize() ;
			// For a 720 px wide screen, the view enters from x = 720 to 0 over 300 ms while the
			// old screen leaves from 0 to -720.
			TranslateAnimation inAnim = new TranslateAnimation(size.x, 0, 0, 0) ;
			inAnim.setInterpolator(AnimationUtils.loadInterpolator(uiP.app(), android.R.anim.accelerate_interpolator)) ;
			inAnim.setDuration(300) ;
			inAnim.setAnimationListener(new DisplayNextView(1)) ;
			
			TranslateAnimation outAnim = new TranslateAnimation(0, -size.x, 0, 0) ;
			outAnim.setInterpolator(AnimationUtils.loadInterpolator(uiP.app(), android.R.anim.accelerate_interpolator)) ;
			outAnim.setDuration(300) ;
			
			uiP.getConatiner().setInAnimation(inAnim) ;
			uiP.getConatiner().setOutAnimation(outAnim) ;
			uiP.getConatiner().showNext() ; 
		}
		
	}
	/**
	 * 隐藏视图对象
	 * */
	private void onHide(){
		// A second hide during the slide-out finds another screen current and does nothing.
		UIProxy uiP = (UIProxy)facade.retrieveProxy("UIProxy") ;
		if(view != null && view == uiP.getConatiner().getCurrentView()){
			AMVoiceComposeAddRowMediator m = (AMVoiceComposeAddRowMediator)AppFacade.getInstance().retrieveMediator(AMVoiceComposeAddRowMediator.NAME) ;
			// The list is kept in a field because the slide-out end must still send it after CLEAN
			// has cleared the row mediator's own reference.
			chooseList = m.getChooseList() ;
			
			// Exactly one chosen item blocks leaving with a toast; any other size, zero included,
			// goes on to the bit rate check.
			if(chooseList.size() == 1){
				sendMessage(R.string.text24) ;
			}
			else{
				// The screen closes only when AMUtil.composeBitRateSame accepts the whole list;
				// otherwise a different toast is shown and the view stays current.
				if( AMUtil.composeBitRateSame( chooseList ) ){
					Point size = uiP.getScreenSize() ;
					TranslateAnimation inAnim = new TranslateAnimation(-size.x, 0, 0, 0) ;
					inAnim.setInterpolator(AnimationUtils.loadInterpolator(uiP.app(), android.R.anim.accelerate_interpolator)) ;
					inAnim.setDuration(300) ;
					inAnim.setAnimationListener(new DisplayNextView(2)) ;
					
					TranslateAnimation outAnim = new TranslateAnimation(0, size.x, 0, 0) ;
					outAnim.setInterpolator(AnimationUtils.loadInterpolator(uiP.app(), android.R.anim.accelerate_interpolator)) ;
					outAnim.setDuration(300) ;
					
					uiP.getConatiner().setInAnimation(inAnim) ;
					uiP.getConatiner().setOutAnimation(outAnim) ;
					uiP.getConatiner().showPrevious() ; 
				}
				else{
					sendMessage(R.string.text44) ;
				}
			}
		}
	}
	/**
	 * Toast消息
	 * */
	private void sendMessage(int id){
		// The resource id is resolved to text through UIProxy before it is handed to the toast
		// command.
		UIProxy uiP = (UIProxy)facade.retrieveProxy("UIProxy") ;
		sendNotification("AMToastMakeTextCommand", uiP.resIdToString(id)) ;
	}
	/**
	 * 显示动画视图事件实现类
	 * */
	private final class DisplayNextView implements Animation.AnimationListener {
		/** 显示索引 */
		private final int position ;
		/**
		 * 构造方法  
		 * @param position 显示索引
		 */
		private DisplayNextView( int position ){
			this.position = position ;
		}
		/**
		 * 视图显示开始事件
		 * @param animation
		 */
		@Override
		public void onAnimationStart(Animation animation) {}
		/**
		 * 视图显示结束事件
		 * @param animation
		 */
		@Override
		public void onAnimationEnd(Animation animation) {
			if(position == 1){
				// The row widget is passed as the body, and the row mediator casts it to
				// AMVoiceComposeAddRow before it builds its lists and adapter.
				AppFacade.getInstance().sendNotification(AMVoiceComposeAddRowMediator.DATA, view.getRow()) ;
			}
			else if(position == 2){
				UIProxy uiP = (UIProxy)AppFacade.getInstance().retrieveProxy("UIProxy") ;
				// The view is removed only after the slide-out has finished, so the animation
				// still has a view to move.
				uiP.getConatiner().removeView(view) ;
				view = null ;
				
				// The chosen list is sent before CLEAN, while this mediator's copy of the
				// reference is still set.
				AppFacade.getInstance().sendNotification("AMVoiceComposeMediatorData", chooseList) ;
				
				AppFacade.getInstance().sendNotification(AMVoiceComposeAddRowMediator.CLEAN) ;
				
				chooseList = null ;
				
				System.gc() ;
			}
		}
		/**
		 * 视图显示重复事件
		 * @param animation
		 */
		@Override
		public void onAnimationRepeat(Animation animation) {}
	}
	
	
}
