package com.galtebex.audiomaster.puremvc.view.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.galtebex.audiomaster.R;

/**
 * Waiting dialog content: a spinning progress bar. Nothing in it is read or changed from
 * outside, so it keeps no fields.
 */
public class AMDialogWaiting extends FrameLayout {

	public AMDialogWaiting(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public AMDialogWaiting(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public AMDialogWaiting(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context){
		LayoutInflater.from(context).inflate(R.layout.dialog_watiing, this, true);
	}
}
