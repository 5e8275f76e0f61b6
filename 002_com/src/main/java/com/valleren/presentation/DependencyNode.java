package com.valleren.presentation;

import com.valleren.config.Environment;
import com.valleren.real.LKBLabelMgr;
import com.valleren.real.Lexicon;
import com.valleren.tree.TTreeNode;

import java.util.Vector;

/**
 * A node of a dependency tree: a label (its LEXEME), functional features, the relation to its
 * governor, its dependents in order, its position before or after its governor, and the orderings
 * recorded between its dependents.
 *
 * Feature values: an absent feature reads as "nil", and setting "nil" removes it; "*" means present
 * with any value; "{a%b}" is a choice and "?x" or "?x={a%b}" a pattern variable. LEXEME is the
 * label and is compared ignoring case and one pair of surrounding quotes. The engine computes
 * DEFINED-LEXEME, NUMERAL-LEXEME, HAS-NUMERAL-EXTENSION, LEXEME-WITHOUT-NUMERAL-EXTENSION,
 * HAS-RELATION, HAS-GOV-RELATION, HAS-GOV-CLASS, HAS-GOV-LEXEME and the supercategory features
 * (NOUN, VERB ...) from the tree when they are read.
 */
public class DependencyNode extends TTreeNode {
    public static final int UNPOSITIONED = 0, BEFORE_GOVERNOR = -1, AFTER_GOVERNOR = 1;

    protected LKBLabelMgr lkbLabelMgr;
    protected String label;
    protected FeatureSet features = new FeatureSet();
    protected String relationLabel;
    protected int relationID = -1;
    protected int position = UNPOSITIONED;
    protected Vector<DependencyNode[]> orderings = new Vector<DependencyNode[]>();

