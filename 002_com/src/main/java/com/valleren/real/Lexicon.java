package com.valleren.real;

import com.valleren.presentation.DependencyNode;
import com.valleren.presentation.Feature;

import java.util.HashMap;
import java.util.HashSet;

/**
 * The lexicon: entries by name. getInstance answers only for an exact entry name, so that the
 * pattern variables of the rules (X, Y, W ...) are never entries; findName also accepts another
 * case, to give a lexeme the lexicon's spelling.
 */
public class Lexicon {
    protected LKBLabelMgr lkbLabelMgr;
    protected HashMap<String, Lexeme> entries = new HashMap<String, Lexeme>();
    protected HashMap<String, String> namesByLowerCase = new HashMap<String, String>();
    protected HashMap<String, DependencyNode> instances = new HashMap<String, DependencyNode>();
    protected HashSet<String> tiedGovPatterns = new HashSet<String>();

    public Lexicon(LKBLabelMgr lkbLabelMgr) {
        this.lkbLabelMgr = lkbLabelMgr;
    }

    public void addEntry(String name, Lexeme lexeme) {
        entries.put(name, lexeme);
        namesByLowerCase.put(name.toLowerCase(), name);
        tiedGovPatterns.addAll(lexeme.getGovPatterns());
        instances.remove(name);
    }

    /** The entry of exactly this name, or null. */
    public Lexeme getLexeme(String name) {
        return name == null ? null : entries.get(name);
    }

    /** The entry name spelled as label is, or in another case; null when there is none. */
    public String findName(String label) {
        if (label == null) return null;
        if (entries.containsKey(label)) return label;
        return namesByLowerCase.get(label.toLowerCase());
    }

    /** A node standing for the entry of exactly this name, with its features; null when none. */
    public DependencyNode getInstance(String label) {
        Lexeme lexeme = getLexeme(label);
        if (lexeme == null) return null;
        DependencyNode node = instances.get(label);
        if (node == null) {
            node = new DependencyNode(lkbLabelMgr, label);
            for (Feature f : lexeme.getFeatures(lkbLabelMgr).elements()) {
                node.addFunctionalFeature(f.getFeatureID(), f.getValueID(), f.getValue(), -1, true);
            }
            instances.put(label, node);
        }
        return node;
    }

    /**
     * True when a GovPatternRule may be tried on a node: the rule is tied to the node's entry, or
     * to no entry at all (its head is a variable).
     */
    public boolean allowsGovPattern(String ruleClassName, String label) {
        if (!tiedGovPatterns.contains(ruleClassName)) return true;
        Lexeme lexeme = getLexeme(label);
        return lexeme != null && lexeme.getGovPatterns().contains(ruleClassName);
    }
}
