/*
 * Action listener that forwards every event to the held JavInspectorGUI's
 * jButtonOpen_actionPerformed, so a null adaptee fails only when an event arrives.
 */
package fr.unice.javinspector.GUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JavInspectorGUI_jButtonOpen_actionAdapter implements ActionListener{
  JavInspectorGUI adaptee;

  JavInspectorGUI_jButtonOpen_actionAdapter(JavInspectorGUI adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonOpen_actionPerformed(e);
  }
}
