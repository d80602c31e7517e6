/*
 * Compiles a small class hierarchy once, loads its Sample class and opens the main window on it
 * for every test in the class to share. Each test clicks the toolbar Search button, fills the
 * modal search window, submits, and then reads the selected result tab: its title and the
 * "Class.member" names of the reflection members in its tree. Because the window and its result
 * pane persist across tests, the advanced test checks only the prefix of its tab title. cleanUp
 * stops any dialog closer and hides any search window a failed test left behind.
 */
package fr.unice.javinspector.GUI.search;

import static fr.unice.javinspector.TestSupport.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import fr.unice.javinspector.GUI.JavInspectorGUI;
import fr.unice.javinspector.GUI.util.IconBank;
import fr.unice.javinspector.GUI.util.JTextPaneAutoStyled;
import fr.unice.javinspector.TestSupport;
import fr.unice.javinspector.core.loader.FileClassLoader;

import java.awt.Component;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.Member;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JTabbedPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.text.StyleConstants;
import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The simple and the advanced search, from the toolbar Search button to the result tab.
 */
public class SearchTest {

    /**
     * Built once on the event thread by openSample and shared by every test.
     */
    private static JavInspectorGUI gui;
    /**
     * Result tab pane of the shared window; tests read its selected tab, tab count and visibility.
     */
    private static JTabbedPane results;
    /**
     * Only the invalid-query test sets this; cleanUp stops it when it is non-null.
     */
    private TestSupport.DialogCloser closer;

    /**
     * Sample overrides run from Base and Runnable, so an unscoped search for "run" finds three
     * declarations. reset and rest match "^re", and ratio is found only through strict.
     */
    @BeforeClass
    public static void openSample() throws Exception {
        // release 16: from 17 on, javac no longer marks strictfp methods strict
        File dir = TestSupport.compileWith(Arrays.asList("--release", "16"), null,
                "srchgui.Base", "package srchgui; public class Base { public void run() {} }",
                "srchgui.Sample", "package srchgui;\n"
                        + "public class Sample extends Base implements Runnable {\n"
                        + "    public void run() {}\n"
                        + "    static void reset() {}\n"
                        + "    strictfp double ratio() { return 1; }\n"
                        + "    int rest;\n"
                        + "}\n");
        // Sample is loaded from its class file path, so the loader also needs the compiled Base in
        // the same output directory.
        Class cls = new FileClassLoader("").loadClass(new File(dir, "srchgui/Sample.class").getPath());
        // Icons are loaded before the window that uses them is built on the event thread.
        IconBank.load();
        // invokeAndWait returns only once gui and results are set, so no test can see them null.
        SwingUtilities.invokeAndWait(() -> {
            gui = new JavInspectorGUI();
            gui.setSize(1000, 800);
            gui.setVisible(true);
            gui.createNewInspector(cls);
            results = gui.getJTabbedPaneSearch();
        });
    }

    /** A failed test must leave neither the modal search window nor a closer running. */
    @After
    public void cleanUp() throws Exception {
        if (closer != null)
            closer.stop();
        // Hidden on the event thread; a modal window left showing would otherwise still be open
        // when the next test clicks Search.
        onEdt(() -> {
            for (Window w : Window.getWindows())
                if (w instanceof SearchWindow)
                    w.setVisible(false);
        });
    }

    private static void onEdt(Runnable r) throws Exception {
        // Blocks until r has run; anything r throws comes back wrapped in an
        // InvocationTargetException.
        SwingUtilities.invokeAndWait(r);
    }

    private static JButton button(Component c, String text) {
        // Matches on the exact button text, so "Search" and "Hide/Show" must stay as labelled.
        return find(c, JButton.class, b -> text.equals(b.getText()));
    }

    /** Clicks the toolbar Search button and waits for the (modal) search window. */
    private static SearchWindow openSearchWindow() throws Exception {
        // The click is handed to runLater instead of being run here, because the modal window it
        // opens does not return until it is closed.
        TestSupport.runLater(button(gui, "Search")::doClick);
        return (SearchWindow) TestSupport.awaitDialog();
    }

    /** "Class.member" for each member of the selected result tab. */
    private static Set<String> shownMembers() {
        // The depth-first walk visits every node, but only reflection Members are kept, so class
        // and grouping nodes drop out.
        JTree tree = find(results.getSelectedComponent(), JTree.class);
        // A TreeSet sorts and removes duplicates, so comparisons with set() ignore tree order.
        Set<String> res = new TreeSet<String>();
        Enumeration e = ((DefaultMutableTreeNode) tree.getModel().getRoot()).depthFirstEnumeration();
        while (e.hasMoreElements()) {
            Object o = ((DefaultMutableTreeNode) e.nextElement()).getUserObject();
            if (o instanceof Member)
                res.add(((Member) o).getDeclaringClass().getSimpleName() + "." + ((Member) o).getName());
        }
        return res;
    }

    private static Set<String> set(String... names) {
        return new TreeSet<String>(Arrays.asList(names));
    }

