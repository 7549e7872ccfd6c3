/*
 * Describes one schema entry in a list: its text, the numerator it belongs to, and a document
 * name, all fixed at construction.
 */
package com.talronor.erpxt.base.model;

import com.talronor.erpxt.base.model.numerator.Numerators;

public class SchemaListItem {
    private String text;
    private Numerators documentType;
    private String documentName;

    public SchemaListItem(String text, Numerators documentType, String documentName) {
        this.text = text;
        this.documentType = documentType;
        this.documentName = documentName;
    }

    public String getDocumentName() {
        return documentName;
    }

    public Numerators getDocumentType() {
        return documentType;
    }

    public String getText() {
        return text;
    }

    /**
     * Only the PA and SN numerators are hidden. Every other value, including a null documentType,
     * counts as visible.
     */
    public boolean getVisible() {
        return (documentType != Numerators.PA && documentType != Numerators.SN);
    }
}
