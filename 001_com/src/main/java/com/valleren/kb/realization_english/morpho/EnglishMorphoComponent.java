/*
 * Builds English word forms from a dependency node's label and its functional features. Feature
 * names and values are turned into integer IDs once, through the label manager, and cached in int
 * fields; every later test compares a node's FeatureSet against those cached IDs, so initialize
 * must run before any inflection. getInflectedMorpheme is the dispatcher: adjectives go to the
 * comparative and superlative builders, pronoun-marked nouns to the pronoun builders, nouns to
 * plural and possessive suffixing, and verbs to -s, -ing or -ed suffixing. verifyContiguity then
 * runs over an ordered node list and rewrites an article "a" as "an" before a vowel-initial word.
 * Each inflection method catches any exception and falls back to the node's unchanged label.
 */
package com.valleren.kb.realization_english.morpho;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.presentation.FeatureSet;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.MorphoComponent;
import com.valleren.util.UString;

import java.util.Vector;

/**
 * Uses the lkbLabelMgr and env fields it inherits from MorphoComponent, both read after
 * super.initialize has run.
 */
public class EnglishMorphoComponent extends MorphoComponent
{				
	/**
	 * Feature-name strings like this one are the keys passed to getFeatureNameID, and they are
	 * also the first argument of getFeatureValueID, which scopes a value to its feature.
	 */
	protected static String RZ_MOOD = "mood";
	protected final String TENSE = "tense";
	protected final String RZ_NUMBER = "number";


  	protected final String GENDER = "gender";
  	protected final String PERSON = "person";
	protected final String PROFORM = "pro";
	protected final String RZ_CASE = "case";

			//for CLASS
  		protected final String ARTICLE = "article";
  		protected final String QUANTIFICATOR = "quantificator";
  		protected final String NUMERAL = "numeral";
  		protected final String COMMON_NOUN = "common_noun";
  		protected final String PRONOUN = "pronoun";
  		protected final String PERS_PRONOUN = "personal_pronoun";
  		protected final String DEM_PRONOUN = "demonstrative_pronoun";
  		protected final String REL_PRONOUN = "relative_pronoun";
  		protected final String PART_PRONOUN = "partitive_pronoun";
  		protected final String PROPER_NOUN = "proper_noun";
  		protected final String VERB = "verb";
  		protected final String ADJECTIVE = "adjective";


  	protected final String POSSESSIVE = "possessive";
  		/**
  		 * The same "+" string also serves as the yes value of comparative and superlative; each is
  		 * resolved under its own feature name, so the three lookups are separate.
  		 */
  		protected final String POSSESSIVE_YES = "+";

	protected final String SING = "sg";
	protected final String PLUR = "pl";

    	protected final String MASC = "masc";
       	protected final String FEM = "fem";

      	protected final String FST_PERS = "1st";
      	protected final String SND_PERS = "2nd";
      	protected final String THD_PERS = "3rd";

  	protected final String PRESENT = "pres";
  	protected final String PAST = "past";
  	protected final String FUTURE = "future";
  	protected final String PARTICIPLE = "participle";

  		//	2  RZ_MOOD
     		protected final String RZ_INF = "inf";
     		protected final String RZ_IMP = "imp";
     		protected final String PRES_PART = "pres-part";
     		protected final String PAST_PART = "past-part";

  		//	3  PROFORM
			protected final String PRO = "pro";
      			protected final String RELPRO = "rel";
      			protected final String POSSPRO = "poss";
			protected final String REFLPRO = "refl";
      			protected final String WH = "wh";

  		//	4  RZ_CASE
      			protected final String RZ_OBJ = "obj";
      			protected final String RZ_GEN = "gen";
      			protected final String RZ_OBJI = "obji";

	protected final String RZ_MODAL_AUX = "modal-aux";
	protected final String RZ_REF = "ref";

	protected final String IMPERFECT = "imperfect";
	protected final String INDICATIVE = "indicative";

	protected final String PHON = "phon";
	protected final String PHON_Y = "y";

	protected final String COMPARATIVE = "comparative";
  		protected final String COMPARATIVE_YES = "+";
	protected final String SUPERLATIVE = "superlative";
  	 	protected final String SUPERLATIVE_YES = "+";
	protected final String MORPHEME = "morpheme";


	protected static String CLASS = "class";
  	/**
  	 * Cached IDs hold 0 until setFeatureIds assigns them; only the fields named in setFeatureIds
  	 * ever receive a looked-up ID.
  	 */
  	protected int CLASS_ID;
	protected int SING_ID;
	protected int PERSON_ID;
	protected int PROFORM_ID;
	protected int RZ_NUMBER_ID;
	protected int GENDER_ID;
	protected int RZ_MOOD_ID;
	protected int RZ_CASE_ID;
	protected int POSSESSIVE_ID;
	protected int POSSESSIVE_YES_ID;
	protected int ARTICLE_ID;
	protected int QUANTIFICATOR_ID;
	protected int NUMERAL_ID;
	protected int COMMON_NOUN_ID;
	protected int PRONOUN_ID;
	protected int PERS_PRONOUN_ID;
	protected int DEM_PRONOUN_ID;
	protected int REL_PRONOUN_ID;
	protected int PART_PRONOUN_ID;
	protected int PROPER_NOUN_ID;
	protected int VERB_ID;
	protected int ADJECTIVE_ID;
	protected int PLUR_ID;
    	protected int MASC_ID;
    	protected int FEM_ID;
    	protected int FST_PERS_ID;
    	protected int SND_PERS_ID;
    	protected int THD_PERS_ID;
	protected int PRESENT_ID;
	protected int PAST_ID;
	protected int FUTURE_ID;
	protected int PARTICIPLE_ID;

