package fr.unice.javinspector.core.engineSearch;

import static fr.unice.javinspector.core.engineSearch.EngineSearchConst.DONTMIND;
import static fr.unice.javinspector.core.engineSearch.EngineSearchConst.NOT;
import static fr.unice.javinspector.core.engineSearch.EngineSearchConst.YES;

import java.lang.reflect.Member;
import java.lang.reflect.Method;

/**
 * Matches by member kind. YES keeps only Method instances, NOT keeps constructors and fields, and
 * DONTMIND keeps all.
 */
public class MethodCriterion extends Criterion {

    public MethodCriterion() {
        name = "method";
    }

    public boolean isCriterionValid(Member m) throws SearchEngineException {
        if (this.isActive == NOT) {
            if (!(m instanceof Method)) {
                return true;
            } else {
                return false;
            }

        } else if (this.isActive == YES) {
            if (m instanceof Method) {
                return true;
            } else {
                return false;
            }
        } else if (this.isActive == DONTMIND) {
            return true;

        } else {
            // Reached only when isActive was assigned directly to a value outside the three
            // states.
            throw (new SearchEngineException("isCriterionValid : Method Criterion : "));
        }
    }
}
