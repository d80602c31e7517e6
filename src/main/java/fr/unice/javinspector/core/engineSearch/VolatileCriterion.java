/*
 * Filters reflected members by the bit that Modifier.isVolatile tests, using the YES, NOT or
 * DONTMIND state inherited from Criterion.
 */
package fr.unice.javinspector.core.engineSearch;

import static fr.unice.javinspector.core.engineSearch.EngineSearchConst.DONTMIND;
import static fr.unice.javinspector.core.engineSearch.EngineSearchConst.NOT;
import static fr.unice.javinspector.core.engineSearch.EngineSearchConst.YES;

import java.lang.reflect.Member;
import java.lang.reflect.Modifier;

public class VolatileCriterion extends Criterion {

    public VolatileCriterion() {
        name = "volatile";
    }

    /**
     * return if the object m validate the criterion
     */
    public boolean isCriterionValid(Member m) throws SearchEngineException {
        if (this.isActive == NOT) {
            return (!Modifier.isVolatile(m.getModifiers()));
        } else if (this.isActive == YES) {
            // YES keeps a member only when that bit is set in getModifiers().
            return Modifier.isVolatile(m.getModifiers());
        } else if (this.isActive == DONTMIND) {
            return true;
        } else {
            // Reached only if the public isActive was assigned some other value directly.
            throw (new SearchEngineException("isCriterionValid : Volatile Criterion : "));
        }
    }
}
