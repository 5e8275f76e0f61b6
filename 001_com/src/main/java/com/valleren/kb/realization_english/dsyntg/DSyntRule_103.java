/*
 * Rewrites a dependency tree when a node X has, under relation 8, a verb Y whose relation-1
 * dependent Z carries the same feature-76 value as X. satisfyPreconditions clears the shared
 * rootValue. matchLHSPattern then descends from X to Y to Z, and each level binds its node only
 * once its own dependents have matched. applyRHSPattern uses those bindings to mark Z and Y with
 * new features, then moves Z under Y as specifier and Y under X as modificative. setLHSPattern and
 * setRHSPattern build declarative copies of the same shapes, and the calls must come in that order
 * because applying reads the fields left by the last successful match.
 */
package com.valleren.kb.realization_english.dsyntg;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.presentation.Feature;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

import java.util.Hashtable;
import java.util.Vector;

/*
   Definition of DSynt Rule;
   DSyntRule matching X node with DESC-ATTR verb Y whose II dependent Z shares X's root.
  
 */
public class DSyntRule_103 extends  DSyntRule {
				
    public boolean isReapplicable()
    { return false; }

    public boolean satisfyPreconditions (DependencyNode target) {
	
	// rootValue persists between calls, and matchLHS_X_2 accepts X only when it is null or equal,
	// so it must be cleared before each new match; a value left from an earlier tree would
	// otherwise reject every X with a different root.
	rootValue = null;

	// The same four category alternatives are checked again in matchLHS_X_2, so these cheap checks
	// only prune targets before the full match.
	if (target != null &&
	    target.getDaughterCount() >= 1 && 
	    satisfyLHSRootCategory(target))
	    { return true; }
	else 
	    return false;
    }

    public int getMinimumDaughters () 
    { return 1; }

    // try to match the entire query tree against XVar, YVar and ZVar of LHS
    public boolean matchLHSPattern (DependencyNode target)
    { 
	try {
	    // Succeeds only if X, some Y under it and some Z under that Y all match; the bound nodes
	    // are left in xNode, yNode and zNode for applyRHSPattern.
	    if (matchLHS_X_2(target) == false)
		return false;
	    // X and Z must have bound a shared root
	    if (rootValue == null)
		return false;
	    
	    return true;
	} catch (Exception e) {
	    errorMsg = e.toString();
	    return false;
	}
    }
    
