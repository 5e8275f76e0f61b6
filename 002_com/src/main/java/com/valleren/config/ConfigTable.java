package com.valleren.config;

import java.util.Hashtable;
import java.util.Vector;

/**
 * A configuration table: its keys in the order they were stored, and for each key a Vector of
 * String values. Both are public so that the generated config classes can fill them directly.
 */
public class ConfigTable {
    public Vector ordered_keys = new Vector();
    public Hashtable attributes = new Hashtable();

    /** The first value stored under key, or null when the key is absent or has no value. */
    public String getValue(String key) {
        Vector values = (Vector) attributes.get(key);
        if (values == null || values.isEmpty()) return null;
        return (String) values.elementAt(0);
    }

    /** Every value stored under key, or an empty Vector. */
    public Vector getValues(String key) {
        Vector values = (Vector) attributes.get(key);
        return values == null ? new Vector() : values;
    }
}
