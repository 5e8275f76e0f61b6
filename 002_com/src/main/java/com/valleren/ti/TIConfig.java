/*
 * Sets the inherited config, trace stream and fixDSyntS flag, then marks the component
 * initialized; OK prints the caller's class name to standard output.
 */
package com.valleren.ti;

import com.valleren.config.ConfigTable;

import java.io.PrintStream;

public class TIConfig extends TIComponent {
    // Public Methods 
    public TIConfig(ConfigTable config, PrintStream traceStream, boolean fixDSyntS) {
        super.config = config;
        super.fixDSyntS = fixDSyntS;
        super.traceStream = traceStream;
        super.initialized = true;
    }

    public void OK(Object callerOfOK) {
        System.out.println("OK: " + callerOfOK.getClass().getName() + " ***********************");
    }
}
