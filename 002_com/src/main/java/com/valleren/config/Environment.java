package com.valleren.config;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * A loaded configuration: its values by key, and the trace and error streams it names.
 * Traces go to TRACE_FILE when SHOW_TRACE is yes; errors go to ERROR_FILE when SHOW_ERROR is yes
 * and to standard error otherwise. Relative paths are taken from the working directory.
 */
public class Environment {
    public boolean showTrace;
    public boolean showError;

    protected EnvConfigTable table;
    protected PrintWriter traceWriter;
    protected PrintWriter errorWriter;

    /**
     * Loads the configuration that the EnvConfigTableInstantiator of this class name fills.
     * Throws IllegalArgumentException when it cannot be loaded.
     */
    public Environment(String configClassName) {
        table = EnvConfigTableInstantiator.load(configClassName);
        if (table == null) {
            throw new IllegalArgumentException("Cannot load the configuration " + configClassName);
        }
        showTrace = "yes".equalsIgnoreCase(getValue("SHOW_TRACE"));
        showError = "yes".equalsIgnoreCase(getValue("SHOW_ERROR"));
    }

    public EnvConfigTable getTable() {
        return table;
    }

    /** The first value of key, or null. */
    public String getValue(String key) {
        return table.getValue(key);
    }

    /** Every value of key, possibly none. */
    public java.util.Vector getValues(String key) {
        return table.getValues(key);
    }

    /** Writes msg to the trace file when tracing is on; flush writes it out at once. */
    public synchronized void printTrace(String msg, boolean flush) {
        if (!showTrace) return;
        if (traceWriter == null) traceWriter = open("TRACE_FILE");
        if (traceWriter == null) return;
        traceWriter.print(msg);
        if (flush) traceWriter.flush();
    }

    /** Writes msg as one line to the error file when SHOW_ERROR is yes, else to standard error. */
    public synchronized void printError(String msg) {
        if (showError && errorWriter == null) errorWriter = open("ERROR_FILE");
        if (showError && errorWriter != null) {
            errorWriter.println(msg);
            errorWriter.flush();
        } else {
            System.err.println(msg);
        }
    }

    /** Opens the file named under key, creating its folder; null (with a message) on failure. */
    protected PrintWriter open(String key) {
        String path = getValue(key);
        if (path == null) return null;
        try {
            File file = new File(path).getAbsoluteFile();
            file.getParentFile().mkdirs();
            return new PrintWriter(new FileWriter(file));
        } catch (IOException e) {
            System.err.println("Cannot open " + path + ": " + e);
            return null;
        }
    }
}
