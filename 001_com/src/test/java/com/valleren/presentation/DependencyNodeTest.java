/*
 * Tests the DependencyNode behaviour that rules rely on: feature tests with nil, "*", choices,
 * variables and negation; lexeme values that set the label; and features derived from the tree.
 * Nodes are built with a label manager from the English configuration. A feature is tested with
 * hasFunctionalFeature, whose last argument, when false, negates the test.
 */
package com.valleren.presentation;

import static org.junit.Assert.*;

import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Realizer;

import org.junit.Test;

/** The feature, lexeme and tree semantics that the rules rely on. */
public class DependencyNodeTest {
    /**
     * Only the label manager is kept; feature and value ids below are the ones it assigns.
     */
    static final LKBLabelMgr mgr = new Realizer("realpro_english_config").getLabelMgr();

    @Test
    public void nilStarChoicesAndVariables() {
        DependencyNode n = new DependencyNode(mgr, "dog");
        // "*" matches only a present feature and "nil" only an absent one; after "indef" is set,
        // feature 31 matches "*", the choice {def%indef} and the bound choice ?a={indef%no-art},
        // but not {def%no-art}.
        assertTrue("an absent feature reads as nil", n.hasFunctionalFeature(31, -1, "nil", -1, true));
        assertFalse(n.hasFunctionalFeature(31, -1, "*", -1, true));
        n.addFunctionalFeature(31, 174, "indef", -1, true);
        assertTrue(n.hasFunctionalFeature(31, -1, "*", -1, true));
        assertTrue(n.hasFunctionalFeature(31, 174, -1, true));
        assertTrue(n.hasFunctionalFeature(31, -1, "{def%indef}", -1, true));
        assertTrue(n.hasFunctionalFeature(31, -1, "?a={indef%no-art}", -1, true));
        assertFalse(n.hasFunctionalFeature(31, -1, "{def%no-art}", -1, true));
        assertTrue("false negates the test", n.hasFunctionalFeature(31, 171, "def", -1, false));
        // Setting the value "nil" deletes the feature instead of storing a value.
        n.addFunctionalFeature(31, -1, "nil", -1, true);
        assertNull("setting nil removes the feature", n.getFunctionalFeatureByName(31));
        // Value id 316 reads as "pl", and a test with 317 on the same feature fails.
        n.addFunctionalFeature(62, 316, -1, true);
        assertEquals("pl", n.getFunctionalFeatureByName(62).getValue());
        assertFalse("pl and nil are distinct", n.hasFunctionalFeature(62, 317, -1, true));
    }

    @Test
    public void theLexemeIsTheLabelInTheLexiconsSpelling() {
        // EngineTest expects the LEXEME name to get id 17. A known lexeme is rewritten to the
        // lexicon's spelling, and quoted or mixed-case values match; feature 8 reads "+" for a
        // known entry.
        DependencyNode n = new DependencyNode(mgr, "of");
        n.addFunctionalFeature(17, -1, "of1", -1, true);
        assertEquals("OF1", n.getLabel());
        assertTrue(n.hasFunctionalFeature(17, -1, "\"Of1\"", -1, true));
        assertTrue(n.hasFunctionalFeature(8, -1, "+", -1, true));
        n.addFunctionalFeature(17, -1, "\"<pronoun>\"", -1, true);
        assertEquals("<PRONOUN>", n.getLabel());
        // An unknown lexeme keeps its spelling as the label; feature 8 turns "-", feature 25 "+",
        // and feature 26 holds the label without its trailing 2.
        n.addFunctionalFeature(17, -1, "zorp2", -1, true);
        assertEquals("zorp2", n.getLabel());
        assertTrue(n.hasFunctionalFeature(8, -1, "-", -1, true));
        assertTrue(n.hasFunctionalFeature(25, -1, "+", -1, true));
        assertEquals("zorp", n.getFunctionalFeatureByName(26).getValue());
    }

    @Test
    public void treeFeaturesFollowTheTree() {
        DependencyNode verb = new DependencyNode(mgr, "see");
        verb.addFunctionalFeature(37, 226, "verb", -1, true);
        DependencyNode noun = new DependencyNode(mgr, "dog");
        noun.addFunctionalFeature(37, 203, "common_noun", -1, true);
        // Feature 18 on a governor lists the relations of its dependents ("nil" with none),
        // feature 19 on a dependent gives its own relation, and feature 20 the governor's class.
        assertTrue(verb.hasFunctionalFeature(18, -1, "nil", -1, true));
        verb.addDependent("II", 1, noun);
        assertTrue(verb.hasFunctionalFeature(18, -1, "II", -1, true));
        assertFalse(verb.hasFunctionalFeature(18, -1, "I", -1, true));
        assertTrue(noun.hasFunctionalFeature(19, -1, "II", -1, true));
        assertTrue(noun.hasFunctionalFeature(20, -1, "verb", -1, true));
        assertTrue("common_noun is a NOUN", noun.hasFunctionalFeature(61, 312, -1, true));
        assertTrue(verb.hasFunctionalFeature(87, 413, -1, true));

        DependencyNode other = new DependencyNode(mgr, "cat");
        // Adding a dependent to a second governor detaches it from the first, and the first's
        // features update.
        other.addDependent("completive1", 19, noun);
        assertEquals("a dependent moves to its new governor", 0, verb.getDaughterCount());
        assertTrue(verb.hasFunctionalFeature(19, -1, "nil", -1, true));
        assertEquals(1, other.getUnpositionedDependents(19).size());
        // A dependent stays unpositioned until a position is set, and then it no longer appears in
        // that list.
        noun.setPositionBeforeGovernor();
        assertEquals(0, other.getUnpositionedDependents(19).size());
    }
}
