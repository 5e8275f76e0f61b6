/*
 * Adds the pronoun and 3rd features to a quantifier or numeral node that has a suitable ATTR
 * dependent (relation 6). matchLHSPattern passes the node to matchLHS_X_1, which checks the root
 * and then tries each ATTR dependent with matchLHS_X_0. Those two methods store the matched nodes
 * in xNode and yNode. applyRHSPattern then edits xNode in place, so it relies on a successful
 * match on the same instance just before it. setLHSPattern and setRHSPattern build the X/Y pattern
 * nodes that correspond to these checks.
 */
package com.valleren.kb.realization_english.prefeatconv;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

import java.util.Hashtable;
import java.util.Vector;

public class DSyntRule_263 extends DSyntRule {
    /**
     * Root found by matchLHS_X_1 and edited by applyRHSPattern; null after a failed match.
     */
    private DependencyNode xNode;
    /**
     * Dependent accepted by matchLHS_X_0; reset to null at the start of each attempt.
     */
    private DependencyNode yNode;

    
    public boolean isReapplicable() {
        return false;
    }

    
    /**
     * Only the root test is called here, because matchLHS_X_1 itself calls matchLHS_X_0 on the
     * dependents; an exception is recorded in errorMsg and counts as no match.
     */
    public boolean matchLHSPattern( DependencyNode n ) {
        try {
        if( !matchLHS_X_1(n))
            return false;

        return true;
        } catch( Exception e ) {
            errorMsg = e.toString();
            return false;
        }
    }

    
    public boolean matchLHS_X_0( DependencyNode n ) {
        try {
            boolean fail;

            // Cleared first so a rejected dependent leaves no earlier match behind.
            yNode = null;
            if( n == null )
                return false;
        
            // The label must be Y only when the lexicon has an instance named Y; otherwise any
            // label passes.
            if( lexicon.getInstance("Y") != null )
                if( !n.getLabel().equals("Y"))
                    return false;

            fail = false;
            // Fails only if all four tests fail, so one present feature is enough; the last two
            // are named preposition and subordinating_conj.
            if( !n.hasFunctionalFeature( 87, 413, -1, true   ) &&
                    !n.hasFunctionalFeature( 37, 226, -1, true   ) &&
                    !n.hasFunctionalFeature( 37, 219, "preposition", -1, true   ) &&
                    !n.hasFunctionalFeature( 37, 225, "subordinating_conj", -1, true   ) )
                fail = true;
            if( fail )
                return false;
            
            yNode = n;
            return true;
            
        } catch( Exception e ) {
            // Errors here are not copied into errorMsg, unlike in matchLHSPattern.
            return false;
        }
    }

    public DSyntRule_263() {
        // Delegates with a null environment, lexicon and label manager.
        this(null, null, null);
    }

    
    /**
     * Builds X with the two features the rule adds, keeping the ATTR link to Y; the Y node carries
     * no features here.
     */
    public boolean setRHSPattern() {
        try {
            DependencyNode _Y = new DependencyNode(lkbLabelMgr, "Y" );
            DependencyNode _X = new DependencyNode(lkbLabelMgr, "X" );
            _X.addFunctionalFeature( 37, 220, "pronoun", -1, true   );
            _X.addFunctionalFeature( 63, 320, "3rd", -1, true   );
            _X.addDependent( "ATTR", 6, _Y );

            this.rhs_pattern = _X;
            return true;
        } catch( Exception e ) {
            this.rhs_pattern = null;
            return false;
        }
    }

    
    /**
     * The braced values list alternatives separated by %, the same ones matchLHS_X_1 and
     * matchLHS_X_0 test one by one.
     */
    public boolean setLHSPattern() {
        try {
            DependencyNode _Y = new DependencyNode(lkbLabelMgr, "Y" );
            _Y.addFunctionalFeature( 37, -1, "{verb%preposition%subordinating_conj}", -1, true   );

            DependencyNode _X = new DependencyNode(lkbLabelMgr, "X" );
            _X.addFunctionalFeature( 37, -1, "{quantifier%numeral}", -1, true   );
            _X.addDependent( "ATTR", 6, _Y );

            this.lhs_pattern = _X;
            return true;
        } catch( Exception e ) {
            this.lhs_pattern = null;
            return false;
        }
    }

    
    /**
     * At least one daughter is needed because a Y dependent must exist; satisfyPreconditions and
     * matchLHS_X_1 check the same count.
     */
    public int getMinimumDaughters() {
        return 1;
    }

