/*
 * Registers the SSynt-rules AA set with a dependency grammar. It calls grammar.addInstance once
 * per rule, passing each rule's fully qualified class name as a string, 121 calls in a fixed
 * order. Every call gets the same environment, lexicon and label manager. Control runs straight
 * down the list inside one try block: an optional trace line, then each registration in turn, then
 * a true result. Any Exception thrown on the way is written to the environment's error output and
 * turns into a false result. The class declares no fields, so all state the run touches lives in
 * the four objects handed to createInstances.
 */
package com.valleren.kb.realization_english.ssyntaa;

import com.valleren.config.Environment;
import com.valleren.real.DependencyGrammar;
import com.valleren.real.LKBInstantiator;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

/**
 * Class representing an instantiator for the
 * <I>SSynt-rules</I> AA
 */

public class Instantiator extends LKBInstantiator {
    /**
     * Creates instances for the SSynt-rules AA
     * @param env          environment
     * @param lexicon      lexicon
     * @param lkbLabelMgr  label manager
     * @param grammar      grammar the instances are added to
     * @return      true, if completion was successful, false otherwise
     */
    public boolean createInstances(Environment env, Lexicon lexicon,
                                   LKBLabelMgr lkbLabelMgr, DependencyGrammar grammar) {

        // Any exception from one registration ends the sequence of calls, so the rules after it
        // are never added. Nothing here removes the rules already added, so on failure grammar may
        // hold only part of this set.
        try {
            // Tracing depends on the public showTrace flag of the environment as it stands when
            // the method is called. The trace line is printed before the first registration, so it
            // appears even when that registration throws. With the flag off, a successful run
            // prints nothing at all.
            if (env.showTrace) 
                env.printTrace("Instantiating SSynt-rules AA ...\n",true);
            // Each string names a rule class by its full name, and every one starts with this
            // file's own package. The compiler does not check a string against any class, so
            // renaming or moving a rule class means editing its line here by hand. The calls run
            // strictly top to bottom, so the grammar receives the rules in exactly the order
            // listed.
            grammar.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_R_comparative");
            grammar.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_coordinative_R_verb_conjuncts");
            grammar.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_adverbial_completive3_adv_over");
            // Only a Wh2 form of the adverbial_completive2 rule is registered here. The same
            // single-Wh2 pattern appears below for completive2 with descriptive_appositive and
            // with auxiliary, while the completive1 rules get both Wh1 and Wh2.
            grammar.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_adverbial_completive2_WhAdverbialInvFinWh2");
            grammar.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_adverbial_completive2_adv_over");
            grammar.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_completive2_adverbial_head_noun");
            // The rules from here down to SSyntRule_completive1_modificative combine
            // determinative, quantificative, quantitative and modificative in different pairings.
            // They are added as one unbroken run.
            grammar.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_determinative_compositive");
            grammar.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_determinative_quantitative");
            grammar.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_quantificative_determinative");
            grammar.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_quantificative_modificative");
            grammar.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_quantificative_quantitative");
            grammar.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_determinative_modificative");
            grammar.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_modificative_quantitative_possessive_adj_numeral");
            grammar.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_quantitative_modificative");
            grammar.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_completive1_modificative");
            // Each rule whose name carries only a number follows one pattern: the number equals
            // the rule's position in this list, counting the first call as 1. For example,
            // SSyntRule_16 is the sixteenth call, SSyntRule_94 the ninety-fourth, and
            // SSyntRule_121, the last, the 121st. Inserting or removing a line above any of them
            // shifts positions, so later numbered names would stop matching their places.
            grammar.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_16");
            grammar.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_17");
            grammar.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_18");
            // The invert and no_invert variants of a rule sit next to each other, here and again
            // for the conditional_adverbial rules just below. Keep each pair adjacent when
            // reordering so their relative order in the grammar stays as written.
            grammar.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_predicative_conditional_invert");
            grammar.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_predicative_conditional_no_invert");
            grammar.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_21");
            grammar.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_conditional_adverbial_invert");
            grammar.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_conditional_adverbial_no_invert");
            grammar.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_24");
            // The _a and _b variants of the conditional_completive1 rule are added back to back,
            // in that order.
            grammar.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_conditional_completive1_a");
            grammar.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_conditional_completive1_b");
            grammar.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_27");
            grammar.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_28");
            grammar.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_29");
            grammar.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_30");
            grammar.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_predicativeSpecifier");
            grammar.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_32");
            // These two InvFinWh rules, one with a plain wh-adverbial and one with a preposition,
            // are registered before the predicativeAuxiliary block that follows.
            grammar.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_adverbialWhAuxiliaryInvFinWh");
            grammar.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_adverbialPrepositionWhAuxiliaryInvFinWh");
            grammar.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_predicativeAuxiliaryInvFinWh1");
            grammar.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_predicativeAuxiliaryInvFinWh2");
            grammar.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_predicativeAuxiliaryInvModal");
            grammar.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_predicativeAuxiliaryInvFin");
            grammar.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_predicativeAuxiliaryInvNonfin");
            // SSyntRule_predicativeAuxiliary_default comes after the five other
            // predicativeAuxiliary variants just above it. A rule inserted between them would
            // change where the default stands in the order the grammar receives.
            grammar.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_predicativeAuxiliary_default");
            // Three auxiliary_auxiliary variants (modal, perf, cont) come first, then the three
            // restrictive_auxiliary variants a, b and c, each as a consecutive block.
            grammar.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_auxiliary_auxiliary_modal");
            grammar.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_auxiliary_auxiliary_perf");
            grammar.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_auxiliary_auxiliary_cont");
            grammar.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_restrictive_auxiliary_a");
            grammar.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_restrictive_auxiliary_b");
            grammar.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_restrictive_auxiliary_c");
            grammar.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_47");
            grammar.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_48");
            grammar.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_adverbialWhPredicativeInvFinWh");
            grammar.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_adverbialPrepositionWhPredicativeInvFinWh");
            grammar.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_51");
            grammar.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_52");
            grammar.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_53");
            grammar.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_54");
            grammar.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_55");
            // Wh1 is added directly before Wh2 for each completive1 rule that has both forms, here
            // and in the later descriptive_appositive, predicative and auxiliary groups.
            grammar.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_completive1WhAdverbialInvFinWh1");
            grammar.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_completive1WhAdverbialInvFinWh2");
            grammar.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_58");
            grammar.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_59");
            grammar.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_60");
            grammar.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_61");
            grammar.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_62");
            // Thirteen adverbial_adverbial variants come before the plain
            // SSyntRule_adverbial_adverbial. Among them, the time, place and manner rules appear
            // as mirrored pairs, such as time_manner followed directly by manner_time.
            grammar.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_adverbial_adverbial_rheme");
            grammar.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_adverbial_adverbial_starting_point");
            grammar.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_adverbial_adverbial_sent_initial");
            grammar.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_adverbial_adverbial_time_manner");
            grammar.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_adverbial_adverbial_manner_time");
            grammar.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_adverbial_adverbial_place_manner");
            grammar.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_adverbial_adverbial_manner_place");
            grammar.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_adverbial_adverbial_time_place");
            grammar.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_adverbial_adverbial_place_time");
            grammar.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_adverbial_adverbial_preposition");
            grammar.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_adverbial_adverbial_rheme_verb");
            grammar.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_adverbial_adverbial_too_so");
            grammar.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_adverbial_adverbial_else");
            // The plain adverbial_adverbial rule is added only after all of its specialised
            // variants above it.
            grammar.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_adverbial_adverbial");
            grammar.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_77");
            grammar.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_78");
            grammar.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_79");
            grammar.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_80");
            grammar.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_81");
            grammar.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_82");
            grammar.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_83");
            grammar.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_84");
            grammar.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_85");
            grammar.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_86");
            grammar.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_87");
            grammar.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_88");
            grammar.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_89");
            grammar.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_90");
            grammar.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_91");
            grammar.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_completive1Whdescriptive_appositiveInvFinWh1");
            grammar.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_completive1Whdescriptive_appositiveInvFinWh2");
            grammar.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_94");
            grammar.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_completive2Whdescriptive_appositiveInvFinWh2");
            grammar.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_96");
            grammar.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_97");
            grammar.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_98");
            grammar.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_99");
            grammar.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_100");
            // appositive_coordinative is the only named rule in this stretch of numbered rules.
            // Its position, the 101st call, fits the numbering of its neighbours SSyntRule_100 and
            // SSyntRule_102.
            grammar.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_appositive_coordinative");
            grammar.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_102");
            grammar.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_103");
            grammar.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_104");
            grammar.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_105");
            grammar.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_106");
            grammar.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_completive1WhpredicativeInvFinWh1");
            grammar.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_completive1WhpredicativeInvFinWh2");
            grammar.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_109");
            // The two secondNounThird rules are added one after the other, with the
            // PrepVerbOrSubord form first.
            grammar.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_secondNounThirdPrepVerbOrSubord");
            grammar.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_secondNounThirdNoun");
            grammar.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_completive1WhAuxiliaryInvFinWh1");
            grammar.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_completive1WhAuxiliaryInvFinWh2");
            grammar.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_completive2WhAuxiliaryInvFinWh2");
            grammar.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_115");
            grammar.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_116");
            grammar.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_117");
            grammar.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_118");
            grammar.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_119");
            grammar.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_adverbial_modificative_indefinite_pronoun_else");
            // This is the last registration. A new rule for this set needs its own addInstance
            // line above the return below and inside the try, so that a failure in it is reported
            // the same way and also prevents the true result.
            grammar.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_121");
            // This line is reached only when all 121 calls have returned without throwing. True
            // therefore means that no call threw, not that any given rule was accepted in some
            // particular form by the grammar.
            return true;
        } catch(Exception e) {
            // Throwable.toString gives the exception's class name, followed by a colon and its
            // message when the message is not null. Only Exception and its subclasses reach this
            // handler. An Error, such as a linkage failure, passes through uncaught, and the
            // method then ends without returning either value.
            env.printError("Instantiation of SSynt-rules AA failed; "+e.toString()+"\n");
        }
        // The catch block is the only route to this line, so false is never returned without an
        // error line having been printed first.
        return false;
    }
}
