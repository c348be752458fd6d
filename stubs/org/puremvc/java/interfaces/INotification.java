/*
 * Stand-in for the PureMVC Java standard framework (outside code that no registry serves in this
 * form), written small from this app's callers.
 */
package org.puremvc.java.interfaces;

public interface INotification {
	String getName();

	Object getBody();

	String getType();
}
