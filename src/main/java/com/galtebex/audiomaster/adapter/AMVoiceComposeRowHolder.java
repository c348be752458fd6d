package com.galtebex.audiomaster.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches the id, name and delete-icon views of one compose row.
 */
public class AMVoiceComposeRowHolder {
    public TextView id;//ID
    public TextView name;//name
    ImageView itemDelete;
}
