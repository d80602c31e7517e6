package fr.unice.javinspector.GUI.util;

import java.awt.Component;
import java.util.Hashtable;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Renderer of the heritage tree: a node whose text is a key of the table (a type name mapped to
 * its Class) gets the class or interface icon of IconBank; the other nodes, the labels, get no
 * icon.
 */
public class TreeCellRendererHeritageView extends DefaultTreeCellRenderer {

	private final Hashtable<?, ?> types;

	/**
	 * @param types maps the type names shown in the tree to their Class
	 */
	public TreeCellRendererHeritageView(Hashtable<?, ?> types) {
		this.types = types;
	}

	public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected,
			boolean expanded, boolean leaf, int row, boolean hasFocus) {
		super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
		Object key = (value instanceof DefaultMutableTreeNode)
				? ((DefaultMutableTreeNode) value).getUserObject() : value;
		Object type = (key == null) ? null : types.get(key);
		Icon icon = null;
		if (type instanceof Class)
			icon = ((Class<?>) type).isInterface() ? IconBank.getInterfaceIcon() : IconBank.getClassIcon();
		setIcon(icon);
		return this;
	}
}
