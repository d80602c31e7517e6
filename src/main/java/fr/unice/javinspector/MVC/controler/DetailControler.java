/*
 * Abstract base for detail controllers: it reports the detail controller plugin type and returns
 * the protected DetailView field, which subclasses assign.
 */
package fr.unice.javinspector.MVC.controler;

import fr.unice.javinspector.MVC.view.DetailView;
import fr.unice.javinspector.MVC.view.View;
import fr.unice.javinspector.plugin.PluginTypes;

public abstract class DetailControler extends AbstractControler {

    protected DetailView detailView;
    
    public View getView(){
        return detailView;
    }
    
    public int getType(){
        return PluginTypes.DETAIL_CONTROLER;
    }
}
