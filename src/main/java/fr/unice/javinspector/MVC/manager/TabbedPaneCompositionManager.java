/*
 * Shows composition views in closable tabs, one per classifier, and opens the inspector's main
 * classifier at construction. For each request it fetches the view and controller classes
 * registered for composition and builds both through the plugin factories. It then records the
 * pair and adds a tab named by the classifier's short name, with a tooltip giving its modifiers
 * and full name. A failure to build shows an error dialog and adds nothing.
 */
package fr.unice.javinspector.MVC.manager;

import fr.unice.javinspector.GUI.util.JTabbedPaneWithCloseIcons;
import fr.unice.javinspector.MVC.controler.AbstractControler;
import fr.unice.javinspector.MVC.controler.CompositionControler;
import fr.unice.javinspector.MVC.view.AbstractView;
import fr.unice.javinspector.MVC.view.CompositionView;
import fr.unice.javinspector.core.analyser.ClassifierAnalyser;
import fr.unice.javinspector.plugin.PluginTypes;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.SystemColor;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class TabbedPaneCompositionManager extends AbstractManager {

    /**
     * Maps each controller to its view; entries are added for each opened tab and never removed in
     * this class.
     */
    private Hashtable controlersViews = new Hashtable();
    private int index = 0;
    private JPanel globalPanel = new JPanel();
    private BorderLayout borderLayout1 = new BorderLayout();
    private JPanel jPanelNbViews = new JPanel();
    private JLabel jLabelNbViews = new JLabel();
    private FlowLayout flowLayout1 = new FlowLayout();
    private JTabbedPaneWithCloseIcons jTabbedPaneCompositionView = new JTabbedPaneWithCloseIcons();

    public String getName() {
        return getClass().getName();
    }

    public Container getViewContainer() {
        return globalPanel;
    }

    public TabbedPaneCompositionManager(Manager topManager) {
        super(topManager);
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // getInspector is answered by the parent chain, so the parent must already hold an
        // inspector when this manager is built.
        addCompositionView(getInspector().getMainClassifier());
    }

    public void addCompositionView(ClassifierAnalyser ca) {
        //get plugin
        Class CompositionViewClass = getPlugin(PluginTypes.COMPOSITION_VIEW);
        Class CompositionControlerClass = getPlugin(PluginTypes.COMPOSITION_CONTROLER);

        CompositionView cv = null;
        CompositionControler cc = null;
        // If either object cannot be built, the user sees a dialog and the method returns before
        // touching the map or the tabs.
        try {
            cv = (CompositionView) AbstractView.create(CompositionViewClass, ca);
            cc = (CompositionControler) AbstractControler.create(CompositionControlerClass, this, cv);
        } catch (Exception e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(
                    getViewContainer(),
                    "Can't create view",
                    "Composition view creation error message",
                    JOptionPane.ERROR_MESSAGE);
            return;
        }
        controlersViews.put(cc, cv);

        String classifierName = ca.getClassAnalysed().getName();
        String shortClassifiername = ClassifierAnalyser.shortName(classifierName);
        String modifier = ca.modifierToString();
        // Both branches add the same tab, and only the tooltip differs; getTabCount() - 1
        // addresses the tab just appended. With modifier "public" and name a.b.Foo, a class gets
        // "public Class a.b.Foo" and an interface gets "public a.b.Foo".
        if (ca.getClassAnalysed().isInterface()) {
            jTabbedPaneCompositionView.addTab(
                    shortClassifiername,
                    cv.getViewContainer());
            jTabbedPaneCompositionView.setToolTipTextAt(
                    jTabbedPaneCompositionView.getTabCount() - 1,
                    modifier + " " + classifierName);
        } else {
            jTabbedPaneCompositionView.addTab(
                    shortClassifiername,
                    cv.getViewContainer());
            jTabbedPaneCompositionView.setToolTipTextAt(
                    jTabbedPaneCompositionView.getTabCount() - 1,
                    modifier + " Class " + classifierName);
        }
    }

    private void jbInit() throws Exception {
        globalPanel.setLayout(borderLayout1);
        jPanelNbViews.setLayout(flowLayout1);
        jLabelNbViews.setToolTipText("The number of classifier opened");
        flowLayout1.setAlignment(FlowLayout.LEFT);
        jTabbedPaneCompositionView.setBorder(null);
        // A limit of 32767 on each side leaves the tab pane effectively unbounded in size.
        jTabbedPaneCompositionView.setMaximumSize(new Dimension(32767, 32767));
        globalPanel.setBackground(SystemColor.control);
        jPanelNbViews.setBorder(BorderFactory.createEtchedBorder());
        globalPanel.add(jPanelNbViews, java.awt.BorderLayout.NORTH);
        jPanelNbViews.add(jLabelNbViews, null);
        globalPanel.add(jTabbedPaneCompositionView, java.awt.BorderLayout.CENTER);
    }
}
