package com.galtebex.audiomaster.vo;

import android.view.Gravity;

import com.galtebex.audiomaster.iface.AMDialogCallBack;

/**
 * @className 对话框数据对象。
 * An empty positive or negative text hides that button. value carries what the dialog needs:
 * the input text, the voice to play or export, or the single choice options.
 */
public class AMDialogVo {
	/**
	 * Gravity values for the text dialog's body, passed to TextView.setGravity.
	 */
	public static final int LEFT = Gravity.LEFT;
	public static final int CENTER = Gravity.CENTER;

	private String title;// 标题
	private String text;// 内容
	private String positiveText;// 确认按钮文字
	private String negativeText;// 取消按钮文字
	private int gravity;// 内容对齐方式
	private Object value;// 数据
	private int checkedItem;// 单选框选中项
	private AMDialogCallBack callBack;// 按钮回调

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getPositiveText() {
		return positiveText;
	}

	public void setPositiveText(String positiveText) {
		this.positiveText = positiveText;
	}

	public String getNegativeText() {
		return negativeText;
	}

	public void setNegativeText(String negativeText) {
		this.negativeText = negativeText;
	}

	public int getGravity() {
		return gravity;
	}

	public void setGravity(int gravity) {
		this.gravity = gravity;
	}

	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}

	public int getCheckedItem() {
		return checkedItem;
	}

	public AMDialogCallBack getCallBack() {
		return callBack;
	}

	public void setCallBack(AMDialogCallBack callBack) {
		this.callBack = callBack;
	}
}
