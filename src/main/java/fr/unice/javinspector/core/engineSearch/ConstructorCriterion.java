/*
 * Keeps or drops a reflected member depending on whether it is a Constructor, as set by the YES,
 * NOT or DONTMIND state inherited from Criterion.
 */
package fr.unice.javinspector.core.engineSearch;

import static fr.unice.javinspector.core.engineSearch.EngineSearchConst.DONTMIND;
import static fr.unice.javinspector.core.engineSearch.EngineSearchConst.NOT;
import static fr.unice.javinspector.core.engineSearch.EngineSearchConst.YES;

import java.lang.reflect.Constructor;
import java.lang.reflect.Member;

public class ConstructorCriterion extends Criterion {

    public ConstructorCriterion() {
        name = "constructor";
    }

    /**
     * return if the object m validate the criterion
     */
    @Override
    public boolean isCriterionValid(Member m) throws SearchEngineException {

        // NOT keeps fields and methods and drops every constructor.
        if (this.isActive == NOT) {
            if (!(m instanceof Constructor)) {
                return true;
            } else {
                return false;
            }

        } else if (this.isActive == YES) {
            // YES keeps only constructors.
            if (m instanceof Constructor) {
                return true;
            } else {
                return false;
            }
        } else if (this.isActive == DONTMIND) {
            return true;

        } else {
            // Reached only if isActive, which is public, was set directly to a value other than
            // the three states.
            throw (new SearchEngineException("isCriterionValid : Constructor Criterion : "));
        }
    }
}
