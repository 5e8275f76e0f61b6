package com.valleren.real;

import com.valleren.presentation.Feature;
import com.valleren.presentation.FeatureSet;

import java.util.Vector;

/**
 * A lexicon entry: its id, its printed root form, its features, its irregular forms
 * (MORPHOLOGY) and the government-pattern rules tied to it (GOV-PATTERN). Its CLASS is the
 * suffix of its class name, Lexeme_<class>.
 */
public class Lexeme {
    protected int lexemeID;
    protected String rootForm;
    protected FeatureSet features;
    protected MorphoSpec morphoSpec;
    protected LKBLabelMgr lkbLabelMgr;
    protected Vector<String> govPatterns = new Vector<String>();

    protected Lexeme(int lexemeID, String rootForm, FeatureSet features, MorphoSpec morphoSpec, LKBLabelMgr lkbLabelMgr) {
        this.lexemeID = lexemeID;
        this.rootForm = rootForm;
        this.features = features;
        this.morphoSpec = morphoSpec;
        this.lkbLabelMgr = lkbLabelMgr;
    }

    public String getRootForm() {
        return rootForm;
    }

    public MorphoSpec getMorphoSpec() {
        return morphoSpec;
    }

    /** The CLASS value that the entry's type names: "verb" for Lexeme_verb. */
    public String getCategory() {
        String name = getClass().getSimpleName();
        return name.substring(name.indexOf('_') + 1);
    }

    /** The entry's features with its CLASS added when its feature set has none. */
    public FeatureSet getFeatures(LKBLabelMgr mgr) {
        FeatureSet all = new FeatureSet();
        if (features == null || features.get(mgr.CLASS) == null) {
            all.add(new Feature(mgr.CLASS, mgr.getFeatureValueID(mgr.CLASS, getCategory()), getCategory(), -1));
        }
        if (features != null) {
            for (Feature feature : features.elements()) all.add(feature);
        }
        return all;
    }

    /** Ties a GovPatternRule class to this entry (its GOV-PATTERN field). */
    public Lexeme addGovPattern(String ruleClassName) {
        govPatterns.addElement(ruleClassName);
        return this;
    }

    public Vector<String> getGovPatterns() {
        return govPatterns;
    }
}
