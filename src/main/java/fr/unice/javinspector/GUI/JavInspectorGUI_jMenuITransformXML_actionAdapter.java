package fr.unice.javinspector.GUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * un patron qui permet l'action pour le menu XML
 */
class JavInspectorGUI_jMenuITransformXML_actionAdapter implements ActionListener
{
	JavInspectorGUI adaptee;

	JavInspectorGUI_jMenuITransformXML_actionAdapter(JavInspectorGUI adaptee)
	{
		this.adaptee = adaptee;
	}

	/*
	 *  (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 * 
	 */
	public void actionPerformed(ActionEvent e)
	{
		// Unlike the TXT and HTML adapters, this leaves transformTXT at whatever value was last
		// set.
		adaptee.jMenuITransformXML_actionPerformed(e);
	}
}
