/*
 * Matches a head that has both a conditional dependent (relation 23) and a different
 * descriptive-appositive dependent (relation 26), and orders the appositive one before the
 * conditional one. Unlike the feature-constrained conditional rule, any conditional dependent
 * qualifies here. matchLHS_X_2 runs the nested search, and matchLHS_X_1 and matchLHS_X_0 store the
 * chosen pair in yNode and zNode. applyRHSPattern reads that pair later, so it is only meaningful
 * right after matchLHSPattern succeeds on the same node.
 */
package com.valleren.kb.realization_english.ssyntaa;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import com.valleren.real.SSyntRule;
import java.util.Vector;

/**
 Virtual ordering of a descriptive-appositive dependent and a
 conditional dependent of the same head.
*/

public class SSyntRule_30 extends SSyntRule {
	/**
	 * Holds the matched head. It is cleared when each match attempt starts and set again only on
	 * success.
	 */
	private DependencyNode xNode;
	private DependencyNode zNode;
	private DependencyNode yNode;

	/**
	 * The root-category check always passes here, so only a null node or one with fewer than two
	 * daughters is excluded.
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
			// The label is compared only if the lexicon defines "X"; otherwise the head label is
			// free.
			if (lexicon.getInstance("X")!=null) {
				if (!node.getLabel().equals("X")) return false;
			}

				dependentNodes = node.getDependents(23);
				numberOfDependents = dependentNodes.size();
				// An empty list for either relation ends the search at once, because a pair needs
				// one dependent from each.
				if (numberOfDependents==0) return false;

				dependentNodes2 = node.getDependents(26);
				numberOfDependents2 = dependentNodes2.size();
				if (numberOfDependents2==0) return false;

				i = 0;
				found = false;
				// Each conditional dependent that passes matchLHS_X_1 is tried against the
				// appositive list in order. The first acceptable appositive sets found, and the
				// break plus the loop guards stop both loops.
				while (!found && i<numberOfDependents) {
					xXDependent1 = (DependencyNode)dependentNodes.elementAt(i++);

					if (matchLHS_X_1(xXDependent1)) {

						j = 0;
						while (j<numberOfDependents2 && !found) {
							xXDependent2 = (DependencyNode)dependentNodes2.elementAt(j++);

							// The identity check excludes a single node listed under both
							// relations. The sibling check skips pairs that arePositionedSiblings
							// already reports.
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

			// Rejects only a pair split across the head, for example Z preposed and Y postposed.
			// Pairs on the same side pass.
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
		return true;
	}

	public boolean setLHSPattern() {
		try {
			// These locals hide the fields, so the pattern tree is built without disturbing stored
			// bindings.
			DependencyNode zNode,xNode,yNode;
			zNode = new DependencyNode(lkbLabelMgr,"Z");
			yNode = new DependencyNode(lkbLabelMgr,"Y");
			xNode = new DependencyNode(lkbLabelMgr,"X");
			xNode.addDependent("conditional",23,yNode);
			xNode.addDependent("descriptive-appositive",26,zNode);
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
			// The argument order is the reverse of the conditional-first rule: zNode comes first
			// here.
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
  	 * Matches the reapplicable flag set in the constructor, so the rule may be tried on the same
  	 * head again.
  	 */
  	public boolean isReapplicable(){return true;}
	public int getMinimumDaughters(){ return 2;}


	public SSyntRule_30() {
		this(null,null,null);
	}

	public boolean setRHSPattern() {
		try {
			DependencyNode zNode,yNode;
			zNode = new DependencyNode(lkbLabelMgr,"Z");
			yNode = new DependencyNode(lkbLabelMgr,"Y");
			// Encodes the outcome as relation 44 "<" from Z to Y.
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
	public SSyntRule_30(Environment env, Lexicon lexicon, LKBLabelMgr lkbLabelMgr) {
		super(env,lexicon,lkbLabelMgr);
		this.reapplicable = true;
	}
	//--- MATCH LHS X-1 ---------//
	public boolean matchLHS_X_1(DependencyNode node) {
		// With no lexicon entry "Y", every conditional dependent is accepted, and it becomes
		// yNode.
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
