package fr.unice.javinspector.MVC.view;

import fr.unice.javinspector.GUI.util.CustomButton;
import fr.unice.javinspector.GUI.util.VerticalFlowLayout;
import fr.unice.javinspector.core.analyser.BodyConstructorAnalyser;
import fr.unice.javinspector.core.analyser.BodyMethodAnalyser;
import fr.unice.javinspector.core.analyser.ClassifierAnalyser;
import fr.unice.javinspector.core.analyser.ConstructorAnalyser;
import fr.unice.javinspector.core.analyser.Info;
import fr.unice.javinspector.core.analyser.MethodAnalyser;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 *  Affichage des relations de composition view   
 *
 */
public class MyCompositionView extends CompositionView
{

	/**	
	 * utilité : analyseur de la classe affichée
	 **/
	private ClassifierAnalyser classifierAnalyser;

	/**
	 * utilité : ArrayList qui enregistre les JButton à écouter
	 */
	private ArrayList listenedJButton = new ArrayList();
	
	private boolean isConstructorParameter = false;
	
	private boolean isConstructorException = false;
	
	private boolean isTypeField = false;


	/*PANELS*/

	/**
	* utilité : Panel globale
	*/
	private JPanel globalPanel = new JPanel();

	/**
	* utilité : Panel pour classer les trois panels : jPanelConstructor, jPanelFieldAndLabel, jPanelMethods
	*/
	private JPanel jPanelGlobal = new JPanel();
    
    /**
	* utilité : ce panel va contenir les informations sur les composition concernant les constructeurs
	*/
	private JPanel jPanelConstructor = new JPanel();
	
	private VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
    
    /**
	* utilité : titre du composant
	*/
	private javax.swing.border.TitledBorder titledBorder5;
	
	/**
	* utilité : les paramètres des constructeurs	
	*/
	private JPanel jPanelConstructorParameter = new JPanel();
	
	/**
	* utilité : layout pour jPanelConstructorParameter
	*/
	private VerticalFlowLayout verticalFlowLayout3 = new VerticalFlowLayout();

	/**
	* utilité : border
	*/
	private javax.swing.border.Border border7;
	
	/**
	* utilité : titredBorder
	*/
	private javax.swing.border.TitledBorder titledBorder7;
	
	/**
	* utilité : informations sur les body des constructeurs
	*/
	private JPanel jPanelConstructorBody = new JPanel();

	/**
	* utilité : informations sur les méthodes appelées dans les body des constructeurs
	*/
	private JPanel jPanelConstructorBodyInvoked = new JPanel();

	/**
	* utilité : informations sur les variables locales déclarées et affectées dans les body des constructeurs
	*/
	private JPanel jPanelConstructorBodyLocalVar = new JPanel();

	/**
	* utilité : informations sur les variables membres obtenues et modifiées dans les body des constructeurs
	*/
	private JPanel jPanelConstructorBodyField = new JPanel();
	
	/**
	* utilité : information sur les exceptions des constructeurs
	*/
	private JPanel jPanelConstructorException = new JPanel();
	
 
	/**
	* utilité : information sur les exceptions attrapées dans les constructeurs
	*/
	private JPanel jPanelConstructorExceptionCaught = new JPanel();

	/**
	* utilité : information sur les exceptions levées dans les constructeurs
	*/
	private JPanel jPanelConstructorExceptionThrown = new JPanel();
	
	private VerticalFlowLayout verticalFlowLayout5 = new VerticalFlowLayout();
    
    /**
	 * utilité : information sur les méthodes de la classe
	 */
	private JPanel jPanelMethods = new JPanel();
	
	private VerticalFlowLayout verticalFlowLayout6 = new VerticalFlowLayout();
	
	/**
	 * utilité : border	
	 */
	private javax.swing.border.Border border8;
	
	/**
	 * utilité : titredBorder	
	 */
	private javax.swing.border.TitledBorder titledBorder8;
	
	/**
	 * utilité : panel contenant le panel jPanelField
	 */
	private JPanel jPanelFieldAndLabel = new JPanel();
	
	private VerticalFlowLayout verticalFlowLayout2 = new VerticalFlowLayout();
	
	private VerticalFlowLayout verticalFlowLayout4 = new VerticalFlowLayout();

	private VerticalFlowLayout verticalFlowLayout7 = new VerticalFlowLayout();
	
	
	/**
	 * utilité : panel contenant la liste des types des field de la classe affichée
	 */
	private JPanel jPanelTypeField = new JPanel();

	/**
	* utilité : panel field inclus dans le panel jPanelFieldAndLabel
	*/
	private JPanel jPanelField = new JPanel();


	/**
	 * utilité : layout pour le panel globalPanel
	 */
	private FlowLayout flowLayout1 = new FlowLayout();

	/**
	 * utilité : panel de la liste des types des return types de la classe affichée
	 */
	private JPanel jPanelMethodReturn = new JPanel();
	
	/**
	 * utilité : panel de la liste des types des paramètres des méthodes de la classe affichée
	 */
	private JPanel jPanelMethodParameter = new JPanel();

	/**
	 * utilité : panel des exception des méthodes
	 */
	private JPanel jPanelMethodException = new JPanel();
	
	/**
	 * utilité : panel des exception capturées par les méthodes
	 */
	private JPanel jPanelMethodExceptionCaught = new JPanel();
	
	/**
	 * utilité : panel des exception levées par les méthodes
	 */
	private JPanel jPanelMethodExceptionThrown = new JPanel();
	
      	/**
	 * utilité : body des méthodes 	
	 */
	private JPanel jPanelMethodBody = new JPanel();
	
	/**
	 * utilité : panel des méthodes invoquées par les méthodes appartenant à cette classe
	 */
	private JPanel jPanelMethodBodyInvokedMethods = new JPanel();

    	/**
   	 * utilité : les field manipulées dans le body des méthodes
   	 */
   	private JPanel jPanelMethodBodyField = new JPanel();
    
    	/**
   	 * utilité : les variables locales utilisées dans le body des méthodes
   	 */
   	private JPanel jPanelMethodBodyLocalVar = new JPanel();
	
	/**
	 * utilité : layout pour les panels jPanelConstructor, jPanelMethods, jPanelField
	 */
    private VerticalFlowLayout verticalFlowLayout9 = new VerticalFlowLayout();
    
	/**
	 * utilité : layout pour les panels body et exception des constructeurs et des méthodes
	 */
	private VerticalFlowLayout verticalFlowLayout10 = new VerticalFlowLayout();
	
	/**
	 * utilité : layout pour les panels contenant les listes de boutons
	 */
	private VerticalFlowLayout verticalFlowLayout11 = new VerticalFlowLayout();
	
    /**
 	 * utilité : flèche pour les myJPanel qui n'est pas encore visible
 	 */
 	private ImageIcon flecheBas = new ImageIcon(MyCompositionView.class.getResource("/imgs/arrowsdown.gif"));

	/*JButton */

	/**
	* utilité : flèche pour les myJPanel
	*/
	private ImageIcon flecheHaut = new ImageIcon(MyCompositionView.class.getResource("/imgs/arrowsup.gif"));

	/**
	* utilité : boutton flèche
	*/
	private JButton jButtonConstructorParameter = myJButton();

	/**
	* utilité : boutton flèche
	*/
	private JButton jButtonConstructorException = myJButton();
	/**
	* utilité : boutton flèche
	*/
	private JButton jButtonConstructorBody = myJButton();
	
	/**
	* utilité : boutton flèche
	*/
	private JButton jButtonConstructorBodyField = myJButton();
	
	
	/**
	 * utilité : boutton flèche
	*/
	private JButton jButtonConstructorExceptionCaught = myJButton();

	/**
	 * utilité : boutton flèche
	*/
	private JButton jButtonConstructorExceptionThrown = myJButton();

