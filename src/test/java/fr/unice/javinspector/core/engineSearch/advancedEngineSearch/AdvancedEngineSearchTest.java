/*
 * Compiles a Sample class with one member for each mix of modifiers, ten members in all counting
 * the constructor, plus a Shape interface, and builds their classifier analysers. One
 * AdvancedEngineSearch on Sample, with seven criteria registered, serves every test: setExpression
 * parses the query and throws ParseException on a bad one, then search returns the matching
 * reflection members. search() turns those into a sorted set of names so results compare with
 * set() regardless of order. The last regexp test uses the simple EngineSearch with a
 * NameGroupCriterion instead.
 */
package fr.unice.javinspector.core.engineSearch.advancedEngineSearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import fr.unice.javinspector.TestSupport;
import fr.unice.javinspector.core.analyser.ClassifierAnalyser;
import fr.unice.javinspector.core.analyser.Inspector;
import fr.unice.javinspector.core.engineSearch.ClassCriterion;
import fr.unice.javinspector.core.engineSearch.Criterion;
import fr.unice.javinspector.core.engineSearch.EngineSearch;
import fr.unice.javinspector.core.engineSearch.EngineSearchConst;
import fr.unice.javinspector.core.engineSearch.FieldCriterion;
import fr.unice.javinspector.core.engineSearch.FinalCriterion;
import fr.unice.javinspector.core.engineSearch.InterfaceCriterion;
import fr.unice.javinspector.core.engineSearch.NameGroupCriterion;
import fr.unice.javinspector.core.engineSearch.PrivateCriterion;
import fr.unice.javinspector.core.engineSearch.PublicCriterion;
import fr.unice.javinspector.core.engineSearch.SearchEngineException;
import fr.unice.javinspector.core.engineSearch.StaticCriterion;
import fr.unice.javinspector.core.engineSearch.advancedEngineSearch.parser.ParseException;
import fr.unice.javinspector.core.loader.FileClassLoader;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Member;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The query language of the advanced search on one class: operators, their precedence, and the
 * queries it refuses.
 */
public class AdvancedEngineSearchTest {

    /**
     * Shared by all tests; a test that points it at another classifier puts Sample back in a
     * finally block.
     */
    private static AdvancedEngineSearch engine;
    private static ClassifierAnalyser sample;
    private static ClassifierAnalyser shape;

    @BeforeClass
    public static void openSample() throws Exception {
        File dir = TestSupport.compile(null, "advq.Sample", "package advq;\n"
                + "public class Sample {\n"
                + "    public Sample() {}\n"
                + "    public static int pubStatic;\n"
                + "    public final int pubFinal = 1;\n"
                + "    private static final int privStaticFinal = 2;\n"
                + "    protected int prot;\n"
                + "    int pack;\n"
                + "    public void pubMethod() {}\n"
                + "    private static void privStatic() {}\n"
                + "    protected final void protFinal() {}\n"
                + "    static void packStatic() {}\n"
                + "}\n", "advq.Shape", "package advq; public interface Shape { void draw(); }");
        Class cls = new FileClassLoader("").loadClass(new File(dir, "advq/Sample.class").getPath());
        sample = new Inspector(cls).getMainClassifier();
        shape = new Inspector(new FileClassLoader("").loadClass(new File(dir, "advq/Shape.class").getPath())).getMainClassifier();
        engine = new AdvancedEngineSearch(sample);
        engine.addCriterion(new PublicCriterion());
        engine.addCriterion(new PrivateCriterion());
        engine.addCriterion(new StaticCriterion());
        engine.addCriterion(new FinalCriterion());
        engine.addCriterion(new FieldCriterion());
        engine.addCriterion(new InterfaceCriterion());
        engine.addCriterion(new ClassCriterion());
    }

    /** The names of the members the query finds, a constructor as "<init>". */
    private static Set<String> search(String query) throws ParseException {
        // Parsing happens here, so an invalid query throws before search runs.
        engine.setExpression(query);
        return names(engine.search());
    }

    private static Set<String> names(List members) {
        Set<String> names = new TreeSet<String>();
        for (Object m : members)
            names.add(m instanceof Constructor ? "<init>" : ((Member) m).getName());
        return names;
    }

    private static Set<String> set(String... names) {
        return new TreeSet<String>(Arrays.asList(names));
    }

