/*
 * Shows the HTML manual in a dialog built around a JEditorPane that loads a frameset index.html,
 * taken from the classpath or else from a file path. Link clicks reach hyperlinkUpdate, which
 * loads the page, records it in a Historique and adds it to the "Historique" menu. The prev/next
 * buttons walk that Historique and load each URL into the frame named cadre-r through loadPage.
 * The language menu changes lang, and reinit then clears the history, the menu and the buttons
 * before loading the index again, because every page path is built as path/lang/page.
 */
package fr.unice.javinspector.GUI.util;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLFrameHyperlinkEvent;

public class DocHelp extends JDialog implements HyperlinkListener{
	/**
	 * GUI arguments
	 */
	public String[] LANG= {"english","francais"};
	/**
	 * Stays null until initializeView creates the pane, and initializeView creates a new one on
	 * each call.
	 */
	JEditorPane viewer=null;
	/**
	 * Sets both the Historique capacity and the length limit of the history menu.
	 */
	int TAILLE_HISTORIQUE=15;
	/**
	 * Name of the frame in the frameset that loadPage targets, so prev/next pages load inside it
	 * rather than replacing the frameset.
	 */
	String NAME_FRAME_WHICH_DISPLAY="cadre-r";
	private Historique histo = null;
	private JButton prev = null;
	JMenu menuHisto = new JMenu("Historique");
	private JButton next = null;
	private String path;
	private String lang;
	private String firstPage;
	
