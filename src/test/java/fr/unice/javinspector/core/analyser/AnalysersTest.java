/*
 * Compiles a Sample class, loads its .class file through FileClassLoader, and keeps the main
 * classifier an Inspector builds from it for all tests. pause() picks the body analyser of the
 * pause method, whose code catches one exception type twice, calls println twice, and concatenates
 * a string with a new Object. The tests check that caught types and called methods are each listed
 * once, that a concatenation adds no constructor call, that the constructor's own body is
 * analysed, and that a static byte field shows its value.
 */
package fr.unice.javinspector.core.analyser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import fr.unice.javinspector.TestSupport;
import fr.unice.javinspector.core.loader.FileClassLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The body and field analysers of a class compiled by the project's Java, as Inspector builds them.
 */
public class AnalysersTest {

    private static ClassifierAnalyser sample;

    @BeforeClass
    public static void inspectSample() throws Exception {
        // javac compiles the string concatenation in pause to invokedynamic; new Object() is its
        // only constructor call.
        File dir = TestSupport.compile(null, "analysertest.Sample",
                "package analysertest;\n"
                + "public class Sample {\n"
                + "    public static byte CODE = 5;\n"
                + "    public void idle() { System.gc(); }\n"
                + "    public Sample() { Thread.yield(); }\n"
                + "    public String pause(Object lock, int n) {\n"
                + "        try { lock.wait(); }\n"
                + "        catch (InterruptedException e) { return \"interrupted\"; }\n"
                + "        catch (IllegalStateException e) { return \"bad\"; }\n"
                + "        try { Thread.sleep(n); } catch (InterruptedException e) { }\n"
                + "        System.out.println(n);\n"
                + "        System.out.println(n);\n"
                + "        return \"waited \" + new Object() + n;\n"
                + "    }\n"
                + "}\n");
        // Unlike File > Open, the loader is given the full path with its .class extension.
        Class main = new FileClassLoader("").loadClass(new File(dir, "analysertest/Sample.class").getCanonicalPath());
        sample = new Inspector(main).getMainClassifier();
    }

    /**
     * Gives null when there is no method named pause, and the calling test then fails on a
     * NullPointerException.
     */
    private static BodyAnalyser pause() {
        for (MethodAnalyser m : sample.getMethod())
            if (m.getMethod().getName().equals("pause"))
                return m.getBodyMethodAnalyser();
        return null;
    }

    @Test
    public void everyCaughtTypeIsListedOnce() {
        List<String> types = new ArrayList<String>();
        for (Object v : pause().getCaughtExceptions())
            types.add(((Variable) v).getType());
        // InterruptedException, caught in both try blocks, appears once, in the order of its first
        // catch.
        assertEquals("[java.lang.InterruptedException, java.lang.IllegalStateException]", types.toString());
    }

    @Test
    public void invokedynamicIsNoConstructorCall() {
        List<String> names = new ArrayList<String>();
        for (Object s : pause().getSpecialMethods())
            names.add(((MethodSignature) s).getMethodName());
        // Only Object's <init> from new Object() counts; the invokedynamic of the concatenation
        // adds nothing.
        assertEquals("[<init>]", names.toString());
    }

    @Test
    public void aMethodCalledTwiceIsListedOnce() {
        List<String> names = new ArrayList<String>();
        for (Object s : pause().getVirtualMethods())
            names.add(((MethodSignature) s).getMethodName());
        // println appears once although it is called twice; wait comes first as the first call.
        assertEquals("[wait, println]", names.toString());
    }

    @Test
    public void theNoArgConstructorIsAnalysedNotAMethodOfTheSameDescriptor() {
        // Sample() and idle() share the descriptor ()V; both call only a static method, so finding
        // yield rather than gc shows the constructor's body was analysed.
        BodyAnalyser body = sample.getConstructor()[0].getBodyConstructorAnalyser();
        assertFalse(body.isNull());
        assertEquals("yield", ((MethodSignature) body.getStaticMethods().get(0)).getMethodName());
    }

    @Test
    public void aStaticByteShowsItsValue() {
        // CODE is Sample's only field; its full name holds the initial value and ends with "; ".
        assertEquals("public static byte CODE = 5; ", sample.getField()[0].getFullName());
    }
}
