/*
 * Rewrites a head X that carries 45/253 "-" plus either 87/413 or 37/226, when X has a relation-1
 * dependent with 89/420 "+". That dependent is marked 36/194 "obj" and moved to the "specifier"
 * relation 41, and X gains 45/256 "ii". matchLHSPattern runs matchLHS_X_1, which checks X and then
 * tests its relation-1 dependents with matchLHS_X_0, storing the pair in xNode and yNode.
 * applyRHSPattern reads those fields, so it belongs after a successful match on the same instance.
 * The two set*Pattern methods build the matching template trees in lhs_pattern and rhs_pattern.
 */
package com.valleren.kb.realization_english.dsyntg;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

import java.util.Hashtable;
import java.util.Vector;

public class DSyntRule_66 extends DSyntRule {
	
	/**
	 * The last matched head and dependent: xNode is set by matchLHS_X_1, yNode by matchLHS_X_0,
	 * and applyRHSPattern changes both.
	 */
	private  DependencyNode xNode, yNode; 
	
	public boolean isReapplicable() {
		return false;  
	}
	
    public boolean matchLHSPattern(DependencyNode root) {
		
		try {
		    if (!matchLHS_X_1(root))
		        return false;
		    else 
		        return true;
        }
        catch (Exception e) {
            errorMsg = e.toString();
			return false;
        }
	}

    public int getMinimumDaughters() {
		return 1;
	}

    public boolean satisfyPreconditions(DependencyNode root) {
		// Null is tested first so that satisfyLHSRootCategory never receives it, and a root with
		// no daughters is rejected before its features are read.
		if ( (root == null) || (root.getDaughterCount() < 1) || (!satisfyLHSRootCategory(root))) {
			return false;
		}
		
		return true;
	}

    public boolean satisfyLHSRootCategory(DependencyNode X) {

    	// This is the same category test as the first feature check in matchLHS_X_1, so any root
    	// passing satisfyPreconditions also passes that check.
    	if ( (X.hasFunctionalFeature(87, 413, -1, true)) ||
    		 (X.hasFunctionalFeature(37, 226, -1, true)) )
    		return true;
    	else
    		return false;
    }

    public boolean matchLHS_X_0(DependencyNode X) {
        try {

			// Cleared on each call, so a rejected candidate leaves yNode null.
			yNode =  null;

            if (X == null)
                return false;

            // verify LHS label?
            if ( (lexicon.getInstance("Y") != null) &&  // true when not trying to find a match for a previously matched node
                 !(X.getLabel( ).equals("Y")) )
                return false;
    	
            // Any relation-1 dependent carrying 89/420 "+" qualifies; no other feature of Y is
            // checked.
            if (!X.hasFunctionalFeature(89, 420, "+", -1, true))
                return false;
      
            yNode = X;
            return true;
        }
        catch (Exception e) {
            return false;
        }
    } 

    public boolean matchLHS_X_1(DependencyNode X) {
		
		// method to detect a possible match for the LHS pattern.

		try {
			int clauseIndex =  0, clauseCount;
			Hashtable usedNodes; 
			Vector terms;
			DependencyNode d;
			boolean foundMatch = false;
			// Reset first so that a failed match cannot leave an earlier root in xNode for
			// applyRHSPattern.
			xNode =  null;

			if (X == null)
				return false;

            if (X.getDaughterCount() < 1)
                return false;

            // verify LHS label?
            if ( (lexicon.getInstance("X") != null) &&  // true when not trying to find a match for a previously matched node
                 !(X.getLabel( ).equals("X")) )
                return false;

            // verify LHS pattern... head attributes
            if ( !(X.hasFunctionalFeature(87, 413, -1, true)) &&
     		     !(X.hasFunctionalFeature(37, 226, -1, true)) )
				return false;
            // X also needs 45/253 "-"; applyRHSPattern later adds 45/256 "ii" to this same node.
            if (!X.hasFunctionalFeature(45, 253, "-", -1, true))
                return false; 

            // verify LHS syntax... dependents
            usedNodes = new Hashtable();
            // Only relation 1, the "II" slot in setLHSPattern, is searched.
            terms = X.getDependents(1);
            clauseCount = terms.size( );

			// Stops at the first match: with two relation-1 dependents that both carry 89/420 "+",
			// only the first is tested and kept in yNode.
			while (foundMatch == false && clauseIndex < clauseCount) {
				d = (DependencyNode) terms.elementAt(clauseIndex++);

				if (usedNodes.get(d) != null) // skip nodes already matched
				    continue;

				if (matchLHS_X_0(d)) {
					usedNodes.put(d,d);
					foundMatch  = true; 
				}
			}

            usedNodes.clear( );
            if (!foundMatch)
                return false;

            // Assigned only once a dependent has matched, so a non-null xNode means the whole
            // pattern was found.
            xNode =  X;
            return true;
		}
		catch (Exception e) {
        	return false;
		}
    }

	public boolean setLHSPattern() {
	
		try {
			DependencyNode Y = new DependencyNode(lkbLabelMgr, "Y");
			Y.addFunctionalFeature(89, 420, "+", -1, true);
	
			DependencyNode X = new DependencyNode(lkbLabelMgr, "X");
			// The template records only 37/226 "verb", while the matcher also accepts 87/413 in
			// its place.
			X.addFunctionalFeature(37, 226, "verb", -1, true);
			X.addFunctionalFeature(45, 253, "-", -1, true);
			X.addDependent("II", 1, Y);

			lhs_pattern = X;
			return true;
		}
		catch (Exception e) {
			lhs_pattern = null;
			return false;
		}
	}

	public boolean setRHSPattern() {
		try {
			DependencyNode Y = new DependencyNode(lkbLabelMgr, "Y");
			// The result template shows Y marked 36/194 "obj" under "specifier" relation 41 of an
			// X carrying 45/256 "ii".
			Y.addFunctionalFeature(36, 194, "obj", -1, true);
	
			DependencyNode X = new DependencyNode(lkbLabelMgr, "X");
			X.addFunctionalFeature(45, 256, "ii", -1, true);
			X.addDependent("specifier", 41, Y);
	
			rhs_pattern = X;
			return true;
		}
		catch (Exception e) {
			rhs_pattern = null;
			return false;
		}
	}

	public DependencyNode applyRHSPattern(DependencyNode root) {
		
		try {
			DependencyNode newRoot = xNode;

			// Depends on xNode and yNode from the last successful match; an exception here is
			// caught and returned as null with errorMsg set.
			yNode.addFunctionalFeature(36, 194, "obj", -1, true);
			xNode.addFunctionalFeature(45, 256, "ii", -1, true);
			// Y leaves its relation-1 slot before being re-attached under relation 41 with the
			// label "specifier".
			xNode.removeDependent(yNode);
			xNode.addDependent("specifier", 41, yNode);
			
			// Emptied because this rule creates no new nodes.
			newRHSvars.removeAllElements();
			return newRoot;
		}
		catch (Exception e) {
			errorMsg = e.toString();
			return null;
		}
	} 

	public DSyntRule_66() {
		this(null, null, null);
	}
	public DSyntRule_66(Environment env, Lexicon lexicon,  LKBLabelMgr lkbLabelMgr) {
		super(env, lexicon, lkbLabelMgr);
		// Keeps the inherited reapplicable field in step with isReapplicable, which also answers
		// false.
		reapplicable = false;
	}

}
