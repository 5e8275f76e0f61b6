/*
 * Matches a head with noun, quantifier or numeral category features that has an "attributive"
 * dependent (relation code 14), and marks that dependent as positioned after its governor.
 * satisfyPreconditions admits a node with at least one daughter that carries any of four category
 * features. matchLHS_X_1 repeats that test with stricter string-valued overloads for two of the
 * features, then takes the first relation-14 dependent matchLHS_X_0 accepts. applyRHSPattern
 * repositions the node stored in matchedDependent, so it depends on a prior successful match. Both
 * isReapplicable and the constructor report this rule as reapplicable.
 */
package com.valleren.kb.realization_english.ssyntga;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import com.valleren.real.SSyntRule;

import java.util.Hashtable;
import java.util.Vector;

public class SSyntRule_22 extends SSyntRule {
    /**
     * Head of the last successful match; cleared at the start of each matchLHS_X_1 call.
     */
    private DependencyNode matchedHead;
    /**
     * Dependent picked by matchLHS_X_0; applyRHSPattern moves this node.
     */
    private DependencyNode matchedDependent;

@Override
    public boolean isReapplicable() {
        return true;
    }
    
@Override
    public boolean matchLHSPattern(DependencyNode root){
        try{
            // Exceptions during matching go into errorMsg and count as a failed match.
            if(!matchLHS_X_1(root))return false;
            
            return true;
        }catch(Exception e){
            errorMsg = e.toString();
            return false;
        } 
    }
    
        /**
         * Accepts any non-null node, but also requires the label "Y" when the lexicon has an
         * instance "Y".
         */
        public boolean matchLHS_X_0(DependencyNode root){
            matchedDependent =null;
            try{
                if(root == null) return false;

                //if the lexicon has an instance "Y", the node must be labelled "Y"
                if(lexicon.getInstance("Y") != null){
                    if(!root.getLabel().equals("Y"))return false;
                }
                
                matchedDependent = root;

                return true;
            }catch(Exception e){
                return false;
            }
        }
                
    public SSyntRule_22(){
        this(null, null, null);
    }
    
@Override
    public boolean setRHSPattern(){
        try{
            DependencyNode y_node = new DependencyNode(lkbLabelMgr, "Y");
            DependencyNode x_node = new DependencyNode(lkbLabelMgr, "X");
            // The right-hand side pattern keeps Y under X, now on relation "<" with code 44.
            x_node.addDependent("<", 44, y_node);
            rhs_pattern = x_node;
            return true;
        }catch(Exception e){
            rhs_pattern = null;
            return false;
        }
    }
    
@Override
    public boolean setLHSPattern(){
        try{
            DependencyNode y_node = new DependencyNode(lkbLabelMgr, "Y");            
            DependencyNode x_node = new DependencyNode(lkbLabelMgr, "X");
        
            // The left-hand side pattern gives X the feature (37) with the string value
            // "{noun%quantifier%numeral}" and an "attributive" (code 14) link to Y.
            x_node.addFunctionalFeature(37, -1, "{noun%quantifier%numeral}", -1, true);
            x_node.addDependent("attributive", 14,  y_node);
           
            lhs_pattern = x_node;
            return true;
        }catch(Exception e){
            lhs_pattern = null;
            return false;
        }
    }
    
@Override
    public int getMinimumDaughters(){
        // Consistent with the daughter checks in satisfyPreconditions and matchLHS_X_1.
        return 1;
    }
    
    public SSyntRule_22(Environment environ, Lexicon lex, LKBLabelMgr in_lkbLabelMgr){
        super(environ, lex, in_lkbLabelMgr);
        
        // Kept in agreement with isReapplicable, which also returns true.
        reapplicable = true;
    }

@Override    
    public boolean satisfyPreconditions(DependencyNode dt){      
        
        //root needs at least one daughter and the right category
        if(dt != null && dt.getDaughterCount() >= 1){
            // The daughter-count test short-circuits before satisfyLHSRootCategory, which would
            // dereference a null dt.
            if(satisfyLHSRootCategory(dt)){
                return true;
            } 
        }
        return false;
    }
    
        public boolean matchLHS_X_1(DependencyNode root){
            DependencyNode dau;
            matchedHead = null;
            try{
                if(root == null) return false;

                if(root.getDaughterCount() <1) return false;
                
                //if the lexicon has an instance "X", the node must be labelled "X"
                if(lexicon.getInstance("X") != null){
                    if(!root.getLabel().equals("X"))return false;
                }
  
                // indx becomes 1 only when the root carries none of the four features, and the
                // match then fails. Example: a root with (37, 212) fails the second test, so indx
                // stays 0 and matching continues. The (37, 222) and (37, 213) checks here also
                // need the string values "quantifier" and "numeral", unlike in
                // satisfyLHSRootCategory.
                int indx = 0;
                if(!root.hasFunctionalFeature(61, 312, -1, true) 
                        && !root.hasFunctionalFeature(37, 212, -1, true) 
                        && !root.hasFunctionalFeature(37, 222, "quantifier",  -1, true)
                        && !root.hasFunctionalFeature(37, 213, "numeral",  -1, true)) indx=1;
                if(indx==1) return false;

                //match daughters; root dependents which are matched:
                Hashtable matched = new Hashtable(); //to avoid matching the same dependent twice
                // Scans the relation-14 dependents in order and stops at the first one
                // matchLHS_X_0 accepts.
                Vector ds = root.getUnpositionedDependents(14);
                int len=ds.size();
                int j=0; boolean matchsuc=false;
                while(matchsuc==false && j<len){
                    dau = (DependencyNode)ds.elementAt(j);
                    j++;
                    if(matched.get(dau) != null)continue;

                    if(matchLHS_X_0(dau)){
                        matchsuc=true;
                        matched.put(dau, dau);
                    }
                 }
                matched.clear();
                if(!matchsuc)return false;
                matchedHead = root;

                return true;
            }catch(Exception e){
                return false;
            }    
        }
    
@Override    
    public boolean satisfyLHSRootCategory(DependencyNode dt){      
        //the root node must carry at least one of these category features
        if(!dt.hasFunctionalFeature(61, 312, -1, true) 
                && !dt.hasFunctionalFeature(37, 212, -1, true) 
                && !dt.hasFunctionalFeature(37, 222, -1, true)
                && !dt.hasFunctionalFeature(37, 213, -1, true)) return false;
        return true;
    }
   
@Override    
    public DependencyNode applyRHSPattern(DependencyNode wholetree){
        try{
            // If no match has succeeded, matchedDependent is null; the exception is caught,
            // errorMsg is set and null is returned. Otherwise the tree is changed in place and
            // returned.
            matchedDependent.setPositionAfterGovernor();

            //output is the whole tree obtained before applying this rule   
            newRHSvars.removeAllElements();    

            return wholetree;
       }
       catch(Exception e){
           errorMsg = e.toString();
           return null;
       }
    }
}
