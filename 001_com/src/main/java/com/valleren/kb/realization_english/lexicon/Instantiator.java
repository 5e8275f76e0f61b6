/*
 * Builds the English lexicon in one pass. createInstances first registers the numbered
 * government-pattern rule classes with the grammar by class name. It then fills the lexicon
 * through three helpers, always in the same order. Every entry goes through add, which attaches
 * rule class names made from RULE plus a number and takes its lexeme id from the lexemeID counter,
 * so ids follow insertion order across all three helpers. The lexicon and lkbLabelMgr fields are
 * set at the start of createInstances, and add and fs read them. The MorphoSpec builders (verb,
 * participles, auxiliary, plural) describe irregular forms as pairs of a printed form and a
 * "feature:value" string.
 */
package com.valleren.kb.realization_english.lexicon;

import com.valleren.config.Environment;
import com.valleren.presentation.Feature;
import com.valleren.presentation.FeatureSet;
import com.valleren.real.DependencyGrammar;
import com.valleren.real.LKBInstantiator;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexeme;
import com.valleren.real.Lexicon;
import com.valleren.real.MorphoSpec;

/**
 * Fills the English lexicon and registers the government-pattern rules of this package.
 * Each entry is a Lexeme_<class> with its lexeme id, its printed root form, its features and its
 * irregular forms (MORPHOLOGY); a government-pattern head lists its rules (GOV-PATTERN).
 * Entry names are the labels the rules test or create; the pattern variables of the rules
 * (X, Y, Z, W, X1, X2, BE, WH, P, V, H, PRO, LAST, $X, ?m) are never entries.
 */
public class Instantiator extends LKBInstantiator {
	/**
	 * Adding a rule number to this prefix gives the fully qualified rule class name. The same
	 * string is built for registration in createInstances and for addGovPattern in add, so an
	 * entry's pattern name matches the registered rule; LexiconTest queries allowsGovPattern with
	 * this full name.
	 */
	private static final String RULE = "com.valleren.kb.realization_english.lexicon.GovPatternRule_";

	private Lexicon lexicon;
	private LKBLabelMgr lkbLabelMgr;
	/**
	 * Starts at 0 and only ever grows through id(). createInstances does not reset it, so a second
	 * call on the same object continues the numbering.
	 */
	private int lexemeID;

	/**
	 * Registers GovPatternRule_0 to _53 in that order, then adds the entries. Returns false after
	 * reporting the first exception; what was added before it stays.
	 */
	public boolean createInstances(Environment env, Lexicon lexicon, LKBLabelMgr lkbLabelMgr, DependencyGrammar gramm) {
		// Holds the rule class being registered so that the error message can name it; it is
		// cleared before the entries are added, so a failure there reports no class name.
		String className = "";
		try {
			if (env.showTrace)
				env.printTrace("Instantiating the lexicon ...\n", true);
			// Both fields must be set before the helpers run, because add writes to lexicon and fs
			// resolves ids through lkbLabelMgr.
			this.lexicon = lexicon;
			this.lkbLabelMgr = lkbLabelMgr;
			// The bound is inclusive, so rules 0 to 53 are registered, 54 in all; EngineTest
			// expects 54 rules in LEXICON_PACKAGES, the last being a GovPatternRule.
			for (int i = 0; i <= 53; i++) {
				className = RULE + i;
				gramm.addInstance(env, lexicon, lkbLabelMgr, className);
			}
			className = "";
			// The order of these three calls fixes the lexeme ids: function words take the lowest
			// ids, then the pattern heads, then the irregular words.
			addFunctionWords();
			addGovernmentPatternHeads();
			addIrregularWords();
			return true;
		} catch (Exception e) {
			// Any failure lands here, for example a missing rule class, or a feature string with
			// no colon (fs then calls substring(0, -1), which throws
			// StringIndexOutOfBoundsException), or a non-numeric rule number passed to
			// Integer.parseInt.
			env.printError("ERROR: Unable to instantiate the lexicon " + className + ": " + e.toString());
			return false;
		}
	}

