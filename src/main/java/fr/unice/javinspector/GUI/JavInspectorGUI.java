/*
 * Runs the main window of the inspector: it opens a .class file or a class inside a .jar, loads it
 * through a class loader, and builds one Inspector with its SplitPaneTopManager for each loaded
 * class. Both objects are stored in two hashtables under the classifier name, and that same name
 * labels the combo box entry and the card holding the manager's view in the central CardLayout
 * panel. If a dependency is missing, load asks the user for a directory or jar, loads the
 * dependency, then retries. Search results sit in a tabbed pane below the central panel inside a
 * vertical split pane, swapped in and out of the content pane. The current inspector's main
 * classifier can be exported as raw XML, or through an XSL stylesheet as TXT or HTML.
 */
package fr.unice.javinspector.GUI;

import fr.unice.javinspector.GUI.main.ExplicationPanel;
import fr.unice.javinspector.GUI.main.JarFileChooser;
import fr.unice.javinspector.GUI.main.PluginMenu;
import fr.unice.javinspector.GUI.main.TipsFrame;
import fr.unice.javinspector.GUI.search.SearchWindow;
import fr.unice.javinspector.GUI.util.About;
import fr.unice.javinspector.GUI.util.DocHelp;
import fr.unice.javinspector.GUI.util.JTabbedPaneWithCloseIcons;
import fr.unice.javinspector.GUI.util.TXTFilter;
import fr.unice.javinspector.GUI.util.Thanks;
import fr.unice.javinspector.GUI.util.XMLFilter;
import fr.unice.javinspector.MVC.manager.AbstractTopManager;
import fr.unice.javinspector.MVC.manager.Manager;
import fr.unice.javinspector.MVC.manager.SplitPaneTopManager;
import fr.unice.javinspector.core.XML.ExportXML;
import fr.unice.javinspector.core.XML.TransformFile;
import fr.unice.javinspector.core.analyser.Inspector;
import fr.unice.javinspector.core.loader.FileClassLoader;
import fr.unice.javinspector.core.loader.GeneralClassLoader;
import fr.unice.javinspector.core.loader.JARClassLoader;
import fr.unice.javinspector.util.Preferences;
import fr.unice.javinspector.util.Property;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.filechooser.FileFilter;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;

/**
 * Main frame, all the context are setted up here and accessibled from here.
 *
 */
public class JavInspectorGUI extends JFrame implements  ActionListener, ChangeListener {


    /**
     * Is the search pane displayed?
     */
    private boolean SEARCH_VIEW = false;
    /**
     * Divider position of the search split pane. It is saved when the results are hidden and
     * restored when they are shown again, and starts at 300 from jbInit.
     */
    private int lastDividerLocation;

    /**
     * A reference to all managers. Each manager is associated to one inspector. This hashtable use the classifier name is the key.
     */
    private Hashtable managers;

    /**
     * A reference to all inspectors. A classifier name can be asscoiated to one manager and one inspector.
     */
    private Hashtable inspectors;

    /**
     * Shown as the "explicationPanel" card whenever no inspector is open. The constructor wraps it
     * in a scroll pane.
     */
    private ExplicationPanel explicationPanel = new ExplicationPanel();

    /**
     * A SearchWindow window. This SearchWindow window is used by all inspectors.
     */
    private SearchWindow searchWindow;
    /**
     * Vertical split built in jbInit. Each time the results are shown, jPanelCenter becomes its
     * top component and jTabbedPaneSearch its bottom one. It is only visible through globalPanel.
     */
    private JSplitPane jSplitPane;
    /**
     * Holds only a placeholder label added in jbInit and is handed out by getPanelSearch.
     */
    private JPanel panelSearch = new JPanel();
    /**
     * One tab per search result. This frame is registered as its change listener, so closing the
     * last tab reaches stateChanged.
     */
    protected JTabbedPaneWithCloseIcons jTabbedPaneSearch = new JTabbedPaneWithCloseIcons();
    /**
     * Wrapper around jSplitPane. showResultPanel swaps it with jPanelCenter as the content pane's
     * CENTER child.
     */
    private JPanel globalPanel = new JPanel();

    /**
     * Sits in the menu bar. Its plugin settings are passed to every new SplitPaneTopManager.
     */
    private PluginMenu pluginMenu = new PluginMenu();

    // get the preferences
    private Preferences pref;
    private String lastDir;
    /**
     * Static reference assigned in the constructor to the frame being built, before any component
     * is initialised.
     */
    public static JavInspectorGUI instance;
    // to know if the exported file is TXT or HTML
    public static boolean transformTXT = true;

    /**
     * Toolbar buttons configured in jbInit. updateMenu enables export, search, hide/show and close
     * only while at least one inspector is open.
     */
    JButton jButtonToolExportXML = new JButton(new ImageIcon(JavInspectorGUI.class.getResource("/imgs/xml.png")));
    JButton jButtonToolOpen = new JButton(new ImageIcon(JavInspectorGUI.class.getResource("/imgs/open.png")));
    JButton jButtonToolClose = new JButton(new ImageIcon(JavInspectorGUI.class.getResource("/imgs/closeLittle.png")));
    JButton jButtonToolGlobalSearch = new JButton(new ImageIcon(JavInspectorGUI.class.getResource("/imgs/search.png")));
    JButton jButtonToolSearchView = new JButton(new ImageIcon(JavInspectorGUI.class.getResource("/imgs/searchview.png")));

    // the file to write
    File file;

    /**
     * The frame's content pane, cast to JPanel in jbInit. showResultPanel works on the same pane
     * through getContentPane.
     */
    JPanel contentPane;
    JMenuBar jMenuBarGlobal = new JMenuBar();
    JMenu jMenuFile = new JMenu();
    JMenuItem jMenuFileOpen = new JMenuItem();
    JMenu jMenuPref = new JMenu();
    JMenu jMenuHelp = new JMenu();
    JMenuItem jMenuPrefItem = new JMenuItem();
    JMenuItem jMenuPrefShowTips = new JMenuItem();
    JMenuItem jMenuHelpAbout = new JMenuItem();
    JMenuItem jMenuHelpManuel = new JMenuItem();
    JMenuItem jMenuHelpThanks = new JMenuItem();
    JMenuItem jMenuFileClose = new JMenuItem();
    JMenuItem jMenuFileExit = new JMenuItem();
    JMenuItem jMenuIExportXML = new JMenuItem();
    JMenuItem jMenuITransformXMLTXT = new JMenuItem();
    JMenuItem jMenuITransformXMLHTML = new JMenuItem();

