package com.talronor.erpxt.mbr.ui.base.baseEdit;

import android.content.Intent;
import android.view.ViewGroup;

import com.talronor.erpxt.base.model.DocumentsType;
import com.talronor.erpxt.base.model.customer.Customer;
import com.talronor.erpxt.base.model.customer.CustomerSnapshot;
import com.talronor.erpxt.base.model.invoice.Invoice;
import com.talronor.erpxt.base.model.invoice.InvoiceBase;
import com.talronor.erpxt.base.model.invoice.InvoiceLine;
import com.talronor.erpxt.base.model.payment.PaymentTypeDefinition;
import com.talronor.erpxt.base.ui.controls.OpSpinnerOnEditText;
import com.talronor.erpxt.base.ui.invoice.InvoiceItem_EditActivity;
import com.talronor.erpxt.mbr.ui.product.lookup.MbrProductItemLookupEditActivity;

import java.math.BigDecimal;
import java.util.List;

import app.binding.DataBinder;
import app.generated.res.MiscResIds;
import app.invoice.form.InvoiceLineView;
import app.util.math.NumberFormatter;

/**
 * The lines list, the total and the line editor shared by the sale invoice and corrective invoice
 * screens. Subclasses supply the invoice and its controller; a correction says so to the line
 * editor through isCorrection.
 */
public abstract class MbrInvoiceLinesBase_EditActivity<TInvoice extends InvoiceBase, TLine extends InvoiceLine>
        extends MbrInvoiceBase_EditActivity<TInvoice, TLine> {

    /** True when the lines are edited as corrections of the original invoice's lines. */
    protected boolean isCorrection() {
        return false;
    }

    @Override
    protected void bindDocumentLines() {
        ViewGroup list = findViewById(MiscResIds.itemsList);
        if (list == null)
            return;
        list.removeAllViews();
        List<TLine> lines = getInvoice().Items;
        if (lines == null)
            return;
        for (int i = 0; i < lines.size(); i++) {
            final int position = i;
            final TLine line = lines.get(i);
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

    /**
     * The customer row opens the customer picker (the picked customer becomes the invoice's purchaser); the JPK row
     * opens the document's JPK procedures and GTU codes, which that screen stores for the saved document. A payment
     * type picked on its row goes to the controller as the changed "Payment.PaymentType" field.
     */
    @Override
    protected void bindViews(ViewGroup container) {
        super.bindViews(container);
        findViewById(MiscResIds.invoiceCustomer).setOnClickListener(this::openCustomerPicker);
        findViewById(MiscResIds.jpkV7Symbols).setOnClickListener(v -> openJpkProcedures());
        ((OpSpinnerOnEditText<PaymentTypeDefinition>) findViewById(MiscResIds.paymentTypeSpinner))
                .setOnItemSelectedListener((type, position) -> onPaymentTypePicked(type));
    }

    /**
     * The issue date is bound to its picker: the form shows it and a picked date is written to the invoice, and
     * reaches the controller's bindField("IssueDate"), which applies the payment type again for the new date.
     */
    @Override
    protected void onBindingCreated(DataBinder binder) {
        binder.bindDatePicker("IssueDate", findViewById(MiscResIds.documentDatePicker));
    }

    /** The spinner reports every selection; only a type other than the payment's own is a change. */
    private void onPaymentTypePicked(PaymentTypeDefinition type) {
        if (type.Name.equals(getInvoice().Payment.PaymentType))
            return;
        getEditController().bindField("Payment.PaymentType", MiscResIds.paymentTypeSpinner);
        markModified();
    }

    /** The purchaser's name shows on the customer row; the JPK row is there once the document is saved. */
    @Override
    protected void refreshInvoiceHeader() {
        refreshPaymentValues();
        CustomerSnapshot customer = getInvoice().getFirstCustomer();
        setTextById(MiscResIds.invoiceCustomer, customer != null ? customer.Name : "");
        setViewVisible(MiscResIds.jpkV7Symbols, getInvoice().Id != null);
    }

    @Override
    protected void onCustomerApplied(Customer customer) {
        refreshTitles();
    }

    @Override
    protected void onDiscountLocked() {
        setViewVisible(MiscResIds.discountLabel, false);
    }

    /**
     * The items button: the product lookup picks or creates the new line's product; its result comes back as 3014,
     * where the line is added and opened in the line editor.
     */
    @Override
    protected void openItemEditor() {
        startActivityForResult(new Intent(this, MbrProductItemLookupEditActivity.class).putExtra("RequestCode", 3014), 3014);
    }

    @Override
    protected void refreshPaymentValues() {
        TInvoice invoice = getInvoice();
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
    protected void editLine(TLine line, int position, boolean allowDelete, boolean newItem) {
        editedPosition = position;
        Intent intent = new Intent(this, InvoiceItem_EditActivity.class);
        if (line != null)
            intent.putExtra("InvoiceLine", line);
        if (isCorrection())
            intent.putExtra("IsCorrection", true);
        intent.putExtra("AllowDelete", allowDelete);
        intent.putExtra("NewItem", newItem);
        intent.putExtra("IsNetto", getInvoice().isNetto());
        intent.putExtra("CurrencyInfo", getInvoice().Currency);
        intent.putExtra("DocumentsType", DocumentsType.toInteger(getInvoice().getDocumentType()));
        startActivityForResult(intent, 3015);
    }
}
