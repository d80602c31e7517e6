package fr.unice.javinspector.core.loader;

import java.io.IOException;
import java.io.InputStream;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * Gives the bytes of the entries of one JAR, by their entry name ("p/Foo.class").
 */
public class JarResources {

    private String jarName;

    private JarFile jarFile;

    public JarResources(String jarName) throws IOException {
        this.jarName = jarName;
        jarFile = new JarFile(jarName);
    }

    public String getJarName() {
        return jarName;
    }

    /**
     * Returns null when the JAR has no such entry or it can't be read.
     */
    public byte[] getResource(String name) {
        JarEntry entry = jarFile.getJarEntry(name);
        if (entry == null)
            return null;
        try (InputStream in = jarFile.getInputStream(entry)) {
            return in.readAllBytes();
        }catch(IOException e) {
            return null;
        }
    }
}
