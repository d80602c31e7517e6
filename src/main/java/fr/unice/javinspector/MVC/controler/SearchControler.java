/*
 * Base for search controllers that exposes its searchView as the view and reports the
 * SEARCH_CONTROLER plugin type.
 */
package fr.unice.javinspector.MVC.controler;

import fr.unice.javinspector.MVC.view.SearchView;
import fr.unice.javinspector.MVC.view.View;
import fr.unice.javinspector.plugin.PluginTypes;

abstract public class SearchControler extends AbstractControler {

    protected SearchView searchView;

    public View getView() {
        return searchView;
    }


    public int getType() {
        return PluginTypes.SEARCH_CONTROLER;
    }

}