    JToolBar jToolBar = new JToolBar();
    JButton jButtonGlobalSearch = new JButton();
    ImageIcon openImage = new ImageIcon(JavInspectorGUI.class.getResource("/imgs/open.png"));
    ImageIcon globalSearchImage = new ImageIcon(JavInspectorGUI.class.getResource("/imgs/globalsearch.gif"));
    ImageIcon searchImage = new ImageIcon(JavInspectorGUI.class.getResource("/imgs/search.gif"));
    ImageIcon closeImage = new ImageIcon(JavInspectorGUI.class.getResource("/imgs/close.png"));
    BorderLayout borderLayout1 = new BorderLayout();
    Border border1;
    TitledBorder titledBorder1;
    /**
     * CardLayout host holding the explication card, the "jPanelSatut" card and one card per
     * inspector named by its classifier name.
     */
    JPanel jPanelCenter = new JPanel();
    JPanel jPanelSatut = new JPanel();
    FlowLayout flowLayout1 = new FlowLayout();
    FlowLayout flowLayoutCenter = new FlowLayout(FlowLayout.CENTER);

    /**
     * Lists the classifier names of the open inspectors. Its selected item is the key
     * getCurrentInspector and the close actions use, and every selection change fires
     * "SWAP_INSPECTOR".
     */
    JComboBox jComboBoxInspectors = new JComboBox();
    TitledBorder titledBorder2;

    TitledBorder titledBorder3;
    Border border2;
    JButton jButtonOpen = new JButton();

    /**
     * Shared by jPanelCenter. Every show call uses the card names described above.
     */
    CardLayout cardLayout = new CardLayout();
    Border border3;
    JLabel jLabel1 = new JLabel();
    Border border4;
    JButton jButtonViewSearch = new JButton();
    BorderLayout borderLayout2 = new BorderLayout();

    FlowLayout flowLayout2 = new FlowLayout();

    //Construct the frame
    public JavInspectorGUI() {

        // Set before jbInit, so the static reference exists even if initialisation throws.
        instance = this;
        //Enable events which are not natively detected by Swing/Java
       enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        // Exceptions from jbInit are only printed. The constructor then carries on with whatever
        // components were built.
        try {
            jbInit();
            jToolBar.setRollover(true);

        }
        catch(Exception e) {
            e.printStackTrace();
        }

        // Created after jbInit. createNewInspector fills both tables under the same key and
        // removeManager empties them together, so they always hold the same names.
        managers = new Hashtable();
        inspectors = new Hashtable();
        // A single search window shared by every inspector. jButtonGlobalSearch_actionPerformed
        // sets the current inspector on it before each show.
        searchWindow = new SearchWindow(this);
        // The command is set before any item exists, so every action event from the combo carries
        // "SWAP_INSPECTOR".
        jComboBoxInspectors.addActionListener(this);
        jComboBoxInspectors.setActionCommand("SWAP_INSPECTOR");


        // explication pane
        JScrollPane js = new JScrollPane(explicationPanel);
        // jbInit already added "jPanelSatut" as the first card, which CardLayout shows by default.
        // The explicit show below switches to the explication card.
        jPanelCenter.add("explicationPanel", js);
        cardLayout.show(jPanelCenter, "explicationPanel");

        // Both tables are empty here, so the inspector-dependent controls start disabled.
        updateMenu();
        jTabbedPaneSearch.setTabPlacement(JTabbedPane.BOTTOM);

    }

    //return the inspector being manipulated on the screen
    public Inspector getCurrentInspector() {
        // Hashtable rejects a null key, so this needs a selected combo item. The actions that call
        // it are enabled by updateMenu only while an inspector exists.
        String inspectorName = (String)jComboBoxInspectors.getSelectedItem();
        return (Inspector) inspectors.get(inspectorName);
    }


    /**
     * Enables or disables the same eight controls as a group depending on whether any inspector is
     * open. Open, Exit, the preference items and the help items are left untouched.
     */
    public void updateMenu(){

        if (inspectors ==null || inspectors.size()<1){
            jButtonToolClose.setEnabled(false);
            jButtonToolGlobalSearch.setEnabled(false);
            jButtonToolSearchView.setEnabled(false);
            jButtonToolExportXML.setEnabled(false);
            jMenuITransformXMLTXT.setEnabled(false);
            jMenuITransformXMLHTML.setEnabled(false);
            jMenuFileClose.setEnabled(false);
            jMenuIExportXML.setEnabled(false);
        }else{
            jButtonToolClose.setEnabled(true);
            jButtonToolGlobalSearch.setEnabled(true);
            jButtonToolSearchView.setEnabled(true);
            jButtonToolExportXML.setEnabled(true);
            jMenuITransformXMLTXT.setEnabled(true);
            jMenuITransformXMLHTML.setEnabled(true);
            jMenuFileClose.setEnabled(true);
            jMenuIExportXML.setEnabled(true);

        }
    }

    /**
     * Expects an inspector registered under its classifier name that is also the combo's selected
     * entry, because the combo entry removed is the selected one rather than one looked up by
     * name. Both callers pass the selected inspector. Removing the selected entry makes the combo
     * select another one, which fires SWAP_INSPECTOR and brings that inspector's card forward.
     */
    public void removeManager(Inspector currentInspector){
        //get current manager
        Manager currentManager = (Manager) managers.get(currentInspector.getClassifierName());

        //remove manager
        managers.remove(currentInspector.getClassifierName());

        //remove the gui stuff
        jPanelCenter.remove(currentManager.getViewContainer());

        inspectors.remove(currentInspector.getClassifierName());
        // Removing the selected item changes the selection and fires an action event.
        // actionPerformed then shows the card of the newly selected inspector.
        jComboBoxInspectors.removeItem(jComboBoxInspectors.getSelectedItem());
        // Once the last inspector is gone, the frame returns to its start state: explication card,
        // no results panel, no result tabs.
        if (inspectors.size()==0) {
            // show the explanation pane
            cardLayout.show(jPanelCenter, "explicationPanel");
            // Clearing the flag first matters because showResultPanel(false) does nothing while
            // SEARCH_VIEW is true. With the flag false, its hide branch always runs and puts
            // jPanelCenter back as the content pane's centre.
            SEARCH_VIEW = false;
            showResultPanel(false);
            jTabbedPaneSearch.removeAll();
        }

        // Disables the inspector-dependent controls when this was the last inspector.
        updateMenu();

    }
    /**
     * Reacts only when the search tab pane has no tabs left. It then flips the view with the
     * no-argument showResultPanel, which hides the results while they are shown.
     */
    public void stateChanged(ChangeEvent e ){
        if ((e.getSource()==jTabbedPaneSearch )&& (jTabbedPaneSearch.getTabCount()==0))
            showResultPanel();

    }




