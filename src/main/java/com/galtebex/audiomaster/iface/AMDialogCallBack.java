/*
 * Three dialog callbacks, negative, positive and radio-check change, each receiving an object.
 */
package com.galtebex.audiomaster.iface;

public interface AMDialogCallBack  {
	void negativeFun(Object object);
	void positiveFun(Object object);
	void radioCheckChangeFun(Object object,int checkedId);
}
