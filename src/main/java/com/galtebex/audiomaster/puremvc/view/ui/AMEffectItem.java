/*
 * One row of an effect list. Each constructor inflates effect_item into this FrameLayout and
 * caches five views: labels for name, tempo, pitch and rate, and a LinearLayout text container. It
 * also caches two AMButtons, a delete button and a background button. The row keeps its own int
 * pid, separate from the pid each AMButton carries, so callers can set the same id on the row and
 * on its buttons.
 */
package com.galtebex.audiomaster.puremvc.view.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtebex.audiomaster.R;

public class AMEffectItem extends FrameLayout {
	
	private TextView name;
	private TextView tempo;
	private TextView pitch;
	private TextView rate;
	private LinearLayout textContent;
	private AMButton delete;
	private AMButton backgroundButton;
	/**
	 * Starts at 0 and changes only through setPid. It is independent of the pid fields of delete
	 * and backgroundButton, so setting one does not update the others.
	 */
	private int pid;

	public AMEffectItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public AMEffectItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public AMEffectItem(Context context) {
		super(context);
		init(context);
	}
	
	/**
	 * Called from every constructor. Because attachToRoot is true, the inflated views become
	 * children of this row and findViewById on this finds them.
	 */
	private void init(Context context){
		LayoutInflater.from(context).inflate(R.layout.effect_item, this,true);
		name = (TextView) findViewById(R.id.effect_item_name);
		tempo = (TextView) findViewById(R.id.effect_item_tempo);
		pitch = (TextView) findViewById(R.id.effect_item_pitch);
		rate = (TextView) findViewById(R.id.effect_item_rate);
		// The two button ids must be declared as AMButton in the layout, or these casts throw
		// ClassCastException.
		backgroundButton = (AMButton) findViewById(R.id.effect_item_background_button);
		textContent = (LinearLayout) findViewById(R.id.effect_item_text_content);
		delete = (AMButton) findViewById(R.id.effect_item_delete);
	}

	public TextView getName() {
		return name;
	}

	public void setName(TextView name) {
		this.name = name;
	}

	public TextView getTempo() {
		return tempo;
	}

	public void setTempo(TextView tempo) {
		this.tempo = tempo;
	}

	public TextView getPitch() {
		return pitch;
	}

	public void setPitch(TextView pitch) {
		this.pitch = pitch;
	}

	public TextView getRate() {
		return rate;
	}

	public void setRate(TextView rate) {
		this.rate = rate;
	}

	public LinearLayout getTextContent() {
		return textContent;
	}

	public void setTextContent(LinearLayout textContent) {
		this.textContent = textContent;
	}

	public AMButton getDelete() {
		return delete;
	}

	public void setDelete(AMButton delete) {
		this.delete = delete;
	}

	public AMButton getBackgroundButton() {
		return backgroundButton;
	}

	public void setBackgroundButton(AMButton backgroundButton) {
		this.backgroundButton = backgroundButton;
	}

	public int getPid() {
		return pid;
	}

	/**
	 * Only the row's own pid changes here; a caller that wants the buttons tagged too must call
	 * setPid on each AMButton separately.
	 */
	public void setPid(int pid) {
		this.pid = pid;
	}

}
