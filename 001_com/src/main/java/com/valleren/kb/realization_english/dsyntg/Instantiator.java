/*
 * Registers a fixed list of deep-syntactic rule classes with a DependencyGrammar. It does this by
 * handing each fully qualified class name, together with the shared Environment, Lexicon and
 * LKBLabelMgr, to the grammar's addInstance method. Instantiator keeps no state of its own:
 * everything it works on arrives as arguments to createInstances, which makes one call per name in
 * the order written. The outcome is a boolean: true once every call has returned, false after the
 * first exception. That exception is logged through the Environment's error output and is not
 * passed on.
 */
package com.valleren.kb.realization_english.dsyntg;

import com.valleren.config.Environment;
import com.valleren.real.DependencyGrammar;
import com.valleren.real.LKBInstantiator;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

/**
 * Subclass of LKBInstantiator for the English dsyntg rule set. It declares no fields, so a single
 * instance can be reused for any number of grammars, and each run of createInstances works only
 * through its parameters.
 */
public class Instantiator extends LKBInstantiator
{
    // *** Constructor ***

    public Instantiator ()
    {
    }

    // *** Public methods ***

    public boolean createInstances (Environment env, Lexicon lexicon, LKBLabelMgr labelMgr, DependencyGrammar dsyntg)
    {
        // One try block covers the whole list. The first exception therefore abandons every
        // remaining name, instead of skipping just the one that failed and carrying on.
        try
        {
            // The trace message is printed only when env.showTrace is set. The rules are added
            // whether tracing is on or off, and no further trace line is written for each rule.
            if(env.showTrace) env.printTrace("Instantiating DSynt-rules ...\n", true);
            // Each name is a plain string, so the compiler does not check that a class by that
            // name exists in this package. A misspelt or renamed class shows up only at run time,
            // through whatever addInstance does with the string, so keep every name in step with
            // its class when renaming. The order of this list is the order in which addInstance
            // receives the rules. Check DependencyGrammar before inserting a name in the middle
            // instead of at the end, since any meaning of that order is decided there.
            dsyntg.addInstance (env, lexicon, labelMgr, "com.valleren.kb.realization_english.dsyntg.DSyntRule_month_time");
            dsyntg.addInstance (env, lexicon, labelMgr, "com.valleren.kb.realization_english.dsyntg.DSyntRule_time_last");
            dsyntg.addInstance (env, lexicon, labelMgr, "com.valleren.kb.realization_english.dsyntg.DSyntRule_verb_animate_one");
            dsyntg.addInstance (env, lexicon, labelMgr, "com.valleren.kb.realization_english.dsyntg.DSyntRule_verb_animate_masc");
            dsyntg.addInstance (env, lexicon, labelMgr, "com.valleren.kb.realization_english.dsyntg.DSyntRule_verb_animate_active_to_passive");
            dsyntg.addInstance (env, lexicon, labelMgr, "com.valleren.kb.realization_english.dsyntg.DSyntRule_WH_BE_PRONOUN");
            dsyntg.addInstance (env, lexicon, labelMgr, "com.valleren.kb.realization_english.dsyntg.DSyntRule_WH_BE_NOUN");
            dsyntg.addInstance (env, lexicon, labelMgr, "com.valleren.kb.realization_english.dsyntg.DSyntRule_adverb_quantity_N");
            dsyntg.addInstance (env, lexicon, labelMgr, "com.valleren.kb.realization_english.dsyntg.DSyntRule_A_ATTR_N");
            dsyntg.addInstance (env, lexicon, labelMgr, "com.valleren.kb.realization_english.dsyntg.DSyntRule_QUANT_N_indef");
            dsyntg.addInstance (env, lexicon, labelMgr, "com.valleren.kb.realization_english.dsyntg.DSyntRule_QUANT_N_indef_2");
            dsyntg.addInstance (env, lexicon, labelMgr, "com.valleren.kb.realization_english.dsyntg.DSyntRule_ATTR_time_no_art");
            dsyntg.addInstance (env, lexicon, labelMgr, "com.valleren.kb.realization_english.dsyntg.DSyntRule_ATTR_last_noart");
            dsyntg.addInstance (env, lexicon, labelMgr, "com.valleren.kb.realization_english.dsyntg.DSyntRule_adjective_poss_noart");
            dsyntg.addInstance (env, lexicon, labelMgr, "com.valleren.kb.realization_english.dsyntg.DSyntRule_compositive_N1_s_N2a");
            dsyntg.addInstance (env, lexicon, labelMgr, "com.valleren.kb.realization_english.dsyntg.DSyntRule_compositive_N1_s_N2b");
            dsyntg.addInstance (env, lexicon, labelMgr, "com.valleren.kb.realization_english.dsyntg.DSyntRule_to_in");
            dsyntg.addInstance (env, lexicon, labelMgr, "com.valleren.kb.realization_english.dsyntg.DSyntRule_question_wh");
            dsyntg.addInstance (env, lexicon, labelMgr, "com.valleren.kb.realization_english.dsyntg.DSyntRule_adjective_derivation");
            dsyntg.addInstance (env, lexicon, labelMgr, "com.valleren.kb.realization_english.dsyntg.DSyntRule_transitive_ATTR_II");
            // Numbered names such as DSyntRule_21 are used exactly as written and go through the
            // same addInstance path as the descriptive names; nothing here treats them
            // differently.
            dsyntg.addInstance (env, lexicon, labelMgr, "com.valleren.kb.realization_english.dsyntg.DSyntRule_21");
            dsyntg.addInstance (env, lexicon, labelMgr, "com.valleren.kb.realization_english.dsyntg.DSyntRule_22");
            dsyntg.addInstance (env, lexicon, labelMgr, "com.valleren.kb.realization_english.dsyntg.DSyntRule_23");
            dsyntg.addInstance (env, lexicon, labelMgr, "com.valleren.kb.realization_english.dsyntg.DSyntRule_adjunct_attr_adverbial_misc");
            dsyntg.addInstance (env, lexicon, labelMgr, "com.valleren.kb.realization_english.dsyntg.DSyntRule_adjunct_desc_attr_adverbial_misc");
            dsyntg.addInstance (env, lexicon, labelMgr, "com.valleren.kb.realization_english.dsyntg.DSyntRule_adjunct_attr_prepositional_misc");
            dsyntg.addInstance (env, lexicon, labelMgr, "com.valleren.kb.realization_english.dsyntg.DSyntRule_adjunct_desc_attr_prepositional_misc");
            dsyntg.addInstance (env, lexicon, labelMgr, "com.valleren.kb.realization_english.dsyntg.DSyntRule_adjunct_attr_starting_point_position_sent_initial");
            dsyntg.addInstance (env, lexicon, labelMgr, "com.valleren.kb.realization_english.dsyntg.DSyntRule_adjunct_attr_rheme_position_sent_final");
            dsyntg.addInstance (env, lexicon, labelMgr, "com.valleren.kb.realization_english.dsyntg.DSyntRule_adjunct_attr_sentential_position_sent_initial");
            dsyntg.addInstance (env, lexicon, labelMgr, "com.valleren.kb.realization_english.dsyntg.DSyntRule_adjunct_attr_manner_position_post_verbal");
            dsyntg.addInstance (env, lexicon, labelMgr, "com.valleren.kb.realization_english.dsyntg.DSyntRule_adjunct_attr_manner_position_sent_final");
            dsyntg.addInstance (env, lexicon, labelMgr, "com.valleren.kb.realization_english.dsyntg.DSyntRule_adjunct_attr_time_place_position_sent_final");
            dsyntg.addInstance (env, lexicon, labelMgr, "com.valleren.kb.realization_english.dsyntg.DSyntRule_adjunct_attr_misc_adverb_position_pre_verbal");
            dsyntg.addInstance (env, lexicon, labelMgr, "com.valleren.kb.realization_english.dsyntg.DSyntRule_adjunct_attr_misc_preposition_position_post_verbal");
            dsyntg.addInstance (env, lexicon, labelMgr, "com.valleren.kb.realization_english.dsyntg.DSyntRule_adjunct_attr_position_default");
            dsyntg.addInstance (env, lexicon, labelMgr, "com.valleren.kb.realization_english.dsyntg.DSyntRule_adjunct_desc_attr_position_sent_initial");
            dsyntg.addInstance (env, lexicon, labelMgr, "com.valleren.kb.realization_english.dsyntg.DSyntRule_adjunct_desc_attr_sentential_position_sent_initial");
            dsyntg.addInstance (env, lexicon, labelMgr, "com.valleren.kb.realization_english.dsyntg.DSyntRule_adjunct_desc_attr_position_sent_final");
            dsyntg.addInstance (env, lexicon, labelMgr, "com.valleren.kb.realization_english.dsyntg.DSyntRule_40");
            dsyntg.addInstance (env, lexicon, labelMgr, "com.valleren.kb.realization_english.dsyntg.DSyntRule_oneTwoRefl");
            dsyntg.addInstance (env, lexicon, labelMgr, "com.valleren.kb.realization_english.dsyntg.DSyntRule_oneThreeRefl");
            // These six names differ only in their numeric suffix, yet each one is a separate
            // class and gets its own addInstance call, so removing one does not affect the others
            // in this list.
            dsyntg.addInstance (env, lexicon, labelMgr, "com.valleren.kb.realization_english.dsyntg.DSyntRule_must_future_past1");
            dsyntg.addInstance (env, lexicon, labelMgr, "com.valleren.kb.realization_english.dsyntg.DSyntRule_must_future_past2");
            dsyntg.addInstance (env, lexicon, labelMgr, "com.valleren.kb.realization_english.dsyntg.DSyntRule_must_future_past3");
            dsyntg.addInstance (env, lexicon, labelMgr, "com.valleren.kb.realization_english.dsyntg.DSyntRule_must_future_past4");
            dsyntg.addInstance (env, lexicon, labelMgr, "com.valleren.kb.realization_english.dsyntg.DSyntRule_must_future_past5");
            dsyntg.addInstance (env, lexicon, labelMgr, "com.valleren.kb.realization_english.dsyntg.DSyntRule_must_future_past6");
            dsyntg.addInstance (env, lexicon, labelMgr, "com.valleren.kb.realization_english.dsyntg.DSyntRule_comparative_a");
            dsyntg.addInstance (env, lexicon, labelMgr, "com.valleren.kb.realization_english.dsyntg.DSyntRule_comparative_c");
            dsyntg.addInstance (env, lexicon, labelMgr, "com.valleren.kb.realization_english.dsyntg.DSyntRule_no_comparative_more_less_b");
            dsyntg.addInstance (env, lexicon, labelMgr, "com.valleren.kb.realization_english.dsyntg.DSyntRule_comparative_more_less_a");
            dsyntg.addInstance (env, lexicon, labelMgr, "com.valleren.kb.realization_english.dsyntg.DSyntRule_comparative_as_ATTR_N_as_a");
            dsyntg.addInstance (env, lexicon, labelMgr, "com.valleren.kb.realization_english.dsyntg.DSyntRule_comparative_as_X_as_a");
            // Worked example of a failure: if this call throws, the 54 calls above it have already
            // run and the 82 below it are skipped. Nothing in this method removes the instances
            // already added, so dsyntg is left holding only the first part of the list.
            dsyntg.addInstance (env, lexicon, labelMgr, "com.valleren.kb.realization_english.dsyntg.DSyntRule_thereInsertion");
            dsyntg.addInstance (env, lexicon, labelMgr, "com.valleren.kb.realization_english.dsyntg.DSyntRule_forToInsertion");
            dsyntg.addInstance (env, lexicon, labelMgr, "com.valleren.kb.realization_english.dsyntg.DSyntRule_I_extrapositive");
            dsyntg.addInstance (env, lexicon, labelMgr, "com.valleren.kb.realization_english.dsyntg.DSyntRule_58");
            dsyntg.addInstance (env, lexicon, labelMgr, "com.valleren.kb.realization_english.dsyntg.DSyntRule_I_predicative1");
            dsyntg.addInstance (env, lexicon, labelMgr, "com.valleren.kb.realization_english.dsyntg.DSyntRule_I_possessive");
            dsyntg.addInstance (env, lexicon, labelMgr, "com.valleren.kb.realization_english.dsyntg.DSyntRule_thirdActantWh");
            dsyntg.addInstance (env, lexicon, labelMgr, "com.valleren.kb.realization_english.dsyntg.DSyntRule_thirdActantReflexive");
            dsyntg.addInstance (env, lexicon, labelMgr, "com.valleren.kb.realization_english.dsyntg.DSyntRule_thirdActantTo");
            dsyntg.addInstance (env, lexicon, labelMgr, "com.valleren.kb.realization_english.dsyntg.DSyntRule_thirdActantDative");
            dsyntg.addInstance (env, lexicon, labelMgr, "com.valleren.kb.realization_english.dsyntg.DSyntRule_65");
            dsyntg.addInstance (env, lexicon, labelMgr, "com.valleren.kb.realization_english.dsyntg.DSyntRule_66");
            dsyntg.addInstance (env, lexicon, labelMgr, "com.valleren.kb.realization_english.dsyntg.DSyntRule_67");
            dsyntg.addInstance (env, lexicon, labelMgr, "com.valleren.kb.realization_english.dsyntg.DSyntRule_68");
            dsyntg.addInstance (env, lexicon, labelMgr, "com.valleren.kb.realization_english.dsyntg.DSyntRule_69");
            dsyntg.addInstance (env, lexicon, labelMgr, "com.valleren.kb.realization_english.dsyntg.DSyntRule_70");
            dsyntg.addInstance (env, lexicon, labelMgr, "com.valleren.kb.realization_english.dsyntg.DSyntRule_71");
            dsyntg.addInstance (env, lexicon, labelMgr, "com.valleren.kb.realization_english.dsyntg.DSyntRule_72");
            dsyntg.addInstance (env, lexicon, labelMgr, "com.valleren.kb.realization_english.dsyntg.DSyntRule_73");
            dsyntg.addInstance (env, lexicon, labelMgr, "com.valleren.kb.realization_english.dsyntg.DSyntRule_74");
            // By the time this call runs, 74 names have already been handed to the grammar; a
            // failure from here on leaves at least that many added.
            dsyntg.addInstance (env, lexicon, labelMgr, "com.valleren.kb.realization_english.dsyntg.DSyntRule_subordinating_conj_II");
            dsyntg.addInstance (env, lexicon, labelMgr, "com.valleren.kb.realization_english.dsyntg.DSyntRule_adjunctWh");
            dsyntg.addInstance (env, lexicon, labelMgr, "com.valleren.kb.realization_english.dsyntg.DSyntRule_question_misc");
            dsyntg.addInstance (env, lexicon, labelMgr, "com.valleren.kb.realization_english.dsyntg.DSyntRule_question_a");
            dsyntg.addInstance (env, lexicon, labelMgr, "com.valleren.kb.realization_english.dsyntg.DSyntRule_question_b");
            dsyntg.addInstance (env, lexicon, labelMgr, "com.valleren.kb.realization_english.dsyntg.DSyntRule_aux_ModalAux");
            dsyntg.addInstance (env, lexicon, labelMgr, "com.valleren.kb.realization_english.dsyntg.DSyntRule_aux_Future");
            dsyntg.addInstance (env, lexicon, labelMgr, "com.valleren.kb.realization_english.dsyntg.DSyntRule_aux_Cond");
            dsyntg.addInstance (env, lexicon, labelMgr, "com.valleren.kb.realization_english.dsyntg.DSyntRule_aux_Perf");
            dsyntg.addInstance (env, lexicon, labelMgr, "com.valleren.kb.realization_english.dsyntg.DSyntRule_aux_Cont");
            dsyntg.addInstance (env, lexicon, labelMgr, "com.valleren.kb.realization_english.dsyntg.DSyntRule_aux_Pass");
            dsyntg.addInstance (env, lexicon, labelMgr, "com.valleren.kb.realization_english.dsyntg.DSyntRule_negBe");
            dsyntg.addInstance (env, lexicon, labelMgr, "com.valleren.kb.realization_english.dsyntg.DSyntRule_negDoSupport");
            dsyntg.addInstance (env, lexicon, labelMgr, "com.valleren.kb.realization_english.dsyntg.DSyntRule_negNoDoSupport");
            dsyntg.addInstance (env, lexicon, labelMgr, "com.valleren.kb.realization_english.dsyntg.DSyntRule_89");
            dsyntg.addInstance (env, lexicon, labelMgr, "com.valleren.kb.realization_english.dsyntg.DSyntRule_question_c");
            dsyntg.addInstance (env, lexicon, labelMgr, "com.valleren.kb.realization_english.dsyntg.DSyntRule_question_d");
            dsyntg.addInstance (env, lexicon, labelMgr, "com.valleren.kb.realization_english.dsyntg.DSyntRule_question_e");
            dsyntg.addInstance (env, lexicon, labelMgr, "com.valleren.kb.realization_english.dsyntg.DSyntRule_93");
            dsyntg.addInstance (env, lexicon, labelMgr, "com.valleren.kb.realization_english.dsyntg.DSyntRule_94");
            dsyntg.addInstance (env, lexicon, labelMgr, "com.valleren.kb.realization_english.dsyntg.DSyntRule_95");
            dsyntg.addInstance (env, lexicon, labelMgr, "com.valleren.kb.realization_english.dsyntg.DSyntRule_96");
            dsyntg.addInstance (env, lexicon, labelMgr, "com.valleren.kb.realization_english.dsyntg.DSyntRule_97");
            dsyntg.addInstance (env, lexicon, labelMgr, "com.valleren.kb.realization_english.dsyntg.DSyntRule_98");
            dsyntg.addInstance (env, lexicon, labelMgr, "com.valleren.kb.realization_english.dsyntg.DSyntRule_99");
            dsyntg.addInstance (env, lexicon, labelMgr, "com.valleren.kb.realization_english.dsyntg.DSyntRule_100");
            dsyntg.addInstance (env, lexicon, labelMgr, "com.valleren.kb.realization_english.dsyntg.DSyntRule_101");
            dsyntg.addInstance (env, lexicon, labelMgr, "com.valleren.kb.realization_english.dsyntg.DSyntRule_102");
            dsyntg.addInstance (env, lexicon, labelMgr, "com.valleren.kb.realization_english.dsyntg.DSyntRule_103");
            dsyntg.addInstance (env, lexicon, labelMgr, "com.valleren.kb.realization_english.dsyntg.DSyntRule_ATTR_modificative_adj");
            dsyntg.addInstance (env, lexicon, labelMgr, "com.valleren.kb.realization_english.dsyntg.DSyntRule_105");
            dsyntg.addInstance (env, lexicon, labelMgr, "com.valleren.kb.realization_english.dsyntg.DSyntRule_numeralQuantifierATTRrelPro");
            dsyntg.addInstance (env, lexicon, labelMgr, "com.valleren.kb.realization_english.dsyntg.DSyntRule_numeralQuantifierATTRrelProNoNb");
            dsyntg.addInstance (env, lexicon, labelMgr, "com.valleren.kb.realization_english.dsyntg.DSyntRule_quantifierATTR");
            dsyntg.addInstance (env, lexicon, labelMgr, "com.valleren.kb.realization_english.dsyntg.DSyntRule_numeralATTR");
            dsyntg.addInstance (env, lexicon, labelMgr, "com.valleren.kb.realization_english.dsyntg.DSyntRule_quantifierATTRnoNb");
            dsyntg.addInstance (env, lexicon, labelMgr, "com.valleren.kb.realization_english.dsyntg.DSyntRule_numeralATTRnoNb");
            dsyntg.addInstance (env, lexicon, labelMgr, "com.valleren.kb.realization_english.dsyntg.DSyntRule_adverbNounATTR");
            dsyntg.addInstance (env, lexicon, labelMgr, "com.valleren.kb.realization_english.dsyntg.DSyntRule_ATTRarticle");
            dsyntg.addInstance (env, lexicon, labelMgr, "com.valleren.kb.realization_english.dsyntg.DSyntRule_ATTRnounGen");
            dsyntg.addInstance (env, lexicon, labelMgr, "com.valleren.kb.realization_english.dsyntg.DSyntRule_ATTRpossPro");
            dsyntg.addInstance (env, lexicon, labelMgr, "com.valleren.kb.realization_english.dsyntg.DSyntRule_ATTR_attributive1");
            dsyntg.addInstance (env, lexicon, labelMgr, "com.valleren.kb.realization_english.dsyntg.DSyntRule_ATTR_adverb_attributive");
            dsyntg.addInstance (env, lexicon, labelMgr, "com.valleren.kb.realization_english.dsyntg.DSyntRule_nounCompounds");
            dsyntg.addInstance (env, lexicon, labelMgr, "com.valleren.kb.realization_english.dsyntg.DSyntRule_ATTR_adverbial");
            dsyntg.addInstance (env, lexicon, labelMgr, "com.valleren.kb.realization_english.dsyntg.DSyntRule_ATTR_indefinite_pronoun_adverb_adverbial");
            dsyntg.addInstance (env, lexicon, labelMgr, "com.valleren.kb.realization_english.dsyntg.DSyntRule_ATTR_interrogative_adverb_else");
            dsyntg.addInstance (env, lexicon, labelMgr, "com.valleren.kb.realization_english.dsyntg.DSyntRule_ATTR_interrogative_pronoun_else");
            dsyntg.addInstance (env, lexicon, labelMgr, "com.valleren.kb.realization_english.dsyntg.DSyntRule_123");
            dsyntg.addInstance (env, lexicon, labelMgr, "com.valleren.kb.realization_english.dsyntg.DSyntRule_124");
            dsyntg.addInstance (env, lexicon, labelMgr, "com.valleren.kb.realization_english.dsyntg.DSyntRule_125");
            dsyntg.addInstance (env, lexicon, labelMgr, "com.valleren.kb.realization_english.dsyntg.DSyntRule_attr_time_a");
            dsyntg.addInstance (env, lexicon, labelMgr, "com.valleren.kb.realization_english.dsyntg.DSyntRule_attr_time_b");
            dsyntg.addInstance (env, lexicon, labelMgr, "com.valleren.kb.realization_english.dsyntg.DSyntRule_128");
            dsyntg.addInstance (env, lexicon, labelMgr, "com.valleren.kb.realization_english.dsyntg.DSyntRule_129");
            dsyntg.addInstance (env, lexicon, labelMgr, "com.valleren.kb.realization_english.dsyntg.DSyntRule_descriptive_appositive");
            dsyntg.addInstance (env, lexicon, labelMgr, "com.valleren.kb.realization_english.dsyntg.DSyntRule_131");
            dsyntg.addInstance (env, lexicon, labelMgr, "com.valleren.kb.realization_english.dsyntg.DSyntRule_DESC_APPEND");
            dsyntg.addInstance (env, lexicon, labelMgr, "com.valleren.kb.realization_english.dsyntg.DSyntRule_133");
            // The four determiner names close the list, so they reach addInstance after every
            // other rule. A rule appended after them would become the last one added.
            dsyntg.addInstance (env, lexicon, labelMgr, "com.valleren.kb.realization_english.dsyntg.DSyntRule_determiner_def");
            dsyntg.addInstance (env, lexicon, labelMgr, "com.valleren.kb.realization_english.dsyntg.DSyntRule_determiner_indef");
            dsyntg.addInstance (env, lexicon, labelMgr, "com.valleren.kb.realization_english.dsyntg.DSyntRule_determiner_dem_prox");
            dsyntg.addInstance (env, lexicon, labelMgr, "com.valleren.kb.realization_english.dsyntg.DSyntRule_determiner_dem_dist");
            // Reached only when all 137 addInstance calls have returned normally. True says
            // nothing further about how each rule was set up inside the grammar; it only means no
            // exception escaped.
            return true;
        }
        catch(Exception ex)
        {
            // catch (Exception) takes checked and unchecked exceptions from any call but not
            // Errors, which propagate uncaught to the caller. The message carries the exception's
            // toString, that is its class and detail message, but neither this message nor the
            // single trace line tells which rule name was being added when the failure happened.
            env.printError("Instantiation of DSynt-rules failed; "+ex.toString()+"\n");
            // The failure is reported here rather than rethrown, so callers have to check the
            // boolean. A false result means the grammar may already hold the rules added before
            // the failure, since no rollback is done.
            return false;
        }
    }
}
