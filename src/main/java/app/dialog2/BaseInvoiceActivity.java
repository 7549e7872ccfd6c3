/*
 * Base screen for editing one invoice line: a quantity, a unit price and, on advance invoices, an
 * advance value. loadData reads the document type, the correction, netto, customer, tax payer and
 * currency settings from intent extras. initRequest then calls setupViews before the base request
 * and onFormReady after it, and setupViews sets the field labels and visibility from those
 * settings. The plus and minus buttons go through changeQuantity, which clamps the result, marks
 * the line dirty and refreshes the advance limit of unit price times quantity. Subclasses find the
 * controls, build the form and may override the hooks.
 */
package app.dialog2;

import app.support.DecimalUtils;
import app.support.NumberHelper;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.talronor.erpxt.base.model.BusinessBase;
import com.talronor.erpxt.base.model.CurrencyInfo;
import com.talronor.erpxt.base.model.DocumentsType;
import com.talronor.erpxt.base.model.customer.CustomerStatus;
import com.talronor.erpxt.base.model.invoice.CorrectiveInvoiceLine;
import com.talronor.erpxt.base.ui.base.activities.DataActivity;
import com.talronor.erpxt.base.ui.controls.OpEditDecimal;
import com.talronor.erpxt.base.ui.controls.OpEditDecimalComma;
import com.talronor.erpxt.base.ui.controls.OpEditText;
import com.talronor.erpxt.base.ui.controls.OpSpinner;
import com.talronor.erpxt.base.ui.controls.OpTextInputLayout;

import java.math.BigDecimal;

import app.activity.BaseApplication;
import app.binding.CurrencyConverter;
import app.binding.LocaleChecks;
import app.resources4.ColorIds;
import app.resources4.ResourceIds;
import app.resources4.StringIds;

public abstract class BaseInvoiceActivity<TData extends BusinessBase> extends DataActivity<TData> {

    /**
     * Read from the DocumentsType extra in loadData; the setup methods dereference it, so loadData
     * must have run before them.
     */
    protected DocumentsType documentsType;
    protected boolean isCorrection = false;
    /**
     * True selects the net-price labels and false the gross ones; it defaults to true when the
     * extra is absent.
     */
    protected boolean isNetto = true;

    protected boolean isPurchaseItem = false;
    protected boolean internalCustomer;
    protected CustomerStatus customerStatus;

    protected boolean ossProcedure;
    protected String ossCountryCode;

    protected CurrencyInfo currencyInfo;
    protected String currencyCode;

    protected boolean createdByTaxPayer;
    protected boolean vatActiveTaxPayer;

    protected OpEditDecimal advanceEdit;
    protected OpEditDecimalComma quantityEdit;
    protected OpEditDecimal unitPriceEdit;
    protected OpSpinner spinner;
    protected OpEditText primaryTextEdit, readonlyEdit, secondaryTextEdit;
    private boolean readOnly;
    private boolean fromBarcodeScanner;

    /**
     * Evaluated once, when the class is initialised: 2 if the application is busy at that moment,
     * otherwise 4. The value is shared by every instance.
     */
    public static int fractionLimit = BaseApplication.isBusy() ? 2 : 4;

    /**
     * A non-advance document passes the section to showTitle and stops; an advance document shows
     * the section, picks the label and sets up the field.
     */
    private void setupAdvanceInvoiceUi() {
        if (!documentsType.isAdvanceInvoice()) {
            showTitle(StringIds.advance_value_section);
            return;
        }

        showView(StringIds.advance_value_section);
        showView(StringIds.advance_value_layout);
        showView(StringIds.advance_value_container);

        // Example: netto with a correction gives advance_netto_correction, and gross without a
        // correction gives advance_brutto.
        int labelId = isNetto
                ? isCorrection ? ResourceIds.advance_netto_correction : ResourceIds.advance_netto
                : isCorrection ? ResourceIds.advance_brutto_correction : ResourceIds.advance_brutto;

        OpTextInputLayout layout = findViewById(StringIds.advance_value_layout);
        if (layout != null) {
            layout.setCenterErrorText(true);
            layout.setHint(getString(labelId).toUpperCase());
        }

        advanceEdit.denyNegativeNumbers();
        advanceEdit.requestFocusIfEnabled();
        // The subclass hook runs first, then the maximum is recomputed from the current price and
        // quantity.
        onAdvanceValueChanged();
        refreshAdvanceValue();
    }

