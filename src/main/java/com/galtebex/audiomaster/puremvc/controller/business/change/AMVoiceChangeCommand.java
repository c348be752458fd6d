/*
 * Wires every control of the voice-change screen when the command executes, then reacts to user
 * input through the listeners it registered. Tempo, pitch and rate each appear as a text value and
 * a seek bar whose progress is the value minus that parameter's minimum, both limits coming from
 * the mediator's change voice. The plus and minus buttons step a value by one on release, and a
 * held button repeats the step from a timer once it has been pressed for more than a second.
 * Moving a seek bar writes the new value into the change voice. The original and changed
 * recordings play through the player dialog notification, and other actions are sent as
 * notifications by name. The listeners use changeMediator, so execute must run before any of them
 * fires.
 */
package com.galtebex.audiomaster.puremvc.controller.business.change;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;

import com.galtebex.audiomaster.R;
import com.galtebex.audiomaster.puremvc.core.AppFacade;
import com.galtebex.audiomaster.puremvc.model.UIProxy;
import com.galtebex.audiomaster.puremvc.view.mediator.AMVoiceChangeMediator;
import com.galtebex.audiomaster.util.AMDate;
import com.galtebex.audiomaster.util.AMFile;
import com.galtebex.audiomaster.util.AMString;
import com.galtebex.audiomaster.util.AMUtil;
import com.galtebex.audiomaster.vo.AMDialogVo;

import java.util.Timer;
import java.util.TimerTask;

import org.puremvc.java.interfaces.INotification;
import org.puremvc.java.patterns.command.SimpleCommand;

/**
 * 变声
 *
 */
public class AMVoiceChangeCommand extends SimpleCommand{
	
	public static final String COMMAND = "AMVoiceChangeCommand";
	
	/**
	 * Set in execute and read by every listener below; null until the command has run.
	 */
	private AMVoiceChangeMediator changeMediator;
	
	@Override
	public void execute(INotification notification) {
		
		// The mediator is looked up by its registered name; all listener fields are already built
		// because field initializers run before execute.
		changeMediator=(AMVoiceChangeMediator)facade.retrieveMediator("AMVoiceChangeMediator");
		
		//节拍减
		changeMediator.getView().getTempoMinus().setOnTouchListener(OnTouch);
		//节拍加
		changeMediator.getView().getTempoAdd().setOnTouchListener(OnTouch);
		//音调减
		changeMediator.getView().getPitchMinus().setOnTouchListener(OnTouch);
		//音调加
		changeMediator.getView().getPitchAdd().setOnTouchListener(OnTouch);
		//速率减
		changeMediator.getView().getRateMinus().setOnTouchListener(OnTouch);
		//速率加
		changeMediator.getView().getRateAdd().setOnTouchListener(OnTouch);
		
		//变声
		changeMediator.getView().getChangeVoice().setOnClickListener(onChangeVoiceClick);
		
		//seekbar
		//节拍
		changeMediator.getView().getTempoSeek().setOnSeekBarChangeListener(seekBarChange);
		//音调
		changeMediator.getView().getPitchSeek().setOnSeekBarChangeListener(seekBarChange);
		//速率
		changeMediator.getView().getRateSeek().setOnSeekBarChangeListener(seekBarChange);
				
		//节拍设置
		changeMediator.getView().getTempoSetting().setOnClickListener(onSettingClick);
		//音调设置
		changeMediator.getView().getPitchSetting().setOnClickListener(onSettingClick);
		//速率设置
		changeMediator.getView().getRateSetting().setOnClickListener(onSettingClick);
		
		//效果
		changeMediator.getView().getEffect().setOnClickListener(onEffectClick);
		//播放
		changeMediator.getView().getPlay().setOnClickListener(onPlayClick);
		//播放原声
		changeMediator.getView().getPlayButton().getLeftButton().setOnClickListener(onLeftButtonClick);
		//播放变声
		changeMediator.getView().getPlayButton().getRightButton().setOnClickListener(onRightButtonClick);
		
		//UI代理
		UIProxy uiP=(UIProxy)AppFacade.getInstance().retrieveProxy("UIProxy");
		// The play panel's two buttons play the original and the changed recording; the effect
		// panel's buttons are labelled add and delete.
		changeMediator.getView().getPlayButton().getLeftButton().setText(uiP.resIdToString(R.string.soundtrack));
		changeMediator.getView().getPlayButton().getRightButton().setText(uiP.resIdToString(R.string.voice_change));
		changeMediator.getView().getEffectButton().getLeftButton().setText(uiP.resIdToString(R.string.add));
		changeMediator.getView().getEffectButton().getRightButton().setText(uiP.resIdToString(R.string.delete));
	}
	
