package com.galtebex.audiomaster.puremvc.view.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;

import com.galtebex.audiomaster.R;

/**
 * Popup bar with a left and a right button. Their labels and listeners are set by the
 * commands; the containing screen shows and hides the bar.
 */
public class AMTopBarUpRight extends LinearLayout {
	
	private Button leftButton;
	private Button rightButton;
	
	public AMTopBarUpRight(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public AMTopBarUpRight(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public AMTopBarUpRight(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context){
		LayoutInflater.from(context).inflate(R.layout.topbar_up_right, this, true);
		leftButton = (Button) findViewById(R.id.topbar_up_right_left);
		rightButton = (Button) findViewById(R.id.topbar_up_right_right);
	}

	public Button getLeftButton() {
		return leftButton;
	}

	public Button getRightButton() {
		return rightButton;
	}
}
