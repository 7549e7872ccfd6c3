/*
 * Drives an invoice editing screen. loadMainData picks the invoice for one of four modes:
 * corrective, copy, edit or new. loadExtraData then fills in tax exemption reasons, currency rates
 * and the products the lines refer to, before onPrepareData sets up the view. Line methods build,
 * replace and remove lines and recompute totals, while a local product list is kept with one entry
 * per usable id. The invoice field is the shared state, and getInvoice throws until it is loaded,
 * so loadMainData must run first. Subclasses supply how invoices are loaded, cloned and created.
 */
package mbr.invoice.edit;

import app.support.AbstractResultCallback;
import app.support.ChangeType;
import app.support.NumberHelper;

import app.dialog2.DialogUtils;

import com.talronor.erpxt.base.model.AddUpdateInvoiceRespone;
import com.talronor.erpxt.base.model.ApiException;
import com.talronor.erpxt.base.model.ApprovedType;
import com.talronor.erpxt.base.model.CurrencyInfo;
import com.talronor.erpxt.base.model.CurrencyRate;
import com.talronor.erpxt.base.model.Entity;
import com.talronor.erpxt.base.model.TaxExemptionReason;
import com.talronor.erpxt.base.model.bank.BankAccount;
import com.talronor.erpxt.base.model.customer.Customer;
import com.talronor.erpxt.base.model.documentFile.DocumentFileSummary;
import com.talronor.erpxt.base.model.invoice.CorrectiveInvoice;
import com.talronor.erpxt.base.model.invoice.InvoiceBase;
import com.talronor.erpxt.base.model.invoice.InvoiceLine;
import com.talronor.erpxt.base.model.numerator.NumeratorA;
import com.talronor.erpxt.base.model.numerator.NumeratorHelper;
import com.talronor.erpxt.base.model.payment.Payment;
import com.talronor.erpxt.base.model.payment.PaymentTypeDefinition;
import com.talronor.erpxt.base.model.product.Product;
import com.talronor.erpxt.base.ui.base.activities.EntitySyncActivity;

import app.activity.AppLog;
import app.activity.BaseApplication;
import app.api.CallSyncExecutor;
import app.binding.DocumentController;
import app.binding.DocumentUploader;
import app.payment.account.AbstractPaymentPresenter;
import app.ui.contract.PaymentTypeView;
import app.session.AppState;
import com.talronor.erpxt.base.model.LicenseInfo;
import com.talronor.erpxt.base.ui.base.activities.DialogType;
import app.resources4.ResourceIds;
import invoice.editor.InvoiceLinesEditor;
import dates.DateFormatter;

import android.view.View;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * TAddUpdateResponse is the save result that copyIdFromResponse reads. TInvoice and TLine let the
 * line-editor contract work on the concrete invoice and line types.
 */
public abstract class InvoiceEditController<TInvoice extends InvoiceBase, TLine extends InvoiceLine, TAddUpdateResponse extends AddUpdateInvoiceRespone> extends AbstractPaymentPresenter<TAddUpdateResponse> implements InvoiceLinesEditor<TInvoice, TLine> {
    protected TInvoice invoice = null;
    /**
     * Product cache filled by syncProductsFromItems, addProduct and createLine, and handed to the
     * invoice in loadExtraData.
     */
    private ArrayList<Product> products = new ArrayList<>();
    /**
     * Set in loadExtraData to an empty list, not null, when the invoice does not accept exemption
     * reasons.
     */
    private List<TaxExemptionReason> taxExemptionReasons = null;
    private Integer cachedNumber = null;

    /** Stock warnings are skipped when set; invoices check them. */
    protected boolean ignoreMagazineStates = false;
    private boolean selectionMode = false;

    /**
     * Passes null to NumeratorHelper.putSchemasList before any invoice is loaded.
     */
    public InvoiceEditController(EntitySyncActivity entitySyncActivity) {
        super(entitySyncActivity);
        NumeratorHelper.putSchemasList(null);
    }

    /**
     * Blocking API call; an ApiException goes to the caller, and syncProductsFromItems logs it.
     */
    private Product loadProductById(int id) throws ApiException {
        return CallSyncExecutor.executeSync(BaseApplication.getSessionState().getProductApi().getById(id));
    }

