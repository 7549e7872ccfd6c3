package com.talronor.erpxt.mbr.ui.bookkeeping.sale.form;

import com.talronor.erpxt.base.model.invoice.Invoice;
import com.talronor.erpxt.base.model.invoice.InvoiceLine;
import com.talronor.erpxt.mbr.ui.base.baseEdit.MbrInvoiceLinesBase_EditActivity;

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
