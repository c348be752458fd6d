/*
 * Stand-in for the PureMVC Java standard framework (outside code that no registry serves in this
 * form), written small from this app's callers.
 */
package org.puremvc.java.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.puremvc.java.interfaces.IMediator;
import org.puremvc.java.interfaces.INotification;
import org.puremvc.java.patterns.observer.Observer;

public class View {
	private final Map<String, IMediator> mediatorMap = new HashMap<String, IMediator>();
	private final Map<String, List<Observer>> observerMap = new HashMap<String, List<Observer>>();

	public void registerObserver(String notificationName, Observer observer) {
		observerMap.computeIfAbsent(notificationName, k -> new ArrayList<Observer>()).add(observer);
	}

	public void removeObserver(String notificationName, Object notifyContext) {
		List<Observer> observers = observerMap.get(notificationName);
		if (observers != null) {
			observers.removeIf(o -> o.compareNotifyContext(notifyContext));
			if (observers.isEmpty()) {
				observerMap.remove(notificationName);
			}
		}
	}

	public void notifyObservers(INotification notification) {
		List<Observer> observers = observerMap.get(notification.getName());
		if (observers != null) {
			// A copy, so an observer may add or remove observers while it is notified.
			for (Observer observer : new ArrayList<Observer>(observers)) {
				observer.notifyObserver(notification);
			}
		}
	}

	public void registerMediator(IMediator mediator) {
		// A mediator under a taken name replaces the old one, as Model.registerProxy does.
		removeMediator(mediator.getMediatorName());
		mediatorMap.put(mediator.getMediatorName(), mediator);
		Observer observer = new Observer(mediator::handleNotification, mediator);
		for (String interest : mediator.listNotificationInterests()) {
			registerObserver(interest, observer);
		}
		mediator.onRegister();
	}

	public IMediator retrieveMediator(String mediatorName) {
		return mediatorMap.get(mediatorName);
	}

	public IMediator removeMediator(String mediatorName) {
		IMediator mediator = mediatorMap.remove(mediatorName);
		if (mediator != null) {
			for (String interest : mediator.listNotificationInterests()) {
				removeObserver(interest, mediator);
			}
			mediator.onRemove();
		}
		return mediator;
	}

	public boolean hasMediator(String mediatorName) {
		return mediatorMap.containsKey(mediatorName);
	}
}
