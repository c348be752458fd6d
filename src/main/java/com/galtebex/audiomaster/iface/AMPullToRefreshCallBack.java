/*
 * A single onRefresh callback that takes no arguments and returns nothing.
 */
package com.galtebex.audiomaster.iface;

public interface AMPullToRefreshCallBack {
	void onRefresh();
}
