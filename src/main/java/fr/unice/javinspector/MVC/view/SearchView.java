package fr.unice.javinspector.MVC.view;

import fr.unice.javinspector.plugin.PluginTypes;

/**
 * This class represent a complete task view which is a kind of Task View, so we instantiate our Complete Search View with this
 */


public abstract class SearchView extends AbstractView {


  // Get the view type


  public int getType() {


    // Search views, EngineSearchView included, share type code 3 among view families.
    return PluginTypes.SEARCH_VIEW;


  }


}
