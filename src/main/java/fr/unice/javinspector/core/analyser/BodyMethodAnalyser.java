/*
 * Runs the body analysis for one reflection method. It loads the BCEL form of the declaring class,
 * finds the method with the same name and descriptor, and stores it with the inspector's main
 * class loader in BodyAnalyser. It then fills every list from the bytecode. Abstract and native
 * methods have no code, so for them, as for a class that cannot be read, the lists stay null.
 */
package fr.unice.javinspector.core.analyser;

import fr.unice.javinspector.core.loader.GeneralClassLoader;

import org.apache.bcel.classfile.Code;
import org.apache.bcel.classfile.JavaClass;
import org.apache.bcel.classfile.Method;
import org.apache.bcel.generic.ConstantPoolGen;
import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.InstructionList;

public class BodyMethodAnalyser extends BodyAnalyser {

    private MethodAnalyser methodAnalyser;

    public BodyMethodAnalyser(MethodAnalyser methodAnalyser) {

        this.methodAnalyser = methodAnalyser;

        Class standardClasse = methodAnalyser.getMethod().getDeclaringClass();

        JavaClass clazz = GeneralClassLoader.getBcelClass(standardClasse
                .getName());

        if (clazz != null) {
            // Name alone is not enough with overloads; the descriptor check picks the one that
            // matches exactly.
            Method met = getMethod(clazz, methodAnalyser.getMethod());

            this.setMethod(met);
            this.setClassLoader(methodAnalyser.getClassifierAnalyser()
                    .getInspector().getMainClassLoader());

            Code code = met.getCode();

            if (code != null) {

                ConstantPoolGen cp = new ConstantPoolGen(code.getConstantPool());

                InstructionList il = new InstructionList(code.getCode());

                Instruction[] tabInstruction = il.getInstructions();

                // instanciation des attributs

                this.initialiseFields(tabInstruction, cp);

                // getMethod() is the inherited zero-argument getter returning the method stored
                // above, not the static two-argument lookup below.
                this
                        .initialiseLocalVariables(getMethod(), clazz
                                .getClassName(), cp);

                this.initialiseCaughtExceptions(cp);

                this.initialiseMethodsCall(tabInstruction, cp);

            } // end if
        } // end if

    }

    /**
     * Returns the first method matching both name and descriptor; prints a warning and returns
     * null when none does.
     */
    private static Method getMethod(JavaClass clazz, java.lang.reflect.Method m) {

        Method[] methods = clazz.getMethods();

        for (int i = 0; i < methods.length; i++) {
            // Because the return type is part of the descriptor, a bridge method with the same
            // name and parameters but a different return type does not match.
            if ((m.getName().equals(methods[i].getName()))
                    && (getSignature(m).equals(methods[i].getSignature()))) {
                return methods[i];
            }
        }

        System.out.println("ATTENTION RETOUR NUL METHOD IMPOSIBLE BUG");

        return null;
    }

    /**
     * Example: String m(int, long) yields "(IJ)Ljava/lang/String;".
     */
    private static String getSignature(java.lang.reflect.Method meth) {
        StringBuffer sb = new StringBuffer();
        sb.append("(");

        Class[] params = meth.getParameterTypes();

        for (int j = 0; j < params.length; j++) {
            sb.append(getSignature(params[j]));
        }
        sb.append(")");
        sb.append(getSignature(meth.getReturnType()));

        return sb.toString();
    }

}
