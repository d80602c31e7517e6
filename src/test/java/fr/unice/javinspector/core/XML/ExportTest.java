/*
 * Compiles a Sample class and a Walker interface at test time, loads Sample the way File > Open
 * does, and opens one GUI inspector on it that every test shares. The menu tests go through
 * TestSupport.chooseFile, which clicks a File menu item, picks the target in the file chooser, and
 * returns the messages of the dialogs shown until the click handler returns. The other tests call
 * ExportXML and TransformFile directly on the inspector's analysers. Each test writes into its own
 * temporary directory, so no test sees another's files. XML output is read back with XPath
 * queries.
 */
package fr.unice.javinspector.core.XML;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import fr.unice.javinspector.GUI.JavInspectorGUI;
import fr.unice.javinspector.TestSupport;
import fr.unice.javinspector.core.loader.FileClassLoader;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathFactory;

import org.junit.BeforeClass;
import org.junit.Test;
import org.w3c.dom.Document;

/**
 * Export XML / TXT / HTML (File menu) of the current inspector's main class.
 */
public class ExportTest {

    /**
     * Set once, on the event thread, in openSample; the tests only read it.
     */
    private static JavInspectorGUI gui;

    @BeforeClass
    public static void openSample() throws Exception {
        // The class directory holds Sample, its inner Nest, its anonymous Sample$1 (the Runnable
        // of idle), Walker and Walker$1 (the Runnable of STILL).
        File classes = TestSupport.compile(null, "xexport.Sample",
                "package xexport;\n"
                + "public class Sample {\n"
                + "    public static String NOTHING = null;\n"
                + "    private int count;\n"
                + "    private Sample[] others;\n"
                + "    private Runnable idle = new Runnable() { public void run() {} };\n"
                + "    public Sample(int count) { this.count = count; }\n"
                + "    public int twice(int x) { return count * x; }\n"
                + "    class Nest {}\n"
                + "}\n",
                "xexport.Walker",
                "package xexport;\n"
                + "public interface Walker extends java.io.Serializable {\n"
                + "    Runnable STILL = new Runnable() { public void run() {} };\n"
                + "}\n");
        // loaded as File > Open loads a .class: the path without its extension
        String path = new File(classes, "xexport/Sample").getCanonicalPath();
        Class sample = new FileClassLoader("").loadClass(path);
        // invokeAndWait builds the frame on the event thread and returns only once gui is set, so
        // no test can see it null.
        SwingUtilities.invokeAndWait(() -> {
            gui = new JavInspectorGUI();
            gui.createNewInspector(sample);
        });
    }

    /**
     * The timeout stops a test that would otherwise hang, since awaitDialog polls without limit
     * when no file chooser ever shows.
     */
    @Test(timeout = 60000)
    public void exportXmlHoldsNamePackageFieldsInnerClassesConstructorsAndMethods() throws Exception {
        File xml = new File(Files.createTempDirectory("jvi-export").toFile(), "sample.xml");
        // An XML export shows no message after the save; the TXT and HTML exports report the
        // transformed file.
        assertEquals(Collections.emptyList(), export("Export XML", xml));

        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(xml);
        XPath x = XPathFactory.newInstance().newXPath();
        assertEquals("xexport.Sample", x.evaluate("/class/name", doc));
        assertEquals("xexport", x.evaluate("/class/packageName", doc));
        // NOTHING is static and null, so its value is written as the text "null"; count is an
        // instance field with no instance to read, so its value comes back as the empty string.
        assertEquals("null", x.evaluate("/class/fields/field[name='NOTHING']/value", doc));
        assertEquals("", x.evaluate("/class/fields/field[name='count']/value", doc));
        assertEquals("xexport.Sample[]", x.evaluate("/class/fields/field[name='others']/type", doc));
        // Named and anonymous inner classes go into separate lists under internalClasses.
        assertEquals("xexport.Sample$Nest", x.evaluate("/class/internalClasses/namedInternalClasses/class/name", doc));
        assertEquals("xexport.Sample$1", x.evaluate("/class/internalClasses/anonymousInternalClasses/class/name", doc));
        assertEquals("int", x.evaluate("/class/constructors/constructor/params/param/type", doc));
        assertEquals("twice", x.evaluate("/class/methods/method/name", doc));
        // count() yields a number that XPath formats as "1": exactly one method element has a
        // body, the one for twice.
        assertEquals("1", x.evaluate("count(/class/methods/method/body)", doc));
    }

