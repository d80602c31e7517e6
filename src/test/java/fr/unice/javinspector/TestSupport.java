package fr.unice.javinspector;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.function.Predicate;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.tools.JavaCompiler;
import javax.tools.ToolProvider;

/**
 * Test helpers: sample classes compiled at test time, jars made of them, and a closer for the
 * modal dialogs the program shows.
 */
public class TestSupport {

    /**
     * Compiles the sources (pairs of a class name such as "p.Foo" and its source) into a new
     * temporary directory, with the given extra class path (may be null), and returns it.
     */
    public static File compile(String classPath, String... nameAndSource) throws IOException {
        return compileWith(new ArrayList<String>(), classPath, nameAndSource);
    }

    /** Like compile, with extra javac options first (e.g. "--release", "16"). */
    public static File compileWith(List<String> options, String classPath, String... nameAndSource)
            throws IOException {
        Path src = Files.createTempDirectory("jvi-src");
        Path out = Files.createTempDirectory("jvi-classes");
        List<String> args = new ArrayList<String>(options);
        args.add("-d");
        args.add(out.toString());
        if (classPath != null) {
            args.add("-cp");
            args.add(classPath);
        }
        for (int i = 0; i < nameAndSource.length; i += 2) {
            Path file = src.resolve(nameAndSource[i].replace('.', '/') + ".java");
            Files.createDirectories(file.getParent());
            Files.write(file, nameAndSource[i + 1].getBytes("UTF-8"));
            args.add(file.toString());
        }
        JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
        if (javac.run(null, null, null, args.toArray(new String[0])) != 0)
            throw new IOException("compilation failed");
        return out.toFile();
    }

    /** Makes a jar of every file under dir, with the entry names relative to dir. */
    public static File jar(File dir) throws IOException {
        File jar = File.createTempFile("jvi", ".jar");
        try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar))) {
            Path root = dir.toPath();
            for (Path p : (Iterable<Path>) Files.walk(root)::iterator) {
                if (Files.isDirectory(p))
                    continue;
                out.putNextEntry(new JarEntry(root.relativize(p).toString().replace(File.separatorChar, '/')));
                out.write(Files.readAllBytes(p));
                out.closeEntry();
            }
        }
        return jar;
    }

    /**
     * Closes every dialog that shows up while it runs, one tick after it is first seen (then fully
     * modal), recording the message of each option pane (or the dialog's title when it has none).
     * Stop it with stop().
     */
    public static class DialogCloser {
        public final List<String> messages = new ArrayList<String>();
        private final Timer timer = new Timer(100, e -> closeAll());

        public DialogCloser() {
            timer.start();
        }

        /** Dialogs seen showing at the last tick: closed at this one, once fully modal. */
        private final List<Window> seen = new ArrayList<Window>();

        private synchronized void closeAll() {
            // all due are recorded before any is closed: closing a dialog also closes those it owns
            List<Window> due = new ArrayList<Window>();
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing() && !seen.contains(w)) {
                    seen.add(w);
                } else if (w instanceof JDialog && w.isShowing()) {
                    seen.remove(w);
                    JOptionPane pane = find(w, JOptionPane.class);
                    messages.add(pane != null ? String.valueOf(pane.getMessage()) : ((JDialog) w).getTitle());
                    due.add(w);
                }
            }
            for (Window w : due)
                w.dispose();
        }

        public synchronized List<String> stop() {
            timer.stop();
            return messages;
        }
    }

    /** The first component of that type in the tree under c, or null. */
    public static <T> T find(Component c, Class<T> type) {
        return find(c, type, x -> true);
    }

    /** The first component of that type in the tree under c that passes the test, or null. */
    public static <T> T find(Component c, Class<T> type, Predicate<? super T> test) {
        if (type.isInstance(c) && test.test(type.cast(c)))
            return type.cast(c);
        if (c instanceof Container)
            for (Component child : ((Container) c).getComponents()) {
                T res = find(child, type, test);
                if (res != null)
                    return res;
            }
        return null;
    }

    /**
     * Runs r on the event thread without waiting for it, as a click would (r may show a modal
     * dialog); the latch returned opens once r has returned.
     */
    public static CountDownLatch runLater(Runnable r) {
        CountDownLatch done = new CountDownLatch(1);
        SwingUtilities.invokeLater(() -> {
            try {
                r.run();
            } finally {
                done.countDown();
            }
        });
        return done;
    }

    /**
     * Waits until a dialog shows up and returns it; the code that shows it must run on another
     * thread (e.g. through runLater).
     */
    public static JDialog awaitDialog() throws InterruptedException {
        while (true) {
            for (Window w : Window.getWindows())
                if (w instanceof JDialog && w.isShowing())
                    return (JDialog) w;
            Thread.sleep(50);
        }
    }

    /**
     * Runs action as a click would, chooses target in the file chooser it shows, and returns the
     * messages of the dialogs shown afterwards, once action has returned.
     */
    public static List<String> chooseFile(Runnable action, File target) throws Exception {
        CountDownLatch done = runLater(action);
        JFileChooser chooser = find(awaitDialog(), JFileChooser.class);
        SwingUtilities.invokeAndWait(() -> {
            chooser.setSelectedFile(target);
            chooser.approveSelection();
        });
        DialogCloser closer = new DialogCloser();
        done.await();
        return closer.stop();
    }
}
