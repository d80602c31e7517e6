/*
 * Action listener that forwards every event to the held JavInspectorGUI's
 * jMenuHelpManuel_actionPerformed; a null adaptee fails only when an event arrives.
 */
package fr.unice.javinspector.GUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JavInspectorGUI_jMenuHelpManuel_actionAdapter implements ActionListener{
JavInspectorGUI adaptee;

JavInspectorGUI_jMenuHelpManuel_actionAdapter (JavInspectorGUI adaptee){
	this.adaptee=adaptee;
}
public void actionPerformed(ActionEvent e){
	adaptee.jMenuHelpManuel_actionPerformed(e);
}

}
