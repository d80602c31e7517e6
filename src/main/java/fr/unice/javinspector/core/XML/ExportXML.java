/*
 * Builds an in-memory DOM document that describes one analysed class, taking everything from a
 * ClassifierAnalyser. exportXML creates the root "class" element with name, modifier and optional
 * package. It then appends sections for super classes, super interfaces, internal classes, fields,
 * constructors and methods, each only when its source is non-empty. The private helpers each build
 * one section element from an array or a raw list and return it for the caller to append. All of
 * them share the single Document passed in, which must be the one that created every element they
 * attach. Constructor and method bodies go through bodyToXML, which fans out to the variable, call
 * and caught-exception helpers.
 */
package fr.unice.javinspector.core.XML;

import fr.unice.javinspector.core.analyser.BodyAnalyser;
import fr.unice.javinspector.core.analyser.ClassifierAnalyser;
import fr.unice.javinspector.core.analyser.ConstructorAnalyser;
import fr.unice.javinspector.core.analyser.FieldAnalyser;
import fr.unice.javinspector.core.analyser.MethodAnalyser;
import fr.unice.javinspector.core.analyser.MethodSignature;
import fr.unice.javinspector.core.analyser.TypeClass;
import fr.unice.javinspector.core.analyser.Variable;

import java.util.ArrayList;
import java.util.Iterator;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ExportXML {


    static final String JAXP_SCHEMA_LANGUAGE =
		"http://java.sun.com/xml/jaxp/properties/schemaLanguage";

    static final String W3C_XML_SCHEMA =
		"http://www.w3.org/2001/XMLSchema";

    
    /**
     * Any failure while building yields null instead of a partial tree; TransformFile.transform
     * skips its work when given a null document.
     */
    public static Document exportXML(ClassifierAnalyser classifierAnalyser) {

	//DocumentBuilderFactory
	DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
	
	
	// Step 2: Get DocumentBuilder
	try {
	    // newDocumentBuilder can throw ParserConfigurationException, which lands in the catch at
	    // the end along with every other exception raised while filling the tree.
	    DocumentBuilder builder = factory.newDocumentBuilder();    

	
	    // Step 3: Create Document
	    Document document = builder.newDocument();
	    //Racine
	    Element root = document.createElement("class");
	    // The xsi-prefixed attribute names the schema javInspector.xsd, which has no target
	    // namespace, so the elements below are written without a namespace.
	    root.setAttribute("xsi:noNamespaceSchemaLocation", "javInspector.xsd");
	    // Declares the xsi prefix used in the attribute above so that a schema-aware reader can
	    // resolve it; both are set as plain attributes through setAttribute.
	    root.setAttribute("xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance");
	    // A Document holds exactly one element child, so every later section hangs off this root
	    // rather than the document itself.
	    document.appendChild(root);
	    // Step 4: Populate DOM tree
	    //name
	    Element name = document.createElement("name");
	    name.appendChild(document.createTextNode(classifierAnalyser.getClassAnalysed().getName()));
	    root.appendChild(name);
	    //modifier
	    Element modifier = document.createElement("modifier");
	    // The modifier is written as its integer bitmask, not as keywords.
	    modifier.appendChild(document.createTextNode(Integer.toString(classifierAnalyser.getClassModifiers())));
	    root.appendChild(modifier);
	    //package
	    if(classifierAnalyser.getClassPackage()!=null){
		Element packageName = document.createElement("packageName");
		packageName.appendChild(document.createTextNode(classifierAnalyser.getClassPackage().getName()));
		root.appendChild(packageName);
	    }
	    //superClass
	    if(classifierAnalyser.getHeritageClasses().size()!= 0)
		root.appendChild(classesToXML("superClasses", classifierAnalyser.getHeritageClasses(), document));
	    //superInterfaces
	    if(classifierAnalyser.getAllSuperInterfaces().size()!= 0)
		root.appendChild(classesToXML("superInterfaces", classifierAnalyser.getAllSuperInterfaces(), document));
	    //internalClasses
	    if(classifierAnalyser.getInternalClasses().length!= 0 || classifierAnalyser.getAnonymousInternalClasses().size()!= 0){
		Element internalClasses = document.createElement("internalClasses");
		if(classifierAnalyser.getInternalClasses().length!= 0)
		    internalClasses.appendChild(classesToXML("namedInternalClasses", classifierAnalyser.getInternalClasses(), document) );
		if(classifierAnalyser.getAnonymousInternalClasses().size()!= 0)
		    internalClasses.appendChild(classesToXML("anonymousInternalClasses", classifierAnalyser.getAnonymousInternalClasses(), document) );
		root.appendChild(internalClasses);
	    }
	    //fields
	    if(classifierAnalyser.getField().length != 0)
		root.appendChild( fieldsToXML("fields", classifierAnalyser.getField(), document) );
	    //constructors
	    if(classifierAnalyser.getConstructor().length != 0)	    
		root.appendChild( constructorsToXML(classifierAnalyser.getConstructor(), document) );
	    //Methods
	    if(classifierAnalyser.getMethod().length != 0)
		root.appendChild( methodsToXML(classifierAnalyser.getMethod(), document) );
			    
	    
	    // Sections appear in a fixed order: name, modifier, packageName, superClasses,
	    // superInterfaces, internalClasses, fields, constructors, methods, with empty ones left
	    // out.
	    return document;
	}
	catch (Exception e) {
	    // This also catches runtime exceptions such as a ClassCastException from a list holding an
	    // unexpected type, so the whole export fails rather than stopping halfway.
	    e.printStackTrace();
	    return null;
	}	
    } 

   
    /**
     * Every element of the list must be a Class, or a ClassCastException is thrown. The list of
     * superClasses starts with the class itself, which is not written: for [A, B, C] only B and C
     * appear, and the one-element list of Object gives an empty element.
     */
    private static  Element classesToXML(String baliseName, ArrayList l, Document document){
	Element root = document.createElement(baliseName);
	// The list is raw, so the element type is checked only by the cast inside the loop.
	final java.util.Iterator it = l.iterator(); 
	Class c;
	// the first element of superClasses, the class itself, is skipped
	if (baliseName.equals("superClasses") && it.hasNext()){
	    it.next();
	}
	while (it.hasNext()){
	    // Each entry produces class/name, class/modifier and an optional class/packageName, the
	    // same layout the array overload writes.
	    c = (Class) it.next();
	    //class
	    Element clazz = document.createElement("class");
	    //name
	    Element name = document.createElement("name");
	    name.appendChild(document.createTextNode(c.getName()));
	    clazz.appendChild(name);
	    //modifier
	    Element modifier = document.createElement("modifier");
	    // Class.getModifiers gives the java.lang.reflect.Modifier bits, so a public final class is
	    // written as 17 (PUBLIC 1 plus FINAL 16).
	    modifier.appendChild(document.createTextNode(Integer.toString(c.getModifiers())));
	    clazz.appendChild(modifier);
	    //package
	    if(c.getPackage()!=null){
		Element packageName = document.createElement("packageName");
		packageName.appendChild(document.createTextNode(c.getPackage().getName()));
		clazz.appendChild(packageName);
	    }
	    // Entries are appended in iteration order, so the XML keeps the order of the analyser's
	    // list.
	    root.appendChild(clazz);
	}
	return root;
    }

    /**
     * The array form writes every entry.
     */
    private static  Element classesToXML(String baliseName, Class[] tab, Document document){
	Element root = document.createElement(baliseName);
	// An empty array gives an empty section element; exportXML avoids that by checking the length
	// before calling.
	int taille = tab.length;
	for (int i=0; i<taille; i++){
	    Class c = tab[i];
	    //class
	    Element clazz = document.createElement("class");
	    //name
	    Element name = document.createElement("name");
	    name.appendChild(document.createTextNode(c.getName()));
	    clazz.appendChild(name);
	    //modifier
	    Element modifier = document.createElement("modifier");
	    modifier.appendChild(document.createTextNode(Integer.toString(c.getModifiers())));
	    clazz.appendChild(modifier);
	    //package
	    if(c.getPackage()!=null){
		Element packageName = document.createElement("packageName");
		packageName.appendChild(document.createTextNode(c.getPackage().getName()));
		clazz.appendChild(packageName);
	    }
	    root.appendChild(clazz);
	}
	return root;
    }

    /**
     * A value element is only written for static fields; a null value is written as "null".
     */
    private static  Element fieldsToXML(String baliseName, FieldAnalyser[] tab, Document document){
	Element root = document.createElement(baliseName);
	int taille = tab.length;
	for (int i=0; i<taille; i++){
	    //field
	    Element field = document.createElement("field");
	    //name
	    Element name = document.createElement("name");
	    // Each field is written as name, modifier, type and, for statics, value, in that order.
	    name.appendChild(document.createTextNode(tab[i].getName()));
	    field.appendChild(name);
	    //modifier
	    Element modifier = document.createElement("modifier");
	    modifier.appendChild(document.createTextNode( Integer.toString(tab[i].getModifier()) ));
	    field.appendChild(modifier);
	    //type
	    Element type = document.createElement("type");
	    // The type text is whatever TypeClass.toString returns.
	    type.appendChild(document.createTextNode(tab[i].getTypeClass().toString()));
	    field.appendChild(type);
	    //value
	    if(tab[i].isStatic()){
		Element value = document.createElement("value");
		value.appendChild(document.createTextNode(String.valueOf(tab[i].getValue())));
		field.appendChild(value);	
	    }
	    root.appendChild(field);
	}
	return root;
    }

    /**
     * Unlike methodsToXML, a params element is always added here, so a no-argument constructor
     * gets an empty params element.
     */
    private static  Element constructorsToXML(ConstructorAnalyser[] tab, Document document){
	Element root = document.createElement("constructors");
	int taille = tab.length;
	for (int i=0; i<taille; i++){
	    //constructor
	    Element constructor = document.createElement("constructor");
	    //modifier
	    Element modifier = document.createElement("modifier");
	    // Constructors carry no name or return type; only the modifier, params, optional
	    // thrownExceptions and optional body are written.
	    modifier.appendChild(document.createTextNode( Integer.toString(tab[i].getModifier()) ));
	    constructor.appendChild(modifier);
	    //params
	    constructor.appendChild( paramsToXML(tab[i].getListTypeClass(), document));
	    //exceptions
	    if(tab[i].getConstructor().getExceptionTypes().length != 0)
		constructor.appendChild( exceptionsToXML("thrownExceptions", tab[i].getConstructor().getExceptionTypes(), document));
	    //body
	    if(!tab[i].getBodyConstructorAnalyser().isNull())
		constructor.appendChild( bodyToXML(tab[i].getBodyConstructorAnalyser(), document));
	    // Constructors are written in the order of the analyser's array.
	    root.appendChild(constructor);
	}
	return root;
    }

    /**
     * Each method is written as name, returnType and modifier, then params only when there is at
     * least one parameter, thrownExceptions only when any are declared, and body only when the
     * body analyser reports a body.
     */
    private static  Element methodsToXML(MethodAnalyser[] tab, Document document){
	Element root = document.createElement("methods");
	int taille = tab.length;
	for (int i=0; i<taille; i++){
	    //method
	    Element method = document.createElement("method");
	    //name
	    Element name = document.createElement("name");
	    name.appendChild(document.createTextNode(tab[i].getMethod().getName()));
	    method.appendChild(name);
	    //returnType
	    Element returnType = document.createElement("returnType");
	    // The return type text comes from the toString of the value returned by getReturnType.
	    returnType.appendChild(document.createTextNode(tab[i].getReturnType().toString()));
	    method.appendChild(returnType);
	    //modifier
	    Element modifier = document.createElement("modifier");
	    modifier.appendChild(document.createTextNode( Integer.toString(tab[i].getModifier()) ));
	    method.appendChild(modifier);
	    //params 
	    if(tab[i].getListTypeClass().length !=0)
		method.appendChild( paramsToXML(tab[i].getListTypeClass(), document));
	    //exceptions
	    if(tab[i].getMethod().getExceptionTypes().length != 0)
		method.appendChild( exceptionsToXML("thrownExceptions", tab[i].getMethod().getExceptionTypes(), document));
	    //body
	    if(!tab[i].getBodyMethodAnalyser().isNull())
		method.appendChild( bodyToXML(tab[i].getBodyMethodAnalyser(), document));
	    root.appendChild(method);
	}
	return root;
    }
    
    /**
     * Writes declared parameter types in array order, each as param/type holding
     * TypeClass.toString; parameter names are not written.
     */
    private static  Element paramsToXML(TypeClass[] tab, Document document){
	Element root = document.createElement("params");
	int taille = tab.length;
	for (int i=0; i<taille; i++){
	    //param
	    Element param = document.createElement("param");
	    //type
	    Element type = document.createElement("type");
	    type.appendChild(document.createTextNode(tab[i].toString()));
	    param.appendChild(type);
	    root.appendChild(param);
	}
	return root;
    }

    /**
     * Takes the parameter list of a MethodSignature; every element must be a String or the cast
     * below throws ClassCastException.
     */
    private static  Element paramsToXML(ArrayList l, Document document){
	Element root = document.createElement("params");
	final java.util.Iterator it = l.iterator(); 
	String c; 
	while (it.hasNext()){
	    c = (String) it.next();
	    //param
	    Element param = document.createElement("param");
	    //type
	    Element type = document.createElement("type");
	    type.appendChild(document.createTextNode(c));
	    param.appendChild(type);
	    root.appendChild(param);
	}
	return root;
    }
    
    /**
     * Each declared exception class becomes exception/type holding its binary name, such as
     * java.io.IOException.
     */
    private static  Element exceptionsToXML(String baliseName, Class[] tab, Document document){
	Element root = document.createElement(baliseName);
	int taille = tab.length;
	for (int i=0; i<taille; i++){
	    //exception
	    Element exception = document.createElement("exception");
	    //type
	    Element type = document.createElement("type");
	    type.appendChild(document.createTextNode(tab[i].getName()));
	    exception.appendChild(type);
	    root.appendChild(exception);
	}
	return root;
    }
    
    /**
     * A null body still returns an empty body element; otherwise up to ten sub-sections are added
     * in a fixed order, each only when its list is non-empty.
     */
    private static  Element bodyToXML(BodyAnalyser body, Document document){
	Element root = document.createElement("body");
	if(body != null){
	    //obtainedFields
	    if(body.getObtainedFields().size()!= 0)
		root.appendChild(bodyVariableToXML("obtainedFields", body.getObtainedFields(), document) );
	    //modifiedFields
	    if(body.getModifiedFields().size()!= 0)
		root.appendChild(bodyVariableToXML("modifiedFields", body.getModifiedFields(), document) );
	    //obtainedStaticFields
	    if( body.getObtainedStaticFields().size()!= 0)
		root.appendChild(bodyVariableToXML("obtainedStaticFields", body.getObtainedStaticFields(), document) );
	    //modifiedStaticFields
	    if( body.getModifiedStaticFields().size()!= 0)
		root.appendChild(bodyVariableToXML("modifiedStaticFields", body.getModifiedStaticFields(), document) );
	    //caughtExceptions
	    if( body.getCaughtExceptions().size()!= 0)
		root.appendChild(caughtExceptionsToXML(body.getCaughtExceptions(), document) );
	    //virtualMethods
	    if( body.getVirtualMethods().size()!= 0 )
		root.appendChild(bodyMethodToXML("virtualMethods", body.getVirtualMethods(), document) );
	    //specialMethods
	    if( body.getSpecialMethods().size()!= 0 )
		root.appendChild(bodyConstructorToXML("specialMethods", body.getSpecialMethods(), document) );
	    //staticMethods
	    if( body.getStaticMethods().size()!= 0 )
		root.appendChild(bodyMethodToXML("staticMethods", body.getStaticMethods(), document) );
	    //InterfaceMethods
	    if( body.getInterfaceMethods().size()!= 0 )
		root.appendChild(bodyMethodToXML("InterfaceMethods", body.getInterfaceMethods(), document) );
	    //localVariables
	    if( body.getLocalVariables().size()!= 0)
		root.appendChild(bodyVariableToXML("localVariables", body.getLocalVariables(), document) );
	}
	// specialMethods are written in the bodyConstructor layout, without name or returnType, while
	// virtual, static and interface calls use the bodyMethod layout.
	return root;
    }
    
    /**
     * Shared by field accesses and local variables; every element must be a Variable, written as
     * bodyVariable with name and type strings.
     */
    private static  Element bodyVariableToXML(String baliseName, ArrayList l, Document document){
	Element root = document.createElement(baliseName);
	final java.util.Iterator it = l.iterator(); 
	Variable c;
	while (it.hasNext()){
	    c = (Variable) it.next();
	    //bodyVariable
	    Element bodyVariable = document.createElement("bodyVariable");
	    //name
	    Element name = document.createElement("name");
	    name.appendChild(document.createTextNode(c.getName()));
	    bodyVariable.appendChild(name);
	    //type
	    Element type = document.createElement("type");
	    type.appendChild(document.createTextNode(c.getType()));
	    bodyVariable.appendChild(type);
	    root.appendChild(bodyVariable);
	}
	return root;
    }

 /**
  * Each called method becomes bodyMethod with name, returnType, declaringClass and, when it takes
  * arguments, params built from the String overload of paramsToXML.
  */
 private static  Element bodyMethodToXML(String baliseName, ArrayList l, Document document){
	Element root = document.createElement(baliseName);
	final java.util.Iterator it = l.iterator(); 
	MethodSignature c;
	while (it.hasNext()){
	    c = (MethodSignature) it.next();
	    //bodyMethod
	    Element bodyMethod = document.createElement("bodyMethod");
	    //name
	    Element name = document.createElement("name");
	    name.appendChild(document.createTextNode(c.getMethodName()));
	    bodyMethod.appendChild(name);
	    //type
	    Element returnType = document.createElement("returnType");
	    returnType.appendChild(document.createTextNode(c.getReturnType()));
	    bodyMethod.appendChild(returnType);
	    //classe appellee
	    Element declaringClass = document.createElement("declaringClass");
	    declaringClass.appendChild(document.createTextNode(c.getDeclaringClassName()));
	    bodyMethod.appendChild(declaringClass);
	    //params
	    if(c.getParameters().size()!= 0)
		bodyMethod.appendChild( paramsToXML(c.getParameters(), document));
	    root.appendChild(bodyMethod);
	}
	return root;
    }

    /**
     * Each entry becomes bodyConstructor with its declaringClass followed by params; no method
     * name or return type is written.
     */
    private static  Element bodyConstructorToXML(String baliseName, ArrayList l, Document document){
	Element root = document.createElement(baliseName);
	final java.util.Iterator it = l.iterator(); 
	MethodSignature c;
	while (it.hasNext()){
	    c = (MethodSignature) it.next();
	    //bodyConstructor
	    Element bodyConstructor = document.createElement("bodyConstructor");
	    //classe appellee
	    Element declaringClass = document.createElement("declaringClass");
	    declaringClass.appendChild(document.createTextNode(c.getDeclaringClassName()));
	    bodyConstructor.appendChild(declaringClass);
	    //params
	    if(c.getParameters().size()!= 0 || c.getParameters() != null)
		bodyConstructor.appendChild( paramsToXML(c.getParameters(), document));
	    root.appendChild(bodyConstructor);
	}
	return root;
    }


    /**
     * Caught exceptions are stored as Variable objects, but only their type is written; the name
     * is not written.
     */
    private static  Element caughtExceptionsToXML(ArrayList l, Document document){
	Element root = document.createElement("caughtExceptions");
	final java.util.Iterator it = l.iterator(); 
	Variable c;
	while (it.hasNext()){
	    c = (Variable) it.next();
	    //exception
	    Element exception = document.createElement("exception");
	    //type
	    Element type = document.createElement("type");
	    type.appendChild(document.createTextNode(c.getType()));
	    exception.appendChild(type);
	    root.appendChild(exception);
	}
	return root;
    }
   
   


  
}
