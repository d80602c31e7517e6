/*
 * Connects a GraphDetailView to the manager: the two-argument constructor stores both, builds the
 * popup menu and then registers this object as listener on the view's check boxes, buttons and
 * trees. Check-box events carry the shared command "CheckBox" and reach changeView, which shows or
 * hides the panel matching the clicked box. Popup items carry "MenuItem" and are told apart by
 * their label: XML export, TXT or HTML export through an XSL stylesheet, or a refresh of the field
 * panels. A double click on a class button or on a tree leaf asks the manager to open a heritage
 * view of that class.
 */
package fr.unice.javinspector.MVC.controler;

import fr.unice.javinspector.GUI.JavInspectorGUI;
import fr.unice.javinspector.GUI.util.CustomButton;
import fr.unice.javinspector.GUI.util.HTMLFilter;
import fr.unice.javinspector.GUI.util.TXTFilter;
import fr.unice.javinspector.GUI.util.XMLFilter;
import fr.unice.javinspector.MVC.manager.Manager;
import fr.unice.javinspector.MVC.view.DetailView;
import fr.unice.javinspector.MVC.view.GraphDetailView;
import fr.unice.javinspector.MVC.view.View;
import fr.unice.javinspector.core.XML.ExportXML;
import fr.unice.javinspector.core.XML.TransformFile;
import fr.unice.javinspector.core.analyser.ClassifierAnalyser;
import fr.unice.javinspector.core.analyser.Info;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;

/**
 * Implements both listener interfaces itself, so a single instance receives every check-box and
 * menu action and every double click on the view's buttons and trees.
 */
public class GraphDetailControler extends DetailControler implements ActionListener, MouseListener {

    /**
     * Built once by createJPopupMenu; PopupListener shows it over the center panel when a popup
     * trigger occurs.
     */
    private JPopupMenu jPopupMenu;

    boolean bool=false;
    /**Last file chosen for an export*/
    public File file;

	/**
	 * Leaves detailView and manager unset and registers no listener; the view wiring happens only
	 * in the two-argument constructor.
	 */
	public GraphDetailControler(){
        super();
    }
	
    /**
     * gdv must be a GraphDetailView: it is stored as a DetailView, but listenToView casts it to
     * GraphDetailView, which throws ClassCastException for any other view type.
     */
    public GraphDetailControler(Manager m, View gdv){
        super();
        this.detailView=((DetailView) gdv);
        this.manager=m;
        // The popup menu is created before listenToView attaches the PopupListener that shows it.
        this.createJPopupMenu();
        listenToView();
    }

    public String getName() {
       return getClass().getName();
    }

	/**
	 * Registers once per view: calling it again would add every listener a second time and each
	 * event would be handled twice. All ten check boxes share the command "CheckBox", so
	 * actionPerformed sends them all to changeView, which tells them apart by identity.
	 */
	public void listenToView() {
        // Only the center panel gets the popup listener; the menu opens where a popup-trigger
        // click lands on it.
        MouseListener popupListener = new PopupListener(this);
		((GraphDetailView)detailView).getCenterPanel().addMouseListener(popupListener);
		((GraphDetailView)detailView).getJCheckBoxStaticMethods().addActionListener(this);
		((GraphDetailView)detailView).getJCheckBoxStaticMethods().setActionCommand("CheckBox");	
		((GraphDetailView)detailView).getJCheckBoxAbstractMethod().addActionListener(this);
		((GraphDetailView)detailView).getJCheckBoxAbstractMethod().setActionCommand("CheckBox");
		((GraphDetailView)detailView).getJCheckBoxGetterMethods().addActionListener(this);
		((GraphDetailView)detailView).getJCheckBoxGetterMethods().setActionCommand("CheckBox");
		((GraphDetailView)detailView).getJCheckBoxSetterMethods().addActionListener(this);
		((GraphDetailView)detailView).getJCheckBoxSetterMethods().setActionCommand("CheckBox");
		((GraphDetailView)detailView).getJCheckBoxRedefinedMethods().addActionListener(this);
		((GraphDetailView)detailView).getJCheckBoxRedefinedMethods().setActionCommand("CheckBox");
		((GraphDetailView)detailView).getJCheckBoxInternalClasses().addActionListener(this);
		((GraphDetailView)detailView).getJCheckBoxInternalClasses().setActionCommand("CheckBox");
		((GraphDetailView)detailView).getJCheckBoxFields().addActionListener(this);
		((GraphDetailView)detailView).getJCheckBoxFields().setActionCommand("CheckBox");
		((GraphDetailView)detailView).getJCheckBoxStaticFields().addActionListener(this);
		((GraphDetailView)detailView).getJCheckBoxStaticFields().setActionCommand("CheckBox");
		((GraphDetailView)detailView).getJCheckBoxConstructors().addActionListener(this);
		((GraphDetailView)detailView).getJCheckBoxConstructors().setActionCommand("CheckBox");
		((GraphDetailView)detailView).getJCheckBoxMethods().addActionListener(this);
		((GraphDetailView)detailView).getJCheckBoxMethods().setActionCommand("CheckBox");
		//---------------------------
		//ajout des mouseListener
		//---------------------------
		ArrayList listenedJButtons=((GraphDetailView)detailView).getListenedJButtons();
		// Each button the view lists gets this object as mouse listener, which mouseClicked uses
		// for double-click navigation; the raw list is cast element by element, so it must hold
		// only JButton instances.
		for(int i=0; i<listenedJButtons.size(); i++)
			((JButton)listenedJButtons.get(i)).addMouseListener(this);
		ArrayList listeTree=((GraphDetailView)detailView).getListeTree();
		// Trees receive the same mouse listener; mouseClicked handles their double clicks on leaf
		// nodes.
		for(int i=0; i<listeTree.size(); i++)
			((JTree)listeTree.get(i)).addMouseListener(this);
	}

