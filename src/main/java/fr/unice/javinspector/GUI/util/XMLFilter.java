/*
 * A file-chooser filter that shows directories and files whose name ends in .xml or .XML,
 * described as "XML files".
 */
package fr.unice.javinspector.GUI.util;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public class XMLFilter extends FileFilter {
    public boolean accept (File f) {
        // leave in dir and xml
        return f.isDirectory() || f.getName().endsWith(".xml") || f.getName().endsWith(".XML");
    }
    public String getDescription () {
        return "XML files";
    }
}
