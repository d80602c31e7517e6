/*
 * Renders each node of the search-result tree with one reused opaque JLabel, yellow when selected
 * and white otherwise. The root and non-leaf nodes carry a String label and get an image icon
 * chosen by that exact text. Leaf nodes holding a reflected Member get a modifier-based icon from
 * IconBank, picked by the label of their parent node, with the member's toString as text.
 */
package fr.unice.javinspector.GUI.search;

import fr.unice.javinspector.GUI.util.IconBank;
import fr.unice.javinspector.GUI.util.TreeCellRendererHeritageView;

import java.awt.Color;
import java.awt.Component;
import java.lang.reflect.Member;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeCellRenderer;

public class TreeCellRendererResultSearchView implements TreeCellRenderer {
    /**
     * One label serves every cell and is reconfigured on each call instead of allocating a
     * component per row.
     */
    private JLabel renderer;
    public TreeCellRendererResultSearchView() {
        renderer = new JLabel();
        // A JLabel is transparent by default, so without this the per-cell background colour would
        // not be painted.
        renderer.setOpaque(true);
    }

    @Override
    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected,
            boolean expanded, boolean leaf, int row, boolean hasFocus) {
        Color background = (selected) ? java.awt.Color.YELLOW : java.awt.Color.white;
    
        renderer.setBackground(background);

        String valueName, parentNodeName;
        Member valueMember;
        DefaultMutableTreeNode dmtn = (DefaultMutableTreeNode) value;

        // True for the root and for every non-leaf node; these are expected to hold a String user
        // object, which the cast below requires.
        if (!(leaf==true && !dmtn.isRoot())) {
            valueName = (String) dmtn.getUserObject();
            // compareTo returning 0 means exact text equality: "resultSearch" gets the root icon,
            // "No result found" the closed icon, and any other string the class-node icon.
            if (valueName.compareTo("resultSearch") == 0) {
                renderer
                        .setIcon(new ImageIcon(TreeCellRendererHeritageView.class.getResource("/imgs/racine.gif")));
                renderer.setText(valueName);
            }else if(valueName.compareTo("No result found")==0){
                renderer.setIcon(new ImageIcon(TreeCellRendererHeritageView.class.getResource("/imgs/fermer.gif")));
                renderer.setText(valueName);
            } else {
                renderer.setIcon(new ImageIcon(TreeCellRendererHeritageView.class
                        .getResource("/imgs/classnode.gif")));
                renderer.setText(valueName);
            }
        } else if(!(dmtn.getUserObject() instanceof String)) {
            valueMember = (Member) dmtn.getUserObject();
            // The parent's label names the member kind; trim lets padded labels such as " Method "
            // still match, and any other label leaves the icon as it was.
            parentNodeName = dmtn.getParent().toString();
            if (parentNodeName.trim().compareTo("Constructor") == 0) {
                renderer.setIcon(IconBank.getConstructorIcon(valueMember.getModifiers()));
            } else if (parentNodeName.trim().compareTo("Method") == 0) {
                renderer.setIcon(IconBank.getMethodIcon(valueMember.getModifiers()));
            } else if (parentNodeName.trim().compareTo("Field") == 0) {
                renderer.setIcon(IconBank.getFieldIcon(valueMember.getModifiers()));
            }
            renderer.setText(valueMember.toString());
        }

        return renderer;
    }
}
