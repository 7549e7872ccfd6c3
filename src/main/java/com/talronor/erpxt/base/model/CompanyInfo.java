/*
 * Company profile with identity and contact fields, print options, flags for what is sent, and an
 * Address that starts non-null. isInvoicingInMBR and setDefaultCountryIsEmpty add null handling
 * over the raw fields.
 */
package com.talronor.erpxt.base.model;

import com.talronor.erpxt.base.model.invoice.ReceiptPrintName;
import com.talronor.erpxt.base.model.print.PrintElementQuantityType;

public class CompanyInfo extends BusinessBase {
    public String SalesPolicy;
    public PrintElementQuantityType PrintElementQuantityType;
    public String UnitsOfMeasurment = "";
    public String Signature = "";
    public String BankAccount = "";
    public String Description = "";
    public String Bdo;
    public String WWW = "";
    public String PhoneNumber = "";
    public String FaxNumber = "";
    public String Regon = "";
    public String NipPrefix = "";
    public String Nip = "";
    public Integer BusinessTypeCode;
    public Integer BusinessTypeCode2;
    public String VatUE = "";
    public String Name = "";
    public PrintLogoType LogoVisibility = PrintLogoType.OnlyDetails;
    public Address Address = new Address();
    public Integer NumberOfPrints = 2;

    public Boolean SendFiscalReceipts = true;
    public String Logo = "";
    public Boolean DiscountOnPrintVisibility = false;
    public Boolean SendMagazineInfo = false;
    public Boolean LogoOnPrintVisibility = false;
    public Boolean IsSmallRatePayer = false;
    public Boolean IsTaxPayer = false;
    public Boolean SendVatRegisters = false;

    public Boolean SendAttachments = false;


    public ReceiptPrintName ReceiptPrintName_2 = ReceiptPrintName.Receipt;
    /**
     * Left null by default; read it through isInvoicingInMBR.
     */
    public Boolean InvoicingInMBR;

    public Integer GusFlag = 0;
    public String ShareCapital = "";

    public Integer ExportBankId = 0;
    public Boolean GusCheckFailed = false;


    public String EstabilishDate;
    public Boolean SendPrintedDocument;

    public Boolean ObligatoryCostDocumentDescription = false;

    public String Legal;
    public Boolean UseTrustedExchangeCategories = false;


    public CompanyInfo() {
        super();
    }

    /**
     * Null means true here, unlike the Boolean flags above that default to false, so a profile
     * that never set the field reports invoicing in MBR.
     */
    public boolean isInvoicingInMBR() {
        return InvoicingInMBR == null ? true : InvoicingInMBR;
    }

    /**
     * Recreates Address when it has been set to null and then hands off to
     * Address.setDefaultCountryIsEmpty, so this call never dereferences null.
     */
    public void setDefaultCountryIsEmpty() {
        if (Address == null) {
            Address = new Address();
        }
        Address.setDefaultCountryIsEmpty();
    }



}
