/*
 * These tests drive a JavInspectorGUI directly. They call its Open and Close handlers and
 * createNewInspector, then check the combo box of inspectors, the card shown in jPanelCenter and
 * which buttons are enabled. A DialogCloser is created before each test, and stopping it gives the
 * strings from the dialogs that appeared in the meantime, so a test can assert exactly which
 * messages were raised. Each frame is disposed on the event thread afterwards.
 */
package fr.unice.javinspector.GUI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import fr.unice.javinspector.MainClass;
import fr.unice.javinspector.TestSupport;
import fr.unice.javinspector.GUI.main.ExplicationPanel;
import fr.unice.javinspector.GUI.main.JarFileChooser;
import fr.unice.javinspector.GUI.main.LogoFrame;
import fr.unice.javinspector.core.loader.FileClassLoader;
import fr.unice.javinspector.core.loader.GeneralClassLoader;
import fr.unice.javinspector.core.loader.JARClassLoader;
import fr.unice.javinspector.util.Preferences;

import java.awt.Component;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTree;
import javax.swing.LookAndFeel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The start of the program, and inspectors opened from a .class or a jar, switched and closed,
 * through the calls the Open and Close handlers make.
 */
public class JavInspectorGUITest {

    /**
     * Created anew for each test; some tests stop it early to read the dialogs, and tearDown stops
     * it again.
     */
    private TestSupport.DialogCloser closer;
    /**
     * Null until a test builds or finds the frame; tearDown disposes it only when set.
     */
    private JavInspectorGUI gui;

    @Before
    public void setUp() {
        closer = new TestSupport.DialogCloser();
    }

    @After
    public void tearDown() throws Exception {
        closer.stop();
        if (gui != null)
            SwingUtilities.invokeAndWait(gui::dispose);
    }

    /** The card jPanelCenter shows. */
    private Component shownCard() {
        // Returns the first visible child, or null when none is visible.
        for (Component c : gui.jPanelCenter.getComponents())
            if (c.isVisible())
                return c;
        return null;
    }

    /** Loads a compiled class by its file path as the Open handler does, then opens it. */
    private void openClassFile(File dir, String className) throws Exception {
        // Dots become directories: guio.Plain in dir gives the canonical path
        // dir/guio/Plain.class.
        String fileName = new File(dir, className.replace('.', '/') + ".class").getCanonicalPath();
        // Cutting the six characters of ".class" hands the loader the path without its extension,
        // for example .../guio/Plain.
        Class c = new FileClassLoader("").loadClass(fileName.substring(0, fileName.length() - 6));
        // invokeAndWait returns only after the inspector is built on the event thread, so the
        // assertions that follow see its result.
        SwingUtilities.invokeAndWait(() -> gui.createNewInspector(c));
    }

    @Test(timeout = 60000)
    public void startShowsMainFrameWithMenusToolbarAndTips() throws Exception {
        // Saved so that the finally block can put back the look and feel and the decoration flag
        // for the tests that follow.
        LookAndFeel laf = UIManager.getLookAndFeel();
        try {
            // on the event thread, so the tips dialog is modal before the closer can see it
            SwingUtilities.invokeAndWait(() -> MainClass.main(new String[0]));
        } finally {
            UIManager.setLookAndFeel(laf);
            JFrame.setDefaultLookAndFeelDecorated(false);
        }
        // main leaves the frame it built in this static field.
        gui = JavInspectorGUI.instance;
        // Stopped right after start, so the list holds only the dialogs raised at startup.
        List<String> shown = closer.stop();

        assertTrue(gui.isShowing());
        List<String> menus = new ArrayList<String>();
        for (int i = 0; i < gui.getJMenuBar().getMenuCount(); i++)
            menus.add(gui.getJMenuBar().getMenu(i).getText());
        // The menu bar holds these four menus, in this order.
        assertEquals("[File, Preferences, Plugins, Help]", menus.toString());
        for (JButton b : new JButton[] {gui.jButtonToolOpen, gui.jButtonToolExportXML, gui.jButtonToolGlobalSearch,
                gui.jButtonToolSearchView, gui.jButtonToolClose})
            assertTrue(b.isShowing());
        // with no inspector only Open is enabled, and the explanation is shown
        assertTrue(gui.jButtonToolOpen.isEnabled());
        // With no inspector, Close, Export XML, Global Search and File > Close are all disabled.
        assertFalse(gui.jButtonToolClose.isEnabled() || gui.jButtonToolExportXML.isEnabled()
                || gui.jButtonToolGlobalSearch.isEnabled() || gui.jMenuFileClose.isEnabled());
        assertNotNull(TestSupport.find(shownCard(), ExplicationPanel.class));
        // The logo frame's progress bar has reached its end.
        assertEquals("100%", LogoFrame.myBarre.getString());
        // The tips dialog appears exactly when the tips preference is anything other than "false".
        assertEquals(!new Preferences().getTipsProperty().equals("false"), shown.contains("Tip of the day"));
    }

