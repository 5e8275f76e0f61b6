package com.valleren.kb.realization_english.dsyntg;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

import java.util.Hashtable;
import java.util.Vector;

/*
   Definition of DSynt Rule;
   DSyntRule matching subordinating conjunctions with verb attribute.
  
 */
public class DSyntRule_123 extends  DSyntRule {
				
    public boolean isReapplicable()
    { return false; }
    
    public boolean setLHSPattern ()
    { 
	try {    
	    // Y var -> verb
	    DependencyNode YMatchVar = 
		new DependencyNode (lkbLabelMgr, "Y");
	    YMatchVar.addFunctionalFeature(37, 
					      226, "verb", -1, true);
	    
	    // X var -> subordinating conjunction with attributive dependent Y var
	    DependencyNode seedMatchVar = 
		new DependencyNode (lkbLabelMgr, "X");
	    // add functional and non-functional features to XVar
	    seedMatchVar.addFunctionalFeature(37, 
					      225, "subordinating_conj", -1, true);
	    
	    // add dependents to XVar
	    seedMatchVar.addDependent("ATTR", 6, YMatchVar);
	    
	    // create new matching pattern and store for the current rule
	    lhs_pattern = seedMatchVar;
	    
	    return true;
	} catch (Exception e) {
	    lhs_pattern = null;
	    return false;
	}
    }
    
    
    /**
     * Describes the result only: the same Y moves under X as sub-conjunctional (relation 42).
     * applyRHSPattern makes the change directly.
     */
    public boolean setRHSPattern ()
    {
	try {
	    // Y var
	    DependencyNode YRhsMatchVar = 
		new DependencyNode (lkbLabelMgr, "Y");
	    // X var -> whose get sub-conjunctional dependent Y var
	    DependencyNode seedRhsMatchVar = 
		new DependencyNode (lkbLabelMgr, "X");
	    
	    
	    seedRhsMatchVar.addDependent ("sub-conjunctional", 42, YRhsMatchVar);
	    rhs_pattern = seedRhsMatchVar;
	    return true;	
	} catch (Exception ex) {
	    rhs_pattern = null;
	    return false;
	}
    }

    public int getMinimumDaughters()
    { return 1; }
    
    // check whether node matching satisfy preconditions
    public boolean satisfyPreconditions(DependencyNode target) {
	if (target != null &&
	    target.getDaughterCount() >= 1 && 
	    satisfyLHSRootCategory(target))
	    return true;
	else 
	    return false;
    }

    // check whether node matching satisfy the root categories
    public boolean satisfyLHSRootCategory (DependencyNode target)
    {
	// Tests the pair 37/225 without a value string; matchLHS_X_1 tests the same pair together with
	// "subordinating_conj".
	if (target.hasFunctionalFeature(37, 
					    225, -1,true) == true)
	    return true;
	else 
	    return false;
	
    }
    

    // override try to match the entire query tree against 
    // XVar and YVar of LHS
    public boolean matchLHSPattern (DependencyNode target)
    { 
	try {
	    // try to match XVar and all matched DependencyNode are stored
	    if (matchLHS_X_1(target) == false)
		return false;
	    
	    return true;
	} catch (Exception e) {
	    errorMsg = e.toString();
	    return false;
	}
    }
    
    
    // match XVar node and its YVar dependent with matching pattern
    public boolean matchLHS_X_1 (DependencyNode target)
    { 	
	try {
	    int i, length;
	    boolean found;
	    DependencyNode currNode;
	    xNode = null;
	    if (target == null) return false;
	    // check minimum daughter
	    if (target.getDaughterCount() < 1) return false;
	    // check instance
	    if (lexicon.getInstance("X") != null &&
		!target.getLabel().equals("X")) 
		return false;
	    // check root category
	    if (target.hasFunctionalFeature(37, 
					    225, "subordinating_conj", -1, true) == false) 
		return false;

	    // get Y var node and determine if variable match
	    Hashtable dependents = new Hashtable();
	    // get dependent for XVar
	    Vector ys = target.getDependents(6);
	    length = ys.size();
	    i = 0; found = false;
	    // Takes the first ATTR dependent (relation 6) that is a verb. matchLHS_X_0 clears yNode on
	    // entry, so the loop must stop at that success to keep the binding.
	    while (found == false && i < length) {
		currNode = (DependencyNode) ys.elementAt(i++);
		if (!dependents.containsKey(currNode) && 
		    matchLHS_X_0(currNode)) {
		    found = true;
		    dependents.put (currNode, currNode);
		}
	    }
	    dependents.clear();
	    if (found == false)
		return false;
	    // perform binding
	    xNode = target;
	    return true;
	} catch (Exception e) {
	    return false;
	}
    }
    
    
    // match YVar node with matching pattern
    public boolean matchLHS_X_0 (DependencyNode target)
    { 	
	try {
	   	// Cleared first so a rejected candidate leaves no binding; Y needs no daughters of its
	   	// own.
	   	yNode = null;

	    if (target == null) return false;
	    // check instance
	    if (lexicon.getInstance("Y") != null && 
				!target.getLabel().equals("Y"))
			return false;
	    // check verb category
	    if (target.hasFunctionalFeature(87, 
					    413, -1, true) == false &&
		target.hasFunctionalFeature(37, 
					    226, -1, true) == false)
			return false;

	    // perform binding
	    yNode = target;
	    return true;
	} catch (Exception e) {
	    return false;
	}
    }
    

    //  apply whole Root of RHS to target(true) node for substitution

    public DependencyNode applyRHSPattern(DependencyNode dsynt_match)
    {
	// Needs xNode and yNode from a successful matchLHSPattern; otherwise the call throws, errorMsg
	// is set and null is returned.
	try {
    	    //  Re-attach Y to X as a sub-conjunctional dependent
	    
	    DependencyNode xNode1 = xNode;
	    
	    // The ATTR link (relation 6) is removed first, then Y goes back under X as
	    // sub-conjunctional (relation 42).
	    xNode.removeDependent(yNode);
	    xNode.addDependent("sub-conjunctional", 
			       42,yNode);
	    
	    // No new nodes are created, so the inherited list is emptied and holds nothing from an
	    // earlier application.
	    newRHSvars.removeAllElements();
	    return xNode1;
	} catch (Exception ex) {
	    errorMsg = ex.toString();
	    return null;
	}
    }
    
    /**
     * Bindings from the last successful match, read by applyRHSPattern.
     */
    private DependencyNode xNode;
    private DependencyNode yNode;

    // Default constructor
    public DSyntRule_123 ()
    { 
	this(null, null, null);
    }
    
    public DSyntRule_123 (Environment environment, Lexicon lex, LKBLabelMgr mgr)
    { 
	super ( environment, lex, mgr);
	// set reapplicable to false
	reapplicable = false;
    }
}
