/*
 * Shows recording progress as up to five bar images taken from the voice_progress layout.
 * setProgress turns a percentage into a bar count and shows that many bars in order from the first
 * one, hiding the rest. The bar references are filled in init, so setProgress must not run before
 * construction finishes.
 */
package com.galtebex.audiomaster.puremvc.view.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galtebex.audiomaster.R;

/**
 * 正在录制
 */
public class AMVoiceProgress extends LinearLayout {
	private ImageView p1;
	private ImageView p2;
	private ImageView p3;
	private ImageView p4;
	private ImageView p5;

	public AMVoiceProgress(Context context) {
		super(context);
		init(context);
	}

	public AMVoiceProgress(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public AMVoiceProgress(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		LayoutInflater.from(context).inflate(R.layout.voice_progress, this, true);
		p1 = (ImageView) this.findViewById(R.id.voice_progress_p1);
		p2 = (ImageView) this.findViewById(R.id.voice_progress_p2);
		p3 = (ImageView) this.findViewById(R.id.voice_progress_p3);
		p4 = (ImageView) this.findViewById(R.id.voice_progress_p4);
		p5 = (ImageView) this.findViewById(R.id.voice_progress_p5);
	}

	/**
	 * Expects a percentage. For example, progress 50 gives 50/100*5 = 2.5, and Math.round makes
	 * that 3, so the first three bars show. Progress 10 gives 0.5, which rounds up to one bar.
	 * Progress 9 gives 0.45, which rounds to 0, and every bar is hidden.
	 */
	public void setProgress(float progress) {
		// 显示多少条
		int bars = Math.round((progress / 100f) * 5);
		// For an int this is the same as bars == 1.
		if (bars > 0 && bars <= 1) {
			visible(View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE);
		} else if (bars == 2) {
			visible(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE);
		} else if (bars == 3) {
			visible(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE);
		} else if (bars == 4) {
			visible(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE, View.GONE, View.GONE);
		} else if (bars == 5) {
			visible(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE, View.GONE);
		} else {
			visible(View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE);
		}
	}

	/**
	 * Applies one visibility value to each bar image in order; the arguments come in from
	 * setProgress already matched to the bar count.
	 */
	private void visible(int p1, int p2, int p3, int p4, int p5,int p6, int p7) {
		this.p1.setVisibility(p1);
		this.p2.setVisibility(p2);
		this.p3.setVisibility(p3);
		this.p4.setVisibility(p4);
		this.p5.setVisibility(p5);
	}

	public ImageView getP1() {
		return p1;
	}

	/**
	 * Only the reference used by setProgress changes; the new ImageView is not added to the
	 * layout, so later progress updates act on it instead of the bar on screen.
	 */
	public void setP1(ImageView p1) {
		this.p1 = p1;
	}

	public ImageView getP2() {
		return p2;
	}

	public void setP2(ImageView p2) {
		this.p2 = p2;
	}

	public ImageView getP3() {
		return p3;
	}

	public void setP3(ImageView p3) {
		this.p3 = p3;
	}

	public ImageView getP4() {
		return p4;
	}

	public void setP4(ImageView p4) {
		this.p4 = p4;
	}

	public ImageView getP5() {
		return p5;
	}

	public void setP5(ImageView p5) {
		this.p5 = p5;
	}
}