	/**
	 * Built around the still-null viewer so that there is a component to remove; initializeView
	 * swaps it for a scroll pane that holds the real viewer.
	 */
	private JScrollPane scrollpane=new JScrollPane(viewer);
	
	
    public DocHelp(String path,String lang,String firstPage) {
    	setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
    	this.path=path;
    	this.firstPage=firstPage;
    	// Must run before the Historique is built, because the start URL uses this.lang, which
    	// setLang may have replaced with "fr".
    	setLang(lang);
    	menuHisto.setEnabled(false);
    	// The history starts with firstPage as its current page and nothing behind or ahead of it.
    	histo=new Historique(TAILLE_HISTORIQUE,path+"/"+this.lang+"/"+firstPage);
	    Container content = getContentPane();
	   
	    JPanel buttonsPanel = new JPanel(new GridLayout(1,2));
	    prev = new JButton("prev",new ImageIcon(DocHelp.class.getResource("/imgs/Imagicons/back2.png")));
	    next = new JButton("next",new ImageIcon(DocHelp.class.getResource("/imgs/Imagicons/next2.png")));
		next.setEnabled(false);
	    next.setFont(new java.awt.Font("Tahoma", Font.BOLD, 16));
	    next.setBackground(Color.white);
		next.setToolTipText("next page");
		next.setMnemonic(KeyEvent.VK_N);
		this.next.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				// The button is enabled only while forward history exists, so this normally
				// returns the next URL. It is disabled again once the forward stack empties.
				String acharger=histo.clickNext();
				loadPage(acharger,NAME_FRAME_WHICH_DISPLAY);
				prev.setEnabled(true);
				if(histo.isNextEmpty())
					next.setEnabled(false);
			}
		});
		
		prev.setEnabled(false);
		prev.setBackground(Color.white);
	    prev.setFont(new java.awt.Font("Tahoma", Font.BOLD, 16));
		prev.setToolTipText("previous page");
		prev.setMnemonic(KeyEvent.VK_P);
		this.prev.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				// clickBack pops the back stack without a guard, so it relies on prev being
				// disabled whenever isBackEmpty is true.
				String acharger=histo.clickBack();
				loadPage(acharger,NAME_FRAME_WHICH_DISPLAY);
				next.setEnabled(true);
				if(histo.isBackEmpty())
					prev.setEnabled(false);
			}
		});
		
	    
	    JButton close = new JButton("close",new ImageIcon(DocHelp.class.getResource("/imgs/Imagicons/close.png")));
		close.setFont(new java.awt.Font("Tahoma", Font.BOLD, 16));
	    close.setBackground(Color.white);
	    
		close.setToolTipText("close documentation");
		close.setMnemonic(KeyEvent.VK_C);
		close.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
					dispose();
			}
		});
		
	    buttonsPanel.add(prev);
	    buttonsPanel.add(next);
	    buttonsPanel.add(close);
	 
	    
	    //texte
		JPanel presentation=new JPanel();
	
		presentation.setBackground(new Color(240,255,255));
	    JTextArea pres=new JTextArea("DOCUMENTATION OF JAVINSPECTOR [release 2.0]");
	    pres.setFont(new java.awt.Font("Serif", Font.BOLD,22));
	    pres.setEditable(false);
	    pres.setBackground(new Color(240,255,255));
	    presentation.add(pres);
	
	    JPanel head=new JPanel(new BorderLayout());
	    head.add(buttonsPanel,BorderLayout.CENTER);
	    head.add(presentation,BorderLayout.SOUTH);
	    content.add(head,BorderLayout.NORTH); 
	    // Adds the placeholder scroll pane; initializeView, called just after, replaces it in the
	    // same CENTER slot.
	    content.add(scrollpane,BorderLayout.CENTER);
	    
	    initializeView();
	    
	    //modification graphique
		Dimension screenSize =(getToolkit()).getScreenSize(); 
		// Uses 1/1.2 of the screen and centres the dialog; a 1920x1080 screen gives a 1600x900
		// window placed at (160, 90).
		int height = (int) (screenSize.getHeight()/1.2);
		int width  = (int) (screenSize.getWidth()/1.2);  
        setSize(new Dimension(width,height));
        setLocation((int) (screenSize.getWidth()/2-width/2),
                (int) (screenSize.getHeight()/2-height/2));
        
        addMenuBar();
        
		
        
    }
    
    private void initializeView(){
		  // Made read-only before the page loads: changing that while the frameset loads in the
		  // background can leave the pane blank.
		  viewer = new JEditorPane();
		  viewer.setEditable(false);
		  try{
	          // Tries the classpath first. If setPage throws IOException, the same path is tried
	          // as a file: URL, relative to the working directory.
	          viewer.setPage(DocHelp.class.getResource("/"+path+"/"+lang+"/index.html"));
	      }catch(IOException e){
	        try{
	    	  viewer.setPage("file:"+path+"/"+lang+"/index.html");
	        }catch(IOException ex){
	    	  System.err.println("ioexception on "+path+"/"+lang+"/index.html");
	        }
	      }
      // Each new pane needs the listener again, because reinit builds a fresh viewer.
      viewer.addHyperlinkListener(this);
      // Removes the old scroll pane first, so only one component fills CENTER; validate then lays
      // out the new one.
      getContentPane().remove(scrollpane);
      scrollpane=new JScrollPane(viewer);
      getContentPane().add(scrollpane,BorderLayout.CENTER);
      
      getContentPane().validate();
    }
    
    
    private void addMenuBar(){
		JMenuBar menuBar = new JMenuBar();
		setJMenuBar(menuBar);
		menuBar.add(menuHisto);
		JMenu langMenu = new JMenu("Langage");
		ButtonGroup groupe=new ButtonGroup();
		for(int i=0;i<LANG.length;i++){
			// The first two letters of each name ("en", "fr") are the codes that lang holds and
			// that the resource paths use.
			final String l=LANG[i].substring(0,2);
			JRadioButtonMenuItem menuItem=null;
			if(l.equals(lang))
				menuItem=new JRadioButtonMenuItem(LANG[i],new ImageIcon(DocHelp.class.getResource("/imgs/Imagicons/"+LANG[i]+".jpg")),true);
			else
				menuItem=new JRadioButtonMenuItem(LANG[i],new ImageIcon(DocHelp.class.getResource("/imgs/Imagicons/"+LANG[i]+".jpg")),false);
			menuItem.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// setLang must come first, because reinit builds the start URL and the index
					// path from the new lang.
					setLang(l);
					reinit();
				}
			});
			groupe.add(menuItem);
			langMenu.add(menuItem);
		}
		menuBar.add(langMenu);
	}
    
    
	private void addMenu(JMenu menu,URL url){
    	// The buttons are updated before the filters below, so a link that gets no menu entry
    	// still enables prev.
    	this.prev.setEnabled(true);
    	this.next.setEnabled(false);
    	menuHisto.setEnabled(true);
    	// Takes the last URL segment: ".../en/intro.html#s2" gives "intro.html#s2". Anchor links
    	// then get no menu entry.
    	final String texte=url.toString().substring(url.toString().lastIndexOf('/')+1);
    	if(texte.indexOf("#")!=-1)
    		return;
    	JMenuItem menuItem=new JMenuItem(texte);
    	// Skips pages already in the menu, so each file name appears at most once.
    	for(int i=0;i<menuHisto.getItemCount();i++)
    		if(menuHisto.getItem(i).getText().equals(texte))
    			return;
    	menu.add(menuItem);
    	menuItem.addActionListener(new ActionListener() {
    		public void actionPerformed(ActionEvent e) {
    			try{
    				loadPage(path+"/"+lang+"/"+texte,NAME_FRAME_WHICH_DISPLAY);
    				histo.addHistorique(path+"/"+lang+"/"+texte);	    				
    				next.setEnabled(false);	  
    				prev.setEnabled(true);
    			}catch(Exception ev){
    				System.err.println("erer");
    			}
    		}
    	});
    	//on efface si on depasse TAILLE_HISTORIQUE
    	if(menuHisto.getItemCount()>=TAILLE_HISTORIQUE){
    		menu.remove(0);
    	}
    }

	public void hyperlinkUpdate(HyperlinkEvent evt) {
		
		// Only the file name is kept; the URL that is stored and reloaded is rebuilt under
		// path/lang, so sub-folders in a link are dropped.
		final String texte=evt.getURL().toString().substring(evt.getURL().toString().lastIndexOf('/')+1);
	    if(evt.getEventType()==HyperlinkEvent.EventType.ACTIVATED){
	      // For frame links the document loads the target frame itself, which keeps the frameset
	      // in place.
	      if(evt instanceof HTMLFrameHyperlinkEvent){
	        HTMLDocument doc= (HTMLDocument)viewer.getDocument();
	        doc.processHTMLFrameHyperlinkEvent( (HTMLFrameHyperlinkEvent)evt);
	      }else{
	    	  loadPage(path+"/"+lang+"/"+texte,NAME_FRAME_WHICH_DISPLAY); 
	    	  System.err.println("there is something strange here ...");
	      } 	       
    	  // Runs for every activated link. It records the page in Historique, which also clears
    	  // the forward stack, then adds it to the menu.
    	  histo.addHistorique(path+"/"+lang+"/"+texte);
    	  addMenu(menuHisto,evt.getURL());
	   }	    
	}

 
	public void loadPage(String url,String targetFrame){
		URL urlText;
		
		try{
			// Resolves the page on the classpath and sends a synthetic frame event, with prev as
			// source, to the document. Any exception here leads to a second attempt that uses a
			// file: URL.
			urlText=DocHelp.class.getResource("/"+url);
	        HTMLDocument doc= (HTMLDocument)viewer.getDocument();
	        doc.processHTMLFrameHyperlinkEvent(new HTMLFrameHyperlinkEvent(prev,HyperlinkEvent.EventType.ACTIVATED,urlText,targetFrame));
		
		}catch(Exception ex){
			try{
				urlText=null;
				try{
					urlText=new URL("file:"+url);
				}catch(MalformedURLException ex1){
					System.err.println("Malformed URL "+url);
				}
		        HTMLDocument doc= (HTMLDocument)viewer.getDocument();
		        doc.processHTMLFrameHyperlinkEvent(new HTMLFrameHyperlinkEvent(prev,HyperlinkEvent.EventType.ACTIVATED,urlText,targetFrame));
			}catch(Exception exce){
				System.err.println("impossible access to :"+url);
			}
		}
	}
	private void reinit(){
		// Clears the menu, history and buttons, then rebuilds the viewer, so no old page from the
		// previous language stays reachable.
		menuHisto.removeAll();
		menuHisto.setEnabled(false);		
    	// Historique.reinit starts over from the first page, with nothing behind it.
    	histo.reinit(path+"/"+lang+"/"+firstPage);
    	prev.setEnabled(false);
    	next.setEnabled(false);
    	initializeView();
	}
	public void setLang(String lang){    //verifier qu'il est correct
	    // Accepts only the two-letter codes; any other value, including a full name such as
	    // "english", falls back to "fr".
	    if(langParle(lang)){
	    	this.lang=lang;
	    }else{
	    	System.err.println("Sorry but the selected lang is unknown :=> so lang is fr");
	    	this.lang="fr";
	    }
	}

	public boolean langParle(String lang){
		// Compares the first two letters of each LANG entry with the argument: "en" matches
		// "english", while "eng" matches nothing.
		for(int i=0;i<LANG.length;i++)
			if(LANG[i].substring(0,2).equals(lang))
				return true;
		return false;
	}
    
	public String getLang(){
		return this.lang;
	}
}
