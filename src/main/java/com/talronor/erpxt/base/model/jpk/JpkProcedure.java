package com.talronor.erpxt.base.model.jpk;

import com.talronor.erpxt.base.model.Entity;

import java.util.Comparator;

/**
 * A JPK_V7 marking (procedure, GTU code, document type or technical tag) from the server's
 * dictionary, with the kinds of entries it may be put on.
 */
public class JpkProcedure extends Entity {
    public String Symbol;
    public String Description;
    public JpkProcedureType Type;
    public boolean Product;
    public boolean Customer;
    public boolean SellingDocument;
    public boolean PurchasingDocument;

    /**
     * Orders by Symbol; both symbols must be non-null.
     */
    public static final Comparator<JpkProcedure> symbolComparator = (a, b) -> a.Symbol.compareTo(b.Symbol);

    public JpkProcedureType getType() {
        return Type;
    }

    public String getDescription() {
        return Description;
    }
}