    /**
     * The overwrite question is not answered: DialogCloser disposes it, and its text is the only
     * message recorded.
     */
    @Test(timeout = 60000)
    public void closingTheOverwriteQuestionLeavesTheFileAsItWas() throws Exception {
        File dir = Files.createTempDirectory("jvi-export").toFile();
        for (String name : new String[] {"kept.xml", "kept.txt"}) {
            File kept = new File(dir, name);
            Files.write(kept.toPath(), "kept".getBytes("UTF-8"));
            // The expected message is built from File.toString of the existing file, the path the
            // chooser was given.
            assertEquals(Arrays.asList(kept + " exists.  Overwrite?"),
                    export(name.endsWith(".xml") ? "Export XML" : "Export TXT", kept));
            assertEquals("kept", new String(Files.readAllBytes(kept.toPath()), "UTF-8"));
        }
    }

    @Test(timeout = 60000)
    public void xmlOfAnInterfaceHoldsItsSuperInterfaceAndItsOnlyAnonymousClass() throws Exception {
        // Walker is reached through the same inspector as Sample, without the GUI; STILL's
        // Runnable is Walker's only anonymous class, Walker$1.
        Document doc = ExportXML.exportXML(gui.getCurrentInspector().getClassifierAnalyser("xexport.Walker"));
        XPath x = XPathFactory.newInstance().newXPath();
        assertEquals("java.io.Serializable", x.evaluate("/class/superInterfaces/class/name", doc));
        assertEquals("xexport.Walker$1", x.evaluate("/class/internalClasses/anonymousInternalClasses/class/name", doc));
    }

    @Test(timeout = 60000)
    public void exportTxtAndHtmlHoldTheSameNamesAndGetTheirExtension() throws Exception {
        File dir = Files.createTempDirectory("jvi-export").toFile();
        // The target has no extension: each exporter appends its own, names the new file in its
        // message, and, as the last assertion checks, leaves no extensionless file behind.
        assertEquals(Arrays.asList("your file was transform in sample.txt"), export("Export TXT", new File(dir, "sample")));
        assertEquals(Arrays.asList("your file was transform in sample.html"), export("Export HTML", new File(dir, "sample")));

        for (String ext : new String[] {".txt", ".html"}) {
            String text = new String(Files.readAllBytes(new File(dir, "sample" + ext).toPath()), "UTF-8");
            // "xexport.Sample(int)" is the constructor and "twice(int)" the method, so both
            // formats list members with their parameter types.
            for (String name : new String[] {"Class xexport.Sample", "NOTHING = null", "count", "xexport.Sample$Nest", "xexport.Sample$1", "xexport.Sample(int)", "twice(int)"})
                assertTrue(ext + " lacks " + name, text.contains(name));
        }
        assertFalse(new File(dir, "sample").exists());
    }

    @Test(timeout = 60000)
    public void corruptedStylesheetIsReportedAndWritesNothing() throws Exception {
        File dir = Files.createTempDirectory("jvi-export").toFile();
        File xsl = new File(dir, "bad.xsl");
        // The stylesheet stops after its opening tag, so it cannot be parsed.
        Files.write(xsl.toPath(), "<xsl:stylesheet".getBytes("UTF-8"));
        File out = new File(dir, "out.txt");

        // The closer starts before transform, which runs on this thread and shows its report in a
        // dialog; disposing that dialog lets transform return.
        TestSupport.DialogCloser closer = new TestSupport.DialogCloser();
        boolean done = TransformFile.transform(ExportXML.exportXML(gui.getCurrentInspector().getMainClassifier()), out, xsl);
        assertEquals(Arrays.asList("Your xsl file seems to be corrupted"), closer.stop());
        assertFalse(done);
        assertFalse(out.exists());
    }

    /**
     * Clicks the File menu item, saves to target in the file chooser it shows, and returns the
     * messages shown afterwards.
     */
    private static List<String> export(String item, File target) throws Exception {
        // The click runs through runLater, so the modal file chooser blocks the event thread and
        // not the test thread that fills it in.
        return TestSupport.chooseFile(() -> fileMenuItem(item).doClick(), target);
    }

    /**
     * Menu 0 is File; getItem gives null for entries that are not menu items, such as separators,
     * hence the null check.
     */
    private static JMenuItem fileMenuItem(String text) {
        JMenu file = gui.getJMenuBar().getMenu(0);
        for (int i = 0; i < file.getItemCount(); i++)
            if (file.getItem(i) != null && text.equals(file.getItem(i).getText()))
                return file.getItem(i);
        throw new AssertionError("no menu item " + text);
    }
}
