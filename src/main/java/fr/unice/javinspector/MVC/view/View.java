package fr.unice.javinspector.MVC.view;

import fr.unice.javinspector.core.analyser.ClassifierAnalyser;
import fr.unice.javinspector.plugin.Plugin;

import java.awt.Container;

/**
 * The interface every view plugin implements
 */


public interface View extends Plugin {


  /**
   * Get the container of the view
   * @return the container
   */


  public Container getViewContainer();


  /**
   * Returns the classifier analyser whose type this view displays; setClassifierAnalyser replaces
   * it.
   */
  public ClassifierAnalyser getClassifierAnalyser();
  /**
   * Set the classifier analyser to analyse
   * @param ca The classifier analyser
   */


  public void setClassifierAnalyser(ClassifierAnalyser ca);


}
