/*
 * Gives "what" used as a pronoun a new lexeme. A node W with feature 17 "what" that also has
 * either feature 72 entry 353 or feature 37 entry 220 receives feature 17 "WHAT2". The left-hand
 * pattern lists only the pronoun category, but matchLHS_X_0 and satisfyLHSRootCategory also accept
 * the feature 72 alternative. matchLHSPattern stores the node in matchedNode, and applyRHSPattern
 * edits it in place after a successful match.
 */
package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

/*************************************************
 * A dsynt rule
 *************************************************/
 public class DSyntRule__WHAT2 extends DSyntRule {
    /**
     * Node matched by the left-hand side
     */
    private DependencyNode matchedNode;
    /**
     * Constructor for empty rule initialisation.
     */
    public DSyntRule__WHAT2() { 
        // Delegates with null environment, lexicon and label manager.
        this(null, null, null); 
    }
    /**
     * Rule constructor
     */
    public DSyntRule__WHAT2(Environment env, Lexicon _lexicon, LKBLabelMgr _lkbLabelMgr) {
        super(env, _lexicon, _lkbLabelMgr);
        this.reapplicable = false;
    }
    
    /**
     * No daughters are needed; only the node's own features are checked.
     */
    public int getMinimumDaughters(){ return 0; }
    
    public boolean isReapplicable() { return false;  }

     public boolean setLHSPattern() {
        try {
            DependencyNode x = new DependencyNode(this.lkbLabelMgr, "W");
            x.addFunctionalFeature(17, -1, "what", -1, true);
            x.addFunctionalFeature(37, 220, "pronoun", -1, true);
            this.lhs_pattern=x;
            return true;
        } catch (Exception ex) {
            this.lhs_pattern =  null; 
            return false;
        }
        
    }   
    public boolean setRHSPattern() {
        try {
            
            DependencyNode x = new DependencyNode(this.lkbLabelMgr, "W");
            // Only feature 17 is replaced, so any category the node had is kept.
            x.addFunctionalFeature(17, -1, "WHAT2", -1, true);
            this.rhs_pattern=x;
            return true;
        } catch (Exception ex) {
            this.rhs_pattern = null;
            return false;
        }
        
    }
    
   public boolean matchLHSPattern(DependencyNode dependencyNode) {
        try {
		
 			if (!matchLHS_X_0(dependencyNode)) return false;
			
			return true;
        } catch (Exception ex) {
            this.errorMsg = ex.toString();
            return false;
        }
    }
    
    public boolean matchLHS_X_0(DependencyNode dependencyNode) {
        try {
            
		// Reset first so a failed match leaves nothing for applyRHSPattern.
		matchedNode=null;
            
            if (dependencyNode==null) return false;
			    			    //<Conditions>
		if (lexicon.getInstance("W")!=null) {
                // Reached only when the lexicon holds an instance named W; the label must then be
                // W.
                if (!dependencyNode.getLabel().equals("W")) return false;
            }
            if (!dependencyNode.hasFunctionalFeature(17, -1, "what", -1, true)) return false;
            // Either test passes alone and neither compares a value string, so a "what" node with
            // feature 72 entry 353 and no feature 37 entry 220 still matches.
            if (!(dependencyNode.hasFunctionalFeature(72, 353, -1, true) ||
                  dependencyNode.hasFunctionalFeature(37, 220, -1, true))) return false;
			//</Conditions>
        
            matchedNode=dependencyNode;
            // Reached only after every condition, so matchedNode is non-null exactly when true is
            // returned.
            return true;
            
        } catch (Exception ex) {    return false;  }
  }
    

	 public DependencyNode applyRHSPattern(DependencyNode dependencyNode) {

        try {
            
		DependencyNode node = matchedNode;
  		// Edits the stored node and returns it; if no match preceded this call matchedNode is
  		// null, the call throws, and the catch sets errorMsg and returns null.
  		matchedNode.addFunctionalFeature(17, -1, "WHAT2", -1, true);
		// Cleared because the rule adds no new right-hand-side variables.
		this.newRHSvars.removeAllElements();
            
            return node;

        } catch (Exception ex) {
            this.errorMsg = ex.toString(); 
            return null;
        }
    }
    
   
    public boolean satisfyPreconditions(DependencyNode dependencyNode) {
        
        if (dependencyNode==null) return false;
        if (dependencyNode.getDaughterCount() < 0) return false;
        if (!this.satisfyLHSRootCategory(dependencyNode)) return false;
        return true;
        
    }
    
    public boolean satisfyLHSRootCategory(DependencyNode dependencyNode) {
        // Same two alternatives as the full match, minus the "what" test, so any node with either
        // feature passes this screen.
        if (!dependencyNode.hasFunctionalFeature(72, 353, -1, true) &&
                !dependencyNode.hasFunctionalFeature(37, 220, -1, true)) return false;
        return true;
        
    }
    
}
