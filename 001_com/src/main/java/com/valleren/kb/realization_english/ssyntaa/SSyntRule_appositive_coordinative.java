/*
 * Orders an appositive dependent and a coordinative dependent of the same head during
 * surface-syntax realization. satisfyPreconditions refuses null trees and trees with fewer than
 * two daughters. matchLHSPattern calls matchLHS_X_2, which pairs relation-13 candidates from
 * matchLHS_X_1 with relation-25 candidates from matchLHS_X_0, then drops pairs on opposite sides
 * of the head. yNode and zNode carry the pair to applyRHSPattern, which passes Y then Z to
 * setVirtualOrdering, so match must precede apply. Unlike the adverbial rules, this one reports
 * itself reapplicable.
 */
package com.valleren.kb.realization_english.ssyntaa;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import com.valleren.real.SSyntRule;
import java.util.Vector;

public class SSyntRule_appositive_coordinative extends SSyntRule {
    /**
     * Cleared when matchLHS_X_2 starts and set to the head tree only when it succeeds.
     */
    private DependencyNode xNode;
    /**
     * The coordinative node accepted by matchLHS_X_0. It is null after a rejected candidate.
     */
    private DependencyNode zNode;
    /**
     * The appositive node accepted by matchLHS_X_1. It is null after a rejected candidate.
     */
    private DependencyNode yNode;

    
    /**
     * Two daughters are the least that can hold a distinct appositive and coordinative dependent.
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
            // The X label is enforced only when the lexicon returns an instance for "X".
            if ((lexicon.getInstance("X") != null)  && (!inputTree.getLabel().equals("X"))) return false;                                   
            Vector ct = inputTree.getDependents(13);
            int numberOfCT = ct.size();
            // Either relation list being empty fails the match before any pairing.
            if (numberOfCT==0) return false;           
            Vector rt = inputTree.getDependents(25);            
            int numberOfRT = rt.size();
            if (numberOfRT==0) return false;           
            boolean ctFulfillsSubRule = false;     
            int i=0;
            int j;
            while ((!ctFulfillsSubRule)&&(i<numberOfCT)) {
                DependencyNode ctNode = (DependencyNode) ct.elementAt(i++);    
                if (matchLHS_X_1(ctNode)) {                
                    boolean rtFulfillsSubRule = false;     
                    j=0;
                    while ((!rtFulfillsSubRule)&&(j<numberOfRT)) {
                        DependencyNode rtNode = (DependencyNode) rt.elementAt(j++);   
                        // A node is never paired with itself, and arePositionedSiblings pairs are
                        // skipped. Example: appositive A and coordinatives C1 and C2. If A and C1
                        // are positioned siblings, (A, C2) is tried next and matches, since
                        // neither sub-match tests features.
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
                // Sets yNode and zNode before the position check reads them.
                if (!matchLHS_X_2(tree)) return false;   
                // Fails when Y and Z lie on opposite sides of X. Example: Y preposed with Z
                // postposed returns false.
                if ((yNode.isPreposed()&&zNode.isPostposed()) || (yNode.isPostposed()&&zNode.isPreposed())) return false;
                return true;
        } catch (Exception e) {
               errorMsg = e.toString();
               return false;
        }   
    }
    
    public boolean satisfyLHSRootCategory(DependencyNode tree) {
        // No root-category condition applies, so the gate reduces to the null and daughter-count
        // test.
        return true; 
    }
    
    public boolean setLHSPattern () {  
        try {
                DependencyNode z = new DependencyNode(lkbLabelMgr,"Z");
                DependencyNode y = new DependencyNode(lkbLabelMgr,"Y");
                DependencyNode x = new DependencyNode(lkbLabelMgr,"X");   
                x.addDependent("appositive",13,y);
                // Neither dependent carries a feature constraint, matching the label-only checks
                // in matchLHS_X_0 and matchLHS_X_1.
                x.addDependent("coordinative",25,z);
                lhs_pattern = x;        
                return true;
        } catch (Exception e) { 
                lhs_pattern = null;
                return false;
        }           
    }

    public DependencyNode applyRHSPattern(DependencyNode tree) {                                                                 
        try {                                                                                                                                             
                // Relies on yNode and zNode from the last successful match. The order (yNode,
                // zNode) matches setRHSPattern, and any exception returns null.
                tree.setVirtualOrdering(yNode,zNode,env);                                           
                // Empties newRHSvars and returns the tree it received rather than a new one.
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
            // Apart from the optional label test, any relation-25 node is accepted.
            if ((lexicon.getInstance("Z") != null)  && (!inputNode.getLabel().equals("Z"))) return false; 
            zNode = inputNode;
            return true;
        } catch (Exception e) {
            return false;
        }
    }   
  
	public SSyntRule_appositive_coordinative() {
		this(null,null,null);   
	}    
	
        public SSyntRule_appositive_coordinative(Environment env,Lexicon lexicon, LKBLabelMgr lkbLabelMgr) {
                super(env,lexicon,lkbLabelMgr);
                // Agrees with isReapplicable, which also returns true.
                reapplicable = true;
    }
	
    /**
     * Same floor that satisfyPreconditions and matchLHS_X_2 check.
     */
    public int getMinimumDaughters() {
    	return 2;
    }

    public boolean isReapplicable() {
       return true;
    }    
        
     public boolean matchLHS_X_1(DependencyNode inputNode) { // Y-node
        try {      
            yNode = null;   
            if (inputNode==null) return false;   
            // Apart from the optional label test, any relation-13 node is accepted.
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
            // Y is the parent with Z under "<" (44), the same Y-then-Z order as applyRHSPattern.
            // On exception, rhs_pattern is null and the method returns false.
            y.addDependent("<",44,z);            
            rhs_pattern = y;        
            return true;
		} catch (Exception e) { 
			rhs_pattern = null;
 			return false;
		}			
    }
}
