package fr.unice.javinspector.GUI.util;

import java.util.Timer;
import java.util.TimerTask;

/**
* used to refresh JTextPaneAutoStyled
* periodically with a time given at construction:
* each period Frametimer runs {@link fr.unice.javinspector.GUI.util.JTextPaneAutoStyled#reStyleWords}
* in order to restyle the JTextPaneAutoStyled
*/
class FrameTimer extends TimerTask {
	private Timer timer;
	private JTextPaneAutoStyled textPane;
    /**
	 * constructor
	 * @param textPane the JTextPaneAutoStyled not null
	 * @param timeTorefresh period in ms
	 */
	public FrameTimer(JTextPaneAutoStyled textPane,int timeTorefresh) {
		this.textPane=textPane;
		timer = new Timer(true);
		// The first run comes after one period, then every timeTorefresh ms, on the Timer's own
		// daemon thread rather than the Swing event thread, so it does not keep the JVM alive.
		timer.schedule(this, timeTorefresh, timeTorefresh);
    }

	public void run(){
		textPane.reStyleWords();
	}
}
