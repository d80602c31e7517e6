/*
 * Builds a Swing panel holding a collapsible tree of what a BodyAnalyser reports about a code
 * body: local variables, instance and static fields read or written, caught exceptions, and
 * invoked methods grouped by invocation kind. The constructor has initialise create one category
 * node per non-null list, which fill populates with one child per element. It then attaches only
 * the categories that have children. The inner renderer reads the same category fields to choose a
 * numbered icon for each entry, and it treats every leaf's user object as an Info whose load name
 * drives the styling and tooltips.
 */
package fr.unice.javinspector.GUI.util;

import fr.unice.javinspector.core.analyser.BodyAnalyser;
import fr.unice.javinspector.core.analyser.Info;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeCellRenderer;

/** Defines a body tree.
 */
public class BodyTree extends JPanel {
  /**
   * Category nodes shared with MyCellRenderer; each one stays null when the analyser returns null
   * for its list.
   */
  private DefaultMutableTreeNode root = null, 
      localVar = null, accessVarI = null, modifVarI = null, accessVarS = null, modifVarS = null, 
      exceptCatch = null, specialMethod = null, interfaceMethod = null, virtualMethod = null, staticMethod = null;
  /**
   * The displayed tree, which is also appended to the caller's list of trees when it has content.
   */
  private JTree arbre;
  
  /** Creates a BodyTree according to the parameters.
   *
   * @param bma The BodyAnalyser containing info.
   * @param listeTree The list of trees that have already been created.
   */
  public BodyTree(BodyAnalyser bma, ArrayList listeTree){
    // A null analyser leaves the panel empty, and nothing is added to listeTree.
    if (bma!=null) {
      DefaultMutableTreeNode root = new DefaultMutableTreeNode ("Show/Hide Body");
      arbre = new JTree ( root );
      
      // This must run before the checks below, because it is what assigns the category fields they
      // test.
      initialise(bma);
      
      // Empty categories are leaves and are skipped, so every leaf shown is an element taken from
      // an analyser list. The order of these checks, not the order used in initialise, fixes the
      // on-screen order of the categories.
      if(localVar != null && !localVar.isLeaf())
        root.add(localVar);
      
      if(accessVarI != null && !accessVarI.isLeaf())
        root.add(accessVarI);
      
      if(accessVarS != null && !accessVarS.isLeaf())
        root.add(accessVarS);
      
      if(modifVarI != null && !modifVarI.isLeaf())
        root.add(modifVarI);
      
      if(modifVarS != null && !modifVarS.isLeaf())
        root.add(modifVarS);
      
      if(exceptCatch != null && !exceptCatch.isLeaf())
        root.add(exceptCatch);
      
      if(specialMethod != null && !specialMethod.isLeaf())
        root.add(specialMethod);
      
      if(staticMethod != null && !staticMethod.isLeaf())
        root.add(staticMethod);
      
      if(interfaceMethod != null && !interfaceMethod.isLeaf())
        root.add(interfaceMethod);
      
      if(virtualMethod != null && !virtualMethod.isLeaf())
        root.add(virtualMethod);
      
      TreeCellRenderer renderer = new MyCellRenderer();
      // Only a tree with at least one category is shown and registered in listeTree; otherwise the
      // panel stays empty.
      if(! root.isLeaf()){
        arbre.setCellRenderer (renderer);
        this.add(arbre);
        listeTree.add(arbre);
      }
    }
  }
  
