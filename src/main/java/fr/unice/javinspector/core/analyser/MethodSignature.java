/*
 * Describes the method called by one BCEL invoke instruction, reading names and types from a
 * ConstantPoolGen. The constructor casts the instruction to InvokeInstruction, so any other kind
 * of instruction throws ClassCastException. getClassToLoad loads the called method's class. When
 * that fails, it asks the user through Swing dialogs for a directory or JAR that holds the missing
 * class, then retries. The static formatLong and formatCourt helpers are also used by Variable to
 * turn BCEL types into names.
 */
package fr.unice.javinspector.core.analyser;

import fr.unice.javinspector.GUI.JavInspectorGUI;
import fr.unice.javinspector.GUI.util.JARFilter;
import fr.unice.javinspector.core.loader.FileClassLoader;
import fr.unice.javinspector.core.loader.GeneralClassLoader;
import fr.unice.javinspector.core.loader.JARClassLoader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import org.apache.bcel.generic.ArrayType;
import org.apache.bcel.generic.ConstantPoolGen;
import org.apache.bcel.generic.INVOKEINTERFACE;
import org.apache.bcel.generic.INVOKESPECIAL;
import org.apache.bcel.generic.INVOKESTATIC;
import org.apache.bcel.generic.INVOKEVIRTUAL;
import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.InvokeInstruction;
import org.apache.bcel.generic.Type;


public class MethodSignature implements Info{

	private String returnType;
	private String name;
	private ArrayList parameters = new ArrayList ();

	private ConstantPoolGen cp;
	private Instruction ins;

	private ClassLoader classLoader;

	public MethodSignature(Instruction ins, ConstantPoolGen cp, ClassLoader cl) {
		classLoader=cl;
		this.ins=ins;
		this.cp=cp;
		InvokeInstruction instruction = (InvokeInstruction)ins;

		// INVOKESPECIAL calls get only the short class name and an empty return type. toString
		// then begins with a space, as in " Foo (int)".
		if (ins instanceof INVOKESPECIAL){
			name = ClassifierAnalyser.shortName(instruction.getClassName(cp));
			returnType = "";
		}

		else {
			// Static and virtual calls are shown as ShortClass.method. Interface calls, and any
			// other kind, show only the method name.
			if ((instruction instanceof INVOKESTATIC) || (instruction instanceof INVOKEVIRTUAL)){
				name=ClassifierAnalyser.shortName(instruction.getClassName(cp))+"."+instruction.getMethodName(cp);
			}
			else name = instruction.getMethodName(cp);
			if (instruction.getReturnType(cp) == null) returnType="void ";
			else returnType = MethodSignature.formatLong(instruction.getReturnType(cp));
		}

		for (int i = 0; i < instruction.getArgumentTypes(cp).length; i++) {
			parameters.add(MethodSignature.formatLong(instruction.getArgumentTypes(cp)[i]));
		}
	}

	public String getName(){
		return name;
	}

	public ArrayList getParameters(){
		return parameters;
	}

	public String getReturnType(){
		return returnType;
	}

	public String getDeclaringClassName(){
		InvokeInstruction instruction = (InvokeInstruction)ins;
		String res="";
		// Any of the four listed invoke kinds yields the full class name from the pool; any other
		// kind yields an empty string.
		if ((instruction instanceof INVOKESTATIC) || (instruction instanceof INVOKEVIRTUAL) || (instruction instanceof INVOKESPECIAL) || (instruction instanceof INVOKEINTERFACE))	
		{
			res = instruction.getClassName(cp);
		}
		return res;
	}

	public String getMethodName(){
		return ((InvokeInstruction)ins).getMethodName(cp);
	}

	/**
	 * With return type "int", name "Foo.bar" and parameters "int" and "java.lang.String", this
	 * gives "int Foo.bar (int, java.lang.String)".
	 */
	public String toString(){
		String res = returnType+" ";
		res+=name+" (";
		if (parameters.size()!=0){
			Iterator it = parameters.iterator();
			res+=it.next();
			while (it.hasNext()){
				res+=", "+it.next();
			}
		}
		res+=")";
		return res;
	}

