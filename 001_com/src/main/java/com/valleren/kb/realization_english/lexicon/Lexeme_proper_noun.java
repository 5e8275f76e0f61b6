/*
 * Proper-noun lexeme type with no fields or behaviour of its own; all three constructors end in
 * the Lexeme superclass constructor.
 */
package com.valleren.kb.realization_english.lexicon;

import com.valleren.presentation.FeatureSet;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.MorphoSpec;

public class Lexeme_proper_noun extends com.valleren.real.Lexeme {

	/**
	 * Empty entry: id -1, every other argument null.
	 */
	public Lexeme_proper_noun() {
		this(-1, null, null, null, null);
	}

	public Lexeme_proper_noun(int id, String value, FeatureSet features,
			MorphoSpec morSpec, LKBLabelMgr lkbLabelMgr) {
		super(id, value, features, morSpec, lkbLabelMgr);
	}

	/**
	 * Leaves features and morphology spec null.
	 */
	public Lexeme_proper_noun(int id, String value, LKBLabelMgr lkbLabelMgr) {
		this(id, value, null, null, lkbLabelMgr);
	}
};
