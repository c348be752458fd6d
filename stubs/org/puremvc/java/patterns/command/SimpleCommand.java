/*
 * Stand-in for the PureMVC Java standard framework (outside code that no registry serves in this
 * form), written small from this app's callers.
 */
package org.puremvc.java.patterns.command;

import org.puremvc.java.interfaces.ICommand;
import org.puremvc.java.interfaces.INotification;
import org.puremvc.java.patterns.observer.Notifier;

public class SimpleCommand extends Notifier implements ICommand {
	public void execute(INotification notification) {
	}
}
