/*
 * Listens for "StartupCommandComplete" and answers it by logging a line to standard output and
 * sending "AMOpenActivityMainCommand".
 */
package com.galtebex.audiomaster.puremvc.view.mediator;

import org.puremvc.java.interfaces.INotification;
import org.puremvc.java.patterns.mediator.Mediator;

public class AppMediator extends Mediator
{
    public static final String NAME = "AppMediator";
    
    public AppMediator()
    {
        super(NAME, null);
    }

    @Override
    public String[] listNotificationInterests()
    {
        return new String[] {
        		"StartupCommandComplete"
                };
    }
    
    @Override
    public void handleNotification(final INotification notification)
    {
        if (notification.getName() == "StartupCommandComplete")
    	{
            startComplete();
    	}
    }
    
    private void startComplete()
    {
        System.out.println("PureMVC启动完成");
        // Sent once for each "StartupCommandComplete" received.
        sendNotification("AMOpenActivityMainCommand");
    }
}
