package com.valleren.kb.realization_english.ssyntaa;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import com.valleren.real.SSyntRule;

public class SSyntRule_27 extends SSyntRule
{
		private DependencyNode ruleRoot;
		private DependencyNode zNode;
		private DependencyNode yNode;

	//Orders the completive2 dependent (Z) against the conditional dependent (Y) of X
	public boolean satisfyPreconditions(DependencyNode node) {
		boolean satisfy = false;
		if( node != null) {
			
			// The two-daughter floor matches getMinimumDaughters. The category test must also
			// pass.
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

			//(1) condition: root category
			if( !X.hasFunctionalFeature( 87, 413, -1, true)
					&& !X.hasFunctionalFeature( 37, 226, -1, true)) {
				return false;
			}

			//(2) condition
			if( !X.hasFunctionalFeature( 49, 268, "+", -1, true)) {
				return false;
			}

			//			*** Child 1 --> conditional
			java.util.Vector dep0 = X.getDependents( 23); //conditional
			n = dep0.size();
			if( n == 0) return false;

			//			*** Child 2 --> completive2
			java.util.Vector dep1 = X.getDependents( 20); //completive2
			m = dep1.size();
			if( m == 0) return false;

			//loop over dependents across dep0 (arg 1)
			i = 0; nodeFound = false;
			// The first conditional that passes matchLHS_X_1 is paired with the first completive2
			// that passes, and the return ends the search.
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
			// matchLHS_X_1 tests the same feature on Y, so change both together.
			Y.addFunctionalFeature( 81, 392, "+", -1, true);

			DependencyNode X = new DependencyNode( lkbLabelMgr, "X");

			// The pattern lists only this root feature, while matching also accepts the
			// alternative tested in satisfyLHSRootCategory.
			X.addFunctionalFeature( 37, 226, "verb", -1, true);
			X.addFunctionalFeature( 49, 268, "+", -1, true);

			X.addDependent( "conditional", 23, Y);
			X.addDependent( "completive2", 20, Z);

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

			// This needs zNode and yNode from a successful matchLHSPattern. The order mirrors
			// rhs_pattern, where Y hangs from Z under "<".
			match.setVirtualOrdering( zNode, yNode, env);
			newRHSvars.removeAllElements();

		}catch ( Exception e) {
			errorMsg = e.toString();
			return null;
		}		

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

			// A conditional without this feature is refused, and the outer loop tries the next
			// one.
			if( X.hasFunctionalFeature( 81, 392, "+", -1, true) == false
					) return false;

			yNode = X;
			return true; //success

		}catch ( Exception e) {
			return false;        
		}
	}

	//Constructors 
	public SSyntRule_27() {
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

	public SSyntRule_27( Environment environment, Lexicon lexicon, LKBLabelMgr labelMgr) {
		super( environment, lexicon, labelMgr);

		// Keep this in step with isReapplicable, which also answers false.
		reapplicable = false;
	}
}
