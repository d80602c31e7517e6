/*
 * Builds the class views of one inspected class and checks them through synthetic mouse and key
 * events. A sample Main that extends Base, implements Shape and Runnable, and holds a Part field
 * is compiled and loaded once. Before each test, a new Inspector and SplitPaneTopManager get a
 * composition and a detail view of Main inside a shown frame. Heritage tabs sit on the left of the
 * split pane, and detail/composition pairs on the right. A DialogCloser runs during each test, and
 * close fails the test if it had to dismiss any dialog. All widget work goes through onEdt, which
 * rethrows assertion errors and checked exceptions to JUnit.
 */
package fr.unice.javinspector.MVC.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import fr.unice.javinspector.GUI.main.PluginMenu;
import fr.unice.javinspector.GUI.util.CustomButton;
import fr.unice.javinspector.GUI.util.IconBank;
import fr.unice.javinspector.TestSupport;
import fr.unice.javinspector.core.analyser.Inspector;
import fr.unice.javinspector.core.loader.FileClassLoader;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.lang.reflect.InvocationTargetException;
import java.util.Enumeration;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTree;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The heritage, detail and composition views of one inspected class, built as
 * JavInspectorGUI.createNewInspector builds them, in a shown frame.
 */
public class ViewsTest {

    /**
     * Loaded once by compileSample and inspected afresh in every test.
     */
    private static Class main;

    /**
     * Each test must end with a running closer, because close stops it and requires an empty
     * message list.
     */
    private TestSupport.DialogCloser closer;
    private JFrame frame;
    private Inspector inspector;
    private SplitPaneTopManager manager;
    /**
     * Left-hand tabs, one heritage tree per opened type, found after the frame is shown.
     */
    private JTabbedPane heritage;
    /**
     * Right-hand tabs; each holds a JTabbedPane pair of a detail view and a composition view.
     */
    private JTabbedPane dac;

    @BeforeClass
    public static void compileSample() throws Exception {
        // Part is reached only through Main's field, so the composition and detail views show it
        // as a type button.
        File dir = TestSupport.compile(null,
                "viewstest.Shape", "package viewstest; public interface Shape {}",
                "viewstest.Base", "package viewstest; public class Base {}",
                "viewstest.Part", "package viewstest; public class Part {}",
                "viewstest.Main", "package viewstest; public class Main extends Base implements Shape, Runnable {"
                        + " public Part part; public void run() { part = new Part(); } }");
        main = new FileClassLoader("").loadClass(new File(dir, "viewstest/Main.class").getCanonicalPath());
    }

    @Before
    public void openInspector() throws Exception {
        // Started before the views are built, so a dialog raised while building them is also
        // reported in close.
        closer = new TestSupport.DialogCloser();
        onEdt(() -> {
            inspector = new Inspector(main);
            manager = new SplitPaneTopManager(inspector, new PluginMenu().getPluginSettings());
            manager.addCompositionView(inspector.getMainClassifier());
            manager.addDetailView(inspector.getMainClassifier());
            frame = new JFrame();
            frame.getContentPane().add(manager.getViewContainer());
            frame.setSize(1100, 700);
            // The frame is shown and validated so that components have sizes for coordinate-based
            // clicks, tab bounds and painting.
            frame.setVisible(true);
            frame.validate();
            // The first tab pane found inside each half of the split pane.
            heritage = TestSupport.find(manager.getJSplitPane1().getLeftComponent(), JTabbedPane.class);
            dac = TestSupport.find(manager.getJSplitPane1().getRightComponent(), JTabbedPane.class);
        });
    }

    @After
    public void close() throws Exception {
        onEdt(() -> frame.dispose());
        // Any dialog the closer had to dismiss fails the test, with its message in the failure
        // text.
        assertEquals("[]", closer.stop().toString());
    }