    private static String selectedTitle() {
        return results.getTitleAt(results.getSelectedIndex());
    }

    @Test(timeout = 60000)
    public void nameSearchInAllClassesThenInOneAndTheResultsPane() throws Exception {
        SearchWindow w = openSearchWindow();
        // Submitting with the default scope searches all loaded classes, so run is found in
        // Sample, Base and Runnable.
        onEdt(() -> {
            // the name field is the first editable combo (the scope combo is not editable)
            find(w.getSs(), JComboBox.class, JComboBox::isEditable).setSelectedItem("run");
            w.getButtonSubmitSimple().doClick();
        });
        // Submitting must also close the modal window, or the next openSearchWindow would not get
        // a new dialog.
        assertFalse(w.isShowing());
        assertEquals("search 0", selectedTitle());
        assertEquals(set("Sample.run", "Base.run", "Runnable.run"), shownMembers());
        assertTrue(results.isShowing());

        SearchWindow w2 = openSearchWindow();
        onEdt(() -> {
            // Limiting the scope to Sample leaves only its own run, even though Base and Runnable
            // declare one too.
            w2.getSs().getChoiceCombo().setSelectedItem("srchgui.Sample");
            find(w2.getSs(), JComboBox.class, JComboBox::isEditable).setSelectedItem("run");
            w2.getButtonSubmitSimple().doClick();
        });
        assertEquals("search 1", selectedTitle());
        assertEquals(set("Sample.run"), shownMembers());

        JButton hideShow = button(gui, "Hide/Show");
        // Each click toggles the pane: the first hides it, the second shows it again.
        onEdt(hideShow::doClick);
        assertFalse(results.isShowing());
        onEdt(hideShow::doClick);
        assertTrue(results.isShowing());

        // Tabs are removed directly rather than through a button; an empty result pane must then
        // hide itself.
        onEdt(() -> {
            while (results.getTabCount() > 0)
                results.removeTabAt(0);
        });
        assertFalse(results.isShowing());
    }

    @Test(timeout = 60000)
    public void advancedQueryIsStyledAndSearchedWithRegexpAndStrict() throws Exception {
        SearchWindow w = openSearchWindow();
        AdvancedSearch adv = find(w, AdvancedSearch.class);
        JTextPaneAutoStyled query = find(adv, JTextPaneAutoStyled.class);
        onEdt(() -> {
            // Switching to the advanced tab disables the simple submit button, as the assertion
            // below checks.
            find(w, JButton.class, b -> "Advanced search".equals(b.getToolTipText())).doClick();
            w.getSs().getChoiceCombo().setSelectedItem("srchgui.Sample");
            find(adv, JComboBox.class, JComboBox::isEditable).setSelectedItem("^re");
            query.replaceSelection("nameRegexp OR strict");
            // Restyling is called explicitly after inserting the text, so the bold checks below
            // see styled words.
            query.reStyleWords();
        });
        assertFalse(w.getButtonSubmitSimple().isEnabled());
        assertEquals("nameRegexp OR strict", query.getText());
        // Offsets in "nameRegexp OR strict": 0 falls in nameRegexp (0 to 9), 11 in OR (11 to 12)
        // and 14 in strict. So criterion names are bold and the OR operator is not.
        assertTrue(StyleConstants.isBold(query.getStyledDocument().getCharacterElement(0).getAttributes()));
        assertFalse(StyleConstants.isBold(query.getStyledDocument().getCharacterElement(11).getAttributes()));
        assertTrue(StyleConstants.isBold(query.getStyledDocument().getCharacterElement(14).getAttributes()));

        onEdt(button(adv, "submit")::doClick);
        assertFalse(w.isShowing());
        assertTrue(selectedTitle().startsWith("advSearch "));
        // Within the Sample scope, reset and rest satisfy nameRegexp "^re", and ratio satisfies
        // only strict; run matches neither.
        assertEquals(set("Sample.reset", "Sample.rest", "Sample.ratio"), shownMembers());
        assertTrue(results.isShowing());
    }

    @Test(timeout = 60000)
    public void invalidAdvancedQuerySaysSoAndAddsNoTab() throws Exception {
        SearchWindow w = openSearchWindow();
        AdvancedSearch adv = find(w, AdvancedSearch.class);
        // Recorded before submitting, so the last assertion proves the invalid query added no tab.
        int tabs = results.getTabCount();
        onEdt(() -> {
            find(adv, JTextPaneAutoStyled.class).replaceSelection("public $");
            // started on this thread so that it acts only once the message shows
            closer = new TestSupport.DialogCloser();
            button(adv, "submit").doClick();
        });
        // stop returns the messages of the dialogs the closer dismissed.
        List<String> messages = closer.stop();
        // The full message list is the failure text, so a mismatch shows what was actually
        // displayed.
        assertTrue(messages.toString(), messages.contains("The request writed is invalid"));
        assertEquals(tabs, results.getTabCount());
    }
}
