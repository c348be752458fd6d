/*
 * Wraps a ListView from the voice_compose_add_row layout and attaches an AMMore footer to it
 * during construction. The getters expose the list and forward to the footer's inner views, so
 * callers can fill the list and switch the footer's state without reaching into AMMore directly.
 */
package com.galtebex.audiomaster.puremvc.view.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galtebex.audiomaster.R;

public class AMVoiceComposeAddRow extends LinearLayout {
	private ListView listView;
	private AMMore more;

	public AMVoiceComposeAddRow(Context context) {
		super(context);
		init(context);
	}

	public AMVoiceComposeAddRow(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public AMVoiceComposeAddRow(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		LayoutInflater.from(context).inflate(R.layout.voice_compose_add_row, this, true);
		listView = (ListView) this.findViewById(R.id.voice_compose_add_row_listView);
		// 底部加载更多
		more = new AMMore(context);
		// The footer is attached here, before any adapter a caller could set, as older Android
		// versions require. If the layout lacks the list id, listView is null and this call
		// throws.
		listView.addFooterView(more);
	}

	public ListView getListView() {
		return listView;
	}

	public void setListView(ListView listView) {
		this.listView = listView;
	}

	/**
	 * Returned as a plain View even though the field is an AMMore, so callers need a cast for
	 * AMMore-specific methods.
	 */
	public View getMore() {
		return more;
	}

	/**
	 * Only the field changes; the footer already added to the list stays the old AMMore, while the
	 * getLayoutView and getLastRow methods start reading from the new one.
	 */
	public void setMore(AMMore more) {
		this.more = more;
	}

	/**
	 * Delegates to the current footer each time, so it reflects whatever AMMore the field holds at
	 * the moment of the call.
	 */
	public View getLayoutView1() {
		return this.more.getLayout1();
	}

	public View getLayoutView2() {
		return this.more.getLayout2();
	}

	public View getLayoutView3() {
		return this.more.getLayout3();
	}

	public TextView getLastRow() {
		return this.more.getLastRow();
	}
}
