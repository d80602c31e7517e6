/*
 * A modal Swing dialog that shows and edits the values kept by Preferences: the default open
 * directory, whether to show tips at startup, and the language. The constructor builds the
 * widgets, fills them from the file, sizes and centres the dialog and shows it; because the dialog
 * is modal, show returns only after it closes. Save writes the three values back through three
 * separate setters, Cancel closes without writing, and Help opens the manual in the stored
 * language and then closes the dialog.
 */
package fr.unice.javinspector.util;

import fr.unice.javinspector.GUI.util.DocHelp;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * <b>Description :</b><br>
 * This class provide Preferences for JavInspector.
 */
public class Property extends JDialog implements SwingConstants {
	/**
	 * Field initializers run in textual order before the constructor body, so screenSize must come
	 * before height and width, which derive from it; on a 1920 by 1080 screen, height is 540 and
	 * width is (int)(1920/1.1) = 1745.
	 */
	private Dimension screenSize = this.getToolkit().getScreenSize();
	private int height = (int) (screenSize.getHeight() / 2);
	private int width = (int) (screenSize.getWidth() / 1.1);
	private Preferences pref;
	private JComboBox box_Lang = new JComboBox();                       // ComboBox for Languages

	private JTextField jTextField1 = new JTextField();
	private JRadioButton jRadioButtonTips = new JRadioButton("Show Tips on startup ?");

	public Property() {
		this.setTitle("Properties");
		this.setModal(true);
		try {
			jbInit();
			this.setSize(width, height);

			// Centres the dialog: with the sizes above, x is 960 - 872 = 88 and y is 540 - 270 =
			// 270, since width / 2 and height / 2 use integer division.
			this.setLocation((int) (screenSize.getWidth() / 2 - width / 2),
			(int) (screenSize.getHeight() / 2 - height / 2));

			this.show();
		} catch(Exception e) {
			// If building the widgets throws, sizing and showing are skipped and only the stack
			// trace is printed, so no dialog appears.
			e.printStackTrace();
		}
	}

	/**
	 * The anonymous listeners close the dialog through this method, since inside them this refers
	 * to the listener, not the dialog.
	 */
	private void myDispose(){
		this.dispose();
	}

