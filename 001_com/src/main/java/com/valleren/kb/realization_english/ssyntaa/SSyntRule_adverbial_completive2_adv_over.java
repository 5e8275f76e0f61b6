/*
 * Orders two dependents of one head during surface-syntax realization. satisfyPreconditions is a
 * cheap gate. matchLHSPattern runs matchLHS_X_2, which walks the relation-20 and relation-10
 * dependents and calls matchLHS_X_1 and matchLHS_X_0 on each candidate, then rejects pairs on
 * opposite sides of the head. The three node fields carry the match from matchLHSPattern to
 * applyRHSPattern, so an instance holds one match at a time and apply has to follow match.
 * setLHSPattern and setRHSPattern build the pattern trees stored in lhs_pattern and rhs_pattern.
 */
package com.valleren.kb.realization_english.ssyntaa;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import com.valleren.real.SSyntRule;
import java.util.Vector;

/**
 * Ordering rule for an X with a completive2 (relation 20) dependent Y and an adverbial (relation
 * 10) dependent Z that carries "over". A match leaves Y in yNode and Z in zNode, and
 * applyRHSPattern orders those two.
 */
public class SSyntRule_adverbial_completive2_adv_over extends SSyntRule {
    /**
     * Cleared at the start of every matchLHS_X_2 call and set to the input tree only on success.
     */
    private DependencyNode xNode;
    /**
     * The adverbial candidate accepted by matchLHS_X_0. That method clears it first, so it is null
     * after any rejected Z candidate.
     */
    private DependencyNode zNode;
    /**
     * The completive2 candidate accepted by matchLHS_X_1, which also clears it first on each call.
     */
    private DependencyNode yNode;

    
    /**
     * A null tree, or one with fewer than two daughters, cannot hold both a Y and a distinct Z, so
     * it is refused before matching. In this rule the root-category check always passes.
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
            // The label test applies only when the lexicon has an instance named X. When
            // getInstance returns null, any head label passes, and matchLHS_X_0 and matchLHS_X_1
            // treat Z and Y the same way.
            if ((lexicon.getInstance("X") != null)  && (!inputTree.getLabel().equals("X"))) return false;                                   
            Vector ct = inputTree.getDependents(20);
            int numberOfCT = ct.size();
            // If either relation list is empty, the rule fails here without examining a single
            // candidate.
            if (numberOfCT==0) return false;           
            Vector rt = inputTree.getDependents(10);            
            int numberOfRT = rt.size();
            if (numberOfRT==0) return false;           
            boolean ctFulfillsSubRule = false;     
            int i=0;
            int j;
            // Every Y candidate is tried against every Z candidate, stopping at the first valid
            // pair. Each sub-match resets its field to null first. After a true return, yNode and
            // zNode hold exactly that pair; after false they may be null or hold a leftover
            // candidate.
            while ((!ctFulfillsSubRule)&&(i<numberOfCT)) {
                DependencyNode ctNode = (DependencyNode) ct.elementAt(i++);    
                if (matchLHS_X_1(ctNode)) {                
                    boolean rtFulfillsSubRule = false;     
                    j=0;
                    while ((!rtFulfillsSubRule)&&(j<numberOfRT)) {
                        DependencyNode rtNode = (DependencyNode) rt.elementAt(j++);   
                        // A node listed under both relations is never paired with itself, and a
                        // pair that arePositionedSiblings reports is skipped. Example: Y
                        // candidates A and B with one Z candidate C. (A, C) is tried first; if A
                        // and C are positioned siblings, the search moves on to (B, C).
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
                // This must run first, because it sets zNode and yNode, which the next line
                // dereferences.
                if (!matchLHS_X_2(tree)) return false;   
                // Rejects a Y and Z on opposite sides of X: Z preposed with Y postposed, or the
                // reverse. Two preposed nodes, two postposed nodes, or a node that is neither
                // preposed nor postposed all pass.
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
                // Feature 17 with "over" flagged true and feature 18 with "*" flagged false
                // correspond to the two feature tests in matchLHS_X_0. On exception, lhs_pattern
                // is null and the method returns false.
                z.addFunctionalFeature(17,-1,"over",-1,true);                                    
                z.addFunctionalFeature(18,-1,"*",-1,false);                                    
                DependencyNode y = new DependencyNode(lkbLabelMgr,"Y");
                DependencyNode x = new DependencyNode(lkbLabelMgr,"X");   
                x.addDependent("completive2",20,y);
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
                // Reads zNode and yNode from the last successful matchLHSPattern, so this must
                // follow a match on the same tree. If they are null, the catch returns null. The
                // order (zNode, yNode) mirrors setRHSPattern.
                tree.setVirtualOrdering(zNode,yNode,env);                                           
                // Empties newRHSvars and returns the tree it was given, not a new tree.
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
            // A Z candidate needs "over" under feature 17 and must not have "*" under feature 18.
            // Failing either test returns false with zNode still null.
            if (!inputNode.hasFunctionalFeature(17,-1,"over",-1,true)) return false;  
            if (inputNode.hasFunctionalFeature(18,-1,"*",-1,true)) return false; 
            zNode = inputNode;
            return true;
        } catch (Exception e) {
            return false;
        }
    }   
  
	public SSyntRule_adverbial_completive2_adv_over() {
		this(null,null,null);   
	}    
	
        public SSyntRule_adverbial_completive2_adv_over(Environment env,Lexicon lexicon, LKBLabelMgr lkbLabelMgr) {
                super(env,lexicon,lkbLabelMgr);
                // Kept equal to isReapplicable, which also returns false.
                reapplicable = false;
    }
	
    /**
     * This is the same floor that satisfyPreconditions and matchLHS_X_2 enforce.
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
            // Only the label is checked here. Filtering by relation 20 happens in matchLHS_X_2
            // before this call.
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
            // Z with Y attached under "<" (relation 44) uses the same Z-then-Y order that
            // applyRHSPattern passes to setVirtualOrdering. On exception, rhs_pattern is null.
            z.addDependent("<",44,y);            
            rhs_pattern = z;        
            return true;
		} catch (Exception e) { 
			rhs_pattern = null;
 			return false;
		}			
    }
}