		//for RZ_MOOD_
	protected int RZ_INF_ID;
	protected int RZ_IMP_ID;
	protected int PRES_PART_ID;
    	protected int PAST_PART_ID;
		//for PROFORM_
	protected int PRO_ID;
	protected int RELPRO_ID;
	protected int POSSPRO_ID;
	protected int REFLPRO_ID;
	protected int WH_ID;
		//for RZ_CASE_
	protected int RZ_OBJ_ID;
	protected int RZ_GEN_ID;
	protected int RZ_OBJI_ID;

	protected int RZ_MODAL_AUX_ID;
	protected int RZ_REF_ID;
	protected int IMPERFECT_ID;
	protected int INDICATIVE_ID;

	protected int PHON_ID;
	protected int PHON_Y_ID;
	protected int COMPARATIVE_ID;
	protected int COMPARATIVE_YES_ID;
	protected int SUPERLATIVE_ID;
	protected int SUPERLATIVE_YES_ID;
	protected int TENSE_ID;
	protected int MORPHEME_ID;

    /**
     * Leaves every ID at 0, so initialize must be called before this component inflects anything.
     */
    public EnglishMorphoComponent()	{}

    /**
     * super.initialize runs first because setFeatureIds reads the inherited lkbLabelMgr; its own
     * return value is not used, and the result is whether all ID lookups succeeded.
     */
    public boolean initialize(LKBLabelMgr label_mgr, Environment environment)
    {
    	super.initialize(label_mgr, environment);
        return setFeatureIds();
    }

    /**
     * Name IDs come from getFeatureNameID(name) and value IDs from getFeatureValueID(name, value).
     * The first exception ends the sequence, prints a warning and returns false; fields assigned
     * before it keep their IDs and the rest stay 0.
     */
    private boolean setFeatureIds()
    {
	try
  	{
  		CLASS_ID = lkbLabelMgr.getFeatureNameID(CLASS);
			RZ_MOOD_ID = lkbLabelMgr.getFeatureNameID(RZ_MOOD);
			TENSE_ID = lkbLabelMgr.getFeatureNameID(TENSE);
			RZ_NUMBER_ID = lkbLabelMgr.getFeatureNameID(RZ_NUMBER);
  		GENDER_ID = lkbLabelMgr.getFeatureNameID(GENDER);
  		PERSON_ID = lkbLabelMgr.getFeatureNameID(PERSON);
  		PROFORM_ID = lkbLabelMgr.getFeatureNameID(PROFORM);
  		RZ_CASE_ID = lkbLabelMgr.getFeatureNameID(RZ_CASE);

			POSSESSIVE_ID = lkbLabelMgr.getFeatureNameID(POSSESSIVE);
			POSSESSIVE_YES_ID = lkbLabelMgr.getFeatureValueID(POSSESSIVE, POSSESSIVE_YES);

			ARTICLE_ID = lkbLabelMgr.getFeatureValueID(CLASS, ARTICLE);
			QUANTIFICATOR_ID = lkbLabelMgr.getFeatureValueID(CLASS, QUANTIFICATOR);
			NUMERAL_ID = lkbLabelMgr.getFeatureValueID(CLASS, NUMERAL);
			COMMON_NOUN_ID = lkbLabelMgr.getFeatureValueID(CLASS, COMMON_NOUN);
			PRONOUN_ID = lkbLabelMgr.getFeatureValueID(CLASS, PRONOUN);
			PERS_PRONOUN_ID = lkbLabelMgr.getFeatureValueID(CLASS, PERS_PRONOUN);
			DEM_PRONOUN_ID = lkbLabelMgr.getFeatureValueID(CLASS, DEM_PRONOUN);
			REL_PRONOUN_ID = lkbLabelMgr.getFeatureValueID(CLASS, REL_PRONOUN);
			PART_PRONOUN_ID = lkbLabelMgr.getFeatureValueID(CLASS, PART_PRONOUN);
			PROPER_NOUN_ID = lkbLabelMgr.getFeatureValueID(CLASS, PROPER_NOUN);
			VERB_ID = lkbLabelMgr.getFeatureValueID(CLASS, VERB);
			ADJECTIVE_ID = lkbLabelMgr.getFeatureValueID(CLASS, ADJECTIVE);

			SING_ID = lkbLabelMgr.getFeatureValueID(RZ_NUMBER, SING);
			PLUR_ID = lkbLabelMgr.getFeatureValueID(RZ_NUMBER, PLUR);
    		MASC_ID = lkbLabelMgr.getFeatureValueID(GENDER, MASC);
    		FEM_ID = lkbLabelMgr.getFeatureValueID(GENDER, FEM);
    		FST_PERS_ID = lkbLabelMgr.getFeatureValueID(PERSON, FST_PERS);
    		SND_PERS_ID = lkbLabelMgr.getFeatureValueID(PERSON, SND_PERS);
    		THD_PERS_ID = lkbLabelMgr.getFeatureValueID(PERSON, THD_PERS);

			PRESENT_ID = lkbLabelMgr.getFeatureValueID(TENSE, PRESENT);
			PAST_ID = lkbLabelMgr.getFeatureValueID(TENSE, PAST);
			FUTURE_ID = lkbLabelMgr.getFeatureValueID(TENSE, FUTURE);

				//for RZ_MOOD
			RZ_INF_ID = lkbLabelMgr.getFeatureValueID(RZ_MOOD, RZ_INF );
			RZ_IMP_ID = lkbLabelMgr.getFeatureValueID(RZ_MOOD, RZ_IMP );
			PRES_PART_ID = lkbLabelMgr.getFeatureValueID(RZ_MOOD, PRES_PART );
    			PAST_PART_ID = lkbLabelMgr.getFeatureValueID(RZ_MOOD, PAST_PART );

				//for PROFORM
			PRO_ID = lkbLabelMgr.getFeatureValueID(PROFORM, PRO);
			RELPRO_ID = lkbLabelMgr.getFeatureValueID(PROFORM, RELPRO);
			POSSPRO_ID = lkbLabelMgr.getFeatureValueID(PROFORM, POSSPRO);
			REFLPRO_ID = lkbLabelMgr.getFeatureValueID(PROFORM, REFLPRO);
			WH_ID = lkbLabelMgr.getFeatureValueID(PROFORM, WH);


			RZ_OBJ_ID = lkbLabelMgr.getFeatureValueID(RZ_CASE, RZ_OBJ);
			RZ_GEN_ID = lkbLabelMgr.getFeatureValueID(RZ_CASE, RZ_GEN);
			RZ_OBJI_ID = lkbLabelMgr.getFeatureValueID(RZ_CASE, RZ_OBJI);

			PHON_ID = lkbLabelMgr.getFeatureNameID(PHON);
			PHON_Y_ID = lkbLabelMgr.getFeatureValueID(PHON, PHON_Y);

			COMPARATIVE_ID = lkbLabelMgr.getFeatureNameID(COMPARATIVE);
			COMPARATIVE_YES_ID = lkbLabelMgr.getFeatureValueID(COMPARATIVE, COMPARATIVE_YES);

			SUPERLATIVE_ID = lkbLabelMgr.getFeatureNameID(SUPERLATIVE);
			SUPERLATIVE_YES_ID = lkbLabelMgr.getFeatureValueID(SUPERLATIVE, SUPERLATIVE_YES);

			MORPHEME_ID = lkbLabelMgr.getFeatureNameID(MORPHEME);

           	return true;
	}
	catch (Exception e)
	{
         	env.printError("WARNING: Unable to set morphological ids; " + e.toString());
           	return false;
	}
    }

