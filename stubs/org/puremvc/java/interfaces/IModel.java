/*
 * Stand-in for the PureMVC Java standard framework (outside code that no registry serves in this
 * form), written small from this app's callers.
 */
package org.puremvc.java.interfaces;

public interface IModel {
	void registerProxy(IProxy proxy);

	IProxy retrieveProxy(String proxyName);

	IProxy removeProxy(String proxyName);

	boolean hasProxy(String proxyName);
}
