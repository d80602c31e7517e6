/*
 * Roots the manager chain. It holds the inspector and a table of plugin classes keyed by plugin
 * type, answers those lookups itself instead of forwarding them, and returns itself as the top
 * manager. Subclasses decide where each kind of view is opened.
 */
package fr.unice.javinspector.MVC.manager;

import fr.unice.javinspector.core.analyser.ClassifierAnalyser;
import fr.unice.javinspector.core.analyser.Inspector;
import fr.unice.javinspector.plugin.PluginTypes;

import java.util.Hashtable;

public abstract class AbstractTopManager extends AbstractManager {

    /**
     * Contient l'inspector de tout le model MVC
     */
    private Inspector inspector;


    /**
     * Contient les classe des differents plugins
     */
    private Hashtable pluginSettings;

    public AbstractTopManager(Inspector inspector, Hashtable pluginSettings) {
        // There is no parent: every method that AbstractManager forwards is overridden here, so
        // the null is never followed.
        super(null);
        this.inspector = inspector;
        this.pluginSettings = pluginSettings;
    }

    public int getType() {
        return PluginTypes.TOP_MANAGER;
    }

    public Inspector getInspector() {
        return inspector;
    }

    public void setPlugin(int type, Class clazz) {
        // Keys are Integer objects, so both overloads share entries, and a later call for the same
        // type replaces the earlier class.
        pluginSettings.put(new Integer(type), clazz);
    }

    public void setPlugin(Integer type, Class clazz) {
        pluginSettings.put(type, clazz);
    }

    public Class getPlugin(int type) {
        // A type with no registered class raises NullPointerException rather than returning null.
        Class res = (Class) pluginSettings.get(new Integer(type));
        if (res == null) {
            throw new NullPointerException();
        } else
            return res;
    }

    abstract public void addHeritageView(ClassifierAnalyser ca);

    abstract public void addDetailView(ClassifierAnalyser ca);

    abstract public void addCompositionView(ClassifierAnalyser ca);

    abstract public void addSearchView(ClassifierAnalyser ca);

    public AbstractTopManager getTopManager() {
        return this;
    }

}
