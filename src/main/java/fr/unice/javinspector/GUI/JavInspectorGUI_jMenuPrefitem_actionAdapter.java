package fr.unice.javinspector.GUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * un patron qui permet l'action pour le menu Prefitem
 */

class JavInspectorGUI_jMenuPrefitem_actionAdapter implements ActionListener
{
	JavInspectorGUI adaptee;

	JavInspectorGUI_jMenuPrefitem_actionAdapter(JavInspectorGUI adaptee)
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
		adaptee.jMenuPrefitem_actionPerformed(e);
	}
}
