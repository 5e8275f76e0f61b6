/*
 * Verb lexeme type that adds no fields or behaviour of its own and passes every constructor
 * argument on to Lexeme.
 */
package com.valleren.kb.realization_english.lexicon;

import com.valleren.presentation.FeatureSet;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexeme;
import com.valleren.real.MorphoSpec;

public class Lexeme_verb extends Lexeme {

	public Lexeme_verb() {
		// Builds a placeholder with id -1 and no root form, features, morphology or label manager.
		this(-1, null, null, null, null);
	}

	public Lexeme_verb(int lexemeID, String root_form, LKBLabelMgr lkbLabelMgr){
		// Leaves the feature set and morpho spec null.
		this(lexemeID, root_form, null, null, lkbLabelMgr);
    }

	public Lexeme_verb(int lexemeID, String root_form, FeatureSet fs, MorphoSpec ms, LKBLabelMgr lkbLabelMgr){
        super(lexemeID, root_form, fs, ms, lkbLabelMgr);
    }

}
