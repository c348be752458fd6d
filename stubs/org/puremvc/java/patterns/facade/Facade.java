/*
 * Stand-in for the PureMVC Java standard framework (outside code that no registry serves in this
 * form), written small from this app's callers.
 */
package org.puremvc.java.patterns.facade;

import org.puremvc.java.core.Controller;
import org.puremvc.java.core.Model;
import org.puremvc.java.core.View;
import org.puremvc.java.interfaces.ICommand;
import org.puremvc.java.interfaces.IMediator;
import org.puremvc.java.interfaces.IProxy;
import org.puremvc.java.patterns.observer.Notification;

public class Facade {
	protected static Facade instance;

	protected Model model;
	protected View view;
	protected Controller controller;

	protected Facade() {
		// Set before the initialize hooks run: commands created there read it through Notifier.
		instance = this;
		initializeModel();
		initializeController();
		initializeView();
	}

	public static synchronized Facade getInstance() {
		if (instance == null) {
			instance = new Facade();
		}
		return instance;
	}

	protected void initializeModel() {
		model = Model.getInstance();
	}

	/**
	 * This stub creates a fresh View for each Facade here and hands it to a new Controller,
	 * because initializeView runs later. PureMVC's standard framework takes them from the
	 * View.getInstance() and Controller.getInstance() singletons instead.
	 */
	protected void initializeController() {
		if (view == null) {
			view = new View();
		}
		controller = new Controller(view);
	}

	protected void initializeView() {
		if (view == null) {
			view = new View();
		}
	}

	public void registerCommand(String notificationName, ICommand command) {
		controller.registerCommand(notificationName, command);
	}

	public void removeCommand(String notificationName) {
		controller.removeCommand(notificationName);
	}

	public boolean hasCommand(String notificationName) {
		return controller.hasCommand(notificationName);
	}

	public void registerProxy(IProxy proxy) {
		model.registerProxy(proxy);
	}

	public IProxy retrieveProxy(String proxyName) {
		return model.retrieveProxy(proxyName);
	}

	public IProxy removeProxy(String proxyName) {
		return model.removeProxy(proxyName);
	}

	public void registerMediator(IMediator mediator) {
		view.registerMediator(mediator);
	}

	public IMediator retrieveMediator(String mediatorName) {
		return view.retrieveMediator(mediatorName);
	}

	public IMediator removeMediator(String mediatorName) {
		return view.removeMediator(mediatorName);
	}

	public void sendNotification(String notificationName) {
		sendNotification(notificationName, null, null);
	}

	public void sendNotification(String notificationName, Object body) {
		sendNotification(notificationName, body, null);
	}

	public void sendNotification(String notificationName, Object body, String type) {
		view.notifyObservers(new Notification(notificationName, body, type));
	}
}
