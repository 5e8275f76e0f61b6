package com.valleren.kb.realization_english.ssyntaa;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import com.valleren.real.SSyntRule;
import java.util.Vector;

/**
 * Java source file for the class SSyntRule_104 of syntactic realization.
 */
public class SSyntRule_104 extends SSyntRule {

/* Private declaration of variables */
	private DependencyNode zNode;
	/**
	 * These fields hold the X, Y and Z bound by the last successful match. applyRHSPattern reads
	 * them, so it must follow a successful matchLHSPattern.
	 */
	private DependencyNode yNode;
	private DependencyNode xNode;
	
	/**
	 * Sets the default constructor.
	 */
	public SSyntRule_104() {
		this(null /* env */, null /* lexicon */, null /* lkbLabelMgr */);
	}

	/**
	 * Checks whether this is the applicable Syntactic rule.
	 * @param inputNode the input Dependency Node
	 * @return true if the input is satisfied to be root, false otherwise
	 */
	public boolean satisfyLHSRootCategory(DependencyNode inputNode) {
		return true;
	}
	
	/**
	 * Sets the constructor.
	 * @param env the environment variable specifies the environment in which rules are activated
	 * @param lexicon the lexicon for which rules are compiled
	 * @param lkbLabelMgr compiled LKB label
	 */
	public SSyntRule_104(Environment env, Lexicon lexicon,
			LKBLabelMgr lkbLabelMgr) {
		super(env, lexicon, lkbLabelMgr);
		// This must agree with isReapplicable, which also returns false.
		this.reapplicable = false;
	}

	/**
	 * Checks the preconditions to match the input pattern. 
	 * @param rootNode the input node pattern
	 * @return true, if it is a match, false otherwise
	 */
	public boolean satisfyPreconditions(DependencyNode rootNode) {
		// This uses the same two-daughter minimum as getMinimumDaughters and matchLHS_X_2.
		if ((rootNode == null) ||
				(rootNode.getDaughterCount() < 2) ||
				(! this.satisfyLHSRootCategory(rootNode))){ return false; }
		return true;
	}

	/**
	 * Returns the minimum number of daughters the root node needs.
	 * @return the minimum number of daughters
	 */
	public int getMinimumDaughters() {
		return 2;
	}
	
	/**
	 * Identifies the LHS pattern matching.
	 * @param inputNode the input node pattern
	 * @return true, if it is a match, false otherwise
	 */
	public boolean matchLHSPattern(DependencyNode inputNode) {
		try {
			if (! this.matchLHS_X_2(inputNode)){ return false; }
			
			// A pair is rejected when Y and Z sit on opposite sides of X. Nodes with neither flag
			// set pass.
			if ((yNode.isPreposed() && zNode.isPostposed()) ||
					(yNode.isPostposed() && zNode.isPreposed())){ return false; }
						
			return true;
		}
		catch (Exception e) {
			this.errorMsg = e.toString();
		}	
		return false;
	}

	/**
	 * Sets the LHS pattern to apply this rule 
	 * @return true, if success, false otherwise
	 */
	public boolean setLHSPattern() {

		try {
			// Create the Z node
			DependencyNode zNode = new DependencyNode(this.lkbLabelMgr, "Z");

			// Create the Y node
			DependencyNode yNode = new DependencyNode(this.lkbLabelMgr, "Y");

			// Create the X node
			DependencyNode xNode = new DependencyNode(this.lkbLabelMgr, "X");

			// Create the syntactic dependencies between the nodes
			xNode.addDependent("modificative", 31, yNode);
			// The relation numbers 31 and 29 are repeated in matchLHS_X_2, so change them
			// together.
			xNode.addDependent("enumerative-appositive", 29, zNode);
			
			// Set the LHS pattern
			this.lhs_pattern = xNode;
		}
		catch (Exception e) {
			// A failed build leaves no partial pattern behind.
			this.lhs_pattern = null;
			return false;
		}
		return true;
	}

	/**
	 * Sets the RHS pattern to apply this rule.
	 * @return true, if success, false otherwise
	 */
	public boolean setRHSPattern() {
		try {
			// Create the Z node
			DependencyNode zNode = new DependencyNode(this.lkbLabelMgr, "Z");
			// This must match the feature that applyRHSPattern adds to the matched Z.
			zNode.addFunctionalFeature(73, 363, "insert_previous_colon", -1, true);

			// Create the Y node
			DependencyNode yNode = new DependencyNode(this.lkbLabelMgr, "Y");
			
			// Create the syntactic dependencies between the nodes
			yNode.addDependent("<", 44, zNode);
			
			// Set the RHS pattern
			this.rhs_pattern = yNode;
		}
		catch (Exception e) {
			this.rhs_pattern = null;
			return false;
		}
		return true;
	}

