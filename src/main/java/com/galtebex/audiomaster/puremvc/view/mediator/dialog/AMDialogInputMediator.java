/*
 * Shows a text-input dialog set up from the AMDialogVo given as SHOW's body: a title, a prompt,
 * and an edit field filled with the record's value and the cursor at its end. Each button is
 * labelled or hidden by its text, and a tap passes the view to the record's callback, so the
 * callback can read the entered text, before onHide clears the listeners, dismisses the dialog and
 * clears the fields. A SHOW while the view exists only shows the dialog again.
 */
package com.galtebex.audiomaster.puremvc.view.mediator.dialog;

import android.app.Dialog;
import android.view.View;

import com.galtebex.audiomaster.R;
import com.galtebex.audiomaster.puremvc.core.AppFacade;
import com.galtebex.audiomaster.puremvc.model.UIProxy;
import com.galtebex.audiomaster.puremvc.view.ui.AMDialogInput;
import com.galtebex.audiomaster.util.AMString;
import com.galtebex.audiomaster.vo.AMDialogVo;

import org.puremvc.java.interfaces.INotification;
import org.puremvc.java.patterns.mediator.Mediator;

public class AMDialogInputMediator extends Mediator
{
    public static final String NAME = "AMDialogInputMediator";
    
    public static final String SHOW = NAME + "Show";
    public static final String HIDE = NAME + "Hide";
    
    private AMDialogVo dVo;
    private Dialog dialog;
    private AMDialogInput view;
	
	public AMDialogInputMediator()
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
	    if (view == null)
	    {
    	    view = new AMDialogInput(uiP.app());
    	    view.getTitle().setText(dVo.getTitle());
    		view.getContentTitle().setText(dVo.getText());
    		// The value's text fills the field and the cursor goes after its last character, so
    		// "demo" puts it at position 4; the value must not be null.
    		view.getContent().setText(dVo.getValue().toString());
    		view.getContent().setSelection(dVo.getValue().toString().length());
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
            // Not cancelable, so only a button tap or HIDE closes it.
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
            // The callback is optional and gets the view before it is cleared; the dialog closes
            // after a tap either way.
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
	    // Only the two button listeners are cleared, since no other listener is set in this class.
	    if (view != null)
	    {
	        view.getPositive().setOnClickListener(null);
			view.getNegative().setOnClickListener(null);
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
}
