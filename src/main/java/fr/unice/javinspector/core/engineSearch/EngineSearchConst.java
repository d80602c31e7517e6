/*
 * Int codes shared by the search: 1 to 3 are criterion states, and 4 and 5 are logical links.
 */
package fr.unice.javinspector.core.engineSearch;

public class EngineSearchConst {

    final public static int YES = 1;
    final public static int NOT = 2;
    final public static int DONTMIND = 3;
    final public static int AND = 4;
    final public static int OR = 5;
    final protected static int ERROR_CHANGING_STATE = 1000;

    public EngineSearchConst() {
    }
}
