package com.galtebex.audiomaster.puremvc.view.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtebex.audiomaster.R;

/**
 * Load-more footer of a paged list. Layout 1 shows "more" with the count of rows left
 * (getLastRow), layout 2 shows loading, layout 3 shows that there is no more. Only layout 1
 * shows at first; the row commands switch them.
 */
public class AMMore extends LinearLayout {
	
	private LinearLayout layout1;
	private TextView lastRow;
	private LinearLayout layout2;
	private LinearLayout layout3;
	
	public AMMore(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public AMMore(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public AMMore(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context){
		LayoutInflater.from(context).inflate(R.layout.more, this, true);
		layout1 = (LinearLayout) findViewById(R.id.more_layout1);
		lastRow = (TextView) findViewById(R.id.more_last_row);
		layout2 = (LinearLayout) findViewById(R.id.more_layout2);
		layout3 = (LinearLayout) findViewById(R.id.more_layout3);
	}

	public LinearLayout getLayout1() {
		return layout1;
	}

	public TextView getLastRow() {
		return lastRow;
	}

	public LinearLayout getLayout2() {
		return layout2;
	}

	public LinearLayout getLayout3() {
		return layout3;
	}
}
