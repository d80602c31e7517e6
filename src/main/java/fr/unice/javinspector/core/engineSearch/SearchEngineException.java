package fr.unice.javinspector.core.engineSearch;

/**
 * Thrown by the criteria and the search engines when a search can't be set up or run; the
 * callers show its message.
 */
public class SearchEngineException extends Exception {

    public SearchEngineException(String message) {
        super(message);
    }
}