    /**
     * Adds "-ing" to a verb label by testing the last three letters (ch_middle, ch_endend,
     * ch_end), as judged by UString.isVowel, against ordered rules; the first rule that matches
     * returns. An empty label makes charAt throw, and the catch then returns the label unchanged.
     */
    public String addParticiplePresentFlexion_English(DependencyNode node)
    {
    	String label,ret_val;
    	char ch_end, ch_endend, ch_middle;
    	int len;

    	try
    	{
			label = node.getLabel();
			ret_val = label;

			// Defaults stand in for letters that a one- or two-letter label lacks, so that the
			// rule tests below can still compare them.
			ch_middle=' ';
			len = label.length();
			if (len>2)
				ch_middle = label.charAt(len-3);
			ch_endend='\0';
			if (len>1)
				ch_endend = label.charAt(len-2);
			ch_end = label.charAt(len-1);
			// A final vowel plus a consonant from the list, with no vowel before them, doubles the
			// consonant: "stop" gives "stopping" and "run" gives "running".
			if (len>2)
				if (UString.isVowel(ch_endend) && (ch_end=='b' || ch_end=='d' || ch_end=='g' || ch_end=='k' || ch_end=='l' || ch_end=='m' || ch_end=='n' || ch_end=='p' || ch_end=='r' || ch_end=='s' || ch_end=='t'))
				    if (!UString.containVowel(label.substring(0, len-2)))
				        	return ret_val + UString.makeString(ch_end) + "ing";

			// With an earlier vowel there is no doubling: "visit" gives "visiting".
			if (len>2)
				if (UString.isVowel(ch_endend) && !UString.isVowel(ch_end) && UString.containVowel(label.substring(0, len-2)))
					return ret_val + "ing";
			if (!UString.isVowel(ch_middle) && UString.isVowel(ch_endend))
				if (ch_end == 'g')
			        return ret_val + UString.makeString(ch_end) + "ing";
			// A "ge" ending drops the e, as in "change" to "changing"; this test comes before the
			// keep-e rule below, so the 'g' case there is never reached.
			if (ch_end == 'e' && ch_endend == 'g')
				return label.substring(0, label.length()-1) + "ing";
			if (!UString.isVowel(ch_middle) && UString.isVowel(ch_endend))
				if (ch_end == 't' || ch_end == 'd' || ch_end == 'n' || ch_end == 'm' || ch_end == 'p')
				    return ret_val + UString.makeString(ch_end) + "ing";
			// "ie" becomes "y" before the suffix: "die" gives "dying" and "lie" gives "lying".
			if (ch_endend == 'i' && ch_end == 'e')
				return label.substring(0, len - 2) + "ying";
			// After e, o or y a final e is kept: "see" gives "seeing" and "dye" gives "dyeing".
			if (ch_endend == 'e' || ch_endend == 'g' || ch_endend == 'o' || ch_endend == 'y')
				if (ch_end =='e')
					return ret_val + "ing";
			// Any other final e is dropped ("make" gives "making"); every remaining label takes a
			// plain "ing".
			if (ch_end == 'e')
				return label.substring(0, len-1) + "ing";
			else return ret_val + "ing";
        }
        catch (Exception e)
        {
        	return node.getLabel();
        }
    }

