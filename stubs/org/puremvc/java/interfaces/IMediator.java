/*
 * Stand-in for the PureMVC Java standard framework (outside code that no registry serves in this
 * form), written small from this app's callers.
 */
package org.puremvc.java.interfaces;

public interface IMediator {
	String getMediatorName();

	String[] listNotificationInterests();

	void handleNotification(INotification notification);

	void onRegister();

	void onRemove();
}
