/*
 * Displays the inheritance of one analysed classifier as a JTree in a scroll pane, with a status
 * bar below it that shows the classifier's full name. The constructor lays out the panels, stores
 * the analyser, creates the name-to-Class table, and calls updateView to build the tree. Tree
 * construction branches on whether the analysed type is an interface. For a class, the root holds
 * each superclass in turn, each with its implemented interfaces. For an interface, the root holds
 * the interface and the interfaces it extends. Every class or interface name placed as a node is
 * also put in the table, mapping it to its Class object, and the cell renderer receives that same
 * table.
 */
package fr.unice.javinspector.MVC.view;

import fr.unice.javinspector.GUI.util.TreeCellRendererHeritageView;
import fr.unice.javinspector.core.analyser.ClassifierAnalyser;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.tree.DefaultMutableTreeNode;

public class TreeHeritageView extends HeritageView {

    protected ClassifierAnalyser classifierAnalyser;
    protected JPanel globalPanel = new JPanel();
    protected JTree heritageTree;
    protected TreeCellRendererHeritageView cellRenderer;
    protected Hashtable hashtable;
    protected BorderLayout borderLayout1 = new BorderLayout();
    protected JPanel jPanelTree = new JPanel();
    protected JPanel jPanelStatut = new JPanel();
    protected FlowLayout flowLayout1 = new FlowLayout();
    protected JPanel centerPanel = new JPanel();
    protected JScrollPane jScrollPane;
    protected BorderLayout borderLayout3 = new BorderLayout();
    protected BorderLayout borderLayout4 = new BorderLayout();
    protected Border border2;
    protected FlowLayout flowLayout2 = new FlowLayout();
    protected JLabel jLabelClassifierNameValue = new JLabel();

    /**
     * Leaves the analyser, table and tree unset, and constructTree reads the analyser and writes
     * the table, so both must be set before updateView is called.
     */
    public TreeHeritageView() {
    }

    public TreeHeritageView(ClassifierAnalyser classifierAnalyser) {

        try {

            jbInit();

        } catch (Exception e) {

            e.printStackTrace();

        }


        // The table must exist before updateView, because tree construction fills it and the
        // renderer is created with it.
        this.classifierAnalyser = classifierAnalyser;

        hashtable = new Hashtable();

        jLabelClassifierNameValue.setText(classifierAnalyser.getClassAnalysed().getName());
        // The tree is built into centerPanel before the scroll pane wraps centerPanel, so the
        // scroll pane scrolls over the whole tree.
        updateView();
        jScrollPane = new JScrollPane(centerPanel);
        jScrollPane.setBorder(null);
        globalPanel.add(jScrollPane, BorderLayout.CENTER);
        globalPanel.add(jPanelStatut, BorderLayout.SOUTH);

    }

    /**
     * Get the View's name
     */

    public String getName() {

        return this.getClass().getName();

    }

    public Container getViewContainer() {

        return globalPanel;

    }

    public JTree getHeritageTree() {
        return heritageTree;
    }

    /**
     * Returns the table filled during tree construction, keyed by the fully qualified names shown
     * as node labels.
     */
    public Hashtable getHastable() {
        return hashtable;
    }

    /**
     * Each call builds a new JTree and a new renderer. Because centerPanel uses a BorderLayout,
     * the tree takes over the CENTER slot that jbInit gave to jPanelTree.
     */
    public void updateView() {
        constructTree();
        cellRenderer = new TreeCellRendererHeritageView(hashtable);
        heritageTree.setCellRenderer(cellRenderer);
        // This client property asks a Metal-style look and feel to draw angled connecting lines
        // between parent and child nodes.
        heritageTree.putClientProperty("JTree.lineStyle", "Angled");
        centerPanel.add(heritageTree, BorderLayout.CENTER);
    }


    public void constructTree() {

        String racineText = "";

        DefaultMutableTreeNode racine = null;

        //On traite le cas d'une racine d'une classe quelconque (interface ou class)

        if (!(classifierAnalyser.getClassAnalysed().isInterface())) {

            // Superclasses hang directly under this root, so its label names no classifier.
            racineText = "hide/show";
            racine = new DefaultMutableTreeNode(racineText);
            constructClassTree(racine);

        } else if (classifierAnalyser.getClassAnalysed().isInterface()) {

            // The root label repeats the name, and the node from constructInterfaceTree sits
            // beneath it.
            racineText = "interface " + classifierAnalyser.getClassAnalysed().getName();
            racine = new DefaultMutableTreeNode(racineText);
            DefaultMutableTreeNode interfaceNode = constructInterfaceTree();
            racine.add(interfaceNode);
        }

        heritageTree = new JTree(racine);

    }

