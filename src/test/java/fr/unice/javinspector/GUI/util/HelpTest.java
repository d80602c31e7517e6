/*
 * Exercises the help windows: TipsFrame on each tips XML file, the DocHelp user manual in each
 * language, and the modal About and Thanks dialogs. The manual loads its frameset and frames in
 * the background, so its checks poll, through waitForPages and clickLink, until the expected pages
 * or link text appear. Each page is reduced to a "lang/page" string, and the list of pages is
 * compared with List.toString output. Every window a test opens is disposed in a finally block.
 */
package fr.unice.javinspector.GUI.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import fr.unice.javinspector.GUI.main.TipsFrame;
import fr.unice.javinspector.TestSupport;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JMenu;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.NodeList;

/**
 * Tips of the day, user manual, About and Thanks.
 */
public class HelpTest {

    @Test(timeout = 60000)
    public void tipsOfEachLanguageShowTheirFileAndNextPrevCycle() throws Exception {
        // The expected tips are read from the same XML files the frame shows, so the test follows
        // edits to them.
        for (String file : new String[] {"resources/tips.xml", "resources/tipsfr.xml"}) {
            // "file:" plus a relative path is resolved against the working directory, as TipsFrame
            // is given the same relative path.
            NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse("file:" + file).getElementsByTagName("tip");
            // Whitespace is normalised with words on both sides, since the text area may wrap or
            // indent the tip differently from the XML.
            List<String> tips = new ArrayList<String>();
            for (int i = 0; i < nodes.getLength(); i++)
                tips.add(words(nodes.item(i).getTextContent()));
            String last = tips.get(tips.size() - 1);

            // A one-element array lets the event-thread lambda hand the frame back to this thread.
            TipsFrame[] frame = new TipsFrame[1];
            SwingUtilities.invokeAndWait(() -> frame[0] = new TipsFrame(file));
            try {
                JTextArea text = TestSupport.find(frame[0], JTextArea.class);
                // The frame may start on any tip, so the first one shown only has to be one of
                // them.
                assertTrue(file, tips.contains(words(text.getText())));
                SwingUtilities.invokeAndWait(() -> {
                    // At most tips.size() clicks reach the last tip, so a frame that never shows
                    // it cannot loop forever. One more "next" must then wrap around to the first
                    // tip.
                    for (int i = 0; i < tips.size() && !words(text.getText()).equals(last); i++)
                        button(frame[0], "next").doClick();
                    button(frame[0], "next").doClick();
                });
                assertEquals(file, tips.get(0), words(text.getText()));
                SwingUtilities.invokeAndWait(() -> button(frame[0], "prev").doClick());
                // "prev" from the first tip wraps back to the last one, and a second "prev" shows
                // the one before it, so each file needs at least two tips.
                assertEquals(file, last, words(text.getText()));
                SwingUtilities.invokeAndWait(() -> button(frame[0], "prev").doClick());
                assertEquals(file, tips.get(tips.size() - 2), words(text.getText()));
            } finally {
                // Disposed in finally so a failed assertion does not leave the frame open for the
                // next file.
                frame[0].dispose();
            }
        }
    }

    @Test(timeout = 60000)
    public void aTipWhoseFirstWordIsLongerThanALineIsShownWhole() throws Exception {
        // The first word is a single unbroken token longer than any line, so a wrapping text area
        // cannot split it at a space.
        String tip = "fr.unice.javinspector.core.engineSearch.advancedEngineSearch.AdvancedEngineSearch"
                + "AndItsParser search members with a query of criterion names.";
        // The file is written into the directory at the root of the test class path, and the frame
        // is then given only its name.
        Files.write(Paths.get(HelpTest.class.getResource("/").toURI()).resolve("longtip.xml"),
                ("<tips><tip>" + tip + "</tip></tips>").getBytes("UTF-8"));
        TipsFrame[] frame = new TipsFrame[1];
        SwingUtilities.invokeAndWait(() -> frame[0] = new TipsFrame("longtip.xml"));
        try {
            // After normalising whitespace, the whole tip, long word included, must be present.
            assertEquals(tip, words(TestSupport.find(frame[0], JTextArea.class).getText()));
        } finally {
            frame[0].dispose();
        }
    }

