/*
 * Matches a three-level chain and then hangs a new fictitious NULL node under Z on relation 0. X
 * must pass the category test and carry feature 57 inf-to, Y is a dependent of X on relation 7,
 * and Z is a dependent of Y on relation 1 that lacks feature 18 with value I. Matching runs
 * top-down: matchLHS_X_2 scans X's relation-7 dependents with matchLHS_X_1, which scans each one's
 * relation-1 dependents with matchLHS_X_0. Each level stores its node in xNode, yNode or zNode.
 * Every scan stops at its first success, so those fields describe one consistent chain.
 * applyRHSPattern uses zNode and xNode from the last successful match, returns X and lists the new
 * node in newRHSvars.
 */
package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

import java.util.Hashtable;
import java.util.Vector;

public class DSyntRule_no_recovery_inf_to_coord extends DSyntRule {

	/**
	 * Nodes bound to X, Y and Z by the last match. Each is nulled at the start of its own match
	 * method, so a failed attempt leaves it null.
	 */
	private DependencyNode xNode;
	private DependencyNode yNode;
	private DependencyNode zNode;

	public boolean satisfyPreconditions(DependencyNode curRoot) {
		if ( curRoot == null ) return false;
		// At least one daughter is needed because X must have a relation-7 dependent; this agrees
		// with getMinimumDaughters returning 1.
		if ( curRoot.getDaughterCount() < 1 ) return false;
		if ( !satisfyLHSRootCategory(curRoot) ) return false;
		return true;
	}	

	public boolean matchLHS_X_2(DependencyNode curNode) {			try {
			xNode = null;
			if ( curNode == null ) return false;
			if ( curNode.getDaughterCount() < 1 ) return false;
			// X is a fixed label only if the lexicon has an entry X; otherwise any label matches.
			if ( lexicon.getInstance("X") != null && !curNode.getLabel().equals("X") ) return false;
			boolean nf497=false;
			boolean ageCond498=nf497;
			// fails only when the node has neither of the two category features
			if ( !(curNode.hasFunctionalFeature(
                                      87,
                                      413,
                                      -1,
                                      true))
			  && !(curNode.hasFunctionalFeature(
                                      37,
                                      226,
                                      -1,
                                      true)) ) {
ageCond498=true;
            }
			if(ageCond498)return false;
			nf497=true;
			boolean nf499=nf497;
			if ( !(curNode.hasFunctionalFeature(
                                      57,
                                      301,
                                      "inf-to",
                                      -1,
                                      true)) ) {
nf499=false;
            }
			if(!nf499)return false;
			// Relation 7 is the one setLHSPattern uses to attach Y under the label COORD.
			int iD1=7;
			boolean nf502=false;
			Hashtable visited = new Hashtable();
			Vector depVtr506 = curNode.getDependents(iD1);
			int depVtrSize510=depVtr506.size();
			int loopTo511;
			int depIndex=0;
			loopTo511 = depVtrSize510;
			DependencyNode depNode;
			// Stops at the first dependent whose subtree matches, so yNode and zNode stay those of
			// that dependent. Example: with dependents A and B where A has no matching Z,
			// matchLHS_X_1(A) fails and leaves yNode null, then B matches and binds yNode to B and
			// zNode to B's Z.
			while (!nf502  && (depIndex < loopTo511)) {
            depNode=(DependencyNode)depVtr506.elementAt(depIndex++);
			if ( visited.get(depNode) !=null  ) {
				continue;
			}
			if(!matchLHS_X_1(depNode)) continue;
			nf502=true;
			visited.put(depNode,depNode);
            }
			visited.clear();
			if(!nf502)return false;
			xNode = curNode; return true;
		} catch (Exception ex ) {
			return false;
		}
	}

	public boolean matchLHSPattern(DependencyNode curRoot){ try {

		if ( !matchLHS_X_2(curRoot) ) return false;
	return true;}
	
		 catch (Exception ex){
		errorMsg=ex.toString();
		return false;
		}
	}

	/**
	 * Same either-or category test as matchLHS_X_2, run on the root from satisfyPreconditions
	 * before any matching.
	 */
	public boolean satisfyLHSRootCategory(DependencyNode curRoot) {
				boolean nf495=false;
		boolean ageCond496=nf495;
			if ( !(curRoot.hasFunctionalFeature(
                                      87,
                                      413,
                                      -1,
                                      true))
			  && !(curRoot.hasFunctionalFeature(
                                      37,
                                      226,
                                      -1,
                                      true)) ) {
ageCond496=true;
            }
			if(ageCond496)return false;
return true;
	}	
	
