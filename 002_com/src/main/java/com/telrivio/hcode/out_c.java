package com.telrivio.hcode;

import java.io.PrintStream;

public class out_c extends conv_c
{

    int mask =0xFF;
    char shiftOut = NULL_CHAR;
    char shiftIn = NULL_CHAR;
    int state = 0;
    int bank = 0;
    char startCode = NULL_CHAR;
    char endCode = NULL_CHAR;

    StringBuffer buffer;
    PrintStream stream;
	hcode_c hcode;

    public out_c(hcode_c hcode) {
		this.hcode = hcode;
	}

    private void putChar(char ch) {
        if(stream != null) stream.print(ch);
        if(buffer != null) buffer.append(ch);
    }

    private void putString(String s) {
        if(stream != null) stream.print(s);
        if(buffer != null) buffer.append(s);
    }

    public boolean pr(long code, PrintStream stream,
                         StringBuffer buffer, int oType) {
        this.stream = stream;
        this.buffer = buffer;
        if(oType == SD) {
            System.err.println("Output format not supported!");
            return false;
        }
        if(oType >= NB) pr3b(code, oType);
        else printCode(code, oType);
        return true;
    }

    private void printCode(long code, int oType) {
		if(state == 0) {
	    	state = 1;
	    	if(oType==IS || oType==SD) {
	    	   mask = 0x7F;
	    	   shiftOut = '\u000E';
	    	   shiftIn = '\u000F';
	    	}
		}
		if((code >> 8) == 0) {
	    	if(hcode.prstat == PRINTING && shiftIn != NULL_CHAR)
	    	    putChar(shiftIn);
	    	if(hcode.prstat == PRINTING) hcode.prstat = PRINTED;
	    	if(code == shiftOut && oType != IS && oType != SD)
	    	    putChar((char)code);
	    	putChar((char)code);
	    	return;
		}

		if(hcode.prstat == PRNONE && (oType==IS || oType==SD)) {
	    	putString("\n" + "\u001b$)C" + "\n");
	    	putChar(shiftOut);
		}
		code = conv (oType, code);
		if(hcode.prstat == PRINTED && shiftOut != NULL_CHAR)
		   putChar(shiftOut);

		if((code>>16)==0 || (code>>16)==0x8FFB) {
			putChar((char)((code>>8) & mask));
			putChar((char)(code & mask));
		}
		else if((code>>24)==0x8F) {
			putChar('\u008F');
			putChar((char)((code>>16) & 0xFF));
			putChar((char)((code>>8) & 0xFF));
			putChar((char)(code & 0xFF));
		}
		else {

			putChar((char)(0xA4 & mask));
			putChar((char)(0xD4 & mask));

			putChar((char)(0xA4 & mask));
			putChar((char)((code >> 16) & mask));

			putChar((char)(0xA4 & mask));
			putChar((char)((code >> 8) & mask));

			putChar((char)(0xA4 & mask));
			putChar((char)(code  & mask));
		}

		hcode.prstat = PRINTING;
    }

    public void pr3b(long code, int oType) {
		long syllable;
		int choSung, jungSung, jongSung;

		if(hcode.prstat == PRNONE) {
		    bank = oType - NB;
		    startCode = StartCode[bank];
		    endCode = EndCode[bank];
		    hcode.prstat = PRENG;
		}

		if ((code >> 8) == 0) {
	    	if(hcode.prstat == PRINTING && endCode != NULL_CHAR)
	    	putChar(endCode);
	    	if(hcode.prstat == PRINTING) hcode.prstat = PRINTED;
	    	if(code == startCode) putChar((char)code);
	    	putChar((char)code);
	    	return;
		}

		syllable = convtr (code);
		choSung = (char)(syllable >> 10) & 0x1F;
		jungSung = (char)(syllable >> 5) & 0x1F;
		jongSung = (char)(syllable) & 0x1F;
		if (choSung == 1 || jungSung == 2) {
	    	if(hcode.prstat == PRINTING) {
	    	   putChar(endCode);
	    	   putChar(startCode);
	    	}
	    	else if(hcode.prstat == PRINTED || hcode.prstat == PRENG) {
		    	putChar(startCode);
	    	}
	    	if (jungSung == 2 && jongSung != 1) {
		    	putString("" + Jamo[bank][0][choSung] + NbFinalOnly[bank]
	         	       	+ Jamo[bank][2][jongSung]+ endCode);
	    	}
			else {
		    	putString("" + Jamo[bank][0][choSung] + Jamo[bank][1][jungSung]
	         	       	+ Jamo[bank][2][jongSung]+ endCode);
	    	}
	    	hcode.prstat = PRINTED;
		}
		else {
	    	if(hcode.prstat == PRINTING && oType == RO)
	    	   putString("-");
	    	else if(hcode.prstat == PRINTED || hcode.prstat == PRENG) {
		    	putChar(startCode);
	    	}
	    	putString("" + Jamo[bank][0][choSung] + Jamo[bank][1][jungSung]
	        	    	+ Jamo[bank][2][jongSung]);
	    	hcode.prstat = PRINTING;
		}
    }
}
