package com.valleren.kb.realization_english.lexicon;

import static org.junit.Assert.*;

import com.valleren.real.Lexicon;
import com.valleren.real.api.RealProMgr;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.w3c.dom.Document;

/** The English lexicon: its entries, the government patterns tied to them, irregular forms. */
public class LexiconTest {
    static final RealProMgr mgr = new RealProMgr();
    static final Lexicon lexicon = mgr.getRealizer().getLexicon();

    /**
     * Function words resolve, and pattern variables must not. Otherwise a rule variable such as X
     * would match a real entry. The ids 37 and 219 pair with the value names "preposition" and
     * "no-art".
     */
    @Test
    public void theLexiconAnswersForFunctionWordsAndNotForPatternVariables() {
        for (String word : new String[] {"TO1", "THE", "A", "BE2", "DO2", "WILL", "NOT", "THERE2", "<PRONOUN>", "NULL", "send"}) {
            assertNotNull(word, lexicon.getInstance(word));
        }
        assertTrue(lexicon.getInstance("TO1").hasFunctionalFeature(37, 219, "preposition", -1, true));
        assertTrue(lexicon.getInstance("THERE2").hasFunctionalFeature(31, 175, "no-art", -1, true));
        for (String variable : new String[] {"X", "Y", "Z", "W", "X1", "X2", "BE", "WH", "P", "V", "H", "PRO", "LAST", "$X", "?m"}) {
            assertNull(variable, lexicon.getInstance(variable));
        }
        // The lookup ignores case and returns the stored name, so "be1" gives "BE1".
        assertEquals("BE1", lexicon.findName("be1"));
    }

    @Test
    public void aGovernmentPatternIsTriedOnlyOnTheHeadsItIsTiedTo() {
        // Rule 4 is tied only to BELONG in the lexicon Instantiator, so it is refused for any
        // other head, including one with no entry.
        String belong = "com.valleren.kb.realization_english.lexicon.GovPatternRule_4";
        assertTrue(lexicon.allowsGovPattern(belong, "BELONG"));
        assertFalse(lexicon.allowsGovPattern(belong, "COMMUNICATE"));
        assertFalse(lexicon.allowsGovPattern(belong, "walk"));
        // AS1 rule 1 has a variable head and no entry lists it
        assertTrue(lexicon.allowsGovPattern("com.valleren.kb.realization_english.lexicon.GovPatternRule_1", "walk"));
    }

    @Test
    public void auxiliariesModalsAndIrregularWordsTakeTheirForms() throws Exception {
        // All structures go into one DSS text, each wrapped in DSYNTS: and END:, and are then
        // written as UTF-8 to a temporary file, loaded and realized together.
        String text = "";
        String[] structures = {
            "be [ class:verb tense:pres ] ( I dog [ class:common_noun article:def ] II hungry [ class:adjective ] )",
            "be [ class:verb tense:past ] ( I dog [ class:common_noun article:def number:pl ] II hungry [ class:adjective ] )",
            "be [ class:verb tense:pres ] ( I I [ class:personal_pronoun person:1st ] II happy [ class:adjective ] )",
            "have [ class:verb tense:pres ] ( I John [ class:proper_noun ] II car [ class:common_noun article:indef ] )",
            "have [ class:verb tense:past ] ( I John [ class:proper_noun ] II car [ class:common_noun article:indef ] )",
            "like [ class:verb tense:past polarity:neg ] ( I John [ class:proper_noun ] II fish [ class:common_noun article:no-art ] )",
            "swim [ class:verb tense:past ] ( I John [ class:proper_noun ] ATTR can [ class:modal_aux ] )",
            "eat [ class:verb tense:past ] ( I child [ class:common_noun article:def number:pl ] II apple [ class:common_noun ] )",
            "give [ class:verb tense:past voice:pass ] ( I book [ class:common_noun article:def ] )",
            "build [ class:verb tense:pres aspect:cont voice:pass ] ( I house [ class:common_noun article:def ] )"};
        for (String s : structures) text += "DSYNTS:\n" + s + "\nEND:\n";
        File file = File.createTempFile("lexicon", ".dss");
        file.deleteOnExit();
        Files.write(file.toPath(), text.getBytes("UTF-8"));
        Document doc = mgr.loadDSSFile(file.getPath());
        mgr.realize(doc);
        // Sentences come back in input order. Each checks a form set in the lexicon Instantiator:
        // were, am and is from be; has and had; did for the negation; could; children and ate;
        // given; and being built.
        assertEquals(Arrays.asList("The dog is hungry.", "The dogs were hungry.", "I am happy.", "John has a car.",
            "John had a car.", "John did not like fish.", "John could swim.", "The children ate an apple.",
            "The book was given.", "The house is being built."), mgr.getSentences(doc));
    }
}
