/*
 * Looks up members declared directly on the class held by a ClassifierAnalyser, using Java
 * reflection, and returns the matches as Method or Field objects in a raw ArrayList. Each search
 * filters by exact, case-sensitive name, by integer modifier codes, or by both. Inherited members
 * are never considered, because only getDeclaredMethods and getDeclaredFields are read. All
 * modifier filtering goes through testCondition, which turns the codes into access, static, final
 * and abstract checks. The field searches reuse it with the access code fixed at 4 and the
 * abstract code fixed at 3.
 */
package fr.unice.javinspector.core.search;

import fr.unice.javinspector.core.analyser.ClassifierAnalyser;

import java.lang.reflect.Field;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class BasicsSearch implements SearchServices {

    //Method

    public ArrayList getMethod(ClassifierAnalyser analyser,String name){
        // Each overload builds a new list, which is empty when nothing matches; a method
        // overloaded under one name appears once per declaration.
        ArrayList result = new ArrayList();
        Method [] m = analyser.getClassAnalysed().getDeclaredMethods();

        for (int i = 0 ; i<m.length ; i++){
            // compareTo returns 0 only for equal strings, so "Get" does not match "get"; a null
            // name makes compareTo throw NullPointerException.
            if (m[i].getName().compareTo(name) == 0){
                result.add(m[i]);
            }
        }
        return result;

    }

    public ArrayList getMethod(ClassifierAnalyser analyser, String name,int attr,int is_static,int is_final,int type){
        ArrayList result = new ArrayList();
        Method [] m = analyser.getClassAnalysed().getDeclaredMethods();

        for (int i = 0 ; i<m.length ; i++){
            if (m[i].getName().compareTo(name) == 0 ){
                if(testCondition(m[i],attr,is_static,is_final,type)){
                    result.add(m[i]);
                    // Each accepted method is also printed to standard output as "ok" followed by
                    // its name.
                    System.out.println("ok " + m[i].getName());
                }
            }
        }
        return result;

    }
    
    public ArrayList getMethod(ClassifierAnalyser analyser,int attr,int is_static,int is_final,int type){
        ArrayList result = new ArrayList();
        Method [] m = analyser.getClassAnalysed().getDeclaredMethods();

        for (int i = 0 ; i<m.length ; i++){
                // With no name, every declared method that passes the codes is collected; for
                // example, attr 4, is_static 3, is_final 3 and type 3 give all non-abstract
                // methods.
                if(testCondition(m[i],attr,is_static,is_final,type)){
                    result.add(m[i]);
                    System.out.println("ok " + m[i].getName());
                }
            
        }
        return result;
    }

    // attr: 1 public, 2 private, 3 protected, 4 any
    // is_static / is_final: 1 yes, 2 no, 3 any
    // type: 1 abstract, 3 not abstract
    private boolean testCondition(Member m,int attr,int is_static,int is_final,int type) {

        // A package-private member leaves accessMatches false, so it passes only with attr 4. The tests
        // are chained, so one failure rejects the member, and a static or final code outside 1 to
        // 3 rejects every member.
        boolean accessMatches = false;
        boolean staticMatches = false;
        boolean finalMatches = false;
        boolean typeMatches = false;

        // A member carries at most one of private, public and protected, so only one of these
        // three branches can set accessMatches; attr 4 then forces it true whatever the access.
        if (java.lang.reflect.Modifier.isPrivate(m.getModifiers())) {
            accessMatches = (2 == attr);
        }

        if (java.lang.reflect.Modifier.isPublic(m.getModifiers())) {
            accessMatches = (1 == attr);
        }

        if (java.lang.reflect.Modifier.isProtected(m.getModifiers())) {
            accessMatches = (3 == attr);
        }

        if (attr == 4) {
            accessMatches = true;
        }

        if (accessMatches) {
            if (is_static == 3) {
                staticMatches = true;
            }
            if (is_static == 1) {
                staticMatches = java.lang.reflect.Modifier.isStatic(m.getModifiers());
            }
            if (is_static == 2) {
                staticMatches = !java.lang.reflect.Modifier.isStatic(m.getModifiers());
            }
            if (is_final == 3) {
                finalMatches = true;
            }
            if (is_final == 1) {
                finalMatches = java.lang.reflect.Modifier.isFinal(m.getModifiers());
            }
            if (is_final == 2) {
                finalMatches = !java.lang.reflect.Modifier.isFinal(m.getModifiers());
            }
            // Type codes other than 1 and 3 leave typeMatches false and so reject every member.
            // Example: a public static non-abstract method checked with attr 1, is_static 1,
            // is_final 3 and type 3 passes access, is static, is accepted by final code 3, and,
            // not being abstract, meets type 3, so the result is true.
            if (staticMatches && finalMatches) {
                if (java.lang.reflect.Modifier.isAbstract(m.getModifiers())) {
                    typeMatches = (1 == type);
                } else {
                    typeMatches = (3 == type);
                }
            }
            if (typeMatches) {
                return true;
            }
        }
        return false;
    }

    //Variable

    public ArrayList getVariable(ClassifierAnalyser analyser,String name){
        Field[] field_tab = analyser.getClassAnalysed().getDeclaredFields();
        ArrayList result = new ArrayList();
        for (int i=0 ; i<field_tab.length ; i++){
            if (field_tab[i].getName().compareTo(name) == 0){
                result.add(field_tab[i]);
            }
        }
        return result;
    }

    public ArrayList getVariable(ClassifierAnalyser analyser,String name,int is_static,int is_final){
        Field[] field_tab = analyser.getClassAnalysed().getDeclaredFields();
        ArrayList result = new ArrayList();
        for (int i=0 ; i<field_tab.length ; i++){
            if (field_tab[i].getName().compareTo(name) == 0 ){
                // Fields cannot be abstract, so isAbstract is false and the fixed type code 3
                // always passes; access code 4 accepts any visibility, which leaves only the
                // static and final codes to decide.
                if (testCondition(field_tab[i],4,is_static,is_final,3)){
                    result.add(field_tab[i]);
                    System.out.println("ok " + field_tab[i].getName());
                }
            }
        }
        return result;

    }
    
    public ArrayList getVariable(ClassifierAnalyser analyser,int is_static,int is_final){
        Field[] field_tab = analyser.getClassAnalysed().getDeclaredFields();
        ArrayList result = new ArrayList();
        for (int i=0 ; i<field_tab.length ; i++){
                // Example: is_static 1 with is_final 1 collects the static final fields of the
                // analysed class.
                if (testCondition(field_tab[i],4,is_static,is_final,3)){
                    result.add(field_tab[i]);
                    System.out.println("ok " + field_tab[i].getName());
            }
        }
        return result;

    }
    
}
