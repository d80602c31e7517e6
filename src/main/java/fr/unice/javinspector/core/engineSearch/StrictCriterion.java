/*
 * Filters reflected members by the strictfp flag that Modifier.isStrict reads, using the YES, NOT
 * or DONTMIND state inherited from Criterion.
 */
package fr.unice.javinspector.core.engineSearch;

import static fr.unice.javinspector.core.engineSearch.EngineSearchConst.DONTMIND;
import static fr.unice.javinspector.core.engineSearch.EngineSearchConst.NOT;
import static fr.unice.javinspector.core.engineSearch.EngineSearchConst.YES;

import java.lang.reflect.Member;
import java.lang.reflect.Modifier;

/**
 * ce modifier existe pour les classes et les methodes
 */
public class StrictCriterion extends Criterion {

    public StrictCriterion() {
        name = "strict";
    }

    /**
     * return if the object m validate the criterion
     */
    public boolean isCriterionValid(Member m) throws SearchEngineException {
        // Fields never carry strictfp, so NOT keeps every field and YES drops them all.
        if (this.isActive == NOT) {
            return (!Modifier.isStrict(m.getModifiers()));
        } else if (this.isActive == YES) {
            return Modifier.isStrict(m.getModifiers());
        } else if (this.isActive == DONTMIND) {
            return true;
        } else {
            // Reached only when the public isActive was assigned another value.
            throw (new SearchEngineException("isCriterionValid : Strict Criterion : "));
        }
    }
}
