package fr.unice.javinspector.MVC.controler;

import fr.unice.javinspector.MVC.view.View;
import fr.unice.javinspector.plugin.Plugin;

/**
 * 
 * Interface implemented by every Controler. Each controler is a plugin with a
 * name, a default view name and a view (View) to which it is linked.
 * 
 **/

public interface Controler extends Plugin {

	/** return the view linked to the controler */
	View getView();

	/**
	 * Registers the controler as listener on the components of its view.
	 */
	public void listenToView();

	/**
	 * True when this controler can drive the given view.
	 */
	public boolean isControlable(View v);

	public String getDefaultView();

}
