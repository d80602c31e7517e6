/*
 * Wires the toggle buttons of a MyCompositionView so that each shows or hides the panel it
 * governs, and opens a heritage view when a CustomButton naming a class is double-clicked. The
 * constructor stores the view and manager, then listenToView registers this controller as mouse
 * listener on the buttons and as action listener on the toggle buttons, tagging each toggle button
 * with the action command "MyJButton". actionPerformed matches the pressed button by identity to
 * one MyBoolean flag and one panel, and applyEvent flips both together. mouseEntered and
 * mouseExited paint a button's border only while the pointer is over a button carrying that
 * command.
 */
package fr.unice.javinspector.MVC.controler;

import fr.unice.javinspector.GUI.util.CustomButton;
import fr.unice.javinspector.MVC.manager.Manager;
import fr.unice.javinspector.MVC.view.MyCompositionView;
import fr.unice.javinspector.MVC.view.View;
import fr.unice.javinspector.core.analyser.ClassifierAnalyser;
import fr.unice.javinspector.core.analyser.Info;
import fr.unice.javinspector.core.loader.GeneralClassLoader;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Reaches its view through compositionView, which every method here casts to MyCompositionView, so
 * the controller only works with that view type.
 */
public class MyCompositionControler extends CompositionControler implements ActionListener , MouseListener {
    
    private MyCompositionView view;
    
   /**
    * One flag per collapsible panel. Each starts true, meaning the panel counts as open, so the
    * first press of its button hides it. A flag changes only through applyEvent, which keeps it in
    * step with the panel it is paired with.
    */
   private   MyBoolean isConstructorParameterVisible   = new MyBoolean( true);
    private   MyBoolean isConstructorExceptionVisible   = new MyBoolean( true);
    private   MyBoolean isConstructorExceptionCaughtVisible  = new MyBoolean( true);
     private   MyBoolean  isConstructorExceptionThrownVisible=new MyBoolean( true);
    private   MyBoolean  isConstructorBodyVisible=new MyBoolean( true);
    private   MyBoolean  isConstructorBodyFieldVisible=new MyBoolean( true);
    private   MyBoolean  isConstructorBodyInvokedVisible=new MyBoolean( true);
    private   MyBoolean  isConstructorBodyLocalVarVisible=new MyBoolean( true);
    
    /**
     * The method and field flags follow the same rule, and actionPerformed pairs each one with its
     * own button and panel.
     */
    private   MyBoolean  isMethodReurnVisible=new MyBoolean( true);
    private   MyBoolean  isMethodParameterVisible= new MyBoolean( true);
    private   MyBoolean  isMethodBodyVisible= new MyBoolean( true);
    private   MyBoolean  isMethodBodyInvokedMethodsVisible= new MyBoolean( true);
    private   MyBoolean  isMethodBodyLocalVarVisible= new MyBoolean( true);
    private   MyBoolean  isMethodBodyFieldVisible= new MyBoolean( true);
    private   MyBoolean  isMethodExceptionVisible= new MyBoolean( true);
    private   MyBoolean  isMethodExceptionCaughtVisible= new MyBoolean( true);
    private   MyBoolean  isMethodExceptionThrownVisible= new MyBoolean( true);
    private   MyBoolean  isFieldVisible= new MyBoolean( true);
    
    /**
     * Leaves the view and manager unset and attaches no listeners, while the event handlers need
     * both, so an instance built this way handles no events until they are assigned.
     */
    public MyCompositionControler() {
    }
    
    /**
     * Throws ClassCastException when mcv is not a MyCompositionView. listenToView must run once
     * only: AWT keeps a listener added twice as two entries, so a second call would make each
     * press toggle its panel twice and leave it as it was.
     */
    public  MyCompositionControler(Manager m , View mcv){
        compositionView = (MyCompositionView) mcv;
        manager = m ; 
        listenToView();
        
    }
    
