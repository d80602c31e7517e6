/*
 * Builds a search panel over an Inspector or a single classifier, with a classifier combo, the
 * name criterion's input components, a search button and an advanced-search area hidden behind an
 * arrow button. The engines, name group and name criterion are static: the first instance creates
 * them, with the name group and the full advanced criterion list, and each later construction only
 * retargets them, so all instances search through the same engines. Each public constructor first
 * runs the protected one to check the result panel, then sets up the engines, adopts the name
 * criterion's components, switches on the group's criteria and finally calls jbInit, which needs
 * the engines and parent window already in place.
 */
package fr.unice.javinspector.GUI.search;

import static fr.unice.javinspector.core.engineSearch.EngineSearchConst.YES;

import fr.unice.javinspector.GUI.util.VerticalFlowLayout;
import fr.unice.javinspector.core.analyser.ClassifierAnalyser;
import fr.unice.javinspector.core.analyser.Inspector;
import fr.unice.javinspector.core.engineSearch.AbstractCriterion;
import fr.unice.javinspector.core.engineSearch.ClassCriterion;
import fr.unice.javinspector.core.engineSearch.ConstructorCriterion;
import fr.unice.javinspector.core.engineSearch.Criterion;
import fr.unice.javinspector.core.engineSearch.EngineSearch;
import fr.unice.javinspector.core.engineSearch.FieldCriterion;
import fr.unice.javinspector.core.engineSearch.FinalCriterion;
import fr.unice.javinspector.core.engineSearch.GroupCriterion;
import fr.unice.javinspector.core.engineSearch.InterfaceCriterion;
import fr.unice.javinspector.core.engineSearch.MethodCriterion;
import fr.unice.javinspector.core.engineSearch.NameGroupCriterion;
import fr.unice.javinspector.core.engineSearch.NativeCriterion;
import fr.unice.javinspector.core.engineSearch.PrivateCriterion;
import fr.unice.javinspector.core.engineSearch.ProtectedCriterion;
import fr.unice.javinspector.core.engineSearch.PublicCriterion;
import fr.unice.javinspector.core.engineSearch.StaticCriterion;
import fr.unice.javinspector.core.engineSearch.StrictCriterion;
import fr.unice.javinspector.core.engineSearch.SynchronizedCriterion;
import fr.unice.javinspector.core.engineSearch.TransientCriterion;
import fr.unice.javinspector.core.engineSearch.VolatileCriterion;
import fr.unice.javinspector.core.engineSearch.advancedEngineSearch.AdvancedEngineSearch;
import fr.unice.javinspector.core.engineSearch.packageCriterion;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;


public class SimpleSearch extends JPanel {

	/**
	 * True while the advanced area is shown; starts false to match the hidden panel and the up
	 * arrow set in jbInit.
	 */
	private boolean isAdvVisible;

	private JLabel iconeLabel = new JLabel();

	private SearchWindow refParentFrame;

	// The search engines are shared by all instances and retargeted on each construction.
	private static EngineSearch es = null;

	/**
	 * Replaced by a fresh group when es is first created, so nc is always the first criterion of
	 * the group es actually holds.
	 */
	private static GroupCriterion groupCriterion = new NameGroupCriterion();

	/**
	 * Because nc is shared, its graphics components are added to every new instance's panel, and
	 * Swing moves a component out of its previous parent when it is added elsewhere, so only the
	 * latest panel shows them.
	 */
	private static NameCriterion nc;

	private ArrayList resultOfASearch;

	private AdvancedSearch advSearch;

	/**
	 * Created once with the full list from addAllcriterion; later constructions only retarget it,
	 * so the criteria are not registered a second time.
	 */
	private static AdvancedEngineSearch advEngineSearch = null;

	/**
	 * Loaded from the classpath; arrowup is shown while the advanced area is hidden, arrowdown
	 * while it is open.
	 */
	private ImageIcon arrowdown = new ImageIcon(SimpleSearch.class
			.getResource("/imgs/arrowsdown.gif"));