	/**
	 * The rule names are attached to the lexeme before it is stored; with no numbers given, the
	 * entry gets no government pattern.
	 */
	private void add(String name, Lexeme lexeme, int... govPatterns) {
		for (int i = 0; i < govPatterns.length; i++)
			lexeme.addGovPattern(RULE + govPatterns[i]);
		lexicon.addEntry(name, lexeme);
	}

	private int id() {
		// Post-increment: the first call returns 0, the next 1, and so on, so each lexeme built in
		// this class gets a distinct id.
		return lexemeID++;
	}

	/** A feature set from "feature:value" pairs. */
	private FeatureSet fs(String... pairs) {
		FeatureSet set = new FeatureSet();
		for (int i = 0; i < pairs.length; i++) {
			// Splits at the first colon only: "phon:y" gives colon 4, feature name "phon" and
			// value "y", and any later colon stays in the value.
			int colon = pairs[i].indexOf(':');
			int featureID = lkbLabelMgr.getFeatureNameID(pairs[i].substring(0, colon));
			String value = pairs[i].substring(colon + 1);
			// The value's string is kept next to its resolved id in the Feature.
			set.add(new Feature(featureID, lkbLabelMgr.getFeatureValueID(featureID, value), value, -1));
		}
		return set;
	}

	/**
	 * The forms of an irregular verb: its past participle and its past tense; the other moods go
	 * to the regular morphology.
	 */
	private MorphoSpec verb(String past, String pastParticiple) {
		// The present participle is passed as null so that it stays regular; only the past
		// participle and the past tense are fixed. For GIVE this gives ("given", past-part),
		// ("gave", past).
		return participles(pastParticiple, null).add(past, "tense:past");
	}

	/**
	 * The participles (a null one stays regular); the infinitive and the imperative are the root
	 * form.
	 */
	private MorphoSpec participles(String pastParticiple, String presentParticiple) {
		// Adds past-part, pres-part, inf and imp in that order, and a null form can be given for
		// any of them.
		return new MorphoSpec().add(pastParticiple, "mood:past-part").add(presentParticiple, "mood:pres-part")
			.add(null, "mood:inf").add(null, "mood:imp");
	}

	/**
	 * The forms of be, have or do, which the morphology leaves alone as auxiliaries: the
	 * participles, the past and the present by person and number.
	 */
	private MorphoSpec auxiliary(String past, String pastParticiple, String presentParticiple, String pastPlural,
			String present, String presentFirst, String presentThird) {
		return participles(pastParticiple, presentParticiple).add(pastPlural, "tense:past number:pl")
			.add(pastPlural, "tense:past person:2nd").add(past, "tense:past").add(present, "tense:pres number:pl")
			.add(present, "tense:pres person:2nd").add(presentFirst, "tense:pres person:1st").add(presentThird, "tense:pres");
	}

	/** The form of a determiner or pronoun that agrees in number, under feature. */
	private MorphoSpec plural(String feature, String plural) {
		// The caller names the agreement feature: articles pass "agr-number" and pronouns and
		// nouns pass "number", so plural("agr-number", "these") gives ("these", "agr-number:pl").
		return new MorphoSpec().add(plural, feature + ":pl");
	}

