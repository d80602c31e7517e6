/*
 * Action listener that hands each event to jMenuHelpAbout_actionPerformed on the JavInspectorGUI
 * given at construction, keeping the handler logic in that frame.
 */
package fr.unice.javinspector.GUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JavInspectorGUI_jMenuHelpAbout_actionAdapter implements ActionListener{
  JavInspectorGUI adaptee;

  JavInspectorGUI_jMenuHelpAbout_actionAdapter(JavInspectorGUI adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuHelpAbout_actionPerformed(e);
  }
}
