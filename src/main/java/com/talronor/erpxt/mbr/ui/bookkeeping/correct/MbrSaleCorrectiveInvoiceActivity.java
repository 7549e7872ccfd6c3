package com.talronor.erpxt.mbr.ui.bookkeeping.correct;

import android.content.Intent;
import android.view.ViewGroup;

import com.talronor.erpxt.base.model.DocumentsType;
import com.talronor.erpxt.base.model.customer.Customer;
import com.talronor.erpxt.base.model.invoice.CorrectiveInvoice;
import com.talronor.erpxt.base.model.invoice.CorrectiveInvoiceLine;
import com.talronor.erpxt.base.model.invoice.Invoice;
import com.talronor.erpxt.base.model.invoice.InvoiceLine;
import com.talronor.erpxt.base.ui.invoice.InvoiceItem_EditActivity;
import com.talronor.erpxt.mbr.ui.base.baseEdit.MbrInvoiceBase_EditActivity;

import java.math.BigDecimal;
import java.util.List;

import app.generated.res.MiscResIds;
import app.invoice.form.InvoiceLineView;
import app.util.math.NumberFormatter;
import ui.corrective.CorrectiveInvoiceEditor;

/**
 * Creates and edits a corrective sale invoice on the shared invoice editor base, with
 * CorrectiveInvoiceEditor as its controller. The lines are edited as corrections of the original
 * invoice's lines.
 */
public class MbrSaleCorrectiveInvoiceActivity extends MbrInvoiceBase_EditActivity<CorrectiveInvoice, CorrectiveInvoiceLine<Invoice>> {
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
    protected void bindDocumentLines() {
        ViewGroup list = findViewById(MiscResIds.itemsList);
        if (list == null)
            return;
        list.removeAllViews();
        List<CorrectiveInvoiceLine> lines = getInvoice().Items;
        if (lines == null)
            return;
        for (int i = 0; i < lines.size(); i++) {
            final int position = i;
            final CorrectiveInvoiceLine<Invoice> line = (CorrectiveInvoiceLine<Invoice>) lines.get(i);
            InvoiceLineView view = new InvoiceLineView(this, null);
            view.bindLine(line, line.Quantity, getInvoice().Currency, getInvoice().isNetto());
            view.setOnClickListener(v -> editLineAt(line, position, false));
            list.addView(view);
        }
    }

    @Override
    protected void onLinesChanged() {
        bindDocumentLines();
        refreshPaymentValues();
    }

    @Override
    protected void refreshInvoiceHeader() {
        refreshPaymentValues();
    }

    @Override
    protected void onCustomerApplied(Customer customer) {
        refreshTitles();
    }

    @Override
    protected void onDiscountLocked() {
        setViewVisible(MiscResIds.discountLabel, false);
    }

    @Override
    protected void openItemEditor() {
        editLine(null, -1, false, true);
    }

    @Override
    protected void refreshPaymentValues() {
        CorrectiveInvoice invoice = getInvoice();
        if (invoice == null || invoice.CurrencyGrossTotal == null)
            return;
        String code = invoice.Currency != null ? " " + invoice.Currency.Code : "";
        setTextById(MiscResIds.totalValue, NumberFormatter.format(invoice.CurrencyGrossTotal) + code);
    }

    @Override
    protected void addLine(Integer position, InvoiceLine<Invoice> line, BigDecimal quantity, BigDecimal advanceValue, Boolean refresh) {
        if (Boolean.TRUE.equals(refresh))
            onLinesChanged();
    }

    @Override
    protected void editLine(CorrectiveInvoiceLine<Invoice> line, int position, boolean allowDelete, boolean newItem) {
        editedPosition = position;
        Intent intent = new Intent(this, InvoiceItem_EditActivity.class);
        if (line != null)
            intent.putExtra("InvoiceLine", line);
        intent.putExtra("IsCorrection", true);
        intent.putExtra("AllowDelete", allowDelete);
        intent.putExtra("NewItem", newItem);
        intent.putExtra("IsNetto", getInvoice().isNetto());
        intent.putExtra("CurrencyInfo", getInvoice().Currency);
        intent.putExtra("DocumentsType", DocumentsType.toInteger(getInvoice().getDocumentType()));
        startActivityForResult(intent, 3015);
    }
}
