/*
 * Groups the constructor, field and method criteria; all start as DONTMIND with AND, so a fresh
 * group accepts every member, and the select methods change nothing.
 */
package fr.unice.javinspector.core.engineSearch;

public class MembersGroupCriterion extends GroupCriterion {

    public MembersGroupCriterion() {
        super();
        name = "MembersGroupCriterion";
        criterionList.add(new ConstructorCriterion());
        criterionList.add(new FieldCriterion());
        criterionList.add(new MethodCriterion());
    }

    public void selectStatesCriterion(Criterion c, int state) {
    }

    public void selectLogicalLinkCriterion(Criterion c, int ll) {
    }
}
