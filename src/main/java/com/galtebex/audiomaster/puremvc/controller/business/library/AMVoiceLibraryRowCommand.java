/*
 * Runs the first load of the voice library list in pages of 10 rows and wires its clicks. execute
 * reads the row count, stores the paging state in the row mediator and hands over to the inherited
 * execute, which in turn calls childRunnable and mainRunnable. With no rows it calls mainRunnable
 * directly, so the adapter is still attached and the pull-to-refresh view still finishes. Later
 * pages come from the "more" button, which posts the next runnable. Tapping a row opens the player
 * for that row's id, and a select icon calls up(View).
 */
package com.galtebex.audiomaster.puremvc.controller.business.library;

import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtebex.audiomaster.R;
import com.galtebex.audiomaster.iface.AMAdapterCallBack;
import com.galtebex.audiomaster.puremvc.controller.business.AMVoiceRowCommand;
import com.galtebex.audiomaster.puremvc.view.mediator.AMVoiceLibraryMediator;
import com.galtebex.audiomaster.puremvc.view.mediator.AMVoiceLibraryRowMediator;
import com.galtebex.audiomaster.util.AMUtil;

import org.puremvc.java.interfaces.INotification;

public class AMVoiceLibraryRowCommand extends AMVoiceRowCommand implements AMAdapterCallBack {

	public static final String COMMAND = "AMVoiceLibraryRowCommand";
	
	/**
	 * Points to the same mediator as the inherited mediator field, typed as the row mediator so
	 * its view, adapter and lists can be reached.
	 */
	protected AMVoiceLibraryRowMediator m;
	
	private AdapterView.OnItemClickListener itemCLick = new AdapterView.OnItemClickListener() {

		// Ignores fast repeat taps, then parses the row's hidden id text as an int, which must be
		// numeric or parseInt throws.
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			if(AMUtil.isFastDoubleClick()) { return; }
			TextView vid = (TextView)((LinearLayout)view).findViewById(R.id.voice_library_row_id);
			int currentId = Integer.parseInt(vid.getText().toString());
			dialogPlayer(currentId);
		}
			
	};
	
	@Override
	public void execute(INotification notification) {
		
		AMVoiceLibraryMediator voiceLibraryM = (AMVoiceLibraryMediator)facade.retrieveMediator("AMVoiceLibraryMediator");
		voiceLibraryM.getView().getPullToRefresh().loading();
		
		// Both fields are set before the adapter is given this command as its select callback and
		// before paging state is stored.
		mediator = m = (AMVoiceLibraryRowMediator)facade.retrieveMediator("AMVoiceLibraryRowMediator");
		m.getAdapter().setSelectCallBack(this);
		
		int rowSum = getRowSum();
		if(rowSum > 0) {
			// Pages hold 10 rows and loading starts at page 1.
			int rowNow = 10;
			int pageNow = 1;
			int pageSum = getPageSum(rowNow,rowSum);
			// A single page needs no "more" button, so footer views 1 and 2 are hidden and view 3
			// is shown; otherwise the button gets loadClick.
			if(pageNow == pageSum) {
				m.getView().getLayoutView1().setVisibility(View.GONE);
				m.getView().getLayoutView2().setVisibility(View.GONE);
				m.getView().getLayoutView3().setVisibility(View.VISIBLE);
			} else {
				m.getView().getMore().setOnClickListener(loadClick);
			}
			mediator.setPageNow(pageNow);
			mediator.setPageSum(pageSum);
			mediator.setRowNow(rowNow);
			mediator.setRowSum(rowSum);
			super.execute(notification);
		} else {
			mainRunnable();
		}
		
	}
	
	protected View.OnClickListener loadClick = new View.OnClickListener() {

		// Swaps footer view 1 for view 2, then loads the next page 100 ms later through a handler
		// created on first use.
		public void onClick(View v) {
			m.getView().getLayoutView1().setVisibility(View.GONE);
			m.getView().getLayoutView2().setVisibility(View.VISIBLE);
			if(handler == null) { handler = new Handler(); }
			handler.postDelayed(AMVoiceLibraryRowCommand.this.next, 100);
		}
		
	};
	
	private Runnable next = new Runnable() {

		public void run() {
			int pageNow = mediator.getPageNow();
			int pageSum = mediator.getPageSum();
			// pageNow is stored even when it passes pageSum, but data is only added and the
			// adapter notified while it is within bounds.
			pageNow++;
			mediator.setPageNow(pageNow);
			if(pageNow <= pageSum) {
				addDataFromDatabase(m.getDataList());
				m.getAdapter().notifyDataSetChanged();
			}
			hasLastPage(m);
		}
		
	};

	@Override
	protected void childRunnable() {
		addDataFromDatabase(m.getDataList());
	}

	/**
	 * Attaches the adapter and item listener, then ends the pull-to-refresh loading state started
	 * in execute.
	 */
	@Override
	protected void mainRunnable() {
		hasLastPage(m);
		m.getView().getListView().setAdapter(m.getAdapter());
		m.getView().getListView().setOnItemClickListener(itemCLick);
		AMVoiceLibraryMediator voiceLibraryM = (AMVoiceLibraryMediator)facade.retrieveMediator("AMVoiceLibraryMediator");
		voiceLibraryM.getView().getPullToRefresh().finishRefreshing();
	}
	
	public void down(View view, int position) {
	}

	public void up(View view, int position) {
	}

	public void down(View view) {
	}
	
	/**
	 * The tapped icon sits two levels below the row view, so the row is reached through two
	 * getParent calls before its id and selected fields are read.
	 */
	public void up(View view) {
		View row = (View)view.getParent().getParent();
		TextView id = (TextView)row.findViewById(R.id.voice_library_row_id);
		TextView isSelected = (TextView)row.findViewById(R.id.voice_library_row_is_selected);
		ImageView rowSelected = (ImageView)view;
		updateDataList(id,isSelected,rowSelected);
	}

}
