package com.valleren.real;

import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.presentation.Feature;

import java.util.Vector;

/**
 * The realization engine of one configuration. It loads the label manager, the lexicon, one
 * grammar per rule package and the morphology; it realizes a DSyntS tree as a sentence: the rule
 * phases, word order, word forms, punctuation, capital and final mark.
 */
public class Realizer {
    /** The configuration keys of the rule phases, in the order they run. */
    public static final String[] PHASES = {"PRE_FEATCONV_PACKAGES", "POST_FEATCONV_PACKAGES", "LEXICON_PACKAGES",
        "DSYNT_PACKAGES", "SSYNTGA_PACKAGES", "SSYNTAA_PACKAGES"};

    protected Environment env;
    protected LKBLabelMgr lkbLabelMgr;
    protected Lexicon lexicon;
    protected DependencyGrammar[] grammars = new DependencyGrammar[PHASES.length];
    protected MorphoComponent morphoComponent;

    /** Loads everything the configuration of this class name names. */
    public Realizer(String configClassName) {
        this(new Environment(configClassName));
    }

    public Realizer(Environment env) {
        this.env = env;
        lkbLabelMgr = new LKBLabelMgr(env);
        lexicon = new Lexicon(lkbLabelMgr);
        lkbLabelMgr.setLexicon(lexicon);
        for (int p = 0; p < PHASES.length; p++) {
            grammars[p] = new DependencyGrammar(PHASES[p]);
            Vector packages = env.getValues(PHASES[p]);
            for (int i = 0; i < packages.size(); i++) {
                String className = packages.elementAt(i) + ".Instantiator";
                try {
                    LKBInstantiator inst = (LKBInstantiator) Class.forName(className).getDeclaredConstructor().newInstance();
                    if (!inst.createInstances(env, lexicon, lkbLabelMgr, grammars[p])) {
                        env.printError("ERROR: " + className + " did not complete");
                    }
                } catch (Exception e) {
                    env.printError("ERROR: cannot load " + className + ": " + e);
                }
            }
        }
        try {
            morphoComponent = (MorphoComponent) Class.forName(env.getValue("MORPHO_COMPONENT")).getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            throw new IllegalArgumentException("Cannot load MORPHO_COMPONENT " + env.getValue("MORPHO_COMPONENT") + ": " + e);
        }
        morphoComponent.initialize(lkbLabelMgr, env);
    }

    public Environment getEnvironment() {
        return env;
    }

    public LKBLabelMgr getLabelMgr() {
        return lkbLabelMgr;
    }

    public Lexicon getLexicon() {
        return lexicon;
    }

    /** The grammar of a phase key such as "DSYNT_PACKAGES", or null. */
    public DependencyGrammar getGrammar(String phase) {
        for (int p = 0; p < PHASES.length; p++) {
            if (PHASES[p].equals(phase)) return grammars[p];
        }
        return null;
    }

    public MorphoComponent getMorphoComponent() {
        return morphoComponent;
    }

    /** Realizes the DSyntS tree of root as one sentence. */
    public String realize(DependencyNode root) {
        trace("Input DSyntS", root);
        root = grammars[0].apply(root, env);
        trace("After " + PHASES[0], root);
        for (Object n : root.getSubtreeDepthFirst()) {
            DependencyNode node = (DependencyNode) n;
            node.setLexeme(node.getLabel());
            lkbLabelMgr.addDefaults(lexicon, node, false);
        }
        trace("After the feature conversion", root);
        for (int p = 1; p < grammars.length; p++) {
            root = grammars[p].apply(root, env);
            trace("After " + PHASES[p], root);
        }
        Vector words = new Vector();
        linearize(root, words);
        for (int i = words.size() - 1; i >= 0; i--) {
            DependencyNode word = (DependencyNode) words.elementAt(i);
            if (word.hasFunctionalFeature(lkbLabelMgr.getFeatureNameID("NODE-REAL"), -1, "-", -1, true)) {
                words.removeElementAt(i);
            } else {
                word.setLabel(getWordForm(word));
                if (word.getLabel().length() == 0) words.removeElementAt(i);
            }
        }
        morphoComponent.verifyContiguity(words);
        String sentence = punctuate(root, words);
        if (env.showTrace) env.printTrace("Sentence: " + sentence + "\n\n", true);
        return sentence;
    }

    private void trace(String title, DependencyNode root) {
        if (env.showTrace) env.printTrace("== " + title + "\n" + root + "\n", true);
    }

    /**
     * Word order: the preposed dependents of a node, the node, then its other dependents; within a
     * side, dependents in their order, each preceded by those recorded to come before it.
     */
    protected void linearize(DependencyNode node, Vector words) {
        Vector before = new Vector(), after = new Vector();
        for (int i = 0; i < node.getDaughterCount(); i++) {
            DependencyNode dep = node.getDependentAt(i);
            if (dep.hasFunctionalFeature(lkbLabelMgr.getFeatureNameID("TREE-REAL"), -1, "-", -1, true)) continue;
            (dep.isPreposed() ? before : after).addElement(dep);
        }
        Vector emitted = new Vector();
        for (int i = 0; i < before.size(); i++) emit(node, (DependencyNode) before.elementAt(i), before, emitted, words, new Vector());
        words.addElement(node);
        for (int i = 0; i < after.size(); i++) emit(node, (DependencyNode) after.elementAt(i), after, emitted, words, new Vector());
    }

