/*
 * Provides an abstract Android editing screen for invoice-type documents, which subclasses
 * complete with the concrete document, its controller and line-binding hooks. Loading resets
 * attachments and, for new documents in the Polish locale, checks the first customer's VAT status
 * before loadDocument binds the header and lines, applies read-only locking and optional customer
 * and product ids from the intent. Results from child screens (customer and product lookups, line
 * editor, numerator, discount, note, description, attachments) arrive in onActivityResult or the
 * customer launcher. Each result is applied through the edit controller, usually followed by
 * recomputing the average discount, refreshing titles and marking the document modified. Shared
 * state such as anchorView, editedPosition and the unbooked, needsReload and sendByMailPending
 * flags links these callbacks to later saves, printing and closing.
 */
package com.talronor.erpxt.mbr.ui.base.baseEdit;

import app.activity.AppLog;
import app.activity.BaseApplication;
import app.binding.CustomerSnapshotMapper;
import app.binding.CustomerVatChecker;
import app.binding.DocumentController;
import app.binding.FileOpener;
import app.binding.LocaleChecks;
import androidx.core.content.ContextCompat;
import app.customer.lookup.CustomerLookupContract;
import app.customer.lookup.CustomerLookupResult;
import app.dialog2.DialogUtils;
import app.edit.DocumentEditActivity;
import app.forms.PrintoutTypeDialog;
import app.generated.res.LayoutIds;
import app.generated.res.MiscResIds;
import app.generated.res.StringRes;
import app.invoice.form.InvoiceSaveTask;
import app.resources4.ColorIds;
import app.resources4.DrawableIds;
import app.selection.JpkEditorLauncher;
import app.support.AbstractResultCallback;
import app.support.ChangeType;
import app.support.KeyValuePair;
import app.support.NumberHelper;
import app.support.StringHelper;
import app.ui.contract.ApiResultView;
import app.ui.contract.PaymentTypeEditor;
import app.util.math.NumberFormatter;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.app.NavUtils;
import androidx.core.content.FileProvider;
import androidx.core.graphics.drawable.DrawableCompat;

import com.talronor.erpxt.base.dagger.impl.PrinterService;
import mbr.invoice.edit.PrinterServiceInjector;
import com.talronor.erpxt.base.model.ApiException;
import com.talronor.erpxt.base.model.CustomPrintSummary;
import com.talronor.erpxt.base.model.Document;
import com.talronor.erpxt.base.model.DocumentsType;
import com.talronor.erpxt.base.model.PrintMode;
import com.talronor.erpxt.base.model.PrintOptionsItem;
import com.talronor.erpxt.base.model.customer.Customer;
import com.talronor.erpxt.base.model.customer.CustomerSnapshot;
import com.talronor.erpxt.base.model.documentFile.DocumentFileSummary;
import com.talronor.erpxt.base.model.enums.CustomerKind;
import com.talronor.erpxt.base.model.enums.DocumentSaveOption;
import com.talronor.erpxt.base.model.enums.VatActiveTaxpayer;
import com.talronor.erpxt.base.model.invoice.Invoice;
import com.talronor.erpxt.base.model.invoice.InvoiceBase;
import com.talronor.erpxt.base.model.invoice.InvoiceLine;
import com.talronor.erpxt.base.model.numerator.NumeratorA;
import com.talronor.erpxt.base.model.payment.PaymentTypeDefinition;
import com.talronor.erpxt.base.model.product.Product;
import com.talronor.erpxt.base.ui.controls.OpSpinnerOnEditText;
import com.talronor.erpxt.base.ui.navigation_drawer.MenuActionToDo;
import com.talronor.erpxt.mbr.ui.customer.details.MbrCustomer_EditActivity;
import com.talronor.erpxt.mbr.ui.jpk.MbrJpkProceduresLookupActivity;

import invoice.editor.InvoiceLinesEditor;
import mbr.invoice.edit.InvoiceEditController;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The controller returned by getEditController is also returned by getInvoiceEditor as an
 * InvoiceLinesEditor, and the casts to InvoiceEditController further down depend on that being the
 * same object.
 */
