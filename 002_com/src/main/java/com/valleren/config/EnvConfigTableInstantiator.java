package com.valleren.config;

/**
 * Fills an EnvConfigTable. Subclasses are named by class name in a configuration and are built
 * through their public no-argument constructor.
 */
public abstract class EnvConfigTableInstantiator {
    protected EnvConfigTableInstantiator() {
    }

    /** Stores this table's entries; false when any of them could not be stored. */
    public abstract boolean instantiate(EnvConfigTable table);

    /**
     * Builds the instantiator of the given class name and fills a new table with it. Returns null
     * when the class cannot be built or its instantiate fails.
     */
    public static EnvConfigTable load(String className) {
        try {
            EnvConfigTableInstantiator inst = (EnvConfigTableInstantiator)
                Class.forName(className).getDeclaredConstructor().newInstance();
            EnvConfigTable table = new EnvConfigTable();
            return inst.instantiate(table) ? table : null;
        } catch (Exception e) {
            return null;
        }
    }
}
