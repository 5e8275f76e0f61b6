/*
 * Matches a plural head with the category feature (61, 312) or (37, 212) that has a
 * "determinative" dependent (relation code 27). Applying the rule gives that dependent the plural
 * feature (30, 169, "pl") and marks it as positioned before its governor. satisfyPreconditions
 * screens on the daughter count and the two category features. matchLHS_X_1 adds the plural test
 * and picks the dependent through matchLHS_X_0, storing it in matchedDependent, which
 * applyRHSPattern later reads. The rule is not reapplicable.
 */
package com.valleren.kb.realization_english.ssyntga;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import com.valleren.real.SSyntRule;

import java.util.Hashtable;
import java.util.Vector;

public class SSyntRule_31 extends SSyntRule {
    /**
     * Head of the last successful match; reset to null at the start of matchLHS_X_1.
     */
    private DependencyNode matchedHead;
    /**
     * Determinative dependent chosen during matching; applyRHSPattern changes this node's features
     * and position.
     */
    private DependencyNode matchedDependent;

@Override
    public boolean isReapplicable() {
        return false;
    }
    
@Override
    public boolean matchLHSPattern(DependencyNode root){
        try{
            // Matching exceptions are recorded in errorMsg and reported as no match.
            if(!matchLHS_X_1(root))return false;
            
            return true;
        }catch(Exception e){
            errorMsg = e.toString();
            return false;
        } 
    }
    
        /**
         * Accepts any non-null candidate, with the label "Y" required only when the lexicon
         * defines an instance "Y".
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
                
    public SSyntRule_31(){
        this(null, null, null);
    }
    
@Override
    public boolean setRHSPattern(){
        try{
            DependencyNode y_node = new DependencyNode(lkbLabelMgr, "Y");
            // The right-hand side pattern inverts the tree: Y becomes the top node and gains the
            // plural feature, with X below it on relation "<" (code 44).
            y_node.addFunctionalFeature(30, 169, "pl", -1, true);
    
            y_node.addDependent("<", 44, new DependencyNode(lkbLabelMgr, "X"));
            rhs_pattern = y_node;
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
        
            // The left-hand side pattern needs X to carry (37, 212) "noun" and (62, 316) "pl" and
            // to govern Y over "determinative" (code 27).
            x_node.addFunctionalFeature(37, 212, "noun", -1, true);
            x_node.addFunctionalFeature(62, 316, "pl", -1, true);
            x_node.addDependent("determinative", 27, y_node);
            
            lhs_pattern = x_node;
            return true;
        }catch(Exception e){
            lhs_pattern = null;
            return false;
        }
    }
    
@Override
    public int getMinimumDaughters(){
        // In line with the daughter checks in satisfyPreconditions and matchLHS_X_1.
        return 1;
    }
    
    public SSyntRule_31(Environment environ, Lexicon lex, LKBLabelMgr in_lkbLabelMgr){
        super(environ, lex, in_lkbLabelMgr);
        
        reapplicable = false;
    }

@Override    
    public boolean satisfyPreconditions(DependencyNode dt){      
        
        //root needs at least one daughter and the right category
        if(dt != null && dt.getDaughterCount() >= 1){
            // The null and daughter tests run first, so satisfyLHSRootCategory is never given a
            // null node here.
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

                    // Either category feature is enough. Example: a root with only (61, 312)
                    // passes this test but still fails on the next line unless it also has (62,
                    // 316) "pl".
                    if(!root.hasFunctionalFeature(61, 312,  -1, true) 
                        && !root.hasFunctionalFeature(37, 212, -1, true))return false;
                    
                    if(!root.hasFunctionalFeature(62, 316, "pl",  -1, true)) return false;
                   
                    //match daughters; root dependents which are matched:
                    Hashtable matched = new Hashtable(); //to avoid matching the same dependent twice
                    // Takes the first relation-27 dependent that matchLHS_X_0 accepts.
                    Vector ds = root.getUnpositionedDependents(27);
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
        
        // Checks only the category codes. The plural requirement is left to matchLHS_X_1, so a
        // singular noun passes here but fails the full match.
        if(!dt.hasFunctionalFeature(61, 312,  -1, true) 
                        && !dt.hasFunctionalFeature(37, 212, -1, true))return false;
        return true;
    }
    
@Override    
    public DependencyNode applyRHSPattern(DependencyNode wholetree){
        
        try{
            // The feature is added before repositioning. If matchedDependent is null, the
            // exception is caught, errorMsg is set and null is returned.
            matchedDependent.addFunctionalFeature(30, 169, "pl", -1, true);
            // Unlike the rules that place a dependent after its head, this one places the
            // determinative before its governor.
            matchedDependent.setPositionBeforeGovernor();

            newRHSvars.removeAllElements();    

            return wholetree;
       }
       catch(Exception e){
           errorMsg = e.toString();
           return null;
       }
    }
}
