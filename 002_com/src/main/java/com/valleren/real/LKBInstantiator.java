package com.valleren.real;

import com.valleren.config.Environment;

/**
 * Fills a grammar (and, for the lexicon package, the lexicon) from one package of the knowledge
 * base. The engine builds the class <package>.Instantiator of each package the configuration lists.
 */
public abstract class LKBInstantiator {
    protected LKBInstantiator() {
    }

    public abstract boolean createInstances(Environment env, Lexicon lexicon, LKBLabelMgr lkbLabelMgr, DependencyGrammar grammar);
}
