/*
 * Custom FrameLayout for the main screen. Each constructor inflates the activity_main layout into
 * this view and caches its record, voiceLibrary and about buttons, which outside code reaches
 * through the getters.
 */
package com.galtebex.audiomaster.puremvc.view.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.FrameLayout;

import com.galtebex.audiomaster.R;

public class AMActivityMain extends FrameLayout {
	
	private Button record;
	private Button voiceLibrary;
	private Button about;
	
	public AMActivityMain(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public AMActivityMain(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public AMActivityMain(Context context) {
		super(context);
		init(context);
	}
	
	/**
	 * Every constructor calls this. Inflating with attachToRoot true makes the layout's views
	 * children of this view, so findViewById on this finds them; an id absent from the layout
	 * leaves its field null.
	 */
	private void init(Context context){
		LayoutInflater.from(context).inflate(R.layout.activity_main, this,true);
		record = (Button) findViewById(R.id.activity_main_record);
		voiceLibrary = (Button) findViewById(R.id.activity_main_voiceLibrary);
		about = (Button) findViewById(R.id.activity_main_about);
	}

	public Button getRecord() {
		return record;
	}

	/**
	 * Replaces only the cached reference; the button already placed in the layout is neither
	 * removed nor swapped.
	 */
	public void setRecord(Button record) {
		this.record = record;
	}

	public Button getAbout() {
		return about;
	}

	public void setAbout(Button about) {
		this.about = about;
	}

	public Button getVoiceLibrary() {
		return voiceLibrary;
	}

	public void setVoiceLibrary(Button voiceLibrary) {
		this.voiceLibrary = voiceLibrary;
	}

	
}