    @Test(timeout = 30000)
    public void openingAClassShowsItsHeritageTreeAndADetailAndCompositionPair() throws Exception {
        onEdt(() -> {
            // Only Main's own heritage tab exists at first.
            assertEquals(1, heritage.getTabCount());
            assertEquals("Main", heritage.getTitleAt(0));
            JTree tree = TestSupport.find(heritage.getComponentAt(0), JTree.class);
            TreePath base = path(tree, "viewstest.Base");
            TreePath shape = path(tree, "viewstest.Shape");
            // Interfaces hang under a grouping node, which is itself a child of the Main node.
            TreePath interfaces = shape.getParentPath();
            assertEquals("viewstest.Main", interfaces.getParentPath().getLastPathComponent().toString());
            assertEquals("Interfaces implemented", interfaces.getLastPathComponent().toString());
            // Runnable sits under the same grouping node as Shape.
            assertEquals(interfaces, path(tree, "java.lang.Runnable").getParentPath());
            assertNotNull(path(tree, "java.lang.Object"));
            assertSame(IconBank.getClassIcon(), icon(tree, base));
            assertSame(IconBank.getInterfaceIcon(), icon(tree, shape));
            // The grouping node is not a type, so its renderer shows no icon.
            assertNull(icon(tree, interfaces));

            JTabbedPane pair = (JTabbedPane) dac.getSelectedComponent();
            assertEquals("Main", dac.getTitleAt(dac.getSelectedIndex()));
            // Tab 0 of the pair is the detail view and tab 1 the composition view; view() relies
            // on this order.
            assertEquals("Detail view", pair.getTitleAt(0));
            assertEquals("Composition view", pair.getTitleAt(1));
            assertNotNull(partButton(view(pair, 0)));
            assertNotNull(partButton(view(pair, 1)));
        });
    }

    @Test(timeout = 30000)
    public void doubleClickOnATypeOpensItsHeritageTab() throws Exception {
        onEdt(() -> {
            JTree tree = TestSupport.find(heritage.getComponentAt(0), JTree.class);
            Rectangle r = tree.getPathBounds(path(tree, "viewstest.Base"));
            // Two pixels inside the row's left edge, halfway down, lands on Base's row.
            Point base = new Point(r.x + 2, r.y + r.height / 2);
            // A single click must not open a tab; only the double click below does.
            click(tree, base, 1);
            assertEquals(1, heritage.getTabCount());
            click(tree, base, 2);
            assertEquals("Base", heritage.getTitleAt(1));

            JTabbedPane pair = (JTabbedPane) dac.getSelectedComponent();
            // Each double-click on a Part button opens a new tab, even for a type already open,
            // giving tabs 2 and 3. The last opened tab is selected.
            click(partButton(view(pair, 0)), new Point(5, 5), 2);
            assertEquals("Part", heritage.getTitleAt(2));
            click(partButton(view(pair, 1)), new Point(5, 5), 2);
            assertEquals("Part", heritage.getTitleAt(3));
            assertEquals(4, heritage.getTabCount());
            assertEquals(3, heritage.getSelectedIndex());
        });
    }

    @Test(timeout = 30000)
    public void hidingADetailSectionShrinksTheView() throws Exception {
        onEdt(() -> {
            Container detail = view((JTabbedPane) dac.getSelectedComponent(), 0);
            // The first check box of the detail view controls its instance fields section.
            JCheckBox fields = TestSupport.find(detail, JCheckBox.class);
            assertEquals("Instance Fields", fields.getText().trim());
            int height = detail.getPreferredSize().height;
            fields.doClick();
            // Unchecking removes the section from layout, so the preferred height drops; checking
            // it again must restore the exact height.
            assertTrue(detail.getPreferredSize().height < height);
            fields.doClick();
            assertEquals(height, detail.getPreferredSize().height);
        });
    }

    @Test(timeout = 30000)
    public void afterRefreshViewEachDoubleClickOpensOneHeritageTab() throws Exception {
        onEdt(() -> {
            Container detail = view((JTabbedPane) dac.getSelectedComponent(), 0);
            // A right-button press flagged as a popup trigger opens the view's context menu.
            detail.dispatchEvent(new MouseEvent(detail, MouseEvent.MOUSE_PRESSED, 0, 0, 5, 5, 1, true, MouseEvent.BUTTON3));
            // The popup is searched in the frame's layered pane, where its items are found.
            TestSupport.find(frame.getLayeredPane(), JMenuItem.class, i -> i.getText().equals("Refresh view")).doClick();

            click(partButton(detail), new Point(5, 5), 2);
            // After the refresh, one double-click adds exactly one tab, 1 to 2, and the tree below
            // adds one more, 2 to 3.
            assertEquals(2, heritage.getTabCount());
            JTree body = TestSupport.find(detail, JTree.class);
            // Selecting the first leaf first gives the double-click at (5, 5) a type to open.
            body.setSelectionPath(new TreePath(((DefaultMutableTreeNode) body.getModel().getRoot()).getFirstLeaf().getPath()));
            click(body, new Point(5, 5), 2);
            assertEquals(3, heritage.getTabCount());
        });
    }

