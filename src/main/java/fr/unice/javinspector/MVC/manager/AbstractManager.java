/*
 * Gives manager plugins a base that forwards inspector access, plugin lookup, view-opening
 * requests and top-manager lookup to a parent manager, so these calls climb the chain until a top
 * manager answers them. A manager also serves as its own view, and it treats a view as
 * controllable when the two names match exactly.
 */
package fr.unice.javinspector.MVC.manager;

import fr.unice.javinspector.MVC.view.View;
import fr.unice.javinspector.core.analyser.ClassifierAnalyser;
import fr.unice.javinspector.core.analyser.Inspector;
import fr.unice.javinspector.plugin.PluginTypes;

public abstract class AbstractManager implements Manager {

    /**
     * Parent that the forwarding methods delegate to; top managers pass null and override each of
     * those methods.
     */
    private Manager topManager;

    public void listenToView() {
    }

    public View getView() {
        return this;
    }

    public ClassifierAnalyser getClassifierAnalyser() {
        return null;
    }

    public void setClassifierAnalyser(ClassifierAnalyser ca) {
    }

    public String getDefaultView() {
        return getName();
    }

    public int getType() {
        return PluginTypes.MANAGER;
    }

    public AbstractManager(Manager parent) {
        topManager = parent;
    }

    public boolean isControlable(View v) {
        // compareTo returning 0 means an exact, case-sensitive name match.
        return v.getName().compareTo(getName()) == 0;
    }

    public Inspector getInspector() {
        return topManager.getInspector();
    }

    public Class getPlugin(int type) {
        return topManager.getPlugin(type);
    }

    public void addHeritageView(ClassifierAnalyser ca) {
        topManager.addHeritageView(ca);
    }

    public void addDetailView(ClassifierAnalyser ca) {
        topManager.addDetailView(ca);
    }

    public void addCompositionView(ClassifierAnalyser ca) {
        topManager.addCompositionView(ca);
    }

    public void addSearchView(ClassifierAnalyser ca) {
        topManager.addSearchView(ca);
    }

    public AbstractTopManager getTopManager() {
        return topManager.getTopManager();
    }
}
