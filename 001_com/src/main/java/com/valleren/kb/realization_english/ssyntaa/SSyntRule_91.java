/*
 * Puts a quantitative dependent (relation 39) ahead of a descriptive-appositive dependent
 * (relation 26), both attached to a head that carries feature 61/312 or 37/212. Matching runs
 * through matchLHSPattern into matchLHS_X_2, which takes the first Y from relation 39 that pairs
 * with an acceptable Z from relation 26. The pair is stored in the fields by matchLHS_X_1 and
 * matchLHS_X_0. Once the side check passes, applyRHSPattern orders the stored Y before Z, so it
 * relies on that match having succeeded.
 */
package com.valleren.kb.realization_english.ssyntaa;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import com.valleren.real.SSyntRule;
import java.util.Vector;

public class SSyntRule_91 extends SSyntRule{
    
    /**
     * The pattern builders use locals of the same names, so only the matchers write these fields.
     */
    private DependencyNode XNode;
    private DependencyNode YNode;
    private DependencyNode ZNode;
    
    public SSyntRule_91() {
		// Null collaborators are passed on; a lexicon lookup on this instance then throws, which
		// the matchers catch and report as false.
		this(null, null, null);
	}
    
	public SSyntRule_91(Environment env, Lexicon lex, LKBLabelMgr mgr) {
		super(env, lex, mgr);
		reapplicable = true;
	}
		
    
    @Override
    public int getMinimumDaughters() {
    	// Matches the bound tested in satisfyPreconditions and matchLHS_X_2.
    	return 2;
    }
    
    
    @Override
    public boolean isReapplicable() {
        return true;
    }    
    
    @Override
    public boolean setLHSPattern() {
	            
        try {
            DependencyNode ZNode =new DependencyNode(lkbLabelMgr, "Z");
            DependencyNode YNode =new DependencyNode(lkbLabelMgr, "Y");
            DependencyNode XNode =new DependencyNode(lkbLabelMgr, "X");
            
            // The pattern head is tagged with feature 37/212 "noun"; the real head may instead
            // carry 61/312.
            XNode.addFunctionalFeature(37, 212, "noun", -1, true);
            
            // 39 is the quantitative relation id and 26 the appositive id that matchLHS_X_2
            // queries.
            XNode.addDependent( "quantitative", 39, YNode);
            XNode.addDependent( "descriptive-appositive" , 26, ZNode);
            
            lhs_pattern = XNode;
            
        } catch (Exception e) {
            lhs_pattern = null;
            return false;
        }
        
        return true;
    }
    
  
    
