package com.valleren.ti;

import com.valleren.ti.data.DSyntSFile;
import com.valleren.ti.data.Element;

import java.io.PrintStream;

/**
 * The base of the DSyntS file processors: the string helpers that tidy a realized sentence, and
 * the checks and fixes that each processor defines for a DSyntS file and its nodes.
 */
public abstract class TIDSyntSFileProcessorDefault extends TIComponent {
    /** The marks that take no space before them. */
    private static final String PUNCTUATION = ",.;:?!";

    /** The number of occurrences of pat in str, not overlapping; pat must not be empty. */
    protected int countOccurrence(String str, String pat) {
        int count = 0;
        for (int i = str.indexOf(pat); i >= 0; i = str.indexOf(pat, i + pat.length())) count++;
        return count;
    }

    /** str with every occurrence of pat, taken left to right, replaced by replaceWith. */
    protected String replaceOccurence(String str, String pat, String replaceWith) {
        return str.replace(pat, replaceWith);
    }

    /** The sentence with single spaces, none before a PUNCTUATION mark and none at either end. */
    public String normalizeSentence(String sent) {
        while (countOccurrence(sent, "  ") > 0) sent = replaceOccurence(sent, "  ", " ");
        for (int i = 0; i < PUNCTUATION.length(); i++) {
            String mark = PUNCTUATION.substring(i, i + 1);
            sent = replaceOccurence(sent, " " + mark, mark);
        }
        return sent.trim();
    }

    public void setTraceStream(PrintStream ps) {
        traceStream = ps;
    }

    /** Whether this processor fixes DSyntS files. */
    public abstract boolean fixDSyntSFile();

    /** Fixes the file when fixing is on; false when it cannot be fixed. */
    public abstract boolean fixDSyntSFile(DSyntSFile file);

    /** Fixes the node and its descendants. */
    public abstract boolean fixDSyntNode(Element node);

    public abstract boolean isDeletableDSyntSNode(Element node);

    public abstract boolean isDeletableLexeme(String lex);

    public abstract boolean isDeletableSentenceFragment(String sent);

    public abstract boolean isValidDSyntSFile(DSyntSFile dsyntsFile);
}
