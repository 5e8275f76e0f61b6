package com.valleren.real;

import com.valleren.config.Environment;

/**
 * A government-pattern rule of the lexicon, tied to the entries of its head.
 */
public abstract class GovPatternRule extends DependencyRule {
    protected GovPatternRule(Environment env, Lexicon lexicon, LKBLabelMgr lkbLabelMgr) {
        super(env, lexicon, lkbLabelMgr);
    }
}
