/*
 * Orders a completive3 dependent and an "over" adverbial of one head during surface-syntax
 * realization. matchLHSPattern calls matchLHS_X_2, which pairs relation-21 candidates checked by
 * matchLHS_X_1 with relation-10 candidates checked by matchLHS_X_0, then applies a side-of-head
 * test. yNode and zNode carry the accepted pair to applyRHSPattern, so apply is only meaningful
 * right after a successful match on the same tree. The two set…Pattern methods build the pattern
 * trees kept in lhs_pattern and rhs_pattern.
 */
package com.valleren.kb.realization_english.ssyntaa;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import com.valleren.real.SSyntRule;
import java.util.Vector;

/**
 * Same rule as the completive2 variant, but Y is taken from the completive3 relation (21). Z is
 * still the adverbial (10) carrying "over". A match leaves Y in yNode and Z in zNode.
 */
public class SSyntRule_adverbial_completive3_adv_over extends SSyntRule {
    /**
     * Set to the head only when matchLHS_X_2 returns true, and cleared on entry to it.
     */
    private DependencyNode xNode;
    /**
     * The relation-10 node that passed matchLHS_X_0. It is cleared on each call of that method.
     */
    private DependencyNode zNode;
    /**
     * The relation-21 node that passed matchLHS_X_1. It is cleared on each call of that method.
     */
    private DependencyNode yNode;

    
    /**
     * Trees with fewer than two daughters, or null trees, fail here. satisfyLHSRootCategory
     * imposes no further condition in this rule.
     */
    public boolean satisfyPreconditions(DependencyNode tree) {
        if ((tree==null)||(tree.getDaughterCount() < 2))
           return false;
        return (satisfyLHSRootCategory(tree)); 
    }
    
