/*
 * Holds one reflected constructor with its parameter types turned into TypeClass values through
 * the owning ClassifierAnalyser, along with its modifier bits and a BodyConstructorAnalyser built
 * from this object. It renders all of this as a declaration-like string.
 */
package fr.unice.javinspector.core.analyser;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;

public class ConstructorAnalyser
{
	
	private Constructor constructor;
	private TypeClass[] listTypeClass;
	private int modifier;
	private ClassifierAnalyser classifierAnalyser;
	private BodyConstructorAnalyser  bodyConstructorAnalyser;
	
	public ConstructorAnalyser(Constructor constructor, ClassifierAnalyser cl)
	{
		this.constructor=constructor;
		this.classifierAnalyser=cl;
		Class[] arrayParameter = constructor.getParameterTypes();
		listTypeClass=new TypeClass[arrayParameter.length];

		for(int i=0;i<arrayParameter.length;i++)
			listTypeClass[i]=cl.formatParametre(arrayParameter[i]);
		this.modifier = constructor.getModifiers();
		
		// The body analyser is created last, after every field is set, because it receives this
		// object.
		bodyConstructorAnalyser = new BodyConstructorAnalyser( this);
	
	}
	public Constructor getConstructor()
	{
		return constructor;
	}
	public ClassifierAnalyser getClassifierAnalyser()
	{
		return classifierAnalyser;
	}
	public TypeClass[] getListTypeClass()
	{
		return listTypeClass;
	}

	public String getStringModifier()
	{
		return Modifier.toString(modifier);
	}
	/**
	 * Builds the modifiers and name, then "( " with the parameter type names separated by ", " and
	 * closed by ") ". The " throws " clause and its exception names are appended only when the
	 * constructor declares exceptions.
	 */
	public String getFullName()
	{
		StringBuffer param=new StringBuffer("( ");
		StringBuffer exception = new StringBuffer(" throws ");		
		StringBuffer res = new StringBuffer(getStringModifier() + " " + constructor.getName());
		
		if(listTypeClass.length>0)
		{
			for(int i=0;i<listTypeClass.length-1;i++)
				param.append(listTypeClass[i].getName() + ", ");
			param.append(listTypeClass[listTypeClass.length-1].getName());
		}
		param.append(") ");
		res.append(param);
		Class[] tmp = constructor.getExceptionTypes();
		if(tmp.length>0)
		{
			for(int j=0;j<tmp.length-1;j++)
				exception.append(tmp[j].getName() + ", ");
			exception.append(tmp[tmp.length-1].getName());
			res.append(exception);
		}
		return res.toString();
	}
	public String ToString()
	{
		return getFullName();
	}
	public BodyConstructorAnalyser getBodyConstructorAnalyser()
	{
		return bodyConstructorAnalyser;
	}

	public int getModifier()
	{
		return modifier;
	}
}
