/*
 * Adds an argument node to a verb that modifies a common noun. When a common noun X has an "ATTR"
 * dependent Y that is a verb with value "there" for feature 42, lacks value "I" for feature 18,
 * and has none of the forms imp, inf, inf-to, pres-part or past-part, a new common-noun node is
 * created as Y's "I" dependent. The new node copies X's feature 17 value, and X and the new node
 * both receive value "r1" for feature 76. satisfyPreconditions resets the bound featureValue,
 * matchLHSPattern binds X and Y through matchLHS_X_1 and matchLHS_X_0, and applyRHSPattern builds
 * and attaches the node, so for each sentence the calls must come in that order.
 */
package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.presentation.Feature;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import java.util.Hashtable;
import java.util.Vector;

public class DSyntRule_N_ATTR_V_no_pred extends DSyntRule
{
	// lhs
	private DependencyNode nodeX;
	private DependencyNode nodeY;
	// var
	private String featureValue;
	public boolean isReapplicable()
	{
	return false;
	}
	public boolean matchLHS_X_1(DependencyNode nodeX)
	{
	try
		{
		boolean matched = false;
		this.nodeX = null;
		if (nodeX == null) return false;
		if (nodeX.getDaughterCount() < 1) return false;
		if (lexicon.getInstance("X") != null)
			if (!nodeX.getLabel().equals("X")) return false;
		// Any exception during matching is caught and reported as no match.
		Feature f = nodeX.getFunctionalFeatureByName(17);
		if (f.getValue() == null) return false;
		// If a value is already bound, X must carry the same one; otherwise the value is bound
		// here.
		if (featureValue != null)
			if (!featureValue.equals(f.getValue())) return false;
		featureValue = new String(f.getValue()); // ?m feature
		if (!nodeX.hasFunctionalFeature(37,203,"common_noun",-1,true)) return false;
			Hashtable done = new Hashtable();
				// Relation 6 is the one labelled "ATTR" in the patterns, and the first qualifying
				// verb found is used.
				Vector subs = nodeX.getDependents(6);
				int nsubs = subs.size();
				int i = 0;
				while (!matched && i < nsubs)
					{
					DependencyNode nd = (DependencyNode)subs.elementAt(i++);
					if (done.get(nd) == null && matchLHS_X_0(nd))
						{
						done.put(nd,nd);
						matched = true;
						}
					}
			done.clear();
			if (!matched) return false;
			this.nodeX = nodeX;
			return true;
		} catch (Exception e) {return false;}
	}
	public boolean matchLHSPattern(DependencyNode sentence)
	{
	try
		{
		if (!matchLHS_X_1(sentence)) return false;
		if (featureValue == null) return false;
		return true;
		}
	catch (Exception e) {errorMsg = e.toString(); return false;}
	}
	public boolean satisfyLHSRootCategory(DependencyNode itemIn)
	{
		if (itemIn.hasFunctionalFeature(37,203,-1,true))
			return true;
		return false;
	}
	// create LHS pattern
	public boolean setLHSPattern()
	{
		try
		{
		DependencyNode node_Y = new DependencyNode(lkbLabelMgr,"Y");
			node_Y.addFunctionalFeature(18,-1,"I",-1,false);
			node_Y.addFunctionalFeature(37,226,"verb",-1,true);
			node_Y.addFunctionalFeature(42,246,"there",-1,true);
			node_Y.addFunctionalFeature(57,-1,"{imp%inf%inf-to%pres-part%past-part}",-1,false);
		DependencyNode node_X = new DependencyNode(lkbLabelMgr,"X");
			node_X.addFunctionalFeature(17,-1,"?m",-1,true);
			node_X.addFunctionalFeature(37,203,"common_noun",-1,true);
			node_X.addDependent("ATTR",6,node_Y);
		lhs_pattern = node_X;
		return true;
		}
		catch (Exception e) {lhs_pattern = null; return false;}
	}
	// transform
	public DependencyNode applyRHSPattern(DependencyNode sentence)
	{
		try
			{
			// The new node is labelled "?m", the same placeholder the LHS pattern uses for X's
			// feature 17 value.
			DependencyNode newnode = new DependencyNode(lkbLabelMgr,"?m");
			DependencyNode rhsNode = nodeX;
			// Copies the string bound from X's feature 17 during the match.
			newnode.addFunctionalFeature(17,featureValue,-1,true); // ?m feature
			newnode.addFunctionalFeature(37,203,"common_noun",-1,true);
			// Both nodes get the same "r1" value for feature 76, which links the new node with X.
			newnode.addFunctionalFeature(76,-1,"r1",-1,true);
			nodeX.addFunctionalFeature(76,-1,"r1",-1,true);
			nodeY.addDependent("I",0,newnode);
			// Lexicon defaults are added only after the explicit features are set on the new node.
			lkbLabelMgr.addDefaults(lexicon,newnode,false);
			newRHSvars.removeAllElements();
			// The new node is the single entry left in newRHSvars after this step.
			newRHSvars.addElement(newnode);
			return rhsNode;
			} catch (Exception e) {errorMsg = e.toString(); return null;}
	}
	// create RHS pattern
	public boolean setRHSPattern()
	{
		try
			{
			DependencyNode node_Z = new DependencyNode(lkbLabelMgr,"Z");
				node_Z.addFunctionalFeature(17,-1,"?m",-1,true);
				node_Z.addFunctionalFeature(37,203,"common_noun",-1,true);
				node_Z.addFunctionalFeature(76,-1,"r1",-1,true);
			DependencyNode node_Y = new DependencyNode(lkbLabelMgr,"Y");
			DependencyNode node_X = new DependencyNode(lkbLabelMgr,"X");
				node_X.addFunctionalFeature(76,-1,"r1",-1,true);
				node_X.addDependent("ATTR",6,node_Y);
			node_Y.addDependent("I",0,node_Z);
			rhs_pattern = node_X;
			return true;
			}
			catch (Exception e) {rhs_pattern = null; return false;}
		}
	// sub rules
	public int getMinimumDaughters() {return 1;}
	public boolean matchLHS_X_0(DependencyNode node)
	{
		try
			{
			nodeY = null;
			if (node == null) return false;
			if (lexicon.getInstance("Y") != null)
				if (!node.getLabel().equals("Y")) return false;
			// A verb already carrying value "I" for feature 18 is rejected, as the negated feature
			// in the LHS pattern requires.
			if (node.hasFunctionalFeature(18,-1,"I",-1,true)) return false;
			int cond1 = 0;
			// Either category feature is enough; cond1 acts as an OR.
			if (node.hasFunctionalFeature(87,413,-1,true)) cond1 = 1;
			if (node.hasFunctionalFeature(37,226,-1,true)) cond1 = 1;
			if (cond1 == 0) return false;
			if (!node.hasFunctionalFeature(42,246,"there",-1,true)) return false;
			// Example: a verb with "inf" fails the test below and leaves cond1 at 0, so it is
			// rejected; a verb with none of the five values sets cond1 to 1 and passes.
			cond1 = 0;
			// none of these verb forms may be present
			if (!node.hasFunctionalFeature(57,298,"imp",-1,true)
				&& !node.hasFunctionalFeature(57,300,"inf",-1,true)
				&& !node.hasFunctionalFeature(57,301,"inf-to",-1,true)
				&& !node.hasFunctionalFeature(57,303,"pres-part",-1,true)
				&& !node.hasFunctionalFeature(57,304,"past-part",-1,true)) cond1 = 1;
			if ( cond1 == 0) return false;
			nodeY = node; return true;
			} catch (Exception e) {return false;}
	}
	// constructor
	public DSyntRule_N_ATTR_V_no_pred() {this(null,null,null);}
	public DSyntRule_N_ATTR_V_no_pred(Environment env, Lexicon lex, LKBLabelMgr labelMgr)
	{
		super(env,lex,labelMgr);
		reapplicable = false;
	}

public boolean satisfyPreconditions(DependencyNode sentence)
{
	// Clearing the bound value starts every sentence unbound, because matchLHS_X_1 compares
	// against any value left from before.
	featureValue = null;
	if (sentence != null && sentence.getDaughterCount() >= 1
			&& satisfyLHSRootCategory(sentence)) return true;
	return false;
}

}
