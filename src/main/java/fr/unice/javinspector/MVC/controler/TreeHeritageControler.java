/*
 * Handles mouse input on the inheritance tree of a TreeHeritageView and opens further views for
 * the class behind a node. Each node's user object is a String key into the view's hashtable, and
 * only keys mapped to a Class have any effect. A left double-click opens a heritage view at once,
 * while a right-click selects the node and shows a popup whose two items open a detail view or a
 * heritage view through actionPerformed, which reads the selection that the right-click left. The
 * constructor builds the popup before attaching the tree listener, because mouseClicked uses the
 * menu items.
 */
package fr.unice.javinspector.MVC.controler;

import fr.unice.javinspector.MVC.manager.Manager;
import fr.unice.javinspector.MVC.view.HeritageView;
import fr.unice.javinspector.MVC.view.TreeHeritageView;
import fr.unice.javinspector.MVC.view.View;
import fr.unice.javinspector.core.analyser.ClassifierAnalyser;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Hashtable;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

public class TreeHeritageControler extends HeritageControler implements ActionListener,MouseListener {

    /**
     * One popup and its two items are built once and reused, and each right-click enables or
     * disables the items to match what was clicked.
     */
    private JPopupMenu jPopupMenu;
    private JMenuItem showDACViewItem,showHeritageViewItem;

     /**
      * Builds neither the popup nor the tree listener, while the handlers need both.
      */
     public TreeHeritageControler(){}

    /**
     * Throws ClassCastException if htv is not a HeritageView, and the handlers later cast it to
     * TreeHeritageView.
     */
    public TreeHeritageControler(Manager hm, View htv){

      heritageView=(HeritageView)htv;
      manager = hm ;
      createJPopupMenu();
      listenToView();
    }


    public String getName(){
        return getClass().getName();
    }

   public void listenToView(){
      ((TreeHeritageView)heritageView).getHeritageTree()
                              .addMouseListener(this);

   }

    /**
     * Accepts any view whose name after the last dot is exactly "TreeHeritageView", the simple
     * name of the class getDefaultView returns.
     */
    public boolean isControlable(View v){
        String shortViewName = v.getName().substring(v.getName().lastIndexOf(".") + 1,v.getName().length());
        if( shortViewName.compareTo("TreeHeritageView") == 0 )
        return true;
        else
        return false;
    }

    public String getDefaultView(){
        return "fr.unice.javinspector.MVC.view.TreeHeritageView";
    }

    public void createJPopupMenu(){
        jPopupMenu=new JPopupMenu("Options");

        showDACViewItem=new JMenuItem("Show DAC view");
        showDACViewItem.setActionCommand("SHOW_DAC_VIEW");
        showDACViewItem.addActionListener(this);

        showHeritageViewItem=new JMenuItem("Show heritage view");
        showHeritageViewItem.setActionCommand("SHOW_HERITAGE_VIEW");
        showHeritageViewItem.addActionListener(this);

        jPopupMenu.add(showDACViewItem);
        jPopupMenu.add(showHeritageViewItem);
    }

    public void mouseClicked(MouseEvent evt){

        JTree tree=((TreeHeritageView)heritageView).getHeritageTree();
        // getRowForLocation returns -1 when the point lies on no row, so selPath is used only when
        // a row was hit.
        int selRow = tree.getRowForLocation(evt.getX(),evt.getY());
        TreePath selPath = tree.getPathForLocation(evt.getX(), evt.getY());

        if (selRow != -1){

            DefaultMutableTreeNode node = (DefaultMutableTreeNode)selPath.getLastPathComponent();
            // The node is selected for any mouse button, so the popup actions later read this
            // node.
            tree.setSelectionPath(selPath);

            if (node != null) {
                String key = (String)node.getUserObject();

                Hashtable hashtable =((TreeHeritageView)heritageView).getHastable();

                // Only entries whose runtime class is exactly java.lang.Class act; a missing key
                // or a value of another type leaves the click with no effect beyond the selection.
                if(((hashtable.get(key)) !=  null)  &&
                   ((((TreeHeritageView)heritageView).getHastable().get(key))
                              .getClass()
                              .getName()
                              .compareTo("java.lang.Class")==0))
                                                        {
                    //check if i pressed the left button
                    if ((evt.getButton()==MouseEvent.BUTTON1) && (evt.getClickCount()==2)){
                        Class keyClass = (Class)((TreeHeritageView)heritageView).getHastable().get(key);
                        if (keyClass==null) return ;
                        // Looks up the analyser by the class's name and opens its heritage view.
                        ClassifierAnalyser ca = manager.getInspector().getClassifierAnalyser(keyClass.getName());
                        manager.addHeritageView(ca);
                    }else
                    //check if i pressed the right button
                    if (evt.getButton()==MouseEvent.BUTTON3){
                        // The items are enabled again here because a right-click on empty space
                        // disables them.
                        showDACViewItem.setEnabled(true);
                        showHeritageViewItem.setEnabled(true);
                        jPopupMenu.show(evt.getComponent(),evt.getX(), evt.getY());
                        tree.setSelectionPath(selPath);
                    }
                }
            }

        }else{
            // A right-click on empty space still shows the popup, but with both items disabled, so
            // neither action can be chosen from it.
            if (evt.getButton()==MouseEvent.BUTTON3){
                        jPopupMenu.show(evt.getComponent(),evt.getX(), evt.getY());
                        showDACViewItem.setEnabled(false);
                        showHeritageViewItem.setEnabled(false);
            }
        }
    }

   public void mousePressed(MouseEvent evt){
   }

   public void mouseEntered(MouseEvent evt){
   }

   public void mouseExited(MouseEvent evt){
   }

   public void mouseReleased(MouseEvent evt){
   }

  /**
   * Both commands take the last selected tree node, normally the one a right-click selected, look
   * its key up in the hashtable as a Class, and pass that class's analyser to the manager:
   * SHOW_DAC_VIEW opens a detail view, SHOW_HERITAGE_VIEW a heritage view. The items are enabled
   * only after a right-click on a node mapped to a Class, which is how the lookups here find a
   * value in the usual flow.
   */
  public void actionPerformed(ActionEvent evt){

        if (evt.getActionCommand().compareTo("SHOW_DAC_VIEW")==0){
            JTree tree=((TreeHeritageView)heritageView).getHeritageTree();
            DefaultMutableTreeNode node = (DefaultMutableTreeNode)
                            tree.getLastSelectedPathComponent();
            String key = (String)node.getUserObject();
         Class keyClass = (Class)( (TreeHeritageView)heritageView ).getHastable().get(key);
            ClassifierAnalyser ca = this.getManager().getInspector().getClassifierAnalyser(keyClass.getName());
            this.getManager().addDetailView(ca);

        }
        else if (evt.getActionCommand().compareTo("SHOW_HERITAGE_VIEW")==0){
            JTree tree=((TreeHeritageView)heritageView).getHeritageTree();
            DefaultMutableTreeNode node = (DefaultMutableTreeNode)
                            tree.getLastSelectedPathComponent();
            String key = (String)node.getUserObject();

            Class keyClass = (Class)( (TreeHeritageView)heritageView ).getHastable().get(key);
            ClassifierAnalyser ca = this.getManager().getInspector().getClassifierAnalyser(keyClass.getName());
            this.getManager().addHeritageView(ca);
        }
   }
}
