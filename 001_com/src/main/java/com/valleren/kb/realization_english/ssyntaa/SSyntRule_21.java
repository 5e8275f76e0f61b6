package com.valleren.kb.realization_english.ssyntaa;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import com.valleren.real.SSyntRule;

/**
 * Fields zNode and yNode are filled by the matchLHS_X_* methods and read later by matchLHSPattern
 * and applyRHSPattern, so one instance can hold only one match at a time.
 */
public class SSyntRule_21 extends SSyntRule
{
		private DependencyNode ruleRoot;
		private DependencyNode zNode;
		private DependencyNode yNode;


	//Orders the conditional dependent (Z) against the complementive dependent (Y) of X
	public boolean satisfyPreconditions(DependencyNode node) {
		boolean satisfy = false;
		if( node != null) {
			
			// The two-daughter floor matches getMinimumDaughters. A null node fails before the
			// category check is reached.
			if( node.getDaughterCount() >= 2 
					&& satisfyLHSRootCategory( node) ) {
				satisfy = true;
			}
		}
		return satisfy;        
	}

	public boolean matchLHS_X_2( DependencyNode X) {

		ruleRoot = null;
		DependencyNode nd = null;
		int i, j, n, m;
		boolean nodeFound = false;

		try {
			if( X == null) return false;
			if( X.getDaughterCount() < 2) return false;
			// The label must equal "X" only when the lexicon holds an entry "X". Otherwise any
			// label passes.
			if( (lexicon.getInstance( "X") != null) 
					&& (X.getLabel().equals( "X") == false)
					) 
				return false;

			//root category
			if( !X.hasFunctionalFeature( 87, 413, -1, true)
					&& !X.hasFunctionalFeature( 37, 226, -1, true)) {
				return false;
			}

			//			*** Child 1 --> complementive
			java.util.Vector dep0 = X.getDependents( 18); //complementive
			n = dep0.size();
			if( n == 0) return false;

			//			*** Child 2 --> conditional 
			java.util.Vector dep1 = X.getDependents( 23); //conditional		
			m = dep1.size();
			if( m == 0) return false;

			//loop over dependents across dep0 (arg 1)
			i = 0; nodeFound = false;
			// The first complementive accepted as Y is paired with the first conditional that
			// passes, and the method returns on that pair, so later dependents are never tried.
			while( (nodeFound == false)
					&& 
					(i < n)
					) {
				//Visit every dependent
				nd = (DependencyNode) dep0.elementAt( i++);

				if( matchLHS_X_1( nd)) {

					//loop over dependents across dep1 (arg 2)
					j = 0; nodeFound = false;
					while( (nodeFound == false)
							&&
							(j < m)
							) {

						//Visit every dependent
						nd = (DependencyNode) dep1.elementAt( j++);

						// A node listed under both relations cannot pair with itself. A pair that
						// arePositionedSiblings already reports is skipped.
						if( (nd != yNode) //distinct dependents
								&&
								(X.arePositionedSiblings( yNode, nd) == false)
								) {
							if( matchLHS_X_0( nd)) {
								nodeFound = true;
								ruleRoot = X;
								return true;
							}
						} //distinct dependents

					} //loop over dependents across dep1 (arg 2)
				}

			} //loop over dependents across dep0

			//end match LHS pattern
		}catch ( Exception e) {
			// Any exception counts as no match and sets no errorMsg.
			return false;
		}

		return false; //failure (no more matches)
	}

	public boolean matchLHSPattern(DependencyNode node) {
		try {
			if( !this.matchLHS_X_2(node)) return false;

			//avoid both dependents on same side of parent
			if( ((zNode.isPreposed()) && (yNode.isPostposed()))
					|| 
					((zNode.isPostposed()) && (yNode.isPreposed()))
					) {
				return false;
			}	

		}catch ( Exception e) {
			errorMsg = e.toString();
			return false;
		}

		return true;	
	}

	public boolean satisfyLHSRootCategory( DependencyNode node) {
		if( 
				( 
						node.hasFunctionalFeature( 87, 413, -1, true)
								||
								node.hasFunctionalFeature( 37, 226, -1, true)
						)
						==
						false
				) {
			return false;
		} else {
			return true;
		}
	}

	public boolean setLHSPattern() {
		try {
			// == LHS of dependency rule ==
			DependencyNode Z = new DependencyNode( lkbLabelMgr, "Z"); 
			DependencyNode Y = new DependencyNode( lkbLabelMgr, "Y"); 

			DependencyNode X = new DependencyNode( lkbLabelMgr, "X");

			// The pattern lists only this root feature, while matching also accepts the
			// alternative tested in satisfyLHSRootCategory.
			X.addFunctionalFeature( 37, 226, "verb", -1, true);
			X.addDependent( "complementive", 18, Y); //Argument
			X.addDependent( "conditional", 23, Z); //adjunct 

			lhs_pattern = X; //set LHS Pattern
		}catch ( Exception e) {
			lhs_pattern = null;
			return false;
		}

		return true;    
	}

	public DependencyNode applyRHSPattern( DependencyNode pattern) {
		DependencyNode match = null;

		try {
			match = pattern; //node which matched LHS pattern

			// This needs zNode and yNode from a successful matchLHSPattern on this instance. The
			// argument order follows rhs_pattern, where Y hangs from Z under "<", so change both
			// together.
			match.setVirtualOrdering( zNode, yNode, env);
			newRHSvars.removeAllElements();

		}catch ( Exception e) {
			errorMsg = e.toString();
			return null;
		}		

		// Returns the same node it was given. Null means failure, with errorMsg set.
		return match;
	}

	public boolean matchLHS_X_0( DependencyNode X) {
		zNode = null;
		try {
			if( X == null) return false;
			if( (lexicon.getInstance( "Z") != null) 
					&& (X.getLabel().equals( "Z") == false)
					) 
				return false;

			zNode = X;
			return true; //success

		}catch ( Exception e) {
			return false;        
		}
	}

	public boolean isReapplicable() {
		return false;
	}

	public int getMinimumDaughters() {
		return 2;
	}

	public boolean matchLHS_X_1( DependencyNode X) {
		yNode = null;
		try {
			if( X == null) return false;
			if( (lexicon.getInstance( "Y") != null) 
					&& (X.getLabel().equals( "Y") == false)
					) 
				return false;

			yNode = X;
			return true; //success

		}catch ( Exception e) {
			return false;        
		}
	}

	//Constructors 
	public SSyntRule_21() {
		this( null, null, null);
	}

	public boolean setRHSPattern() {
		try {
			// == RHS of dependency rule ==
			DependencyNode Z = new DependencyNode( lkbLabelMgr, "Z"); 

			DependencyNode Y = new DependencyNode( lkbLabelMgr, "Y"); 

			//			*** Attach nodes
			Z.addDependent( "<", 44, Y);

			rhs_pattern = Z; //Set RHS Pattern
		}catch ( Exception e) {
			rhs_pattern = null;
			return false;
		}

		return true;    
	}

	public SSyntRule_21( Environment environment, Lexicon lexicon, LKBLabelMgr labelMgr) {
		super( environment, lexicon, labelMgr);

		// Keep this in step with isReapplicable, which also answers false.
		reapplicable = false;
	}
}