  /** Initialises the BodyTree.
   *
   * @param bma The BodyAnalyser containing info.
   */
  private void initialise(BodyAnalyser bma){
    // Any of these getters may return null, in which case the matching category field stays null
    // and is never attached.
    ArrayList modifiedFieldsStat = bma.getModifiedStaticFields();
    ArrayList obtainedFieldsStat = bma.getObtainedStaticFields();
    ArrayList modifiedFieldsInst = bma.getModifiedFields();
    ArrayList obtainedFieldsInst = bma.getObtainedFields();
    ArrayList caughtExceptions = bma.getCaughtExceptions();
    
    ArrayList localVariables = bma.getLocalVariables();
    
    ArrayList virt = bma.getVirtualMethods();
    ArrayList stat = bma.getStaticMethods();
    ArrayList interf = bma.getInterfaceMethods();
    ArrayList special = bma.getSpecialMethods();
    
    if(modifiedFieldsInst!=null){
      modifVarI = new DefaultMutableTreeNode ("Instance Modified Fields");
      fill(modifVarI,modifiedFieldsInst);
    }
    
    if(obtainedFieldsInst!=null){
      accessVarI = new DefaultMutableTreeNode ("Instance Accessed Fields");
      fill(accessVarI,obtainedFieldsInst);
    }
    if(modifiedFieldsStat!=null){
      modifVarS = new DefaultMutableTreeNode ("Static Modified Fields");
      fill(modifVarS,modifiedFieldsStat);
    }
    if(obtainedFieldsStat!=null){
      accessVarS = new DefaultMutableTreeNode ("Static Accessed Fields");
      fill(accessVarS,obtainedFieldsStat);
    }
    
    if(caughtExceptions!=null){
      exceptCatch = new DefaultMutableTreeNode ("Caught Exception");
      fill(exceptCatch,caughtExceptions);
    }
    
    if(localVariables!=null){
      localVar = new DefaultMutableTreeNode ("Local Variables");
      fill(localVar,localVariables);
    }
    
    if(virt!=null){
      virtualMethod = new DefaultMutableTreeNode ("Virtual Methods");
      fill(virtualMethod,virt);
    }
    
    if(stat!=null){
      staticMethod = new DefaultMutableTreeNode ("Static Methods ");
      fill(staticMethod,stat);
    }
    
    if(interf!=null){
      interfaceMethod = new DefaultMutableTreeNode ("Interface Methods");
      fill(interfaceMethod,interf);
    }
    
    if(special!=null){
      // Special invocations are listed under the constructors label.
      specialMethod = new DefaultMutableTreeNode ("Invoked Constructors");
      fill(specialMethod,special);
    }
    
    
  }
  
  /** Fills the BodyTree with children according the nodes it contains.
   *
   * @param node The node to fill.
   * @param list The list of elements to insert in the tree.
   */
  private void fill(DefaultMutableTreeNode node, ArrayList list){
    // Each element becomes the user object of a new child, in list order. Duplicates give separate
    // children, and an empty list leaves node a leaf. Elements must be Info objects, or the
    // renderer's cast fails.
    Iterator it = list.iterator();
    while(it.hasNext()){
      node.add(new DefaultMutableTreeNode (it.next()));
    }
  }
  
  /** Tells wheather the string parameter represents a primitive type.
   * @param type The type we want to know the nature of.
   *
   * @return True if the type is a primitive type and false if it isn't.
   */
  public static boolean isPrimitive(String type){
    // Matches exactly the eight Java primitive type names, so "int" gives true while "Integer",
    // "void" or "int[]" give false. A null type throws NullPointerException.
    if (type.equals("int") || type.equals("double") || type.equals("short") || type.equals("byte") || type.equals("long") || type.equals("float") || type.equals("boolean") || type.equals("char")) return true;
    return false;
  }
  
