package com.talronor.erpxt.mbr.ui.bookkeeping.correct;

import android.view.ViewGroup;

import com.talronor.erpxt.base.model.invoice.CorrectiveInvoice;
import com.talronor.erpxt.base.model.invoice.CorrectiveInvoiceLine;
import com.talronor.erpxt.base.model.invoice.Invoice;
import com.talronor.erpxt.mbr.ui.base.baseEdit.MbrInvoiceLinesBase_EditActivity;

import app.binding.DataBinder;
import app.generated.res.MiscResIds;
import ui.corrective.CorrectiveInvoiceEditor;

/**
 * Creates and edits a corrective sale invoice on the shared invoice editor base, with
 * CorrectiveInvoiceEditor as its controller. The lines are edited as corrections of the original
 * invoice's lines.
 */
public class MbrSaleCorrectiveInvoiceActivity extends MbrInvoiceLinesBase_EditActivity<CorrectiveInvoice, CorrectiveInvoiceLine<Invoice>> {
    private CorrectiveInvoiceEditor editor;

    @Override
    public CorrectiveInvoiceEditor getEditController() {
        if (editor == null)
            editor = new CorrectiveInvoiceEditor(this);
        return editor;
    }

    @Override
    protected CorrectiveInvoice getInvoice() {
        return getEditController().getInvoice();
    }

    /**
     * Called by CorrectiveInvoiceEditor when the issue date changes: the numbering is chosen again
     * for the new date.
     */
    public void resetNumberingSelection() {
        if (getInvoice() == null)
            return;
        getInvoice().numeratorReset();
        refreshTitles();
    }

    @Override
    protected boolean isCorrection() {
        return true;
    }

    /** The correction's own fields (sale date, reason), which CorrectiveInvoiceEditor's rules check, are shown. */
    @Override
    protected void bindViews(ViewGroup container) {
        super.bindViews(container);
        setViewVisible(MiscResIds.correctionFields, true);
    }

    @Override
    protected void onBindingCreated(DataBinder binder) {
        super.onBindingCreated(binder);
        binder.bindDatePicker("SalesDate", findViewById(MiscResIds.salesDate));
        binder.bindEditText("CorrectionReasonText", findViewById(MiscResIds.correctionReason));
    }
}
