/*
 * Loads classes from entries of one jar through JarResources. Defined classes go into the shared
 * static cache, and each is registered with BCEL using the jar's name as an extra class path.
 * setFilePrefix switches the loader to another jar.
 */
package fr.unice.javinspector.core.loader;

import java.io.IOException;

public class JARClassLoader extends GeneralClassLoader {

    private JarResources jarResources;

    public JARClassLoader(String jarName) throws IOException {
        jarResources = new JarResources(jarName);
    }

    /**
     * Unless setClassNameReplacementChar has been called, dots are kept, so "p.Foo" is looked up
     * as the entry "p.Foo.class".
     */
    protected byte[] loadClassBytes(String className) {
        className = formatClassName(className);
        monitor("Loading ressource from JAR : " + className);

        return jarResources.getResource(className);
    }

    public void setFilePrefix(String filePrefix) throws IOException {
        jarResources = new JarResources(filePrefix);
    }

    /**
     * Checks the shared cache first, then the system class loader, and returns null if neither has
     * the class.
     */
    private Class loadFromClassName(String className) {
        Class result = null;

        if (classes != null) {
            result = (Class)classes.get(className);
            if (result != null) {
                monitor(">> returning cached result.");
                return result;
            }
        }

        try {
            result = super.findSystemClass(className);
            monitor(">> returning system class (in CLASSPATH).");
            return result;
        }catch(ClassNotFoundException e) {
            monitor(">> Not a system class.");
            return result;
        }
    }

    public synchronized Class loadClass(String className, boolean resolveIt)
            throws ClassNotFoundException {

        Class result;
        byte[] classBytes;

        monitor(">> MultiClassLoader.loadClass(" + className + ", " + resolveIt
                + ")");

        // a jar entry "p/Foo.class" is cached and looked up under its class name "p.Foo"
        if (className.endsWith(".class"))
            className = className.substring(0, className.length() - 6).replace('/', '.');
        result = loadFromClassName(className);
        if (result == null) {
            monitor(">> Not a system class.");

            classBytes = loadClassBytes(className);
            if (classBytes == null) {
                monitor(">> could not load Class Bytes");
                lastClassNotFound = className;
                throw new ClassNotFoundException();
            }

            try {
                // Only NoClassDefFoundError is turned into ClassNotFoundException; other errors
                // from defineClass propagate.
                result = defineClass(null, classBytes, 0, classBytes.length);
            }catch(NoClassDefFoundError ncde) {
                throw new ClassNotFoundException(
                        "could not load the specified class : " + className);
            }

            if (result == null) {
                monitor(">> could not define Class");
                throw new ClassFormatError("File is in an unknow format");
            }
        }

        // Also runs for cached and system classes, so resolving, BCEL registration and re-caching
        // happen on every call.
        if (result != null) {
            if (resolveIt) {
                resolveClass(result);
            }
            loadBcelClass(result.getName(), jarResources.getJarName());
            classes.put(result.getName(), result);
            monitor(">> caching result : " + result.getName());
        }

        return result;
    }
}
