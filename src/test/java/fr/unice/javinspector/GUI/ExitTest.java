package fr.unice.javinspector.GUI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import fr.unice.javinspector.TestSupport;

import java.awt.event.WindowEvent;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * File > Exit and the window's close box ask for confirmation; answering No keeps the frame (a
 * Yes would end the test JVM).
 */
public class ExitTest {

    @Test(timeout = 60000)
    public void exitAsksAndNoKeepsTheFrame() throws Exception {
        JavInspectorGUI[] gui = new JavInspectorGUI[1];
        SwingUtilities.invokeAndWait(() -> {
            gui[0] = new JavInspectorGUI();
            gui[0].setVisible(true);
        });
        assertEquals("Do you really want to quit JavInspector ?", answerNo(() -> gui[0].jMenuFileExit.doClick()));
        assertEquals("Do you really want to quit JavInspector ?",
                answerNo(() -> gui[0].dispatchEvent(new WindowEvent(gui[0], WindowEvent.WINDOW_CLOSING))));
        assertTrue(gui[0].isShowing());
        gui[0].dispose();
    }

    /** Runs action on the event thread, answers No to the question it asks and returns that question. */
    private static Object answerNo(Runnable action) throws Exception {
        CountDownLatch done = TestSupport.runLater(action);
        JOptionPane question = TestSupport.find(TestSupport.awaitDialog(), JOptionPane.class);
        // what its No button does, whatever the locale's label
        SwingUtilities.invokeAndWait(() -> question.setValue(JOptionPane.NO_OPTION));
        assertTrue(done.await(10, TimeUnit.SECONDS));
        return question.getMessage();
    }
}
