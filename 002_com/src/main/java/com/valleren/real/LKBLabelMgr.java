package com.valleren.real;

import com.valleren.config.EnvConfigTable;
import com.valleren.config.EnvConfigTableInstantiator;
import com.valleren.config.Environment;
import com.valleren.presentation.DependencyNode;
import com.valleren.presentation.Feature;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Numbers the labels of the knowledge base from the four tables that the configuration names
 * (FEATURE_FILE, RELATION_FILE, SUPERCATEGORY_FILE, FILE_DEFAULT_FEATURES). Feature ids are the
 * positions of the feature names; value ids continue the count after the last feature, feature by
 * feature, "*" entries included; relation ids are the positions over the DSynt then the SSynt
 * relations, without the two header keys. Name lookups ignore case.
 */
public class LKBLabelMgr {
    protected Vector<String> labels = new Vector<String>();          // feature names, then values
    protected int[] firstValue;
    protected int featureCount;
    protected HashMap<String, Integer> featureIDs = new HashMap<String, Integer>();
    protected Vector<String> relations = new Vector<String>();
    protected Hashtable defaults;
    protected Lexicon lexicon;

    /** Ids of the features that the engine computes or reads itself; -1 when a table lacks one. */
    public int LEXEME, CLASS, DEFINED_LEXEME, HAS_RELATION, HAS_GOV_RELATION, HAS_GOV_CLASS,
        HAS_GOV_LEXEME, NUMERAL_LEXEME, HAS_NUMERAL_EXTENSION, LEXEME_WITHOUT_NUMERAL_EXTENSION;
    /** Supercategory feature id -> the CLASS values it covers (from the subcategory table). */
    protected HashMap<Integer, Vector> supercategories = new HashMap<Integer, Vector>();

    /** Builds the numbering from the tables named in env; IllegalArgumentException if one fails. */
    public LKBLabelMgr(Environment env) {
        EnvConfigTable features = table(env, "FEATURE_FILE");
        EnvConfigTable relationTable = table(env, "RELATION_FILE");
        defaults = table(env, "FILE_DEFAULT_FEATURES").attributes;
        EnvConfigTable subcats = table(env, "SUPERCATEGORY_FILE");

        featureCount = features.ordered_keys.size();
        firstValue = new int[featureCount + 1];
        for (int f = 0; f < featureCount; f++) {
            String name = (String) features.ordered_keys.elementAt(f);
            labels.addElement(name);
            featureIDs.put(name.toLowerCase(), f);
        }
        for (int f = 0; f < featureCount; f++) {
            firstValue[f] = labels.size();
            Vector values = features.getValues(labels.elementAt(f));
            for (int v = 0; v < values.size(); v++) {
                labels.addElement((String) values.elementAt(v));
            }
        }
        firstValue[featureCount] = labels.size();
        for (int k = 0; k < relationTable.ordered_keys.size(); k++) {
            Vector names = relationTable.getValues((String) relationTable.ordered_keys.elementAt(k));
            for (int r = 0; r < names.size(); r++) relations.addElement((String) names.elementAt(r));
        }

        LEXEME = getFeatureNameID("LEXEME");
        CLASS = getFeatureNameID("CLASS");
        DEFINED_LEXEME = getFeatureNameID("DEFINED-LEXEME");
        HAS_RELATION = getFeatureNameID("HAS-RELATION");
        HAS_GOV_RELATION = getFeatureNameID("HAS-GOV-RELATION");
        HAS_GOV_CLASS = getFeatureNameID("HAS-GOV-CLASS");
        HAS_GOV_LEXEME = getFeatureNameID("HAS-GOV-LEXEME");
        NUMERAL_LEXEME = getFeatureNameID("NUMERAL-LEXEME");
        HAS_NUMERAL_EXTENSION = getFeatureNameID("HAS-NUMERAL-EXTENSION");
        LEXEME_WITHOUT_NUMERAL_EXTENSION = getFeatureNameID("LEXEME-WITHOUT-NUMERAL-EXTENSION");
        for (int k = 0; k < subcats.ordered_keys.size(); k++) {
            String key = (String) subcats.ordered_keys.elementAt(k);
            int f = getFeatureNameID(key);
            if (f >= 0) supercategories.put(f, subcats.getValues(key));
        }
    }

