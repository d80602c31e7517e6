/*
 * Checks that the Property dialog and Preferences share their settings through pref.jvi in the
 * working directory. One test saves through the dialog and reads the values back with a fresh
 * Preferences. Another seeds the values with setters, checks that the dialog shows them, and
 * checks that Cancel leaves the file byte-identical. A third checks the defaults when the file or
 * its keys are missing. The before and after hooks snapshot and restore the real file, so each
 * test starts without it and any existing file survives.
 */
package fr.unice.javinspector.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import fr.unice.javinspector.TestSupport;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Preferences > Preferences: the Property dialog and pref.jvi (kept and restored around each test).
 */
public class PreferencesTest {

    private static final Path PREF = Paths.get("pref.jvi");
    private byte[] saved;

    @Before
    public void keepPref() throws Exception {
        // A null snapshot means no file existed, so the restore hook deletes whatever the test
        // wrote instead of writing bytes back.
        saved = Files.exists(PREF) ? Files.readAllBytes(PREF) : null;
        // Starting with no file is what lets the defaults test expect "true",
        // "noLastDirectoryStored" and "1".
        Files.deleteIfExists(PREF);
    }

    @After
    public void restorePref() throws Exception {
        if (saved == null)
            Files.deleteIfExists(PREF);
        else
            Files.write(PREF, saved);
    }

    @Test(timeout = 60000)
    public void saveWritesTipsDirectoryAndLanguageThatANewPreferencesReadsBack() throws Exception {
        CountDownLatch done = TestSupport.runLater(() -> new Property());
        JDialog dialog = TestSupport.awaitDialog();
        // Components are changed and clicked on the event dispatch thread, and invokeAndWait
        // returns only after the Save click has run.
        SwingUtilities.invokeAndWait(() -> {
            TestSupport.find(dialog, JRadioButton.class).setSelected(false);
            TestSupport.find(dialog, JTextField.class).setText("/tmp/xprefs");
            TestSupport.find(dialog, JComboBox.class).setSelectedItem("Francais");
            TestSupport.find(dialog, JButton.class, b -> "Save".equals(b.getText())).doClick();
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));

        Preferences pref = new Preferences();
        assertEquals("false", pref.getTipsProperty());
        assertEquals("/tmp/xprefs", pref.getLastDirectory());
        // The combo entry "Francais" is stored as language "0".
        assertEquals("0", pref.getLanguage());
    }

    @Test(timeout = 60000)
    public void dialogShowsTheStoredPreferencesAndCancelWritesNothing() throws Exception {
        Preferences pref = new Preferences();
        pref.setTipsProperties("false");
        pref.setLastDirectory("/tmp/xprefs");
        pref.setLanguage("0");
        // Reading the bytes here works only because the setters above have already created the
        // file.
        byte[] before = Files.readAllBytes(PREF);

        CountDownLatch done = TestSupport.runLater(() -> new Property());
        JDialog dialog = TestSupport.awaitDialog();
        boolean tips = TestSupport.find(dialog, JRadioButton.class).isSelected();
        String directory = TestSupport.find(dialog, JTextField.class).getText();
        Object language = TestSupport.find(dialog, JComboBox.class).getSelectedItem();
        SwingUtilities.invokeAndWait(() -> {
            TestSupport.find(dialog, JTextField.class).setText("/tmp/elsewhere");
            TestSupport.find(dialog, JButton.class, b -> "Cancel".equals(b.getText())).doClick();
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertFalse(tips);
        assertEquals("/tmp/xprefs", directory);
        assertEquals("Francais", language);
        // Comparing whole contents catches any rewrite on Cancel, including one that keeps the
        // same keys but changes the directory to "/tmp/elsewhere".
        assertEquals(new String(before, "UTF-8"), new String(Files.readAllBytes(PREF), "UTF-8"));
    }

    @Test
    public void missingFileOrKeysGiveTheDefaults() throws Exception {
        Preferences pref = new Preferences();
        assertEquals("true", pref.getTipsProperty());
        assertEquals("noLastDirectoryStored", pref.getLastDirectory());
        assertEquals("1", pref.getLanguage());
        assertFalse(Files.exists(PREF));

        // The same instance then reports "0", so the getters read the file on each call, and keys
        // absent from the file still fall back to their defaults.
        Files.write(PREF, "language=0\n".getBytes("UTF-8"));
        assertEquals("true", pref.getTipsProperty());
        assertEquals("noLastDirectoryStored", pref.getLastDirectory());
        assertEquals("0", pref.getLanguage());
    }
}
