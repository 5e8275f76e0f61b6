/*
 * Finds an "attributive" dependent (relation code 14) that carries the preposition feature and
 * marks it as positioned after its governor. The head needs no category, so satisfyPreconditions
 * only requires a non-null node with at least one daughter. Unlike the rules that test the head,
 * here matchLHS_X_0 checks the dependent's feature, so matchLHS_X_1 skips non-prepositional
 * attributive dependents until one qualifies. That dependent is kept in matchedDependent for
 * applyRHSPattern, which must run after a successful match on the same instance. The rule reports
 * itself as reapplicable.
 */
package com.valleren.kb.realization_english.ssyntga;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import com.valleren.real.SSyntRule;

import java.util.Hashtable;
import java.util.Vector;

public class SSyntRule_23 extends SSyntRule {
    /**
     * Root of the last successful match; set back to null when matchLHS_X_1 begins.
     */
    private DependencyNode matchedHead;
    /**
     * Prepositional dependent found by matchLHS_X_0; null after any rejected candidate.
     */
    private DependencyNode matchedDependent;

@Override
    public boolean isReapplicable() {
        return true;
    }
    
@Override
    public boolean matchLHSPattern(DependencyNode root){
        try{
            // Turns matching exceptions into a false result, with the text kept in errorMsg.
            if(!matchLHS_X_1(root)) return false;
            
            return true;
        }catch(Exception e){
            errorMsg = e.toString();
            return false;
        } 
    }
    
        /**
         * A candidate must be non-null, be labelled "Y" if the lexicon has an instance "Y", and
         * carry feature (37, 219) with the string value "preposition".
         */
        public boolean matchLHS_X_0(DependencyNode root){
            matchedDependent =null;
            try{
                if(root == null) return false;

                //if the lexicon has an instance "Y", the node must be labelled "Y"
                if(lexicon.getInstance("Y") != null){
                    if(!root.getLabel().equals("Y"))return false;
                }
                if(!root.hasFunctionalFeature(37, 219, "preposition", -1, true)) return false;

                matchedDependent = root;

                return true;
            }catch(Exception e){
                return false;
            }
        }
        
    public SSyntRule_23(){
        this(null, null, null);
    }
    
@Override
    public boolean setRHSPattern(){
        try{
            DependencyNode y_node = new DependencyNode(lkbLabelMgr, "Y");
            DependencyNode x_node = new DependencyNode(lkbLabelMgr, "X");
            // The right-hand side pattern relinks Y under X on relation "<" with code 44.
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
            // In the left-hand side pattern the preposition feature sits on Y, matching the test
            // made in matchLHS_X_0.
            y_node.addFunctionalFeature(37, 219, "preposition", -1, true);
            DependencyNode x_node = new DependencyNode(lkbLabelMgr, "X");
            x_node.addDependent("attributive", 14, y_node);
           
            lhs_pattern = x_node;
            return true;
        }catch(Exception e){
            lhs_pattern = null;
            return false;
        }
    }
    
@Override
    public int getMinimumDaughters(){
        // Matches the single daughter required before any dependent scan.
        return 1;
    }
    
    public SSyntRule_23(Environment environ, Lexicon lex, LKBLabelMgr in_lkbLabelMgr){
        super(environ, lex, in_lkbLabelMgr);
        
        // Agrees with isReapplicable, which also returns true.
        reapplicable = true;
    }

@Override    
    public boolean satisfyPreconditions(DependencyNode dt){      
        
        //root needs at least one daughter and the right category
        if(dt != null && dt.getDaughterCount() >= 1){
            if(satisfyLHSRootCategory(dt)){
                return true;
            } 
        }
        return false;
    }
    
        /**
         * Walks the relation-14 dependents until matchLHS_X_0 accepts one. Example: for dependents
         * [adj, prep], adj fails the preposition test and leaves matchedDependent null, then prep
         * passes, the loop ends, matchedHead = root and the result is true. If none is
         * prepositional, the result is false.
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
  
                //match daughters; root dependents which are matched:
                Hashtable  matched = new Hashtable(); //to avoid matching the same dependent twice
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
        //do not impose other preconditions.
        return true;
    }
   
@Override    
    public DependencyNode applyRHSPattern(DependencyNode wholetree){
        try{
            // Uses the dependent stored by the preceding match; when it is null, the caught
            // exception sets errorMsg and the method returns null.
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
