package com.valleren.real;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;

import java.util.Vector;

/**
 * The morphology of a language: the surface form of a word node, and the adjustments between
 * adjacent words. The configuration's MORPHO_COMPONENT names the subclass.
 */
public abstract class MorphoComponent {
    protected LKBLabelMgr lkbLabelMgr;
    protected Environment env;

    protected MorphoComponent() {
    }

    public boolean initialize(LKBLabelMgr lkbLabelMgr, Environment env) {
        this.lkbLabelMgr = lkbLabelMgr;
        this.env = env;
        return true;
    }

    /** The surface form of node from its label and features. */
    public abstract String getInflectedMorpheme(DependencyNode node);

    /** Adjusts the word nodes, in surface order, to their neighbours. */
    public abstract void verifyContiguity(Vector nodes);
}
