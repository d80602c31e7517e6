/*
 * Shows the inheritance views of analysed classifiers as tabs in one Swing panel, under a header
 * label. The constructor lays out the panel and then opens a first tab for the inspector's main
 * classifier. addHeritageView looks up the view and controller classes chosen as plugins, creates
 * both through their factories, and adds the view's container as a new tab, which becomes the
 * selected one. If either creation fails, an error dialog is shown and no tab is added.
 */
package fr.unice.javinspector.MVC.manager;

import fr.unice.javinspector.GUI.util.IconBank;
import fr.unice.javinspector.GUI.util.JTabbedPaneWithCloseIcons;
import fr.unice.javinspector.MVC.controler.AbstractControler;
import fr.unice.javinspector.MVC.controler.HeritageControler;
import fr.unice.javinspector.MVC.view.AbstractView;
import fr.unice.javinspector.MVC.view.HeritageView;
import fr.unice.javinspector.core.analyser.ClassifierAnalyser;
import fr.unice.javinspector.plugin.PluginTypes;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.SystemColor;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class TabbedPaneHeritageManager extends AbstractManager {


  private int index = 0;
  private Icon classTreeIcon = IconBank.getClassIcon();
  private Icon interfaceTreeIcon = IconBank.getInterfaceIcon();
  private Icon internalClassIcon = new ImageIcon(TabbedPaneHeritageManager.class.getResource("/imgs/internalclass.gif"));  //Internal class icon
  private Icon internalInterfaceIcon = new ImageIcon(TabbedPaneHeritageManager.class.getResource("/imgs/internalinterface.gif")); //Internal interface icon


  //One JTabbedPane to put all the heritage views
  private JPanel globalPanel = new JPanel();
  private BorderLayout borderLayout1 = new BorderLayout();
  private JPanel jPanelNbViews = new JPanel();
  private FlowLayout flowLayout1 = new FlowLayout();
  private JTabbedPaneWithCloseIcons jTabbedPaneHeritageView = new JTabbedPaneWithCloseIcons(false);
  private JLabel jLabelDescription = new JLabel();


  /**
   * super must run first, because getInspector, which the last step uses to find the main
   * classifier, relies on the top manager. A layout failure in jbInit is only printed, so the
   * first view is still added.
   */
  public TabbedPaneHeritageManager(Manager topManager) {


    super(topManager);
    try {


      jbInit();


    } catch (Exception e) {


      e.printStackTrace();


    }


    //Construction of the one view seen at the beginning


    addHeritageView(this.getInspector().getMainClassifier());


  }


  /**
   * Uses the runtime class, so a subclass reports its own fully qualified name.
   */
  public String getName() {


    return getClass().getName();


  }


  /**
   * The panel returned here is also the parent of the error dialog in addHeritageView, and it
   * holds the tabs built there.
   */
  public Container getViewContainer() {


    return globalPanel;


  }


  /**
   * Construct a new heritage view and add it to the tabbed pane
   * @param ca The ClassifierAnalyser necessary to know what to construct
   */


  public void addHeritageView(ClassifierAnalyser ca) {


    // We find which HeritageView the user specifies
    Class heritageViewClass = getPlugin(PluginTypes.HERITAGE_VIEW);


    // We find which HeritageControler the user specifies
    Class heritageControlerClass = getPlugin(PluginTypes.HERITAGE_CONTROLER);


    // We create the heritage view, the heritage controler
    HeritageView hv = null;
    // Both start as null, so that a failure in either factory call leaves the catch block to
    // return before a tab is added. The controller is given this manager and the new view, and it
    // is not kept by this method.
    HeritageControler hc = null;
    try {


      hv = (HeritageView) AbstractView.create(heritageViewClass, ca);
      hc = (HeritageControler) AbstractControler.create(heritageControlerClass, this, hv);


    } catch (Exception e) {


      e.printStackTrace();
      // The dialog is modal, so the return below runs only after the user closes it.
      JOptionPane.showMessageDialog(getViewContainer(), "Can't create view", "Heritage view creation error message", JOptionPane.ERROR_MESSAGE);


      return;


    }


    // The short name becomes the tab title, while the full name goes into the tooltip.
    String classifierName = ca.getClassAnalysed().getName();
    String shortClassifiername = ClassifierAnalyser.shortName(classifierName);
    String modifier = ca.modifierToString();


    // We create a new tab
    if (ca.getClassAnalysed().isInterface()) {


      // The tooltip is the modifier text, a space, and the full name; class tabs below insert "
      // Class " in its place.
      jTabbedPaneHeritageView.addTab(shortClassifiername, hv.getViewContainer(), interfaceTreeIcon, modifier + " " + classifierName);
      // The new tab is always appended, so the last index selects it: with three tabs open, this
      // selects index 2.
      jTabbedPaneHeritageView.setSelectedIndex(jTabbedPaneHeritageView.getTabCount() - 1);


    } else {


      jTabbedPaneHeritageView.addTab(shortClassifiername, hv.getViewContainer(), classTreeIcon, modifier + " Class " + classifierName);
      jTabbedPaneHeritageView.setSelectedIndex(jTabbedPaneHeritageView.getTabCount() - 1);


    }


  }


  /**
   * The header panel with its bevel border goes NORTH and the tabbed pane fills CENTER, so the
   * tabs take all space that is not used by the label row.
   */
  private void jbInit() throws Exception {


    globalPanel.setLayout(borderLayout1);
    jPanelNbViews.setLayout(flowLayout1);
    flowLayout1.setAlignment(FlowLayout.CENTER);
    // A vertical gap of zero keeps the header row as tall as the label.
    flowLayout1.setVgap(0);
    jTabbedPaneHeritageView.setBackground(new Color(196, 230, 154));
    jTabbedPaneHeritageView.setMaximumSize(new Dimension(900, 900));
    jTabbedPaneHeritageView.setMinimumSize(new Dimension(0, 0));
    globalPanel.setBackground(SystemColor.control);
    jPanelNbViews.setBorder(BorderFactory.createLoweredBevelBorder());
    jPanelNbViews.setMinimumSize(new Dimension(0, 0));
    jPanelNbViews.setToolTipText("");
    jLabelDescription.setBorder(null);
    jLabelDescription.setMinimumSize(new Dimension(0, 0));
    jLabelDescription.setIconTextGap(0);
    jLabelDescription.setText("Heritage views manager");
    globalPanel.add(jPanelNbViews, BorderLayout.NORTH);
    jPanelNbViews.add(jLabelDescription, null);
    globalPanel.add(jTabbedPaneHeritageView, BorderLayout.CENTER);


  }


}
