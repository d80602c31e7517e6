/*
 * These tests build PluginMenu objects against a plugins directory relative to the working
 * directory. place compiles a test class against the program's own classes and copies it there,
 * and removePlugins deletes those copies after each test. One test checks that Rescan lists a view
 * added after the menu was built, and that choosing it changes which view the next
 * SplitPaneTopManager builds through getPluginSettings. The other checks that classes which can't
 * serve as plugins are reported and left out of the menu.
 */
package fr.unice.javinspector.GUI.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import fr.unice.javinspector.MVC.manager.SplitPaneTopManager;
import fr.unice.javinspector.MVC.view.TreeHeritageView;
import fr.unice.javinspector.TestSupport;
import fr.unice.javinspector.core.analyser.Inspector;
import fr.unice.javinspector.core.loader.FileClassLoader;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTabbedPane;

import org.junit.After;
import org.junit.Test;

/**
 * The Plugins menu: built-in views and controlers, classes found in plugins/ (in the working
 * directory), Rescan, and the choice handed to the next inspector.
 */
public class PluginMenuTest {

    /**
     * The test views extend this built-in view; its full name is also the text of its menu item.
     */
    private static final String BUILT_IN = TreeHeritageView.class.getName();

    /**
     * Runs even when a test fails, so no test class stays behind in plugins/.
     */
    private final List<File> placed = new ArrayList<File>();

    @After
    public void removePlugins() {
        for (File f : placed)
            f.delete();
    }

    @Test(timeout = 60000)
    public void aPluginFoundByRescanCanBeChosenForTheNextInspector() throws Exception {
        TestSupport.DialogCloser closer = new TestSupport.DialogCloser();
        File samples = TestSupport.compile(null, "plugintest.Sample", "package plugintest; public class Sample {}");
        Class sample = new FileClassLoader("").loadClass(new File(samples, "plugintest/Sample.class").getCanonicalPath());
        PluginMenu menu = new PluginMenu();
        // Placed after the menu was built, so it appears only after a rescan.
        place("PluginMenuTestView", "public class PluginMenuTestView extends " + BUILT_IN + " {"
                + " public PluginMenuTestView() {}"
                + " public PluginMenuTestView(fr.unice.javinspector.core.analyser.ClassifierAnalyser ca) {"
                + " super(ca); globalPanel.setName(\"plugin view\"); } }");
        assertEquals(1, submenu(menu, "Views", "Heritage View").getItemCount());

        // doClick(0) clicks without holding the button pressed for any time.
        item(menu, "Rescan").doClick(0);
        JMenu heritageViews = submenu(menu, "Views", "Heritage View");
        assertEquals(2, heritageViews.getItemCount());
        assertEquals(BUILT_IN, heritageViews.getItem(0).getText());
        // The built-in view stays selected until a plugin is chosen.
        assertTrue(heritageViews.getItem(0).isSelected());
        assertEquals("PluginMenuTestView", heritageViews.getItem(1).getText());

        // Built before the plugin is chosen, so it uses the built-in view, whose panel has no
        // name.
        SplitPaneTopManager before = new SplitPaneTopManager(new Inspector(sample), menu.getPluginSettings());
        heritageViews.getItem(1).doClick(0);
        // Built after the choice, so it uses the plugin, whose constructor names its panel "plugin
        // view".
        SplitPaneTopManager after = new SplitPaneTopManager(new Inspector(sample), menu.getPluginSettings());
        assertEquals("plugin view", heritageTab(after).getComponentAt(0).getName());
        assertNull(heritageTab(before).getComponentAt(0).getName());
        assertEquals("[]", closer.stop().toString());
    }

    @Test(timeout = 60000)
    public void classesInPluginsThatAreNoUsablePluginsAreReportedAndLeftOut() throws Exception {
        // One class that extends nothing usable, and one view that has no no-argument constructor;
        // each is reported.
        place("PluginMenuTestNotAPlugin", "public class PluginMenuTestNotAPlugin {}");
        place("PluginMenuTestNoDefault", "public class PluginMenuTestNoDefault extends " + BUILT_IN + " {"
                + " public PluginMenuTestNoDefault(fr.unice.javinspector.core.analyser.ClassifierAnalyser ca) {"
                + " super(ca); } }");
        TestSupport.DialogCloser closer = new TestSupport.DialogCloser();
        PluginMenu menu = new PluginMenu();
        List<String> messages = closer.stop();
        // Sorted, so the order in which the two dialogs appeared doesn't matter.
        Collections.sort(messages);
        assertEquals(Arrays.asList("Failed to load one of the plugins",
                "The plugin Does not implement fr.unice.javinspector.plugin.Plugin"), messages);
        // Neither class is added: each submenu keeps its built-in entries.
        assertEquals(3, submenu(menu, "Views").getItemCount());
        assertEquals(3, submenu(menu, "Controlers").getItemCount());
        assertEquals(1, submenu(menu, "Views", "Heritage View").getItemCount());
    }

    /** Compiles a class of the unnamed package into plugins/, removed after the test. */
    private void place(String name, String source) throws Exception {
        // The directory of the program's compiled classes, given to the compiler so that the
        // source can extend TreeHeritageView.
        String classes = new File(TreeHeritageView.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
        File dir = TestSupport.compile(classes, name, source);
        // REPLACE_EXISTING overwrites a copy left behind by an earlier run.
        File plugin = new File("plugins", name + ".class");
        placed.add(plugin);
        Files.copy(new File(dir, name + ".class").toPath(), plugin.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }

    private static JTabbedPane heritageTab(SplitPaneTopManager manager) {
        return TestSupport.find(manager.getJSplitPane1().getLeftComponent(), JTabbedPane.class);
    }

    /**
     * Follows the item texts one menu level at a time; each step casts the item it finds to JMenu.
     */
    private static JMenu submenu(JMenu menu, String... path) {
        for (String text : path)
            menu = (JMenu) item(menu, text);
        return menu;
    }

    /**
     * Gives the first item whose text matches, or null when there is none.
     */
    private static JMenuItem item(JMenu menu, String text) {
        for (int i = 0; i < menu.getItemCount(); i++)
            if (text.equals(menu.getItem(i).getText()))
                return menu.getItem(i);
        return null;
    }
}
