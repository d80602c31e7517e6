/*
 * Abstract base for composition controllers: it reports the composition controller plugin type and
 * returns the protected CompositionView field, which subclasses assign.
 */
package fr.unice.javinspector.MVC.controler;

import fr.unice.javinspector.MVC.view.CompositionView;
import fr.unice.javinspector.MVC.view.View;
import fr.unice.javinspector.plugin.PluginTypes;

public abstract class CompositionControler extends AbstractControler {

    protected CompositionView compositionView;
    
    public View getView(){
        return compositionView;
    }
    
    public int getType(){
        return PluginTypes.COMPOSITION_CONTROLER;
    }
}
