package com.valleren.presentation;

import java.util.Collection;
import java.util.LinkedHashMap;

/**
 * The features of a node or of a lexicon entry, at most one value per feature id, in the order
 * they were first set.
 */
public class FeatureSet {
    protected LinkedHashMap<Integer, Feature> features = new LinkedHashMap<Integer, Feature>();

    /** Sets the feature, replacing any earlier value of the same feature id. */
    public void add(Feature feature) {
        features.put(feature.getFeatureID(), feature);
    }

    /** The feature of this id, or null. */
    public Feature get(int featureID) {
        return features.get(featureID);
    }

    public void remove(int featureID) {
        features.remove(featureID);
    }

    /** True when the feature has exactly this value id. */
    public boolean contain(int featureID, int valueID) {
        Feature feature = features.get(featureID);
        return feature != null && feature.getValueID() == valueID;
    }

    public Collection<Feature> elements() {
        return features.values();
    }
}
