/*
 * Finds the reflected members of analysed classes that match a boolean expression over named
 * search criteria. Criteria are registered in a table keyed by name. An expression string is
 * parsed into a tree, and that tree is accepted only if each of its leaves names a registered
 * criterion, so criteria must be added before the expression is set. search() then runs the tree
 * over the constructors, fields and methods of one class analyser (mode 1) or of every analyser an
 * inspector yields (mode 0). The constructor or setter called last chooses the mode.
 */
package fr.unice.javinspector.core.engineSearch.advancedEngineSearch;

import static fr.unice.javinspector.core.engineSearch.EngineSearchConst.YES;

import fr.unice.javinspector.core.analyser.ClassifierAnalyser;
import fr.unice.javinspector.core.analyser.Inspector;
import fr.unice.javinspector.core.engineSearch.Criterion;
import fr.unice.javinspector.core.engineSearch.SearchEngineException;
import fr.unice.javinspector.core.engineSearch.advancedEngineSearch.parser.AdvSearchParser;
import fr.unice.javinspector.core.engineSearch.advancedEngineSearch.parser.ParseException;
import fr.unice.javinspector.util.Tree;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

public class AdvancedEngineSearch {

    /**
     * Criteria keyed by their name; adding a second criterion with the same name replaces the
     * first.
     */
    private Hashtable criterionList;
    private Inspector inspector = null;
    private ClassifierAnalyser classifier = null;
    private AdvSearchParser parser;
    /**
     * Each constructor and setter sets this to 0 (inspector search) or 1 (single classifier
     * search).
     */
    private int TYPE_OF_SEARCH = -1;
    /**
     * Starts empty, and an empty tree evaluates to true, so until an expression is set every
     * member matches.
     */
    private Tree exprTree = new Tree();
    private String emptyExpression = "";

    public AdvancedEngineSearch(Inspector inspec) {
        inspector = inspec;
        criterionList = new Hashtable();
        TYPE_OF_SEARCH = 0;
        // One parser is built over an empty stream and then re-initialised with each new
        // expression in setExpression.
        parser = new AdvSearchParser(new ByteArrayInputStream(emptyExpression.getBytes()));
    }

    public AdvancedEngineSearch(ClassifierAnalyser pClassifier) {
        classifier = pClassifier;
        criterionList = new Hashtable();
        TYPE_OF_SEARCH = 1;
        parser = new AdvSearchParser(new ByteArrayInputStream(emptyExpression.getBytes()));
    }

    public void setInspector(Inspector pInspector) {
        inspector = pInspector;
        TYPE_OF_SEARCH = 0;
    }

    public void setClassifierAnalyser(ClassifierAnalyser ca) {
        classifier = ca;
        TYPE_OF_SEARCH = 1;
    }

    /**
     * The criterion is switched to YES before it is stored; if that fails, the error is printed
     * and the criterion is stored anyway.
     */
    public void addCriterion(Criterion c) {
        try {
            c.setUseCriterion(YES);
        }catch(SearchEngineException ex) {
            System.err.println(ex.getMessage());
            System.err.println("Error in addCriterion");
        }
        criterionList.put(c.getName(), c);
    }

    public Hashtable getCriterion() {
        return criterionList;
    }

    public boolean checkCriterion(Criterion c) {
        return criterionList.get(c.getName()) != null;
    }

    public boolean checkCriterion(String criterionName) {
        return criterionList.get(criterionName) != null;
    }

    /**
     * Fails when any leaf names a criterion not yet added, so the current tree is then left
     * unchanged.
     */
    public void setExpressionTree(Tree t) throws Exception {
        if (is_ValidateTree(t))
            exprTree = t;
        else
            throw new Exception("The tree in setExpressionTree is not valid..!!");
    }

    public void setExpression(String expr) throws ParseException {
        Tree tmpTreeAnalysed = new Tree();

        // A null or empty expression is refused like one that does not parse.
        if (expr == null || expr.compareTo("") == 0)
            throw new ParseException("The expression is empty");
        ByteArrayInputStream bais = new ByteArrayInputStream(expr.getBytes());
        parser.ReInit(bais);

        tmpTreeAnalysed = parser.Start();

        // A rejected tree is refused like an expression that does not parse.
        if (tmpTreeAnalysed != null) {
            try {
                setExpressionTree(tmpTreeAnalysed);
            }catch(Exception ex) {
                throw new ParseException(ex.getMessage());
            }
        }else {
            // Only a message is printed here, so the previously set tree stays in use.
            System.err.println("Erreur : tmpTreeAnalysed vaut null : cause erreur dans l'analyse");
        }
    }

