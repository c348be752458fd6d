/*
 * Inflates the record quality layout into this LinearLayout and keeps the back button and the
 * settings list view, which callers reach through the getters.
 */
package com.galtebex.audiomaster.puremvc.view.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;

import com.galtebex.audiomaster.R;

/**
 * Record quality screen: a back button and the list of supported record settings.
 */
public class AMRecordQuality extends LinearLayout {
	
	private Button back;
	private AMRecordQualityRow recordSettingRow;
	
	public AMRecordQuality(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public AMRecordQuality(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public AMRecordQuality(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context){
		LayoutInflater.from(context).inflate(R.layout.record_quality, this, true);
		back = (Button) findViewById(R.id.record_quality_back);
		// The id must belong to an AMRecordQualityRow in the layout, or the cast fails; that view
		// inflates its own ListView when it is constructed.
		recordSettingRow = (AMRecordQualityRow) findViewById(R.id.record_quality_row);
	}

	public Button getBack() {
		return back;
	}

	public AMRecordQualityRow getRecordSettingRow() {
		return recordSettingRow;
	}
}
