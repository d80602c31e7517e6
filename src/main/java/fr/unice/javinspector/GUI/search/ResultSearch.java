package fr.unice.javinspector.GUI.search;

import fr.unice.javinspector.core.analyser.ClassifierAnalyser;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.lang.reflect.Member;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Shows the results as a tree with three levels: declaring class, member kind, then the member
 * itself.
 */
public class ResultSearch extends JPanel {
	ArrayList listResultMember;// for instance contain jar member found....
	private DefaultMutableTreeNode racine;
	private JTree resultTree=new JTree();
	private TreeCellRendererResultSearchView cellRenderer=new TreeCellRendererResultSearchView();
	private JScrollPane jScrollPane;
	private BorderLayout borderLayout1 = new BorderLayout();
	private Border border1;
	/**
	 * listMember must not be null, because isEmpty is called before buildHiearchy's own null
	 * check.
	 */
	public ResultSearch(ArrayList listMember)
	{
		//value of the node is set to the resultSearch by default !
		String racineText;
		listResultMember=listMember;
		if(listMember.isEmpty() )
		{
			racineText="No result found";
		}
		else
		{
			racineText="resultSearch";
		}
		racine=new DefaultMutableTreeNode(racineText);
		// This replaces the tree from the field initializer, so the renderer must be set on this
		// new tree.
		resultTree=new JTree(racine);
		resultTree.setCellRenderer(cellRenderer);
		buildHiearchy(listResultMember);
		try
		{
			// If jbInit fails, the stack trace is printed and the panel is left partly built.
			jbInit();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		
	}
	private void jbInit() throws Exception {
        jScrollPane = new JScrollPane(resultTree);
        border1 = BorderFactory.createCompoundBorder(BorderFactory.createBevelBorder(
            BevelBorder.LOWERED, Color.white, Color.white,              
            new Color(103,101,98), new Color(148,145,140)), 
            BorderFactory.createEmptyBorder(5, 5, 5, 5));
        jScrollPane.setBorder(null);
        jScrollPane.setPreferredSize(new Dimension(400,300));
        setLayout(borderLayout1);
        setBackground(Color.WHITE);
        setBorder(border1);
        add(jScrollPane, BorderLayout.CENTER);
    }
	
	/**
	 * Grouping follows runs of consecutive items, not sorted keys. For A.f, B.g, A.h the root gets
	 * three class nodes: A, B, A. Kinds inside a class are split the same way.
	 */
	public void buildHiearchy(ArrayList l)
	{	
		//each leaf is a method
		//each sublevel is a type of Member found
		//and class is the class where is declared the member !
		if(l!=null)
		{
		if(!l.isEmpty())
		{
		// Seeding with the first item's class sends the first item into the "same class" branch,
		// under the class node added just below.
		String className=((Member)l.get(0)).getDeclaringClass().getName();
		DefaultMutableTreeNode classCat=new DefaultMutableTreeNode(className);
		String subCatName;
		DefaultMutableTreeNode currentSubCat=null;
		subCatName="";
		racine.add(classCat);
		String compare;
		
		Iterator iter=l.iterator();
		
		while(iter.hasNext())
		{
			Member item=(Member)iter.next();
			compare=item.getDeclaringClass().getName();
			if(className.compareTo(compare)==0)//ok the className have succefully append, so i just insert the method
			{
				// The kind label comes from the member object's reflection class, not from its
				// declaring class.
				String shortName=ClassifierAnalyser.shortName(item.getClass().getName());
				//wee check if the type is the same as the previous ones, else
				if(currentSubCat==null|| subCatName.compareTo(shortName)!=0)
				{
					currentSubCat=new DefaultMutableTreeNode(shortName);
					classCat.add(currentSubCat);
					subCatName=shortName;
				}
				currentSubCat.add(new DefaultMutableTreeNode(item));
			}
			else
			{
				// A change of class opens a new class node and a new kind node, even if this class
				// appeared earlier in the list.
				className=compare;
				classCat=new DefaultMutableTreeNode(className);
				racine.add(classCat);
				String shortName=ClassifierAnalyser.shortName(item.getClass().getName());
				currentSubCat=new DefaultMutableTreeNode(shortName);
				classCat.add(currentSubCat);
				subCatName=shortName;
				currentSubCat.add(new DefaultMutableTreeNode(item));
			}
		}
		}}
			
	}

}
