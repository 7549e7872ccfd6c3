/*
 * Edits one invoice line by overriding hooks of BaseInvoiceActivity. findControls nests the item
 * layout inside a coordinator frame, initializeForm hands its views to the base class's edit
 * fields, onRequestCreated binds them to the line's properties, and onFormReady decides which are
 * read-only for corrections, advance invoices and corrective fiscal receipts. saveStateToBundle
 * adjusts the line around the base save, and the advance hooks compute the line's advance and show
 * what remains of it.
 */
package com.talronor.erpxt.base.ui.invoice;

import app.support.DecimalUtils;
import app.support.KeyValuePair;
import app.support.NumberHelper;

import app.dialog2.BaseInvoiceActivity;

import android.os.Bundle;

import com.talronor.erpxt.base.model.DocumentsType;
import com.talronor.erpxt.base.model.enums.DocumentTransformationState;
import com.talronor.erpxt.base.model.invoice.InvoiceLine;
import com.talronor.erpxt.base.ui.controls.OpEditDecimal;
import com.talronor.erpxt.base.ui.controls.OpEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.resources4.ColorIds;
import app.resources4.ResourceIds;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import app.ui.binding2.CoordinatorFrameBinding;
import app.ui.binding2.InvoiceItemBinding;

import app.binding.DataBinder;
import app.binding.VatRateService;

import app.activity.AppLog;

import invoice.editor.InvoiceLineHolder;

import app.adapters.KeyAndValueSpinnerAdapter;

import java.math.BigDecimal;
import java.util.ArrayList;

public class InvoiceItem_EditActivity extends BaseInvoiceActivity<InvoiceLine> {

    /**
     * Read from an intent extra in loadData and false when absent. On an advance-invoice line with
     * a source line it blocks saving in canSave and locks the fields in onFormReady.
     */
    protected boolean newAdvanceInvoiceInTransaction = false;
    protected OpEditText productNameEdit;
    /**
     * Unit price as it stood right after binding. saveStateToBundle compares the current price
     * with it to detect an edit.
     */
    protected BigDecimal initialPrice;
    OpEditDecimal totalEdit;
    /**
     * Integer transformation state from the intent, 0 when absent. It is compared with
     * ConvertedFromAdvance's integer value.
     */
    protected int documentTransformationState;
    private InvoiceItemBinding binding;

    @Override
    protected void createPresenter2() {
        presenter2 = new InvoiceLineHolder<>(this);
    }

    @Override
    protected int getExtraLayoutId() {
        return ColorIds.invoice_item_secondary;
    }

    @Override
    protected int getContentLayoutId() {
        return ColorIds.activity_invoice_item_edit;
    }

    @Override
    protected void loadData() {
        super.loadData();
        newAdvanceInvoiceInTransaction = getIntent().getBooleanExtra("IsNewAdvanceInvoiceInTransaction", false);
        documentTransformationState = getIntent().getIntExtra("DocumentTransformationState", 0);

        ((InvoiceLineHolder) this.presenter2).setHideDiscount(isCorrection);
        adjustTextSizeByLength(productNameEdit, 24, 14, 20);
    }

    @Override
    protected void findControls() {
        CoordinatorFrameBinding frameBinding = CoordinatorFrameBinding.inflate(getLayoutInflater());
        setContentView(frameBinding.getRoot());

        // Attached to the frame's container, so the item form appears inside the frame just set as
        // the content view.
        binding = InvoiceItemBinding.inflate(getLayoutInflater(), frameBinding.frameContainer, true);
    }

    @Override
    protected boolean canSave() {
        // Corrections and new items cannot be saved. An advance-invoice line linked to a source
        // line is also refused when it was converted from an advance or belongs to a new advance
        // transaction.
        if (isCorrection || isNewItem()) {
            return false;
        }

        if (documentsType.isAdvanceInvoice()) {
            if (isCorrection || (documentTransformationState == DocumentTransformationState.ConvertedFromAdvance.getIntValue() && data.SourceLineId != null) || (newAdvanceInvoiceInTransaction && data.SourceLineId != null)) {
                return false;
            }
        }

        return !isDirty();
    }

    @Override
    protected String getDataKey() {
        return "InvoiceLine";
    }