    @Override
    public boolean setRHSPattern() {
	      
        try {

            DependencyNode ZNode =new DependencyNode(lkbLabelMgr, "Z");
            DependencyNode YNode =new DependencyNode(lkbLabelMgr, "Y");
            
            // The "<" link (id 44) runs from Y to Z, the order applyRHSPattern gives
            // setVirtualOrdering.
            YNode.addDependent( "<" , 44, ZNode);
            
            rhs_pattern = YNode;
            
            
        } catch (Exception e) {
            // The pattern is reset so that a failed build leaves no partial RHS.
            rhs_pattern = null;
            return false;
        }
        
        return true;
    }
    
    
    public boolean satisfyPreconditions(DependencyNode rootNode) {
        if (rootNode== null) 
	    return false;
        if (rootNode.getDaughterCount()< 2)  
	    return false; 
        // A root passes only with feature 61/312 or 37/212; this is the same test matchLHS_X_2
        // makes again.
        if (!satisfyLHSRootCategory(rootNode))  
	    return false;
        return true;
    }
    
    
    public boolean matchLHS_X_2(DependencyNode XNode) {
        try {
	    
            this.XNode=null;
            if (XNode== null)  
		return false;
            //Check that the XNode has at least the minimum daughters.
            if (XNode.getDaughterCount()< 2) 
		return false;
            // The "X" label is enforced only if the lexicon holds an instance by that name.
            if ((lexicon.getInstance(  "X")!=null) && !(XNode.getLabel().equals("X"))) 
		return false;
            
            if (!XNode.hasFunctionalFeature(61, 312, -1, true) && !XNode.hasFunctionalFeature(37, 212, -1, true)) 
		return false;
	    
            Vector YNodes;
            
            // No quantitative dependent, or no appositive one, means no match.
            YNodes=XNode.getDependents(  39);
            int siz1=YNodes.size();
            if (siz1==0) 
		return false;
	    
            Vector ZNodes;
            ZNodes=XNode.getDependents(  26);
            int siz2=ZNodes.size();
            if (siz2==0) return false;
	    
            // Look for a matching Y dependent paired with a distinct, not positioned Z dependent.
            boolean satCond1 = false;
            int j1 =0;
            // Outer loop over Y candidates, inner over Z candidates, both stopping at the first
            // accepted pair. Example: with Y list [A] and Z list [A, C], A paired with A is
            // skipped as the same node, then A with C is tested.
            while ((satCond1==false) && (j1<siz1)) {
		DependencyNode YNode=(DependencyNode)YNodes.elementAt(j1++); 
		
		if (!matchLHS_X_1(YNode))
		    continue;
		
		boolean satCond2 = false;
		int j2 =0;
		while ((satCond2==false) && (j2<siz2)) {
		    
                    DependencyNode ZNode=(DependencyNode)ZNodes.elementAt(j2++);
                    if (YNode==ZNode)  
			continue;
                    // Pairs X already reports as positioned siblings are passed over.
                    if (XNode.arePositionedSiblings(YNode,ZNode)) {
                        continue;
                    }
                    if (!matchLHS_X_0(ZNode)) {
                        continue;
                    }
                    satCond2 = true;
                }
                
                if (satCond2==false) {
                    continue;
                }
                
                satCond1 = true;
            }
            
            if (satCond1==false) 
		return false;
            
            
            this.XNode= XNode;
            
        } catch (Exception e) {
            // Exceptions become a plain false, with no errorMsg recorded.
            return false;
        }
        
        return true;
    }
    
    public boolean satisfyLHSRootCategory(DependencyNode root) {
        if ((root.hasFunctionalFeature(61, 312, -1, true)) ||
	    (root.hasFunctionalFeature(37, 212, -1, true)))
            return true;
        else
	    return false;
    }


    public boolean matchLHS_X_1(DependencyNode YNode) {
	try {
	    // The field is reset before the check, so a rejected Y leaves it null.
	    this.YNode = null;
	    if (YNode == null) {
		return  false;
	    }
	    
	    if ((lexicon.getInstance( "Y") != null )&&  ((!YNode.getLabel().equals("Y")))) {
		return  false;
	    }
	    this.YNode=YNode;
	} catch (Exception e) {
	    return  false;
	}
	return  true;
    }
    
    public boolean matchLHS_X_0(DependencyNode ZNode) {
	
	try {
	    this.ZNode= null;
	    if (ZNode == null) {
		return  false;
	    }
	    
	    if ( (lexicon.getInstance("Z") != null) && (!ZNode.getLabel().equals("Z"))) {
		return  false;
	    }
	    
	    this.ZNode= ZNode;
	    
	} catch (Exception e) {
	    return  false;
    	}
	return true;
    }
    
    public boolean matchLHSPattern(DependencyNode rootNode) {
        if ( matchLHS_X_2(rootNode)==false) return false;
        try {
            // Y and Z must not be placed on opposite sides.
            if ((YNode.isPreposed() && ZNode.isPostposed()) || (YNode.isPostposed() && ZNode.isPreposed())) 
		return false;
	    
        } catch (Exception e) {
            errorMsg = e.toString();
            return false;
        }
        
        return true;
       
    }
    
    @Override
    public DependencyNode applyRHSPattern(DependencyNode normNode) {
	
	try {
	    
	    DependencyNode endElement = ZNode;
	    // Y precedes Z. newRHSvars is then emptied; on an exception errorMsg is set and null
	    // returned.
	    normNode.setVirtualOrdering(YNode,endElement, env);
	    
	    newRHSvars.removeAllElements();
	    
	} catch (Exception e) {
	    errorMsg = e.toString();
	    return  null;
	}
	
	return	normNode;
    }
    
}