    /**
     * Each toggle button gets three registrations in the same order: the mouse listener for hover
     * and double-click, the action listener that sends presses to actionPerformed, and the command
     * "MyJButton" that actionPerformed and both hover handlers test before acting. A new
     * collapsible panel needs its button wired this way, a branch in actionPerformed and its own
     * MyBoolean.
     */
    public void listenToView() {
               
        
        // Buttons in this list get only the mouse listener. A double-click on one reaches
        // mouseClicked, but no action command is set for them here, so the hover border appears on
        // them only if their command already reads "MyJButton".
        ArrayList  listenedJButtons = ((MyCompositionView) compositionView).getListenedJButton();
        for (int i = 0 ; i < listenedJButtons.size() ; i ++){
            ((JButton) listenedJButtons.get(i)).addMouseListener(this);
            
        }
        
           ((MyCompositionView) compositionView).getJButtonConstructorException().addMouseListener(this);
        ((MyCompositionView) compositionView).getJButtonConstructorException().addActionListener(this);         
        ((MyCompositionView) compositionView).getJButtonConstructorException().setActionCommand("MyJButton");
        
          ((MyCompositionView) compositionView).getJButtonConstructorBody().addMouseListener(this);
          ((MyCompositionView) compositionView).getJButtonConstructorBody().addActionListener(this);           
          ((MyCompositionView) compositionView).getJButtonConstructorBody().setActionCommand("MyJButton");
          
        ((MyCompositionView) compositionView).getJButtonConstructorBodyField().addMouseListener(this);
          ((MyCompositionView) compositionView).getJButtonConstructorBodyField().addActionListener(this);           
          ((MyCompositionView) compositionView).getJButtonConstructorBodyField().setActionCommand("MyJButton");
          
        ((MyCompositionView) compositionView).getJButtonConstructorBodyInvoked().addMouseListener(this);
          ((MyCompositionView) compositionView).getJButtonConstructorBodyInvoked().addActionListener(this);           
          ((MyCompositionView) compositionView).getJButtonConstructorBodyInvoked().setActionCommand("MyJButton");                  
          
          ((MyCompositionView) compositionView).getJButtonConstructorBodyLocalVar().addMouseListener(this);
          ((MyCompositionView) compositionView).getJButtonConstructorBodyLocalVar().addActionListener(this);           
          ((MyCompositionView) compositionView).getJButtonConstructorBodyLocalVar().setActionCommand("MyJButton"); 
          
        ((MyCompositionView) compositionView).getJButtonConstructorParameter().addMouseListener(this);
        ((MyCompositionView) compositionView).getJButtonConstructorParameter().addActionListener(this);         
        ((MyCompositionView) compositionView).getJButtonConstructorParameter().setActionCommand("MyJButton");
        
          ((MyCompositionView) compositionView).getJButtonField().addMouseListener(this);
          ((MyCompositionView) compositionView).getJButtonField().addActionListener(this);           
          ((MyCompositionView) compositionView).getJButtonField().setActionCommand("MyJButton");
                   
        ((MyCompositionView) compositionView).getJButtonMethodBody().addMouseListener(this);
          ((MyCompositionView) compositionView).getJButtonMethodBody().addActionListener(this);           
          ((MyCompositionView) compositionView).getJButtonMethodBody().setActionCommand("MyJButton");   
          
          ((MyCompositionView) compositionView).getJButtonMethodBodyInvokedMethods().addMouseListener(this);
          ((MyCompositionView) compositionView).getJButtonMethodBodyInvokedMethods().addActionListener(this);           
          ((MyCompositionView) compositionView).getJButtonMethodBodyInvokedMethods().setActionCommand("MyJButton"); 
          
        ((MyCompositionView) compositionView).getJButtonMethodBodyField().addMouseListener(this);
          ((MyCompositionView) compositionView).getJButtonMethodBodyField().addActionListener(this);           
          ((MyCompositionView) compositionView).getJButtonMethodBodyField().setActionCommand("MyJButton");  
          
        ((MyCompositionView) compositionView).getJButtonMethodBodyLocalVar().addMouseListener(this);
          ((MyCompositionView) compositionView).getJButtonMethodBodyLocalVar().addActionListener(this);           
          ((MyCompositionView) compositionView).getJButtonMethodBodyLocalVar().setActionCommand("MyJButton");  
                      
        ((MyCompositionView) compositionView).getJButtonMethodException().addMouseListener(this);
       ((MyCompositionView) compositionView).getJButtonMethodException().addActionListener(this);         
       ((MyCompositionView) compositionView).getJButtonMethodException().setActionCommand("MyJButton");
        
          ((MyCompositionView) compositionView).getJButtonConstructorExceptionCaught().addMouseListener(this);
          ((MyCompositionView) compositionView).getJButtonConstructorExceptionCaught().addActionListener(this);           
          ((MyCompositionView) compositionView).getJButtonConstructorExceptionCaught().setActionCommand("MyJButton");
          
          ((MyCompositionView) compositionView).getJButtonMethodExceptionCaught().addMouseListener(this);
         ((MyCompositionView) compositionView).getJButtonMethodExceptionCaught().addActionListener(this);           
         ((MyCompositionView) compositionView).getJButtonMethodExceptionCaught().setActionCommand("MyJButton");
          
          ((MyCompositionView) compositionView).getJButtonConstructorExceptionThrown().addMouseListener(this);
          ((MyCompositionView) compositionView).getJButtonConstructorExceptionThrown().addActionListener(this);           
          ((MyCompositionView) compositionView).getJButtonConstructorExceptionThrown().setActionCommand("MyJButton");
          
          ((MyCompositionView) compositionView).getJButtonMethodExceptionThrown().addMouseListener(this); 
          ((MyCompositionView) compositionView).getJButtonMethodExceptionThrown().addActionListener(this);          
          ((MyCompositionView) compositionView).getJButtonMethodExceptionThrown().setActionCommand("MyJButton"); 
                      
          ((MyCompositionView) compositionView).getJButtonMethodsParameter().addMouseListener(this);
          ((MyCompositionView) compositionView).getJButtonMethodsParameter().addActionListener(this);           
          ((MyCompositionView) compositionView).getJButtonMethodsParameter().setActionCommand("MyJButton");
          
          ((MyCompositionView) compositionView).getJButtonMethodsReturType().addMouseListener(this);
          ((MyCompositionView) compositionView).getJButtonMethodsReturType().addActionListener(this);           
          ((MyCompositionView) compositionView).getJButtonMethodsReturType().setActionCommand("MyJButton");
          
                    
        
    }
    
   
    /**
     * Returns the fully qualified name of the runtime class, so a subclass reports its own name.
     */
    public String getName() {
       return getClass().getName();
    }
   
