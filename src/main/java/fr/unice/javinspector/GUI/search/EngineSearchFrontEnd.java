/*
 * Builds a form-style search panel from an EngineSearch: a titled column for each criterion group,
 * and for each criterion a row of three mutually exclusive radio buttons (yes, not, don't mind)
 * that write the choice straight into the Criterion through setUseCriterion. Group columns are
 * packed two per toolbar, one toolbar per line. The radio buttons start preselected from each
 * criterion's current isActive value. The Search button runs the engine's search on whatever
 * states the criteria hold and prints each result, as a reflection Member, to standard output.
 */
package fr.unice.javinspector.GUI.search;

import static fr.unice.javinspector.core.engineSearch.EngineSearchConst.DONTMIND;
import static fr.unice.javinspector.core.engineSearch.EngineSearchConst.NOT;
import static fr.unice.javinspector.core.engineSearch.EngineSearchConst.YES;

import fr.unice.javinspector.GUI.util.VerticalFlowLayout;
import fr.unice.javinspector.core.engineSearch.Criterion;
import fr.unice.javinspector.core.engineSearch.EngineSearch;
import fr.unice.javinspector.core.engineSearch.GroupCriterion;
import fr.unice.javinspector.core.engineSearch.SearchEngineException;

import java.awt.Component;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Member;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JToolBar;

public class EngineSearchFrontEnd extends JPanel {
    /**
     * Hand-off slot: buildCriterion sets it, and each radio-button listener copies it into its own
     * field when created. Static, so shared by all instances.
     */
    private static Criterion criterion;
    private static JComboBox comboBox;
    private EngineSearch engineSearchRef;
    private JPanel criterionPanel;

    private JToolBar jBasicsSearch = new JToolBar();
    private JPanel jPanel1 = new JPanel();
    private JButton ValidateQuery = new JButton();
    private VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
    private JLabel nameofSearch = new JLabel();

