/*
 * Wraps one reflected class or interface and, in its constructor, builds an analyser for each
 * declared constructor, field and method, then records its ancestry: the superclass chain for a
 * class, or every super-interface reachable from an interface. It also collects anonymous inner
 * classes by probing their generated names. Member analysers call back into formatParametre to
 * turn reflected types into TypeClass values. Analysers for ancestors come from the shared
 * Inspector rather than being built here. The query methods then gather lists of distinct
 * parameter, return, field and exception classes from the arrays the constructor built.
 */
package fr.unice.javinspector.core.analyser;

import fr.unice.javinspector.GUI.JavInspectorGUI;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.StringTokenizer;

import javax.swing.JOptionPane;

public class ClassifierAnalyser
{
	private Inspector inspector;
	private Class classAnalysed;
	private Package classPackage;
	private int classModifiers;
	private Class[] internalClasses = null; 
	private ConstructorAnalyser[] constructor=null;
	private FieldAnalyser[] field=null;
	private MethodAnalyser[] method=null;
	
	/**
	 * Holds this analyser first, then the analyser of each superclass in order up to Object; the
	 * constructor fills it only for classes, so for an interface it stays empty.
	 */
	private ArrayList heritageClassifier = new ArrayList(); // contient tous les classifieranalyser auquelle classanalyser hérite 
	/**
	 * Holds each interface reachable from an interface, once each, in depth-first order; the
	 * constructor fills it only for interfaces.
	 */
	private ArrayList allSuperInterfaces = new ArrayList();
	private ArrayList anonymousInternalClasses = new ArrayList(); // contient les classes anonymes
	/**
	 * Holds the analysed class first, then each superclass in turn.
	 */
	private ArrayList heritageClasses = new ArrayList();// contient l'heritage des classes (pas les classifieranalyser)
	
	public ClassifierAnalyser(Class classAnalysed, Inspector inspector)
	{
		this.classAnalysed = classAnalysed;
		this.inspector = inspector;
		this.classPackage = classAnalysed.getPackage();
		this.classModifiers = classAnalysed.getModifiers();
		internalClasses = classAnalysed.getDeclaredClasses();
		// The inspector must already be set at this point, because member analysers call
		// formatParametre, which loads array element classes through the inspector's class loader.
		initialiseConstructor();
		initialiseField();
		try
		{
			initialiseMethod();
		}
		catch (OutOfMemoryError oome)
		{
			// The partly filled array is replaced by an empty one, so later loops over method run
			// zero times instead of reaching null entries.
			method = new MethodAnalyser[0];
			JOptionPane.showMessageDialog(JavInspectorGUI.instance,
							"\n Sorry but you have not enough java memory to create a complete analyse \n"+
							" we have cut analyse of all methods from "+classAnalysed.getName()+ " \n"+
							" try to see option about your JVM if you really want to have a complete analyse",
					 		"Not enough memory ",JOptionPane.INFORMATION_MESSAGE);
		}
		// An interface gets only allSuperInterfaces, and a class gets only the two heritage lists;
		// the lists that are not chosen stay empty.
		if (classAnalysed.isInterface())
			initialiseAllSuperInterfaces(classAnalysed);
		else
		{
			initialiseHeritageClasses();
			initialiseHeritageClassifier();
		}	
		initialiseAnonymousInternalClasses();
	}
	public Class getClassAnalysed()
	{
		return classAnalysed;
	}
	public Inspector getInspector()
	{
		return inspector;
	}
	public ConstructorAnalyser[] getConstructor()
	{
		return constructor;
	}
	private void initialiseConstructor()
	{
		Constructor[] cons = classAnalysed.getDeclaredConstructors();
		constructor = new ConstructorAnalyser[cons.length];
		for (int i = 0; i < cons.length; i++)
			constructor[i] = new ConstructorAnalyser(cons[i],this);
	}
	public FieldAnalyser[] getField()
	{
		return field;
	}
	public void initialiseField()
	{
		Field[] fieldTmp = classAnalysed.getDeclaredFields();
		field = new FieldAnalyser[fieldTmp.length];
		for (int i = 0; i < fieldTmp.length; i++)
			field[i] = new FieldAnalyser(fieldTmp[i],this);
	}
	public MethodAnalyser[] getMethod()
	{
		return method;
	}
	private void initialiseMethod()
	{
		Method[] methodTmp = classAnalysed.getDeclaredMethods();
		method = new MethodAnalyser[methodTmp.length];
		for (int i = 0; i < methodTmp.length; i++)
			method[i] = new MethodAnalyser(methodTmp[i],this);
	}
	public void initialiseHeritageClassifier()
	{
		// Creating a new list makes each call rebuild the chain from scratch.
		heritageClassifier=new ArrayList();
		heritageClassifier.add(this);
		if (!classAnalysed.isInterface())
		{
			Class currentClass = classAnalysed;
			Class currentParentClass=null;
		 
			// getSuperclass returns null past Object, which ends the walk; for ArrayList the list
			// becomes this, then the analysers for AbstractList, AbstractCollection and Object.
			while((currentParentClass = currentClass.getSuperclass())!=null)
			{
				ClassifierAnalyser classAn = inspector.getClassifierAnalyser(currentParentClass);
				heritageClassifier.add(classAn);
				currentClass = currentParentClass;
			}	
		}
	}
	public void initialiseHeritageClasses()
	{
		heritageClasses.add(classAnalysed);
		if (!classAnalysed.isInterface())
		{
			Class currentClass = classAnalysed;
			Class currentParentClass=null;
		 
			while((currentParentClass = currentClass.getSuperclass())!=null)
			{
				heritageClasses.add(currentParentClass);
				currentClass = currentParentClass;
			}	
		}
	}
	
