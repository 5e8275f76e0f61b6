package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

import java.util.Hashtable;
import java.util.Vector;

public class DSyntRule_WH_starting_point extends DSyntRule
{

	// LHS variables
	private DependencyNode xNode;
	/**
	 * Bound by the last matching pass; each matcher nulls its field before checking, so a failed
	 * attempt leaves it null.
	 */
	private DependencyNode yNode;

	public DSyntRule_WH_starting_point (Environment env, Lexicon lx, LKBLabelMgr labelmgr)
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
	public DSyntRule_WH_starting_point ()
	{
		this (null, null, null);
	}

	/**
	 * Template X(ATTR: Y), where Y's lex form is one braced value covering both forms the matcher
	 * accepts; an exception leaves lhs_pattern null.
	 */
	public boolean setLHSPattern ()
	{
		try {
			DependencyNode y = new DependencyNode (lkbLabelMgr, "Y");
			y.addFunctionalFeature (17, -1, "{how%how1}", -1, true);
			// Y carries the + flag here with a false last argument, while the RHS sets it with
			// true; the matcher rejects a Y that already has the flag.
			y.addFunctionalFeature(81, 392, "+", -1, false);

			DependencyNode x = new DependencyNode (lkbLabelMgr, "X");
			x.addFunctionalFeature (18, -1, "I", -1, true);
			x.addFunctionalFeature (37, 226, "verb", -1, true);
			x.addDependent ("ATTR", 6, y);

			lhs_pattern = x;
			return (true);
		}
		catch (Exception e) {
			lhs_pattern = null;
			return (false);
		}
	}

	public boolean setRHSPattern ()
	{
		try {
			DependencyNode y = new DependencyNode (lkbLabelMgr, "Y");
			y.addFunctionalFeature(81, 392, "+", -1, true);

			DependencyNode x = new DependencyNode (lkbLabelMgr, "X");
			x.addDependent ("ATTR", 6, y);

			rhs_pattern = x;
			return (true);
		}
		catch (Exception e) {
			rhs_pattern = null;
			return (false);
		}
	}

	/**
	 * A null parse, or one with no daughters, fails; otherwise the result is the root category
	 * test.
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
	 * bMatched starts true and is cleared only for lex form how or how1, so a Y with lex form why,
	 * for example, returns false.
	 */
	public boolean matchLHS_X_0 (DependencyNode ynode)
	{
		try {
			yNode = null;
			if (ynode == null){
				return (false);
			}

			// label
			if (lexicon.getInstance ("Y") != null){
				if ( ! ynode.getLabel().equals ("Y")){
					return (false);
				}
			}

			// funcfeat(lex_form) {#,notuni} how, how1
			boolean bMatched = true; // for contradiction

			if (ynode.hasFunctionalFeature (17, -1, "how", -1, true)
			 || ynode.hasFunctionalFeature (17, -1, "how1", -1, true)){
				bMatched = false;
			}

			if (bMatched){
				return (false);
			}

			// valcross(flag) {#,notuni} +
			if (ynode.hasFunctionalFeature (81, 392, "+", -1, true)){
				return (false);
			}

			yNode = ynode;
			return (true);
		}
		catch (Exception e){
			return (false);
		}
	}

	/**
	 * The verb X needs at least one daughter, feature 18 with value I, one of two category tests,
	 * and an ATTR dependent (relation 6) accepted by matchLHS_X_0; the first such dependent is
	 * bound.
	 */
	public boolean matchLHS_X_1 (DependencyNode xnode)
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

			if ( ! xnode.hasFunctionalFeature (18, -1, "I", -1, true)){
				return (false);
			}

			// categ(syn_category) {#,notuni} stative, verb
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
					if (matchLHS_X_0 (curr)){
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

	// apply transformation
	public DependencyNode applyRHSPattern (DependencyNode oldSubtree)
	{
		DependencyNode replacement = null;
		try {
			DependencyNode x = null; // same as old
			DependencyNode y = null; // same as old

			// pick previous nodes
			x = this.xNode;
			y = this.yNode;

			// create new pattern
			replacement = x;

			// This is the only change made. Without a prior successful match yNode is null, so the
			// catch sets errorMsg and returns null.
			y.addFunctionalFeature (81, 392, "+", -1, true);

			newRHSvars.removeAllElements();

			return (replacement);
		}
		catch (Exception e){
			errorMsg = e.toString();
			return (null);
		}
	}

	/**
	 * Either category test is enough; matchLHS_X_1 repeats the same check on the node it matches.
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
	 * On success, xNode and yNode stay bound for applyRHSPattern.
	 */
	public boolean matchLHSPattern (DependencyNode parse)
	{
		try {

			// match pattern
			if ( ! matchLHS_X_1 (parse)){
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
