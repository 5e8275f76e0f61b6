/*
 * Tests the engine as the English configuration loads it. A single shared Realizer provides the
 * label manager, the environment, the lexicon, the grammars by phase name and the morphology
 * component. The rule tests build a one-rule DependencyGrammar, give it a small tree built with
 * node, call apply and then inspect the tree. They cover rule counts per phase, label and relation
 * ids, one-shot against reapplicable rules, adjunct positioning and regular inflection.
 */
package com.valleren.real;

import static org.junit.Assert.*;

import com.valleren.config.Environment;
import com.valleren.kb.realization_english.dsyntg.DSyntRule_ATTR_modificative_adj;
import com.valleren.kb.realization_english.dsyntg.DSyntRule_adjunct_attr_position_default;
import com.valleren.kb.realization_english.dsyntg.DSyntRule_adjunct_attr_rheme_position_sent_final;
import com.valleren.kb.realization_english.dsyntg.DSyntRule_adjunct_desc_attr_position_sent_final;
import com.valleren.kb.realization_english.dsyntg.DSyntRule_adjunct_desc_attr_position_sent_initial;
import com.valleren.kb.realization_english.prefeatconv.DSyntRule_CAN;
import com.valleren.kb.realization_english.prefeatconv.DSyntRule__LITTLE1;
import com.valleren.presentation.DependencyNode;

import java.util.Vector;

import org.junit.Test;

/** The engine as the English configuration loads it: rules, label ids, the rule loop, morphology. */
public class EngineTest {
    static final Realizer realizer = new Realizer("realpro_english_config");
    static final LKBLabelMgr mgr = realizer.getLabelMgr();

    /**
     * Each argument is "feature:value", resolved through the label manager like fs in the lexicon
     * Instantiator. Here the pair is split on every colon, so only the part before a second colon
     * survives as the value.
     */
    static DependencyNode node(String label, String... features) {
        DependencyNode node = new DependencyNode(mgr, label);
        for (String pair : features) {
            String[] nv = pair.split(":");
            int f = mgr.getFeatureNameID(nv[0]);
            node.addFunctionalFeature(f, mgr.getFeatureValueID(f, nv[1]), nv[1], -1, true);
        }
        return node;
    }

    @Test
    public void theEnglishConfigurationRegistersEveryRuleWithItsPatterns() {
        String[] phases = {"PRE_FEATCONV_PACKAGES", "POST_FEATCONV_PACKAGES", "LEXICON_PACKAGES", "DSYNT_PACKAGES",
            "SSYNTGA_PACKAGES", "SSYNTAA_PACKAGES"};
        // Counts per phase: 0 for POST_FEATCONV matches the post-conversion Instantiator, which
        // registers nothing, and 54 matches the lexicon loop over rules 0 to 53.
        int[] counts = {269, 0, 54, 137, 67, 121};
        for (int p = 0; p < phases.length; p++) {
            Vector<DependencyRule> rules = realizer.getGrammar(phases[p]).getRules();
            assertEquals(phases[p], counts[p], rules.size());
            for (DependencyRule rule : rules) {
                assertNotNull(rule.getClass().getName(), rule.lhs_pattern);
                assertNotNull(rule.getClass().getName(), rule.rhs_pattern);
            }
        }
        // Government-pattern rules are registered last in the lexicon phase, after any other rule.
        assertTrue(realizer.getGrammar("LEXICON_PACKAGES").getRules().lastElement() instanceof GovPatternRule);
    }

    @Test
    public void theLabelManagerGivesTheIdsTheRulesUse() {
        // Names and values resolve regardless of case ("class" and "CLASS", "VERB" giving the id
        // of "verb"), and "nil" resolves to -1, not to a value id.
        assertEquals(17, mgr.getFeatureNameID("LEXEME"));
        assertEquals(37, mgr.getFeatureNameID("class"));
        assertEquals(92, mgr.getFeatureValueID("CONJUNCTS-WITHOUT-ARGUMENTS", "+"));
        assertEquals(226, mgr.getFeatureValueID("class", "VERB"));
        assertEquals(211, mgr.getFeatureValueID("CLASS", "modal_aux"));
        assertEquals("verb", mgr.getFeatureLabel(226));
        assertEquals(-1, mgr.getFeatureValueID("ARTICLE", "nil"));
        assertEquals(0, mgr.getRelationID("I"));
        assertEquals(6, mgr.getRelationID("ATTR"));
        assertEquals(34, mgr.getRelationID("PREDICATIVE"));
        assertEquals(44, mgr.getRelationID("<"));
    }

    /** DSyntRule_CAN, counting its applications. */
    static class CountedCan extends DSyntRule_CAN {
        int fired;

        CountedCan() {
            super(realizer.getEnvironment(), realizer.getLexicon(), mgr);
        }

        public DependencyNode applyRHSPattern(DependencyNode node) {
            fired++;
            return super.applyRHSPattern(node);
        }
    }

