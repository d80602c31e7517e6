package fr.unice.javinspector.core.analyser;

/** gives the class to load and the name to load
*/
public interface Info
{
	public Class getClassToLoad();
	public String getNameToLoad();
}
