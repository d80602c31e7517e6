/*
 * Runs a member search in which a reflected constructor, field or method enters the result list
 * only if every GroupCriterion added with addGroup accepts it. A constructor or setter picks the
 * source: either an Inspector, whose ClassifierAnalysers are all scanned, or a single
 * ClassifierAnalyser. search() then dispatches on the mode flag that this choice sets. Both scans
 * walk constructors, then fields, then methods, so results come in that order for each analysed
 * type. A failure inside a group is printed and rethrown as a generic SearchEngineException.
 */
package fr.unice.javinspector.core.engineSearch;

import fr.unice.javinspector.core.analyser.ClassifierAnalyser;
import fr.unice.javinspector.core.analyser.Inspector;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;

public class EngineSearch {

    /**
     * Used only in mode 0; search() dereferences it, so it must be set while that mode is active.
     */
    private Inspector inspector;
    private ClassifierAnalyser classifier;
    /**
     * Mode flag: 0 scans the inspector and 1 scans the single classifier; either constructor
     * replaces the initial -1.
     */
    private int TYPE_OF_SEARCH = -1;
    /**
     * Holds the groups from addGroup, which are combined with AND for each member.
     */
    private ArrayList groupSearch;

    /**
     * Selects inspector mode; the classifier stays null until setClassifierAnalyser is called.
     */
    public EngineSearch(Inspector inspector) {
        this.inspector = inspector;
        groupSearch = new ArrayList();
        TYPE_OF_SEARCH = 0;
    }

    /**
     * Selects single-classifier mode; inspector stays null here.
     */
    public EngineSearch(ClassifierAnalyser ca) {
        classifier = ca;
        groupSearch = new ArrayList();
        TYPE_OF_SEARCH = 1;
    }

    /**
     * Switches to inspector mode; the classifier set earlier is kept but ignored until
     * setClassifierAnalyser is called again.
     */
    public void setInspector(Inspector inspector) {
        this.inspector = inspector;
        TYPE_OF_SEARCH = 0;
    }

    /**
     * Switches to single-classifier mode; whichever setter was called last decides which source
     * search() uses.
     */
    public void setClassifierAnalyser(ClassifierAnalyser ca) {
        this.classifier = ca;
        TYPE_OF_SEARCH = 1;
    }

    public void addGroup(GroupCriterion gcriterion) {
        groupSearch.add(gcriterion);
    }

    /**
     * Returns a raw list of Member objects (Constructor, Field and Method instances); if no groups
     * were added, every declared member passes.
     */
    public ArrayList search() throws SearchEngineException {

        ArrayList res = new ArrayList();

        if (TYPE_OF_SEARCH == 0) {
//search on the inspector
            res = searchInspector();
        } else {
            if (TYPE_OF_SEARCH == 1) {
//search on the classifier setted
                res = searchClassifieurAnalyser();
            } else {
                throw (new SearchEngineException("Invalid type of search : aborting"));
            }
        }

        return res;
    }

    /**
     * Only declared members are seen, so private ones are included and inherited ones are not.
     */
    private ArrayList searchClassifieurAnalyser() throws SearchEngineException {

        ArrayList res = new ArrayList();
        ClassifierAnalyser advAnalysor = classifier;
        boolean localRes;
//             le classifier analyser courant
//determination des constructeurs du classifier analyser
        Constructor[] constr = advAnalysor.getClassAnalysed().getDeclaredConstructors();
        for (int constructorIndex = 0; constructorIndex < constr.length; ++constructorIndex) {
            // Reset for each member so that one rejection does not carry over to the next
            // constructor.
            localRes = true;
            Iterator iter_groupSearch = groupSearch.iterator();
            while (iter_groupSearch.hasNext()) {
                GroupCriterion group = (GroupCriterion) iter_groupSearch.next();

                try {
                    // Short-circuit: once a group rejects the member, later groups are not
                    // evaluated for it, so their exceptions cannot surface.
                    localRes = localRes && group.evaluateCriterion(constr[constructorIndex]);

                } catch (SearchEngineException see) {
                    System.err.println(see);
                    see.printStackTrace();
                    // The original exception is only printed; the new one carries no cause.
                    throw (new SearchEngineException("An internal error in the search occur : aborting"));
                }
            }

            // Example: with two groups returning true and then false, localRes ends false and the
            // constructor is skipped.
            if (localRes == true) {
                res.add(constr[constructorIndex]);
            }
        }

//determination des champs du classifier analyser
        Field[] field = advAnalysor.getClassAnalysed().getDeclaredFields();
        // Applies the same AND over all groups, member by member, to the declared fields.
        for (int fieldIndex = 0; fieldIndex < field.length; ++fieldIndex) {
            localRes = true;
            Iterator iter_groupSearch = groupSearch.iterator();
            while (iter_groupSearch.hasNext()) {
                GroupCriterion group = (GroupCriterion) iter_groupSearch.next();

                try {
                    localRes = localRes && group.evaluateCriterion(field[fieldIndex]);
                } catch (SearchEngineException see) {
                    System.err.println(see);
                    see.printStackTrace();
                    throw (new SearchEngineException("An internal error in the search occur : abborting"));
                }
            }
            if (localRes == true) {
                res.add(field[fieldIndex]);
            }
        }

//determination des methodes du classifier
        Method[] method = advAnalysor.getClassAnalysed().getDeclaredMethods();
        // Applies it again to the declared methods; the order of the three loops fixes the order
        // of the result.
        for (int methodIndex = 0; methodIndex < method.length; ++methodIndex) {
            localRes = true;
            Iterator iter_groupSearch = groupSearch.iterator();
            while (iter_groupSearch.hasNext()) {
                GroupCriterion group = (GroupCriterion) iter_groupSearch.next();

                try {
                    localRes = localRes && group.evaluateCriterion(method[methodIndex]);
                } catch (SearchEngineException see) {
                    System.err.println(see);
                    see.printStackTrace();
                    throw (new SearchEngineException("An internal error in the search occur : aborting"));
                }
            }
            if (localRes == true) {
                res.add(method[methodIndex]);
            }
        }

        return res;
    }