    /**
     * Builds one "Interfaces implemented" node with a child per interface of currentCA, recording
     * each name in the table. For example, two interfaces give a node with two leaf children. A
     * null or empty array gives a single leaf with the text "No interfaces implemented" and adds
     * nothing to the table.
     */
    public DefaultMutableTreeNode getClassInterfaceNode(ClassifierAnalyser currentCA) {

        ClassifierAnalyser[] classInterface = currentCA.getInterfacesClassifier();

        DefaultMutableTreeNode firstNode = null;

        DefaultMutableTreeNode secondNode = null;

        String key = "";

        Class keyClass = null;

        if (classInterface == null || classInterface.length < 1) {

            firstNode = new DefaultMutableTreeNode("No interfaces implemented");

        } else {


            firstNode = new DefaultMutableTreeNode("Interfaces implemented");

            for (int i = 0; i < classInterface.length; i++) {

                key = classInterface[i].getClassAnalysed().getName();

                keyClass = classInterface[i].getClassAnalysed();

                secondNode = new DefaultMutableTreeNode(key);

                firstNode.add(secondNode);

                hashtable.put(key, keyClass);

            }

        }

        return firstNode;

    }

    /**
     * Appends nodes to the given root instead of returning one. If the superclass list is null or
     * empty, a single "No class extended" leaf is added.
     */
    public void constructClassTree(DefaultMutableTreeNode racine) {

        ArrayList superClass = classifierAnalyser.getHeritageClassifier();

        DefaultMutableTreeNode firstNode = null;

        String key = "";

        Class keyClass = null;

        if (superClass == null || superClass.size() < 1) {

            firstNode = new DefaultMutableTreeNode("No class extended");

            racine.add(firstNode);

        } else {


            // Walks the list from its end, so the last element appears first under the root: for a
            // size of 3, the order is indexes 2, 1, 0.
            for (int i = superClass.size() - 1; i >= 0; i--) {

                ClassifierAnalyser currentCA = (ClassifierAnalyser) superClass.get(i);

                key = currentCA.getClassAnalysed().getName();

                keyClass = currentCA.getClassAnalysed();

                firstNode = new DefaultMutableTreeNode(key);

                // Each superclass node carries its own implemented-interfaces subtree, filled by
                // getClassInterfaceNode.
                firstNode.add(getClassInterfaceNode(currentCA));

                hashtable.put(key, keyClass);

                racine.add(firstNode);

            }

        }

    }

    /**
     * Returns a node for the analysed interface with one child node, either listing its super
     * interfaces or stating that there are none. The analysed interface is always put in the
     * table, even when it extends nothing.
     */
    public DefaultMutableTreeNode constructInterfaceTree() {

        ClassifierAnalyser[] superInterface = classifierAnalyser.getAllSuperInterfacesClassifier();

        String key = classifierAnalyser.getClassAnalysed().getName();

        Class keyClass = classifierAnalyser.getClassAnalysed();

        DefaultMutableTreeNode firstNode = new DefaultMutableTreeNode(key);

        DefaultMutableTreeNode secondNode = null;

        DefaultMutableTreeNode thirdNode = null;

        hashtable.put(key, keyClass);

        if (superInterface == null || superInterface.length < 1) {

            secondNode = new DefaultMutableTreeNode("No interfaces extended");

        } else {

            secondNode = new DefaultMutableTreeNode("Interfaces extended");

            for (int i = 0; i < superInterface.length; i++) {

                key = superInterface[i].getClassAnalysed().getName();

                keyClass = superInterface[i].getClassAnalysed();

                hashtable.put(key, keyClass);

                thirdNode = new DefaultMutableTreeNode(key);

                secondNode.add(thirdNode);

            }

        }

        firstNode.add(secondNode);

        return firstNode;

    }

    private void jbInit() throws Exception {

        // A lowered bevel with a 5-pixel empty inset inside it; the same border object is shared
        // by centerPanel and jPanelTree.
        border2 = BorderFactory.createCompoundBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED, Color.white, Color.white, new Color(124, 124, 124), new Color(178, 178, 178)), BorderFactory.createEmptyBorder(5, 5, 5, 5));
        globalPanel.setLayout(borderLayout1);

        centerPanel.setBackground(Color.white);
        centerPanel.setBorder(border2);
        centerPanel.setLayout(borderLayout4);

        jPanelTree.setBackground(Color.white);
        jPanelTree.setBorder(border2);
        jPanelTree.setLayout(flowLayout1);
        flowLayout1.setAlignment(FlowLayout.RIGHT);
        jPanelStatut.setLayout(flowLayout2);
        jLabelClassifierNameValue.setBorder(null);
        jLabelClassifierNameValue.setText("");
        flowLayout2.setHgap(2);
        flowLayout2.setVgap(0);
        jPanelStatut.setBorder(BorderFactory.createLoweredBevelBorder());
        // jPanelTree holds the CENTER slot only until updateView adds the tree there.
        centerPanel.add(jPanelTree, BorderLayout.CENTER);
        jPanelStatut.add(jLabelClassifierNameValue, null);
    }

}
