/*
 * Keeps or drops a reflected member depending on whether it is a Field, as set by the YES, NOT or
 * DONTMIND state inherited from Criterion.
 */
package fr.unice.javinspector.core.engineSearch;

import static fr.unice.javinspector.core.engineSearch.EngineSearchConst.DONTMIND;
import static fr.unice.javinspector.core.engineSearch.EngineSearchConst.NOT;
import static fr.unice.javinspector.core.engineSearch.EngineSearchConst.YES;

import java.lang.reflect.Field;
import java.lang.reflect.Member;

public class FieldCriterion extends Criterion {

    public FieldCriterion() {
        name = "field";
    }

    /**
     * return if the object m validate the criterion
     */
    public boolean isCriterionValid(Member m) throws SearchEngineException {
        // NOT keeps constructors and methods and drops every field.
        if (this.isActive == NOT) {
            if (!(m instanceof Field)) {
                return true;
            } else {
                return false;
            }

        } else if (this.isActive == YES) {
            // YES keeps only fields.
            if (m instanceof Field) {
                return true;
            } else {
                return false;
            }
        } else if (this.isActive == DONTMIND) {
            return true;

        } else {
            // Reached only if the public isActive was assigned some other value directly.
            throw (new SearchEngineException("isCriterionValid : Field Criterion : "));
        }
    }
}