	/** The words that the rules create, test or write into LEXEME. */
	private void addFunctionWords() {
		// Each row is an entry name and its printed form; the names do not always follow the
		// spelling, as with TIL1 printing "till" and THAN2 being the preposition "than".
		String[][] prepositions = {{"ABOUT1", "about"}, {"ABOVE1", "above"}, {"ACROSS1", "across"}, {"AFTER1", "after"},
			{"AGAINST1", "against"}, {"ALONG1", "along"}, {"AS1", "as"}, {"AT1", "at"}, {"BEFORE1", "before"},
			{"BETWEEN1", "between"}, {"BEYOND1", "beyond"}, {"BY1", "by"}, {"FOR1", "for"}, {"FROM1", "from"},
			{"IN1", "in"}, {"INTO1", "into"}, {"OF1", "of"}, {"OFF1", "off"}, {"ON1", "on"}, {"ONTO1", "onto"},
			{"OUT1", "out"}, {"OVER1", "over"}, {"PAST1", "past"}, {"PER1", "per"}, {"SINCE1", "since"},
			{"THAN2", "than"}, {"THROUGH1", "through"}, {"THROUGHOUT1", "throughout"}, {"TIL1", "till"}, {"TO1", "to"},
			{"UNDER1", "under"}, {"UNTIL1", "until"}, {"VIA1", "via"}, {"WITH1", "with"}, {"WITHOUT1", "without"}};
		// Each preposition gets the next id in table order and no government pattern.
		for (int i = 0; i < prepositions.length; i++)
			add(prepositions[i][0], new Lexeme_preposition(id(), prepositions[i][1], lkbLabelMgr));
		// LIKE1 is the only preposition here tied to a rule (16).
		add("LIKE1", new Lexeme_preposition(id(), "like", lkbLabelMgr), 16);

		// AS2 carries two rules, 2 and 3; rule 2 is also tied to FOLLOW among the pattern heads,
		// so one rule can serve heads of different classes.
		add("AS2", new Lexeme_subordinating_conj(id(), "as", lkbLabelMgr), 2, 3);
		add("THAN1", new Lexeme_subordinating_conj(id(), "than", lkbLabelMgr));
		add("THEN1", new Lexeme_subordinating_conj(id(), "then", lkbLabelMgr));
		add("THAT3", new Lexeme_subordinating_conj(id(), "that", lkbLabelMgr));
		add("AND2", new Lexeme_coordinating_conj(id(), "and", lkbLabelMgr));

		add("A", new Lexeme_article(id(), "a", lkbLabelMgr));
		add("THE", new Lexeme_article(id(), "the", lkbLabelMgr));
		// THIS1 and THAT1 agree under agr-number, while the pronouns THIS2 and THAT2 below use the
		// same plural forms under number; entry names, not spellings, tell them apart.
		add("THIS1", new Lexeme_article(id(), "this", null, plural("agr-number", "these"), lkbLabelMgr));
		add("THAT1", new Lexeme_article(id(), "that", null, plural("agr-number", "those"), lkbLabelMgr));
		add("WHAT1", new Lexeme_article(id(), "what", lkbLabelMgr));
		add("WHICH1", new Lexeme_article(id(), "which", lkbLabelMgr));
		add("WHOSE1", new Lexeme_article(id(), "whose", lkbLabelMgr));
		add("THIS2", new Lexeme_demonstrative_pronoun(id(), "this", null, plural("number", "these"), lkbLabelMgr));
		add("THAT2", new Lexeme_demonstrative_pronoun(id(), "that", null, plural("number", "those"), lkbLabelMgr));
		add("THAT4", new Lexeme_relative_pronoun(id(), "that", lkbLabelMgr));
		add("WHICH2", new Lexeme_relative_pronoun(id(), "which", lkbLabelMgr));
		add("WHO1", new Lexeme_relative_pronoun(id(), "who", lkbLabelMgr));
		add("WHOM1", new Lexeme_relative_pronoun(id(), "whom", lkbLabelMgr));
		add("WHAT2", new Lexeme_interrogative_pronoun(id(), "what", lkbLabelMgr));
		add("WHO2", new Lexeme_interrogative_pronoun(id(), "who", lkbLabelMgr));
		add("WHOM2", new Lexeme_interrogative_pronoun(id(), "whom", lkbLabelMgr));
		add("IT1", new Lexeme_personal_pronoun(id(), "it", lkbLabelMgr));
		add("OTHER2", new Lexeme_pronoun(id(), "other", lkbLabelMgr));
		add("ONE", new Lexeme_pronoun(id(), "one", fs("phon:y"), null, lkbLabelMgr));
		add("BOTH2", new Lexeme_pronoun(id(), "both", lkbLabelMgr));
		// Its printed form is the label itself. It carries pronoun:+ and article:no-art;
		// DependencyNodeTest expects the quoted lexeme "<pronoun>" to resolve to this label.
		add("<PRONOUN>", new Lexeme_common_noun(id(), "<PRONOUN>", fs("article:no-art", "pronoun:+"), null, lkbLabelMgr));
		add("THERE2", new Lexeme_common_noun(id(), "there", fs("article:no-art"), null, lkbLabelMgr));
		// Carries node-real:- as its only feature.
		add("NULL", new Lexeme_fictitious(id(), "", fs("node-real:-"), null, lkbLabelMgr));

		// Each spec object is passed to both the verb and the auxiliary entry of the same word;
		// for have every past form is "had".
		MorphoSpec be = auxiliary("was", "been", "being", "were", "are", "am", "is");
		MorphoSpec have = auxiliary("had", "had", "having", "had", "have", "have", "has");
		MorphoSpec doForms = auxiliary("did", "done", "doing", "did", "do", "do", "does");
		add("BE1", new Lexeme_verb(id(), "be", null, be, lkbLabelMgr));
		add("BE2", new Lexeme_auxiliary(id(), "be", null, be, lkbLabelMgr));
		add("HAVE1", new Lexeme_verb(id(), "have", null, have, lkbLabelMgr));
		add("HAVE2", new Lexeme_auxiliary(id(), "have", null, have, lkbLabelMgr));
		add("DO1", new Lexeme_verb(id(), "do", null, doForms, lkbLabelMgr));
		add("DO2", new Lexeme_auxiliary(id(), "do", null, doForms, lkbLabelMgr));
		// Only CAN1, MAY1 and SHALL1 get a past form (could, might, should); MIGHT1 and SHOULD1
		// are separate entries with no forms of their own. LexiconTest expects "John could swim."
		// from a past-tense swim under can.
		add("CAN1", new Lexeme_modal_aux(id(), "can", null, new MorphoSpec().add("could", "tense:past"), lkbLabelMgr));
		add("MAY1", new Lexeme_modal_aux(id(), "may", null, new MorphoSpec().add("might", "tense:past"), lkbLabelMgr));
		add("MIGHT1", new Lexeme_modal_aux(id(), "might", lkbLabelMgr));
		add("MUST1", new Lexeme_modal_aux(id(), "must", lkbLabelMgr));
		add("SHALL1", new Lexeme_modal_aux(id(), "shall", null, new MorphoSpec().add("should", "tense:past"), lkbLabelMgr));
		add("SHOULD1", new Lexeme_modal_aux(id(), "should", lkbLabelMgr));
		add("WILL", new Lexeme_modal_aux(id(), "will", lkbLabelMgr));
		add("WOULD", new Lexeme_modal_aux(id(), "would", lkbLabelMgr));
		// TO2 is the particle, distinct from the preposition TO1; APOS prints "'s".
		add("TO2", new Lexeme_particle(id(), "to", lkbLabelMgr));
		add("UP", new Lexeme_particle(id(), "up", lkbLabelMgr));
		add("APOS", new Lexeme_particle(id(), "'s", lkbLabelMgr));

		String[][] adverbs = {{"NOT", "not"}, {"HOW1", "how"}, {"WHEN1", "when"}, {"WHERE1", "where"},
			{"WHEREFORE1", "wherefore"}, {"WHY1", "why"}, {"THERE1", "there"}, {"LESS1", "less"}, {"MORE1", "more"},
			{"MOST1", "most"}, {"LEAST1", "least"}, {"ONLY1", "only"}, {"BOTH3", "both"}};
		for (int i = 0; i < adverbs.length; i++)
			add(adverbs[i][0], new Lexeme_adverb(id(), adverbs[i][1], lkbLabelMgr));
		// The numerals LESS2, MORE2 and MANY1 carry rules 15, 21 and 20; the quantifiers below
		// reuse these spellings under other names with no rule.
		add("LESS2", new Lexeme_numeral(id(), "less", lkbLabelMgr), 15);
		add("MORE2", new Lexeme_numeral(id(), "more", lkbLabelMgr), 21);
		add("MANY1", new Lexeme_numeral(id(), "many", lkbLabelMgr), 20);
		add("NO1", new Lexeme_numeral(id(), "no", lkbLabelMgr));
		add("SEVERAL1", new Lexeme_numeral(id(), "several", lkbLabelMgr));
		add("SOME1", new Lexeme_numeral(id(), "some", lkbLabelMgr));
		String[][] quantifiers = {{"LESS3", "less"}, {"MORE3", "more"}, {"MOST2", "most"}, {"MANY2", "many"},
			{"NO2", "no"}, {"SEVERAL2", "several"}, {"SOME2", "some"}, {"BOTH1", "both"}, {"LITTLE2", "little"}};
		for (int i = 0; i < quantifiers.length; i++)
			add(quantifiers[i][0], new Lexeme_quantifier(id(), quantifiers[i][1], lkbLabelMgr));
		add("LITTLE1", new Lexeme_adjective(id(), "little", lkbLabelMgr));
		add("ONLY2", new Lexeme_adjective(id(), "only", lkbLabelMgr));
		add("FREE2", new Lexeme_adjective(id(), "free", lkbLabelMgr));
		add("LAST2", new Lexeme_adjective(id(), "last", lkbLabelMgr));

		// Each word gives two entries with the lowercased root: name+"1" as a verb and name+"2" as
		// a noun, the verb taking the lower id. AGE gives AGE1 and AGE2, both printed "age".
		String[] verbNoun = {"AGE", "DOCUMENT", "KNEE", "REFEREE"};
		for (int i = 0; i < verbNoun.length; i++) {
			add(verbNoun[i] + "1", new Lexeme_verb(id(), verbNoun[i].toLowerCase(), lkbLabelMgr));
			add(verbNoun[i] + "2", new Lexeme_common_noun(id(), verbNoun[i].toLowerCase(), lkbLabelMgr));
		}
		// participles does not set a past tense, so "handicapped" is also added for tense:past;
		// the present participle "handicapping" is given too.
		add("HANDICAP1", new Lexeme_verb(id(), "handicap", null, participles("handicapped", "handicapping")
			.add("handicapped", "tense:past"), lkbLabelMgr));
		add("HANDICAP2", new Lexeme_common_noun(id(), "handicap", lkbLabelMgr));
		// USE1 and USE2 carry phon:y, as ONE does; the noun also gets article:no-art.
		add("USE1", new Lexeme_verb(id(), "use", fs("phon:y"), null, lkbLabelMgr));
		add("USE2", new Lexeme_common_noun(id(), "use", fs("article:no-art", "phon:y"), null, lkbLabelMgr));
		add("FREE1", new Lexeme_verb(id(), "free", lkbLabelMgr));
		add("LAST1", new Lexeme_verb(id(), "last", lkbLabelMgr));
		add("LINK1", new Lexeme_verb(id(), "link", lkbLabelMgr));
		// Printed capitalised, as a common noun separate from the modal MAY1.
		add("MAY2", new Lexeme_common_noun(id(), "May", lkbLabelMgr));
	}