    /**
     * All four items share the command "MenuItem"; actionPerformed distinguishes them only by
     * their text, so a relabelled item stops matching its handler.
     */
    public void createJPopupMenu() {
        //---------------------------------------------------------------------- 
        //creation d'un PopUpmenu 
        //---------------------------------------------------------------------- 
        jPopupMenu = new JPopupMenu("Options");
        JMenuItem menuItem = new JMenuItem("Export XML");
        menuItem.setIcon(new ImageIcon(GraphDetailControler.class.getResource("/imgs/save.gif")));
        menuItem.addActionListener(this);
        menuItem.setActionCommand("MenuItem");
        jPopupMenu.add(menuItem);
        
        menuItem = new JMenuItem("Export HTML");           
        menuItem.addActionListener(this);
        menuItem.setActionCommand("MenuItem");
        jPopupMenu.add(menuItem);
        
        menuItem = new JMenuItem("Export TXT");           
        menuItem.addActionListener(this);
        menuItem.setActionCommand("MenuItem");
        jPopupMenu.add(menuItem);
        
        // Refresh rebuilds the field panels; see the "Refresh view" branch of actionPerformed.
        menuItem =new JMenuItem("Refresh view");
        menuItem.setIcon(new ImageIcon(GraphDetailControler.class.getResource("/imgs/refresh.gif")));
		menuItem.setActionCommand("MenuItem");
		menuItem.addActionListener(this);
		jPopupMenu.add(menuItem);
    }

    /**
     * Keeps the text after the last dot of the view name and compares it with GraphDetailView. For
     * fr.unice.javinspector.MVC.view.GraphDetailView the suffix matches and the result is true; a
     * name with no dot gives lastIndexOf -1, so substring starts at 0 and the whole name is
     * compared.
     */
    public boolean isControlable(View v) {
        String shortViewName = v.getName().substring(v.getName().lastIndexOf(".") + 1, v.getName().length());
        if (shortViewName.compareTo("GraphDetailView") == 0) {
            return true;
        }
        return false;
    }

    /**
     * Its short form after the last dot is the name isControlable accepts.
     */
    public String getDefaultView() {
        return "fr.unice.javinspector.MVC.view.GraphDetailView";
    }
    
    public void mouseClicked(MouseEvent e) {
		// Only double clicks act; single clicks and click counts above two pass through.
		if(e.getClickCount()==2){
		Object source=e.getSource();
			//Double clique sur un bouton
			if(source instanceof CustomButton){
				// The button carries the Class it represents; its fully qualified name is the key
				// for the inspector's classifier analyser, which the manager opens in a heritage
				// view.
				Class keyClass=((CustomButton)e.getSource()).getClasse();
				ClassifierAnalyser ca=manager.getInspector().getClassifierAnalyser(keyClass.getName());				
				manager.addHeritageView(ca);
			}
			//double clique sur le JTree
			else if(source instanceof JTree){
				JTree arbre=(JTree)source;
				// Nothing selected returns null, so the double click is ignored.
				DefaultMutableTreeNode leNoeud=(DefaultMutableTreeNode)arbre.getLastSelectedPathComponent();
				if(leNoeud==null)return;
				// Only leaves open a view; their user object must be an Info, which supplies both
				// the lookup name and the Class.
				if(leNoeud.isLeaf()){
					Info info=(Info)leNoeud.getUserObject();
					String keyClass=info.getNameToLoad();
					Class classe = info.getClassToLoad();
					// A primitive such as int has no class to analyse, so no view is opened.
					if(classe.isPrimitive())return;
					ClassifierAnalyser ca=manager.getInspector().getClassifierAnalyser(keyClass);
					manager.addHeritageView(ca);
				}
			}
		}
	}

