/*
 * Inflates the text dialog layout into this FrameLayout and keeps its four views, so callers set
 * the title, body text and its gravity, and attach button listeners through the getters.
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
 * Text dialog content: a title, a body text and two buttons, looked up once at construction.
 */
public class AMDialogText extends FrameLayout {
	
	private TextView title;
	private TextView text;
	private Button positive;
	private Button negative;
	
	public AMDialogText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public AMDialogText(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public AMDialogText(Context context) {
		super(context);
		init(context);
	}

	/**
	 * Every constructor ends here, so the fields are ready whether the view is built in code or
	 * from XML; an id missing from the layout leaves its field null.
	 */
	private void init(Context context){
		LayoutInflater.from(context).inflate(R.layout.dialog_text, this, true);
		title = (TextView) findViewById(R.id.dialog_text_title);
		text = (TextView) findViewById(R.id.dialog_text_text);
		positive = (Button) findViewById(R.id.dialog_text_positive);
		negative = (Button) findViewById(R.id.dialog_text_negative);
	}

	public TextView getTitle() {
		return title;
	}

	public TextView getText() {
		return text;
	}

	public Button getPositive() {
		return positive;
	}

	public Button getNegative() {
		return negative;
	}
}
