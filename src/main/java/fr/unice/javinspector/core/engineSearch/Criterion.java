/*
 * Base for every member filter. Each filter holds a state, isActive (YES, NOT or DONTMIND, default
 * DONTMIND), that subclasses read in isCriterionValid. It also holds a logicalLink (AND or OR,
 * default AND) that GroupCriterion.evaluateCriterion uses to fold the results together. Both
 * setters reject values outside their sets with SearchEngineException.
 */
package fr.unice.javinspector.core.engineSearch;

import static fr.unice.javinspector.core.engineSearch.EngineSearchConst.AND;
import static fr.unice.javinspector.core.engineSearch.EngineSearchConst.DONTMIND;
import static fr.unice.javinspector.core.engineSearch.EngineSearchConst.NOT;
import static fr.unice.javinspector.core.engineSearch.EngineSearchConst.OR;
import static fr.unice.javinspector.core.engineSearch.EngineSearchConst.YES;

import java.lang.reflect.Member;
import java.util.ArrayList;

public abstract class Criterion {

    protected String name;
    /**
     * Raw list: subclass constructors add class-name strings, while addNonCompatibilityCriterion
     * adds Criterion objects.
     */
    protected ArrayList uncompatibleCriterionList;
    /**
     * Public, so a direct write skips the check in setUseCriterion.
     */
    public int isActive;
    protected int logicalLink;
    protected ArrayList AdditionalComponent;

    /**
     * Subclasses overwrite name after this runs, so "Undefined" remains only for a subclass that
     * sets none.
     */
    public Criterion() {
        name = "Undefined";
        uncompatibleCriterionList = new ArrayList();
        isActive = DONTMIND;
        logicalLink = AND;
        AdditionalComponent = new ArrayList();
    }

    public String getName() {
        return name;
    }

    /**
     * @param on_off
     *          ( yes / not / dontMind )
     * @exception SearchEngineException
     *              if on_off is not YES, NOT or DONTMIND
     */
    public void setUseCriterion(int on_off) throws SearchEngineException {
        if (on_off == YES || on_off == NOT || on_off == DONTMIND) {
            isActive = on_off;
        } else {
            throw (new SearchEngineException("setUseCriterion : invalid parameters :" + on_off));
        }
    }

    /**
     * Returns the state constant, not a boolean.
     */
    public int isCriterionUseable() {
        return isActive;
    }

    public int getLogicalLink() {
        return logicalLink;
    }

    public void setLogicalLink(int ll) throws SearchEngineException {
        if (ll == AND || ll == OR) {
            logicalLink = ll;
        } else {
            throw (new SearchEngineException("setLogicalLink : invalid parameters :" + ll));
        }
    }

    public void addNonCompatibilityCriterion(Criterion c) {
        uncompatibleCriterionList.add(c);
    }

    public ArrayList getNonCompatibilityCriterion() {
        // Returns the live list, so changes made by callers reach this criterion.
        return uncompatibleCriterionList;
    }

    abstract public boolean isCriterionValid(Member m) throws SearchEngineException;

    public ArrayList isAdditionnalGraphicsComponent() {
        return AdditionalComponent;
    }
}
