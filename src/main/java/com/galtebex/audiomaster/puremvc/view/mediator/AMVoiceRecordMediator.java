/*
 * Drives a recording screen that slides into a shared view container on SHOW and slides back out
 * on HIDE, and holds the voice record, encoding settings, recorder and player that this screen
 * works with. onShow builds the screen once, adds it to the container and animates it in; when
 * that slide ends, a DisplayNextView listener sends "AMVoiceRecordCommand". onHide animates the
 * previous screen back, and when that slide ends the same listener class removes the screen,
 * clears its button listeners, drops the held records and releases the recorder and player. RESET,
 * STOP and updateUI all work on the screen, so they expect it to exist between a SHOW and the end
 * of the next HIDE.
 */
package com.galtebex.audiomaster.puremvc.view.mediator;

import android.graphics.Point;
import android.media.AudioTrack;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;

import com.galtebex.audiomaster.R;
import com.galtebex.audiomaster.puremvc.core.AppFacade;
import com.galtebex.audiomaster.puremvc.model.AMVoiceProxy;
import com.galtebex.audiomaster.puremvc.model.UIProxy;
import com.galtebex.audiomaster.puremvc.view.ui.AMVoiceRecord;
import com.galtebex.audiomaster.util.AMByte;
import com.galtebex.audiomaster.util.AMDate;
import com.galtebex.audiomaster.util.AMString;
import com.galtebex.audiomaster.util.AMUtil;
import com.galtebex.audiomaster.vo.AMSupportVo;
import com.galtebex.audiomaster.vo.AMVoiceVo;
import com.galtebex.audiomaster.voice.AMPlay;
import com.galtebex.audiomaster.voice.AMRecord;

import org.puremvc.java.interfaces.INotification;
import org.puremvc.java.patterns.mediator.Mediator;

public class AMVoiceRecordMediator extends Mediator
{
    /**
     * Registration name; it is also the prefix of this mediator's notification names and the type
     * that marks an "AMVoiceAddCommandDone" reply as meant for this mediator.
     */
    public static final String NAME = "AMVoiceRecordMediator";
    
    /**
     * Notification names built from NAME, so SHOW is "AMVoiceRecordMediatorShow".
     */
    public static final String SHOW = NAME + "Show";
    public static final String HIDE = NAME + "Hide";
    public static final String STOP = NAME + "Stop";
    public static final String RESET = NAME + "Reset";
    
    /**
     * Voice record shown by updateUI, where an empty name means nothing has been recorded yet; it
     * is handed in through setvVo and cleared after the slide-out.
     */
    private AMVoiceVo vVo;
    /**
     * Encoding settings whose bit rate setTitle shows; replaced by a non-null RESET body and
     * cleared after the slide-out.
     */
    private AMSupportVo sVo;
    private AMVoiceRecord view;
    
    /**
     * Recorder and player handed in through the setters and released by recordClean and playClean.
     */
    private AMRecord record;
    private AMPlay play;
	
	public AMVoiceRecordMediator()
	{
		// No view component is passed; the screen is built on the first SHOW and kept in view.
		super(NAME, null);
	}
	
	@Override
    public String[] listNotificationInterests()
    {
        // "AMVoiceAddCommandDone" reaches this mediator from any sender, so handleNotification
        // filters it by type.
        return new String[] {
        		SHOW, HIDE, STOP, RESET, "AMVoiceAddCommandDone"
                };
    }
	
	@Override
    public void handleNotification(final INotification notification)
    {
		String name = notification.getName();
		Object body = notification.getBody();
		
		if (name == SHOW)
		{
		    onShow();
		}
		else if (name == HIDE)
		{
		    onHide();
		}
		else if (name == STOP)
		{
		    onStop();
		}
		else if (name == RESET)
		{
		    onReset(body);
		}
		else if (name == "AMVoiceAddCommandDone")
		{
		    // Only a reply typed with NAME is applied; its body's text is parsed as the new id, so
		    // vVo must already be set and the body must be numeric.
		    if (notification.getType() == NAME)
	        {
	            vVo.setVid(Integer.parseInt(body.toString()));
	        }
		}
    }
	
