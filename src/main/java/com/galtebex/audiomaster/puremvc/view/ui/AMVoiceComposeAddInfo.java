package com.galtebex.audiomaster.puremvc.view.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.galtebex.audiomaster.R;

/**
 * The hint shown in place of the compose list while the list is empty. Nothing in it is read
 * or changed from outside, so it keeps no fields.
 */
public class AMVoiceComposeAddInfo extends LinearLayout {

	public AMVoiceComposeAddInfo(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public AMVoiceComposeAddInfo(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public AMVoiceComposeAddInfo(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context){
		LayoutInflater.from(context).inflate(R.layout.voice_compose_add_info, this, true);
	}
}
