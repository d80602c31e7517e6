/*
 * Matches reflected members by exact name against text the user types or picks in an editable
 * combo box. The combo's action handler stores that text, and the engine then calls
 * isCriterionValid once per member; the answer depends on the inherited isActive mode. The label
 * and combo are stacked in a panel added to the inherited AdditionalComponent list, which
 * isAdditionnalGraphicsComponent returns.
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

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class NameCriterion extends Criterion 
{
	
	private String nameToCompareWith;
	private JComboBox searchText = new JComboBox();
	private JPanel jPanel1 = new JPanel();
	private VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
	private JLabel nameofSearch = new JLabel();

	public NameCriterion() 
	{
		// initialisation de variable qui tous les critere 
		//doivent avoir
		
		name="name";
		// Until the user confirms an entry, names are compared against the empty string.
		nameToCompareWith="";
		//important d'ajouter les composant graphique 
		//avec le panel.add(jcomp)
		//comme ca tous les composants seront place les uns a la suite des autres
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
		moreGraphics.add(jPanel1);
		//ici on ajoute le panel qui contient les composants !
		AdditionalComponent.add(moreGraphics);
	}	

	public void setNameToCompare(String name)
	{
		nameToCompareWith=name;
	}
	/**
	 * compareTo returning 0 means exact, case-sensitive equality: with "getName" entered, a member
	 * named "getname" fails in YES mode and passes in NOT mode. Any isActive value other than the
	 * three handled ones throws.
	 */
	public boolean isCriterionValid(Member m) throws SearchEngineException {
		if (isActive==NOT)
		{
			if(m.getName().compareTo(nameToCompareWith)!=0)
			return true;
			else return false;
		}
		else if (isActive==YES)
		{
			if(m.getName().compareTo(nameToCompareWith)==0)
			return true;
			else return false;
		}
		else if(isActive==DONTMIND)
		return true;
		else 
		{
			throw new SearchEngineException("isCriterionValid : Name Criterion : ");
		}
	}

	public ArrayList isAdditionnalGraphicsComponent() {
		return AdditionalComponent;
	}

	
	private void searchText_actionPerformed(ActionEvent e) 
	{
		setNameToCompare((String)searchText.getSelectedItem());
		// Newly typed text has no index, so it is appended to the list for later reuse; the name
		// is stored first, so it takes effect either way.
		if(searchText.getSelectedIndex()==-1)
			searchText.addItem(searchText.getSelectedItem());
	}

}
