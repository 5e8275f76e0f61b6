package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.presentation.Feature;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

import java.util.Hashtable;
import java.util.Vector;

public class DSyntRule_WH_BE_PRONOUN_2 extends DSyntRule
{
	// LHS variables
	private DependencyNode xNode;
	/**
	 * Each node field is set only by a successful match; every matcher nulls its own field first,
	 * so after a failed attempt the field is null.
	 */
	private DependencyNode beNode;
	private DependencyNode whNode;
	/**
	 * Value ID of feature 63 taken from the matched X node, or -1 while unbound; it is the ?P
	 * variable that the LHS puts on X and the RHS puts on WH.
	 */
	private int featureValue;

	public DSyntRule_WH_BE_PRONOUN_2 (Environment env, Lexicon lx, LKBLabelMgr labelmgr)
	{
		super (env, lx, labelmgr);
		reapplicable = false;
	}

	public boolean isReapplicable () { // even when match pattern matches
		return false;
	}
	public DSyntRule_WH_BE_PRONOUN_2 ()
	{
		this (null, null, null);
	}

	/**
	 * Builds the template tree BE(I: WH, II: X); any exception leaves lhs_pattern null and returns
	 * false.
	 */
	public boolean setLHSPattern ()
	{
		try {
			DependencyNode x1 = new DependencyNode (lkbLabelMgr, "X");
			x1.addFunctionalFeature (37, 212, "noun", -1, true);
			x1.addFunctionalFeature (63, -1, "?P", -1, true);

			DependencyNode be1 = new DependencyNode (lkbLabelMgr, "BE");
			be1.addFunctionalFeature (17, -1, "BE1", -1, true);

			DependencyNode wh1 = new DependencyNode (lkbLabelMgr, "WH");
			wh1.addFunctionalFeature (37, 220, "pronoun", -1, true);
			wh1.addFunctionalFeature (62, 317, "nil", -1, true);

			// topology
			be1.addDependent ("I", 0, wh1);
			be1.addDependent ("II", 1, x1);

			lhs_pattern = be1;
			return (true);
		}
		catch (Exception e) {
			lhs_pattern = null;
			return (false);
		}
	}

	/**
	 * The RHS keeps the same three labels and topology; only WH gains the ?P feature 63, which
	 * applyRHSPattern fills in with the bound value.
	 */
	public boolean setRHSPattern ()
	{
		try {
			DependencyNode x2 = new DependencyNode (lkbLabelMgr, "X");

			DependencyNode be2 = new DependencyNode (lkbLabelMgr, "BE");

			DependencyNode wh2 = new DependencyNode (lkbLabelMgr, "WH");
			wh2.addFunctionalFeature (63, -1, "?P", -1, true);

			// topology
			be2.addDependent ("I", 0, wh2);
			be2.addDependent ("II", 1, x2);

			rhs_pattern = be2;
			return (true);
		}
		catch (Exception e) {
			rhs_pattern = null;
			return (false);
		}
	}

	/**
	 * Clears featureValue before any other check, even for a null parse, so a value bound during
	 * an earlier match cannot reject this one. satisfyLHSRootCategory always returns true here, so
	 * the result only requires a non-null parse with at least two daughters.
	 */
	public boolean satisfyPreconditions (DependencyNode parse)
	{
		// reset the value bound while matching
		featureValue = -1;
		if (parse == null){
			return (false);
		}

		// 1. at least two daughters
		if (parse.getDaughterCount() < 2){
			return (false);
		}

		// 2. funcfeat(rootcat) {=,nfunc} LHS
		if (satisfyLHSRootCategory (parse)){ // not for setting the variables
			return (true);
		}

		return (false);
	}

	/**
	 * Accepts the relation II dependent: label X (compared only when the lexicon has an X
	 * instance), either of two category tests, and a feature 63 whose value ID is not -1.
	 */
	public boolean matchLHS_X_0 (DependencyNode xnode)
	{
		try {
			xNode = null;
			if (xnode == null){
				return (false);
			}

			// label
			if (lexicon.getInstance ("X") != null){
				if ( ! xnode.getLabel().equals ("X")){
					return (false);
				}
			}

			// categ(syn_category) {=,nfunc} noun, pronoun
			if ( ! xnode.hasFunctionalFeature (61, 312, -1, true)
			  && ! xnode.hasFunctionalFeature (37, 212, -1, true)){
				return (false);
			}

			// valcross(func_dcgfunc) {#,notuni} xP, ...
			Feature dcgfeature = xnode.getFunctionalFeatureByName (63);
			// Any exception raised while reading the feature ends in the catch below and gives
			// false.
			if (dcgfeature.getValueID() == -1){
				return (false);
			}

			// 2. variable function value
			// valcross(WH,xP,word_case,x)
			// var
			if (featureValue != -1 ){
				if (featureValue != dcgfeature.getValueID()){
					return (false);
				}
			}

			featureValue = dcgfeature.getValueID();

			xNode = xnode;

			return (true);
		}
		catch (Exception e){
			return (false);
		}
	}

