/*
 * Builds the add screen of voice compose by inflating voice_compose_add into this LinearLayout and
 * caching its back button and its AMVoiceComposeAddRow list section. Callers attach behaviour
 * through the getters.
 */
package com.galtebex.audiomaster.puremvc.view.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;

import com.galtebex.audiomaster.R;

public class AMVoiceComposeAdd extends LinearLayout {
	private Button back;
	private AMVoiceComposeAddRow row;

	public AMVoiceComposeAdd(Context context) {
		super(context);
		init(context);
	}

	public AMVoiceComposeAdd(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public AMVoiceComposeAdd(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		// Lookups run after inflation because they search the children this call attaches to the
		// view.
		LayoutInflater.from(context).inflate(R.layout.voice_compose_add, this, true);
		// 返回
		back = (Button) this.findViewById(R.id.voice_compose_add_back);
		// 行
		row = (AMVoiceComposeAddRow) this.findViewById(R.id.voice_compose_add_row);
	}

	/** 返回 */
	public Button getBack() {
		return back;
	}

	public void setBack(Button back) {
		this.back = back;
	}

	/** 行 */
	public AMVoiceComposeAddRow getRow() {
		return row;
	}

	public void setRow(AMVoiceComposeAddRow row) {
		this.row = row;
	}
}
