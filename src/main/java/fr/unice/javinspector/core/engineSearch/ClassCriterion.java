package fr.unice.javinspector.core.engineSearch;

import static fr.unice.javinspector.core.engineSearch.EngineSearchConst.DONTMIND;
import static fr.unice.javinspector.core.engineSearch.EngineSearchConst.NOT;
import static fr.unice.javinspector.core.engineSearch.EngineSearchConst.YES;

import java.lang.reflect.Member;
import java.lang.reflect.Modifier;

/**
 * Tests whether a member is declared by a class. YES accepts members of classes, NOT accepts
 * members of interfaces, and DONTMIND accepts all.
 */
public class ClassCriterion extends Criterion {

    public ClassCriterion() {
        name = "class";
    }

    /**
     * return if the object m validate the criterion
     */
    public boolean isCriterionValid(Member m) throws SearchEngineException {
        if (this.isActive == NOT) {
            return (Modifier.isInterface(m.getDeclaringClass().getModifiers()));
        } else if (this.isActive == YES) {
            return (!Modifier.isInterface(m.getDeclaringClass().getModifiers()));
        } else if (this.isActive == DONTMIND) {
            return true;
        } else {
            // isActive is public, so it can hold a value other than YES, NOT or DONTMIND, and that
            // value ends up here.
            throw (new SearchEngineException("isCriterionValid : Class Criterion : "));
        }
    }
}