	/**
	 * Accepts a BE node with lex form BE1 only if some relation 0 dependent passes matchLHS_X_2
	 * and some relation 1 dependent passes matchLHS_X_0; in each list the first passing dependent
	 * wins.
	 */
	public boolean matchLHS_X_1 (DependencyNode bnode)
	{
		try {
			beNode = null;
			if (bnode == null){
				return (false);
			}

			// deprel
			if (bnode.getDaughterCount() < 2){
				return (false);
			}

			// label
			if (lexicon.getInstance ("BE") != null){
				if ( ! bnode.getLabel().equals ("BE")){
					return (false);
				}
			}

			// funcfeat(lex_form) {#,nfunc} be1
			if ( ! bnode.hasFunctionalFeature (17, -1, "BE1", -1, true)){
				return (false);
			}

			// matchpattern
			// child_I
			Hashtable processed = new Hashtable();
			int nCount = 0, nIndex = 0;
			boolean bFound = false;

			Vector nodes = bnode.getDependents (0);
			nCount = nodes.size();

			while ( ! bFound && (nIndex < nCount)){

				DependencyNode curr = (DependencyNode) nodes.elementAt(nIndex ++);
				if (processed.get (curr) == null){

					// call children
					if (matchLHS_X_2 (curr)){
						processed.put (curr, curr);
						bFound = true;
					}
				}
			}

			if ( ! bFound){
				return (false);
			}

			// child_II
			nodes = bnode.getDependents (1);
			nCount = nodes.size();
			bFound = false;
			nIndex = 0;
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

			beNode = bnode;
			return (true);
		}
		catch (Exception e){
			return (false);
		}
	}

	/**
	 * WH must pass one of two category tests and must also carry feature 62 with value 317, nil.
	 */
	public boolean matchLHS_X_2 (DependencyNode wnode)
	{
		try {
			whNode = null;
			if (wnode == null){
				return (false);
			}

			// label
			if (lexicon.getInstance ("WH") != null){
				if ( ! wnode.getLabel().equals ("WH")){
					return (false);
				}
			}

			// categ(syn_category) {#,noun, nfunc} pronoun
			if ( ! wnode.hasFunctionalFeature (72, 353, -1, true)
			  && ! wnode.hasFunctionalFeature (37, 220, -1, true)){
				return (false);
			}

			// valcross(wh_role) {notsuby, =} nil
			if ( ! wnode.hasFunctionalFeature (62, 317, "nil", -1, true)){
				return (false);
			}

			whNode = wnode;
			return (true);
		}
		catch (Exception e){
			return (false);
		}
	}

	// apply transformation
	public DependencyNode applyRHSPattern (DependencyNode oldSubtree)
	{
		// The structure is kept: the bound BE node is returned and only whNode changes. Without a
		// prior successful match whNode is null, so the catch sets errorMsg and returns null.
		DependencyNode replacement = null;
		try {
			// pick previous nodes
			// create new pattern
			replacement = this.beNode;
			// Writes the bound ?P value onto WH; for example, an X carrying value ID 5 gives WH
			// feature 63 with value 5.
			whNode.addFunctionalFeature (63, featureValue, -1, true);

			newRHSvars.removeAllElements();

			return (replacement);
		}
		catch (Exception e){
			errorMsg = e.toString();
			return (null);
		}
	}

	/**
	 * Always true, so this rule sets no category constraint on the root.
	 */
	public boolean satisfyLHSRootCategory (DependencyNode xnode)
	{
		return (true);
	}

	/**
	 * featureValue must already be -1 from satisfyPreconditions; otherwise a stale value from an
	 * earlier parse acts as a constraint on X.
	 */
	public boolean matchLHSPattern (DependencyNode parse)
	{
		try {

			// match pattern
			if ( ! matchLHS_X_1 (parse)){
				return (false);
			}

			// 3. valcross(func_dcgfunc) {nfunc} LHS
			if (featureValue == -1){
				return (false);
			}
			else {
				return (true);
			}

		}
		catch (Exception e){
			errorMsg = e.toString();
			return (false);
		}
	}

	// 1. at least two daughters
	public int getMinimumDaughters()
	{
		// Agrees with the two-daughter checks in satisfyPreconditions and matchLHS_X_1.
		return (2);
	}
}
