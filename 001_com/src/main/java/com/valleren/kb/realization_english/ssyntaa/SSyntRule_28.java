package com.valleren.kb.realization_english.ssyntaa;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import com.valleren.real.SSyntRule;

public class SSyntRule_28 extends SSyntRule
{
		private DependencyNode ruleRoot;
		private DependencyNode zNode;
		private DependencyNode yNode;

	//Orders the descriptive-appositive dependent (Z) against the conditional dependent (Y) of X
	public boolean satisfyPreconditions(DependencyNode node) {
            boolean satisfy = false;
            if( node != null) {

                // satisfyLHSRootCategory always answers true here, so only the daughter count
                // gates this rule.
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

			//			*** Child 1 --> Conditional
			java.util.Vector dep0 = X.getDependents( 23); //conditional
			n = dep0.size();
			if( n == 0) return false;

			//			*** Child 2 --> descriptive_appositive
					
			java.util.Vector dep1 = X.getDependents( 26); //descriptive-appositive
			m = dep1.size();
			if( m == 0) return false;

			//loop over dependents across dep0 (arg 1)
			i = 0; nodeFound = false;
			// Any conditional serves as Y, since matchLHS_X_1 tests only the label. The first
			// descriptive-appositive that passes matchLHS_X_0 completes the pair.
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

	/**
	 * Any node is accepted; this rule places no root-category demand on X.
	 */
	public boolean satisfyLHSRootCategory( DependencyNode node) {
		return true;
			
	}

	public boolean setLHSPattern() {
             try {
				// == LHS of dependency rule ==
                 	DependencyNode Z = new DependencyNode( lkbLabelMgr, "Z"); 
				// In this rule the feature sits on Z, not Y. matchLHS_X_0 makes the same test, so
				// change both together.
				Z.addFunctionalFeature( 81, 392, "+", -1, true);

                	DependencyNode Y = new DependencyNode( lkbLabelMgr, "Y"); 
                				 				
	                DependencyNode X = new DependencyNode( lkbLabelMgr, "X");
				X.addDependent( "conditional", 23, Y);
				X.addDependent( "descriptive-appositive", 26, Z);
				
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

					// This needs zNode and yNode from a successful matchLHSPattern on this
					// instance. The order mirrors rhs_pattern, where Y hangs from Z under "<".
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

			// A descriptive-appositive without this feature is refused, and the inner loop moves
			// on.
			if( X.hasFunctionalFeature( 81, 392, "+", -1, true) == false
   			) return false;
		
				zNode = X;	
				return true; //success

             }catch ( Exception e) {
                    return false;        
           }
        }

	/**
	 * This rule may fire again on the same node. Keep this answer and the reapplicable field set
	 * in the constructor in agreement.
	 */
	public boolean isReapplicable() {
		return true;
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
          public SSyntRule_28() {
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

        public SSyntRule_28( Environment environment, Lexicon lexicon, LKBLabelMgr labelMgr) {
              super( environment, lexicon, labelMgr);

                // This must agree with isReapplicable, which answers true.
                reapplicable = true;
          }

}