    public boolean matchLHS_X_2 (DependencyNode target)
    { 	
	try {
	    int i, length;
	    Feature f;
	    boolean found;
	    DependencyNode currNode;
	    xNode = null;
	    if (target == null) return false;
	    // check the minimum daughters
	    if (target.getDaughterCount() < 1) return false;
	    // check instance
	    if (lexicon.getInstance("X") != null && 
		!target.getLabel().equals("X")) return false;
	    // check root category
	    if ((target.hasFunctionalFeature(61, 
					     312, -1, true) == false) &&
		(target.hasFunctionalFeature(37, 
					     212, -1, true) == false) &&
		(target.hasFunctionalFeature(87, 
					     413, -1, true) == false) &&
		(target.hasFunctionalFeature(37, 
					     226, -1, true) == false)) return false;
	    // check Xvar functional features
	    
	    f = target.getFunctionalFeatureByName (76);
	    // X is matched first, so with rootValue cleared it simply records X's value, for example
	    // "r1"; a null value rejects X.
	    if (f.getValue() != null &&
		(rootValue == null || rootValue.equals(f.getValue())))
		rootValue = new String(f.getValue());
	    else
		return false;
	    
	    Hashtable dependents = new Hashtable();
	    // get Y Vars and determine if variable match
	    Vector ys = 
		target.getDependents(8);
	    length = ys.size();
	    i = 0; found = false;
	    // Stops at the first Y whose subtree matches, so later candidates are never tried and
	    // yNode and zNode refer to that Y and its Z.
	    while (found == false && i < length) {
		currNode = (DependencyNode) ys.elementAt(i++);
		if (!dependents.containsKey(currNode) && 
		    matchLHS_X_1(currNode)) {
		    found = true;
		    dependents.put(currNode, currNode);
		}
	    }
	    dependents.clear();
	    // With no relation-8 dependents the loop never runs and X is rejected.
	    if (found == false)
		return false;
	    // perform binding
	    xNode = target;
	    return true;
	} catch (Exception e) {
	    // Any exception thrown during matching counts as no match.
	    return false;
	}
    }
    
    
    public boolean matchLHS_X_1 (DependencyNode target)
    { 	
	try {
	    int i, length;
	    boolean found;
	    DependencyNode currNode;
	    // Reset for every candidate so a failed Y leaves no binding; it is set only after one of
	    // its relation-1 dependents has matched as Z.
	    yNode = null;
	    if (target == null) return false;
	    // check the minimum daughters
	    if (target.getDaughterCount() < 1) return false;
	    // check instance
	    if (lexicon.getInstance("Y") != null && 
		!target.getLabel().equals("Y")) return false;
	    // check verb category
	    if ((target.hasFunctionalFeature(87, 
					     413, -1, true) == false) &&
		(target.hasFunctionalFeature(37, 
					     226, -1, true) == false)) return false;
	    
	    Hashtable dependents = new Hashtable();
	    // get Z Vars and determine if variable match
	    Vector zs = target.getDependents(1);
	    length = zs.size();
	    i = 0; found = false;
	    while (found == false && i < length) {
		currNode = (DependencyNode) zs.elementAt(i++);
		if (!dependents.containsKey(currNode) && 
		    matchLHS_X_0(currNode)) {
		    found = true;
		    dependents.put(currNode, currNode);
		}
	    }
	    dependents.clear();
	    if (found == false)
		return false;
	    // perform binding
	    yNode = target;
	    return true;
	} catch (Exception e) {
	    return false;
	}
    }
    
    
    public boolean matchLHS_X_0 (DependencyNode target)
    { 	
	try {
	    Feature f;

	    zNode = null;

	    if (target == null) return false;
	    // check instance
	    if (lexicon.getInstance("Z") != null && 
		!target.getLabel().equals("Z")) 
		return false;
	    // check Zvar functional features
	    
	    f = target.getFunctionalFeatureByName (76);
	    // Here rootValue already holds X's value, so Z matches only when its feature-76 value is
	    // equal; with X at "r1", a Z at "r2" is rejected and rootValue keeps "r1".
	    if (f.getValue() != null &&
		(rootValue == null || rootValue.equals(f.getValue())))
		rootValue = new String(f.getValue());
	    else
		return false;
	    
	    
	    // perform binding
	    zNode = target;
	    return true;
	} catch (Exception e) {
	    return false;
	}
    }
    
    
    public boolean setLHSPattern ()
    { 
	try {    
	    // Z var -> shares its root with X var
	    DependencyNode ZMatchVar = 
		new DependencyNode (lkbLabelMgr, "Z");
	    // "?r" also appears on X below, expressing the shared root that matchLHS_X_0 enforces
	    // through rootValue.
	    ZMatchVar.addFunctionalFeature(76, 
					   -1, "?r", -1, true);
	    
	    
	    // Y var -> verb with II dependent Z var
	    DependencyNode YMatchVar = 
		new DependencyNode (lkbLabelMgr, "Y");
	    YMatchVar.addFunctionalFeature(37, 
					   226, 
					   "verb", -1, true);
	    
	    // X var -> whose get desc-attributive dependent Y var
	    DependencyNode seedMatchVar = 
		new DependencyNode (lkbLabelMgr, "X");
	    // add functional and non-functional features to XVar
	    seedMatchVar.addFunctionalFeature(37, -1, 
					      "{noun%verb}", -1, true);
	    seedMatchVar.addFunctionalFeature(76, -1, 
					      "?r", -1, true);
	    
	    // add dependents to XVar
	    seedMatchVar.addDependent("DESC-ATTR", 8, 
				      YMatchVar);
	    YMatchVar.addDependent("II", 1, 
				   ZMatchVar);
	    
	    
	    lhs_pattern = seedMatchVar;
	    return true;
	} catch (Exception e) {
	    lhs_pattern = null;
	    return false;
	}
    }
    
    
    
