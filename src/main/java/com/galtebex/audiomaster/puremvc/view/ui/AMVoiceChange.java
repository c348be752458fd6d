/*
 * Builds the voice-change screen by inflating the voice_change layout into this FrameLayout and
 * caching references to its buttons, plus/minus icons, value and min/max labels, seek bars,
 * file-info labels and two custom top-bar views. The class holds no audio state and registers no
 * listeners. Callers fetch the cached views through the getters and attach behaviour themselves.
 * Each constructor runs init, so the references are filled as soon as the view exists. A setter
 * only swaps the cached reference and does not change what is on screen.
 */
package com.galtebex.audiomaster.puremvc.view.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.galtebex.audiomaster.R;

/**
 * The fields are written once in init and afterwards only by the matching setters; nothing else in
 * the class reads or changes them.
 */
public class AMVoiceChange extends FrameLayout {
	/** 返回 */
	private Button back;
	/** 变声 */
	private Button changeVoice;
	/** 特效 */
	private Button effect;
	/** 播放 */
	private Button play;
	/** tempo减 */
	private ImageView tempoMinus;
	/** tempo加 */
	private ImageView tempoAdd;
	/** pitch减 */
	private ImageView pitchMinus;
	/** pitch加 */
	private ImageView pitchAdd;
	/** rate减 */
	private ImageView rateMinus;
	/** rate加 */
	private ImageView rateAdd;
	/** tempo值 */
	private TextView tempoValue;
	/** pitch值 */
	private TextView pitchValue;
	/** rate值 */
	private TextView rateValue;
	/** 文件名 */
	private TextView title;
	/** 文件大小 */
	private TextView size;
	/** 录音时长 */
	private TextView recordTime;
	/** 比特率 */
	private TextView bitRate;
	/** 通道数 */
	private TextView channels;
	/** tempo滚动条 */
	private SeekBar tempoSeek;
	/** pitch滚动条 */
	private SeekBar pitchSeek;
	/** rate滚动条 */
	private SeekBar rateSeek;
	/** tempo最小值 */
	private TextView tempoMin;
	/** tempo最大值 */
	private TextView tempoMax;
	/** pitch最小值 */
	private TextView pitchMin;
	/** pitch最大值 */
	private TextView pitchMax;
	/** rate最小值 */
	private TextView rateMin;
	/** rate最大值 */
	private TextView rateMax;
	/** tempo设置 */
	private Button tempoSetting;
	/** pitch设置 */
	private Button pitchSetting;
	/** rate设置 */
	private Button rateSetting;
	/** 滚动条layout */
	private LinearLayout parameter;
	/** 文件layout */
	private HorizontalScrollView hsv;
	/** 特效按钮 */
	private AMTopBarDownRight effectButton;
	/** 播放按钮 */
	private AMTopBarUpRight playButton;

	/**
	 * Used when the view is created in code; init runs right after super so the children exist
	 * before the constructor returns.
	 */
	public AMVoiceChange(Context context) {
		super(context);
		init(context);
	}

