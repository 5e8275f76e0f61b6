/*
 * Orders an "else" adverbial and a modificative dependent of an indefinite-pronoun head during
 * surface-syntax realization. satisfyPreconditions checks the daughter count and then the head
 * feature. matchLHSPattern calls matchLHS_X_2, which tests the head feature again and pairs
 * adverbial candidates from matchLHS_X_1 with modificative candidates from matchLHS_X_0, then
 * rejects pairs on opposite sides. yNode and zNode carry the accepted pair to applyRHSPattern, so
 * match has to come first.
 */
package com.valleren.kb.realization_english.ssyntaa;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import com.valleren.real.SSyntRule;
import java.util.Vector;

/**
 * Ordering rule for an X carrying "indefinite_pronoun" (feature 37, 209) with an adverbial (10)
 * dependent Y that carries "else" and a modificative (31) dependent Z. Unlike the adverbial "over"
 * rules, Y is ordered relative to Z here: yNode comes first, then zNode.
 */
public class SSyntRule_adverbial_modificative_indefinite_pronoun_else extends SSyntRule {
    /**
     * Assigned the head tree only on a successful matchLHS_X_2, and reset to null at its start.
     */
    private DependencyNode xNode;
    /**
     * The modificative node accepted by matchLHS_X_0. It is null after a rejected candidate.
     */
    private DependencyNode zNode;
    /**
     * The adverbial node accepted by matchLHS_X_1. It is null after a rejected candidate,
     * including one without "else".
     */
    private DependencyNode yNode;

    
    /**
     * Because of the null and daughter-count test, satisfyLHSRootCategory always receives a
     * non-null tree when called from here.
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
            if ((lexicon.getInstance("X") != null)  && (!inputTree.getLabel().equals("X"))) return false;                                   
            // Repeats the feature-37/209 head check from satisfyLHSRootCategory, here also passing
            // "indefinite_pronoun". A tree that reaches matchLHSPattern without going through
            // satisfyPreconditions is still filtered by it.
            if (!inputTree.hasFunctionalFeature(37,209,"indefinite_pronoun",-1,true)) return false;
            Vector ct = inputTree.getDependents(10);
            int numberOfCT = ct.size();
            if (numberOfCT==0) return false;           
            Vector rt = inputTree.getDependents(31);            
            int numberOfRT = rt.size();
            // The head needs at least one adverbial (10) and one modificative (31) dependent.
            if (numberOfRT==0) return false;           
            boolean ctFulfillsSubRule = false;     
            int i=0;
            int j;
            // Adverbials are the outer loop, so a non-"else" adverbial fails in matchLHS_X_1 and
            // its inner loop never runs. Example: adverbials A (no "else") and B ("else") with
            // modificative M. A is skipped, and (B, M) matches unless arePositionedSiblings
            // reports them.
            while ((!ctFulfillsSubRule)&&(i<numberOfCT)) {
                DependencyNode ctNode = (DependencyNode) ct.elementAt(i++);    
                if (matchLHS_X_1(ctNode)) {                
                    boolean rtFulfillsSubRule = false;     
                    j=0;
                    while ((!rtFulfillsSubRule)&&(j<numberOfRT)) {
                        DependencyNode rtNode = (DependencyNode) rt.elementAt(j++);   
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
                // Fills yNode and zNode, which the next line dereferences.
                if (!matchLHS_X_2(tree)) return false;   
                // Rejects Y and Z on opposite sides of X. Pairs on the same side, or with a node
                // that is neither preposed nor postposed, pass.
                if ((yNode.isPreposed()&&zNode.isPostposed()) || (yNode.isPostposed()&&zNode.isPreposed())) return false;
                return true;
        } catch (Exception e) {
               errorMsg = e.toString();
               return false;
        }   
    }
    
    public boolean satisfyLHSRootCategory(DependencyNode tree) {
        // Uses the overload without the string argument, unlike the check in matchLHS_X_2.
        if (!tree.hasFunctionalFeature(37,209,-1,true)) return false;
        else return true;
    }
    
    public boolean setLHSPattern () {  
        try {
                DependencyNode z = new DependencyNode(lkbLabelMgr,"Z");
                DependencyNode y = new DependencyNode(lkbLabelMgr,"Y");
                // The "else" feature is on Y, the adverbial, matching the test in matchLHS_X_1. Z
                // carries no feature, matching matchLHS_X_0.
                y.addFunctionalFeature(17,-1,"else",-1,true);                                    
                DependencyNode x = new DependencyNode(lkbLabelMgr,"X");   
                x.addFunctionalFeature(37,209,"indefinite_pronoun",-1,true);
                x.addDependent("adverbial",10,y);
                x.addDependent("modificative",31,z);
                lhs_pattern = x;        
                return true;
        } catch (Exception e) { 
                lhs_pattern = null;
                return false;
        }           
    }

    public DependencyNode applyRHSPattern(DependencyNode tree) {                                                                 
        try {                                                                                                                                             
                // The arguments come from the preceding successful match. If they are null, the
                // catch returns null. The order (yNode, zNode) mirrors setRHSPattern.
                tree.setVirtualOrdering(yNode,zNode,env);                                           
                // Empties newRHSvars and hands back the same tree object it was given.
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
            // The modificative candidate has no feature test, so any relation-31 node passes apart
            // from the optional label check.
            if ((lexicon.getInstance("Z") != null)  && (!inputNode.getLabel().equals("Z"))) return false; 
            zNode = inputNode;
            return true;
        } catch (Exception e) {
            return false;
        }
    }   
  
	public SSyntRule_adverbial_modificative_indefinite_pronoun_else() {
		this(null,null,null);   
	}    
	
        public SSyntRule_adverbial_modificative_indefinite_pronoun_else(Environment env,Lexicon lexicon, LKBLabelMgr lkbLabelMgr) {
                super(env,lexicon,lkbLabelMgr);
        // Agrees with isReapplicable, which returns false.
        reapplicable = false;
    }
	
    /**
     * Same two-daughter minimum as satisfyPreconditions and matchLHS_X_2.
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
            if ((lexicon.getInstance("Y") != null)  && (!inputNode.getLabel().equals("Y"))) return false;      
            // An adverbial is accepted only if it carries "else" under feature 17.
            if (!inputNode.hasFunctionalFeature(17,-1,"else",-1,true)) return false;      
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
            // Here Y is the parent and Z hangs under "<" (44), which is the reverse of the "over"
            // rules. This matches applyRHSPattern passing yNode before zNode.
            y.addDependent("<",44,z);            
            rhs_pattern = y;        
            return true;
		} catch (Exception e) { 
			rhs_pattern = null;
 			return false;
		}			
    }
}