    /**
     * Forms the plural of a noun and also the third-person singular of a present verb. Letters are
     * tested on a lower-cased copy, while the suffix goes onto the original text; an all-capital
     * label such as "CITY" gives an all-capital result, "CITIES".
     */
    public String addPluralFlexion_English(DependencyNode node)
    {
    	String label,ret_val;
    	char ch_middle, ch_end, ch_endend;
    	int len;
    	boolean is_all_capital;

    	try
        {
			label = new String(node.getLabel());
			// A label that upper-casing leaves unchanged, including one with no letters, counts as
			// all-capital and gets an upper-case suffix.
			is_all_capital = label.equals(label.toUpperCase());
			ret_val = label;
			label = label.toLowerCase();
			len = label.length();

	        /* special plural verb in 'goes', to keep with 'does' */
			if (node.getFunctionalFeatures().contain(CLASS_ID, VERB_ID))
				if (label.endsWith("go"))
				{
					// Only verbs ending in "go" are handled here: "go" gives "goes" and "undergo"
					// gives "undergoes".
					if (is_all_capital)
						return ret_val + "ES";
					else
						return ret_val + "es";
				}

			ch_middle='\0';
			if (len>2)
				ch_middle = label.charAt(len-3);
			ch_endend='\0';
			if (len>1)
				ch_endend = label.charAt(len-2);
			ch_end = label.charAt(len-1);
			        /* a word ends with y preceded by a consonant, or by "qu" */
	        if (ch_end == 'y' && (!UString.isVowel(ch_endend) ||
	            (ch_middle == 'q' && ch_endend == 'u')) )	/* ex. conspiracies */
	        {
	        	// "city" gives "cities" and "soliloquy" gives "soliloquies", while "day" falls to
	        	// the last branch and gives "days".
	        	if (is_all_capital)
	        		ret_val = (ret_val.substring(0, len - 1) + "ies").toUpperCase();
	        	else
	        		ret_val = (ret_val.substring(0, len - 1) + "ies");
	        }

	        else if (ch_end == 's' || (ch_endend=='s' &&  ch_end =='h') || ch_end =='z' || ch_end =='x' || (ch_endend == 'c' && ch_end == 'h'))
	        {
	        	// Endings in s, sh, z, x or ch take "es": "box" gives "boxes" and "church" gives
	        	// "churches".
	        	if (is_all_capital)
	        		ret_val = (ret_val + "es").toUpperCase();
	        	else
	        		ret_val = (ret_val + "es");
	        }
	        else
	        {
	        	if (is_all_capital)
	        		ret_val = (ret_val + "s").toUpperCase();
	        	else
	        		ret_val = (ret_val + "s");
	        }
			return ret_val;
        }
        catch (Exception e)
        {
        	return node.getLabel();
        }
    }


    /**
     * Any label already ending in "er" is returned unchanged, whatever the word. The ending tests
     * use the original case, and the whole result is upper-cased when the input was all capitals.
     */
    public String makeComparative_English(DependencyNode node)
    {
    	String label, ret_val;
    	char ch_end;
    	int len;
    	boolean is_all_capital;

    	try
        {
    	label = new String(node.getLabel());
			ret_val = label;
			label = label.toLowerCase();
			is_all_capital = ret_val.equals(ret_val.toUpperCase());


			if (label.endsWith("er"))
				return ret_val;

			len = ret_val.length();
			ch_end = ret_val.charAt(len-1);

			// "late" gives "later" and "happy" gives "happier". A two-letter vowel-consonant word
			// doubles its consonant, and "low" is listed on its own because the doubling rule
			// would otherwise turn it into "lowwer".
			if (ch_end=='e' || ch_end=='E')
				ret_val = ret_val + "r";
			else if ((ch_end=='y') || (ch_end=='Y'))
				ret_val = ret_val.substring(0, len-1) + "ier";
			else if (len==2 && UString.isVowel(ret_val.charAt(0)) && UString.isConsonant(ch_end))
			        ret_val = ret_val.substring(0, 1) + UString.makeString(ch_end) + UString.makeString(ch_end) + "er";
			else if (label.equals("low"))
				        ret_val = ret_val + "er";
			else
				if (len > 2 && !UString.containVowel(ret_val.substring(0, len-2)) && UString.isVowel(ret_val.charAt(len-2)) && UString.isConsonant(ch_end))
			        ret_val = ret_val.substring(0, len-1) + UString.makeString(ch_end) + UString.makeString(ch_end) + "er";
				else
					ret_val = ret_val + "er";

			if (is_all_capital)
				ret_val = ret_val.toUpperCase();
        }
        catch (Exception e)
        {
            // On failure the trace is printed only when showTrace is set, and the unchanged label
            // is still returned.
            if(env.showTrace)
	          env.printTrace("EnglishMorphoComponent.makeComparative_English(): " + e.toString() + "\n", true);
        	ret_val = node.getLabel();
        }
		return ret_val;
    }


