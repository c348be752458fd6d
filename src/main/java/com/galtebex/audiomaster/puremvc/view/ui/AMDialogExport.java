/*
 * Content view for an export dialog, built by inflating the dialog_export layout into this
 * FrameLayout. init runs from every constructor and caches twelve child views: a title, two radio
 * groups, four radio buttons, a name field, a bit-rate seek bar and its text label, and positive
 * and negative buttons. Outside code gets these through the getters to attach listeners and read
 * the current choices. The setters only swap the cached reference.
 */
package com.galtebex.audiomaster.puremvc.view.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.galtebex.audiomaster.R;

public class AMDialogExport extends FrameLayout {
	
	private TextView title;
	/**
	 * Each view field is filled once in init by id and stays null if the inflated layout lacks
	 * that id.
	 */
	private RadioGroup radioGroup;
	private RadioButton mp3Button;
	private RadioButton wavButton;
	private EditText name;
	private RadioGroup modeGroup;
	private RadioButton monoButton;
	private RadioButton stereoButton;
	/**
	 * The seek bar and the bitRate label are independent fields, and nothing in this class links
	 * them. Any label update as the bar moves must come from a listener that the caller sets.
	 */
	private SeekBar bitRateSeek;
	private TextView bitRate;
	private Button positive;
	private Button negative;

	public AMDialogExport(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public AMDialogExport(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public AMDialogExport(Context context) {
		super(context);
		init(context);
	}
	
	/**
	 * Inflating with attachToRoot true makes the layout's views children of this view, so
	 * findViewById on this reaches them. Each cast throws ClassCastException if the view under
	 * that id is of a different type.
	 */
	private void init(Context context){
		LayoutInflater.from(context).inflate(R.layout.dialog_export, this, true);
		title = (TextView) findViewById(R.id.dialog_export_title);
		radioGroup = (RadioGroup) findViewById(R.id.dialog_export_radioGroup);
		mp3Button = (RadioButton) findViewById(R.id.dialog_export_mp3Button);
		wavButton = (RadioButton) findViewById(R.id.dialog_export_wavButton);
		name = (EditText) findViewById(R.id.dialog_export_name);
		modeGroup = (RadioGroup) findViewById(R.id.dialog_export_modeGroup);
		monoButton = (RadioButton) findViewById(R.id.dialog_export_monoButton);
		stereoButton = (RadioButton) findViewById(R.id.dialog_export_stereoButton);
		bitRate = (TextView) findViewById(R.id.dialog_export_bitRate);
		bitRateSeek = (SeekBar) findViewById(R.id.dialog_export_bitRate_seek);
		positive = (Button) findViewById(R.id.dialog_export_positive);
		negative = (Button) findViewById(R.id.dialog_export_negative);
	}

	public TextView getTitle() {
		return title;
	}

	/**
	 * Like every setter here, this changes only the field. The view shown in the layout stays
	 * where it is, so after a setter the getter returns the new object, which need not be on
	 * screen.
	 */
	public void setTitle(TextView title) {
		this.title = title;
	}

	public RadioGroup getRadioGroup() {
		return radioGroup;
	}

	public void setRadioGroup(RadioGroup radioGroup) {
		this.radioGroup = radioGroup;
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

	/**
	 * Returns the EditText itself, not its contents; call getText() on it to read what was typed.
	 */
	public EditText getName() {
		return name;
	}

	public void setName(EditText name) {
		this.name = name;
	}

	public RadioGroup getModeGroup() {
		return modeGroup;
	}

	public void setModeGroup(RadioGroup modeGroup) {
		this.modeGroup = modeGroup;
	}

	public RadioButton getMonoButton() {
		return monoButton;
	}

	public void setMonoButton(RadioButton monoButton) {
		this.monoButton = monoButton;
	}

	public RadioButton getStereoButton() {
		return stereoButton;
	}

	public void setStereoButton(RadioButton stereoButton) {
		this.stereoButton = stereoButton;
	}

	public SeekBar getBitRateSeek() {
		return bitRateSeek;
	}

	public void setBitRateSeek(SeekBar bitRateSeek) {
		this.bitRateSeek = bitRateSeek;
	}

	public TextView getBitRate() {
		return bitRate;
	}

	public void setBitRate(TextView bitRate) {
		this.bitRate = bitRate;
	}

	public RadioButton getMp3Button() {
		return mp3Button;
	}

	public void setMp3Button(RadioButton mp3Button) {
		this.mp3Button = mp3Button;
	}

	public RadioButton getWavButton() {
		return wavButton;
	}

	public void setWavButton(RadioButton wavButton) {
		this.wavButton = wavButton;
	}

}