	private OnClickListener onSettingClick=new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
			// A second click in quick succession is ignored so the range dialog is not opened
			// twice.
			if (AMUtil.isFastDoubleClick()) {
			    return;
			} 
			
			// The clicked view itself is the notification body, which lets the dialog tell the
			// tempo, pitch and rate settings apart.
			AppFacade.getInstance().sendNotification("AMDialogNumberRangeMediatorShow",v);
		}
	};
	
	private OnClickListener onEffectClick=new OnClickListener() {

		@Override
		public void onClick(View v) {
			
			//UI代理
			UIProxy uiP=(UIProxy)AppFacade.getInstance().retrieveProxy("UIProxy");
			
			// The effect button toggles its panel and swaps its own label between "closed" and
			// "effect".
			if(changeMediator.getView().getEffectButton().getVisibility()==View.GONE){
				changeMediator.getView().getEffectButton().setVisibility(View.VISIBLE);
				changeMediator.getView().getEffect().setText(R.string.closed);
			}else{
				
				// If the panel's right button currently reads "cancel", it is clicked first so its
				// pending action is cancelled before the panel hides.
				if(changeMediator.getView().getEffectButton().getRightButton().getText().equals(uiP.resIdToString(R.string.cancel))){
					//先执行取消
					changeMediator.getView().getEffectButton().getRightButton().performClick();
				}
				
				changeMediator.getView().getEffectButton().setVisibility(View.GONE);
				changeMediator.getView().getEffect().setText(R.string.effect);
			}
			
		}
	};
	
	private OnClickListener onPlayClick=new OnClickListener() {

		@Override
		public void onClick(View v) {
			
			// Same toggle as the effect panel, for the play panel and the "play" label.
			if(changeMediator.getView().getPlayButton().getVisibility()==View.GONE){
				changeMediator.getView().getPlayButton().setVisibility(View.VISIBLE);
				changeMediator.getView().getPlay().setText(R.string.closed);
			}else{
				changeMediator.getView().getPlayButton().setVisibility(View.GONE);
				changeMediator.getView().getPlay().setText(R.string.play);
			}
		}
	};
	
	private OnClickListener onLeftButtonClick=new OnClickListener() {

		@Override
		public void onClick(View v) {
			
			String title=changeMediator.getVoice().getVname();
			String path=changeMediator.getVoice().getVpath();
			
			//对话框播放器
			dialogPlayer(title,path,changeMediator.getVoice());
			
		}
	};
	
	private OnClickListener onRightButtonClick=new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
			String path=changeMediator.getChangeVoice().getVpath();
			
			// The changed recording may not exist yet: an empty path or a missing file shows toast
			// text29 and opens no dialog.
			if(AMString.empty(path) || !AMFile.fileExists(path)){
				
				//提示消息
				sendMessage(R.string.text29);
				return;
			}
			
			String title=changeMediator.getChangeVoice().getVname();
			
			dialogPlayer(title, path, changeMediator.getChangeVoice());
			
			
		}
	};
	
	/**
	 * 播放器对话框
	 * @param title
	 * @param path 
	 * @param value
	 */
	private void dialogPlayer(String title,String path,Object value){
		// The play panel is closed and its label reset before the dialog appears, whichever button
		// opened it.
		changeMediator.getView().getPlayButton().setVisibility(View.GONE);
		changeMediator.getView().getPlay().setText(R.string.play);
		
		//UI代理
		UIProxy uiP=(UIProxy)AppFacade.getInstance().retrieveProxy("UIProxy");
		
		//对话框数据对象
		AMDialogVo dVo=new AMDialogVo();
		dVo.setTitle(title);
		// The voice object is the dialog value so the player can read its audio format fields; the
		// path is passed as the text.
		dVo.setValue(value);
		dVo.setText(path);
		
		dVo.setPositiveText(uiP.resIdToString(R.string.confirm));

		
		AppFacade.getInstance().sendNotification("AMDialogPlayerMediatorShow",dVo);
	}
	
	/**
	 * Time of the latest press; the timer compares against it to decide when repeating starts.
	 */
	private long downMillisecond;
	private Timer timer;

	private TimerTask task;
	
	/**
	 * Last view touched, shared by the touch listener, OnActionDown, OnActionUp and the timer's
	 * repeated steps.
	 */
	private View tView;
	
	private OnTouchListener OnTouch=new OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			
			// Overwritten on every event, so a repeat step after a later touch acts on the most
			// recently touched button.
			tView=v;
			
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				
				longTimerDown();
				
				// A press only shows the pressed image; the value changes on release or through
				// the repeat timer.
				OnActionDown();
				
			}else if (event.getAction() == MotionEvent.ACTION_UP) {
				
				// The timer is stopped before the release step, so one last step is always applied
				// when the finger lifts.
				cleanTimer();
				
				OnActionUp();
				
			}else if(event.getAction() == MotionEvent.ACTION_CANCEL){
				
				cleanTimer();
				
				// A cancelled gesture is handled like a release, so it also applies one step.
				OnActionUp();
			}
			// Returning true consumes every event, so these buttons never receive click events.
			return true;
		}
	};
	
	private void OnActionDown(){
		
		if(tView==changeMediator.getView().getTempoMinus()){
			changeMediator.getView().getTempoMinus().setImageResource(R.drawable.minus32_pressed);
		}else if(tView==changeMediator.getView().getTempoAdd()){
			changeMediator.getView().getTempoAdd().setImageResource(R.drawable.add32_pressed);
		}else if(tView==changeMediator.getView().getPitchMinus()){
			changeMediator.getView().getPitchMinus().setImageResource(R.drawable.minus32_pressed);
		}else if(tView==changeMediator.getView().getPitchAdd()){
			changeMediator.getView().getPitchAdd().setImageResource(R.drawable.add32_pressed);
		}else if(tView==changeMediator.getView().getRateMinus()){
			changeMediator.getView().getRateMinus().setImageResource(R.drawable.minus32_pressed);
		}else if(tView==changeMediator.getView().getRateAdd()){
			changeMediator.getView().getRateAdd().setImageResource(R.drawable.add32_pressed);
		}
	}
	
	/**
	 * Each branch restores the normal image, reads the shown value, steps it by one within the
	 * parameter's limits and moves the seek bar to match. Progress is value minus min in both
	 * branches, since value-min and |min|+value are equal: with min -10, value -3 gives progress
	 * 7, and with min 5, value 8 gives progress 3. When the progress changes, the seek bar
	 * listener writes the value into the change voice.
	 */
	private void OnActionUp(){
		
		if(tView==changeMediator.getView().getTempoMinus()){
			changeMediator.getView().getTempoMinus().setImageResource(R.drawable.minus32_normal);
			
			int value=0;
			value=Integer.parseInt(changeMediator.getView().getTempoValue().getText().toString());
			int min=Integer.parseInt(changeMediator.getChangeVoice().getVtempoMin());
			// Pre-decrement then check: with value 0 and min 0 the result -1 is below min, so the
			// text and seek bar stay unchanged.
			if(--value>=min){
				changeMediator.getView().getTempoValue().setText(String.valueOf(value));
				
				if(min>=0){
					changeMediator.getView().getTempoSeek().setProgress(value-min);
				}else{
					changeMediator.getView().getTempoSeek().setProgress(Math.abs(min)+value);
				}
			}
			
		}else if(tView==changeMediator.getView().getTempoAdd()){
			changeMediator.getView().getTempoAdd().setImageResource(R.drawable.add32_normal);
			
			int value=0;
			value=Integer.parseInt(changeMediator.getView().getTempoValue().getText().toString());
			int min=Integer.parseInt(changeMediator.getChangeVoice().getVtempoMin());
			int max=Integer.parseInt(changeMediator.getChangeVoice().getVtempoMax());
			// Pre-increment then check: a value already at max stays put.
			if(++value<=max){
				changeMediator.getView().getTempoValue().setText(String.valueOf(value));
				
				if(min>=0){
					changeMediator.getView().getTempoSeek().setProgress(value-min);
				}else{
					changeMediator.getView().getTempoSeek().setProgress(Math.abs(min)+value);
				}
			}
			
		}else if(tView==changeMediator.getView().getPitchMinus()){
			changeMediator.getView().getPitchMinus().setImageResource(R.drawable.minus32_normal);
			
			int value=0;
			value=Integer.parseInt(changeMediator.getView().getPitchValue().getText().toString());
			int min=Integer.parseInt(changeMediator.getChangeVoice().getVpitchMin());
			// Same limit check as tempo, applied to pitch.
			if(--value>=min){
				changeMediator.getView().getPitchValue().setText(String.valueOf(value));

				
				if(min>=0){
					changeMediator.getView().getPitchSeek().setProgress(value-min);
				}else{
					changeMediator.getView().getPitchSeek().setProgress(Math.abs(min)+value);
				}
			}
			
		}else if(tView==changeMediator.getView().getPitchAdd()){
			changeMediator.getView().getPitchAdd().setImageResource(R.drawable.add32_normal);
			
			int value=0;
			value=Integer.parseInt(changeMediator.getView().getPitchValue().getText().toString());
			int min=Integer.parseInt(changeMediator.getChangeVoice().getVpitchMin());
			int max=Integer.parseInt(changeMediator.getChangeVoice().getVpitchMax());
			if(++value<=max){
				changeMediator.getView().getPitchValue().setText(String.valueOf(value));
				
				if(min>=0){
					changeMediator.getView().getPitchSeek().setProgress(value-min);
				}else{
					changeMediator.getView().getPitchSeek().setProgress(Math.abs(min)+value);
				}
			}
			
		}else if(tView==changeMediator.getView().getRateMinus()){
			changeMediator.getView().getRateMinus().setImageResource(R.drawable.minus32_normal);
			
			int value=0;
			value=Integer.parseInt(changeMediator.getView().getRateValue().getText().toString());
			int min=Integer.parseInt(changeMediator.getChangeVoice().getVrateMin());
			// Same limit check as tempo, applied to rate.
			if(--value>=min){
				changeMediator.getView().getRateValue().setText(String.valueOf(value));

				
				if(min>=0){
					changeMediator.getView().getRateSeek().setProgress(value-min);
				}else{
					changeMediator.getView().getRateSeek().setProgress(Math.abs(min)+value);
				}
			}
			
		}else if(tView==changeMediator.getView().getRateAdd()){
			changeMediator.getView().getRateAdd().setImageResource(R.drawable.add32_normal);
			
			int value=0;
			value=Integer.parseInt(changeMediator.getView().getRateValue().getText().toString());
			int min=Integer.parseInt(changeMediator.getChangeVoice().getVrateMin());
			int max=Integer.parseInt(changeMediator.getChangeVoice().getVrateMax());
			if(++value<=max){
				changeMediator.getView().getRateValue().setText(String.valueOf(value));

				
				if(min>=0){
					changeMediator.getView().getRateSeek().setProgress(value-min);
				}else{
					changeMediator.getView().getRateSeek().setProgress(Math.abs(min)+value);
				}
			}
		}
	}
	
	/**
	 * Posted from the timer thread so each repeated step runs on the handler's thread and not on
	 * the timer thread.
	 */
	private Runnable actionUpRunnable=new Runnable() {

		@Override
		public void run() {
			OnActionUp();
		}
	};
	
	/**
     * 长按计时器，按住超过一秒后连续触发
     */
    private void longTimerDown(){
    	// A press with another finger while one is held replaces the running timer.
    	cleanTimer();
    	// Repeating is measured from this moment.
    	downMillisecond=AMDate.getMillisecond();
		
		// The Handler is bound to the Looper of the thread handling the touch. Each timer keeps
		// its own, so a release on the touch thread never clears one under the timer thread.
		final Handler handler=new Handler();
		timer = new Timer();
		task = new TimerTask() {
		    @Override
		    public void run() {
		    	// The task runs every 50 ms from the press but only steps once more than 1000 ms
		    	// have passed, so holding for 1.5 s gives about ten repeat steps plus the one on
		    	// release.
		    	if (AMDate.getMillisecond() - downMillisecond > 1000){
		    		handler.post(actionUpRunnable);
		    	}
		    }
		};
		// No initial delay and a 50 ms period; each Timer has its own background thread.
		timer.schedule(task, 0, 50);
    }
    
    /**
     * 清除计时器
     */
    private void cleanTimer(){
    	// Both checks guard against a release or cancel arriving without a prior press, or a
    	// second cleanup.
    	if(task!=null){
    		task.cancel();
    	}
		task = null;
		
		if(timer!=null){
			timer.cancel();
		}
		timer = null;
    }
	
	private OnClickListener onChangeVoiceClick=new OnClickListener() {

		@Override
		public void onClick(View v) {
			
			if (AMUtil.isFastDoubleClick()) {
			    return;
			} 
			
			// The actual change is done by whatever is registered for this notification name; this
			// listener only forwards the click.
			AppFacade.getInstance().sendNotification("AMVoiceChangeListenerCommand");
		}
	};
	
	private OnSeekBarChangeListener seekBarChange=new OnSeekBarChangeListener() {
		
		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			
		}
		
		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
			
		}
		
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser) {
			
			// Stays "0" only if the seek bar is none of the three, in which case nothing is
			// written.
			String value="0";
			/**
			 * 节拍
			 */
			if(seekBar==changeMediator.getView().getTempoSeek()){

				// Inverse of OnActionUp's mapping: progress 7 with min -10 gives 7-10=-3. Both
				// branches compute progress+min.
				int min=Integer.parseInt(changeMediator.getChangeVoice().getVtempoMin());
				
				if(min >= 0){
					value=String.valueOf(progress+min);
					changeMediator.getView().getTempoValue().setText(value);
				}else{
					value=String.valueOf(progress-Math.abs(min));
					changeMediator.getView().getTempoValue().setText(value);
				}
				// The stored tempo is updated on every progress change, whether from the user or
				// from setProgress.
				changeMediator.getChangeVoice().setVtempo(value);
				
			/**
			 * 音调
			 */
			}else if(seekBar==changeMediator.getView().getPitchSeek()){
				int min=Integer.parseInt(changeMediator.getChangeVoice().getVpitchMin());
				
				if(min >= 0){
					value=String.valueOf(progress+min);
					changeMediator.getView().getPitchValue().setText(value);
				}else{
					value=String.valueOf(progress-Math.abs(min));
					changeMediator.getView().getPitchValue().setText(value);
				}
				changeMediator.getChangeVoice().setVpitch(value);
				
			/**
			 * 速率
			 */
			}else if(seekBar==changeMediator.getView().getRateSeek()){
				int min=Integer.parseInt(changeMediator.getChangeVoice().getVrateMin());
				
				if(min >= 0){
					value=String.valueOf(progress+min);
					changeMediator.getView().getRateValue().setText(value);
				}else{
					value=String.valueOf(progress-Math.abs(min));
					changeMediator.getView().getRateValue().setText(value);
				}
				changeMediator.getChangeVoice().setVrate(value);
			}
		}
	};
	
	/**
	 * 发送消息
	 * @param resId 资源文件
	 */
	private void sendMessage(int resId){
		
		/**
		 * UI代理
		 */
		UIProxy uiP=(UIProxy)facade.retrieveProxy("UIProxy");
		// The string resource is resolved through the UI proxy and shown via the toast command.
		String message=uiP.resIdToString(resId);
		
		sendNotification("AMToastMakeTextCommand", message);
	}
	
}