    @Test(timeout = 30000)
    public void closingTheOverwriteQuestionOfADetailViewExportKeepsTheFile() throws Exception {
        // The usual closer is stopped so it does not dismiss the overwrite question that
        // chooseFile has to see and close.
        closer.stop();
        File kept = File.createTempFile("jvi", ".xml");
        Files.write(kept.toPath(), "kept".getBytes("UTF-8"));
        JMenuItem[] items = new JMenuItem[2];
        onEdt(() -> {
            Container detail = view((JTabbedPane) dac.getSelectedComponent(), 0);
            detail.dispatchEvent(new MouseEvent(detail, MouseEvent.MOUSE_PRESSED, 0, 0, 5, 5, 1, true, MouseEvent.BUTTON3));
            items[0] = TestSupport.find(frame.getLayeredPane(), JMenuItem.class, i -> i.getText().equals("Export XML"));
            items[1] = TestSupport.find(frame.getLayeredPane(), JMenuItem.class, i -> i.getText().equals("Export HTML"));
        });
        for (JMenuItem item : items) {
            // The XML export writes to the temp file and the HTML export to the same path with
            // .html in place of .xml.
            File target = item == items[0] ? kept : new File(kept.getPath().replace(".xml", ".html"));
            Files.write(target.toPath(), "kept".getBytes("UTF-8"));
            // chooseFile returns the messages shown, and exactly one overwrite question must
            // appear for an existing target.
            assertEquals("[" + target + " exists.  Overwrite?]", TestSupport.chooseFile(item::doClick, target).toString());
            // Closing the question without answering must leave the existing content untouched.
            assertEquals("kept", new String(Files.readAllBytes(target.toPath()), "UTF-8"));
        }
        // A fresh closer is in place again for close to stop.
        closer = new TestSupport.DialogCloser();
    }

    @Test(timeout = 30000)
    public void anArrowButtonClosesAndReopensItsCompositionSection() throws Exception {
        onEdt(() -> {
            Container composition = view((JTabbedPane) dac.getSelectedComponent(), 1);
            // The section is the container holding the Part button.
            Container section = partButton(composition).getParent();
            // The arrow is the button that shares a parent with the "  Type Field" label.
            JButton arrow = TestSupport.find(TestSupport.find(composition, JLabel.class,
                    l -> l.getText().equals("  Type Field")).getParent(), JButton.class);
            // Each click toggles the section and switches the tooltip between opening and closing.
            arrow.doClick();
            assertFalse(section.isVisible());
            assertEquals("open this panel", arrow.getToolTipText());
            arrow.doClick();
            assertTrue(section.isVisible());
            assertEquals("close this panel", arrow.getToolTipText());
        });
    }

    @Test(timeout = 30000)
    public void tabsCloseFromTheirCrossAndCtrlUpDownCycleTheRightTabs() throws Exception {
        onEdt(() -> {
            // Adds a second detail pair on the right and a second heritage tab, Part, on the left;
            // the new pair is selected.
            manager.addDetailView(inspector.getClassifierAnalyser("viewstest.Part"));
            manager.addHeritageView(inspector.getClassifierAnalyser("viewstest.Part"));
            // Painting lays out the tab icons, so clicks at the positions from label() reach the
            // close cross.
            paint(dac);
            paint(heritage);

            int last = dac.getTabCount() - 1;
            assertEquals(last, dac.getSelectedIndex());
            // Ctrl keys pressed on the heritage tabs move the right-hand selection. Up from the
            // last tab wraps to 0, Down from 0 wraps back to last, and Down again gives last - 1.
            ctrl(heritage, KeyEvent.VK_UP);
            assertEquals(0, dac.getSelectedIndex());
            ctrl(heritage, KeyEvent.VK_DOWN);
            assertEquals(last, dac.getSelectedIndex());
            ctrl(heritage, KeyEvent.VK_DOWN);
            assertEquals(last - 1, dac.getSelectedIndex());

            // A click on the title keeps the count at last + 1; a click on the cross then closes
            // the tab, leaving last.
            click(dac, label(dac, last, false), 1);
            assertEquals(last + 1, dac.getTabCount());
            click(dac, label(dac, last, true), 1);
            assertEquals(last, dac.getTabCount());

            // A click on Main's cross in heritage tab 0 closes nothing, so the count stays 2.
            // Closing tab 1 then leaves only Main.
            click(heritage, label(heritage, 0, true), 1);
            assertEquals(2, heritage.getTabCount());
            click(heritage, label(heritage, 1, true), 1);
            assertEquals(1, heritage.getTabCount());
            assertEquals("Main", heritage.getTitleAt(0));
        });
    }