    protected void onAdvanceValueChanged() {
    }

    private void hideFiscalFields() {
        // On a Polish locale the fiscal fields are left as they are.
        if (LocaleChecks.isPolish())
            return;
        readonlyEdit.setReadonly(true);
        showMessageRes(StringIds.fiscal_restricted_layout, false);
        showMessageRes(StringIds.fiscal_restricted_extra_layout, false);
    }

    private void onDecreaseClicked(View view) {
        decrement();
    }

    private void onIncreaseClicked(View view) {
        increment();
    }

    /**
     * The maximum advance is the line total, unit price times quantity; for example, price 100
     * and quantity 4 give 400.
     */
    private void refreshAdvanceValue() {
        // changeQuantity and onSaveResult call this for every document type, so a non-advance
        // document has to stop here.
        if (!documentsType.isAdvanceInvoice())
            return;
        BigDecimal maxAdvance = getAdvanceValue();
        // validateAndShow checks the current advance against the new limit right away, so lowering
        // the quantity can flag an advance that is now above the line total.
        advanceEdit.setMaxValueInternal(NumberHelper.formatCurrency(maxAdvance), true);
        advanceEdit.validateAndShow(true);
    }

    @Override
    protected void saveStateToBundle(Bundle savedInstanceState) {
        // Quantity and advance are saved as their raw text under fixed keys before the base class
        // adds its own state.
        savedInstanceState.putString("Quantity", quantityEdit.getString());
        savedInstanceState.putString("ItemAdvanceValue", advanceEdit.getString());
        super.saveStateToBundle(savedInstanceState);
    }

    @Override
    protected void focusInitialView() {
        // With the toolbar visible, no field keeps focus; otherwise the field that findFocusTarget
        // would return gets focus and the screen goes fullscreen.
        if (isToolbarVisible()) {
            quantityEdit.clearFocus();
            clearFocus();
        } else {
            if (documentsType != null && documentsType.isAdvanceInvoice()) {
                advanceEdit.requestFocusIfEnabled();
            } else {
                quantityEdit.requestFocusIfEnabled();
            }
            setFullscreen();
        }
    }

    /** Runs once the line and the caller's extras are loaded (loadData): the form follows the document type. */
    protected void setupViews() {
        setToolbarTitle(getToolbarTitleOverride());
        if (fromBarcodeScanner)
            showTitle(StringIds.scanner_hidden_layout);
        if (!createdByTaxPayer)
            showTitle(StringIds.item_tax_layout);

        hideActionButtons();
        setupQuantityInput();
        setupUnitPriceInput();
        setupAdvanceInvoiceUi();

        if (documentsType == DocumentsType.Receipt) {
            showTitle(StringIds.receipt_hidden_layout);
        }
        if (documentsType == DocumentsType.FiscalReceipt || documentsType == DocumentsType.CorrectiveFiscalReceipt) {
            showTitle(StringIds.fiscal_restricted_layout);
        }
        // Only Polish corrective fiscal receipt lines cap the quantity at the original line's
        // quantity; an original of 5 limits the correction to 5.
        if (LocaleChecks.isPolish() && documentsType == DocumentsType.CorrectiveFiscalReceipt && data instanceof CorrectiveInvoiceLine) {
            CorrectiveInvoiceLine corLine = (CorrectiveInvoiceLine) data;

            if (corLine != null) {
                BigDecimal qtyOrig = corLine.QuantityOriginal;
                quantityEdit.setMaxValue(NumberHelper.formatCurrency(qtyOrig));
            }
        }


        hideFiscalFields();
    }

