package com.telrivio.hcode;

import java.nio.charset.Charset;
import java.util.Arrays;

/**
 * The constants and code tables of the Hangul code conversion (conv_c, out_c). The tables are
 * built when the class loads from the JDK's EUC-KR and x-Johab charsets; only the fill rows and
 * the banks' letters are typed in.
 */
public class hcode_def {

    public static final char NULL_CHAR = '\u0000';

    // Output types. From NB on, oType - NB is the bank of StartCode, EndCode, NbFinalOnly and Jamo.
    public static final int KS = 0;    // KS C 5601 (EUC-KR) 2 bytes, else the 8-byte form
    public static final int TR = 1;    // Trigem (Johab) 2 bytes
    public static final int H3 = 2;    // KS C 5601 2 bytes, else 8F and 3 bytes
    public static final int IS = 3;    // ISO-2022-KR
    public static final int SD = 4;    // refused by out_c.pr
    public static final int NB = 5;    // N bytes: each jamo as one 7-bit character
    public static final int RO = 6;    // romanised

    // Print states (hcode_c.prstat).
    public static final int PRNONE = 0;    // nothing printed yet
    public static final int PRENG = 1;     // bank chosen, plain text so far
    public static final int PRINTING = 2;  // inside a Hangul run
    public static final int PRINTED = 3;   // run closed

    // CON rows: [0xA1 + row, Johab code as an initial, Johab code as a final, KS jamo code].
    // VOW rows: [0xA1 + row, Johab code, KS jamo code]. Row 0 is the fill, row i the KS jamo
    // A4A0 + i (consonants) or A4BE + i (vowels); 0 where the consonant cannot stand.
    public static final int NoCON = 31;
    public static final int NoVOW = 22;
    public static final int[][] CON = new int[NoCON][];
    public static final int[][] VOW = new int[NoVOW][];

    // TwoConvert rows: [Johab code, KS code]. The NoUnSorted KS jamo come first and are scanned;
    // the 2350 KS syllables follow, sorted in both columns. The last NoFinal unsorted rows would
    // convert KS to Johab only.
    public static final int NoUnSorted = 51;
    public static final int NoKSC = 2401;
    public static final int NoFinal = 0;
    public static final int[][] TwoConvert = new int[NoKSC][];

    // Banks: NB writes the KS jamo code's low 7 bits (a lone final after the fill's, 'T');
    // RO the Revised Romanization, a lone final after '-'. Jamo[bank][0 initial, 1 medial,
    // 2 final][5-bit Johab field]; the fills and unused fields are empty.
    public static final char[] StartCode = {'\u000E', '{'};
    public static final char[] EndCode = {'\u000F', '}'};
    public static final String[] NbFinalOnly = {"T", "-"};
    public static final String[][][] Jamo = new String[2][3][32];

    private static final String[] RoInitial = "g,kk,n,d,tt,r,m,b,pp,s,ss,,j,jj,ch,k,t,p,h".split(",");
    private static final String[] RoMedial =
        "a,ae,ya,yae,eo,e,yeo,ye,o,wa,wae,oe,yo,u,wo,we,wi,yu,eu,ui,i".split(",");
    private static final String[] RoFinal =
        ",k,k,k,n,n,n,t,l,k,m,l,l,l,p,l,m,p,p,t,t,ng,t,t,k,t,p,t".split(",");

    private static final Charset EUCKR = Charset.forName("EUC-KR");
    private static final Charset JOHAB = Charset.forName("x-Johab");

    static {
        int i, k, f;

        CON[0] = new int[] {0xA1, 0x8441, 0x8441, 0xA4D4};
        VOW[0] = new int[] {0xA1, 0x8441, 0xA4D4};
        for (i = 1; i < NoCON; i++) CON[i] = new int[] {0xA1 + i, 0, 0, 0xA4A0 + i};
        for (i = 1; i < NoVOW; i++) VOW[i] = new int[] {0xA1 + i, 0, 0xA4BE + i};
        for (String[][] bank : Jamo) for (String[] place : bank) Arrays.fill(place, "");

        // The modern jamo in Unicode order (19 initials, 21 medials, 27 finals): each one's Johab
        // field is read from a syllable made with it, its row from the KS letter of the same name.
        for (k = 0; k < 19; k++) {
            i = code(letter(0x1100 + k), EUCKR) - 0xA4A0;
            f = code(0xAC00 + k * 588, JOHAB) >> 10 & 0x1F;
            CON[i][1] = 0x8041 + (f << 10);
            Jamo[0][0][f] = "" + (char) (CON[i][3] & 0x7F);
            Jamo[1][0][f] = RoInitial[k];
        }
        for (k = 0; k < 21; k++) {
            i = code(letter(0x1161 + k), EUCKR) - 0xA4BE;
            f = code(0xAC00 + k * 28, JOHAB) >> 5 & 0x1F;
            VOW[i][1] = 0x8401 + (f << 5);
            Jamo[0][1][f] = "" + (char) (VOW[i][2] & 0x7F);
            Jamo[1][1][f] = RoMedial[k];
        }
        for (k = 1; k < 28; k++) {
            i = code(letter(0x11A7 + k), EUCKR) - 0xA4A0;
            f = code(0xAC00 + k, JOHAB) & 0x1F;
            CON[i][2] = 0x8440 + f;
            Jamo[0][2][f] = "" + (char) (CON[i][3] & 0x7F);
            Jamo[1][2][f] = RoFinal[k];
        }

        for (i = 0; i < NoUnSorted; i++)
            TwoConvert[i] = new int[] {code(ks(0xA4A1 + i), JOHAB), 0xA4A1 + i};
        k = NoUnSorted;
        for (i = 0xB0; i <= 0xC8; i++)
            for (f = 0xA1; f <= 0xFE; f++)
                TwoConvert[k++] = new int[] {code(ks(i << 8 | f), JOHAB), i << 8 | f};
    }

    // The 2-byte code of a character in a charset.
    private static int code(int ch, Charset cs) {
        byte[] b = String.valueOf((char) ch).getBytes(cs);
        return (b[0] & 0xFF) << 8 | b[1] & 0xFF;
    }

    // The character of a 2-byte KS code.
    private static char ks(int code) {
        return new String(new byte[] {(byte) (code >> 8), (byte) code}, EUCKR).charAt(0);
    }

    // The compatibility letter that has the name of a conjoining jamo.
    private static int letter(int jamo) {
        return Character.codePointOf(Character.getName(jamo)
            .replaceFirst("CHOSEONG|JUNGSEONG|JONGSEONG", "LETTER"));
    }
}