	private void jbInit() throws Exception {
		JButton saveButton = new JButton(createImageIcon("/imgs/Imagicons/save.png"));
		JButton quitButton = new JButton(createImageIcon("/imgs/Imagicons/cancel.png"));
		JButton helpButton=new JButton(createImageIcon("/imgs/Imagicons/help.png"));


		JPanel jPanel1 = new JPanel();
		JPanel jPanel2 = new JPanel();
		JPanel jPanel3 = new JPanel();
		JPanel jPanelThirdLine = new JPanel();
		JPanel jPanelFirstLine = new JPanel();
		JPanel jPanelSecondLine= new JPanel();

		jPanelThirdLine.setBackground(Color.white);

		GridLayout gridLayout5 = new GridLayout();
		pref=new Preferences();

		// Top Panel managment
		jPanel1.setBackground(new Color(217, 255, 255));
		jPanel1.setBorder(null);
		jPanel1.setMinimumSize(new Dimension(90, 90));
		jPanel1.setPreferredSize(new Dimension(90, 90));

		// Botton Button Manager : save quit help
		jPanel2.setBackground(new Color(200, 255, 255));
		jPanel2.setBorder(BorderFactory.createLoweredBevelBorder());
		jPanel2.setLayout(gridLayout5);
		// Zero rows with one column lets the grid add as many rows as needed, so Save, Cancel and
		// Help stack vertically.
		gridLayout5.setColumns(1);
		gridLayout5.setRows(0);

		// saveButton is the button that allow modifications of the preferences
		saveButton.setBackground(new Color(200, 255, 255));
		saveButton.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 9));
		saveButton.setToolTipText("Save Current modifications");
		saveButton.setBorderPainted(false);
		saveButton.setHorizontalTextPosition(SwingConstants.CENTER);
		saveButton.setText("Save");
		saveButton.setVerticalAlignment(SwingConstants.BOTTOM);
		saveButton.setVerticalTextPosition(SwingConstants.BOTTOM);
		saveButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				pref=new Preferences();
				// The tips flag is stored as "true" or "false" and the language as the combo box
				// index; each setter reads and rewrites pref.jvi on its own, so the file is
				// written three times.
				pref.setTipsProperties(jRadioButtonTips.isSelected()+"");
				pref.setLastDirectory(jTextField1.getText());
				pref.setLanguage(box_Lang.getSelectedIndex()+"");
				myDispose();
			}
		});

		// quitButton is the button that allow to quit the preferences
		quitButton.setBackground(new Color(200, 255, 255));
		quitButton.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 8));
		quitButton.setToolTipText("Discard Modifications and exit Preferences");
		quitButton.setBorderPainted(false);
		quitButton.setHorizontalTextPosition(SwingConstants.CENTER);
		quitButton.setText("Cancel");
		quitButton.setVerticalAlignment(SwingConstants.BOTTOM);
		quitButton.setVerticalTextPosition(SwingConstants.BOTTOM);
		quitButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				myDispose();
			}
		});

		// helpButton is the button that allow to get some help
		helpButton.setBackground(new Color(200, 255, 255));
		helpButton.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 10));
		helpButton.setToolTipText("Get some Help about Preferences use");
		helpButton.setBorderPainted(false);
		helpButton.setHorizontalTextPosition(SwingConstants.CENTER);
		helpButton.setText("Help");
		helpButton.setVerticalAlignment(SwingConstants.BOTTOM);
		helpButton.setVerticalTextPosition(SwingConstants.BOTTOM);
		helpButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				pref=new Preferences();
				// The manual language comes from the stored preference, not from the current combo
				// box selection, so an unsaved language change has no effect here; "0" means
				// French and any other value English.
				if(pref.getLanguage().equals("0")){
					new DocHelp("Manual","fr","home.html").show();
				}
				else{
					new DocHelp("Manual","en","home.html").show();
				}
                                // The dialog closes after help opens, and any unsaved edits are
                                // dropped.
                                myDispose();
			}
		});


		// main pane of the dialog box : this is where you can change preferences
		jTextField1.setMaximumSize(new Dimension(width-100, 15));
		jTextField1.setPreferredSize(new Dimension(width-100, 15));


		jRadioButtonTips.setBackground(Color.white);

		box_Lang.setMaximumSize(new Dimension(80, 80));
		box_Lang.setMinimumSize(new Dimension(80, 80));

		jPanel2.add(saveButton, null);
		jPanel2.add(quitButton, null);
		jPanel2.add(helpButton, null);

		jPanel3.setLayout(new GridLayout(0,1) );
		jPanel3.setBackground(Color.white);
		JLabel prefTitle=new JLabel("  Javinspector Properties", createImageIcon("/imgs/Imagicons/settings.png"), SwingConstants.LEFT);
		prefTitle.setBackground(new Color(217, 255, 255));
		prefTitle.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 17));
		prefTitle.setBorder(null);
		jPanel1.add(prefTitle);
		JLabel jLabelPath=new JLabel("  If you want,  you want to change the path of the default open directory:");
		jLabelPath.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 15));
		jLabelPath.setForeground(Color.blue);
		jLabelPath.setBackground(Color.white);
		// Shows the stored directory, or "noLastDirectoryStored" when none has been saved.
		jTextField1.setText(pref.getLastDirectory());

		JButton jButtonFileChooser=new JButton(new ImageIcon(Property.class.getResource("/imgs/open.png")));
		jButtonFileChooser.setBackground(Color.white);
		jButtonFileChooser.setOpaque(false);
		jButtonFileChooser.setBorderPainted(false);
		jButtonFileChooser.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				JFileChooser chooser = new JFileChooser();
				// Only directories can be picked; a cancelled chooser leaves the text field
				// unchanged.
				chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
				int returnVal = chooser.showOpenDialog(new JFrame());
				if(returnVal == JFileChooser.APPROVE_OPTION) {
					jTextField1.setText(chooser.getSelectedFile().getAbsolutePath());
				}

			}
		});

		JLabel label_Lang=new JLabel(" Language  ");
		label_Lang.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
		label_Lang.setForeground(Color.blue);

		// Items are added in this order so that the index, 0 for French and 1 for English, equals
		// the language code the Save button stores.
		box_Lang.addItem("Francais");
		box_Lang.addItem("English");

		pref=new Preferences();

		// Reading propertie in the properties file
		if(pref.getTipsProperty().equals("true")){
			jRadioButtonTips.setSelected(true);
		}
		else{
			jRadioButtonTips.setSelected(false);
		}
		// "0" selects French; any other value, including the default "1", selects English.
		if(pref.getLanguage().equals("0")){
			box_Lang.setSelectedIndex(0);
		}
		else{
			box_Lang.setSelectedIndex(1);
		}

		jPanelFirstLine.setLayout(new BorderLayout());
		jPanelFirstLine.add(jLabelPath,BorderLayout.CENTER);
		jPanelFirstLine.setBackground(Color.white);
		jPanelSecondLine.setLayout(new BorderLayout());
		jPanelSecondLine.setBackground(Color.white);
		jPanelSecondLine .add(jTextField1,BorderLayout.CENTER);
		jPanelSecondLine.add(jButtonFileChooser,BorderLayout.EAST);
		jPanelThirdLine.add(label_Lang,BorderLayout.WEST);
		jPanelThirdLine.add(box_Lang,BorderLayout.CENTER);

		jPanel3.add(jPanelFirstLine);
		jPanel3.add(jPanelSecondLine);
		jPanel3.add(jRadioButtonTips);
		jPanel3.add(jPanelThirdLine);

		// The title panel goes on top, the button column on the left, and the editable fields in
		// the centre.
		getContentPane().add(jPanel1, BorderLayout.NORTH);
		getContentPane().add(jPanel2, BorderLayout.WEST);
		getContentPane().add(jPanel3, BorderLayout.CENTER);
	}

	/**
	 * Loads an image from the classpath relative to this class; when the resource is missing it
	 * reports the path on standard error and returns null, and a button or label given null shows
	 * only its text.
	 */
	protected static ImageIcon createImageIcon(String path) {
		java.net.URL imgURL = Property.class.getResource(path);
		if (imgURL != null) {
			return new ImageIcon(imgURL);
		} else {
			System.err.println("Fichier introuvable: " + path);
			return null;
		}
	}
}
