package fr.unice.javinspector.MVC.view;

import fr.unice.javinspector.plugin.PluginTypes;

/**
 * This class represent a task view which is a kind of Task View, so we instantiate our Task View with this
 */


public abstract class DetailView extends AbstractView {


  // Get the view type


  public int getType() {


    // Detail views share type code 1 (heritage 0, composition 2, search 3).
    return PluginTypes.DETAIL_VIEW;


  }
  
  
}
