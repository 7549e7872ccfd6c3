package com.talronor.erpxt.base.model.jpk;

import com.talronor.erpxt.base.model.AggregateRoot;

import java.util.ArrayList;

/**
 * The JPK_V7 markings of one document (DocumentId) or VAT book entry (TalmeRenId).
 */
public class DocumentsJpkProcedures extends AggregateRoot {
    public Integer DocumentId;
    public Integer TalmeRenId;
    public ArrayList<JpkProcedureSimple> JpkProcedures = new ArrayList<>();

    public ArrayList<String> jpkProcedures_getSymbols() {
        ArrayList<String> symbols = new ArrayList<>();
        for (JpkProcedureSimple item : JpkProcedures) {
            symbols.add(item.Symbol);
        }
        return symbols;
    }

    /**
     * A new list holding the same entries.
     */
    public ArrayList<JpkProcedureSimple> cloneJpkProceduresList() {
        return new ArrayList<>(JpkProcedures);
    }
}
