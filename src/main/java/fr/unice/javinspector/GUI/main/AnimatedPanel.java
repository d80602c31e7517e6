package fr.unice.javinspector.GUI.main;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.MediaTracker;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.Timer;

/**
 * JPanel contenant une animation rudimentaire produite en affichant la
 * succession d'images disponibles.
 * 
 */
public class AnimatedPanel extends JPanel implements ActionListener {
  private ImageIcon [] images; // tableau d'images

  private int nbre; // longueur de ce tableau

  private int current = 0; // index de l'image courante

  private int delai; // delai entre deux images (ms)

  int hauteur; // hauteur en pixels

  private int largeur; // largeur en pixels

  private Timer animateur; // animation

  /**
   * Constructeur identique au deuxieme mais reprenant en parametre un delai
   * entre les images de 50 ms. En consequence la valeur par defaut true pour le
   * bouclage est sous-entendue, le champ delai est initialise a 50.
   * 
   * @param nom
   *          String : le nom des images de l'animation.
   * @param nombreMax
   *          int : le nombre maximal d'images dans l'animation.
   * @param larg
   *          int : la largeur maximales des images.
   * @param haut
   *          int : la hauteur maximales des images.
   * 
   * @see #images
   * @see #nbre
   * @see #delai
   * @see #hauteur
   * @see #largeur
   * @see #AnimatedPanel(String, int, int, int, boolean, int)
   */
  public AnimatedPanel(String nom, int nombreMax, int larg, int haut) {
    this(nom, nombreMax, larg, haut, true, 50);
  }

  /**
   * Constructeur ajoutant au constructeur precedent les parametres suivants:
   * 
   * @param boucle
   *          boolean : repeter en sens inverse les images pour faire boucle.
   * @param del
   *          int : le delai entre les images en ms.
   * 
   * @see #images
   * @see #nbre
   * @see #delai
   * @see #hauteur
   * @see #largeur
   * @see #delai
   * @see #images
   * @see #nbre
   */
  public AnimatedPanel(String nom, int nombreMax, int larg, int haut,
      boolean boucle, int del) {
    super();
    delai = del;
    largeur = larg;
    hauteur = haut;
    // With boucle, the array is doubled so the frames play forward then backward. For example,
    // nombreMax 3 gives nbre 6.
    nbre = boucle ? 2 * nombreMax : nombreMax;
    images = new ImageIcon[nbre];
    // Frames are read from the classpath root as nom followed by the index and ".gif", from index
    // 0 to nombreMax - 1.
    for (int i = 0; i < nombreMax; i++)
      images[i] = new ImageIcon(AnimatedPanel.class.getResource(
          "/" + nom + i + ".gif"));
    if (boucle) {
      // The second half mirrors the first. With nombreMax 3, slots 3, 4 and 5 load frames 2, 1 and
      // 0, so one cycle is 0 1 2 2 1 0 and each end frame shows twice.
      int j = nombreMax;
      for (int i = nombreMax; i < 2 * nombreMax; i++, j--)
        images[i] = new ImageIcon(AnimatedPanel.class.getResource(
            "/" + nom + (j - 1) + ".gif"));
    }
    /** On utilise un Timer pour declencher l'animation */
    startAnimation();
  }

  /**
   * La methode paintComponent remplace la methode heritee pour afficher la suite
   * d'images.<br>
   * Si l'image est completement chargee (status = 8), on l'affiche.
   * 
   * @param g
   *          Graphics : la representation graphique du JPanel.
   */
  public void paintComponent(Graphics g) {
    super.paintComponent(g);
    // A frame that has not finished loading is not drawn, and only the background is painted.
    if (images[current].getImageLoadStatus() == java.awt.MediaTracker.COMPLETE)
      images[current].paintIcon(this, g, 0, 0);
  }

  /**
   * Methode effectuant l'affichage des images en itererant sur l'index
   * <code>current</code>.<br>
   * Si l'image est completement chargee (status = 8), on l'affiche et on passe
   * a l'image d'index supplementaire (modulo la longueur du tableau d'images).
   * 
   * @param e
   *          ActionEvent : le declenchement de l'animation.
   * 
   * @see #images
   * @see #nbre
   * @see #current
   */
  public void actionPerformed(ActionEvent e) {
    // The index only advances once the current frame is fully loaded, so the animation waits on a
    // slow frame rather than passing it.
    if (images[current].getImageLoadStatus() == MediaTracker.COMPLETE) {
      // repaint only queues a paint, so the frame drawn is the index after the increment below.
      repaint();
      // The modulo wraps back to frame 0 after index nbre - 1.
      current = (current + 1) % nbre;
    }
  }

  /**
   * Methode lancant l'animation.
   * 
   * @see #animateur
   */
  public void startAnimation() {
    // The Timer is created once. Later calls only restart it when it is stopped, so repeated calls
    // never add a second timer.
    if (animateur == null) {
      animateur = new Timer(delai, this);
      animateur.start();
    } else if (!animateur.isRunning())
      animateur.restart();
  }

  /**
   * Methode arretant l'animation.
   * 
   * @see #animateur
   */
  public void stopAnimation() {
    // animateur is non-null after construction, since the constructor calls startAnimation.
    animateur.stop();
  }

  /**
   * Methode heritee : la taille minimale est la taille preferee.
   * 
   * @return Dimension : la taille preferee.
   * 
   * @see #getPreferredSize()
   */
  public Dimension getMinimumSize() {
    // Minimum equals preferred, so layouts cannot shrink the panel below largeur x hauteur.
    return getPreferredSize();
  }

  /**
   * Methode heritee : on retourne la taille preferee du panneau.
   * 
   * @return Dimension : <code>largeur</code> x <code>hauteur</code>.
   * 
   * @see #largeur
   * @see #hauteur
   */
  public Dimension getPreferredSize() {
    return new Dimension(largeur, hauteur);
  }
}
