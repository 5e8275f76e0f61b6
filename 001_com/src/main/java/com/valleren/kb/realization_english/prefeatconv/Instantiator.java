/*
 * Registers the prefeatconv rule set with a DependencyGrammar. createInstances calls
 * grammar.addInstance once per rule, naming each rule by its fully qualified class name in this
 * package and passing the same Environment, Lexicon and LKBLabelMgr every time. The calls run one
 * after another in the order written, with no branching between them. An optional trace line is
 * printed first when env.showTrace is set. If every call returns normally the method returns true.
 * The first Exception thrown anywhere in the sequence stops it, is reported through
 * env.printError, and makes the result false.
 */
package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.real.DependencyGrammar;
import com.valleren.real.LKBInstantiator;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

/**
 * Declares no fields of its own, so nothing is kept between calls to createInstances. Everything
 * the registration needs arrives as arguments, and the only lasting effect is whatever addInstance
 * does to the grammar passed in.
 */
public class Instantiator extends LKBInstantiator {

/**
* Creates instances of the rules in the KB.
*/
public boolean createInstances(Environment env, Lexicon lexicon, LKBLabelMgr mgr, DependencyGrammar grammar)
{
// One try block covers the trace call and every registration, so an Exception at any point skips
// all registrations after it and jumps to the catch. Rules already handed to the grammar before
// the failing call are not removed here, so a false result can leave the grammar with only the
// first part of the list. If env itself is null, reading showTrace throws a NullPointerException
// that lands in the catch.
try {
// The message is printed only when the trace flag is on, before any rule is added, so it appears
// even if the very first registration then fails. What the second argument changes about the
// output is decided inside Environment.printTrace.
if(env.showTrace) env.printTrace("Instantiating FeatConv-rules ...\n",true);
		// Each registration passes the rule as a string holding its fully qualified class name, so
		// the compiler does not check it against a real class. A misspelt or renamed rule class is
		// not caught at build time; any problem shows up only when addInstance runs with that
		// string, and if it throws, every entry below is skipped. When adding a rule, copy the
		// full package prefix exactly, because the string must match the class name character for
		// character.
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule_mode_decl");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule_mode_imp");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule_mode_int");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule_mode_propos");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule_mode_m");
		// Entries are added strictly in the order written. Whether the grammar keeps that order
		// when applying rules is decided in DependencyGrammar, so moving an entry may change
		// behaviour even though this method treats every entry alike.
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule_be_verb");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule_class_dan");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule_class_coordinating_conj");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule_class_subordinative_conj");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule_class_partitive_pronoun");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule_QUANTIFICATOR");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule_ALL");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule_FEW");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule_SOME");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule_SEVERAL");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule_AND");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule_PRONOUN_other");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule_PRONOUN_article");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule_POSSESSIVE_PRONOUN_article");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule_HOW_adverb");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule_WHAT_article");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule_WHAT_pronoun");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule_WHEN_adverb");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule_WHEN_subordinating_conj");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule_WHERE_adverb");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule_WHICH_adverb");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule_WHOSE_adverb");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule_WHO1_pronoun");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule_WHO2_pronoun");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule_WHOM1_pronoun");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule_WHOM2_pronoun");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule_WHY_adverb");
		// The modal-named entries in this run use a single underscore after DSyntRule, while
		// entries further down with the same words use two. These are different class name strings
		// and therefore register different classes, so the prefix has to be copied exactly when
		// adding a neighbour.
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule_CAN");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule_MAY1_a");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule_MAY1_b");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule_MIGHT");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule_MUST");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule_SHOULD");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule_SHALL");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule_EAST");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule_SOUTH");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule_NORTH");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule_WEST");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule_BETWEEN");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule_MAY2");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule_AS1_a");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule_AS1_b");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule_AS2");
		// From here most class names have a double underscore after DSyntRule. That underscore is
		// part of the string passed to addInstance, not a separator added by this code, so it must
		// appear in the name of the class being registered.
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule__ABOUT1");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule__ABOVE1");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule__ACCESS1");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule__ACROSS1");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule__AFTER1");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule__AGAINST1");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule__AGE1");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule__AGE2");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule__ALONG1");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule__AS1");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule__AS2");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule__AND2");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule__AT1");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule__BE1");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule__BE2");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule__BE");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule__BEFORE1");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule__BETWEEN1");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule__BEYOND1");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule__BOTH1");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule__BOTH2");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule__BOTH3");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule__BY1");
		// An entry whose name starts with X_ comes directly before its counterpart without the X_,
		// and the same pattern repeats for several other words below. If the grammar keeps
		// insertion order, this placement decides which of each pair it meets first, so such pairs
		// should stay together and in this order when entries are edited.
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule_X_CAN1");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule__CAN1");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule__DO1");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule__DO2");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule__DO");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule__DOCUMENT1");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule__DOCUMENT2");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule__EAST2");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule__FOR1");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule__FREE1");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule__FREE2");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule__FROM1");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule__GIVE1");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule__HANDICAP1");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule__HANDICAP2");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule__HAVE1");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule__HAVE2");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule__HAVE");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule__HOW1");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule__IN1");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule__INTO1");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule__IT1");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule__KNEE1");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule__KNEE2");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule__LAST1");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule__LAST2");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule__LEAST1");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule__LESS1");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule__LESS2");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule__LESS3");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule__LIKE1");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule__LINK1");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule__LIST1");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule__LITTLE1");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule__LITTLE2");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule__MANY1");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule__MANY2");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule_X_MAY1");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule__MAY1");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule__MAY2");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule_X_MIGHT1");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule__MIGHT1");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule__MORE1");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule__MORE2");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule__MORE3");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule__MOST1");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule__MOST2");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule__MUST1");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule__MUST1");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule__NO1");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule__NO2");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule__NORTH2");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule__OF1");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule__OFF1");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule__ON1");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule__ONLY1");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule__ONLY2");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule__ONTO1");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule__OTHER2");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule__OUT1");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule__OVER1");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule__PAST1");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule__PER1");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule__REDESIGN1");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule__REDESIGN2");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule__REFEREE1");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule__REFEREE2");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule__REVIEW1");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule__REVIEW2");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule__SERVE1");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule__SEVERAL1");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule__SEVERAL2");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule__SHALL1");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule__SHALL1");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule__SHOULD1");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule__SHOULD1");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule__SINCE1");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule__SOME1");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule__SOME2");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule__SOUTH2");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule__STUDY1");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule__STUDY2");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule__TEST1");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule__TEST2");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule__THAN1");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule__THAN2");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule_X_THAT1");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule__THAT1");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule_X_THAT2");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule__THAT2");
		// Here the marker is a trailing _X rather than a leading X_. As with the X_ pairs, the
		// marked entry is placed immediately before the plain one.
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule__THAT3_X");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule__THAT3");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule__THAT4");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule__THEN1");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule__THERE1");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule__THERE2");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule__THIS1");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule__THIS2");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule__VERB_THIS2");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule__TO1");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule__THROUGH1");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule__THROUGHOUT1");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule__TILL1");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule__UNDER1");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule__UNTIL1");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule__USE1");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule__USE2");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule__VIA1");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule__WEST2");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule__WHAT1");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule__WHAT2");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule__WHEN1");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule__WHERE1");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule__WHEREFORE1");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule__WHICH1");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule__WHICH2");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule__WHO1");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule__WHO2");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule__WHOM1");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule__WHOM2");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule__WHOSE1");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule__WHY1");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule__WITH1");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule__WITHOUT1");
		// From here the class names switch to mixed and lower case after the DSyntRule_ prefix.
		// Class names in Java are case sensitive, so the case in each string must match the class
		// exactly, or the call refers to a different, possibly absent, class.
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule_inf_to");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule_prep_wh1");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule_prep_wh2");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule_copula");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule_pronoun1");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule_pronoun2");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule_a_few");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule_have_have1");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule_have_have2");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule_be_be1");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule_be_be2");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule_anyone_no_one");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule_V_ATTR_CONJ_to_CONJ_II_V");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule_AS_AS");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule_MORE_OR_LESS__THAN");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule_coord_I");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule_no_recovery_inf_to_coord");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule_subordinative_V_nopred");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule_V_modal");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule_V_2_it_V");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule_N_ref_ATTR_V_no_pred");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule_N_ATTR_V_no_pred");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule_I_AUX_nil");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule_BE_very_adj");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule_there_BE_enough_N");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule_there_BE_Q_N");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule_frequency_verb");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule_be_QUANT_N");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule_ATTR_to_APPEND1");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule_ATTR_o_clock_ATTR_AT1_o_clock");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule_extrapositive");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule_be_in_effect");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule_possessive_compositive");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule_ellision_X_unit_to_Y_unit");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule_then_X");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule_how_adv");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule_once_again");
                // These lines are indented differently from their neighbours, but they are
                // ordinary entries in the same sequence, inside the same try block, and run in
                // their written position like every other call.
                grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule_WH_starting_point");
                grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule_mood_inf_to_ind");
                grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule_one_predicate");
                grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule_some_predicate");
                grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule_wh_number");
                grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule_wh_gender");
                grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule_II_of");
                grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule_III_to");
                grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule_wh_question");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule_who_question");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule_wh_ATTR_question");
		// The numbered entries in this group are separate classes registered one after another in
		// ascending order. Nothing in this method links them, so any dependency between them rests
		// on the registration order alone.
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule_tense_mood1");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule_tense_mood2");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule_tense_mood3");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule_tense_mood4");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule_tense_mood5");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule_NOUN_I_POSS_ADJ");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule_NOUN_ATTR_NOUN_I_PRONOUN");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule_NOUN_I_NOUN_I_PRONOUN");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule_NOUN_ATTR_NOUN_ATTR_PRONOUN");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule_NOUN_ATTR_NOUN_no_article");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule_NOUN_ATTR_POSS_ADJ_no_article");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule_NOUN_I_NOUN_ATTR_POSS_ADJ_no_article");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule_NOUN_I_NOUN_ATTR_PRONOUN_no_article");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule_NOUN_ATTR_PRONOUN");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule_NOUN_I_NOUN1");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule_NOUN_I_NOUN2");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule_NOUN_ATTR_DEGREE_ADJECTIVE");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule_person");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule_transitive_1");
		// The name is used exactly as written. Like every other entry, it is only a class name
		// string forwarded to addInstance.
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule_263");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule_punct_question");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule_punct_period");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule_WH_BE_PRONOUN_1");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule_WH_BE_PRONOUN_2");
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule_uncountable_noun_no_art");
		// This is the last registration. Reaching the following statement requires every call
		// above, including this one, to have returned without throwing an Exception.
		grammar.addInstance(env, lexicon, mgr,"com.valleren.kb.realization_english.prefeatconv.DSyntRule_remove_numeral_extension");
		// Any value addInstance returns is ignored, so true means only that no Exception escaped
		// the sequence, not that each rule was accepted in a particular way. A caller that needs
		// more detail has to look at the grammar itself.
		return true;
}catch(Exception e) {
// The report joins a fixed prefix, the exception's toString and a newline. For example, an
// IllegalStateException with message "x" produces "Instantiation of FeatConv-rules failed;
// java.lang.IllegalStateException: x" followed by a line break. If the exception has no message,
// toString yields the class name alone. When env is null, this call throws a new
// NullPointerException out of the method, so the caller gets an exception instead of false.
env.printError(new StringBuffer("Instantiation of FeatConv-rules failed; ").append(e.toString()).append("\n").toString());
// Only success or failure reaches the caller; the cause is available only through what printError
// did with the message. Throwables that are not Exceptions, such as OutOfMemoryError or
// StackOverflowError, are not caught by this handler. They pass straight to the caller with no
// message printed and no return value.
return false;
}
}
}
