/*
 * Filters reflected members by the private modifier, using the YES, NOT or DONTMIND state
 * inherited from Criterion.
 */
package fr.unice.javinspector.core.engineSearch;

import static fr.unice.javinspector.core.engineSearch.EngineSearchConst.DONTMIND;
import static fr.unice.javinspector.core.engineSearch.EngineSearchConst.NOT;
import static fr.unice.javinspector.core.engineSearch.EngineSearchConst.YES;

import java.lang.reflect.Member;
import java.lang.reflect.Modifier;

public class PrivateCriterion extends Criterion {

    public PrivateCriterion() {
        name = "private";
    }

    /**
     * return if the object m validate the criterion
     */
    public boolean isCriterionValid(Member m) {
        if (this.isActive == NOT) {
            return (!Modifier.isPrivate(m.getModifiers()));
        } else if (this.isActive == YES) {
            return Modifier.isPrivate(m.getModifiers());
        } else if (this.isActive == DONTMIND) {
            return true;
        } else {
            // Under an AND link this false rejects the member from its group.
            System.err.println("Erreur de const engine search");
            return false;
        }
    }
}