	private void onShow()
    {
	    // A SHOW while the screen exists does nothing, so the screen is built and animated in once
	    // per show-hide cycle.
	    if (view == null)
	    {
	        UIProxy uiP = (UIProxy) facade.retrieveProxy("UIProxy");
    	    view = new AMVoiceRecord(uiP.app());
    	    uiP.getConatiner().addView(view);
    	    
    	    view.getBack().setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Taps that AMUtil.isFastDoubleClick reports as too quick are dropped before
                    // hiding.
                    if(!AMUtil.isFastDoubleClick())
                    {
                        onHide();
                    }
                }   
            });
    	    
    	    Point size = uiP.getScreenSize();
    	    // The new screen starts one screen width to the right (x = size.x) and ends at 0,
    	    // while the current one leaves from 0 to -size.x, both over 300 ms.
    	    TranslateAnimation toActionRecordIn = new TranslateAnimation(size.x, 0, 0, 0);
    	    toActionRecordIn.setInterpolator(AnimationUtils.loadInterpolator(uiP.app(), android.R.anim.accelerate_interpolator));
    	    toActionRecordIn.setDuration(300);
    	    // Position 1 sends the record command only once the slide-in has finished.
    	    toActionRecordIn.setAnimationListener(new DisplayNextView(1));
    	    TranslateAnimation toActionRecordOut = new TranslateAnimation(0, -size.x, 0, 0);
    	    toActionRecordOut.setInterpolator(AnimationUtils.loadInterpolator(uiP.app(), android.R.anim.accelerate_interpolator));
    	    toActionRecordOut.setDuration(300);
    	    
    	    // The animations are set before showNext so that this switch uses them.
    	    uiP.getConatiner().setInAnimation(toActionRecordIn);
    	    uiP.getConatiner().setOutAnimation(toActionRecordOut);
    	    uiP.getConatiner().showNext();
	    }
    }
	
	private void onHide()
    {
	    // With no view there is nothing to slide back, so HIDE does nothing; nor does a second
	    // hide during the slide-out, which finds another screen current.
	    UIProxy uiP = (UIProxy) facade.retrieveProxy("UIProxy");
	    if (view != null && view == uiP.getConatiner().getCurrentView())
	    {
    	    Point size = uiP.getScreenSize();
    	    // The mirror of onShow: the previous screen returns from -size.x to 0 while this one
    	    // leaves from 0 to size.x.
    	    TranslateAnimation toActionRecordIn = new TranslateAnimation(-size.x, 0, 0, 0);
    	    toActionRecordIn.setInterpolator(AnimationUtils.loadInterpolator(uiP.app(), android.R.anim.accelerate_interpolator));
    	    toActionRecordIn.setDuration(300);
    	    // Position 2 puts off removing the screen and releasing resources until the slide
    	    // ends, so the screen stays attached while it animates out.
    	    toActionRecordIn.setAnimationListener(new DisplayNextView(2));
    	    TranslateAnimation toActionRecordOut = new TranslateAnimation(0, size.x, 0, 0);
    	    toActionRecordOut.setInterpolator(AnimationUtils.loadInterpolator(uiP.app(), android.R.anim.accelerate_interpolator));
    	    toActionRecordOut.setDuration(300);
    	    
    	    uiP.getConatiner().setInAnimation(toActionRecordIn);
    	    uiP.getConatiner().setOutAnimation(toActionRecordOut);
    	    uiP.getConatiner().showPrevious();
	    }
    }
	
	private void onStop()
    {
        // STOP goes through the stop button's own click handler, so a notification stops recording
        // along the same path as a tap.
        view.getStop().performClick();
    }
	
	private void onReset(Object body)
    {
	    // A null body keeps the current settings and only rewrites the title.
	    if (body != null)
        {
            sVo = (AMSupportVo) body;
        }
        setTitle();
    }
	
	/**
	 * The reference is dropped whether or not clean ran, so a second call finds null and does
	 * nothing.
	 */
	public void recordClean()
	{
	    if (record != null)
	    {
	        record.clean();
	    }
	    record = null;
	}
	
	public void playClean()
	{
	    if (play != null)
	    {
	        // A track that is still playing is stopped before clean is called.
	        if (play.getPlayState() == AudioTrack.PLAYSTATE_PLAYING)
	        {
	            play.stop();
	        }
	        play.clean();
	    }
	    play = null;
	}
	
    /**
     * Sets the title to the bit-rate label followed by the bit rate and "kbps", so a bit rate of
     * 128 ends in "128kbps"; with no settings the title is left unchanged.
     */
    public void setTitle()
    {
        AMVoiceProxy voiceP = (AMVoiceProxy) facade.retrieveProxy("AMVoiceProxy");
        if (sVo != null)
        {
            String title = voiceP.resIdToString(R.string.bitRate_colon) + sVo.getSbitRate() + "kbps";
            view.getTitle().setText(title);
        }
    }
    
    /**
     * Looks up a string resource through UIProxy; updateUI uses it for the size and length labels.
     */
    public String resIdToString(int id)
    {
        UIProxy uiP = (UIProxy) facade.retrieveProxy("UIProxy");
        return uiP.resIdToString(id);
    }
    
    public void updateUI()
    {
        // An empty name means no recording is held: Stop shows, Play hides and the labels are
        // blanked; otherwise Play shows with the file's name, size and length.
        if (AMString.empty(vVo.getVname()))
        {
            view.getStop().setVisibility(View.VISIBLE);
            view.getPlay().setVisibility(View.GONE);
            view.getName().setText("");
            view.getSize().setText("");
            view.getRecordTime().setText("");
        }
        else
        {
            view.getStop().setVisibility(View.GONE);
            view.getPlay().setVisibility(View.VISIBLE);
            view.getName().setText(vVo.getVname());
            // Size and length are stored as text and parsed here, size as a byte count for
            // AMByte.formatBytes and length as seconds for AMDate.formatSecondToTime, so
            // non-numeric values throw.
            String size = AMByte.formatBytes(Long.parseLong(vVo.getVsize()));
            view.getSize().setText(resIdToString(R.string.size_colon) + size);
            String time = AMDate.formatSecondToTime(Integer.parseInt(vVo.getVtime()));
            view.getRecordTime().setText(resIdToString(R.string.length_colon) + time);
        }
        
        // In both branches the record controls return to idle: record shown, both pause buttons
        // hidden, progress at 100 and the info text set to stop.
        view.getRecord().setVisibility(View.VISIBLE);
        view.getRecordPause().setVisibility(View.GONE);
        view.getPlayPause().setVisibility(View.GONE);
        view.getTime().setText(R.string.text35);
        view.getProgress().setProgress(100.0F);
        view.getInfo().setText(R.string.stop);
    }
    
    /**
     * Runs follow-up work when a slide ends; position 1 is the slide-in from onShow, 2 the
     * slide-back from onHide, and any other value does nothing.
     */
    private final class DisplayNextView implements Animation.AnimationListener
    {
        private final int position;
        private DisplayNextView(int position)
        {
            this.position = position;
        }
        @Override
        public void onAnimationStart(Animation animation)
        {
        }
        @Override
        public void onAnimationEnd(Animation animation)
        {
            if (position == 1)
            {
                AppFacade.getInstance().sendNotification("AMVoiceRecordCommand");
            }
            else if (position == 2)
            {
                UIProxy uiP = (UIProxy) AppFacade.getInstance().retrieveProxy("UIProxy");
                if (view != null)
                {
                    // The screen is taken out of the container and every button's listener is
                    // cleared, so the removed screen keeps no handlers.
                    uiP.getConatiner().removeView(view);
                    view.getBack().setOnClickListener(null);
                    view.getRecord().setOnClickListener(null);
                    view.getRecordPause().setOnClickListener(null);
                    view.getPlay().setOnClickListener(null);
                    view.getPlayPause().setOnClickListener(null);
                    view.getStop().setOnClickListener(null);
                    view.getChangeVoice().setOnClickListener(null);
                    view.getComposeVoice().setOnClickListener(null);
                    view.getQuality().setOnClickListener(null);
                }
                // Clearing view lets the next SHOW build a fresh screen; the records go too, and
                // then the recorder and player are released.
                view = null;
                sVo = null;
                vVo = null;
                recordClean();
                playClean();
                
                // Only a request to the runtime; a collection may or may not follow.
                System.gc();
            }
        }
        @Override
        public void onAnimationRepeat(Animation animation)
        {
        }
    }
    
    /**
     * The setters only assign, so anything replaced is not released; recordClean and playClean do
     * that.
     */
    public AMRecord getRecord()
    {
        return record;
    }
    public void setRecord(AMRecord record)
    {
        this.record = record;
    }
    public AMPlay getPlay()
    {
        return play;
    }
    public void setPlay(AMPlay play)
    {
        this.play = play;
    }
    public AMSupportVo getsVo()
    {
        return sVo;
    }
    public void setsVo(AMSupportVo sVo)
    {
        this.sVo = sVo;
    }
    public AMVoiceVo getvVo()
    {
        return vVo;
    }
    public void setvVo(AMVoiceVo vVo)
    {
        this.vVo = vVo;
    }
    public AMVoiceRecord getView()
    {
        return view;
    }
    public void setView(AMVoiceRecord view)
    {
        this.view = view;
    }
}
