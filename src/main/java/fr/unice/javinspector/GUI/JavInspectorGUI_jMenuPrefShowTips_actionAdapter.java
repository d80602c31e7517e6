package fr.unice.javinspector.GUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * un patron qui permet l'action pour le menu ShowTips
 */

class JavInspectorGUI_jMenuPrefShowTips_actionAdapter implements ActionListener
{
	/**
	 * Never null-checked; a null frame fails only when the Show Tips item is chosen.
	 */
	JavInspectorGUI adaptee;

	JavInspectorGUI_jMenuPrefShowTips_actionAdapter(JavInspectorGUI adaptee)
	{
		this.adaptee = adaptee;
	}
	
	/*
	 *  (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 * 
	 */
	public void actionPerformed(ActionEvent e){
	  adaptee.jMenuPrefShowTips_actionPerformed(e);
	    }
}
