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
     * @param ent   environment
     * @param lex   lexicon
     * @param lr    label manager
     * @param gr    grammar the instances are added to
     * @return      true, if completion was successful, false otherwise
     */
    public boolean createInstances(Environment ent, Lexicon lex,
                                   LKBLabelMgr lr, DependencyGrammar gr) {

        // Any exception from one registration ends the whole loop of calls, so the rules after it
        // are never added. Nothing here removes the rules already added, so on failure gr may hold
        // only part of this set.
        try {
            // The trace text is printed only when tracing is on. The registrations below run
            // either way.
            if (ent.showTrace) 
                ent.printTrace("Instantiating SSynt-rules AA ...\n",true);
            // Each rule is named by its fully qualified class name as a plain string, so the
            // compiler does not check it. A misspelled or renamed class only makes this method
            // return false if addInstance throws for it, and the exception reaches the catch
            // below.
            gr.addInstance(ent, lex, lr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_R_comparative");
            gr.addInstance(ent, lex, lr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_coordinative_R_verb_conjuncts");
            gr.addInstance(ent, lex, lr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_adverbial_completive3_adv_over");
            gr.addInstance(ent, lex, lr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_adverbial_completive2_WhAdverbialInvFinWh2");
            gr.addInstance(ent, lex, lr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_adverbial_completive2_adv_over");
            gr.addInstance(ent, lex, lr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_completive2_adverbial_head_noun");
            gr.addInstance(ent, lex, lr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_determinative_compositive");
            gr.addInstance(ent, lex, lr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_determinative_quantitative");
            gr.addInstance(ent, lex, lr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_quantificative_determinative");
            gr.addInstance(ent, lex, lr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_quantificative_modificative");
            gr.addInstance(ent, lex, lr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_quantificative_quantitative");
            gr.addInstance(ent, lex, lr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_determinative_modificative");
            gr.addInstance(ent, lex, lr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_modificative_quantitative_possessive_adj_numeral");
            gr.addInstance(ent, lex, lr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_quantitative_modificative");
            gr.addInstance(ent, lex, lr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_completive1_modificative");
            // The numbered names match their place in this list. SSyntRule_16 is the 16th call,
            // counted from SSyntRule_R_comparative as the 1st, and SSyntRule_121 is the 121st.
            // Descriptively named rules fill the other places. If a line is inserted or removed,
            // the positions shift but the class names stay the same.
            gr.addInstance(ent, lex, lr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_16");
            gr.addInstance(ent, lex, lr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_17");
            gr.addInstance(ent, lex, lr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_18");
            gr.addInstance(ent, lex, lr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_predicative_conditional_invert");
            gr.addInstance(ent, lex, lr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_predicative_conditional_no_invert");
            gr.addInstance(ent, lex, lr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_21");
            gr.addInstance(ent, lex, lr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_conditional_adverbial_invert");
            gr.addInstance(ent, lex, lr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_conditional_adverbial_no_invert");
            gr.addInstance(ent, lex, lr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_24");
            gr.addInstance(ent, lex, lr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_conditional_completive1_a");
            gr.addInstance(ent, lex, lr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_conditional_completive1_b");
            gr.addInstance(ent, lex, lr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_27");
            gr.addInstance(ent, lex, lr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_28");
            gr.addInstance(ent, lex, lr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_29");
            gr.addInstance(ent, lex, lr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_30");
            gr.addInstance(ent, lex, lr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_predicativeSpecifier");
            gr.addInstance(ent, lex, lr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_32");
            gr.addInstance(ent, lex, lr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_adverbialWhAuxiliaryInvFinWh");
            gr.addInstance(ent, lex, lr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_adverbialPrepositionWhAuxiliaryInvFinWh");
            gr.addInstance(ent, lex, lr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_predicativeAuxiliaryInvFinWh1");
            gr.addInstance(ent, lex, lr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_predicativeAuxiliaryInvFinWh2");
            gr.addInstance(ent, lex, lr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_predicativeAuxiliaryInvModal");
            gr.addInstance(ent, lex, lr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_predicativeAuxiliaryInvFin");
            gr.addInstance(ent, lex, lr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_predicativeAuxiliaryInvNonfin");
            gr.addInstance(ent, lex, lr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_predicativeAuxiliary_default");
            gr.addInstance(ent, lex, lr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_auxiliary_auxiliary_modal");
            gr.addInstance(ent, lex, lr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_auxiliary_auxiliary_perf");
            gr.addInstance(ent, lex, lr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_auxiliary_auxiliary_cont");
            gr.addInstance(ent, lex, lr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_restrictive_auxiliary_a");
            gr.addInstance(ent, lex, lr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_restrictive_auxiliary_b");
            gr.addInstance(ent, lex, lr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_restrictive_auxiliary_c");
            gr.addInstance(ent, lex, lr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_47");
            gr.addInstance(ent, lex, lr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_48");
            gr.addInstance(ent, lex, lr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_adverbialWhPredicativeInvFinWh");
            gr.addInstance(ent, lex, lr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_adverbialPrepositionWhPredicativeInvFinWh");
            gr.addInstance(ent, lex, lr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_51");
            gr.addInstance(ent, lex, lr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_52");
            gr.addInstance(ent, lex, lr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_53");
            gr.addInstance(ent, lex, lr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_54");
            gr.addInstance(ent, lex, lr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_55");
            gr.addInstance(ent, lex, lr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_completive1WhAdverbialInvFinWh1");
            gr.addInstance(ent, lex, lr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_completive1WhAdverbialInvFinWh2");
            gr.addInstance(ent, lex, lr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_58");
            gr.addInstance(ent, lex, lr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_59");
            gr.addInstance(ent, lex, lr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_60");
            gr.addInstance(ent, lex, lr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_61");
            gr.addInstance(ent, lex, lr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_62");
            gr.addInstance(ent, lex, lr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_adverbial_adverbial_rheme");
            gr.addInstance(ent, lex, lr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_adverbial_adverbial_starting_point");
            gr.addInstance(ent, lex, lr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_adverbial_adverbial_sent_initial");
            gr.addInstance(ent, lex, lr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_adverbial_adverbial_time_manner");
            gr.addInstance(ent, lex, lr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_adverbial_adverbial_manner_time");
            gr.addInstance(ent, lex, lr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_adverbial_adverbial_place_manner");
            gr.addInstance(ent, lex, lr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_adverbial_adverbial_manner_place");
            gr.addInstance(ent, lex, lr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_adverbial_adverbial_time_place");
            gr.addInstance(ent, lex, lr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_adverbial_adverbial_place_time");
            gr.addInstance(ent, lex, lr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_adverbial_adverbial_preposition");
            gr.addInstance(ent, lex, lr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_adverbial_adverbial_rheme_verb");
            gr.addInstance(ent, lex, lr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_adverbial_adverbial_too_so");
            gr.addInstance(ent, lex, lr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_adverbial_adverbial_else");
            gr.addInstance(ent, lex, lr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_adverbial_adverbial");
            gr.addInstance(ent, lex, lr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_77");
            gr.addInstance(ent, lex, lr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_78");
            gr.addInstance(ent, lex, lr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_79");
            gr.addInstance(ent, lex, lr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_80");
            gr.addInstance(ent, lex, lr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_81");
            gr.addInstance(ent, lex, lr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_82");
            gr.addInstance(ent, lex, lr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_83");
            gr.addInstance(ent, lex, lr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_84");
            gr.addInstance(ent, lex, lr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_85");
            gr.addInstance(ent, lex, lr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_86");
            gr.addInstance(ent, lex, lr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_87");
            gr.addInstance(ent, lex, lr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_88");
            gr.addInstance(ent, lex, lr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_89");
            gr.addInstance(ent, lex, lr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_90");
            gr.addInstance(ent, lex, lr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_91");
            gr.addInstance(ent, lex, lr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_completive1Whdescriptive_appositiveInvFinWh1");
            gr.addInstance(ent, lex, lr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_completive1Whdescriptive_appositiveInvFinWh2");
            gr.addInstance(ent, lex, lr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_94");
            gr.addInstance(ent, lex, lr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_completive2Whdescriptive_appositiveInvFinWh2");
            gr.addInstance(ent, lex, lr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_96");
            gr.addInstance(ent, lex, lr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_97");
            gr.addInstance(ent, lex, lr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_98");
            gr.addInstance(ent, lex, lr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_99");
            gr.addInstance(ent, lex, lr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_100");
            gr.addInstance(ent, lex, lr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_appositive_coordinative");
            gr.addInstance(ent, lex, lr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_102");
            gr.addInstance(ent, lex, lr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_103");
            gr.addInstance(ent, lex, lr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_104");
            gr.addInstance(ent, lex, lr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_105");
            gr.addInstance(ent, lex, lr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_106");
            gr.addInstance(ent, lex, lr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_completive1WhpredicativeInvFinWh1");
            gr.addInstance(ent, lex, lr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_completive1WhpredicativeInvFinWh2");
            gr.addInstance(ent, lex, lr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_109");
            gr.addInstance(ent, lex, lr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_secondNounThirdPrepVerbOrSubord");
            gr.addInstance(ent, lex, lr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_secondNounThirdNoun");
            gr.addInstance(ent, lex, lr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_completive1WhAuxiliaryInvFinWh1");
            gr.addInstance(ent, lex, lr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_completive1WhAuxiliaryInvFinWh2");
            gr.addInstance(ent, lex, lr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_completive2WhAuxiliaryInvFinWh2");
            gr.addInstance(ent, lex, lr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_115");
            gr.addInstance(ent, lex, lr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_116");
            gr.addInstance(ent, lex, lr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_117");
            gr.addInstance(ent, lex, lr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_118");
            gr.addInstance(ent, lex, lr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_119");
            gr.addInstance(ent, lex, lr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_adverbial_modificative_indefinite_pronoun_else");
            gr.addInstance(ent, lex, lr, "com.valleren.kb.realization_english.ssyntaa.SSyntRule_121");
            // True means only that every call above returned without throwing. Whatever
            // addInstance returns is not checked here.
            return true;
        } catch(Exception e) {
            // The message holds e.toString(), which gives the exception class and its message. It
            // does not say which of the rule names above was being added when the exception
            // occurred.
            ent.printError("Instantiation of SSynt-rules AA failed; "+e.toString()+"\n");
        }
        // This line is reached only through the catch. A successful run has already returned true
        // inside the try.
        return false;
    }
}