    /**
     * Builds only the top toolbar with the label and the Search button; the public constructor
     * calls it first and then adds the criterion area.
     */
    private EngineSearchFrontEnd() {
        this.criterionPanel=new JPanel();
        nameofSearch.setFont(new Font("Serif", Font.BOLD, 11));
        nameofSearch.setText("Lunch the search");
        ValidateQuery.setFont(new Font("Serif", Font.BOLD, 12));
        ValidateQuery.setBorder(BorderFactory.createRaisedBevelBorder());
        ValidateQuery.setMargin(new Insets(1, 8, 1, 8));
        ValidateQuery.setText("Search !");
        ValidateQuery.addActionListener(
            new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                ValidateQuery_actionPerformed(e);
            }
        });
        verticalFlowLayout1.setHgap(10);
        jPanel1.setLayout(verticalFlowLayout1);
        jPanel1.add(nameofSearch, null);
        jBasicsSearch.setBorder(null);
        jBasicsSearch.setMargin(new Insets(1, 3, 1, 3));
        jBasicsSearch.add(jPanel1, null);
        jBasicsSearch.add(ValidateQuery, null);
        this.add(jBasicsSearch, null);
    }

    public EngineSearchFrontEnd(EngineSearch es) {
        this();
        engineSearchRef= es;
        criterionPanel= new JPanel();
        VerticalFlowLayout vfl= new VerticalFlowLayout();
        criterionPanel.setLayout(vfl);
        vfl.setHgap(0);

        //Creation of the JtoolBar who will contain the criterion.
        ArrayList groupList= es.getGroupSearch();
        JToolBar groupBar= new JToolBar();
        groupBar.setFloatable(false);
        Iterator iter= groupList.iterator();
        // Counts group panels in the current toolbar. When it already holds two, that bar is added
        // and a fresh one started, so each bar carries at most two groups: five groups give bars
        // of 2, 2 and 1.
        int largeurCourante=0;
        while(iter.hasNext()){
            GroupCriterion item= (GroupCriterion) iter.next();
            JPanel tmpPanel=buildGroupPanel(item);
            if(largeurCourante>1){
                criterionPanel.add(groupBar);
                groupBar= new JToolBar();
                groupBar.setFloatable(false);
                largeurCourante=0;
            }
            largeurCourante++;
            groupBar.add(tmpPanel);
        }
        // Adds the last, possibly partly filled bar; with no groups at all this adds an empty
        // toolbar.
        criterionPanel.add(groupBar);
        this.add(criterionPanel);
    }

    /**
     * Builds the column for one group: its name, then for each criterion its radio row followed by
     * any extra components that criterion supplies.
     */
    private JPanel buildGroupPanel(GroupCriterion gc){
        JPanel res= new JPanel();
        VerticalFlowLayout vfl= new VerticalFlowLayout();
        vfl.setHgap(10);
        res.setLayout(vfl);
        JLabel title= new JLabel();
        title.setText(gc.getName());
        res.add(title);

        JLabel yes= new JLabel();
        yes.setText("yes");
        JLabel not= new JLabel();
        not.setText("not");
        JLabel dontMind= new JLabel();
        dontMind.setText("don't mind");

        ArrayList criterionList= gc.getCriterion();
        Iterator iter= criterionList.iterator();

        while(iter.hasNext()){
            Criterion item= (Criterion)iter.next();
            try{
                res.add(buildCriterion(item));
        }catch(SearchEngineException see){
            // A criterion whose state is not recognised gets no radio row, but the loop goes on
            // and its extra components are still added below.
            JOptionPane.showMessageDialog(null, see.getMessage()+": ignoring this criterion :"+item.getName(), "Error ", JOptionPane.ERROR_MESSAGE);
            System.err.println("Error of programming !!!");
        }
            ArrayList additionnalComponent= item.isAdditionnalGraphicsComponent();
            if(!additionnalComponent.isEmpty()) {
                Iterator iterAddComp= additionnalComponent.iterator();
                while(iterAddComp.hasNext()){
                    final Component item2= (Component)iterAddComp.next();
                    res.add(item2);
                }
        }

        }
        return res;
    }

    /**
     * Sets the static slot first so that all three listeners created below capture c. The
     * ButtonGroup keeps at most one of the three selected. If c.isActive matches none of YES, NOT
     * and DONTMIND, the method throws and the partly built toolbar is dropped.
     */
    private JToolBar buildCriterion(Criterion c) throws SearchEngineException{
        criterion=c;

        JToolBar result= new JToolBar();
        result.setFloatable(false);
    //group the three radio buttons: yes, not, don't mind

        ButtonGroup bGroupTypeSearch = new ButtonGroup();
        JRadioButton jRadioYES= new JRadioButton();
        bGroupTypeSearch.add(jRadioYES);
        result.add(jRadioYES);
        jRadioYES.addActionListener(
            new ActionListener(){
                // Copied at listener creation, so later buildCriterion calls that overwrite the
                // static slot don't change which criterion this button updates.
                private Criterion criterionRef=EngineSearchFrontEnd.criterion;
                public void actionPerformed(ActionEvent e) {
                    try{
                        criterionRef.setUseCriterion(YES);
                        System.out.println(criterionRef.getName()+" : YES");
                    }catch(SearchEngineException see){
                        JOptionPane.showMessageDialog(null, see.getMessage(), "Prg Error", JOptionPane.ERROR_MESSAGE);
                        System.err.println("Error of programming !!!");
                        System.err.println(see);
                        see.printStackTrace();
                    }

                }
            }
        );


        JRadioButton jRadioNOT= new JRadioButton();
        bGroupTypeSearch.add(jRadioNOT);
        result.add(jRadioNOT);
        jRadioNOT.addActionListener(
            new ActionListener(){
                private Criterion criterionRef=criterion;

                public void actionPerformed(ActionEvent e) {
                    try{
                        criterionRef.setUseCriterion(NOT);
                System.out.println(criterionRef.getName()+" : NOT");
                    }catch(SearchEngineException see){
                        JOptionPane.showMessageDialog(null, see.getMessage(), "Prg Error", JOptionPane.ERROR_MESSAGE);
                        System.err.println("Error of programming !!!");
                        System.err.println(see);
                        see.printStackTrace();
                    }
                }
            }
        );

        JRadioButton jRadioDONTMIND= new JRadioButton();
        bGroupTypeSearch.add(jRadioDONTMIND);
        result.add(jRadioDONTMIND);
        jRadioDONTMIND.addActionListener(
            new ActionListener(){
                private Criterion criterionRef=criterion;

                public void actionPerformed(ActionEvent e) {
                    try{
                        criterionRef.setUseCriterion(DONTMIND);
                System.out.println(criterionRef.getName()+" : DONTMIND");
                    }catch(SearchEngineException see){
                        JOptionPane.showMessageDialog(null, see.getMessage(), "Prg Error", JOptionPane.ERROR_MESSAGE);
                        System.err.println("Error of programming !!!");
                        System.err.println(see);
                        see.printStackTrace();
                    }
                }
            }
        );


        // 1 = yes, 2 = not, 3 = don't mind
        if(c.isActive==DONTMIND){
            // Selecting through setSelected fires no ActionEvent, so showing the initial state
            // calls neither setUseCriterion nor the console print.
            jRadioDONTMIND.setSelected(true);
        }else if(c.isActive==YES){
            jRadioYES.setSelected(true);
        }else if(c.isActive==NOT){
            jRadioNOT.setSelected(true);
        }else{
            throw new SearchEngineException(" buildCriterion : Error during the building of the GUI :  a criterion not well initialised");
        }

        JLabel criterionTitle= new JLabel();
        criterionTitle.setText(c.getName());
        result.add(criterionTitle);
        return result;
    }

    /**
     * On SearchEngineException the error is printed and shown in a dialog, and the early return
     * keeps the null result from being iterated. Otherwise each result is cast to
     * java.lang.reflect.Member and printed on standard output; nothing is shown in the GUI.
     */
    private void     ValidateQuery_actionPerformed(ActionEvent e) {
        ArrayList resultSearch= null;
        try{
            resultSearch= engineSearchRef.search();
        }catch(SearchEngineException see){
            System.err.println(see);
            see.printStackTrace();
            JOptionPane.showMessageDialog(null, see.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
            return;
        }
        Iterator iter= resultSearch.iterator();
        while(iter.hasNext()){
            Member item= (Member)iter.next();
            System.out.println(item);
        }
    }


}
