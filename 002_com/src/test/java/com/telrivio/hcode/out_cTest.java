package com.telrivio.hcode;

import static org.junit.Assert.*;

import java.nio.charset.Charset;
import org.junit.Test;

public class out_cTest {
    static final Charset JOHAB = Charset.forName("x-Johab");
    static final Charset LATIN1 = Charset.forName("ISO-8859-1");

    /** The codes of text as the front end gives them: ASCII, or the 16-bit Johab code. */
    static long[] codes(String text) {
        long[] codes = new long[text.length()];
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            byte[] b = String.valueOf(c).getBytes(JOHAB);
            codes[i] = c < 0x80 ? c : (b[0] & 0xFF) << 8 | b[1] & 0xFF;
        }
        return codes;
    }

    /** text printed through one out_c in one output type. */
    static String print(String text, int oType) {
        out_c out = new out_c(new hcode_c());
        StringBuffer buffer = new StringBuffer();
        for (long code : codes(text)) assertTrue(out.pr(code, null, buffer, oType));
        return buffer.toString();
    }

    static String decode(String bytes, String charset) {
        return new String(bytes.getBytes(LATIN1), Charset.forName(charset));
    }

    @Test
    public void eachOutputTypeGivesTheSyllablesBytesOrLetters() {
        assertEquals("\u00C7\u00D1.", print("\uD55C.", hcode_def.KS));
        assertEquals("\u00D0\u0065.", print("\uD55C.", hcode_def.TR));
        assertEquals("\u00C7\u00D1.", print("\uD55C.", hcode_def.H3));
        assertEquals("\n\u001B$)C\n\u000EGQ\u000F.", print("\uD55C.", hcode_def.IS));
        assertEquals("\u000E>?$\u000F.", print("\uD55C.", hcode_def.NB));
        assertEquals("{han}.", print("\uD55C.", hcode_def.RO));

        StringBuffer buffer = new StringBuffer();
        assertFalse(new out_c(new hcode_c()).pr(0xD065, null, buffer, hcode_def.SD));
        assertEquals("", buffer.toString());
    }

    @Test
    public void trKsAndIsOutputDecodeBack() {
        String text = "\uD55C\uAD6D\uC5B4 a \uB9D0.";
        assertEquals(text, decode(print(text, hcode_def.TR), "x-Johab"));
        assertEquals(text, decode(print(text, hcode_def.KS), "EUC-KR"));
        // out_c puts the ISO-2022-KR designation between two newlines
        assertEquals("\n\n" + text, decode(print(text, hcode_def.IS), "ISO-2022-KR"));
    }

    @Test
    public void aSyllableOutsideKsComesOutComposed() {
        // U+B620 and U+C330 (no final) are not among the 2350: each comes out as the fill and its
        // three KS jamo, or as 8F and its three rows
        String text = "\uB620\uC330";
        assertEquals("\u3164\u3138\u3157\u3141\u3164\u3146\u3151\u3164",
            decode(print(text, hcode_def.KS), "EUC-KR"));
        assertEquals("\u008F\u00A9\u00AA\u00B2\u008F\u00B7\u00A4\u00A1", print(text, hcode_def.H3));
    }

    @Test
    public void romanisedRunsAreHyphenatedAndLoneJamoBracketed() {
        // a two-syllable word, a lone final, and a '{' in the text doubled
        assertEquals("{han-guk}{-k} {{", print("\uD55C\uAD6D\u3133 {", hcode_def.RO));
    }
}
