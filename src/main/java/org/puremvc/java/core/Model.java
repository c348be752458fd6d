package org.puremvc.java.core;

import java.util.HashMap;
import java.util.Map;

import org.puremvc.java.interfaces.IModel;
import org.puremvc.java.interfaces.IProxy;

/**
 * <p>
 * Class must be instantiated with getInstance()
 * </p>
 * 
 */
public class Model implements IModel {
	protected static Model instance;

	// Map of proxy_name to Proxy
	protected Map<String, IProxy> proxyMap;

	/** Constructors */
	protected Model() {
		// Assigns the singleton before initializeModel runs, so a subclass hook that calls
		// getInstance gets this object instead of building a second one.
		instance = this;
		proxyMap = new HashMap<String, IProxy>();
		initializeModel();
	}

	protected void initializeModel() {
	}

	/**
	 * MUST be instantiated with getInstance() to ensure the single static instance is retrieved
	 * 
	 * @return the single Model instance
	 */
	public static synchronized Model getInstance() {
		if (instance == null) {
			instance = new Model();
		}
		return instance;
	}

	/**
	 * Register a Proxy with the Model
	 * 
	 * @param proxy
	 *            The proxy to be registered
	 */
	public void registerProxy(IProxy proxy) {
		// A proxy with the same name replaces the earlier one, and the replaced proxy gets no
		// onRemove call.
		proxyMap.put(proxy.getProxyName(), proxy);
		// Called after insertion, so the proxy can already be retrieved from inside its own
		// onRegister.
		proxy.onRegister();
	}

	/**
	 * Remove a Proxy from the Model
	 * 
	 * @param proxyName
	 *            name of the Proxy to be removed
	 * @return proxy The Proxy removed
	 */
	public IProxy removeProxy(String proxyName) {
		// An unknown name returns null and triggers no callback.
		IProxy proxy = proxyMap.get(proxyName);
		if (proxy != null) {
			// Removed before onRemove runs, so the proxy is no longer retrievable during that
			// callback.
			proxyMap.remove(proxyName);
			proxy.onRemove();
		}
		return proxy;
	}

	/**
	 * Fetch a Proxy
	 * 
	 * @param proxyName
	 *            The name of the proxy to fetch
	 * @return IProxy The proxy fetched from Model
	 */
	public IProxy retrieveProxy(String proxyName) {
		return proxyMap.get(proxyName);
	}

	/**
	 * Check if a Proxy is already registered
	 * 
	 * @param proxyName
	 *            name of the Proxy to check
	 * @return boolean PROXY of said name already registered
	 */
	public boolean hasProxy(String proxyName) {
		return proxyMap.containsKey(proxyName);
	}
}