	private ImageIcon arrowup = new ImageIcon(SimpleSearch.class
			.getResource("/imgs/arrowsup.gif"));

	private JPanel resultPanelwhereToAdd;

	private VerticalFlowLayout verticalFlowLayoutGlobal = new VerticalFlowLayout();

	private JPanel jPanelSimpleSearch = new JPanel();

	private JPanel jPanelButtonExt = new JPanel();

	private JPanel jPanelAdvSearch = new JPanel();

	private VerticalFlowLayout verticalFlowLayoutSimpleSearch = new VerticalFlowLayout();

	private FlowLayout flowLayoutButton = new FlowLayout();

	private JButton jButtonExtends = new JButton(arrowup);

	private JPanel jPanelButtonSubmit = new JPanel();

	private FlowLayout flowLayoutBouton = new FlowLayout();

	/**
	 * Exposed so SearchWindow can attach the listener that runs the query; this panel adds none to
	 * it.
	 */
	private JButton jButtonSubmitSimpleSearch = new JButton();

	private JPanel jPanelButtonAdv = new JPanel();

	private VerticalFlowLayout verticalFlowLayoutadvSearch = new VerticalFlowLayout();

	private FlowLayout flowLayoutAdvbutton = new FlowLayout();

	private Border border1;

	/**
	 * Filled only by the Inspector constructor: the All Classifier entry first, then one class
	 * name per classifier analyser.
	 */
	private JComboBox choiceCombo = new JComboBox();

