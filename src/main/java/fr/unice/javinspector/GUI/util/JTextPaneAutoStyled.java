package fr.unice.javinspector.GUI.util;

import java.awt.Color;
import java.util.Hashtable;

import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Element;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;
import javax.swing.text.StyledDocument;

/**
 * A text pane that styles its own words: each word of its text found in the table given at
 * construction gets the style the table names for it, everything else gets the style "regular".
 * Only the attributes change, never the text. A word is a run of letters, digits and '_', like the
 * criterion names of the advanced search.
 * <p>
 * The pane holds the styles "regular" and "criterion" (bold, coloured). The table is kept, not
 * copied, so words added to it later are styled too. A {@link FrameTimer}, started by the
 * constructor, calls {@link #reStyleWords()} periodically.
 */
public class JTextPaneAutoStyled extends JTextPane {

	/** Name of the style of the text that is not a word of the table. */
	public static final String REGULAR_STYLE = "regular";

	/** Name of the style given to the criterion names. */
	public static final String CRITERION_STYLE = "criterion";

	/** Period of the restyling, in ms. */
	private static final int REFRESH_PERIOD = 500;

	/** word -> name of its style. */
	private Hashtable words;

	/**
	 * @param words table mapping a word to the name of its style (e.g. "criterion"); it is kept
	 *            and read at each restyle.
	 */
	public JTextPaneAutoStyled(Hashtable words) {
		super();
		this.words = words;
		Style regular = addStyle(REGULAR_STYLE, getStyle(StyleContext.DEFAULT_STYLE));
		Style criterion = addStyle(CRITERION_STYLE, regular);
		StyleConstants.setBold(criterion, true);
		StyleConstants.setForeground(criterion, new Color(0, 0, 170));
		new FrameTimer(this, REFRESH_PERIOD);
	}

	/**
	 * Gives each word of the text the style the table names for it, and the rest the style
	 * "regular". The text is left unchanged. Called from another thread (the FrameTimer), the work
	 * is handed to the Swing thread.
	 */
	public void reStyleWords() {
		if (!SwingUtilities.isEventDispatchThread()) {
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					reStyleWords();
				}
			});
			return;
		}
		StyledDocument doc = getStyledDocument();
		String text;
		try {
			text = doc.getText(0, doc.getLength());
		}catch(BadLocationException ex) {
			return;
		}
		Style regular = getStyle(REGULAR_STYLE);
		int regularStart = 0;
		int i = 0;
		while (i < text.length()) {
			if (!isWordChar(text.charAt(i))) {
				i++;
				continue;
			}
			int start = i;
			while (i < text.length() && isWordChar(text.charAt(i)))
				i++;
			Style style = styleOf(text.substring(start, i));
			if (style != null && style != regular) {
				applyStyle(doc, regularStart, start, regular);
				applyStyle(doc, start, i, style);
				regularStart = i;
			}
		}
		applyStyle(doc, regularStart, text.length(), regular);
	}

	/** The style the table names for this word, or null if none (or if no such style exists). */
	private Style styleOf(String word) {
		Object styleName = words.get(word);
		return (styleName == null) ? null : getStyle(styleName.toString());
	}

	private static boolean isWordChar(char c) {
		return Character.isLetterOrDigit(c) || c == '_';
	}

	/**
	 * Sets the style on [start, end), only if some of that range does not have it yet, so a
	 * restyle that changes nothing fires no document event.
	 */
	private static void applyStyle(StyledDocument doc, int start, int end, Style style) {
		int pos = start;
		while (pos < end) {
			Element run = doc.getCharacterElement(pos);
			AttributeSet attrs = run.getAttributes();
			if (!attrs.isEqual(style)) {
				doc.setCharacterAttributes(start, end - start, style, true);
				return;
			}
			pos = run.getEndOffset();
		}
	}
}
