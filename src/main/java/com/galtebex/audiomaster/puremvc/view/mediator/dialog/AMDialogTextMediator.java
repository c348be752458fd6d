/*
 * Shows a modal message dialog whose title, body text, text alignment and optional confirm and
 * cancel buttons come from the AMDialogVo in the SHOW body. Confirm and cancel run the value
 * object's callback, if one is set, with the view, then close through onHide. A HIDE notification
 * also triggers onHide. onHide clears all references so the next SHOW rebuilds the view.
 */
package com.galtebex.audiomaster.puremvc.view.mediator.dialog;

import android.app.Dialog;
import android.view.View;

import com.galtebex.audiomaster.R;
import com.galtebex.audiomaster.puremvc.core.AppFacade;
import com.galtebex.audiomaster.puremvc.model.UIProxy;
import com.galtebex.audiomaster.puremvc.view.ui.AMDialogText;
import com.galtebex.audiomaster.util.AMString;
import com.galtebex.audiomaster.vo.AMDialogVo;

import org.puremvc.java.interfaces.INotification;
import org.puremvc.java.patterns.mediator.Mediator;

public class AMDialogTextMediator extends Mediator {

	public static final String NAME = "AMDialogTextMediator";
	public static final String SHOW = NAME + "Show";
	public static final String HIDE = NAME + "Hide";

	private AMDialogText view;
	private Dialog dialog;

	private AMDialogVo dVo;

	public AMDialogTextMediator() {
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
			dVo = (AMDialogVo) body;
			onShow();
		} else if (name == HIDE) {
			onHide();
		}
	}

	private void onShow() {
		UIProxy uiP = (UIProxy) AppFacade.getInstance().retrieveProxy("UIProxy");
		if (view == null) {
			view = new AMDialogText(uiP.app());
			// The gravity flags from the value object apply to the body text only, not to the
			// title.
			view.getText().setGravity(dVo.getGravity());
			view.getTitle().setText(dVo.getTitle());
			view.getText().setText(dVo.getText());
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
			// Not cancelable, so the back key does nothing; only the buttons or HIDE close it.
			dialog.setCancelable(false);
		}
		// Keeps a repeated SHOW from setting the content or showing the dialog again while it is
		// visible.
		if (dialog.isShowing() == false) {
			dialog.setContentView(view);
			dialog.show();
		}
	}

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
		dVo = null;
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

}
