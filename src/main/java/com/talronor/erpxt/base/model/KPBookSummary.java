/*
 * Summary of a book entry that answers the base summary's accessors from its own public fields:
 * total from TotalRevenue, expenditure from Expenditure and customer info from CustomerName.
 */
package com.talronor.erpxt.base.model;

import java.math.BigDecimal;
import java.util.Date;

public class KPBookSummary extends KPBookBaseSummary {
    public Date TrustedExchangeSentDate;
    public BigDecimal Expenditure;
    public BigDecimal TotalRevenue;
    public String CustomerName;
    public boolean Collective;
    public KPSourceDocumentType SourceDocumentType;

    @Override
    public BigDecimal getTotal() {
        return TotalRevenue;
    }

    @Override
    public BigDecimal getExpenditure() {
        return Expenditure;
    }

    @Override
    public String getCustomerInfo() {
        return CustomerName;
    }

    @Override
    public boolean isInvoiceOrFiscal() {
        // A null source type is treated like None and gives false; any other value, such as
        // SaleRegister, gives true.
        if (SourceDocumentType == null)
            return false;
        return !(SourceDocumentType.equals(KPSourceDocumentType.None));
    }

}