	/**
	 * Used when the view is inflated from XML; the attributes go only to FrameLayout, and init
	 * ignores them and inflates the same child layout as the other constructors.
	 */
	public AMVoiceChange(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	/**
	 * defStyle is passed only to FrameLayout; the children come from the same voice_change layout
	 * regardless of style.
	 */
	public AMVoiceChange(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * Must run after the FrameLayout constructor and after the inflate call below, because each
	 * lookup searches the children that inflate attaches; the lookups themselves are independent,
	 * so their order among each other does not matter.
	 */
	private void init(Context context) {
		// With attachToRoot set to true, the inflated tree becomes a child of this FrameLayout,
		// which is why this.findViewById can reach it. An id missing from the layout leaves its
		// field null. A view of another type makes the cast throw ClassCastException while the
		// screen is being constructed.
		LayoutInflater.from(context).inflate(R.layout.voice_change, this, true);
		// 返回
		back = (Button) this.findViewById(R.id.voice_change_back);
		// 特效
		effect = (Button) this.findViewById(R.id.voice_change_effect);
		// tempo减
		tempoMinus = (ImageView) this.findViewById(R.id.voice_change_tempo_minus);
		// tempo加
		tempoAdd = (ImageView) this.findViewById(R.id.voice_change_tempo_add);
		// pitch减
		pitchMinus = (ImageView) this.findViewById(R.id.voice_change_pitch_minus);
		// pitch加
		pitchAdd = (ImageView) this.findViewById(R.id.voice_change_pitch_add);
		// rate减
		rateMinus = (ImageView) this.findViewById(R.id.voice_change_rate_minus);
		// rate加
		rateAdd = (ImageView) this.findViewById(R.id.voice_change_rate_add);
		// tempo值
		tempoValue = (TextView) this.findViewById(R.id.voice_change_tempo_value);
		// pitch值
		pitchValue = (TextView) this.findViewById(R.id.voice_change_pitch_value);
		// rate值
		rateValue = (TextView) this.findViewById(R.id.voice_change_rate_value);
		// 文件名
		title = (TextView) this.findViewById(R.id.voice_change_title);
		// 文件大小
		size = (TextView) this.findViewById(R.id.voice_change_size);
		// 录音时长
		recordTime = (TextView) this.findViewById(R.id.voice_change_recordTime);
		// 比特率
		bitRate = (TextView) this.findViewById(R.id.voice_change_bitRate);
		// 通道数
		channels = (TextView) this.findViewById(R.id.voice_change_channels);
		// 变声
		changeVoice = (Button) this.findViewById(R.id.voice_change_change_voice);
		// 播放
		play = (Button) this.findViewById(R.id.voice_change_play);
		// tempo滚动条
		tempoSeek = (SeekBar) this.findViewById(R.id.voice_change_tempo_seek);
		// pitch滚动条
		pitchSeek = (SeekBar) this.findViewById(R.id.voice_change_pitch_seek);
		// rate滚动条
		rateSeek = (SeekBar) this.findViewById(R.id.voice_change_rate_seek);
		// tempo最小值
		tempoMin = (TextView) this.findViewById(R.id.voice_change_tempo_min);
		// tempo最大值
		tempoMax = (TextView) this.findViewById(R.id.voice_change_tempo_max);
		// pitch最小值
		pitchMin = (TextView) this.findViewById(R.id.voice_change_pitch_min);
		// pitch最大值
		pitchMax = (TextView) this.findViewById(R.id.voice_change_pitch_max);
		// rate最小值
		rateMin = (TextView) this.findViewById(R.id.voice_change_rate_min);
		// rate最大值
		rateMax = (TextView) this.findViewById(R.id.voice_change_rate_max);
		// tempo设置
		tempoSetting = (Button) this.findViewById(R.id.voice_change_tempo_setting);
		// pitch设置
		pitchSetting = (Button) this.findViewById(R.id.voice_change_pitch_setting);
		// rate设置
		rateSetting = (Button) this.findViewById(R.id.voice_change_rate_setting);
		// 滚动条layout
		parameter = (LinearLayout) this.findViewById(R.id.voice_change_parameter);
		// 文件layout
		hsv = (HorizontalScrollView) this.findViewById(R.id.voice_change_hsv);
		// 特效按钮
		effectButton = (AMTopBarDownRight) this.findViewById(R.id.voice_change_effectButton);
		// 播放按钮
		playButton = (AMTopBarUpRight) this.findViewById(R.id.voice_change_playButton);
	}

	/** 返回 */
	public Button getBack() {
		// Each call returns the same cached instance, so a click listener a caller sets on it
		// stays in effect.
		return back;
	}

	/**
	 * Only replaces the cached reference; the new Button is not added to the layout and the
	 * inflated one stays on screen, so later getBack calls return a view the user may not see.
	 */
	public void setBack(Button back) {
		this.back = back;
	}

	/** tempo减 */
	public ImageView getTempoMinus() {
		// The tempo minus/plus icons, value label, seek bar, min/max labels and setting button are
		// separate views. Keeping them in step, for example updating the value label when the seek
		// bar moves, is up to the caller, because this class wires nothing between them.
		return tempoMinus;
	}

	public void setTempoMinus(ImageView tempoMinus) {
		this.tempoMinus = tempoMinus;
	}

	/** tempo加 */
	public ImageView getTempoAdd() {
		return tempoAdd;
	}

	public void setTempoAdd(ImageView tempoAdd) {
		this.tempoAdd = tempoAdd;
	}

	/** pitch减 */
	public ImageView getPitchMinus() {
		return pitchMinus;
	}

	public void setPitchMinus(ImageView pitchMinus) {
		this.pitchMinus = pitchMinus;
	}

	/** pitch加 */
	public ImageView getPitchAdd() {
		return pitchAdd;
	}

	public void setPitchAdd(ImageView pitchAdd) {
		this.pitchAdd = pitchAdd;
	}

	/** rate减 */
	public ImageView getRateMinus() {
		return rateMinus;
	}

	public void setRateMinus(ImageView rateMinus) {
		this.rateMinus = rateMinus;
	}

	/** rate加 */
	public ImageView getRateAdd() {
		return rateAdd;
	}

	public void setRateAdd(ImageView rateAdd) {
		this.rateAdd = rateAdd;
	}

	/** tempo值 */
	public TextView getTempoValue() {
		// The text shown here is whatever the caller last set; this class never formats or updates
		// it from the seek bar.
		return tempoValue;
	}

	public void setTempoValue(TextView tempoValue) {
		this.tempoValue = tempoValue;
	}

	/** pitch值 */
	public TextView getPitchValue() {
		return pitchValue;
	}

	public void setPitchValue(TextView pitchValue) {
		this.pitchValue = pitchValue;
	}

	/** rate值 */
	public TextView getRateValue() {
		return rateValue;
	}

	public void setRateValue(TextView rateValue) {
		this.rateValue = rateValue;
	}

	/** 文件大小 */
	public TextView getSize() {
		return size;
	}

	public void setSize(TextView size) {
		this.size = size;
	}

	/** 录音时长 */
	public TextView getRecordTime() {
		return recordTime;
	}

	public void setRecordTime(TextView recordTime) {
		this.recordTime = recordTime;
	}

	/** tempo滚动条 */
	public SeekBar getTempoSeek() {
		// The range and current progress of this seek bar come from the layout or from the caller;
		// nothing here reads or sets them.
		return tempoSeek;
	}

	public void setTempoSeek(SeekBar tempoSeek) {
		this.tempoSeek = tempoSeek;
	}

	/** pitch滚动条 */
	public SeekBar getPitchSeek() {
		// Same pattern as the tempo group: the pitch seek bar, icons and labels are independent
		// views that only the caller links together.
		return pitchSeek;
	}

	public void setPitchSeek(SeekBar pitchSeek) {
		this.pitchSeek = pitchSeek;
	}

	/** rate滚动条 */
	public SeekBar getRateSeek() {
		return rateSeek;
	}

	public void setRateSeek(SeekBar rateSeek) {
		this.rateSeek = rateSeek;
	}

	/** tempo最小值 */
	public TextView getTempoMin() {
		return tempoMin;
	}

	public void setTempoMin(TextView tempoMin) {
		this.tempoMin = tempoMin;
	}

	/** tempo最大值 */
	public TextView getTempoMax() {
		return tempoMax;
	}

	public void setTempoMax(TextView tempoMax) {
		this.tempoMax = tempoMax;
	}

	/** pitch最小值 */
	public TextView getPitchMin() {
		return pitchMin;
	}

	public void setPitchMin(TextView pitchMin) {
		this.pitchMin = pitchMin;
	}

	/** pitch最大值 */
	public TextView getPitchMax() {
		return pitchMax;
	}

	public void setPitchMax(TextView pitchMax) {
		this.pitchMax = pitchMax;
	}

	/** rate最小值 */
	public TextView getRateMin() {
		return rateMin;
	}

	public void setRateMin(TextView rateMin) {
		this.rateMin = rateMin;
	}

	/** rate最大值 */
	public TextView getRateMax() {
		return rateMax;
	}

	public void setRateMax(TextView rateMax) {
		this.rateMax = rateMax;
	}

	/** 比特率 */
	public TextView getBitRate() {
		return bitRate;
	}

	public void setBitRate(TextView bitRate) {
		this.bitRate = bitRate;
	}

	/** 通道数 */
	public TextView getChannels() {
		return channels;
	}

	public void setChannels(TextView channels) {
		this.channels = channels;
	}

	/** tempo设置 */
	public Button getTempoSetting() {
		return tempoSetting;
	}

	public void setTempoSetting(Button tempoSetting) {
		this.tempoSetting = tempoSetting;
	}

	/** pitch设置 */
	public Button getPitchSetting() {
		return pitchSetting;
	}

	public void setPitchSetting(Button pitchSetting) {
		this.pitchSetting = pitchSetting;
	}

	/** rate设置 */
	public Button getRateSetting() {
		return rateSetting;
	}

	public void setRateSetting(Button rateSetting) {
		this.rateSetting = rateSetting;
	}

	/** 滚动条layout */
	public LinearLayout getParameter() {
		// Returns the container found by id; showing or hiding it, and so all views inside it, is
		// left to the caller.
		return parameter;
	}

	public void setParameter(LinearLayout parameter) {
		this.parameter = parameter;
	}

	/** 变声 */
	public Button getChangeVoice() {
		return changeVoice;
	}

	public void setChangeVoice(Button changeVoice) {
		this.changeVoice = changeVoice;
	}

	/** 特效 */
	public Button getEffect() {
		return effect;
	}

	public void setEffect(Button effect) {
		this.effect = effect;
	}

	/** 文件名 */
	public TextView getTitle() {
		// The file name, size, record time, bit rate and channel labels are plain TextViews filled
		// by the caller; this class stores no file data behind them.
		return title;
	}

	public void setTitle(TextView title) {
		this.title = title;
	}

	/** 文件layout */
	public HorizontalScrollView getHsv() {
		// Returns the horizontal scroll container found by id; its scroll position is not managed
		// here.
		return hsv;
	}

	public void setHsv(HorizontalScrollView hsv) {
		this.hsv = hsv;
	}

	/** 播放 */
	public Button getPlay() {
		return play;
	}

	public void setPlay(Button play) {
		this.play = play;
	}

	/** 特效按钮 */
	public AMTopBarDownRight getEffectButton() {
		// This is a separate custom view from the effect Button returned by getEffect; both are
		// looked up independently and callers must handle each one.
		return effectButton;
	}

	public void setEffectButton(AMTopBarDownRight effectButton) {
		this.effectButton = effectButton;
	}

	/** 播放按钮 */
	public AMTopBarUpRight getPlayButton() {
		// Like the effect pair, this AMTopBarUpRight is distinct from the play Button returned by
		// getPlay, and neither reference is derived from the other.
		return playButton;
	}

	public void setPlayButton(AMTopBarUpRight playButton) {
		this.playButton = playButton;
	}
}
