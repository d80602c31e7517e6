package fr.unice.javinspector.GUI.main;

import fr.unice.javinspector.plugin.PluginTypes;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;

import javax.swing.ButtonGroup;
import javax.swing.JMenu;
import javax.swing.JRadioButtonMenuItem;

/**
     * A composite structure containing a JMenu which contains Radio Buttons
     * Items, one for each plugin detected
     */
    class RadioStruct implements ActionListener {
        /**
         * The group of radio buttons
         */
        private ButtonGroup bGroup = new ButtonGroup();

        /**
         * The menu that will contain the radio buttons
         */
        private JMenu menuContainer;

        /**
         * The currently selected class
         */
        private Class selectedClass;

        /**
         * The type for the plugins whom the currently selected class manages
         */
        private int pluginType;

        /**
         * Maps button text to plugin class. Two plugins with the same text keep only the later
         * class.
         */
        private Hashtable clazzs;

        public RadioStruct(int type) {
            menuContainer = new JMenu(PluginTypes.getName(type));
            selectedClass = null;
            pluginType = type;
            clazzs = new Hashtable();
        }

        public JMenu getMenu() {
            return menuContainer;
        }

        /**
         * Add a new radio button for the given class
         *
         * @param buttonText
         * @param clazz
         */
        public void addRadioButton(String buttonText, Class clazz) {

            JRadioButtonMenuItem leRB = new JRadioButtonMenuItem(buttonText);
            bGroup.add(leRB);
            menuContainer.add(leRB);
            leRB.addActionListener(this);
            // The action command is the display text, which actionPerformed uses as the key into
            // clazzs.
            leRB.setActionCommand(buttonText);



            // If this is the first menu items within the menu, the check the
            // button
            if (menuContainer.getItemCount() == 1) {
                // The first button of a menu is selected by default, so selectedClass is non-null
                // once any button exists. The ButtonGroup then keeps exactly one selected.
                leRB.setSelected(true);
                selectedClass = clazz;
            }
            clazzs.put(buttonText, clazz);
        }

        // When the radio button is pressed, the new class is selected
        public void actionPerformed(ActionEvent e) {
            // A command missing from clazzs would set the selection to null.
            selectedClass = (Class)clazzs.get(e.getActionCommand());
        }

        public Class getSelectedClass() {
            return selectedClass;
        }

    }
