/*
 * Contract for reflective member searches over a ClassifierAnalyser: three method lookups and
 * three variable lookups, each filtering by name, by integer modifier codes, or by both, and each
 * returning a raw ArrayList.
 */
package fr.unice.javinspector.core.search;

import fr.unice.javinspector.core.analyser.ClassifierAnalyser;

import java.util.ArrayList;

public interface SearchServices {


    //Method

    public ArrayList getMethod(ClassifierAnalyser analyser,String name);

    public ArrayList getMethod(ClassifierAnalyser analyser, String name,int attr,int is_static,int is_final,int type);
    
    public ArrayList getMethod(ClassifierAnalyser analyser,int attr,int is_static,int is_final,int type);

    //Variable

    public ArrayList getVariable(ClassifierAnalyser analyser,String name);

    public ArrayList getVariable(ClassifierAnalyser analyser,String name,int is_static,int is_final);
    
    public ArrayList getVariable(ClassifierAnalyser analyser,int is_static,int is_final);
    
    
}
