/*
 * Gathers, from the bytecode of one method or constructor body read through BCEL, the instance and
 * static fields it reads and writes, its local variables, the exception types it catches and the
 * methods it calls, grouped by invoke kind. Each group is a list kept free of entries with the
 * same string form. Subclasses first call setMethod and setClassLoader and then the initialise
 * methods, because initialiseLocalVariables and initialiseCaughtExceptions read the stored method
 * and every new Variable or MethodSignature receives the stored loader. A list stays null until
 * its initialise method runs, which isNull reports. The static getSignature builds the JVM
 * descriptors that subclasses use to match a reflection member to its BCEL method.
 */
package fr.unice.javinspector.core.analyser;

import java.util.ArrayList;
import java.util.Iterator;

import org.apache.bcel.classfile.CodeException;
import org.apache.bcel.classfile.Constant;
import org.apache.bcel.classfile.Method;
import org.apache.bcel.generic.ConstantPoolGen;
import org.apache.bcel.generic.FieldInstruction;
import org.apache.bcel.generic.GETFIELD;
import org.apache.bcel.generic.GETSTATIC;
import org.apache.bcel.generic.INVOKEINTERFACE;
import org.apache.bcel.generic.INVOKESPECIAL;
import org.apache.bcel.generic.INVOKESTATIC;
import org.apache.bcel.generic.INVOKEVIRTUAL;
import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.InvokeInstruction;
import org.apache.bcel.generic.MethodGen;
import org.apache.bcel.generic.PUTFIELD;
import org.apache.bcel.generic.PUTSTATIC;

public abstract class BodyAnalyser {

    /**
     * This list and the other nine stay null until the initialise method that fills them runs, so
     * null means not analysed rather than empty.
     */
    private ArrayList modifiedFields = null;

    private ArrayList obtainedFields = null;

    private ArrayList modifiedStaticFields = null;

    private ArrayList obtainedStaticFields = null;

    private ArrayList caughtExceptions = null;

    private ArrayList virtualMethods = null;

    private ArrayList staticMethods = null;

    private ArrayList interfaceMethods = null;

    private ArrayList specialMethods = null;

    private ArrayList localVariables = null;

    /**
     * BCEL view of the analysed body; must be set before initialiseLocalVariables and
     * initialiseCaughtExceptions, which both dereference it.
     */
    private Method method;

    /**
     * Handed to every Variable and MethodSignature built here; it is whatever was set at
     * construction time, null if setClassLoader has not yet been called.
     */
    private ClassLoader classLoader;

    /**
     * Creates all four field lists at once and sorts each field instruction by opcode: GETFIELD
     * into obtainedFields, PUTFIELD into modifiedFields, GETSTATIC and PUTSTATIC into the two
     * static lists.
     */
    protected void initialiseFields(Instruction[] tabInstruction,
            ConstantPoolGen cp) {
        modifiedFields = new ArrayList();
        obtainedFields = new ArrayList();

        obtainedStaticFields = new ArrayList();
        modifiedStaticFields = new ArrayList();
        for (int i = 0; i < tabInstruction.length; i++) {
            Instruction instruction = tabInstruction[i];
            if ((instruction instanceof FieldInstruction) == false)
                continue;
            // An access to a field whose name is "this" goes into none of the four lists.
            if ((((FieldInstruction) instruction).getFieldName(cp)
                    .equals("this")) == false) {
                if (instruction instanceof GETFIELD) {
                    add(new Variable(instruction, cp, classLoader),
                            obtainedFields);
                }
                if (instruction instanceof PUTFIELD)
                    add(new Variable(instruction, cp, classLoader),
                            modifiedFields);
                if (instruction instanceof GETSTATIC)
                    add(new Variable(instruction, cp, classLoader),
                            obtainedStaticFields);
                if (instruction instanceof PUTSTATIC)
                    add(new Variable(instruction, cp, classLoader),
                            modifiedStaticFields);
            }
        }
    }

