/*
 * Builds the voice-recording screen as a composite view. Each constructor inflates the
 * voice_record layout into this FrameLayout and caches its child widgets in fields. Other code
 * reaches those widgets through the getters to attach listeners or update text. The setters only
 * swap the cached reference; they neither add the given widget to the layout nor remove the old
 * one.
 */
package com.galtebex.audiomaster.puremvc.view.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtebex.audiomaster.R;

public class AMVoiceRecord extends FrameLayout {
	
	/**
	 * Each field holds a child found by id in init, so the lookups happen once per instance rather
	 * than on every access.
	 */
	private Button back;
	private TextView title;
	private Button quality;
	private Button recordPause;
	private Button record;
	private Button play;
	private Button playPause;
	private Button stop;
	private TextView time;
	private TextView info;
	private ImageView microphone;
	private TextView name;
	private TextView size;
	private TextView recordTime;
	private Button changeVoice;
	private Button composeVoice;
	private AMVoiceProgress progress;

	/**
	 * Used when the view is created from code. Like the other two constructors it calls init, so
	 * the fields are filled before any getter runs.
	 */
	public AMVoiceRecord(Context context) {
		super(context);
		this.init(context);
	}
	
	public AMVoiceRecord(Context context, AttributeSet attrs){
		super(context, attrs);
		this.init(context);
	}
	
	public AMVoiceRecord(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
		this.init(context);
	}
	
	/**
	 * Inflating with attachToRoot set to true makes the layout's views children of this
	 * FrameLayout. That is why the findViewById calls that follow, which search this view's own
	 * subtree, can find them.
	 */
	private void init(Context context){
		LayoutInflater.from(context).inflate(R.layout.voice_record, this, true);
		// Each cast assumes the layout declares that id with a matching widget type. A mismatch
		// throws ClassCastException during construction, and an id absent from the layout leaves
		// the field null.
		back = (Button)this.findViewById(R.id.voice_record_back);
		title = (TextView)this.findViewById(R.id.voice_record_title);
		quality = (Button)this.findViewById(R.id.voice_record_quality);
		recordPause = (Button)this.findViewById(R.id.voice_record_record_pause);
		record = (Button)this.findViewById(R.id.voice_record_record);
		play = (Button)this.findViewById(R.id.voice_record_play);
		playPause = (Button)this.findViewById(R.id.voice_record_play_pause);
		stop = (Button)this.findViewById(R.id.voice_record_stop);
		time = (TextView)this.findViewById(R.id.voice_record_time);
		info = (TextView)this.findViewById(R.id.voice_record_info);
		name = (TextView)this.findViewById(R.id.voice_record_name);
		size = (TextView)this.findViewById(R.id.voice_record_size);
		recordTime = (TextView)this.findViewById(R.id.voice_record_recordTime);
		changeVoice = (Button)this.findViewById(R.id.voice_record_change_voice);
		composeVoice = (Button)this.findViewById(R.id.voice_record_compose_voice);
		// This widget is cast to the app's own AMVoiceProgress class, so the layout must declare
		// that view type under this id.
		progress = (AMVoiceProgress)this.findViewById(R.id.voice_record_aMVoiceProgress);
	}

	public Button getBack() {
		return back;
	}

	/**
	 * Like every setter here, it only replaces the cached reference. The given button is not
	 * placed in the layout, so callers of the getter see it while the inflated button stays on
	 * screen.
	 */
	public void setBack(Button back) {
		this.back = back;
	}
	
	public Button getRecord() {
		return record;
	}

	public void setRecord(Button record) {
		this.record = record;
	}

	public Button getPlay() {
		return play;
	}

	public void setPlay(Button play) {
		this.play = play;
	}

	public Button getStop() {
		return stop;
	}

	public void setStop(Button stop) {
		this.stop = stop;
	}

	public Button getPlayPause() {
		return playPause;
	}

	public void setPlayPause(Button playPause) {
		this.playPause = playPause;
	}

	public Button getRecordPause() {
		return recordPause;
	}

	public void setRecordPause(Button recordPause) {
		this.recordPause = recordPause;
	}

	public TextView getTime() {
		return time;
	}

	public void setTime(TextView time) {
		this.time = time;
	}

	public TextView getInfo() {
		return info;
	}

	public void setInfo(TextView info) {
		this.info = info;
	}

	public ImageView getMicrophone() {
		return microphone;
	}

	public void setMicrophone(ImageView microphone) {
		this.microphone = microphone;
	}

	public Button getChangeVoice() {
		return changeVoice;
	}

	public void setChangeVoice(Button changeVoice) {
		this.changeVoice = changeVoice;
	}

	public Button getComposeVoice() {
		return composeVoice;
	}

	public void setComposeVoice(Button composeVoice) {
		this.composeVoice = composeVoice;
	}

	public AMVoiceProgress getProgress() {
		return progress;
	}

	public void setProgress(AMVoiceProgress progress) {
		this.progress = progress;
	}

	public TextView getName() {
		return name;
	}

	public void setName(TextView name) {
		this.name = name;
	}

	public TextView getSize() {
		return size;
	}

	public void setSize(TextView size) {
		this.size = size;
	}

	public TextView getRecordTime() {
		return recordTime;
	}

	public void setRecordTime(TextView recordTime) {
		this.recordTime = recordTime;
	}

	public TextView getTitle() {
		return title;
	}

	public void setTitle(TextView title) {
		this.title = title;
	}

	public Button getQuality() {
		return quality;
	}

	public void setQuality(Button quality) {
		this.quality = quality;
	}
	
}