    protected boolean is_ValidateTree() {
        return is_ValidateTree(exprTree);
    }

    /**
     * Checks meaning rather than syntax: an empty tree is valid, a leaf is valid only if its value
     * is a registered criterion name, and an inner node is valid when each child it has is valid.
     * Operator keywords are not checked here, so a node with an unknown keyword only shows up
     * during evaluation, as false.
     */
    private boolean is_ValidateTree(Tree t) {
        boolean left = true;
        boolean right = true;

        try {
            if (t.is_empty())
                return true;
            if (t.is_leaf()) {
                return checkCriterion(t.getValue());
            }
            if (t.getLeftChild() != null)
                left = is_ValidateTree(t.getLeftChild());
            if (t.getRightChild() != null)
                right = is_ValidateTree(t.getRightChild());
        }catch(Exception e) {
            System.out.println(e.getMessage());
            System.err
                    .println("is_ValidateTree : Error during validation(semantic) of the tree in the Advanced search : aborting");
            return false;
        }
        return left && right;
    }

    /**
     * Evaluates both children before looking at the node's keyword. AND and OR need two children.
     * NOT returns the negation of the AND of whichever children exist, and a missing child counts
     * as true, so NOT with one child c gives !c. For example, NOT over the leaf "package" applied
     * to a public method gives !false = true. Every exception raised inside, including those
     * thrown here, is caught, printed and turned into false.
     */
    public boolean evaluateTree(Tree t, Member m) throws NullPointerException, Exception {
        boolean left = true;
        boolean right = true;

        try {
            if (t.is_empty())
                return true;
            if (t.is_leaf())
                return ((Criterion) criterionList.get(t.getValue())).isCriterionValid(m);

            if (t.getLeftChild() != null)
                left = evaluateTree(t.getLeftChild(), m);
            if (t.getRightChild() != null)
                right = evaluateTree(t.getRightChild(), m);
            if (t.getValue().compareTo("AND") == 0) {
                if (t.getLeftChild() != null && t.getRightChild() != null)
                    return left && right;
                else
                    throw new NullPointerException("exception AND have a null child !!");
            }else if (t.getValue().compareTo("OR") == 0) {
                if (t.getLeftChild() != null && t.getRightChild() != null)
                    return left || right;
                else
                    throw new NullPointerException("exception OR have a null child !!");
            }else if (t.getValue().compareTo("NOT") == 0)
                return !(left && right);
            else
                throw new Exception("AdvancedEngineSearch : unknow keyword : " + t.getValue());
        }catch(Exception e) {
            System.err.println("Error during validation of the tree in the Advanced search : aborting");
            System.out.println(e.getMessage());
            return false;
        }
    }

    /**
     * Returns an empty list when the mode is neither 0 nor 1.
     */
    public ArrayList search() {
        ArrayList res = new ArrayList();
        if (TYPE_OF_SEARCH == 1)
            res = classifierSearch();
        else if (TYPE_OF_SEARCH == 0)
            res = inspectorSearch();
        else
            System.err.println("bad type of serach");
        return res;
    }

    /**
     * Results come in this order: constructors, then fields, then methods, each as declared by the
     * analysed class.
     */
    private ArrayList classifierSearch() {
        ArrayList res = new ArrayList();
        Constructor[] constr = classifier.getClassAnalysed().getDeclaredConstructors();
        checkMember(constr, res);
        Field[] field = classifier.getClassAnalysed().getDeclaredFields();
        checkMember(field, res);
        Method[] method = classifier.getClassAnalysed().getDeclaredMethods();
        checkMember(method, res);
        return res;
    }

    /**
     * An exception stops the scan of the rest of this array, but members already added stay in
     * res.
     */
    private void checkMember(Member[] mTab, ArrayList res) {
        try {
            for (int i = 0; i < mTab.length; i++)
                if (evaluateTree(exprTree, mTab[i]))
                    res.add(mTab[i]);
        }catch(NullPointerException ex) {
            System.err.println(ex.getMessage());
            ex.printStackTrace();
        }catch(Exception ex) {
            System.err.println(ex.getMessage());
            ex.printStackTrace();
        }
    }

    /**
     * Reassigns the classifier field to each analyser in turn, so afterwards it holds the last one
     * visited; the mode stays 0.
     */
    private ArrayList inspectorSearch() {
        ArrayList res = new ArrayList();
        Iterator iter = inspector.getClassifierAnalyserIterator();
        while (iter.hasNext()) {
            classifier = (ClassifierAnalyser) iter.next();
            res.addAll(classifierSearch());
        }
        return res;
    }
}