	/** The heads of the government-pattern rules, each with the rules tied to it. */
	private void addGovernmentPatternHeads() {
		// Each call names the rules tied to its head. Rule 1 is tied to no entry here; LexiconTest
		// expects it to be allowed on a head such as walk.
		add("ACCESS1", new Lexeme_common_noun(id(), "access", lkbLabelMgr), 0);
		add("BELONG", new Lexeme_verb(id(), "belong", lkbLabelMgr), 4);
		add("FOLLOW", new Lexeme_verb(id(), "follow", lkbLabelMgr), 2);
		add("COMPLAIN", new Lexeme_verb(id(), "complain", lkbLabelMgr), 6);
		// GIVE carries rule 12, while GIVE1 has the same forms and no rule.
		add("GIVE", new Lexeme_verb(id(), "give", null, verb("gave", "given"), lkbLabelMgr), 12);
		add("GIVE1", new Lexeme_verb(id(), "give", null, verb("gave", "given"), lkbLabelMgr));
		add("LIST1", new Lexeme_common_noun(id(), "list", lkbLabelMgr), 17);
		// Multiword roots keep their space, and the irregular forms are given whole ("made up").
		add("MADE_UP", new Lexeme_verb(id(), "make up", null, verb("made up", "made up"), lkbLabelMgr), 18);
		add("MAKE_USE", new Lexeme_verb(id(), "make use", null, verb("made use", "made use"), lkbLabelMgr), 19);
		add("MAKE", new Lexeme_verb(id(), "make", null, verb("made", "made"), lkbLabelMgr));
		add("O'CLOCK", new Lexeme_common_noun(id(), "o'clock", lkbLabelMgr), 23);
		add("PARTICIPATE", new Lexeme_verb(id(), "participate", lkbLabelMgr), 24);
		add("PLAY", new Lexeme_verb(id(), "play", lkbLabelMgr), 26);
		// Two entries print "preliminary design", one per rule (27 and 28).
		add("PRELIMINARY_DESIGN2", new Lexeme_common_noun(id(), "preliminary design", lkbLabelMgr), 27);
		add("PRELIMINARY_DESIGN", new Lexeme_common_noun(id(), "preliminary design", lkbLabelMgr), 28);
		add("CREATE", new Lexeme_verb(id(), "create", lkbLabelMgr));
		add("REST", new Lexeme_verb(id(), "rest", lkbLabelMgr), 31);
		add("SERVE1", new Lexeme_verb(id(), "serve", lkbLabelMgr), 33);
		// This entry name is lowercase, and LexiconTest looks it up as "send".
		add("send", new Lexeme_verb(id(), "send", null, verb("sent", "sent"), lkbLabelMgr), 40);
		add("COMMUNICATE", new Lexeme_verb(id(), "communicate", lkbLabelMgr), 41, 42);
		add("JAMMING", new Lexeme_common_noun(id(), "jamming", lkbLabelMgr), 45);
		// Each compass noun carries a pair of rules, 43 and 44 for east and so on up to 52 and 53
		// for west.
		add("EAST2", new Lexeme_common_noun(id(), "east", lkbLabelMgr), 43, 44);
		add("NORTH2", new Lexeme_common_noun(id(), "north", lkbLabelMgr), 48, 49);
		add("SOUTH2", new Lexeme_common_noun(id(), "south", lkbLabelMgr), 50, 51);
		add("WEST2", new Lexeme_common_noun(id(), "west", lkbLabelMgr), 52, 53);

		// Rule numbers are stored as strings and parsed in the loop, so a non-numeric one throws
		// NumberFormatException into createInstances. The rows are not in rule order; ids follow
		// row order, and each root is the lowercased name.
		String[][] nounOf = {{"CODING", "5"}, {"COPY", "7"}, {"DEFINITION", "8"}, {"DESCRIPTION", "9"},
			{"DEVELOPMENT", "10"}, {"IMPLEMENTATION", "13"}, {"INSTALLATION", "14"}, {"NAME", "22"}, {"PART", "25"},
			{"SET", "34"}, {"TESTING", "37"}, {"TYPE", "38"}, {"DOCUMENTATION", "11"}, {"PROTOTYPING", "29"},
			{"WRITING", "39"}};
		for (int i = 0; i < nounOf.length; i++)
			add(nounOf[i][0], new Lexeme_common_noun(id(), nounOf[i][0].toLowerCase(), lkbLabelMgr), Integer.parseInt(nounOf[i][1]));

		// Unlike the verb-noun pairs in addFunctionWords, only the noun (name+"2") carries the
		// rule; REVIEW2 gets 32 and REVIEW1 none.
		String[][] verbNoun = {{"REDESIGN", "30"}, {"REVIEW", "32"}, {"STUDY", "35"}, {"TEST", "36"}};
		for (int i = 0; i < verbNoun.length; i++) {
			add(verbNoun[i][0] + "1", new Lexeme_verb(id(), verbNoun[i][0].toLowerCase(), lkbLabelMgr));
			add(verbNoun[i][0] + "2", new Lexeme_common_noun(id(), verbNoun[i][0].toLowerCase(), lkbLabelMgr),
				Integer.parseInt(verbNoun[i][1]));
		}
	}

