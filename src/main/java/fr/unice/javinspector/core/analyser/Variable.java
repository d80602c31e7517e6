/*
 * Describes a named variable or field with two type strings: a display type, which may end in "[]"
 * pairs, and a bare type name used for loading. It can be built from plain strings, a BCEL Type or
 * a field instruction. getClass turns a type name into a Class, mapping primitive names itself and
 * passing other names to the stored loader.
 */
package fr.unice.javinspector.core.analyser;

import org.apache.bcel.generic.ConstantPoolGen;
import org.apache.bcel.generic.FieldInstruction;
import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.Type;

public class Variable implements Info{

	private String name;
	private String type;
	private String typeAcharger;

	private ClassLoader classLoader;

	public Variable(String name, String type,ClassLoader classLoader){
		this.classLoader = classLoader;
		this.name = name;
		this.type = type;
		// Both strings get the same value here, so an array type passed as "int[]" keeps its
		// brackets in the name given to getClassToLoad.
		this.typeAcharger = type;
	}

	public Variable(String name, Type type,ClassLoader classLoader){
		this.classLoader = classLoader;
		this.name = name;
		this.type = MethodSignature.formatLong(type);
		// For an int[][] this stores type "int[][]" and the load name "int".
		this.typeAcharger = MethodSignature.formatCourt(type);
	}

	public Variable(Instruction ins, ConstantPoolGen cp,ClassLoader classLoader){
		this.classLoader = classLoader;
		// Casts to FieldInstruction, so any other instruction throws ClassCastException.
		this.name = ((FieldInstruction)ins).getFieldName(cp);
		this.type = MethodSignature.formatLong(((FieldInstruction)ins).getType(cp));
		this.typeAcharger = MethodSignature.formatCourt(((FieldInstruction)ins).getType(cp));
	}

	public String getName(){
		return name;
	}


	public String toString(){
		return type + " "+name;
	}


	public String getNameToLoad(){
		return typeAcharger;
	}

	public String getType(){
		return type;
	}

	public Class getClassToLoad() {
		return this.getClass(typeAcharger);
	}

	/**
	 * Primitive names map to their TYPE constants because a ClassLoader cannot load primitives.
	 * "void" returns null, as a failed load does, so callers cannot tell those two cases apart. A
	 * failed load prints "[VARIABLE]" without a newline.
	 */
	public Class getClass(String typeName)  {
		try {
			if ("int".equals(typeName)) return java.lang.Integer.TYPE;
			if ("double".equals(typeName)) return java.lang.Double.TYPE;
			if ("char".equals(typeName)) return java.lang.Character.TYPE;
			if ("float".equals(typeName)) return java.lang.Float.TYPE;
			if ("short".equals(typeName)) return java.lang.Short.TYPE;
			if ("boolean".equals(typeName)) return java.lang.Boolean.TYPE;
			if ("long".equals(typeName)) return java.lang.Long.TYPE;
			if ("byte".equals(typeName)) return java.lang.Byte.TYPE;
			if ("void".equals(typeName)) return null;
			return classLoader.loadClass(typeName);
		}
		catch (ClassNotFoundException e)  {
			System.out.print("[VARIABLE]");
			return null;
		}
	}

}