    @Test
    public void andOrNotAndParentheses() throws Exception {
        // public matches <init>, pubStatic, pubFinal and pubMethod, and NOT static drops
        // pubStatic; the newline and tab are skipped as whitespace.
        assertEquals(set("<init>", "pubFinal", "pubMethod"), search("public AND\n\tNOT static"));
        assertEquals(set("pubStatic", "pubFinal", "privStaticFinal", "privStatic", "protFinal", "packStatic"),
                search("static OR final"));
        // The constructor is public, so it is excluded along with the public and private members.
        assertEquals(set("prot", "pack", "protFinal", "packStatic"), search("NOT (public OR private)"));
    }

    @Test
    public void notBindsTighterThanAndAndAndTighterThanOr() throws Exception {
        // Read as (NOT public) AND static; were AND bound first, NOT (public AND static) would
        // also match prot, pack and protFinal.
        assertEquals(set("privStaticFinal", "privStatic", "packStatic"), search("NOT public AND static"));
        // Read as private OR (public AND final); with OR bound first, the result would be the two
        // members of the next line.
        assertEquals(set("privStaticFinal", "privStatic", "pubFinal"), search("private OR public AND final"));
        assertEquals(set("privStaticFinal", "pubFinal"), search("(private OR public) AND final"));
    }

    @Test
    public void invalidQueriesThrowParseExceptionAndTheParserGoesOn() throws Exception {
        // The refused queries are two names with no operator, an unclosed and an unopened
        // parenthesis, a trailing, leading or doubled operator, an unknown character, empty
        // parentheses, a bare NOT, and a lower-case "and".
        for (String query : new String[] { "public static", "(public", "public AND", "public $", "()",
                "public)", "AND public", "NOT", "public OR OR static", "public and static" }) {
            try {
                engine.setExpression(query);
                fail("accepted: " + query);
            }catch(ParseException expected) {
            }
        }
        // After ten refusals the same engine still parses and runs a query; field matches Sample's
        // five fields.
        assertEquals(set("pubStatic", "pubFinal", "privStaticFinal", "prot", "pack"), search("field"));
    }

    @Test
    public void interfaceAndClassTellTheMembersOfAnInterfaceFromThoseOfAClass() throws Exception {
        // Sample is a class, so no member of it matches either side of the OR.
        assertEquals(set(), search("interface OR NOT class"));
        engine.setClassifierAnalyser(shape);
        try {
            // draw, Shape's only method, is found as an interface member.
            assertEquals(set("draw"), search("interface AND NOT class"));
        } finally {
            engine.setClassifierAnalyser(sample);
        }
    }

    @Test
    public void theNameGroupFiltersByItsRegexpAndReportsAnInvalidOne() throws Exception {
        // Criterion 0 of the group is set to DONTMIND so that only the regexp criterion, number 1,
        // filters.
        NameGroupCriterion group = new NameGroupCriterion();
        ((Criterion) group.getCriterion().get(0)).setUseCriterion(EngineSearchConst.DONTMIND);
        Criterion regexp = (Criterion) group.getCriterion().get(1);
        regexp.setUseCriterion(EngineSearchConst.YES);
        EngineSearch simple = new EngineSearch(sample);
        simple.addGroup(group);
        group.setNameRegExpr("^priv");
        assertEquals(set("privStaticFinal", "privStatic"), names(simple.search()));

        // An unclosed character class is not a valid Java regexp; it is reported by search, as a
        // SearchEngineException, not by setNameRegExpr.
        group.setNameRegExpr("[priv");
        try {
            simple.search();
            fail("accepted an invalid regexp");
        }catch(SearchEngineException expected) {
        }
        regexp.setUseCriterion(EngineSearchConst.DONTMIND);
        // With the regexp set to DONTMIND nothing is filtered and all ten members of Sample come
        // back.
        assertEquals(10, simple.search().size());
    }

    @Test
    public void anUnknownCriterionNameOrAnEmptyQueryIsRejected() throws Exception {
        // A valid expression is set first, so each refusal below comes from the new query rather
        // than from an engine with no expression yet.
        search("field");
        for (String query : new String[] { "nosuch OR public", "" }) {
            try {
                engine.setExpression(query);
                fail("accepted: " + query);
            }catch(ParseException expected) {
            }
        }
    }
}