    public void mousePressed(MouseEvent e) {
    }

    public void mouseEntered(MouseEvent e) {
    }

    public void mouseExited(MouseEvent e) {
    }

    public void mouseReleased(MouseEvent e) {
    }

    public void actionPerformed(ActionEvent e) {
        // The action command splits events into two families: popup menu items ("MenuItem") and
        // view check boxes ("CheckBox"); any other command is ignored.
        if(e.getActionCommand().compareTo("MenuItem")==0){
            
            JMenuItem source=(JMenuItem)e.getSource();
            
            //-----------------------------------------------------------------------------------------------------
            //sauvegarde au format XML
            //-----------------------------------------------------------------------------------------------------
            if(source.getText().compareTo("Export XML")==0){
                
                // The chooser starts as a save dialog filtered to XML files and is reused each
                // time the loop reopens it.
                JFileChooser fileChooser = new JFileChooser();
                fileChooser.setFileFilter(new XMLFilter());
                fileChooser.setDialogType(JFileChooser.SAVE_DIALOG);
                
                // act starts at YES_NO_CANCEL_OPTION only to enter the loop. Answering No to the
                // overwrite prompt yields NO_OPTION, which has the same value 1 in JOptionPane, so
                // the chooser opens again; Yes breaks out, and closing the prompt yields
                // CLOSED_OPTION and ends the loop.
                int act = JOptionPane.YES_NO_CANCEL_OPTION;
                int choix = 0;
                while (act == JOptionPane.YES_NO_CANCEL_OPTION) {
                    choix = fileChooser.showSaveDialog(JavInspectorGUI.instance);
                    if (choix == JFileChooser.APPROVE_OPTION) {
                        
                        file = fileChooser.getSelectedFile();
                        // Adds the extension when missing: "report" becomes "report.xml", while
                        // "report.xml" is kept; the test is case-sensitive, so "report.XML"
                        // becomes "report.XML.xml".
                        if (!file.getName().endsWith(".xml")) {
                            file = new File(file.getAbsolutePath() + ".xml");
                        }
                        // A new file needs no confirmation.
                        if (!file.exists()) {
                            break;
                        }
                        act = JOptionPane.showConfirmDialog(JavInspectorGUI.instance, file.toString() + " exists.  Overwrite?", "Save the File", JOptionPane.YES_NO_OPTION);
                        if (act == JOptionPane.YES_OPTION) {
                            break;
                        }
                    } else {
                        // Cancel or error in the chooser leaves the loop with choix holding that
                        // result.
                        break;
                    }
                } // end while
                
                // Cancelling the chooser or closing the overwrite prompt abandons the export
                // without writing anything.
                if (choix == JFileChooser.CANCEL_OPTION || act == JOptionPane.CLOSED_OPTION) {
                    return;
                }
                // file is a field kept between exports, so it is null here only when no file has
                // been chosen yet.
                if (file == null) {
                    return;
                }
                
                try {
                    // The analyser of the displayed class is turned into a DOM by ExportXML and
                    // written unchanged by a default transformer, indented and with an XML
                    // declaration.
                    StreamResult result = new StreamResult(file);
                    DOMSource domSource = new DOMSource(ExportXML.exportXML(detailView.getClassifierAnalyser()));
                    TransformerFactory transformerFactory = TransformerFactory.newInstance();
                    Transformer transformer = transformerFactory.newTransformer();
                    transformer.setOutputProperty(OutputKeys.METHOD, "xml");
                    transformer.setOutputProperty(OutputKeys.INDENT, "yes");
                    transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "no");
                    transformer.transform(domSource, result);
                } catch (Exception ex) {
                    // Failures are printed and reported as in the TXT and HTML export.
                    ex.printStackTrace();
                    JOptionPane.showMessageDialog(JavInspectorGUI.instance, "error while saving");
                }
            }  
            //-----------------------------------------------------------------------------------------------------
            // sauvegarde au format TXT ou HTML
            //-----------------------------------------------------------------------------------------------------
            if(source.getText().compareTo("Export TXT")==0 || source.getText().compareTo("Export HTML")==0){
                
                // TXT and HTML share one path; the item label picks the file filter here, the
                // extension below and the stylesheet later.
                JFileChooser fileChooser = new JFileChooser();
                if(source.getText().compareTo("Export TXT")==0)fileChooser.setFileFilter(new TXTFilter());
                else fileChooser.setFileFilter(new HTMLFilter());
                fileChooser.setDialogType(JFileChooser.SAVE_DIALOG);
                
                // Same loop as the XML export: No reopens the chooser because NO_OPTION equals
                // YES_NO_CANCEL_OPTION.
                int act = JOptionPane.YES_NO_CANCEL_OPTION;
                int choix = 0;
                
                while (act == JOptionPane.YES_NO_CANCEL_OPTION) {
                    choix = fileChooser.showSaveDialog(JavInspectorGUI.instance);
                    
                    if (choix == JFileChooser.APPROVE_OPTION) {
                        file = fileChooser.getSelectedFile();

                        // "notes" becomes "notes.txt" for TXT and "notes.html" for HTML; an
                        // existing matching extension is kept.
                        if(source.getText().compareTo("Export TXT")==0){
                            if (!file.getName().endsWith(".txt")) {
                                file = new File(file.getAbsolutePath() + ".txt");
                            }
                        }
                        else if (!file.getName().endsWith(".html")) {
                            file = new File(file.getAbsolutePath() + ".html");
                        }

                        if (!file.exists()) {
                            break;
                        }
                        act = JOptionPane.showConfirmDialog(JavInspectorGUI.instance, file.toString() + " exists.  Overwrite?", "Save the File", JOptionPane.YES_NO_OPTION);
                        if (act == JOptionPane.YES_OPTION) {
                            break;
                        }
                    } else {
                        break;
                    }
                } //end while
                
                if (choix == JFileChooser.CANCEL_OPTION || act == JOptionPane.CLOSED_OPTION) {
                    return;
                }
                if (file == null) {
                    return;
                }
                
                try {
                    // The stylesheet paths are relative File paths, resolved against the working
                    // directory rather than the classpath, so the program must run from the folder
                    // that contains resources/.
                    File xsl;
                    if(source.getText().compareTo("Export TXT")==0){
                        xsl = new File("resources/stylesheetTXT.xsl");
                    }
                    else{
                        xsl = new File("resources/stylesheetHTML.xsl");
                    }

                    if (xsl == null || !xsl.exists()) {
                        JOptionPane.showMessageDialog(JavInspectorGUI.instance, "make sure that the xsl file exists");
                        return;
                    }

                    // The same DOM as the XML export is built, then transformed with the chosen
                    // stylesheet into file.
                    Document doc = ExportXML.exportXML(detailView.getClassifierAnalyser());
                    
                    // The confirmation appears only when TransformFile.transform returns true; a
                    // false result ends the action with no message.
                    if (TransformFile.transform(doc, file, xsl)) {
                      JOptionPane.showMessageDialog(JavInspectorGUI.instance,"your file was transform in "+file.getName());
                    }

                } catch (Exception ex) {
                    // Any exception here shows a generic message and, unlike the XML branch,
                    // prints no stack trace.
                    JOptionPane.showMessageDialog(JavInspectorGUI.instance, "error while saving");
                    return;
                }
            }
            else if(source.getText().compareTo("Refresh view")==0){
                // Refresh reloads the field data from the current classifier analyser and rebuilds
                // both field panels.
                ArrayList listenedJButtons=((GraphDetailView)detailView).getListenedJButtons();
                // Counted before the rebuild: with 12 buttons before and 15 after, the loop below
                // reaches only indexes 12 to 14.
                int listened=listenedJButtons.size();
                ((GraphDetailView)detailView).setField(detailView.getClassifierAnalyser().getField());
                ((GraphDetailView)detailView).getJPanelFields().removeAll();
                ((GraphDetailView)detailView).getJPanelStaticFields().removeAll();
                ((GraphDetailView)detailView).initializeJPanelFields();
                // The field panels were rebuilt: only their new buttons, appended to
                // listenedJButtons, need the listener; the other components already have theirs.
                for(int i=listened; i<listenedJButtons.size(); i++)
                    ((JButton)listenedJButtons.get(i)).addMouseListener(this);
            }

        }

