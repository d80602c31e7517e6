/*
 * A file-chooser filter that shows directories and files whose name ends in .txt or .TXT,
 * described as "Text files".
 */
package fr.unice.javinspector.GUI.util;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public class TXTFilter extends FileFilter {
    public boolean accept (File f) {
        // leave in dir and txt
        return f.isDirectory() || f.getName().endsWith(".txt") || f.getName().endsWith(".TXT");
    }

    public String getDescription () {
        return "Text files";
    }
}
