/*
 * Filters reflected members by the protected modifier, using the YES, NOT or DONTMIND state
 * inherited from Criterion.
 */
package fr.unice.javinspector.core.engineSearch;

import static fr.unice.javinspector.core.engineSearch.EngineSearchConst.DONTMIND;
import static fr.unice.javinspector.core.engineSearch.EngineSearchConst.NOT;
import static fr.unice.javinspector.core.engineSearch.EngineSearchConst.YES;

import java.lang.reflect.Member;
import java.lang.reflect.Modifier;

public class ProtectedCriterion extends Criterion {

    public ProtectedCriterion() {
        name = "protected";
    }

    /**
     * return if the object m validate the criterion
     */
    public boolean isCriterionValid(Member m) throws SearchEngineException {

        // Declares SearchEngineException but never throws it; an unknown state is printed and
        // treated as a rejection.
        if (this.isActive == NOT) {
            return (!Modifier.isProtected(m.getModifiers()));
        } else if (this.isActive == YES) {
            return Modifier.isProtected(m.getModifiers());
        } else if (this.isActive == DONTMIND) {
            return true;
        } else {
            // Under AND this false rejects the member; under OR it leaves the group's running
            // result unchanged.
            System.err.println("Erreur de const engine search");
            return false;
        }
    }
}