       else if(e.getActionCommand().compareTo("CheckBox")==0){
           //----------------------------------------------------------------------
           //LORSQU'ON MODIFIE LA VUE EN CLICANT SUR UN CHECKBOX
           //----------------------------------------------------------------------
           JCheckBox checkBox=(JCheckBox)e.getSource();
           // The check box itself, not its text, identifies which panel to toggle.
           this.changeView(checkBox);
       }
       
    }
    
    /**
     * Finds the panel by comparing jcb by reference with each check box of the view, then makes
     * that panel's visibility follow the box's selected state; a box that matches none changes
     * nothing.
     */
    public void changeView(JCheckBox jcb){
        // Fields and static fields are toggled separately; the fields box does not affect the
        // static-fields panel.
        if(jcb==((GraphDetailView)detailView).getJCheckBoxFields()){
            if(jcb.isSelected()){
                ((GraphDetailView)detailView).getJPanelFields().setVisible(true);
            }
            else 
                ((GraphDetailView)detailView).getJPanelFields().setVisible(false);
            
        }
        else if(jcb==((GraphDetailView)detailView).getJCheckBoxConstructors()){
            if(jcb.isSelected())
                ((GraphDetailView)detailView).getJPanelConstructors().setVisible(true);
            else 
                ((GraphDetailView)detailView).getJPanelConstructors().setVisible(false);
            
        }
        
        else if(jcb==((GraphDetailView)detailView).getJCheckBoxMethods()){
            if(jcb.isSelected())
                ((GraphDetailView)detailView).getJPanelMethods().setVisible(true);
            else 
                ((GraphDetailView)detailView).getJPanelMethods().setVisible(false);
            
        }
        else if(jcb==((GraphDetailView)detailView).getJCheckBoxStaticFields()){
            if(jcb.isSelected())
                ((GraphDetailView)detailView).getJPanelStaticFields().setVisible(true);
            else 
                ((GraphDetailView)detailView).getJPanelStaticFields().setVisible(false);
        }
        
        else if(jcb==((GraphDetailView)detailView).getJCheckBoxInternalClasses()){
            if(jcb.isSelected())
                ((GraphDetailView)detailView).getJPanelInternalClasses().setVisible(true);
            else 
                ((GraphDetailView)detailView).getJPanelInternalClasses().setVisible(false);
            
        }
        else if(jcb==((GraphDetailView)detailView).getJCheckBoxStaticMethods()){
            if(jcb.isSelected())
                ((GraphDetailView)detailView).getJPanelStaticMethods().setVisible(true);
            else 
                ((GraphDetailView)detailView).getJPanelStaticMethods().setVisible(false);
            
        }
        else if(jcb==((GraphDetailView)detailView).getJCheckBoxAbstractMethod()){ 
            if(jcb.isSelected())
                ((GraphDetailView)detailView).getJPanelAbstractMethod().setVisible(true);
            else 
                ((GraphDetailView)detailView).getJPanelAbstractMethod().setVisible(false);
            
        }
        else if(jcb==((GraphDetailView)detailView).getJCheckBoxGetterMethods()){
            if(jcb.isSelected())
                ((GraphDetailView)detailView).getJPanelGetterMethod().setVisible(true);
            else 
                ((GraphDetailView)detailView).getJPanelGetterMethod().setVisible(false);
            
        }
        else if(jcb==((GraphDetailView)detailView).getJCheckBoxSetterMethods()){
            if(jcb.isSelected())
                ((GraphDetailView)detailView).getJPanelSetterMethods().setVisible(true);
            else 
                ((GraphDetailView)detailView).getJPanelSetterMethods().setVisible(false);
            
        }
        else if(jcb==((GraphDetailView)detailView).getJCheckBoxRedefinedMethods()){
            // Last of the ten boxes registered in listenToView; each of them has exactly one
            // branch here.
            if(jcb.isSelected())
                ((GraphDetailView)detailView).getJPanelRedefinedMethods().setVisible(true);
            else 
                ((GraphDetailView)detailView).getJPanelRedefinedMethods().setVisible(false);
            
        }
        
    }
    
    /**
     * listener associer au JPopupMenu 
     */
    static class PopupListener extends MouseAdapter {
        
        /**
         * The listener reads jPopupMenu through this reference at each event instead of keeping
         * its own copy.
         */
        private final GraphDetailControler graphDetailControler;
        
        PopupListener (GraphDetailControler graphDetailControler) {
            this.graphDetailControler = graphDetailControler;
        }
        
        /**
         * Both press and release are checked because isPopupTrigger is true on press on some
         * platforms and on release on others.
         */
        public void mousePressed(MouseEvent e) {
            // give the focus to the clicked component before a possible popup
            e.getComponent().requestFocus();
            maybeShowPopup(e);
        }
        public void mouseReleased(MouseEvent e) {
            maybeShowPopup(e);
        }
        private void maybeShowPopup(MouseEvent e) {
            if (e.isPopupTrigger()) {
                // The menu opens at the click coordinates relative to the component that received
                // the event.
                graphDetailControler.jPopupMenu.show(e.getComponent(),e.getX(), e.getY());
            }
        }
    }
    
}