    /** The view container in the tab i of a detail/composition pair. */
    private static Container view(JTabbedPane pair, int i) {
        // Each pair tab is a scroll pane, and the view is its viewport's view.
        return (Container) ((JScrollPane) pair.getComponentAt(i)).getViewport().getView();
    }

    /** The first type button for viewstest.Part under c. */
    private static CustomButton partButton(Component c) {
        // The null check skips custom buttons that carry no class.
        return TestSupport.find(c, CustomButton.class, b -> b.getClasse() != null && b.getClasse().getName().equals("viewstest.Part"));
    }

    private static TreePath path(JTree tree, String text) {
        // Breadth-first search returns the match nearest the root, or null when no user object
        // equals the text.
        Enumeration e = ((DefaultMutableTreeNode) tree.getModel().getRoot()).breadthFirstEnumeration();
        while (e.hasMoreElements()) {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) e.nextElement();
            if (text.equals(node.getUserObject()))
                return new TreePath(node.getPath());
        }
        return null;
    }

    private static Object icon(JTree tree, TreePath path) {
        // The cell is rendered unselected, collapsed, as a leaf at row 0 without focus; the icon
        // is read from the JLabel it returns.
        JLabel cell = (JLabel) tree.getCellRenderer().getTreeCellRendererComponent(tree,
                path.getLastPathComponent(), false, false, true, 0, false);
        return cell.getIcon();
    }

    private static void click(Component c, Point p, int count) {
        // Only a MOUSE_CLICKED event is sent, with no press or release, using the left button and
        // the given click count.
        c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_CLICKED, 0, 0, p.x, p.y, count, false, MouseEvent.BUTTON1));
    }

    /** Ctrl+key pressed and released on c, somewhere else in the window. */
    private static void ctrl(Component c, int key) {
        // Pressed then released with the Ctrl mask and no character, as a key shortcut arrives.
        c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_PRESSED, 0, InputEvent.CTRL_DOWN_MASK, key, KeyEvent.CHAR_UNDEFINED));
        c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_RELEASED, 0, InputEvent.CTRL_DOWN_MASK, key, KeyEvent.CHAR_UNDEFINED));
    }

    /** Paints the tabs, as the screen would, so that their icons know where they are drawn. */
    private static void paint(JTabbedPane pane) {
        // Draws into an offscreen image the size of the pane, so nothing reaches the screen.
        pane.paint(new java.awt.image.BufferedImage(pane.getWidth(), pane.getHeight(),
                java.awt.image.BufferedImage.TYPE_INT_RGB).getGraphics());
    }

    /**
     * Where the tab label is drawn: the middle of its icon's front, where the close cross goes
     * (icon true), or the middle of its title.
     */
    private static Point label(JTabbedPane pane, int i, boolean icon) {
        Rectangle iconR = new Rectangle();
        Rectangle textR = new Rectangle();
        // With the text trailing the icon, iconR and textR take the positions the tab's label uses
        // inside the tab bounds.
        SwingUtilities.layoutCompoundLabel(pane, pane.getFontMetrics(pane.getFont()), pane.getTitleAt(i),
                pane.getIconAt(i), SwingConstants.CENTER, SwingConstants.CENTER, SwingConstants.CENTER,
                SwingConstants.TRAILING, pane.getBoundsAt(i), iconR, textR, UIManager.getInt("TabbedPane.textIconGap"));
        // Four pixels in from the icon's left edge, at its vertical middle, is where the close
        // cross is clicked.
        return icon ? new Point(iconR.x + 4, iconR.y + iconR.height / 2)
                : new Point(textR.x + textR.width / 2, textR.y + textR.height / 2);
    }

    /**
     * Like Runnable, but its body may throw checked exceptions, which onEdt carries back to the
     * test thread.
     */
    interface Body {
        void run() throws Exception;
    }

    /** Runs the body on the event thread, rethrowing what it throws. */
    private static void onEdt(Body body) throws Exception {
        // Checked and runtime exceptions are caught inside the lambda and stored here, so only
        // Errors reach invokeAndWait.
        Exception[] thrown = new Exception[1];
        try {
            SwingUtilities.invokeAndWait(() -> {
                try {
                    body.run();
                } catch (Exception e) {
                    thrown[0] = e;
                }
            });
        } catch (InvocationTargetException e) {
            // An Error, such as a failed assertion, is unwrapped so JUnit reports it directly; any
            // other cause is rethrown still wrapped.
            if (e.getCause() instanceof Error)
                throw (Error) e.getCause();
            throw e;
        }
        // Rethrown on the calling thread after invokeAndWait has returned.
        if (thrown[0] != null)
            throw thrown[0];
    }
}
