/*
 * Holds bookkeeping preferences as public fields with defaults. The no-arg constructor sets
 * ExtendedPropertiesXml to an empty string, replacing the null that BusinessBase assigns.
 */
package com.talronor.erpxt.base.model;

import com.talronor.erpxt.base.model.enums.BookkeepingType;
import com.talronor.erpxt.base.model.enums.DeductionsDivisionType;

import java.util.Date;

public class BookkeepingSettings extends BusinessBase {
    /**
     * The field has the same name as its enum type, so the type is written fully qualified here.
     * In expressions the simple name BookkeepingType resolves to this field, and the initializer
     * of BookkeepingType_2 reaches the static constant None through it.
     */
    public com.talronor.erpxt.base.model.enums.BookkeepingType BookkeepingType;
    public Integer ActivityType = 0;
    public String ActivityTypeDescription = null;
    public Integer InvoicePostingDate = 1;
    public Integer PurchaseInvoicePostingDate = 1;
    public Date ClosureDateForBookEntries = null;
    public Date ClosureDateForFlatRateBookEntries;
    public Integer BankAccountForDeclarationsinEUR;
    protected Boolean UseTestServerForEDeclarations = false;
    public Boolean AssetCategoriesRequireConversion = false;
    public Boolean BookAdvanceInvoiceInRevenues = false;
    public DeductionsDivisionType PurchaseRegisterDeductionsDivisionType = DeductionsDivisionType.NetAndVat;
    public Boolean BookFiscalReceiptIndividually = true;

    public Integer PaymentTypeForDeclarations = null;
    public Integer BankAccountForDeclarations = null;
    public Boolean CashRegistersCurrencyRateChecked = false;
    public String ClosureDateForKHBookEntries = "";
    public Integer CustomerDictionaryAccountCreationOption = null;
    /**
     * Boxed flags with no initializer, such as this one, PPKAccountCreated and
     * ApproveBookEntriesWhenSaving, start as null, so unboxing them before they are set throws
     * NullPointerException.
     */
    public Boolean PPKEmployeesSend;
    public Boolean PPKAccountCreated;

    public Boolean ApproveBookEntriesWhenSaving;



    public String IndividualTaxAccountNumber = "";
    public String IndividualTaxAccountBankName = "";
    public BookkeepingType BookkeepingType_2 = BookkeepingType.None;




    public Boolean AssetDictionaryAccountByGroups = false;

    public BookkeepingSettings() {
        super();
        ExtendedPropertiesXml = "";
    }
}
