package fr.unice.javinspector.GUI.util;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Vertical flow layout in the JBuilder style: the visible children are stacked from top to bottom
 * in the order they were added, in a single column. The layout keeps no per-container state, so
 * one instance may be shared by several containers (the gaps and flags then apply to all of them).
 */
public class VerticalFlowLayout implements LayoutManager {
	/** Vertical alignment values accepted by setAlignment. */
	private static final int TOP = 0, MIDDLE = 1, BOTTOM = 2;

	private int hgap = 5;
	private int vgap = 5;
	private int alignment = TOP;
	private boolean horizontalFill = true;
	private boolean verticalFill = false;

	public VerticalFlowLayout() {
	}

	/**
	 * Gap left of and right of the children.
	 */
	public void setHgap(int hgap) {
		this.hgap = hgap;
	}

	/**
	 * Gap above the first child, between two children and below the last one.
	 */
	public void setVgap(int vgap) {
		this.vgap = vgap;
	}

	/**
	 * Where the column sits when the container is taller than it: 0 top, 1 middle, 2 bottom.
	 * Any other value is treated as top.
	 */
	public void setAlignment(int alignment) {
		this.alignment = alignment;
	}

	/**
	 * true (the default): every child takes the whole width. false: each child keeps its
	 * preferred width (never more than the available width) and is centered horizontally.
	 */
	public void setHorizontalFill(boolean horizontalFill) {
		this.horizontalFill = horizontalFill;
	}

	/**
	 * true: the last visible child is stretched down to the bottom of the container. false (the
	 * default): every child keeps its preferred height.
	 */
	public void setVerticalFill(boolean verticalFill) {
		this.verticalFill = verticalFill;
	}

	public void addLayoutComponent(String name, Component comp) {
	}

	public void removeLayoutComponent(Component comp) {
	}

	/**
	 * Width: the widest visible child plus the horizontal gaps. Height: the sum of the visible
	 * children's heights plus a vertical gap above, between and below them. Insets are added.
	 */
	public Dimension preferredLayoutSize(Container parent) {
		return layoutSize(parent, true);
	}

	public Dimension minimumLayoutSize(Container parent) {
		return layoutSize(parent, false);
	}

	private Dimension layoutSize(Container parent, boolean preferred) {
		synchronized (parent.getTreeLock()) {
			int width = 0;
			int height = 0;
			int visible = 0;
			int count = parent.getComponentCount();
			for (int i = 0; i < count; i++) {
				Component c = parent.getComponent(i);
				if (c.isVisible()) {
					Dimension d = preferred ? c.getPreferredSize() : c.getMinimumSize();
					width = Math.max(width, d.width);
					height += d.height;
					visible++;
				}
			}
			if (visible > 1)
				height += (visible - 1) * vgap;
			Insets insets = parent.getInsets();
			width += insets.left + insets.right + 2 * hgap;
			height += insets.top + insets.bottom + 2 * vgap;
			return new Dimension(width, height);
		}
	}

	/**
	 * Places the visible children one under the other at their preferred heights; hidden children
	 * take no room.
	 */
	public void layoutContainer(Container parent) {
		synchronized (parent.getTreeLock()) {
			Insets insets = parent.getInsets();
			int x = insets.left + hgap;
			int top = insets.top + vgap;
			int availableWidth = Math.max(0, parent.getWidth() - insets.left - insets.right - 2 * hgap);
			int availableHeight = Math.max(0, parent.getHeight() - insets.top - insets.bottom - 2 * vgap);

			int count = parent.getComponentCount();
			int lastVisible = -1;
			int used = 0;
			for (int i = 0; i < count; i++) {
				Component c = parent.getComponent(i);
				if (c.isVisible()) {
					if (lastVisible >= 0)
						used += vgap;
					used += c.getPreferredSize().height;
					lastVisible = i;
				}
			}
			if (lastVisible < 0)
				return;

			int extra = availableHeight - used;
			int y = top;
			if (verticalFill) {
				// the last child takes the extra room, so there is nothing left to align
			} else if (alignment == MIDDLE && extra > 0) {
				y += extra / 2;
			} else if (alignment == BOTTOM && extra > 0) {
				y += extra;
			}

			for (int i = 0; i <= lastVisible; i++) {
				Component c = parent.getComponent(i);
				if (!c.isVisible())
					continue;
				Dimension d = c.getPreferredSize();
				int h = d.height;
				if (verticalFill && i == lastVisible && extra > 0)
					h += extra;
				if (horizontalFill) {
					c.setBounds(x, y, availableWidth, h);
				} else {
					int w = Math.min(d.width, availableWidth);
					c.setBounds(x + (availableWidth - w) / 2, y, w, h);
				}
				y += h + vgap;
			}
		}
	}
}
