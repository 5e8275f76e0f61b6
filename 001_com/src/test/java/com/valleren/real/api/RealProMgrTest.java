/*
 * Tests realization end to end through the static calls that the program's start also makes: load
 * a .dss file into a Document, check that it validates, realize it in place and read back its
 * sentences. The helper write turns inline DSyntS text into a temporary file, so a case can feed a
 * structure that no sample file holds. Most cases compare the exact English that comes out. Other
 * cases check that malformed input fails validation, and that main reports each unusable file on
 * one line and goes on to the next.
 */
package com.valleren.real.api;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import org.junit.Test;
import org.w3c.dom.Document;

/** Realization through RealProMgr, as the program's start and XMLUtils call it. */
public class RealProMgrTest {
    /**
     * One manager serves every test, so the tests assume it can load and realize several documents
     * one after another.
     */
    static final RealProMgr mgr = new RealProMgr();
    /**
     * The path is relative to the working directory, so these tests only find the samples when run
     * from a folder beside sample-dsynts.
     */
    static final String SAMPLES = "../sample-dsynts/Examples_from_User_Manual/";

    /**
     * The path is the assertion message, so a validation failure names the file; the sentences are
     * read from the same Document that realize was given.
     */
    static List<String> realize(String path) {
        Document doc = mgr.loadDSSFile(path);
        assertTrue(path, mgr.validDSyntS(doc.getDocumentElement()));
        mgr.realize(doc);
        return mgr.getSentences(doc);
    }

    /**
     * The text is written as UTF-8 and the file is removed when the JVM exits; the path is
     * returned because loadDSSFile takes a path.
     */
    static String write(String text) throws Exception {
        File file = File.createTempFile("test", ".dss");
        file.deleteOnExit();
        Files.write(file.toPath(), text.getBytes("UTF-8"));
        return file.getPath();
    }

    @Test
    public void theSampleStructuresComeOutAsEnglishSentences() {
        // Each expected list gives one sentence per DSYNTS block, in the order the blocks appear
        // in the file.
        assertEquals(Arrays.asList("The dog walked."), realize(SAMPLES + "01_simple.dss"));
        assertEquals(Arrays.asList("The dog walks.", "The dogs will walk.", "I sleep.", "We saw them."),
            realize(SAMPLES + "02_tense_and_agreement.dss"));
        assertEquals(Arrays.asList("Mary is reading a book.", "Mary has read the book.", "The letter was written by John.",
            "John can swim.", "John would come.", "John does not like fish.", "Close the door."),
            realize(SAMPLES + "03_auxiliaries.dss"));
        assertEquals(Arrays.asList("Did the cat sleep?", "Who saw Mary?", "What did Mary see?", "Where did the cat sleep?",
            "When did the cat sleep?", "Why did the cat sleep?", "How did the cat sleep?"),
            realize(SAMPLES + "04_questions.dss"));
        assertEquals(Arrays.asList("These books are red.", "Those cats sleep.", "John drinks water.", "His dog slept.",
            "John's dog slept.", "The dog is bigger than the cat.", "The biggest cat slept.", "John saw three dogs.",
            "The big red dog slept.", "John, my friend, slept."),
            realize(SAMPLES + "05_noun_phrases.dss"));
        assertEquals(Arrays.asList("The cat slept on the mat.", "The book belongs to Mary.",
            "John communicated the result to Mary.", "John and Mary slept.", "John, Mary and Sue slept.",
            "The dog which Mary saw barked.", "There are three cats.", "John wants to leave."),
            realize(SAMPLES + "06_clauses.dss"));
    }

    @Test
    public void aRuleThatReplacesTheRootKeepsTheWholeTree() throws Exception {
        // The subject John and the modal must both have to survive the rule, which yields "had to"
        // in the past tense.
        assertEquals(Arrays.asList("John had to leave."), realize(write("DSYNTS:\nleave [ class:verb tense:past ]\n"
            + "( I John [ class:proper_noun ] ATTR must [ class:modal_aux ] )\nEND:\n")));
    }

