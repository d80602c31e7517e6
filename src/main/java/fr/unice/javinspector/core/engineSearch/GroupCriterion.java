/*
 * Bundles Criterion objects and folds their verdicts on one reflected member into a single
 * boolean, left to right, using each criterion's logical link. Subclasses fill criterionList and
 * supply the two select methods.
 */
package fr.unice.javinspector.core.engineSearch;

import static fr.unice.javinspector.core.engineSearch.EngineSearchConst.AND;
import static fr.unice.javinspector.core.engineSearch.EngineSearchConst.OR;

import java.lang.reflect.Member;
import java.util.ArrayList;
import java.util.Iterator;

public abstract class GroupCriterion {

    protected String name;
    protected ArrayList criterionList;

    public GroupCriterion() {
        name = "Undefined";
        criterionList = new ArrayList();
    }

    public String getName() {
        return name;
    }

    public void addCriterion(Criterion c) {
        criterionList.add(c);
    }

    abstract public void selectStatesCriterion(Criterion c, int state);

    abstract public void selectLogicalLinkCriterion(Criterion c, int ll);

    public ArrayList getCriterion() {
        return criterionList;
    }

    public boolean evaluateCriterion(Member m) throws SearchEngineException {
        // Because the fold starts at true, an OR on the first criterion has no effect, and an
        // empty list accepts every member.
        boolean res = true;

        Iterator iter = criterionList.iterator();
        while (iter.hasNext()) {
            Criterion item = (Criterion) iter.next();
            if (item.getLogicalLink() == AND) {
                // There is no precedence: with A AND, B OR, C AND giving false, true, false, res
                // goes from true to false, then true, then false.
                res = res && item.isCriterionValid(m);
            } else if (item.getLogicalLink() == OR) {
                // Short-circuit skips isCriterionValid once an AND meets false or an OR meets
                // true.
                res = res || item.isCriterionValid(m);
            } else {
                throw (new SearchEngineException("evaluateCriterion : bad logical link"));
            }
        }
        return res;
    }
}
