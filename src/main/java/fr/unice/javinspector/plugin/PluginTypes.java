package fr.unice.javinspector.plugin;

import java.util.Hashtable;

/**
 * <b>Description :</b><br>
 * This class offers a complete set of Plugin Types supported by the Plugin Management Services of JavInspector.
 */
public final class PluginTypes {

    /**************************************** VIEW TYPES ****************************************/

    public static final int HERITAGE_VIEW = 0;
    public static final int DETAIL_VIEW = 1;
    public static final int COMPOSITION_VIEW = 2;
    public static final int SEARCH_VIEW = 3;

    /**************************************** CONTROLERS TYPES ****************************************/

    public static final int HERITAGE_CONTROLER = 16;
    public static final int DETAIL_CONTROLER = 17;
    public static final int COMPOSITION_CONTROLER = 18;
    public static final int SEARCH_CONTROLER = 19;

    /**
     * This value sets an upper limit for the controler plugins Types.
     */
    public static final int CONTROLER_MANAGER_LIMIT = 31;

    public static final int MANAGER = 32;
    public static final int TOP_MANAGER = 33;
    
    /**
     * Only view and controller types are named; MANAGER and TOP_MANAGER have no entry.
     */
    private static final Hashtable typeNames = new Hashtable();
    static {
        typeNames.put(new Integer(HERITAGE_VIEW), "Heritage View");
        typeNames.put(new Integer(DETAIL_VIEW), "Detail View");
        typeNames.put(new Integer(COMPOSITION_VIEW), "Composition View");
        typeNames.put(new Integer(SEARCH_VIEW), "Search View");
        typeNames.put(new Integer(HERITAGE_CONTROLER), "Heritage Controler");
        typeNames.put(new Integer(DETAIL_CONTROLER), "Detail Controler");
        typeNames.put(new Integer(COMPOSITION_CONTROLER), "Composition Controler");
        typeNames.put(new Integer(SEARCH_CONTROLER), "Search Controler");
    }
    /**
     * 31 / 2 = 15 by integer division. Views are types below 15 and controllers are 16 to 30, so
     * 15 itself is neither.
     */
    private static final int CONTROLER_VIEW_LIMIT = CONTROLER_MANAGER_LIMIT/2;

    /****************************** HELPER METHODS **********************************/

    /**
     * Returns true if this is a Controler Plugin.
     */
    public static boolean isControler(Plugin p) {
        // MANAGER and TOP_MANAGER sit above CONTROLER_MANAGER_LIMIT, so they count neither as
        // controllers nor as views.
        return (p.getType() > CONTROLER_VIEW_LIMIT && p.getType() < CONTROLER_MANAGER_LIMIT);
    }

    /**
     * Returns true if this is a Controler type per se.
     */
    public static boolean isControler(int type) {
        return (type > CONTROLER_VIEW_LIMIT && type < CONTROLER_MANAGER_LIMIT);
    }

    /**
     * Returns true if this is a View Plugin.
     */
    public static boolean isView(Plugin p) {
        // Any type below 15 passes, negative ones included.
        return (p.getType() < CONTROLER_VIEW_LIMIT);
    }

    /**
     * Returns true if this is a View Type.
     */
    public static boolean isView(int type) {
        return type < CONTROLER_VIEW_LIMIT;
    }

    /**
     * Returns true if this is a Plugin Manager.
     */
    public static boolean isManager(Plugin p) {
        return (p.getType() == MANAGER);
    }

    /**
     * Returns true if this is the main Manger of all other plugin managers.
     */
    public static boolean isTopManager(Plugin p) {
        return (p.getType() == TOP_MANAGER);
    }

    /**
     * @param type an integer type to be tested.
     * @return the name of the corresponding type.
     */
    public static String getName(int type) {
        String res = (String)typeNames.get(new Integer(type));
        // Unnamed types, the managers included, throw NullPointerException instead of returning
        // null.
        if (res == null) throw new NullPointerException();
        return res;
    }
}
