package fr.unice.javinspector.GUI.main;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Vector;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.regex.Pattern;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;
import javax.swing.ListSelectionModel;

/**
 * Boite de dialogue, invitant l'utilisateur a sélectionner la classe a
 * insepcter en lancant un JDialog, contenant elle meme un JList permettant
 * l'affichage des classes d'un fichier jar.<br>
 * La methode getSelected() permet de recuperer la classe choisie.
 * 
 */
public class JarFileChooser extends JDialog {

  /** Retour apres selection du nom de la classe */
  String selected = null;

  /** Boolean faux si le fichier jar n'a pu etre ouvert ou ne contient aucune classe */
  private boolean created;

  /** Caractere de fin de ligne dependant du systeme */
  public static final String eol = System.getProperty("line.separator");

  /** Ensemble des classes du fichier jar */
  ArrayList classes;

  /**
   * Creation de la boite de dialogue
   * 
   * @param parent
   *          JFrame : la fenetre parente.
   * @param fichierJar
   *          String : le nom du fichier jar a ouvrir.
   */
  public JarFileChooser(JFrame parent, String fichierJar) {
    // The dialog is modal, so showing it blocks until dispose and getSelected can be read right
    // after.
    super(parent, "Select the class in" + fichierJar, true);
    created = true;
    classes = new ArrayList();

    Container content = this.getContentPane();

    final JarFile jarFile;
    try {
      jarFile = new JarFile(fichierJar);
    }
    catch (IOException ex) {
      // Returning here leaves a dialog with no list or buttons; callers must check isCreated
      // before showing it.
      System.err.println("Impossible to open JarFile");
      created = false;
      return;
    }

    // initList fills classes as a side effect, so the size check has to follow it.
    final JList list = initList(jarFile);
    // The entries hold only names, so the jar is no longer needed once listed.
    try {
      jarFile.close();
    }
    catch (IOException ex) {
    }
    if (classes.size() == 0) {
      created = false;
      return;
    }

    /** Une seule classe selectionnable a la fois */
    list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    list.setCellRenderer(new MyCellRenderer(this));
    /** Double clic sur un element : selection de la classe */
    MouseListener mouseListener = new MouseAdapter() {
      public void mouseClicked(MouseEvent e) {
        if (e.getClickCount() == 2) {
          int index = list.locationToIndex(e.getPoint());
          // The list model is a copy of classes in the same order, so the clicked index maps to
          // the same entry. The value is the JarEntry's name, a slash-separated path ending in
          // ".class", not a dotted class name.
          selected = classes.get(index).toString();
          dispose();
        }
      }
    };
    list.addMouseListener(mouseListener);
    //Touche Entree
    KeyListener keyListener = new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ENTER)
          if (!list.isSelectionEmpty()) {
            // Enter and the validate button give the same string as a double click, through the
            // selected list value.
            selected = list.getSelectedValue().toString();
            dispose();
          }
      }

    };
    list.addKeyListener(keyListener);

    // Ajout du panel South
    JPanel south = new JPanel();

    /** Ajout du bouton 'valider' */
    JButton ok = new JButton("validate");
    ok.setToolTipText("validate selected classes");
    ok.setMnemonic(KeyEvent.VK_V);
    ok.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        if (!list.isSelectionEmpty()) {
          selected = list.getSelectedValue().toString();
          dispose();
        }
      }
    });
    south.add(ok);

    /** Ajout du bouton 'revenir en arriere' */
    JButton cancel = new JButton("cancel");
    cancel.setToolTipText("cancel");
    cancel.setMnemonic(KeyEvent.VK_C);
    cancel.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // selected stays null on cancel, so getSelected returns null both for cancel and for a jar
        // that could not be opened.
        selected = null;
        dispose();
      }
    });
    south.add(cancel);

    content.add(south, BorderLayout.SOUTH);

    /** La liste dans un scroll */
    JScrollPane scroll = new JScrollPane(list);
    content.add(scroll, BorderLayout.CENTER);
    initProp();

  }

  private JList initList(JarFile fichierJar) {
    Enumeration LesEntrees = fichierJar.entries();
    while (LesEntrees.hasMoreElements()) {
      JarEntry entree = (JarEntry) LesEntrees.nextElement();
      // Every name ending in ".class" is kept, inner classes included, in the jar's entry order.
      if (entree.getName().endsWith(".class"))
        classes.add(entree);
    }
    // The Vector is a copy: later changes to classes do not reach the list.
    return new JList(new Vector(classes));
  }

  private void initProp() {
    // The window close button does nothing. Only a double click, Enter, validate or cancel dismiss
    // the dialog.
    setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);

    // positionnement au cinquieme de l'ecran
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    // The top-left corner is placed at one fifth of the screen. For example, 1280x1024 gives (256,
    // 204).
    setLocation(screenSize.width / 5, screenSize.height / 5);

    setSize(400, 550);
  }

  public String getSelected() {
    return selected;
  }

  /**
   * Methode d'essai avec appel sur un fichier jar preexistant.
   * 
   * @param args
   *          String[] : tableau des arguments de la methode
   */
  public static void main(String[] args) {
    JFrame f = new JFrame();
    // The jar name is relative to the working directory.
    JDialog d = new JarFileChooser(f, "javinspector.jar");
    d.show();
  }

  public boolean isCreated() {
    return created;
  }

  /**
   * Selected cells are red on cyan. Other cells are coloured by the first matching substring: main
   * green, test blue, gui gray, core pink. For example, "MainTest" is green.
   */
  static class MyCellRenderer extends JLabel implements ListCellRenderer {

    private final JarFileChooser owner;

    MyCellRenderer(JarFileChooser owner) {
      this.owner = owner;
    }

    public Component getListCellRendererComponent(JList list, Object value, // value
                                                                            // to
                                                                            // display
        int index, // cell index
        boolean isSelected, // is the cell selected
        boolean cellHasFocus)
    // the list and the cell have the focus
    {
      String s = value.toString();
      setText(s);
      setBackground(isSelected ? Color.cyan : Color.white);
      setForeground(isSelected ? Color.red : Color.black);
      if (Pattern.matches(".*[Mm]ain.*", s))
        setForeground(isSelected ? Color.red : Color.green);
      else if (Pattern.matches(".*[Tt]est.*", s))
        setForeground(isSelected ? Color.red : Color.blue);
      else if (Pattern.matches(".*[Gg][Uu][Ii].*", s))
        setForeground(isSelected ? Color.red : Color.gray);
      else if (Pattern.matches(".*[Cc]ore.*", s))
        setForeground(isSelected ? Color.red : Color.pink);
      setEnabled(list.isEnabled());
      setFont(list.getFont());
      // A JLabel is transparent by default, so without this the cell background colour would not
      // be painted.
      setOpaque(true);
      return this;
    }
  }
}