    private void emit(DependencyNode gov, DependencyNode dep, Vector side, Vector emitted, Vector words, Vector pending) {
        if (emitted.contains(dep) || pending.contains(dep)) return;
        pending.addElement(dep);
        for (int i = 0; i < side.size(); i++) {
            DependencyNode other = (DependencyNode) side.elementAt(i);
            if (gov.isOrdered(other, dep)) emit(gov, other, side, emitted, words, pending);
        }
        emitted.addElement(dep);
        linearize(dep, words);
    }

    /**
     * The surface form of a word: its MORPHEME if set; else the irregular form its lexicon entry
     * gives for its features; else the morphology's form of its root form (for a word that is
     * not in the lexicon, its label without quotes, "_" read as a space).
     */
    protected String getWordForm(DependencyNode node) {
        Feature morpheme = node.getFunctionalFeatureByName(lkbLabelMgr.getFeatureNameID("MORPHEME"));
        if (morpheme != null && morpheme.getValue() != null) return morpheme.getValue();
        Lexeme entry = lexicon.getLexeme(node.getLabel());
        if (entry != null && entry.getMorphoSpec() != null) {
            String form = entry.getMorphoSpec().getForm(node, lkbLabelMgr);
            if (form != null) return form;
        }
        if (entry != null && entry.getRootForm() != null) node.setLabel(entry.getRootForm());
        else node.setLabel(node.getLabel().replaceAll("^\"|\"$", "").replace('_', ' '));
        return morphoComponent.getInflectedMorpheme(node);
    }

    /**
     * Joins the words with their punctuation marks (a comma or colon before a word stays with the
     * word before it), capitalises the first letter and ends the sentence with a period unless it
     * already ends with a mark.
     */
    protected String punctuate(DependencyNode root, Vector words) {
        int count = words.size();
        String[] before = new String[count], after = new String[count];
        int punct = lkbLabelMgr.getFeatureNameID("PUNCT");
        boolean noDot = false;
        for (int i = 0; i < count; i++) {
            before[i] = "";
            after[i] = "";
        }
        for (Object n : root.getSubtreeDepthFirst()) {
            DependencyNode node = (DependencyNode) n;
            Feature mark = node.getFunctionalFeatureByName(punct);
            if (mark == null) continue;
            int first = count, last = -1;
            for (Object d : node.getSubtreeDepthFirst()) {
                int at = words.indexOf(d);
                if (at >= 0) {
                    first = Math.min(first, at);
                    last = Math.max(last, at);
                }
            }
            String value = mark.getValue();
            if (value.equals("no_dot")) noDot = true;
            if (last < 0) continue;
            String scope = lkbLabelMgr.getFeatureLabel(mark.getScopeID());
            if (value.equals("insert_previous_colon") || "leftmost".equals(scope)) {
                before[first] = markOf(value, 0) + before[first];
            } else if ("between".equals(scope) && value.equals("comma")) {
                if (first > 0) before[first] = "," + before[first];
                if (last < count - 1) after[last] = after[last] + ",";
            } else if ("between".equals(scope)) {
                before[first] = markOf(value, 0) + before[first];
                after[last] = after[last] + markOf(value, 1);
            } else {
                after[last] = after[last] + markOf(value, 1);
            }
        }
        StringBuffer out = new StringBuffer();
        int ispoint = lkbLabelMgr.getFeatureNameID("ISPOINT");
        for (int i = 0; i < count; i++) {
            DependencyNode word = (DependencyNode) words.elementAt(i);
            int glued = 0;
            while (glued < before[i].length() && ",:;".indexOf(before[i].charAt(glued)) >= 0) glued++;
            out.append(before[i], 0, glued);
            String text = before[i].substring(glued) + word.getLabel() + after[i];
            boolean attached = text.matches("^[,.;:?!)'].*") || word.hasFunctionalFeature(ispoint, -1, "+", -1, true);
            if (out.length() > 0 && !attached && !out.toString().endsWith("(")) out.append(' ');
            out.append(text);
        }
        String sentence = out.toString().replaceAll(",+", ",").replaceAll(",([.?!:;])", "$1");
        int lead = 0;
        while (lead < sentence.length() && !Character.isLetterOrDigit(sentence.charAt(lead))) lead++;
        if (lead < sentence.length()) sentence = sentence.substring(0, lead) + Character.toUpperCase(sentence.charAt(lead)) + sentence.substring(lead + 1);
        if (!noDot && !sentence.matches(".*[.?!]$")) sentence = sentence + ".";
        return sentence;
    }

    /** The opening (side 0) or closing (side 1) mark of a PUNCT value. */
    private static String markOf(String value, int side) {
        if (value.equals("comma")) return ",";
        if (value.equals("colon") || value.equals("insert_previous_colon")) return ":";
        if (value.equals("question-mark")) return "?";
        if (value.equals("exclamation-point")) return "!";
        if (value.equals("apostrophe-s")) return "'s";
        if (value.equals("ellipsis-dots")) return "...";
        if (value.equals("double-quote")) return "\"";
        if (value.equals("single-quote")) return "'";
        if (value.equals("parenthesis")) return side == 0 ? "(" : ")";
        if (value.equals("square-bracket")) return side == 0 ? "[" : "]";
        if (value.equals("bullet")) return side == 0 ? "*" : "";
        return "";
    }
}
