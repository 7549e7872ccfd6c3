package com.talronor.erpxt.base.model.jpk;

import com.talronor.erpxt.base.model.AggregateRoot;

import java.util.ArrayList;

import app.selection.JpkProcedureRepository;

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

    /**
     * Replaces the markings with the loaded procedures of the given symbols; a symbol no loaded
     * procedure has is left out.
     */
    public void jpkProcedures_updateAll(ArrayList<String> symbols) {
        JpkProcedures = new ArrayList<>();
        for (String symbol : symbols) {
            JpkProcedure procedure = JpkProcedureRepository.findProcedure(symbol);
            if (procedure != null) JpkProcedures.add(new JpkProcedureSimple().fromJpkProcedure(procedure));
        }
    }
}