     /**
      * Compares only the simple part of the view's name, taken after the last dot. With no dot,
      * lastIndexOf gives -1 and the whole name is used. For example
      * "fr.unice.javinspector.MVC.view.MyCompositionView" yields "MyCompositionView" and returns
      * true, so a view with that simple name is accepted whatever its package.
      */
     public boolean isControlable(View v) {
        String shortViewName = v.getName().substring(v.getName().lastIndexOf(".") + 1,
                                                         v.getName().length());
                 
        if( shortViewName.compareTo("MyCompositionView") == 0 ){            
            return true; 
        }
        else
            return false;
    }
     
    /**
     * Its simple name is the one isControlable accepts, so the default view passes that check.
     */
    public String getDefaultView() {
       return "fr.unice.javinspector.MVC.view.MyCompositionView" ; 
    }
    
    public void mouseClicked(MouseEvent e) { 
         
        // Reacts only to double-clicks on a CustomButton; single clicks and clicks on other
        // sources do nothing here.
        if ((e.getClickCount() == 2)  &&   (e.getSource() instanceof CustomButton) ) {
        // Finds the class in up to three steps: the class stored on the button, then a lookup of
        // the Info's name through GeneralClassLoader, then the Info's own class. If all three give
        // null, the click is ignored without any message.
        Class keyClass =  ((CustomButton) e.getSource()).getClasse();
        
        if ( keyClass == null){
             Info info = ((CustomButton) e.getSource()).getInfo();
            String name = info.getNameToLoad();
            keyClass = GeneralClassLoader.getClasses(name);
            if (keyClass == null) {
                keyClass=info.getClassToLoad();
                if (keyClass==null) return ;
            }
         }
         
        // A primitive class such as int gets only an information dialog and no heritage view.
        if (keyClass.isPrimitive())
                JOptionPane.showMessageDialog(manager.getTopManager().getViewContainer(),
                        "Sorry, but " + keyClass + " is a primitive class.", "Heritage view information message", JOptionPane.INFORMATION_MESSAGE);
        else {
            // The analyser is fetched by the class's name before the try, so only a failure inside
            // addHeritageView reaches the error dialog.
            ClassifierAnalyser ca = manager.getInspector().getClassifierAnalyser(keyClass.getName());
            // Any failure while building the heritage view is printed and shown to the user.
            try{
                manager.addHeritageView(ca);
            }catch(Exception ex){ex.printStackTrace();
                // The exception's message becomes the dialog text and its class name the title; no
                // view is added.
                JOptionPane.showMessageDialog(manager.getTopManager().getViewContainer(),
                        ex.getMessage(), ex.getClass().getName(), JOptionPane.ERROR_MESSAGE);}
        }
         }  
         
      }
    
