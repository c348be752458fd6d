/*
 * Inflates the input dialog layout into this FrameLayout and keeps its five views, so callers fill
 * in the title and prompt and attach button listeners through the getters instead of searching the
 * layout again.
 */
package com.galtebex.audiomaster.puremvc.view.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galtebex.audiomaster.R;

/**
 * Input dialog content: a title, a prompt above an edit field, and two buttons. Callers read
 * the typed text from getContent.
 */
public class AMDialogInput extends FrameLayout {
	
	private TextView title;
	private TextView contentTitle;
	private EditText content;
	private Button positive;
	private Button negative;
	
	public AMDialogInput(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public AMDialogInput(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public AMDialogInput(Context context) {
		super(context);
		init(context);
	}

	/**
	 * Every constructor ends here, so the fields are set whether the view is built in code or from
	 * XML; attachToRoot true makes this view the parent of the layout's root.
	 */
	private void init(Context context){
		LayoutInflater.from(context).inflate(R.layout.dialog_input, this, true);
		// A missing id leaves its field null, and an id on a view of another type throws
		// ClassCastException while the dialog is built.
		title = (TextView) findViewById(R.id.dialog_input_title);
		contentTitle = (TextView) findViewById(R.id.dialog_input_content_title);
		content = (EditText) findViewById(R.id.dialog_input_content);
		positive = (Button) findViewById(R.id.dialog_input_positive);
		negative = (Button) findViewById(R.id.dialog_input_negative);
	}

	public TextView getTitle() {
		return title;
	}

	public TextView getContentTitle() {
		return contentTitle;
	}

	public EditText getContent() {
		return content;
	}

	public Button getPositive() {
		return positive;
	}

	public Button getNegative() {
		return negative;
	}
}