    /**
     * Only calls made while SEARCH_VIEW is false do anything. With true, the split pane is shown;
     * with false, the hide steps run and the flag stays false. While SEARCH_VIEW is true, every
     * call returns without change.
     */
    public void showResultPanel(boolean yesNo) {

        // shows the search results
        if (yesNo && !SEARCH_VIEW){
            // Making jPanelCenter the top component takes it out of the content pane, because an
            // AWT component belongs to one container at a time.
            jSplitPane.setTopComponent(jPanelCenter);
            jSplitPane.setBottomComponent(jTabbedPaneSearch);
            // Restores the position saved on the last hide, or 300 from jbInit on the first show.
            jSplitPane.setDividerLocation(lastDividerLocation);

            getContentPane().remove(jPanelCenter);
            getContentPane().add(globalPanel, BorderLayout.CENTER);

            // Hiding and reshowing the content pane makes Swing revalidate and repaint it after
            // its CENTER child was swapped.
            getContentPane().setVisible(false);
            getContentPane().setVisible(true);
            SEARCH_VIEW = true;

        }
        // hide the search results
        else if (!yesNo && !SEARCH_VIEW){
            // Saved before the split pane leaves the screen, so the next show puts the divider
            // back where the user left it.
            lastDividerLocation = jSplitPane.getDividerLocation();
            getContentPane().remove(globalPanel);
            getContentPane().add(jPanelCenter, BorderLayout.CENTER);

            getContentPane().setVisible(false);
            getContentPane().setVisible(true);
            SEARCH_VIEW = false;
        }

    }

    /**
     * Pure toggle on SEARCH_VIEW, with the same show and hide steps as the two-argument form. Both
     * the hide/show buttons and stateChanged use it.
     */
    public void showResultPanel() {


        // shows the search results
        if (!SEARCH_VIEW){
            jSplitPane.setTopComponent(jPanelCenter);
            jSplitPane.setBottomComponent(jTabbedPaneSearch);
            jSplitPane.setDividerLocation(lastDividerLocation);

            getContentPane().remove(jPanelCenter);
            getContentPane().add(globalPanel, BorderLayout.CENTER);

            getContentPane().setVisible(false);
            getContentPane().setVisible(true);
            SEARCH_VIEW = true;

        }
        // hide the search results
        else {
            lastDividerLocation = jSplitPane.getDividerLocation();
            getContentPane().remove(globalPanel);
            getContentPane().add(jPanelCenter, BorderLayout.CENTER);

            getContentPane().setVisible(false);
            getContentPane().setVisible(true);
            SEARCH_VIEW = false;
        }
    }


    //read data differently, depending on the control that triggered the event
    public void actionPerformed(ActionEvent e) {
        // Only the combo's command is handled. Card names equal classifier names, so the selected
        // name picks the inspector's card. A name with no card yet, as happens while
        // createNewInspector adds the item, leaves the current card showing.
        if (e.getActionCommand().compareTo("SWAP_INSPECTOR") == 0){
            String inspectorName = (String)jComboBoxInspectors.getSelectedItem();
            cardLayout.show(jPanelCenter, inspectorName);
        }
    }


    //File | Open
    public void jMenuFileOpen_actionPerformed(ActionEvent e) {
        // Menu Open and both open buttons share the same open logic.
        jButtonOpen_actionPerformed(e);
    }

    //return true if a class has bien analyzed by JavInspector
    public boolean lookForInspector(Class keyClass){
        // Linear scan over the open inspectors, comparing Class objects by identity. A class with
        // the same name from a different loader is a different Class object and is not matched.
        Enumeration enumeration = inspectors.elements();
        for (; enumeration.hasMoreElements();) {
            if (((Inspector)enumeration.nextElement()).getClassInspected()==keyClass) return true;


        }
        return false;

    }

