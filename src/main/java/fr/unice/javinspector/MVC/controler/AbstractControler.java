package fr.unice.javinspector.MVC.controler;

import fr.unice.javinspector.MVC.manager.Manager;
import fr.unice.javinspector.MVC.view.View;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * 
 * Default Controler implementation, It give to all the controler access to the
 * manager. see setManager() and getManager() and static Controler create() which retrun
 * a fresh object. Other method have to be implemented form the extend class
 * 
 **/
public abstract class AbstractControler implements Controler {

    Manager manager;

    /** public empty constructor */
    public AbstractControler() {
        super();
    }

    /**
     * public constructor to use inside the controler constructor body,
     * implicit parameters must be defined as attribute
     */
    public AbstractControler(Manager m) {
        super();
        manager = m;
    }

    /** set the manager */
    public void setManager(Manager m) {
        manager = m;

    }

    /** return the manager */
    public Manager getManager() {
        return manager;
    }

    /**
     * Builds theControler through its public (Manager, View) constructor. Returns null when that
     * constructor is missing or throws; the error is printed, not rethrown.
     */
    public static Controler create(Class theControler, Manager man, View view) {
    	
        Controler res = null;
        Class[] viewArgsClass = { Manager.class, View.class };

        Object[] viewArgs = { man, view };

        try {

            Constructor viewArgsConstructor = theControler.getConstructor(viewArgsClass);
            res = (Controler) createObject(viewArgsConstructor, viewArgs);

        } catch (NoSuchMethodException e) {
            System.err.println(e);
        }

        return res;
    }

    /**
     * Returns null when construction fails. For InvocationTargetException the printed trace is the
     * constructor's own exception, not the reflection wrapper.
     */
    private static Object createObject(Constructor constructor, Object[] arguments) {

        Object object = null;
        try {
            object = constructor.newInstance(arguments);
            return object;
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.getTargetException().printStackTrace();
        }
        return object;
    }
}
