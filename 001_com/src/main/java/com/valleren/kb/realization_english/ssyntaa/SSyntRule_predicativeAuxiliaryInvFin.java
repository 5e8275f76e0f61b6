/*
 * Matches a head that passes the root-category test and carries feature 49 with value "+", and
 * that has a predicative dependent without the wh feature and an auxiliary dependent whose feature
 * 57 holds one of three accepted values. It then orders the auxiliary against the predicative.
 * satisfyPreconditions resets auxiliaryValueId, after which matchLHSPattern runs matchLHS_X_2,
 * which pairs candidates through matchLHS_X_1 and matchLHS_X_0. Those two store the accepted
 * nodes, and matchLHS_X_0 also the auxiliary's value, in fields that matchLHSPattern and
 * applyRHSPattern read afterwards. The rule reports itself as reapplicable.
 */
package com.valleren.kb.realization_english.ssyntaa;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.presentation.Feature;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import com.valleren.real.SSyntRule;
import java.util.Vector;

public class SSyntRule_predicativeAuxiliaryInvFin extends SSyntRule
{
    /**
     * Set only by a successful match; each candidate test first resets its own field to null.
     */
    private DependencyNode head, predicative, auxiliary;
    // form value of the matched auxiliary, -1 until one is matched
    private int auxiliaryValueId;

    @Override
	public boolean satisfyPreconditions(DependencyNode subtree)
    {
        // Resetting here gives each new subtree a clean start: if a match began without this call,
        // the value from the previous subtree would remain and matchLHS_X_0 would reject any
        // auxiliary carrying a different value.
        auxiliaryValueId = -1;

        if( (subtree == null) || subtree.getDaughterCount() < 2 )
            return false;

        // satisfyLHSRootCategory reads features of subtree directly, so the null test above has to
        // run before it.
        if( !(satisfyLHSRootCategory(subtree)) )
            return false;

        return true;
    }

    public SSyntRule_predicativeAuxiliaryInvFin()
    {
        this(null, null, null);
    }

    public SSyntRule_predicativeAuxiliaryInvFin(Environment env, Lexicon lex, LKBLabelMgr lkbLabelMgr)
    {
        super(env, lex, lkbLabelMgr);
        reapplicable = true;
    }

	public boolean matchLHS_X_0(DependencyNode H)
    {
        try
        {
            boolean found = false;
            auxiliary = null;

            if(H == null)
                return false;

            if((lexicon.getInstance("Z") != null) && (!H.getLabel().equals("Z")))
                return false;

            // Feature 57 must be present and hold 296, 302 or 299; a missing feature or any other
            // value rejects the node.
            Feature f =H.getFunctionalFeatureByName(57);
            if (f== null)            	
            	return false;
            
            if( !(( f.getValueID()==296 || f.getValueID()==302 || f.getValueID()==299)))            	
                return false;

            // Once a value is recorded, a later auxiliary must carry the same one. Example: with
            // 299 recorded, an auxiliary holding 296 is rejected and one holding 299 is accepted.
            if(auxiliaryValueId != -1)
            	if(auxiliaryValueId != f.getValueID())
            		return false;
            
            // The value is recorded only here, after every test has passed.
            auxiliaryValueId = f.getValueID();
            found = true;
            auxiliary = H;
            return found;
        }
        catch (Exception e)
        {
            return false;
        }
    }

	public boolean matchLHS_X_1(DependencyNode H)
    {
        try
        {
            boolean found = false;
            predicative = null;
            
            if(H == null)
                return false;
            
            if( (lexicon.getInstance("Y") != null) && (!H.getLabel().equals("Y")) )
                return false;

            // A predicative carrying the wh feature (71, value 351) is refused; only predicatives
            // without it match.
            if(H.hasFunctionalFeature(71, 351, "wh", -1, true))
            	return false;
            
            found = true;
            predicative = H;
            return found;
        }
        catch (Exception e)
        {
            return false;
        }
    }

