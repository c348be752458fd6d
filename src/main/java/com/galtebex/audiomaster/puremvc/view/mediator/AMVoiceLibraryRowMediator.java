/*
 * Holds the list state for the library screen's row view, using chooseList, dataList and the
 * paging counters inherited from AMVoiceRowMediator. DATA, sent when the library screen finishes
 * sliding in, stores the row view, creates fresh lists and an adapter, then sends
 * "AMVoiceLibraryRowCommand" to fill them. CLEAN detaches the row view's listeners and drops the
 * lists, adapter and view.
 */
package com.galtebex.audiomaster.puremvc.view.mediator;

import com.galtebex.audiomaster.R;
import com.galtebex.audiomaster.adapter.AMVoiceLibraryRowAdapter;
import com.galtebex.audiomaster.puremvc.model.UIProxy;
import com.galtebex.audiomaster.puremvc.view.ui.AMVoiceLibraryRow;

import java.util.ArrayList;

import org.puremvc.java.interfaces.INotification;

public class AMVoiceLibraryRowMediator extends AMVoiceRowMediator {
	public static final String NAME = "AMVoiceLibraryRowMediator";
	public static final String CLEAN = NAME + "Clean";
	public static final String DATA = NAME + "Data";
	protected AMVoiceLibraryRowAdapter adapter;
	protected AMVoiceLibraryRow view;
	
	public AMVoiceLibraryRowMediator() {
		super(NAME, null);
	}

	@Override
	public String[] listNotificationInterests() {
		return new String[] { DATA,CLEAN };
	}

	@Override
	public void handleNotification(INotification notification) {
		String name = notification.getName();
		Object body = notification.getBody();
		if (name == DATA) {
			// The body is cast, so DATA must carry an AMVoiceLibraryRow or null.
			view = (AMVoiceLibraryRow) body;
			onData();
		}else if (name == CLEAN) {
			onClean();
		}
	}
	
	private void onData() {
		// A DATA with a null body stores null and builds nothing, leaving the earlier lists in
		// place.
		if(view != null){
			chooseList = new ArrayList<>();
			UIProxy uiP = ((UIProxy) facade.retrieveProxy("UIProxy"));
			dataList = new ArrayList<>();
			adapter = new AMVoiceLibraryRowAdapter(uiP.app(), R.layout.voice_library_row, getDataList());
			// Sent last, so the command sees the new lists and adapter.
			sendNotification("AMVoiceLibraryRowCommand");
		}
	}
	
	/**
	 * Paging goes back to 0 so the next DATA starts from the first page. Without a view from an
	 * earlier DATA there are no listeners to clear.
	 */
	private void onClean(){
		chooseList = null;
		dataList = null;
		adapter = null;
		if(view != null){
			view.getListView().setOnItemClickListener(null);
			view.getMore().setOnClickListener(null);
		}
		view = null;
		pageNow = 0;
		pageSum = 0;
		rowNow = 0;
		rowSum = 0;
	}

	public AMVoiceLibraryRowAdapter getAdapter() {
		return adapter;
	}

	public AMVoiceLibraryRow getView() {
		return view;
	}
}
