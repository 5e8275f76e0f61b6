/*
 * Tests the fixing step of TIDSyntSFileProcessorRule. Each test builds a processor from the
 * default configuration table with a fix flag, writes DSyntS text to a file in a per-test
 * temporary folder and wraps it as a DSyntSFile. With fixing on, empty lexemes must become null in
 * both the Element tree and the file's document, and an invalid file must be refused. With fixing
 * off, the tree must be left unchanged. A last test checks how normalizeSentence tidies spaces.
 */
package com.valleren.ti;

import static org.junit.Assert.*;

import com.valleren.config.ConfigTable;
import com.valleren.config.Environment;
import com.valleren.real.api.RealProMgr;
import com.valleren.ti.data.DSyntSFile;
import com.valleren.ti.data.Element;

import java.io.File;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TIDSyntSFileProcessorTest {
    // Empty lexemes on a child and on a grandchild
    static final String EMPTY_LEXEMES = "DSYNTS:\nwalk [ class:verb tense:past ]\n"
            + "( I dog [ class:common_noun ] ( ATTR \"\" [ class:adjective ] )\n  ATTR \"\" [ class:adverb ] )\nEND:\n";

    /**
     * Loaded once for the class in load, because every test shares the same manager and default
     * configuration.
     */
    static RealProMgr mgr;
    static ConfigTable table;

    /**
     * Each test gets a fresh folder that is deleted afterwards, so two tests can both use the name
     * a.dss.
     */
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @BeforeClass
    public static void load() {
        mgr = new RealProMgr();
        table = new Environment(RealProMgr.DEFAULT_CONFIG).getTable();
    }

    TIDSyntSFileProcessorRule processor(boolean fix) {
        TIDSyntSFileProcessorRule processor = new TIDSyntSFileProcessorRule();
        // The fix flag goes to TIConfig as its third argument.
        processor.init(new TIConfig(table, null, fix));
        return processor;
    }

    DSyntSFile file(String name, String text) throws Exception {
        File f = dir.newFile(name);
        Files.write(f.toPath(), text.getBytes("UTF-8"));
        return new DSyntSFile(mgr, f.getPath());
    }

    @Test
    public void fixingRemovesEmptyLexemesAndRefusesAnInvalidFile() throws Exception {
        // Fixing follows the default configuration's APPLY_FIXES value, so the assertions below
        // only hold while that value is yes.
        TIDSyntSFileProcessorRule processor = processor("yes".equalsIgnoreCase(table.getValue("APPLY_FIXES")));
        DSyntSFile file = file("a.dss", EMPTY_LEXEMES);
        assertTrue(processor.fixDSyntSFile(file));
        Element walk = file.dsyntsGovernor;
        assertEquals("walk", walk.getLexeme());
        assertEquals(2, walk.getChildrenCount());
        assertEquals("dog", walk.getChildAt(0).getLexeme());
        // The empty lexemes are cleared to null rather than removed: walk still has two children
        // and dog keeps its adjective child.
        assertNull(walk.getChildAt(0).getChildAt(0).getLexeme());
        assertNull(walk.getChildAt(1).getLexeme());
        // the file's document holds the fixed tree
        String xml = mgr.toXMLString(file.dsyntsDocument, false, null);
        assertTrue(xml, xml.contains("lexeme=\"walk\"") && !xml.contains("lexeme=\"\""));

        // The missing "]" makes the file invalid, and fixDSyntSFile must then return false instead
        // of fixing it.
        DSyntSFile invalid = file("b.dss", "DSYNTS:\nwalk [ class:verb\nEND:\n");
        assertFalse(invalid.isValid());
        assertFalse(processor.fixDSyntSFile(invalid));
    }

    @Test
    public void withFixingOffTheTreeStays() throws Exception {
        DSyntSFile file = file("a.dss", EMPTY_LEXEMES);
        assertTrue(processor(false).fixDSyntSFile(file));
        // With fixing off, the adverb keeps its lexeme as "" rather than null.
        assertEquals("", file.dsyntsGovernor.getChildAt(1).getLexeme());
    }

    @Test
    public void normalizeSentenceTidiesSpacesAndPunctuation() {
        // three spaces need more than one pass of replacing two by one
        assertEquals("The dog walked, then ran.",
                new TIDSyntSFileProcessorRule().normalizeSentence(" The  dog   walked , then ran . "));
    }
}