	public boolean setLHSPattern() { 
		try {
			DependencyNode Z_0 = new DependencyNode(lkbLabelMgr, "Z");
			// Unlike the other pattern features, this one is added with false as its last
			// argument, and matchLHS_X_0 rejects any Z that carries feature 18 with value I.
			Z_0.addFunctionalFeature( 18,
                                 -1,
                                 "I",
                                 -1,
                                 false );
			DependencyNode Y_1 = new DependencyNode(lkbLabelMgr, "Y");
			DependencyNode X_2 = new DependencyNode(lkbLabelMgr, "X");
			X_2.addFunctionalFeature( 37,
                                 226,
                                 "verb",
                                 -1,
                                 true );
			X_2.addFunctionalFeature( 57,
                                 301,
                                 "inf-to",
                                 -1,
                                 true );
			// The relation ids paired with labels here, 7 with COORD and 1 with II, are the ones
			// the match methods pass to getDependents.
			X_2.addDependent("COORD", 7, Y_1 );
			Y_1.addDependent("II", 1, Z_0 );
			lhs_pattern = X_2;
			return true;
		}
		catch( Exception ex ) 	{
			lhs_pattern=null;
			return false;
			}
	}

	public DependencyNode applyRHSPattern(DependencyNode curRoot) {
		try {
		// A new node is built for every apply. It gets features 37 fictitious and 60 -, and then
		// the label manager's defaults.
		DependencyNode NULL_0 = new DependencyNode(lkbLabelMgr, "NULL");
		// The matched root is returned unchanged. Only Z gains a dependent.
		DependencyNode X_0 = xNode;
		NULL_0.addFunctionalFeature( 37,
                                 208,
                                 "fictitious",
                                 -1,
                                 true );
			
		NULL_0.addFunctionalFeature( 60,
                                 310,
                                 "-",
                                 -1,
                                 true );
		// the fictitious node becomes the first actant of Z
		zNode.addDependent( "I", 0, NULL_0 );
		lkbLabelMgr.addDefaults(lexicon, NULL_0, false);
		newRHSvars.removeAllElements();
		// The created node is reported here, whereas the single-node rules leave this list empty.
		newRHSvars.addElement(NULL_0);
		return X_0;}
		   catch (Exception ex)	{
			errorMsg=ex.toString();
			return null;
		}
	}

	public boolean matchLHS_X_0(DependencyNode curNode) {			try {
			zNode = null;
			if ( curNode == null ) return false;
			if ( lexicon.getInstance("Z") != null && !curNode.getLabel().equals("Z") ) return false;
			if ( curNode.hasFunctionalFeature(18,-1,"I",-1,true) ) return false;
			 zNode = curNode; return true;
		} catch (Exception ex ) {
			return false;
		}
	}

	public boolean isReapplicable() {
		return false;
	}

	public int getMinimumDaughters() {
		return 1;
	}

	/**
	 * Passes null for environment, lexicon and label manager.
	 */
	public DSyntRule_no_recovery_inf_to_coord() {
		this(null, null, null);
	}

	public boolean setRHSPattern() {
		try {
			DependencyNode Z_0 = new DependencyNode(lkbLabelMgr, "Z");
			DependencyNode NULL_1 = new DependencyNode(lkbLabelMgr, "NULL");
			NULL_1.addFunctionalFeature( 37,
                                 208,
                                 "fictitious",
                                 -1,
                                 true );
			NULL_1.addFunctionalFeature( 60,
                                 310,
                                 "-",
                                 -1,
                                 true );
			DependencyNode Y_2 = new DependencyNode(lkbLabelMgr, "Y");
			DependencyNode X_3 = new DependencyNode(lkbLabelMgr, "X");
			X_3.addDependent("COORD", 7, Y_2 );
			Y_2.addDependent("II", 1, Z_0 );
			// Mirrors applyRHSPattern, which attaches the fictitious node to Z on relation 0.
			Z_0.addDependent( "I", 0, NULL_1 );
			rhs_pattern = X_3;
			return true;
		}
		catch( Exception ex ) 	{
			rhs_pattern=null;
			return false;
			}
	}

	public DSyntRule_no_recovery_inf_to_coord(Environment env, Lexicon lex, LKBLabelMgr labelMgr) {
		super(env, lex, labelMgr);
		reapplicable=false;
	}

	public boolean matchLHS_X_1(DependencyNode curNode) {			try {
			yNode = null;
			if ( curNode == null ) return false;
			// Y needs at least one daughter because it must have a relation-1 dependent.
			if ( curNode.getDaughterCount() < 1 ) return false;
			if ( lexicon.getInstance("Y") != null && !curNode.getLabel().equals("Y") ) return false;
			// Relation 1 is the one setLHSPattern uses to attach Z under the label II.
			int iD1=1;
			boolean nf501=false;
			Hashtable visited = new Hashtable();
			Vector depVtr506 = curNode.getDependents(iD1);
			int depVtrSize510=depVtr506.size();
			int loopTo511;
			int depIndex=0;
			loopTo511 = depVtrSize510;
			DependencyNode depNode;
			while (!nf501  && (depIndex < loopTo511)) {
            depNode=(DependencyNode)depVtr506.elementAt(depIndex++);
			if ( visited.get(depNode) !=null  ) {
				continue;
			}
			// A failed Z check nulls zNode, and the loop moves on to the next dependent.
			if(!matchLHS_X_0(depNode)) continue;
			nf501=true;
			visited.put(depNode,depNode);
            }
			visited.clear();
			if(!nf501)return false;
			yNode = curNode; return true;
		} catch (Exception ex ) {
			return false;
		}
	}

}