    private static EnvConfigTable table(Environment env, String key) {
        EnvConfigTable table = EnvConfigTableInstantiator.load(env.getValue(key));
        if (table == null) throw new IllegalArgumentException("Cannot load " + key + " " + env.getValue(key));
        return table;
    }

    public Lexicon getLexicon() {
        return lexicon;
    }

    public void setLexicon(Lexicon lexicon) {
        this.lexicon = lexicon;
    }

    public int getFeatureCount() {
        return featureCount;
    }

    /** The id of a feature name, in any case; -1 when unknown. */
    public int getFeatureNameID(String name) {
        Integer id = name == null ? null : featureIDs.get(name.toLowerCase());
        return id == null ? -1 : id;
    }

    /** The id of a value of a feature, both named in any case; -1 when unknown. */
    public int getFeatureValueID(String featureName, String value) {
        return getFeatureValueID(getFeatureNameID(featureName), value);
    }

    /** The id of a value of a feature, the value in any case; -1 when unknown or "*". */
    public int getFeatureValueID(int featureID, String value) {
        if (featureID < 0 || featureID >= featureCount || value == null || value.equals("*")) return -1;
        for (int v = firstValue[featureID]; v < firstValue[featureID + 1]; v++) {
            if (labels.elementAt(v).equalsIgnoreCase(value)) return v;
        }
        return -1;
    }

    /** The name of a feature id, or the value string of a value id; null when out of range. */
    public String getFeatureLabel(int id) {
        return id < 0 || id >= labels.size() ? null : labels.elementAt(id);
    }

    /** True when the feature takes a free value (its only listed value is "*"). */
    public boolean isFreeFeature(int featureID) {
        return featureID >= 0 && featureID < featureCount && firstValue[featureID + 1] - firstValue[featureID] == 1
            && labels.elementAt(firstValue[featureID]).equals("*");
    }

    /** The id of a relation name (exact case first, then any case); -1 when unknown. */
    public int getRelationID(String name) {
        int id = relations.indexOf(name);
        for (int r = 0; id < 0 && r < relations.size(); r++) {
            if (relations.elementAt(r).equalsIgnoreCase(name)) id = r;
        }
        return id;
    }

    /** The CLASS values that a supercategory feature (NOUN, VERB, ...) covers, or null. */
    public Vector getSubcategories(int featureID) {
        return supercategories.get(featureID);
    }

    /**
     * Fills only the features that node lacks: first those of its lexicon entry (its CLASS among
     * them), then the default features of its CLASS. The flag is not used.
     */
    public void addDefaults(Lexicon lexicon, DependencyNode node, boolean flag) {
        Lexeme entry = lexicon == null ? null : lexicon.getLexeme(node.getLabel());
        if (entry != null) {
            for (Feature feature : entry.getFeatures(this).elements()) {
                if (node.getFunctionalFeatureByName(feature.getFeatureID()) == null) {
                    node.addFunctionalFeature(feature.getFeatureID(), feature.getValueID(), feature.getValue(), -1, true);
                }
            }
        }
        Feature nodeClass = node.getFunctionalFeatureByName(CLASS);
        Vector values = nodeClass == null ? null : (Vector) defaults.get(nodeClass.getValue().toUpperCase());
        for (int i = 0; values != null && i < values.size(); i++) {
            String pair = (String) values.elementAt(i);
            int colon = pair.indexOf(':');
            int featureID = getFeatureNameID(pair.substring(0, colon));
            if (featureID >= 0 && node.getFunctionalFeatureByName(featureID) == null) {
                String value = pair.substring(colon + 1);
                node.addFunctionalFeature(featureID, getFeatureValueID(featureID, value), value, -1, true);
            }
        }
    }
}