    /**
     * Follows the same rules as makeComparative_English with "est" in place of "er": a label
     * ending in "est" is unchanged, "late" gives "latest", "happy" gives "happiest", "big" gives
     * "biggest" and "low" gives "lowest".
     */
    public String makeSuperlative_English(DependencyNode node)
    {
    	String label, ret_val;
    	char ch_end;
    	int len;
    	boolean is_all_capital;

    	try
        {
    	label = new String(node.getLabel());
			ret_val = label;
			label = label.toLowerCase();
			is_all_capital = ret_val.equals(ret_val.toUpperCase());

			if (label.endsWith("est"))
				return ret_val;

			len = ret_val.length();
			ch_end = ret_val.charAt(len-1);

			if (ch_end=='e' || ch_end=='E')
				ret_val = ret_val + "st";
			else if ((ch_end=='y') || (ch_end=='Y'))
				ret_val = ret_val.substring(0, len-1) + "iest";
			else if (len==2 && UString.isVowel(ret_val.charAt(0)) && UString.isConsonant(ch_end))
			        ret_val = ret_val.substring(0, 1) + UString.makeString(ch_end) + UString.makeString(ch_end) + "est";
			else if (label.equals("low"))
				        ret_val = ret_val + "est";
			else
				if (len > 2 && !UString.containVowel(ret_val.substring(0, len-2)) && UString.isVowel(ret_val.charAt(len-2)) && UString.isConsonant(ch_end))
			        ret_val = ret_val.substring(0, len-1) + UString.makeString(ch_end) + UString.makeString(ch_end) + "est";
				else
					ret_val = ret_val + "est";

			if (is_all_capital)
				ret_val = ret_val.toUpperCase();

        }
        catch (Exception e)
        {
            if(env.showTrace)
	          env.printTrace("EnglishMorphoComponent.makeSuperlative_English(): " + e.toString() + "\n", true);
        	ret_val = node.getLabel();
        }
		return ret_val;
    }

	/**
	 * Picks a possessive determiner from the features alone, ignoring the label. Number counts as
	 * singular unless pl is present, and person counts as third unless 1st or 2nd is present.
	 * Second person returns "your" whatever the number.
	 */
	public String makePossPro_English(DependencyNode node)
    {
		try
        {
       		boolean sing;
			FeatureSet func_feats = node.getFunctionalFeatures();
			sing = !(func_feats.contain(RZ_NUMBER_ID, PLUR_ID));

       		boolean fst_p, snd_p, thd_p;
			fst_p = func_feats.contain(PERSON_ID, FST_PERS_ID);
			snd_p = func_feats.contain(PERSON_ID, SND_PERS_ID);
			thd_p = fst_p || snd_p;
			thd_p = !thd_p;

			boolean msc, fem;
			msc = func_feats.contain(GENDER_ID, MASC_ID);
			fem = func_feats.contain(GENDER_ID, FEM_ID);


				// Because of dangling-else binding, "my" pairs with the inner third-person test
				// and the plural branch pairs with the singular test: plural third person gives
				// "their" and plural first person gives "our".
				if (snd_p)		return "your";
			else if (sing)		if (thd_p)	{
												// Masculine is checked before feminine, so a node
												// carrying both gives "his"; a node with neither
												// gives "its".
												if (msc) {return "his";}
												 else if (fem) {return "her";} else {return "its";}
											}
									else								return "my";
			else              	if (thd_p) 	return "their";
									else								return "our";
        }
        catch (Exception e)
        {
            return node.getLabel();
        }
    }