    /**
     * Chooses the name passed to loadClass from the file name. "/tmp/Foo.class" loses its last 6
     * characters and becomes "/tmp/Foo". A ".jar" path uses selectedClass. Any other string, such
     * as a dependency's class name on a retry, is used unchanged. A ClassNotFoundException with a
     * recorded missing class leads to a dialog, a recursive load of that dependency, then a retry
     * of the original load. Returns null when the user declines or cancels, or the dependency
     * fails.
     */
    private Class load(String fileName,String selectedClass, GeneralClassLoader gcl){
        Class tmp=null;
        //load a base class
        try{
            Class resultClass;
            GeneralClassLoader.lastClassNotFound = null;
            if (fileName.endsWith(".class"))
                resultClass = gcl.loadClass(fileName.substring(0,fileName.length()-6));
            else
            if (fileName.endsWith(".jar"))
            resultClass = gcl.loadClass(selectedClass);
            else resultClass = gcl.loadClass(fileName);
            // Reached only when loadClass succeeds on the first try in this call.
            return resultClass;
        }
        //catch dependencies
        catch (ClassNotFoundException cnfe){
            // The name of the missing dependency comes from the static
            // GeneralClassLoader.lastClassNotFound, cleared before the load. When none was recorded
            // during this load there is nothing to ask the user for, so the class is reported as
            // corrupted.
            if (GeneralClassLoader.lastClassNotFound==null){
                // No missing class was named, so no dependency can be asked for and the open ends
                // here.
                JOptionPane.showMessageDialog(this,"Sorry but your class seems corrupted","Inspector information message", JOptionPane.INFORMATION_MESSAGE);
                return null;
            }

            //askfor class
            int val=0;
            // Two wordings of the same question: one with the exception message, one without when
            // it is null.
            if (cnfe.getMessage()==null)
                val = JOptionPane.showConfirmDialog(this,"AGAIN : we can't locate "+ GeneralClassLoader.lastClassNotFound+" "
                        +"\n\n\t Could you  specify the directory or the jar for it ?", "Error Opening CLASSNAME", JOptionPane.YES_NO_OPTION,  JOptionPane.WARNING_MESSAGE);
            else
                val = JOptionPane.showConfirmDialog(this,cnfe.getMessage() +"\n because we can't locate the dependance "+ GeneralClassLoader.lastClassNotFound+" "
                        +"\n\n\t Could you  specify the directory or the jar for it ?", "Error Opening "+ GeneralClassLoader.lastClassNotFound, JOptionPane.YES_NO_OPTION,  JOptionPane.WARNING_MESSAGE);

            if (val == JOptionPane.YES_OPTION){
                JFileChooser chooser = new JFileChooser();

                // The jar filter is combined with files-and-directories mode, so either a jar or a
                // directory holding the dependency can be chosen.
                chooser.setFileFilter(new JarF());
                chooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
                int returnVal = chooser.showOpenDialog(this);
                if(returnVal == JFileChooser.APPROVE_OPTION) {
                    try{
                        // Canonical form, so the ".jar" test below and the directory path work on
                        // a resolved path.
                        String classpath = chooser.getSelectedFile().getCanonicalPath();
                        if (classpath.endsWith(".jar")){
                            // Set up like the loader for the main jar in
                            // jButtonOpen_actionPerformed, with the same replacement character.
                            JARClassLoader jarLoader = new JARClassLoader(classpath);
                            jarLoader.setClassNameReplacementChar('/');
                            // The static name is read as an argument before the recursive call
                            // clears it, so the dependency's name reaches the inner load intact.
                            tmp = load(classpath,GeneralClassLoader.lastClassNotFound,jarLoader);
                        }
                        else{
                            // Rooted at the chosen directory with a trailing separator.
                            FileClassLoader fileLoader = new FileClassLoader(classpath+ System.getProperty("file.separator"));
                            // The class name matches neither extension test, so the inner load
                            // passes it unchanged to loadClass.
                            tmp = load(GeneralClassLoader.lastClassNotFound,null,fileLoader);
                        }

                    }catch(IOException ioe){System.out.println("io exception dans new");ioe.printStackTrace();
                        // I/O problems while resolving the chosen path are printed and shown to
                        // the user. tmp stays null, so no retry follows.
                        JOptionPane.showMessageDialog(this,ioe.getMessage(),ioe.getClass().getName(), JOptionPane.ERROR_MESSAGE);}

                    // Retries with the original loader only after the dependency loaded. Another
                    // missing class starts a further round of this dialog.
                    if (tmp!=null){
                        return load(fileName,selectedClass,gcl);
                    }

                }
            }



        }
        // Reached after a refusal, a cancelled chooser or a failed dependency load.
        return null;
    }
    //open a file to analyse
    void jButtonOpen_actionPerformed(ActionEvent e) {
        GeneralClassLoader gcl = null;
        try{
            Class resultClass=null;
            //get last directory
            pref = new Preferences();
            String path = pref.getLastDirectory();

            //get a file to load
            JFileChooser chooser=null;
            if(!path.equals("noLastDirectoryStored"))
                chooser = new JFileChooser(path);
            else chooser = new JFileChooser();
            // setFileFilter also adds each filter to the chooser's list, so both stay selectable
            // and the class filter, set last, is the active one.
            chooser.setFileFilter(new JarF());
            chooser.setFileFilter(new ClassF());

            int returnVal = chooser.showOpenDialog(this);

            // Any other chooser result ends the method without loading.
            if(returnVal == JFileChooser.APPROVE_OPTION) {
                // This IOException and any other IOException here are shown in an error dialog.
                String fileName = chooser.getSelectedFile().getCanonicalPath();

                //update last opened directory
                pref.setLastDirectory(fileName.substring(0,fileName.lastIndexOf(File.separator)));

                //load the base class of the file
                if (fileName.endsWith(".class")){
                    // The .class path goes to load, which strips the extension and passes the
                    // remaining full path to this loader as the class name.
                    gcl = new FileClassLoader("");
                    resultClass = load(fileName,null,gcl);
                }
                else
                if (fileName.endsWith(".jar")){

                    //look for the good jars
                    JarFileChooser jarFileChooser = new JarFileChooser(this,fileName);
                    // The chooser reports whether it could build a class list from the jar. If
                    // not, the user is told and nothing is loaded.
                    if (!jarFileChooser.isCreated()){
                        JOptionPane.showMessageDialog(this,"Sorry but "+ fileName+"does not seem to a valid jar (corrupted or empty or without class) ","Inspector information message", JOptionPane.INFORMATION_MESSAGE);
                        return;
                    }
                    jarFileChooser.show();
                    String selectedClass = jarFileChooser.getSelected();
                    // No selected class means the open stops without creating a loader.
                    if (selectedClass==null)
                        return;
                    // A new loader is made for each opened jar file.
                    gcl = new JARClassLoader(fileName);
                    gcl.setClassNameReplacementChar('/');
                    resultClass = load(fileName,selectedClass,gcl);
                }
                else{
                    // The class filter is only the default choice, so another kind of file can
                    // still be picked and lands here.
                    JOptionPane.showMessageDialog(this,"Sorry but "+ fileName+"is not a class nor a jar","Inspector information message", JOptionPane.INFORMATION_MESSAGE);
                    return;
                }

                //create an inspector
                if(resultClass!=null){
                     // load returns null after any failure it has already reported, so a null
                     // result only skips inspector creation.
                     createNewInspector(resultClass);
                }



            }
        }
        catch(IOException ioe){System.err.println("ioe exception");
            // Covers getCanonicalPath and any other I/O failure raised directly in this method.
            JOptionPane.showMessageDialog(this,ioe.getMessage(),ioe.getClass().getName(), JOptionPane.ERROR_MESSAGE);}
        // let's be robust !
        catch(VerifyError ver){
             ver.printStackTrace();
                // The dialog also shows the last missing class name recorded by
                // GeneralClassLoader.
                JOptionPane.showMessageDialog(this,"There is a probleme about the verification of class by JVM, a VerifyError :"+ GeneralClassLoader.lastClassNotFound +"\n"+ver.getMessage() +"\n \nYou have found a known bug !!! \n if you have just selected a class in a jar " +
                        ", you can analyse the class extracting it of the jar , \n else check if the selected class is valid or prevent us by mail of the circumstance of the stack","VerrifyError ", JOptionPane.ERROR_MESSAGE);

                }
        catch(ClassFormatError fo){
             fo.printStackTrace();
                // Raised when the JVM rejects the bytes of the loaded class.
                JOptionPane.showMessageDialog(this,fo.getMessage()+"\n the selected class seems corrupted ","FORMAT ERROR", JOptionPane.ERROR_MESSAGE);
        }
        catch(Throwable ex){
            // Catch-all so that a failure during loading or inspection ends in a dialog instead of
            // escaping the event handler.
            ex.printStackTrace();
                JOptionPane.showMessageDialog(this,ex.getMessage(),ex.getClass().getName(), JOptionPane.ERROR_MESSAGE);


        }

    }
    /**
     * A null class does nothing. A class already open by identity gets a message. Otherwise, the
     * inspector and its manager are built, registered, listed, shown, and given composition and
     * detail views of the main classifier. On NoClassDefFoundError, the missing class is loaded
     * and creation is retried recursively. updateMenu runs for every non-null class.
     */
    public void createNewInspector(Class keyClass){
        // create an inspector
        if (keyClass !=null){

            if (lookForInspector(keyClass)) JOptionPane.showMessageDialog(this,"Sorry but the class "+keyClass.getName()+" is still opened.","Inspector information message", JOptionPane.INFORMATION_MESSAGE);
            else {
                try{
                    Inspector newInspector = new Inspector(keyClass);
                    // Each manager receives the plugin settings current at creation time.
                    AbstractTopManager newManagerGUI = new SplitPaneTopManager(newInspector,pluginMenu.getPluginSettings());

                // we store the new Inspector and its manager
                    String inspectorName = newInspector.getClassifierName();
                    // Both tables share this key, which removeManager and the close actions later
                    // use to find the entries again.
                    inspectors.put(inspectorName, newInspector);
                    managers.put(inspectorName, newManagerGUI);

                // update gui
                    jComboBoxInspectors.addItem(inspectorName);
                    jComboBoxInspectors.setSelectedItem(inspectorName);


                // show the manager panel of the new inspector
                    jPanelCenter.add(inspectorName, newManagerGUI.getViewContainer());
                    cardLayout.show(jPanelCenter, inspectorName);

                //put a composition view and a detail view of the main classifier
                    newManagerGUI.addCompositionView(newInspector.getMainClassifier());
                    newManagerGUI.addDetailView(newInspector.getMainClassifier());
                }catch (NoClassDefFoundError ex){
                    // The missing class name matches neither extension test, so load hands it
                    // straight to the new loader. Only a successful load triggers the recursive
                    // retry; otherwise the error ends quietly here.
                    if(load(GeneralClassLoader.lastClassNotFound,null,new FileClassLoader(""))!=null)
                        createNewInspector(keyClass);
                }

            }
            // Keeps the toolbar and menu state in step with the tables after any attempt.
            updateMenu();
        }


    }

