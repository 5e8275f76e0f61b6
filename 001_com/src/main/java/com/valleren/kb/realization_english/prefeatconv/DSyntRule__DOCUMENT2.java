/*
 * Tags a node whose feature 17 is "document" and which has category feature 37 code 203
 * "common_noun" by adding feature 17 value "DOCUMENT2". satisfyPreconditions checks only code 203.
 * matchLHS_X_0 also checks the word and an optional "W" label, and on success binds the node in l.
 * applyRHSPattern then tags that bound node in place. For example, a "document" node with 37/226
 * fails here and falls to DOCUMENT1 instead.
 */
package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

public class DSyntRule__DOCUMENT2 extends DSyntRule {

	/**
	 * Shared between matching and applying: it is written by matchLHS_X_0 and read by
	 * applyRHSPattern.
	 */
	private DependencyNode l;

	// Binds l to the input node when it matches the left-hand side pattern.
	public boolean matchLHS_X_0(DependencyNode inputNode) {
		try{
			// Reset so that a rejected node never stays bound.
			l = null;
			if (inputNode == null) {
				return false;
			}
			// When the lexicon lacks a "W" instance, nodes with any label can match.
			if (lexicon.getInstance("W") != null) {
				if (!inputNode.getLabel().equals("W"))
						return false;
			}
			if (!inputNode.hasFunctionalFeature(17, -1, "document", -1, true))
				return false;
			// Requires the noun category. This passes the value "common_noun", while the
			// root-category check uses code 203 alone.
			if (!inputNode.hasFunctionalFeature(37, 203, "common_noun", -1, true)) {
				return false;
			}
			l = inputNode;
			return true;
		}catch(Exception e){
			return false;
		}
	}

	public boolean satisfyLHSRootCategory(DependencyNode r) {
		if(r.hasFunctionalFeature(37, 203, -1, true)){
			return true;
		}else
			return false;
	} 

	public DSyntRule__DOCUMENT2(Environment env, Lexicon lex, LKBLabelMgr _lkbLabelMgr) {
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
			n.addFunctionalFeature(37, 203, "common_noun", -1, true);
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
		// Acceptance turns on satisfyLHSRootCategory, so any word carrying 37/203 passes here. The
		// "document" check happens only in matchLHS_X_0.
		if (inputNode.getDaughterCount() >= 0 && satisfyLHSRootCategory(inputNode))
		{
			return true;
		}else
		{
			return false;
		}
	}

	public DSyntRule__DOCUMENT2() {
		this(null, null, null);
	}
	
	public boolean setRHSPattern() {
		try{
			DependencyNode n = new DependencyNode(lkbLabelMgr, "W");
			n.addFunctionalFeature(17, -1, "DOCUMENT2", -1, true);
			rhs_pattern = n;
		}catch(Exception e1){
			rhs_pattern = null;
			return false;
		}
		return true;
	}

	/**
	 * Requires a prior successful match. Without one, the null l makes the call record the
	 * exception in errorMsg and return null.
	 */
	public DependencyNode applyRHSPattern(DependencyNode n) {
		try{
			DependencyNode result_x_0;
			result_x_0 = l;
			l.addFunctionalFeature(17, -1, "DOCUMENT2", -1, true);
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
