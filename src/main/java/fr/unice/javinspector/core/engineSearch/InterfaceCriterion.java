package fr.unice.javinspector.core.engineSearch;

import static fr.unice.javinspector.core.engineSearch.EngineSearchConst.DONTMIND;
import static fr.unice.javinspector.core.engineSearch.EngineSearchConst.NOT;
import static fr.unice.javinspector.core.engineSearch.EngineSearchConst.YES;

import java.lang.reflect.Member;
import java.lang.reflect.Modifier;

/**
 * Tests whether a member is declared by an interface. YES keeps members of interfaces, NOT keeps
 * members of classes.
 */
public class InterfaceCriterion extends Criterion {

    public InterfaceCriterion() {
        name = "interface";
    }

    /**
     * return if the object m validate the criterion
     */
    public boolean isCriterionValid(Member m) throws SearchEngineException {

        // isActive is public, so values outside YES, NOT and DONTMIND fall through to the throw.
        if (this.isActive == NOT) {
            return (!Modifier.isInterface(m.getDeclaringClass().getModifiers()));
        } else if (this.isActive == YES) {
            return Modifier.isInterface(m.getDeclaringClass().getModifiers());
        } else if (this.isActive == DONTMIND) {
            return true;
        } else {
            throw (new SearchEngineException("isCriterionValid : Public Criterion : "));
        }
    }
}
