/*
 * Filters reflected members by the final modifier using the inherited state, and lists
 * AbstractCriterion by class name as incompatible.
 */
package fr.unice.javinspector.core.engineSearch;

import static fr.unice.javinspector.core.engineSearch.EngineSearchConst.DONTMIND;
import static fr.unice.javinspector.core.engineSearch.EngineSearchConst.NOT;
import static fr.unice.javinspector.core.engineSearch.EngineSearchConst.YES;

import java.lang.reflect.Member;
import java.lang.reflect.Modifier;

public class FinalCriterion extends Criterion {

    public FinalCriterion() {
        name = "final";
        uncompatibleCriterionList.add("AbstractCriterion");
    }

    /**
     * return if the object m validate the criterion
     */
    public boolean isCriterionValid(Member m) throws SearchEngineException {
        // Constructors can never be final, so NOT keeps every constructor and YES drops them all.
        if (this.isActive == NOT) {
            return (!Modifier.isFinal(m.getModifiers()));
        } else if (this.isActive == YES) {
            return Modifier.isFinal(m.getModifiers());
        } else if (this.isActive == DONTMIND) {
            return true;
        } else {
            // Reached only when the public isActive was set directly to another value.
            throw (new SearchEngineException("isCriterionValid : Final Criterion : "));
        }
    }
}