    //Close an inspector
    void jButtonClose_actionPerformed(ActionEvent e) {
        // we get the current inspector
        String inspectorName = (String)jComboBoxInspectors.getSelectedItem();
        // Needs a selected combo entry, since Hashtable rejects null keys. The close controls are
        // enabled only while inspectors exist.
        Inspector currentInspector = (Inspector) inspectors.get(inspectorName);
        removeManager(currentInspector);
        updateMenu();

    }


    //Close an inspector
    void jMenuFileClose_actionPerformed(ActionEvent e) {
        // we get the current inspector
        String inspectorName = (String)jComboBoxInspectors.getSelectedItem();
        // Same lookup as the toolbar close button.
        Inspector currentInspector = (Inspector) inspectors.get(inspectorName);

        removeManager(currentInspector);
        updateMenu();

    }

    //File | Exit action performed
    void jMenuFileExit_actionPerformed(ActionEvent e) {
        // Quit JavInspector
        int val = JOptionPane.showConfirmDialog(this,"Do you really want to quit JavInspector ?","Quit", JOptionPane.YES_NO_OPTION);
        // The frame's default close does nothing, and the window listener routes here, so both
        // Exit and closing the window require a Yes.
        if(val == JOptionPane.YES_OPTION){
            this.dispose();
            System.exit(0);
        }

    }

    //Preferences | show tips of the day
    void jMenuPrefShowTips_actionPerformed(ActionEvent e){
        // Language value "0" picks tipsfr.xml; any other value picks tips.xml.
        pref = new Preferences();
        if (pref.getLanguage().equals("0"))
            new fr.unice.javinspector.GUI.main.TipsFrame("resources/tipsfr.xml").show();
        else
             new fr.unice.javinspector.GUI.main.TipsFrame("resources/tips.xml").show();

    }


    //Preferences | property
    void jMenuPrefitem_actionPerformed(ActionEvent e) {
        // All work happens in the Property constructor, and the reference is not kept.
        Property prop = new Property();
    }

    //Help | About action performed
    void jMenuHelpAbout_actionPerformed(ActionEvent e) {
        // The About object is created and not kept.
        About about = new About();
    }

    //Help | Thanks action performed
    void jMenuHelpThanks_actionPerformed(ActionEvent e) {
        // The Thanks object is created and not kept.
        Thanks thanks = new Thanks();
    }
    //Help | Maneul action performed
    void jMenuHelpManuel_actionPerformed(ActionEvent e) {
        // Same language rule as the tips: "0" opens the "fr" manual, anything else the "en"
        // manual.
        pref = new Preferences();
       if (pref.getLanguage().equals("0"))
       {
           new DocHelp("Manual", "fr", "home.html").show();
          }
       else {
          new DocHelp("Manual", "en", "home.html").show();
      }
       
   }


    /**
     * Toggles the results panel whatever its current state.
     */
    void jButtonViewSearch_actionPerformed(ActionEvent e) {
       showResultPanel();
    }

    public JPanel getPanelSearch() {
        return panelSearch;
    }

    /**
     * The shared search window is pointed at whichever inspector is selected at click time.
     */
    void jButtonGlobalSearch_actionPerformed(ActionEvent e) {
        // we get the current inspector
        Inspector inspectorCurrent = getCurrentInspector();
        searchWindow.setInspector(inspectorCurrent);
        searchWindow.show(this);
    }

