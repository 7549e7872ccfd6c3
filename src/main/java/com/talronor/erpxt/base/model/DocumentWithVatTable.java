package com.talronor.erpxt.base.model;

/**
 * Line-item document that always starts with its own VatTable instance.
 */
public abstract class DocumentWithVatTable<TLineItem extends DocumentLine> extends Document_<TLineItem> {

    // region properties

    public VatTable VatTable;

    // endregion

    // region construction & initialization

    public DocumentWithVatTable() {
        super();
        VatTable = new VatTable();
    }

    // endregion

}