	/**
	 * Identifies localnodes which are guaranteed to match a pattern.
	 * @param inputNode the input node pattern
	 * @return true, if it is a match, false otherwise
	 */
	public boolean matchLHS_X_0(DependencyNode inputNode) {

		// The field is cleared first, so a failed match never leaves a stale Z.
		this.zNode = null;

		try {
			if (inputNode == null){ return false; };

			// There is no feature test here. Any node passes unless the lexicon has an entry named
			// Z, in which case the label must be Z.
			if ((this.lexicon.getInstance("Z") != null) &&
					(! inputNode.getLabel().equals("Z"))){ return false; };

			this.zNode = inputNode;
			return true;
		}
		catch (Exception e) {
		}
		return false;
	}

	/**
	 * Identifies localnodes which are guaranteed to match a pattern.
	 * @param inputNode the input node pattern
	 * @return true, if it is a match, false otherwise
	 */

	public boolean matchLHS_X_1(DependencyNode inputNode) {

		this.yNode = null;

		try {
			if (inputNode == null){ return false; };

			if ((this.lexicon.getInstance("Y") != null) &&
					(! inputNode.getLabel().equals("Y"))){ return false; };

			this.yNode = inputNode;
			return true;
		}
		catch (Exception e) {
		}
		return false;
	}

	/**
	 * Identifies localnodes which are guaranteed to match a pattern.
	 * @param inputNode the input node pattern
	 * @return true, if it is a match, false otherwise
	 */

	public boolean matchLHS_X_2(DependencyNode inputNode) {

        Vector yNodes, xNodes;
        int jj, yCount, kk, xCount;

		this.xNode = null;

		try {
			if (inputNode == null){ return false; }
			if (inputNode.getDaughterCount() < 2){ return false; }
			if ((this.lexicon.getInstance("X") != null) &&
					(! inputNode.getLabel().equals("X"))){ return false; }

			jj = 0;
			// Y candidates come from relation 31 and Z candidates from relation 29, each tried in
			// list order.
			yNodes = inputNode.getDependents(31);
			yCount = yNodes.size();
			if (yCount == 0){ return false; }
			
			kk = 0;
			xNodes = inputNode.getDependents(29);
			xCount = xNodes.size();
			if (xCount == 0){ return false; }
	
			// All dependent pairs
			DependencyNode yNode;   // 1st possible dependent
			DependencyNode zNode;   // 2nd possible dependent
			boolean foundY = false;
			
			while ((!foundY) && (jj < yCount)) {
				yNode = (DependencyNode)yNodes.elementAt(jj++);
				if (this.matchLHS_X_1(yNode)) {	
					boolean foundX = false;
					kk = 0;
					while ((!foundX) && (kk < xCount)) {
						zNode = (DependencyNode)xNodes.elementAt(kk++);
						// A node is never paired with itself, and pairs for which
						// arePositionedSiblings is true are skipped.
						if ((yNode != zNode) &&
								(!inputNode.arePositionedSiblings(yNode, zNode))) {
							if (this.matchLHS_X_0(zNode)) {
								// The first accepted pair wins, and the yNode and zNode fields now
								// hold it.
								this.xNode = inputNode;

								return true;
							}
						}
					}
				}
			}
		}
		catch (Exception e) {
		}
		return false;
	}

	/**
	 * Applies the RHS pattern.
	 * @param inputNode the input node where rule will be applied
	 * @return DependencyNode, if success, null otherwise
	 */
	public DependencyNode applyRHSPattern(DependencyNode inputNode) {
		// This mirrors setRHSPattern: Z gets the feature and is then ordered after Y.
		try {
			// Mark the Z node to get a colon before it
			this.zNode.addFunctionalFeature(73, 363, "insert_previous_colon", -1, true);

			// Establish the VirtualOrdering			
			inputNode.setVirtualOrdering(this.yNode, this.zNode, this.env);

			// Clear newRHSVars list
			this.newRHSvars.removeAllElements();

			return inputNode;
		}
		catch (Exception e) {
			// Without a prior match the fields are null, so the call throws here and null is
			// returned.
			this.errorMsg = e.toString();
		}
		return null;
	}

	/**
	 * True, if applied more than once, false otherwise
	 * @return false, this rule is applied only once
	 */
	public boolean isReapplicable() {
		// This matches the reapplicable flag set in the constructor.
		return false;
	}
}
