/*
 * Builds the advanced query panel: a styled text pane where the user types a boolean query,
 * buttons that append operators and criterion names to it, and a submit action that runs the
 * query. The constructor stores the engine, the result tab pane and the owning SearchWindow, lays
 * out the fixed widgets in jbInit, then adds one button per criterion taken from the engine.
 * Submitting, by the button or by Enter, points the engine at the inspector or classifier chosen
 * in the window's combo box and parses the text. On success it opens a new result tab and hides
 * the window. dicoWS is handed to the text pane at construction and filled later by the criterion
 * loop.
 */
package fr.unice.javinspector.GUI.search;

import fr.unice.javinspector.GUI.util.JTextPaneAutoStyled;
import fr.unice.javinspector.GUI.util.VerticalFlowLayout;
import fr.unice.javinspector.core.engineSearch.Criterion;
import fr.unice.javinspector.core.engineSearch.advancedEngineSearch.AdvancedEngineSearch;
import fr.unice.javinspector.core.engineSearch.advancedEngineSearch.parser.ParseException;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.StringTokenizer;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

public class AdvancedSearch extends JPanel {

    /**
     * Hand-off slot read by the Enter key listener's field initializer. It is assigned just before
     * that listener is created, so the listener binds to this panel's own text pane. Being static,
     * it is shared by every AdvancedSearch instance.
     */
    private static JTextPaneAutoStyled exprSaisieTextTemp;
    private AdvancedEngineSearch advSearch;
    private JPanel mainPanel = new JPanel();
    private VerticalFlowLayout vflMainPanel = new VerticalFlowLayout();
    private JPanel expressionSaisiePanel= new JPanel();
    private JPanel additionnalComponentPanel= new JPanel();
    private JPanel criterionPanel= new JPanel();
    /**
     * Given to exprSaisieText when the field is initialised; buildCriterionButton later puts each
     * criterion name into it with the value "criterion".
     */
    private Hashtable dicoWS= new Hashtable();
    private JTextPaneAutoStyled exprSaisieText= new JTextPaneAutoStyled(dicoWS);
    private JPanel optionPanel = new JPanel();
    /**
     * Hand-off slot for the criterion button being built; each button's listener reads its text
     * once, when that listener object is created.
     */
    protected static JButton staticButton;
    private VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
    private JButton submitButton = new JButton();
    private GridLayout gridLayout1 = new GridLayout();
    private VerticalFlowLayout verticalFlowLayout2 = new VerticalFlowLayout();
    private JTabbedPane tabbedPaneResRef;
    private Border border1;
    private TitledBorder titledBorder1;
    private SearchWindow jdialogRef;
    /**
     * Static, so the counter runs across all AdvancedSearch panels: successive results are titled
     * "advSearch 0", "advSearch 1" and so on.
     */
    private static int tabNumber = 0;
    private JPanel operatorsPanel = new JPanel();
    private JButton jBnot = new JButton();
    private JButton jBparenR = new JButton();
    private JButton jBparentL = new JButton();
    private JButton jBand = new JButton();
    private JButton jBor = new JButton();
    private JButton jBclear = new JButton();


