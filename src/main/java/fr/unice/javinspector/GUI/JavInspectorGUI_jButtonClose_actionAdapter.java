/*
 * Action listener that forwards every event to the held JavInspectorGUI's
 * jButtonClose_actionPerformed, so a null adaptee fails only when an event arrives.
 */
package fr.unice.javinspector.GUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JavInspectorGUI_jButtonClose_actionAdapter implements ActionListener{
  JavInspectorGUI adaptee;

  JavInspectorGUI_jButtonClose_actionAdapter(JavInspectorGUI adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonClose_actionPerformed(e);
  }
}
