/*
 * Gives the word "this" a new lexeme when it sits as a daughter W under a parent X. W must carry
 * feature 17 "this" and feature 37 entry 232 "nil"; it is rewritten to feature 17 "THIS2" and
 * feature 37 entry 206 "demonstrative_pronoun". satisfyPreconditions screens the parent.
 * matchLHSPattern then walks the parent's daughters, storing the parent in xNode and the matching
 * daughter in wNode. applyRHSPattern edits wNode in place and returns the parent, so it must
 * follow a successful match on the same instance.
 */
package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

import java.util.Hashtable;
import java.util.Vector;

/*************************************************
 * A dsynt rule
 *************************************************/
public class DSyntRule__VERB_THIS2 extends DSyntRule
{
      /**
       * Daughter accepted by matchLHS_X_1 and later edited by applyRHSPattern; null after a failed
       * daughter check.
       */
      private DependencyNode wNode;
	/**
	 * Parent accepted by matchLHS_X_0; set only once a matching daughter is found, and returned
	 * unchanged by applyRHSPattern.
	 */
	private DependencyNode xNode;
    public DSyntRule__VERB_THIS2(Environment paramEnvironment, Lexicon paramLexicon, LKBLabelMgr paramLKBLabelMgr) {
        super(paramEnvironment, paramLexicon, paramLKBLabelMgr);
                // Marks the rule as single-use in the inherited field, consistent with
                // isReapplicable below.
                this.reapplicable = false;
    }

    public DSyntRule__VERB_THIS2() { // constructor
        // Builds a rule with no environment, lexicon or label manager, so the pattern setters pass
        // a null label manager to DependencyNode.
        this(null, null, null);
    }

    public boolean isReapplicable() { return false;  }
    /**
     * The parent needs at least one daughter, the same bound that satisfyPreconditions and
     * matchLHS_X_0 enforce.
     */
    public int getMinimumDaughters(){ return 1;   }

    public boolean setLHSPattern() {
        try {
		
     		// Pattern tree: X with one dependent W attached under "I" in group 0, and W carrying
     		// the two features the matcher tests; on any exception the pattern stays null and
     		// false is returned.
     		DependencyNode d0 = new DependencyNode (lkbLabelMgr, "X");
		DependencyNode d1 = new DependencyNode (lkbLabelMgr, "W");
		d1.addFunctionalFeature(17, -1, "this", -1, true);
		d1.addFunctionalFeature(37, 232, "nil", -1, true);
		d0.addDependent("I",0,d1);
		this.lhs_pattern=d0;
            		return true;
        }
        catch (Exception ex) {
            this.lhs_pattern = null;
            return false;
        }
        
    }
    
    public boolean setRHSPattern() {
        try {
    // Same tree shape as the left-hand side, with W's features replaced by the ones
    // applyRHSPattern writes.
    DependencyNode d0 = new DependencyNode (lkbLabelMgr, "X");
		DependencyNode d1 = new DependencyNode (lkbLabelMgr, "W");
		d1.addFunctionalFeature(17, -1, "THIS2", -1, true);
		d1.addFunctionalFeature(37, 206, "demonstrative_pronoun", -1, true);
		d0.addDependent("I",0,d1);
		this.rhs_pattern=d0;
        		return true;
        }
        catch (Exception ex) {
            this.rhs_pattern = null;
            return false;
        }
        
    }

   public boolean matchLHSPattern(DependencyNode paramDependencyNode) {
        try {
 			// Only the parent check is called here, because matchLHS_X_0 itself runs matchLHS_X_1
 			// on the daughters.
 			if (!matchLHS_X_0(paramDependencyNode)) return false;
			return true;
        } catch (Exception ex) {
            this.errorMsg = ex.toString();
            return false;
        }
    }

  public boolean matchLHS_X_0(DependencyNode paramDependencyNode) {
        try {
            boolean match_found=false;
            int cTotal=0;
            int cCount=0;
            DependencyNode node;
		// Cleared first so a failed match never leaves a parent from an earlier call.
		xNode=null;
            
            if (paramDependencyNode==null) return false;
            if (paramDependencyNode.getDaughterCount() < 1)	return false;
            // The label must be X only when the lexicon has an instance named X; otherwise any
            // label passes.
            if (lexicon.getInstance("X")!=null) {
               if (!paramDependencyNode.getLabel().equals("X")) return false;
            }
           
           // Records the matched daughter; the loop stops at the first match, so with daughters
           // [a, b, c] where only b matches, a and b are tested and c is never reached.
           Hashtable hashTable=new Hashtable();
            Vector vector = paramDependencyNode.getDependents(0);
            cTotal = vector.size();
            while (match_found==false && cCount<cTotal) {
                node = (DependencyNode)vector.elementAt(cCount++);
                if (hashTable.get(node)==null) {
                    if (matchLHS_X_1(node)) {
                        hashTable.put(node, node);
                        match_found = true;
                    }
                }
            }
            hashTable.clear();
            if (!match_found) return false;
			  // Set last, so xNode is non-null only when some daughter matched.
			  this.xNode=paramDependencyNode;
            return true; 

        } catch (Exception ex) {
            return false;
        }
    }

 
  public boolean matchLHS_X_1(DependencyNode paramDependencyNode) {
        try {
		// Reset for every daughter tested, so after a failed scan wNode is null and after a
		// success it holds the first matching daughter.
		wNode=null;
            if (paramDependencyNode==null) return false;
            if (lexicon.getInstance("W")!=null) {
               if (!paramDependencyNode.getLabel().equals("W")) return false;
            }
            
            if (!paramDependencyNode.hasFunctionalFeature(17, -1, "this", -1, true)) return false;
            if (!paramDependencyNode.hasFunctionalFeature(37, 232, "nil", -1, true)) return false;
        
            wNode=paramDependencyNode;
            return true;

        } catch (Exception ex) {
            return false;
        }
    }

	 public DependencyNode applyRHSPattern(DependencyNode paramDependencyNode) {

        try {
		 // No new node is built: the features go onto wNode inside the existing tree and the
		 // parent is returned; without a prior match wNode is null, the call throws, and the catch
		 // sets errorMsg and returns null.
		 DependencyNode node = xNode;
		
		wNode.addFunctionalFeature(17, -1, "THIS2", -1, true);
		wNode.addFunctionalFeature(37, 206, "demonstrative_pronoun", -1, true);
		
		// Emptied because this rule introduces no new right-hand-side variables.
		this.newRHSvars.removeAllElements();
            	return node;

        } catch (Exception ex) {
            this.errorMsg = ex.toString();
            return null;
        }

    }

	  public boolean satisfyPreconditions(DependencyNode paramDependencyNode) {
        if (paramDependencyNode==null) return false;
        // Same daughter bound as getMinimumDaughters; satisfyLHSRootCategory accepts every node,
        // so no category test applies to the parent.
        if (paramDependencyNode.getDaughterCount() < 1)	return false;
        if (!this.satisfyLHSRootCategory(paramDependencyNode)) return false;
        return true;
    }
    
    public boolean satisfyLHSRootCategory(DependencyNode paramDependencyNode) {
  
        return true;
    }

}
