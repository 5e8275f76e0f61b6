/*
 * Matches a head marked with feature 87/413 or 37/226 that has an auxiliary dependent (relation
 * 15) and a different specifier dependent (relation 41), and orders the specifier before the
 * auxiliary. satisfyPreconditions screens the head through satisfyLHSRootCategory. matchLHS_X_2
 * repeats that feature test and searches for the pair, binding yNode to the auxiliary and zNode to
 * the specifier. applyRHSPattern uses those bindings, so it must follow a successful
 * matchLHSPattern. The rule is marked non-reapplicable.
 */
package com.valleren.kb.realization_english.ssyntaa;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import com.valleren.real.SSyntRule;
import java.util.Vector;

/**
 Virtual ordering of the specifier dependent and the auxiliary
 dependent of a verbal head.
 */

public class SSyntRule_32 extends SSyntRule {
	private DependencyNode xNode;
	private DependencyNode zNode;
	private DependencyNode yNode;

	/**
	 * Combines the daughter count with the feature test in satisfyLHSRootCategory, so a head
	 * without either feature is rejected before any dependent is examined.
	 */
	public boolean satisfyPreconditions(DependencyNode thisNode) {
		if (thisNode != null &&
		thisNode.getDaughterCount()>=2 &&
		satisfyLHSRootCategory(thisNode)) {
			return true;
		}
		return false;
	}
	public boolean matchLHS_X_2(DependencyNode node) {
		try {
		int i,j,numberOfDependents,numberOfDependents2;
		Vector dependentNodes,dependentNodes2;
		DependencyNode xXDependent1,xXDependent2;
		boolean found;

			xNode = null;
			if (node==null						       ) return false;
			if (node.getDaughterCount()<2) return false;
			if (lexicon.getInstance("X")!=null) {
				if (!node.getLabel().equals("X")) return false;
			}

				// The same feature test runs again, so calling matchLHSPattern directly, without
				// satisfyPreconditions, still rejects heads without the feature. The four-argument
				// hasFunctionalFeature form used here takes no value string.
				if (!(node.hasFunctionalFeature(87,413,-1,true) ||
					  node.hasFunctionalFeature(37,226,-1,true)))  return false;

				dependentNodes = node.getDependents(15);
				numberOfDependents = dependentNodes.size();
				if (numberOfDependents==0) return false;

				dependentNodes2 = node.getDependents(41);
				numberOfDependents2 = dependentNodes2.size();
				if (numberOfDependents2==0) return false;

				i = 0;
				found = false;
				// Example: auxiliaries a1 and a2 and one specifier s1, where a1 and s1 are already
				// positioned siblings. a1 binds yNode, but s1 is skipped. a2 then binds yNode, s1
				// binds zNode, and the search ends.
				while (!found && i<numberOfDependents) {
					xXDependent1 = (DependencyNode)dependentNodes.elementAt(i++);

					if (matchLHS_X_1(xXDependent1)) {

						j = 0;
						while (j<numberOfDependents2 && !found) {
							xXDependent2 = (DependencyNode)dependentNodes2.elementAt(j++);

							// A node that appears under both relations cannot pair with itself,
							// and pairs that arePositionedSiblings reports are passed over.
							if (xXDependent1!=xXDependent2 && !node.arePositionedSiblings(xXDependent1,xXDependent2)) {
								if (matchLHS_X_0(xXDependent2)) {
									found = true;
									break;
								}
							}
						}
					}
				}
				if (!found) return false;

			xNode = node;

			return true;
		}
		catch (Exception e) {
			return false;
		}

	}
	public boolean matchLHSPattern(DependencyNode node) {
		try {
			if (!matchLHS_X_2(node)) return false;

			// Since && binds tighter than ||, only opposite-side pairs fail. For example, both
			// preposed passes, while Z postposed with Y preposed fails.
			if ( zNode.isPreposed()    &&  yNode.isPostposed() 	   ||
				 zNode.isPostposed()   &&  yNode.isPreposed()   ) return false;

			return true;
		}
		catch (Exception e) {
			errorMsg = e.toString();
			return false;
		}
	}
	public boolean satisfyLHSRootCategory(DependencyNode node) {
		if (!(node.hasFunctionalFeature(87,413,-1,true) ||
			  node.hasFunctionalFeature(37,226,-1,true)))  return false;

		return true;
	}

	public boolean setLHSPattern() {
		try {
			// These locals shadow the fields, so describing the pattern leaves match bindings
			// untouched.
			DependencyNode zNode,yNode,xNode;
			zNode = new DependencyNode(lkbLabelMgr,"Z");
			yNode = new DependencyNode(lkbLabelMgr,"Y");
			xNode = new DependencyNode(lkbLabelMgr,"X");
			// The pattern records feature 37/226 with the value "verb". Matching itself accepts
			// either feature through the value-less test.
			xNode.addFunctionalFeature(37,226,"verb",-1,true);
			xNode.addDependent("auxiliary",15,yNode);
			xNode.addDependent("specifier",41,zNode);
			lhs_pattern = xNode;
		}
		catch (Exception e) {
			lhs_pattern = null;
			return false;
		}
		return true;
	}
	public DependencyNode applyRHSPattern(DependencyNode instantiationOfLHS) {
		try {
			// Orders zNode before yNode. Any exception yields null and sets errorMsg.
			instantiationOfLHS.setVirtualOrdering(zNode,yNode,env);
			newRHSvars.removeAllElements();
			return instantiationOfLHS;
		}
		catch (Exception e) {
			errorMsg = e.toString();
			return null;
		}
	}
	public boolean matchLHS_X_0(DependencyNode node) {
		try {
			boolean patternsymbfound;

			patternsymbfound = false;
			zNode = null;
			if (node==null) return false;
			if (lexicon.getInstance("Z")!=null) {
				if (!node.getLabel().equals("Z")) return false;
			}
			zNode = node;

			return true;
		}
		catch (Exception e) {
			return false;
		}

	}
  	/**
  	 * Matches the reapplicable flag that the constructor sets to false.
  	 */
  	public boolean isReapplicable(){ return false;}
	public int getMinimumDaughters(){ return 2;}


	public SSyntRule_32() {
		this(null,null,null);
	}

	public boolean setRHSPattern() {
		try {
			DependencyNode zNode,yNode;
			zNode = new DependencyNode(lkbLabelMgr,"Z");
			yNode = new DependencyNode(lkbLabelMgr,"Y");
			// The outcome is stated as relation 44 "<" from Z to Y, the specifier before the
			// auxiliary.
			zNode.addDependent("<",44,yNode);
			rhs_pattern = zNode;
		}
		catch (Exception e) {
			rhs_pattern = null;
			return false;
		}
		return true;
	}

//--- CONSTRUCTOR -------------------//
	public SSyntRule_32(Environment env, Lexicon lexicon, LKBLabelMgr lkbLabelMgr) {
		super(env,lexicon,lkbLabelMgr);
		this.reapplicable = false;
	}
	//--- MATCH LHS X-1 ---------//
	public boolean matchLHS_X_1(DependencyNode node) {
		try {
			boolean patternsymbfound;

			patternsymbfound = false;
			yNode = null;
			if (node==null) return false;
			if (lexicon.getInstance("Y")!=null) {
				if (!node.getLabel().equals("Y")) return false;
			}
			yNode = node;

			return true;
		}
		catch (Exception e) {
			return false;
		}

	}
}
