/*
 * Shows a modal two-option dialog whose title, option labels, preselected option and button texts
 * come from the AMDialogVo in the SHOW body. Radio changes, confirm and cancel are forwarded to
 * the value object's callback along with the view. Confirm and cancel then close the dialog
 * through onHide. onHide detaches the listeners and clears the view, dialog and value object, so
 * each SHOW after a hide builds a fresh view.
 */
package com.galtebex.audiomaster.puremvc.view.mediator.dialog;

import android.app.Dialog;
import android.view.View;
import android.widget.RadioGroup;

import com.galtebex.audiomaster.R;
import com.galtebex.audiomaster.puremvc.core.AppFacade;
import com.galtebex.audiomaster.puremvc.model.UIProxy;
import com.galtebex.audiomaster.puremvc.view.ui.AMDialogSingleChoice;
import com.galtebex.audiomaster.util.AMString;
import com.galtebex.audiomaster.vo.AMDialogVo;

import org.puremvc.java.interfaces.INotification;
import org.puremvc.java.patterns.mediator.Mediator;

public class AMDialogSingleChoiceMediator extends Mediator {

	public static final String NAME = "AMDialogSingleChoiceMediator";
	public static final String SHOW = NAME + "Show";
	public static final String HIDE = NAME + "Hide";

	private AMDialogSingleChoice view;
	private Dialog dialog;

	private AMDialogVo dVo;

	public AMDialogSingleChoiceMediator() {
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
			view = new AMDialogSingleChoice(uiP.app());
			view.getTitle().setText(dVo.getTitle());
			// The value must be a String array with at least two entries; only the first two label
			// the options.
			String[] txt = (String[]) dVo.getValue();
			view.getRadioButton1().setText(txt[0]);
			view.getRadioButton2().setText(txt[1]);
			// A checkedItem of 0 selects the first option; any other value, such as 1 or -1,
			// selects the second.
			if (dVo.getCheckedItem() == 0) {
				view.getRadioButton1().setChecked(true);
				view.getRadioButton2().setChecked(false);
			} else {
				view.getRadioButton1().setChecked(false);
				view.getRadioButton2().setChecked(true);
			}
			// A button whose text is empty is hidden and gets no listener.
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
			// Attached after the initial checks above, so presetting the selection does not fire
			// the callback.
			view.getRadioGroup().setOnCheckedChangeListener(radioCheckChange);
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
	}

	/**
	 * Removes all three listeners before dropping the view so that no callback reaches a cleared
	 * dVo.
	 */
	private void onHide() {
		if (view != null) {
			view.getPositive().setOnClickListener(null);
			view.getNegative().setOnClickListener(null);
			view.getRadioGroup().setOnCheckedChangeListener(null);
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
			// The callback runs before onHide, so it still gets the populated view with the
			// current selection.
			if (dVo.getCallBack() != null) {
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

	private RadioGroup.OnCheckedChangeListener radioCheckChange = new RadioGroup.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			// Passes the id of the newly checked button. This path does not test the callback for
			// null, so the dVo must carry one.
			dVo.getCallBack().radioCheckChangeFun(view, checkedId);
		}
	};

	// 属性区域
	public AMDialogSingleChoice getView() {
		return view;
	}

	public void setView(AMDialogSingleChoice view) {
		this.view = view;
	}

	public AMDialogVo getdVo() {
		return dVo;
	}

	public void setdVo(AMDialogVo dVo) {
		this.dVo = dVo;
	}

}
