/*
 * Keeps one process-wide facade and maps four command names to command objects, so a notification
 * sent under one of those names runs the matching command.
 */
package com.galtebex.audiomaster.puremvc.core;

import com.galtebex.audiomaster.puremvc.controller.start.ControlCommand;
import com.galtebex.audiomaster.puremvc.controller.start.ModelCommand;
import com.galtebex.audiomaster.puremvc.controller.start.StartupCommand;
import com.galtebex.audiomaster.puremvc.controller.start.ViewCommand;

import org.puremvc.java.patterns.facade.Facade;

public class AppFacade extends Facade {
	  
	 /**
     * get AppFacade instance
     * @return AppFacade 
     */
    public static AppFacade getInstance()
    {
    
        // Built lazily on the first call and reused afterwards; the inherited instance field is
        // cast back to this subtype.
        if ( instance == null) instance = new AppFacade( ) ;
        return (AppFacade) instance;
    }

    /**
     * clean AppFacade instance
     */
    public static void clean()
    {
    
        // The next getInstance call then builds a fresh facade, which registers the commands
        // again.
        instance = null;
       
    }

    // Initialize the Controller
    @Override
    protected void initializeController() {
    	// The base controller must exist before registerCommand can record the name-to-command
    	// mappings below.
    	super.initializeController();
    	this.registerCommand("StartupCommand", new StartupCommand());
    	this.registerCommand("ModelCommand", new ModelCommand());
    	this.registerCommand("ControlCommand", new ControlCommand());
    	this.registerCommand("ViewCommand", new ViewCommand());
    }
}