    @Test(timeout = 60000)
    public void classFileOpensAnInspectorWithItsViews() throws Exception {
        // compile returns the directory that holds the compiled class.
        File dir = TestSupport.compile(null, "guio.Plain", "package guio; public class Plain { int f; void m() {} }");
        gui = new JavInspectorGUI();

        openClassFile(dir, "guio.Plain");

        // One inspector, listed under the class's full name.
        assertEquals(1, gui.jComboBoxInspectors.getItemCount());
        assertEquals("guio.Plain", gui.jComboBoxInspectors.getSelectedItem());
        assertEquals("guio.Plain", gui.getCurrentInspector().getClassInspected().getName());
        JSplitPane split = TestSupport.find(shownCard(), JSplitPane.class);
        assertNotNull(TestSupport.find(split.getLeftComponent(), JTree.class));
        // The selected tab on the right holds another tabbed pane, whose first two tabs are the
        // detail and composition views.
        JTabbedPane dac = TestSupport.find(TestSupport.find(split.getRightComponent(), JTabbedPane.class)
                .getSelectedComponent(), JTabbedPane.class);
        assertEquals("Detail view", dac.getTitleAt(0));
        assertEquals("Composition view", dac.getTitleAt(1));
        assertTrue(gui.jButtonToolClose.isEnabled() && gui.jMenuIExportXML.isEnabled());
        // Opening a plain class raises no dialog.
        assertEquals("[]", closer.stop().toString());
    }

    @Test(timeout = 60000)
    public void corruptClassAfterAnotherClassIsReportedAsCorrupted() throws Exception {
        File dir = TestSupport.compile(null, "Solo", "public class Solo {}");
        // A .class file whose bytes are plain text rather than a class.
        File bogus = new File(dir, "Bogus.class");
        Files.write(bogus.toPath(), "not a class".getBytes("UTF-8"));
        gui = new JavInspectorGUI();
        // Stopped before the chooseFile calls; each call runs the Open handler, gives it the named
        // file and returns the messages shown.
        closer.stop();

        // opening Solo looks for an anonymous class Solo$1, which is missing
        assertEquals("[]", TestSupport.chooseFile(() -> gui.jButtonOpen_actionPerformed(null),
                new File(dir, "Solo.class")).toString());
        // Only the file of text bytes raises the corruption message.
        assertEquals("[Sorry but your class seems corrupted]",
                TestSupport.chooseFile(() -> gui.jButtonOpen_actionPerformed(null), bogus).toString());
    }

    @Test(timeout = 60000)
    public void jarClassOpenedTwiceSaysItIsStillOpened() throws Exception {
        // A jar built from the compiled directory.
        File jar = TestSupport.jar(TestSupport.compile(null, "guij.InJar", "package guij; public class InJar {}"));
        gui = new JavInspectorGUI();

        // The same entry is chosen and opened twice.
        for (int i = 0; i < 2; i++) {
            // the chooser's list and its "validate" button give the entry name
            JarFileChooser chooser = new JarFileChooser(gui, jar.getCanonicalPath());
            assertTrue(chooser.isCreated());
            TestSupport.find(chooser, JList.class).setSelectedIndex(0);
            TestSupport.find(chooser, JButton.class).doClick();
            // The chooser gives the entry name, with slashes and the .class suffix.
            assertEquals("guij/InJar.class", chooser.getSelected());
            GeneralClassLoader gcl = new JARClassLoader(jar.getCanonicalPath());
            // Set to the same separator as the entry name the chooser gives.
            gcl.setClassNameReplacementChar('/');
            Class c = gcl.loadClass(chooser.getSelected());
            SwingUtilities.invokeAndWait(() -> gui.createNewInspector(c));
        }

        // The second opening adds no item; it only reports that the class is already open.
        assertEquals(1, gui.jComboBoxInspectors.getItemCount());
        assertEquals("[Sorry but the class guij.InJar is still opened.]", closer.stop().toString());
    }

    @Test(timeout = 60000)
    public void exceptionClassOpens() throws Exception {
        // A class that extends Exception still opens as an inspector.
        File dir = TestSupport.compile(null, "guie.Oops", "package guie; public class Oops extends Exception {}");
        gui = new JavInspectorGUI();

        openClassFile(dir, "guie.Oops");

        assertEquals("guie.Oops", gui.jComboBoxInspectors.getSelectedItem());
        assertEquals("[]", closer.stop().toString());
    }

    @Test(timeout = 60000)
    public void inspectorsSwitchAndCloseUntilTheExplanation() throws Exception {
        File dir = TestSupport.compile(null, "guis.A", "package guis; public class A {}",
                "guis.B", "package guis; public class B {}");
        gui = new JavInspectorGUI();
        openClassFile(dir, "guis.A");
        // Each inspector has its own card, so opening B replaces the card shown.
        Component cardA = shownCard();
        openClassFile(dir, "guis.B");
        Component cardB = shownCard();
        assertNotSame(cardA, cardB);

        // Choosing an inspector in the combo box brings its card back.
        SwingUtilities.invokeAndWait(() -> gui.jComboBoxInspectors.setSelectedItem("guis.A"));
        assertSame(cardA, shownCard());

        // Closing the current inspector (A) leaves B, whose card is then shown.
        SwingUtilities.invokeAndWait(() -> gui.jButtonClose_actionPerformed(null));
        assertEquals(1, gui.jComboBoxInspectors.getItemCount());
        assertSame(cardB, shownCard());
        assertEquals("guis.B", gui.getCurrentInspector().getClassifierName());

        // Closing the last inspector brings the explanation back and disables the close actions.
        SwingUtilities.invokeAndWait(() -> gui.jMenuFileClose_actionPerformed(null));
        assertEquals(0, gui.jComboBoxInspectors.getItemCount());
        assertNotNull(TestSupport.find(shownCard(), ExplicationPanel.class));
        assertFalse(gui.jButtonToolClose.isEnabled() || gui.jMenuFileClose.isEnabled());
    }
}
