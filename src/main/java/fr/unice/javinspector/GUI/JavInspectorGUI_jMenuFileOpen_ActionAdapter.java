/*
 * Action listener that forwards every event to the held JavInspectorGUI's
 * jMenuFileOpen_actionPerformed, so a null adaptee fails only when an event arrives.
 */
package fr.unice.javinspector.GUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JavInspectorGUI_jMenuFileOpen_ActionAdapter implements ActionListener{
  JavInspectorGUI adaptee;

  JavInspectorGUI_jMenuFileOpen_ActionAdapter(JavInspectorGUI adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuFileOpen_actionPerformed(e);
  }
}
