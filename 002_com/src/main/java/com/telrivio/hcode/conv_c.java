/*
 * Converts a character code held in a long between several layouts, each recognised by its top
 * bits: a 16-bit packed value (nothing above bit 15) with three 5-bit fields, a value whose top
 * byte is 0x8F, one whose top byte is 0xD4, and one whose top 16 bits are 0x8FFB. c3h rebuilds the
 * 0x8F layout by searching the CON and VOW tables, and the convh3, convk8 and convtr routines
 * reach their target through it. t2k and k2t translate through TwoConvert, and conv dispatches on
 * oType.
 */
package com.telrivio.hcode;

public class conv_c extends hcode_def {

    public conv_c() {
    }

    public long c3h (long c3) {
        int i;
        int jungsung = 0;
        int jongsung = 0;
        int choSung = 0;

        if ((c3 >> 16) == 0) {
	        // Each scan walks down from the last row and stops at row 0 when nothing matches, so
	        // an unknown field silently maps to index 0. The mask drops bit 15 and the added
	        // constant supplies it again before the compare.
	        for (i = NoCON - 1; i > 0 && CON[i][1] != (c3 & 0x7C00) + 0x8041; i--);
	        choSung = i;

	        for (i = NoVOW - 1; i > 0 && VOW[i][1] != (c3 & 0x3E0) + 0x8401; i--);
	        jungsung = i;

	        for (i = NoCON - 1; i > 0 && CON[i][2] != (c3 & 0x1F) + 0x8440; i--);
	        jongsung = i;
        } else if ((c3 >> 24) == 0xD4) {
	        for (i = NoCON - 1; i > 0 && CON[i][3] != (0xA400 + ((c3 >> 16) & 0xFF)); i--);
	        choSung = i;

	        for (i = NoVOW - 1; i > 0 && VOW[i][2] != (0xA400 + ((c3 >> 8) & 0xFF)); i--);
	        jungsung = i;

	        for (i = NoCON - 1; i > 0 && CON[i][3] != (0xA400 + ((c3) & 0xFF)); i--);
	        jongsung = i;
        }

        // Packs the column-0 entries into bits 16-23, 8-15 and 0-7 under the 0x8F top byte.
        return 0x8F000000L + ((long) CON[choSung][0] << 16) + (VOW[jungsung][0] << 8) + CON[jongsung][0] ;
    }

    public long conv (int oType, long code) {
        if (oType == TR) return convtr(code);
        if (oType == H3) return convh3(code);
        return convk8(code);
    }

    public long convh3 (long code) {

        long ks;
        long result = 0;
        long twoByte;

        if ((code >> 16) == 0x8FFB) return code;
        if ((code >> 16) == 0) ks = code; //English
        else {
            if ((code >> 24) != 0x8F) result = c3h(code);
            else result = code;
            // Each byte of the 0x8F form minus 0xA1 is a table row, so a byte below 0xA1 gives a
            // negative index and throws ArrayIndexOutOfBoundsException.
            ks = (CON[((int)((result >> 16) & 0xFF)) - 0xA1][1] & 0xFC00) +
		    (VOW[((int)((result >> 8) & 0xFF)) - 0xA1][1] & 0x3E0) +
		    (CON[((int)(result & 0xFF)) - 0xA1][2] & 0x1F);
        }

        twoByte = t2k(ks);
        // A hit in TwoConvert wins over the 0x8F form.
        if ((twoByte >> 16) == 0x8FFB) return twoByte;

        // Here result is still 0 for 16-bit input, so it is computed now.
        if ((code >> 16) == 0) result = c3h(code);

	return result;

    }


    public long convk8 (long code) {

        long ks;
        long result = 0;
        long twoByte;

        if ((code >> 16) == 0x8FFB) return code;
        if ((code >> 16) == 0) ks = code;
        else {
            if ((code >> 24) == 0x8F) result = code;
            else result = c3h(code);

            ks = (CON[((int)((result >> 16) & 0xFF)) - 0xA1][1] & 0xFC00L) +
		    (VOW[((int)((result >> 8) & 0xFF)) - 0xA1][1] & 0x3E0L) +
		    (CON[((int)(result & 0xFF)) - 0xA1][2] & 0x1FL);
        }

	twoByte = t2k(ks);
        if ((twoByte >> 16) == 0x8FFB) return twoByte;

        if ((code >> 16) == 0) result = c3h(code);

        long choSung = CON[((int)((result >> 16) & 0xFF)) - 0xA1][3];
        long jungsung = VOW[((int)((result >> 8) & 0xFF)) - 0xA1][2];
        long jongsung = CON[((int)(result & 0xFF)) - 0xA1][3];

        // A byte below 0x100 only prints a warning, and packing continues with its low byte.
        if (choSung < 0x100 || jungsung < 0x100 || jongsung < 0x100)
           System.err.println(result + " is not valid in KS8 Code");

        return 0xD4000000L +
            ((choSung & 0xFF) << 16) +
            ((jungsung & 0xFF) << 8) +
            (jongsung & 0xFF);

    }

    public long convtr (long code) {

        if ((code >> 16) == 0) return code;

        if ((code >> 16) == 0x8FFB) return k2t(code);

        // 0xD4 input is first normalised to the 0x8F layout so both share the branch below.
        if ((code >> 24) == 0xD4) code = c3h(code);

        if ((code >> 24) == 0x8F)
        {
            int choSung = CON[((int)((code >> 16) & 0xFF)) - 0xA1][1];
            int jungsung = VOW[((int)((code >> 8) & 0xFF)) - 0xA1][1];
            int jongsung = CON[((int)(code & 0xFF)) - 0xA1][2];

            if (choSung < 0x8000 || jungsung < 0x8000 || jongsung < 0x8000)
                System.err.println(code + " is not valid in Trigem Code");

            return (choSung & 0xFC00) +
                (jungsung & 0x3E0) +
                (jongsung & 0x1F);
        }

        else return 0xFF000000l;
    }

    public long k2t (long KS) {

	int i;
	int top, bot, cur;
	long Two=KS & 0xFFFF;

	// Binary search assumes column 1 is ascending over rows NoUnSorted to NoKSC-1; the first
	// NoUnSorted rows are scanned linearly afterwards.
	top= NoUnSorted; bot= NoKSC-1;
	while (top<=bot)
	{
	    cur=(top+bot)/2;
	    if (TwoConvert[cur][1]>Two)  bot=cur-1;
	    else if (TwoConvert[cur][1]<Two)  top=cur+1;
	    else return TwoConvert[cur][0];
	}
	for (i=0;i<NoUnSorted;i++) if (TwoConvert[i][1]==Two) return TwoConvert[i][0];

	// After the loop i equals NoUnSorted, so the miss value is built from that row.
	return 0xFF000000L + TwoConvert[i][0];
    }

    public long t2k (long Two) {

	int i;
	int top,bot,cur;
	long KS=Two & 0xFFFF;

	top= NoUnSorted; bot= NoKSC-1;
	while (top<=bot)
	{
	    cur=(top+bot)/2;
	    if (TwoConvert[cur][0]>KS)  bot=cur-1;
	    else if (TwoConvert[cur][0]<KS)  top=cur+1;
	    else return 0x8FFB0000L + TwoConvert[cur][1];
	}

	// Only the first NoUnSorted-NoFinal unsorted rows are scanned, and on a miss i ends at that
	// count.
	for (i=0; i<NoUnSorted-NoFinal; i++) if (TwoConvert[i][0]==KS)
	  return 0x8FFB0000L + TwoConvert[i][1];

	return 0xFF000000L + TwoConvert[i][1];

    }

}
