package com.talronor.erpxt.mbr.ui.bookkeeping.sale.form;

import android.view.ViewGroup;

import com.talronor.erpxt.base.model.customer.CustomerSnapshot;
import com.talronor.erpxt.base.model.invoice.Invoice;
import com.talronor.erpxt.base.model.invoice.InvoiceLine;
import com.talronor.erpxt.mbr.ui.base.baseEdit.MbrInvoiceLinesBase_EditActivity;

import app.generated.res.MiscResIds;
import app.invoice.form.InvoiceForm;

/**
 * Creates and edits a sale invoice: the lines list, the totals and the payment type, on the shared
 * invoice editor base with InvoiceForm as its controller.
 */
public class MbrSaleInvoice_EditActivity extends MbrInvoiceLinesBase_EditActivity<Invoice, InvoiceLine<Invoice>> {
    private InvoiceForm form;

    @Override
    public InvoiceForm getEditController() {
        if (form == null)
            form = new InvoiceForm(this);
        return form;
    }

    @Override
    protected Invoice getInvoice() {
        return getEditController().getInvoice();
    }

    /**
     * The customer row opens the customer picker (the picked customer becomes the invoice's purchaser); the JPK row
     * opens the document's JPK procedures and GTU codes, which that screen stores for the saved invoice.
     */
    @Override
    protected void bindViews(ViewGroup container) {
        super.bindViews(container);
        findViewById(MiscResIds.invoiceCustomer).setOnClickListener(this::openCustomerPicker);
        findViewById(MiscResIds.jpkV7Symbols).setOnClickListener(v -> openJpkProcedures());
    }

    /** The purchaser's name shows on the customer row; the JPK row is there once the invoice is saved. */
    @Override
    public void refreshTitles() {
        super.refreshTitles();
        CustomerSnapshot customer = getInvoice().getFirstCustomer();
        setTextById(MiscResIds.invoiceCustomer, customer != null ? customer.Name : "");
        setViewVisible(MiscResIds.jpkV7Symbols, getInvoice().Id != null);
    }

    /**
     * Called by InvoiceForm when the issue date changes: the chosen payment type is applied again,
     * so its due date follows the new date.
     */
    public void refreshPaymentType() {
        if (getInvoice() == null || getInvoice().Payment == null)
            return;
        getEditController().onPaymentTypeSelected();
        refreshPaymentValues();
    }
}
