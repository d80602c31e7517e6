package fr.unice.javinspector.MVC.view;

import fr.unice.javinspector.plugin.PluginTypes;

/**
 * This class represent a task composition view which is a kind of Task View, so we instantiate our Composition View with this
 */


public abstract class CompositionView extends AbstractView {


  // Get the view type (Composition XXXX, Heritage XXXX, Detail XXX, Search XXXX)


  public int getType() {


    // Composition views share type code 2 (heritage 0, detail 1, search 3).
    return PluginTypes.COMPOSITION_VIEW;


  }


}
