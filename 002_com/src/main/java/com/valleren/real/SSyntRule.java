package com.valleren.real;

import com.valleren.config.Environment;

/**
 * A rule of the surface-syntactic grammars (ssyntga, ssyntaa).
 */
public abstract class SSyntRule extends DependencyRule {
    protected SSyntRule(Environment env, Lexicon lexicon, LKBLabelMgr lkbLabelMgr) {
        super(env, lexicon, lkbLabelMgr);
    }
}
