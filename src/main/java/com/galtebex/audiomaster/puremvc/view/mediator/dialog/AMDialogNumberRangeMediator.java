/*
 * Shows a modal dialog for editing the minimum and maximum of one voice-change setting: tempo,
 * pitch or rate. The setting is chosen by which button arrives in the SHOW notification body.
 * onShow compares that button with the setting buttons of the AMVoiceChangeMediator view to pick
 * the title, prefill both fields from the current min/max texts and record the allowed bounds. The
 * confirm listener checks the typed range against those bounds and either writes it into the
 * voice-change object, then sends a reset notification naming the setting, or requests a toast.
 * Both buttons and HIDE end in onHide, which drops every cached reference so the next SHOW
 * rebuilds the view.
 */
package com.galtebex.audiomaster.puremvc.view.mediator.dialog;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;

import com.galtebex.audiomaster.R;
import com.galtebex.audiomaster.puremvc.core.AppFacade;
import com.galtebex.audiomaster.puremvc.model.UIProxy;
import com.galtebex.audiomaster.puremvc.view.mediator.AMVoiceChangeMediator;
import com.galtebex.audiomaster.puremvc.view.ui.AMDialogNumberRange;

import org.puremvc.java.interfaces.INotification;
import org.puremvc.java.patterns.mediator.Mediator;

public class AMDialogNumberRangeMediator extends Mediator {

	public static final String NAME = "AMDialogNumberRangeMediator";
	public static final String SHOW = NAME + "Show";
	public static final String HIDE = NAME + "Hide";

	private AMDialogNumberRange view;
	private Dialog dialog;

	private AMVoiceChangeMediator voiceChangeMediator;

	/**
	 * The button from the SHOW body. It decides which setting the dialog edits, both when the view
	 * is built and when confirm writes the values back.
	 */
	private Button button;

	/**
	 * Current field texts and the allowed bounds as strings. minRight and maxRight are kept so the
	 * confirm check parses the same bounds that are shown beside the fields.
	 */
	private String minText = "", maxText = "", minRight = "", maxRight = "";

	public AMDialogNumberRangeMediator() {
		super(NAME, null);
	}

	@Override
	public String[] listNotificationInterests() {
		return new String[] { SHOW, HIDE };
	}

	@Override
	public void handleNotification(INotification notification) {
		String name = notification.getName();
		Object body = notification.getBody();
		if (name == SHOW) {
			button = (Button) body;
			onShow();
		} else if (name == HIDE) {
			onHide();
		}
	}

	private void onShow() {
		UIProxy uiP = (UIProxy) AppFacade.getInstance().retrieveProxy("UIProxy");
		// Built once per show cycle, since onHide resets view to null. A repeated SHOW while the
		// dialog is open reuses the existing view and typed text.
		if (view == null) {
			voiceChangeMediator = (AMVoiceChangeMediator) facade.retrieveMediator("AMVoiceChangeMediator");
			view = new AMDialogNumberRange(uiP.app());
			String title = "";
			// Buttons are matched by identity against the voice-change view. If none matches, the
			// title stays empty and the four text fields keep whatever they last held.
			if (button == voiceChangeMediator.getView().getTempoSetting()) {
				title = uiP.resIdToString(R.string.text26);
				minText = voiceChangeMediator.getView().getTempoMin().getText().toString();
				maxText = voiceChangeMediator.getView().getTempoMax().getText().toString();
				minRight = String.valueOf(AMVoiceChangeMediator.TEMPO_MIN);
				maxRight = String.valueOf(AMVoiceChangeMediator.TEMPO_MAX);
			} else if (button == voiceChangeMediator.getView().getPitchSetting()) {
				title = uiP.resIdToString(R.string.text27);
				minText = voiceChangeMediator.getView().getPitchMin().getText().toString();
				maxText = voiceChangeMediator.getView().getPitchMax().getText().toString();
				minRight = String.valueOf(AMVoiceChangeMediator.PITCH_MIN);
				maxRight = String.valueOf(AMVoiceChangeMediator.PITCH_MAX);
			} else if (button == voiceChangeMediator.getView().getRateSetting()) {
				title = uiP.resIdToString(R.string.text28);
				minText = voiceChangeMediator.getView().getRateMin().getText().toString();
				maxText = voiceChangeMediator.getView().getRateMax().getText().toString();
				minRight = String.valueOf(AMVoiceChangeMediator.RATE_MIN);
				maxRight = String.valueOf(AMVoiceChangeMediator.RATE_MAX);
			}
			view.getTitle().setText(title);
			view.getMinText().setText(minText);
			// Puts the cursor after the prefilled text, e.g. at position 3 for "100".
			view.getMinText().setSelection(minText.length());
			// Shows the bounds as hints; a lower bound of 50 reads ">=50".
			view.getMinRight().setText(">=" + minRight);
			view.getMaxText().setText(maxText);
			view.getMaxText().setSelection(maxText.length());
			view.getMaxRight().setText("<=" + maxRight);
			view.getPositive().setText(uiP.resIdToString(R.string.confirm));
			view.getPositive().setOnClickListener(positive);
			view.getNegative().setText(uiP.resIdToString(R.string.cancel));
			view.getNegative().setOnClickListener(negative);
		}
		if (dialog == null) {
			dialog = new Dialog(uiP.app(), R.style.DialogTextTheme);
			// Not cancelable, so the back key does not close it; only the two buttons or a HIDE
			// notification do.
			dialog.setCancelable(false);
		}
		// Keeps a SHOW that arrives while the dialog is visible from setting the content again or
		// showing it twice.
		if (dialog.isShowing() == false) {
			dialog.setContentView(view);
			dialog.show();
		}
	}

