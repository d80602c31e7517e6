package fr.unice.javinspector.GUI.util;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

/**
 * A JTabbedPane whose tabs show a small close cross, drawn by code, in front of their icon.
 * Clicking the cross removes the tab with removeTabAt, which fires the usual change event.
 * Built with false, the tab inserted first (at index 0) keeps no cross and cannot be closed.
 */
public class JTabbedPaneWithCloseIcons extends JTabbedPane {

	private final boolean firstTabClosable;

	/**
	 * Every tab can be closed.
	 */
	public JTabbedPaneWithCloseIcons() {
		this(true);
	}

	/**
	 * @param firstTabClosable false keeps the first tab without a close icon
	 */
	public JTabbedPaneWithCloseIcons(boolean firstTabClosable) {
		super();
		this.firstTabClosable = firstTabClosable;
		addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				if (SwingUtilities.isLeftMouseButton(e))
					closeTabAt(e.getPoint());
			}
		});
	}

	/**
	 * Adds a tab; note the argument order (title, component, icon, tip), which differs from
	 * JTabbedPane.addTab(String, Icon, Component, String).
	 */
	public void addTab(String title, Component component, Icon icon, String tip) {
		super.addTab(title, icon, component, tip);
	}

	/**
	 * Every way of adding a tab ends here: the tab icon is wrapped in a close icon, except for the
	 * first tab when it must stay open.
	 */
	public void insertTab(String title, Icon icon, Component component, String tip, int index) {
		boolean closable = firstTabClosable || index != 0;
		super.insertTab(title, closable ? new CloseTabIcon(icon) : icon, component, tip, index);
	}

	/**
	 * Removes the tab whose close cross contains the point (in this pane's coordinates).
	 */
	private void closeTabAt(Point p) {
		int index = indexAtLocation(p.x, p.y);
		if (index < 0)
			return;
		Icon icon = getIconAt(index);
		if (icon instanceof CloseTabIcon && ((CloseTabIcon) icon).crossContains(this, p))
			removeTabAt(index);
	}

	/**
	 * A cross drawn with Graphics, followed by the wrapped icon if any. It remembers where it was
	 * last painted so that a click can be tested against it.
	 */
	private static class CloseTabIcon implements Icon {
		private static final int SIZE = 8;
		private static final int GAP = 4;

		private final Icon icon;
		private Component paintedOn;
		private final Rectangle cross = new Rectangle();

		CloseTabIcon(Icon icon) {
			this.icon = icon;
		}

		public int getIconWidth() {
			return SIZE + (icon == null ? 0 : GAP + icon.getIconWidth());
		}

		public int getIconHeight() {
			return Math.max(SIZE, icon == null ? 0 : icon.getIconHeight());
		}

		public void paintIcon(Component c, Graphics g, int x, int y) {
			int crossY = y + (getIconHeight() - SIZE) / 2;
			paintedOn = c;
			cross.setBounds(x, crossY, SIZE, SIZE);

			Color old = g.getColor();
			Color color = (c == null) ? null : c.getForeground();
			g.setColor(color == null ? Color.BLACK : color);
			int r = x + SIZE - 1;
			int b = crossY + SIZE - 1;
			// two pixels thick diagonals
			g.drawLine(x, crossY, r, b);
			g.drawLine(x + 1, crossY, r, b - 1);
			g.drawLine(r, crossY, x, b);
			g.drawLine(r - 1, crossY, x, b - 1);
			g.setColor(old);

			if (icon != null)
				icon.paintIcon(c, g, x + SIZE + GAP, y + (getIconHeight() - icon.getIconHeight()) / 2);
		}

		/**
		 * Whether the point, given in the coordinates of pane, falls on the cross (with one
		 * pixel of tolerance). False while the icon has never been painted.
		 */
		boolean crossContains(Component pane, Point p) {
			if (paintedOn == null)
				return false;
			Point q = (paintedOn == pane) ? p : SwingUtilities.convertPoint(pane, p, paintedOn);
			Rectangle r = new Rectangle(cross);
			r.grow(1, 1);
			return r.contains(q);
		}
	}
}
