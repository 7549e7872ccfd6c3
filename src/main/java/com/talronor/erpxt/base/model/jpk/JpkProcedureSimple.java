package com.talronor.erpxt.base.model.jpk;

import com.talronor.erpxt.base.model.Entity;

/**
 * The reference to a JPK_V7 marking that a customer, product or document keeps.
 */
public class JpkProcedureSimple extends Entity {
    public String Symbol;

    /**
     * Takes the id and symbol of the procedure; a null procedure gives null.
     */
    public JpkProcedureSimple fromJpkProcedure(JpkProcedure procedure) {
        if (procedure == null)
            return null;
        Id = procedure.Id;
        Symbol = procedure.Symbol;
        return this;
    }
}
