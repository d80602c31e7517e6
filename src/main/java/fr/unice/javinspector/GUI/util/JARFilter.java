package fr.unice.javinspector.GUI.util;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
* used to filter a JarFile when importing a jar file
*/
public class JARFilter extends FileFilter {
   //Accept all directories and all jar files.
   public boolean accept(File f) {
       // Case-sensitive like the loaders' own ".jar" check, so "x.JAR" is rejected.
       return f.isDirectory() || f.getName().endsWith(".jar");
   }

    //The description of this filter
   public String getDescription() {
       return "JAR file";
    }
}