    @Test(timeout = 60000)
    public void manualOfEachLanguageOpensHomeAndLoadsLinksIntoTheRightFrame() throws Exception {
        String[][] langs = {{"en", "english"}, {"fr", "francais"}};
        for (String[] lang : langs) {
            DocHelp help = openManual(lang[0]);
            try {
                // Home is three pages in component order: the frameset index, then its contents
                // and home frames.
                String home = "[" + lang[0] + "/index.html, " + lang[0] + "/contents.html, " + lang[0] + "/home.html]";
                waitForPages(help, home);
                // The second menu lists the languages; exactly one item, the language opened, must
                // be selected.
                JMenu langMenu = help.getJMenuBar().getMenu(1);
                List<String> selected = new ArrayList<String>();
                for (int i = 0; i < langMenu.getItemCount(); i++)
                    if (langMenu.getItem(i).isSelected())
                        selected.add(langMenu.getItem(i).getText());
                assertEquals("[" + lang[1] + "]", selected.toString());

                // The link text differs by language, and following it must replace only the right
                // frame, home.html becoming file.html.
                clickLink(help, lang[0].equals("en") ? "File menu" : "Menu File");
                waitForPages(help, home.replace("home.html", "file.html"));
                // "prev" undoes the link and brings home.html back into the right frame.
                SwingUtilities.invokeAndWait(() -> button(help, "prev").doClick());
                waitForPages(help, home);
            } finally {
                help.dispose();
            }
        }
    }

    @Test(timeout = 60000)
    public void afterALanguageSwitchPrevGoesBackToHomeThenDisables() throws Exception {
        DocHelp help = openManual("en");
        try {
            waitForPages(help, "[en/index.html, en/contents.html, en/home.html]");
            // The second language item switches the manual to French, as the page list below
            // confirms.
            SwingUtilities.invokeAndWait(() -> help.getJMenuBar().getMenu(1).getItem(1).doClick());
            String home = "[fr/index.html, fr/contents.html, fr/home.html]";
            waitForPages(help, home);
            clickLink(help, "Menu File");
            waitForPages(help, home.replace("home.html", "file.html"));
            clickLink(help, "Menu Help");
            waitForPages(help, home.replace("home.html", "help.html"));

            // After two links, two "prev" clicks reach the French home page. prev is then
            // disabled, so history does not step back into the English pages.
            AbstractButton prev = button(help, "prev");
            SwingUtilities.invokeAndWait(prev::doClick);
            SwingUtilities.invokeAndWait(prev::doClick);
            waitForPages(help, home);
            assertFalse(prev.isEnabled());
        } finally {
            help.dispose();
        }
    }

    @Test(timeout = 60000)
    public void aPageFromTheHistoryMenuAfterGoingBackToHomeEnablesPrev() throws Exception {
        DocHelp help = openManual("en");
        try {
            String home = "[en/index.html, en/contents.html, en/home.html]";
            waitForPages(help, home);
            clickLink(help, "File menu");
            waitForPages(help, home.replace("home.html", "file.html"));
            clickLink(help, "Plugins menu");
            waitForPages(help, home.replace("home.html", "plugins.html"));
            AbstractButton prev = button(help, "prev");
            SwingUtilities.invokeAndWait(prev::doClick);
            SwingUtilities.invokeAndWait(prev::doClick);
            waitForPages(help, home);

            // The first menu is the page history; its popup holds an item titled after each
            // visited page.
            JMenu history = help.getJMenuBar().getMenu(0);
            SwingUtilities.invokeAndWait(() -> TestSupport.find(history.getPopupMenu(), AbstractButton.class,
                    b -> "plugins.html".equals(b.getText())).doClick());
            waitForPages(help, home.replace("home.html", "plugins.html"));
            // Reopening a page from history after going back to home makes home a page to return
            // to again.
            assertTrue(prev.isEnabled());
            SwingUtilities.invokeAndWait(prev::doClick);
            waitForPages(help, home);
        } finally {
            help.dispose();
        }
    }

