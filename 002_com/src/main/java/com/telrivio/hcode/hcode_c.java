package com.telrivio.hcode;

/**
 * The print state that out_c keeps between the codes of one output; a new output starts at PRNONE.
 */
public class hcode_c extends hcode_def {

    public int prstat = PRNONE;
}
