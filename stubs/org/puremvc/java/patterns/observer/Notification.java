/*
 * Stand-in for the PureMVC Java standard framework (outside code that no registry serves in this
 * form), written small from this app's callers.
 */
package org.puremvc.java.patterns.observer;

import org.puremvc.java.interfaces.INotification;

public class Notification implements INotification {
	private final String name;
	private final Object body;
	private final String type;

	public Notification(String name, Object body, String type) {
		// The name is kept as given: receivers compare it with ==.
		this.name = name;
		this.body = body;
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public Object getBody() {
		return body;
	}

	public String getType() {
		return type;
	}
}