	/**
	 * utilité : boutton flèche
	 */
	private JButton jButtonConstructorBodyInvoked = myJButton();
   	
   	/**
   	 * utilité : boutton flèche
   	 */
   	private JButton jButtonConstructorBodyLocalVar = myJButton();

    	/**
    	 * utilité : boutton flèche
    	 */
    	private JButton jButtonField = myJButton();
   	  	
	/**
	 * utilité : boutton flèche
    	*/
    	private JButton jButtonMethodsReturType = myJButton();
    
    	
    	/**
   	 * utilité : boutton flèche
   	 */
   	private JButton jButtonMethodsParameter = myJButton();

	/**
	 * utilité : boutton flèche
	 */
	private JButton jButtonMethodException = myJButton();
	
	/**
	 * utilité : boutton flèche
	 */
	private JButton jButtonMethodExceptionCaught = myJButton();
	
	/**
	 * utilité : boutton flèche
	 */
	private JButton jButtonMethodExceptionThrown = myJButton();
	
	/**
	 * utilité : boutton flèche
	 */
	private JButton jButtonMethodBody = myJButton();
	
	/**
	 * utilité : boutton flèche
	 */
	private JButton jButtonMethodBodyInvokedMethods = myJButton();
	
        /**
         * utilité : boutton flèche
         */
        private JButton jButtonMethodBodyField = myJButton();
	
	 /**
         * utilité : boutton flèche
         */
        private JButton jButtonMethodBodyLocalVar = myJButton();
    
	/* MyJPanel */
	
	/**
	 * utilité : JLabel + JBouton pour le sous panel jPanelConstructorParameter
	 */
	private MyJPanel MyJPanelConstructorParam = new MyJPanel(this,"  Parameters", jButtonConstructorParameter);

	/**
	 * utilité : JLabel + JBouton pour le sous panel jPanelConstructorBody
	 */
	private MyJPanel MyJPanelConstructorBody = new MyJPanel(this,"  Body", jButtonConstructorBody);

	/**
	 * utilité : JLabel + JBouton pour le sous panel jPanelConstructorException
	 */
	private MyJPanel MyJPanelConstructorException = new MyJPanel(this,"  Exception", jButtonConstructorException);
	      
	/** JLabel + JBouton pour le sous panel jPanelConstructorExceptionCaught
         */
        private MyJPanel MyJPanelConstructorExceptionCaught = new MyJPanel(this,"  Exception Caught",jButtonConstructorExceptionCaught,new Color(217, 255, 255));
    
    /** JLabel + JBouton pour le sous panel jPanelConstructorExceptionThrown
         */
        private MyJPanel MyJPanelConstructorExceptionThrown = new MyJPanel(this,"  Exception Thrown", jButtonConstructorExceptionThrown,new Color(217, 255, 255));
    
    /**
	 * utilité : JLabel + JBouton pour le sous panel jPanelConstructorBody(Invoked)
	 */
	private MyJPanel MyJPanelConstructorBodyInvoked = new MyJPanel(this,"  Invoked Method(s)", jButtonConstructorBodyInvoked,new Color(217, 255, 255));

	/**
	 * utilité : JLabel + JBouton pour le sous panel jPanelConstructorBody(LocalVar)
	 */
	private MyJPanel MyJPanelConstructorBodyLocalVar = new MyJPanel(this,"  Local Variable(s)",jButtonConstructorBodyLocalVar,new Color(217, 255, 255));

	/**
	 * utilité : JLabel + JBouton pour le sous panel jPanelConstructorBody(Field)
	 */
	private MyJPanel MyJPanelConstructorBodyField = new MyJPanel(this,"  Field(s)",jButtonConstructorBodyField,new Color(217, 255, 255));
   
  	/** JLabel + JBouton pour le sous panel jPanelField(Field)
         */
        private MyJPanel MyJPanelFieldType = new MyJPanel(this,"  Type Field", jButtonField);

	/**
	 * utilité : JLabel + JBouton pour le sous panel jPanelMethodReturn(ReturnType)
	 */
	private MyJPanel MyPanelMethodReturn = new MyJPanel(this,"  Return Type", jButtonMethodsReturType);

    	/**
   	 * utilité : JLabel + JBouton pour le sous panel jPanelMethodParameter
   	 */
  	private MyJPanel MyJPanelMethodParameter = new MyJPanel(this,"  Parameter", jButtonMethodsParameter);
   
   	/**
	 * utilité : JLabel + JBouton pour le sous panel jPanelMethodException
	 */
	private MyJPanel MyJPanelMethodException = new MyJPanel(this,"  Exception", jButtonMethodException);

	/**
	 * utilité : JLabel + JBouton pour le sous panel jPanelMethodExceptionCaught
	 */
	private MyJPanel MyJPanelMethodExceptionCaught = new MyJPanel(this,"  Exception Caught", jButtonMethodExceptionCaught,new Color(217, 255, 255));

	/**
	 * utilité : JLabel + JBouton pour le sous panel jPanelMethodExceptionThrown
	 */
	private MyJPanel MyJPanelMethodExceptionThrown = new MyJPanel(this,"  Exception Thrown", jButtonMethodExceptionThrown,new Color(217, 255, 255));
 
  	/**
	 * utilité : JLabel + JBouton pour le sous panel jPanelMethodBody
	 */
	private MyJPanel MyJPanelMethodBody = new MyJPanel(this,"  Body", jButtonMethodBody);

       	/**
	 * utilité : JLabel + JBouton pour le sous panel jPanelMethodBodyInvokedMethods
	 */
	private MyJPanel MyJPanelMethodBodyInvokedMethods = new MyJPanel(this,"  Invoked Method(s)", jButtonMethodBodyInvokedMethods,new Color(217, 255, 255));	

      	/**
       * utilité : JLabel + JBouton pour le sous panel jPanelMethodBodyField
       */
      	private MyJPanel MyJPanelMethodBodyField = new MyJPanel(this,"  Field(s)", jButtonMethodBodyField,new Color(217, 255, 255));
	
	/**
       * utilité : JLabel + JBouton pour le sous panel jPanelMethodBodyLocalVar
       */
      	private MyJPanel MyJPanelMethodBodyLocalVar = new MyJPanel(this,"  Local Variable(s)", jButtonMethodBodyLocalVar,new Color(217, 255, 255));

	/**
	* Construteur de la classe
	*/
	public MyCompositionView()	{}

	/**
	* Construteur de la classe
	* 
	* @param	cl	ClassifierAnalyser de cette classe
	*/ 
	public MyCompositionView(ClassifierAnalyser cl)
   {
		// Any exception in one step is printed and the remaining steps are skipped, leaving a
		// partly filled view instead of a failed construction. With a null cl, the first analyser
		// call throws and only the empty layout built by jbInit remains.
		try
		{
			classifierAnalyser = cl;
	    // jbInit builds the panel tree first. Each initialise step then adds into its own existing
	    // panel, so the order of those steps only affects the order of entries in listenedJButton.
	    jbInit();
	    initialiseTypeField();
      initialiseConstructorParameter();
      initialiseConstructorBodyInvoked();
      initialiseConstructorBodyField();
      initialiseConstructorBodyLocalVar();
      initialiseConstructorException();
      initialiseMethodParameter();
      initialiseMethodReturn();
        initialiseMethodBodyInvokedMethods();
        initialiseMethodBodyField();
        initialiseMethodBodyLocalVar();
        initialiseMethodException();
			// This reads the preferred heights of the three columns, so it must stay after every
			// list has been filled. Called earlier, it would size the view for empty columns.
			changeSize();
		} 
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}

	/**
	 * Returns the fully qualified name of the runtime class.
	 */
	public String getName(){ return (this.getClass().getName()); }

	/**
	 * The component to display is globalPanel, not this object.
	 */
	public Container getViewContainer(){ return (globalPanel); }