	/**
	 * Uses the same number and person defaults as makePossPro_English. In the singular, third
	 * person goes by gender (himself, herself, itself), then second person gives "yourself" and
	 * anything else gives "myself"; in the plural the result is themselves, yourselves or
	 * ourselves.
	 */
	public String makeReflPro_English(DependencyNode node)
    {
		try
        {
       		boolean sing;
			FeatureSet func_feats = node.getFunctionalFeatures();
			sing = !(func_feats.contain(RZ_NUMBER_ID, PLUR_ID));

       		boolean fst_p, snd_p, thd_p;
			fst_p = func_feats.contain(PERSON_ID, FST_PERS_ID);
			snd_p = func_feats.contain(PERSON_ID, SND_PERS_ID);
			thd_p = fst_p || snd_p;
			thd_p = !thd_p;

			boolean msc, fem;
				msc = func_feats.contain(GENDER_ID, MASC_ID);
				fem = func_feats.contain(GENDER_ID, FEM_ID);

			if(sing)  
				if(thd_p)				 	if(msc)	{return "himself";} 
											else if(fem) {return "herself";} 
											else {return "itself";}
				else          				if(snd_p) {return "yourself";} 
											else {return "myself";}
			else    
					if(thd_p)                               {return "themselves";}
                              			else if(snd_p)          {return "yourselves";}
                              			else					{return "ourselves";}
        }
        catch (Exception e)
        {
            return node.getLabel();
        }
    }
    
    
   	/**
   	 * A node of class verb gives "which". Otherwise a masculine or feminine node gives "who", or
   	 * "whom" when its case is obj, and any other node gives "which".
   	 */
   	String makeRelPro_English(DependencyNode node)
    {
		try
        {
            FeatureSet func_feats = node.getFunctionalFeatures();
			if(func_feats.contain(CLASS_ID,VERB_ID))	return "which";
       		boolean msc, fem, obj;
			msc = func_feats.contain(GENDER_ID, MASC_ID);
			fem = func_feats.contain(GENDER_ID, FEM_ID);
			obj = func_feats.contain(RZ_CASE_ID, RZ_OBJ_ID);
				if (msc || fem)
				{
					if (obj)
							return "whom";
					else 	return "who";
				}
			else			return "which";
        }
        catch (Exception e)
        {
            return node.getLabel();
        }
    }
    
    
   	/**
   	 * Works like makeRelPro_English with "what" in place of "which", for both the verb case and
   	 * the genderless case.
   	 */
   	String makeWhPro_English(DependencyNode node)
    {
		try
        {
            FeatureSet func_feats = node.getFunctionalFeatures();
			if(func_feats.contain(CLASS_ID,VERB_ID))	return "what";
       		boolean msc, fem, obj;
			msc = func_feats.contain(GENDER_ID, MASC_ID);
			fem = func_feats.contain(GENDER_ID, FEM_ID);
			obj = func_feats.contain(RZ_CASE_ID, RZ_OBJ_ID);
				if (msc || fem)
				{
					if (obj)
							return "whom";
					else 	return "who";
				}
			else			return "what";
        }
        catch (Exception e)
        {
            return node.getLabel();
        }
    }

	/**
	 * Dispatches a node to the right builder by its features, in a fixed order: adjective, then
	 * pronoun forms, then noun, then verb. A null node gives an empty string, and a node that
	 * matches nothing keeps its label.
	 */
	public String getInflectedMorpheme(DependencyNode node)
	{
		try
		{
			if (node == null) return new String("");

			if(env.showTrace) env.printTrace("\tGetting English Inflected Morpheme for: " + node.getLabel() + " ...\n", true);

			boolean verb, adjective, pres_tense, past_tense, pres_part, past_part, imperative;
			FeatureSet func_feats = node.getFunctionalFeatures();

			adjective = func_feats.contain(CLASS_ID, ADJECTIVE_ID);
			if (adjective)
			{
				// Comparative is tested first, so an adjective marked both comparative and
				// superlative becomes comparative; an unmarked adjective keeps its label.
				if (func_feats.contain(COMPARATIVE_ID, COMPARATIVE_YES_ID))
					return makeComparative_English(node);
				else if (func_feats.contain(SUPERLATIVE_ID, SUPERLATIVE_YES_ID))
					return makeSuperlative_English(node);
				else
					return node.getLabel();
			}

			verb = func_feats.contain(CLASS_ID, VERB_ID);

			boolean not_rec_verb_forms;
			// A tense feature counts only when mood is not pres-part, past-part or inf, so an
			// infinitive marked present tense stays bare.
			not_rec_verb_forms = !func_feats.contain(RZ_MOOD_ID, PRES_PART_ID)
							     && !func_feats.contain(RZ_MOOD_ID, PAST_PART_ID)
							     && !func_feats.contain(RZ_MOOD_ID, RZ_INF_ID);

			pres_tense = not_rec_verb_forms && func_feats.contain(TENSE_ID, PRESENT_ID);

			pres_part = func_feats.contain(RZ_MOOD_ID, PRES_PART_ID);
			past_part = func_feats.contain(RZ_MOOD_ID, PAST_PART_ID);
			imperative = func_feats.contain(RZ_MOOD_ID, RZ_IMP_ID);

			past_tense = not_rec_verb_forms && func_feats.contain(TENSE_ID, PAST_ID);

			boolean pro, wh, rel, possp, refl;
			pro = func_feats.contain(PROFORM_ID, PRO_ID);
			wh = func_feats.contain(PROFORM_ID, WH_ID);
			rel = func_feats.contain(PROFORM_ID, RELPRO_ID);
			possp = func_feats.contain(PROFORM_ID, POSSPRO_ID);
			refl = func_feats.contain(PROFORM_ID, REFLPRO_ID);

			boolean noun, common, prop, sing, thd_p, possessive_yes;
			prop = func_feats.contain(CLASS_ID, PROPER_NOUN_ID);
			common = func_feats.contain(CLASS_ID, COMMON_NOUN_ID);
			noun = common || prop;
			sing = !(func_feats.contain(RZ_NUMBER_ID, PLUR_ID));
			// With no person feature a node counts as third person, and with no number feature as
			// singular; so a present-tense verb carrying neither still gets the -s ending.
			thd_p = !(func_feats.contain(PERSON_ID, FST_PERS_ID) || func_feats.contain(PERSON_ID, SND_PERS_ID));
			possessive_yes = func_feats.contain(POSSESSIVE_ID, POSSESSIVE_YES_ID);

			// Only a noun is tested for pro, rel, wh and refl, but a possessive proform is handled
			// whatever the class. A noun whose label is "<pronoun>" in any case is also realized
			// as a personal pronoun.
			if(noun && pro)			return makePro_English(node);
			else if(noun && rel)	return makeRelPro_English(node);
			else if(noun && wh)		return makeWhPro_English(node);
			else if(possp)			return makePossPro_English(node);
			else if(noun && refl)	return makeReflPro_English(node);
			else if(noun && node.getLabel().toLowerCase().equals("<pronoun>"))	return makePro_English(node);

			if (noun)
			{
				String label = node.getLabel();
				if ( (	(common || prop) && (!sing) )	)
						label = addPluralFlexion_English(node);
				// A singular possessor takes "'s" and a plural one a bare apostrophe after the
				// plural form: "dog" gives "dog's" and "dogs'".
				if ( possessive_yes && (!possp)	)
					if (sing)
						return label + "'s";
					else
                                   		return label + "'";
				else
					return label;
			}

			if (verb)
			{
				// An imperative stays bare, and a verb marked rel becomes "which" through
				// makeRelPro_English.
				if (imperative)
				{
					return node.getLabel();
				}
				else if(rel)return makeRelPro_English(node);
				else
				{
					// Third-person singular present reuses the plural builder ("go" gives "goes",
					// "try" gives "tries"); a verb that matches none of these tests falls through
					// to its bare label.
					if(pres_tense && thd_p && sing) return addPluralFlexion_English(node);
					else if (pres_part) return addParticiplePresentFlexion_English(node);
                  			else if (past_tense || past_part) return addPastFlexion_English(node);	
				}
			}

			return node.getLabel();
		}
		catch (Exception e)
		{
			if(env.showTrace) env.printTrace("EnglishMorphoComponent.getInflectedMorpheme(): " + e.toString() + "\n", true);
			return node.getLabel();
		}
	}




