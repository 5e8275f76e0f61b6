package com.valleren.real;

import com.valleren.presentation.DependencyNode;

import java.util.Vector;

/**
 * The MORPHOLOGY field of a lexicon entry: its irregular forms, each with the feature values that
 * call for it ("tense:past number:pl"; a value nil means the feature is absent). The first form
 * whose conditions all hold on a node is that node's form; a null form there leaves the node to
 * the regular morphology.
 */
public class MorphoSpec {
    protected Vector<String> forms = new Vector<String>();
    protected Vector<String[]> conditions = new Vector<String[]>();

    /** Adds a form and the space-separated feature:value conditions under which it is used. */
    public MorphoSpec add(String form, String conditionList) {
        forms.addElement(form);
        conditions.addElement(conditionList.trim().split("\\s+"));
        return this;
    }

    /** The first form whose conditions hold on node; null when none holds or that form is null. */
    public String getForm(DependencyNode node, LKBLabelMgr lkbLabelMgr) {
        for (int i = 0; i < forms.size(); i++) {
            boolean holds = true;
            for (String condition : conditions.elementAt(i)) {
                int colon = condition.indexOf(':');
                int featureID = lkbLabelMgr.getFeatureNameID(condition.substring(0, colon));
                String value = condition.substring(colon + 1);
                int valueID = lkbLabelMgr.getFeatureValueID(featureID, value);
                if (featureID < 0 || !node.hasFunctionalFeature(featureID, valueID, value, -1, true)) {
                    holds = false;
                    break;
                }
            }
            if (holds) return forms.elementAt(i);
        }
        return null;
    }
}
