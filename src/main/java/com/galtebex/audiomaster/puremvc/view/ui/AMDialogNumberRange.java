/*
 * Content view for a dialog with a title, a min text field and a max text field, each paired with
 * a TextView, and positive and negative buttons. Every constructor calls init, which inflates
 * dialog_number_range into this FrameLayout and caches the seven children. The getters expose the
 * views themselves to the caller.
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

public class AMDialogNumberRange extends FrameLayout {
	
	private TextView title;
	/**
	 * minText with minRight and maxText with maxRight come as two pairs. Any parsing or range
	 * checking of the entered text is left to whoever reads these fields.
	 */
	private EditText minText;
	private TextView minRight;
	private EditText maxText;
	private TextView maxRight;
	private Button positive;
	private Button negative;

	public AMDialogNumberRange(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public AMDialogNumberRange(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public AMDialogNumberRange(Context context) {
		super(context);
		init(context);
	}
	
	/**
	 * Runs from every constructor. Inflating with attachToRoot true lets findViewById on this view
	 * find the children; a missing id leaves its field null, and a view of the wrong type throws
	 * ClassCastException at the cast.
	 */
	private void init(Context context){
		LayoutInflater.from(context).inflate(R.layout.dialog_number_range, this, true);
		title = (TextView) findViewById(R.id.dialog_number_range_title);
		minText = (EditText) findViewById(R.id.dialog_number_range_min_text);
		minRight = (TextView) findViewById(R.id.dialog_number_range_min_right);
		maxText = (EditText) findViewById(R.id.dialog_number_range_max_text);
		maxRight = (TextView) findViewById(R.id.dialog_number_range_max_right);
		positive = (Button) findViewById(R.id.dialog_number_range_positive);
		negative = (Button) findViewById(R.id.dialog_number_range_negative);
	}

	public TextView getTitle() {
		return title;
	}

	public void setTitle(TextView title) {
		this.title = title;
	}

	public EditText getMinText() {
		return minText;
	}

	/**
	 * Setters replace only the cached reference, not the view in the inflated layout.
	 */
	public void setMinText(EditText minText) {
		this.minText = minText;
	}

	public TextView getMinRight() {
		return minRight;
	}

	public void setMinRight(TextView minRight) {
		this.minRight = minRight;
	}

	public EditText getMaxText() {
		return maxText;
	}

	public void setMaxText(EditText maxText) {
		this.maxText = maxText;
	}

	public TextView getMaxRight() {
		return maxRight;
	}

	public void setMaxRight(TextView maxRight) {
		this.maxRight = maxRight;
	}

	public Button getPositive() {
		return positive;
	}

	public void setPositive(Button positive) {
		this.positive = positive;
	}

	public Button getNegative() {
		return negative;
	}

	public void setNegative(Button negative) {
		this.negative = negative;
	}

	
}
