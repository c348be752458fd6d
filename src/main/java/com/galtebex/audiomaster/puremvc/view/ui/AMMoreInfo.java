/*
 * LinearLayout that inflates the more_info layout into itself from every constructor and caches
 * its back, help and about buttons. Owning code sets their click handlers through the getters.
 */
package com.galtebex.audiomaster.puremvc.view.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;

import com.galtebex.audiomaster.R;

public class AMMoreInfo extends LinearLayout {
	
	private Button back;
	private Button help;
	private Button about;
	
	public AMMoreInfo(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public AMMoreInfo(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public AMMoreInfo(Context context) {
		super(context);
		init(context);
	} 
	
	/**
	 * With attachToRoot true the inflated views become children of this layout, so findViewById on
	 * this returns them; an id absent from the layout leaves its field null.
	 */
	private void init(Context context){
		LayoutInflater.from(context).inflate(R.layout.more_info, this, true);
		back = (Button) findViewById(R.id.more_info_back);
		help = (Button) findViewById(R.id.more_info_help);
		about = (Button) findViewById(R.id.more_info_about);
	}

	public Button getBack() {
		return back;
	}

	/**
	 * Changes only the cached reference; the button in the inflated layout stays as it was.
	 */
	public void setBack(Button back) {
		this.back = back;
	}

	public Button getAbout() {
		return about;
	}

	public void setAbout(Button about) {
		this.about = about;
	}

	public Button getHelp() {
		return help;
	}

	public void setHelp(Button help) {
		this.help = help;
	}
}
