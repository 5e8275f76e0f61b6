/*
 * Checks conv_c against the JDK's x-Johab and EUC-KR charsets. Each KS jamo and syllable code,
 * plus 0x8FFB0000, must go through convtr to the JDK's Johab code and back through convk8. Each
 * Unicode syllable must come back through convtr from convh3, convk8 and c3h.
 */
package com.telrivio.hcode;

import static org.junit.Assert.*;

import java.nio.charset.Charset;
import org.junit.Test;

public class conv_cTest {
    static final Charset JOHAB = Charset.forName("x-Johab");
    static final conv_c conv = new conv_c();

    static int johab(char c) {
        byte[] b = String.valueOf(c).getBytes(JOHAB);
        // High byte first; expects c to encode as two bytes, as each Hangul character does.
        return (b[0] & 0xFF) << 8 | b[1] & 0xFF;
    }

    static void ksToJohabAndBack(int ks) {
        char c = new String(new byte[] {(byte) (ks >> 8), (byte) ks}, Charset.forName("EUC-KR")).charAt(0);
        long johab = conv.convtr(0x8FFB0000L + ks);
        assertEquals(Integer.toHexString(ks), johab(c), johab);
        assertEquals(0x8FFB0000L + ks, conv.convk8(johab));
    }

    @Test
    public void everyKsJamoAndSyllableGoesToJohabAndBack() {
        for (int ks = 0xA4A1; ks <= 0xA4D3; ks++) ksToJohabAndBack(ks);
        // 25 rows of 94 codes: the 2350 KS syllables.
        for (int hi = 0xB0; hi <= 0xC8; hi++)
            for (int lo = 0xA1; lo <= 0xFE; lo++) ksToJohabAndBack(hi << 8 | lo);
    }

    @Test
    public void everySyllableComesBackFromItsComposedForms() {
        for (char c = '\uAC00'; c <= '\uD7A3'; c++) {
            long johab = johab(c);
            assertEquals(johab, conv.convtr(conv.convh3(johab)));
            assertEquals(johab, conv.convtr(conv.convk8(johab)));
            assertEquals(johab, conv.convtr(conv.c3h(johab)));
        }
    }
}