    @Test(timeout = 60000)
    public void aboutAndThanksOpenAndClose() throws Exception {
        assertEquals("About", openAndClose(() -> new About()));
        // Each dialog must close from its own close button and carry its own title.
        assertEquals("Thanks", openAndClose(() -> new Thanks()));
    }

    /** Opens the manual on its home page in that language, as Help > User Manual does. */
    private static DocHelp openManual(String lang) throws Exception {
        // Holder array so the manual built on the event thread can be returned from this thread.
        DocHelp[] help = new DocHelp[1];
        SwingUtilities.invokeAndWait(() -> {
            help[0] = new DocHelp("Manual", lang, "home.html");
            help[0].show();
        });
        return help[0];
    }

    /**
     * Runs open on the event thread, waits for the modal dialog it shows, presses its close button
     * and returns the dialog's title once open has returned.
     */
    private static String openAndClose(Runnable open) throws Exception {
        // The latch counts down once open returns, and open stays blocked while the modal dialog
        // is showing.
        CountDownLatch done = TestSupport.runLater(open);
        JDialog dialog = TestSupport.awaitDialog();
        // Pressing close is what lets open return, so the 10-second wait below fails if the dialog
        // ignores it.
        SwingUtilities.invokeAndWait(() -> button(dialog, "close").doClick());
        assertTrue("not closed", done.await(10, TimeUnit.SECONDS));
        return dialog.getTitle();
    }

    /**
     * Waits (20 s at most) until the pages shown by the manual, frameset then frames, each as
     * "lang/page", are those listed.
     */
    private static void waitForPages(DocHelp help, String pages) throws Exception {
        List<String> shown = new ArrayList<String>();
        // 400 tries of 50 ms bound the wait to 20 s. The final assertEquals reports the last pages
        // seen if they never matched.
        for (int tries = 0; tries < 400 && !shown.toString().equals(pages); tries++) {
            Thread.sleep(50);
            shown.clear();
            // panes lists the frameset pane before its frames, which fixes the order of the
            // entries.
            for (JEditorPane pane : panes(help, new ArrayList<JEditorPane>()))
                if (pane.getPage() != null) {
                    String path = pane.getPage().getPath();
                    // The inner lastIndexOf starts just before the last slash, so
                    // ".../x/en/home.html" keeps "en/home.html".
                    shown.add(path.substring(path.lastIndexOf('/', path.lastIndexOf('/') - 1) + 1));
                }
        }
        assertEquals(pages, shown.toString());
    }

    /** Clicks the link of that text in the contents frame, once it is laid out. */
    private static void clickLink(DocHelp help, String link) throws Exception {
        // Index 1 is the contents frame, the second pane after the frameset, matching the order in
        // the home list.
        JEditorPane contents = panes(help, new ArrayList<JEditorPane>()).get(1);
        Rectangle r = null;
        // This loop has no bound of its own; the test timeout ends it if the link never appears.
        while (r == null) {
            Thread.sleep(50);
            String text = contents.getDocument().getText(0, contents.getDocument().getLength());
            if (text.contains(link))
                r = contents.modelToView(text.indexOf(link) + 1);
        }
        // One left click, one pixel in from the character's left edge and halfway down, is
        // dispatched on the event thread as the link listener expects.
        MouseEvent click = new MouseEvent(contents, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0,
                r.x + 1, r.y + r.height / 2, 1, false, MouseEvent.BUTTON1);
        SwingUtilities.invokeAndWait(() -> contents.dispatchEvent(click));
    }

    /**
     * Pre-order recursion: a container's pane is added before any panes nested inside it.
     */
    private static List<JEditorPane> panes(Component c, List<JEditorPane> found) {
        if (c instanceof JEditorPane)
            found.add((JEditorPane) c);
        if (c instanceof Container)
            for (Component child : ((Container) c).getComponents())
                panes(child, found);
        return found;
    }

    private static AbstractButton button(Component c, String text) {
        // AbstractButton covers both the window's buttons and menu items.
        return TestSupport.find(c, AbstractButton.class, b -> text.equals(b.getText()));
    }

    private static String words(String text) {
        // Trims the ends and collapses each run of whitespace to one space, so wrapped and
        // unwrapped text compare equal.
        return text.trim().replaceAll("\\s+", " ");
    }
}
