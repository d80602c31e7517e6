/*
 * Shows a modal About dialog at half the screen size and centred, with a title and logo banner at
 * the top, a blue grid of programmer and release details in the middle and a close button at the
 * bottom. The constructor builds the components through jbInit, then sizes, places and shows the
 * dialog; being modal, showing blocks until the close button disposes it. A nested panel paints a
 * classpath image behind the detail grid.
 */
package fr.unice.javinspector.GUI.util;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;

public class About extends JDialog {
  /**
   * Read once when the dialog is created and used to size and centre it.
   */
  private Dimension screenSize = getToolkit().getScreenSize();
  /**
   * Loaded from the classpath and shown in the left side of the top banner.
   */
  private ImageIcon logo = new ImageIcon(About.class.getResource("/imgs/staff.jpg"));

  public About() {
    this.setTitle("About");
    setModal(true);
    // Layout errors are printed rather than thrown, so the dialog is still sized and shown with
    // whatever was built.
    try {
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
        // On a 1920x1080 screen the dialog is 960x540 and placed at (960 - 480, 540 - 270) = (480,
        // 270), so its centre meets the screen centre.
        int height = (int) (screenSize.getHeight() / 2);
        int width = (int) (screenSize.getWidth() / 2);
        setSize(new Dimension(width, height));  
        setLocation((int) (screenSize.getWidth() / 2) - (width / 2), (int) screenSize.getHeight() / 2 - (height / 2));
    // Kept last: for a modal dialog this call does not return until the dialog closes, so any
    // setup placed after it would only run afterwards.
    this.show();
  }

  /**
   * Fills the content pane in three BorderLayout regions: the banner panel NORTH, the blue detail
   * area CENTER and the close-button panel SOUTH.
   */
  private void jbInit() throws Exception {
    JPanel jPanel1 = new JPanel();
    JPanel jPanel2 = new JPanel();
    JPanel jPanel3 = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    BorderLayout borderLayout2 = new BorderLayout();
    // Zero rows with two columns lets rows grow as needed; the four labels added below fill two
    // rows, headings first and their detail boxes beneath.
    GridLayout gridLayout1 = new GridLayout(0, 2);
    ImagePanel jPanel4 = new ImagePanel(this);
    
    // Raised etched edge in two blues plus 6-pixel padding, shared by the banner panel, the button
    // panel and the close button.
    Border border1 = BorderFactory.createCompoundBorder(
                         new EtchedBorder(EtchedBorder.RAISED, new Color(0, 126, 184), new Color(0, 39, 85)),
                         BorderFactory.createEmptyBorder(6, 6, 6, 6));
    
    JLabel labelTitle = new JLabel(" Javinspector");
    labelTitle.setFont(new java.awt.Font("Tahoma", Font.BOLD | Font.ITALIC, 29));
    labelTitle.setForeground(new Color(0, 92, 158));
    
    JLabel labelPhoto = new JLabel(logo);
    labelPhoto.setMaximumSize(new Dimension(160, 92));
    labelPhoto.setMinimumSize(new Dimension(160, 92));
    labelPhoto.setHorizontalAlignment(SwingConstants.LEFT);
    
    
    JLabel labelProgrammeurs = new JLabel("<html>Programmers<br><p><i>Staff</i></p><br><font size=-1>(Name & contact)</font></html>");
    labelProgrammeurs.setFont(new Font("Tahoma", Font.BOLD, 18));
    labelProgrammeurs.setForeground(Color.white);

    
    JLabel labelProgrammeursList = new JLabel();
    // HTML text gives the label line breaks and link colours; a JLabel draws the anchors in those
    // colours but does not make them clickable.
    labelProgrammeursList.setText("<html><body alink=\"#076ACF\" link=\"#076ACF\" vlink=\"#076ACF\">" + 
                                  " <br>Alice Martin<br><a href=\"mailto:alice.martin@mail.example\">-alice.martin@mail.example</a><br><br>" +
                                  "Bruno Petit<br><a href=\"mailto:bruno.petit@mail.example\">-bruno.petit@mail.example</a><br><br>" +
                                  "Claire Durand<br><a href=\"mailto:claire.durand@mail.example\">-claire.durand@mail.example<br> </a></body></html>");
    labelProgrammeursList.setFont(new Font("Tahoma", Font.BOLD, 12));
    labelProgrammeursList.setOpaque(true);
    labelProgrammeursList.setBackground(Color.white);
    labelProgrammeursList.setBorder(BorderFactory.createCompoundBorder(
                         new EtchedBorder(EtchedBorder.RAISED, new Color(0, 126, 184), new Color(0, 39, 85)),
                         BorderFactory.createEmptyBorder(6, 6, 6, 6)));
    labelProgrammeursList.setForeground(new Color(0, 92, 158));

    JLabel labelVersion = new JLabel("        Release");
    labelVersion.setFont(new Font("Tahoma", Font.BOLD, 22));
    labelVersion.setForeground(Color.white);
    
    JLabel labelVersionDetail = new JLabel();
    labelVersionDetail.setText("<html>Release: 2.0<br>Build: 1<br><br>Last Release &<br> Informations at<br>" + 
                               "<font size=-2 color=\"blue\">http://<br>javinspector.example</font></html>");
    labelVersionDetail.setOpaque(true);
    labelVersionDetail.setBackground(Color.white);
    labelVersionDetail.setFont(new Font("Tahoma", Font.BOLD, 13));
    labelVersionDetail.setForeground(new Color(0, 92, 158));
    labelVersionDetail.setBorder(BorderFactory.createCompoundBorder(
                         new EtchedBorder(EtchedBorder.RAISED, new Color(0, 126, 184), new Color(0, 39, 85)),
                         BorderFactory.createEmptyBorder(6, 6, 6, 6)));


    jPanel1.setBackground(Color.white);
    jPanel1.setAlignmentX((float) 0.0);
    jPanel1.setAlignmentY((float) 0.0);
    jPanel1.setBorder(border1);
    jPanel1.setMinimumSize(new Dimension(200, 90));
    jPanel1.setPreferredSize(new Dimension(200, 90));
    jPanel1.setLayout(borderLayout1);
    jPanel1.add(jPanel2, BorderLayout.CENTER);
    // The logo panel takes the WEST edge at its preferred width, leaving the title label the rest
    // of the banner in CENTER.
    jPanel1.add(jPanel3, BorderLayout.WEST);
    jPanel2.setLayout(borderLayout2);
    jPanel2.setBackground(Color.white);
    jPanel2.add(labelTitle, BorderLayout.CENTER);
    jPanel3.setBackground(Color.white);
    jPanel3.setAlignmentX((float) 0.0);
    jPanel3.setAlignmentY((float) 0.0);
    jPanel3.setMinimumSize(new Dimension(160, 140));
    jPanel3.setPreferredSize(new Dimension(161, 140));
    jPanel3.add(labelPhoto);
    gridLayout1.setHgap(15);
    jPanel4.setBackground(new Color(0, 126, 184));
    jPanel4.setLayout(gridLayout1);
    jPanel4.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
    jPanel4.add(labelProgrammeurs);
    jPanel4.add(labelVersion);
    jPanel4.add(labelProgrammeursList);
    jPanel4.add(labelVersionDetail);
    this.getContentPane().add(jPanel1, BorderLayout.NORTH);

    JPanel jPanel5 = new JPanel();
    jPanel5.setBackground(new Color(0, 126, 184));
    // jPanel5 keeps the JPanel default FlowLayout, so the grid stays at its preferred size instead
    // of stretching across the centre region.
    jPanel5.add(jPanel4);

    JPanel panelBlue = new JPanel();
    panelBlue.setBackground(new Color(0, 126, 184));
    jPanel5.add(panelBlue);

    this.getContentPane().add(jPanel5, BorderLayout.CENTER);

    JPanel panelButtonClose = new JPanel();
    panelButtonClose.setBackground(new Color(217, 255, 255));
    panelButtonClose.setBorder(border1);

    JButton closeButton = new JButton("close",new ImageIcon(
                                          About.class.getResource("/imgs/Imagicons/close.png")));
    closeButton.setFont(new Font("Tahoma", Font.BOLD, 16));
    closeButton.setBackground(new Color(217, 255, 255));
    closeButton.setToolTipText("close About");
    // Alt+C activates the button as a click would.
    closeButton.setMnemonic(KeyEvent.VK_C);
    closeButton.setBorder(border1);
    closeButton.setFocusPainted(false);
    closeButton.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
            // Disposing closes the dialog, which lets the blocked show call in the constructor
            // return.
            dispose();
        }
    });
    panelButtonClose.add(closeButton);

    this.getContentPane().add(panelButtonClose, BorderLayout.SOUTH);
    
  }

/**
 * Standalone entry point; the constructor alone builds and shows the dialog, so nothing else is
 * called.
 */
public static void main(String[] args) {
    new About();
}


  /**
   * Panel whose paint step draws an image at offset (10, 10) over its blue fill; Swing paints the
   * child labels afterwards, so they sit on top of it.
   */
  static class ImagePanel extends JPanel {
      private final About about;
      ImagePanel(About about) {
          this.about = about;
      }
      public void paintComponent(Graphics g) {
          // Set on every paint, so this blue replaces any background assigned to the panel
          // elsewhere before the fill is drawn.
          this.setBackground(new Color(0, 126, 184));
          super.paintComponent(g);
          // The image is read from the classpath; the panel is passed as observer so it repaints
          // once the image has loaded.
          g.drawImage(this.getToolkit().getImage(About.class.getResource("/imgs/panther.jpg")), 10, 10, this);
      }
  }
}
