/*
 * Content view for a progress dialog. init, which runs from each constructor, inflates
 * dialog_progress into this FrameLayout and caches a title label, a ProgressBar and a text label;
 * callers reach these through the getters to update them.
 */
package com.galtebex.audiomaster.puremvc.view.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galtebex.audiomaster.R;

public class AMDialogProgress extends FrameLayout {
	
	private TextView title;
	/**
	 * This class never sets a maximum or a progress value, so the caller drives both the bar and
	 * the matching proText.
	 */
	private ProgressBar proBar;
	private TextView proText;
	
	public AMDialogProgress(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public AMDialogProgress(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public AMDialogProgress(Context context) {
		super(context);
		init(context);
	} 
	
	/**
	 * Inflating with attachToRoot true makes the three children reachable by findViewById on this
	 * view; a missing id leaves its field null.
	 */
	private void init(Context context){
		LayoutInflater.from(context).inflate(R.layout.dialog_progress, this, true);
		title = (TextView) findViewById(R.id.dialog_progress_title);
		proBar = (ProgressBar) findViewById(R.id.dialog_progress_proBar);
		proText = (TextView) findViewById(R.id.dialog_progress_proText);
	}

	public TextView getTitle() {
		return title;
	}

	public void setTitle(TextView title) {
		this.title = title;
	}

	public ProgressBar getProBar() {
		return proBar;
	}

	public void setProBar(ProgressBar proBar) {
		this.proBar = proBar;
	}

	public TextView getProText() {
		return proText;
	}

	public void setProText(TextView proText) {
		this.proText = proText;
	}

}
