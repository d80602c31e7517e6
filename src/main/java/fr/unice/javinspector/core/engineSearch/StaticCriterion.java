/*
 * Filters reflected members by the static modifier, using the YES, NOT or DONTMIND state inherited
 * from Criterion.
 */
package fr.unice.javinspector.core.engineSearch;

import static fr.unice.javinspector.core.engineSearch.EngineSearchConst.DONTMIND;
import static fr.unice.javinspector.core.engineSearch.EngineSearchConst.NOT;
import static fr.unice.javinspector.core.engineSearch.EngineSearchConst.YES;

import java.lang.reflect.Member;
import java.lang.reflect.Modifier;

public class StaticCriterion extends Criterion {

    public StaticCriterion() {
        name = "static";
    }

    /**
     * return if the object m validate the criterion
     */
    public boolean isCriterionValid(Member m) throws SearchEngineException {

        // Constructors are never static, so NOT keeps every constructor and YES drops them all.
        if (this.isActive == NOT) {
            return (!Modifier.isStatic(m.getModifiers()));
        } else if (this.isActive == YES) {
            return Modifier.isStatic(m.getModifiers());
        } else if (this.isActive == DONTMIND) {
            return true;
        } else {
            // Reached only if the public isActive was set directly to another value.
            throw (new SearchEngineException("isCriterionValid : Static Criterion : "));
        }
    }
}
