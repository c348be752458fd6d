/*
 * Deletes the selected voices from the library. execute shows the waiting dialog and stores the
 * row mediator and the selection list. childRunnable then removes each voice by id, and
 * mainRunnable refreshes the rows and hides the dialog. Each removal deletes the database row by
 * vid. Only if that succeeds does it delete the audio file and drop the entry from the data list
 * and the selection.
 */
package com.galtebex.audiomaster.puremvc.controller.business.library;

import com.galtebex.audiomaster.puremvc.controller.business.AMThreadCommand;
import com.galtebex.audiomaster.puremvc.model.AMVoiceProxy;
import com.galtebex.audiomaster.puremvc.view.mediator.AMVoiceLibraryRowMediator;
import com.galtebex.audiomaster.util.AMFile;
import com.galtebex.audiomaster.util.AMUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.puremvc.java.interfaces.INotification;

public class AMVoiceLibraryDeleteCommand extends AMThreadCommand
{
	public final static String COMMAND = "AMVoiceLibraryDeleteCommand";
	
	private AMVoiceLibraryRowMediator m;
	
	ArrayList<HashMap<String, Object>> list;

	public void execute(INotification notification)
	{
		sendNotification("AMDialogWaitingMediatorShow");
		
		m = (AMVoiceLibraryRowMediator)facade.retrieveMediator("AMVoiceLibraryRowMediator");
		list = (ArrayList<HashMap<String,Object>>)notification.getBody();
		
		// Both fields must be set before this call, because childRunnable and mainRunnable read
		// them.
		super.execute(notification);
	}
	
	@Override
	protected void childRunnable()
	{
		// Ids are copied out first, so removals made through removeChooseList cannot shift the
		// list being read if it is the mediator's own choose list.
		ArrayList<Integer> idArr = new ArrayList<Integer>();
		for(int i=0;i<list.size();i++)
		{
			HashMap<String, Object> map = list.get(i);
			// The id is parsed from its string form; a non-numeric value throws
			// NumberFormatException.
			int id = Integer.parseInt(map.get("id").toString());
			idArr.add(id);
		}
		
		for(int j=0;j<idArr.size();j++)
		{
			this.deleteFromId(idArr.get(j));
		}
	}

	@Override
	protected void mainRunnable()
	{
		sendNotification("AMVoiceLibraryRowRefreshCommand");
		sendNotification("AMDialogWaitingMediatorHide");
	}
	
	/**
	 * Scans for the first entry with this id. The break right after a match means the loop never
	 * reads past an index it has just removed. An id with no match does nothing, and a failed
	 * delete leaves the entry in place.
	 */
	private void deleteFromId(int deleteId)
	{
		int len = m.getDataList().size();
		for(int i=0;i<len;i++)
		{
			HashMap<String,Object> map = m.getDataList().get(i);
			int id = Integer.parseInt(map.get("id")
				.toString());
			if(id==deleteId)
			{
				AMUtil.trace("id="+id+",deleteId="+deleteId);
				
				AMVoiceProxy voiceP = (AMVoiceProxy)facade.retrieveProxy("AMVoiceProxy");
				String sql = "DELETE FROM amvoice WHERE vid=?;";
				String[] args = {
						String.valueOf(id)
				};
				voiceP.getVoice().execSQL(sql,args,voiceP.getDb());
				if(voiceP.getVoice().isSuccess())
				{
					AMUtil.trace("id="+id+",deleteId="+deleteId);
					String path = map.get("path").toString();
					AMFile.deleteFile(path);
					m.getDataList().remove(i);
					m.removeChooseList(id);
				}
				
				break;
			}
		}	
	}
}
