package fr.unice.javinspector.GUI.main;

import fr.unice.javinspector.MVC.manager.AbstractTopManager;
import fr.unice.javinspector.core.loader.PluginLoader;
import fr.unice.javinspector.plugin.Plugin;
import fr.unice.javinspector.plugin.PluginSettings;
import fr.unice.javinspector.plugin.PluginTypes;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileNotFoundException;
import java.util.Hashtable;
import java.util.Iterator;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

/**
 * Menu listing the detected plugins, grouped by plugin type into one radio-button submenu per
 * type, under "Controlers" or "Views". Exactly one class per type stays selected, and the Rescan
 * item rebuilds the submenus.
 */
public class PluginMenu extends JMenu implements ActionListener {

    /**
     * The pluginloader that will load the classes, and explore the plugin
     * directory
     */
    private PluginLoader	pClassLoader = null;

    /**
     * The inner plugin classes
     */
    private Hashtable			plugins = null;

    /**
     * The menus for the controler plugins
     */
    private JMenu controlerMenu;

    /**
     * The menus for the views
     */
    private JMenu viewMenu;

    /**
     * Menu item launching rescan action
     */
    private JMenuItem rescanItem;

    /**
     * The hash containing menu for each plugin type
     */
    private Hashtable radioMenus;

    /**
     * Action coommand for rescan action
     */
    private static final String RESCAN_COMMAND = "rescan";

    public PluginMenu(){
        super("Plugins");

        // Creation of the pluginloader
        pClassLoader = new PluginLoader("plugins/", null);

        // Keyed by the plugin type as an Integer, with one RadioStruct per type. A type's submenu
        // is created the first time a plugin of that type is added.
        radioMenus = new Hashtable();


        controlerMenu = new JMenu("Controlers");
        viewMenu = new JMenu("Views");
        rescanItem = new JMenuItem("Rescan");
        rescanItem.setActionCommand(RESCAN_COMMAND);
        rescanItem.addActionListener(this);
        // All sub-menus and the rescan item must exist before init, because init attaches them and
        // fills them.
        init();

    }

    private void init() {

        // init also runs on every rescan. Adding a component that is already a child of this menu
        // moves it instead of duplicating it, so the order stays Controlers, Views, Rescan.
        add(controlerMenu);
        add(viewMenu);
        add(rescanItem);

        // Built-in plugins go in before the scanned ones. Each therefore gets the first button of
        // its type, which RadioStruct selects by default, also after a rescan.
        insertApplicationPlugins();

        // Load all the plugins

        try {
            // If the directory is missing, only a dialog is shown and the built-in plugins
            // inserted above stay usable.
            plugins = pClassLoader.loadPlugins();
            // Insert the plugins in the plugin menu
            insertPluginsInMenu(this, plugins);


        } catch (FileNotFoundException ex) {
            // Reporting an error if the Plugins directory is not found.
            JOptionPane.showMessageDialog( getTopLevelAncestor(), "Warning : the application has not found your own directory \"plugins\" ", "plugins not found", JOptionPane.ERROR_MESSAGE );
        }
    }

    /**
     * Invoked when an action occurs.
     */
    public void actionPerformed(ActionEvent e) {

        // Any other action command is ignored.
        if (e.getActionCommand().compareTo(RESCAN_COMMAND)==0) {
            // Reload the plugins
            // Free the hash
            radioMenus.clear();
            // Clearing radioMenus throws away the current selections. The emptied submenus get new
            // type menus from init, so no entry appears twice.
            controlerMenu.removeAll();
            viewMenu.removeAll();
            init();
        }
    }

    /**
     * Insert the current application plugins into the menu. These are the only
     * plugins that will stay selected after a rescan.
     *
     */
    private void insertApplicationPlugins() {

        // Insert all views and controlers
        addPluginRadioButton(fr.unice.javinspector.MVC.view.TreeHeritageView.class);
        addPluginRadioButton(fr.unice.javinspector.MVC.controler.TreeHeritageControler.class);
        addPluginRadioButton(fr.unice.javinspector.MVC.view.GraphDetailView.class);
        addPluginRadioButton(fr.unice.javinspector.MVC.controler.GraphDetailControler.class);
        addPluginRadioButton( fr.unice.javinspector.MVC.view.MyCompositionView.class);
        addPluginRadioButton(fr.unice.javinspector.MVC.controler.MyCompositionControler.class);
    }