	/**
	 * Permet de creer les sous panels et de les intégrer dans le panel
	 * @see globalPanel
	 */
	void jbInit() throws Exception
	{

		// The whitespace title still reserves a title line, which leaves blank space above the
		// column without drawing any border line.
		titledBorder5 = new javax.swing.border.TitledBorder(BorderFactory.createEmptyBorder(),"  ");
		
		border7 = BorderFactory.createEmptyBorder();
		 
		titledBorder7 = new javax.swing.border.TitledBorder(border7,"   ");
		
		border8 = BorderFactory.createEmptyBorder();

		titledBorder8 = new javax.swing.border.TitledBorder(border8,"  ");
		
		// This light cyan marks the nested sub-headers under Body and Exception. It matches the
		// colour passed to their MyJPanel constructors, which only tints the arrow's wrapper
		// panel.
		MyJPanelMethodBodyField.setBackground(new Color(217, 255, 255));

		MyJPanelMethodBodyInvokedMethods.setBackground(new Color(217, 255, 255));

		MyJPanelConstructorBodyInvoked.setBackground(new Color(217, 255, 255));

		MyJPanelConstructorBodyField.setBackground(new Color(217, 255, 255));

		MyJPanelConstructorBodyLocalVar.setBackground(new Color(217, 255, 255));

		MyJPanelMethodBodyLocalVar.setBackground(new Color(217, 255, 255));

		MyJPanelMethodExceptionCaught .setBackground(new Color(217, 255, 255));

		MyJPanelMethodExceptionThrown.setBackground(new Color(217, 255, 255));

		MyJPanelConstructorExceptionCaught.setBackground(new Color(217, 255, 255));

		MyJPanelConstructorExceptionThrown.setBackground(new Color(217, 255, 255));

		// The arrow buttons inside nested headers get the same tint, so they match the header they
		// sit in.
		jButtonConstructorBodyInvoked.setBackground(new Color(217, 255, 255));

		jButtonConstructorBodyField.setBackground(new Color(217, 255, 255));

		jButtonConstructorBodyLocalVar.setBackground(new Color(217, 255, 255));

		jButtonMethodBodyInvokedMethods.setBackground(new Color(217, 255, 255));

		jButtonMethodBodyField.setBackground(new Color(217, 255, 255));

		jButtonMethodBodyLocalVar.setBackground(new Color(217, 255, 255));

		jButtonMethodExceptionCaught.setBackground(new Color(217, 255, 255));

		jButtonMethodExceptionThrown.setBackground(new Color(217, 255, 255));

		globalPanel.setLayout(flowLayout1);
		// X_AXIS places the columns side by side in the order they are added: constructors, then
		// fields, then methods.
		BoxLayout box = new BoxLayout(jPanelGlobal,BoxLayout.X_AXIS);

		jPanelGlobal.setLayout(box);
		jPanelConstructor.setLayout(verticalFlowLayout9);
		jPanelConstructor.setBackground(java.awt.Color.white);
		jPanelConstructor.setBorder(titledBorder5);
		jPanelConstructorParameter.setLayout(verticalFlowLayout3);
		globalPanel.setBackground(java.awt.Color.white);
		jPanelConstructorBody.setLayout(verticalFlowLayout10);
		jPanelConstructorException.setLayout(verticalFlowLayout10);
		jPanelConstructorExceptionCaught.setLayout(verticalFlowLayout11);
		jPanelConstructorExceptionThrown.setLayout(verticalFlowLayout11);
		jPanelConstructorBodyInvoked.setLayout(verticalFlowLayout11);
		jPanelConstructorBodyLocalVar.setLayout(verticalFlowLayout11);
		jPanelConstructorBodyField.setLayout(verticalFlowLayout11);
		jPanelGlobal.setBackground(java.awt.Color.white);
		jPanelConstructorParameter.setBackground(java.awt.Color.white);
		jPanelConstructorParameter.setBorder(null);
		jPanelConstructorException.setBackground(java.awt.Color.white);
		jPanelConstructorExceptionThrown.setBackground(java.awt.Color.white);
		jPanelConstructorExceptionCaught.setBackground(java.awt.Color.white);
		jPanelConstructorBody.setBackground(java.awt.Color.white);
		jPanelConstructorBodyLocalVar.setBackground(java.awt.Color.white);
		jPanelConstructorBodyInvoked.setBackground(java.awt.Color.white);
		jPanelMethods.setLayout(verticalFlowLayout9);
		jPanelMethods.setBackground(java.awt.Color.white);
		jPanelMethods.setBorder(titledBorder8);
		jPanelFieldAndLabel.setLayout(verticalFlowLayout11);
		jPanelTypeField.setBackground(java.awt.Color.white);
		jPanelTypeField.setLayout(verticalFlowLayout11);
		jPanelField.setBorder(titledBorder7);
		jPanelField.setBackground(java.awt.Color.white);
		jPanelField.setLayout(verticalFlowLayout9);
		jPanelFieldAndLabel.setBackground(java.awt.Color.white);
		verticalFlowLayout3.setVgap(0);
		verticalFlowLayout4.setVgap(0);
		verticalFlowLayout4.setVerticalFill(true);
		// Left alignment keeps the row of columns against the left edge of the fixed 580-pixel
		// width set in changeSize.
		flowLayout1.setAlignment(FlowLayout.LEFT);
		jPanelMethodReturn.setLayout(verticalFlowLayout11);
		jPanelMethodParameter.setLayout(verticalFlowLayout11);
		jPanelMethodException.setLayout(verticalFlowLayout10);
		jPanelMethodExceptionCaught.setLayout(verticalFlowLayout11);
		jPanelMethodExceptionThrown.setLayout(verticalFlowLayout11);
		jPanelMethodBody.setLayout(verticalFlowLayout10);
		jPanelMethodBodyInvokedMethods.setLayout(verticalFlowLayout11);
		jPanelMethodBodyField.setLayout(verticalFlowLayout11);
		jPanelMethodBodyLocalVar.setLayout(verticalFlowLayout11);
		verticalFlowLayout1.setVgap(2);
		verticalFlowLayout7.setVgap(2);
		// verticalFlowLayout9, 10 and 11 are each shared by several panels, so a gap set here
		// applies to all of them. Give a panel its own instance before tuning it alone.
		verticalFlowLayout9.setVgap(4);
		verticalFlowLayout10.setVgap(2);
		verticalFlowLayout11.setVgap(0);
		jPanelMethodReturn.setBackground(java.awt.Color.white);
		jPanelMethodParameter.setBackground(java.awt.Color.white);
		jPanelMethodException.setBackground(java.awt.Color.white);
		jPanelMethodExceptionCaught.setBackground(java.awt.Color.white);
		jPanelMethodExceptionThrown.setBackground(java.awt.Color.white);
		jPanelMethodBody.setBackground(java.awt.Color.white);
		jPanelMethodBodyInvokedMethods.setBackground(java.awt.Color.white);
		jPanelMethodBodyField.setBackground(java.awt.Color.white);
		jPanelMethodBodyLocalVar.setBackground(java.awt.Color.white);
		verticalFlowLayout5.setVgap(0);
		verticalFlowLayout6.setVgap(2);
		verticalFlowLayout2.setVgap(5);
		globalPanel.add(jPanelGlobal, null);

		jPanelGlobal.add(jPanelConstructor, null);
		JLabel tmpLabel = new JLabel("CONSTRUCTORS");
		// The family is taken from the label's default font.
		tmpLabel.setFont(new java.awt.Font(tmpLabel.getFont().getFamily(),java.awt.Font.BOLD,12));
		tmpLabel.setForeground(Color.RED);
		jPanelConstructor.add(tmpLabel);
		JPanel tmpPanel = new JPanel();
		// This empty white spacer keeps a 13-pixel gap between the heading and the first section
		// header.
		tmpPanel.setPreferredSize(new Dimension(10,13));
		tmpPanel.setBackground(Color.WHITE);
		jPanelConstructor.add(tmpPanel);
		// Each MyJPanel header is added directly before the panel it heads, so a header and its
		// list stay adjacent in the vertical flow.
		jPanelConstructor.add(MyJPanelConstructorParam,null);
		jPanelConstructor.add(jPanelConstructorParameter,null);
		// The body sub-sections are nested inside jPanelConstructorBody, so they appear under the
		// Body header. Filling it before it is attached to jPanelConstructor makes no difference
		// to the result.
		jPanelConstructorBody.add(MyJPanelConstructorBodyInvoked, null);
		jPanelConstructorBody.add(jPanelConstructorBodyInvoked, null);
		jPanelConstructorBody.add(MyJPanelConstructorBodyField, null);
		jPanelConstructorBody.add(jPanelConstructorBodyField, null);
		jPanelConstructorBody.add(MyJPanelConstructorBodyLocalVar, null);
		jPanelConstructorBody.add(jPanelConstructorBodyLocalVar, null);
		jPanelConstructor.add(MyJPanelConstructorBody, null);
		jPanelConstructor.add(jPanelConstructorBody, null);
		jPanelConstructor.add(MyJPanelConstructorException, null);
		jPanelConstructor.add(jPanelConstructorException, null);
		// The Caught and Thrown sub-sections are nested inside jPanelConstructorException, in that
		// order, under the Exception header.
		jPanelConstructorException.add(MyJPanelConstructorExceptionCaught, null);
		jPanelConstructorException.add(jPanelConstructorExceptionCaught, null);
		jPanelConstructorException.add(MyJPanelConstructorExceptionThrown, null);
		jPanelConstructorException.add(jPanelConstructorExceptionThrown, null);

		jPanelGlobal.add(jPanelFieldAndLabel, null);

		FlowLayout labelLayout = new FlowLayout(FlowLayout.LEFT);
		labelLayout.setHgap(0);
		labelLayout.setVgap(0);
		jPanelFieldAndLabel.setBackground(java.awt.Color.white);
		// The field column is one level deeper than the other two: jPanelField holds the heading
		// and list inside jPanelFieldAndLabel.
		jPanelFieldAndLabel.add(jPanelField, null);
		tmpLabel = new JLabel("FIELDS");
		tmpLabel.setFont(new java.awt.Font(tmpLabel.getFont().getFamily(),java.awt.Font.BOLD,12));
		tmpLabel.setForeground(Color.RED);
		jPanelField.add(tmpLabel);
		tmpPanel = new JPanel();
		tmpPanel.setPreferredSize(new Dimension(10,13));
		tmpPanel.setBackground(Color.WHITE);
		jPanelField.add(tmpPanel);
		jPanelField.add(MyJPanelFieldType, null);
		jPanelField.add(jPanelTypeField, null);

		tmpLabel = new JLabel("METHODS");
		tmpLabel.setFont(new java.awt.Font(tmpLabel.getFont().getFamily(),java.awt.Font.BOLD,12));
		tmpLabel.setForeground(Color.RED);
		jPanelMethods.add(tmpLabel);

		tmpPanel = new JPanel();
		tmpPanel.setPreferredSize(new Dimension(10,13));
		tmpPanel.setBackground(Color.WHITE);
		jPanelMethods.add(tmpPanel);
		jPanelMethods.add(MyPanelMethodReturn, null);
		jPanelMethods.add(jPanelMethodReturn, null);
		jPanelMethods.add(MyJPanelMethodParameter, null);
		jPanelMethods.add(jPanelMethodParameter, null);
		jPanelMethods.add(MyJPanelMethodBody,null);
		jPanelMethods.add(jPanelMethodBody,null);
		jPanelMethodBody.add(MyJPanelMethodBodyInvokedMethods,null);
		jPanelMethodBody.add(jPanelMethodBodyInvokedMethods, null);
        jPanelMethodBody.add(MyJPanelMethodBodyField,null);
        jPanelMethodBody.add(jPanelMethodBodyField, null);
        jPanelMethodBody.add(MyJPanelMethodBodyLocalVar,null);
        jPanelMethodBody.add(jPanelMethodBodyLocalVar, null);
		jPanelMethods.add(MyJPanelMethodException, null);
		jPanelMethods.add(jPanelMethodException, null);
		jPanelMethodException.add(MyJPanelMethodExceptionCaught,null);
		jPanelMethodException.add(jPanelMethodExceptionCaught, null);
		jPanelMethodException.add(MyJPanelMethodExceptionThrown ,null);
		jPanelMethodException.add(jPanelMethodExceptionThrown, null);

		// The methods column is added last, so it sits rightmost.
		jPanelGlobal.add(jPanelMethods, null);

	}