    @Override
    protected int getContentLayoutId() {
        return ColorIds.invoice_line_activity;
    }

    @Override
    protected void initializeControls() {
        // Both extras default to true, so a caller that omits them gets the tax payer labels.
        createdByTaxPayer = getIntent().getBooleanExtra("CreatedByTaxPayer", true);
        vatActiveTaxPayer = getIntent().getBooleanExtra("VatActiveTaxPayer", true);

        // The controls are looked up first, because the steps after this one use quantityEdit.
        findControls();
        initializeForm();
        quantityEdit.setFractionLimit(BaseInvoiceActivity.fractionLimit);
        initToolbar();
    }

    @Override
    protected void loadData() {
        // The base data is loaded first, then the screen settings are read from the same intent.
        super.loadData();
        readOnly = getIntent().getBooleanExtra("ReadOnly", false);
        isCorrection = getIntent().getBooleanExtra("IsCorrection", false);
        fromBarcodeScanner = getIntent().getBooleanExtra("FromBarcodeScanner", false);
        isNetto = getIntent().getBooleanExtra("IsNetto", true);

        documentsType = DocumentsType.fromInteger(getIntent().getIntExtra("DocumentsType", 0));
        // Without a PurchaseItem extra, the flag follows the document type: false for None,
        // otherwise that type's isPurchase value.
        isPurchaseItem = getIntent().getBooleanExtra("PurchaseItem", documentsType.equals(DocumentsType.None) ? false : documentsType.isPurchase());
        internalCustomer = getIntent().getBooleanExtra("IsInternalCustomer", true);
        // A missing status extra falls back to code 0 through fromInteger, as the document type
        // does above.
        customerStatus = CustomerStatus.fromInteger(getIntent().getIntExtra("CustomerStatus", 0));

        ossProcedure = getIntent().getBooleanExtra("IsOSSProcedure", false);
        ossCountryCode = getIntent().getStringExtra("OSSCountryCode");

        currencyInfo = (CurrencyInfo) getIntent().getSerializableExtra("CurrencyInfo");
        if (currencyInfo != null) {
            currencyCode = currencyInfo.Code;
        }
        // The code falls back to the app default when no CurrencyInfo is passed or its Code is
        // null or empty.
        if (currencyCode == null || currencyCode.isEmpty()) {
            currencyCode = CurrencyConverter.defaultCurrencyCode();
        }
    }

    protected abstract void findControls();

    @Override
    protected void onSaveResult(String resId, int okButtonRes) {
        if (okButtonRes == StringIds.value_input) {
            refreshAdvanceValue();
        } else {
            refreshAdvanceValue();
        }
    }

    protected void hideActionButtons() {
        // Only a read-only line passes the two step buttons to showTitle.
        if (readOnly) {
            showTitle(StringIds.quantity_decrease_button);
            showTitle(StringIds.quantity_increase_button);
        }
    }

    protected void setupUnitPriceInput() {
        int labelId;
        // The correction labels apply only outside advance invoices, and the tax payer flag below
        // can override either choice.
        if (isCorrection && !documentsType.isAdvanceInvoice()) {
            labelId = isNetto ? ResourceIds.price_netto_correction : ResourceIds.price_brutto_correction;
        } else {
            labelId = isNetto ? ResourceIds.price_netto : ResourceIds.price_brutto;
        }
        // Example: on a correction line not created by a tax payer, the label is
        // price_non_taxpayer_correction, whatever the netto flag or the document type.
        labelId = createdByTaxPayer ? labelId : isCorrection
                ? ResourceIds.price_non_taxpayer_correction
                : ResourceIds.price_non_taxpayer;

        unitPriceEdit.denyNegativeNumbers();
        unitPriceEdit.setHint(labelId);
        // The suffix shows the currency code resolved in loadData.
        unitPriceEdit.setCurrencySuffix(currencyCode);

        OpTextInputLayout layout = findViewById(StringIds.unit_price_layout);
        if (layout != null) {
            layout.setCenterErrorText(true);
            layout.setHint(getString(labelId).toUpperCase());
        }
    }