public abstract class MbrInvoiceBase_EditActivity<TInvoice extends InvoiceBase, TLine extends InvoiceLine>
        extends DocumentEditActivity
        implements PaymentTypeEditor, ApiResultView {

    //region ========================= Fields =========================
    private boolean pendingChanges;
    /**
     * Reset to an empty list on every document load and replaced wholesale when the attachments
     * screen returns; saveAttachments uploads it with the document id only when
     * uploadAttachmentsOnExit is set.
     */
    protected List<DocumentFileSummary> attachments;
    /**
     * Bound in inflateContent; a click opens the subclass item editor through onItemsChanged.
     */
    private Button actionButton;
    /**
     * Stored by openCustomerPicker; results from request 3012 and from the lookup launcher are
     * dropped while it is null, whereas customers from the intent or the customer editor are
     * selected with a null view.
     */
    protected View anchorView;
    /**
     * Position of the line under edit, used by the delete and update results; a negative value
     * means no existing line, as when addChosenProduct opens a new line with -1.
     */
    protected int editedPosition;

    /**
     * printDocument injects a fresh PrinterService bound to the current invoice just before each
     * use of this field.
     */
    @Inject public PrinterService printerService;

    /**
     * Passed to setReloadResult on close; set when request 3005 returns and when
     * checkCancelledState runs on an unbooked document.
     */
    private boolean needsReload = false;
    /**
     * Set by scheduleMenuAction so that onResume sends the document once the screen is back in
     * front, then cleared.
     */
    private boolean sendByMailPending = false;
    /**
     * When true, canEdit refuses editing, the intent customer and product are not loaded, print
     * intents carry an extra flag, and closing returns RESULT_CANCELED.
     */
    private boolean unbooked = false;
    protected boolean refreshPending = false;
    /**
     * Read from the intent in onCreate; when set it blocks the customer picker and limits discount
     * editing.
     */
    protected boolean newAdvanceInTransaction = false;
    /**
     * Switches saveAttachments from the base behaviour to uploading the local attachments list
     * through the line editor.
     */
    protected boolean uploadAttachmentsOnExit = false;
    /**
     * Takes the customer kind from getCustomerKind and yields a CustomerLookupResult with the
     * chosen id and the follow-up action.
     */
    ActivityResultLauncher<CustomerKind> customerLookupLauncher;
    //endregion

    public MbrInvoiceBase_EditActivity() {
        // Activity result launchers have to be registered before the activity is started, so
        // registration happens here in the constructor rather than later in the lifecycle.
        customerLookupLauncher = registerForActivityResult(new CustomerLookupContract(),
                result -> onCustomerSelectedResult(result));
    }

    //region ========================= Abstract/Hooks =========================
    protected abstract TInvoice getInvoice();
    /**
     * Its repository is handed to every InvoiceSaveTask created here.
     */
    @Override
    public abstract InvoiceEditController getEditController();
    protected abstract void bindDocumentLines();
    protected abstract void onLinesChanged();
    protected abstract void refreshInvoiceHeader();
    /**
     * Called last in applyCustomer, after the editor, the sections and the proposed discount have
     * been updated.
     */
    protected abstract void onCustomerApplied(Customer customer);
    protected abstract void onDiscountLocked();
    protected abstract void openItemEditor();
    protected abstract void refreshPaymentValues();
    /**
     * addChosenProduct calls this with a null position and refresh true, after the line editor has
     * already created the line.
     */
    protected abstract void addLine(Integer position, InvoiceLine<Invoice> line, BigDecimal quantity, BigDecimal advanceValue, Boolean refresh);
    /**
     * editLineAt always passes allowDelete as false.
     */
    protected abstract void editLine(TLine line, int position, boolean allowDelete, boolean newItem);
    //endregion

    //region ========================= Overrides =========================
    @Override
    public int getContentLayoutRes() {
        return LayoutIds.invoiceEditContent;
    }

    @Override
    protected int getLayoutRes() {
        return LayoutIds.invoiceEditActivity;
    }

    @Override
    protected String getIdExtraKey() {
        // Key of the intent extra that carries the document id.
        return "InvoiceID";
    }

    @Override
    public int getTitleRes() {
        return StringRes.invoiceEditTitle;
    }

    @Override
    protected int getDocumentNameRes() {
        return StringRes.invoiceDocumentName;
    }

    @Override
    protected String getDocumentTitle() {
        Document invoice = getInvoice();
        // With no invoice present the generic new-invoice title is used instead of a number.
        return (invoice != null) ? invoice.getFullNumber() : getResString(StringRes.newInvoice);
    }

    @Override
    protected boolean canEdit() {
        // An unbooked document is refused editing regardless of what the base class decides.
        if (unbooked)
            return false;
        return super.canEdit();
    }

    @Override
    public void markModified() {
        // Non-editable invoices are never flagged as modified; onAttachmentsUpdated calls
        // super.markModified directly to get past this check.
        if (getInvoice() != null && !getInvoice().isEditable())
            return;
        super.markModified();
    }

    @Override
    protected void inflateContent() {
        ViewGroup container = findViewById(MiscResIds.contentContainer);
        // The content layout is attached straight into the container, then bound before the action
        // button is looked up, because that button is part of the inflated views.
        getLayoutInflater().inflate(getContentLayoutRes(), container, true);
        bindViews(container);

        actionButton = findViewById(MiscResIds.itemsButton);
        actionButton.setOnClickListener(this::onActionButtonClick);
    }

    @Override
    protected void onViewsReady(){
        setViewVisible(MiscResIds.hiddenSection, false);

        // Controls are only forced visible for editable documents, and refreshEditControls still
        // shows nothing unless modified is already set.
        if (!isReadonlyMode() && getInvoice().isEditable())
            refreshEditControls(true);

        // Purchase orders hide two further sections on top of the hidden section above.
        if (getInvoice().getDocumentType().isPurchaseOrder()) {
            setViewVisible(MiscResIds.purchaseOrderHiddenSection, false);
            setViewVisible(MiscResIds.purchaseOrderHiddenDetails, false);
        }
    }

    @Override
    public void onDocumentLoaded(){
        // Attachments start empty on every load; new documents go through the VAT check first,
        // existing ones bind directly, and both paths end in loadDocument.
        attachments = new ArrayList<>();
        super.onDocumentLoaded();

        if (getInvoice().isNewItem())
            loadFirstCustomerVat();
        else
            loadDocument();
    }

    @Override
    public void refreshEditControls(boolean forced) {
        // Nothing is shown unless the document is already modified; forced skips both the canEdit
        // and isEditable checks, so onEditFinished reveals the controls whenever modified is set.
        if (modified) {
            if (forced || canEdit()) {
                if (forced || getInvoice().isEditable())
                    setEditControlsVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onMenuAction(MenuActionToDo action) {
        // Print and mail are handled here; every other action goes to the base class.
        switch (action) {
            case Print:
                printCurrentDocument();
                break;
            case SendByMail:
                onSendByMail();
                break;
            default:
                super.onMenuAction(action);
                break;
        }
    }

    @Override
    protected void scheduleMenuAction(MenuActionToDo action){
        // Mail sending is deferred to onResume through a flag; other actions use the base
        // scheduling.
        switch (action) {
            case SendByMail:
                sendByMailPending = true;
                break;
            default:
                super.scheduleMenuAction(action);
        }
    }

    @Override
    protected void onSaveRequested() {
        // onSave runs before validate so validation sees the prepared state; a failed validation
        // simply stops the save.
        getInvoice().onSave();
        if (!validate()) {
            return;
        }
        new InvoiceSaveTask(this, getInvoice(), getEditController().getRepository()).save();
    }

    @Override
    public void onEditFinished(boolean finished) {
        // Selection mode in the line editor is left once, and the flag is cleared, before the
        // document is marked modified.
        if (pendingChanges) {
            getInvoiceEditor().setSelectionMode(false);
            pendingChanges = false;
        }
        markModified();
        refreshEditControls(true);
    }

    @Override
    public void editCustomer(int actionAfterUpdate) {
        // Opens the invoice's first customer in change mode; the result returns under request 3029
        // and is handled by onCustomerLookupResult with the follow-up action requested here.
        Intent intent = new Intent(this, MbrCustomer_EditActivity.class);
        intent.putExtra("ID", getInvoice().getFirstCustomerId());
        intent.putExtra("EditMode", ChangeType.toInt(ChangeType.change));
        intent.putExtra("ActionAfterUpdate", actionAfterUpdate);
        startActivityForResult(intent, 3029);
    }

    @Override
    public void onPaymentTypeClicked() {
        OpSpinnerOnEditText spinner = getPaymentTypeSpinner();
        showPaymentTypes(findViewById(MiscResIds.paymentTypeLayout), spinner);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Below Android 11 the print dialog opens only when request 1102 grants its first
        // permission, and the base handler still runs; from Android 11 on the dialog opens on any
        // result and the base handler is not called.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && requestCode == 1102) {
                showPrintOptionsDialog();
            }
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        else
            showPrintOptionsDialog();
    }

    @Override
    public void closeWithResult() {
        // An unbooked document closes with RESULT_CANCELED instead of the reload result.
        if (unbooked)
            setResultCode(RESULT_CANCELED);
        else
            setReloadResult(needsReload);
        // Whichever result code was chosen above, the editor finishes afterwards.
        finishEditor();
    }

    @Override
    protected void onResume () {
        super.onResume();

        // Runs the mail send deferred by scheduleMenuAction once, then clears the flag so it does
        // not repeat on the next resume.
        if (sendByMailPending) {
            onSendByMail();
            sendByMailPending = false;
        }

        // The navigation icon is tinted on every resume; if the drawable cannot be found, a null
        // icon is set on the toolbar.
        Drawable drawable = ContextCompat.getDrawable(getContext(), DrawableIds.navigationIcon);

        if (drawable != null) {
            DrawableCompat.setTint(drawable, getResources().getColor(ColorIds.navigationIconTint));
        }

        toolbar.setNavigationIcon(drawable);
    }

    @Override
    protected void preparePrintIntent(Intent intent, String pdfFullName, boolean toCamera){
        super.preparePrintIntent(intent, pdfFullName, toCamera);
        // The extra lets the print target know the document was unbooked or cancelled.
        if(unbooked)
            intent.putExtra("DocumentWasUnbookedOrCancelled", true);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        AppLog.logDebug("INVOICE onActivityResult: " + requestCode + " " + resultCode + " isReadonlyMode: " + isReadonlyMode());
        // Request 3009 is handled before the base class: OK starts the email intent and finishes
        // the editor, any other code cancels printing and closes with the usual result.
        if (requestCode == 3009) {
            if (resultCode == RESULT_OK) {
                startEmailIntent();
                finishEditor();
            }
            else {
                onPrintCancelled();
                closeWithResult();
            }
            return;
        }

        super.onActivityResult(requestCode, resultCode, data);

        // All requests below are ignored in read-only mode, after the base class has seen them.
        if (isReadonlyMode())
            return;

        AppLog.logDebug("after onActivityResult: not readonlymode ");

        // Returns a customer id for the stored anchor view; follow-up action 0 only applies the
        // customer and marks the document modified.
        if (requestCode == 3012) {
            if (resultCode == RESULT_OK) {
                if(anchorView == null) return;
                int customerId = data.getIntExtra("ID", 0);
                selectCustomerById(anchorView, customerId, 0);
            }
            return;
        }

        // Return from the customer editor opened by editCustomer.
        if (requestCode == 3029) {
            onCustomerLookupResult(data, resultCode);
            return;
        }

        if (requestCode == 3013) {
            if (resultCode == RESULT_OK) {
                int customerId = data.getIntExtra("ID", 0);
                pickCustomerById(customerId);
            }
            return;
        }

        // Codes other than 1 and 4: OK with a ProductsList adds every listed product, OK without
        // it loads one product by id with a zero quantity raised to one, and any other code
        // changes nothing.
        if (requestCode == 3014) {
            AppLog.logDebug("0 after onActivityResult: PRODUCT_LOOKUP ");
            if (resultCode != 4 && resultCode != 1) {
                if (resultCode == RESULT_OK) {
                    ArrayList<Product> productList = (ArrayList<Product>) data.getSerializableExtra("ProductsList");
                    if (productList == null) {
                        int productId = data.getIntExtra("ID", 0);
                        AppLog.logDebug("1 after onActivityResult: " + productId);
                        BigDecimal quantity = NumberHelper.parseBigDecimal(data.getStringExtra("Quantity"));
                        BigDecimal advanceValue = NumberHelper.parseBigDecimal(data.getStringExtra("ItemAdvanceValue"));
                        addProductById(productId, quantity.equals(BigDecimal.ZERO) ? BigDecimal.ONE : quantity, advanceValue, false, true);
                        AppLog.logDebug("2 after onActivityResult: " + productId);
                    }
                    else {
                        addProductsList(productList);
                    }
                }
                return;
            }
            // Codes 1 and 4 carry a quantity, an advance value, an optional product object and an
            // optional info message.
            BigDecimal quantity = NumberHelper.parseBigDecimal(data.getStringExtra("Quantity"));
            BigDecimal advanceValue = NumberHelper.parseBigDecimal(data.getStringExtra("ItemAdvanceValue"));
            Product product = (Product) data.getSerializableExtra("ProductLookup");

            int messageId = data.getIntExtra("ShowInfo", 0);
            // For EU or OSS customers the generic product info message is swapped: a missing or
            // non-product item drops the message, a product gets the EU variant.
            if (messageId == StringRes.productInfoMessage && (getInvoice().getFirstCustomer().isUE() || getInvoice().getFirstCustomer().isOssProcedure())) {
                if (product == null || !product.isProduct())
                    messageId = 0;
                else
                    messageId = StringRes.euProductInfoMessage;
            }

            if (messageId != 0)
                showInfo(messageId, data.getStringExtra("ShowInfoParams"));

            // Here a missing quantity is also treated as one, so the line is never added with zero
            // quantity.
            if (quantity == null || quantity.equals(BigDecimal.ZERO))
                quantity = BigDecimal.ONE;

            int productId = data.getIntExtra("ID", 0);
            // A nonzero id reloads the product by id; only without an id is the returned product
            // object used directly.
            if (productId != 0)
                addProductById(productId, quantity, advanceValue, false, true);
            else if (product != null)
                addChosenProduct(product, quantity, advanceValue, false, true);

            return;
        }

        if (requestCode == 3015) {
            AppLog.logDebug("onActivityResult-EDITLINE_DIALOG: " + requestCode + " " + resultCode);
            // Code 0 means the line editor was cancelled. 2 (its toolbar's delete) removes the line
            // at editedPosition, 1 updates an edited line, and 4 adds a new one.
            if (resultCode == RESULT_CANCELED)
                return;

            // The line travels back as a serializable extra and is written into the document
            // through the editor by editedPosition.
            TLine invoiceLine = (TLine) data.getSerializableExtra("InvoiceLine");
            if (resultCode == 2) {
                AppLog.logDebug("onActivityResult-EDITLINE_DIALOG: " + "D E L E T E" + requestCode + " " + resultCode);
                // A negative position means no existing line is being edited, so there is nothing
                // to remove.
                if (editedPosition < 0)
                    return;

                // The average discount is recomputed after removal so the refreshed discount label
                // reads the new total.
                getInvoiceEditor().removeLine(invoiceLine, editedPosition);
                ((InvoiceEditController) getInvoiceEditor()).computeAverageDiscount();
                refreshDocumentView();
                onLinesChanged();
                markModified();
            }
            else if (resultCode == 1) {
                AppLog.logDebug("onActivityResult-RESULT_ITEM_EDITED: " + invoiceLine.Quantity + " editedItemPosition: " + editedPosition);
                // When the line editor created a new product, that product is loaded into the
                // editor first, then the line is updated.
                if (data.getBooleanExtra("NewProductSaved", false))
                    addLineWithProductById(invoiceLine.ProductId, invoiceLine, true);
                else
                    updateLine(invoiceLine);
            }
            else if (resultCode == 4) {
                // Same as above for a new line: a newly saved product is loaded first, then the
                // line is added.
                if (data.getBooleanExtra("NewProductSaved", false))
                    addLineWithProductById(invoiceLine.ProductId, invoiceLine, false);
                else
                    addNewLine(invoiceLine, null);
            }
            return;
        }

        // From here on, branches do not return early; each is guarded by its own request code and
        // a non-null result.
        if (requestCode == 3016 && data != null) {
            NumeratorA numeratorA = (NumeratorA) data.getSerializableExtra("NumeratorA");
            // Only a changed numerator is applied, which updates the number shown in the header.
            if (numeratorA != null && numeratorA.isDirty()) {
                getInvoiceEditor().setNumerator(numeratorA);
                markModified();
                refreshTitles();
            }
        }

        if (requestCode == 3017 && data != null) {
            String discount  = (String) data.getSerializableExtra("Discount");
            if (discount != null)
                applyDiscount(discount);
        }

        if (requestCode == 3021 && data != null) {
            // The note arrives under the advance-value extra key.
            String note  = (String) data.getSerializableExtra("InvoiceAdvanceValue");
            if (note != null) {
                getInvoiceEditor().setNote(note);
                markModified();
                refreshDocumentView();
            }
        }

        if (requestCode == 3019 && data != null) {
            String description  = (String) data.getSerializableExtra("Description");
            if (description != null) {
                getInvoiceEditor().setDescription(description);
                markModified();
            }
        }

        // Marks the caller for reload and closes, whatever the result code.
        if (requestCode == 3005) {
            needsReload = true;
            closeWithResult();
        }

        if (requestCode == 3022) {
            // Cancelling keeps the current list; otherwise the returned list replaces it and the
            // document is marked modified.
            if(resultCode == RESULT_CANCELED)
                return;
            attachments = new ArrayList<>((List<DocumentFileSummary>)data.getSerializableExtra("AttachmentsList"));
            onAttachmentsUpdated();
        }
    }

    @Override
    public List<Integer> getProductIds() {
        return getInvoice().getProductsIds();
    }

    @Override
    public void setRefreshPending(boolean pending) {
        refreshPending = pending;
    }

    @Override
    public void saveAttachments() {
        if(!uploadAttachmentsOnExit) { super.saveAttachments(); }
        else {
            // The upload result is ignored.
            getInvoiceEditor().attachDocuments(attachments, getInvoice().Id,
                    new AbstractResultCallback<Boolean>() { @Override public void accepted(Boolean val) { }});
        }
    }

    @Override
    public String handleApiError(ApiException exception) {
        // Without error-dialog mode the message is shown inline with a trailing period and an
        // empty string is returned; otherwise a dialog shows the raw exception message and the
        // base message is returned.
        String message = super.handleApiError(exception);
        if (!getEditController().isErrorDialogMode()) {
            showErrorText(StringHelper.ensureTrailingPeriod(message));
            return "";
        }
        DialogUtils.showErrorCurrent(exception.getMessage());
        return message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so the flag is already set for any setup that runs inside it.
        newAdvanceInTransaction = getIntent().getBooleanExtra("IsNewAdvanceInvoiceInTransaction", false);
        super.onCreate(savedInstanceState);
    }
    //endregion

    //region ========================= Document helpers =========================
    public void refreshTitles() {
        // Refreshes the number, the discount label and the subclass header in that order.
        setHeaderTitle(getInvoice().getFullNumber());
        updateDiscountLabel();
        refreshInvoiceHeader();
    }

    protected final void checkDiscountDirty() {
        // Only full Invoice documents with a dirty discount reach the confirmation; other document
        // types skip it.
        if (!(getInvoice() instanceof Invoice))
            return;

        if (!getInvoice().getIsDiscountDirty())
            return;
        confirmDiscountChange();
    }

    private OpSpinnerOnEditText getPaymentTypeSpinner() {
        return findViewById(MiscResIds.paymentTypeSpinner);
    }

    protected void applyDiscount(String discount) {
        getInvoiceEditor().setDiscount(discount);
        markModified();
        refreshDocumentView();
        // A dirty discount becomes the proposed discount before checkDiscountDirty may ask for
        // confirmation.
        if (getInvoice().getIsDiscountDirty())
            getInvoice().setProposedDiscount(getInvoice().DiscountTotal);
        checkDiscountDirty();
    }

    protected boolean isDiscountEditable() {
        // French and German locales never allow it on advance documents and, for any other
        // document, only when it is neither converted from an advance nor a new advance in a
        // transaction; elsewhere only advance documents are limited that way and all others are
        // editable.
        if(LocaleChecks.isFrench() || LocaleChecks.isGerman()) {
            if(getInvoice().isAdvanceDocument()) return false;
            return !getInvoice().isConvertedFromAdvance() && !newAdvanceInTransaction;
        }
        if (getInvoice().isAdvanceDocument()) {
            return !getInvoice().isConvertedFromAdvance() && !newAdvanceInTransaction;
        }
        return true;
    }

    protected void openJpkProcedures() {
        // A cancelled document opens the procedures read-only even when the editor itself is
        // editable.
        boolean isReadOnly = isReadonlyMode() || getInvoice().isCancelled();
        Intent intent = new Intent(this, MbrJpkProceduresLookupActivity.class);
        new JpkEditorLauncher(this, intent)
                .openForDocument(getInvoice().Id, getInvoice().getTalmeRenId(), getInvoice().getJpkV7Date(), isReadOnly, getInvoice().isPurchaseDocument());

    }

    /**
     * Same flow as onSaveRequested, with the chosen save option passed to the task.
     */
    protected void saveDocument(DocumentSaveOption saveOption) {
        getInvoice().onSave();
        if(!validate()) {
            return;
        }
        new InvoiceSaveTask(this, getInvoice(), getEditController().getRepository(), saveOption).save();
    }

    protected void printCurrentDocument() {
        // When a permission request was started, the dialog is left to onRequestPermissionsResult.
        if(!requestStoragePermissionIfNeeded()) {
            showPrintOptionsDialog();
        }
    }

    protected void openCustomerPicker(View anchorView) {
        // The picker stays closed for read-only mode, a locked customer or a new advance in a
        // transaction; the anchor is stored before launch so the result can reach it.
        if (anchorView == null) return;
        if (isReadonlyMode()) return;
        if (getInvoice().customerIsLocked()) return;
        if (newAdvanceInTransaction) return;
        this.anchorView = anchorView;
        customerLookupLauncher.launch(getCustomerKind());
    }

    protected InvoiceLinesEditor getInvoiceEditor() {
        // Same object as getEditController, seen through the narrower line-editor interface.
        return getEditController();
    }

    protected CustomerKind getCustomerKind() {
       // French and German locales search purchasers only; other locales search purchasers and
       // suppliers.
       return LocaleChecks.isFrench() || LocaleChecks.isGerman() ? CustomerKind.Purchaser : CustomerKind.PurchaserAndSupplier;
    }

    protected void updateDiscountLabel() {
        // Formats the document's discount total followed by a percent sign.
        setTextById(MiscResIds.discountLabel, NumberFormatter.format(getInvoice().getDiscountTotal()) + "%");
    }

    private int getIntentProductId() {
        return getIntent().getIntExtra("ProductID", 0);
    }

    protected void editLineAt(TLine line, int position, boolean newItem) {
        // Always opened without the delete option.
        editLine(line, position, false, newItem);
    }

    protected void setNumeratorModeIfNotNew() {
        // Only documents not opened in add mode restore the original numerator mode.
        if(!(mode == ChangeType.add))
            getInvoice().setNumeratorModeOryginal();
    }
    //endregion

    //region ========================= Customers, products and lines =========================
    private void onCustomerSelectedResult(CustomerLookupResult result) {
        // The result is dropped when no anchor view was recorded.
        if (anchorView != null) {
            int actionAfterUpdate = result.getActionAfterUpdate();
            selectCustomerById(anchorView, result.getCustomerId(), actionAfterUpdate);
        }
    }

    private void onActionButtonClick(View view) {
        onItemsChanged();
    }

    private void onAttachmentsUpdated() {
        // Calls the base markModified directly, so a changed attachments list marks the document
        // even when the invoice is not editable, and shows the edit controls.
        super.markModified();
        setEditControlsVisibility(View.VISIBLE);
    }

    private void startEmailIntent() {
        // Builds the parent screen intent with the print extras and an Email extra of 3009,
        // returns it as the OK result and also starts it with clear-top so an existing parent
        // comes forward.
        Intent printIntent = NavUtils.getParentActivityIntent(this);
        preparePrintIntent(printIntent, "", false);
        printIntent.putExtra("Email", 3009);
        printIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        setResult(RESULT_OK, printIntent);
        startActivity(printIntent);
    }

    private int getCustomerIdFromIntent() {
        return getIntent().getIntExtra("CustomerID", 0);
    }

    private void pickCustomerById(int customerId) {
        // The customer loads asynchronously; a null customer is ignored.
        new DocumentController(this).loadCustomer(customerId, new AbstractResultCallback<Customer>() {
            @Override
            public void accepted(Customer customer) {
                if(customer != null)
                    showNotImplementedMessage(customer);
            }
        });
    }

    private void selectCustomerById(View anchorView, int customerId, int actionAfterUpdate) {
        // Loads asynchronously; a null customer stops here, otherwise the VAT check decides before
        // the customer is applied.
        new DocumentController(this).loadCustomer(customerId, new AbstractResultCallback<Customer>() {
            @Override
            public void accepted(Customer customer) {
                if(customer == null) return;
                checkVatAndChooseCustomer(anchorView, customer, actionAfterUpdate);
            }
        });
    }

    private void showPrintOptionsDialog() {
        InvoiceBase invoice = getInvoice();

        // The custom templates load in a task; the dialog is built in the callback.
        runTask(DocumentController.createCustomPrintTask(invoice.getCustomPrintType(), new AbstractResultCallback<List<CustomPrintSummary>>() {
            @Override
            public void accepted(List<CustomPrintSummary> offlinePrintTemplates) {
                List<KeyValuePair> items = new ArrayList<>();

                List<PrintOptionsItem> list = invoice.getDefaultPrintoutOptions();
                for (PrintOptionsItem item : list) {
                    // Built-in modes are keyed by the negated PrintMode integer while custom
                    // templates keep their own id; for example mode 2 becomes key -2.
                    int mode = PrintMode.toInteger(item.PrintMode) * -1;
                    items.add(new KeyValuePair(mode, item.Name));
                }

                if (offlinePrintTemplates != null) {
                    for (CustomPrintSummary template : offlinePrintTemplates) {
                        items.add(new KeyValuePair(template.Id, template.Name));
                    }
                }
                String invoiceDesc = getString(StringRes.printTitle) + " - " + invoice.getFullNumber();
                new PrintoutTypeDialog(invoiceDesc, items, new PrintoutTypeDialog.PrintoutDialogListener() {
                    // Starts on the first listed item, so confirming without a change prints that
                    // item.
                    private int selected = items.get(0).keyAsInt();

                    @Override
                    public void onConfirm() {
                        printDocument(selected);
                    }

                    @Override
                    public void onPrintoutTypeSelected(PrintoutTypeDialog dialog, KeyValuePair selectedItem) {
                        selected = selectedItem.keyAsInt();
                    }
                }).show(getSupportFragmentManager(), "InputDialogFragment");
            }
        }));
    }

    private void printDocument(int printOptionId) {
        // A fresh PrinterService bound to the current invoice is injected before printerService is
        // used.
        PrinterServiceInjector.injectPrinterService(this, new PrinterService(this, getInvoice()));
        runTask(printerService.createPrintTask(printOptionId, getInvoice().getPrintoutDocumentType(),
                new AbstractResultCallback<File>() {
                    @Override
                    public void accepted(File file) {
                        // The generated file is exposed through a FileProvider content URI and
                        // opened as a PDF.
                        Uri pdfUri = FileProvider.getUriForFile(getContext(), "com.talronor.erpxt.mbr.provider", file);
                        FileOpener.openPdf(getContext(), pdfUri);
                    }
                }));
    }

    private void applyCustomer(Customer customer) {
        getInvoiceEditor().setCustomer(customer);
        refreshCustomerSection();
        refreshDetailsSection();
        refreshDocumentView();
        // Only sales documents that are not advances take the customer's discount as the proposed
        // discount.
        if(!getInvoice().isPurchaseDocument() && !getInvoice().isAdvanceDocument()) {
            getInvoice().setProposedDiscount(customer.Discount);
        }

        // May ask to confirm the discount change before the subclass hook runs.
        checkDiscountDirty();

        onCustomerApplied(customer);
    }

    private void refreshDocumentView() {
        refreshTitles();
    }

    private void sendDocument(String mobileMail) {
        // The empty mail argument from onSendByMail is passed straight to the navigator.
        BaseApplication.getAppComponents().getNavigator().printDocument(getInvoice().getPrintoutDocumentType(),
                getInvoice(), mobileMail);
    }

    protected void onSendByMail() {
        if(getInvoice() == null) return;
        sendDocument("");
    }

    protected void setChosenCustomer(View view, Customer customer, int actionAfterUpdate) {
        if (customer == null)
            return;

        // Follow-up action 1 or 2 applies the customer and, if validation passes, saves with the
        // first or second action; any other value only applies and marks modified.
        if (actionAfterUpdate == 1) {
            applyCustomer(customer);
            markModified();
            getInvoice().onSave();
            if(validate()) {
                new InvoiceSaveTask(this, getInvoice(), getEditController().getRepository()).saveWithFirstAction();
            }
        }
        else if (actionAfterUpdate == 2) {
            applyCustomer(customer);
            markModified();
            getInvoice().onSave();
            if(validate()) {
                new InvoiceSaveTask(this, getInvoice(), getEditController().getRepository()).saveWithSecondAction();
            }
        }
        else {
            applyCustomer(customer);
            markModified();
        }
    }

    private void updateInvoiceAndRefresh() {
        getInvoice().updateInvoiceValues();
        refreshDocumentView();
    }

    private void confirmDiscountChange() {
        // Documents with no lines skip both the recomputation and the dialog.
        if (!getInvoice().hasAnyItems()) return;

        ((InvoiceEditController) getInvoiceEditor()).computeAverageDiscount();
        updateInvoiceAndRefresh();

        // The recomputed values are already shown when the question appears; no leaves them in
        // place, yes marks modified and refreshes again.
        DialogUtils.showConfirm(this, getTitleRes(), StringRes.discountConfirmMessage, StringRes.discountConfirmYes, StringRes.discountConfirmNo,
                answer -> onDiscountConfirmed(answer), false);
    }

    private void onDiscountConfirmed(boolean answer) {
        if (answer) {
            markModified();
            getInvoiceEditor().refreshView();
            updateInvoiceAndRefresh();
        }
    }

    private void loadFirstCustomerVat() {
        // Only the Polish locale checks VAT here; other locales, or a first customer with a null
        // or zero id, load straight away.
        if (!LocaleChecks.isPolish()) {
            loadDocument();
            return;
        }

        CustomerSnapshot cs = getInvoice().getFirstCustomer();

        if (cs == null || cs.CustomerId == null || cs.CustomerId == 0) {
            loadDocument();
            return;
        }

        // Both an accepted and a cancelled check continue to loadDocument.
        new CustomerVatChecker(this, true).checkVatStatus(cs, true, new AbstractResultCallback<VatActiveTaxpayer>() {
            @Override
            public void accepted(VatActiveTaxpayer vatTaxpayer) {
                // The stored status on the first customer is overwritten only when it differs.
                if (getInvoice().getFirstCustomer().VatActiveTaxpayer_2 != vatTaxpayer)
                    getInvoice().getFirstCustomer().VatActiveTaxpayer_2 = vatTaxpayer;
                loadDocument();
            }

            @Override
            public void canceled() {
                loadDocument();
            }
        });
    }

    private void checkVatAndChooseCustomer(View view, Customer customer, int actionAfterUpdate) {
        // Proformas, offers, fiscal receipts and receipts skip the VAT check.
        if (getInvoice().getDocumentType() == DocumentsType.ProformaInvoice
                || getInvoice().getDocumentType() == DocumentsType.Offer
                || getInvoice().getDocumentType() == DocumentsType.FiscalReceipt
                || getInvoice().getDocumentType() == DocumentsType.Receipt) {
            setChosenCustomer(view, customer, actionAfterUpdate);
            return;
        }

        // The customer is checked through a snapshot copy; the returned status is written back to
        // the customer before it is chosen.
        new CustomerVatChecker(this, true).checkVatStatus(CustomerSnapshotMapper.fromCustomer(customer), true, new AbstractResultCallback<VatActiveTaxpayer>() {
            @Override
            public void accepted(VatActiveTaxpayer vatTaxpayer) {
                if (customer.VatActiveTaxpayer != vatTaxpayer)
                    customer.VatActiveTaxpayer = vatTaxpayer;
                setChosenCustomer(view, customer, actionAfterUpdate);
            }
        });
    }

    private void onCustomerLookupResult(Intent data, int resultCode) {
        if (resultCode != RESULT_OK) return;
        if (data == null) return;

        int customerId = data.getIntExtra("ID", 0);
        int actionAfterUpdate = data.getIntExtra("ActionAfterUpdate", 0);
        // Selected with no anchor view; the follow-up action chosen in the customer editor decides
        // whether a save follows.
        selectCustomerById(null, customerId, actionAfterUpdate);
    }

    private void loadProductFromIntent() {
        int productId = getIntentProductId();
        // A product id from the intent is added with quantity one and zero advance value.
        if (productId > 0) addProductById(productId, BigDecimal.ONE, BigDecimal.ZERO, false, true);
    }

    private void loadCustomerFromIntent() {
        int customerId = getCustomerIdFromIntent();
        if (customerId > 0)
            selectCustomerById(null, customerId, 0);
    }

    private void loadDocument() {
        // Binding comes first so locking, intent preselection and line binding act on the bound
        // document, and payment values are set before the header and payment views refresh.
        bindDocument();

        checkReadonlyAndLock();

        if (!unbooked) {
            loadCustomerFromIntent();
            loadProductFromIntent();
        }

        bindDocumentLines();
        setNumeratorModeIfNotNew();

        getInvoice().setPaymentValues();

        refreshTitles();
        refreshPaymentValues();
        invalidateOptionsMenu();
        checkCancelledState();

        if (getInvoice().discountIsLocked())
            onDiscountLocked();
    }

    private void checkReadonlyAndLock() {
        // Either read-only mode or a non-editable invoice makes the screen read-only and hides the
        // edit controls.
        if (!isReadonlyMode() && getInvoice().isEditable())
            return;

        setReadOnly(true);
        setEditControlsVisibility(View.GONE);
    }

    private void checkCancelledState() {
        // Only unbooked documents request a reload; the notice is shown only when the document is
        // also cancelled, with German and French texts replacing the default.
        if (!unbooked) {
            return;
        }

        needsReload = true;

        if (!getInvoice().isCancelled()) {
            return;
        }

        invalidateOptionsMenu();

        int invoiceCanceledResId = StringRes.invoiceCancelled;
        if (LocaleChecks.isGerman()) {
            invoiceCanceledResId = StringRes.invoiceCancelledDe;
        }
        else if(LocaleChecks.isFrench()){
            invoiceCanceledResId = StringRes.invoiceCancelledFr;
        }

        DialogUtils.showInfoRes(invoiceCanceledResId);
    }

    private void addLineWithProductById(int productId, TLine invoiceLine, boolean isEdit) {
        new DocumentController(this).loadProduct(productId, new AbstractResultCallback<Product>() {
            @Override
            public void accepted(Product product) {
                // The product is added to the editor when it loads, but the line is updated or
                // added even when the product is null.
                if (product != null)
                    getInvoiceEditor().addProduct(product);
                if (isEdit)
                    updateLine(invoiceLine);
                else
                    addNewLine(invoiceLine, product);
            }
        });
    }

    private void addNewLine(TLine invoiceLine, Product product) {
        // A line without a product id has its discount reset before it is stored.
        if (product == null || product.Id == null)
            invoiceLine.resetDiscountForNullProductId(true);
        // The line is written through the editor at editedPosition and also appended to Items
        // before totals are computed; a line the editor then reports as removable stops here
        // without discount recomputation or marking modified.
        getInvoiceEditor().updateLine(invoiceLine, editedPosition);
        getInvoice().Items.add(invoiceLine);
        getInvoice().computeTotals();
        if (getInvoiceEditor().isLineRemovable(invoiceLine)) return;
        getInvoice().afterAddNewLine(invoiceLine, product);
        ((InvoiceEditController) getInvoiceEditor()).computeAverageDiscount();
        refreshDocumentView();

        markModified();
    }

    private void updateLine(TLine invoiceLine) {
        // A removable line is left untouched.
        if (getInvoiceEditor().isLineRemovable(invoiceLine)) return;
        getInvoiceEditor().updateLine(invoiceLine, editedPosition);
        ((InvoiceEditController) getInvoiceEditor()).computeAverageDiscount();
        refreshDocumentView();
        onLinesChanged();
        markModified();
    }

    private void addProductsList(List<Product> products) {
        if(products == null) return;
        for (Product product : products) {
            // A product with a stock warning shows an error and is skipped; the others get new
            // lines, and the document is marked modified afterwards even if every product was
            // skipped.
            int messageId = getInvoiceEditor().getMagazineStatesWarning(product.AvailableMagazineStates);
            if (messageId > 0)
                DialogUtils.showErrorRes(this, messageId);
            else
                getInvoiceEditor().newLineFor(product);
        }

        markModified();
        ((InvoiceEditController) getInvoiceEditor()).computeAverageDiscount();
        refreshDocumentView();
    }

    private void addProductById(int productId, BigDecimal quantity, BigDecimal itemAdvanceValue, boolean oneMore, boolean updateLocalDb) {
        // Id 0 is ignored; the product loads asynchronously and a null result adds nothing.
        if(productId == 0) return;
        new DocumentController(this).loadProduct(productId, new AbstractResultCallback<Product>() {
            @Override
            public void accepted(Product product) {
                if (product != null)
                    addChosenProduct(product, quantity, itemAdvanceValue, oneMore, updateLocalDb);
            }
        });
    }


    private void addChosenProduct(Product product, BigDecimal quantity, BigDecimal itemAdvanceValue, boolean oneMore, boolean updateLocalDb) {
        if (product == null) return;
        AppLog.logDebug("1 addChosenProduct: " + (product.Id == null ? 0 : product.Id));
        // setScale without a rounding mode only adds zeros: 1 becomes 1.00, while a value with
        // more than two decimals such as 1.234 throws ArithmeticException.
        quantity = quantity.setScale(2);

        // A stock warning stops before any line is created.
        int messageId = getInvoiceEditor().getMagazineStatesWarning(product.AvailableMagazineStates);
        if (messageId > 0) {
            DialogUtils.showErrorRes(this, messageId);
            return;
        }

        InvoiceLine invoiceLine = getInvoiceEditor().createLine(product, quantity, itemAdvanceValue, Integer.MIN_VALUE);

        markModified();
        ((InvoiceEditController) getInvoiceEditor()).computeAverageDiscount();
        refreshDocumentView();

        addLine(null,
                invoiceLine,
                quantity,
                itemAdvanceValue,
                true);

        // With oneMore the new line opens in the line editor as a new item at position -1.
        if (oneMore)
            editLineAt((TLine) invoiceLine, -1, true);
    }

    void onItemsChanged() {
        openItemEditor();
    }

    private void showNotImplementedMessage(Customer customer) {
        DialogUtils.showInfoCurrent("Not implemented");
    }

    //endregion

    //region ========================= Public methods =========================
    @Override
    public PaymentTypeDefinition getPaymentType() {
        // Returns the spinner's selected item cast to a payment type definition.
        return ((PaymentTypeDefinition)getPaymentTypeSpinner().getSelectedItem());
    }

    @Override
    public void setPaymentType(PaymentTypeDefinition paymentType) {
        // The spinner selection is made by the payment type's name.
        selectPaymentType(paymentType.Name);
    }

    @Override
    public boolean isSelectionMode() {
        return getInvoiceEditor().isSelectionMode();
    }

    @Override
    public boolean isSplitPaymentVersion() {
        return getInvoice().createdInSplitPaymentVersion();
    }

    @Override
    public boolean hasProductItems() {
        return getInvoice().hasProductsItems();
    }

    @Override
    public boolean hasServiceItems() {
        return getInvoice().hasServicesItems();
    }
    //endregion
}
