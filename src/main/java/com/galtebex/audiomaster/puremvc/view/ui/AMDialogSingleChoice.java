/*
 * Inflates the single choice dialog layout into this FrameLayout and keeps its six views, so
 * callers label the two options, set and read the checked one, and attach button listeners through
 * the getters.
 */
package com.galtebex.audiomaster.puremvc.view.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.galtebex.audiomaster.R;

/**
 * Single choice dialog content: a title, a radio group of two options and two buttons.
 */
public class AMDialogSingleChoice extends FrameLayout {
	
	private TextView title;
	private RadioGroup radioGroup;
	private RadioButton radioButton1;
	private RadioButton radioButton2;
	private Button positive;
	private Button negative;
	
	public AMDialogSingleChoice(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public AMDialogSingleChoice(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public AMDialogSingleChoice(Context context) {
		super(context);
		init(context);
	}

	/**
	 * Called by every constructor, so the fields are set however the view is built; the layout's
	 * root is attached to this view.
	 */
	private void init(Context context){
		LayoutInflater.from(context).inflate(R.layout.dialog_single_choice, this, true);
		title = (TextView) findViewById(R.id.dialog_single_choice_title);
		// The group is exposed besides its buttons because a RadioGroup keeps only one child
		// checked and reports it by id through getCheckedRadioButtonId, which is -1 when none is
		// checked.
		radioGroup = (RadioGroup) findViewById(R.id.dialog_single_choice_radioGroup);
		radioButton1 = (RadioButton) findViewById(R.id.dialog_single_choice_radioButton1);
		radioButton2 = (RadioButton) findViewById(R.id.dialog_single_choice_radioButton2);
		positive = (Button) findViewById(R.id.dialog_single_choice_positive);
		negative = (Button) findViewById(R.id.dialog_single_choice_negative);
	}

	public TextView getTitle() {
		return title;
	}

	public RadioGroup getRadioGroup() {
		return radioGroup;
	}

	public RadioButton getRadioButton1() {
		return radioButton1;
	}

	public RadioButton getRadioButton2() {
		return radioButton2;
	}

	public Button getPositive() {
		return positive;
	}

	public Button getNegative() {
		return negative;
	}
}