    public boolean matchLHS_X_2(DependencyNode inputTree) { 
        try  { 
            xNode = null;   
            if (inputTree==null) return false;
            if (inputTree.getDaughterCount() < 2) return false;
            // When getInstance("X") returns null, the head label is not compared at all.
            if ((lexicon.getInstance("X") != null)  && (!inputTree.getLabel().equals("X"))) return false;                                   
            Vector ct = inputTree.getDependents(21);
            int numberOfCT = ct.size();
            // If the head has no completive3 dependent or no adverbial dependent, the rule returns
            // false at once.
            if (numberOfCT==0) return false;           
            Vector rt = inputTree.getDependents(10);            
            int numberOfRT = rt.size();
            if (numberOfRT==0) return false;           
            boolean ctFulfillsSubRule = false;     
            int i=0;
            int j;
            // Nested search over the relation-21 and relation-10 dependents that returns on the
            // first pair satisfying both sub-matches. On false, yNode may still hold a Y candidate
            // while zNode is null.
            while ((!ctFulfillsSubRule)&&(i<numberOfCT)) {
                DependencyNode ctNode = (DependencyNode) ct.elementAt(i++);    
                if (matchLHS_X_1(ctNode)) {                
                    boolean rtFulfillsSubRule = false;     
                    j=0;
                    while ((!rtFulfillsSubRule)&&(j<numberOfRT)) {
                        DependencyNode rtNode = (DependencyNode) rt.elementAt(j++);   
                        // Self-pairing and positioned siblings are excluded. Example: one
                        // completive3 node B and adverbials C1 (no "over") and C2 (with "over").
                        // (B, C1) fails in matchLHS_X_0, then (B, C2) matches and the method
                        // returns true.
                        if ((ctNode != rtNode) && !inputTree.arePositionedSiblings(ctNode,rtNode)){
                            rtFulfillsSubRule = matchLHS_X_0(rtNode);
                            if (rtFulfillsSubRule) {
                                 xNode = inputTree;
                                 return true;
                            }
                        }
                    }
                }
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }  

    public boolean matchLHSPattern(DependencyNode tree) {   
        try {  
                // Sets zNode and yNode as a side effect, and the position check below depends on
                // that.
                if (!matchLHS_X_2(tree)) return false;   
                // Fails when one node is preposed and the other postposed. Example: Z preposed and
                // Y postposed returns false, while both preposed returns true.
                if ((zNode.isPreposed()&&yNode.isPostposed()) || (zNode.isPostposed()&&yNode.isPreposed())) return false;
                return true;
        } catch (Exception e) {
               errorMsg = e.toString();
               return false;
        }   
    }
    
    public boolean satisfyLHSRootCategory(DependencyNode tree) {
        return true; 
    }
    
    public boolean setLHSPattern () {  
        try {
                DependencyNode z = new DependencyNode(lkbLabelMgr,"Z");
                z.addFunctionalFeature(17,-1,"over",-1,true);                                    
                // The "*" feature 18 is flagged false, in line with matchLHS_X_0 rejecting a node
                // that carries it. Y is attached under completive3 (21), the only relation that
                // differs from the completive2 rule.
                z.addFunctionalFeature(18,-1,"*",-1,false);                                    
                DependencyNode y = new DependencyNode(lkbLabelMgr,"Y");
                DependencyNode x = new DependencyNode(lkbLabelMgr,"X");   
                x.addDependent("completive3",21,y);
                x.addDependent("adverbial",10,z);
                lhs_pattern = x;        
                return true;
        } catch (Exception e) { 
                lhs_pattern = null;
                return false;
        }           
    }

    public DependencyNode applyRHSPattern(DependencyNode tree) {                                                                 
        try {                                                                                                                                             
                // Uses the zNode and yNode left by the preceding successful match, in the same
                // Z-then-Y order as setRHSPattern. A null node or any other exception makes the
                // method return null and stores the message in errorMsg.
                tree.setVirtualOrdering(zNode,yNode,env);                                           
                // Empties newRHSvars, then returns the same tree object it received.
                newRHSvars.removeAllElements();                                                                                                                                               
                return tree;                                                                                
        } catch (Exception e) {                                                                                       
                errorMsg = e.toString();
                return null;                                                                                                  
        }                                                                                                                               
    }

  public boolean matchLHS_X_0(DependencyNode inputNode) { // Z-node
        try {      
            zNode = null;
            if (inputNode==null) return false;
            if ((lexicon.getInstance("Z") != null)  && (!inputNode.getLabel().equals("Z"))) return false; 
            // Requires "over" under feature 17 and rejects "*" under feature 18. zNode is set only
            // after both tests pass.
            if (!inputNode.hasFunctionalFeature(17,-1,"over",-1,true)) return false;  
            if (inputNode.hasFunctionalFeature(18,-1,"*",-1,true)) return false; 
            zNode = inputNode;
            return true;
        } catch (Exception e) {
            return false;
        }
    }   
  
	public SSyntRule_adverbial_completive3_adv_over() {
		this(null,null,null);   
	}    
	
        public SSyntRule_adverbial_completive3_adv_over(Environment env,Lexicon lexicon, LKBLabelMgr lkbLabelMgr) {
                super(env,lexicon,lkbLabelMgr);
                // Matches isReapplicable, which also reports false.
                reapplicable = false;
    }
	
    /**
     * Agrees with the two-daughter minimum checked in satisfyPreconditions and matchLHS_X_2.
     */
    public int getMinimumDaughters() {
    	return 2;
    }

    public boolean isReapplicable() {
       return false;
    }    
        
     public boolean matchLHS_X_1(DependencyNode inputNode) { // Y-node
        try {      
            yNode = null;   
            if (inputNode==null) return false;   
            // Apart from the optional label test, every relation-21 node is accepted.
            if ((lexicon.getInstance("Y") != null)  && (!inputNode.getLabel().equals("Y"))) return false;      
            yNode = inputNode;
            return true;
        } catch (Exception e) {
            return false;
        }
    }

	public boolean setRHSPattern () {  
        try {
 	        DependencyNode z = new DependencyNode(lkbLabelMgr,"Z");
       	    DependencyNode y = new DependencyNode(lkbLabelMgr,"Y");
            // Builds Z with Y under the "<" relation (44). On exception, rhs_pattern is null and
            // the method returns false.
            z.addDependent("<",44,y);            
            rhs_pattern = z;        
            return true;
		} catch (Exception e) { 
			rhs_pattern = null;
 			return false;
		}			
    }
}
