/*
 * Stand-in for the PureMVC Java standard framework (outside code that no registry serves in this
 * form), written small from this app's callers.
 */
package org.puremvc.java.patterns.mediator;

import org.puremvc.java.interfaces.IMediator;
import org.puremvc.java.interfaces.INotification;
import org.puremvc.java.patterns.observer.Notifier;

public class Mediator extends Notifier implements IMediator {
	protected String mediatorName;
	protected Object viewComponent;

	public Mediator(String mediatorName, Object viewComponent) {
		this.mediatorName = mediatorName;
		this.viewComponent = viewComponent;
	}

	public String getMediatorName() {
		return mediatorName;
	}

	public String[] listNotificationInterests() {
		return new String[0];
	}

	public void handleNotification(INotification notification) {
	}

	public void onRegister() {
	}

	public void onRemove() {
	}
}
