/*
 * Shows a modal dialog with a title, optional confirm and cancel buttons, and playback controls,
 * configured from the AMDialogVo in the SHOW body. After showing, it sends AMDialogPlayerCommand.
 * The AMPlay it controls is held here and assigned through setPlay. STOP halts and releases that
 * player and resets the play, pause and time widgets. HIDE does the same, then dismisses the
 * dialog and drops the view and value object, so the next SHOW builds fresh ones.
 */
package com.galtebex.audiomaster.puremvc.view.mediator.dialog;

import android.app.Dialog;
import android.media.AudioTrack;
import android.view.View;

import com.galtebex.audiomaster.R;
import com.galtebex.audiomaster.puremvc.core.AppFacade;
import com.galtebex.audiomaster.puremvc.model.UIProxy;
import com.galtebex.audiomaster.puremvc.view.ui.AMDialogPlayer;
import com.galtebex.audiomaster.util.AMString;
import com.galtebex.audiomaster.vo.AMDialogVo;
import com.galtebex.audiomaster.voice.AMPlay;

import org.puremvc.java.interfaces.INotification;
import org.puremvc.java.patterns.mediator.Mediator;

public class AMDialogPlayerMediator extends Mediator {

	public static final String NAME = "AMDialogPlayerMediator";
	public static final String SHOW = NAME + "Show";
	public static final String HIDE = NAME + "Hide";
	public static final String STOP = NAME + "Stop";

	private AMDialogPlayer view;
	private Dialog dialog;

	private AMPlay play;
	private AMDialogVo dVo;

	public AMDialogPlayerMediator() {
		super(NAME, null);
	}

	@Override
	public String[] listNotificationInterests() {
		return new String[] { SHOW, HIDE, STOP };
	}

	@Override
	public void handleNotification(INotification notification) {
		String name = notification.getName();
		Object body = notification.getBody();
		if (name == SHOW) {
			dVo = (AMDialogVo) body;
			onShow();
		} else if (name == HIDE) {
			onHide();
		} else if (name == STOP) {
			onStop();
		}
	}

	private void onShow() {
		UIProxy uiP = (UIProxy) AppFacade.getInstance().retrieveProxy("UIProxy");
		if (view == null) {
			view = new AMDialogPlayer(uiP.app());
			view.getTitle().setText(dVo.getTitle());
			// A button whose text is empty is hidden instead of labelled and gets no listener.
			if (!AMString.empty(dVo.getPositiveText())) {
				view.getPositive().setText(dVo.getPositiveText());
				view.getPositive().setOnClickListener(positive);
			} else {
				view.getPositive().setVisibility(View.GONE);
			}
			if (!AMString.empty(dVo.getNegativeText())) {
				view.getNegative().setText(dVo.getNegativeText());
				view.getNegative().setOnClickListener(negative);
			} else {
				view.getNegative().setVisibility(View.GONE);
			}
		}
		if (dialog == null) {
			dialog = new Dialog(uiP.app(), R.style.DialogTextTheme);
			// Not cancelable, so only the buttons or a HIDE notification close it.
			dialog.setCancelable(false);
		}
		if (dialog.isShowing() == false) {
			dialog.setContentView(view);
			dialog.show();
		}
		// Sent on every SHOW, even when the dialog was already visible and nothing was rebuilt.
		sendNotification("AMDialogPlayerCommand");
	}

	private void onHide() {
		// Stops audio first, while the view still exists, so the controls are reset and the player
		// released before the references are dropped.
		onStop();
		if (view != null) {
			view.getPositive().setOnClickListener(null);
			view.getNegative().setOnClickListener(null);
			view.getPlay().setOnClickListener(null);
			view.getPause().setOnClickListener(null);
			view.getStop().setOnClickListener(null);
		}
		view = null;
		if (dialog != null) {
			dialog.dismiss();
		}
		dialog = null;
		dVo = null;
	}

	/**
	 * Works with or without a player or view. The player is stopped only when AudioTrack reports
	 * it playing, but it is cleaned and released either way. The view goes back to a visible Play,
	 * a hidden Pause and the default time text.
	 */
	public void onStop() {
		if (play != null) {
			if (play.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
				play.stop();
			}
			play.clean();
			play = null;
		}
		if (view != null) {
			view.getPlay().setVisibility(View.VISIBLE);
			view.getPause().setVisibility(View.GONE);
			view.getTime().setText(R.string.text35);
		}
	}

	// 接口实现
	// 确认
	private View.OnClickListener positive = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (dVo.getCallBack() != null) {
				// The callback runs before onHide, so it still receives the populated view.
				dVo.getCallBack().positiveFun(view);
			}
			onHide();
		}
	};

	// 取消
	private View.OnClickListener negative = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (dVo.getCallBack() != null) {
				dVo.getCallBack().negativeFun(view);
			}
			onHide();
		}
	};

	// 属性区域
	public AMDialogPlayer getView() {
		return view;
	}

	public void setView(AMDialogPlayer view) {
		this.view = view;
	}

	public AMPlay getPlay() {
		return play;
	}

	public void setPlay(AMPlay play) {
		this.play = play;
	}

	public AMDialogVo getdVo() {
		return dVo;
	}

	public void setdVo(AMDialogVo dVo) {
		this.dVo = dVo;
	}

}