    /**
     * jbInit runs first so that criterionPanel already has its grid layout before criterion
     * buttons are added. A failure in jbInit is only printed, and construction carries on with
     * buildCriterionButton.
     */
    public AdvancedSearch(AdvancedEngineSearch aes, JTabbedPane cp, SearchWindow dialog) {
        this.advSearch = aes;
        this.tabbedPaneResRef = cp;
        this.jdialogRef = dialog;
        try {
            jbInit();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
        buildCriterionButton();
        JTextPaneAutoStyled temp= new JTextPaneAutoStyled(new Hashtable());
    }

    private void jbInit() throws Exception {
        border1=new EtchedBorder(EtchedBorder.RAISED,Color.white,new Color(148, 145, 140));
        titledBorder1=new TitledBorder(border1,"Write your query");
        mainPanel.setBackground(Color.gray);
        mainPanel.setMinimumSize(new Dimension(300, 400));
        mainPanel.setPreferredSize(new Dimension(300, 400));
        mainPanel.setLayout(vflMainPanel);
        vflMainPanel.setHgap(0);
        vflMainPanel.setVgap(0);
        exprSaisieText.setBorder(titledBorder1);
        exprSaisieText.setMinimumSize(new Dimension(280, 34));
        exprSaisieText.setPreferredSize(new Dimension(280, 60));
        exprSaisieTextTemp= exprSaisieText;
        exprSaisieText.addKeyListener(
            new KeyListener(){
                // Initialised when the listener object is created, right after the static slot is
                // set above, so the pane is fixed for this listener even if another panel later
                // overwrites the static field.
                private JTextPaneAutoStyled exprSaisieTextLocal=exprSaisieTextTemp;

                public void keyTyped(KeyEvent e) {
                }
                public void keyPressed(KeyEvent e) {
                    //delete the \n characters in JTextPane and submit the query
                    if(e.getKeyCode()==KeyEvent.VK_ENTER){
                        String str= exprSaisieTextLocal.getText();
                        StringTokenizer st= new StringTokenizer(str, "\n");
                        String res="";
                        while(st.hasMoreTokens()){
                            res+= st.nextToken();
                        }
                        exprSaisieTextLocal.setText(res);
                        // Passing null works because submitButton_actionPerformed never reads its
                        // event argument.
                        AdvancedSearch.this.submitButton_actionPerformed(null);
                    }
                }
                public void keyReleased(KeyEvent e) {
                }
            }
        );
        expressionSaisiePanel.setMinimumSize(new Dimension(214, 50));
        expressionSaisiePanel.setPreferredSize(new Dimension(290, 120));
        expressionSaisiePanel.setLayout(verticalFlowLayout1);
        submitButton.setMaximumSize(new Dimension(73, 20));
        submitButton.setPreferredSize(new Dimension(50, 24));
        submitButton.setMargin(new Insets(0, 0, 0, 0));
        submitButton.setText("submit");
        submitButton.addActionListener(
            new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    submitButton_actionPerformed(e);
                }
            }
        );
        verticalFlowLayout1.setAlignment(1);
        verticalFlowLayout1.setVgap(10);
        verticalFlowLayout1.setHorizontalFill(false);
        // With rows set to a non-zero 7, GridLayout derives the column count from the number of
        // buttons, so the 4 columns only take effect if rows is set to 0.
        criterionPanel.setLayout(gridLayout1);
        gridLayout1.setColumns(4);
        gridLayout1.setRows(7);
        setLayout(verticalFlowLayout2);
        setBackground(Color.gray);
        setMinimumSize(new Dimension(300, 300));
        setPreferredSize(new Dimension(300, 360));
        verticalFlowLayout2.setHgap(0);
        verticalFlowLayout2.setVgap(0);
        verticalFlowLayout2.setHorizontalFill(false);
        additionnalComponentPanel.setPreferredSize(new Dimension(296, 100));
        criterionPanel.setPreferredSize(new Dimension(300, 120));
        jBnot.setMaximumSize(new Dimension(45, 20));
        jBnot.setMinimumSize(new Dimension(45, 20));
        jBnot.setPreferredSize(new Dimension(45, 20));
        jBnot.setMargin(new Insets(0, 7, 0, 7));
        jBnot.setText("not");
        jBnot.addActionListener(
            new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    jBnot_actionPerformed(e);
                }
            }
        );
        jBparenR.setMaximumSize(new Dimension(28, 20));
        jBparenR.setMinimumSize(new Dimension(28, 20));
        jBparenR.setPreferredSize(new Dimension(28, 20));
        jBparenR.setMargin(new Insets(0, 7, 0, 7));
        jBparenR.setText(")");
        jBparenR.addActionListener(
            new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    jBparenR_actionPerformed(e);
                }
            }
        );
        jBparentL.setMaximumSize(new Dimension(28, 20));
        jBparentL.setMinimumSize(new Dimension(28, 20));
        jBparentL.setPreferredSize(new Dimension(28, 20));
        jBparentL.setMargin(new Insets(0, 7, 0, 7));
        jBparentL.setText("(");
        jBparentL.addActionListener(
            new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    jBparentL_actionPerformed(e);
                }
            }
        );
        jBand.setMaximumSize(new Dimension(43, 20));
        jBand.setMinimumSize(new Dimension(43, 20));
        jBand.setPreferredSize(new Dimension(43, 20));
        jBand.setMargin(new Insets(0, 7, 0, 7));
        jBand.setText("and");
        jBand.addActionListener(
            new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    jBand_actionPerformed(e);
                }
            }
        );
        jBor.setMaximumSize(new Dimension(40, 20));
        jBor.setMinimumSize(new Dimension(40, 20));
        jBor.setPreferredSize(new Dimension(40, 20));
        jBor.setMargin(new Insets(0, 7, 0, 7));
        jBor.setText("or");
        jBor.addActionListener(
            new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    jBor_actionPerformed(e);
                }
            }
        );
        operatorsPanel.setPreferredSize(new Dimension(300, 30));
        jBclear.setMaximumSize(new Dimension(60, 20));
        jBclear.setMinimumSize(new Dimension(60, 20));
        jBclear.setPreferredSize(new Dimension(60, 20));
        jBclear.setMargin(new Insets(0, 7, 0, 7));
        jBclear.setText("clear");
        jBclear.addActionListener(
            new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    jBclear_actionPerformed(e);
                }
            }
        );
        // The order of these adds fixes the top-to-bottom order on screen: query entry with
        // submit, extra criterion components, operator buttons, criterion buttons, then options.
        this.add(mainPanel, null);
        mainPanel.add(expressionSaisiePanel, null);
        JScrollPane js= new JScrollPane();
        // The text pane sits inside a scroll pane so long queries can be scrolled within the
        // fixed-size entry area.
        js.getViewport().add(exprSaisieText);
        expressionSaisiePanel.add(js,null);
        expressionSaisiePanel.add(submitButton, null);
        mainPanel.add(additionnalComponentPanel, null);
        mainPanel.add(operatorsPanel,null);
        mainPanel.add(criterionPanel, null);
        mainPanel.add(optionPanel, null);
        operatorsPanel.add(jBor, null);
        operatorsPanel.add(jBand,null);
        operatorsPanel.add(jBparentL,null);
        operatorsPanel.add(jBparenR,null);
        operatorsPanel.add(jBnot,null);
        operatorsPanel.add(jBclear,null);
    }

    /**
     * Walks the engine's criteria in enumeration order and adds one grid button per criterion,
     * each appending its name plus a space to the query. Criteria whose extra-component list is
     * non-empty also get those components placed in additionnalComponentPanel.
     */
    private void buildCriterionButton(){
        Enumeration e= advSearch.getCriterion().elements();
        while(e.hasMoreElements()){
            Criterion tmpC= (Criterion)e.nextElement();
            JButton buttonCriterion= new JButton(tmpC.getName());
            // Must be set before the listener below is created, since that listener's name field
            // copies staticButton's text at creation time.
            staticButton= buttonCriterion;

            criterionPanel.add(buttonCriterion);
            // Registers the name in the same table the text pane was built with.
            dicoWS.put(tmpC.getName(), "criterion");
            if(!tmpC.isAdditionnalGraphicsComponent().isEmpty()){
                buildAdditionnalComponent(tmpC.isAdditionnalGraphicsComponent());
            }
            buttonCriterion.addActionListener(
                new ActionListener(){
                    // Copied once per listener, so each button keeps its own criterion name even
                    // though staticButton is overwritten on the next loop pass.
                    String name= staticButton.getText();
                    public void actionPerformed(ActionEvent e) {
                        Document doc= exprSaisieText.getDocument();
                        try{
                            // Inserts at doc.getLength(), so the name is always appended at the
                            // end whatever the caret position.
                            doc.insertString(doc.getLength(), name+" ", exprSaisieText.getStyle("regular"));
                        } catch(BadLocationException ex){
                            ex.printStackTrace();
                        }
                    }

                }
            );
        }
    }

    /**
     * Adds each list element, cast to Component, to additionnalComponentPanel in list order; an
     * element that is not a Component raises ClassCastException.
     */
    private void buildAdditionnalComponent(ArrayList l){
        Iterator iter= l.iterator();
        while(iter.hasNext()){
            Component item= (Component)iter.next();
            additionnalComponentPanel.add(item);
        }
    }
    /**
     * Chooses the search scope from the window's combo box: the exact string "All Classifier"
     * (compareTo returning 0) uses the whole current inspector, and any other entry is treated as
     * a classifier name whose analyser is looked up.
     */
    void submitButton_actionPerformed(ActionEvent e) {

        String classInsp= (String)jdialogRef.getSs().getChoiceCombo().getSelectedItem();
        if(classInsp.compareTo("All Classifier")==0){
            advSearch.setInspector(jdialogRef.getCurrentInspector());
        }else{
            advSearch.setClassifierAnalyser(jdialogRef.getCurrentInspector().getClassifierAnalyser(classInsp));
        }

        //init the expression to search
        try{
            // If the expression is empty, does not parse or names an unknown criterion, only the
            // error dialog is shown. No tab is added and the window stays open.
            advSearch.setExpression(exprSaisieText.getText());
        // A ParseException skips the rest of this block, so the tab counter is not advanced and
        // the window is not hidden.
        ArrayList res= advSearch.search();

        //new tab which receives the result of the query
        ResultSearch rs= new ResultSearch(res);
        // addTab appends at the end, so getTabCount()-1 on the next line selects the tab just
        // added.
        tabbedPaneResRef.addTab("advSearch "+tabNumber, rs);
        tabNumber++;
        tabbedPaneResRef.setSelectedIndex(tabbedPaneResRef.getTabCount()-1);
        //hide the window
        jdialogRef.setVisible(false);
        // Reached only after the result tab exists and the search window is hidden.
        jdialogRef.getMain().showResultPanel(true);
        }catch(ParseException ex){
            JOptionPane.showMessageDialog(this, "The request writed is invalid", "Request Error.", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Each operator handler appends its keyword plus one space, like the criterion buttons, so
     * clicking "(", a criterion X and then "and" builds "( X AND ".
     */
    void jBor_actionPerformed(ActionEvent e) {
        Document doc= exprSaisieText.getDocument();
        try{
            doc.insertString(doc.getLength(), "OR ", exprSaisieText.getStyle("regular"));
        } catch(BadLocationException ex){
            ex.printStackTrace();
        }
    }

    void jBand_actionPerformed(ActionEvent e) {
        Document doc= exprSaisieText.getDocument();
        try{
            doc.insertString(doc.getLength(), "AND ", exprSaisieText.getStyle("regular"));
        } catch(BadLocationException ex){
            ex.printStackTrace();
        }
    }

    void jBparentL_actionPerformed(ActionEvent e) {
        Document doc= exprSaisieText.getDocument();
        try{
            doc.insertString(doc.getLength(), "( ", exprSaisieText.getStyle("regular"));
        } catch(BadLocationException ex){
            ex.printStackTrace();
        }
    }

    void jBparenR_actionPerformed(ActionEvent e) {
        Document doc= exprSaisieText.getDocument();
        try{
            doc.insertString(doc.getLength(), ") ", exprSaisieText.getStyle("regular"));
        } catch(BadLocationException ex){
            ex.printStackTrace();
        }
    }

    void jBnot_actionPerformed(ActionEvent e) {
        Document doc= exprSaisieText.getDocument();
        try{
            doc.insertString(doc.getLength(), "NOT ", exprSaisieText.getStyle("regular"));
        } catch(BadLocationException ex){
            ex.printStackTrace();
        }
    }

    /**
     * Empties the whole query text; the engine is not touched until the next submit.
     */
    void jBclear_actionPerformed(ActionEvent e) {
        exprSaisieText.setText("");
    }


}
