package com.valleren.ti.data;

import com.valleren.real.DSyntSReader;

/**
 * The base of the TI data objects: the XML names of the DSyntS documents that RealProMgr reads.
 */
public abstract class TIObject {
    public static final String XML_ATTR_LEXEME = DSyntSReader.ATTR_LEXEME;
}
