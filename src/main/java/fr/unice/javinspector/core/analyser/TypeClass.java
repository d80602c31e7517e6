/*
 * Immutable holder of a type's display name, its Class and its array dimension, where 0 means not
 * an array; isArray is true for any nonzero dimension.
 */
package fr.unice.javinspector.core.analyser;


public class TypeClass{

    private String name;
    private Class cl;
    private int dimension;

    public TypeClass(String name, Class cl, int theDimension){
        this.name = name;
        this.cl = cl;
        dimension = theDimension;
    }

    public Class getCl(){
        return cl;
    }

    public boolean isArray(){
        return (dimension != 0);
    }

    public int getDimension(){
        return dimension;
    }

    public String getName(){
        return name;
    }

    /**
     * The name, which already holds one "[]" per dimension: "int[][]" for dimension 2.
     */
    public String toString(){
        return name;
    }
}