    /**
     * Local variables are read from MethodGen's local variable array, skipping the leading entries
     * for the arguments and, where one exists, the receiver.
     */
    protected void initialiseLocalVariables(Method m, String className,
            ConstantPoolGen cp) {
        localVariables = new ArrayList();
        MethodGen mg = new MethodGen(m, className, cp);

        int i;

        // Constructors are never static, so they always take the second branch; a static method
        // with 2 arguments starts at entry 2, while an instance method or constructor with 2
        // arguments starts at entry 3, past the receiver.
        if (((this instanceof BodyConstructorAnalyser) == false)
                && (this.method.isStatic()))
            i = mg.getArgumentNames().length;
        else {
            i = mg.getArgumentNames().length + 1;
        }

        // The skip counts array entries, not JVM slots; if the array has no more entries than the
        // skip count, for example when no local variable table is present, nothing is added and
        // the list stays empty.
        for (; i < mg.getLocalVariables().length; i++) {
            // An entry named "this" is also dropped, should it appear past the skipped range.
            if ((mg.getLocalVariables()[i].getName().equals("this")) == false) {
                add(new Variable(mg.getLocalVariables()[i].getName(), mg
                        .getLocalVariables()[i].getType(), classLoader),
                        localVariables);
            }
        }

    }

    /**
     * Appends var unless an entry already in the list has the same type and name. The first such
     * entry is kept.
     */
    private void add(Variable var, ArrayList list) {
        Iterator it = list.iterator();

        while (it.hasNext()) {
            if (var.toString().equals(((Variable) it.next()).toString()))
                return;
        }
        list.add(var);
    }

    /**
     * Same rule as the Variable overload: a linear scan comparing toString forms, so a method
     * called several times is listed once, at its first call.
     */
    private void add(MethodSignature signature, ArrayList list) {
        Iterator it = list.iterator();

        while (it.hasNext()) {
            if (signature.toString().equals(((MethodSignature) it.next()).toString()))
                return;
        }
        list.add(signature);
    }

    /**
     * True only while no initialise method has run, e.g. when a subclass found no BCEL class or no
     * code; once any has run, at least one list is non-null and this returns false.
     */
    public boolean isNull() {
        if ((this.getCaughtExceptions() != null)
                || (this.getInterfaceMethods() != null)
                || (this.getLocalVariables() != null)
                || (this.getModifiedFields() != null)
                || (this.getModifiedStaticFields() != null)
                || (this.getObtainedFields() != null)
                || (this.getObtainedStaticFields() != null)
                || (this.getSpecialMethods() != null)
                || (this.getStaticMethods() != null)
                || (this.getVirtualMethods() != null))
            return false;
        return true;
    }

    /**
     * Each invoke instruction but INVOKEDYNAMIC goes to exactly one list. INVOKESPECIAL, for
     * constructors, super calls and private methods, goes to specialMethods. An INVOKEDYNAMIC call
     * site (string concatenation, lambdas) names no method of a class and is left out.
     */
    protected void initialiseMethodsCall(Instruction[] tabInstruction,
            ConstantPoolGen cp) {
        virtualMethods = new ArrayList();
        staticMethods = new ArrayList();
        interfaceMethods = new ArrayList();
        specialMethods = new ArrayList();

        for (int i = 0; i < tabInstruction.length; i++) {
            if ((tabInstruction[i] instanceof InvokeInstruction) == false)
                continue;
            InvokeInstruction currentInstruction = (InvokeInstruction) tabInstruction[i];
            if (tabInstruction[i] instanceof INVOKEVIRTUAL)
                add(new MethodSignature(currentInstruction, cp, classLoader),
                        virtualMethods);
            else if (tabInstruction[i] instanceof INVOKESTATIC)
                add(new MethodSignature(currentInstruction, cp, classLoader),
                        staticMethods);
            else if (tabInstruction[i] instanceof INVOKEINTERFACE)
                add(new MethodSignature(currentInstruction, cp, classLoader),
                        interfaceMethods);
            else if (tabInstruction[i] instanceof INVOKESPECIAL)
                add(new MethodSignature(currentInstruction, cp, classLoader),
                        specialMethods);
        }
    }

