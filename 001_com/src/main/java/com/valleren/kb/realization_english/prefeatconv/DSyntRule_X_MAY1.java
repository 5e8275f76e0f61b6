/*
 * Relabels a may modal attached to a verb. When a verb root has an ATTR dependent (relation 6)
 * with lex form may and feature 37 value modal_aux or nil, the rule adds lex form MAY1 and
 * category modal_aux to that dependent and returns the verb. matchLHSPattern calls matchLHS_X_0 on
 * the verb, which searches its ATTR dependents through matchLHS_X_1. The accepted nodes stay in
 * xNode and wNode, so applyRHSPattern depends on a successful match made earlier on this instance.
 */
package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

import java.util.Hashtable;
import java.util.Vector;

public class DSyntRule_X_MAY1 extends DSyntRule
{

	// LHS variables
	private DependencyNode xNode;
	/**
	 * Bound by the last matching pass; each matcher nulls its field first, so a failed attempt
	 * leaves it null.
	 */
	private DependencyNode wNode;

	public DSyntRule_X_MAY1 (Environment env, Lexicon lx, LKBLabelMgr labelmgr)
	{
		super (env, lx, labelmgr);
		reapplicable = false;
	}

	// 1. at least one daugher
	public int getMinimumDaughters()
	{
		return (1);
	}

	public boolean isReapplicable () { // even when match pattern matches
		return false;
	}
	public DSyntRule_X_MAY1 ()
	{
		this (null, null, null);
	}

	/**
	 * Template X(ATTR: W): W has lex form may and a braced category value covering the two
	 * categories the matcher accepts; an exception leaves lhs_pattern null.
	 */
	public boolean setLHSPattern ()
	{
		try {
			DependencyNode x = new DependencyNode (lkbLabelMgr, "X");
			x.addFunctionalFeature (37, 226, "verb", -1, true);

			DependencyNode w = new DependencyNode (lkbLabelMgr, "W");
			w.addFunctionalFeature (17, -1, "may", -1, true);
			w.addFunctionalFeature (37, -1, "{modal_aux%nil}", -1, true);

			x.addDependent ("ATTR", 6, w);

			lhs_pattern = x;
			return (true);
		}
		catch (Exception e) {
			lhs_pattern = null;
			return (false);
		}
	}

	/**
	 * The RHS names the two features applyRHSPattern writes on W; X gets no features.
	 */
	public boolean setRHSPattern ()
	{
		try {
			DependencyNode x = new DependencyNode (lkbLabelMgr, "X");

			DependencyNode w = new DependencyNode (lkbLabelMgr, "W");
			w.addFunctionalFeature (17, -1, "MAY1", -1, true);
			w.addFunctionalFeature (37, 211, "modal_aux", -1, true);

			x.addDependent ("ATTR", 6, w);

			rhs_pattern = x;
			return (true);
		}
		catch (Exception e) {
			rhs_pattern = null;
			return (false);
		}
	}

	/**
	 * Null or daughterless roots fail; otherwise the root must pass the category test in
	 * satisfyLHSRootCategory.
	 */
	public boolean satisfyPreconditions (DependencyNode parse)
	{
		if (parse == null){
			return (false);
		}

		// 1. at least one daugher
		if (parse.getDaughterCount() < 1){
			return (false);
		}

		// 2. funcfeat(rootcat) {=,nfunc} LHS
		if (satisfyLHSRootCategory (parse)){ // not for setting the variables
			return (true);
		}

		return (false);
	}