    @Test
    public void aRuleThatIsNotReapplicableFiresOncePerNode() {
        // After one firing the modal node carries lexeme can1 and class id 211 (modal_aux); since
        // it still matches, a second firing would show as fired == 2.
        CountedCan can = new CountedCan();
        DependencyGrammar grammar = new DependencyGrammar("test");
        grammar.getRules().add(can);
        DependencyNode swim = node("swim", "class:verb");
        swim.addDependent("ATTR", 6, node("can"));
        grammar.apply(swim, realizer.getEnvironment());
        assertEquals("can1 still matches the rule, which must not fire on it again", 1, can.fired);
        DependencyNode modal = swim.getDependentAt(0);
        assertTrue(modal.hasFunctionalFeature(17, -1, "can1", -1, true));
        assertTrue(modal.hasFunctionalFeature(37, 211, -1, true));
    }

    @Test
    public void aReapplicableRuleFiresUntilNothingMatches() {
        DependencyGrammar grammar = new DependencyGrammar("test");
        // Relation 6 is ATTR, so both adjectives must leave it; a rule that fired only once would
        // leave one of them there.
        grammar.getRules().add(new DSyntRule_ATTR_modificative_adj(realizer.getEnvironment(), realizer.getLexicon(), mgr));
        DependencyNode dog = node("dog", "class:common_noun");
        dog.addDependent("ATTR", 6, node("big", "class:adjective"));
        dog.addDependent("ATTR", 6, node("red", "class:adjective"));
        grammar.apply(dog, realizer.getEnvironment());
        assertEquals(0, dog.getDependents(6).size());
        assertEquals(2, dog.getDependents(31).size());
    }

    /** Each rule rejects the first adjunct (time) and must still take the second (place). */
    @Test
    public void anAdjunctThatAPositionRuleRejectsLeavesNoAdvTypeBound() {
        Environment env = realizer.getEnvironment();
        Lexicon lexicon = realizer.getLexicon();
        // Each row gives the rule, the relation, an extra feature for the time adjunct "here", an
        // extra feature for the place adjunct "there", and the position that "there" must get
        // under feature 66.
        Object[][] cases = {
            {new DSyntRule_adjunct_attr_position_default(env, lexicon, mgr), "ATTR", "position:sent-initial", "class:adverb", "sent-final"},
            {new DSyntRule_adjunct_attr_rheme_position_sent_final(env, lexicon, mgr), "ATTR", "class:adverb", "rheme:+", "sent-final"},
            {new DSyntRule_adjunct_desc_attr_position_sent_final(env, lexicon, mgr), "DESC-ATTR", "starting_point:+", "class:adverb",
                "sent-final"},
            {new DSyntRule_adjunct_desc_attr_position_sent_initial(env, lexicon, mgr), "DESC-ATTR", "class:adverb", "starting_point:+",
                "sent-initial"}};
        for (Object[] c : cases) {
            DependencyGrammar grammar = new DependencyGrammar("test");
            grammar.getRules().add((DependencyRule) c[0]);
            String relation = (String) c[1];
            DependencyNode walk = node("walk", "class:verb"), there = node("there", "adv-type:place", (String) c[3]);
            walk.addDependent(relation, mgr.getRelationID(relation), node("here", "adv-type:time", (String) c[2]));
            walk.addDependent(relation, mgr.getRelationID(relation), there);
            grammar.apply(walk, env);
            // Checks only the second adjunct: after the first is rejected, the rule must still
            // match and position "there".
            assertTrue(c[0].getClass().getSimpleName(), there.hasFunctionalFeature(66, -1, (String) c[4], -1, true));
        }
    }

    @Test
    public void theLittleRuleRewritesLittleAndNotBoth() {
        DependencyGrammar grammar = new DependencyGrammar("test");
        grammar.getRules().add(new DSyntRule__LITTLE1(realizer.getEnvironment(), realizer.getLexicon(), mgr));
        // The rule relabels "little" to LITTLE1 and leaves "both", also an adjective, as it is.
        assertEquals("LITTLE1", grammar.apply(node("little", "class:adjective"), realizer.getEnvironment()).getLabel());
        assertEquals("both", grammar.apply(node("both", "class:adjective"), realizer.getEnvironment()).getLabel());
    }

    @Test
    public void theMorphologyInflectsRegularFormsAndFixesTheArticle() {
        MorphoComponent morpho = realizer.getMorphoComponent();
        // Regular inflection: walk gives walked, city gives cities, run gives running, big gives
        // bigger, open gives opened, and low gives lowest.
        assertEquals("walked", morpho.getInflectedMorpheme(node("walk", "class:verb", "tense:past")));
        assertEquals("cities", morpho.getInflectedMorpheme(node("city", "class:common_noun", "number:pl")));
        assertEquals("running", morpho.getInflectedMorpheme(node("run", "class:verb", "mood:pres-part")));
        assertEquals("bigger", morpho.getInflectedMorpheme(node("big", "class:adjective", "comparative:+")));
        assertEquals("opened", morpho.getInflectedMorpheme(node("open", "class:verb", "tense:past")));
        assertEquals("lowest", morpho.getInflectedMorpheme(node("low", "class:adjective", "superlative:+")));
        Vector words = new Vector();
        words.add(node("a", "class:article"));
        words.add(node("apple", "class:common_noun"));
        // The article is fixed from the word that follows, so "a" before "apple" becomes "an".
        morpho.verifyContiguity(words);
        assertEquals("an", ((DependencyNode) words.get(0)).getLabel());
    }
}
