/*
 * Shows a modal "tip of the day" dialog that reads every element of a given tag from an XML
 * resource on the classpath, opens at a random tip and lets prev/next cycle through them with
 * wrap-around. Each tip is whitespace-collapsed, reflowed to a line width derived from the screen
 * width, and shown with its 1-based position. Construction order matters: the node list and count
 * must exist before initPanel and displayTip run, and initProp must set the column width before
 * format uses it. Closing through the button or the window stops the bulb animation and saves the
 * "show tips on startup" checkbox to Preferences.
 */
package fr.unice.javinspector.GUI.main;

import fr.unice.javinspector.util.Preferences;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class TipsFrame extends JDialog {
	public static final String eol = System.getProperty("line.separator");
	public static final String fSep= System.getProperty("file.separator");
	
	/**
	 * Line width in characters for format, set by initProp to one twenty-fourth of the screen
	 * width, so 1920 pixels gives 80; being static, the last dialog built sets it for all.
	 */
	private static int NBRECOLONES;
	private Container		pane;
	private JTextArea 		jtxt 		= new JTextArea();
	private JTextArea		jnum		= new JTextArea();
	private NodeList 		list;
	private int 			nbreTips;
	/**
	 * Zero-based position of the shown tip, kept in 0..nbreTips-1 by the prev/next handlers and
	 * shown to the user as index+1.
	 */
	private int 			index;
	
	AnimatedPanel animPanel = new AnimatedPanel("imgs/animAmpoule/ampoule", 11, 85, 150);

    private JRadioButton  still = new JRadioButton( "show tips on startup", true );

	public TipsFrame() {
		this("bdTip.xml", "tip");
	}
	public TipsFrame(String fichierXml) {
		this(fichierXml, "tip");
	}
	
	public TipsFrame(String fichierXml,String tag) {
		// modalité de la fenètre
		setTitle("Tip of the day");
		setModal(true);

        // recherche de la préférence pour l'affichage
        Preferences pref = new Preferences();
        // Only the exact string "false" unchecks the box; any other stored value leaves it
        // checked.
        if( pref.getTipsProperty().equals( "false" ) )
            still.setSelected( false );
        else
            still.setSelected( true );


		addWindowListener( new WindowAdapter() {
		   public void windowClosing(WindowEvent e) {
		     closeAction();
		   }
		});
	
		list = getNodeList( fichierXml, tag );
		nbreTips = list.getLength();
		// rand never reaches its upper bound, so the starting tip is in 0..nbreTips-1.
		index    = rand( 0, nbreTips );

		jtxt.setEditable(false);
		jnum.setFont(new Font(null, Font.ITALIC,12));
		jnum.setBackground(Color.lightGray);
		jnum.setEditable(false);
	
		initProp();
		initPanel();
		
		displayTip( index );
		
		animPanel.startAnimation();
	}
	
	final void closeAction() { 
	  animPanel.stopAnimation();
	  dispose(); 
	  
	  Preferences pref = new Preferences();
	  // Stored as "true" or "false", the same strings the constructor compares against when
	  // reopening.
	  pref.setTipsProperties( getBooleanShowTipOnStartup()+"" );
	}
	
	private void initPanel() {
		pane = getContentPane();
		
		// panel des boutons appuyable
		JButton close = new JButton("close");
		close.setToolTipText("close Tips of the Day");
		close.setMnemonic(KeyEvent.VK_C);
		close.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					closeAction();
				}
			}
		);
		
		JButton next = new JButton("next");
		next.setToolTipText("next tip");
		next.setMnemonic(KeyEvent.VK_N);
		next.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Wraps forward: with 5 tips, index 4 becomes 0.
					index = (index+1) % nbreTips;
					displayTip(index);
				}
			}
		);
		
		JButton prev = new JButton("prev");
		prev.setToolTipText("previous tip");
		prev.setActionCommand("bouton");
		prev.setMnemonic(KeyEvent.VK_P);
		prev.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Wraps backward without going negative: with 5 tips, index 0 becomes 5 and
					// then 4.
					if(index==0) index+=nbreTips;
					index--;
					displayTip(index);
				}
			}
		);

		JPanel east = new JPanel();
		east.setLayout(new GridLayout(3,1));
		east.add(prev);
		east.add(next);
		east.add(close);
		
		pane.add(east,BorderLayout.EAST);

                JPanel south = new JPanel();

                south.add( still );

		pane.add(south,BorderLayout.SOUTH);

		// panneau contenant le texte
		JScrollPane jscp = new JScrollPane(jtxt);
		pane.add(jscp, BorderLayout.CENTER);

		// panneau informatif
		JPanel north = new JPanel();
		north.setBackground(Color.lightGray);
		JTextArea know = new JTextArea ("    Did you know ...     ");		
		know.setBackground(Color.lightGray);
		know.setEditable(false);
		know.setFont(new Font(null, Font.BOLD, 20)); 
		north.add(know, BorderLayout.CENTER);
		JPanel numPanel = new JPanel();
		numPanel.setBackground(Color.lightGray);
		numPanel.add(jnum);
		north.add(numPanel, BorderLayout.EAST);

		pane.add(north,BorderLayout.NORTH);
		
		JPanel west = new JPanel();
		west.setBackground(Color.white);
		west.add(animPanel,BorderLayout.CENTER);
		pane.add(west,BorderLayout.WEST);
		
	}
	
	private void initProp() { // initialisation de la fenètre
		// Closing is left entirely to the window listeners, so the animation is stopped before the
		// dialog is disposed.
		setDefaultCloseOperation( DO_NOTHING_ON_CLOSE ); // ne pas fermer automatiquement
		
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				animPanel.stopAnimation();
				dispose();
			}
		});
		
	 	// The dialog is half the screen wide and a third high, placed a quarter in from the left
	 	// so it sits centred horizontally.
	 	Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		setLocation(screenSize.width/4, screenSize.height/3);
		setSize(screenSize.width/2,screenSize.height/3);
		setResizable(false); // ne peut pas etre grossi		
		NBRECOLONES =  screenSize.width/24;
	}
	
	private void displayTip(int i) {
		writeText(format(getTipString(i)));
	}
	
	private void writeText(String text) {	
		jtxt.setText(eol+eol+" "+text);
		jnum.setText("    [num "+(index+1)+"/"+nbreTips+"]");
		
		pane.validate();
	   	repaint();
	}
	
	private String getTipString(int i) { // permet de récupérer le texte de l'astuce
		// The tip text is the value of the first child node of the i-th matching element.
		return list.item(i).getFirstChild().getNodeValue();
	}
	
	private StringBuffer trimAll(String chaine) {// remplace les suites d'espaces et de passages a la ligne par un espace
		// Runs of spaces, tabs and line breaks become one space, so the XML's own layout does not
		// affect the reflow.
		return new StringBuffer(chaine.trim().replaceAll("[ \t\n\f\r]+"," ")); 
	}

	/**
	 * Example with a width of 10 and "aaaa bbbb cccc": position 10 is 'c', so it steps back to the
	 * space at 9 and inserts the break there; the next step starts past the end and the loop
	 * stops.
	 */
	private String format(String chaine) {
		StringBuffer res=trimAll(chaine);
		
		// Every NBRECOLONES characters, step back to the nearest space and break the line there,
		// so words are not split. A first word longer than a line is broken after instead.
		for(int i = NBRECOLONES;i<res.length();i+=NBRECOLONES) {
			while(i>0 && res.charAt(i)!=' ') i--;
			// No space before the limit, so the break goes at the first space after it; with no
			// space at all the text stays on one line.
			if(i==0) i=res.indexOf(" ",NBRECOLONES);
			if(i<0) break;
			res.insert(i,eol+" ");
		}
		return res.toString();
	}
	
	private NodeList getNodeList(String fichierXml, String tag) { // récuparation des infos du fichiers
		Document 				document 	= null;
		DocumentBuilderFactory 	factory 	= null;
		
		try {
   			factory	= DocumentBuilderFactory.newInstance(); 
   			// External general and parameter entities are switched off, so the parser does not
   			// fetch outside content while reading the tips file.
   			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
   			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
   			DocumentBuilder builder = factory.newDocumentBuilder();
   			// The leading slash makes the name an absolute classpath path; a missing resource
   			// yields a null stream, which parse rejects with IllegalArgumentException.
   			document = builder.parse( TipsFrame.class.getResourceAsStream("/"+fichierXml));  
		}
		catch(IOException ioe) {
			System.err.println("[TipsFrame.java] input/ouput error");
			ioe.printStackTrace();
		}
		catch(SAXException sax) {
			System.err.println("[TipsFrame.java] parse error : tips.xml has been modified");
			sax.printStackTrace();
		}
		catch(IllegalArgumentException nul) {
			System.err.println("[TipsFrame.java] tips.xml has not been found : "+fichierXml );
			nul.printStackTrace();
		}
		catch(final Exception e) {
			System.err.println("[TipsFrame.java] IMPOSSIBLE BUG SYSTEM !!!!");
			e.printStackTrace();
		}
		
		return document.getElementsByTagName(tag);
	}


  public boolean getBooleanShowTipOnStartup() {
    return still.isSelected();
  }


	// générateur d'aléatoires
	static int rand(int low, int high) {
	  // Returns low up to but excluding high, since Math.random is below 1: rand(0, 5) gives 0 to
	  // 4.
	  return (int) (low + Math.random()*(high-low));
	}
	
	public static void main(String[] args)  {
		// Opens the dialog on the test.xml resource; show blocks until it closes because the
		// dialog is modal.
		TipsFrame essai = new TipsFrame("test.xml");
		
		essai.show();
	}
		
}
