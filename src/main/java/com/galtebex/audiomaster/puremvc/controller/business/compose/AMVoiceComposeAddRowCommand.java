/*
 * Opens the list of recordings to pick from when composing, loading it a page at a time and
 * tracking which rows the user selects. execute shows a waiting dialog, stores the paging state in
 * the mediator and wires the "more" button, then hands off to the inherited execute. childRunnable
 * fills the mediator's data list from the database, and mainRunnable binds the adapter and
 * row-click listener and hides the waiting dialog. Further pages load when "more" is tapped, and
 * row taps open a player for that recording.
 */
package com.galtebex.audiomaster.puremvc.controller.business.compose;

import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtebex.audiomaster.R;
import com.galtebex.audiomaster.iface.AMAdapterCallBack;
import com.galtebex.audiomaster.puremvc.controller.business.AMVoiceRowCommand;
import com.galtebex.audiomaster.puremvc.view.mediator.AMVoiceComposeAddRowMediator;
import com.galtebex.audiomaster.util.AMUtil;

import org.puremvc.java.interfaces.INotification;

public class AMVoiceComposeAddRowCommand extends AMVoiceRowCommand implements
		AMAdapterCallBack {

	/**
	 * Name of the Command.
	 */
	public static final String COMMAND = "AMVoiceComposeAddRowCommand";

	/**
	 * Same mediator object as the inherited mediator field, kept with its concrete type so the
	 * add-row view and adapter can be reached.
	 */
	private AMVoiceComposeAddRowMediator m;

	private AdapterView.OnItemClickListener itemCLick = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long rowId) {
			// Repeated taps in quick succession are ignored, so one tap opens one player.
			if (!AMUtil.isFastDoubleClick()) {
				LinearLayout row;
				TextView id;
				int currentId;
				row = (LinearLayout) view;
				id = (TextView) row.findViewById(R.id.voice_compose_add_row_id);
				// The row's database id is read back from a TextView in the row layout, so that
				// text must hold a plain integer or parseInt throws.
				currentId = Integer.parseInt(id.getText().toString());
				dialogPlayer(currentId);
			}
		}

	};

	private View.OnClickListener loadClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			m.getView().getLayoutView1().setVisibility(View.GONE);
			m.getView().getLayoutView2().setVisibility(View.VISIBLE);
			// The handler is created lazily on the first tap and reused after that.
			if (handler == null) {
				handler = new Handler();
			}
			// Loading is delayed by 100 ms after layout 2 is shown.
			handler.postDelayed(next, 100);
		}

	};

	private Runnable next = new Runnable() {

		@Override
		public void run() {
			int pageNow;
			int pageSum;
			pageNow = mediator.getPageNow();
			pageSum = mediator.getPageSum();
			// The page counter advances even when no page is left, so pageNow can end up above
			// pageSum.
			pageNow++;
			mediator.setPageNow(pageNow);
			if (pageNow <= pageSum) {
				addDataFromDatabase(m.getDataList());
				m.getAdapter().notifyDataSetChanged();
			}
			hasLastPage(m);
		}

	};

	@Override
	public void execute(final INotification notification) {
		int pageNow;
		int rowNow;
		int rowSum;
		int pageSum;
		sendNotification("AMDialogWaitingMediatorShow");
		mediator = m = (AMVoiceComposeAddRowMediator) facade
				.retrieveMediator("AMVoiceComposeAddRowMediator");
		m.getAdapter().setSelectCallBack(this);
		// Paging starts at page 1 with 10 rows per page.
		pageNow = 1;
		rowNow = 10;
		rowSum = getRowSum();
		// With no rows the paging fields stay unset and no "more" listener is attached.
		if (rowSum > 0) {
			pageSum = getPageSum(rowNow, rowSum);
			// A single page means there is nothing more to load, so layouts 1 and 2 are hidden and
			// layout 3 is shown.
			if (pageNow == pageSum) {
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
		}
		super.execute(notification);
		return;
	}

	@Override
	protected void childRunnable() {
		addDataFromDatabase(m.getDataList());
	}

	@Override
	protected void mainRunnable() {
		hasLastPage(m);
		m.getView().getListView().setAdapter(m.getAdapter());
		m.getView().getListView().setOnItemClickListener(itemCLick);
		sendNotification("AMDialogWaitingMediatorHide");
	}

	@Override
	public void down(View view) {

	}

	@Override
	public void up(View view) {
		View convertView;
		TextView id;
		TextView isSelected;
		ImageView rowSelected;
		// The tapped view is the selection image, and its grandparent is the whole row holding the
		// id and is-selected TextViews.
		convertView = (View) view.getParent().getParent();
		id = (TextView) convertView.findViewById(R.id.voice_compose_add_row_id);
		isSelected = (TextView) convertView
				.findViewById(R.id.voice_compose_add_row_is_selected);
		rowSelected = (ImageView) view;
		updateDataList(id, isSelected, rowSelected);
	}

	@Override
	public void up(View view, int position) {

	}

	@Override
	public void down(View view, int position) {

	}

}
