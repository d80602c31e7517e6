/*
 * Pairs a name criterion with a regexp criterion; setName and setNameRegExpr pass on the strings
 * they compare against.
 */
package fr.unice.javinspector.core.engineSearch;

import fr.unice.javinspector.GUI.search.NameCriterion;
import fr.unice.javinspector.GUI.search.NameRegexpCriterion;

/**
 * Holds a name criterion and a regexp criterion, both added to criterionList, which
 * evaluateCriterion reads.
 */
public class NameGroupCriterion extends GroupCriterion {

    /**
     * Held as plain Criterion, so the setters cast back to the concrete classes to reach
     * setNameToCompare.
     */
    private Criterion name_Criterion;
    private Criterion nameRegExpr_Criterion;

    public NameGroupCriterion() {
        super();
        name_Criterion = new NameCriterion();
        nameRegExpr_Criterion = new NameRegexpCriterion();
        name = "NameGroupCriterion";
        criterionList.add(name_Criterion);
        criterionList.add(nameRegExpr_Criterion);
    }

    /**
     * Sets the name criterion's compare string, not the group's name field, which stays
     * "NameGroupCriterion".
     */
    public void setName(String name) {
        ((NameCriterion) name_Criterion).setNameToCompare(name);
    }

    public void setNameRegExpr(String name) {
        ((NameRegexpCriterion) nameRegExpr_Criterion).setNameToCompare(name);
    }

    /**
     * Both select methods throw, so states and links must be set on the criteria returned by
     * getCriterion().
     */
    public void selectStatesCriterion(Criterion c, int state) {
        throw new UnsupportedOperationException("Method selectStatesCriterion() not yet implemented.");
    }

    public void selectLogicalLinkCriterion(Criterion c, int ll) {
        throw new UnsupportedOperationException("Method selectLogicalLinkCriterion() not yet implemented.");
    }
}