	public ArrayList getHeritageClassifier()
	{
		return heritageClassifier;
	}

	public int getClassModifiers()
	{
		return classModifiers;
	}
	public Package getClassPackage()
	{
		return classPackage;
	}
	/**
	 * Array classes have JVM names such as "[[Ljava.lang.String;": leading '[' characters are
	 * counted as the dimension (2 here), and the letter after them selects the element type, so
	 * the result is named "java.lang.String[][]". For "[I" the result is int with dimension 1.
	 * Non-array classes pass through with dimension 0. The method returns null if the element
	 * class cannot be loaded or if the letter is not one of those listed.
	 */
	public TypeClass formatParametre(Class c)
	{
		String s=c.getName();
		if (s.charAt(0)=='[')
		{
				int dimension=0;
				while(s.charAt(dimension)=='[')
					dimension++;
				switch (s.charAt(dimension))
				{
					 case 'B' :
				     	return createTypeClass(dimension,byte.class);
					 case 'C' :
						return createTypeClass(dimension,char.class);
					 case 'D' :
						return createTypeClass(dimension,double.class);
					 case 'F' :
						return createTypeClass(dimension,float.class);
					 case 'I' :
						return createTypeClass(dimension,int.class);
					 case 'J' :
						return createTypeClass(dimension,long.class);
					 case 'L' :
						try
						{
					 		// The element class name lies between the 'L' and the ';', and it is
					 		// loaded through the inspector's main class loader.
					 		Class tmp = inspector.getMainClassLoader().loadClass(s.substring(dimension+1,s.indexOf(";")));
					 		return createTypeClass(dimension,tmp);
						}
						catch(Exception e)
						{e.printStackTrace(System.out);}
						break;
					 case 'S' :
						return createTypeClass(dimension,short.class);
					 case 'Z' :
					 	return createTypeClass(dimension,boolean.class);
				}
			// This is reached after a failed class load breaks out of the switch, or when the type
			// letter matches no case.
			return null;	
		}
		else
			return createTypeClass(0,c);
	}
	
	/** create the TypeClass
		@return the TypeClass named after the class followed by one "[]" per dimension
	*/
	public static TypeClass createTypeClass(int dimension, Class cl)
	{
		String tmp = "";
		for(int i=0;i<dimension;i++)
			tmp+= "[]";
		// For example, createTypeClass(2, int.class) builds the name "int[][]" with dimension 2.
		return new TypeClass(cl.getName()+tmp,cl,dimension);
	}
	
