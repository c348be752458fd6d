/*
 * Wires the voice library screen's buttons to click handlers, labels the two pop-up button rows
 * from string resources, then asks the row list to refresh. The voice and operating buttons toggle
 * their own button rows. Each action inside a row first hides that row. It then reads the current
 * selection from the row mediator and either forwards it in a notification to another command or
 * mediator, or shows a toast. Every handler reads the mediator stored in m, so the handlers only
 * work once execute has run.
 */
package com.galtebex.audiomaster.puremvc.controller.business.library;

import android.os.Environment;
import android.view.View;

import com.galtebex.audiomaster.R;
import com.galtebex.audiomaster.puremvc.core.AppFacade;
import com.galtebex.audiomaster.puremvc.model.UIProxy;
import com.galtebex.audiomaster.puremvc.view.mediator.AMVoiceLibraryMediator;
import com.galtebex.audiomaster.puremvc.view.mediator.AMVoiceLibraryRowMediator;
import com.galtebex.audiomaster.util.AMUtil;
import com.galtebex.audiomaster.vo.AMVoiceVo;

import java.util.ArrayList;
import java.util.HashMap;

import org.puremvc.java.interfaces.INotification;
import org.puremvc.java.patterns.command.SimpleCommand;

public class AMVoiceLibraryCommand extends SimpleCommand 
{
	public final static String COMMAND = "AMVoiceLibraryCommand";
	
	/**
	 * Set by execute and read by every click listener; it stays null until execute runs.
	 */
	private AMVoiceLibraryMediator m;
	
	public void execute(INotification notification) 
	{
        // Looked up by its registered name; the cast fails if some other mediator is registered
        // under that name.
        m = (AMVoiceLibraryMediator)facade.retrieveMediator("AMVoiceLibraryMediator");
        
        m.getView()
        	.getVoice()
			.setOnClickListener(voiceClick);
        m.getView()
        	.getExport()
        	.setOnClickListener(exportClick);
        m.getView()
        	.getOperating()
			.setOnClickListener(operatingClick);
        
        m.getView()
        	.getVoiceButton()
        	.getLeftButton()
			.setOnClickListener(changeVoiceClick);
        m.getView()
        	.getVoiceButton()
        	.getRightButton()
			.setOnClickListener(this.composeVoiceClick);
        
        m.getView()
        	.getOperatingButton()
        	.getLeftButton()
			.setOnClickListener(this.deleteClick);
        m.getView()
        	.getOperatingButton()
        	.getRightButton()
			.setOnClickListener(this.reselectClick);
        
        // Row button captions are resolved through UIProxy from string resources rather than
        // hard-coded.
        UIProxy uiP = (UIProxy)facade.retrieveProxy("UIProxy");
        m.getView()
        	.getVoiceButton()
        	.getLeftButton().setText(uiP.resIdToString(R.string.voice_change));
        m.getView()
        	.getVoiceButton()
        	.getRightButton().setText(uiP.resIdToString(R.string.voice_compose));
        m.getView()
        	.getOperatingButton()
        	.getLeftButton().setText(uiP.resIdToString(R.string.delete));
        m.getView()
        	.getOperatingButton()
        	.getRightButton().setText(uiP.resIdToString(R.string.reselect));
        
        // Runs only after all listeners and captions are in place, so the refreshed list appears
        // with working buttons.
        this.sendNotification("AMVoiceLibraryRowPullToRefreshCommand");
	}
	
	private View.OnClickListener voiceClick = new View.OnClickListener()
	{
		public void onClick(View v)
		{
			// Each click toggles the voice button row.
			if(m.getView()
					.getVoiceButton()
					.getVisibility() == View.GONE)
			{
				m.getView()
					.getVoiceButton()
					.setVisibility(View.VISIBLE);
			}
			else
			{
				m.getView()
					.getVoiceButton()
					.setVisibility(View.GONE);
			}
		}
	};
	
	/**
	 * Opens the change screen for a single voice, the last entry of the choose list; with three
	 * selected, index 2 is used and the other two are ignored. An empty selection shows text25
	 * instead.
	 */
	private View.OnClickListener changeVoiceClick = new View.OnClickListener()
	{
		public void onClick(View v)
		{
			m.getView()
				.getVoiceButton()
				.setVisibility(View.GONE);
			
			// getChooseList looks the row mediator up again on every call, so size and contents
			// come from the same current selection.
			int len = getChooseList()
							.size();
			if(len > 0)
			{
				ArrayList<HashMap<String,Object>> chooseList = getChooseList();
				int last = chooseList.size()-1;
				HashMap<String,Object> map = chooseList.get(last);
				AMVoiceVo vVo = new AMVoiceVo(map);
		    			
				AppFacade.getInstance()
					.sendNotification("AMVoiceChangeMediatorShow",vVo);
			}
			else
			{
				sendMessage(R.string.text25);
			}
		}
	};
	