	/**
	 * The verb is accepted only when its category passes and some ATTR dependent is accepted by
	 * matchLHS_X_1; the first such dependent stays bound in wNode.
	 */
	public boolean matchLHS_X_0 (DependencyNode xnode)
	{
		try {
			xNode = null;
			if (xnode == null){
				return (false);
			}

			// deprel
			if (xnode.getDaughterCount() < 1){
				return (false);
			}

			// label
			if (lexicon.getInstance ("X") != null){
				if ( ! xnode.getLabel().equals ("X")){
					return (false);
				}
			}

			// categ(syn_category) {=,notuni} stative, verb
			if ( ! xnode.hasFunctionalFeature (87, 413, -1, true)
			  && ! xnode.hasFunctionalFeature (37, 226, -1, true)){
				return (false);
			}

			// matchpattern
			// child_attr
			Hashtable processed = new Hashtable();
			int nCount = 0, nIndex = 0;
			boolean bFound = false;

			Vector nodes = xnode.getDependents (6);
			nCount = nodes.size();

			while ( ! bFound && (nIndex < nCount)){

				DependencyNode curr = (DependencyNode) nodes.elementAt(nIndex ++);
				if (processed.get (curr) == null){

					// call children
					if (matchLHS_X_1 (curr)){
						processed.put (curr, curr);
						bFound = true;
					}
				}
			}
			processed.clear();

			if ( ! bFound){
				return (false);
			}

			xNode = xnode;
			return (true);
		}
		catch (Exception e){
			return (false);
		}
	}

	/**
	 * W must have lex form may; the category check then accepts feature 37 value 211 modal_aux or
	 * value 232 nil, so a may with any other value fails.
	 */
	public boolean matchLHS_X_1 (DependencyNode wnode)
	{
		try {
			wNode = null;
			if (wnode == null){
				return (false);
			}

			// label
			if (lexicon.getInstance ("W") != null){
				if ( ! wnode.getLabel().equals ("W")){
					return (false);
				}
			}

			// funcfeat(lex_form) {#,notuni} may
			if ( ! wnode.hasFunctionalFeature (17, -1, "may", -1, true)){
				return (false);
			}

			// categ(syn_category) {#,noun, modal_aux, nfunc} modal_aux, nil
			boolean bMatched = true; // for contradiction

			if (wnode.hasFunctionalFeature (37, 211, "modal_aux", -1, true)
			 || wnode.hasFunctionalFeature (37, 232, "nil", -1, true)){
				bMatched = false;
			}

			if (bMatched){
				return (false);
			}

			wNode = wnode;
			return (true);
		}
		catch (Exception e){
			return (false);
		}
	}

	// apply transformation
	public DependencyNode applyRHSPattern (DependencyNode oldSubtree)
	{
		DependencyNode replacement = null;
		try {
			DependencyNode x = null; // same as old
			DependencyNode w = null; // same as old

			// pick previous nodes
			x = this.xNode;
			w = this.wNode;

			// create new pattern
			replacement = x;

			// Both features are added in place to the bound W node, and the matched X is returned
			// as the replacement. Without a prior successful match wNode is null, so the catch
			// returns null with errorMsg set.
			w.addFunctionalFeature (17, -1, "MAY1", -1, true);
			w.addFunctionalFeature (37, 211, "modal_aux", -1, true);

			newRHSvars.removeAllElements();

			return (replacement);
		}
		catch (Exception e){
			errorMsg = e.toString();
			return (null);
		}
	}

	/**
	 * The same either-of-two category test as in matchLHS_X_0, here applied to the root before
	 * matching.
	 */
	public boolean satisfyLHSRootCategory (DependencyNode xnode)
	{
		// categ(syn_category) {=,notuni} stative, verb
		if ( ! xnode.hasFunctionalFeature (87, 413, -1, true)
		  && ! xnode.hasFunctionalFeature (37, 226, -1, true)){
			return (false);
		}

		return (true);
	}

	/**
	 * On success, xNode and wNode stay bound for applyRHSPattern.
	 */
	public boolean matchLHSPattern (DependencyNode parse)
	{
		try {

			// match pattern
			if ( ! matchLHS_X_0 (parse)){
				return (false);
			}

			return (true);
		}
		catch (Exception e){
			errorMsg = e.toString();
			return (false);
		}
	}
}