	/**
	 * Detaches the listeners before dropping the view. Clears every cached reference, including
	 * the voice-change mediator, so the next onShow looks them all up again.
	 */
	private void onHide() {
		if (view != null) {
			view.getPositive().setOnClickListener(null);
			view.getNegative().setOnClickListener(null);
		}
		view = null;
		if (dialog != null) {
			dialog.dismiss();
		}
		dialog = null;
		button = null;
		voiceChangeMediator = null;
	}

	// 接口实现
	// 确认
	private View.OnClickListener positive = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			UIProxy uiP = (UIProxy) AppFacade.getInstance().retrieveProxy("UIProxy");
			// Reads the edited values back into the shared fields, replacing the prefilled ones.
			minText = view.getMinText().getText().toString();
			maxText = view.getMaxText().getText().toString();

			// text that is not a number counts as an invalid range
			boolean valid;
			try {
				// Valid means min is strictly below max and both lie inside minRight..maxRight.
				// With bounds 50 and 200, the range 80..150 passes, 150..150 fails the strict
				// check, and 40..150 fails the lower bound.
				valid = Integer.parseInt(minText) < Integer.parseInt(maxText) && Integer.parseInt(minText) >= Integer.parseInt(minRight)
						&& Integer.parseInt(minText) <= Integer.parseInt(maxRight) && Integer.parseInt(maxText) >= Integer.parseInt(minRight)
						&& Integer.parseInt(maxText) <= Integer.parseInt(maxRight);
			} catch (NumberFormatException e) {
				valid = false;
			}

			// On invalid input only a toast is requested, yet onHide below still closes the
			// dialog, so the user must reopen it to retry. A valid range is stored as the typed
			// strings.
			if (!valid) {
				AppFacade.getInstance().sendNotification("AMToastMakeTextCommand", uiP.resIdToString(R.string.text37));
			} else if (button == voiceChangeMediator.getView().getTempoSetting()) {
				voiceChangeMediator.getChangeVoice().setVtempoMin(minText);
				voiceChangeMediator.getChangeVoice().setVtempoMax(maxText);
				// The notification body names the changed setting; pitch and rate below follow the
				// same pattern with their own setters.
				AppFacade.getInstance().sendNotification("AMVoiceChangeMediatorReset", "tempo");
			} else if (button == voiceChangeMediator.getView().getPitchSetting()) {
				voiceChangeMediator.getChangeVoice().setVpitchMin(minText);
				voiceChangeMediator.getChangeVoice().setVpitchMax(maxText);
				AppFacade.getInstance().sendNotification("AMVoiceChangeMediatorReset", "pitch");
			} else if (button == voiceChangeMediator.getView().getRateSetting()) {
				voiceChangeMediator.getChangeVoice().setVrateMin(minText);
				voiceChangeMediator.getChangeVoice().setVrateMax(maxText);
				AppFacade.getInstance().sendNotification("AMVoiceChangeMediatorReset", "rate");
			}

			onHide();
		}
	};

	// 取消
	private View.OnClickListener negative = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			onHide();
		}
	};

}
