/*
 * Builds a fixed, read-only information panel: a star icon beside a bold blue title block at the
 * top, and a list of features and quick-start steps below it. The constructor first runs jbInit to
 * set the background, border and layouts. It then styles and fills the two text areas, gives both
 * inner panels the same compound border, and places the top panel in the NORTH region and the
 * feature panel in the CENTER region.
 */
package fr.unice.javinspector.GUI.main;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;

public class ExplicationPanel extends JPanel {
  BorderLayout borderLayout1 = new BorderLayout();
  JPanel jPanelCenter = new JPanel();
  JPanel jPanelDown = new JPanel();

  /**
   * Raised etched border in two given colours around a 4-pixel empty margin on each side; this one
   * instance is shared by both inner panels.
   */
  Border border1 = BorderFactory.createCompoundBorder(new EtchedBorder(
      EtchedBorder.RAISED, new Color(0, 201, 255), new Color(0, 0, 159)),
      BorderFactory.createEmptyBorder(4, 4, 4, 4));

  FlowLayout flowLayout1 = new FlowLayout();

  /**
   * Loaded from the classpath root during field initialisation, so before the constructor body
   * runs.
   */
  Icon starIcon = new ImageIcon(ExplicationPanel.class.getResource("/imgs/jistar.gif"));

  JLabel jLabel1 = new JLabel(starIcon);

  JTextArea jTextArea1 = new JTextArea();

  JTextArea jTextArea2 = new JTextArea();

  /**
   * Ends each line of both text areas so the text follows the host's line convention.
   */
  String eol = System.getProperty("line.separator");

  //Cosntructeur de la classe
  public ExplicationPanel() {
    // jbInit must run first so the panel uses a BorderLayout before the NORTH and CENTER adds
    // below; any exception is only printed and construction continues.
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }

    // Only the title area is forced to white; the feature area keeps its default background.
    jTextArea1.setBackground(Color.WHITE);
    jTextArea1.setEditable(false);
    jTextArea1.setBorder(null);
    jTextArea1.setFont(new Font("SansSerif", Font.BOLD, 16));
    jTextArea1.setForeground(Color.blue);
    jTextArea2.setEditable(false);
    jTextArea2.setFont(new Font("SansSerif", Font.BOLD, 13));
    jTextArea2.setForeground(new Color(134, 0, 0));
    jTextArea1
        .setText("JavInspector : a  non intrusive java classifier inspector"
                + eol
                + "DUPONT Alice - MARTIN Bruno - LEROY Claire"
                + eol + "Universite de NICE-Sophia Antipolis 2003/2004");
    jTextArea2.setText("FEATURES : "
        + eol
        + "     - View the heritage, composition/utilisation graph of a java classifier"
        + eol
        + "     - Browse the details of a classifier (constructors, methods, internal classes,"
        + "instance fields,etc )" + eol
        + "     - Browse the informations about the body of constructors or methods "
        + eol
        + "     - Perform simple (text matching) and advanced (regexp matching) search on one or a list of classifier"
        + eol + "     - Open multiple classifier at the same time" + eol
        + "     - Save an exploration in a file thanks to XML" + eol
        + "     - Get a user manuel or help in different languages" + eol
        + "FOR THE IMPATIENTS : " + eol
        + "     - Open a classifier : click the Open button in the toolbar or go to File->Open new classifier"
        + eol
        + "     - Change current inspector : use the box on the toolbar to select the current inspector"
        + eol
        + "     - Close the current inspector : use the garbage icon in the toolbar or go to File->Close current inspector"
        + eol
        + "     - Lauch a search : click the Search button in the toolbar" + eol
        + "     - View the results of the searches : click the view results buton in the toolbar"
        + eol
        + "     - Export exploration in XML File : click the Export XML button in the toolbar"
        + eol + "     - Quit JavInspector : go to File->Exit JavInspector"
        + eol);

    // The top panel uses the left-aligned flow layout, so the icon sits to the left of the title
    // text.
    jPanelCenter.add(jLabel1);
    jPanelDown.add(jTextArea2);
    jPanelCenter.add(jTextArea1);
    jPanelDown.setBorder(border1);
    jPanelCenter.setBorder(border1);

    // NORTH gets the top panel's preferred height; CENTER gives the feature list all remaining
    // space.
    add(jPanelCenter, BorderLayout.NORTH);
    add(jPanelDown, BorderLayout.CENTER);

  }

  private void jbInit() throws Exception {
    this.setBackground(Color.white);
    this.setBorder(BorderFactory.createEtchedBorder());
    this.setLayout(borderLayout1);
    jPanelCenter.setBackground(Color.white);
    jPanelDown.setBackground(Color.WHITE);
    jPanelCenter.setLayout(flowLayout1);

    // Left alignment and no vertical gap keep the icon and title flush with the top-left edge.
    flowLayout1.setAlignment(FlowLayout.LEFT);
    flowLayout1.setVgap(0);

  }
}
