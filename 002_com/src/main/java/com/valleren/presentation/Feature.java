package com.valleren.presentation;

/**
 * One functional feature of a node: the feature id, the value id (-1 for a free value such as a
 * lexeme or a reference), the value string, and a scope value id (-1 for none; PUNCT uses it).
 */
public class Feature {
    protected int featureID;
    protected int valueID;
    protected String value;
    protected int scopeID;

    public Feature(int featureID, int valueID, String value, int scopeID) {
        this.featureID = featureID;
        this.valueID = valueID;
        this.value = value;
        this.scopeID = scopeID;
    }

    public int getFeatureID() {
        return featureID;
    }

    public int getValueID() {
        return valueID;
    }

    public String getValue() {
        return value;
    }

    public int getScopeID() {
        return scopeID;
    }
}