	public boolean matchLHS_X_2(DependencyNode head)
    {
        try
        {
            boolean found;
            int i,li,lj;
            // These locals shadow the fields, so the fields are filled only by matchLHS_X_0 and
            // matchLHS_X_1 on success.
            DependencyNode predicative, auxiliary;
            Vector predicatives, auxiliaries;

            found = false;
            this.head = null;

            if(head == null)
                return found;

            if( head.getDaughterCount() < 2 )
                return found;

            if( (lexicon.getInstance("X") != null) && (!head.getLabel().equals("X")) )
                return found;
            
            // The head must carry feature 87 with value 413 or feature 37 with value 226, which is
            // the same test satisfyLHSRootCategory applies, and it must also carry feature 49 with
            // value "+".
            if( !((head.hasFunctionalFeature(87, 413, -1, true)) ||
            	  (head.hasFunctionalFeature(37, 226, -1, true))))
                return found;

            if( !(head.hasFunctionalFeature(49, 268, "+", -1, true)) )
                return found;
            
            // Relation 34 lists predicatives and 15 auxiliaries, matching the dependents in
            // setLHSPattern; an empty list on either side means no match.
            predicatives = head.getDependents(34);
            li = predicatives.size();
            if(li == 0)
                return found;                            

            auxiliaries = head.getDependents(15);
            lj = auxiliaries.size();
            if(lj == 0)
                return found;                
            
            // Tries each predicative without wh against each auxiliary in order and returns on the
            // first pair of distinct nodes for which arePositionedSiblings is false and the
            // auxiliary passes matchLHS_X_0. Example: with predicatives [P1, P2] and auxiliaries
            // [A1], P1 carrying wh is skipped, and P2 with A1 holding 302 matches, leaving
            // auxiliaryValueId at 302.
            for(i = 0 ; (found == false) && (i < li) ; i++)
            {
                predicative = (DependencyNode)predicatives.elementAt(i);
                if( matchLHS_X_1(predicative) )
                {
                    for (int j = 0 ; (found == false) && (j < lj) ; j++)
                    {
                        auxiliary = (DependencyNode)auxiliaries.elementAt(j);
                        if (predicative != auxiliary)
                        {
                            if(!head.arePositionedSiblings(predicative, auxiliary))
                            {	                                                        
                                if(matchLHS_X_0(auxiliary))
                                {                                
                                    found = true;
                                    this.head = head;
                                    return found;
                                }
                            }
                        }
                    }
                }
            }

            return found;
        }
        catch (Exception e)
        {
            return false;
        }
    }

    @Override
	public boolean matchLHSPattern(DependencyNode subtree)
    {
        try
        {
            if(!matchLHS_X_2(subtree))
                return false;

            // Rejects the pair when one is preposed and the other postposed; pairs on the same
            // side, or with neither flag set, go on.
            if( (auxiliary.isPreposed() && predicative.isPostposed()) ||
            	(auxiliary.isPostposed() && predicative.isPreposed()) )
            	return false;
            
            // Requires that an auxiliary value was recorded during this match.
            if(auxiliaryValueId == -1)
            	return false;
            return true;
        }
        catch(Exception e)
        {
            errorMsg = e.toString();
            return false;
        }
    }

    @Override
	public boolean setLHSPattern()
    {
        try
        {
            DependencyNode X, Y, Z;
            Z = new DependencyNode(lkbLabelMgr, "Z");
            Z.addFunctionalFeature(57, -1, "?m={ind%irr%imper}", -1, true);
            Y = new DependencyNode(lkbLabelMgr, "Y");
            // The wh feature is listed on Y with its last argument false, while matchLHS_X_1
            // refuses predicatives that carry it.
            Y.addFunctionalFeature(71, 351, "wh", -1, false);   
            X = new DependencyNode(lkbLabelMgr, "X");
            // The pattern lists only feature 37 value 226 on X, while the matcher also accepts a
            // head with feature 87 value 413 instead.
            X.addFunctionalFeature(37, 226, "verb", -1, true);
            X.addFunctionalFeature(49, 268, "+", -1, true);
            X.addDependent("predicative", 34, Y);
            X.addDependent("auxiliary", 15, Z);
            lhs_pattern = X;
            return true;
        }
        catch(Exception e)
        {
            lhs_pattern = null;
            return false;
        }
    }

    @Override
	public DependencyNode applyRHSPattern(DependencyNode rhs)
    {
        try
        {
            // Passes the auxiliary first and the predicative second, the same order as Z and Y in
            // the RHS pattern; newRHSvars is emptied because no nodes are created here.
            rhs.setVirtualOrdering(auxiliary, predicative, env);
            newRHSvars.removeAllElements();
            return rhs;
        }
        catch(Exception e)
        {
            errorMsg = e.toString();
            return null;
        }
    }

    @Override
	public boolean satisfyLHSRootCategory(DependencyNode subtree)
    {
        boolean found = true;
        // A subtree passes with either feature. Example: a subtree with feature 37 value 226 but
        // no feature 87 still passes, while one with neither fails.
        if( !((subtree.hasFunctionalFeature(87, 413, -1, true)) ||
            	  (subtree.hasFunctionalFeature(37, 226, -1, true))))
                found=false;
        return found;
    }


    @Override
	public boolean setRHSPattern()
    {
        try
        {
            DependencyNode Y, Z;
            Z = new DependencyNode(lkbLabelMgr, "Z");
            Y = new DependencyNode(lkbLabelMgr, "Y");
            // Z, the auxiliary, governs Y, the predicative, through the "<" relation with id 44.
            Z.addDependent("<", 44, Y);
            rhs_pattern = Z;
            return true;
        }
        catch(Exception e)
        {
            rhs_pattern = null;
            return false;
        }
    }

    @Override
	public int getMinimumDaughters()
    {
        // The same minimum of two daughters that satisfyPreconditions and matchLHS_X_2 test.
        return 2;
    }

    @Override
	public boolean isReapplicable()
    {
		return true;
	}
}
