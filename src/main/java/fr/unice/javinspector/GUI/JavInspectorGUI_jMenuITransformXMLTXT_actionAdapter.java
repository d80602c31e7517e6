/*
 * Action listener that sets the static JavInspectorGUI.transformTXT flag, then calls the shared
 * jMenuITransformXML_actionPerformed handler.
 */
package fr.unice.javinspector.GUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JavInspectorGUI_jMenuITransformXMLTXT_actionAdapter implements ActionListener{
  JavInspectorGUI adaptee;

  JavInspectorGUI_jMenuITransformXMLTXT_actionAdapter(JavInspectorGUI adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
  	// Set before the call, so the flag already holds true when the shared handler runs.
  	JavInspectorGUI.transformTXT=true;
    adaptee.jMenuITransformXML_actionPerformed(e);
  }
}
