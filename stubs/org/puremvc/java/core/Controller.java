/*
 * Stand-in for the PureMVC Java standard framework (outside code that no registry serves in this
 * form), written small from this app's callers.
 */
package org.puremvc.java.core;

import java.util.HashMap;
import java.util.Map;

import org.puremvc.java.interfaces.ICommand;
import org.puremvc.java.interfaces.INotification;
import org.puremvc.java.patterns.observer.Observer;

public class Controller {
	private final View view;
	private final Map<String, ICommand> commandMap = new HashMap<String, ICommand>();

	public Controller(View view) {
		this.view = view;
	}

	public void executeCommand(INotification notification) {
		ICommand command = commandMap.get(notification.getName());
		if (command != null) {
			command.execute(notification);
		}
	}

	public void registerCommand(String notificationName, ICommand command) {
		// A command under a taken name replaces the old one.
		if (!commandMap.containsKey(notificationName)) {
			view.registerObserver(notificationName, new Observer(this::executeCommand, this));
		}
		commandMap.put(notificationName, command);
	}

	public boolean hasCommand(String notificationName) {
		return commandMap.containsKey(notificationName);
	}

	public void removeCommand(String notificationName) {
		if (commandMap.remove(notificationName) != null) {
			view.removeObserver(notificationName, this);
		}
	}
}
