/*
 * Button with one extra integer field, pid, which starts at 0 and changes only through setPid; the
 * three constructors add nothing else to the standard Button.
 */
package com.galtebex.audiomaster.puremvc.view.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class AMButton extends Button{
	
	private int pid;
	
	public AMButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public AMButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AMButton(Context context) {
		super(context);
	}

	public int getPid() {
		return pid;
	}

	public void setPid(int pid) {
		this.pid = pid;
	}

	
}
