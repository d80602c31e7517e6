/*
 * Opens each classifier in its own closable outer tab, which holds two bottom sub-tabs: a detail
 * view and a composition view, each in a scroll pane. Detail and composition requests both land in
 * addView, so either one opens the pair. The view and controller classes come from the plugin
 * table reached through the parent, and each new outer tab becomes the selected one. Ctrl+Up and
 * Ctrl+Down cycle through the outer tabs with wrap-around, and no view is opened at construction.
 */
package fr.unice.javinspector.MVC.manager;

import fr.unice.javinspector.GUI.util.IconBank;
import fr.unice.javinspector.GUI.util.JTabbedPaneWithCloseIcons;
import fr.unice.javinspector.MVC.controler.AbstractControler;
import fr.unice.javinspector.MVC.controler.CompositionControler;
import fr.unice.javinspector.MVC.controler.DetailControler;
import fr.unice.javinspector.MVC.view.AbstractView;
import fr.unice.javinspector.MVC.view.CompositionView;
import fr.unice.javinspector.MVC.view.DetailView;
import fr.unice.javinspector.core.analyser.ClassifierAnalyser;
import fr.unice.javinspector.plugin.PluginTypes;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.KeyStroke;

public class TabbedPaneDACManager extends AbstractManager {

    private int index = 0;
    JPanel globalPanel = new JPanel();
    JPanel centerPanel = new JPanel();
    /**
     * Icons for the two sub-tabs, loaded as classpath resources.
     */
    private ImageIcon detailIcon =
            new ImageIcon(
                    TabbedPaneDACManager.class.getResource("/imgs/detailicon.gif"));
    private ImageIcon compositionIcon =
            new ImageIcon(
                    TabbedPaneDACManager.class.getResource("/imgs/compositionicon.gif"));
    /**
     * Outer-tab icons, chosen by whether the classifier is an interface.
     */
    private Icon classIcon = IconBank.getClassIcon();
    private Icon interfaceIcon = IconBank.getInterfaceIcon();
    BorderLayout borderLayout1 = new BorderLayout();
    JPanel jPanelTop = new JPanel();
    BorderLayout borderLayout2 = new BorderLayout();
    FlowLayout flowLayout1 = new FlowLayout();
    /**
     * Outer tabs, one per opened classifier.
     */
    JTabbedPaneWithCloseIcons jTabbedPaneDACView = new JTabbedPaneWithCloseIcons();
    BorderLayout borderLayout3 = new BorderLayout();

    public String getName() {
        return getClass().getName();
    }

    public Container getViewContainer() {
        return globalPanel;
    }

