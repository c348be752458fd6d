/*
 * Inflates the player dialog layout into this FrameLayout and keeps its seven views, so callers
 * set the title and time text, toggle play and pause visibility and attach listeners through the
 * getters.
 */
package com.galtebex.audiomaster.puremvc.view.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galtebex.audiomaster.R;

/**
 * Player dialog content: a title, the play time, play / pause / stop buttons (pause starts
 * hidden and swaps with play) and two buttons.
 */
public class AMDialogPlayer extends FrameLayout {
	
	private TextView title;
	private TextView time;
	private Button play;
	private Button pause;
	private Button stop;
	private Button positive;
	private Button negative;
	
	public AMDialogPlayer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public AMDialogPlayer(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public AMDialogPlayer(Context context) {
		super(context);
		init(context);
	}

	/**
	 * Called by every constructor, so the fields are ready whether the view is built in code or
	 * from XML; the layout's root is attached to this view.
	 */
	private void init(Context context){
		LayoutInflater.from(context).inflate(R.layout.dialog_player, this, true);
		title = (TextView) findViewById(R.id.dialog_player_title);
		time = (TextView) findViewById(R.id.dialog_player_time);
		play = (Button) findViewById(R.id.dialog_player_play);
		// Found even while hidden, since hiding only changes visibility and the view stays in the
		// layout.
		pause = (Button) findViewById(R.id.dialog_player_pause);
		stop = (Button) findViewById(R.id.dialog_player_stop);
		positive = (Button) findViewById(R.id.dialog_player_positive);
		negative = (Button) findViewById(R.id.dialog_player_negative);
	}

	public TextView getTitle() {
		return title;
	}

	public TextView getTime() {
		return time;
	}

	public Button getPlay() {
		return play;
	}

	public Button getPause() {
		return pause;
	}

	public Button getStop() {
		return stop;
	}

	public Button getPositive() {
		return positive;
	}

	public Button getNegative() {
		return negative;
	}
}
