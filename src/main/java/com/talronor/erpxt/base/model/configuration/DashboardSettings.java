/*
 * Visibility switches for dashboard tiles, one per document type, register, declaration, export or
 * feature shown on the dashboard. The class holds no logic, and callers decide how each flag is
 * applied.
 */
package com.talronor.erpxt.base.model.configuration;

import com.talronor.erpxt.base.model.BusinessBase;

public class DashboardSettings extends BusinessBase {
    /**
     * Every flag is a Boolean wrapper, so it can be null as well as true or false. Readers must
     * handle null before unboxing, or a NullPointerException follows.
     */
    public Boolean ShowInvoice;
    public Boolean ShowProforma;
    public Boolean ShowReceipt;
    public Boolean ShowCustomer;
    public Boolean ShowProduct;
    public Boolean ShowSalesDocuments;
    public Boolean ShowCreditors;
    public Boolean ShowCreditorsAfterDeadline;
    public Boolean ShowDebtors;
    public Boolean ShowDebtorsAfterDeadline;
    public Boolean ShowKP;
    public Boolean ShowFR;
    public Boolean ShowFRAgriculturalProducts;
    public Boolean ShowPurchaseOrder;
    public Boolean ShowPurchaseInvoice;
    public Boolean ShowCostDocuments;
    public Boolean ShowVatSaleBook;
    public Boolean ShowVatPurchaseBook;
    public Boolean ShowVatDeclaration;
    public Boolean ShowJPKFile;
    public Boolean ShowExport;
    public Boolean ShowExportGDPdU;
    public Boolean ShowExportToDatev;
    public Boolean ShowExternalBookkeeping;
    public Boolean ShowCfcCollectableInvoices;
    public Boolean ShowCfcFundableInvoices;
    public Boolean ShowCIT8Advance;
    public Boolean ShowPIT28Advance;
    public Boolean ShowPIT36;
    public Boolean ShowPIT36Declaration;
    public Boolean ShowPIT36L;
    public Boolean ShowPIT36LDeclaration;
    public Boolean ShowFiscalReceipt;
    public Boolean ShowCalendar;
    public Boolean ShowOcrVatPurchaseBook;
    public Boolean ShowTalronorPPK;
    public Boolean ShowOtherExpense;
    public Boolean ShowProfitMarginInvoice;
    public Boolean ShowRecurringTemplate;
}
