package fr.unice.javinspector.GUI.util;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
* used to filter an html files 
*/
public class HTMLFilter extends FileFilter {
   //Accept all directories and all html files.
   public boolean accept(File f) {
       // Matches names ending in "html" or "HTML" only, so ".htm" and "Html" are rejected.
       return f.isDirectory() || f.getName().endsWith("html")|| f.getName().endsWith("HTML");
   }

    //The description of this filter
   public String getDescription() {
       return "HTML file";
    }
}
