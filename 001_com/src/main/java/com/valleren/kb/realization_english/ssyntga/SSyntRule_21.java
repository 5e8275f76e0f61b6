/*
 * Matches a head that has a dependent on the "complementive" relation (code 18) and marks that
 * dependent as positioned after its governor. The head needs no category feature, so
 * satisfyPreconditions only asks for a non-null node with at least one daughter. matchLHSPattern
 * delegates to matchLHS_X_1, which tries the relation-18 dependents one by one through
 * matchLHS_X_0. The accepted dependent is kept in matchedDependent for applyRHSPattern, which
 * therefore must follow a successful match on the same instance.
 */
package com.valleren.kb.realization_english.ssyntga;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import com.valleren.real.SSyntRule;

import java.util.Hashtable;
import java.util.Vector;

public class SSyntRule_21 extends SSyntRule {
    /**
     * Head of the last successful match; reset to null whenever matchLHS_X_1 starts.
     */
    private DependencyNode matchedHead;
    /**
     * Dependent found by matchLHS_X_0 and later moved by applyRHSPattern; null after a rejected
     * candidate.
     */
    private DependencyNode matchedDependent;

@Override
    public boolean isReapplicable() {
        return false;
    }
    
@Override
    public boolean matchLHSPattern(DependencyNode root){
        try{
            // Exceptions from matching are stored in errorMsg and turned into a false result.
            if(!matchLHS_X_1(root))return false;
            
            return true;
        }catch(Exception e){
            errorMsg = e.toString();
            return false;
        } 
    }
    
        /**
         * A candidate passes when it is non-null and, if the lexicon defines an instance "Y", is
         * labelled "Y"; there is no feature test on the dependent.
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
        
    public SSyntRule_21(){
        this(null, null, null);
    }
    
@Override
    public boolean setRHSPattern(){
        try{
            DependencyNode y_node = new DependencyNode(lkbLabelMgr, "Y");
            DependencyNode x_node = new DependencyNode(lkbLabelMgr, "X");
            // The right-hand side pattern keeps Y under X on relation "<" with code 44.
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
        
            // Unlike the other rules, the left-hand side pattern puts no feature on X; only the
            // "complementive" link (code 18) is required.
            x_node.addDependent("complementive", 18, y_node);
            lhs_pattern = x_node;
            return true;
        }catch(Exception e){
            lhs_pattern = null;
            return false;
        }
    }
    
@Override
    public int getMinimumDaughters(){
        // Matches the daughter threshold used by satisfyPreconditions and matchLHS_X_1.
        return 1;
    }
    
    public SSyntRule_21(Environment environ, Lexicon lex, LKBLabelMgr in_lkbLabelMgr){
        super(environ, lex, in_lkbLabelMgr);
        
        reapplicable = false;
    }

@Override    
    public boolean satisfyPreconditions(DependencyNode dt){      
        
        //root needs at least one daughter and the right category
        if(dt != null && dt.getDaughterCount() >= 1){
            // Since satisfyLHSRootCategory returns true for any node, only the null and
            // daughter-count tests decide the outcome here.
            if(satisfyLHSRootCategory(dt)){
                return true;
            } 
        }
        return false;
    }
    
        /**
         * After the daughter and optional label checks, takes the first relation-18 dependent that
         * matchLHS_X_0 accepts. Example: with one complementive dependent d, matchedDependent = d,
         * matchedHead = root and the result is true; with none, the loop does not run and the
         * result is false.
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
                Hashtable matched = new Hashtable(); //to avoid matching the same dependent twice
                Vector ds = root.getUnpositionedDependents(18);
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
            // Relies on matchedDependent from the preceding match; if it is null, the exception is
            // caught, errorMsg is set and null is returned instead of the tree.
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
