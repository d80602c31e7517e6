/*
 * Runs FileClassLoader and JARClassLoader as JavInspectorGUI.load runs them. A DialogCloser runs
 * through each test, since loading reports its failures in dialogs; tests that expect no failure
 * check that it recorded no message. When a superclass is missing, loadClass throws
 * ClassNotFoundException and leaves its dotted name in the static
 * GeneralClassLoader.lastClassNotFound. Loading that name with a second loader rooted where the
 * class really is lets a retry with the first loader succeed.
 */
package fr.unice.javinspector.core.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import fr.unice.javinspector.TestSupport;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The loaders as JavInspectorGUI.load uses them: a .class path with its package root guessed, and
 * a missing dependency named, then located in a directory or a jar, and the load retried.
 */
public class LoadersTest {

    /**
     * A new closer for each test, so messages from one test never reach another.
     */
    private TestSupport.DialogCloser closer;

    @Before
    public void setUp() {
        // loadBcelClass reports its failures in a dialog
        closer = new TestSupport.DialogCloser();
    }

    @After
    public void tearDown() {
        // Stopping again after a test has already called stop() has no further effect, since
        // Timer.stop on a stopped timer does nothing.
        closer.stop();
    }

    /** The path of a .class file without its extension, as load() passes it. */
    private static String path(File dir, String className) throws Exception {
        // For example "/tmp/x/ldra/deep/Foo.class" becomes "/tmp/x/ldra/deep/Foo".
        return new File(dir, className.replace('.', '/') + ".class").getCanonicalPath().replaceAll("\\.class$", "");
    }

    @Test(timeout = 60000)
    public void packageRootIsGuessedSoDependenciesUnderItLoad() throws Exception {
        // Both classes share one directory, so Bar lies under the package root two levels above
        // Foo's file.
        File dir = TestSupport.compile(null,
                "ldra.deep.Foo", "package ldra.deep; public class Foo extends ldra.other.Bar {}",
                "ldra.other.Bar", "package ldra.other; public class Bar {}");

        // The root is empty, so Bar can only be found if the loader works out the package root
        // from Foo's path.
        Class c = new FileClassLoader("").loadClass(path(dir, "ldra.deep.Foo"));

        assertEquals("ldra.deep.Foo", c.getName());
        assertEquals("ldra.other.Bar", c.getSuperclass().getName());
        assertEquals("[]", closer.stop().toString());
    }

    @Test(timeout = 60000)
    public void dependencyInAnotherDirectoryIsNamedThenLoaded() throws Exception {
        File dep = TestSupport.compile(null, "ldrd.Bar", "package ldrd; public class Bar {}");
        // Foo compiles against dep on the class path, but dir holds only Foo, so loading it leaves
        // Bar unresolved.
        File dir = TestSupport.compile(dep.getPath(), "ldrd.Foo", "package ldrd; public class Foo extends Bar {}");
        GeneralClassLoader gcl = new FileClassLoader("");
        try {
            gcl.loadClass(path(dir, "ldrd.Foo"));
            fail("loaded without its dependency");
        } catch (ClassNotFoundException e) {
            assertEquals("ldrd.Bar", GeneralClassLoader.lastClassNotFound);
        }

        // The dependency's root ends with a separator, and the dotted name from lastClassNotFound
        // is passed as it is.
        new FileClassLoader(dep.getCanonicalPath() + File.separator).loadClass(GeneralClassLoader.lastClassNotFound);

        // The same loader that failed now resolves Bar.
        assertEquals("ldrd.Bar", gcl.loadClass(path(dir, "ldrd.Foo")).getSuperclass().getName());
    }

    @Test(timeout = 60000)
    public void dependencyInAnotherJarIsNamedThenLoaded() throws Exception {
        File depDir = TestSupport.compile(null, "ldrj.dep.Bar", "package ldrj.dep; public class Bar {}");
        // The jar holds only ldrj/Foo.class; Bar is put in a jar of its own.
        File jar = TestSupport.jar(TestSupport.compile(depDir.getPath(),
                "ldrj.Foo", "package ldrj; public class Foo extends ldrj.dep.Bar {}"));
        File depJar = TestSupport.jar(depDir);
        GeneralClassLoader gcl = new JARClassLoader(jar.getCanonicalPath());
        // After setClassNameReplacementChar('/'), this loader is given jar entry names such as
        // "ldrj/Foo.class".
        gcl.setClassNameReplacementChar('/');
        try {
            gcl.loadClass("ldrj/Foo.class");
            fail("loaded without its dependency");
        } catch (ClassNotFoundException e) {
            // The missing name is recorded in dotted form even though the jar is addressed by
            // slash paths.
            assertEquals("ldrj.dep.Bar", GeneralClassLoader.lastClassNotFound);
        }

        GeneralClassLoader depLoader = new JARClassLoader(depJar.getCanonicalPath());
        depLoader.setClassNameReplacementChar('/');
        // The dotted name is passed unchanged to the dependency jar's loader.
        depLoader.loadClass(GeneralClassLoader.lastClassNotFound);

        assertEquals("ldrj.dep.Bar", gcl.loadClass("ldrj/Foo.class").getSuperclass().getName());
    }

    @Test(timeout = 60000)
    public void bytecodeFoundOnceStaysFoundAfterAClassFromAnotherRoot() throws Exception {
        File dir = TestSupport.compile(null, "ldrb.First", "package ldrb; public class First {}",
                "ldrb.Base", "package ldrb; public class Base {}",
                "ldrb.Foo", "package ldrb; public class Foo extends Base {}");
        // The jar holds a class from a root other than dir, loaded between the two loads of Foo.
        File jar = TestSupport.jar(TestSupport.compile(null, "ldrbj.InJar", "package ldrbj; public class InJar {}"));
        // First brings BCEL's repository over dir, where Base and Foo are then found
        new FileClassLoader("").loadClass(path(dir, "ldrb.First"));
        // Foo extends Base, so this load needs Base's bytecode from dir.
        new FileClassLoader("").loadClass(path(dir, "ldrb.Foo"));
        GeneralClassLoader jarLoader = new JARClassLoader(jar.getCanonicalPath());
        jarLoader.setClassNameReplacementChar('/');
        jarLoader.loadClass("ldrbj/InJar.class");

        // Loading Foo again after the jar load must still find Base; the empty message list below
        // shows none of the four loads reported a failure.
        new FileClassLoader("").loadClass(path(dir, "ldrb.Foo"));

        assertEquals("[]", closer.stop().toString());
    }
}
