/*
 * Groups the final and static criteria; both start as DONTMIND under AND, so every member passes
 * until one is set.
 */
package fr.unice.javinspector.core.engineSearch;

public class RangeGroupCriterion extends GroupCriterion {

    public RangeGroupCriterion() {
        super();

        name = "RangeGroupCriterion";
        criterionList.add(new FinalCriterion());
        criterionList.add(new StaticCriterion());
    }

    public void selectStatesCriterion(Criterion c, int state) {
    }

    public void selectLogicalLinkCriterion(Criterion c, int ll) {
    }
}
