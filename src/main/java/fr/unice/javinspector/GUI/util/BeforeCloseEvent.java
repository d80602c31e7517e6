/*
 * Event object carrying the source that is about to close.
 */
package fr.unice.javinspector.GUI.util;

import java.util.EventObject;

public class BeforeCloseEvent extends EventObject {

    public BeforeCloseEvent(Object source) {
        super(source);
    }
}