	/**
	 * utilité : Permet d'initialiser la liste des paramètres des constructeurs
	 * @see ClassifierAnalyser#shortName
	 */
	public void initialiseConstructorParameter()
	{
		// Every element must be a Class. Any other type throws ClassCastException, which the
		// constructor catches, skipping every later initialise step. A null list also throws.
		ArrayList l = classifierAnalyser.getConstructorsParameterType();
		Iterator i = l.iterator();
		while(i.hasNext())
		{
			Class item = (Class) i.next();
			// The two leading spaces pad the text away from the left edge, since the button is
			// left-aligned.
			CustomButton jb = new CustomButton(false,item,"  "+ClassifierAnalyser.shortName(item.getName()),Color.CYAN,true);
			// Primitive types get a separate blue background that overrides the colour given to
			// the button, so they stand apart from class types.
			if(item.isPrimitive())
				jb.setBackground(new Color(138,138,255));
			jb.setHorizontalAlignment( AbstractButton.LEFT);
			jb.setPreferredSize(new Dimension(95,27));
			// Every item button is recorded in listenedJButton alongside the arrow buttons, and
			// the list is exposed through getListenedJButton.
			listenedJButton.add(jb);
			jPanelConstructorParameter.add(jb);
		}

		// With no entries, the panel holds only this label instead of rendering empty.
		if(l.size()==0)
		{
			JLabel label = new JLabel("NO PARAMETER");
			jPanelConstructorParameter.add(label);
		}
	}

        
   /**
         * utilité : permet d'initialiser la liste des exception des constructeurs
         * @see ConstructorAnalyser, BodyConstructorAnalyser
   */
        public void initialiseConstructorException()
        {
          // Thrown types come straight from the classifier list, without duplicate removal here.
          // Caught exceptions are merged across all constructors and deduplicated by
          // getNameToLoad.
          int               i,j;
            Class            item;
            Info             itemClass;
                
                /* ajout des exceptions lancées par les contructeurs */
                ArrayList l = classifierAnalyser.getConstructorsException();
                Iterator  it = l.iterator();
                while(it.hasNext())
                {
                    item = (Class)it.next();
                        CustomButton  jbt = new CustomButton(false,item, "  " + ClassifierAnalyser.shortName(item.getName()), Color.ORANGE ,true);
                        if(item.isPrimitive())
                                jbt.setBackground(new Color(138,138,255));
                        jbt.setHorizontalAlignment (AbstractButton.LEFT);
                        jbt.setPreferredSize(new Dimension(95,27));
                        listenedJButton.add(jbt);
                        jPanelConstructorExceptionThrown.add(jbt);
                }
                /* si aucune exception n'a été trouvée, on l'indique à l'utilisateur */
            if(l.size() == 0)
            {  
                JLabel label =  new JLabel("NO EXCEPTION THROWN");
                jPanelConstructorExceptionThrown.add(label);
            }      
                            /* ajout des exceptions attrapées dans les panels */
            ArrayList alResultCaughts = new ArrayList();
            ConstructorAnalyser[] constructorAnalyser = classifierAnalyser.getConstructor();
            for(i = 0; i < constructorAnalyser.length; i++)
            {
                // Constructors with no body analyser are skipped and add nothing to the caught
                // list.
                BodyConstructorAnalyser bodyConstructorAnalyser = constructorAnalyser[i].getBodyConstructorAnalyser();
                if(bodyConstructorAnalyser != null)
                {
                  alResultCaughts = this.addDeletingDoublon(alResultCaughts, bodyConstructorAnalyser.getCaughtExceptions());
                }                                     
            }
            for(j = 0; j < alResultCaughts.size(); j++)
            {
                itemClass = (Info)alResultCaughts.get(j);
                // Caught entries are Info objects, not Class objects, so they get no primitive
                // check and no leading-space padding. The label is the short form of
                // getNameToLoad.
                CustomButton jb = new CustomButton(false, itemClass,classifierAnalyser.shortName(itemClass.getNameToLoad()), Color.ORANGE,true);
                jb.setHorizontalAlignment (AbstractButton.LEFT);
                jb.setPreferredSize(new Dimension(95,27));
                listenedJButton.add(jb);
                jPanelConstructorExceptionCaught.add(jb);
            }
                            /* si aucune information n'a été trouvée, on l'indique à l'utilisateur */
                if(alResultCaughts.size() == 0)  {  JLabel label =  new JLabel("NO EXCEPTION CAUGHT"); jPanelConstructorExceptionCaught.add(label); }
        }
	/**
	 * utilité : Permet d'initialiser la liste des méthodes appelées dans les body des constructeurs
	 * @see ConstructorAnalyser, BodyConstructorAnalyser
	 */
	public void initialiseConstructorBodyInvoked()
	{
                // The four invocation categories of every constructor are merged into one list. A
                // name that appears in several categories or constructors is shown once, at the
                // position of its first occurrence, in the order interface, virtual, static,
                // special.
                int                     i;
                Info                    itemClass;
                /* ajout des méthodes invoquées */
                ArrayList                       alResultInvoked = new ArrayList();
                ConstructorAnalyser[]        constructorAnalyser = classifierAnalyser.getConstructor();
                for(i = 0; i < constructorAnalyser.length; i++)
                {
                    BodyConstructorAnalyser bodyConstructorAnalyser = constructorAnalyser[i].getBodyConstructorAnalyser();
                        if(bodyConstructorAnalyser != null)                                 
                        {                                        
                                ArrayList currentList = bodyConstructorAnalyser.getInterfaceMethods();
                                alResultInvoked = this.addDeletingDoublon(alResultInvoked,currentList); 
                                currentList = bodyConstructorAnalyser.getVirtualMethods();
                                alResultInvoked = this.addDeletingDoublon(alResultInvoked,currentList); 
                                currentList = bodyConstructorAnalyser.getStaticMethods();
                                alResultInvoked = this.addDeletingDoublon(alResultInvoked,currentList); 
                                currentList = bodyConstructorAnalyser.getSpecialMethods();
                                alResultInvoked = this.addDeletingDoublon(alResultInvoked,currentList); 
                        }                                 
               }
                                /* ajout des boutons dans les panels */
                
		for(i = 0; i < alResultInvoked.size(); i++)
		{
	                itemClass = (Info)alResultInvoked.get(i);
			CustomButton jb = new CustomButton(false, itemClass,classifierAnalyser.shortName(itemClass.getNameToLoad()), Color.ORANGE,true);
                        jb.setHorizontalAlignment (AbstractButton.LEFT);
                        jb.setPreferredSize(new java.awt.Dimension(95, 27));
			listenedJButton.add(jb);
                        jPanelConstructorBodyInvoked.add(jb); 
		}
                
                /* si aucune information n'a été trouvée, on l'indique à l'utilisateur */
                if(alResultInvoked.size() == 0)
                {
                    JLabel label = new JLabel("NO INVOKED METHOD"); 
                    jPanelConstructorBodyInvoked.add(label);
                }
    }

