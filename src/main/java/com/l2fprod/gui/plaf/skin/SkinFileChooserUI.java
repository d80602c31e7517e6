/*
 * Metal-based file chooser delegate that adds nothing of its own; Swing obtains instances through
 * the static createUI factory.
 */
package com.l2fprod.gui.plaf.skin;

import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalFileChooserUI;

public final class SkinFileChooserUI extends MetalFileChooserUI {


	public SkinFileChooserUI(JFileChooser filechooser) {
		super(filechooser);
	}

	public void installComponents(JFileChooser fc) {
		super.installComponents(fc);
		
	}
	
	/**
	 * Throws ClassCastException if given anything other than a JFileChooser.
	 */
	public static ComponentUI createUI(JComponent c) {
		return new SkinFileChooserUI((JFileChooser) c);
	}
}
