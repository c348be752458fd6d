/*
 * Runs the voice change screen. A SHOW notification copies the chosen AMVoiceVo into a new
 * AMVoiceVo that holds its format and parameter ranges. It then slides an AMVoiceChange view in
 * from the right on the shared container. When that slide ends, the native sound-touch object is
 * created, the title and info labels are filled, and commands are sent to load the change
 * parameters. HIDE or the back button slides the view out to the right; when that slide ends the
 * listeners are detached, all four fields are cleared and the record screen is told to reset.
 */
package com.galtebex.audiomaster.puremvc.view.mediator;

import android.graphics.Point;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;

import com.galtebex.audiomaster.R;
import com.galtebex.audiomaster.jni.AMSoundtouchJNI;
import com.galtebex.audiomaster.puremvc.core.AppFacade;
import com.galtebex.audiomaster.puremvc.model.AMVoiceProxy;
import com.galtebex.audiomaster.puremvc.model.UIProxy;
import com.galtebex.audiomaster.puremvc.view.ui.AMVoiceChange;
import com.galtebex.audiomaster.util.AMByte;
import com.galtebex.audiomaster.util.AMDate;
import com.galtebex.audiomaster.util.AMUtil;
import com.galtebex.audiomaster.vo.AMVoiceVo;

import org.puremvc.java.interfaces.INotification;
import org.puremvc.java.patterns.mediator.Mediator;

public class AMVoiceChangeMediator extends Mediator {
	/** 对象名称 */
	public static final String NAME = "AMVoiceChangeMediator" ;
	/** 显示Mediator对象 */
	public static final String SHOW = "AMVoiceChangeMediatorShow" ;
	/** 隐藏Mediator对象 */
	public static final String HIDE = "AMVoiceChangeMediatorHide" ;
	/** 重置Mediator对象 */
	public static final String RESET = "AMVoiceChangeMediatorReset" ;
	/** 速度 */
	public static final String TEMPO = "tempo" ;
	/** 音调 */
	public static final String PITCH = "pitch" ;
	/** 语速 */
	public static final String RATE = "rate" ;
	/** 速度最小值 */
	public static final int TEMPO_MIN = -95 ;
	/** 速度最大值 */
	public static final int TEMPO_MAX = 5000 ;
	/** 音调最小值 */
	public static final int PITCH_MIN = -60 ;
	/** 音调最大值 */
	public static final int PITCH_MAX = 60 ;
	/** 语速最小值 */
	public static final int RATE_MIN = -95 ;
	/** 语速最大值 */
	public static final int RATE_MAX = 5000 ;
	/** UI对象 */
	private AMVoiceChange view ;
	/** 声音转换JNI */
	private AMSoundtouchJNI jni ;
	/** 当前的声音对象 */
	private AMVoiceVo voice ;
	/** 转换的声音对象 */
	private AMVoiceVo changeVoice ;
	
	/**
	 * 构造方法
	 */
	public AMVoiceChangeMediator() {
		// No view component is passed here; the AMVoiceChange view is built lazily on the first
		// SHOW and dropped again after the hide animation.
		super(NAME, null);
	}
	
	@Override
	public String[] listNotificationInterests() {
		return new String[] {
				SHOW ,
				HIDE ,
				RESET ,
				"AMVoiceAddCommandDone"
		} ;
	}

	@Override
	public void handleNotification(INotification notification) {
		// The name picks the branch; the body of SHOW must be an AMVoiceVo, because onInit casts
		// it.
		String name = notification.getName() ;
		Object body = notification.getBody() ;
		String type = notification.getType() ;
		
		if(name == SHOW){
			// onInit runs before onShow on every SHOW, so voice and changeVoice are replaced even
			// when the view already exists and onShow does nothing.
			onInit(body) ;
			onShow() ;
		}
		else if(name == HIDE){
			onHide() ;
		}
		else if(name == RESET){
			// The body's text is forwarded as the type of AMVoiceChangeSetDataCommand with "true",
			// while the first load after the slide-in sends an empty type with "false".
			onReset(body.toString()) ;
		}
		else if(name == "AMVoiceAddCommandDone" && type == NAME){
			changeVoice.setVid(Integer.parseInt(body.toString())) ;
		}
	}
	