    @Override
    protected void onRequestCreated(DataBinder binder) {
        // createVatRateItems reads data.ProductVatRateType, so the line must already be loaded
        // here.
        spinner.setAdapter(new KeyAndValueSpinnerAdapter(this, createVatRateItems()));

        binder.bindEditText("ProductName", productNameEdit);
        binder.bindEditText("ProductItemCode", readonlyEdit);
        binder.bindEditText("ProductDescription", secondaryTextEdit);
        binder.bindEditText("ProductUnitOfMeasurment", primaryTextEdit);
        // isNetto picks the net or gross property, and the same flag picks the advance property
        // below, so price and advance are bound on the same basis.
        String priceProperty = isNetto ? "ProductCurrencyNetPrice" : "ProductCurrencyGrossPrice";
        binder.bindDecimal(priceProperty, unitPriceEdit);
        binder.bindSpinnerByType("ProductVatRateType", spinner);
        priceProperty = isNetto ? "CurrencyNetAdvance" : "CurrencyGrossAdvance";
        binder.bindDecimal(priceProperty, advanceEdit);
        binder.bindDecimalComma("Quantity", quantityEdit);

        // Read after the price binding, so saveStateToBundle can tell whether the user changed the
        // price.
        initialPrice = unitPriceEdit.getValue();
    }

    /**
     * The screen's toolbar is the frame's (coordinator_frame's includedContent), which becomes its action bar: the
     * title, the way back and the line's delete.
     */
    @Override
    protected int getToolbarId() {
        return ViewIds.includedContent;
    }

    @Override
    protected String getToolbarTitleOverride() {
        return getStringOrEmpty(ResourceIds.invoice_item_title);
    }

    @Override
    protected void saveStateToBundle(Bundle bundle) {
        // A line with no product id whose price moved from the bound value gets its discount
        // reset. For example, 10.00 edited to 12.00 resets it, while the same edit on a line with
        // a product id keeps the discount.
        if (data.ProductId == null && !DecimalUtils.isEqual(unitPriceEdit.getValue(), initialPrice)) {
            data.resetDiscountForNullProductId(true);
        }

        // A null product code is stored as an empty string before the base writes the state.
        if (data.ProductCode == null)
            data.ProductCode = "";

        super.saveStateToBundle(bundle);

        // Runs after the base save, so for a line not created by a tax payer the reduced rate id
        // replaces whatever rate the form held.
        if (!createdByTaxPayer)
            data.ProductVatRateType = VatRateService.getReducedRateId();

        AppLog.logDebug("after item description: " + (data != null ? data.ProductDescription : "") + " " + secondaryTextEdit.getString());
    }

    @Override
    protected void onFormReady() {
        super.onFormReady();

        // Order matters because later setReadonly calls win. A non-correction line first locks the
        // product name and an existing line without a product id unlocks it. The advance-invoice
        // block may lock it again, an existing correction unlocks it, and a corrective fiscal
        // receipt locks it last.
        if (isCorrection)
            primaryTextEdit.setReadonly(true);

        if (!isCorrection)
            productNameEdit.setReadonly(true);
        if (!isNewItem()) {
            if (data != null && data.ProductId == null)
                productNameEdit.setReadonly(false);
        }

        if (documentsType.isAdvanceInvoice()) {
            if (isCorrection || (documentTransformationState == DocumentTransformationState.ConvertedFromAdvance.getIntValue() && data.SourceLineId != null) || (newAdvanceInvoiceInTransaction && data.SourceLineId != null)) {
                productNameEdit.setReadonly(true);
                setFieldsReadonly(true);
                readonlyEdit.setReadonly(true);
                unitPriceEdit.setReadonly(true);
                spinner.setReadonly(true);
                primaryTextEdit.setReadonly(true);
            }
        }

        if (isCorrection && !isNewItem())
            productNameEdit.setReadonly(false);

        // Only an empty description shows the new-article title; a null one does not.
        if (isNewItem() && data != null && data.ProductDescription != null && data.ProductDescription.isEmpty()) {
            showTitle(StringIds.nowy_artykuł);
        }

        if (documentsType == DocumentsType.CorrectiveFiscalReceipt) {
            productNameEdit.setReadonly(true);
            // setFieldsReadonly(false) keeps the quantity editable while the other fields are
            // locked.
            setFieldsReadonly(false);
            readonlyEdit.setReadonly(true);
            unitPriceEdit.setReadonly(true);
            spinner.setReadonly(true);
            primaryTextEdit.setReadonly(true);
        }

    }

