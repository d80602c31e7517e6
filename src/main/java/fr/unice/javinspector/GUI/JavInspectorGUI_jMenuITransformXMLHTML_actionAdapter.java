/*
 * Action listener that clears the static JavInspectorGUI.transformTXT flag, then calls the shared
 * jMenuITransformXML_actionPerformed handler.
 */
package fr.unice.javinspector.GUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JavInspectorGUI_jMenuITransformXMLHTML_actionAdapter implements ActionListener{
  JavInspectorGUI adaptee;

  JavInspectorGUI_jMenuITransformXMLHTML_actionAdapter(JavInspectorGUI adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
  	// Set before the call, so the flag already holds false when the shared handler runs.
  	JavInspectorGUI.transformTXT=false;
    adaptee.jMenuITransformXML_actionPerformed(e);
  }
}
