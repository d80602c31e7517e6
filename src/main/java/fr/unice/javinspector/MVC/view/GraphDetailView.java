/*
 * Builds a Swing panel that shows one analysed Java class in sections: name and package, instance
 * and static fields, constructors, several method groups, methods redefined from heritage classes,
 * and internal classes. The constructor reads the field, constructor and method arrays from the
 * ClassifierAnalyser. jbInit then styles each section and adds it to centerPanel in display order,
 * and the initialise methods fill the sections. Each section pairs a panel with a checkbox; a
 * section left empty gets a "NO ... IN CLASSIFIER" label, is hidden and has its checkbox cleared.
 * Every CustomButton built for a non-primitive type, exception or internal class is appended to
 * listenedJButtons, every BodyTree receives the shared listeTree, and getters expose both lists
 * and most panels and checkboxes.
 */
package fr.unice.javinspector.MVC.view;

import fr.unice.javinspector.GUI.util.BodyTree;
import fr.unice.javinspector.GUI.util.CustomButton;
import fr.unice.javinspector.GUI.util.IconBank;
import fr.unice.javinspector.GUI.util.VerticalFlowLayout;
import fr.unice.javinspector.core.analyser.ClassifierAnalyser;
import fr.unice.javinspector.core.analyser.ConstructorAnalyser;
import fr.unice.javinspector.core.analyser.FieldAnalyser;
import fr.unice.javinspector.core.analyser.MethodAnalyser;
import fr.unice.javinspector.core.analyser.TypeClass;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Font;
import java.lang.reflect.Method;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextArea;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class GraphDetailView extends DetailView {

    //data associated with the classifier
    private ClassifierAnalyser classifierAnalyser;        //java package/class analyser
    /**
     * Assigned from the analyser in the constructor, together with the two arrays below; all three
     * stay null for a view made with the no-argument constructor.
     */
    private FieldAnalyser field[];                    //list of attributes of the classifier
    private ConstructorAnalyser constructor[];                //list of constructors of the classifier
    private MethodAnalyser method[];                //list of methods of the classifier

    //Internal classes of the classifier
    private Class internalClasses[];

    //buttons inserted inside the panel that are to be listened
    private ArrayList listenedJButtons = new ArrayList();

    //list of body tree panel
    private ArrayList listeTree = new ArrayList();

    //content pane of the detail view
    private JPanel centerPanel = new JPanel();

    //popup associated to the classifier
    private JPopupMenu popup;

    //Layout associated to the detail view
    private VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();

    //panels & componant contained into the detail view
    private JPanel jPanelHead = new JPanel(); //head panel of the detail view
    /**
     * Set to left alignment in jbInit and used as the layout of jPanelHead, the first checkbox
     * row.
     */
    private FlowLayout flowLayout1 = new FlowLayout();

    /**
     * Starts selected in jbInit; initializeJPanelFields clears it when the class has no instance
     * field.
     */
    private JCheckBox jCheckBoxFields = new JCheckBox();  //Checkbox to display/hide instance fields inside the detail view
    /**
     * Starts selected in jbInit; initializeJPanelFields clears it when the class has no static
     * field.
     */
    private JCheckBox jCheckBoxStaticFields = new JCheckBox();  //Checkbox for static fields

    /**
     * Receives a row only for a field whose isStatic() is false.
     */
    private JPanel jPanelFields = new JPanel();         //panel contained instance fields
    /**
     * Rows here also show the value from getValue() after the name.
     */
    private JPanel jPanelStaticFields = new JPanel();   //panel containing static fields

    //vertical layouts answer to vertical display of fields
    private VerticalFlowLayout verticalFlowLayout2 = new VerticalFlowLayout();
    /**
     * verticalFlowLayout2 and verticalFlowLayout3 stack the instance and static field rows; jbInit
     * sets their vertical gap to 0.
     */
    private VerticalFlowLayout verticalFlowLayout3 = new VerticalFlowLayout();

    //panels & componant associated with constructors
    private JCheckBox jCheckBoxConstructors = new JCheckBox(); //Checkbox to display/hide constructors inside the detail view
    /**
     * Each entry is a BorderLayout panel with the signature row at NORTH and the body tree at
     * CENTER.
     */
    private JPanel jPanelConstructors = new JPanel(); //panel contained constructors

    private VerticalFlowLayout verticalFlowLayout4 = new VerticalFlowLayout(); //layout for vertical alignement of constructors
    /**
     * titledBorder1 to titledBorder4 are created near the end of jbInit and frame the instance
     * field, static field, constructor and instance method panels.
     */
    private TitledBorder titledBorder1;
    private TitledBorder titledBorder2;
    private Border border2;
    private TitledBorder titledBorder3;

    /**
     * Receives only the methods that are not static, not abstract, not getters and not setters.
     */
    private JPanel jPanelMethods = new JPanel();         //panel contained methods
    private VerticalFlowLayout verticalFlowLayout5 = new VerticalFlowLayout(); //layout for vertical display of methods
    private TitledBorder titledBorder4;
    private JCheckBox jCheckBoxMethods = new JCheckBox();  //Checkbox to display/hide methods inside the detail view of the classifier
    /**
     * Sits in jPanelHead; initializeJPanelMethods clears it when no static method is found.
     */
    private JCheckBox jCheckBoxStaticMethods = new JCheckBox();  //Checkbox to display/hide static methods inside the detail view

    /**
     * Takes every static method, whatever isAbstract, isGetter or isSetter would report for it.
     */
    private JPanel jPanelStaticMethods = new JPanel();        //panel contained static methods

    private VerticalFlowLayout verticalFlowLayout6 = new VerticalFlowLayout(); //layout for vertical alignement of static methods
    private Border border5;
    private TitledBorder titledBorder6;

    //panels & componant composing the sub-head of the detail view
    private JPanel jPanelSubHead = new JPanel();
    /**
     * Left-aligns the second checkbox row (abstract, getter, setter, redefined, internal classes),
     * with a vertical gap of 5 set in jbInit.
     */
    private FlowLayout flowLayout2 = new FlowLayout();

    private Border border6;
    private TitledBorder titledBorder7;            //internal classes of the classifier


    private JCheckBox jCheckBoxAbstractMethod = new JCheckBox();   //checkbox to display/hide abstract methods in the detail view of the classifier
    /**
     * Receives abstract methods only if they are not static.
     */
    private JPanel jPanelAbstractMethod = new JPanel();          //panel contained abstract methods

    private VerticalFlowLayout verticalFlowLayout8 = new VerticalFlowLayout();  //layout for vertical display of abstract methods

    private Border border7;
    private TitledBorder titledBorder8;

    //panel composing the name of the classifier
    private JPanel jPanelClassifierName = new JPanel();     //contain the information about name & package of the classifier
    private Border border8;
    private TitledBorder titledBorder9;
    /**
     * Layout of jPanelClassifierName until initializeJPanelName replaces it when a package is
     * present.
     */
    private FlowLayout flowLayout3 = new FlowLayout();

    /**
     * Non-static, non-abstract methods for which isGetter() is true.
     */
    private JPanel jPanelGetterMethod = new JPanel();        //panel contained getter methods of the classifier
    /**
     * Non-static, non-abstract methods for which isGetter() is false and isSetter() is true.
     */
    private JPanel jPanelSetterMethods = new JPanel();        //panel contained setter methods of the classifier

    private VerticalFlowLayout verticalFlowLayout7 = new VerticalFlowLayout();
    /**
     * Holds one row per named internal class followed by one row per anonymous class.
     */
    private JPanel jPanelInternalClasses = new JPanel();
    private Border border9;
    private TitledBorder titledBorder10;
    private Border border10;
    private TitledBorder titledBorder11;
    private VerticalFlowLayout verticalFlowLayout9 = new VerticalFlowLayout();
    private VerticalFlowLayout verticalFlowLayout10 = new VerticalFlowLayout();
    /**
     * The getter, setter and redefined checkboxes start selected and sit in jPanelSubHead; the
     * matching initialiser clears each one when its section is empty.
     */
    private JCheckBox jCheckBoxGetterMethods = new JCheckBox();
    private JCheckBox jCheckBoxSetterMethods = new JCheckBox();
    private JCheckBox jCheckBoxRedefinedMethods = new JCheckBox();
    private JCheckBox jCheckBoxInternalClasses = new JCheckBox();  //checkbox to display/hide internal classes of the classifier

    /**
     * Holds one titled sub-panel for each heritage class that contributes at least one redefined
     * method.
     */
    private JPanel jPanelRedefinedMethods = new JPanel();        //panel contained redefined methods of the classifier

    private VerticalFlowLayout verticalFlowLayout11 = new VerticalFlowLayout();

    private Border border11;
    private TitledBorder titledBorder12;
    private FlowLayout flowLayout10 = new FlowLayout();

    /**
     * Constructor of the view class
     */
    public GraphDetailView() {
    }

    /**
     * The three arrays must be read before the initialisers loop over them. jbInit must run before
     * the initialisers, because it selects every checkbox and places every section panel, while
     * each initialiser may clear a checkbox for an empty section. An exception from any step is
     * printed and not rethrown, so the caller still receives the view with the sections built so
     * far.
     */
    public GraphDetailView(ClassifierAnalyser cl) {
        try {

            //initialisation of fields
            classifierAnalyser = cl;
            constructor = cl.getConstructor();
            field = cl.getField();
            method = cl.getMethod();

            //initialisation of GUI
            jbInit();
            // These labels go into jPanelClassifierName, which jbInit has already added to
            // centerPanel.
            initializeJPanelName();
            initializeJPanelFields();
            initializeJPanelConstructors();
            initializeJPanelMethods();
            // This call also assigns the internalClasses field, which the constructor does not
            // set.
            initializeJPanelInternalClasses();
            initialiseJPanelRedefinedMethod();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the fully qualified name of the runtime class, so every GraphDetailView reports the
     * same name whatever classifier it shows.
     */
    public String getName() {
        return this.getClass().getName();
    }

    /**
     * Returns the root panel; it holds the sections only after jbInit, which the no-argument
     * constructor never calls.
     */
    public Container getViewContainer() {
        return centerPanel;
    }

    /**
     * Each border is created before the panel that uses it. The centerPanel.add calls at the end
     * give the top-to-bottom order on screen, because centerPanel uses a VerticalFlowLayout. All
     * ten section checkboxes are selected here, and the initialisers clear some of them
     * afterwards.
     */
    private void jbInit() throws Exception {
        border5 = new EtchedBorder(EtchedBorder.RAISED, Color.white, new Color(148, 145, 140));
        titledBorder6 = new TitledBorder(border5, "Static Methods");
        border6 = new EtchedBorder(EtchedBorder.RAISED, Color.white, new Color(148, 145, 140));
        titledBorder7 = new TitledBorder(border6, "Internal Classes");
        border7 = new EtchedBorder(EtchedBorder.RAISED, Color.white, new Color(148, 145, 140));
        titledBorder8 = new TitledBorder(border7, "Abstract Methods");
        border8 = new EtchedBorder(EtchedBorder.RAISED, Color.white, new Color(178, 178, 178));
        titledBorder9 = new TitledBorder(border8, "Classifier Name");
        border9 = new EtchedBorder(EtchedBorder.RAISED, Color.white, new Color(148, 145, 140));
        titledBorder10 = new TitledBorder(border9, "Getter Methods");
        border10 = new EtchedBorder(EtchedBorder.RAISED, Color.white, new Color(178, 178, 178));
        titledBorder11 = new TitledBorder(border10, "Setter Methods");
        border11 = new EtchedBorder(EtchedBorder.RAISED, Color.white, new Color(148, 145, 140));
        titledBorder12 = new TitledBorder(border11, "Redefined Methods");
        jCheckBoxStaticMethods.setForeground(new Color(103, 139, 199));
        jCheckBoxStaticMethods.setFocusPainted(false);
        jCheckBoxStaticMethods.setSelected(true);
        jCheckBoxStaticMethods.setText("Static Methods   ");
        jPanelStaticMethods.setLayout(verticalFlowLayout6);
        jPanelStaticMethods.setBackground(Color.white);
        jPanelStaticMethods.setBorder(titledBorder6);
        verticalFlowLayout6.setVgap(0);
        // Only centerPanel keeps a vertical gap, of 2; the section layouts are set to 0 so their
        // rows sit flush.
        verticalFlowLayout1.setVgap(2);
        jPanelSubHead.setLayout(flowLayout2);
        flowLayout2.setAlignment(FlowLayout.LEFT);
        flowLayout2.setVgap(5);
        jPanelSubHead.setBackground(Color.white);
        // These checkboxes get the shared action command "CheckBox" in place of Swing's default,
        // which is the button text.
        jCheckBoxFields.setActionCommand("CheckBox");
        jCheckBoxFields.setFocusPainted(false);
        jCheckBoxStaticFields.setActionCommand("CheckBox");
        jCheckBoxStaticFields.setFocusPainted(false);
        jCheckBoxConstructors.setActionCommand("CheckBox");
        jCheckBoxConstructors.setFocusPainted(false);
        jCheckBoxMethods.setActionCommand("CheckBox");
        jCheckBoxMethods.setFocusPainted(false);
        jCheckBoxAbstractMethod.setActionCommand("CheckBox");
        jCheckBoxAbstractMethod.setFocusPainted(false);
        jCheckBoxAbstractMethod.setSelected(true);
        jCheckBoxAbstractMethod.setText("Abstract Methods");
        jPanelAbstractMethod.setLayout(verticalFlowLayout8);
        jPanelAbstractMethod.setBackground(Color.white);
        jPanelAbstractMethod.setBorder(titledBorder8);
        verticalFlowLayout8.setVgap(0);
        jPanelClassifierName.setBackground(Color.white);
        jPanelClassifierName.setBorder(titledBorder9);
        jPanelClassifierName.setLayout(flowLayout3);
        flowLayout3.setAlignment(FlowLayout.LEFT);
        flowLayout3.setVgap(2);
        verticalFlowLayout7.setVgap(0);
        jPanelInternalClasses.setLayout(verticalFlowLayout7);
        jPanelInternalClasses.setBackground(Color.white);
        jPanelInternalClasses.setBorder(titledBorder7);
        jPanelGetterMethod.setBackground(Color.white);
        jPanelGetterMethod.setBorder(titledBorder10);
        jPanelGetterMethod.setLayout(verticalFlowLayout9);
        jPanelSetterMethods.setBackground(Color.white);
        jPanelSetterMethods.setBorder(titledBorder11);
        jPanelSetterMethods.setLayout(verticalFlowLayout10);
        verticalFlowLayout9.setVgap(0);
        verticalFlowLayout10.setVgap(0);
        jCheckBoxGetterMethods.setFocusPainted(false);
        jCheckBoxGetterMethods.setSelected(true);
        jCheckBoxGetterMethods.setText("Getter Methods");
        jCheckBoxGetterMethods.setActionCommand("CheckBox");
        jCheckBoxSetterMethods.setFocusPainted(false);
        jCheckBoxSetterMethods.setSelected(true);
        jCheckBoxSetterMethods.setText("Setter Methods");
        jCheckBoxSetterMethods.setActionCommand("CheckBox");
        jCheckBoxRedefinedMethods.setFocusPainted(false);
        jCheckBoxRedefinedMethods.setSelected(true);
        jCheckBoxRedefinedMethods.setText("Redefined Methods");
        jCheckBoxRedefinedMethods.setActionCommand("CheckBox");
        jCheckBoxInternalClasses.setForeground(Color.lightGray);
        jCheckBoxInternalClasses.setActionCommand("CheckBox");
        jCheckBoxInternalClasses.setFocusPainted(false);
        jCheckBoxInternalClasses.setSelected(true);
        jCheckBoxInternalClasses.setText("Internal Classes");
        jPanelRedefinedMethods.setLayout(verticalFlowLayout11);
        jPanelRedefinedMethods.setBackground(Color.white);
        jPanelRedefinedMethods.setBorder(titledBorder12);
        verticalFlowLayout11.setVgap(0);


        titledBorder1 =
                new TitledBorder(new EtchedBorder(EtchedBorder.RAISED, Color.white, new Color(178, 178, 178)), "Instance Fields");

        // Unlike the other titled borders, this one wraps BorderFactory.createEtchedBorder, which
        // gives a lowered etch instead of the raised one used elsewhere.
        titledBorder2 =
                new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(178, 178, 178)),
                        "Static Fields");

        border2 = new EtchedBorder(EtchedBorder.RAISED, Color.white, new Color(178, 178, 178));

        titledBorder3 = new TitledBorder(border2, "Constructors");

        titledBorder4 =
                new TitledBorder(new EtchedBorder(EtchedBorder.RAISED, Color.white,
                        new Color(148, 145, 140)), "Instance Methods");

        centerPanel.setLayout(verticalFlowLayout1);
        jPanelHead.setLayout(flowLayout1);
        flowLayout1.setAlignment(FlowLayout.LEFT);
        jCheckBoxFields.setForeground(new Color(196, 0, 0));
        jCheckBoxFields.setSelected(true);
        jCheckBoxFields.setText("Instance Fields   ");

        jCheckBoxStaticFields.setForeground(new Color(79, 190, 138));
        jCheckBoxStaticFields.setSelected(true);
        jCheckBoxStaticFields.setText("Static Fields      ");
        jPanelFields.setLayout(verticalFlowLayout2);
        jPanelStaticFields.setLayout(verticalFlowLayout3);
        jPanelFields.setBackground(Color.white);
        jPanelFields.setBorder(titledBorder1);

        jPanelStaticFields.setBackground(Color.white);
        jPanelStaticFields.setBorder(titledBorder2);
        jCheckBoxConstructors.setBackground(Color.orange);
        jCheckBoxConstructors.setSelected(true);
        jCheckBoxConstructors.setText("Constructors   ");
        jPanelConstructors.setBackground(Color.white);
        jPanelConstructors.setBorder(titledBorder3);
        jPanelConstructors.setLayout(verticalFlowLayout4);
        centerPanel.setBackground(Color.white);
        jPanelHead.setBackground(Color.white);
        verticalFlowLayout2.setVgap(0);
        verticalFlowLayout3.setVgap(0);
        verticalFlowLayout4.setVgap(0);
        jPanelMethods.setLayout(verticalFlowLayout5);
        jPanelMethods.setBackground(Color.white);
        jPanelMethods.setBorder(titledBorder4);
        verticalFlowLayout5.setVgap(0);
        jCheckBoxMethods.setForeground(Color.magenta);
        jCheckBoxMethods.setSelected(true);
        jCheckBoxMethods.setText("Instance Methods    ");

        //add panel into the detail view content pane
        centerPanel.add(jPanelHead, null);
        // jPanelHead takes the five primary checkboxes and jPanelSubHead the five secondary ones;
        // both rows are added to centerPanel before any section panel.
        jPanelHead.add(jCheckBoxFields, null);
        jPanelHead.add(jCheckBoxStaticFields, null);
        jPanelHead.add(jCheckBoxConstructors, null);
        jPanelHead.add(jCheckBoxMethods, null);
        jPanelHead.add(jCheckBoxStaticMethods, null);
        centerPanel.add(jPanelSubHead, null);

        jPanelSubHead.add(jCheckBoxAbstractMethod, null);
        jPanelSubHead.add(jCheckBoxGetterMethods, null);
        jPanelSubHead.add(jCheckBoxSetterMethods, null);
        jPanelSubHead.add(jCheckBoxRedefinedMethods, null);
        jPanelSubHead.add(jCheckBoxInternalClasses, null);
        // Sections follow in a fixed order: name, fields, static fields, constructors, the four
        // method groups, redefined methods and internal classes last.
        centerPanel.add(jPanelClassifierName, null);
        centerPanel.add(jPanelFields, null);
        centerPanel.add(jPanelStaticFields, null);
        centerPanel.add(jPanelConstructors, null);
        centerPanel.add(jPanelMethods, null);
        centerPanel.add(jPanelStaticMethods, null);
        centerPanel.add(jPanelAbstractMethod, null);
        centerPanel.add(jPanelGetterMethod, null);
        centerPanel.add(jPanelSetterMethods, null);
        centerPanel.add(jPanelRedefinedMethods, null);
        centerPanel.add(jPanelInternalClasses, null);
        flowLayout10.setHgap(2);
        flowLayout10.setVgap(0);
    }


    /**
     * Initialisation of the panel containing the classifier name
     */
    public void initializeJPanelName() {
        // The classifier line shows the analyser's toString() result.
        JLabel jLabel = new JLabel(classifierAnalyser.toString());
        jLabel.setFont(new Font("Courier", Font.PLAIN, 12));
        // When Class.getPackage() is non-null, the panel switches to a VerticalFlowLayout and the
        // package label is added first, so it sits above the name. When it is null, only the name
        // is added and flowLayout3 stays in use.
        if (classifierAnalyser.getClassAnalysed().getPackage() != null) {
            jPanelClassifierName.setLayout(new VerticalFlowLayout());
            JLabel jLabel2 = new JLabel(classifierAnalyser.getClassAnalysed().getPackage().toString());
            jLabel2.setFont(new Font("Courier", Font.PLAIN, 12));
            jPanelClassifierName.add(jLabel2);
        }
        jPanelClassifierName.add(jLabel);
    }


    /**
     * Display the fields of the classifier @field. If the classifier doesn't have a field a message is displayed
     * indicating that it has no field.
     */
    public void initializeJPanelFields() {


        // One FlowLayout instance is set on every field row, so all rows share the left alignment
        // and the gap of 3.
        FlowLayout fl = new FlowLayout();
        fl.setAlignment(FlowLayout.LEFT);
        fl.setHgap(3);

        // These counters decide afterwards which empty placeholders are added; an empty field
        // array leaves both at 0.
        int nbStaticFields = 0;
        int nbInstanceFields = 0;

        //parsing the list of fields
        for (int i = 0; i < field.length; i++) {
            // Each row reads left to right: an icon chosen from the modifier, the modifier text,
            // the type, then the name.
            JPanel jp = new JPanel();
            jp.setLayout(fl);
            jp.setBackground(Color.white);

            //display field image
            JLabel jLabelImage = new JLabel();
            jLabelImage.setIcon(IconBank.getFieldIcon(field[i].getModifier()));
            jp.add(jLabelImage);

            //display field modifier
            JTextArea jt = new JTextArea();
            jt.setEditable(false);
            jt.setFont(new Font("Courier", Font.BOLD, 12));
            jt.setForeground(Color.BLUE);
            // The modifier goes in a non-editable JTextArea in bold blue Courier.
            jt.append(field[i].getStringModifier());
            jp.add(jt);


            // A primitive type becomes a plain black label; any other type becomes a CustomButton
            // for its Class and is recorded in listenedJButtons.
            if (field[i].getTypeClass().getCl().isPrimitive()) {  //case of a primitive classifier
                JLabel jLabelType = myJLabel(field[i].getTypeName(), Color.BLACK);
                jp.add(jLabelType);
            } else { //case of a distinct classifier
                //display field type
                CustomButton jb = new CustomButton(false, field[i].getTypeClass().getCl(), ClassifierAnalyser.shortName(field[i].getTypeName()), Color.CYAN, false);
                listenedJButtons.add(jb);
                jp.add(jb);
            }

            //display field name
            JLabel jLabelName = new JLabel();
            jLabelName.setFont(new Font("Courier", Font.PLAIN, 12));
            jLabelName.setForeground(Color.RED);
            // A static field also shows getValue(): a static field count whose value is 3 renders
            // as " count = 3;", while an instance field count renders as " count;".
            if (field[i].isStatic()) {
                nbStaticFields++;
                jLabelName.setText(" " + field[i].getField().getName() + " = " + field[i].getValue() + ";");
                jp.add(jLabelName);
                jPanelStaticFields.add(jp);

            } else {
                nbInstanceFields++;
                jLabelName.setText(" " + field[i].getField().getName() + ";");
                jp.add(jLabelName);
                jPanelFields.add(jp);
            }


        }

        // The placeholder is added first, then the panel is hidden and its checkbox cleared, so
        // the section starts collapsed but still holds the message.
        if(nbInstanceFields ==0) {
            JLabel jLabelName = myJLabel("NO INSTANCE FIELDS IN CLASSIFIER " + classifierAnalyser.getClassAnalysed().getName(), Color.BLACK);
            jPanelFields.add(jLabelName);
            jPanelFields.setVisible(false);
            jCheckBoxFields.setSelected(false);
        }

        // Checked independently of the instance case, so a class with no fields at all hides both
        // field panels.
        if(nbStaticFields ==0) {
            JLabel jLabelName = myJLabel("NO STATIC FIELDS IN CLASSIFIER " + classifierAnalyser.getClassAnalysed().getName(), Color.BLACK);
            jPanelStaticFields.add(jLabelName);
            jPanelStaticFields.setVisible(false);
            jCheckBoxStaticFields.setSelected(false);
        }


    }


    /**
     * Return a graphic object JLabel from a String
     */
    public JLabel myJLabel(String text, Color color) {
        // Every label made here uses plain 12-point Courier; only the text and the colour vary
        // between callers.
        JLabel jLabelName = new JLabel();
        jLabelName.setFont(new Font("Courier", Font.PLAIN, 12));
        jLabelName.setForeground(color);
        jLabelName.setText(text);
        return jLabelName;

    }

    /**
     * Display the constructors of the classifier @field. If the classifier doesn't have constructor a message is displayed
     * indicating that it has no constructor.
     */
    public void initializeJPanelConstructors() {
        // i is declared outside the loop so that it equals constructor.length once the loop ends,
        // which the empty test below relies on.
        FlowLayout fl = new FlowLayout();
        fl.setAlignment(FlowLayout.LEFT);
        fl.setHgap(3);
        int i = 0;
        //parsing all constructors
        for (i = 0; i < constructor.length; i++) { //fill the panel containing constructors

            //adding head of constructor
            JPanel head = new JPanel();
            // The head row reads: icon, modifier and name in magenta, "(", parameters, ")", then
            // any throws clause.
            head.setLayout(fl);
            head.setBackground(Color.white);

            //display the constructor image
            JLabel jLabelImage = new JLabel();
            jLabelImage.setIcon(IconBank.getConstructorIcon(constructor[i].getConstructor().getModifiers()));
            head.add(jLabelImage);

            //display the constructor name
            JLabel jLabelConstructorName = myJLabel(constructor[i].getStringModifier() + " " + constructor[i].getConstructor().getName(), Color.MAGENTA);
            head.add(jLabelConstructorName);

            JLabel jLabelParenthes = myJLabel("(", Color.BLACK);
            head.add(jLabelParenthes);


            //display constructor parameters
            TypeClass parameterType[] = constructor[i].getListTypeClass();
            // initializeParameter appends the parameter types between the two parenthesis labels;
            // with no parameters the row shows just "(" and ")".
            initializeParameter(parameterType, head);

            JLabel jLabelTmp = myJLabel(")", Color.BLACK);

            head.add(jLabelTmp);

            //init exceptions of the constructor
            initializeException(constructor[i].getConstructor().getExceptionTypes(), head);
            // The body is a BodyTree over the constructor's body analyser, sharing listeTree with
            // every other body in this view.
            JPanel body = jPanelConstructorBody(constructor[i]);

            //creation of the constructor container panel
            JPanel jp = new JPanel(new BorderLayout());
            jp.add(head, BorderLayout.NORTH);
            jp.add(body, BorderLayout.CENTER);
            jPanelConstructors.add(jp);
        }
        // i is 0 here only when the array had no constructors; the placeholder is added, then the
        // panel hidden and the checkbox cleared.
        if (i == 0) {
            JLabel jLabelName = myJLabel("NO CONSTRUCTORS IN CLASSIFIER " + classifierAnalyser.getClassAnalysed().getName(), Color.BLACK);
            jPanelConstructors.add(jLabelName);
            jPanelConstructors.setVisible(false);
            jCheckBoxConstructors.setSelected(false);
        }
    }


    /*
     * Construction of the panel containing the detail of a givent constructor
     */
    private JPanel jPanelConstructorBody(ConstructorAnalyser constr) {
        // Every BodyTree built in this view gets the same listeTree list, which getListeTree
        // exposes.
        JPanel res;
        res = new BodyTree(constr.getBodyConstructorAnalyser(), listeTree);
        res.setBackground(Color.white);
        // Setting the layout here replaces any layout the BodyTree constructor set.
        res.setLayout(new FlowLayout(FlowLayout.LEFT));
        return res;
    }


    /**
     * Display a method into the detail view. The second argument is a flow
     * layout that must be specified as argument in order to align all methods
     * towards the left side. return a JPanel containing the method content
     */
    public JPanel jPanelEachMethod(MethodAnalyser methodAnalyser, FlowLayout fl, Icon img) {
        // The caller's FlowLayout is installed as given, so in initializeJPanelMethods a single
        // instance serves every method row; the icon also comes from the caller.
        JPanel jp = new JPanel();
        jp.setLayout(fl);
        jp.setBackground(Color.white);
        JLabel jLabelImage = new JLabel();
        jLabelImage.setIcon(img);
        jp.add(jLabelImage);

        //display method modifier, know that the modifier is at first and has blue color
        JLabel modif = new JLabel();
        modif.setFont(new Font("Courier", Font.BOLD, 12));
        modif.setForeground(Color.BLUE);
        modif.setText(methodAnalyser.getStringModifier());
        jp.add(modif);

        //display the return type of the method, asking if return type is primitive or not
        TypeClass classReturn = methodAnalyser.getReturnType();
        // A primitive return type, void included, is plain text followed by a space; any other
        // type is a yellow CustomButton recorded in listenedJButtons.
        if (classReturn.getCl().isPrimitive()) {
            JLabel returnType = new JLabel();
            returnType.setFont(new Font("Courier", Font.PLAIN, 12));
            returnType.setText(classReturn.getName() + " ");
            jp.add(returnType);
        } else {   //return type is another class
            CustomButton jb = new CustomButton(false, classReturn.getCl(), ClassifierAnalyser.shortName(classReturn.getName()) + " ", Color.YELLOW, false);
            listenedJButtons.add(jb);
            jp.add(jb);
        }

        //display method name
        JLabel jLabelMethodName = myJLabel(methodAnalyser.getMethod().getName(), Color.BLACK);
        jp.add(jLabelMethodName);


        JLabel jLabelParenthes = myJLabel("(", Color.BLACK);
        jp.add(jLabelParenthes);

        //display parameters of the method
        TypeClass parameterType[] = methodAnalyser.getListTypeClass();
        // Exceptions are not added here; a caller that wants a throws clause calls
        // initializeException on the returned panel.
        initializeParameter(parameterType, jp);

        JLabel jLabelTmp;
        jLabelTmp = myJLabel(")", Color.BLACK);
        jp.add(jLabelTmp);
        return jp;
    }


    /**
     * Construction of the panel containing a given method body
     */
    private JPanel jPanelMethodBody(MethodAnalyser method) {
        // Same construction as jPanelConstructorBody, but reading getBodyMethodAnalyser().
        JPanel res;
        res = new BodyTree(method.getBodyMethodAnalyser(), listeTree);
        res.setBackground(Color.white);
        res.setLayout(new FlowLayout(FlowLayout.LEFT));
        return res;
    }


    /**
     * Display into the detail view the methods of the classifier.
     */
    public void initializeJPanelMethods() {
        // One left-aligned FlowLayout is shared by every method head row built below.
        FlowLayout fl = new FlowLayout();
        fl.setAlignment(FlowLayout.LEFT);
        fl.setHgap(3);
        // One counter per method group; after the loop each counter decides whether its group gets
        // a placeholder.
        int methodAbs = 0;
        int methodStat = 0;
        int methodInst = 0;
        int getter = 0;
        int setter = 0;

        //result is not used here
        classifierAnalyser.getHeritageClasses();

        //parsing the table of methods
        for (int i = 0; i < method.length; i++) { //fill the panel containing methods

            //display the heading of the method

            JPanel head = jPanelEachMethod(method[i], fl, IconBank.getMethodIcon(method[i].getModifier()));

            //display exceptions of the method
            initializeException(method[i].getMethod().getExceptionTypes(), head);


            // As for constructors, the body tree sits under the head in a BorderLayout panel.
            JPanel body = jPanelMethodBody(method[i]);


            JPanel jp = new JPanel(new BorderLayout());
            jp.add(head, BorderLayout.NORTH);
            jp.add(body, BorderLayout.CENTER);

            //add element into the different panel
            if (method[i].isStatic()) {
                // The tests run in a fixed order and stop at the first match, so each method lands
                // in exactly one panel: static before abstract, abstract before getter, getter
                // before setter. A static method for which isGetter() is true goes only to the
                // static panel and counts only in methodStat.
                methodStat++;
                jPanelStaticMethods.add(jp);
            } else {
                if (method[i].isAbstract()) {
                    jPanelAbstractMethod.add(jp);
                    methodAbs++;
                } else {
                    if (method[i].isGetter()) {
                        jPanelGetterMethod.add(jp);
                        getter++;
                    } else {
                        if (method[i].isSetter()) {
                            jPanelSetterMethods.add(jp);
                            setter++;
                        } else {
                            // Only methods that fail all four tests reach the general instance
                            // panel.
                            jPanelMethods.add(jp);
                            methodInst++;

                        }
                    }
                }
            }

        }


        // Each empty group gets its placeholder, then its panel is hidden and its checkbox
        // cleared; the five checks do not depend on each other.
        if(methodAbs==0) {
            JLabel jLabelName = myJLabel("NO ABSTRACT METHODS IN CLASSIFIER " + classifierAnalyser.getClassAnalysed().getName(), Color.BLACK);
            jPanelAbstractMethod.add(jLabelName);
            jPanelAbstractMethod.setVisible(false);
            jCheckBoxAbstractMethod.setSelected(false);
        }

        // methodInst counts only the leftovers, so a class whose non-static methods are all
        // getters or setters still hides jPanelMethods.
        if(methodInst==0) {
            JLabel jLabelName = myJLabel("NO INSTANCE METHODS IN CLASSIFIER " + classifierAnalyser.getClassAnalysed().getName(), Color.BLACK);
            jPanelMethods.add(jLabelName);
            jPanelMethods.setVisible(false);
            jCheckBoxMethods.setSelected(false);
        }

        if(methodStat==0) {
            JLabel jLabelName = myJLabel("NO STATIC METHODS IN CLASSIFIER " + classifierAnalyser.getClassAnalysed().getName(), Color.BLACK);
            jPanelStaticMethods.add(jLabelName);
            jPanelStaticMethods.setVisible(false);
            jCheckBoxStaticMethods.setSelected(false);
        }

        if(getter==0) {
            JLabel jLabelName = myJLabel("NO GETTER METHODS IN CLASSIFIER " + classifierAnalyser.getClassAnalysed().getName(), Color.BLACK);
            jPanelGetterMethod.add(jLabelName);
            jPanelGetterMethod.setVisible(false);
            jCheckBoxGetterMethods.setSelected(false);
        }

        if(setter ==0) {
            JLabel jLabelName = myJLabel("NO SETTER METHODS IN CLASSIFIER " + classifierAnalyser.getClassAnalysed().getName(), Color.BLACK);
            jPanelSetterMethods.add(jLabelName);
            jPanelSetterMethods.setVisible(false);
            jCheckBoxSetterMethods.setSelected(false);
        }


    }


    /**
     * Display the names of internal classes of the classifier, including anonymous ones
     */
    public void initializeJPanelInternalClasses() {
        // internalClasses is assigned here, so it stays null until this method has run.
        internalClasses = classifierAnalyser.getInternalClasses();

        FlowLayout fl = new FlowLayout();
        fl.setAlignment(FlowLayout.LEFT);
        fl.setHgap(3);

        // i and j are declared outside their loops so that afterwards they equal the two list
        // sizes for the final test.
        int i = 0;

        //parsing the table of internal classes
        for (i = 0; i < internalClasses.length; i++) {
            // Each row gets the classifier icon and modifier text from jPanelWithTextArea,
            // followed by a CustomButton labelled with ClassifierAnalyser.nameInternalClass.
            JPanel jp = jPanelWithTextArea(

                    ClassifierAnalyser.modifierToString(internalClasses[i]) + " ",

                    IconBank.getClassifierIcon(

                            internalClasses[i].getModifiers()), Color.BLUE);


            CustomButton jb = new CustomButton(false, internalClasses[i], ClassifierAnalyser.nameInternalClass(internalClasses[i]), Color.CYAN, false);

            listenedJButtons.add(jb);
            jp.add(jb);


            jPanelInternalClasses.add(jp);

        }

        int j = 0;
        // Anonymous classes arrive in a raw ArrayList whose elements are cast to Class; their
        // buttons use Class.getName() instead of nameInternalClass.
        ArrayList tmp = classifierAnalyser.getAnonymousInternalClasses();
        for (j = 0; j < tmp.size(); j++) {
            JPanel jp = jPanelWithTextArea(ClassifierAnalyser.modifierToString((Class) tmp.get(j)) + " ", IconBank.getClassifierIcon(((Class) tmp.get(j)).getModifiers()), Color.BLUE);
            CustomButton jb = new CustomButton(false, (Class) tmp.get(j), ((Class) tmp.get(j)).getName(), Color.CYAN, false);
            listenedJButtons.add(jb);
            jp.add(jb);
            jPanelInternalClasses.add(jp);

        }

        // The placeholder appears only when both lists are empty; a single named or anonymous
        // class keeps the section visible.
        if(i==0 && j==0) {
            JLabel jLabelName = myJLabel("NO INTERNAL CLASSES IN CLASSIFIER " + classifierAnalyser.getClassAnalysed().getName(), Color.BLACK);
            jPanelInternalClasses.add(jLabelName);
            jPanelInternalClasses.setVisible(false);
            jCheckBoxInternalClasses.setSelected(false);
        }

    }

    /**
     * Builds one titled sub-panel for each heritage class that has redefined methods and counts
     * them in comp. The loop starts at index 1, so the first entry of getHeritageClasses() is
     * never examined: with three entries, only indices 1 and 2 are processed. getHeritageClasses()
     * is called again for the loop bound and for each element.
     */
    public void initialiseJPanelRedefinedMethod() {
        Class tmpClass;

        int comp = 0;
        for (int i = 1; i < classifierAnalyser.getHeritageClasses().size(); i++) {
            tmpClass = (Class) classifierAnalyser.getHeritageClasses().get(i);
            // The sub-panel and its titled border are built before it is known whether any method
            // will be added; a sub-panel left empty is not added below.
            JPanel jp = new JPanel();
            VerticalFlowLayout vfl = new VerticalFlowLayout();
            jp.setLayout(vfl);
            Border border = new EtchedBorder(EtchedBorder.RAISED, Color.white, new Color(148, 145, 140));
            TitledBorder titledBorder = new TitledBorder(border, "Methods redefined from " + tmpClass.getName());
            jp.setBorder(titledBorder);
            jp.setBackground(Color.WHITE);
            // Holds java.lang.reflect.Method objects, not MethodAnalysers.
            ArrayList redefinedMethods = classifierAnalyser.getMethodRedefinedInClass(tmpClass);


            // k is declared outside the loop so that its final value can be tested after it.
            int k = 0;
            for (k = 0; k < redefinedMethods.size(); k++) {
                // Each java.lang.reflect.Method is wrapped in a new MethodAnalyser tied to this
                // classifier so that jPanelEachMethod can render it, using a new left FlowLayout
                // per method.
                FlowLayout fl = new FlowLayout(FlowLayout.LEFT);
                MethodAnalyser ma = new MethodAnalyser((Method) redefinedMethods.get(k), classifierAnalyser);
                // Redefined methods get only the signature row, with no body tree and no throws
                // clause.
                JPanel jp2 = jPanelEachMethod(ma, fl, IconBank.getMethodIcon(ma.getModifier()));
                jp.add(jp2);

            }
            // After the loop k equals redefinedMethods.size(). A class with no redefined methods is skipped
            // and does not count in comp.
            if (k != 0) {
                jPanelRedefinedMethods.add(jp);
                comp++;
            }
        }

        // comp counts only heritage classes that produced a sub-panel, so it is 0 when none of
        // them had redefined methods or when the heritage list has at most one entry.
        if(comp==0) {
            JLabel jLabelName = myJLabel("NO REDEFINED METHODS IN CLASSIFIER " + classifierAnalyser.getClassAnalysed().getName(), Color.BLACK);
            jPanelRedefinedMethods.add(jLabelName);
            jPanelRedefinedMethods.setVisible(false);
            jCheckBoxRedefinedMethods.setSelected(false);
        }

    }


    /**
     * Returns a left-aligned row holding an icon and a non-editable bold Courier text area in the
     * given colour; callers append further components, such as a CustomButton, to it.
     */
    public JPanel jPanelWithTextArea(String text, Icon img, Color color) {
        FlowLayout fl = new FlowLayout();
        fl.setAlignment(FlowLayout.LEFT);
        fl.setHgap(3);
        JPanel jp = new JPanel();
        jp.setLayout(fl);
        jp.setBackground(Color.white);

        //display image
        JLabel jLabelImage = new JLabel();
        jLabelImage.setIcon(img);
        jp.add(jLabelImage);

        //display text
        JTextArea jt = new JTextArea();
        jt.setEditable(false);
        jt.setFont(new Font("Courier", Font.BOLD, 12));
        jt.setForeground(color);
        jt.append(text);
        jp.add(jt);

        return jp;
    }


    /**
     * Display exceptions of a givent method in detail view
     */
    public void initializeException(Class[] cl, JPanel jp) {

        // Nothing is added for an empty array. Otherwise "throws " comes first, then one yellow
        // CustomButton per exception class, each recorded in listenedJButtons. With two classes
        // the loop runs once and labels cl[0] with a trailing " ,", leaving j at 1, so the last
        // button, for cl[1], has no separator.
        if (cl.length > 0) {
            JLabel tmp = new JLabel();
            tmp.setFont(new Font("Courier", Font.PLAIN, 12));
            tmp.setForeground(Color.BLUE);
            tmp.setText("throws ");
            jp.add(tmp);

            int j;
            for (j = 0; j < cl.length - 1; j++) {
                CustomButton jb = new CustomButton(false, cl[j], ClassifierAnalyser.shortName(cl[j].getName()) + " ,", Color.YELLOW, false);
                listenedJButtons.add(jb);
                jp.add(jb);
            }
            // j equals cl.length - 1 here; with a single exception the loop body never ran and j
            // is 0.
            CustomButton jb = new CustomButton(false, cl[j], ClassifierAnalyser.shortName(cl[j].getName()), Color.YELLOW, false);

            listenedJButtons.add(jb);
            jp.add(jb);

        }


    }


    /**
     * Appends the parameter types to jp, putting a separator after every item except the last. A
     * primitive becomes a black label ending in ", "; any other type becomes a yellow CustomButton
     * ending in " ," and is recorded in listenedJButtons. For (int, String, long): int gets "int,
     * ", String gets a button with " ,", and after the loop j is 2, so long is added without a
     * separator.
     */
    public void initializeParameter(TypeClass[] parameterType, JPanel jp) {
        //display parameters
        int j;


        // Needed because the last element is read at index j after the loop; with no parameters
        // that read would fall outside the array, and nothing is added.
        if (parameterType.length > 0) {
            for (j = 0; j < parameterType.length - 1; j++) {
                //be careful that the parameter is of primitive type
                if (parameterType[j].getCl().isPrimitive()) {
                    JLabel jLabelTmp = myJLabel(parameterType[j].getName() + ", ", Color.BLACK);
                    jp.add(jLabelTmp);
                } else {
                    CustomButton jb = new CustomButton(false, parameterType[j].getCl(), ClassifierAnalyser.shortName(parameterType[j].getName()) + " ,", Color.YELLOW, false);
                    listenedJButtons.add(jb);
                    jp.add(jb);
                }
            }

            if (parameterType[j].getCl().isPrimitive()) {
                JLabel jLabelTmp = myJLabel(parameterType[j].getName(), Color.BLACK);
                jp.add(jLabelTmp);
            } else {
                CustomButton jb = new CustomButton(false, parameterType[j].getCl(), ClassifierAnalyser.shortName(parameterType[j].getName()), Color.YELLOW, false);
                listenedJButtons.add(jb);
                jp.add(jb);
            }


        }
    }


    public JPopupMenu getPopup() {
        return popup;
    }

    public JCheckBox getJCheckBoxConstructors() {
        return jCheckBoxConstructors;
    }


    public JCheckBox getJCheckBoxFields() {
        return jCheckBoxFields;
    }

    public JCheckBox getJCheckBoxMethods() {
        return jCheckBoxMethods;
    }

    public JCheckBox getJCheckBoxStaticFields() {
        return jCheckBoxStaticFields;
    }

    public JPanel getJPanelConstructors() {
        return jPanelConstructors;
    }

    public JPanel getJPanelFields() {
        return jPanelFields;
    }

    public JPanel getJPanelHead() {
        return jPanelHead;
    }

    public JPanel getJPanelMethods() {
        return jPanelMethods;
    }

    public JPanel getJPanelStaticFields() {
        return jPanelStaticFields;
    }


    public JCheckBox getJCheckBoxInternalClasses() {
        return jCheckBoxInternalClasses;
    }

    public JCheckBox getJCheckBoxStaticMethods() {
        return jCheckBoxStaticMethods;
    }

    public JPanel getJPanelInternalClasses() {
        return jPanelInternalClasses;
    }

    public JPanel getJPanelStaticMethods() {
        return jPanelStaticMethods;
    }

    public JPanel getJPanelSubHead() {
        return jPanelSubHead;
    }

    /**
     * Null for a view made with the no-argument constructor.
     */
    public ClassifierAnalyser getClassifierAnalyser() {
        return classifierAnalyser;
    }

    public JCheckBox getJCheckBoxAbstractMethod() {
        return jCheckBoxAbstractMethod;
    }

    public JPanel getJPanelAbstractMethod() {
        return jPanelAbstractMethod;
    }


    public JCheckBox getJCheckBoxSetterMethods() {
        return jCheckBoxSetterMethods;
    }

    public JCheckBox getJCheckBoxGetterMethods() {
        return jCheckBoxGetterMethods;
    }

    public JCheckBox getJCheckBoxRedefinedMethods() {
        return jCheckBoxRedefinedMethods;
    }


    public JPanel getJPanelGetterMethod() {
        return jPanelGetterMethod;
    }

    public JPanel getJPanelSetterMethods() {
        return jPanelSetterMethods;
    }


    public JPanel getJPanelRedefinedMethods() {
        return jPanelRedefinedMethods;
    }

    /**
     * Returns the list itself, so callers see every button the initialisers have added.
     */
    public ArrayList getListenedJButtons() {
        return listenedJButtons;
    }

    /**
     * The same list that every BodyTree in this view received.
     */
    public ArrayList getListeTree() {
        return listeTree;
    }

    /**
     * The same panel that getViewContainer returns.
     */
    public JPanel getCenterPanel() {
        return centerPanel;
    }

    /**
     * Returns the array read in the constructor, or the last one passed to setField.
     */
    public FieldAnalyser[] getField() {
        return field;
    }

    /**
     * Replaces only the array; the rows already built by initializeJPanelFields are not rebuilt.
     */
    public void setField(FieldAnalyser[] field) {
        this.field = field;
    }


    /**
     * Replaces only the reference returned by getJPanelFields; the panel that jbInit added to
     * centerPanel stays in the view along with its rows.
     */
    public void setJPanelFields(JPanel jPanelFields) {
        this.jPanelFields = jPanelFields;
    }

    /**
     * As with setJPanelFields, the panel already placed in centerPanel is not removed or replaced.
     */
    public void setJPanelStaticFields(JPanel jPanelStaticFields) {
        this.jPanelStaticFields = jPanelStaticFields;
    }

}