	/**
	 * utilité : Permet d'initialiser la liste des variables locales utilisées dans les body des constructeurs
	 * @see ConstructorAnalyser, BodyConstructorAnalyser
	 */
	public void initialiseConstructorBodyLocalVar()
	{
		// Local variables from all constructors are merged, so a name declared in two constructors
		// appears once.
		int i;
		Info itemClass;
		
		/* ajout des variables locales des constructeurs */
		ArrayList                        alResultLocalVar = new ArrayList();
		ConstructorAnalyser[] constructorAnalyser = classifierAnalyser.getConstructor();
		for(i = 0; i < constructorAnalyser.length; i++)
		{
			BodyConstructorAnalyser bodyConstructorAnalyser = constructorAnalyser[i].getBodyConstructorAnalyser();
			if(bodyConstructorAnalyser != null)
			{
				alResultLocalVar = this.addDeletingDoublon(alResultLocalVar, bodyConstructorAnalyser.getLocalVariables());
			}                                    
		}
		/* ajout des boutons dans les panels */
		
		for (i = 0; i < alResultLocalVar.size(); i++)
		{
			itemClass = (Info)alResultLocalVar.get(i);
			CustomButton jb = new CustomButton(false, itemClass,classifierAnalyser.shortName(itemClass.getNameToLoad()),Color.ORANGE,true);
			jb.setHorizontalAlignment (AbstractButton.LEFT);
			jb.setPreferredSize(new Dimension(95,27));
			listenedJButton.add(jb);
			jPanelConstructorBodyLocalVar.add(jb);
		}
		
		/* si aucune information n'a été trouvée, on l'indique à l'utilisateur */
		if(alResultLocalVar.size() == 0)
		{
			JLabel label =  new JLabel("NO LOCAL VARIABLE");
			jPanelConstructorBodyLocalVar.add(label);
		}
	}

	/**
	 * utilité : Permet d'initialiser la liste des field utilisées dans les body des constructeurs
	 * @see ConstructorAnalyser, BodyConstructorAnalyser
	 */
	public void initialiseConstructorBodyField()
	{
		int i;
		Info itemClass;
		
		/* ajout des field modifiés et obtenus par les contructeurs */
		ArrayList                             alResultObtained = new ArrayList();
		ConstructorAnalyser[] constructorAnalyser = classifierAnalyser.getConstructor();
		for(i = 0; i < constructorAnalyser.length; i++)
		{
			BodyConstructorAnalyser bodyConstructorAnalyser = constructorAnalyser[i].getBodyConstructorAnalyser();
			if(bodyConstructorAnalyser != null)
			{ 
			          
				// Modified and read fields, both instance and static, share one list. A field that
				// is both written and read appears once, at the position of the first category
				// that listed it, starting with modified instance fields.
				ArrayList currentList = bodyConstructorAnalyser.getModifiedFields();
				alResultObtained = this.addDeletingDoublon(alResultObtained,currentList);
				currentList = bodyConstructorAnalyser.getModifiedStaticFields();
				alResultObtained = this.addDeletingDoublon(alResultObtained,currentList); 
				currentList = bodyConstructorAnalyser.getObtainedFields();
				alResultObtained = this.addDeletingDoublon(alResultObtained, currentList); 
				currentList = bodyConstructorAnalyser.getObtainedStaticFields();																		
				alResultObtained = this.addDeletingDoublon(alResultObtained, currentList); 
			}                                   
		}
		/* ajout des boutons dans les panels */
		for(i = 0; i < alResultObtained.size(); i++)
		{
			itemClass = (Info)alResultObtained.get(i);
			CustomButton jb = new CustomButton(false,itemClass,classifierAnalyser.shortName(itemClass.getNameToLoad()), Color.ORANGE,true);
			jb.setHorizontalAlignment (AbstractButton.LEFT);
			jb.setPreferredSize(new Dimension(95,27));
			listenedJButton.add(jb);
			jPanelConstructorBodyField.add(jb);
		} 
		/* si aucune information n'a été trouvée, on l'indique à l'utilisateur */
		if(alResultObtained.size() == 0)
		{
			JLabel label  = new JLabel("NO FIELD");
			jPanelConstructorBodyField.add(label);
		}
	}