    /**
     * Collects into one list across every analyser that the inspector's iterator yields, so
     * members of several types sit side by side, each keeping its declaring type.
     */
    private ArrayList searchInspector() throws SearchEngineException {

        ArrayList res = new ArrayList();
        ClassifierAnalyser advAnalysor;
//            for each classifier analyser in the inspector
        Iterator iter_inspector = inspector.getClassifierAnalyserIterator();

        while (iter_inspector.hasNext()) {
            // The cast assumes the iterator yields only ClassifierAnalyser objects.
            advAnalysor = (ClassifierAnalyser) iter_inspector.next();// le classifier analyser courant
            boolean localRes;
//determination des constructeurs du classifier analyser
            Constructor[] constr = advAnalysor.getClassAnalysed().getDeclaredConstructors();
            // The body for each analyser mirrors searchClassifieurAnalyser: constructors, then
            // fields, then methods, each kept only if every group accepts it.
            for (int constructorIndex = 0; constructorIndex < constr.length; ++constructorIndex) {
                localRes = true;
                Iterator iter_groupSearch = groupSearch.iterator();
                while (iter_groupSearch.hasNext()) {
                    GroupCriterion group = (GroupCriterion) iter_groupSearch.next();

                    try {
                        localRes = localRes && group.evaluateCriterion(constr[constructorIndex]);

                    } catch (SearchEngineException see) {
                        System.err.println(see);
                        see.printStackTrace();
                        throw (new SearchEngineException("An internal error in the search occur : aborting"));
                    }
                }

                if (localRes == true) {
                    res.add(constr[constructorIndex]);
                }
            }

//determination des champs du classifier analyser
            Field[] field = advAnalysor.getClassAnalysed().getDeclaredFields();
            for (int fieldIndex = 0; fieldIndex < field.length; ++fieldIndex) {
                localRes = true;
                Iterator iter_groupSearch = groupSearch.iterator();
                while (iter_groupSearch.hasNext()) {
                    GroupCriterion group = (GroupCriterion) iter_groupSearch.next();

                    try {
                        localRes = localRes && group.evaluateCriterion(field[fieldIndex]);
                    } catch (SearchEngineException see) {
                        System.err.println(see);
                        see.printStackTrace();
                        throw (new SearchEngineException("An internal error in the search occur : abborting"));
                    }
                }
                if (localRes == true) {
                    res.add(field[fieldIndex]);
                }
            }

//determination des methodes du classifier
            Method[] method = advAnalysor.getClassAnalysed().getDeclaredMethods();
            for (int methodIndex = 0; methodIndex < method.length; ++methodIndex) {
                localRes = true;
                Iterator iter_groupSearch = groupSearch.iterator();
                while (iter_groupSearch.hasNext()) {
                    GroupCriterion group = (GroupCriterion) iter_groupSearch.next();

                    try {
                        localRes = localRes && group.evaluateCriterion(method[methodIndex]);
                    } catch (SearchEngineException see) {
                        System.err.println(see);
                        see.printStackTrace();
                        throw (new SearchEngineException("An internal error in the search occur : aborting"));
                    }
                }
                if (localRes == true) {
                    res.add(method[methodIndex]);
                }
            }
        }

        return res;
    }

    /**
     * Returns the live list, so entries added through it join the AND just like those added with
     * addGroup.
     */
    public ArrayList getGroupSearch() {
        return groupSearch;
    }
}
