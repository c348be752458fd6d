/*
 * Reloads the library list from page 1 after a pull-to-refresh and gives feedback. It reuses the
 * paging reset of the row command, notifies the adapter and compares the stored row count with a
 * fresh count. A changed count plays a sound, and an unchanged one shows a toast.
 */
package com.galtebex.audiomaster.puremvc.controller.business.library;

import android.view.View;

import com.galtebex.audiomaster.R;
import com.galtebex.audiomaster.puremvc.model.UIProxy;
import com.galtebex.audiomaster.puremvc.view.mediator.AMVoiceLibraryRowMediator;

import org.puremvc.java.interfaces.INotification;

public class AMVoiceLibraryRowRefresh2Command extends AMVoiceLibraryRowCommand {

	public static final String COMMAND = "AMVoiceLibraryRowRefresh2Command";

	@Override
	public void execute(INotification notification) {
		m = (AMVoiceLibraryRowMediator)facade.retrieveMediator("AMVoiceLibraryRowMediator");
		mediator = m;
		// Read before the reset below overwrites the mediator's row count.
		int oldRowSum = mediator.getRowSum();
		int rowSum = getRowSum();
		if(rowSum > 0) {
			int rowNow = 10;
			int pageNow = 1;
			int pageSum = getPageSum(rowNow,rowSum);
			m.getView().getLayoutView1().setVisibility(View.GONE);
			m.getView().getLayoutView2().setVisibility(View.GONE);
			m.getView().getLayoutView3().setVisibility(View.GONE);
			// Only more than one page keeps the "more" button wired to loadClick; all three footer
			// views start hidden.
			if(pageNow < pageSum) {
				m.getView().getMore().setOnClickListener(loadClick);
			}
			mediator.setPageNow(pageNow);
			mediator.setPageSum(pageSum);
			mediator.setRowNow(rowNow);
			mediator.setRowSum(rowSum);
			// Both the data list and the chosen rows are emptied, so selections do not survive a
			// refresh.
			m.getDataList().clear();
			m.getChooseList().clear();
			addDataFromDatabase(m.getDataList());
		}
		// Counted again after the reload instead of reusing rowSum.
		int newRowSum = getRowSum();
		// The list was reloaded in either case, so the adapter is always notified.
		m.getAdapter().notifyDataSetChanged();
		// Example: 12 stored rows and 15 now gives the sound; equal counts give only the message.
		if(oldRowSum != newRowSum) {
			sendNotification("AMPlyaerSoundCommand",R.raw.music1);
		} else {
			sendMessage(R.string.text57);
		}
		hasLastPage(m);
	}
	
	/**
	 * Turns a string resource id into text through UIProxy and sends it as the toast
	 * notification's body.
	 */
	private void sendMessage(final int resId) {
		final UIProxy uiP = (UIProxy)facade.retrieveProxy("UIProxy");
		final String message = uiP.resIdToString(resId);
		sendNotification("AMToastMakeTextCommand",message);
	}

}
