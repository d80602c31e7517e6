/*
 * Starts the application. main installs a skin look and feel from a bundled theme pack, loads
 * icons, then constructs MainClass, whose constructor builds the JavInspectorGUI frame beside a
 * LogoFrame, sizes and centres it, and advances the splash progress bar in steps to 100.
 * Afterwards main reads Preferences and may open a tips window.
 */
package fr.unice.javinspector;

import com.l2fprod.gui.plaf.skin.SkinLookAndFeel;

import fr.unice.javinspector.GUI.JavInspectorGUI;
import fr.unice.javinspector.GUI.main.LogoFrame;
import fr.unice.javinspector.GUI.main.TipsFrame;
import fr.unice.javinspector.GUI.util.IconBank;
import fr.unice.javinspector.util.Preferences;

import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.UIManager;

public class MainClass {

	/**
	 * Never set to true in this class, so the constructor validates the frame instead of packing
	 * it.
	 */
	boolean packFrame = false;

	public static final String fSep = System.getProperty("file.separator");

	
	
	/**
	 * Construct the application
	 */
	public MainClass() {
		JavInspectorGUI frame = new JavInspectorGUI();
		
		new LogoFrame(frame, 3000);

		// Validate frames that have preset sizes
		// Pack frames that have useful preferred size info, e.g. from their
		// layout
		LogoFrame.affichageProgressBar(0, 50);
		
		frame.setIconImage(new ImageIcon(
				MainClass.class.getResource("/imgs/littlelogoji.gif")).getImage());
		if (packFrame) {
			frame.pack();
		} else {
			frame.validate();
		}

		// Center the window
		LogoFrame.affichageProgressBar(50, 75);
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension frameSize = frame.getSize();
		// Sizes the frame to the screen divided by 1.1; a 1920x1080 screen gives 1745x981.
		frame.setSize((int) (screenSize.width / 1.1),
						(int) (screenSize.height / 1.1));
		if (frameSize.height > screenSize.height) {
			frameSize.height = screenSize.height;
		}
		if (frameSize.width > screenSize.width) {
			frameSize.width = screenSize.width;
		}
		LogoFrame.affichageProgressBar(75, 85);
		// Centres using the resized frame: for 1745x981 on 1920x1080 the origin is (87, 49).
		frame.setLocation((screenSize.width - frame.getSize().width) / 2,
						(screenSize.height - frame.getSize().height) / 2);

		frame.setVisible(true);
		LogoFrame.affichageProgressBar(85, 100);

	}

	/**
	 * Launch the application
	 * 
	 * @param args
	 *            java.lang.String[]
	 */
	public static void main(String[] args) {

		try {
			SkinLookAndFeel.setSkin(SkinLookAndFeel.loadThemePack(MainClass.class.getResource("/themes/aquathemepack.zip")));
			UIManager.setLookAndFeel("com.l2fprod.gui.plaf.skin.SkinLookAndFeel");
		} catch (Exception e) {
			e.printStackTrace();
		}
		JFrame.setDefaultLookAndFeelDecorated(true);

		//Start the imager
			IconBank.load(); 
		
		//Start the engine
			new MainClass();

		//Tests des initialisations de preference
			Preferences pref = 	new Preferences();	
		// Tips appear unless the stored property is exactly "false"; language "0" selects
		// tipsfr.xml, any other value tips.xml.
		if(!pref.getTipsProperty().equals("false")){
				if(pref.getLanguage().equals("0"))
				{
				( new TipsFrame("resources/tipsfr.xml")).show();
				}
				else
				{
				( new TipsFrame("resources/tips.xml")).show();
				}
			}
					
				
		}
}
