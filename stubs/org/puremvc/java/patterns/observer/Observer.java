/*
 * Stand-in for the PureMVC Java standard framework (outside code that no registry serves in this
 * form), written small from this app's callers.
 */
package org.puremvc.java.patterns.observer;

import java.util.function.Consumer;

import org.puremvc.java.interfaces.INotification;

public class Observer {
	private final Consumer<INotification> notifyMethod;
	private final Object notifyContext;

	public Observer(Consumer<INotification> notifyMethod, Object notifyContext) {
		this.notifyMethod = notifyMethod;
		this.notifyContext = notifyContext;
	}

	public void notifyObserver(INotification notification) {
		notifyMethod.accept(notification);
	}

	public boolean compareNotifyContext(Object object) {
		return notifyContext == object;
	}
}
