/*
 * Builds the voice-library screen by inflating voice_library into this FrameLayout and caching its
 * back and export buttons, a pull-to-refresh view, the list row view, and two button pairs. Each
 * pair has a plain Button and a custom top-bar view. The class itself holds no library data or
 * listeners. Callers wire each view through the getters, and setters only swap cached references.
 */
package com.galtebex.audiomaster.puremvc.view.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.FrameLayout;

import com.galtebex.audiomaster.R;

/**
 * 音库
 */
public class AMVoiceLibrary extends FrameLayout {
	// 返回
	private Button back;
	/**
	 * The button the existing code comments describe as share/import; its action is attached by
	 * the caller.
	 */
	private Button export;
	// 条目
	private AMPullToRefresh pullToRefresh;
	/**
	 * The list section of the screen, holding the ListView and its load-more footer.
	 */
	private AMVoiceLibraryRow row;
	// 音
	private Button voice;
	/**
	 * Paired with the voice Button above; the two are separate views looked up by separate ids.
	 */
	private AMTopBarUpLeft voiceButton;
	// 操作
	private Button operating;
	/**
	 * Paired with the operating Button above, in the same way as the voice pair.
	 */
	private AMTopBarUpRight operatingButton;

	public AMVoiceLibrary(Context context) {
		super(context);
		init(context);
	}

	public AMVoiceLibrary(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public AMVoiceLibrary(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		// All lookups below depend on this call attaching the inflated children to this view; an
		// id absent from the layout leaves its field null.
		LayoutInflater.from(context).inflate(R.layout.voice_library, this, true);
		// 返回
		this.back = (Button) this.findViewById(R.id.voice_library_back);
		// 分享导入
		this.export = (Button) this.findViewById(R.id.voice_library_export);
		// 刷新
		this.pullToRefresh = (AMPullToRefresh) this.findViewById(R.id.voice_library_pull_to_refresh);
		// 条目
		this.row = (AMVoiceLibraryRow) this.findViewById(R.id.voice_library_row);
		// 音
		this.voice = (Button) this.findViewById(R.id.voice_library_voice);
		this.voiceButton = (AMTopBarUpLeft) this.findViewById(R.id.voice_library_voice_button);
		// 操作
		this.operating = (Button) this.findViewById(R.id.voice_library_operating);
		this.operatingButton = (AMTopBarUpRight) this.findViewById(R.id.voice_library_operating_button);
	}

	/** 返回 */
	public Button getBack() {
		return back;
	}

	public void setBack(Button back) {
		this.back = back;
	}

	/** 条目 */
	public AMVoiceLibraryRow getRow() {
		return row;
	}

	public void setRow(AMVoiceLibraryRow row) {
		this.row = row;
	}

	/** 音 */
	public Button getVoice() {
		return voice;
	}

	public void setVoice(Button voice) {
		this.voice = voice;
	}

	/** 音按钮 */
	public AMTopBarUpLeft getVoiceButton() {
		return voiceButton;
	}

	public void setVoiceButton(AMTopBarUpLeft voiceButton) {
		this.voiceButton = voiceButton;
	}

	/** 操作 */
	public Button getOperating() {
		return operating;
	}

	public void setOperating(Button operating) {
		this.operating = operating;
	}

	/** 操作按钮 */
	public AMTopBarUpRight getOperatingButton() {
		return operatingButton;
	}

	public void setOperatingButton(AMTopBarUpRight operatingButton) {
		this.operatingButton = operatingButton;
	}

	/** 分享,导入 */
	public Button getExport() {
		return export;
	}

	public void setExport(Button export) {
		this.export = export;
	}

	/** 刷新 */
	public AMPullToRefresh getPullToRefresh() {
		// Refresh behaviour is not triggered here; the caller drives it through the returned view.
		return pullToRefresh;
	}

	public void setPullToRefresh(AMPullToRefresh pullToRefresh) {
		this.pullToRefresh = pullToRefresh;
	}
}