    /**
     * Adds "-ed" to a verb label by testing its last three letters. Nothing here checks the word
     * class, so the caller decides which labels reach it. An empty label throws in charAt and the
     * label comes back unchanged.
     */
    public String addPastFlexion_English(DependencyNode node)
    {

    	String label,ret_val;
    	char ch_end, ch_endend, ch_middle;
    	int len;

    	try
        {

			// Labels shorter than three letters keep these defaults for the letters they lack.
			ch_middle=' ';
			label = node.getLabel();
			len = label.length();

		        ret_val = new String(label);
			if (len>2)
				ch_middle = label.charAt(len-3);
			ch_endend='\0';
			if (len>1)
				ch_endend = label.charAt(len-2);
			ch_end = label.charAt(len-1);
				// With no earlier vowel, a non-vowel, then a vowel, then g, t, d, n, m or p doubles
				// the last letter: "beg" gives "begged", "stop" gives "stopped" and "plan" gives "planned".
				if (!UString.isVowel(ch_middle) && UString.isVowel(ch_endend) && !UString.containVowel(label.substring(0, len-2)))
					if (ch_end == 'g')
				        	return ret_val + UString.makeString(ch_end) + "ed";
			if (!UString.isVowel(ch_middle) && UString.isVowel(ch_endend) && !UString.containVowel(label.substring(0, len-2)))
				if (ch_end == 't' || ch_end == 'd' || ch_end == 'n' || ch_end == 'm' || ch_end == 'p')
				    	return ret_val + UString.makeString(ch_end) + "ed";
		    // A final y after a consonant, or after "qu", becomes "ied" ("try" gives "tried");
		    // after another vowel it takes plain "ed" ("play" gives "played").
		    if (ch_end == 'y' && (!UString.isVowel(ch_endend) || (ch_middle == 'q' && ch_endend == 'u')) )
				return ret_val.substring(0, len - 1) + "ied";
			// A final e takes only "d": "bake" gives "baked".
			if (ch_end == 'e')
				return ret_val + "d";
			else
				return ret_val + "ed";
	

        }
        catch (Exception e)
        {
        	return node.getLabel();
        }
    }

