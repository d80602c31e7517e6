/*
 * Builds a styled button for either a class or an Info entry, whose colour and tooltip show
 * whether the named type is primitive, loadable, or possibly unknown. Each constructor first
 * applies the base styling and then runs its checks in a fixed order, with later checks overriding
 * earlier ones. Every button uses the action command CustomButton. The getters return whichever of
 * the class or the Info the button was built from; the other one is null.
 */
package fr.unice.javinspector.GUI.util;

import fr.unice.javinspector.core.analyser.Info;
import fr.unice.javinspector.core.loader.GeneralClassLoader;

import java.awt.Color;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JButton;

public class CustomButton extends JButton {
  
  private static int STD_BUTTON_WIDTH = 150;
  private static int STD_BUTTON_HEIGHT = 25;
  private static int CUS_BUTTON_WIDTH = 150;
  private static int CUS_BUTTON_HEIGHT = 20;
  private Class classe = null;
  private String name;
  private Info info = null;
  
  public CustomButton ( boolean stat, Class classe, String text, Color couleur, boolean rect ) {
    
    super ( text );
    setFont ( new Font ("Courier", Font.BOLD, 12));
    this.setBackground(couleur);
    this.setFocusPainted (false);
    this.setBorder ( BorderFactory.createLineBorder(Color.black));
    this.setBorderPainted(rect);
    this.classe = classe;
    name = classe.getName();
    if(!classe.isPrimitive())
      this.setToolTipText("Double click to open the heritage view for "+classe.getName());
    
    // stat switches the font from Courier to a larger Dialog font.
    if ( stat ) {
      setFont ( new Font ("Dialog", Font.BOLD, 13));
    }
    
    // A class unknown to GeneralClassLoader is marked red only if Class.forName also fails to find
    // it.
    if(GeneralClassLoader.getClasses(classe.getName())==null){
      try{
        Class.forName(classe.getName());
      }catch(ClassNotFoundException ex){
        this.setToolTipText(classe.getName()+" is a potential unknown class : double click to select jar or classpath for it");
        this.setBackground(Color.red);
      }
    }
    // This check comes last so that a primitive's tooltip and colour replace any set above.
    if(classe.isPrimitive()){
      this.setToolTipText(classe.getName()+" is a primitive type");
      this.setBackground(new Color(138,138,255));
    }
    
    setHorizontalTextPosition(CustomButton.CENTER);
    setActionCommand("CustomButton");
  }
  
  public CustomButton ( boolean stat, Info info, String text, Color couleur, boolean rect ) {
    
    super ( text);
    setFont ( new Font ("Courier", Font.BOLD, 12));
    this.setBackground(couleur);
    this.setFocusPainted (false);
    this.setBorder ( BorderFactory.createLineBorder(Color.black));
    this.setBorderPainted(rect);
    this.info = info;
    if(!BodyTree.isPrimitive(info.getNameToLoad()))
      this.setToolTipText("Double click to open the heritage view for "+info.getNameToLoad());
    
    if ( stat ) {
      setFont ( new Font ("Dialog", Font.BOLD, 13));
    }
    
    // Either loader check alone is enough to turn the button red with the unknown-class tooltip.
    if(GeneralClassLoader.getClasses(info.getNameToLoad())==null){
      this.setToolTipText(info.getNameToLoad()+" is a potential unknown class : double click to select a path or a jar to find it");
      this.setBackground(Color.red);
    }
    
    if(GeneralClassLoader.getBcelClass(info.getNameToLoad())==null){
      this.setToolTipText(info.getNameToLoad()+" is a potential unknown class : double click to select a path or a jar to find it");
      this.setBackground(Color.red);
    }
    
    
    // If Class.forName resolves the name, the caller's colour comes back, but any unknown-class
    // tooltip set above stays.
    try{
      Class.forName(info.getNameToLoad());
      this.setBackground(couleur);
    }catch(ClassNotFoundException ex){
    }
    
    // This check comes last, so a primitive name such as int always ends up with the lilac
    // background.
    if(BodyTree.isPrimitive(info.getNameToLoad())){
      this.setToolTipText(info.getNameToLoad()+" is a primitive type");
      this.setBackground(new Color(138,138,255));
    }
    setHorizontalTextPosition(CustomButton.CENTER);
    setActionCommand("CustomButton");
  }
  
  
  public Info getInfo(){
    return info;
  }
  
  public Class getClasse(){
    return classe;
  }
}
