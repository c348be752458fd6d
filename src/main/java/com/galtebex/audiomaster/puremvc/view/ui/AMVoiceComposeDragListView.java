package com.galtebex.audiomaster.puremvc.view.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The list of the compose screen. Its callers set the adapter, the item click listener and the
 * visibility as on any ListView; the rows come from AMVoiceComposeRowAdapter.
 */
public class AMVoiceComposeDragListView extends ListView {

	public AMVoiceComposeDragListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public AMVoiceComposeDragListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AMVoiceComposeDragListView(Context context) {
		super(context);
	}
}