	/**
	 * utilité :  Permet d'initialiser la liste des types des field de la classe affichée
	 * @see ClassifierAnalyser#shortName
	 */
	public void initialiseTypeField()
	{
		// Field types are shown as getTypeField returns them, without duplicate removal here, on a
		// yellow base that primitives override.
		ArrayList l = classifierAnalyser.getTypeField();
		Iterator i = l.iterator();

		while(i.hasNext())
		{
			Class item = (Class) i.next();
			CustomButton jb = new CustomButton(false,item,"  " + ClassifierAnalyser.shortName(item.getName()),Color.YELLOW,true);
			if(item.isPrimitive())
			jb.setBackground(new Color(138,138,255));
			jb.setHorizontalAlignment( AbstractButton.LEFT);
			jb.setPreferredSize(new Dimension(95,27));
			listenedJButton.add(jb);
			jPanelTypeField.add(jb);
		}

		if(l.size()==0)
		{
			JLabel label = new JLabel("NO FIELD");
			jPanelTypeField.add(label);
		}
	}


	/**
	 * Permet d'initialiser la liste des types des paramètres des méthodes de la classe affichée
	 * @see ClassifierAnalyser#shortName
	 */ 
	public void initialiseMethodParameter()
	{
		// Parameter types are shown as getMethodsParameterType returns them. The same rules on
		// element type, null and empty lists apply as for constructor parameters.
		ArrayList l = classifierAnalyser.getMethodsParameterType();
		Iterator i = l.iterator();

		while(i.hasNext())
		{
			Class item = (Class) i.next();
			CustomButton jb = new CustomButton(false,item,"  " + ClassifierAnalyser.shortName(item.getName()), Color.ORANGE,true);
			if(item.isPrimitive())
				jb.setBackground(new Color(138,138,255));
			jb.setHorizontalAlignment( AbstractButton.LEFT);
			jb.setPreferredSize(new Dimension(95,27));
			listenedJButton.add(jb);
			jPanelMethodParameter.add(jb);
		}

		if(l.size()==0)
		{
			JLabel label = new JLabel("NO PARAMETER");
			jPanelMethodParameter.add(label);
		}
	}

  /** 
   * Permet d'initialiser la liste des types de retour des méthodes de la classe affichée
   * @see ClassifierAnalyser#shortName
    */
	public void initialiseMethodReturn()
	{
		// Return types are shown as getMethodReturnType returns them. A non-Class element throws
		// ClassCastException, which the constructor catches.
		ArrayList l= classifierAnalyser.getMethodReturnType();
		Iterator i = l.iterator();

		while(i.hasNext())
		{
			Class item = (Class) i.next();
			CustomButton jb = new CustomButton( false,item,"  " + ClassifierAnalyser.shortName(item.getName()), Color.ORANGE,true);
			if(item.isPrimitive())
				jb.setBackground(new Color(138,138,255));
			jb.setHorizontalAlignment( AbstractButton.LEFT);
			jb.setPreferredSize(new Dimension(95,27));
			listenedJButton.add(jb);
			jPanelMethodReturn.add(jb);
		}
               
		if(l.size()==0)
		{
			JLabel label = new JLabel("NO RETURN TYPE");
			jPanelMethodReturn.add(label);
		}
	}
        
        /** 
         * utilité : permet d'initialiser la liste des exceptions des méthodes, levées et attrapées
         * @see MethodAnalyser, BodyMethodAnalyser
         */
        public void initialiseMethodException()
        {
          // This is the method-level counterpart of initialiseConstructorException. Thrown types
          // are listed as returned, while caught types are merged across all methods and
          // deduplicated by getNameToLoad.
          int               i,j;
            Class            item;
            Info             itemClass;
                
                /* ajout des exceptions lancées par les méthodes */
                ArrayList l = classifierAnalyser.getMethodsExceptions();
                Iterator it = l.iterator();
                while(it.hasNext())
                {
                    item = (Class)it.next();
                        CustomButton  jbt = new CustomButton(false,item, "  " + ClassifierAnalyser.shortName(item.getName()), Color.ORANGE,true);
                        if(item.isPrimitive())
                                jbt.setBackground(new Color(138,138,255));
                        jbt.setHorizontalAlignment (AbstractButton.LEFT);
                        jbt.setPreferredSize(new Dimension(95,27));
                        listenedJButton.add(jbt);
                        jPanelMethodExceptionThrown.add(jbt);
                }
                /* si aucune exception n'a été trouvée, on l'indique à l'utilisateur */
            if(l.size() == 0)
            {  
                JLabel label =  new JLabel("NO EXCEPTION THROWN");
                jPanelMethodExceptionThrown.add(label);
            }      
                            /* ajout des exceptions attrapées dans les panels */
            ArrayList alResultCaughts = new ArrayList();
            MethodAnalyser[] methodAnalyser = classifierAnalyser.getMethod();
            for(i = 0; i < methodAnalyser.length; i++)
            {
                BodyMethodAnalyser bodyMethodAnalyser = methodAnalyser[i].getBodyMethodAnalyser();
                if(bodyMethodAnalyser != null)
                {
                  alResultCaughts = this.addDeletingDoublon(alResultCaughts, bodyMethodAnalyser.getCaughtExceptions());
                }                                     
            }
            for(j = 0; j < alResultCaughts.size(); j++)
            {
                itemClass = (Info)alResultCaughts.get(j);
                CustomButton jb = new CustomButton(false, itemClass,classifierAnalyser.shortName(itemClass.getNameToLoad()), Color.ORANGE,true);
                jb.setHorizontalAlignment (AbstractButton.LEFT);
                jb.setPreferredSize(new Dimension(95,27));
                listenedJButton.add(jb);
                jPanelMethodExceptionCaught.add(jb);
            }
                            /* si aucune information n'a été trouvée, on l'indique à l'utilisateur */
                if(alResultCaughts.size() == 0)  {  JLabel label =  new JLabel("NO EXCEPTION CAUGHT"); jPanelMethodExceptionCaught.add(label); }
             }

                
  /** utilité : permet d'ajouter une liste d'objet sans doublons (comparés par getNameToLoad)
  * @return          la liste d'objet 
  * @param           listWithoutDoublon : liste à laquelle les objets seront ajoutés 
  * @param           listToAdd : liste contenant des objets de type Info
  *                  
  */
                          
