package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Rewrites a verb or auxiliary node X whose feature 74 is "nil" and which has a dependent Y with
 * feature 71 "wh". Applying the rule sets feature 74 to "+" on X in place.
 */
public class DSyntRule_wh_question extends DSyntRule {
	// generate wh questions

	private DependencyNode lt;
	private DependencyNode Lt;

	//***** accessory methods

	public boolean isReapplicable() {
		// Kept false, matching the field the constructor sets.
		return(false);
	}
	public boolean matchLHSPattern( DependencyNode node ) {
		try {
			if(!matchLHS_X_1( node )) {
				return(false);
			}
			return(true);
		} catch( Exception e ) {
			errorMsg = e.toString();
			return(false);
		}
	}

	//***** START matchLHS_X_0 daughter checking of node Lt

	public boolean matchLHS_X_0( DependencyNode node ) {
		try {
			// Reset on every call. Because the caller's loop stops at the first success, Lt ends
			// as the matching child, or null if none matched.
			Lt = null;
			if( node == null ) return(false);
			// check for type first
			if(lexicon.getInstance("Y") != null && !(node.getLabel().equals("Y"))){
				return(false);
			}
			// A child qualifies only if feature 71 is "wh", the value the who rule adds to its Y
			// node.
			if(!node.hasFunctionalFeature(71, 351, "wh",
					-1, true)){
				return( false);
			}
			Lt = node;
			return( true);
		} catch (Exception e) { return(false); }
	}

	//***** END

	//***** constructors and basic methods

	public DSyntRule_wh_question(){
		this(null, null, null);
	}
	public boolean setRHSPattern() {
		try {
			//nodes in the rhs
			DependencyNode Y_type = new DependencyNode(lkbLabelMgr, "Y");
			DependencyNode X_type = new DependencyNode(lkbLabelMgr, "X");
			// Describes the outcome: X gains feature 74 "+" and keeps Y as dependent "I".
			X_type.addFunctionalFeature(74, 370, "+", -1, true);
			X_type.addDependent("I", 0, Y_type);
			rhs_pattern = X_type;
			return( true);
		} catch (Exception e) { rhs_pattern = null; return(false); }
	}

	public boolean setLHSPattern() {
		try {
			//nodes in the lhs
			DependencyNode lY_type = new DependencyNode(lkbLabelMgr, "Y");
			lY_type.addFunctionalFeature(71, 351, "wh",
					-1, true);
			DependencyNode lX_type = new DependencyNode(lkbLabelMgr, "X");
			lX_type.addFunctionalFeature(20, -1, "*", -1, false);
			lX_type.addFunctionalFeature(37, 226, "verb", -1, true);
			lX_type.addFunctionalFeature(74, 372, "nil", -1, true);
			lX_type.addDependent("I", 0, lY_type);
			lhs_pattern = lX_type;
			return( true);
		} catch (Exception e) { lhs_pattern = null; return(false); }
	}

	public int getMinimumDaughters() {
		return(1);
	}

	//***** END accessory methods

	public DSyntRule_wh_question( Environment env, Lexicon lkb, LKBLabelMgr lkbLabelManager){
		super(env, lkb, lkbLabelManager);
		reapplicable = false;
	}

	public boolean satisfyPreconditions( DependencyNode node) {
		// Quick filter before full matching. It needs at least one daughter, as
		// getMinimumDaughters requires, and a verb or auxiliary root.
		if(node != null && 
				node.getDaughterCount() >= 1 && satisfyLHSRootCategory( node)) return( true);
		return( false);
	}

	//***** START matchLHS_X_1 daughter checking of node lt

	public boolean matchLHS_X_1( DependencyNode node) {
		try {
			// lt stays null unless every check below passes. applyRHSPattern relies on this.
			lt = null;
			if( node == null) return( false);
			if( node.getDaughterCount() < 1) return( false);
			// check for type first
			if(lexicon.getInstance("X") != null && !(node.getLabel().equals("X"))){
				return(false);
			}
			// Nodes that carry feature 20 are excluded.
			if(node.hasFunctionalFeature(20, -1, "*", -1, 
					true)){
				return(false);
			}	
			// must be verb or auxiliary verb
          if((!node.hasFunctionalFeature(87, 413,
					-1, true)) && (!node.hasFunctionalFeature(37, 226, -1, true))){
            	//feature is not present; test fails
            	return(false);
            }
         // condition that it does not contain a query_subject functional feature
            if( !(node.hasFunctionalFeature(74, 372, "nil", -1, true))){
            	//feature is not present; test fails
            	return(false);
            }

			Hashtable visited = new Hashtable();
			Vector children = node.getDependents(0);
			int size = children.size();
			boolean found = false;
			int index = 0;
			// Stops at the first dependent in relation 0 that passes matchLHS_X_0. Later
			// dependents are never examined.
			while( !found && index < size) {
				DependencyNode child = (DependencyNode)children.elementAt(index++);
				if( visited.get( child) != null) continue;
				if(matchLHS_X_0( child)) {
					visited.put( child, child);
					found = true;
				}
			}
			visited.clear();
			if( !found) return( false);
			// put the matched node into the primary node list
			lt = node;
			return(true);
		} catch (Exception e) { }
		return( false);
	}

	//***** END
	//***** START LHS root check
	public boolean satisfyLHSRootCategory(DependencyNode node) {		
		// must be verb or auxiliary verb
       if((!node.hasFunctionalFeature(87, 413,
				-1, true)) && (!node.hasFunctionalFeature(37, 226, -1, true))){
        	//feature is not present; test fails
        	return(false);
        }
        return(true);
	}
	//***** END

	public DependencyNode applyRHSPattern( DependencyNode node) {
		try {

			// Changes and returns the node from the latest successful match rather than building a
			// node from rhs_pattern.
			DependencyNode newNode = lt;

			//add the feature
			lt.addFunctionalFeature(74, 370, "+", -1, true);		

			newRHSvars.removeAllElements();

			return( newNode);
		} catch (Exception e) {
			// Also reached when no match came first: lt is null, so this returns null with
			// errorMsg set.
			errorMsg = e.toString();
		}
		return( null);
	}
}
