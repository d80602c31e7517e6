/*
 * Modal dialog that hosts a SimpleSearch panel for an Inspector and turns each successful query
 * into a new result tab in the main window. setInspector must be called before the dialog is
 * usable, because it rebuilds the panel and wires the panel's search button to retarget the shared
 * engine and run the query. On success the dialog hides and the result panel is shown; on a search
 * error a message box appears and the dialog stays open.
 */
package fr.unice.javinspector.GUI.search;

import fr.unice.javinspector.GUI.JavInspectorGUI;
import fr.unice.javinspector.GUI.util.JTabbedPaneWithCloseIcons;
import fr.unice.javinspector.GUI.util.VerticalFlowLayout;
import fr.unice.javinspector.core.analyser.Inspector;
import fr.unice.javinspector.core.engineSearch.SearchEngineException;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.WindowConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class SearchWindow extends JDialog {
	private JavInspectorGUI main;

	private JButton buttonSubmitSimple;

	private Frame parentFrame;

	private SimpleSearch ss;

	private JTabbedPaneWithCloseIcons jtabbedPaneRef;

	/**
	 * Used only to label result tabs, starting at zero, so the first successful query opens a tab
	 * named search 0.
	 */
	private int tabNumber = 0;

	private JPanel panel1 = new JPanel();

	private BorderLayout borderLayout1 = new BorderLayout();

	private TitledBorder titledBorder1;

	private Inspector currentInspector;

	/**
	 * frame must be a JavInspectorGUI or the casts throw ClassCastException; an exception from
	 * jbInit is only printed.
	 */
	public SearchWindow(Frame frame, String title, boolean modal) {
		super(frame, title, modal);
		parentFrame = frame;
		((JavInspectorGUI) frame).getPanelSearch().setBackground(Color.white);
		jtabbedPaneRef = ((JavInspectorGUI) frame).getJTabbedPaneSearch();

		try {
			jbInit();
		}

		catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	/**
	 * Only this constructor sets main, which the query handler needs to show the result panel.
	 */
	public SearchWindow(Frame owner) {
		this(owner, "", true);
		main = (JavInspectorGUI) owner;
	}

	public void setInspector(Inspector inspector) {
		// Each call discards the previous SimpleSearch and builds a new one, whose own search
		// button then gets the listener; the BorderLayout set in jbInit is replaced by a vertical
		// flow.
		panel1.removeAll();
		JPanel panelSearch = ((JavInspectorGUI) parentFrame).getPanelSearch();
		currentInspector = inspector;
		ss = new SimpleSearch(inspector, panelSearch, this);
		panel1.setLayout(new VerticalFlowLayout());
		panel1.add(ss);
		buildSubmitSimpleSearchButton();

	}

	public void show(Component owner) {
		// The centring over owner is then overridden: the dialog is fixed at 330 by 230 and placed
		// at the screen centre raised by 150, e.g. on 1920 by 1080 at x 795, y 275.
		showDialogCenteredOverComponent(this, owner);
		this.setSize(new Dimension(330, 230));
		this.setResizable(false);
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		int largeurEcran = screenSize.width;
		int hauteurEcran = screenSize.height;
		int largeurFrame = getSize().width;
		int hauteurFrame = getSize().height;
		largeurFrame = (largeurEcran - largeurFrame) / 2;
		hauteurFrame = (hauteurEcran - hauteurFrame) / 2 - 150;
		this.setLocation(largeurFrame, hauteurFrame);
		try {
			this.show();
		} catch (Throwable te) {
		}
	}

	public static void showDialogCenteredOverComponent(Dialog dialog,
			Component c) {
		// Packing first makes getSize return the laid-out size; a component at (100,100) sized 800
		// by 600 and a 330 by 230 dialog give (335, 285).
		dialog.pack();
		Point p = c.getLocationOnScreen();
		Dimension componentSize = c.getSize();
		Dimension dialogSize = dialog.getSize();
		int x = p.x + (componentSize.width - dialogSize.width) / 2;
		int y = p.y + (componentSize.height - dialogSize.height) / 2;
		dialog.setLocation(x, y);
	}

	public JavInspectorGUI getMain() {
		return main;
	}

	private void jbInit() throws Exception {
		titledBorder1 = new TitledBorder(new EtchedBorder(EtchedBorder.RAISED,
				Color.white, new Color(148, 145, 140)), "Search");
		panel1.setLayout(borderLayout1);
		this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		this.setTitle("Search window");
		panel1.setBorder(titledBorder1);
		panel1.setMinimumSize(new Dimension(200, 130));
		panel1.setPreferredSize(new Dimension(200, 130));
		this.getContentPane().add(panel1);
	}

	private void ValidateQuery_actionPerformed(ActionEvent e) {
		ArrayList resultSearchList = null;
		try {
			// Runs the engine shared by every SimpleSearch, already retargeted by the button
			// listener.
			resultSearchList = ss.getEs().search();
		} catch (SearchEngineException see) {
			see.printStackTrace();
			JOptionPane.showMessageDialog(this, see.getMessage(),
					"Error during the search",
					JOptionPane.ERROR_MESSAGE);
			return;
		}
		jtabbedPaneRef.addTab("search " + tabNumber, new ResultSearch(resultSearchList));
		jtabbedPaneRef.setSelectedIndex(jtabbedPaneRef.getTabCount() - 1);
		// The counter grows only on success, so failed queries leave no gaps in tab names.
		tabNumber++;
		this.setVisible(false);
		main.showResultPanel(true);
	}

	public JTabbedPaneWithCloseIcons getJtabbedPaneRef() {
		return jtabbedPaneRef;
	}

	public JButton getButtonSubmitSimple() {
		return buttonSubmitSimple;
	}

	private void buildSubmitSimpleSearchButton() {
		buttonSubmitSimple = ss.getJButtonSubmitSimpleSearch();
		buttonSubmitSimple.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				String classInsp = (String) ss.getChoiceCombo()
						.getSelectedItem();
				// All Classifier is the first combo entry added by
				// SimpleSearch.buildChoiceComboBox and searches the whole inspector; any other
				// entry looks up that classifier's analyser by class name.
				if (classInsp.compareTo("All Classifier") == 0)
					ss.setInspector(currentInspector);
				else {
					ss.setClassifier(currentInspector
							.getClassifierAnalyser(classInsp));
				}
				ValidateQuery_actionPerformed(e);
			}

		});
	}

	public SimpleSearch getSs() {
		return ss;
	}

	public Inspector getCurrentInspector() {
		return currentInspector;
	}
}
