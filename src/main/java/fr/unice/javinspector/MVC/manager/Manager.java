/*
 * Joins the view and controller roles with the calls a manager answers or passes to its parent:
 * inspector access, plugin class lookup by type, opening heritage, detail, composition or search
 * views, and reaching the top manager.
 */
package fr.unice.javinspector.MVC.manager;

import fr.unice.javinspector.MVC.controler.Controler;
import fr.unice.javinspector.MVC.view.View;
import fr.unice.javinspector.core.analyser.ClassifierAnalyser;
import fr.unice.javinspector.core.analyser.Inspector;

public interface Manager extends View, Controler {

    Inspector getInspector();

    Class getPlugin(int type);

    void addHeritageView(ClassifierAnalyser ca);

    void addDetailView(ClassifierAnalyser ca);

    void addCompositionView(ClassifierAnalyser ca);

    void addSearchView(ClassifierAnalyser ca);

    AbstractTopManager getTopManager();
}
