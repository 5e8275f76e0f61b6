package com.valleren.kb.realization_english.dsyntg;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

/**
 * Rewrites a node carrying the "inf-to" feature into one carrying "inf", with a new "to" node TO2
 * hung under it as auxiliary. The pattern has one node and needs no dependents.
 */
public class DSyntRule_89 extends DSyntRule {

    private DependencyNode xNode;

    /**
     * Matches the single pattern node X. xNode is cleared first so that a failed match never
     * leaves an earlier node for applyRHSPattern. The label must equal "X" only when the lexicon
     * holds an instance named X; otherwise any label passes.
     */
    public boolean matchLHS_X_0(DependencyNode rootDN) {
        try {

            // assure value is nil
            this.xNode = null;

            // block for the root node
            if (rootDN == null) {

                // null signals match failure
                return (false);
            }

            // pattern node variable name is X
            // is there a lexicon instance X
            if (this.lexicon.getInstance("X") != null) {

                // does label match
                if (!rootDN.getLabel().equals("X")) {

                    // no, return failure
                    return (false);
                }
            }

            // test for an occurrence of one of the root category features
            // in the DependencyNode
            if (!rootDN.hasFunctionalFeature(
                    87,
                    413, -1, true)
                    && !rootDN.hasFunctionalFeature(
                            37,
                            226, -1,
                            true)) {

                // no, return failure
                return (false);
            }

            // test for an occurrence of the inf-to feature
            // in the DependencyNode
            if (!rootDN
                    .hasFunctionalFeature(57, 301, "inf-to",
                            -1, true)) {

                // no, return failure
                return (false);
            }

            // save matching node
            this.xNode = rootDN;

            // success
            return (true);

        } catch (Exception exception) {

            // some error
            return (false);
        }
    }

    /**
     * Accepts either id/value pair. The LHS pattern only lists the 37/226 pair (given as "verb"),
     * so 87/413 is an extra alternative. The node must be non-null; satisfyPreconditions checks
     * that first.
     */
    public boolean satisfyLHSRootCategory(DependencyNode X_0) {
        
        if (!X_0.hasFunctionalFeature(
                87,
                413, -1, true)
                && !X_0.hasFunctionalFeature(
                        37,
                        226, -1,
                        true)) {

            // no, return failure
            return false;
        }
        
        return true;
    }

    public DSyntRule_89(Environment environment,
            Lexicon lexicon, LKBLabelMgr LKBLabelMgr) {

        super(environment, lexicon, LKBLabelMgr);

        // Agrees with isReapplicable, which also returns false.
        this.reapplicable = false;
    }

    public int getMinimumDaughters() {
        return 0;
    }

    public boolean setLHSPattern() {

        try {

            DependencyNode X = new DependencyNode(
                    this.lkbLabelMgr, "X");
            X
                    .addFunctionalFeature(37,
                            226, "verb", -1, true);
            X
                    .addFunctionalFeature(57,
                            301, "inf-to", -1, true);

            // node X is root
            this.lhs_pattern = X;

            // success
            return (true);

        } catch (Exception exception) {

            // error, no LHS pattern
            this.lhs_pattern = null;

            // return error signal
            return (false);
        }
    }

    /**
     * boolean satisfyPreconditions(DependencyNode)
     * 
     * @return Boolean true: if satisfied false: if not satisfied or on
     *         error
     */
    public boolean satisfyPreconditions(DependencyNode lhsRootDN) {
        if(lhsRootDN == null) {
            return false;
        }
        if (lhsRootDN.getDaughterCount() >= 0) {
            // check the root category
            if (satisfyLHSRootCategory(lhsRootDN)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Leaves environment, lexicon and label manager null. matchLHS_X_0 dereferences the lexicon,
     * so matching on such an instance ends in its catch block and returns false.
     */
    public DSyntRule_89() {
        this(null, null, null);
    }

    /**
     * Mirrors what applyRHSPattern builds: X with "inf" and a TO2 "to" node as auxiliary (relation
     * id 15). Change both together.
     */
    public boolean setRHSPattern() {
        try {

            DependencyNode X = new DependencyNode(
                    this.lkbLabelMgr, "X");
            X.addFunctionalFeature(57,
                    300, "inf", -1, true);

            DependencyNode TO2 = new DependencyNode(
                    this.lkbLabelMgr, "TO2");
            TO2.addFunctionalFeature(33,
                    185, "to", -1, true);
            
            X.addDependent("auxiliary",
                    15, TO2);

            // parent node is root
            this.rhs_pattern = X;

            // success
            return (true);

        } catch (Exception exception) {

            // error, no RHS pattern
            this.rhs_pattern = null;

            // return error signal
            return (false);
        }
    }

    /**
     * Changes the matched node in place instead of building a new one: the node saved in xNode by
     * the last successful matchLHSPattern gains "inf" and a TO2 auxiliary. lhsRootDN is not read.
     * If no match has set xNode, the exception is caught, errorMsg is set and null is returned.
     */
    public DependencyNode applyRHSPattern(DependencyNode lhsRootDN) {
        try {

            DependencyNode TO2 = new DependencyNode(this.lkbLabelMgr,"TO2");
            
            DependencyNode rhsRootDN = xNode;
            xNode.addFunctionalFeature(
                    57, 300, "inf", -1, true);
            TO2
                    .addFunctionalFeature(33,
                            185, "to", -1, true);
            // Now add the dependent
            xNode.addDependent("auxiliary",
                    15, TO2);
           
            // Defaults are filled only for the new TO2 node; xNode keeps its own features.
            this.lkbLabelMgr.addDefaults(this.lexicon, TO2, false);

            // reset new RHS vars vector
            this.newRHSvars.removeAllElements();

            // add this node
            this.newRHSvars.addElement(TO2);

            // success, return RHS root
            return (rhsRootDN);

        } catch (Exception exception) {

            // some error
            this.errorMsg = exception.toString();
            return (null);
        }
    }

    public boolean matchLHSPattern(DependencyNode rootDN) {
        try {

            // try to match the root node X
            if (!matchLHS_X_0(rootDN)) {

                // failure
                return (false);
            }

            // success
            return (true);

        } catch (Exception exception) {

            // some error
            this.errorMsg = exception.toString();
            return (false);
        }
    }

    public boolean isReapplicable() {
        return (false);
    }
}
