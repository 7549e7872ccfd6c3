/*
 * A numbering schema definition tied to the document numerator it serves.
 */
package com.talronor.erpxt.base.model.numerator;

public class NumeratorConfig extends NumeratorDef {
	    public Numerators Numerator;
}
