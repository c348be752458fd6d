/*
 * Two callbacks, up and down, each taking a view and optionally an index.
 */
package com.galtebex.audiomaster.iface;

import android.view.View;

public interface AMAdapterCallBack {
	void up(View v);
	void up(View v,int index);
	void down(View v);
	void down(View v,int index);
}
