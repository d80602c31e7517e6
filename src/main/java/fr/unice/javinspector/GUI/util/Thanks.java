/*
 * A modal "Thanks" dialog that lays itself out, sizes and centres itself on the screen and shows
 * itself, all from its constructor. Because it is modal, the constructor returns only once the
 * close button has disposed it.
 */
package fr.unice.javinspector.GUI.util;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Modal Thanks dialog that builds, sizes and shows itself from its constructor.
 */
public class Thanks extends JDialog {
  /**
   * Read once, when the dialog is built; the size and position below are derived from it.
   */
  private Dimension screenSize = getToolkit().getScreenSize();

  public Thanks() {
    this.setTitle("Thanks");
    setModal(true);
    // An exception from building the content is only printed, and the dialog is still sized and
    // shown.
    try {
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
        // A third of the screen each way, centred: on a 1920x1080 screen the dialog is 640x360,
        // placed at (640, 360).
        int height = (int) (screenSize.getHeight() / 3);
        int width = (int) (screenSize.getWidth() / 3);
        setSize(new Dimension(width, height));
        setLocation((int) (screenSize.getWidth() / 2) - (width / 2), (int) screenSize.getHeight() / 2 - (height / 2));
    // For a modal dialog this call blocks until the dialog is hidden or disposed.
    this.show();
  }

  private void jbInit() throws Exception {
    // The HTML centre tag centres the lines within the label, and SwingConstants.CENTER centres
    // the label's text block within the dialog.
    JLabel labelThanks = new JLabel("<html><center>This program stands on these libraries:<br><br>" +
                                    "<b>Apache BCEL</b> (Byte Code Engineering Library)<br>" +
                                    "<b>Skin Look And Feel</b><br><br>" +
                                    "Many thanks to their authors.</center></html>", SwingConstants.CENTER);
    labelThanks.setFont(new Font("Tahoma", Font.PLAIN, 14));
    labelThanks.setForeground(new Color(0, 92, 158));
    labelThanks.setOpaque(true);
    labelThanks.setBackground(Color.white);
    this.getContentPane().add(labelThanks, BorderLayout.CENTER);

    JPanel panelButtonClose = new JPanel();
    panelButtonClose.setBackground(new Color(217, 255, 255));

    JButton closeButton = new JButton("close",new ImageIcon(
                                          Thanks.class.getResource("/imgs/Imagicons/close.png")));
    closeButton.setFont(new Font("Tahoma", Font.BOLD, 16));
    closeButton.setBackground(new Color(217, 255, 255));
    closeButton.setToolTipText("close Thanks");
    // Alt+C presses the button from the keyboard.
    closeButton.setMnemonic(KeyEvent.VK_C);
    closeButton.setFocusPainted(false);
    closeButton.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
            // Disposing closes the window and ends the modal wait in the constructor.
            dispose();
        }
    });
    panelButtonClose.add(closeButton);

    this.getContentPane().add(panelButtonClose, BorderLayout.SOUTH);
  }
}