	/**
	 * Picks the name to load: "Foo.class" loses its last 6 characters to become "Foo", a ".jar"
	 * path uses selectedClass, and any other name is loaded as given. On ClassNotFoundException
	 * the user may point to a JAR or directory. Its loader then loads the class named in
	 * GeneralClassLoader.lastClassNotFound, and the original load is retried. Declining,
	 * cancelling, an IOException or a second failure returns null.
	 */
	private Class load(String fileName,String selectedClass,GeneralClassLoader gcl){	
		Class tmp = null;
		try{
			Class resultClass;
			if (fileName.endsWith(".class")){
				resultClass = gcl.loadClass(fileName.substring(0,fileName.length()-6));
			}
			else{
				if (fileName.endsWith(".jar")){
					resultClass = gcl.loadClass(selectedClass);
				}
				else{
					resultClass =  gcl.loadClass(fileName);
				}
			}
			return resultClass;	
		} catch(ClassNotFoundException cnfe) {
			int val = JOptionPane.showConfirmDialog(JavInspectorGUI.instance,"Sorry: we can't locate "+(GeneralClassLoader.lastClassNotFound)+" \n\n\t Could you  specify the directory or the jar for it ?",
					"Error Opening "+(GeneralClassLoader.lastClassNotFound),JOptionPane.YES_NO_OPTION,JOptionPane.WARNING_MESSAGE);
			if (val==JOptionPane.YES_OPTION){
				JFileChooser chooser = new JFileChooser();		
				chooser.setFileSelectionMode( JFileChooser.FILES_AND_DIRECTORIES );		
				chooser.setFileFilter(new JARFilter());
				int returnVal = chooser.showOpenDialog(JavInspectorGUI.instance);	
				if(returnVal == JFileChooser.APPROVE_OPTION){
					try {	
						String classpath= chooser.getSelectedFile().getCanonicalPath();		
						if (classpath.endsWith(".jar")){
							JARClassLoader loader = new JARClassLoader(classpath);
							loader.setClassNameReplacementChar('/');
							// This recursive call can itself fail and prompt again, so one lookup
							// may open several dialogs in a row.
							tmp = this.load(classpath,GeneralClassLoader.lastClassNotFound,loader);
						}
						else{	
							FileClassLoader loader = new FileClassLoader(classpath+System.getProperty("file.separator"));
							tmp=this.load(GeneralClassLoader.lastClassNotFound,null,loader);
						}
					} catch (IOException e) {
						System.out.println("io exception dans new");
						e.printStackTrace();
					}
					// The original load is retried only when the missing class was found with the
					// user's choice.
					if (tmp!=null)
						return this.load(fileName,selectedClass,gcl);
				}
			}		
			return null;							
		}
	}

	/**
	 * The fallback casts the loader to GeneralClassLoader, so a loader of any other type makes
	 * this throw ClassCastException instead of prompting.
	 */
	public Class getClassToLoad(){
		try{
			return classLoader.loadClass(((InvokeInstruction)ins).getClassName(cp));
		}
		catch (ClassNotFoundException e){
			return this.load(this.getNameToLoad(),null,(GeneralClassLoader)classLoader);
		}
	} 
	
	public String getNameToLoad(){
		return ((InvokeInstruction)ins).getClassName(cp);
	}
	


	/**
	 * Adds one "[]" per array dimension to the element type: an int[][] gives basic type "int" and
	 * 2 dimensions, so "int[][]". formatCourt below returns just "int".
	 */
	public static String formatLong(Type type){
		String name;
		int dimension;
		if (type instanceof ArrayType){
			name=((ArrayType)type).getBasicType().toString();
			dimension = ((ArrayType)type).getDimensions();
		}
		else {
			name = type.toString();
			dimension = 0;
		}

		String res = name;

		for (int i=0; i<dimension; i++){
			res+="[]";
		}
		return res;
	}

	public static String formatCourt(Type type){
		if (type instanceof ArrayType){
			return ((ArrayType)type).getBasicType().toString();
		}
		else {
			return type.toString();
		}
	}

}
