package com.valleren.kb.realization_english.dsyntg;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.presentation.Feature;
import com.valleren.real.DSyntRule;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Turns X -ATTR-> Y -I-> Z, where X and Z carry the same ?r value, into X -modificative-> Y
 * -predicative-> WHICH1. Y is marked "pass", Z is detached and a new WHICH1 node takes its place.
 * Match state lives in instance fields, so one instance must not match two trees at the same time.
 */
public class DSyntRule_93 extends DSyntRule {
    
    private String rVariable;
    private DependencyNode xNode;
    private DependencyNode yNode;
    private DependencyNode zNode;

    
    /**
     * rVariable is cleared only here, so this must run before each matchLHSPattern call. Otherwise
     * a ?r binding from an earlier tree stays in force and can reject a valid match. The
     * one-dependent minimum agrees with getMinimumDaughters.
     */
    public boolean satisfyPreconditions(DependencyNode lhsRootDN) {
        this.rVariable = null;
        if(lhsRootDN == null) {
            return false;
        }
        if ((lhsRootDN.getDaughterCount() >= 1)) {
            
            // check the root category
            if (satisfyLHSRootCategory(lhsRootDN)) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Matches root X and, through its ATTR dependents, Y and Z. X binds ?r before any dependent is
     * tried, so matchLHS_X_0 checks Z against X's value. Example: X with ?r "a" and Z with ?r "b"
     * fails; both with "a" succeeds.
     */
    public boolean matchLHS_X_2(DependencyNode rootDN) {
        try {

            // assure value is nil
            this.xNode = null;

            // block for the root node
            if (rootDN == null) {

                // null signals match failure
                return (false);
            }
            if ((rootDN.getDaughterCount() >= 1)) {

            } else {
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
                    61,
                    312, -1, true)
                    && !rootDN.hasFunctionalFeature(
                            37,
                            212, -1,
                            true)) {

                // no, return failure
                return (false);
            }

            // get the ?r variable value, which must agree with any earlier binding
            Feature rFeatureById = rootDN.getFunctionalFeatureByName(76);
            // A missing ?r feature or a null value fails the match, so X must carry ?r.
            if (rFeatureById != null && rFeatureById.getValue() != null) {
                if (this.rVariable != null && !this.rVariable.equals(rFeatureById.getValue())) {
                    return (false);
                }
                this.rVariable = new String(rFeatureById.getValue());

            } else {

                // no = return failure
                return (false);
            }

            // set up a Hashtable to track matching
            Hashtable mvtable = new Hashtable();

            // set once a dependent matches
            boolean success = false;

            // get all ATTR dependents at time of call
            Vector m0Vector = rootDN.getDependents(
                    6);
            // The dependent list is read once. The loop stops at the first ATTR dependent that
            // matches as Y, so yNode and zNode describe that pair and later dependents are not
            // tried.
            int m0VectorLength = m0Vector.size();
            int j = 0;

            // attempt phrase structure rule match
            while (!success && j < m0VectorLength) {

                // point to the JthDaughter
                DependencyNode JthDaughter = (DependencyNode) m0Vector
                        .elementAt(j++);

                // if node is not visited & match
                if ((mvtable.get(JthDaughter) == null)
                        && matchLHS_X_1(JthDaughter)) {

                    // mark visited node
                    mvtable.put(JthDaughter, JthDaughter);

                    // signal attempt succeeded
                    success = true;
                }
            }

            // clear match vector table
            mvtable.clear();

            // test for phrase structure success
            if (success == false) {

                // failure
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
     * LHS pattern: X -ATTR-> Y -I-> Z, with X and Z sharing ?r
     */
    public boolean matchLHSPattern(DependencyNode rootDN) {
        try {

            // try to match the root node X
            if (!matchLHS_X_2(rootDN)) {

                // failure
                return (false);
            }

            if (this.rVariable == null) {
                return false;
            }
            // success
            return (true);

        } catch (Exception exception) {

            // some error
            this.errorMsg = exception.toString();
            return (false);
        }
    }

    /**
     * Same category test that matchLHS_X_2 and matchLHS_X_0 apply to X and Z: either the 61/312
     * pair or the 37/212 pair (given as "noun" in the LHS pattern).
     */
    public boolean satisfyLHSRootCategory(DependencyNode X_2) {
        // test for an occurrence of the functional feature in set
        if (!X_2.hasFunctionalFeature(
                61,
                312, -1, true)
                && !X_2.hasFunctionalFeature(
                        37,
                        212, -1,
                        true)) {

            // no, return failure
            return false;
        }

        // success
        return true;
    }

    public boolean setLHSPattern() {

        try {

            DependencyNode Z = new DependencyNode(this.lkbLabelMgr,
                    "Z");

            // Unlike the other features here, this one is added with false as the last argument.
            // matchLHS_X_0 rejects a Z that carries it, while Y must carry its own "+" (id 13).
            Z
                    .addFunctionalFeature(12,
                            125, "+", -1, false);
            Z.addFunctionalFeature(37,
                    212, "noun", -1, true);

            // add the shared ?r variable
            Z.addFunctionalFeature(76, -1, "?r", -1,
                    true);

            DependencyNode Y = new DependencyNode(this.lkbLabelMgr,
                    "Y");

            Y.addFunctionalFeature(
                    13, 128, "+", -1, true);

            Y
                    .addFunctionalFeature(37,
                            226, "verb", -1, true);

            DependencyNode X = new DependencyNode(this.lkbLabelMgr,
                    "X");

            X.addFunctionalFeature(
                    37,
                    212, "noun", -1, true);

            // add the shared ?r variable
            X.addFunctionalFeature(76, -1, "?r", -1, true);

            // structure the tree
            X.addDependent("ATTR", 6,
                    Y);

            // structure the tree
            Y.addDependent("I", 0, Z);

            // parent node is root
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
     * Changes the matched tree in place, using xNode, yNode and zNode from the last successful
     * match; lhsRootDN is not read. Without a prior match those fields are null, so the exception
     * path sets errorMsg and returns null.
     */
    public DependencyNode applyRHSPattern(DependencyNode lhsRootDN) {
        try {

            DependencyNode WHICH1 = new DependencyNode(this.lkbLabelMgr, "WHICH1");
            DependencyNode rhsRootDN = this.xNode;
            yNode
            .addFunctionalFeature(88,
                    417, "pass", -1, true);
            // move Y under X as a modifier and give it WHICH1
            yNode.removeDependent(this.zNode);
            // Y must leave X's ATTR dependents before it is added back as modificative; otherwise
            // X would hold Y under both relations.
            this.xNode.removeDependent(yNode);
            yNode.addDependent(
                    "predicative", 34,
                    WHICH1);
            this.xNode
            .addDependent(
                    "modificative", 31,
                            yNode);

            // Defaults are filled only for the new WHICH1 node; X and Y keep their features.
            this.lkbLabelMgr.addDefaults(this.lexicon, WHICH1, false);

            // reset new RHS vars vector
            this.newRHSvars.removeAllElements();

            // add this node
            this.newRHSvars.addElement(WHICH1);

            // return rhs root
            return (rhsRootDN);
        } catch (Exception exception) {

            // some error
            this.errorMsg = exception.toString();
            return (null);
        }
    }

    public boolean matchLHS_X_0(DependencyNode zRootDN) {
        try {

            // assure value is nil
            this.zNode = null;

            // block for the root node
            if (zRootDN == null) {

                // null signals match failure
                return (false);
            }

            // pattern node variable name is Z
            // is there a lexicon instance Z
            if (this.lexicon.getInstance("Z") != null) {

                // does label match
                if (!zRootDN.getLabel().equals("Z")) {

                    // no, return failure
                    return (false);
                }
            }

            // the node must not carry the "+" feature
            if (zRootDN.hasFunctionalFeature(12,
                    125, "+", -1, true)) {

                // no, return failure
                return (false);
            }

            // test for an occurrence of one of the category features
            // in the DependencyNode
            if (!zRootDN.hasFunctionalFeature(
                    61,
                    312, -1, true) && !zRootDN.hasFunctionalFeature(
                    37,
                    212, -1,
                    true)) {

                // no, return failure
                return (false);
            }

            // get the ?r variable value, which must agree with any earlier binding
            Feature rFeatureById = zRootDN.getFunctionalFeatureByName(76);
            if (rFeatureById != null && rFeatureById.getValue() != null) {
                if (this.rVariable != null && !this.rVariable.equals(rFeatureById.getValue())) {
                    return (false);
                }
                this.rVariable = new String(rFeatureById.getValue());

            } else {

                // no = return failure
                return (false);
            }

            // save matching node
            this.zNode = zRootDN;

            // success
            return (true);

        } catch (Exception exception) {

            // some error
            return (false);
        }
    }

    /**
     * int getMinimumDaughters()
     * 
     * @return Integer number of minimum daughters
     */
    public int getMinimumDaughters() {
        // The root needs at least one dependent, the ATTR link to Y. satisfyPreconditions checks
        // the same bound.
        return 1;
    }

    public DSyntRule_93(Environment environment, Lexicon lexicon,
            LKBLabelMgr LKBLabelMgr) {

        super(environment, lexicon, LKBLabelMgr);

        // Agrees with isReapplicable, which also returns false.
        this.reapplicable = false;
    }

    /**
     * Mirrors applyRHSPattern: Y with "pass" as modificative dependent (id 31) of X, and WHICH1 as
     * predicative dependent (id 34) of Y. Z is absent, matching its removal. Change both together.
     */
    public boolean setRHSPattern() {
        try {

            DependencyNode Y = new DependencyNode(this.lkbLabelMgr, "Y");

            Y.addFunctionalFeature(88,
                    417, "pass", -1, true);

            
            DependencyNode X = new DependencyNode(this.lkbLabelMgr, "X");

            DependencyNode WHICH1 = new DependencyNode(this.lkbLabelMgr, "WHICH1");

            // Y modifies X
            X.addDependent(
                    "modificative", 31,
                    Y);

            Y.addDependent(
                    "predicative", 34,
                    WHICH1);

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

    public boolean matchLHS_X_1(DependencyNode rootDN) {
        try {

            // assure value is nil
            this.yNode = null;

            // block for the root node
            if (rootDN == null) {

                // null signals match failure
                return (false);
            }
            if ((rootDN.getDaughterCount() >= 1)) {

            } else {
                return (false);
            }

            // pattern node variable name is Y
            // is there a lexicon instance Y
            if (this.lexicon.getInstance("Y") != null) {

                // does label match
                if (!rootDN.getLabel().equals("Y")) {

                    // no, return failure
                    return (false);
                }
            }

            // test for an occurrence of the "+" feature
            // in the DependencyNode
            if (!rootDN
                    .hasFunctionalFeature(13, 128, "+",
                            -1, true)) {

                // no, return failure
                return (false);
            }

            // test for an occurrence of one of the category features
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

            // set up a Hashtable to track matching
            Hashtable mvtable = new Hashtable();

            // set once a dependent matches
            boolean success = false;

            // get all I dependents at time of call
            Vector m0Vector = rootDN.getDependents(
                    0);
            int m0VectorLength = m0Vector.size();
            int j = 0;

            // attempt phrase structure rule match
            while (!success && j < m0VectorLength) {

                // point to the JthDaughter
                DependencyNode JthDaughter = (DependencyNode) m0Vector
                        .elementAt(j++);

                // if node is not visited & match
                if ((mvtable.get(JthDaughter) == null)
                        && matchLHS_X_0(JthDaughter)) {

                    // mark visited node
                    mvtable.put(JthDaughter, JthDaughter);

                    // signal attempt succeeded
                    success = true;
                }
            }

            // clear match vector table
            mvtable.clear();

            // test for phrase structure success
            if (success == false) {

                // failure
                return (false);
            }

            // save matching node
            this.yNode = rootDN;

            // success
            return (true);

        } catch (Exception exception) {

            // some error
            return (false);
        }
    }

    /**
     * Default constructor
     */
    public DSyntRule_93() {
        // Leaves environment, lexicon and label manager null. The matchers dereference the
        // lexicon, so matching on such an instance ends in the catch blocks and returns false.
        this(null, null, null);
    }

    /**
     * boolean isReapplicable()
     * 
     * @return Boolean whether can reapply
     */
    public boolean isReapplicable() {
        return (false);
    }
}
