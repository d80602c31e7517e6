/*
 * Matches reflected members whose name contains a match for a user-supplied regular expression.
 * Text confirmed in the editable combo box becomes REGEX, and a help button opens a dialog
 * summarising the regex syntax. For each member the engine calls isCriterionValid, which compiles
 * REGEX, searches the member name, and maps the result through the inherited isActive mode. The
 * input panel and the help button sit side by side in a panel added to the inherited
 * AdditionalComponent list.
 */
package fr.unice.javinspector.GUI.search;

import static fr.unice.javinspector.core.engineSearch.EngineSearchConst.DONTMIND;
import static fr.unice.javinspector.core.engineSearch.EngineSearchConst.NOT;
import static fr.unice.javinspector.core.engineSearch.EngineSearchConst.YES;

import fr.unice.javinspector.GUI.util.VerticalFlowLayout;
import fr.unice.javinspector.core.engineSearch.Criterion;
import fr.unice.javinspector.core.engineSearch.SearchEngineException;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Member;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextPane;

public class NameRegexpCriterion extends Criterion{
	private String REGEX;
	private String INPUT;
	/**
	 * pattern and matcher are static and therefore shared by every instance; each isCriterionValid
	 * call reassigns them before reading them.
	 */
	private static Pattern pattern;
	private static Matcher matcher;
	private JButton helpButton;
	private JComboBox searchText = new JComboBox();
	private JPanel jPanel1 = new JPanel();
	private VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
	private JLabel nameofSearch = new JLabel();
	private static JTextPane helpText = new JTextPane();
	
	public NameRegexpCriterion(){
		name="nameRegexp";
		// An empty REGEX compiles to a pattern that finds an empty match in any name, so until a
		// pattern is entered, YES mode accepts every member and NOT mode rejects every member.
		REGEX="";
		helpText.setFocusable(false);
		JPanel moreGraphics = new JPanel();
		searchText.setEditable(true);
		searchText.addItem("Input a pattern to search");
		searchText.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				searchText_actionPerformed(e);
			}
		});
		nameofSearch.setFont(new Font("Serif", Font.BOLD, 11));
		// utiliser searchtext.getSelectedItem() pour récuperer ce
		//qu'a entrée l'utilisateur
		nameofSearch.setText("name of the method, var to search");
	
		verticalFlowLayout1.setHgap(10);
		jPanel1.setLayout(verticalFlowLayout1);
		jPanel1.add(nameofSearch,null);
		jPanel1.add(searchText,null);
		helpButton = new JButton("help");
		helpButton.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				help_actionPerformed(e);
			}
		});
		moreGraphics.add(jPanel1);
		moreGraphics.add(helpButton);
		//ici on ajoute le panel qui contient les composants !
		AdditionalComponent.add(moreGraphics);	
		
	}
	public void setNameToCompare(String name)
	{
		REGEX=name;
	}
	public ArrayList isAdditionnalGraphicsComponent() {
		return AdditionalComponent;
	}
	public boolean isCriterionValid(Member m) throws SearchEngineException {
		boolean res=false;
		INPUT=m.getName();
		// The regex is recompiled for every member, before the mode is checked. An invalid entry
		// is reported as a SearchEngineException, except in mode 3, which accepts all.
		try {
			pattern=Pattern.compile(REGEX);
		} catch (PatternSyntaxException e) {
			if(isActive==DONTMIND)
			return true;
			throw new SearchEngineException("isCriterionValid : NameRegExpr Criterion : "+e.getDescription());
		}
		matcher=pattern.matcher(INPUT);
		// find looks for a match anywhere in the name, not the whole name: "[Tt]oto" on "getToto"
		// finds "Toto", so res becomes true. One match is enough.
		while(matcher.find()){
			res=true;
		}
		// NOT inverts the search result, keeping only members whose name contains no match.
		if(isActive==NOT)
		{
			if(!res)
			return true;
			else return false;
		}
		if(isActive==YES)
		{
			if(res)
			return true;
			else return false;
		}
		// Any mode other than the three handled ones reaches the exception, even after a
		// successful compile.
		if(isActive==DONTMIND)
		return true;
		else 
		{
			throw new SearchEngineException("isCriterionValid : NameRegExpr Criterion : ");
		}
	}
	

	
	private void searchText_actionPerformed(ActionEvent e) 
	{
		// The selected item is stored as the new pattern; typed text not yet in the list has index
		// -1 and is appended, so it can be reselected later.
		setNameToCompare((String)searchText.getSelectedItem());
		if(searchText.getSelectedIndex()==-1)
			searchText.addItem(searchText.getSelectedItem());
	}
	
	/**
	 * Help text shown by help_actionPerformed; it is built once per instance as a field
	 * initialiser.
	 */
	String helpS =
		"Use this text area if you want to use the RegExp Crit\n"+
		"Exemple : enter [Tt]oto for searching all the Member that contain the pattern toto or Toto\n"+
		"Here are some of the simple rules that you can use :\n"+
		 "[abc]  a, b, or c (simple class) \n"+
		"[^abc]  Any character except a, b, or c (negation)  \n"+
		 "[a-zA-Z]  a through z, or A through Z, inclusive (range) \n "+
		 "[a-d[m-p]]  a through d, or m through p: [a-dm-p] (union)  \n "+
		 "[a-z&&[def]]  d, e, or f (intersection)  \n"+
		 "[a-z&&[^bc]]  a through z, except for b and c: [ad-z] (subtraction)  \n"+
		 "[a-z&&[^m-p]]  a through z, and not m through p: [a-lq-z] (subtraction)  \n"+
		 "\\d  A digit: [0-9]  \n"+
		"\\D  A non-digit: [^0-9]  \n"+
		"\\s  A whitespace character: [ \\t\\n\\x0B\\f\\r]  \n"+
		"\\S  A non-whitespace character: [^\\s]  \n"+
		"\\w  A word character: [a-zA-Z_0-9] \n"+
		"\\W  A non-word character: [^\\w]  \n"+
		"^  The beginning of a line \n "+
		"$  The end of a line \n"+
		"\\b  A word boundary \n"+
		"\\B  A non-word boundary \n"+
		"\\A  The beginning of the input \n"+
		"\\G  The end of the previous match \n"+
		"\\Z  The end of the input but for the final terminator, if any \n"+
		"\\z  The end of the input \n"+
		"for more information about regexp, go on \n"+
		"http://java.sun.com/docs/books/tutorial/extra/regex/";
		
	/**
	 * The dialog has no parent component and blocks until the user closes it.
	 */
	public void help_actionPerformed(ActionEvent e) 
	{
		 JOptionPane.showMessageDialog(
		   null, helpS, "Help.", JOptionPane.INFORMATION_MESSAGE);
	}

}
