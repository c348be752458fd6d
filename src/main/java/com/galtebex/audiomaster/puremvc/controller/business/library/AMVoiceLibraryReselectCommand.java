/*
 * Clears the library selection: it marks every row unselected with the normal radio-button
 * drawable, empties the choose list, redraws the adapter and shows a toast.
 */
package com.galtebex.audiomaster.puremvc.controller.business.library;

import com.galtebex.audiomaster.R;
import com.galtebex.audiomaster.puremvc.model.UIProxy;
import com.galtebex.audiomaster.puremvc.view.mediator.AMVoiceLibraryRowMediator;

import java.util.HashMap;

import org.puremvc.java.interfaces.INotification;
import org.puremvc.java.patterns.command.SimpleCommand;

public class AMVoiceLibraryReselectCommand  extends SimpleCommand
{
	public final static String COMMAND = "AMVoiceLibraryReselectCommand";
	
	private AMVoiceLibraryRowMediator m;

	public void execute(INotification notification)
	{
		m = (AMVoiceLibraryRowMediator)facade.retrieveMediator("AMVoiceLibraryRowMediator");
		
		int len = m.getDataList().size();
		for(int i=0;i<len;i++)
		{
			HashMap<String, Object> map = m.getDataList().get(i);
			map.put("isSelected", "false");
			map.put("rowSelected",R.drawable.radiobutton35_normal);
		}
		
		// Cleared after the row flags are reset, so the data and the selection agree before the
		// adapter redraws.
		m.getChooseList().clear();
		
		m.getAdapter().notifyDataSetChanged();
		
		this.sendMessage(R.string.text49);
	}
	
	/**
	 * Resolves the resource id and shows it through the toast command.
	 */
	private void sendMessage(int resId)
	{
		UIProxy uiP = (UIProxy)facade.retrieveProxy("UIProxy");
    	String message = uiP.resIdToString(resId);
		sendNotification("AMToastMakeTextCommand",message);
	}
}
