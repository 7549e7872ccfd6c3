/*
 * Flat list row of a purchase invoice, with public fields for dates, totals and currency totals,
 * seller details, approval, confirmation and cancellation state, and numbering. It adds no
 * behavior to Entity.
 */
package com.talronor.erpxt.base.model.invoice;

import com.talronor.erpxt.base.model.ApprovedType;
import com.talronor.erpxt.base.model.Entity;
import com.talronor.erpxt.base.model.enums.VatActiveTaxpayer;

import java.math.BigDecimal;
import java.util.Date;

public class PurchaseInvoiceSummary extends Entity {
    public Date PurchaseDate;
    public Date IncomeDate;
    public Date IssueDate;
    public Date PaymentDeadline;
    public BigDecimal GrossTotal;
    public BigDecimal NetTotal;
    public BigDecimal RemainingToPay;
    public String SellingPartyName;
    public String SellingPartyCustomerCode;
    public Integer SellingPartyCustomerId;
    public VatActiveTaxpayer SellingPartyVatActiveTaxpayer;
    public String Description;
    public String ExternalNumber;
    public String CurrencyCode;
    public BigDecimal CurrencyNetTotal;
    public BigDecimal  CurrencyGrossTotal;
    public ApprovedType Approved;
    /**
     * Confirmed, Cancelled and MagazineVersion are Boolean objects, so a row may leave them null,
     * and readers must handle null as well as true and false.
     */
    public Boolean Confirmed;
    public Boolean Cancelled;
    public Integer PaymentId;

    public String Pattern;

    public Boolean MagazineVersion;
    public Boolean SentToTrustedExchange;
    public Integer TalmeRenId;

    public Integer NumeratorIntNumber;
    public String NumeratorNumber;
	public String Version;
}