	/**
	 * buildChoiceComboBox runs before the engine setup, so the combo panel becomes the first child
	 * of this panel, ahead of the icon label.
	 */
	public SimpleSearch(Inspector inspector, JPanel resultPanel,
			SearchWindow frame) throws java.lang.NullPointerException,
			java.lang.ClassCastException {
		this(resultPanel,frame);

		buildChoiceComboBox(inspector);

		if (inspector == null) {
			System.err
					.println("SimpleSearch : error null Pointer for the prameter inspector");
			System.err.println("SimpleSearch : Do nothing aborting");
			throw new NullPointerException(
					"inspector is null in Simplesearch");
		}

		if (advEngineSearch == null) {
			advEngineSearch = new AdvancedEngineSearch(inspector);
			addAllcriterion(advEngineSearch);
		} else
			advEngineSearch.setInspector(inspector);

		if (es == null) {
			es = new EngineSearch(inspector);
			groupCriterion = new NameGroupCriterion();
			// The name group must hold a NameCriterion first, otherwise ClassCastException; that
			// element becomes nc and supplies the inputs shown in the simple panel.
			Criterion c = (Criterion) groupCriterion.getCriterion().get(0);
			if (c instanceof NameCriterion) {
				nc = (NameCriterion) c;
			} else {
				throw new ClassCastException(
						"the group was supposed to contains at the first positon a named Criterion");
			}

			es.addGroup(groupCriterion);
		} else
			es.setInspector(inspector);


		add(iconeLabel);

		if (!nc.isAdditionnalGraphicsComponent().isEmpty()) {
			Iterator iter = nc.isAdditionnalGraphicsComponent().iterator();
			while (iter.hasNext()) {
				Component item = (Component) iter.next();
				jPanelSimpleSearch.add(item);

			}
		}

		try {
			// Every criterion of the shared name group is switched on at each construction; a
			// failure is shown in a dialog but construction goes on.
			Iterator iter2 = groupCriterion.getCriterion().iterator();

			while (iter2.hasNext()) {
				Criterion item = (Criterion) iter2.next();
				item.setUseCriterion(YES);
			}
		} catch (Exception e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(this, e.getMessage(),
					"Error during the setting of the attribute of the criterions.",
					JOptionPane.ERROR_MESSAGE);
		}

		try {
			jbInit();

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * A null resultPanel aborts before any engine is touched, otherwise its layout is forced to
	 * BorderLayout; frame is stored as given and used later by jbInit and the arrow toggle.
	 */
	protected SimpleSearch(JPanel resultPanel,SearchWindow frame)
			throws java.lang.NullPointerException,
			java.lang.ClassCastException {

		if (resultPanel == null) {
			System.err
					.println("SimpleSearch : error null Pointer for the prameter resultPanel");
			System.err.println("SimpleSearch : Do nothing aborting");
			throw new NullPointerException(
					"resultPanel is null in Simplesearch");
		}
		
		refParentFrame = frame;
		
		
		isAdvVisible = false;
		resultPanel.setLayout(new BorderLayout());

		resultOfASearch = new ArrayList();

	}

	/**
	 * Same steps as the Inspector constructor but targeting one classifier; no classifier combo is
	 * built, so choiceCombo stays empty.
	 */
	public SimpleSearch(ClassifierAnalyser ca, JPanel resultPanel,
			SearchWindow frame) throws java.lang.NullPointerException,
			java.lang.ClassCastException {
		this(resultPanel,frame);

		if (ca == null) {
			System.err
					.println("SimpleSearch : error null Pointer for the prameter ca");
			System.err.println("SimpleSearch : Do nothing aborting");
			throw new NullPointerException("ca is null in Simplesearch");
		}
		if (advEngineSearch == null) {
			advEngineSearch = new AdvancedEngineSearch(ca);
			addAllcriterion(advEngineSearch);
		} else
			advEngineSearch.setClassifierAnalyser(ca);

		if (es == null) {
			es = new EngineSearch(ca);
			groupCriterion = new NameGroupCriterion();
			Criterion c = (Criterion) groupCriterion.getCriterion().get(0);
			if (c instanceof NameCriterion) {
				nc = (NameCriterion) c;
			} else {
				throw new ClassCastException(
						"the group was supposed to contains at the first positon a named Criterion");
			}

			es.addGroup(groupCriterion);
		} else
			es.setClassifierAnalyser(ca);


		add(iconeLabel);

		if (!nc.isAdditionnalGraphicsComponent().isEmpty()) {
			Iterator iter = nc.isAdditionnalGraphicsComponent().iterator();
			while (iter.hasNext()) {
				Component item = (Component) iter.next();
				jPanelSimpleSearch.add(item);

			}
		}

		try {
			Iterator iter2 = groupCriterion.getCriterion().iterator();

			while (iter2.hasNext()) {
				Criterion item = (Criterion) iter2.next();
				item.setUseCriterion(YES);
			}
		} catch (Exception e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(this, e.getMessage(),
					"Error during the setting of the attribute of the criterions.",
					JOptionPane.ERROR_MESSAGE);
		}

		try {
			jbInit();

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public SimpleSearch(ClassifierAnalyser ca, Icon icon, JPanel resultPanel,
			SearchWindow frame) throws java.lang.NullPointerException,
			java.lang.ClassCastException {
		this(ca, resultPanel, frame);
		// iconeLabel was already added at the top of the panel by the delegated constructor.
		iconeLabel.setIcon(icon);
	}

	
	public void setClassifier(ClassifierAnalyser ca)
			throws java.lang.NullPointerException {

		if (ca == null) {
			System.err
					.println("setClassifier : error null Pointer for the prameter ca");
			System.err.println("setClassifier : Do nothing aborting");
			throw new NullPointerException("ca is null in Simplesearch");
		}
		// es is static, so this retargets the search of every SimpleSearch; the advanced engine
		// keeps its previous target.
		es.setClassifierAnalyser(ca);
	}

	
	public void setInspector(Inspector inspector) {
		if (inspector == null) {
			System.err
					.println("setClassifier : error null Pointer for the prameter ca");
			System.err.println("setClassifier : Do nothing aborting");
			throw new NullPointerException("ca is null in Simplesearch");
		}
		// Like setClassifier, retargets only the shared simple engine, here back to the whole
		// inspector.
		es.setInspector(inspector);
	}

	
	public void setResulPanel(JPanel newPanel)
			throws java.lang.NullPointerException {
		if (newPanel == null) {
			System.err
					.println("setResultPanel : error null Pointer for the prameter newPanel");
			System.err.println("setResultPanel : Do nothing aborting");
			throw new NullPointerException(
					"resultPanel is null in Simplesearch");
		}
		// Only the layout of newPanel is reset; the panel is not stored by this instance.
		newPanel.setLayout(new BorderLayout());
	}

	public EngineSearch getEs() {
		return es;
	}

	private void jbInit() throws Exception {

		border1 = BorderFactory.createBevelBorder(BevelBorder.RAISED,
				Color.white, Color.white, Color.darkGray, new Color(148, 145,
						140));




		this.setLayout(verticalFlowLayoutGlobal);
		jPanelSimpleSearch.setLayout(verticalFlowLayoutSimpleSearch);
		jPanelButtonExt.setLayout(flowLayoutButton);
		flowLayoutButton.setAlignment(FlowLayout.RIGHT);
		flowLayoutButton.setHgap(0);
		flowLayoutButton.setVgap(0);
		jPanelSimpleSearch.setBackground(Color.red);
		jPanelButtonExt.setBackground(SystemColor.controlHighlight);
		jPanelAdvSearch.setBackground(Color.orange);
		jPanelAdvSearch.setLayout(verticalFlowLayoutadvSearch);
		this.setBackground(SystemColor.textHighlight);
		jPanelButtonSubmit.setLayout(flowLayoutBouton);
		jButtonSubmitSimpleSearch.setText("search");

		jPanelButtonAdv.setLayout(flowLayoutAdvbutton);

		verticalFlowLayoutGlobal.setHgap(0);
		verticalFlowLayoutGlobal.setVgap(0);
		verticalFlowLayoutSimpleSearch.setHgap(0);
		verticalFlowLayoutSimpleSearch.setVgap(0);
		verticalFlowLayoutadvSearch.setHgap(0);
		verticalFlowLayoutadvSearch.setVgap(0);
		jButtonExtends.setBorder(border1);
		jButtonExtends.setToolTipText("Advanced search");
		jButtonExtends.setRolloverEnabled(true);
		this.add(jPanelSimpleSearch, null);
		jPanelSimpleSearch.add(jPanelButtonSubmit, null);
		this.add(jPanelButtonExt, null);
		this.add(jPanelAdvSearch, null);
		jPanelAdvSearch.add(jPanelButtonAdv, null);

		jPanelButtonExt.add(jButtonExtends, null);

		jPanelButtonSubmit.add(jButtonSubmitSimpleSearch, null);

		jButtonExtends.setBorderPainted(false);

		jButtonExtends.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(ActionEvent e) {
				jButtonExtends_actionPerformed(e);
			}
		});
		jButtonExtends.addMouseListener(new MouseListener() {

			public void mouseClicked(MouseEvent event) {

			}

			public void mouseEntered(MouseEvent event) {

				jButtonExtends.setBorderPainted(true);

			}

			public void mouseExited(MouseEvent event) {

				jButtonExtends.setBorderPainted(false);

			}

			public void mousePressed(MouseEvent event) {

			}

			public void mouseReleased(MouseEvent event) {

			}

		});

		// Built here because it needs the shared advanced engine and the parent window's result
		// tabs, both set before jbInit is called.
		advSearch = new AdvancedSearch(advEngineSearch, this.refParentFrame
				.getJtabbedPaneRef(), refParentFrame);
		jPanelButtonAdv.add(advSearch);

		// Hidden at start; jButtonExtends_actionPerformed shows it and grows the dialog to fit.
		jPanelAdvSearch.setVisible(false);
	}

	private void jButtonExtends_actionPerformed(ActionEvent e) {
		if (isAdvVisible) {
			jPanelAdvSearch.setVisible(false);
			jButtonExtends.setIcon(arrowup);
			refParentFrame.setResizable(true);
			// The height changes by the advanced area's preferred height, e.g. 230 with a
			// 200-pixel area becomes 430 on opening and 230 again on closing; resizable is
			// switched on only around setSize and then locked again.
			refParentFrame.setSize(new Dimension(
					(int) refParentFrame.getSize().getWidth(),
					(int) refParentFrame.getSize().getHeight()
							- jPanelAdvSearch.getPreferredSize().height));
			refParentFrame.setResizable(false);
			jButtonExtends.setToolTipText("Advenced Search");

			
			// After SearchWindow.setInspector the window's submit button is this panel's search
			// button, so the simple search can be launched only while the advanced area is closed.
			refParentFrame.getButtonSubmitSimple().setEnabled(true);

		} else {
			jPanelAdvSearch.setVisible(true);
			jButtonExtends.setIcon(arrowdown);
			refParentFrame.setResizable(true);
			refParentFrame.setSize(new Dimension(
					(int) refParentFrame.getSize().getWidth(),
					(int) (refParentFrame.getSize().getHeight() + jPanelAdvSearch
							.getPreferredSize().height)));
			refParentFrame.setResizable(false);

			refParentFrame.getButtonSubmitSimple().setEnabled(false);
			
			jButtonExtends.setToolTipText("Simple Search");

		}
		// Flipped after both branches so the next click takes the other branch.
		isAdvVisible = !isAdvVisible;
	}

	public JButton getJButtonSubmitSimpleSearch() {
		return jButtonSubmitSimpleSearch;
	}

	private void addAllcriterion(AdvancedEngineSearch aes) {
		// Registers eighteen criteria in this order; called only when the shared advanced engine
		// is first created.
		aes.addCriterion(new NameRegexpCriterion());

		aes.addCriterion(new PublicCriterion());

		aes.addCriterion(new PrivateCriterion());

		aes.addCriterion(new ProtectedCriterion());

		aes.addCriterion(new packageCriterion());

		aes.addCriterion(new StaticCriterion());

		aes.addCriterion(new FinalCriterion());

		aes.addCriterion(new InterfaceCriterion());

		aes.addCriterion(new AbstractCriterion());

		aes.addCriterion(new ClassCriterion());

		aes.addCriterion(new ConstructorCriterion());

		aes.addCriterion(new MethodCriterion());

		aes.addCriterion(new FieldCriterion());

		aes.addCriterion(new NativeCriterion());

		aes.addCriterion(new StrictCriterion());

		aes.addCriterion(new SynchronizedCriterion());

		aes.addCriterion(new TransientCriterion());

		aes.addCriterion(new VolatileCriterion());

	}

	private void buildChoiceComboBox(Inspector inspector) {
		JPanel comboChoicePanel = new JPanel();
		VerticalFlowLayout fLayout = new VerticalFlowLayout();
		comboChoicePanel.setLayout(fLayout);
		JLabel titreChoicePanel = new JLabel("Choice your classfier");
       
		// Walks the inspector's classifier analysers in the order elements() yields them and adds
		// each analysed class's name.
		Enumeration enumeration=inspector.getClassifierAnalysers().elements();
		
		// Added first so SearchWindow can recognise the whole-inspector choice by this exact text.
		choiceCombo.addItem("All Classifier");
		while (enumeration.hasMoreElements()) {
			String item = ((ClassifierAnalyser) enumeration.nextElement())
					.getClassAnalysed().getName();
			choiceCombo.addItem(item);
		}
		comboChoicePanel.add(titreChoicePanel);
		comboChoicePanel.add(choiceCombo);
		add(comboChoicePanel);
	}

    public JComboBox getChoiceCombo() {
        return choiceCombo;
    }
}
