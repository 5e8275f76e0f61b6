package com.valleren.ti;

import com.valleren.config.ConfigTable;

import java.io.PrintStream;

/**
 * The base of the TI components: the configuration table, whether DSyntS files are fixed, the
 * trace stream, and whether the component has been given its settings.
 */
public abstract class TIComponent {
    protected ConfigTable config;
    protected boolean fixDSyntS;
    protected PrintStream traceStream;
    protected boolean initialized;

    /** Takes the table, fixing flag and trace stream of a TIConfig. */
    public void init(TIConfig tiConfig) {
        config = tiConfig.config;
        fixDSyntS = tiConfig.fixDSyntS;
        traceStream = tiConfig.traceStream;
        initialized = true;
    }
}