    /**
     * Insert all the plugins (passed as argument) in the given menu
     *
     * @param topMenu
     *            the menu in which to insert the plugins
     * @param plugins
     *            a hashtable mapping plugin names to plugin classes
     */
    private void insertPluginsInMenu(JMenu topMenu, Hashtable plugins) {

        Iterator iter = plugins.keySet().iterator();
        while (iter.hasNext()) {
            String item = (String) iter.next();

            Class cl = (Class) plugins.get(item);
            int type = getType(cl);

            // getType returns -1 for classes that cannot be instantiated or are not a Plugin.
            // Those are skipped after their error dialog.
            if (type >= 0) {
                // Loading the plugin
                addPluginRadioButton(type, cl, cl.getName());
            }

        }

    }

    private void addPluginRadioButton(Class cl) {
        addPluginRadioButton(getType(cl), cl, cl.getName());
    }

    /**
     * Add a radio button within sub menu of type type, for action clazz, with
     * display name name. if the sub-menu does not exists, it is created and
     * added within the tree
     *
     * @param type
     * @param cl
     * @param name
     */
    public void addPluginRadioButton(int type, Class cl, String name) {
        // Check if the menu item exists for this class.
        RadioStruct rstruct = null;

        // The first plugin of a type creates its submenu. A type that is neither controler nor
        // view is still tracked in radioMenus but has no visible menu.
        if ((rstruct = (RadioStruct) radioMenus.get(new Integer(type)))==null) {
            // Not found, create a RadioStruct for this class
            rstruct = new RadioStruct(type);
            radioMenus.put(new Integer(type), rstruct);
             // Insert the menu in the correct menu
             if( PluginTypes.isControler( type ) )
                 controlerMenu.add(rstruct.getMenu());
             else
             if ( PluginTypes.isView( type ) )
                 viewMenu.add(rstruct.getMenu());
        }

        // Add the radio button
        rstruct.addRadioButton(name, cl);
    }

    /** Return the type of the given class */

    private int getType(Class cl) {
        // -1 means no usable type; it is returned after any failure below.
        int res = -1;

        try {
            // The class is instantiated only to ask its type, so it needs an accessible
            // no-argument constructor. This runs on every scan.
            Plugin pl = (Plugin) cl.newInstance();

            res = pl.getType();

        } catch (IllegalAccessException ex) {

            JOptionPane.showMessageDialog( getTopLevelAncestor(), "Failed to load one of the plugins", "IllegalAccessException", JOptionPane.ERROR_MESSAGE );
        } catch (InstantiationException ex) {

            JOptionPane.showMessageDialog( getTopLevelAncestor(), "Failed to load one of the plugins", "InstantiationException", JOptionPane.ERROR_MESSAGE );
        } catch (ClassCastException ex) {

            // Display an alert box :
            JOptionPane.showMessageDialog( getTopLevelAncestor(), "The plugin Does not implement "+Plugin.class.getName(), "ClassCastException", JOptionPane.ERROR_MESSAGE );
        } catch (Exception e) {
            // Display an alert box :
            JOptionPane.showMessageDialog( getTopLevelAncestor(), "Unknown error : " +e.getMessage(), e.getClass().getName(), JOptionPane.ERROR_MESSAGE );

        }

        return res;
    }

    /**
     * Update the given controler with the current selected plugins
     *
     * @param man
     */
    public AbstractTopManager updateSelectedPlugins(AbstractTopManager man) {
        // Update the manager with the currently selected plugins
        Iterator iter = radioMenus.keySet().iterator();
        while (iter.hasNext()) {
            Integer item = (Integer) iter.next();

            // One setPlugin call per known type. Each selected class is non-null, because a
            // RadioStruct is only stored right before its first button is added.
            man.setPlugin(item, ((RadioStruct) radioMenus.get(item))
                    .getSelectedClass());

        }
        return man;
    }

    /**
     * Returns a <code>PluginSetting</code> created from the current plugins. It allows to save
     * current detected plugins.
     */
    public PluginSettings getPluginSettings() {
        // Maps each plugin type (Integer) to its selected class, the same pairs that
        // updateSelectedPlugins applies.
        PluginSettings res = new PluginSettings();

        Iterator iter = radioMenus.keySet().iterator();
        while (iter.hasNext()) {
            Integer item = (Integer) iter.next();
            res.put(item, ((RadioStruct) radioMenus.get(item))
                    .getSelectedClass());

        }
        return res;

    }

}
