package fr.unice.javinspector.plugin;

/**
 * <b>Description :</b><br>
 * <p> The basic representation of a Plugin.
 * Any class that implements this interface is a potential plugin in JavInspector.
 * The kind of plugin is given by the Plugin type constants described in the {@link PluginTypes} class.</p>
 */
public interface Plugin {

    /**
     * @return the human readable name for this Plugin.
     */
    public String getName();

    /**
     * @return the Type of this Plugin (See {@link PluginTypes}).
     */
    public int getType();
}
