/*
 * Describes one payment document row with its bank account number, customer, totals, paid amount,
 * status, and export and webservice details. Its helpers turn nullable fields into plain answers:
 * a null confirmation means unlocked, a null cancellation or export state means not cancelled or
 * not exported, and a null number reads as empty.
 */
package com.talronor.erpxt.base.model.payment;

import com.talronor.erpxt.base.model.AggregateRoot;
import com.talronor.erpxt.base.model.enums.ExportStatus;
import com.talronor.erpxt.base.model.enums.PaymentDocumentType;
import com.talronor.erpxt.base.model.enums.PaymentSource;
import com.talronor.erpxt.base.model.enums.PaymentTypeDefinitionType;

import java.math.BigDecimal;
import java.util.Date;

import app.binding.RegionSettings;

/**
 * Wyciąg platności z rachunkiem bankowym
 *
 */
public class PaymentWithAccountNumber extends AggregateRoot {
    public Integer BankAccountId;
    public String AccountNumber;
    public String TaxOfficeName;

    /**
     * Only an explicit true in DocumentConfirmed locks the item; null or false leave it editable.
     */
    public boolean itemIsUnLocked()
    {
        if (DocumentConfirmed == null) return true;
        return !DocumentConfirmed.booleanValue();
    }
    
	public BigDecimal Total;
	public BigDecimal NetTotal;
    public Date Deadline;
    public Date IssueDate;
    public Date ExportDate;
    public Boolean CustomerAnonimizated;

    public Integer SourceId;
    public BigDecimal VATTotal;
    public String EmployeeFirstName;
    public String EmployeeLastName;

	public String CustomerName;

    /** Nr wewntrzny dokumentu */
    public String DocumentNumber;
    /** Warto brutto dokumentu */
    public BigDecimal DocumentGrossTotal;

    /** Warunek anulowania dokumentu */
    public Boolean DocumentCancelled;
    /** Warunek zatwierdzenia dokumentu */
    public Boolean DocumentConfirmed;
    public String WebserviceMessage;
    public String DocumentCurrencyCode;
    public BigDecimal DocumentCurrencyGrossTotal;

    public BigDecimal Paid;
    public PaymentStatus Status;
    public BigDecimal Difference;
    public PaymentCategory PaymentCategory;
    /** Nazwa kategorii numeratora */
    public String DocumentNumeratorName;
    public PaymentSource Source;
    public BigDecimal DefaultCurrencyDifference;
    public Boolean IsAccountingOfficePayment;

    public Boolean SplitPayment;
    public ExportStatus ExportState;
	
    /** Rodzaj dokumentu płatności */
    public PaymentTypeDefinitionType PaymentTypeDefinitionType;
    /** Nazwa rodzaju dokumentu płatności */
    public String PaymentType;
    public Date LastWebserviceMessageDate;
    /** Rodzaj płatności (Zwykły, Split online, ) */
    public PaymentDocumentType PaymentDocumentType;

	/**
	 * @return FullNumber
	 */
	public String getFullNumber() {
		// Returns DocumentNumber, or an empty string so that display code never receives null.
		if (this.DocumentNumber == null)
			return "";
		return this.DocumentNumber;
	}

    public boolean isCancelled() {
        if (this.DocumentCancelled == null)
            return false;
        return this.DocumentCancelled.booleanValue();
    }

	/**
	 * Case-sensitive match against the region's default currency code. Any other non-null code,
	 * even one that differs only in letter case, counts as a foreign-currency document; null never
	 * does.
	 */
	public boolean isCurrencyDocument() {
    	if (this.DocumentCurrencyCode == null) return false;
        if (!this.DocumentCurrencyCode.equals( RegionSettings.getDefaultCurrencyCode() ))
            return true;
        return false;
    }

	/**
	 * @return true when document is exported, otherwise false
	 */
	public boolean isExported() {
		// Every export state except None counts as exported.
		if (this.ExportState == null)
			return false;
		return this.ExportState != ExportStatus.None;
	}
	
	
}
