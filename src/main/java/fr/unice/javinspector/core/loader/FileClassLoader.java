/*
 * Loads classes from .class files on disk. A plain class name is read from the current classPath
 * prefix. A file path, or a name ending in .class, is split in turn into a directory prefix and a
 * dotted class name, taking more of the path into the name each time, until one split defines a
 * class. Defined classes go into the shared static cache and are registered with BCEL. classPath
 * is mutable: guessClassName and prepareResolve rewrite it, and later loads of referenced classes
 * read from the last value.
 */
package fr.unice.javinspector.core.loader;

import java.io.File;
import java.io.FileInputStream;

public class FileClassLoader extends GeneralClassLoader {
    private String classPath;

    public FileClassLoader(String classPath) {
        this.classPath = classPath;

    }

    /**
     * Returns the class from the shared cache, else from the system class loader, else null.
     */
    private Class loadFromClassName(String className) {
        Class result = null;

        result = (Class)classes.get(className);
        if (result != null) {
            monitor(">> returning cached result.");
            return result;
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

        Class result = null;
        byte[] classBytes;
        String realClassName;

        monitor(">> GeneralClassLoader.loadClass(" + className + ", " + resolveIt
                + ")");

        if ((className.indexOf(File.separatorChar) >= 0)
                || className.endsWith(".class")) {
            int i = 0;
            // Guess i puts i+1 trailing path segments into the class name, and also resets
            // classPath to the remaining directory prefix. The loop ends when the path has no more
            // separators.
            while ((realClassName = guessClassName(className, i)) != null) {
                i++;
                result = loadFromClassName(realClassName);
                if (result != null) {
                    return result;
                }
                classBytes = loadClassBytes(realClassName);

                if (classBytes == null) {
                    continue;
                }
                try {
                    // A null name lets defineClass take the name from the bytes. Any Throwable
                    // moves on to the next guess, which changes the prefix used when the classes
                    // this one refers to are loaded.
                    result = defineClass(null, classBytes, 0, classBytes.length);
                }catch(Throwable e) {
                    monitor("### FAILED ==> RETRYING ###");
                    continue;
                }

                if (result != null) {
                    // Moves classPath to the root of the package tree so that later plain-name
                    // loads of referenced classes find their files.
                    prepareResolve(className, result.getName());
                    if (resolveIt) {
                        resolveClass(result);
                    }
                    // Uses the classPath just set by prepareResolve as the extra BCEL class path.
                    loadBcelClass(result.getName(), classPath);
                    Class tmp;
                    // If a class of that name is already cached or on the system class path, that
                    // class is returned instead of the one just defined.
                    if ((tmp = loadFromClassName(result.getName())) != null) {
                        result = tmp;
                    }else {
                        classes.put(result.getName(), result);
                        monitor(">> caching result : " + result.getName());
                    }
                    return result;
                }
            }
        }else {
            realClassName = className;

            result = loadFromClassName(className);
            if (result == null) {
                classBytes = loadClassBytes(realClassName);
                if (classBytes == null) {
                    // Recorded in the shared static field before throwing, so callers can see
                    // which name failed.
                    lastClassNotFound = realClassName;
                    throw new ClassNotFoundException();
                }

                try {
                    result = defineClass(null, classBytes, 0, classBytes.length);
                }catch(Throwable e) {
                    // A failed define leaves result null, which ends in the ClassNotFoundException
                    // below.
                    result = null;
                }
            }
            if (result != null) {
                if (resolveIt)
                    resolveClass(result);
                loadBcelClass(realClassName, classPath);
                classes.put(result.getName(), result);
                monitor(">> caching result : " + result.getName());
            }
        }
        if (result == null) {
            throw new ClassNotFoundException(
                    "could not load the specified class : " + className);
        }

        return result;
    }

    /**
     * Switches dots to the file separator, so "p.Foo" is read from classPath + "p/Foo.class". Any
     * I/O error returns null, and the content is read with a single read of available() bytes.
     */
    protected byte[] loadClassBytes(String className) {
        monitor(className);
        setClassNameReplacementChar(File.separatorChar);
        className = formatClassName(className);

        monitor(">> from file: " + classPath + className);

        String fileName = classPath + className;
        try {
            FileInputStream inStream = new FileInputStream(fileName);
            byte[] result = new byte[inStream.available()];
            inStream.read(result);
            inStream.close();
            return result;
        }catch(Exception e) {
        }
        return null;
    }

    public void setFilePrefix(String filePrefix) {
        classPath = filePrefix;
    }

    /**
     * Worked example with "/x/p/Foo.class": i=0 gives prefix "/x/p/" and name "Foo", i=1 gives
     * "/x/" and "p.Foo", i=2 gives "/" and "x.p.Foo", and i=3 finds no earlier separator and
     * returns null.
     */
    public String guessClassName(String filePath, int i) {
        int cur;
        int indexRes = filePath.length();

        for (cur = 0; cur <= i; cur++) {
            indexRes = filePath.lastIndexOf(File.separatorChar, indexRes - 1);
            if (indexRes < 0) {
                System.out.println("file path " + filePath);
                return null;
            }
        }
        setFilePrefix(filePath.substring(0, indexRes + 1));
        monitor(">>> prefix set to : " + classPath);
        String res = filePath.substring(indexRes + 1);
        res = res.replace(File.separatorChar, '.');
        if (res.endsWith(".class"))
            res = res.substring(0, res.length() - ".class".length());
        monitor(">>> guessed class name : " + res);

        return res;
    }

    /**
     * Removes the package part from the file's directory. For example, name "/x/p/Foo.class" with
     * class "p.Foo" gives tmpFilePrefix "/x/p/" and pkgName "p.", so classPath becomes "/x/". Only
     * lengths are compared, not the segment text. When pkgName is longer than the prefix,
     * classPath is kept, and a name with no separator returns early.
     */
    protected void prepareResolve(String name, String fullClassName) {
        int lastSlashIndex = name.lastIndexOf(File.separatorChar);
        String className;
        String pkgName;
        String tmpFilePrefix;

        if (lastSlashIndex < 0) {
            monitor("### erreur chaine innatendue");
            return;
        }

        tmpFilePrefix = name.substring(0, lastSlashIndex + 1);
        int lastDotIndex = fullClassName.lastIndexOf('.');

        if (lastDotIndex > 0) {
            pkgName = fullClassName.substring(0, lastDotIndex + 1);
        }else {
            pkgName = "";
        }
        className = fullClassName.substring(lastDotIndex + 1);

        if (pkgName.length() <= tmpFilePrefix.length()) {
            if (pkgName.length() != 0) {
                classPath = tmpFilePrefix.substring(0, tmpFilePrefix.length()
                        - pkgName.length());

            }else
                classPath = tmpFilePrefix;

            setClassNameReplacementChar(File.separatorChar);
        }

        monitor("-->" + classPath);
        monitor("-->" + tmpFilePrefix);
        monitor("--> " + fullClassName);
        monitor("--> " + pkgName);
        monitor("--> " + className);
    }
}
