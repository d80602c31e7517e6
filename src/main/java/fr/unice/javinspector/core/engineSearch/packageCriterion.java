/*
 * A criterion named "package" that tests whether a member has package-private access, meaning none
 * of the public, protected or private modifiers. With YES it keeps only such members, with NOT
 * only the others, with DONTMIND every member, and any other setting throws.
 */
package fr.unice.javinspector.core.engineSearch;

import static fr.unice.javinspector.core.engineSearch.EngineSearchConst.DONTMIND;
import static fr.unice.javinspector.core.engineSearch.EngineSearchConst.NOT;
import static fr.unice.javinspector.core.engineSearch.EngineSearchConst.YES;

import java.lang.reflect.Member;
import java.lang.reflect.Modifier;

public class packageCriterion extends Criterion{

    public packageCriterion() {
        name = "package";
    }

    @Override
    public boolean isCriterionValid(Member m) throws SearchEngineException {
        // For example, a protected method gives false under YES and true under NOT.
        if(isActive == NOT)
            return Modifier.isPublic(m.getModifiers()) || Modifier.isProtected(m.getModifiers()) || Modifier.isPrivate(m.getModifiers());
        else if (isActive == YES)
            return !Modifier.isPublic(m.getModifiers()) && !Modifier.isPrivate(m.getModifiers()) && !Modifier.isProtected(m.getModifiers());
        else if (isActive == DONTMIND)
            return true;
        else
            throw new  SearchEngineException("isCriterionValid : Public Criterion : ");
    }

}
