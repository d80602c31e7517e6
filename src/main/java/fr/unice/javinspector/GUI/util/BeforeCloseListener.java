/*
 * Listener contract called with a BeforeCloseEvent before its source closes.
 */
package fr.unice.javinspector.GUI.util;

import java.util.EventListener;

public interface BeforeCloseListener  extends EventListener {

    public void beforeClose(BeforeCloseEvent bce);
    
}