	/**
	 * 初始化
	 * */
	private void onInit(Object body){
		voice = (AMVoiceVo)body ;
		// The new object gets only the sample rate, format, bit rate, channel settings, buffer
		// size and the tempo/pitch/rate values with their limits; the name, size and length are
		// not copied.
		changeVoice = new AMVoiceVo() ;
		
		changeVoice.setVsampleRateInHz(voice.getVsampleRateInHz());// 录音的采样频率
		changeVoice.setVaudioFormat(voice.getVaudioFormat());// 录音的格式
		changeVoice.setVbitRate(voice.getVbitRate());// 录音的比特率
		changeVoice.setVchannelConfigIn(voice.getVchannelConfigIn());// 录音的采样通道
		changeVoice.setVchannelConfigOut(voice.getVchannelConfigOut());// 播放的采样通道
		changeVoice.setVchannels(voice.getVchannels()) ; // 录音的声道次数 
		changeVoice.setVbufferSizeInBytes(voice.getVbufferSizeInBytes());// 录音数据包大小
		
		changeVoice.setVtempo(voice.getVtempo());// 声音转换 速度
		changeVoice.setVtempoMin(voice.getVtempoMin());// 速度最小值
		changeVoice.setVtempoMax(voice.getVtempoMax());// 速度最大值
		
		changeVoice.setVpitch(voice.getVpitch());// 声音转换 音调
		changeVoice.setVpitchMin(voice.getVpitchMin());// 音调最小值
		changeVoice.setVpitchMax(voice.getVpitchMax());// 音调最大值
		
		changeVoice.setVrate(voice.getVrate());// 声音转换 语速
		changeVoice.setVrateMin(voice.getVrateMin());// 语速最小值
		changeVoice.setVrateMax(voice.getVrateMax());// 语速最大值
		
		changeVoice.setVdatetime(AMDate.formatDateTime("yyyy-MM-dd HH:mm:ss")) ; // 日期，当前使用时间
	}
	/**
	 * 显示对象
	 * */
	private void onShow(){
		// A repeated SHOW while the screen exists adds no second view and starts no second
		// animation.
		if(view == null){
			UIProxy uiP = (UIProxy)facade.retrieveProxy("UIProxy") ;
			
			view = new AMVoiceChange(uiP.app()) ;
			uiP.getConatiner().addView(view) ;
			
			view.getBack().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Clicks that AMUtil.isFastDoubleClick reports as too quick are dropped, so
					// one tap starts one hide.
					if(!AMUtil.isFastDoubleClick()){
						onHide() ;
					}
				}
			}) ;
			
			Point size = uiP.getScreenSize() ;
			// With a screen width of 1080 px, the incoming view starts 1080 px to the right and
			// reaches 0 in 300 ms, while the outgoing screen moves from 0 to -1080.
			TranslateAnimation inAnim = new TranslateAnimation(size.x, 0, 0, 0) ;
			inAnim.setInterpolator(AnimationUtils.loadInterpolator(uiP.app(), android.R.anim.accelerate_interpolator)) ;
			inAnim.setDuration(300) ;
			// The data setup is attached to the end of the slide-in, so labels and native objects
			// are prepared only once the view is fully on screen.
			inAnim.setAnimationListener(new DisplayNextView(1)) ;
			
			TranslateAnimation outAnim = new TranslateAnimation(0, -size.x, 0, 0) ;
			outAnim.setInterpolator(AnimationUtils.loadInterpolator(uiP.app(), android.R.anim.accelerate_interpolator)) ;
			outAnim.setDuration(300) ;
			
			uiP.getConatiner().setInAnimation(inAnim) ;
			uiP.getConatiner().setOutAnimation(outAnim) ;
			// showNext relies on addView having placed the new view directly after the current
			// child of the container.
			uiP.getConatiner().showNext() ; 
		}
	}
	/**
	 * 隐藏对象
	 * */
	private void onHide(){
		// A second hide during the slide-out finds another screen current and does nothing.
		UIProxy uiP = (UIProxy)facade.retrieveProxy("UIProxy") ;
		if(view != null && view == uiP.getConatiner().getCurrentView()){
			Point size = uiP.getScreenSize() ;
			// The reverse of onShow: the previous screen comes in from -width while this one
			// leaves toward +width, and the end listener with index 2 tears the screen down.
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
	}
	/**
	 * 重置对象
	 * */
	private void onReset(String type){
		// The reset sends the given type with "true" to the same set-data command that the
		// slide-in uses with "false".
		sendNotification("AMVoiceChangeSetDataCommand", type, "true") ;
	}
	
	/**
	 * Animation end handler that does the heavy work after a slide: index 1 sets up the screen
	 * after the slide-in, and index 2 tears it down after the slide-out.
	 */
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
				// The waiting dialog is requested first, before the native object is built and the
				// parameter commands are sent.
				AppFacade.getInstance().sendNotification("AMDialogWaitingMediatorShow") ;
				
				jni = new AMSoundtouchJNI() ;
				
				AMVoiceProxy voiceP = (AMVoiceProxy)AppFacade.getInstance().retrieveProxy("AMVoiceProxy") ;
				
				view.getTitle().setText(voice.getVname()) ;
				
				// getVsize must hold a decimal byte count; Long.parseLong throws on any other
				// text.
				String sizeStr = voiceP.resIdToString(R.string.size_colon) + AMByte.formatBytes( Long.parseLong( voice.getVsize() ) );
			
				view.getSize().setText( sizeStr );
				
				// getVtime is parsed as a whole number of seconds before it is formatted for the
				// length label.
				String timeStr = AMDate.formatSecondToTime( Integer.parseInt(voice.getVtime()) );
				
				view.getRecordTime().setText( voiceP.resIdToString(R.string.length_colon) + timeStr);
				
				view.getBitRate().setText( voiceP.resIdToString(R.string.bitRate_colon)
						+ voice.getVbitRate() + voiceP.resIdToString(R.string.kbps) );
				
				// The order matters to the receivers: AMVoiceChangeCommand first, then the
				// set-data command with an empty type and "false", and last the parameter mediator
				// init.
				AppFacade.getInstance().sendNotification("AMVoiceChangeCommand") ;
				/**
				 * 设置转换的数据
				 * 这里设置的参数将是声音转换时的参数
				 * */
				AppFacade.getInstance().sendNotification("AMVoiceChangeSetDataCommand","","false") ;
				
				AppFacade.getInstance().sendNotification("AMVoiceParameterMediatorInit") ;
			}
			else if(position == 2){
				// The parameter mediator is cleaned before the listeners on the view's controls
				// are detached here.
				AppFacade.getInstance().sendNotification("AMVoiceParameterMediatorClean") ;
				
				UIProxy uiP = (UIProxy)AppFacade.getInstance().retrieveProxy("UIProxy") ;
			
				if(view != null){
					// All listeners are detached after removal, so the discarded view keeps no
					// callbacks into this mediator or its inner classes.
					uiP.getConatiner().removeView(view) ;
					
					view.getBack().setOnClickListener(null) ;
					
					view.getTempoMinus().setOnTouchListener(null) ;
					view.getTempoAdd().setOnTouchListener(null) ;
					view.getPitchMinus().setOnTouchListener(null);
					view.getPitchAdd().setOnTouchListener(null);
					view.getRateMinus().setOnTouchListener(null);
					view.getRateAdd().setOnTouchListener(null);
					
					view.getChangeVoice().setOnClickListener(null);
					
					view.getTempoSeek().setOnSeekBarChangeListener(null);
					view.getPitchSeek().setOnSeekBarChangeListener(null);
					view.getRateSeek().setOnSeekBarChangeListener(null);
					
					view.getTempoSetting().setOnClickListener(null);
					view.getPitchSetting().setOnClickListener(null);
					view.getRateSetting().setOnClickListener(null);
					
					view.getEffect().setOnClickListener(null);
				}
				// These fields are cleared even when view was already null, so the getters return
				// null after every completed hide.
				view = null ;
				jni = null ;
				voice = null ;
				changeVoice = null ;
				
				AppFacade.getInstance().sendNotification("AMVoiceRecordMediatorReset") ;
				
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
	
	/**
	 * Returns null until the slide-in ends and again after the slide-out ends, because jni is set
	 * and cleared only in DisplayNextView.
	 */
	public AMSoundtouchJNI getJni(){
		return jni ;
	}
	public AMVoiceChange getView(){
		return view ;
	}
	public AMVoiceVo getVoice(){
		return voice ;
	}
	public AMVoiceVo getChangeVoice(){
		return changeVoice ;
	}
}
