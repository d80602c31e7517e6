/*
 * Groups the access criteria under AND, so setting PrivateCriterion and PublicCriterion both to
 * YES matches no member, since none is both private and public.
 */
package fr.unice.javinspector.core.engineSearch;

public class ProtectionGroupCriterion extends GroupCriterion {

    public ProtectionGroupCriterion() {
        super();
        name = "ProtectionGroupCriterion";
        criterionList.add(new PrivateCriterion());
        criterionList.add(new PublicCriterion());
        criterionList.add(new ProtectedCriterion());
        criterionList.add(new packageCriterion());

    }

    public void selectStatesCriterion(Criterion c, int state) {
    }

    public void selectLogicalLinkCriterion(Criterion c, int ll) {
    }
}