    public JTabbedPaneWithCloseIcons getJTabbedPaneSearch() {
        return jTabbedPaneSearch;
    }
    /**
     * export a xml file in html or txt
     * @param e
     */
  public void jMenuITransformXML_actionPerformed(ActionEvent e){
          // The static transformTXT, read throughout, picks the filter, the added extension and
          // the stylesheet. The loop reopens the chooser each time the user refuses to overwrite
          // an existing file.
          JFileChooser fileChooser = new JFileChooser();

          // Only the chosen filter is offered.
          fileChooser.setAcceptAllFileFilterUsed(false);
          if (transformTXT)
              fileChooser.setFileFilter(new TXTFilter());
          else
              fileChooser.setFileFilter(new HtmlF());
          fileChooser.setDialogType(JFileChooser.SAVE_DIALOG);
          // The loop body always runs at least once, because act starts as NO_OPTION, so this
          // initial value is overwritten before it is read.
          int choix=12345;
          int act=JOptionPane.NO_OPTION;
          while(act==JOptionPane.NO_OPTION) {
              choix = fileChooser.showSaveDialog(this);
              // Cancel or a chooser error leaves the loop at once.
              if (choix != JFileChooser.APPROVE_OPTION) {
                  break; // the user clicked on CANCEL
              }
              file = fileChooser.getSelectedFile(); // what the user chose
              // add the needed extension if necessary.
              if (transformTXT){
                   // The test is case sensitive: "report" becomes "report.txt", and "report.TXT"
                   // becomes "report.TXT.txt".
                   if (!(file.getName().endsWith(".txt"))) {
                      file = new File(file.getAbsolutePath()+".txt");
                     }
              }
              else {
                  // Same rule for HTML: "page" becomes "page.html".
                  if (!(file.getName().endsWith(".html"))) {
                         file = new File(file.getAbsolutePath()+".html");
                    }
              }
              // A file that does not exist yet is written without asking.
              if (!file.exists()) {

                  break;
              } // the chosen file exists: ask before overwriting it
              // Yes leaves the loop and No reopens the chooser. Closing the question returns
              // CLOSED_OPTION, which also ends the loop.
              act = JOptionPane.showConfirmDialog(this, file.toString() + " exists.  Overwrite?", "Save the File", JOptionPane.YES_NO_OPTION);
              if (act == JOptionPane.YES_OPTION) {
                  break;
              }
          }

          // A cancelled chooser or a closed overwrite question returns here. The file field is
          // shared between exports and remains set from the last dialog.
          if (choix == JFileChooser.CANCEL_OPTION || act == JOptionPane.CLOSED_OPTION) return;
          // Guards the case where no file was ever chosen.
          if (file == null) return;
          try{
              //Construction du fichier XSLT
              File xsl;
              // Relative paths, so the stylesheets are looked up from the process working
              // directory.
              if (transformTXT)
                   xsl= new File("resources/stylesheetTXT.xsl");
              else
                  xsl=new File("resources/stylesheetHTML.xsl");
              // A missing stylesheet stops the export before any XML is built.
              if(xsl==null || !xsl.exists()) {
                  JOptionPane.showMessageDialog(this,"make sure that the xsl file exists");
                  return;
              }
              // Requires an open inspector; updateMenu disables both export items otherwise.
              Document doc =ExportXML.exportXML(getCurrentInspector().getMainClassifier());
              // The success message appears only when transform reports true. Any exception gives
              // the generic message.
              if (TransformFile.transform(doc,file,xsl)){
                 JOptionPane.showMessageDialog(this,"your file was transform in "+file.getName());
             }

          }catch(Exception ex) {JOptionPane.showMessageDialog(this,"error while saving");}


  }
  /**
   * Same chooser and overwrite loop as the TXT/HTML export, with the ".xml" extension added
   * case-sensitively. The DOM built from the current main classifier is then written out through a
   * transformer with no stylesheet.
   */
  public void jMenuIExportXML_actionPerformed(ActionEvent e){
          JFileChooser fileChooser = new JFileChooser();

          fileChooser.setFileFilter(new XMLFilter());
          // Leaves the XML filter as the only one offered.
          fileChooser.setAcceptAllFileFilterUsed(false);
          fileChooser.setDialogType(JFileChooser.SAVE_DIALOG);
          int choix=12345;
          int act=JOptionPane.NO_OPTION;
          while(act==JOptionPane.NO_OPTION) {
              choix = fileChooser.showSaveDialog(this);
              if (choix != JFileChooser.APPROVE_OPTION) {
                  break; // the user clicked on CANCEL
              }
              file = fileChooser.getSelectedFile(); // what the user chose
              //add the needed extension if necessary.
              if (!(file.getName().endsWith(".xml")))
                  file = new File(file.getAbsolutePath()+".xml");

              if (!file.exists()) {

                  break;
              } // the chosen file exists: ask before overwriting it
              act = JOptionPane.showConfirmDialog(this, file.toString() + " exists.  Overwrite?", "Save the File", JOptionPane.YES_NO_OPTION);
              if (act == JOptionPane.YES_OPTION) {
                  break;
              }
          }

          // Also returns when the overwrite question was closed instead of answered.
          if (choix == JFileChooser.CANCEL_OPTION || act == JOptionPane.CLOSED_OPTION) return;
          if(file==null) return;
          try{
             // The transform writes straight into the chosen file.
             StreamResult result = new StreamResult(file);

            //On récupère la source à transformer (en l'occurence l'arbre DOM)
            DOMSource domSource = new DOMSource(ExportXML.exportXML(getCurrentInspector().getMainClassifier()));
            //Construction du transformer
            TransformerFactory transformerFactory = TransformerFactory.newInstance();
            // Without a stylesheet this is an identity transformer, so the DOM is serialised
            // unchanged.
            Transformer transformer = transformerFactory.newTransformer();
            //On définit les propriétés de sortie souhaitées
            transformer.setOutputProperty(OutputKeys.METHOD, "xml");
            // Indentation puts elements on separate lines in the saved file.
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            //pour que les retours à la ligne soient visibles (...)
            transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "no");
            //Pour conserver l'en-tête <?xml version="1.0" encoding="UTF-8" ?>
            //Lancement de la transformation
            transformer.transform(domSource, result);
        }catch(Exception ex){ex.printStackTrace();JOptionPane.showMessageDialog(this,"error while saving");}

  }

  //Component initialization
    private void jbInit() throws Exception  {
        // Custom-painted panel that holds the toolbar buttons in place of jToolBar.
        ImagePanel jPanelToolBar = new ImagePanel();

        jButtonToolExportXML.setBackground(Color.white);
        jButtonToolExportXML.setFont(new java.awt.Font("Tahoma", Font.PLAIN, 10));
        jButtonToolExportXML.setOpaque(false);
        jButtonToolExportXML.setRequestFocusEnabled(true);
        jButtonToolExportXML.setToolTipText("Save exploration in a XML file");
        jButtonToolExportXML.setBorderPainted(false);
        jButtonToolExportXML.setContentAreaFilled(false);
        jButtonToolExportXML.setFocusPainted(false);
        jButtonToolExportXML.setHorizontalAlignment(SwingConstants.CENTER);
        jButtonToolExportXML.setHorizontalTextPosition(SwingConstants.CENTER);
        jButtonToolExportXML.setRolloverEnabled(true);
        jButtonToolExportXML.setText("Export XML");
       jButtonToolExportXML.setVerticalAlignment(SwingConstants.BOTTOM);
        jButtonToolExportXML.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButtonToolExportXML.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Passing null is harmless because the export method never reads its event.
                jMenuIExportXML_actionPerformed(null);
            }
        });

        jButtonToolOpen.setBackground(Color.white);
        jButtonToolOpen.setFont(new java.awt.Font("Tahoma", Font.PLAIN, 10));
        jButtonToolOpen.setOpaque(false);
        jButtonToolOpen.setRequestFocusEnabled(true);
        jButtonToolOpen.setToolTipText("Open a new file to explore");
        jButtonToolOpen.setBorderPainted(false);
        jButtonToolOpen.setContentAreaFilled(false);
        jButtonToolOpen.setFocusPainted(false);
        jButtonToolOpen.setHorizontalAlignment(SwingConstants.CENTER);
        jButtonToolOpen.setHorizontalTextPosition(SwingConstants.CENTER);
        jButtonToolOpen.setRolloverEnabled(true);
        jButtonToolOpen.setText("Open");
        jButtonToolOpen.setVerticalAlignment(SwingConstants.BOTTOM);
        jButtonToolOpen.setVerticalTextPosition(SwingConstants.BOTTOM);
        // Shares the open handler with jButtonOpen and the File menu.
        jButtonToolOpen.addActionListener(new JavInspectorGUI_jButtonOpen_actionAdapter(this));

        jButtonToolClose.setBackground(Color.white);
        jButtonToolClose.setFont(new java.awt.Font("Tahoma", Font.PLAIN, 10));
        jButtonToolClose.setOpaque(false);
        jButtonToolClose.setRequestFocusEnabled(true);
        jButtonToolClose.setToolTipText("Close the current inspector");
        jButtonToolClose.setBorderPainted(false);
        jButtonToolClose.setContentAreaFilled(false);
        jButtonToolClose.setFocusPainted(false);
        jButtonToolClose.setHorizontalAlignment(SwingConstants.CENTER);
        jButtonToolClose.setHorizontalTextPosition(SwingConstants.CENTER);
        jButtonToolClose.setRolloverEnabled(true);
        jButtonToolClose.setVerticalAlignment(SwingConstants.BOTTOM);
        jButtonToolClose.setVerticalTextPosition(SwingConstants.BOTTOM);
        // Closes the inspector selected in the combo box.
        jButtonToolClose.addActionListener(new JavInspectorGUI_jButtonClose_actionAdapter(this));

        jButtonToolGlobalSearch.setBackground(Color.white);
        jButtonToolGlobalSearch.setFont(new java.awt.Font("Tahoma", Font.PLAIN, 10));
        jButtonToolGlobalSearch.setOpaque(false);
        jButtonToolGlobalSearch.setRequestFocusEnabled(true);
        jButtonToolGlobalSearch.setToolTipText("Search an expression in the classifier");
        jButtonToolGlobalSearch.setBorderPainted(false);
        jButtonToolGlobalSearch.setContentAreaFilled(false);
        jButtonToolGlobalSearch.setFocusPainted(false);
        jButtonToolGlobalSearch.setText("Search");
        jButtonToolGlobalSearch.setHorizontalAlignment(SwingConstants.CENTER);
        jButtonToolGlobalSearch.setHorizontalTextPosition(SwingConstants.CENTER);
        jButtonToolGlobalSearch.setRolloverEnabled(true);
        jButtonToolGlobalSearch.setVerticalAlignment(SwingConstants.BOTTOM);
        jButtonToolGlobalSearch.setVerticalTextPosition(SwingConstants.BOTTOM);
        // Opens the shared search window on the current inspector.
        jButtonToolGlobalSearch.addActionListener(new JavInspectorGUI_jButtonGlobalSearch_actionAdapter(this));

        jButtonToolSearchView.setBackground(Color.white);
        jButtonToolSearchView.setFont(new java.awt.Font("Tahoma", Font.PLAIN, 10));
        jButtonToolSearchView.setOpaque(false);
        jButtonToolSearchView.setRequestFocusEnabled(true);
        jButtonToolSearchView.setToolTipText("Hide or Show the search results panel");
        jButtonToolSearchView.setBorderPainted(false);
        jButtonToolSearchView.setContentAreaFilled(false);
        jButtonToolSearchView.setFocusPainted(false);
        jButtonToolSearchView.setHorizontalAlignment(SwingConstants.CENTER);
        jButtonToolSearchView.setHorizontalTextPosition(SwingConstants.CENTER);
        jButtonToolClose.setRolloverEnabled(true);
        jButtonToolSearchView.setText("Hide/Show");
        jButtonToolSearchView.setVerticalAlignment(SwingConstants.BOTTOM);
        jButtonToolSearchView.setVerticalTextPosition(SwingConstants.BOTTOM);
        // Toggles the search results panel.
        jButtonToolSearchView.addActionListener(new JavInspectorGUI_jButtonViewSearch_actionAdapter(this));

        contentPane = ( JPanel )this.getContentPane();
        border1 = BorderFactory.createEmptyBorder(0,2,0,2);
        border2 = BorderFactory.createEmptyBorder(0,2,0,2);
        border3 = BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.white,Color.white,Color.darkGray,Color.gray);
        border4 = BorderFactory.createEmptyBorder(0,2,0,2);
        contentPane.setLayout(borderLayout1);
        // Initial frame size of 514 by 300 pixels.
        this.setSize(new Dimension(514, 300));
        this.setTitle("JavInspector");
        // Window closing is handled by the listener below, which asks for confirmation.
        this.setDefaultCloseOperation(  JFrame.DO_NOTHING_ON_CLOSE);
        //Add action listener to deal with the Windows window event
        this.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                // The exit handler ignores its event, so null is passed.
                jMenuFileExit_actionPerformed(null);
            }
        });
        jMenuFile.setText("File");
        jMenuPref.setText("Preferences");
        jMenuHelp.setText("Help");
        jMenuFileOpen.setActionCommand("OpenClassifier");
        jMenuFileOpen.setText("Open classifier ...");
        jMenuFileOpen.addActionListener(new JavInspectorGUI_jMenuFileOpen_ActionAdapter(this));
        jButtonOpen.setIcon(openImage);
        jButtonOpen.setSelected(true);
        jButtonOpen.setText("");
        jButtonOpen.addActionListener(new JavInspectorGUI_jButtonOpen_actionAdapter(this));
        jButtonOpen.setMaximumSize(new Dimension(30, 24));
        jButtonOpen.setMinimumSize(new Dimension(30, 24));
        jButtonOpen.setPreferredSize(new Dimension(30, 24));
        jButtonOpen.setToolTipText("Click here to open a new classifier and start a new inspection ");
        jButtonOpen.setActionCommand("Button1");
        jButtonGlobalSearch.setIcon(globalSearchImage);
        jButtonGlobalSearch.setText("");
        jButtonGlobalSearch.addActionListener(new JavInspectorGUI_jButtonGlobalSearch_actionAdapter(this));
        jButtonGlobalSearch.setMaximumSize(new Dimension(30, 24));
        jButtonGlobalSearch.setMinimumSize(new Dimension(30, 24));
        jButtonGlobalSearch.setPreferredSize(new Dimension(30, 24));
        jButtonGlobalSearch.setToolTipText("Launch a search on the current inspector");
        jMenuFileClose.setActionCommand("CloseInspector");
        jMenuFileClose.setText("Close inspector ...");
        jMenuFileClose.addActionListener(new JavInspectorGUI_jMenuFileClose_actionAdapter(this));
        jMenuFileExit.setActionCommand("ExitJavInspector");
        jMenuFileExit.setText("Exit JavInspector");
        jMenuFileExit.addActionListener(new JavInspectorGUI_jMenuFileExit_actionAdapter(this));
        jMenuPrefItem.setActionCommand("JavInspectorPreferences");
        jMenuPrefItem.setText("Preferences");
        jMenuPrefItem.addActionListener(new JavInspectorGUI_jMenuPrefitem_actionAdapter(this));
        jMenuPrefShowTips.setActionCommand("JavInspectorPreferences");
        jMenuPrefShowTips.setText("Show Tips Of The Day");
        jMenuPrefShowTips.addActionListener(new JavInspectorGUI_jMenuPrefShowTips_actionAdapter(this));
        jMenuHelpAbout.setActionCommand("JavInspectorAbout");
        jMenuHelpAbout.setText("About...");
        jMenuHelpAbout.addActionListener(new JavInspectorGUI_jMenuHelpAbout_actionAdapter(this));
        jMenuHelpThanks.setActionCommand("JavInspectorThanks");
        jMenuHelpThanks.setText("Thanks");
        jMenuHelpThanks.addActionListener(new JavInspectorGUI_jMenuHelpThanks_actionAdapter(this));
        jMenuHelpManuel.setActionCommand("JavInspectorManuel");
        jMenuHelpManuel.setText("User Manual");
        jMenuHelpManuel.addActionListener(new JavInspectorGUI_jMenuHelpManuel_actionAdapter(this));
        jMenuITransformXMLTXT.setText("Export TXT");
        jMenuITransformXMLTXT.addActionListener(new JavInspectorGUI_jMenuITransformXMLTXT_actionAdapter(this));
        jMenuITransformXMLHTML.setText("Export HTML");
        jMenuITransformXMLHTML.addActionListener(new JavInspectorGUI_jMenuITransformXMLHTML_actionAdapter(this));
        jToolBar.setFont(new java.awt.Font("Dialog", Font.BOLD, 10));
        jToolBar.setBorder(null);
        jToolBar.setFloatable(false);
        // Must be set before any card is added, since card names only work with CardLayout.
        jPanelCenter.setLayout(cardLayout);
        jPanelSatut.setBorder(BorderFactory.createEtchedBorder());
        jPanelSatut.setMinimumSize(new Dimension(0, 0));
        jPanelSatut.setLayout(flowLayout1);
        flowLayout1.setAlignment(FlowLayout.LEFT);
        flowLayout1.setVgap(2);
        jComboBoxInspectors.setBackground(Color.white);
        jComboBoxInspectors.setBorder(border3);
        jComboBoxInspectors.setDebugGraphicsOptions(0);
        jComboBoxInspectors.setMaximumSize(new Dimension(270, 20));
        jComboBoxInspectors.setMinimumSize(new Dimension(70, 20));
        jComboBoxInspectors.setPreferredSize(new Dimension(180, 20));
        jComboBoxInspectors.setToolTipText("Change the current inspector");
        jLabel1.setBorder(border4);
        jLabel1.setFont(new java.awt.Font("Tahoma", Font.PLAIN, 12));
        jLabel1.setText("Inspectors ");
        jButtonViewSearch.setBorder(null);
        jButtonViewSearch.setMaximumSize(new Dimension(30, 24));
        jButtonViewSearch.setMinimumSize(new Dimension(30, 24));
        jButtonViewSearch.setPreferredSize(new Dimension(30, 24));
        jButtonViewSearch.setToolTipText("View searches results");
        jButtonViewSearch.addActionListener(new JavInspectorGUI_jButtonViewSearch_actionAdapter(this));
        contentPane.setBorder(null);
        contentPane.setMinimumSize(new Dimension(0, 0));
        panelSearch.setBorder(null);
        panelSearch.setMaximumSize(new Dimension(900, 900));
        globalPanel.setBorder(null);
        jMenuIExportXML.setText("Export XML");
        jMenuIExportXML.addActionListener(new JavInspectorGUI_jMenuIExportXML_actionAdapter(this));
        jPanelCenter.setMinimumSize(new Dimension(0, 0));
        jTabbedPaneSearch.setToolTipText("Search results");

        jMenuFile.add(jMenuFileOpen);
        jMenuFile.add(jMenuFileClose);
        jMenuFile.addSeparator();
        jMenuFile.add(jMenuITransformXMLTXT);
        jMenuFile.add(jMenuITransformXMLHTML);
        jMenuFile.add(jMenuIExportXML);
        jMenuFile.addSeparator();
        jMenuFile.add(jMenuFileExit);
        jMenuPref.add(jMenuPrefItem);
        jMenuPref.add(jMenuPrefShowTips);
        jMenuHelp.add(jMenuHelpManuel);
        jMenuHelp.add(jMenuHelpThanks);
        jMenuHelp.add(jMenuHelpAbout);
        jMenuBarGlobal.add(jMenuFile);
        jMenuBarGlobal.add(jMenuPref);
        // The plugin menu sits between Preferences and Help.
        jMenuBarGlobal.add(pluginMenu);
        jMenuBarGlobal.add(jMenuHelp);
        this.setJMenuBar(jMenuBarGlobal);
        contentPane.add(jPanelToolBar, BorderLayout.NORTH);
        // Start state with the results hidden: jPanelCenter is the CENTER child until
        // showResultPanel swaps in globalPanel.
        contentPane.add(jPanelCenter, BorderLayout.CENTER);

        // First card added, so CardLayout shows it until the constructor switches to the
        // explication card.
        jPanelCenter.add(jPanelSatut, "jPanelSatut");

        jPanelToolBar.add(jButtonToolOpen);
        jPanelToolBar.add(jButtonToolExportXML);
        jPanelToolBar.add(jButtonToolGlobalSearch);
        jPanelToolBar.add(jButtonToolSearchView);
        jPanelToolBar.add(new JLabel(new ImageIcon(JavInspectorGUI.class.getResource("/imgs/separator.png"))));
        jPanelToolBar.add(jLabel1);
        jPanelToolBar.add(jComboBoxInspectors);
        jPanelToolBar.add(jButtonToolClose);

        jSplitPane = new JSplitPane();
        jSplitPane.setOrientation(JSplitPane.VERTICAL_SPLIT);
        // Also the value restored on the first show of the results panel.
        lastDividerLocation = 300;
        jSplitPane.setDividerLocation(lastDividerLocation);
        // Sets the split pane's stored previous divider position to 500.
        jSplitPane.setLastDividerLocation(500);
        globalPanel.setLayout(new BorderLayout());
        globalPanel.add(jSplitPane, BorderLayout.CENTER);
        jSplitPane.setDividerLocation(lastDividerLocation );
        // Placeholder content for panelSearch.
        panelSearch.add(new JLabel("LABEL"));
        // Lets stateChanged react when the last result tab is closed.
        jTabbedPaneSearch.addChangeListener(this);
    }


    /**
     * Refills the background colour on every paint, then draws the toolbar image at offset 10,10.
     * The panel is passed as image observer, so it repaints once the image has loaded.
     */
    class ImagePanel extends JPanel {

        public void paintComponent (Graphics g) {
            setBackground(new Color(161,179,218));
            super.paintComponent (g);
            // This image is read from the classpath, like the "/imgs" resources used elsewhere.
            g.drawImage (getToolkit().getImage(JavInspectorGUI.class.getResource("/imgs/toolbarBack.png")), 10, 10, this);
        }
    }


    /**
     * Shows directories so the user can navigate, plus names ending in the lower-case ".class"
     * only.
     */
    public class ClassF extends FileFilter {
        public boolean accept (File f) {
            // leave in dir and class
            return f.isDirectory() || f.getName().endsWith(".class");
        }
        public String getDescription () {
            return "Java Class files";
        }
    }
    /**
     * Accepts ".html" or ".HTML" endings only; mixed case such as ".Html" is filtered out.
     */
    public class HtmlF extends FileFilter {
        public boolean accept (File f) {
            // leave in dir and html
            return f.isDirectory() || f.getName().endsWith(".html") || f.getName().endsWith(".HTML");
        }

        public String getDescription () {
            return "HTML files";
        }
    }

    /**
     * Shows directories plus names ending in the lower-case ".jar". load also uses it for picking
     * dependencies, where directories may be selected too.
     */
    public class JarF extends FileFilter {
        public boolean accept (File f) {
            // leave in dir and jar
            return f.isDirectory() || f.getName().endsWith(".jar");
        }
        public String getDescription () {
            return "JAR files";
        }
    }
}
