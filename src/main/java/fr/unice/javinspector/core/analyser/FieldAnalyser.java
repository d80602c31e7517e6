/*
 * Describes one reflected field: its modifiers, its type as a TypeClass from the owning
 * ClassifierAnalyser and, for static fields only, a display value. That value is read again on
 * each getFullName or getValue call, so it follows the field's current contents.
 */
package fr.unice.javinspector.core.analyser;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class FieldAnalyser
{
	private Field field;
	private Object value = null;
	private int  modifier;
	private TypeClass typeClass;
	private String fullName;
	private ClassifierAnalyser classifierAnalyser;
	
	public FieldAnalyser(Field field, ClassifierAnalyser cl)
	{
		// Access is requested first so that values of non-public static fields can be read; if the
		// later reads fail, computeValue stores a marker string instead.
		field.trySetAccessible();
		this.field=field;
		this.classifierAnalyser=cl;
		this.modifier = field.getModifiers();
		this.typeClass=classifierAnalyser.formatParametre(field.getType());
		// Instance fields are never read, because there is no object to read them from, so their
		// value stays null.
		if (isStatic())
			computeValue();
	}
	/**
	 * For a static field declared public static final int N = 3, this gives "public static final
	 * <type name> N = 3; " with the value read fresh each time.
	 */
	public String getFullName()
	{
		if(!isStatic())
			return getStringModifier() + " " + getTypeName() + " " + field.getName() + "; ";
		else 
		{
			computeValue();
			return getStringModifier() + " " + getTypeName() + " " + field.getName() + " = " + value + "; ";
		}
	}
	public String getStringModifier()
	{
		return Modifier.toString(modifier);
	}
	public boolean isStatic()
	{
		return Modifier.isStatic(modifier);
	}
	public String getName()
	{
		return field.getName();
	}
	
	public String getTypeName()
	{
		return typeClass.getName();
	}
	
	/**
	 * Primitives become wrappers or strings. A String value is shown in double quotes, any other
	 * non-null object as "unknown value", and null stays null.
	 */
	public void computeValue()
	{
		if(field.getType().isPrimitive())
		{
			Class fieldClass = field.getType();
			try
			{
				if (fieldClass.getName().compareTo("int")==0)
				{
					// For a static field the object passed to getInt is ignored, so passing the
					// Field itself still reads the static value.
					value=Integer.valueOf(field.getInt(field));
					return ;
				}
				else
					if(fieldClass.getName().compareTo("double")==0)
					{
						value=Double.valueOf(field.getDouble(field));
						return ;
					}
					else
						if(fieldClass.getName().compareTo("float")==0)
						{
							value=Float.valueOf(field.getFloat(field));
							return ;
						}
						else
							if(fieldClass.getName().compareTo("long")==0)
							{
								value=Long.valueOf(field.getLong(field));
								return ;
							}
							else
								if(fieldClass.getName().compareTo("char")==0)
								{
									value=Character.toString(field.getChar(field));
									return;
								}
								else
									if(fieldClass.getName().compareTo("boolean")==0)
									{
										value=Boolean.toString(field.getBoolean(field));
										return ;
									}
									else
										if(fieldClass.getName().compareTo("short")==0)
										{
											value=Short.toString(field.getShort(field));
											return;
										}
										else
											if(fieldClass.getName().compareTo("byte")==0)
											{
												value=Byte.toString(field.getByte(field));
												return;
											}
											else
											{
												// Reached only for a primitive type name not listed
												// above.
												value ="PRIMITIVE TYPE UNKNOWN";
												return;
											}
			}
			catch(Exception e)
			{
				e.printStackTrace();
				value="TYPE PRIMITIF INCONNU .... 2";
			}
			
		}
		else
		{
			try
			{
				
				// A null receiver works here because static fields ignore it.
				Object res=field.get(null);
				if (res==null)
					value=null;
				else
					if ((res!=null)&&(field.getType().getName().compareTo("java.lang.String")!=0))
						value="unknown value";
					else
						if ((res!=null)&&(field.getType().getName().compareTo("java.lang.String")==0))
							value="\"" + String.valueOf(res) + "\"";
			}
			catch(Exception e)
			{
				e.printStackTrace();
				// Any failed read leaves a fixed marker string as the value.
				value="EERRREUR BUG SYSTEM";
			}
		}
	}
	public String toString()
	{
		return "toto";
	}
	public Field getField()
	{
		return field;
	}

	public int getModifier()
	{
		return modifier;
	}
	
	public TypeClass getTypeClass()
	{
		return typeClass;
	}

	public Object getValue()
	{
		// Static values are read again on each call, and instance fields return the null that was
		// never replaced.
		if (isStatic())
			computeValue();
		return value;
	}
}