	/** Common verbs and nouns whose forms the regular morphology cannot build. */
	private void addIrregularWords() {
		// Rows are name, past, past participle, matching verb(past, pastParticiple). EAT gives
		// "ate" and "eaten", which LexiconTest expects in "The children ate an apple.".
		String[][] verbs = {{"BECOME", "became", "become"}, {"BEGIN", "began", "begun"}, {"BREAK", "broke", "broken"},
			{"BRING", "brought", "brought"}, {"BUILD", "built", "built"}, {"BUY", "bought", "bought"},
			{"CATCH", "caught", "caught"}, {"CHOOSE", "chose", "chosen"}, {"COME", "came", "come"}, {"CUT", "cut", "cut"},
			{"DRINK", "drank", "drunk"}, {"DRIVE", "drove", "driven"}, {"EAT", "ate", "eaten"}, {"FALL", "fell", "fallen"},
			{"FEEL", "felt", "felt"}, {"FIND", "found", "found"}, {"FLY", "flew", "flown"}, {"FORGET", "forgot", "forgotten"},
			{"GET", "got", "got"}, {"GO", "went", "gone"}, {"GROW", "grew", "grown"}, {"HEAR", "heard", "heard"},
			{"HOLD", "held", "held"}, {"KEEP", "kept", "kept"}, {"KNOW", "knew", "known"}, {"LEAVE", "left", "left"},
			{"LEND", "lent", "lent"}, {"LOSE", "lost", "lost"}, {"MEET", "met", "met"}, {"PAY", "paid", "paid"},
			{"PUT", "put", "put"}, {"READ", "read", "read"}, {"RUN", "ran", "run"}, {"SAY", "said", "said"},
			{"SEE", "saw", "seen"}, {"SELL", "sold", "sold"}, {"SING", "sang", "sung"},
			{"SIT", "sat", "sat"}, {"SLEEP", "slept", "slept"}, {"SPEAK", "spoke", "spoken"}, {"SPEND", "spent", "spent"},
			{"STAND", "stood", "stood"}, {"SWIM", "swam", "swum"}, {"TAKE", "took", "taken"}, {"TEACH", "taught", "taught"},
			{"TELL", "told", "told"}, {"THINK", "thought", "thought"}, {"THROW", "threw", "thrown"},
			{"UNDERSTAND", "understood", "understood"}, {"WEAR", "wore", "worn"}, {"WIN", "won", "won"},
			{"WRITE", "wrote", "written"}};
		for (int i = 0; i < verbs.length; i++)
			add(verbs[i][0], new Lexeme_verb(id(), verbs[i][0].toLowerCase(), null, verb(verbs[i][1], verbs[i][2]), lkbLabelMgr));

		// The plural is set under number; CHILD gives "children".
		String[][] nouns = {{"CHILD", "children"}, {"FOOT", "feet"}, {"MAN", "men"}, {"MOUSE", "mice"},
			{"PERSON", "people"}, {"TOOTH", "teeth"}, {"WOMAN", "women"}};
		for (int i = 0; i < nouns.length; i++)
			add(nouns[i][0], new Lexeme_common_noun(id(), nouns[i][0].toLowerCase(), null, plural("number", nouns[i][1]), lkbLabelMgr));
	}
}
