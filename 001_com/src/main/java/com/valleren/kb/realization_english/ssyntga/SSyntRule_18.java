/*
 * Matches a head carrying functional feature (37, 225) with string value "subordinating_conj" that
 * has a dependent on relation code 42, and marks that dependent as positioned after its governor.
 * satisfyPreconditions is the quick screen: a non-null node with at least one daughter that passes
 * satisfyLHSRootCategory. matchLHSPattern then runs matchLHS_X_1, which scans the relation-42
 * dependents through matchLHS_X_0 and leaves the accepted one in matchedDependent. applyRHSPattern
 * reads that field, so it must run after a successful match on the same instance.
 */
package com.valleren.kb.realization_english.ssyntga;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import com.valleren.real.SSyntRule;

import java.util.Hashtable;
import java.util.Vector;

public class SSyntRule_18 extends SSyntRule {
    /**
     * Head of the last successful match; matchLHS_X_1 resets it to null at the start of every
     * call.
     */
    private DependencyNode matchedHead;
    /**
     * Dependent accepted by the last successful matchLHS_X_0 call; applyRHSPattern repositions
     * this node.
     */
    private DependencyNode matchedDependent;

@Override
    public boolean isReapplicable() {
        return false;
    }
    
@Override
    public boolean matchLHSPattern(DependencyNode root){
        try{
            // An exception thrown while matching is recorded in errorMsg and reported as a
            // non-match instead of propagating.
            if(!matchLHS_X_1(root))return false;
            
            return true;
        }catch(Exception e){
            errorMsg = e.toString();
            return false;
        } 
    }
    
        /**
         * Checks one candidate dependent. The label test only applies when the lexicon defines an
         * instance "Y"; otherwise any non-null node passes. The field is cleared first, so a
         * rejected candidate leaves it null.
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
                
    
    public SSyntRule_18(){
        this(null, null, null);
    }
    
@Override
    public boolean setRHSPattern(){
        try{
            DependencyNode y_node = new DependencyNode(lkbLabelMgr, "Y");
            DependencyNode x_node = new DependencyNode(lkbLabelMgr, "X");
            // The right-hand side keeps Y under X but on relation "<" with code 44.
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
        
            // The left-hand side pattern requires X to carry the subordinating_conj feature and to
            // govern Y over "sub-conjunctional" (code 42); matchLHS_X_1 tests the same two
            // conditions on the live tree.
            x_node.addFunctionalFeature(37, 225, "subordinating_conj", -1, true);
            x_node.addDependent("sub-conjunctional", 42, y_node);
            lhs_pattern = x_node;
            return true;
        }catch(Exception e){
            lhs_pattern = null;
            return false;
        }
    }
    
@Override
    public int getMinimumDaughters(){
        // Agrees with the one-daughter minimum checked in satisfyPreconditions and matchLHS_X_1.
        return 1;
    }
    
    public SSyntRule_18(Environment environ, Lexicon lex, LKBLabelMgr in_lkbLabelMgr){
        super(environ, lex, in_lkbLabelMgr);
        
        reapplicable = false;
    }

@Override    
    public boolean satisfyPreconditions(DependencyNode dt){   
        
        //root needs at least one daughter and the right category
        if(dt != null && dt.getDaughterCount() >= 1){
            // satisfyLHSRootCategory dereferences dt, so the null test above must stay ahead of
            // this call.
            if(satisfyLHSRootCategory(dt)){
                return true;
            } 
        }
        return false;
    }
    
        /**
         * Scans the relation-42 dependents in order and stops at the first one matchLHS_X_0
         * accepts. Example: for dependents [a, b] where only b passes, a is tried and
         * matchedDependent becomes null, then b succeeds and the loop ends with matchedDependent =
         * b.
         */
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

                // Unlike satisfyLHSRootCategory, this overload also requires the string value
                // "subordinating_conj".
                if(!root.hasFunctionalFeature(37, 225, "subordinating_conj", -1, true)) return false;

                //match daughters; root dependents which are matched:
                Hashtable matched = new Hashtable(); //to avoid matching the same dependent twice
                Vector ds = root.getUnpositionedDependents(42);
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
        
        //root node is a SUBORDINATING CONJUNCTION
        if(!dt.hasFunctionalFeature(37, 225, -1, true))return false;

        return true;
    }
   
@Override    
    public DependencyNode applyRHSPattern(DependencyNode wholetree){
        try{
            // Before any successful match this field is null; the NullPointerException is caught
            // below, errorMsg is set and null is returned. Otherwise the tree is changed in place
            // and returned.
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
