/*
 * Maps a member kind and its access and static modifiers to an icon loaded from /imgs/. The static
 * block fills one Hashtable when the class loads. Every lookup masks the kind and modifier bits
 * and combines them into one Integer key, so unregistered combinations return null.
 */
package fr.unice.javinspector.GUI.util;

import java.util.Hashtable;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/** 
 * this class loads the icons of fields, methods, constructors and classifiers
 */
public class IconBank {
	/**
	 * The kind bits start at 0x10000, above every modifier bit, so type|modifier never mixes a
	 * kind bit with a modifier bit.
	 */
	public static int FIELD=0x10000, METHOD=0x20000, CONSTRUCTOR=0x40000, CLASSIFIER=0x100000;
	/**
	 * PACKAGE is 0, so package access means no access bit is set.
	 */
	private static int STATIC=0x0008, PACKAGE=0x0000, PRIVATE=0x0002, PROTECTED=0x0004, INTERFACE=0x200, PUBLIC=0x0001;
	private static int TYPE_MASK    = FIELD|METHOD|CONSTRUCTOR|CLASSIFIER;
	/**
	 * Any modifier bit outside this mask is dropped before the lookup. For example, 0x0019 becomes
	 * 0x0009 (public static).
	 */
	private static int MODIFIER_MASK = STATIC|PRIVATE|PROTECTED|PUBLIC|INTERFACE;
	/**
	 * Declared before the static block, so the table and imgRep are set before the block fills the
	 * table.
	 */
	private static Hashtable allIcons = new Hashtable();
	private static String imgRep="/imgs/";
	
	private static void setIcon(int type, int modifier, String rpath) {
		type = type & TYPE_MASK;
		modifier = modifier & MODIFIER_MASK;
		Icon res = new ImageIcon(IconBank.class.getResource(rpath));
		// setIcon and getIcon apply the same masks, so a stored key and a looked-up key match.
		// FIELD with PUBLIC|STATIC gives 0x10009.
		allIcons.put(new Integer(type|modifier), res);
	}

	private static Icon getIcon(int type, int modifier) {
		type = type & TYPE_MASK;
		modifier = modifier & MODIFIER_MASK;
		// getMethodIcon(0x0019) looks up 0x20009, which gives methodStPublic.gif.
		return (Icon) allIcons.get(new Integer(type|modifier));
	}

	// the icons are loaded by the static initializer; calling this only forces class loading
	public static void load(){
	}

	//methodes standards pour obtenir les icones
	public static Icon getClassIcon() {
		return getIcon(CLASSIFIER, 0);
	}

	public static Icon getInterfaceIcon() {
		return getIcon(CLASSIFIER, INTERFACE);
	}

	public static Icon getClassifierIcon(int modifier) {
		// Keeps only the interface bit, so every other modifier chooses the class icon.
		return getIcon(CLASSIFIER, modifier & INTERFACE);
	}

	public static Icon getMethodIcon(int modifier) {
		return getIcon(METHOD, modifier);
	}

	public static Icon getFieldIcon(int modifier) {
		return getIcon(FIELD, modifier);
	}

	public static Icon getConstructorIcon(int modifier) {
		// No static constructor icons are registered, so a modifier with STATIC set returns null
		// here.
		return getIcon(CONSTRUCTOR, modifier);
	}
	
	static {
		// public/Field/static
		setIcon(FIELD, PUBLIC|STATIC, imgRep+"variableStPublic.gif");

		setIcon(FIELD, PRIVATE|STATIC, imgRep+"variableStPrivate.gif");
		setIcon(FIELD, PROTECTED|STATIC, imgRep+"variableStProtected.gif");
		setIcon(FIELD, PACKAGE|STATIC, imgRep+"variableStPackage.gif");
		setIcon(FIELD, PUBLIC, imgRep+"variablePublic.gif");
		setIcon(FIELD, PRIVATE, imgRep+"variablePrivate.gif");
		setIcon(FIELD, PROTECTED, imgRep+"variableProtected.gif");
		setIcon(FIELD, PACKAGE, imgRep+"variablePackage.gif");

		// public/Method/static
		setIcon(METHOD, PUBLIC|STATIC, imgRep+"methodStPublic.gif");
		setIcon(METHOD, PRIVATE|STATIC, imgRep+"methodStPrivate.gif");
		setIcon(METHOD, PROTECTED|STATIC, imgRep+"methodStProtected.gif");
		setIcon(METHOD, PACKAGE|STATIC, imgRep+"methodStPackage.gif");
		setIcon(METHOD, PUBLIC, imgRep+"methodPublic.gif");
		setIcon(METHOD, PRIVATE, imgRep+"methodPrivate.gif");
		setIcon(METHOD, PROTECTED, imgRep+"methodProtected.gif");
		setIcon(METHOD, PACKAGE, imgRep+"methodPackage.gif");

		// Constructor/public
		setIcon(CONSTRUCTOR, PUBLIC, imgRep+"constructorPublic.gif");
		setIcon(CONSTRUCTOR, PRIVATE, imgRep+"constructorPrivate.gif");
		setIcon(CONSTRUCTOR, PROTECTED, imgRep+"constructorProtected.gif");
		setIcon(CONSTRUCTOR, PACKAGE, imgRep+"constructorPackage.gif");

		// classifiers
		setIcon(CLASSIFIER, 0, imgRep+"class.gif");
		setIcon(CLASSIFIER, INTERFACE, imgRep+"interface.gif");
	}

}
