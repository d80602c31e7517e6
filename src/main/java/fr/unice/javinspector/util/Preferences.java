/*
 * Keeps three user preferences, tips, last directory and language, as strings in a properties file
 * named pref.jvi, which is resolved against the working directory. Each setter rereads the whole
 * file, changes one key and rewrites the file, so the other keys survive. Each getter calls
 * loadProperties first and so returns what is currently on disk rather than a cached value. A
 * missing file or missing keys fall back to the defaults "true", "noLastDirectoryStored" and "1".
 */
package fr.unice.javinspector.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * <b>Description :</b><br>
 * This class is used as a container of the pref.jvi file, which stores the user preferences
 * of the application.
*/
public class Preferences {
    private String showTips;
    private String lastDirectory;
    private String language;

    public void loadProperties() {
        Properties properties = new Properties();
        File file = new File("pref.jvi");
        FileInputStream fi = null;
        // A missing file is not treated as an error: the defaults are set and nothing is written,
        // so the file is first created by a setter.
        if (file.exists()==false){
            showTips="true";
            lastDirectory="noLastDirectoryStored";
            language="1";
            return;
        }
        try {
            fi = new FileInputStream(file);
        } catch (FileNotFoundException e) {
            System.err.println("Impossible to read configuration file");
            // On this return the fields keep their previous values, which are null if nothing has
            // been loaded before.
            return;
        }
        try {
            properties.load(fi);
            fi.close();
        } catch (IOException e) {
            System.err.println("Error reading configuration file");
        }
        // This runs even after a read error, so whatever the Properties object holds is used, and
        // any absent key takes its default.
        showTips=properties.getProperty("tips","true");
        lastDirectory=properties.getProperty("lastDirectory","noLastDirectoryStored");
        language=properties.getProperty("language","1");
    }

    public void setTipsProperties(String tips) {
        Properties p = new Properties();
        File file = new File("pref.jvi");
        FileInputStream fi = null;
        // Loading first keeps the other keys; if the file is absent or unreadable, p starts empty
        // or partial, and the rewrite below stores only what p holds plus the new tips value.
        boolean fichierExist = file.exists();

        if (fichierExist) {
            try {
                fi = new FileInputStream("pref.jvi");
                try {
                    p.load(fi);
                    fi.close();
                } catch (IOException e) {
                    System.err.println("Impossible to read configuration file");
                }
            } catch (FileNotFoundException e) {
                System.err.println("Impossible to read configuration file");
            }
        }

        FileOutputStream fo = null;
        p.setProperty("tips",tips);
        try {
            // Opening the output stream truncates pref.jvi, and store then writes every entry of p
            // after a comment header and a timestamp line.
            fo = new FileOutputStream("pref.jvi");

        } catch (FileNotFoundException e) {
            System.err.println("Impossible to create configuration file");
            return;
        }
        try {
           p.store(fo,"Preferences de Javinspector...");
           fo.close();
       } catch(IOException ex){
           System.err.println("Impossible to write in configuration file");

        }

    }

    public void setLastDirectory(String last) {
            Properties p = new Properties();

        File file = new File("pref.jvi");
        FileInputStream fi = null;
        boolean fichierExist = file.exists();

        if (fichierExist) {
            try {
                fi = new FileInputStream("pref.jvi");
                try {
                    p.load(fi);
                    fi.close();
                } catch (IOException e) {
                    System.err.println("Impossible to read configuration file");
                }
            } catch (FileNotFoundException e) {
                System.err.println("Impossible to read configuration file");
            }
        }

        FileOutputStream fo = null;
        // Same read-modify-write cycle as setTipsProperties, applied to the "lastDirectory" key.
        p.setProperty("lastDirectory",last);
        try {
            fo = new FileOutputStream("pref.jvi");

        } catch (FileNotFoundException e) {
            System.err.println("Impossible de creer le fichier de configuration");
            return;
        }
        try {
           p.store(fo,"Preferences de Javinspector...");
           fo.close();
       } catch(IOException ex){
           System.err.println("Impossible d'ecrire dans le fichier de preferences");
        }
    }

    public void setLanguage(String lang) {
            Properties p = new Properties();

        File file = new File("pref.jvi");
        FileInputStream fi = null;
        boolean fichierExist = file.exists();

        if (fichierExist) {
            try {
                fi = new FileInputStream("pref.jvi");
                try {
                    p.load(fi);
                    fi.close();
                } catch (IOException e) {
                    System.err.println("Impossible to read configuration file");
                }
            } catch (FileNotFoundException e) {
                System.err.println("Impossible to read configuration file");
            }
        }

        FileOutputStream fo = null;
        // Same cycle for "language"; the dialog stores "0" for French and "1" for English,
        // matching its combo box index.
        p.setProperty("language",lang);
        try {
            fo = new FileOutputStream("pref.jvi");

        } catch (FileNotFoundException e) {
            System.err.println("Impossible de creer le fichier de configuration");
            return;
        }
        try {
           p.store(fo,"Preferences de Javinspector...");
           fo.close();
       } catch(IOException ex){
           System.err.println("Impossible d'ecrire dans le fichier de preferences");
        }
    }

    public String getTipsProperty() {
        // Reloads all three fields from disk, so a value written by a setter is seen here without
        // any other call.
        loadProperties();
        return this.showTips;
    }

    public String getLastDirectory() {
        loadProperties();
        return this.lastDirectory;
    }

    public String getLanguage() {
        loadProperties();
        return this.language;
    }
}
