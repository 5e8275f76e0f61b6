/*
 * Removes empty lex attributes throughout a DSyntS tree when the inherited fixDSyntS flag is on.
 * It keeps the default processor's string helpers, and its deletability checks return false for
 * every input.
 */
package com.valleren.ti;

import com.valleren.ti.data.DSyntSFile;
import com.valleren.ti.data.Element;
import com.valleren.ti.data.TIObject;

import java.io.PrintStream;

public class TIDSyntSFileProcessorRule extends TIDSyntSFileProcessorDefault {
    public TIDSyntSFileProcessorRule() {
    }

    protected int countOccurrence(String str, String pat) {
        return super.countOccurrence(str, pat);
    }

    public boolean fixDSyntNode(Element node) {
        if (node == null) {
            return false;
        }

        // attribute <lex>
        // if it is an empty String, delete it
        String lexeme = node.getLexeme();
        if (lexeme != null && lexeme.equals("")) {
            Element.removeAttribute(node, TIObject.XML_ATTR_LEXEME);
        }

        // Continue to the successor nodes
        for (int i = node.getChildrenCount() - 1; i >= 0; i--) {
            fixDSyntNode(node.getChildAt(i));
        }

        return true;
    }

    public boolean fixDSyntSFile() {
        return fixDSyntS;
    }

    public boolean fixDSyntSFile(DSyntSFile file) {
        if (file == null) {
            return false;
        }
        // With fixing turned off the file counts as handled without any validity check.
        if (!fixDSyntS) {
            return true;
        }
        if (!file.isValid()) {
            return false;
        }

        // Fix this DSyntS file
        return fixDSyntNode(file.dsyntsGovernor);
    }

    /**
     * Always false, so callers never drop a node, lexeme or sentence fragment through these
     * checks.
     */
    public boolean isDeletableDSyntSNode(Element node) {
        return false;
    }

    public boolean isDeletableLexeme(String lex) {
        return false;
    }

    public boolean isDeletableSentenceFragment(String sent) {
        return false;
    }

    public boolean isValidDSyntSFile(DSyntSFile dsyntsFile) {
        return dsyntsFile != null && dsyntsFile.isValid();
    }

    public String normalizeSentence(String sent) {
        return super.normalizeSentence(sent);
    }

    protected String replaceOccurence(String str, String pat, String replaceWith) {
        return super.replaceOccurence(str, pat, replaceWith);
    }

    public void setTraceStream(PrintStream ps) {
        super.setTraceStream(ps);
    }
}