 private ArrayList addDeletingDoublon(ArrayList listWithoutDoublon, ArrayList listToAdd)
 {
     // Every incoming item is compared with the whole accumulated list, so the cost grows with the
     // product of the two sizes.
     int              i = 0;
     Info             currentClassInfo;
     boolean          isDoublon = false;
     
    // A null list from an analyser means there is nothing to add, so it returns before building an
    // iterator.
    if(listToAdd == null)					/* Eviter NullPointerException */
       return listWithoutDoublon;
     Iterator         it = listToAdd.iterator();
     
     while(it.hasNext())
     { 
        isDoublon = false;
       currentClassInfo = (Info)it.next();
       // Each incoming item is checked against the list as it grows, so repeats inside listToAdd
       // are dropped as well. For example, [A] plus [B, A, B] gives [A, B]: the first occurrence
       // is kept and the order is preserved.
       for(i = 0; i < listWithoutDoublon.size(); i++)
        {
           
            // Two items count as the same when getNameToLoad returns equal strings. A null name on
            // an item already in the list throws here.
            if(((Info)listWithoutDoublon.get(i)).getNameToLoad().equals(currentClassInfo.getNameToLoad()))
            {
               isDoublon = true;
               break;
            }
            
         } 
        if(!isDoublon)
            listWithoutDoublon.add(currentClassInfo);  
     }
     // The list passed in is changed in place and returned. Reassigning the result at a call site
     // gives back that same object.
     return listWithoutDoublon;
 }
 
 
 /**
  * This is the method-level counterpart of initialiseConstructorBodyInvoked. "EMPTY METHOD" is
  * shown when no method body yields any invocation, including when no method has a body analyser.
  */
 public void initialiseMethodBodyInvokedMethods()
 {
    int                     i;
    Info                    itemClass;
                
                /* ajout des méthodes invoquées */
                ArrayList                       alResultInvoked = new ArrayList();
                MethodAnalyser[]               methodAnalyser = classifierAnalyser.getMethod();
                for(i = 0; i < methodAnalyser.length; i++)
                {
                    BodyMethodAnalyser bodyMethodAnalyser = methodAnalyser[i].getBodyMethodAnalyser();
                        if(bodyMethodAnalyser != null)                                 
                        {                                        
                                ArrayList currentList = bodyMethodAnalyser.getInterfaceMethods();
                                alResultInvoked = this.addDeletingDoublon(alResultInvoked,currentList); 
                                currentList = bodyMethodAnalyser.getVirtualMethods();
                                alResultInvoked = this.addDeletingDoublon(alResultInvoked,currentList); 
                                currentList = bodyMethodAnalyser.getStaticMethods();
                                alResultInvoked = this.addDeletingDoublon(alResultInvoked,currentList); 
                                currentList = bodyMethodAnalyser.getSpecialMethods();
                                alResultInvoked = this.addDeletingDoublon(alResultInvoked,currentList); 
                        }                                 
               }
                                /* ajout des boutons dans les panels */
                
		for(i = 0; i < alResultInvoked.size(); i++)
		{
	        itemClass = (Info)alResultInvoked.get(i);
			CustomButton jb = new CustomButton(false, itemClass,classifierAnalyser.shortName(itemClass.getNameToLoad()), Color.ORANGE,true);
                        jb.setHorizontalAlignment (AbstractButton.LEFT);
                        jb.setPreferredSize(new java.awt.Dimension(95, 27));
			listenedJButton.add(jb);
                        jPanelMethodBodyInvokedMethods.add(jb); 
		}
                
                /* si aucune information n'a été trouvée, on l'indique à l'utilisateur */
                if(alResultInvoked.size() == 0)
                {
                    JLabel label = new JLabel("EMPTY METHOD"); 
                    jPanelMethodBodyInvokedMethods.add(label);
                }
    }
 
  /**
   * Read and written fields of all method bodies, instance and static, are merged into one list,
   * with each getNameToLoad shown once.
   */
  public void initialiseMethodBodyField()
  {
    int i;
    Info itemClass;
		
		/* ajout des field modifiés et obtenus par les méthodes */
		ArrayList                             alResultObtained = new ArrayList();
		MethodAnalyser[] methodAnalyser = classifierAnalyser.getMethod();
		for(i = 0; i < methodAnalyser.length; i++)
		{
			BodyMethodAnalyser bodyMethodAnalyser = methodAnalyser[i].getBodyMethodAnalyser();
			if(bodyMethodAnalyser != null)
			{ 
			          
				ArrayList currentList = bodyMethodAnalyser.getModifiedFields();
				alResultObtained = this.addDeletingDoublon(alResultObtained,currentList);
				currentList = bodyMethodAnalyser.getModifiedStaticFields();
				alResultObtained = this.addDeletingDoublon(alResultObtained,currentList); 
				currentList = bodyMethodAnalyser.getObtainedFields();
				alResultObtained = this.addDeletingDoublon(alResultObtained, currentList); 
				currentList = bodyMethodAnalyser.getObtainedStaticFields();																		
				alResultObtained = this.addDeletingDoublon(alResultObtained, currentList); 
			}                                   
		}
		/* ajout des boutons dans les panels */
		for(i = 0; i < alResultObtained.size(); i++)
		{
			itemClass = (Info)alResultObtained.get(i);
			CustomButton jb = new CustomButton(false,itemClass,classifierAnalyser.shortName(itemClass.getNameToLoad()), Color.ORANGE,true);
			jb.setHorizontalAlignment (AbstractButton.LEFT);
			jb.setPreferredSize(new Dimension(95,27));
			listenedJButton.add(jb);
			jPanelMethodBodyField.add(jb);
		} 
		/* si aucune information n'a été trouvée, on l'indique à l'utilisateur */
		if(alResultObtained.size() == 0)
		{
			JLabel label  = new JLabel("NO FIELD");
			jPanelMethodBodyField.add(label);
		}
  }
  
  /**
   * Local variables of all method bodies are merged, so a name used in several methods appears
   * once.
   */
  public void initialiseMethodBodyLocalVar()
  {
  	int i;
	Info itemClass;
		
		/* ajout des variables locales des méthodes */
		ArrayList                             alResultObtained = new ArrayList();
		MethodAnalyser[] methodAnalyser = classifierAnalyser.getMethod();
		for(i = 0; i < methodAnalyser.length; i++)
		{
			BodyMethodAnalyser bodyMethodAnalyser = methodAnalyser[i].getBodyMethodAnalyser();
			if(bodyMethodAnalyser != null)
			{ 
				alResultObtained = this.addDeletingDoublon(alResultObtained,bodyMethodAnalyser.getLocalVariables());
			}                                   
		}
		/* ajout des boutons dans les panels */
		for(i = 0; i < alResultObtained.size(); i++)
		{
			itemClass = (Info)alResultObtained.get(i);
			CustomButton jb = new CustomButton(false,itemClass,classifierAnalyser.shortName(itemClass.getNameToLoad()), Color.ORANGE,true);
			jb.setHorizontalAlignment (AbstractButton.LEFT);
			jb.setPreferredSize(new Dimension(95,27));
			listenedJButton.add(jb);
			jPanelMethodBodyLocalVar.add(jb);
		} 
		/* si aucune information n'a été trouvée, on l'indique à l'utilisateur */
		if(alResultObtained.size() == 0)
		{
			JLabel label  = new JLabel("NO LOCAL VARIABLE");
			jPanelMethodBodyLocalVar.add(label);
		}
  }
  
	/**
	* Permet de fixer la grandeur du panel
  */
	public void changeSize()
		{
			// The height is 10 plus the tallest column. For example, fields 120, methods 300 and
			// constructors 200 give 10 + 300 = 310, while the width stays at 580.
			int tailleField = jPanelFieldAndLabel.getPreferredSize().height;
			int tailleMethod = jPanelMethods.getPreferredSize().height;
			int tailleCons = jPanelConstructor.getPreferredSize().height;
			int taille = 10; 
			// Between them, the three >= tests cover every case, ties included, so one branch
			// always adds the height of the tallest column.
			if (tailleField >= tailleCons && tailleField >= tailleMethod)
				taille+=tailleField;
			else if (tailleMethod >= tailleCons && tailleMethod >= tailleField)
				taille+=tailleMethod;
			else if (tailleCons >= tailleMethod && tailleCons >= tailleField)
				taille+=tailleCons;
			// This fixes the preferred size. Opening or closing sections afterwards does not
			// change it unless changeSize runs again.
			globalPanel.setPreferredSize(new Dimension(580,taille));
	}

 	/*Permet de créer un bouton avec une flèche
	*@return   le JButton avec sa flèche pour l'utiliser dans les MYJPanel
 	*/
 	public JButton myJButton()
 	{
 		// This runs from the field initializers of the arrow buttons. listenedJButton and
 		// flecheHaut must therefore stay declared above every button field, because initializers
 		// run in textual order; placed below, both would still be null here.
 		JButton jb = new JButton();
 		// All arrow buttons share the "MyJButton" command, so the command alone does not tell
 		// which one was pressed. The getJButton getters return the individual buttons for
 		// comparison.
 		jb.setActionCommand("MyJButton");
 		jb.setPreferredSize(new Dimension(17,17));
 		// Hiding the border and focus ring leaves only the icon visible in the 17 by 17 square.
 		jb.setBorderPainted(false);
		jb.setFocusPainted(false);
 		jb.setHorizontalAlignment(SwingConstants.CENTER);
 		// Each button starts with the up arrow and the "close this panel" tip, matching sections
 		// that start open. flecheBas is available through getFlecheBas for the other state.
 		jb.setIcon(flecheHaut);
 		jb.setToolTipText("close this panel");
 		listenedJButton.add(jb);
 		jb.setActionCommand("MyJButton");
 		return(jb);
 	}
        
