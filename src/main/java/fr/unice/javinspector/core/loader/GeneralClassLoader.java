/*
 * Base for class loaders that read class bytes from some source. It holds two process-wide static
 * caches shared by every loader instance: defined Class objects and BCEL JavaClass objects, both
 * keyed by class name. Subclasses supply loadClassBytes and setFilePrefix. formatClassName maps a
 * class name to a resource name, and monitor prints tracing only when monitorOn is set.
 */
package fr.unice.javinspector.core.loader;

import fr.unice.javinspector.GUI.JavInspectorGUI;

import java.io.IOException;
import java.util.Hashtable;

import javax.swing.JOptionPane;

import org.apache.bcel.Repository;
import org.apache.bcel.classfile.JavaClass;
import org.apache.bcel.util.ClassPath;
import org.apache.bcel.util.SyntheticRepository;

public abstract class GeneralClassLoader extends ClassLoader {
    /**
     * Static, so a class defined through one loader is returned from the cache by any other loader
     * that looks up the same name.
     */
    protected static Hashtable classes = new Hashtable();

    public static Hashtable classesBCEL = new Hashtable();

    /**
     * '\0' means formatClassName keeps dots in the name unchanged.
     */
    private char classNameReplacementChar = '\0';

    protected boolean monitorOn = false;

    protected boolean sourceMonitorOn = false;

    /**
     * Static and set by subclasses just before they throw ClassNotFoundException.
     */
    public static String lastClassNotFound;

    /**
     * This single-argument form always resolves the loaded class.
     */
    public Class loadClass(String className) throws ClassNotFoundException {
        return (loadClass(className, true));
    }

    /**
     * On a cache miss this falls back to the global BCEL Repository, and caches what it finds there.
     */
    public static JavaClass getBcelClass(String name) {
        JavaClass result;

        result = (JavaClass)classesBCEL.get(name);
        if (result != null)
            return result;
        try {
            result = Repository.lookupClass(name);
            classesBCEL.put(name, result);
        }catch(ClassNotFoundException e) {
            result = null;
        }
        return result;
    }

    public static Class getClasses(String name) {
        return (Class)classes.get(name);
    }

    public void setClassNameReplacementChar(char replacement) {
        classNameReplacementChar = replacement;
    }

    protected abstract byte[] loadClassBytes(String className);

    public abstract void setFilePrefix(String filePrefix) throws IOException;

    /**
     * A trailing ".class" is removed and then added back after replacing. For example,
     * "p.Foo.class" with '/' gives "p/Foo.class", and with '\0' gives "p.Foo.class".
     */
    protected String formatClassName(String className) {
        String res;
        if (className.endsWith(".class")) {
            className = className.substring(0, className.length() - 6);
        }
        if (classNameReplacementChar == '\0') {
            res = className;
        }else
            res = className.replace('.', classNameReplacementChar);

        return (res + ".class");
    }

    protected void monitor(String text) {

        if (monitorOn) {
            print(text);
        }
    }

    protected static void print(String text) {
        System.out.println(text);
    }

    /**
     * This is skipped when the class is already cached or known to BCEL. Otherwise the global BCEL
     * repository is replaced by one over the system class path plus classPath, which affects all
     * later lookups of classes not yet cached. On failure the class keeps no bytecode, and an error
     * dialog is shown.
     */
    protected void loadBcelClass(String name, String classPath) {
        JavaClass result;

        result = getBcelClass(name);
        if (result == null) {
            JavaClass clazz;
            org.apache.bcel.util.Repository sr;

            // The new lookup path is the system class path joined with classPath by the platform
            // path separator.
            sr = SyntheticRepository.getInstance(new ClassPath(ClassPath
                    .getClassPath()
                    + System.getProperty("path.separator") + classPath));

            Repository.setRepository(sr);
            try {
                clazz = sr.loadClass(name);
            }catch(ClassNotFoundException e) {
                JOptionPane
                        .showMessageDialog(
                                JavInspectorGUI.instance,
                                "there was an error using bcel on :"
                                        + name
                                        + "\n sorry you can't access to body of constructors and methods",
                                "ERROR", JOptionPane.ERROR_MESSAGE);
                return;
            }
            if (clazz != null) {
                Repository.addClass(clazz);
                classesBCEL.put(name, clazz);
            }else {
                System.err.println("STRANGE [GENERALCLASSLOADER]");
            }
        }
    }
}
