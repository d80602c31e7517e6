/*
 * Loads each top-level .class file found directly in one directory and returns a table from class
 * name to Class. Files are visited in sorted name order, names containing '$' are skipped, and a
 * file that fails to load is reported and skipped. A path that is not a directory throws
 * FileNotFoundException.
 */
package fr.unice.javinspector.core.loader;

import fr.unice.javinspector.plugin.Plugin;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.URL;
import java.util.Arrays;
import java.util.Hashtable;

public class PluginLoader {

    private String rep;

    private String packagename;

    public PluginLoader(String rep, String packagename) {
        this.rep = rep;
        this.packagename = packagename;
    }

    public void setParam(String rep, String packagename) {
        this.rep = rep;
        this.packagename = packagename;
    }

    public Hashtable loadPlugins() throws FileNotFoundException {
        return loadClassFromDir(null, rep, packagename);
    }

    /**
     * A new FileClassLoader rooted at rep is made on each call, but its class cache is static, so
     * a name loaded earlier comes back from the cache.
     */
    private Hashtable loadClassFromDir(URL url, String rep,
            String packagename) throws FileNotFoundException {
        GeneralClassLoader mcl;

        mcl = new FileClassLoader(rep);

        Hashtable plugins = new Hashtable();
        File dir = new File(rep);
        Class maclasse = null;

        if (dir != null && dir.isDirectory()) {
            String[] list = dir.list();
            Arrays.sort(list);

            for (int i = 0; i < list.length; i++) {
                if (list[i].indexOf('$') == -1)
                    if (list[i].endsWith(".class")) {
                        // The name is cut at the first dot, so "Foo.class" becomes "Foo". The
                        // loader then reads rep + "Foo.class", so rep needs its trailing
                        // separator.
                        String nomClasse = list[i].substring(0, list[i]
                                .indexOf('.'));
                        try {
                            maclasse = mcl.loadClass(
                                    nomClasse);
                        }catch(Exception ex) {
                            System.err.println("le chargement de "
                                    + nomClasse + "a echou\ufffd");
                            System.err.println("a partir de : " + dir);
                            ex.printStackTrace();
                            continue;
                        }
                        // Keyed by the loaded class's own name, which includes its package if it
                        // has one.
                        plugins.put(maclasse.getName(), maclasse);
                    }
            }
            return plugins;
        }else {
            System.err.println("warning : " + rep + "not found");
            throw new FileNotFoundException();
        }
    }

    /**
     * Class.forName resolves through this class's own loader rather than a FileClassLoader. Any
     * failure is printed and null is returned.
     */
    private Plugin createInstance(String nomClasse) {
        System.out.println("nom de la classe : " + nomClasse);
        Plugin plugin = null;
        Class pluginClass = null;

        try {
            pluginClass = Class.forName(nomClasse);
            plugin = (Plugin)pluginClass.newInstance();
        }catch(Exception ex) {
            System.out.println(ex);
        }
        return plugin;
    }

}
