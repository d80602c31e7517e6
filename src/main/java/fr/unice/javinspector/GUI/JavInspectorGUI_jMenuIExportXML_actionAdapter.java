package fr.unice.javinspector.GUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * un patron qui permet l'action pour le menu XML export
 */
class JavInspectorGUI_jMenuIExportXML_actionAdapter implements ActionListener
{
	/**
	 * Never null-checked; a null frame fails only when the menu item is first chosen.
	 */
	JavInspectorGUI adaptee;
	
	JavInspectorGUI_jMenuIExportXML_actionAdapter(JavInspectorGUI adaptee)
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
		// Exceptions from the handler are not caught here and reach the event dispatch thread.
		adaptee.jMenuIExportXML_actionPerformed(e);
	}
}
