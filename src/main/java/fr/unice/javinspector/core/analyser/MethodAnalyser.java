/*
 * Wraps one reflected Method together with its modifiers. Its parameter and return types are
 * turned into TypeClass values through the owning ClassifierAnalyser's formatParametre. A
 * BodyMethodAnalyser is built on this object once those fields are set. getFullName rebuilds a
 * declaration-like string from the modifiers, types, name and declared exceptions.
 */
package fr.unice.javinspector.core.analyser;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;


public class MethodAnalyser {

	private Method method;

	private int modifier;

	private TypeClass[] listTypeClass;

	private TypeClass returnType;

	/**
	 * Nothing in this class adds to this list; it is reached only through its getter, which
	 * returns it live.
	 */
	private ArrayList classesWhereThisMethodIsDefined = new ArrayList();

	private ClassifierAnalyser classifierAnalyser;

	private BodyMethodAnalyser bodyMethodAnalyser;

	public MethodAnalyser(Method m, ClassifierAnalyser cl) {

		method = m;
		modifier = m.getModifiers();
		classifierAnalyser = cl;

		Class[] arrayParameter = m.getParameterTypes();

		listTypeClass = new TypeClass[arrayParameter.length];

		for (int i = 0; i < arrayParameter.length; i++) {

			listTypeClass[i] = classifierAnalyser
					.formatParametre(arrayParameter[i]);
		}

		this.returnType = classifierAnalyser.formatParametre(method
				.getReturnType());

		// Created last, so the object passed to it already has its method, modifiers and types in
		// place.
		bodyMethodAnalyser = new BodyMethodAnalyser(this);
	}

	public ClassifierAnalyser getClassifierAnalyser() {
		return classifierAnalyser;
	}

	public String getStringModifier() {
		return (Modifier.toString(modifier));
	}

	public boolean isStatic() {
		return (Modifier.isStatic(modifier));
	}

	public boolean isAbstract() {
		return (Modifier.isAbstract(modifier));
	}

	/**
	 * Parameters are joined with ", " except the last, which is appended alone; the length check
	 * keeps index i valid. With parameter names A and B and no exceptions the result is "mods ret
	 * name(A, B) ", ending in a space. With exceptions it becomes "... (A, B) throws E1, E2".
	 */
	public String getFullName() {
		String param = "";
		String exception = "throws ";
		String return_type = returnType.getName();
		int i = 0;
		if (listTypeClass.length > 0) {
			for (i = 0; i < listTypeClass.length - 1; i++) {
				param = param + listTypeClass[i].getName() + ", ";
			}
			param = param + listTypeClass[i].getName();
		}
		int j = 0;
		Class[] tmp = method.getExceptionTypes();

		if (tmp.length > 0) {
			for (j = 0; j < tmp.length - 1; j++) {
				try {
					exception = exception + tmp[j].getName() + ", ";
				} catch (Exception e) {
					System.err.println("[METHODANALYSER]");
					e.printStackTrace();
				}
			}
			exception = exception + tmp[j].getName();

			return (getStringModifier() + " " + return_type + " "
					+ method.getName() + "(" + param + ") " + exception);

		} else
			return (getStringModifier() + " " + return_type + " "
					+ method.getName() + "(" + param + ") ");
	}

	/**
	 * Tests only the name prefix, so any name starting with "get" counts, whatever its parameters
	 * or return type.
	 */
	public boolean isGetter() {
		if (this.method.getName().startsWith("get"))
			return true;
		else
			return false;
	}

	public boolean isSetter() {
		if (this.method.getName().startsWith("set"))
			return true;
		else
			return false;
	}

	public Method getMethod() {
		return method;
	}

	public int getModifier() {
		return modifier;
	}

	public TypeClass[] getListTypeClass() {
		return listTypeClass;
	}

	public TypeClass getReturnType() {
		return returnType;
	}

	public ArrayList getClassesWhereThisMethodIsDefined() {
		return classesWhereThisMethodIsDefined;
	}

	public BodyMethodAnalyser getBodyMethodAnalyser() {
		return bodyMethodAnalyser;
	}

}
