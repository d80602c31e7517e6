/*
 * Filters reflected members by the bit that Modifier.isTransient tests, using the YES, NOT or
 * DONTMIND state inherited from Criterion.
 */
package fr.unice.javinspector.core.engineSearch;

import static fr.unice.javinspector.core.engineSearch.EngineSearchConst.DONTMIND;
import static fr.unice.javinspector.core.engineSearch.EngineSearchConst.NOT;
import static fr.unice.javinspector.core.engineSearch.EngineSearchConst.YES;

import java.lang.reflect.Member;
import java.lang.reflect.Modifier;

/**
 * pour les champs
 */
public class TransientCriterion extends Criterion {

    public TransientCriterion() {
        name = "transient";
    }

    /**
     * return if the object m validate the criterion
     */
    public boolean isCriterionValid(Member m) throws SearchEngineException {

        // NOT keeps a member whose modifiers lack that bit; DONTMIND skips the test and keeps all
        // members.
        if (this.isActive == NOT) {
            return (!Modifier.isTransient(m.getModifiers()));
        } else if (this.isActive == YES) {
            return Modifier.isTransient(m.getModifiers());
        } else if (this.isActive == DONTMIND) {
            return true;
        } else {
            // Reached only when the public isActive was assigned another value directly.
            throw (new SearchEngineException("isCriterionValid : Transient Criterion : "));
        }
    }
}
