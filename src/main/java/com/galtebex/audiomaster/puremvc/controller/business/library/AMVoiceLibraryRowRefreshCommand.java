/*
 * Resets the library list to its first 10-row page and reloads it, with no sound or toast. The
 * reset matches AMVoiceLibraryRowRefresh2Command.
 */
package com.galtebex.audiomaster.puremvc.controller.business.library;

import android.view.View;

import com.galtebex.audiomaster.puremvc.view.mediator.AMVoiceLibraryRowMediator;

import org.puremvc.java.interfaces.INotification;

public class AMVoiceLibraryRowRefreshCommand extends AMVoiceLibraryRowCommand {

	public static final String COMMAND = "AMVoiceLibraryRowRefreshCommand";
	
	@Override
	public void execute(INotification notification) {
		m = (AMVoiceLibraryRowMediator)facade.retrieveMediator("AMVoiceLibraryRowMediator");
		mediator = m;
		int rowSum = getRowSum();
		// With no rows the lists keep their contents and paging state, but the adapter is still
		// notified and hasLastPage still runs.
		if(rowSum > 0) {
			int rowNow = 10;
			int pageNow = 1;
			int pageSum = getPageSum(rowNow,rowSum);
			m.getView().getLayoutView1().setVisibility(View.GONE);
			m.getView().getLayoutView2().setVisibility(View.GONE);
			m.getView().getLayoutView3().setVisibility(View.GONE);
			if(pageNow < pageSum) {
				m.getView().getMore().setOnClickListener(loadClick);
			}
			mediator.setPageNow(pageNow);
			mediator.setPageSum(pageSum);
			mediator.setRowNow(rowNow);
			mediator.setRowSum(rowSum);
			m.getDataList().clear();
			m.getChooseList().clear();
			addDataFromDatabase(m.getDataList());
		}
		m.getAdapter().notifyDataSetChanged();
		hasLastPage(m);
	}
	
}
