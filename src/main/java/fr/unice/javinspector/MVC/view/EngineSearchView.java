package fr.unice.javinspector.MVC.view;

import java.awt.Container;

/**
 * This class represent a simple task view which is a kind of Task View, so we instantiate our Simple Search View with this
 */


public class EngineSearchView extends SearchView {


  public Container getViewContainer() {


    throw new UnsupportedOperationException("Method getViewContainer() not yet implemented.");


  }


  /**
   * Returns a fixed string, unlike TreeHeritageView, which returns its class name.
   */
  public String getName() {


    return "EngineSearchSearchView";


  }


}