	/**
	 * Returns the last dot-separated token, so "java.lang.String" gives "String"; a string with no
	 * tokens, such as "" or "..", gives null.
	 */
	public static String shortName(String s)
	{
		StringTokenizer st = new StringTokenizer(s,".");
		String tmp = null;
		while(st.hasMoreTokens())
			tmp=st.nextToken();
		return tmp;
	}
	/**
	 * Each distinct exception class declared by any method is added once, in the order it is first
	 * seen; indexOf compares entries with equals.
	 */
	public ArrayList getMethodsExceptions()
	{
		ArrayList l = new ArrayList();
		for(int i=0;i<method.length;i++)
		{
			Class[] tmp = method[i].getMethod().getExceptionTypes();
			for(int k=0;k<tmp.length;k++)
			{
				if(l.indexOf(tmp[k])==-1)
					l.add(tmp[k]);
			}
		}
		return l;
	}
	/**
	 * Each distinct class taken from the constructor parameter TypeClasses is added once, in
	 * first-seen order.
	 */
	public ArrayList getConstructorsParameterType()
	{
		ArrayList l = new ArrayList();
		for(int i=0;i<constructor.length;i++)
		{
			TypeClass[] tmp = constructor[i].getListTypeClass();
			for(int j=0;j<tmp.length;j++)
			{
				if(l.indexOf(tmp[j].getCl())==-1)
					l.add(tmp[j].getCl());
			}
		}
		return l;
	}
	/**
	 * Each distinct exception class declared by any constructor is added once.
	 */
	public ArrayList getConstructorsException()
	{
		ArrayList l = new ArrayList();
		for(int i=0;i<constructor.length;i++)
		{
			Class[] tmp = constructor[i].getConstructor().getExceptionTypes();
			for(int j=0;j<tmp.length;j++)
			{
				if(l.indexOf(tmp[j])==-1)
					l.add(tmp[j]);
			}
		}
		return l;
	}
	/**
	 * Each distinct class from the field TypeClasses is added once, so two int fields give one
	 * entry.
	 */
	public ArrayList getTypeField()
	{
		ArrayList l = new ArrayList();
		for(int i=0;i<field.length;i++)
		{
			Class tmp = field[i].getTypeClass().getCl();
			if(l.indexOf(tmp)==-1)
				l.add(tmp);
		}
		return l;
	}
	public ArrayList getMethodsParameterType()
	{
		ArrayList l = new ArrayList();
		for(int i=0;i<method.length;i++)
		{
			TypeClass[] tmp = method[i].getListTypeClass();
			for(int j=0;j<tmp.length;j++)
			{
				if(l.indexOf(tmp[j].getCl())==-1)
					l.add(tmp[j].getCl());
			}
		}
		return l;
	}
	
	/**
	 * Each distinct return class is added once, in method order.
	 */
	public ArrayList getMethodReturnType()
	{
		ArrayList l = new ArrayList();
		for(int i=0;i<method.length;i++)
		{
			Class tmp = method[i].getReturnType().getCl();
			if(l.indexOf(tmp)==-1)
				l.add(tmp);
		}
		return l;
	}
	
	/**
	 * The walk is recursive and depth-first. If A extends B and C, and B extends C, the list
	 * becomes B then C. C is visited again from A, but indexOf prevents a second entry.
	 */
	private void initialiseAllSuperInterfaces(Class cl)
	{	
		if (cl.getInterfaces().length!=0)
		{
			for (int i=0;i<cl.getInterfaces().length;i++)
			{
				if (allSuperInterfaces.indexOf(cl.getInterfaces()[i])==-1)
					allSuperInterfaces.add(cl.getInterfaces()[i]);
				initialiseAllSuperInterfaces(cl.getInterfaces()[i]);
			}
			
		}

	}

	public ArrayList getAllSuperInterfaces()
	{
		return allSuperInterfaces;
	}
	/**
	 * The order follows allSuperInterfaces, so the result is empty for a class.
	 */
	public ClassifierAnalyser[] getAllSuperInterfacesClassifier()
	{
		ClassifierAnalyser[] res = new ClassifierAnalyser[allSuperInterfaces.size()];
		for (int i=0;i<allSuperInterfaces.size();i++)
		{
			res[i]=inspector.getClassifierAnalyser((Class)(allSuperInterfaces.get(i)));
		}
		return res;
	}
	public Class[] getInternalClasses()
	{
		// The constructor already fills this array, so the lazy reload only runs if it has been
		// set back to null.
		if(internalClasses==null)
			internalClasses = classAnalysed.getDeclaredClasses();
		return internalClasses;
	}
	/**
	 * Returns the text after the last '$': "a.Outer$Inner" gives "Inner", and a name without '$'
	 * comes back whole.
	 */
	public static String nameInternalClass(Class cl)
	{
		StringTokenizer st = new StringTokenizer(cl.getName(),"$");
		String res="";
		while (st.hasMoreTokens())
			res = st.nextToken();
		
		return res;
	}
	public static String modifierToString(Class cl)
	{
		return Modifier.toString(cl.getModifiers());
	}
	