    public DependencyNode(LKBLabelMgr lkbLabelMgr, String label) {
        super(label);
        this.lkbLabelMgr = lkbLabelMgr;
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /** Sets the LEXEME: the value without surrounding quotes, in the lexicon's spelling. */
    public void setLexeme(String value) {
        value = stripQuotes(value);
        Lexicon lexicon = lkbLabelMgr == null ? null : lkbLabelMgr.getLexicon();
        String name = lexicon == null ? null : lexicon.findName(value);
        label = name == null ? value : name;
    }

    static String stripQuotes(String s) {
        return s != null && s.length() >= 2 && s.startsWith("\"") && s.endsWith("\"") ? s.substring(1, s.length() - 1) : s;
    }

    // ---------------------------------------------------------------- relations and dependents

    public String getRelationLabel() {
        return relationLabel;
    }

    public int getRelationID() {
        return relationID;
    }

    public DependencyNode getGovernor() {
        return (DependencyNode) getParent();
    }

    /** Attaches dep as the last dependent under this relation, moving it from any other governor. */
    public void addDependent(String relLabel, int relID, TTreeNode dep) {
        DependencyNode node = (DependencyNode) dep;
        if (node.getParent() != null) node.getGovernor().removeDependent(node);
        addDaughter(node);
        node.relationLabel = relLabel;
        node.relationID = relID;
        node.position = UNPOSITIONED;
    }

    public void addDependent(String relLabel, DependencyNode dep) {
        addDependent(relLabel, lkbLabelMgr == null ? -1 : lkbLabelMgr.getRelationID(relLabel), dep);
    }

    /** Detaches dep from this node, with the orderings recorded for it. */
    public void removeDependent(DependencyNode dep) {
        if (removeDaughter(dep)) {
            for (int i = orderings.size() - 1; i >= 0; i--) {
                DependencyNode[] pair = orderings.elementAt(i);
                if (pair[0] == dep || pair[1] == dep) orderings.removeElementAt(i);
            }
        }
    }

    public DependencyNode getDependentAt(int index) {
        return (DependencyNode) getDaughterAt(index);
    }

    public Vector getDependents() {
        return new Vector(daughters);
    }

    /** The dependents under this relation id, in order; empty when there are none. */
    public Vector getDependents(int relID) {
        Vector result = new Vector();
        for (int i = 0; i < getDaughterCount(); i++) {
            if (getDependentAt(i).relationID == relID) result.addElement(getDependentAt(i));
        }
        return result;
    }

    /** The dependents under this relation id not yet placed before or after this node. */
    public Vector getUnpositionedDependents(int relID) {
        Vector result = getDependents(relID);
        for (int i = result.size() - 1; i >= 0; i--) {
            if (((DependencyNode) result.elementAt(i)).position != UNPOSITIONED) result.removeElementAt(i);
        }
        return result;
    }

    // ---------------------------------------------------------------- word order

    public void setPositionBeforeGovernor() {
        position = BEFORE_GOVERNOR;
    }

    public void setPositionAfterGovernor() {
        position = AFTER_GOVERNOR;
    }

    public boolean isPreposed() {
        return position == BEFORE_GOVERNOR;
    }

    public boolean isPostposed() {
        return position == AFTER_GOVERNOR;
    }

    /** Records that first precedes second, two dependents of this node; a reverse order is kept. */
    public void setVirtualOrdering(DependencyNode first, DependencyNode second, Environment env) {
        if (arePositionedSiblings(first, second) || first == second) {
            if (env != null && env.showTrace && !isOrdered(first, second)) {
                env.printTrace("\tOrdering conflict under " + label + ": " + first.label + " < " + second.label + " ignored\n", true);
            }
            return;
        }
        orderings.addElement(new DependencyNode[] {first, second});
    }

    /** True once an order between a and b is recorded, either way. */
    public boolean arePositionedSiblings(DependencyNode a, DependencyNode b) {
        return isOrdered(a, b) || isOrdered(b, a);
    }

    /** True when "first precedes second" is recorded on this node. */
    public boolean isOrdered(DependencyNode first, DependencyNode second) {
        for (DependencyNode[] pair : orderings) {
            if (pair[0] == first && pair[1] == second) return true;
        }
        return false;
    }

    // ---------------------------------------------------------------- features

    public void addFunctionalFeature(int featID, int valID, String value, int scopeValID, boolean flag) {
        if (value == null && lkbLabelMgr != null) value = lkbLabelMgr.getFeatureLabel(valID);
        if (lkbLabelMgr != null && featID == lkbLabelMgr.LEXEME) {
            if (value != null) setLexeme(value);
            return;
        }
        if (isNil(valID, value)) {
            features.remove(featID);
            return;
        }
        if (valID == -1 && lkbLabelMgr != null) valID = lkbLabelMgr.getFeatureValueID(featID, value);
        features.add(new Feature(featID, valID, value, scopeValID));
    }

    public void addFunctionalFeature(int featID, int valID, int scopeValID, boolean flag) {
        addFunctionalFeature(featID, valID, null, scopeValID, flag);
    }

    public void addFunctionalFeature(int featID, String value, int scopeValID, boolean flag) {
        addFunctionalFeature(featID, -1, value, scopeValID, flag);
    }

    /** True when the feature matches; with flag false, when it does not. */
    public boolean hasFunctionalFeature(int featID, int valID, String value, int scopeValID, boolean flag) {
        return matches(featID, valID, value) == flag;
    }

    public boolean hasFunctionalFeature(int featID, int valID, int scopeValID, boolean flag) {
        return matches(featID, valID, null) == flag;
    }

    /** The feature of this id, computed or set, or null when the node lacks it. */
    public Feature getFunctionalFeatureByName(int featID) {
        LKBLabelMgr m = lkbLabelMgr;
        if (m == null) return features.get(featID);
        if (featID == m.LEXEME) return new Feature(featID, -1, label, -1);
        if (featID == m.DEFINED_LEXEME) {
            boolean defined = m.getLexicon() != null && m.getLexicon().findName(stripQuotes(label)) != null;
            return computed(featID, defined ? "+" : "-");
        }
        if (featID == m.NUMERAL_LEXEME) return computed(featID, label != null && label.matches("[0-9][0-9.,]*") ? "+" : "-");
        if (featID == m.HAS_NUMERAL_EXTENSION) return computed(featID, label != null && label.matches(".*[^0-9][0-9]+") ? "+" : "-");
        if (featID == m.LEXEME_WITHOUT_NUMERAL_EXTENSION) return computed(featID, label == null ? null : label.replaceFirst("(?<=[^0-9])[0-9]+$", ""));
        if (featID == m.HAS_RELATION) return getDaughterCount() == 0 ? null : computed(featID, getDependentAt(0).relationLabel);
        DependencyNode gov = getGovernor();
        if (featID == m.HAS_GOV_RELATION) return gov == null ? null : computed(featID, relationLabel);
        if (featID == m.HAS_GOV_LEXEME) return gov == null ? null : computed(featID, gov.label);
        if (featID == m.HAS_GOV_CLASS) {
            Feature govClass = gov == null ? null : gov.features.get(m.CLASS);
            return govClass == null ? null : computed(featID, govClass.getValue());
        }
        Feature stored = features.get(featID);
        Vector subcategories = m.getSubcategories(featID);
        if (stored == null && subcategories != null) {
            Feature nodeClass = features.get(m.CLASS);
            String cls = nodeClass == null ? null : nodeClass.getValue();
            if (cls != null && (subcategories.contains(cls) || cls.equalsIgnoreCase(m.getFeatureLabel(featID)))) {
                return computed(featID, "+");
            }
        }
        return stored;
    }

    private Feature computed(int featID, String value) {
        return value == null ? null : new Feature(featID, lkbLabelMgr.getFeatureValueID(featID, value), value, -1);
    }

    /** Every feature that the node has, computed ones included. */
    public FeatureSet getFunctionalFeatures() {
        FeatureSet all = new FeatureSet();
        if (lkbLabelMgr == null) {
            for (Feature f : features.elements()) all.add(f);
            return all;
        }
        for (int id = 0; id < lkbLabelMgr.getFeatureCount(); id++) {
            Feature f = getFunctionalFeatureByName(id);
            if (f != null) all.add(f);
        }
        return all;
    }

    private boolean isNil(int valID, String value) {
        return "nil".equals(value) || (valID != -1 && lkbLabelMgr != null && "nil".equals(lkbLabelMgr.getFeatureLabel(valID)));
    }

    private boolean matches(int featID, int valID, String value) {
        if (value != null && value.startsWith("?")) {
            int eq = value.indexOf('=');
            if (eq < 0) return getFunctionalFeatureByName(featID) != null;
            value = value.substring(eq + 1);
        }
        if (value != null && value.startsWith("{") && value.endsWith("}")) {
            for (String choice : value.substring(1, value.length() - 1).split("%")) {
                if (matchesOne(featID, -1, choice)) return true;
            }
            return false;
        }
        return matchesOne(featID, valID, value);
    }

    private boolean matchesOne(int featID, int valID, String value) {
        if (value == null && lkbLabelMgr != null) value = lkbLabelMgr.getFeatureLabel(valID);
        boolean nil = isNil(valID, value);
        if (lkbLabelMgr != null && featID == lkbLabelMgr.HAS_RELATION) {
            if (nil || "*".equals(value)) return (getDaughterCount() == 0) == nil;
            for (int i = 0; i < getDaughterCount(); i++) {
                if (value.equalsIgnoreCase(getDependentAt(i).relationLabel)) return true;
            }
            return false;
        }
        Feature current = getFunctionalFeatureByName(featID);
        if (nil) return current == null;
        if (current == null) return false;
        if ("*".equals(value)) return true;
        if (valID != -1 && current.getValueID() != -1) return valID == current.getValueID();
        if (lkbLabelMgr != null && (featID == lkbLabelMgr.LEXEME || featID == lkbLabelMgr.HAS_GOV_LEXEME)) {
            return stripQuotes(value).equalsIgnoreCase(stripQuotes(current.getValue()));
        }
        return value != null && value.equalsIgnoreCase(current.getValue());
    }

    // ---------------------------------------------------------------- display

    /** The subtree in the DSyntS notation: label [ features ] ( relation dependent ... ). */
    public String toString() {
        StringBuffer out = new StringBuffer();
        print(out, "");
        return out.toString();
    }

    private void print(StringBuffer out, String indent) {
        out.append(label).append(" [");
        for (Feature f : features.elements()) {
            String name = lkbLabelMgr == null ? String.valueOf(f.getFeatureID()) : lkbLabelMgr.getFeatureLabel(f.getFeatureID());
            out.append(' ').append(name == null ? "" : name.toLowerCase()).append(':').append(f.getValue());
        }
        out.append(position == BEFORE_GOVERNOR ? " ] <" : position == AFTER_GOVERNOR ? " ] >" : " ]");
        if (getDaughterCount() > 0) {
            out.append("\n").append(indent).append("(\n");
            for (int i = 0; i < getDaughterCount(); i++) {
                out.append(indent).append("   ").append(getDependentAt(i).relationLabel).append(' ');
                getDependentAt(i).print(out, indent + "   ");
                out.append("\n");
            }
            out.append(indent).append(")");
        }
    }
}
