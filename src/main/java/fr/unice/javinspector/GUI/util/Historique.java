/*
 * Keeps browser-style history: a current URL with a back stack and a forward stack. addHistorique
 * moves the current URL onto back and clears the forward stack, while clickBack and clickNext move
 * it between the two stacks.
 */
package fr.unice.javinspector.GUI.util;

import java.util.EmptyStackException;
import java.util.Stack;

public class Historique {
	private Stack back=new Stack();
	private Stack next=new Stack();
	private int tailleMax;	
	private int index=0;
	private String urlCourante=null;
	
	public Historique(){
		this(10,"Manual/fr/home.html");
	}
	
	public Historique(int taille,String urlPage){
		tailleMax=taille;
		index=0;
		this.urlCourante=urlPage;
	}
	
	/**
	 * With nothing ahead, the URL just pushed is popped again, so the current page stays the same.
	 */
	public String clickNext(){
		back.push(urlCourante);
		try{
			urlCourante=(String)next.pop();
		}catch(EmptyStackException empty){//si la liste des pages web en avant est vide
			urlCourante=(String)back.pop();
		}
		return urlCourante;
	}
	
	public String clickBack(){
		next.push(urlCourante);
		// Throws EmptyStackException if back is empty, so callers must check isBackEmpty first.
		urlCourante=(String)back.pop();
		return urlCourante;
	}
	
	public boolean isNextEmpty(){
		return next.empty();
	}
	
	public boolean isBackEmpty(){
	    return back.empty();
	}
	
	public void addHistorique(String urlStringNew){
		next.removeAllElements();
		// Anchor URLs are not recorded, but the forward stack has already been cleared.
		if(urlStringNew.indexOf("#")!=-1)
			return;
		// index counts pushes. Once it reaches tailleMax, the oldest back entry, at the stack
		// bottom, is dropped so back stays bounded.
		if(isFull()){
			back.removeElementAt(0);
			index--;		
		}
		back.push(urlCourante);
		urlCourante=urlStringNew;
		index++;
	}
	
	public boolean isFull(){
		return index>=tailleMax;
	}
	
	
	public void reinit(String urlPage){
		index=0;
		back=new Stack();
		next=new Stack();
		urlCourante=urlPage;
	}
}
