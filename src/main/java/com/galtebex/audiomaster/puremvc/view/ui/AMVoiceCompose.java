/*
 * Builds the voice-compose screen by inflating the voice_compose layout into this LinearLayout. It
 * caches the back, add, compose and play buttons, a radio group with its parallel and serial radio
 * buttons, a drag list view and an add-info view. No listeners or compose state live here; callers
 * get the views through the getters and wire behaviour. Setters only replace the cached
 * references.
 */
package com.galtebex.audiomaster.puremvc.view.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.galtebex.audiomaster.R;

/**
 * Each constructor ends in init, so a view created in code or from XML has its child references
 * ready once construction finishes.
 */
public class AMVoiceCompose extends LinearLayout {
	// 返回
	private Button back;
	// 添加
	private Button add;
	// 按钮组
	private RadioGroup radioGroup;
	// 并行
	private RadioButton parallelRadioButton;
	// 串行
	private RadioButton serialRadioButton;
	// 播放条目
	private AMVoiceComposeDragListView listView;
	// 开始合成
	private Button compose;
	// 播放合成
	private Button play;
	// 录音
	private AMVoiceComposeAddInfo addInfo;

	public AMVoiceCompose(Context context) {
		super(context);
		init(context);
	}

	public AMVoiceCompose(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public AMVoiceCompose(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		// attachToRoot true makes the inflated children part of this LinearLayout, so the lookups
		// below must come after this call; a missing id leaves its field null.
		LayoutInflater.from(context).inflate(R.layout.voice_compose, this, true);
		// 返回
		back = (Button) this.findViewById(R.id.voice_compose_back);
		// 添加
		add = (Button) this.findViewById(R.id.voice_compose_type_add);
		// 开始合成
		compose = (Button) this.findViewById(R.id.voice_compose_compose);
		// 播放合成
		play = (Button) this.findViewById(R.id.voice_compose_play);
		// 播放条目
		listView = (AMVoiceComposeDragListView) this.findViewById(R.id.voice_compose_view_list);
		// 录音条目
		addInfo = (AMVoiceComposeAddInfo) this.findViewById(R.id.voice_compose_view_add_info);
		// 按钮组
		radioGroup = (RadioGroup) this.findViewById(R.id.voice_compose_radioGroup);
		// 并行
		parallelRadioButton = (RadioButton) this.findViewById(R.id.voice_compose_parallelRadioButton);
		// 串行
		serialRadioButton = (RadioButton) this.findViewById(R.id.voice_compose_serialRadioButton);
	}

	/** 返回 */
	public Button getBack() {
		return back;
	}

	public void setBack(Button back) {
		this.back = back;
	}

	/** 添加 */
	public Button getAdd() {
		return add;
	}

	public void setAdd(Button add) {
		this.add = add;
	}

	/** 按钮组 */
	public RadioGroup getRadioGroup() {
		// Nothing here reads the checked state; callers decide the parallel or serial mode either
		// through the group or by checking the two radio buttons directly.
		return radioGroup;
	}

	public void setRadioGroup(RadioGroup radioGroup) {
		this.radioGroup = radioGroup;
	}

	/** 并行 */
	public RadioButton getParallelRadioButton() {
		return parallelRadioButton;
	}

	public void setParallelRadioButton(RadioButton parallelRadioButton) {
		this.parallelRadioButton = parallelRadioButton;
	}

	/** 串行 */
	public RadioButton getSerialRadioButton() {
		return serialRadioButton;
	}

	public void setSerialRadioButton(RadioButton serialRadioButton) {
		this.serialRadioButton = serialRadioButton;
	}

	/** 播放条目 */
	public AMVoiceComposeDragListView getListView() {
		// The drag list is returned as the custom type so callers can use its own methods without
		// casting.
		return listView;
	}

	public void setListView(AMVoiceComposeDragListView listView) {
		this.listView = listView;
	}

	/** 开始合成 */
	public Button getCompose() {
		return compose;
	}

	/**
	 * Replacing the reference does not put the new Button into the layout; the inflated one stays
	 * visible.
	 */
	public void setCompose(Button compose) {
		this.compose = compose;
	}

	/** 播放合成 */
	public Button getPlay() {
		return play;
	}

	public void setPlay(Button play) {
		this.play = play;
	}

	/** 录音 */
	public AMVoiceComposeAddInfo getAddInfo() {
		// Returned as its custom type, looked up from the same inflated layout as the buttons.
		return addInfo;
	}

	public void setAddInfo(AMVoiceComposeAddInfo addInfo) {
		this.addInfo = addInfo;
	}
}
