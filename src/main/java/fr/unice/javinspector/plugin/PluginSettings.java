package fr.unice.javinspector.plugin;

import java.util.Hashtable;

/**
 * <b>Description :</b><br>
 * This class plays the role of a typed Hashtable.
 */
public class PluginSettings extends Hashtable {

    /**
     * Put a new setting in this mapping.
     *
     * @param key : the settings (Acces) key
     * @param value : the Class that maps the Plugin Settings
     *        In this case it's the plugin type and a Class that tells the kind of plugin it is.
     */
    public void put(int key, Class value) {
        // Boxing the int lets both overloads reach the same entry, since Integer keys compare by
        // value.
        super.put(new Integer(key), value);
    }

    public void put(Integer key, Class value) {
        super.put(key, value);
    }

    public Class get(int key) {
        // Returns null when the key is absent.
        return (Class)super.get(new Integer(key));
    }

    public Class get(Integer key) {
        return (Class)super.get(key);
    }
}
