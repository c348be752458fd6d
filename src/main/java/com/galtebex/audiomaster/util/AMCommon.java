package com.galtebex.audiomaster.util;

/**
 * @className 公共类，存放一些唯一性常量或者一些共用方法
 */
public class AMCommon {

	/**
	 * Keep this distinct from other request codes so the import result can be told apart.
	 */
	public static int INTENT_IMPORT = 10001;// 导入音频请求编号。

}