	/**
	 * Composing needs at least two selected voices, and AMUtil.composeBitRateSame must report a
	 * shared bit rate. A single selection shows text24, and a mismatch shows text44.
	 */
	private View.OnClickListener composeVoiceClick = new View.OnClickListener()
	{
		public void onClick(View v)
		{
			m.getView()
				.getVoiceButton()
				.setVisibility(View.GONE);
			
			if(getChooseList().size()>1)
			{
				boolean sameBitRate = AMUtil.composeBitRateSame(getChooseList());
				if(sameBitRate)
				{
					AppFacade.getInstance()
						.sendNotification("AMVoiceComposeMediatorRecordShow",getChooseList());
				}
				else
				{
					sendMessage(R.string.text44);
				}
			}
			else
			{
				sendMessage(R.string.text24);
			}
		}
	};
	
    /**
     * Checks in order that the selection is non-empty (text43 otherwise) and that external storage
     * is mounted (text52 otherwise). It sends the whole list, but AMVoiceLibraryExportCommand
     * exports only its last entry.
     */
    private View.OnClickListener exportClick = new View.OnClickListener() 
    {
		public void onClick(View v) 
		{
        	ArrayList<HashMap<String,Object>> list = getChooseList();
        	int size = list.size();
        	if(size > 0)
        	{
        		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
        		{
		        	AppFacade
		        		.getInstance()
		        		.sendNotification(AMVoiceLibraryExportCommand.COMMAND,list);
        		}
        		else
        		{
        			sendMessage(R.string.text52);
        		}
	        }
        	else
        	{
        		sendMessage(R.string.text43);
        	}
        }
    };
	
	/**
	 * Toggles the operating row the same way voiceClick toggles the voice row.
	 */
	private View.OnClickListener operatingClick = new View.OnClickListener()
	{
		public void onClick(View v)
		{
			if(m.getView()
					.getOperatingButton()
					.getVisibility() == View.GONE)
			{
				m.getView()
					.getOperatingButton()
					.setVisibility(View.VISIBLE);
			}
			else
			{
				m.getView()
					.getOperatingButton()
					.setVisibility(View.GONE);
			}
		}
	};
	
	/**
	 * Hides the row, then hands the selection to the delete command; an empty selection shows
	 * text48 instead.
	 */
	private View.OnClickListener deleteClick = new View.OnClickListener()
	{
		public void onClick(View v)
		{
			m.getView()
				.getOperatingButton()
				.setVisibility(View.GONE);
			
			ArrayList<HashMap<String,Object>> list = getChooseList();
        	int size = list.size();
        	if(size > 0)
        	{
        		AppFacade
            		.getInstance()
            		.sendNotification(AMVoiceLibraryDeleteCommand.COMMAND,list);
			}
        	else
        	{
        		sendMessage(R.string.text48);
        	}
		}
	};
	
	/**
	 * Unlike the other row actions, this sends its notification without checking the selection.
	 */
	private View.OnClickListener reselectClick = new View.OnClickListener()
	{
		public void onClick(View v)
		{
			m.getView()
				.getOperatingButton()
				.setVisibility(View.GONE);
			
			AppFacade
        		.getInstance()
        		.sendNotification(AMVoiceLibraryReselectCommand.COMMAND);
		}
	};
		
	/**
	 * The row mediator owns the selection; this only fetches it by name on each call.
	 */
	public ArrayList<HashMap<String,Object>> getChooseList()
	{
		AMVoiceLibraryRowMediator rowMediator = (AMVoiceLibraryRowMediator)facade.retrieveMediator("AMVoiceLibraryRowMediator");
		return rowMediator.getChooseList();
	}
	
	/**
	 * Resolves the resource id to text and shows it through the toast command.
	 */
	private void sendMessage(int resId)
	{
		UIProxy uiP = (UIProxy)facade.retrieveProxy("UIProxy");
    	String message = uiP.resIdToString(resId);
		sendNotification("AMToastMakeTextCommand",message);
	}
}