    @Test
    public void rewritesKeepEveryWordAndADemonstrativeTakesNoArticle() throws Exception {
        List<String> sentences = realize(write("DSYNTS:\npreliminary_design [ class:verb ]\n"
            + "( I engineer [ class:common_noun article:def ] II bridge [ class:common_noun article:def ] )\nEND:\n"
            + "DSYNTS:\nwalk [ class:verb tense:past ]\n"
            + "( I dog [ class:common_noun article:def ] ( ATTR this [ class:demonstrative_pronoun ] ) )\nEND:\n"
            + "DSYNTS:\nsleep [ class:verb tense:past ]\n( I cat [ class:common_noun number:pl ]\n"
            + "( ATTR 3 [ class:numeral ] ATTR to [ class:preposition ] ( II cat [ class:common_noun number:pl ]\n"
            + "( ATTR 5 [ class:numeral ] ATTR big [ class:adjective ] ATTR red [ class:adjective ] ) ) ) )\nEND:\n"));
        assertEquals("The engineer creates a preliminary design of the bridge.", sentences.get(0));
        assertEquals("This dog walked.", sentences.get(1));
        // Only the adjective order is pinned here; the sentence itself is the message, so a
        // failure shows what came out.
        assertTrue(sentences.get(2), sentences.get(2).contains("big red cats"));
    }

    @Test
    public void anAdjunctWithNoPositionGoesAfterTheVerb() throws Exception {
        // The quoted lexeme with a space and no position is expected to come out directly after
        // the verb and its object slot, ahead of the rheme adverb.
        assertEquals(Arrays.asList("The cat slept a lot yesterday."), realize(write("DSYNTS:\nsleep [ class:verb tense:past ]\n"
            + "( I cat [ class:common_noun article:def ] ATTR yesterday [ class:adverb adv-type:time rheme:+ ]\n"
            + "ATTR \"a lot\" [ class:adverb adv-type:degree ] )\nEND:\n")));
    }

    @Test
    public void malformedFilesAreRefused() throws Exception {
        // Each string breaks a different rule, as its note says; the empty file is included.
        String[] bad = {
            "DSYNTS:\nwalk [ class:verb ( I dog )\nEND:\n",                       // syntax error
            "DSYNTS:\nwalk [ colour:red ]\nEND:\n",                             // unknown feature
            "DSYNTS:\nwalk [ tense:someday ]\nEND:\n",                          // unknown value
            "DSYNTS:\nwalk ( XI dog )\nEND:\n",                                 // unknown relation
            "",                                                                 // empty file
            "DSYNTS:\n\"\" [ class:verb ]\nEND:\n",                             // a node without lexeme
            "DSYNTS:\nwalk\n"};                                                 // no END:
        for (String text : bad) {
            Document doc = mgr.loadDSSFile(write(text));
            assertFalse(text, mgr.validDSyntS(doc.getDocumentElement()));
        }
        // A missing file still yields a Document, since its root is read without a null check, and
        // that root must fail validation.
        assertFalse(mgr.validDSyntS(mgr.loadDSSFile("no/such/file.dss").getDocumentElement()));
    }

    @Test
    public void theStartPrintsOneLineWithItsReasonForAFileItCannotUseAndGoesOn() throws Exception {
        // Both streams are saved and pointed at one buffer so that error lines and sentences keep
        // their print order; the finally block restores them even if main throws.
        PrintStream out = System.out, err = System.err;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer, true, "UTF-8"));
        System.setErr(System.out);
        String syntax = write("DSYNTS:\nwalk [\nEND:\n"), feature = write("DSYNTS:\nwalk [ colour:red ]\nEND:\n");
        try {
            RealProMgr.main(new String[] {syntax, "no/such/file.dss", feature, SAMPLES + "01_simple.dss"});
        } finally {
            System.setOut(out);
            System.setErr(err);
        }
        // One "path: error: reason" line is expected per bad file, then the sentence of the good
        // last file, which shows main keeps going; split drops the trailing newline.
        assertEquals(Arrays.asList(syntax + ": error: Syntax error: a feature expected at the end",
            "no/such/file.dss: error: java.nio.file.NoSuchFileException: no/such/file.dss",
            feature + ": error: walk: unknown feature colour", "The dog walked."),
            Arrays.asList(buffer.toString("UTF-8").split("\n")));
    }
}