    public DSyntRule_263(Environment env, Lexicon lex, LKBLabelMgr lblMglr) {
        super(env, lex, lblMglr);
        this.reapplicable = false;
    }

    
    public boolean satisfyPreconditions( DependencyNode n ) {
        if( n == null )
            return false;

        // A node with no daughters fails at once, before any feature test.
        if( n.getDaughterCount() < 1 )
            return false;

        if( !satisfyLHSRootCategory( n ) )
            return false;

        return true;
    }

    
    public boolean matchLHS_X_1( DependencyNode n ) {
        try {
            boolean fail;

            // xNode is reset first, and the root must have a daughter and either quantifier or
            // numeral before its dependents are scanned.
            xNode = null;
            if( n == null )
                return false;

            if( n.getDaughterCount() < 1 )
                return false;
        
            if( lexicon.getInstance("X") != null )
                if( !n.getLabel().equals("X"))
                    return false;

            fail = false;
            if( !n.hasFunctionalFeature( 37, 222, "quantifier", -1, true   ) &&
                    !n.hasFunctionalFeature( 37, 213, "numeral", -1, true   ) )
                fail = true;
            if( fail )
                return false;
            
            boolean m;
            int r;
            int d;
            // Records dependents that matched so they are skipped if met again in this scan; the
            // table is cleared after the loop.
            Hashtable visited =  new Hashtable();
            Vector v;
            m = false;
            r = 0;
            v = n.getDependents( 6 );
            d = v.size();
            // look for a dependent matching the Y pattern
            while( !m && r < d ) {
                // r advances before the visited check, and the loop ends at the first match; with
                // three ATTR dependents where only the second matches, the scan stops at r = 2 and
                // the third is never tried.
                DependencyNode dep = (DependencyNode) v.elementAt(r++);
                if( (visited.get( dep ) != null )  )
                    continue;
                boolean _m;
                _m = matchLHS_X_0(dep);
                if( _m ) {
                    m = true;
                    visited.put(dep, dep);
                }
            }
            visited.clear();
            if( !m )
                return false;
            
           // Set only once both the root and a dependent have matched.
           xNode = n;
            return true;
            
        } catch( Exception e ) {
            return false;
        }
    }

    
    /**
     * Same quantifier-or-numeral test as matchLHS_X_1, but by feature codes without the value
     * names.
     */
    public boolean satisfyLHSRootCategory( DependencyNode n ) {
        if( !n.hasFunctionalFeature( 37, 222, -1, true   )  &&
                !n.hasFunctionalFeature( 37, 213, -1, true   )  )
            return false;

        return true;
    }

    
    /**
     * Ignores n and edits xNode in place, leaving the Y dependent unchanged. With no preceding
     * match xNode is null, the call throws, errorMsg is set and null is returned.
     */
    public DependencyNode applyRHSPattern( DependencyNode n ) {
        try {
            DependencyNode res = xNode;
            xNode.addFunctionalFeature( 37, 220, "pronoun", -1, true   );
            xNode.addFunctionalFeature( 63, 320, "3rd", -1, true   );
            // Cleared because this rule makes no new nodes.
            newRHSvars.removeAllElements();
        return res;
        } catch( Exception e ) {
                errorMsg = e.toString();
                return null;
        }
    }

}//end of class
