package fr.unice.javinspector.GUI.main;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.HeadlessException;
import java.awt.Toolkit;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;

/**
 * Fenetre a afficher lors du lancement de l'application. Elle affiche le logo
 * de JavInspector et une barre de progression.
 * 
 */
public class LogoFrame extends JWindow {
  private ImageIcon logo = new ImageIcon(LogoFrame.class
      .getResource("/imgs/logoji.gif"));

  private JPanel panel = new JPanel();

  private JPanel panelDown = new JPanel();

  /**
   * The bar is static so affichageProgressBar can be called without an instance. Every LogoFrame
   * shares this one bar.
   */
  public static JProgressBar myBarre = new JProgressBar(0, 100);

  /**
   * Construtueur de la classe : conception du logo et de la barre de
   * progression. Lancement du Thread fermant la fenetre apres le delai.
   * 
   * @param f
   *          Frame : la fenetre d'appel
   * @param waitTime
   *          int : le delai avant fermeture (ms)
   * 
   * @see #affichageProgressBar(int, int)
   */
  public LogoFrame(Frame f, final int waitTime) throws HeadlessException {
    super(f);
    // The splash never takes keyboard focus from the parent window.
    setFocusableWindowState(false);
    BorderLayout l = new BorderLayout();
    l.setVgap(0);
    panel.setLayout(l);
    JLabel labelLogo = new JLabel(this.logo);

    /** La barre de progression */
    this.myBarre.setString("Progression : 0%");
    this.myBarre.setStringPainted(true);
    panel.add(labelLogo, BorderLayout.CENTER);
    FlowLayout layout = new FlowLayout();
    layout.setAlignment(FlowLayout.CENTER);
    panelDown.setLayout(layout);
    panelDown.setBackground(Color.WHITE);
    panelDown.add(myBarre);
    panel.add(panelDown, BorderLayout.SOUTH);

    getContentPane().add(panel, BorderLayout.CENTER);
    // pack must run before getSize for the centring below. For example, a 400x300 window on a
    // 1280x1024 screen goes to (440, 362).
    pack();
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension frameSize = this.getSize();
    setLocation((screenSize.width - frameSize.width) / 2,
        (screenSize.height - frameSize.height) / 2);

    // clic de la souris sur la fenetre
    addMouseListener(new MouseAdapter() {
      // A click closes the splash before the delay ends.
      public void mousePressed(MouseEvent e) {
        setVisible(false); // efface les composants par
                            // rapport a la
        // fenetre
        dispose(); // supprime les ressources
      }
    });

    // duree d'affichage avant fermeture automatique
    final int pause = waitTime;
    final Runnable closerRunner = new Runnable() {
      public void run() {
        setVisible(false); // efface les composants par
                            // rapport a la
        // fenetre
        dispose(); // supprime les ressources
      }
    };

    // thread lance sur verification du delais
    Runnable waitRunner = new Runnable() {
      public void run() {
        try {
          Thread.sleep(pause);
          // The close runs on the event dispatch thread, after the full pause.
          SwingUtilities.invokeAndWait(closerRunner);
        }
        catch (Exception e) {
          e.printStackTrace();
        }
      }
    };
    // The window is shown before the thread starts, so the delay counts from display.
    setVisible(true);
    Thread splashThread = new Thread(waitRunner, "SplashThread");
    splashThread.start();
  }

  /**
   * Methode appelee pour la mise a jour de la barre de progression.<br>
   * Pour chaque pourcentage de min a max, la barre avance d'une unite apres
   * une pause d'une milliseconde.
   * 
   * @param min
   *          int : le premier pourcentage affiche.
   * @param max
   *          int : le dernier pourcentage affiche.
   */
  public static void affichageProgressBar(int min, int max) {
    // Each step adds one to the bar whatever min is, so (0, 49) adds 50. The label shows i, not
    // the bar value, and each step sleeps at least 1 ms.
    for (int i = min; i <= max; i++) {
      try {
        Thread.sleep(1);
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
      // The default model clamps the value at the maximum of 100.
      myBarre.setValue(myBarre.getValue() + 1);
      myBarre.setString(i + "%");
    }
  }
}
