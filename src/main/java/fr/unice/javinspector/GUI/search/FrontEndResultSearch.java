/*
 * Builds a Swing panel that lists reflective search results under a title. The main constructor
 * rejects a null list and sets a vertical flow layout. It then adds either a 24-point "Search
 * result for" title followed by one label per member, or a "No result found" title when the list
 * is empty. Each entry label shows the member's toString text, with an icon chosen by its runtime
 * type.
 */
package fr.unice.javinspector.GUI.search;

import fr.unice.javinspector.GUI.util.VerticalFlowLayout;
import fr.unice.javinspector.core.search.SearchException;

import java.awt.Color;
import java.awt.Font;
import java.lang.reflect.Field;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class FrontEndResultSearch extends JPanel 
{
	private VerticalFlowLayout verticalFlowLayout = new VerticalFlowLayout();
	private JLabel jl_title; 
	/**
	 * A null list throws SearchException(INTERNAL_ERROR_NULL_POINTER) before any layout is set. Every element must be a
	 * java.lang.reflect.Member, or the cast below throws ClassCastException.
	 */
	public FrontEndResultSearch(ArrayList searchResultList, String title) throws SearchException 
	{
		if(searchResultList == null)
		{
			throw new SearchException(SearchException.INTERNAL_ERROR_NULL_POINTER);
		}
		
		setLayout(verticalFlowLayout);		
		setBackground(Color.BLUE);
		jl_title = new JLabel();
		if(!searchResultList.isEmpty())
		{
			putTitle("Search result for " + title);
			Iterator iter = searchResultList.iterator();
			while(iter.hasNext())
			{
				Member item = (Member)iter.next();
				addEntries(item.toString(),item);
			}
		}
		else
		{
			putTitle("No result found for " + title);
		}
	}
	/**
	 * With no list, the panel keeps JPanel's default layout, turns red and shows only a fixed
	 * message.
	 */
	public FrontEndResultSearch() {
		setBackground(Color.RED);
		jl_title = new JLabel();
		jl_title.setFont(new Font("Dialog", Font.PLAIN, 24));
		jl_title.setText("No Result search, cause no search ");
		add(jl_title);
		}
	/**
	 * The one jl_title label is reused, so each constructor path sets and adds it exactly once.
	 */
	private void putTitle(String title)
	{
		jl_title.setFont(new Font("Dialog", Font.PLAIN, 24));
		jl_title.setText(title);
		add(jl_title);
	}
	private void putSection(String section)
	{
		JLabel jl_section = new JLabel("\t"+section);
		jl_section.setFont(new Font("Dialog", Font.BOLD | Font.ITALIC, 14));
		add(jl_section);
	}
	private void addEntries(String resultEntries,Member item)
	{

		JLabel jl_entries = new JLabel("\t\t"+resultEntries);
		jl_entries.setFont(new Font("Dialog", Font.BOLD | Font.ITALIC, 14));
		// The two type checks are independent; a member that is neither a Method nor a Field, such
		// as a Constructor, gets a label with no icon.
		if(item instanceof Method)
		{
			// The leading slash makes the image resolve from the classpath root, not from this
			// class's package.
			URL url= FrontEndResultSearch.class.getResource(					
					"/imgs/method.gif");
			jl_entries.setIcon(new ImageIcon(url));		
		}
		if(item instanceof Field)
		{
			URL url= FrontEndResultSearch.class.getResource(					
					"/imgs/variable.gif");
			jl_entries.setIcon(new ImageIcon(url));		
		}
		
		add(jl_entries);
	}
	
}