	public ClassifierAnalyser[] getInterfacesClassifier()
	{
		ClassifierAnalyser[] res = new ClassifierAnalyser[classAnalysed.getInterfaces().length];
		for (int i=0;i<classAnalysed.getInterfaces().length;i++)
		{
			res[i]=inspector.getClassifierAnalyser(classAnalysed.getInterfaces()[i]);
		}
		return res;
	}
	public String modifierToString()
	{
		return Modifier.toString(classAnalysed.getModifiers());
	}
	public String getCompleteName()
	{
		// No keyword is added for an interface, since Modifier.toString on an interface's
		// modifiers already includes "interface".
		if (!classAnalysed.isInterface())
			return("class "+(this.classAnalysed.getName()));
		else 
			return (this.classAnalysed.getName());
	}
	public String fullName()
	{
		String clas = " class ";
		if(classAnalysed.isInterface())
			clas=" ";
		return modifierToString()+clas+classAnalysed.getName();
	}
	/**
	 * Builds a declaration-like line, for example "public class a.Foo extends java.lang.Object
	 * implements java.lang.Runnable". The loops stop one entry early so that the last name is
	 * appended without a trailing comma, using the i left at length-1.
	 */
	public String toString()
	{
		String res=modifierToString();
		res = res+" "+getCompleteName();
		if(classAnalysed.isInterface())
		{
			if(classAnalysed.getInterfaces().length>0)
			{
				res=res+" extends ";
				int i=0;
				for(i=0;i<classAnalysed.getInterfaces().length-1;i++)
					res=res+classAnalysed.getInterfaces()[i].getName()+", ";
				res = res+classAnalysed.getInterfaces()[i].getName();
				return res;
			}
		}
		else
		{
			if(classAnalysed.getSuperclass()!=null)
			{
				res=res+" extends ";
				res=res+classAnalysed.getSuperclass().getName();
			}
			if(classAnalysed.getInterfaces().length>0)
			{
				res=res+" implements ";
				int i=0;
				for(i=0;i<classAnalysed.getInterfaces().length-1;i++)
					res=res+classAnalysed.getInterfaces()[i].getName()+", ";
				res=res+classAnalysed.getInterfaces()[i].getName();
			
				return res;
			}
		}	
		return res;
	}
	private void initialiseAnonymousInternalClasses()
	{
		ClassLoader cl =  classAnalysed.getClassLoader();
		Class c;
		
		// Classes with a null loader are skipped, so no anonymous classes are collected for them.
		if (cl!=null)
		{
			// Numbering of generated anonymous classes starts at 1.
			int i=1;
			try
			{
				// anonymous classes are named Outer$1, Outer$2, ...: load them until one is missing
				while (true)
				{
					
					c=cl.loadClass(classAnalysed.getName() + "$" + i);
					anonymousInternalClasses.add(c);
					i++;
				}
			}
			catch(ClassNotFoundException e)
			{
			}
			catch (SecurityException s)
			{
				System.out.println("securite" + i + classAnalysed.getName());
				System.out.println(s);
			}
			catch (Exception e)
			{
				System.out.println("EXCEPEtion" + i + classAnalysed.getName());
				System.out.println(e);
			}
		}
	}
	
	public ArrayList getAnonymousInternalClasses()
	{
		return this.anonymousInternalClasses;
	}
	/** @return returns method redefined in Class CL
	*/
	public ArrayList getMethodRedefinedInClass(Class cl)
	{
		Method meth,comp;
		ArrayList res = new ArrayList();

		for (int j=0;j< method.length;j++)
		{
			try
			{
				meth = method[j].getMethod();
				
				if ((comp=getMethod(meth.getName(), meth.getParameterTypes(), cl, meth.getReturnType(),meth.getModifiers()))!=null)
				{
					res.add(comp);
				}
			}
			catch (Exception e)
			{
				System.err.println("error in method getMethodRedefinedInClass in class ClassifierAnalyser");
				e.printStackTrace();
			}
		}
		return res;
	}
	/**
	 * Returns the first method declared in cl whose name, exact modifier bits and return type
	 * match, and whose parameter classes equal parameterTypes one by one, by identity and in
	 * order; it returns null if there is none.
	 */
	public Method getMethod(String name, Class[] parameterTypes, Class cl, Class returnType,int modifier)
	{
		Method meth[] = cl.getDeclaredMethods();
		
		for (int i=0;i< meth.length;i++)
		{
			 // on ne compare pas les throws pour avoir toutes les methodes redefinie
			if((meth[i].getName().compareTo(name)==0)&&(meth[i].getModifiers()==modifier)&&(meth[i].getReturnType()==returnType))
			{
				Class[] tmp =meth[i].getParameterTypes(); 
				// When both parameter lists are empty there is nothing to compare, so the match is
				// returned at once.
				if ((tmp.length == parameterTypes.length)&&(tmp.length==0))
				{
					return meth[i];
				}
				else
					if (tmp.length == parameterTypes.length)
					{
						boolean same = true;
						// The loop stops at the first parameter that differs.
						for (int j=0;j<parameterTypes.length && same;j++)
						{
							if (parameterTypes[j]!=tmp[j])
								same = false;
						}
						if (same)
							return meth[i];
					}
			}
		}
		return null;
	}
	
	public ArrayList getHeritageClasses()
	{
		return heritageClasses;
	}
	
}
