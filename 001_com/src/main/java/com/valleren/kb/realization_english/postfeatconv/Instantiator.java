package com.valleren.kb.realization_english.postfeatconv;

import com.valleren.config.Environment;
import com.valleren.real.DependencyGrammar;
import com.valleren.real.LKBInstantiator;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;

/**
 * The post-conversion rules that the configuration's POST_FEATCONV_PACKAGES names. English has
 * none: this package registers no rule, so that the configuration loads as written.
 */
public class Instantiator extends LKBInstantiator {
	public boolean createInstances(Environment env, Lexicon lexicon, LKBLabelMgr lkbLabelMgr, DependencyGrammar gramm) {
		if (env.showTrace)
			env.printTrace("Instantiating post-conversion rules ... none\n", true);
		return true;
	}
}
