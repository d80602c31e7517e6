/*
 * Abstract base for heritage controllers: it reports the heritage controller plugin type and
 * returns the protected HeritageView field, which subclasses assign.
 */
package fr.unice.javinspector.MVC.controler;

import fr.unice.javinspector.MVC.view.HeritageView;
import fr.unice.javinspector.MVC.view.View;
import fr.unice.javinspector.plugin.PluginTypes;

public abstract class HeritageControler extends AbstractControler {

    protected HeritageView heritageView;

    
    public View getView(){
        return heritageView;
    }
    public int getType(){
        return PluginTypes.HERITAGE_CONTROLER;
    }
    
}
