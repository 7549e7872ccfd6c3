package com.talronor.erpxt.base.model.talmeren;

import com.talronor.erpxt.base.model.ItemSummaryBase;

import java.math.BigDecimal;
import java.util.Date;

/**
 * An entry of the VAT sale register as its list shows it: the document number, the contractor,
 * the gross total and whether it is booked or already sent to the accounting office.
 */
public class VATSaleBookWithPayment extends ItemSummaryBase {
    public Date IssueDate;
    public String Number;
    public String CustomerName;
    public BigDecimal GrossTotal = BigDecimal.ZERO;
    public boolean Booked;
    public boolean KHBooked;
    public Integer SourceDocumentId;
    public Date TrustedExchangeSentDate;
    public String KsefNumber;

    /**
     * The list shows the contractor's name as the title.
     */
    public String getCaption() {
        return CustomerName == null ? "" : CustomerName;
    }

    public String getFullNumber() {
        return Number == null ? "" : Number;
    }

    /**
     * An entry made from a sale document (SourceDocumentId set, not 0).
     */
    public boolean hasSourceDocument() {
        return SourceDocumentId != null && SourceDocumentId != 0;
    }
}
