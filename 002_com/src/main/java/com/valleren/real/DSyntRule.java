package com.valleren.real;

import com.valleren.config.Environment;

/**
 * A rule of the deep-syntactic grammars (prefeatconv, dsyntg).
 */
public abstract class DSyntRule extends DependencyRule {
    protected DSyntRule(Environment env, Lexicon lexicon, LKBLabelMgr lkbLabelMgr) {
        super(env, lexicon, lkbLabelMgr);
    }
}
