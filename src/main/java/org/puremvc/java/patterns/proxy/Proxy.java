package org.puremvc.java.patterns.proxy;

import org.puremvc.java.interfaces.IProxy;
import org.puremvc.java.patterns.observer.Notifier;

/**
 * {@code Proxy} is the base class for Proxy role. It maintains a reference to the data Object which it represents
 * and provides methods to manipulate it.
 *
 */
public class Proxy extends Notifier implements IProxy
{
	/**
	 * Proxy default name
	 */
    protected String proxyName = "Proxy";
	/**
	 * Data Object being represented by the Proxy class
	 */
    protected Object data = null;

	/**
	 * Constructs a Proxy by upon a proxy name
	 *
	 * @param proxyName The name of the Proxy
	 */
	public Proxy(String proxyName) {
	    // A null name keeps the default "Proxy". Proxies built this way share one Model key and
	    // replace each other on registration.
	    if (proxyName != null){
	        this.proxyName = proxyName;
	    }
	}

	/**
	 * Constructs a Proxy by upon a proxy name and data Object
	 *
	 * @param proxyName The name of the Proxy
	 * @param data The Object who is represented by the Proxy
	 */
	public Proxy(String proxyName, Object data) {
	    if (proxyName != null){
	        this.proxyName = proxyName;
	    }
	    // A null argument leaves data null. This is the same result as the one-argument
	    // constructor.
	    if (data != null){
	        this.data = data;
	    }
	}
	
	/**
	 * Getter for the data Object
	 *
	 * @return The data Object that the Proxy class represents
	 */
	public Object getData() {
	    return data;
	}
	
	/**
	 * Getter for the name of the Proxy
	 *
	 * @return The name of the Proxy
	 */
	public String getProxyName() {
	    return this.proxyName;
	}

	/**
	 * Setter for the data Object
	 *
	 * @param data The data Object that the Proxy will represent
	 */
	public void setData(Object data) {
	    // Accepts null, which clears the represented object.
	    this.data = data;
	}

	/**
	 * Called when a Proxy is registered in the Model. Default implementation is empty.
	 * Can be redefined by interested parties
	 * 
	 */
	public void onRegister() {}

	/**
	 * Called when a Proxy is removed from the Model. Default implementation is empty.
	 * Can be redefined by interested parties
	 */
	public void onRemove() {}	
}