	/**
	 * Rewrites the article labels in the node list in place and returns nothing. Only an article
	 * node labeled exactly "a" or "A" is changed, and it becomes lower-case "an" even when it was
	 * "A".
	 */
	public void verifyContiguity(Vector syn_nds)
{
	try
	{
		int arr_size = syn_nds.size();
		DependencyNode bf_nd, nd;
		String label, next_label;

		for (int i=0; i<arr_size-1; i++)
			{
				bf_nd = (DependencyNode) syn_nds.elementAt(i);
				nd = (DependencyNode) syn_nds.elementAt(i+1);
				label = bf_nd.getLabel();
				next_label = nd.getLabel();
				if (bf_nd.getFunctionalFeatures().contain(CLASS_ID, ARTICLE_ID))
				    if (label.equals("a") || label.equals("A"))
				    {
				        // Labels starting with '<' are not words, so the check looks past them to
				        // the first real word. If none follows, the method returns and the rest of
				        // the list is not scanned.
				        if (next_label.charAt(0)=='<')
						{
				            // skip the tag nodes up to the first real word
				            int k = i+1;
							boolean ok = false;
							while (!ok && k<arr_size)
							{	nd = (DependencyNode) syn_nds.elementAt(k++);
						    	next_label = nd.getLabel();
				                if (next_label.charAt(0)!='<')
								ok = true;
				            }
							if (ok==false)
								return;
							else i = k-1;
						}

				        // A following word that carries phon=y keeps "a" whatever its spelling.
				        if (!nd.getFunctionalFeatures().contain(PHON_ID, PHON_Y_ID))
				        {
				            if (UString.isVowel(next_label.charAt(0)))
				            {
				                // "un"/"um" followed by a vowel keeps "a" (a unit, a union)
				                if (!(next_label.length() > 2 && UString.isVowel(next_label.charAt(2))
				                        && (next_label.charAt(0)=='u' || next_label.charAt(0)=='U')
				                        && (next_label.charAt(1)=='n' || next_label.charAt(1)=='N'
				                            || next_label.charAt(1)=='m' || next_label.charAt(1)=='M')))
				                    bf_nd.setLabel("an");
				            }
				            else if (next_label.length() > 2
				                    && (next_label.charAt(0)=='*' || next_label.charAt(0)=='#')
				                    && UString.isVowel(next_label.charAt(1)))
				            {
				                // A word starting with '*' or '#' gets the same test shifted one
				                // place, so "*apple" gives "an" while "*unit" keeps "a".
				                if (!(next_label.length() > 3 && UString.isVowel(next_label.charAt(3))
				                        && (next_label.charAt(1)=='u' || next_label.charAt(1)=='U')
				                        && (next_label.charAt(2)=='n' || next_label.charAt(2)=='N'
				                            || next_label.charAt(2)=='m' || next_label.charAt(2)=='M')))
				                    bf_nd.setLabel("an");
				            }
				        }
				    }
			}
	}
	catch (Exception e)
	{
		// An exception, for example from an empty label, stops the scan; only the nodes changed
		// before it keep their new labels.
		System.out.println("verifyContiguity..."+e.toString());
		return;
	}
}

  /**
   * Builds a personal pronoun from second person, case, number, person and gender, with the same
   * number and person defaults as makePossPro_English. Second person gives "you" before case is
   * even checked, and genitive case is handed to makePossPro_English.
   */
  public String makePro_English(DependencyNode node)
  {
    try
    {
      FeatureSet func_feats = node.getFunctionalFeatures();
      boolean sing;
      sing = !(func_feats.contain(RZ_NUMBER_ID, PLUR_ID));

      boolean fst_p, snd_p, thd_p;

      fst_p = func_feats.contain(PERSON_ID, FST_PERS_ID);
      snd_p = func_feats.contain(PERSON_ID, SND_PERS_ID);
      thd_p = fst_p || snd_p;

      thd_p = !thd_p;

      boolean msc, fem;
      msc = func_feats.contain(GENDER_ID, MASC_ID);
      fem = func_feats.contain(GENDER_ID, FEM_ID);

      boolean obj, gnt;
      obj = func_feats.contain(RZ_CASE_ID, RZ_OBJ_ID);
      gnt = func_feats.contain(RZ_CASE_ID, RZ_GEN_ID);

      if (snd_p)
                                                return "you";
      else if(gnt)      return  makePossPro_English(node);
      else if (obj)
                      {
                                  if (sing)
                                  {

                                                if (thd_p)
						{
                                                    // Feminine is tested before masculine here, the
                                                    // reverse of makePossPro_English, so a node carrying
                                                    // both gives "her" rather than "him".
                                                    if (fem)
                                                        return "her";
                                                    else if (msc)
                                                        return "him";
                                                    else
                                                        return "it";
						} else {
                                                        	return "me";
						       }
                                  } else {
                                              if (thd_p)
                                                return "them";
                                              else
                                                return "us";
                                         }
                       } //	not obj
        	       else 
			{
				// Without obj or gen the nominative forms apply: she, he, it or "I" in the
				// singular, and they or we in the plural.
				if (sing)
      		                      {
                                                if (thd_p)
					        {
				                       if (fem)
							  return "she";
                                                        else if (msc)
				 			       return "he";
        			                        else
                                			       return "it";
                                  		} else return "I";
		              	} else {
					  if (thd_p)
					      return "they";
                                          else
					    return "we";
				       }
			}
        }
        catch (Exception e)
        {
            return node.getLabel();
        }
    }


  /**
   * Discards the boolean returned by initialize, so a failed ID lookup shows only through the
   * warning that setFeatureIds prints.
   */
  public EnglishMorphoComponent( LKBLabelMgr labels, Environment env )
    {
        this.initialize(labels, env);
    }

}
