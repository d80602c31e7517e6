/*
 * Filters reflected members by the synchronized modifier, using the YES, NOT or DONTMIND state
 * inherited from Criterion.
 */
package fr.unice.javinspector.core.engineSearch;

import static fr.unice.javinspector.core.engineSearch.EngineSearchConst.DONTMIND;
import static fr.unice.javinspector.core.engineSearch.EngineSearchConst.NOT;
import static fr.unice.javinspector.core.engineSearch.EngineSearchConst.YES;

import java.lang.reflect.Member;
import java.lang.reflect.Modifier;

public class SynchronizedCriterion extends Criterion {

    public SynchronizedCriterion() {
        name = "synchronized";
    }

    /**
     * return if the object m validate the criterion
     */
    public boolean isCriterionValid(Member m) throws SearchEngineException {
        // Only methods can be synchronized, so NOT keeps every field and constructor, and YES
        // keeps synchronized methods alone.
        if (this.isActive == NOT) {
            return (!Modifier.isSynchronized(m.getModifiers()));
        } else if (this.isActive == YES) {
            return Modifier.isSynchronized(m.getModifiers());
        } else if (this.isActive == DONTMIND) {
            return true;
        } else {
            // Reached only if the public isActive was set directly.
            throw (new SearchEngineException("isCriterionValid : Synchronized Criterion : "));
        }
    }
}
