/*
 * Stand-in for the PureMVC Java standard framework (outside code that no registry serves in this
 * form), written small from this app's callers.
 */
package org.puremvc.java.patterns.observer;

import org.puremvc.java.patterns.facade.Facade;

public class Notifier {
	protected Facade facade = Facade.getInstance();

	public void sendNotification(String notificationName) {
		facade.sendNotification(notificationName);
	}

	public void sendNotification(String notificationName, Object body) {
		facade.sendNotification(notificationName, body);
	}

	public void sendNotification(String notificationName, Object body, String type) {
		facade.sendNotification(notificationName, body, type);
	}
}
