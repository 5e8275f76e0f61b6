/*
 * Marks "who" questions on a dependency tree. The rule matches a verb or auxiliary node that
 * carries feature 74/370 with value "+", which is the feature the wh-question rule in this package
 * adds. That node must also have a dependent in list 0 that carries feature 17 with value "who1".
 * Matching stores the verb node in lt and the dependent in Lt. applyRHSPattern then reads these
 * fields, so matchLHSPattern must succeed on the same node before the rule is applied.
 */
package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

import java.util.Hashtable;
import java.util.Vector;

public class DSyntRule_who_question extends DSyntRule {
	// generate who questions

	private DependencyNode lt;
	/**
	 * Holds the "who1" dependent that matchLHS_X_0 accepted most recently; applyRHSPattern adds
	 * the wh feature to this node.
	 */
	private DependencyNode Lt;

	//***** accessory methods

	public boolean isReapplicable() {
		return(false);
	}
	public boolean matchLHSPattern( DependencyNode node) {
		try {

			if(!matchLHS_X_1( node)) {
				return( false);
			}
			return( true);

		} catch( Exception e) {
			errorMsg = e.toString();
			return( false);
		}
	}

	/**
	 * Clears Lt first, so a child that fails leaves Lt null. The label test runs only when the
	 * lexicon knows "Y"; otherwise any label passes.
	 */
	public boolean matchLHS_X_0( DependencyNode node) {
		try {
			Lt = null;
			if( node == null) return( false);
			// check for type first
			if(lexicon.getInstance("Y") != null && !(node.getLabel().equals("Y"))){
				return(false);
			}

			if(!node.hasFunctionalFeature(17, -1, "who1",
					-1, true)){
				return( false);
			}

			Lt = node;
			return( true);

		} catch (Exception e) { return(false); }
	}

	//***** constructors and basic methods

	public DSyntRule_who_question(){
		this(null, null, null);
	}
	public boolean setRHSPattern() {
		try {
			//nodes in the rhs
			DependencyNode Y_type = new DependencyNode(lkbLabelMgr, "Y");
			// Describes the result: the dependent gains the same wh feature that the wh-question
			// rule requires on its dependent.
			Y_type.addFunctionalFeature(71, 351, "wh", -1, true);
			DependencyNode X_type = new DependencyNode(lkbLabelMgr, "X");
			X_type.addDependent("I", 0, Y_type);
			rhs_pattern = X_type;
			return( true);
		} catch (Exception e) { rhs_pattern = null; return(false); }
	}

	public boolean setLHSPattern() {
		try {
			//nodes in the lhs
			DependencyNode lY_type = new DependencyNode(lkbLabelMgr, "Y");
			lY_type.addFunctionalFeature(17, -1, "who1", -1, true);

			DependencyNode lX_type = new DependencyNode(lkbLabelMgr, "X");
			lX_type.addFunctionalFeature(37, 226, "verb", -1, true);
			lX_type.addFunctionalFeature(74, 370, "+", -1, true);

			lX_type.addDependent("I", 0, lY_type);
			lhs_pattern = lX_type;
			return( true);
		} catch (Exception e) { lhs_pattern = null; return(false); }
	}

	public int getMinimumDaughters() {
		return(1);
	}

	//***** END accessory methods

	public DSyntRule_who_question( Environment env, Lexicon lkb, LKBLabelMgr lkbLabelManager){
		super(env, lkb, lkbLabelManager);
		reapplicable = false;
	}

	public boolean satisfyPreconditions( DependencyNode node) {
		if(node != null && node.getDaughterCount() >= 1 && satisfyLHSRootCategory( node)) return( true);
		return( false);
	}

	/**
	 * Sets lt only when every check passes, including finding a matching dependent. The "+"
	 * feature test restricts the rule to verbs the wh-question rule has already marked.
	 */
	public boolean matchLHS_X_1( DependencyNode node) {
		try {

			lt = null;
			if( node == null) return( false);
			if( node.getDaughterCount() < 1) return( false);
			// check for type first
			if(lexicon.getInstance("X") != null && !(node.getLabel().equals("X"))){
				return(false);
			}
			//Can be verb or auxiliary verb
			if((!node.hasFunctionalFeature(87, 413,
					-1, true)) && (!node.hasFunctionalFeature(37, 226, -1, true))){
				//feature is not present; test fails
				return(false);
			}
			
			// condition that it does contain a query_subject functional feature
			if( !(node.hasFunctionalFeature(74, 370, "+", -1, true))){
				//feature is not present; test fails
				return(false);
			}

			Hashtable visited = new Hashtable();
			Vector children = node.getDependents(0);
			int size = children.size();
			boolean found = false;
			int index = 0;
			// Stops at the first matching child, so Lt stays on that child. If no child matches,
			// the last call leaves Lt null and the method returns false.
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

			lt = node;
			return( true);

		} catch (Exception e) { }
		return( false);
	}
	//***** START LHS root check 
	public boolean satisfyLHSRootCategory( DependencyNode node) {
		//Can be verb or auxiliary verb
		if( node.hasFunctionalFeature(87, 413,
				-1, true) || node.hasFunctionalFeature(37, 226, -1, true)) return( true);
		return( false);
	}
	//***** END

	public DependencyNode applyRHSPattern( DependencyNode node) {
		try {
			//***** The 'who' rule will return the verb node
			DependencyNode newNode = lt;
			//adding the feature
			Lt.addFunctionalFeature(71, 351, "wh", -1, true);		
			newRHSvars.removeAllElements();
			return( newNode);
		} catch (Exception e) {
			errorMsg = e.toString();
		}
		return( null);
	}
}
