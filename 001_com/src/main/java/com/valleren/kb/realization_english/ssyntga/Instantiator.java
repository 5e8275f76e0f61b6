/*
 * Registers the English surface-syntax rule set with a dependency grammar by handing the fully
 * qualified name of each rule class, in a fixed sequence, to the grammar's addInstance along with
 * the same environment, lexicon and label manager. createInstances is the single entry point: it
 * optionally prints a trace line, then makes every registration call in turn and reports the
 * outcome as a boolean. An exception stops the sequence at the failing name, is reported through
 * the environment's error output, and becomes a false result instead of reaching the caller.
 */
package com.valleren.kb.realization_english.ssyntga;

import com.valleren.config.Environment;
import com.valleren.real.DependencyGrammar;
import com.valleren.real.LKBInstantiator;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

/**
 * Declares no fields; everything createInstances needs arrives through its parameters.
 */
public class Instantiator extends LKBInstantiator {
	/**
	 * Returns true only when every addInstance call below completed without throwing. A null env
	 * throws inside the try block, and then the catch block's own printError call throws too, so
	 * the exception escapes instead of false being returned.
	 */
	public boolean createInstances(Environment env, Lexicon lexicon, LKBLabelMgr lkbLabelMgr, DependencyGrammar gramm) {
		// One try block covers the trace and all the registrations, so a failure anywhere aborts
		// the rest of the list rather than skipping just one rule.
		try {
			// Tracing is gated on env.showTrace, so with tracing off the method goes straight to
			// the registrations.
			if (env.showTrace)
				env.printTrace("Instantiating SSynt-rules GA ...\n", true);
			// Each rule is named by a string rather than a class reference, so a misspelled or
			// renamed class is not caught at compile time; it shows up here only if addInstance
			// throws for it.
			gramm.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntga.SSyntRule_specifier");
			gramm.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntga.SSyntRule_predicative_a");
			gramm.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntga.SSyntRule_predicative_b");
			gramm.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntga.SSyntRule_predicative_c");
			gramm.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntga.SSyntRule_predicative_d");
			gramm.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntga.SSyntRule_predicative_e");
			gramm.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntga.SSyntRule_subjective");
			gramm.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntga.SSyntRule_subjectiveConjunct");
			gramm.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntga.SSyntRule_completive1_invert_wh1");
			gramm.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntga.SSyntRule_completive1_invert_wh2");
			// SSyntRule_11 matches a governor of one of several categories that has an
			// unpositioned completive1 dependent, and places that dependent after its governor.
			gramm.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntga.SSyntRule_11");
			// SSyntRule_12 matches a governor whose feature value is "+" and that has an
			// unpositioned wh-marked completive2 dependent, and places that dependent before its
			// governor.
			gramm.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntga.SSyntRule_12");
			gramm.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntga.SSyntRule_13");
			gramm.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntga.SSyntRule_14");
			gramm.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntga.SSyntRule_15");
			gramm.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntga.SSyntRule_16");
			gramm.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntga.SSyntRule_17");
			gramm.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntga.SSyntRule_18");
			gramm.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntga.SSyntRule_conditional_1");
			gramm.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntga.SSyntRule_conditional_2");
			gramm.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntga.SSyntRule_21");
			gramm.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntga.SSyntRule_22");
			gramm.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntga.SSyntRule_23");
			gramm.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntga.SSyntRule_modificative_indefinite_pronoun_adjective");
			gramm.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntga.SSyntRule_modificative_prespart_verb_adjectival");
			gramm.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntga.SSyntRule_modificative_verb");
			gramm.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntga.SSyntRule_modificative_subordinating_conj");
			gramm.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntga.SSyntRule_modificative_adjective");
			gramm.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntga.SSyntRule_modificative_adverb_numeral");
			gramm.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntga.SSyntRule_modificative_adverb_adverb");
			gramm.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntga.SSyntRule_31");
			gramm.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntga.SSyntRule_32");
			gramm.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntga.SSyntRule_auxiliaryVerb");
			gramm.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntga.SSyntRule_auxiliaryVerbNoAgr");
			gramm.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntga.SSyntRule_ga_question_adverbial_wh");
			gramm.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntga.SSyntRule_ga_adverbial_preposition");
			gramm.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntga.SSyntRule_ga_adverbial_starting_point");
			gramm.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntga.SSyntRule_adverbial_rheme");
			gramm.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntga.SSyntRule_adverbial_pre_verbal_sent_initial");
			gramm.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntga.SSyntRule_adverbial_post_verbal_sent_final");
			gramm.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntga.SSyntRule_adverbial_be");
			gramm.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntga.SSyntRule_adverbial_preposition");
			gramm.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntga.SSyntRule_adverbial_verb_verb");
			gramm.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntga.SSyntRule_adverbial");
			gramm.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntga.SSyntRule_45");
			gramm.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntga.SSyntRule_46");
			gramm.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntga.SSyntRule_adverbial_indefinite_pronoun_adverb_degree");
			gramm.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntga.SSyntRule_adverbial_indefinite_pronoun_adverb");
			gramm.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntga.SSyntRule_adverbial_interrogative_class_else");
			gramm.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntga.SSyntRule_50");
			gramm.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntga.SSyntRule_51");
			gramm.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntga.SSyntRule_descriptive_appositive_starting_point");
			gramm.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntga.SSyntRule_descriptive_appositive");
			gramm.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntga.SSyntRule_54");
			gramm.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntga.SSyntRule_55");
			gramm.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntga.SSyntRule_56");
			gramm.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntga.SSyntRule_restrictiveBe");
			gramm.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntga.SSyntRule_restrictiveModalAux");
			gramm.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntga.SSyntRule_59");
			gramm.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntga.SSyntRule_60");
			gramm.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntga.SSyntRule_colligative");
			gramm.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntga.SSyntRule_extrapositive");
			gramm.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntga.SSyntRule_63");
			gramm.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntga.SSyntRule_64");
			gramm.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntga.SSyntRule_specifier1");
			gramm.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntga.SSyntRule_specifier2");
			// This is the last registration. A new rule class needs its own addInstance line here
			// with its full package name, or this method never hands it to the grammar.
			gramm.addInstance(env, lexicon, lkbLabelMgr, "com.valleren.kb.realization_english.ssyntga.SSyntRule_67");
			// Reached only if no call above threw; success here means only that no call threw,
			// since nothing checks the individual registrations.
			return true;
		} catch (Exception e) {
			// The exception's toString is appended so the log shows what failed, but it does not
			// say which rule was being registered. Rules registered before the failure are not
			// removed here.
			env.printError(
				"Instantiation of SSynt-rules GA failed; "
					+ e.toString()+"\n");
			// False tells the caller that the grammar may hold only the rules listed before the
			// failing one.
			return false;
		}
	}
}
