package com.talronor.erpxt.base.model.talmeren;

import com.talronor.erpxt.base.model.ItemSummaryBase;

import java.math.BigDecimal;
import java.util.Date;

/**
 * An entry of the VAT purchase register as its list shows it, with what is left to pay
 * (Difference) by the payment Deadline.
 */
public class VATPurchaseBookWithPayment extends ItemSummaryBase {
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
     * An entry made from a purchase document (SourceDocumentId set, not 0).
     */
    public boolean hasSourceDocument() {
        return SourceDocumentId != null && SourceDocumentId != 0;
    }

    public BigDecimal Difference;
    public Date Deadline;
    public Boolean Cancelled;

    public boolean IsCancelled() {
        return Cancelled != null && Cancelled;
    }

    /**
     * Only an entry with a payment deadline has a payment state to show.
     */
    public boolean showPayments() {
        return Deadline != null;
    }
}
