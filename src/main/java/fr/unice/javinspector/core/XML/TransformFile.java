/*
 * Applies an XSL stylesheet read from a file to a DOM document and writes the result to an output
 * file, reporting failure through a dialog on the main GUI window.
 */
package fr.unice.javinspector.core.XML;

import fr.unice.javinspector.GUI.JavInspectorGUI;

import java.io.File;
import java.io.FileInputStream;

import javax.swing.JOptionPane;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.w3c.dom.Document;

public class TransformFile {

    /**
     * Returns false after the dialog for any exception, whether opening or compiling the
     * stylesheet or writing the output; a null document skips the transform and returns true.
     */
    public static boolean transform(Document doc, File outputFile, File fileXSL
				    ) throws Exception {
	
	try{
	    if (doc != null) {
		// The try-with-resources closes the stylesheet stream after the transform, also when it
		// throws.
		try (FileInputStream stylesheet = new FileInputStream(fileXSL)) {
		DOMSource xmlSource = new DOMSource(doc);
		TransformerFactory tf = TransformerFactory.newInstance();
		// newTransformer compiles the stylesheet; malformed XSL raises a
		// TransformerConfigurationException that the outer catch turns into the dialog.
		Transformer transformer = tf.newTransformer(new StreamSource(stylesheet));
		transformer.transform(xmlSource, new StreamResult(outputFile));
		}
	    }
	    return true;
	}
	catch (Exception e){
	    JOptionPane.showMessageDialog(JavInspectorGUI.instance, "Your xsl file seems to be corrupted");
	    return false;
	}

	
    }
   
}