        public JPanel getJPanelConstructorException()
        {
          return this.jPanelConstructorException;
        }

        public JPanel getJPanelConstructorExceptionThrown()
        {
          return this.jPanelConstructorExceptionThrown;
        }

        public JPanel getJPanelConstructorExceptionCaught()
        {
          return this.jPanelConstructorExceptionCaught;
        }

 	public JPanel getJPanelConstructorBody()
 	{
 	    return this.jPanelConstructorBody;
 	}

 	public JPanel getJPanelConstructorBodyInvoked()
 	{
 	    return this.jPanelConstructorBodyInvoked;
 	}

 	public JPanel getJPanelConstructorBodyLocalVar()
 	{
 	    return this.jPanelConstructorBodyLocalVar;
 	}

 	public JPanel getJPanelConstructorBodyField()
 	{
 	    return this.jPanelConstructorBodyField;
 	}

 	public JPanel getJPanelConstructorParameter()
 	{
 	    return this.jPanelConstructorParameter;
 	}

 	public JPanel getJPanelField()
 	{
 	    return this.jPanelField;
 	}
	
	public JPanel getJPanelMethodException()
 	{
 	    return this.jPanelMethodException;
 	}
        
        public JPanel getJPanelMethodExceptionCaught()
        {
            return this.jPanelMethodExceptionCaught;
        }
	
        public JPanel getJPanelMethodExceptionThrown()
        {
          return this.jPanelMethodExceptionThrown;
        }
        
        public JPanel getJPanelMethodBodyInvokedMethods()
        {
            return this.jPanelMethodBodyInvokedMethods;
        }
        
        public JPanel getJPanelMethodBodyField()
        {
            return this.jPanelMethodBodyField;
        }
        
        public JPanel getJPanelMethodBodyLocalVar()
        {
            return this.jPanelMethodBodyLocalVar;
        }
        
         public JPanel getJPanelMethodBody()
         {
             return this.jPanelMethodBody;
         }

 	public JPanel getJPanelMethodParameter()
 	{
 	    return this.jPanelMethodParameter;
 	}

 	public JPanel getJPanelMethodReturn()
 	{
 	    return this.jPanelMethodReturn;
 	}

 	public JPanel getJPanelConstructor()
 	{
 	    return this.jPanelConstructor;
 	}

 	public JPanel getJPanelFieldAndLabel()
 	{
 	    return this.jPanelFieldAndLabel;
 	}

 	public JPanel getJPanelMethods()
 	{
 	    return this.jPanelMethods;
 	}

 	public JPanel getJPanelTypeField()
 	{
 	    return this.jPanelTypeField;
 	}

 	public ImageIcon getFlecheBas()
 	{
 	    return this.flecheBas;
 	}

 	public ImageIcon getFlecheHaut()
 	{
 	    return this.flecheHaut;
 	}

 	/**
 	 * Returns the live list, so changes made by callers affect this view.
 	 */
 	public ArrayList getListenedJButton()
 	{
 	    return this.listenedJButton;
 	}

 	public JButton getJButtonConstructorException()
 	{
 	    return this.jButtonConstructorException;
 	}

 	public JButton getJButtonConstructorBody()
 	{
 	    return this.jButtonConstructorBody;
 	}

 	public JButton getJButtonConstructorBodyField()
 	{
 	    return this.jButtonConstructorBodyField;
 	}

 	public JButton getJButtonConstructorBodyInvoked()
 	{
 	    return this.jButtonConstructorBodyInvoked;
 	}


 	public JButton getJButtonConstructorBodyLocalVar()
 	{
 	    return this.jButtonConstructorBodyLocalVar;
 	}

 	public JButton getJButtonConstructorParameter()
 	{
 	    return this.jButtonConstructorParameter;
 	}

 	public JButton getJButtonField()
 	{
 	    return this.jButtonField;
 	}
        
        public JButton getJButtonMethodBody()
        {
            return this.jButtonMethodBody;
        }
        
        public JButton getJButtonMethodBodyInvokedMethods()
        {
            return this.jButtonMethodBodyInvokedMethods;
        }
        
         public JButton getJButtonMethodBodyLocalVar()
        {
            return this.jButtonMethodBodyLocalVar;
        }
        
         public JButton getJButtonMethodBodyField()
        {
            return this.jButtonMethodBodyField;
        }
		
	public JButton getJButtonMethodException()
	{
		return this.jButtonMethodException;
	}
     
        public JButton getJButtonMethodExceptionCaught()
        {
            return this.jButtonMethodExceptionCaught;
        }
   
        public JButton getJButtonMethodExceptionThrown()
        {
            return this.jButtonMethodExceptionThrown;
        }
	
	public JButton getJButtonConstructorExceptionThrown()
	{
		return this.jButtonConstructorExceptionThrown;
	}

	public JButton getJButtonConstructorExceptionCaught()
	{
		return this.jButtonConstructorExceptionCaught;
	}
	

 	public JButton getJButtonMethodsParameter()
 	{
 	    return this.jButtonMethodsParameter;
 	}

 	public JButton getJButtonMethodsReturType()
 	{
 	    return this.jButtonMethodsReturType;
 	}

 	public JPanel getGlobalPanel()
 	{
 	    return this.globalPanel;
 	}

 	/**
 	 * Section header with a bold title in the centre and the arrow button at the east edge, sized
 	 * 158 by 28 pixels with a black line border.
 	 */
 	static class MyJPanel extends JPanel{
 		private String name;
 		private JButton button;
 		private final MyCompositionView owner;
 		MyJPanel(MyCompositionView owner, String name, JButton button)
 		{
 			this.owner = owner;
 			// The button must already exist when the header is built, because it is added to the
 			// wrapper panel right away. Keep each arrow button field declared above the MyJPanel
 			// field that receives it.
 			this.button = button;
 			this.name = name;
 			setLayout(new BorderLayout());
 			JLabel label = new JLabel(this.name);
 			label.setFont(new java.awt.Font(label.getFont().getFamily(),java.awt.Font.BOLD,12));
 			add(label,BorderLayout.CENTER);
 			// The wrapper panel centres the 17-pixel arrow button in the east slot.
 			JPanel jpBibon = new JPanel(new FlowLayout(FlowLayout.CENTER));
 			jpBibon.add(this.button);
 			add(jpBibon,BorderLayout.EAST);
 			setBorder (BorderFactory.createLineBorder(Color.black));
 			setPreferredSize(new Dimension(158,28));
 		}
                 /**
                  * This works like the first constructor, but the colour tints only the button's
                  * wrapper panel. The header's own background is set separately in jbInit.
                  */
                 MyJPanel(MyCompositionView owner, String name, JButton button,Color color)
 		{
 			this.owner = owner;
 			this.button = button;
 			this.name = name;
 			setLayout(new BorderLayout());
 			JLabel label = new JLabel(this.name);
 			label.setFont(new java.awt.Font(label.getFont().getFamily(),java.awt.Font.BOLD,12));
 			add(label,BorderLayout.CENTER);
 			JPanel jpBibon = new JPanel(new FlowLayout(FlowLayout.CENTER));
 			jpBibon.add(this.button);
                        jpBibon.setBackground(color);
 			add(jpBibon,BorderLayout.EAST);
 			setBorder (BorderFactory.createLineBorder(Color.black));
 			setPreferredSize(new Dimension(158,28));
 		}
 	}
 
}
