/*
 * List summary of a flat-rate book entry that fills the KPBookBaseSummary contract. The total
 * comes from Total, expenditure is null and customer info is empty.
 */
package com.talronor.erpxt.base.model.flatrate_accounting;

import com.talronor.erpxt.base.model.KPBookBaseSummary;

import java.math.BigDecimal;
import java.util.Date;

public class FlatRateBookSummary extends KPBookBaseSummary {
    public String Comments;
    public Date IncomeDate;
    public FRSourceDocumentType SourceDocumentType;
    public BigDecimal Total;
    public FlatRateType Type;
    public BigDecimal SumValue;

    @Override
    public String getCustomerInfo() {
        return "";
    }

    @Override
    public BigDecimal getExpenditure() {
        return null;
    }

    @Override
    public BigDecimal getTotal() {
        return Total;
    }

    @Override
    public boolean isInvoiceOrFiscal() {
        // Counts as invoice or fiscal only when a source type is set and is not None.
        if (SourceDocumentType == null) return false;
        return SourceDocumentType != FRSourceDocumentType.None;
    }
}