    protected void setupQuantityInput() {
        quantityEdit.denyNegativeNumbers();
        quantityEdit.setAddFunctionIcon(false);

        int labelId = ResourceIds.quantity;
        // As with the price, the correction label is not used on advance invoices.
        if (isCorrection && !documentsType.isAdvanceInvoice())
            labelId = ResourceIds.quantity_correction;

        quantityEdit.setHint(labelId);

        OpTextInputLayout layout = findViewById(StringIds.quantity_layout);
        if (layout != null) {
            layout.setHint(getString(labelId).toUpperCase());
            layout.setCenterErrorText(true);
        }
    }

    protected void changeQuantity(BigDecimal deltaQuantity) {
        // A zero step returns before anything is marked dirty.
        if (deltaQuantity.equals(BigDecimal.ZERO))
            return;

        boolean isPositive = DecimalUtils.isPositive(deltaQuantity);
        // The step is made positive, so its sign only selects between add and subtract.
        if (!isPositive) {
            deltaQuantity = deltaQuantity.negate();
        }
        BigDecimal quantity = !isPositive
                ? getQuantity().subtract(deltaQuantity)
                : getQuantity().add(deltaQuantity);

        // Only a decrease is clamped. From a quantity of 1, a step of minus 1 gives 0, which
        // becomes 1 on a normal line and stays 0 on a correction; increases are not capped here.
        if (!isPositive && (DecimalUtils.isZero(quantity) || DecimalUtils.isNegative(quantity))) {
            quantity = isCorrection ? BigDecimal.ZERO : BigDecimal.ONE;
        }

        setQuantityValue(quantity);
        onDataChanged();
        quantityEdit.validate();
        // The advance limit depends on the quantity, so it is refreshed after every change.
        refreshAdvanceValue();
    }

    @Override
    protected AppCompatEditText findFocusTarget() {
        // Makes the same choice as focusInitialView: the advance field on advance invoices,
        // otherwise the quantity.
        if (documentsType != null && documentsType.isAdvanceInvoice()) {
            return advanceEdit;
        }
        return quantityEdit;
    }

    /** A quantity step changed the item: it counts as changed and the save item follows. */
    protected void onDataChanged() {
        setDirty(true);
        updateMenuVisibility();
    }

    protected BigDecimal getAdvanceValue() {
        return unitPriceEdit.getValue().multiply(getQuantity());
    }

    protected BigDecimal getQuantity() {
        return quantityEdit.getValue();
    }

    protected abstract void initializeForm();

    /** Runs once the line is bound to the form; subclasses lock their fields here. */
    protected void onFormReady() {
    }

    @Override
    protected void initRequest() {
        // Labels and visibility are set before the base request; the subclass hook runs only after
        // it.
        setupViews();
        super.initRequest();
        onFormReady();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both step buttons must be present in the content layout, since the result of
        // findViewById is used without a null check.
        findViewById(StringIds.quantity_decrease_button).setOnClickListener(view -> this.onDecreaseClicked(view));
        findViewById(StringIds.quantity_increase_button).setOnClickListener(view -> this.onIncreaseClicked(view));
    }

    /**
     * Each tap changes the quantity by exactly one.
     */
    protected void increment() {
        changeQuantity(BigDecimal.ONE);
    }

    protected void decrement() {
        changeQuantity(BigDecimal.ONE.negate());
    }

    protected void setQuantityValue(BigDecimal quantity) {
        quantityEdit.setBindingValue(quantity);
    }
}
