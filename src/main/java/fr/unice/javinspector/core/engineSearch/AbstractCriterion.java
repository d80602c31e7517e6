/*
 * Filters reflected members by the abstract modifier, using the YES, NOT or DONTMIND state
 * inherited from Criterion, and marks FinalCriterion as incompatible.
 */
package fr.unice.javinspector.core.engineSearch;

import static fr.unice.javinspector.core.engineSearch.EngineSearchConst.DONTMIND;
import static fr.unice.javinspector.core.engineSearch.EngineSearchConst.NOT;
import static fr.unice.javinspector.core.engineSearch.EngineSearchConst.YES;

import java.lang.reflect.Member;
import java.lang.reflect.Modifier;

public class AbstractCriterion extends Criterion {

    public AbstractCriterion() {
        name = "abstract";
        // This is stored as a plain class-name string, not as a Criterion instance.
        uncompatibleCriterionList.add("FinalCriterion");
    }

    /**
     * return if the object m validate the criterion
     */
    @Override
    public boolean isCriterionValid(Member m) throws SearchEngineException {

        // Fields and constructors never carry the abstract flag, so NOT keeps all of them and YES
        // drops them all.
        if (this.isActive == NOT) {
            return (!Modifier.isAbstract(m.getModifiers()));
        } else if (this.isActive == YES) {
            return Modifier.isAbstract(m.getModifiers());
        } else if (this.isActive == DONTMIND) {
            return true;
        } else {
            throw (new SearchEngineException("isCriterionValid : Abstract Criterion : "));
        }
    }
}