    /**
     * Each exception-table entry names its caught type by a constant-pool index, resolved here to
     * a class name stored under the name "exception".
     */
    protected void initialiseCaughtExceptions(ConstantPoolGen cp) {
        caughtExceptions = new ArrayList();

        // Requires a body with code; the subclasses call this only after checking that getCode()
        // is not null.
        CodeException[] codeException = method.getCode().getExceptionTable();

        for (int i = 0; i < codeException.length; i++) {
            int index = codeException[i].getCatchType();

            Constant constant = cp.getConstant(index);

            // Catch type 0 marks a handler for any exception, as used by finally blocks, and
            // constant-pool entry 0 holds no constant, so such handlers are skipped; the same type
            // caught twice is listed once.
            if (constant != null) {
                add(new Variable("exception", cp.getConstantPool()
                        .constantToString(constant), classLoader),
                        caughtExceptions);
            }
        }
    }

    /**
     * Walks the list, casting each element to Variable and doing nothing else with it; an element
     * of another type raises ClassCastException.
     */
    public void afficheListeVar(ArrayList list) {
        Iterator it = list.iterator();
        while (it.hasNext()) {
            Variable var = (Variable) it.next();
        }
    }

    /**
     * Same walk for MethodSignature elements, with no other effect.
     */
    public void afficheListeMethode(ArrayList list) {
        Iterator it = list.iterator();
        while (it.hasNext()) {
            MethodSignature var = (MethodSignature) it.next();
        }
    }

    /**
     * @return Returns the method.
     */
    public Method getMethod() {
        return method;
    }

    /**
     * @param method
     *            The method to set.
     */
    public void setMethod(Method method) {
        this.method = method;
    }

    /**
     * @return Returns the modifiedFields.
     */
    public ArrayList getModifiedFields() {
        return modifiedFields;
    }

    /**
     * @return Returns the modifiedStaticFields.
     */
    public ArrayList getModifiedStaticFields() {
        return modifiedStaticFields;
    }

    /**
     * @return Returns the obtainedStaticFields.
     */
    public ArrayList getObtainedStaticFields() {
        return obtainedStaticFields;
    }

    /**
     * @return Returns the localVariables.
     */
    public ArrayList getLocalVariables() {
        return localVariables;
    }

    public ArrayList getObtainedFields() {
        return obtainedFields;
    }

    public ArrayList getCaughtExceptions() {
        return caughtExceptions;
    }

    public ArrayList getVirtualMethods() {
        return virtualMethods;
    }

    public ArrayList getSpecialMethods() {
        return specialMethods;
    }

    public ArrayList getStaticMethods() {
        return staticMethods;
    }

    public ArrayList getInterfaceMethods() {
        return interfaceMethods;
    }

    /**
     * Builds the JVM type descriptor of the given class.
     */
    public static String getSignature(Class clazz) {
        String type = null;
        if (clazz.isArray()) {
            Class cl = clazz;
            int dimensions = 0;
            // Counts the dimensions while peeling array types, then recurses once on the element
            // type, which is never an array.
            while (cl.isArray()) {
                dimensions++;
                cl = cl.getComponentType();
            }
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < dimensions; i++) {
                sb.append("[");
            }
            sb.append(getSignature(cl));
            type = sb.toString();
        } else if (clazz.isPrimitive()) {
            if (clazz == Integer.TYPE) {
                type = "I";
            } else if (clazz == Byte.TYPE) {
                type = "B";
            } else if (clazz == Long.TYPE) {
                type = "J";
            } else if (clazz == Float.TYPE) {
                type = "F";
            } else if (clazz == Double.TYPE) {
                type = "D";
            } else if (clazz == Short.TYPE) {
                type = "S";
            } else if (clazz == Character.TYPE) {
                type = "C";
            } else if (clazz == Boolean.TYPE) {
                type = "Z";
            } else if (clazz == Void.TYPE) {
                type = "V";
            }
        } else {
            type = "L" + clazz.getName().replace('.', '/') + ";";
        }
        return type;
    }

    /**
     * Must be called before the initialise methods so the Variables and MethodSignatures they
     * create get this loader.
     */
    protected void setClassLoader(ClassLoader cl) {
        this.classLoader = cl;
    }

}
