/*
 * Shows an export dialog set up from the AMDialogVo given as SHOW's body, and closes it on HIDE or
 * after a button tap. onShow builds the view once, sends "AMDialogExportCommand" with that view in
 * place, then labels or hides each button, and wraps the view in a Dialog that can't be cancelled.
 * A tap passes the view to the record's callback and then calls onHide, which clears the
 * listeners, dismisses the dialog and clears all three fields, so the next SHOW starts over.
 */
package com.galtebex.audiomaster.puremvc.view.mediator.dialog;

import android.app.Dialog;
import android.view.View;

import com.galtebex.audiomaster.R;
import com.galtebex.audiomaster.puremvc.core.AppFacade;
import com.galtebex.audiomaster.puremvc.model.UIProxy;
import com.galtebex.audiomaster.puremvc.view.ui.AMDialogExport;
import com.galtebex.audiomaster.util.AMString;
import com.galtebex.audiomaster.vo.AMDialogVo;

import org.puremvc.java.interfaces.INotification;
import org.puremvc.java.patterns.mediator.Mediator;

public class AMDialogExportMediator extends Mediator
{
    public static final String NAME = "AMDialogExportMediator";
    
    public static final String SHOW = NAME + "Show";
    public static final String HIDE = NAME + "Hide";
    
    private AMDialogVo dVo;
    private Dialog dialog;
    private AMDialogExport view;
	
	public AMDialogExportMediator()
	{
		super(NAME, null);
	}
	
	@Override
    public String[] listNotificationInterests()
    {
        return new String[] {
        		SHOW, HIDE
                };
    }
	
	@Override
    public void handleNotification(final INotification notification)
    {
		String name = notification.getName();
		Object body = notification.getBody();
		
		if (name == SHOW)
		{
		    // The body must be an AMDialogVo; it replaces any earlier record even while the dialog
		    // is open.
		    dVo = (AMDialogVo) body;
		    onShow();
		}
		else if (name == HIDE)
		{
		    onHide();
		}
    }
	
	private void onShow()
    {
	    UIProxy uiP = (UIProxy) AppFacade.getInstance().retrieveProxy("UIProxy");
	    // While a view exists it keeps its button setup, and SHOW only shows the dialog again if
	    // it is not showing.
	    if (view == null)
	    {
    	    view = new AMDialogExport(uiP.app());
    	    
    	    // Sent after view is assigned, so anything it runs that calls getView finds the new
    	    // view.
    	    sendNotification("AMDialogExportCommand");
    	    // An empty button text hides that button; otherwise the text is set and the tap
    	    // handler attached.
    	    if (!AMString.empty(dVo.getPositiveText()))
    		{
    	        view.getPositive().setText(dVo.getPositiveText());
    	        view.getPositive().setOnClickListener(positive);
    		}
    		else
    		{
    			view.getPositive().setVisibility(View.GONE);
    		}
    		
    		if (!AMString.empty(dVo.getNegativeText()))
    		{
    			view.getNegative().setText(dVo.getNegativeText());
    			view.getNegative().setOnClickListener(negative);
    		}
    		else
    		{
    			view.getNegative().setVisibility(View.GONE);
    		}
	    }
	    
	    if (dialog == null)
	    {
            dialog = new Dialog(uiP.app(), R.style.DialogTextTheme);
            // Not cancelable, so the back key won't close it; only a button tap or HIDE does.
            dialog.setCancelable(false);
	    }
		// The content view is set each time the dialog is shown again.
		if(!dialog.isShowing())
		{
		    dialog.setContentView(view);
	        dialog.show();
		}
    }
	
	private View.OnClickListener positive = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            // The callback is optional; the dialog closes after a tap either way.
            if (dVo.getCallBack() != null)
            {
                dVo.getCallBack().positiveFun(view);
            }
            
            onHide();
        }
    };
    
    private View.OnClickListener negative = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            if (dVo.getCallBack() != null)
            {
                dVo.getCallBack().negativeFun(view);
            }
            
            onHide();
        }
    };
	
	private void onHide()
    {
	    if (view != null)
	    {
	        // The radio group and seek bar listeners are cleared too, though they are not set in
	        // this class.
	        view.getPositive().setOnClickListener(null);
			view.getNegative().setOnClickListener(null);
			view.getRadioGroup().setOnCheckedChangeListener(null);
			view.getBitRateSeek().setOnSeekBarChangeListener(null);
	    }
	    view = null;
	    
		if (dialog != null)
		{
		    dialog.dismiss();
		}
		// With dialog and dVo cleared, the next SHOW creates a new Dialog and needs a new body.
		dialog = null;
		dVo = null;
    }

    /**
     * Both getters return null once the dialog has been hidden.
     */
    public AMDialogVo getdVo()
    {
        return dVo;
    }

    public AMDialogExport getView()
    {
        return view;
    }
}
