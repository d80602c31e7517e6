/*
 * Runs the body analysis for one reflection constructor. It loads the BCEL form of the declaring
 * class, finds the "<init>" method whose descriptor matches the constructor, and stores it with
 * the inspector's main class loader in BodyAnalyser. It then fills every list from that method's
 * bytecode. If the BCEL class is not found or the method has no code, the lists stay null.
 */
package fr.unice.javinspector.core.analyser;

import fr.unice.javinspector.core.loader.GeneralClassLoader;

import java.lang.reflect.Constructor;

import org.apache.bcel.classfile.Code;
import org.apache.bcel.classfile.JavaClass;
import org.apache.bcel.classfile.Method;
import org.apache.bcel.generic.ConstantPoolGen;
import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.InstructionList;

public class BodyConstructorAnalyser extends BodyAnalyser {

    private ConstructorAnalyser constructorAnalyser;

    public BodyConstructorAnalyser(ConstructorAnalyser constructorAnalyser) {
        super();

        this.constructorAnalyser = constructorAnalyser;

        Class standardClasse = constructorAnalyser.getConstructor()
                .getDeclaringClass();

        // A null result means the class could not be read, and the whole analysis is skipped.
        JavaClass clazz = GeneralClassLoader.getBcelClass(standardClasse
                .getName());

        if (clazz != null) {
            // Constructors all share the name <init>, which keeps a method such as void a(), also
            // "()V", from matching; the descriptor then tells the constructors apart.
            Method met = getMethod(clazz, constructorAnalyser.getConstructor());

            // set the value for the class BodyAnalyser
            this.setMethod(met);
            // Set before the initialise calls below, since every Variable and MethodSignature they
            // create takes this loader.
            this.setClassLoader(constructorAnalyser.getClassifierAnalyser()
                    .getInspector().getMainClassLoader());

            Code code = met.getCode();

            if (code != null) {

                // Wraps the class's constant pool so field and invoke instructions can resolve
                // their names and types.
                ConstantPoolGen cp = new ConstantPoolGen(code.getConstantPool());

                InstructionList il = new InstructionList(code.getCode());

                Instruction[] tabInstruction = il.getInstructions();

                // instanciation des attributs

                this.initialiseFields(tabInstruction, cp);
                // Here getMethod() is the inherited zero-argument getter, returning the method
                // stored above, not the static two-argument lookup of this class.
                this
                .initialiseLocalVariables(getMethod(), clazz.getClassName(),
                        cp);
                this.initialiseCaughtExceptions(cp);
                this.initialiseMethodsCall(tabInstruction, cp);

            } // end if code
        }
    }

    /**
     * Returns the first "<init>" whose descriptor equals the constructor's; prints a warning and
     * returns null when none matches.
     */
    private static Method getMethod(JavaClass clazz, Constructor c) {

        Method[] methods = clazz.getMethods();

        for (int i = 0; i < methods.length; i++) {
            if (methods[i].getName().equals("<init>") && getSignature(c).equals(methods[i].getSignature())) {
                return methods[i];
            }
        }

        System.out.println("ATTENTION RETOUR NUL CONSTRUCTOR IMPOSSIBLE BUG");
        return null;
    }

    /**
     * Example: a constructor taking (int, String[]) yields "(I[Ljava/lang/String;)V", the return
     * type always being void.
     */
    private static String getSignature(Constructor c) {
        StringBuffer sb = new StringBuffer();
        sb.append("(");

        Class[] params = c.getParameterTypes();

        for (int j = 0; j < params.length; j++) {
            sb.append(getSignature(params[j]));
        }
        sb.append(")");
        sb.append(getSignature(Void.TYPE));

        return sb.toString();
    }



}
