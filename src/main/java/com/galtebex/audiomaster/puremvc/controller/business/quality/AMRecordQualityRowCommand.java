/*
 * Fills the record-quality list. execute shows the waiting dialog and stores the mediator, then
 * the inherited execute calls childRunnable to build the rows. mainRunnable then binds them with a
 * SimpleAdapter and hides the dialog.
 */
package com.galtebex.audiomaster.puremvc.controller.business.quality;

import android.widget.SimpleAdapter;

import com.galtebex.audiomaster.R;
import com.galtebex.audiomaster.puremvc.controller.business.AMThreadCommand;
import com.galtebex.audiomaster.puremvc.core.AppFacade;
import com.galtebex.audiomaster.puremvc.model.UIProxy;
import com.galtebex.audiomaster.puremvc.view.mediator.AMRecordQualityRowMediator;

import org.puremvc.java.interfaces.INotification;

public class AMRecordQualityRowCommand extends AMThreadCommand {

	public static final String COMMAND = "AMRecordQualityRowCommand";
	
	private AMRecordQualityRowMediator m;
	
	@Override
	public void execute(INotification notification) {
		
		sendNotification("AMDialogWaitingMediatorShow");
		
		// Must be set before super.execute, because both runnables use m.
		m = (AMRecordQualityRowMediator)facade.retrieveMediator("AMRecordQualityRowMediator");
		
		super.execute(notification);

	}
	
	@Override
	protected void childRunnable() {
		m.addDataList();
	}

	@Override
	protected void mainRunnable() {
		UIProxy uiP = (UIProxy)AppFacade.getInstance().retrieveProxy("UIProxy");
		// The four keys map by position to the four row views, so "id" fills
		// record_quality_row_id, "sampleRateInHz" fills the sample-rate view, and so on. Both
		// arrays must keep the same length and order.
		m.setAdapter(new SimpleAdapter(uiP.app(),m.getDataList(),R.layout.record_quality_row,
						new String[]{"id","sampleRateInHz","bitRate","selected"},
						new int[]{R.id.record_quality_row_id,R.id.record_quality_row_sampleRateInHz,
						R.id.record_quality_row_bitRate,R.id.record_quality_row_selected}));
		m.getView().getListView().setAdapter(m.getAdapter());
		sendNotification("AMDialogWaitingMediatorHide");
	}

}
