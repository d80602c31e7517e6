package fr.unice.javinspector.MVC.view;

import fr.unice.javinspector.plugin.PluginTypes;

/**
 * This class represent a task view which is a kind of Task View, so we instantiate our Task View with this
 */


public abstract class HeritageView extends AbstractView {


  public int getType() {


    // Heritage views share type code 0 (detail 1, composition 2, search 3).
    return PluginTypes.HERITAGE_VIEW;


  }


}
