/*
 * Keeps a registry of ClassifierAnalyser objects for one inspected class and for other classes
 * looked up through it. Each analyser is stored twice: in a Hashtable keyed by class name for
 * lookup, and in an ArrayList that keeps the order of registration. A constructor resolves the
 * main class, either from a Class object using its own loader or by name through a
 * FileClassLoader, and registers its analyser first. The getClassifierAnalyser methods return a
 * cached analyser when the name is known; otherwise they build one and register it in both
 * collections.
 */
package fr.unice.javinspector.core.analyser;

import fr.unice.javinspector.core.loader.FileClassLoader;
import fr.unice.javinspector.core.loader.GeneralClassLoader;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

public class Inspector {

	private String classifierName;

	private Class classInspected;

	private ClassifierAnalyser mainClassifierAnalyser;

	private GeneralClassLoader mcl;

	private ClassLoader mainClassifierClassLoader;

	private ArrayList advancedAnalysers = new ArrayList();

	private Hashtable classifierAnalysers = new Hashtable();

	public Inspector(Class theclass) {

		try {
			// Classes from the bootstrap loader report a null loader, so this falls back to the
			// system loader; getMainClassLoader and the name-based lookup below then never see
			// null from this constructor.
			mainClassifierClassLoader = theclass.getClassLoader();
			if (mainClassifierClassLoader == null) {
				mainClassifierClassLoader = ClassLoader.getSystemClassLoader();
			}

			classifierName = theclass.getName();
			classInspected = theclass;

			mainClassifierAnalyser = new ClassifierAnalyser(classInspected,
					this);
			classifierAnalysers.put(classifierName, mainClassifierAnalyser);
			advancedAnalysers.add(mainClassifierAnalyser);
		} catch (NoClassDefFoundError e) {
			throw new NoClassDefFoundError("could not load the specified class :" + classInspected.getName());
		}
	}

	public Inspector(String thename) {
		GeneralClassLoader mcl = new FileClassLoader("");
		mainClassifierClassLoader = mcl;

		classifierName = thename;
		try {
			classInspected = mcl.loadClass(thename);
		} catch (ClassNotFoundException ex1) {
			// ClassNotFoundException is rethrown as NoClassDefFoundError, an Error, so callers of
			// this constructor need not declare a checked exception.
			throw new NoClassDefFoundError("could not load the specified class :" + thename);
		}

		mainClassifierAnalyser = new ClassifierAnalyser(classInspected, this);
		classifierAnalysers.put(classifierName, mainClassifierAnalyser);
		advancedAnalysers.add(mainClassifierAnalyser);
	}

	public ClassLoader getMainClassLoader() {
		return mainClassifierClassLoader;
	}

	/**
	 * The list is not checked for duplicates, so adding the same analyser twice lists it twice,
	 * while the table keeps one entry per name.
	 */
	public void addClassifierAnalyser(ClassifierAnalyser ca) {

		advancedAnalysers.add(ca);
		classifierAnalysers.put(ca.getClassAnalysed().getName(), ca);
	}

	/**
	 * Removes by class name from the table and by equals from the list, keeping both collections
	 * in step.
	 */
	public void removeClassifierAnalyser(ClassifierAnalyser ca) {

		classifierAnalysers.remove(ca.getClassAnalysed().getName());
		advancedAnalysers.remove(ca);
	}

	/**
	 * Returns the live list, so changes made by callers alter the registry itself.
	 */
	public ArrayList getAdvancedAnalysers() {
		return advancedAnalysers;
	}

	/**
	 * On a cache miss the class is loaded through the main loader. Any failure prints a message
	 * and returns null, so callers must check the result.
	 */
	public ClassifierAnalyser getClassifierAnalyser(String className) {

		ClassifierAnalyser res = (ClassifierAnalyser) classifierAnalysers
				.get(className);

		if (res != null) {
			return res;
		}
		Class theClass;
		try {
			theClass = mainClassifierClassLoader.loadClass(className);
		} catch (Exception e) {
			System.err.println("Class " + className + " not loaded !");
			return null;
		}
		res = new ClassifierAnalyser(theClass, this);
		classifierAnalysers.put(theClass.getName(), res);
		advancedAnalysers.add(res);

		return res;
	}

	public ClassifierAnalyser getClassifierAnalyser(Class theClass) {

		ClassifierAnalyser res = (ClassifierAnalyser) classifierAnalysers
				.get(theClass.getName());

		if (res != null) {
			return res;
		}
		res = new ClassifierAnalyser(theClass, this);
		classifierAnalysers.put(theClass.getName(), res);
		advancedAnalysers.add(res);
		return res;
	}

	public ClassifierAnalyser getMainClassifier() {
		return mainClassifierAnalyser;
	}

	/**
	 * Iterates the table's values, whose order Hashtable does not define, unlike the insertion
	 * order of getAdvancedAnalysers.
	 */
	public Iterator getClassifierAnalyserIterator() {
		return classifierAnalysers.values().iterator();
	}

	public String getClassifierName() {
		return classifierName;
	}

	public Class getClassInspected() {
		return classInspected;
	}

	public Hashtable getClassifierAnalysers() {
		return classifierAnalysers;
	}

}