    /**
     * Press and release need no handling; only clicks and hovering matter to this controller.
     */
    public void mousePressed(MouseEvent e) {
    }
    
    /**
     * Casts every source to JButton, which holds because listenToView registers this listener only
     * on JButtons. The border shows only on buttons whose command is "MyJButton", and mouseExited
     * hides it again, so a framed toggle button marks where the pointer is.
     */
    public void mouseEntered(MouseEvent e) {
        
          if (( (JButton) e.getSource()).getActionCommand().compareTo("MyJButton") == 0 )          
                 ( (JButton) e.getSource()).setBorderPainted(true);
    }
    
    public void mouseExited(MouseEvent e) {
        
        if (( (JButton) e.getSource()).getActionCommand().compareTo("MyJButton") == 0 )          
                 ( (JButton) e.getSource()).setBorderPainted(false);
                
       
    }
    
    public void mouseReleased(MouseEvent e) {
    
    }
    
    /**
     * Presses are routed by object identity: the source is compared with each toggle button
     * fetched from the view, and the matching button's flag and panel go to applyEvent. A source
     * that matches no branch is ignored.
     */
    public void actionPerformed(ActionEvent e) {
        
        MyCompositionView view = (MyCompositionView) compositionView;
        // Events with any other command are dropped before the source is cast to JButton.
        if (e.getActionCommand().compareTo("MyJButton") == 0) {               
              
            JButton jb = (JButton) e.getSource(); 
            // For example, pressing the constructor-parameter button while
            // isConstructorParameterVisible is true hides the constructor-parameter panel and sets
            // that flag to false; the next press shows the panel and sets the flag back to true.
            if(  jb  == view.getJButtonConstructorParameter())
            {
                applyEvent( this.isConstructorParameterVisible,view.getJPanelConstructorParameter(),jb);
            }
            else if ( jb == view.getJButtonConstructorException()){
                applyEvent( this.isConstructorExceptionVisible,view.getJPanelConstructorException(),jb );
                
            }
            else if ( jb == view.getJButtonConstructorExceptionCaught())
            {
                applyEvent( this.isConstructorExceptionCaughtVisible,view.getJPanelConstructorExceptionCaught(),jb );
            }
            else if ( jb == view.getJButtonConstructorExceptionThrown()){
                applyEvent( this.isConstructorExceptionThrownVisible,view.getJPanelConstructorExceptionThrown(),jb );
                
            }
            
            else if ( jb == view.getJButtonConstructorBody()){
                applyEvent( this.isConstructorBodyVisible,view.getJPanelConstructorBody(),jb );
                
            }
            
            else if ( jb == view.getJButtonConstructorBodyField()){
                applyEvent( this.isConstructorBodyFieldVisible,view.getJPanelConstructorBodyField(),jb );
                
            }
            
            else if ( jb == view.getJButtonConstructorBodyInvoked()){
                applyEvent( this.isConstructorBodyInvokedVisible,view.getJPanelConstructorBodyInvoked(),jb );
                
            }
            
            else if ( jb == view.getJButtonConstructorBodyLocalVar()){
                applyEvent( this.isConstructorBodyLocalVarVisible,view.getJPanelConstructorBodyLocalVar(),jb );
                
            }
            
             else if ( jb == view.getJButtonMethodsParameter()){
                applyEvent( this.isMethodParameterVisible,view.getJPanelMethodParameter(),jb );
                
            }
            
            else if ( jb == view.getJButtonMethodsReturType()){
                applyEvent( this.isMethodReurnVisible,view.getJPanelMethodReturn(),jb );
                
            }
            
             else if ( jb == view.getJButtonMethodBody()){
                applyEvent( this.isMethodBodyVisible,view.getJPanelMethodBody(),jb );
                
            }
            
            else if ( jb == view.getJButtonMethodBodyInvokedMethods()){
                applyEvent( this.isMethodBodyInvokedMethodsVisible,view.getJPanelMethodBodyInvokedMethods(),jb );
                
            }
            
            else if ( jb == view.getJButtonMethodBodyField()){
                applyEvent( this.isMethodBodyFieldVisible,view.getJPanelMethodBodyField(),jb );
                
            }
            
            else if ( jb == view.getJButtonMethodBodyLocalVar()){
                applyEvent( this.isMethodBodyLocalVarVisible,view.getJPanelMethodBodyLocalVar(),jb );
                
            }
            
            else if ( jb == view.getJButtonMethodException()){
                applyEvent( this.isMethodExceptionVisible,view.getJPanelMethodException(),jb );
                
            }
            
            else if ( jb == view.getJButtonMethodExceptionCaught()){
                applyEvent( this.isMethodExceptionCaughtVisible,view.getJPanelMethodExceptionCaught(),jb );
                
            }
            
            else if ( jb == view.getJButtonMethodException()){
                applyEvent( this.isMethodExceptionVisible,view.getJPanelMethodException(),jb );
                
            }
            
            else if ( jb == view.getJButtonMethodExceptionCaught()){
                applyEvent( this.isMethodExceptionCaughtVisible,view.getJPanelMethodExceptionCaught(),jb );
                
            }
            
            else if ( jb == view.getJButtonMethodExceptionThrown()){
                applyEvent( this.isMethodExceptionThrownVisible,view.getJPanelMethodExceptionThrown(),jb );
                
            }
            
            else if ( jb == view.getJButtonField()){
                applyEvent( this.isFieldVisible,view.getJPanelTypeField(),jb );
                
            }
        }
    }
     // toggles the panel's visibility and updates the button's icon and tooltip
    public void applyEvent(MyBoolean visible,JPanel jPanel , JButton jb){
        // The decision follows the flag rather than the panel's own visibility, so if the panel is
        // shown or hidden by other code, the next press may repeat its current state.
        MyCompositionView view = (MyCompositionView) compositionView ;
        
        // Closing sets the down arrow and an "open" tooltip, and opening sets the up arrow and a
        // "close" tooltip, so the icon and tooltip name the next action.
        if( visible.getValue() ){
            jPanel.setVisible(false);
            visible.setValue(false);
            jb.setIcon(view.getFlecheBas());
            jb.setToolTipText("open this panel" );
            // changeSize runs in both branches, so the view is told after a panel appears and
            // after it disappears.
            view.changeSize();

        }
        else {
            jPanel.setVisible(true);
            visible.setValue(true);
            jb.setIcon(view.getFlecheHaut());
            jb.setToolTipText("close this panel");
            view.changeSize();
            
            
        }
    }
    
    /**
     * A mutable holder for a boolean. Java passes a plain boolean by value, so applyEvent could
     * not flip the controller's field through its parameter; with a MyBoolean it changes the
     * shared object instead. As an inner class, each instance also keeps a reference to its
     * controller.
     */
    class MyBoolean  {
        private boolean value ;
        
        MyBoolean(boolean value ){
            this.value=value ;
        }
        
        public void setValue(boolean value ){
            this.value=value ;
        }
        
        public boolean getValue(){
            return this.value;
            
        }
        
        
    }
    
    

}