    public boolean satisfyLHSRootCategory (DependencyNode target)
    {
	if ((target.hasFunctionalFeature(61, 
					     312, -1,true) == true) ||
	    (target.hasFunctionalFeature(37, 
					 212, -1,true) == true) ||
	    (target.hasFunctionalFeature(87, 
					 413, -1,true) == true) ||
            (target.hasFunctionalFeature(37, 
    				 226, -1,true) == true))
	    return true;
	else 
	    return false;
	
    }
    
    

    public DependencyNode applyRHSPattern(DependencyNode dsynt_match)
    {
	//  Re-attach Z as specifier of Y, and Y as modificative of X
	try {
	    DependencyNode xNode1 = xNode;
	    
	    // Relies on the bindings from the latest successful match; if they are null the resulting
	    // exception makes this method return null with errorMsg set.
	    zNode.addFunctionalFeature(31, 
				       175, "no-art", -1, true);
	    zNode.addFunctionalFeature(36, 
				       194, "obj", -1, true);
	    zNode.addFunctionalFeature(44, 
				       252, "nil", -1, true);
	    zNode.addFunctionalFeature(71, 
				       350, "rel", -1, true);
	    yNode.addFunctionalFeature(73, 
				       359, "comma", 
				       383, true);
	    
	    
	    // Old links are removed before the new ones are added, moving Z from Y's relation 1 to
	    // relation 41 and Y from X's relation 8 to relation 31.
	    yNode.removeDependent(zNode);
	    xNode.removeDependent(yNode);
	    
	    yNode.addDependent ("specifier", 
				41,zNode);
	    xNode.addDependent ("modificative", 
				31,yNode);
	    
	    // Reset the new added RHSvars list
	    newRHSvars.removeAllElements();
	    
	    // Returns the same X node, now restructured, rather than a new subtree.
	    return xNode1;
	} catch (Exception e) {
	    errorMsg = e.toString();
	    return null;
	}
    }
    
    public boolean setRHSPattern ()
    { 
	try {
	    // Create variables
	    
	    DependencyNode YRhsMatchVar = 
		new DependencyNode (lkbLabelMgr, "Z");
	    YRhsMatchVar.addFunctionalFeature(31, 
					      175, "no-art", -1, true);
	    YRhsMatchVar.addFunctionalFeature(36, 
					      194, "obj", -1, true);
	    YRhsMatchVar.addFunctionalFeature(44, 
					      252, "nil", -1, true);
	    YRhsMatchVar.addFunctionalFeature(71, 
					      350, "rel", -1, true);
	    
	    DependencyNode XRhsMatchVar = 
		new DependencyNode (lkbLabelMgr, "Y");
	    XRhsMatchVar.addFunctionalFeature(73, 
					      359, "comma", 
					      383, true);
	    
	    DependencyNode RhsMatchVar = 
		new DependencyNode (lkbLabelMgr, "X");
	    RhsMatchVar.addDependent ("modificative", 
				      31,XRhsMatchVar);
	    
	    XRhsMatchVar.addDependent ("specifier", 
				       41,YRhsMatchVar);
	    rhs_pattern = RhsMatchVar;
	    return true;
	} catch (Exception e) {
	    rhs_pattern = null;
	    return false;
	}
    }
    
    
    /**
     * Shared by the matching methods: set by matchLHS_X_2, compared and reassigned by
     * matchLHS_X_0, and cleared only by satisfyPreconditions.
     */
    private String rootValue;
  private DependencyNode xNode;
  private DependencyNode yNode;
  private DependencyNode zNode;

    public DSyntRule_103 ()
    { 
	this(null, null, null);
    }
    
    public DSyntRule_103 (Environment environment, Lexicon lex, LKBLabelMgr mgr)
    { 
	super ( environment, lex, mgr);
	// Kept consistent with isReapplicable, which also reports false, so the rule is not applied
	// again to its own output.
	reapplicable = false;
    }
}
