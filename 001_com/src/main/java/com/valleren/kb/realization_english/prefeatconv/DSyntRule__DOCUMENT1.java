/*
 * Tags a node whose feature 17 is "document" and which has feature 87 code 413 or feature 37 code
 * 226 by adding feature 17 value "DOCUMENT1". The category test runs twice: once cheaply in
 * satisfyPreconditions, then again with the word check in matchLHS_X_0, which binds the node in l.
 * applyRHSPattern then adds the tag to that same node and returns it. A noun reading of the same
 * word is handled by the 37/203 test in DOCUMENT2, not here.
 */
package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

public class DSyntRule__DOCUMENT1 extends DSyntRule {

	/**
	 * Holds the matched node between matchLHS_X_0 and applyRHSPattern, and is null when the last
	 * match failed.
	 */
	private DependencyNode l;

	// Binds l to the input node when it matches the left-hand side pattern.
	public boolean matchLHS_X_0(DependencyNode inputNode) {
		try{
			// Cleared up front so that every early return leaves l null.
			l = null;
			if (inputNode == null) {
				return false;
			}
			// The label check is skipped entirely when the lexicon has no "W" instance.
			if (lexicon.getInstance("W") != null) {
				if (!inputNode.getLabel().equals("W"))
						return false;
			}
			if (!inputNode.hasFunctionalFeature(17, -1, "document", -1, true))
				return false;
			// Either category alternative passes. A node with only 37/203 fails here even though
			// its word is "document".
			if (!(inputNode.hasFunctionalFeature(87, 413, -1, true) ||inputNode.hasFunctionalFeature(37, 226, -1, true))) {
				return false;
			}
			l = inputNode;
			return true;
		}catch(Exception e){
			return false;
		}
	}

	/**
	 * Tests only the category alternatives, so a node of any word with 87/413 or 37/226 passes the
	 * preconditions.
	 */
	public boolean satisfyLHSRootCategory(DependencyNode r) {
		if(r.hasFunctionalFeature(87, 413, -1, true) || r.hasFunctionalFeature(37, 226, -1, true)){
			return true;
		}else
			return false;
	} 

	public DSyntRule__DOCUMENT1(Environment env, Lexicon lex, LKBLabelMgr _lkbLabelMgr) {
		super(env, lex, _lkbLabelMgr);
		reapplicable = false;
	}

	public int getMinimumDaughters() {
		return 0;
	}

	public boolean setLHSPattern() {
		try{
			DependencyNode n = new DependencyNode(lkbLabelMgr, "W");
			n.addFunctionalFeature(17, -1, "document", -1, true);
			// The stored left-hand pattern names only the 37/226 "verb" alternative.
			n.addFunctionalFeature(37, 226, "verb", -1, true);
			lhs_pattern = n;
		}catch(Exception e){
			lhs_pattern = null;
			return false;
		}
		return true;
	}

	public boolean isReapplicable(){
		return false;
	}

	public boolean satisfyPreconditions(DependencyNode inputNode)
	{
		if (inputNode == null)
		{
			return false;
		}
		if (inputNode.getDaughterCount() >= 0 && satisfyLHSRootCategory(inputNode))
		{
			return true;
		}else
		{
			return false;
		}
	}

	public DSyntRule__DOCUMENT1() {
		this(null, null, null);
	}
	
	public boolean setRHSPattern() {
		try{
			DependencyNode n = new DependencyNode(lkbLabelMgr, "W");
			n.addFunctionalFeature(17, -1, "DOCUMENT1", -1, true);
			rhs_pattern = n;
		}catch(Exception e1){
			rhs_pattern = null;
			return false;
		}
		return true;
	}

	/**
	 * Adds the DOCUMENT1 tag to the bound node in place. If there was no prior successful match,
	 * the exception message goes to errorMsg and the result is null.
	 */
	public DependencyNode applyRHSPattern(DependencyNode n) {
		try{
			DependencyNode result_x_0;
			result_x_0 = l;
			l.addFunctionalFeature(17, -1, "DOCUMENT1", -1, true);
			newRHSvars.removeAllElements();
			return result_x_0;
		}catch(Exception e2){
			errorMsg = e2.toString();
			return null;
		}
	}

	public boolean matchLHSPattern(DependencyNode resNode) {
		try{
			if(!matchLHS_X_0(resNode))
				return false;
			return true;
		}catch(Exception e3){
			errorMsg = e3.toString();
			return false;
		}
	}
}