    public TabbedPaneDACManager(Manager topManager) {
        super(topManager);
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Ctrl+Up fires on key release whenever the window holding the panel has focus. It selects
        // the next tab and wraps from last to first: with 3 tabs, index 2 goes to 0.
        // getSelectedIndex is -1 when no tab is selected, so an empty pane is left alone.
        globalPanel.registerKeyboardAction(
                new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        int index = jTabbedPaneDACView.getSelectedIndex();
                        if (index > -1)
                            jTabbedPaneDACView.setSelectedIndex(
                                    (index == jTabbedPaneDACView.getTabCount() - 1) ?
                                            0 : index + 1);
                    }
                },
                KeyStroke.getKeyStroke(
                        KeyEvent.VK_UP,
                        InputEvent.CTRL_MASK,
                        true),
                JComponent.WHEN_IN_FOCUSED_WINDOW);
        // Ctrl+Down goes the other way: with 3 tabs, index 0 wraps to 2 and index 1 goes to 0.
        globalPanel.registerKeyboardAction(
                new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        int index = jTabbedPaneDACView.getSelectedIndex();
                        if (index > -1)
                            jTabbedPaneDACView.setSelectedIndex(
                                    (index == 0) ?
                                            jTabbedPaneDACView.getTabCount() - 1 : index - 1);
                    }
                },
                KeyStroke.getKeyStroke(
                        KeyEvent.VK_DOWN,
                        InputEvent.CTRL_MASK,
                        true),
                JComponent.WHEN_IN_FOCUSED_WINDOW);
    }


    /**
     * Both requests build the same detail-plus-composition tab.
     */
    public void addDetailView(ClassifierAnalyser ca) {
        addView(ca);
    }

    public void addCompositionView(ClassifierAnalyser ca) {
        addView(ca);
    }


    public void addView(ClassifierAnalyser ca) {
        // Either helper returns null after showing its error dialog; addView still builds the
        // sub-tabs with whatever it received.
        Container detailRes = newDetailView(ca);
        Container compositionRes = newCompositionView(ca);
        JTabbedPane tp = new JTabbedPane();
        tp.setTabPlacement(JTabbedPane.BOTTOM);
        // on ajoute la detailView
        JScrollPane detailScroll = new JScrollPane(detailRes);
        // Each wheel or arrow step scrolls 40 pixels.
        detailScroll.getVerticalScrollBar().setUnitIncrement(40);
        tp.addTab("Detail view", detailIcon, detailScroll);
        // on ajoute la CompositionView
        JScrollPane compositionScroll = new JScrollPane(compositionRes);
        compositionScroll.getVerticalScrollBar().setUnitIncrement(40);
        tp.addTab("Composition view", compositionIcon, compositionScroll);


        // et on rajoute le tout a la scene
        String classifierName = ca.getClassAnalysed().getName();
        String shortClassifiername = ClassifierAnalyser.shortName(classifierName);
        String modifier = ca.modifierToString();
        if (ca.getClassAnalysed().isInterface()) {
            jTabbedPaneDACView.addTab(
                    shortClassifiername,
                    tp,
                    interfaceIcon,
                    modifier + " interface " + classifierName);
            jTabbedPaneDACView.setSelectedIndex(
                    jTabbedPaneDACView.getTabCount() - 1);
        } else {
            jTabbedPaneDACView.addTab(
                    shortClassifiername,
                    tp,
                    classIcon,
                    modifier + " Class " + classifierName);
            jTabbedPaneDACView.setSelectedIndex(
                    jTabbedPaneDACView.getTabCount() - 1);
        }
    }

    /**
     * Builds a composition view and its controller from the registered plugin classes, with this
     * manager as the controller's manager. It hands back only the view's container for addView to
     * wrap; on failure it shows a dialog and returns null.
     */
    public Container newCompositionView(ClassifierAnalyser ca) {
        //get plugin
        Class CompositionViewClass = getPlugin(PluginTypes.COMPOSITION_VIEW);
        Class CompositionControlerClass = getPlugin(PluginTypes.COMPOSITION_CONTROLER);

        CompositionView cv = null;
        CompositionControler cc = null;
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
            return null;
        }
        return cv.getViewContainer();
    }

    /**
     * Same steps as newCompositionView, using the detail view and detail controller plugin types.
     */
    public Container newDetailView(ClassifierAnalyser ca) {
        //get plugin
        Class detailViewClass = getPlugin(PluginTypes.DETAIL_VIEW);
        Class detailControlerClass = getPlugin(PluginTypes.DETAIL_CONTROLER);

        DetailView dv = null;
        DetailControler dc = null;
        try {
            dv = (DetailView) AbstractView.create(detailViewClass, ca);
            dc = (DetailControler) AbstractControler.create(detailControlerClass, this, dv);
        } catch (Exception e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(
                    getViewContainer(),
                    "Can't create view",
                    "Detail view creation error message",
                    JOptionPane.ERROR_MESSAGE);
            return null;
        }
        return dv.getViewContainer();
    }


    /**
     * Zero minimum sizes on the panels and the tab pane let an enclosing split pane shrink this
     * area completely. The 5x5 preferred size keeps the tabs from asking for more room than the
     * layout gives them.
     */
    private void jbInit() throws Exception {
        globalPanel.setLayout(borderLayout2);
        jPanelTop.setBorder(BorderFactory.createLoweredBevelBorder());
        jPanelTop.setMinimumSize(new Dimension(0, 0));
        jPanelTop.setLayout(flowLayout1);
        flowLayout1.setAlignment(FlowLayout.CENTER);
        flowLayout1.setVgap(0);
        centerPanel.setLayout(borderLayout3);
        globalPanel.setMinimumSize(new Dimension(0, 0));
        centerPanel.setMinimumSize(new Dimension(0, 0));
        jTabbedPaneDACView.setMaximumSize(new Dimension(900, 900));
        jTabbedPaneDACView.setMinimumSize(new Dimension(0, 0));
        jTabbedPaneDACView.setPreferredSize(new Dimension(5, 5));
        globalPanel.add(jPanelTop, java.awt.BorderLayout.NORTH);
        centerPanel.add(jTabbedPaneDACView, java.awt.BorderLayout.CENTER);
        globalPanel.add(centerPanel, java.awt.BorderLayout.CENTER);
    }
}