  /**This inner class is used to redefine the way the entries of the tree are shwon.*/
  class MyCellRenderer implements TreeCellRenderer {
    /**
     * Leaf entries whose load name is primitive get the italic font; all other entries use the
     * plain one.
     */
    private final Font normalFont = new Font(null, Font.PLAIN, 12);
    private final Font primitiveFont = new Font(null, Font.ITALIC, 12);
    /**
     * The icons are loaded from classpath resources once, when the renderer is created.
     */
    private final ImageIcon leafIcon = new ImageIcon(BodyTree.class.getResource("/imgs/arbre.gif"));
    private final ImageIcon expandIcon = new ImageIcon(BodyTree.class.getResource("/imgs/Imagicons/flecheBpt.png"));
    private final ImageIcon collapseIcon = new ImageIcon(BodyTree.class.getResource("/imgs/Imagicons/flecheDpt.png"));
    /**
     * num0 to num9 mark the children of the ten categories, following the order in which
     * getTreeCellRendererComponent tests them.
     */
    private final ImageIcon num0 = new ImageIcon(BodyTree.class.getResource("/imgs/Imagicons/num0.png")),
        num1 = new ImageIcon(BodyTree.class.getResource("/imgs/Imagicons/num1.png")),
        num2 = new ImageIcon(BodyTree.class.getResource("/imgs/Imagicons/num2.png")),
        num3 = new ImageIcon(BodyTree.class.getResource("/imgs/Imagicons/num3.png")),
        num4 = new ImageIcon(BodyTree.class.getResource("/imgs/Imagicons/num4.png")),
        num5 = new ImageIcon(BodyTree.class.getResource("/imgs/Imagicons/num5.png")),
        num6 = new ImageIcon(BodyTree.class.getResource("/imgs/Imagicons/num6.png")),
        num7 = new ImageIcon(BodyTree.class.getResource("/imgs/Imagicons/num7.png")),
        num8 = new ImageIcon(BodyTree.class.getResource("/imgs/Imagicons/num8.png")),
        num9 = new ImageIcon(BodyTree.class.getResource("/imgs/Imagicons/num9.png"));
    
    /**
     * One label is reused for every cell, so each call must set every property it depends on, or
     * values from the previous cell carry over.
     */
    private final JLabel label;
    
    MyCellRenderer() {
      label = new JLabel();
    }
    
    /**Allows to customize each entry depending on its nature, and shows the tooltips and icons.*/
    public Component getTreeCellRendererComponent(
        JTree tree,
        Object value,
        boolean sel,
        boolean expanded,
        boolean leaf,
        int row,
        boolean hasFocus) {
      // Picks a base icon from the node's state; for children of a category, the code below
      // replaces it with that category's number icon.
      if (leaf) {
        label.setIcon(leafIcon);
      }else if(expanded){
        label.setIcon(expandIcon);
      }else{
        label.setIcon(collapseIcon);
      }
      
      label.setText(value.toString());
      label.setOpaque(false);
      
      if (sel) {
        label.setForeground (Color.blue);
      } else {
        label.setForeground (Color.black);
      }
      
      // isNodeChild is true only for direct children, so category nodes and the root fall through
      // to the last branch and get the blue-grey colour. For example, a local variable entry gets
      // num0 and keeps the black or blue colour set above.
      DefaultMutableTreeNode leNoeud = (DefaultMutableTreeNode) value;
      if (localVar.isNodeChild(leNoeud)){
        label.setIcon(num0);
      }
      else if (accessVarI.isNodeChild(leNoeud)){
        label.setIcon(num1);
      }
      else if (modifVarI.isNodeChild(leNoeud)){
        label.setIcon(num2);
      }
      else if (accessVarS.isNodeChild(leNoeud)){
        label.setIcon(num3);
      }
      else if (modifVarS.isNodeChild(leNoeud)){
        label.setIcon(num4);
      }
      else if (exceptCatch.isNodeChild(leNoeud)){
        label.setIcon(num5);
      }
      else if (specialMethod.isNodeChild(leNoeud)){
        label.setIcon(num6);
      }
      else if (interfaceMethod.isNodeChild(leNoeud)){
        label.setIcon(num7);
      }
      else if (virtualMethod.isNodeChild(leNoeud)){
        label.setIcon(num8);
      }
      else if (staticMethod.isNodeChild(leNoeud)){
        label.setIcon(num9);
      }
      else{
        label.setForeground(new Color(0,92,158));
        label.setFont(normalFont);
      }
      
      // Leaves are never expanded, so this block runs for every leaf and relies on its user object
      // being an Info. A primitive load name such as int gets red italic text, which overrides the
      // selection colour.
      if(leaf && !expanded){
        Info info = (Info)leNoeud.getUserObject();
        String nameToLoad = info.getNameToLoad();
        if(BodyTree.isPrimitive(nameToLoad)){
          label.setFont(primitiveFont);
          label.setForeground(Color.red);
          label.setToolTipText(nameToLoad+" is a primitive type");
        }else{
          label.setFont(normalFont);
          label.setToolTipText("Double click to open the heritage view for "+nameToLoad);
        }
      }
      return label;
    }
  }
}
