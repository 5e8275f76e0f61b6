/*
 * Fills an EnvConfigTable with a fixed catalogue of feature names, each paired with the list of
 * string values that feature may take. The single instantiate method works on two members of the
 * table in step: each feature name is appended to config.ordered_keys, which records the order in
 * which features were declared, and then its value Vector is stored under the same name in
 * config.attributes. Most features take the three-way set "+", "-", "nil". Some drop "nil", ten
 * hold a single "*" entry, and the rest list their own words. Any exception stops the filling and
 * makes the method report false; otherwise it reports true.
 */
package Config.kb.realization_english.features;

import com.valleren.config.EnvConfigTable;
import com.valleren.config.EnvConfigTableInstantiator;

import java.util.Vector;

/**
 * Declares no fields, so an instance carries no state between calls. Everything it produces lands
 * in the table passed to instantiate, which makes one instance reusable for several tables.
 */
public class features extends EnvConfigTableInstantiator {

    /**
     * Changes the given table in place and reports success as a boolean instead of throwing. It
     * never reads what the table already holds and never checks for an existing key. Calling it
     * twice on one table therefore appends every name to ordered_keys a second time, while
     * attributes receives a second put for each name.
     */
    public boolean instantiate( EnvConfigTable config)
    {
        // The try wraps every block, so a failure partway through leaves the entries added so far
        // in the table. For example, with a null config.attributes, CONJUNCTS-WITHOUT-ARGUMENTS is
        // appended to ordered_keys first and the first put then throws. The method returns false
        // with one name in ordered_keys and no matching attribute. A null config fails at its
        // first access and adds nothing.
        try{
        // values is reused across features, but each block assigns it a brand-new Vector before
        // adding elements. The table keeps the reference handed to put, so clearing and refilling
        // one shared Vector instead would make every earlier feature see the last feature's
        // values.
        Vector values;

            // Every block repeats four steps: make the key, append it to ordered_keys, build the
            // value list, then put the list under the key. Because of the append, ordered_keys
            // lists names in the order of the blocks, and a new block added anywhere here lands at
            // that position. new String makes a distinct object each time, so code matching these
            // keys must compare with equals, not ==.
            String CONJUNCTS_WITHOUT_ARGUMENTS_key = new String("CONJUNCTS-WITHOUT-ARGUMENTS");
            config.ordered_keys.addElement(CONJUNCTS_WITHOUT_ARGUMENTS_key);
            // The Vector constructor's argument is an initial capacity, not a size. Here it
            // matches the 2 elements added, and a mismatch would not change the contents, since a
            // Vector grows as needed.
            values = new Vector(2);
            // This feature offers only "+" and "-" with no "nil" entry. RECOVER-ARGUMENTS, BEGIN,
            // DAY, the six IS... flags, MONTH and YEAR share this two-value shape.
            values.addElement(new String("+"));
            values.addElement(new String("-"));
            config.attributes.put(CONJUNCTS_WITHOUT_ARGUMENTS_key, values);



            String TRANSITIVE_key = new String("TRANSITIVE");
            config.ordered_keys.addElement(TRANSITIVE_key);
            // This is the common three-value pattern: the two polar values followed by "nil".
            // "nil" is stored as ordinary text, not as Java null, so code testing for it must
            // compare against the string.
            values = new Vector(3);
            values.addElement(new String("+"));
            values.addElement(new String("-"));
            values.addElement(new String("nil"));
            config.attributes.put(TRANSITIVE_key, values);



            // Same three values as TRANSITIVE, in the same order, but in a separate Vector. A
            // change to one feature's list leaves the others as they are.
            String DEGREE_key = new String("DEGREE");
            config.ordered_keys.addElement(DEGREE_key);
            values = new Vector(3);
            values.addElement(new String("+"));
            values.addElement(new String("-"));
            values.addElement(new String("nil"));
            config.attributes.put(DEGREE_key, values);



           // The value list matches DEGREE's. The two features are separate keys with separate
           // Vectors, so each can be edited without touching the other.
           String COMPARATIVE_key = new String("COMPARATIVE");
            config.ordered_keys.addElement(COMPARATIVE_key);
            values = new Vector(3);
            values.addElement(new String("+"));
            values.addElement(new String("-"));
            values.addElement(new String("nil"));
            config.attributes.put(COMPARATIVE_key, values);



            // Same "+", "-", "nil" pattern. The capacity of 3 matches the three elements added.
            String SUPERLATIVE_key = new String("SUPERLATIVE");
            config.ordered_keys.addElement(SUPERLATIVE_key);
            values = new Vector(3);
            values.addElement(new String("+"));
            values.addElement(new String("-"));
            values.addElement(new String("nil"));
            config.attributes.put(SUPERLATIVE_key, values);



            // The key spells APOSTROPHE-S with a hyphen. PUNCT later holds a value "apostrophe-s"
            // in lower case; the two are different strings in different places, one a key and one
            // a value.
            String APOSTROPHE_S_key = new String("APOSTROPHE-S");
            config.ordered_keys.addElement(APOSTROPHE_S_key);
            values = new Vector(3);
            values.addElement(new String("+"));
            values.addElement(new String("-"));
            values.addElement(new String("nil"));
            config.attributes.put(APOSTROPHE_S_key, values);


            // The first of ten features whose list is the single string "*" rather than an
            // enumeration. The others are ANCHOR-REF, LEXEME, HAS-RELATION, HAS-GOV-RELATION,
            // HAS-GOV-CLASS, HAS-GOV-LEXEME, LEXEME-WITHOUT-NUMERAL-EXTENSION, MORPHEME and REF.
            // None of these lists contains "nil".
            String NPOS_key = new String("NPOS");
            config.ordered_keys.addElement(NPOS_key);
            // Capacity 1 fits the one "*" element added next.
            values = new Vector(1);
            values.addElement(new String("*"));
            config.attributes.put(NPOS_key, values);


            // Returns to the three-value pattern. Its position, right after NPOS, is also its
            // position in ordered_keys.
            String APPLY_FIXES_key = new String("APPLY-FIXES");
            config.ordered_keys.addElement(APPLY_FIXES_key);
            values = new Vector(3);
            values.addElement(new String("+"));
            values.addElement(new String("-"));
            values.addElement(new String("nil"));
            config.attributes.put(APPLY_FIXES_key, values);



            // Three-value pattern again. Capacity 3 matches the element count.
            String DEFINED_LEXEME_key = new String("DEFINED-LEXEME");
            config.ordered_keys.addElement(DEFINED_LEXEME_key);
            values = new Vector(3);
            values.addElement(new String("+"));
            values.addElement(new String("-"));
            values.addElement(new String("nil"));
            config.attributes.put(DEFINED_LEXEME_key, values);


            // Same shape as the blocks around it. Like every name here, it is appended to
            // ordered_keys before its put.
            String MEASURE_UNIT_key = new String("MEASURE-UNIT");
            config.ordered_keys.addElement(MEASURE_UNIT_key);
            values = new Vector(3);
            values.addElement(new String("+"));
            values.addElement(new String("-"));
            values.addElement(new String("nil"));
            config.attributes.put(MEASURE_UNIT_key, values);

            // Same "+", "-", "nil" list as its neighbours. The key is the literal string "A0", so
            // lookups must use that exact text.
            String A0_key = new String("A0");
            config.ordered_keys.addElement(A0_key);
            values = new Vector(3);
            values.addElement(new String("+"));
            values.addElement(new String("-"));
            values.addElement(new String("nil"));
            config.attributes.put(A0_key, values);


            // Three-value pattern. The value list holds "+" and "-", not the words used by
            // ADV-TYPE further down, although ADV-TYPE also has a "place" value.
            String PLACE_key = new String("PLACE");
            config.ordered_keys.addElement(PLACE_key);
            values = new Vector(3);
            values.addElement(new String("+"));
            values.addElement(new String("-"));
            values.addElement(new String("nil"));
            config.attributes.put(PLACE_key, values);


            // ANIMATE and the ANIMATE-SUBJECT block below are distinct keys, each with its own
            // three-element Vector.
            String ANIMATE_key = new String("ANIMATE");
            config.ordered_keys.addElement(ANIMATE_key);
            values = new Vector(3);
            values.addElement(new String("+"));
            values.addElement(new String("-"));
            values.addElement(new String("nil"));
            config.attributes.put(ANIMATE_key, values);


            String ANIMATE_SUBJECT_key = new String("ANIMATE-SUBJECT");
            config.ordered_keys.addElement(ANIMATE_SUBJECT_key);
            values = new Vector(3);
            values.addElement(new String("+"));
            values.addElement(new String("-"));
            values.addElement(new String("nil"));
            config.attributes.put(ANIMATE_SUBJECT_key, values);


            // Three-value pattern, capacity 3.
            String ACRONYM_key = new String("ACRONYM");
            config.ordered_keys.addElement(ACRONYM_key);
            values = new Vector(3);
            values.addElement(new String("+"));
            values.addElement(new String("-"));
            values.addElement(new String("nil"));
            config.attributes.put(ACRONYM_key, values);



            // A single-"*" feature like NPOS; its list has one element and no "nil".
            String ANCHOR_REF_key = new String("ANCHOR-REF");
            config.ordered_keys.addElement(ANCHOR_REF_key);
            values = new Vector(1);
            values.addElement(new String("*"));
            config.attributes.put(ANCHOR_REF_key, values);



            // Three-value pattern. ADV-TYPE later has a separate lower-case value "time", which is
            // a value, not this key.
            String TIME_key = new String("TIME");
            config.ordered_keys.addElement(TIME_key);
            values = new Vector(3);
            values.addElement(new String("+"));
            values.addElement(new String("-"));
            values.addElement(new String("nil"));
            config.attributes.put(TIME_key, values);



            // Another single-"*" feature. LEXEME-WITHOUT-NUMERAL-EXTENSION further down is a
            // separate key with the same one-element shape.
            String LEXEME_key = new String("LEXEME");
            config.ordered_keys.addElement(LEXEME_key);
            values = new Vector(1);
            values.addElement(new String("*"));
            config.attributes.put(LEXEME_key, values);



            // Starts a run of four consecutive single-"*" features: HAS-RELATION,
            // HAS-GOV-RELATION, HAS-GOV-CLASS and HAS-GOV-LEXEME.
            String HAS_RELATION_key = new String("HAS-RELATION");
            config.ordered_keys.addElement(HAS_RELATION_key);
            values = new Vector(1);
            values.addElement(new String("*"));
            config.attributes.put(HAS_RELATION_key, values);



            // Second of the four single-"*" features in this run.
            String HAS_GOV_RELATION_key = new String("HAS-GOV-RELATION");
            config.ordered_keys.addElement(HAS_GOV_RELATION_key);
            values = new Vector(1);
            values.addElement(new String("*"));
            config.attributes.put(HAS_GOV_RELATION_key, values);




            // Third of the four single-"*" features in this run.
            String HAS_GOV_CLASS_key = new String("HAS-GOV-CLASS");
            config.ordered_keys.addElement(HAS_GOV_CLASS_key);
            values = new Vector(1);
            values.addElement(new String("*"));
            config.attributes.put(HAS_GOV_CLASS_key, values);



            // Last of the four single-"*" features in this run.
            String HAS_GOV_LEXEME_key = new String("HAS-GOV-LEXEME");
            config.ordered_keys.addElement(HAS_GOV_LEXEME_key);
            values = new Vector(1);
            values.addElement(new String("*"));
            config.attributes.put(HAS_GOV_LEXEME_key, values);




            // Two values only, with no "nil", like CONJUNCTS-WITHOUT-ARGUMENTS.
            String RECOVER_ARGUMENTS_key = new String("RECOVER-ARGUMENTS");
            config.ordered_keys.addElement(RECOVER_ARGUMENTS_key);
            values = new Vector(2);
            values.addElement(new String("+"));
            values.addElement(new String("-"));
            config.attributes.put(RECOVER_ARGUMENTS_key, values);


            // Back to the three-value pattern, shared by the numeral-related features that follow,
            // except LEXEME-WITHOUT-NUMERAL-EXTENSION.
            String NUMERAL_LEXEME_key = new String("NUMERAL-LEXEME");
            config.ordered_keys.addElement(NUMERAL_LEXEME_key);
            values = new Vector(3);
            values.addElement(new String("+"));
            values.addElement(new String("-"));
            values.addElement(new String("nil"));
            config.attributes.put(NUMERAL_LEXEME_key, values);


            String ROMANIZED_HANGUL_LEXEME_key = new String("ROMANIZED-HANGUL-LEXEME");
            config.ordered_keys.addElement(ROMANIZED_HANGUL_LEXEME_key);
            values = new Vector(3);
            values.addElement(new String("+"));
            values.addElement(new String("-"));
            values.addElement(new String("nil"));
            config.attributes.put(ROMANIZED_HANGUL_LEXEME_key, values);



            // Three-value pattern, capacity 3.
            String HAS_NUMERAL_EXTENSION_key = new String("HAS-NUMERAL-EXTENSION");
            config.ordered_keys.addElement(HAS_NUMERAL_EXTENSION_key);
            values = new Vector(3);
            values.addElement(new String("+"));
            values.addElement(new String("-"));
            values.addElement(new String("nil"));
            config.attributes.put(HAS_NUMERAL_EXTENSION_key, values);



            // A single-"*" feature, although the neighbouring numeral features use "+", "-",
            // "nil".
            String LEXEME_WITHOUT_NUMERAL_EXTENSION_key = new String("LEXEME-WITHOUT-NUMERAL-EXTENSION");
            config.ordered_keys.addElement(LEXEME_WITHOUT_NUMERAL_EXTENSION_key);
            values = new Vector(1);
            values.addElement(new String("*"));
            config.attributes.put(LEXEME_WITHOUT_NUMERAL_EXTENSION_key, values);


            // Three-value pattern. The value "manner" in ADV-TYPE below is a separate lower-case
            // string, unrelated to this key as far as this table goes.
            String MANNER_key = new String("MANNER");
            config.ordered_keys.addElement(MANNER_key);
            values = new Vector(3);
            values.addElement(new String("+"));
            values.addElement(new String("-"));
            values.addElement(new String("nil"));
            config.attributes.put(MANNER_key, values);



            // Three-value pattern. CLASS later has a lower-case value "adjective", which is a
            // value, not this key.
            String ADJECTIVE_key = new String("ADJECTIVE");
            config.ordered_keys.addElement(ADJECTIVE_key);
            values = new Vector(3);
            values.addElement(new String("+"));
            values.addElement(new String("-"));
            values.addElement(new String("nil"));
            config.attributes.put(ADJECTIVE_key, values);



            // Seven named values ending in "nil". Capacity 7 matches the element count.
            String ADV_TYPE_key = new String("ADV-TYPE");
            config.ordered_keys.addElement(ADV_TYPE_key);
            values = new Vector(7);
            values.addElement(new String("sentential"));
            values.addElement(new String("manner"));
            values.addElement(new String("place"));
            values.addElement(new String("time"));
            values.addElement(new String("degree"));
            values.addElement(new String("misc"));
            values.addElement(new String("nil"));
            config.attributes.put(ADV_TYPE_key, values);



            // Its values "sg", "pl", "nil" are the same as NUMBER's further down, in the same
            // order, but held in a separate Vector.
            String AGR_NUMBER_key = new String("AGR-NUMBER");
            config.ordered_keys.addElement(AGR_NUMBER_key);
            values = new Vector(3);
            values.addElement(new String("sg"));
            values.addElement(new String("pl"));
            values.addElement(new String("nil"));
            config.attributes.put(AGR_NUMBER_key, values);



            // Five values and no "nil"; the list ends with "no-art" instead.
            String ARTICLE_key = new String("ARTICLE");
            config.ordered_keys.addElement(ARTICLE_key);
            values = new Vector(5);
            values.addElement(new String("def"));
            values.addElement(new String("dem-dist"));
            values.addElement(new String("dem-prox"));
            values.addElement(new String("indef"));
            values.addElement(new String("no-art"));
            config.attributes.put(ARTICLE_key, values);

            /*:ASPECT		:simple :cont nil :-)*/
            String ASPECT_key = new String("ASPECT");
            config.ordered_keys.addElement(ASPECT_key);
            // Four values in which "nil" and "-" are separate strings, so code that treats both as
            // absent must check each one.
            values = new Vector(4);
            values.addElement(new String("simple"));
            values.addElement(new String("cont"));
            values.addElement(new String("nil"));
            values.addElement(new String("-"));
            config.attributes.put(ASPECT_key, values);


            // Seven values with "nil" last. Capacity 7 matches.
            String AUX_TYPE_key = new String("AUX-TYPE");
            config.ordered_keys.addElement(AUX_TYPE_key);
            values = new Vector(7);
            values.addElement(new String("cont"));
            values.addElement(new String("do"));
            values.addElement(new String("modal"));
            values.addElement(new String("pass"));
            values.addElement(new String("perf"));
            values.addElement(new String("to"));
            values.addElement(new String("nil"));
            config.attributes.put(AUX_TYPE_key, values);



            // Two values only, "+" and "-".
            String BEGIN_key = new String("BEGIN");
            config.ordered_keys.addElement(BEGIN_key);
            values = new Vector(2);
            values.addElement(new String("+"));
            values.addElement(new String("-"));
            config.attributes.put(BEGIN_key, values);



            // "none" and "nil" are distinct entries here, so a check for one does not match the
            // other.
            String CAPS_key = new String("CAPS");
            config.ordered_keys.addElement(CAPS_key);
            values = new Vector(4);
            values.addElement(new String("none"));
            values.addElement(new String("word"));
            values.addElement(new String("words"));
            values.addElement(new String("nil"));
            config.attributes.put(CAPS_key, values);


            // Four values ending in "nil".
            String CASE_key = new String("CASE");
            config.ordered_keys.addElement(CASE_key);
            values = new Vector(4);
            values.addElement(new String("gen"));
            values.addElement(new String("obj"));
            values.addElement(new String("obji"));
            values.addElement(new String("nil"));
            config.attributes.put(CASE_key, values);


            String CLASS_key = new String("CLASS");
            config.ordered_keys.addElement(CLASS_key);
            // Capacity 36 matches the 36 strings added below, "nil" included. Pairs such as
            // "subordinating_conj" and "subordinative_conj", "coordinating_conj" and
            // "coordinative_conj", and "quantifier" and "quantificator" are separate entries, so
            // matching must use the exact spelling.
            values = new Vector(36);
            values.addElement(new String("adjective"));
            values.addElement(new String("adverb"));
            values.addElement(new String("article"));
            values.addElement(new String("auxiliary"));
            values.addElement(new String("bracket_punct"));
            values.addElement(new String("bullet_punct"));
            values.addElement(new String("common_noun"));
            values.addElement(new String("coordinating_conj"));
            values.addElement(new String("copula"));
            values.addElement(new String("demonstrative_pronoun"));
            values.addElement(new String("determinant"));
            values.addElement(new String("fictitious"));
            values.addElement(new String("indefinite_pronoun"));
            values.addElement(new String("interrogative_pronoun"));
            values.addElement(new String("modal_aux"));
            values.addElement(new String("noun"));
            values.addElement(new String("numeral"));
            values.addElement(new String("particle"));
            values.addElement(new String("personal_pronoun"));
            values.addElement(new String("point_ind_punct"));
            values.addElement(new String("possessive_adj"));
            values.addElement(new String("possessive_pronoun"));
            values.addElement(new String("preposition"));
            values.addElement(new String("pronoun"));
            values.addElement(new String("proper_noun"));
            values.addElement(new String("quantifier"));
            values.addElement(new String("quantificator"));
            values.addElement(new String("relative_pronoun"));
            values.addElement(new String("subordinating_conj"));
            values.addElement(new String("verb"));
            values.addElement(new String("symbol"));
            values.addElement(new String("dan"));
            values.addElement(new String("subordinative_conj"));
            values.addElement(new String("coordinative_conj"));
            values.addElement(new String("partitive_pronoun"));
            values.addElement(new String("nil"));
            config.attributes.put(CLASS_key, values);


            // Three-value pattern. It is a separate key from CONJUNCTS-WITHOUT-ARGUMENTS at the
            // top.
            String CONJUNCT_key = new String("CONJUNCT");
            config.ordered_keys.addElement(CONJUNCT_key);
            values = new Vector(3);
            values.addElement(new String("+"));
            values.addElement(new String("-"));
            values.addElement(new String("nil"));
            config.attributes.put(CONJUNCT_key, values);



            // Three-value pattern. CLASS also has a value "copula", which is a value, not this
            // key.
            String COPULA_key = new String("COPULA");
            config.ordered_keys.addElement(COPULA_key);
            values = new Vector(3);
            values.addElement(new String("+"));
            values.addElement(new String("-"));
            values.addElement(new String("nil"));
            config.attributes.put(COPULA_key, values);




            // Two values, no "nil", like MONTH and YEAR.
            String DAY_key = new String("DAY");
            config.ordered_keys.addElement(DAY_key);
            values = new Vector(2);
            values.addElement(new String("+"));
            values.addElement(new String("-"));
            config.attributes.put(DAY_key, values);



            // Three-value pattern. CLASS has a separate value "determinant".
            String DETERMINANT_key = new String("DETERMINANT");
            config.ordered_keys.addElement(DETERMINANT_key);
            values = new Vector(3);
            values.addElement(new String("+"));
            values.addElement(new String("-"));
            values.addElement(new String("nil"));
            config.attributes.put(DETERMINANT_key, values);



            String EXTRAPO_key = new String("EXTRAPO");
            config.ordered_keys.addElement(EXTRAPO_key);
            // Four values that start with "-" and have no "+".
            values = new Vector(4);
            values.addElement(new String("-"));
            values.addElement(new String("i"));
            values.addElement(new String("there"));
            values.addElement(new String("nil"));
            config.attributes.put(EXTRAPO_key, values);


            String FORM_key = new String("FORM");
            config.ordered_keys.addElement(FORM_key);
            // Four values ending in "nil". Capacity 4 matches.
            values = new Vector(4);
            values.addElement(new String("word"));
            values.addElement(new String("roman"));
            values.addElement(new String("arabic"));
            values.addElement(new String("nil"));
            config.attributes.put(FORM_key, values);




            // A one-element list whose only value is "nil".
            String FORMAT_key = new String("FORMAT");
            config.ordered_keys.addElement(FORMAT_key);
            values = new Vector(1);
            values.addElement(new String("nil"));
            config.attributes.put(FORMAT_key, values);


            /*FRONTED-WH-DEP	—	a dependent of a wh-fronted preposition, adjective or adverb.
            -	not a dependent of a wh-fronted preposition, adjective or adverb
            attr	this is a wh-fronted attributive adjective as in whose
            i	this is a wh-fronted preposition as in in which
            ii	this is a wh-fronted adjective not being an attributive adjective like how big
            iii	this is a wh-fronted adverb like where or how*/

            String FRONTED_WH_DEP_key = new String("FRONTED-WH-DEP");
            config.ordered_keys.addElement(FRONTED_WH_DEP_key);
            // Six values: the five listed in the comment above plus "nil" at the end.
            values = new Vector(6);
            values.addElement(new String("-"));
            values.addElement(new String("attr"));
            values.addElement(new String("i"));
            values.addElement(new String("ii"));
            values.addElement(new String("iii"));
            values.addElement(new String("nil"));
            config.attributes.put(FRONTED_WH_DEP_key, values);


            String GENDER_key = new String("GENDER");
            config.ordered_keys.addElement(GENDER_key);
            // Four values ending in "nil".
            values = new Vector(4);
            values.addElement(new String("masc"));
            values.addElement(new String("fem"));
            values.addElement(new String("neut"));
            values.addElement(new String("nil"));
            config.attributes.put(GENDER_key, values);



            String HEAD_FEAT_key = new String("HEAD-FEAT");
            config.ordered_keys.addElement(HEAD_FEAT_key);
            // Two values, "c" and "nil". Capacity 2 matches.
            values = new Vector(2);
            values.addElement(new String("c"));
            values.addElement(new String("nil"));
            config.attributes.put(HEAD_FEAT_key, values);


            String INFLECTION_key = new String("INFLECTION");
            config.ordered_keys.addElement(INFLECTION_key);
            // Three values ending in "nil".
            values = new Vector(3);
            values.addElement(new String("inv"));
            values.addElement(new String("reg"));
            values.addElement(new String("nil"));
            config.attributes.put(INFLECTION_key, values);



            String INVERT_key = new String("INVERT");
            config.ordered_keys.addElement(INVERT_key);
            // Three-value pattern.
            values = new Vector(3);
            values.addElement(new String("+"));
            values.addElement(new String("-"));
            values.addElement(new String("nil"));
            config.attributes.put(INVERT_key, values);


            // Begins six consecutive two-value flags: ISBRACKET, ISHTML, ISPARENTHESIS, ISPERIOD,
            // ISPOINT and ISPUNCT. Each has "+" and "-" only.
            String ISBRACKET_key = new String("ISBRACKET");
            config.ordered_keys.addElement(ISBRACKET_key);
            values = new Vector(2);
            values.addElement(new String("+"));
            values.addElement(new String("-"));
            config.attributes.put(ISBRACKET_key, values);



            String ISHTML_key = new String("ISHTML");
            config.ordered_keys.addElement(ISHTML_key);
            values = new Vector(2);
            values.addElement(new String("+"));
            values.addElement(new String("-"));
            config.attributes.put(ISHTML_key, values);


            String ISPARENTHESIS_key = new String("ISPARENTHESIS");
            config.ordered_keys.addElement(ISPARENTHESIS_key);
            values = new Vector(2);
            values.addElement(new String("+"));
            values.addElement(new String("-"));
            config.attributes.put(ISPARENTHESIS_key, values);


            // One of the six two-value IS... flags. Like the others, it has no "nil".
            String ISPERIOD_key = new String("ISPERIOD");
            config.ordered_keys.addElement(ISPERIOD_key);
            values = new Vector(2);
            values.addElement(new String("+"));
            values.addElement(new String("-"));
            config.attributes.put(ISPERIOD_key, values);


            String ISPOINT_key = new String("ISPOINT");
            config.ordered_keys.addElement(ISPOINT_key);
            values = new Vector(2);
            values.addElement(new String("+"));
            values.addElement(new String("-"));
            config.attributes.put(ISPOINT_key, values);


            // Last of the six two-value IS... flags.
            String ISPUNCT_key = new String("ISPUNCT");
            config.ordered_keys.addElement(ISPUNCT_key);
            values = new Vector(2);
            values.addElement(new String("+"));
            values.addElement(new String("-"));
            config.attributes.put(ISPUNCT_key, values);


            String MODE_key = new String("MODE");
            config.ordered_keys.addElement(MODE_key);
            // Thirteen values, matching capacity 13. MODE contains every one of MOOD's ten values
            // plus "decl", "int" and "propos", though in a different order: here "imp" comes
            // before "ind".
            values = new Vector(13);
            values.addElement(new String("decl"));
            values.addElement(new String("imp"));
            values.addElement(new String("int"));
            values.addElement(new String("propos"));
            values.addElement(new String("ind"));
            values.addElement(new String("cond"));
            values.addElement(new String("imper"));
            values.addElement(new String("inf"));
            values.addElement(new String("inf-to"));
            values.addElement(new String("irr"));
            values.addElement(new String("pres-part"));
            values.addElement(new String("past-part"));
            values.addElement(new String("nil"));
            config.attributes.put(MODE_key, values);



            String MOOD_key = new String("MOOD");
            config.ordered_keys.addElement(MOOD_key);
            // Ten values, matching capacity 10. Each also appears in MODE.
            values = new Vector(10);
            values.addElement(new String("ind"));
            values.addElement(new String("cond"));
            values.addElement(new String("imp"));
            values.addElement(new String("imper"));
            values.addElement(new String("inf"));
            values.addElement(new String("inf-to"));
            values.addElement(new String("irr"));
            values.addElement(new String("pres-part"));
            values.addElement(new String("past-part"));
            values.addElement(new String("nil"));
            config.attributes.put(MOOD_key, values);


            // Two values, no "nil", like DAY.
            String MONTH_key = new String("MONTH");
            config.ordered_keys.addElement(MONTH_key);
            values = new Vector(2);
            values.addElement(new String("+"));
            values.addElement(new String("-"));
            config.attributes.put(MONTH_key, values);


            // A single-"*" feature.
            String MORPHEME_key = new String("MORPHEME");
            config.ordered_keys.addElement(MORPHEME_key);
            values = new Vector(1);
            values.addElement(new String("*"));
            config.attributes.put(MORPHEME_key, values);


            // Three-value pattern. TREE-REAL and REAL further down are separate keys with the same
            // shape.
            String NODE_REAL_key = new String("NODE-REAL");
            config.ordered_keys.addElement(NODE_REAL_key);
            values = new Vector(3);
            values.addElement(new String("+"));
            values.addElement(new String("-"));
            values.addElement(new String("nil"));
            config.attributes.put(NODE_REAL_key, values);



            String NOUN_key = new String("NOUN");
            config.ordered_keys.addElement(NOUN_key);
            values = new Vector(3);
            values.addElement(new String("+"));
            values.addElement(new String("-"));
            values.addElement(new String("nil"));
            config.attributes.put(NOUN_key, values);



            String NUMBER_key = new String("NUMBER");
            config.ordered_keys.addElement(NUMBER_key);
            // Same values as AGR-NUMBER, in a Vector of its own.
            values = new Vector(3);
            values.addElement(new String("sg"));
            values.addElement(new String("pl"));
            values.addElement(new String("nil"));
            config.attributes.put(NUMBER_key, values);


            String PERSON_key = new String("PERSON");
            config.ordered_keys.addElement(PERSON_key);
            // Four values; person values are the strings "1st", "2nd", "3rd", not numbers.
            values = new Vector(4);
            values.addElement(new String("1st"));
            values.addElement(new String("2nd"));
            values.addElement(new String("3rd"));
            values.addElement(new String("nil"));
            config.attributes.put(PERSON_key, values);


            String PHON_key = new String("PHON");
            config.ordered_keys.addElement(PHON_key);
            // Two values, "y" and "nil".
            values = new Vector(2);
            values.addElement(new String("y"));
            values.addElement(new String("nil"));
            config.attributes.put(PHON_key, values);



            String POLARITY_key = new String("POLARITY");
            config.ordered_keys.addElement(POLARITY_key);
            // Three values with no positive counterpart to "neg". "nil" comes before "-".
            values = new Vector(3);
            values.addElement(new String("neg"));
            values.addElement(new String("nil"));
            values.addElement(new String("-"));
            config.attributes.put(POLARITY_key, values);


            String POSITION_key = new String("POSITION");
            config.ordered_keys.addElement(POSITION_key);
            // Five values ending in "nil".
            values = new Vector(5);
            values.addElement(new String("pre-verbal"));
            values.addElement(new String("post-verbal"));
            values.addElement(new String("sent-initial"));
            values.addElement(new String("sent-final"));
            values.addElement(new String("nil"));
            config.attributes.put(POSITION_key, values);


            String POSSESSIVE_key = new String("POSSESSIVE");
            config.ordered_keys.addElement(POSSESSIVE_key);
            values = new Vector(3);
            values.addElement(new String("+"));
            values.addElement(new String("-"));
            values.addElement(new String("nil"));
            config.attributes.put(POSSESSIVE_key, values);



            // This key and PRE_VOWEL and STARTING_POINT use an underscore where most keys use a
            // hyphen, so lookups must use that exact spelling.
            String PRE_CONSONANT_key = new String("PRE_CONSONANT");
            config.ordered_keys.addElement(PRE_CONSONANT_key);
            values = new Vector(3);
            values.addElement(new String("+"));
            values.addElement(new String("-"));
            values.addElement(new String("nil"));
            config.attributes.put(PRE_CONSONANT_key, values);


            String PRE_VOWEL_key = new String("PRE_VOWEL");
            config.ordered_keys.addElement(PRE_VOWEL_key);
            values = new Vector(3);
            values.addElement(new String("+"));
            values.addElement(new String("-"));
            values.addElement(new String("nil"));
            config.attributes.put(PRE_VOWEL_key, values);


            String PRIORITY_key = new String("PRIORITY");
            config.ordered_keys.addElement(PRIORITY_key);
            // The priorities are the strings "1" to "5", not integers, so numeric use needs
            // parsing. "nil" is in the same list, and Integer.parseInt on it throws
            // NumberFormatException.
            values = new Vector(6);
            values.addElement(new String("1"));
            values.addElement(new String("2"));
            values.addElement(new String("3"));
            values.addElement(new String("4"));
            values.addElement(new String("5"));
            values.addElement(new String("nil"));
            config.attributes.put(PRIORITY_key, values);


            String PRO_key = new String("PRO");
            config.ordered_keys.addElement(PRO_key);
            // Six values ending in "nil".
            values = new Vector(6);
            values.addElement(new String("poss"));
            values.addElement(new String("pro"));
            values.addElement(new String("refl"));
            values.addElement(new String("rel"));
            values.addElement(new String("wh"));
            values.addElement(new String("nil"));
            config.attributes.put(PRO_key, values);


            String PRONOUN_key = new String("PRONOUN");
            config.ordered_keys.addElement(PRONOUN_key);
            values = new Vector(3);
            values.addElement(new String("+"));
            values.addElement(new String("-"));
            values.addElement(new String("nil"));
            config.attributes.put(PRONOUN_key, values);


            String PUNCT_key = new String("PUNCT");
            config.ordered_keys.addElement(PUNCT_key);
            // Fourteen values, matching capacity 14. Spellings mix hyphens ("question-mark") and
            // underscores ("no_dot"), so matching must use each exact string.
            values = new Vector(14);
            values.addElement(new String("apostrophe-s"));
            values.addElement(new String("bullet"));
            values.addElement(new String("colon"));
            values.addElement(new String("comma"));
            values.addElement(new String("double-quote"));
            values.addElement(new String("ellipsis-dots"));
            values.addElement(new String("exclamation-point"));
            values.addElement(new String("insert_previous_colon"));
            values.addElement(new String("no_dot"));
            values.addElement(new String("parenthesis"));
            values.addElement(new String("question-mark"));
            values.addElement(new String("single-quote"));
            values.addElement(new String("square-bracket"));
            values.addElement(new String("nil"));
            config.attributes.put(PUNCT_key, values);



            // Three-value pattern.
            String QUESTION_key = new String("QUESTION");
            config.ordered_keys.addElement(QUESTION_key);
            values = new Vector(3);
            values.addElement(new String("+"));
            values.addElement(new String("-"));
            values.addElement(new String("nil"));
            config.attributes.put(QUESTION_key, values);


            String REAL_key = new String("REAL");
            config.ordered_keys.addElement(REAL_key);
            values = new Vector(3);
            values.addElement(new String("+"));
            values.addElement(new String("-"));
            values.addElement(new String("nil"));
            config.attributes.put(REAL_key, values);



            // The last of the ten single-"*" features.
            String REF_key = new String("REF");
            config.ordered_keys.addElement(REF_key);
            values = new Vector(1);
            values.addElement(new String("*"));
            config.attributes.put(REF_key, values);


            String RELATIVE_key = new String("RELATIVE");
            config.ordered_keys.addElement(RELATIVE_key);
            values = new Vector(3);
            values.addElement(new String("+"));
            values.addElement(new String("-"));
            values.addElement(new String("nil"));
            config.attributes.put(RELATIVE_key, values);


            String RHEME_key = new String("RHEME");
            config.ordered_keys.addElement(RHEME_key);
            values = new Vector(3);
            values.addElement(new String("+"));
            values.addElement(new String("-"));
            values.addElement(new String("nil"));
            config.attributes.put(RHEME_key, values);


            String SCOPE_key = new String("SCOPE");
            config.ordered_keys.addElement(SCOPE_key);
            // Six values ending in "nil".
            values = new Vector(6);
            values.addElement(new String("between"));
            values.addElement(new String("rightmost"));
            values.addElement(new String("leftmost"));
            values.addElement(new String("begin"));
            values.addElement(new String("end"));
            values.addElement(new String("nil"));
            config.attributes.put(SCOPE_key, values);



            String SENTENTIAL_key = new String("SENTENTIAL");
            config.ordered_keys.addElement(SENTENTIAL_key);
            values = new Vector(3);
            values.addElement(new String("+"));
            values.addElement(new String("-"));
            values.addElement(new String("nil"));
            config.attributes.put(SENTENTIAL_key, values);


            // Underscore spelling like PRE_CONSONANT, with the three-value pattern.
            String STARTING_POINT_key = new String("STARTING_POINT");
            config.ordered_keys.addElement(STARTING_POINT_key);
            values = new Vector(3);
            values.addElement(new String("+"));
            values.addElement(new String("-"));
            values.addElement(new String("nil"));
            config.attributes.put(STARTING_POINT_key, values);


            String SUBORDINATE_key = new String("SUBORDINATE");
            config.ordered_keys.addElement(SUBORDINATE_key);
            values = new Vector(3);
            values.addElement(new String("+"));
            values.addElement(new String("-"));
            values.addElement(new String("nil"));
            config.attributes.put(SUBORDINATE_key, values);


            String TAXIS_key = new String("TAXIS");
            config.ordered_keys.addElement(TAXIS_key);
            // Three values: "perf", then "nil", then "-".
            values = new Vector(3);
            values.addElement(new String("perf"));
            values.addElement(new String("nil"));
            values.addElement(new String("-"));
            config.attributes.put(TAXIS_key, values);


            String TENSE_key = new String("TENSE");
            config.ordered_keys.addElement(TENSE_key);
            // Six values. "pres" and "present" are distinct strings, as are "nil" and "-".
            values = new Vector(6);
            values.addElement(new String("pres"));
            values.addElement(new String("present"));
            values.addElement(new String("past"));
            values.addElement(new String("future"));
            values.addElement(new String("nil"));
            values.addElement(new String("-"));
            config.attributes.put(TENSE_key, values);



            String TREE_REAL_key = new String("TREE-REAL");
            config.ordered_keys.addElement(TREE_REAL_key);
            values = new Vector(3);
            values.addElement(new String("+"));
            values.addElement(new String("-"));
            values.addElement(new String("nil"));
            config.attributes.put(TREE_REAL_key, values);



            String UNCOUNTABLE_key = new String("UNCOUNTABLE");
            config.ordered_keys.addElement(UNCOUNTABLE_key);
            values = new Vector(3);
            values.addElement(new String("+"));
            values.addElement(new String("-"));
            values.addElement(new String("nil"));
            config.attributes.put(UNCOUNTABLE_key, values);


            String VERB_key = new String("VERB");
            config.ordered_keys.addElement(VERB_key);
            values = new Vector(3);
            values.addElement(new String("+"));
            values.addElement(new String("-"));
            values.addElement(new String("nil"));
            config.attributes.put(VERB_key, values);



            String VOICE_key = new String("VOICE");
            config.ordered_keys.addElement(VOICE_key);
            // Four values with "nil" before "-".
            values = new Vector(4);
            values.addElement(new String("act"));
            values.addElement(new String("pass"));
            values.addElement(new String("nil"));
            values.addElement(new String("-"));
            config.attributes.put(VOICE_key, values);


            String WH_key = new String("WH");
            config.ordered_keys.addElement(WH_key);
            values = new Vector(3);
            values.addElement(new String("+"));
            values.addElement(new String("-"));
            values.addElement(new String("nil"));
            config.attributes.put(WH_key, values);



            // Three-value pattern.
            String WRITABLE_key = new String("WRITABLE");
            config.ordered_keys.addElement(WRITABLE_key);
            values = new Vector(3);
            values.addElement(new String("+"));
            values.addElement(new String("-"));
            values.addElement(new String("nil"));
            config.attributes.put(WRITABLE_key, values);


            // The final block, so after a full run YEAR is the last of the 92 names in
            // ordered_keys. Any block added after it follows it there.
            String YEAR_key = new String("YEAR");
            config.ordered_keys.addElement(YEAR_key);
            values = new Vector(2);
            values.addElement(new String("+"));
            values.addElement(new String("-"));
            config.attributes.put(YEAR_key, values);

        }
        catch (Exception e)
        {
        	// Any exception, such as a NullPointerException from a null table member, is turned
        	// into false and then discarded. The caller gets no detail and should treat false as
        	// "table may be partly filled".
        	return false;
        }
        // Reached only when all 92 blocks ran without throwing, each adding one name to
        // ordered_keys and one put to attributes.
        return true;
    }

}
