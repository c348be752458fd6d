package com.galtebex.audiomaster.puremvc.view.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.galtebex.audiomaster.R;

/**
 * The list of supported record settings. Its layout is also the layout of each row of the
 * list (AMRecordQualityRowCommand), so it holds the ListView and the row's views.
 */
public class AMRecordQualityRow extends LinearLayout {
	
	private ListView listView;
	
	public AMRecordQualityRow(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public AMRecordQualityRow(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public AMRecordQualityRow(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context){
		LayoutInflater.from(context).inflate(R.layout.record_quality_row, this, true);
		listView = (ListView) findViewById(R.id.record_quality_row_listView);
	}

	public ListView getListView() {
		return listView;
	}
}
