/*
 * Document settings holding numerator configurations, number series and permission flags. The
 * constructor gives every field a default: empty numerator and series lists, delete and update not
 * allowed, and no last reminder date. It also sets the profit margin procedure type to None and
 * the separate advance invoice numerator to NotSelected.
 */
package com.talronor.erpxt.base.model;

import com.talronor.erpxt.base.model.enums.ProfitMarginInvoiceProcedureType;
import com.talronor.erpxt.base.model.numerator.NumeratorConfig;
import com.talronor.erpxt.base.model.numerator.NumeratorSeries;
import com.talronor.erpxt.base.model.numerator.SeparateAdvanceInvoiceNumerator;

import java.util.ArrayList;
import java.util.Date;

public class DocumentSettings extends BusinessBase {

    public ArrayList<NumeratorConfig> Numerators;
    public ArrayList<NumeratorSeries> Series;
    public Boolean HideProfitMarginInvoiceProcedureTypeQuestion;
    public Boolean CanDelete;
    public Boolean CanUpdate;
    public Date LastReminderDate;
    public Boolean TransferNumberFromSourceDocumentToInternal;
    public ProfitMarginInvoiceProcedureType ProfitMarginInvoiceProcedureType;
    public SeparateAdvanceInvoiceNumerator SeparateAdvanceInvoiceNumerator;

    public DocumentSettings() {
        super();
        Numerators = new ArrayList<>();
        Series = new ArrayList<>();
        HideProfitMarginInvoiceProcedureTypeQuestion = false;
        CanDelete = false;
        CanUpdate = false;
        LastReminderDate = null;
        // The one flag here that defaults to true, so numbers carry over from a source document
        // unless this is turned off.
        TransferNumberFromSourceDocumentToInternal = true;
        // the fields shadow the enum types, so the enums are referenced by their full names
        ProfitMarginInvoiceProcedureType = com.talronor.erpxt.base.model.enums.ProfitMarginInvoiceProcedureType.None;
        HideProfitMarginInvoiceProcedureTypeQuestion = false;
        SeparateAdvanceInvoiceNumerator = com.talronor.erpxt.base.model.numerator.SeparateAdvanceInvoiceNumerator.NotSelected;
    }
}
