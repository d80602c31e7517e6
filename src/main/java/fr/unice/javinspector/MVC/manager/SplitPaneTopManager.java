/*
 * Builds a top manager as a split pane, with a heritage manager on the left and a
 * detail-and-composition manager on the right. Both children are created with this object as
 * parent, so their lookups end here. View requests are routed to the matching side, and search
 * views are not supported. The root panel puts the divider back at 30% of the width each time it
 * paints.
 */
package fr.unice.javinspector.MVC.manager;

import fr.unice.javinspector.MVC.view.View;
import fr.unice.javinspector.core.analyser.ClassifierAnalyser;
import fr.unice.javinspector.core.analyser.Inspector;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.util.Hashtable;

import javax.swing.JPanel;
import javax.swing.JSplitPane;

public class SplitPaneTopManager extends AbstractTopManager {

    private Manager heritageManager;
    private Manager dacManager;
    JSplitPane jSplitPane1 = new JSplitPane();

    /**
     * Every paint resets the divider to 30% of the split pane's size, e.g. 300 pixels for a
     * 1000-pixel width, so a divider the user has dragged moves back on the next repaint.
     */
    private JPanel globalPanel = new JPanel() {
        // replace le diviseur a 30% a chaque affichage
        public void paint(Graphics gc) {
            if (jSplitPane1 != null)
                jSplitPane1.setDividerLocation(0.3);
            super.paint(gc);
        }
    };

    BorderLayout borderLayout1 = new BorderLayout();
    JPanel jPanelCenter = new JPanel();
    JPanel jPanelNorth = new JPanel();
    FlowLayout flowLayout2 = new FlowLayout();
    BorderLayout borderLayout2 = new BorderLayout();

    public SplitPaneTopManager(Inspector inspector, Hashtable pluginSettings) {
        super(inspector, pluginSettings);
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Children are built only after super has stored the inspector and the plugin table,
        // because children reach both through this parent.
        heritageManager = new TabbedPaneHeritageManager(this);
        dacManager = new TabbedPaneDACManager(this);
        jSplitPane1.setLeftComponent(heritageManager.getViewContainer());
        jSplitPane1.setRightComponent(dacManager.getViewContainer());
    }

    public int getType() {
        throw new UnsupportedOperationException("Method getName() not yet implemented.");
    }

    public String getName() {
        return getClass().getName();
    }

    public boolean isControlable(View v) {
        throw new UnsupportedOperationException("Method isControlable() not yet implemented.");
    }

    public Container getViewContainer() {
        return globalPanel;
    }

    private void jbInit() throws Exception {

        globalPanel.setLayout(borderLayout1);
        jPanelCenter.setLayout(borderLayout2);
        flowLayout2.setAlignment(FlowLayout.LEFT);
        flowLayout2.setHgap(5);
        flowLayout2.setVgap(2);
        jSplitPane1.setBorder(null);
        jSplitPane1.setDoubleBuffered(true);
        jSplitPane1.setDividerSize(5);
        jSplitPane1.setResizeWeight(0.0);
        globalPanel.setEnabled(true);
        globalPanel.setBorder(null);
        globalPanel.add(jPanelCenter, java.awt.BorderLayout.CENTER);
        jPanelCenter.add(jSplitPane1, java.awt.BorderLayout.CENTER);
    }


    /**
     * Heritage views go to the left manager; detail and composition views both go to the right
     * one.
     */
    public void addHeritageView(ClassifierAnalyser ca) {
        heritageManager.addHeritageView(ca);
    }

    public void addDetailView(ClassifierAnalyser ca) {
        dacManager.addDetailView(ca);
    }

    public void addCompositionView(ClassifierAnalyser ca) {
        dacManager.addCompositionView(ca);
    }


    /**
     * A child that forwards addSearchView up the chain ends here with this exception.
     */
    public void addSearchView(ClassifierAnalyser ca) {
        throw new UnsupportedOperationException("Method addSearchView() not yet implemented.");
    }

    public JSplitPane getJSplitPane1() {
        return jSplitPane1;
    }
}
