package fr.unice.javinspector.MVC.view;

import fr.unice.javinspector.core.analyser.ClassifierAnalyser;

import java.lang.reflect.Constructor;

/**
 * Default View implementation. It keeps the classifier analyser of the view, see
 * setClassifierAnalyser() and getClassifierAnalyser(), and static View create() which return a
 * fresh view.
 */
public abstract class AbstractView implements View {

    private ClassifierAnalyser classifierAnalyser;

    /** public empty constructor */
    public AbstractView() {
        super();
    }

    public ClassifierAnalyser getClassifierAnalyser() {
        return classifierAnalyser;
    }

    public void setClassifierAnalyser(ClassifierAnalyser ca) {
        classifierAnalyser = ca;
    }

    /**
     * Builds viewClass through its public (ClassifierAnalyser) constructor. A missing constructor
     * or one that throws is thrown on to the caller.
     */
    public static View create(Class viewClass, ClassifierAnalyser ca) throws Exception {
        Constructor viewConstructor = viewClass.getConstructor(new Class[] { ClassifierAnalyser.class });
        View res = (View) viewConstructor.newInstance(new Object[] { ca });
        res.setClassifierAnalyser(ca);
        return res;
    }
}