    @Override
    protected void initializeForm() {
        // The pairs are fixed here and the names on the two sides differ: for example,
        // quantityEdit takes binding.taxRateEdit and productNameEdit takes binding.priceEdit. Any
        // layout change has to be checked against this list.
        advanceEdit = binding.quantityEdit;
        quantityEdit = binding.taxRateEdit;
        unitPriceEdit = binding.netPriceEdit;
        primaryTextEdit = binding.commentEdit;
        spinner = binding.unitSpinner;
        readonlyEdit = binding.discountEdit;
        secondaryTextEdit = binding.descriptionEdit;
        productNameEdit = binding.priceEdit;
        totalEdit = binding.totalEdit;

        binding.quantityLayout.setCenterErrorText(true);
    }

    @Override
    protected void setQuantityValue(BigDecimal qty) {
        // Updates the field, reapplies the fraction limit after the new value is set, and writes
        // data.Quantity directly.
        quantityEdit.setBindingValue(qty);
        quantityEdit.setFractionLimit(fractionLimit);
        data.Quantity = qty;
    }

    /**
     * Line value on the net or gross basis minus MaxAdvance, never below zero, and always zero for
     * corrections. For example, gross value 100.00 with MaxAdvance 30.00 gives 70.00, while
     * MaxAdvance 120.00 gives -20.00 and so 0.
     */
    private BigDecimal computeRemainingAdvance() {
        if (isCorrection) {
            return BigDecimal.ZERO;
        }

        BigDecimal totalValue = isNetto ? data.CurrencyNetValue : data.CurrencyGrossValue;
        BigDecimal remainingAdvance = totalValue.subtract(data.MaxAdvance);
        if (DecimalUtils.isNegative(remainingAdvance)) {
            return BigDecimal.ZERO;
        }

        return remainingAdvance;
    }

    @Override
    protected void onAdvanceValueChanged() {
        // Each guard returns early and leaves the total field untouched. Only a non-correction
        // advance-invoice line with a source line, a non-zero MaxAdvance and a non-zero remainder
        // goes on.
        if (!documentsType.isAdvanceInvoice()) {
            return;
        }

        if (isCorrection) {
            return;
        }

        if (data.SourceLineId == null) {
            return;
        }

        if (DecimalUtils.isZero(data.MaxAdvance)) {
            return;
        }

        final BigDecimal remainingAdvance = computeRemainingAdvance();
        if (DecimalUtils.isZero(remainingAdvance)) {
            return;
        }

        TextInputLayout layoutView = findViewById(StringIds.remaining_advance_layout);
        // Without the remaining-advance layout, only the title, view and hint steps are skipped;
        // the total is still filled in and locked.
        if (layoutView != null) {
            showTitle(StringIds.advance_title);
            showView(StringIds.remaining_advance_layout);
            layoutView.setHint(getString(ResourceIds.remaining_advance_hint).toUpperCase());
        }

        totalEdit.setText(NumberHelper.formatCurrency(remainingAdvance));
        totalEdit.setReadonly(true);
    }

    public InvoiceLineHolder getProgress() {
        return (InvoiceLineHolder) presenter2;
    }

    /**
     * Locks or unlocks the quantity field and passes the opposite flag to showMessageRes for the
     * plus and minus ids.
     */
    private void setFieldsReadonly(boolean readOnly) {
        quantityEdit.setReadonly(readOnly);
        showMessageRes(StringIds.quantity_plus, !readOnly);
        showMessageRes(StringIds.quantity_minus, !readOnly);
    }

    protected ArrayList<KeyValuePair> createVatRateItems() {
        return new VatRateService().getRateOptionsWithDefault(internalCustomer, vatActiveTaxPayer, ossCountryCode, data.ProductVatRateType);
    }

    @Override
    protected BigDecimal getAdvanceValue() {
        // By default, the line total, unit price times quantity, e.g. price 10.00 and quantity 4
        // give 40.00. A line with both a source line and MaxAdvance uses MaxAdvance instead.
        BigDecimal advance = unitPriceEdit.getValue().multiply(getQuantity());
        if (data.SourceLineId != null && data.MaxAdvance != null) {
            advance = data.MaxAdvance;
        }
        return advance;
    }

}