    /**
     * Only invoices that have items and MagazineVersion set ask for their products. The stock
     * states are applied later, in the callback.
     */
    private void refreshMagazineStates() {
        if (isHostAlive()) {
            return;
        }
        if (invoice.hasAnyItems() && invoice.MagazineVersion) {
            // The result arrives asynchronously and is applied through getInvoice, so the invoice
            // must still be loaded when the callback runs.
            new DocumentController(getHost()).loadProducts(invoice.Id, new AbstractResultCallback<List<Product>>() {
                @Override
                public void accepted(List<Product> list) {
                    InvoiceEditController.this.getInvoice().updateAvailableMagazineStates(list);
                }
            });
        }
    }

    /**
     * A null id is treated as 0, and cached products with a null or 0 id never match. So
     * containsProduct(null) and containsProduct(0) are always false.
     */
    private boolean containsProduct(Integer productId) {
        int id = productId != null ? productId.intValue() : 0;
        Iterator<Product> it = this.products.iterator();
        while (it.hasNext()) {
            Product product = it.next();
            if (product != null && product.Id != null && !product.Id.equals(0) && product.Id.equals(Integer.valueOf(id))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Each line whose ProductId is non-null and not yet cached causes one blocking fetch. A failed
     * fetch is logged and that line is skipped, so the cache can end up partial without an error
     * reaching the caller.
     */
    private void syncProductsFromItems() {
        int size = getInvoice().Items.size();
        for (int i = 0; i < size; i++) {
            Integer productId = ((InvoiceLine) getInvoice().Items.get(i)).ProductId;
            Product product = null;
            if (!(productId == null || containsProduct(productId))) {
                try {
                    product = loadProductById(productId.intValue());
                } catch (ApiException e) {
                    AppLog.logWithException("invoice-reGetAllProducts", e);
                }
                if (product != null) {
                    this.products.add(product);
                }
            }
        }
    }

    // No additional handling after a line is added.
    private void onItemsChanged() {
    }

    /**
     * Mode precedence is makeCorrective, then isCopy, then edit (changeType not add), then add. If
     * makeCorrective and isCopy are both true, a corrective invoice is built. Each branch binds
     * the loaded invoice through bindEntity.
     */
    @Override
    protected void loadMainData() throws ApiException {
        AppLog.logDebug("InvoiceBaseController : createEditedItem : editMode: " + this.changeType + " id: " + this.entityId + " fromCorrective: " + this.makeCorrective);
        if (this.makeCorrective) {
            this.invoice = loadCorrectedInvoice(this.entityId.intValue(), this.isFromCorrective);
            // The correction hook runs before binding, so the bound entity already holds its
            // corrective state.
            this.invoice.afterCorrectionCreated();
            bindEntity(this.invoice);
        } else if (this.isCopy) {
            this.invoice = loadClonedInvoice(this.entityId.intValue());
            this.invoice.afterCloned();
            bindEntity(this.invoice);
            if (this.invoice == null) {
                AppLog.logDebug("after copyItem: NULL ");
            } else {
                AppLog.logDebug("after copyItem: " + this.invoice.getFullNumber());
            }
            if (this.invoice == null) {
                AppLog.logDebug("after copyItem: NULL ");
            } else {
                AppLog.logDebug("after copyItem: " + this.invoice.IssueDate);
            }
            if (this.invoice == null) {
                AppLog.logDebug("after copyItem: NULL ");
            } else {
                AppLog.logDebug("after copyItem: " + this.invoice.getFirstCustomer().Name);
            }
        } else if (this.changeType != ChangeType.add) {
            this.invoice = loadEditedInvoice(this.entityId.intValue());
            bindEntity(this.invoice);
            AppLog.logDebug("loadEditedItemById(itemId)");
        } else {
            // In add mode, a negative entityId takes the invoice from getIntentEntity. Otherwise,
            // or when that returns null, createNewInvoice supplies it.
            if (this.entityId.intValue() < 0) {
                this.invoice = getIntentEntity();
                AppLog.logDebug("getIntentEntity");
            }
            if (this.invoice == null) {
                this.invoice = createNewInvoice();
                AppLog.logDebug("getDefaultEntity");
            }
            bindEntity(this.invoice);
        }
    }

    /**
     * Steps run in order: the corrective difference, then totals, then currency rates for
     * IssueDate. Next the product cache is synced and handed to the invoice, and super runs last.
     */
    @Override
    protected void loadExtraData() throws ApiException {
        if (getInvoice() instanceof CorrectiveInvoice) {
            ((CorrectiveInvoice) getInvoice()).computeDifference();
        }
        if (getInvoice().TaxExemptionReasonable()) {
            this.taxExemptionReasons = DocumentController.getTaxExemptionReasons();
        } else {
            this.taxExemptionReasons = new ArrayList<>();
        }
        getInvoice().computeTotals();
        loadCurrencyRates(getInvoice().IssueDate);
        syncProductsFromItems();
        getInvoice().updateProducts(this.products);
        super.loadExtraData();
    }

    @Override
    public void setNote(String note) {
    }

    @Override
    public void setDescription(String description) {
        if (isHostAlive()) {
            return;
        }
        getInvoice().Description = description;
    }

    /**
     * After the base binding, new invoices have split payment turned off, and a missing numerator
     * is reported to the host.
     */
    @Override
    protected void bindEntity(Entity entity) {
        super.bindEntity(entity);
        if (this.invoice.isNewItem()) {
            this.invoice.updateSplitPayment(false);
        }
        if (this.invoice != null && this.invoice.numeratorNotFound()) {
            getHost().showNumeratorNotFound();
        }
    }

    /**
     * Deduplicates by id through containsProduct. Products with a null or 0 id never count as
     * cached, so they are appended on every call.
     */
    @Override
    public void addProduct(Product product) {
        if (this.products != null && !containsProduct(product.Id)) {
            this.products.add(product);
        }
    }

    @Override
    public void setDiscount(String discount) {
        getInvoice().changeDiscount(NumberHelper.parseBigDecimal(discount));
    }

    @Override
    public void removeLine(TLine line, int position) {
        getInvoice().removeItem(position);
    }

    /**
     * A null quantity becomes 1, and so does one equal to BigDecimal.ZERO. BigDecimal.equals
     * compares scale, so 0.00 is not equal to ZERO and is passed on unchanged. A null advance
     * becomes 0.
     */
    @Override
    public TLine createLine(Product product, BigDecimal quantity, BigDecimal advanceValue, Integer vatRateTypeId) {
        if (quantity == null) {
            quantity = BigDecimal.ONE;
        }
        if (quantity.equals(BigDecimal.ZERO)) {
            quantity = BigDecimal.ONE;
        }
        if (advanceValue == null) {
            advanceValue = BigDecimal.ZERO;
        }
        // The line is prepared, added and totalled before its product is cached, so totals include
        // it when the caller gets it back.
        TLine line = (TLine) getInvoice().prepareAddNew(product, quantity, advanceValue, vatRateTypeId);
        getInvoice().addNewItem(line, product);
        getInvoice().computeTotals();
        if (!containsProduct(product.Id)) {
            this.products.add(product);
        }
        onItemsChanged();
        return line;
    }

    @Override
    public int getMagazineStatesWarning(boolean hasMagazineStates) {
        // Returns 0 (no warning) when the invoice is confirmed, when Approved is anything but
        // False, when magazine states are ignored, or when hasMagazineStates is false.
        if (getInvoice().isConfirmed() || getInvoice().Approved != ApprovedType.False || this.ignoreMagazineStates || !hasMagazineStates) {
            return 0;
        }
        return ResourceIds.magazine_states_warning;
    }

    @Override
    protected CurrencyInfo getCurrencyInfo() {
        TInvoice invoice = getInvoice();
        if (invoice == null) {
            return null;
        }
        return invoice.Currency;
    }

    @Override
    public Payment getPayment() {
        return getInvoice().Payment;
    }

    @Override
    protected boolean acceptAccount(BankAccount bankAccount) {
        return getInvoice().setBankAccount(bankAccount);
    }

    @Override
    protected void onCurrencyRatesLoaded(List<CurrencyRate> rates) {
        if (rates != null) {
            getInvoice().Currency.setCurrencyRates(rates);
        }
    }

    @Override
    protected void onPaymentTypeChanged(PaymentTypeDefinition paymentTypeDefinition) {
        getInvoice().setNewPaymentType(paymentTypeDefinition);
    }

    @Override
    public void setCustomer(Customer customer) {
        AppLog.logDebug("InvoiceBaseController setFirstCustomer:" + customer.Name);
        if (getInvoice() == null) {
            AppLog.logDebug(" inv IS NULL InvoiceBaseController setFirstCustomer:" + customer.Name);
        }
        getInvoice().putFirstCustomer(customer);
        onCustomerChanged();
    }

    public void computeAverageDiscount() {
        getInvoice().calculateAverageDiscount();
    }

    /**
     * Unlike getMagazineStatesWarning, this ignores the confirmation and approval state and checks
     * only the flag and the argument.
     */
    public int checkMagazineStates(boolean hasMagazineStates) {
        if (this.ignoreMagazineStates || !hasMagazineStates) {
            return 0;
        }
        return ResourceIds.magazine_states_warning;
    }

    /**
     * Blocking call that builds the corrective document on the server; fromCorrective is passed
     * through unchanged.
     */
    protected TInvoice loadCorrectedInvoice(int itemId, boolean fromCorrective) throws ApiException {
        AppLog.logDebug("InvoiceBaseController : createEditedItem : editMode:  in mbr base controller");
        return (TInvoice) CallSyncExecutor.executeSync(BaseApplication.getSessionState().getCorrectiveInvoiceApi().createCorrectiveDocumentFromDocument(itemId, fromCorrective));
    }

    protected TInvoice getIntentEntity() {
        return createDefaultInvoice();
    }

    /**
     * Throws IllegalStateException("invoice is not loaded") when no invoice is set, so callers get
     * a non-null invoice or an exception.
     */
    public TInvoice getInvoice() {
        checkNotNull(this.invoice, "invoice");
        return this.invoice;
    }

    @Override
    public void onPrepareData() {
        AppLog.logDebug("invoiceBaseController prepareItemForEdit");
        super.onPrepareData();
        getPaymentView().populateTypes(getPaymentTypeDefinitions(), getPayment().PaymentType);
        getInvoice().onLoad();
        refreshMagazineStates();
        computeAverageDiscount();
    }

    @Override
    public void setNumerator(NumeratorA numeratorA) {
        getInvoice().Numerator.copy(numeratorA);
    }

    /** The invoice's currency has a stored rate for its code. */
    protected boolean hasCurrencyRate() {
        // False when the invoice has no currency.
        CurrencyInfo currency = getInvoice().Currency;
        return currency != null && currency.getRateOrDefault(currency.Code).Currency != null;
    }

    protected boolean isValid() {
        return isCollapsed();
    }

    protected PaymentTypeView getPaymentView() {
        return view;
    }

    protected void onCustomerChanged() {
        getHost().onEntityChanged();
    }

    /**
     * Throws IllegalStateException with the message "<name> is not loaded" for a null value.
     */
    protected void checkNotNull(Object value, String name) {
        if (value == null)
            throw new IllegalStateException(name + " is not loaded");
    }

    /** The bookkeeping licence decides which questions the save chain asks. */
    public boolean getRepository() {
        // False when no licence info is available.
        LicenseInfo licenseInfo = AppState.getLicenseInfo();
        return licenseInfo != null && licenseInfo.hasBookkeepingLicence();
    }

    /** A screen that answers with alert dialogs shows API errors in a dialog, not inline. */
    public boolean isErrorDialogMode() {
        return getHost().getDialogType() == DialogType.AlertDialog;
    }

    @Override
    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
    }

    @Override
    public boolean isSelectionMode() {
        return selectionMode;
    }

    /** The edited invoice, as the editors' validation rules read it. */
    protected TInvoice getEditedInvoice() {
        return getInvoice();
    }

    protected View findView(int id) {
        return findViewById2(id);
    }

    public boolean hasInvoice() {
        return this.invoice != null;
    }

    /**
     * Checks run in a fixed order and the first failure wins: numerator series, then stock, then
     * currency rate, then validation. For example, a foreign-currency invoice with a valid series,
     * no stock issue and no stored rate returns currency_rate_error. A return of 0 means the save
     * may proceed.
     */
    @Override
    public int getSaveErrorId() {
        if (!getInvoice().checkNumeratorSeries()) {
            return ResourceIds.numerator_series_error;
        }
        if (!this.ignoreMagazineStates && getInvoice().containsProductsWithMagazineStates()) {
            return ResourceIds.magazine_states_warning;
        }
        if (getInvoice().isCurrency() && !hasCurrencyRate()) {
            return ResourceIds.currency_rate_error;
        }
        if (!isValid()) {
            return ResourceIds.validation_error;
        }
        return 0;
    }

    protected abstract TInvoice loadClonedInvoice(int itemId) throws ApiException;

    /**
     * Line rules run against the invoice before the line is stored, and totals are recomputed
     * afterwards. A position of -1 means the last line: with 3 items it writes index 2. With no
     * items the index is -1, and List.set throws.
     */
    @Override
    public void updateLine(TLine line, int position) {
        line.invokeRules(getInvoice());
        int index = position == -1 ? getInvoice().Items.size() - 1 : position;
        getInvoice().Items.set(index, line);
        getInvoice().computeTotals();
    }

    protected abstract TInvoice loadEditedInvoice(int itemId) throws ApiException;

    /**
     * Rejects null with IllegalStateException before replacing the invoice and passing it to
     * setEntity.
     */
    public void setInvoice(TInvoice invoice) {
        this.checkNotNull(invoice, "invoice");
        this.invoice = invoice;
        this.setEntity(this.invoice);
    }

    /**
     * Read-only is expressed through the invoice's confirmed state: true confirms it, false
     * cancels the confirmation.
     */
    @Override
    public void setReadOnly(boolean readOnly) {
        if (readOnly) {
            getInvoice().setIsConfirmed();
        } else {
            getInvoice().cancelIsConfirmed();
        }
    }

    @Override
    public String getTitle() {
        // Returns an empty string when the invoice has no full number yet.
        return (getInvoice() == null || getInvoice().getFullNumber() == null) ? "" : getInvoice().getFullNumber();
    }

    /**
     * Reads the product's invoice defaults. A null or ZERO quantity becomes 1, a null advance
     * becomes 0, and a null VAT rate id becomes Integer.MIN_VALUE before createLine runs.
     */
    @Override
    public TLine newLineFor(Product product) {
        if (product == null) {
            return null;
        }
        BigDecimal quantityForInvoice = product.getQuantityForInvoice();
        if (quantityForInvoice == null) {
            quantityForInvoice = BigDecimal.ONE;
        }
        if (quantityForInvoice.equals(BigDecimal.ZERO)) {
            quantityForInvoice = BigDecimal.ONE;
        }
        BigDecimal advanceValueForInvoice = product.getAdvanceValueForInvoice();
        BigDecimal advanceValue = advanceValueForInvoice == null ? BigDecimal.ZERO : advanceValueForInvoice;
        Integer productVatRateIdForInvoice = product.getProductVatRateIdForInvoice();
        if (productVatRateIdForInvoice == null) {
            productVatRateIdForInvoice = Integer.valueOf(Integer.MIN_VALUE);
        }
        return createLine(product, quantityForInvoice, advanceValue, productVatRateIdForInvoice);
    }

    /**
     * The saved Id and numerator are always copied onto the invoice. entityId is replaced only for
     * new invoices (id at most 0) or copies, so later loads use the saved id. For example, a copy
     * of invoice 15 saved as 42 sets entityId to 42.
     */
    @Override
    protected void copyIdFromResponse(TAddUpdateResponse response) {
        if (response != null) {
            getInvoice().Id = response.Id;
            getInvoice().Numerator.copy(response.Numerator);
            if (this.entityId.intValue() <= 0 || this.isCopy) {
                this.entityId = response.Id;
            }
        }
    }

    protected abstract TInvoice createNewInvoice();

    protected abstract TInvoice createDefaultInvoice();

    @Override
    public void refreshView() {
        getInvoice().reassignDiscount();
    }

    /**
     * Shows an error and returns true when checkMagazineStates yields a positive id. It returns
     * false when the id is 0.
     */
    @Override
    public boolean isLineRemovable(TLine line) {
        int warningId = checkMagazineStates(line.ProductAvailableMagazineStates);
        if (warningId <= 0) {
            return false;
        }
        DialogUtils.showErrorRes(getHost(), warningId);
        return true;
    }

    /**
     * An ApiException raised while starting the upload is logged and shown on the host. On that
     * path the callback is not invoked here.
     */
    @Override
    public void attachDocuments(List<DocumentFileSummary> documentFiles, Integer invoiceId, AbstractResultCallback<Boolean> callback) {
        try {
            new DocumentUploader(getHost()).saveDocumentFiles(documentFiles, invoiceId, callback);
        } catch (ApiException e) {
            AppLog.logException(e);
            getHost().showError(e);
        }
    }
}
