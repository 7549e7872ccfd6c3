package app.edit;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.talronor.erpxt.base.model.ApiException;
import com.talronor.erpxt.base.model.Document;
import com.talronor.erpxt.base.model.payment.PaymentTypeDefinition;
import com.talronor.erpxt.base.ui.base.activities.EntitySyncActivity;
import com.talronor.erpxt.base.ui.controls.OpSpinnerOnEditText;
import com.talronor.erpxt.base.ui.navigation_drawer.MenuActionToDo;

import java.util.ArrayList;
import java.util.List;

import app.activity.AppLog;
import app.dialog2.DialogInputType;
import app.dialog2.DialogUtils;
import app.generated.res.MiscResIds;
import app.generated.res.StringRes;
import app.payment.account.AbstractPaymentPresenter;
import app.binding.BackgroundTask;
import app.support.ChangeType;

/**
 * Base edit screen for a document with a payment type: the document comes from the edit controller,
 * which is also the screen's fragment host. Subclasses name the layouts and the titles; this class
 * keeps the modified flag, the read-only state, the payment-type spinner and the result handed back
 * to the list.
 */
public abstract class DocumentEditActivity extends EntitySyncActivity<Document> {

    /** Set once the user changed the document; cleared when a document is loaded. */
    protected boolean modified;

    public abstract AbstractPaymentPresenter getEditController();

    /** The layout inflated into the content container. */
    public abstract int getContentLayoutRes();

    /** The layout of the whole screen. */
    protected abstract int getLayoutRes();

    public abstract int getTitleRes();

    protected abstract int getDocumentNameRes();

    protected abstract String getDocumentTitle();

    public abstract void closeWithResult();

    public abstract void onEditFinished(boolean finished);

    public abstract void editCustomer(int actionAfterUpdate);

    public abstract void onPaymentTypeClicked();

    public abstract List<Integer> getProductIds();

    public abstract void setRefreshPending(boolean pending);

    public abstract boolean isSelectionMode();

    public abstract boolean isSplitPaymentVersion();

    public abstract boolean hasProductItems();

    public abstract boolean hasServiceItems();

    public abstract PaymentTypeDefinition getPaymentType();

    public abstract void setPaymentType(PaymentTypeDefinition paymentType);

    /** The intent extra that carries the document id; "ID" unless a subclass names another. */
    protected String getIdExtraKey() {
        return "ID";
    }

    //region ========================= Screen set-up =========================
    @Override
    protected int getContentLayoutId() {
        return getLayoutRes();
    }

    @Override
    public int getExtraLayoutResId() {
        return getContentLayoutRes();
    }

    @Override
    protected void inflateContentLayout() {
        inflateContent();
    }

    /** Inflates the content layout into the content container. */
    protected void inflateContent() {
        super.inflateContentLayout();
    }

    @Override
    protected void readInputParameters() {
        // The document id may come under the subclass's own key; the entity loader reads "ID".
        Intent intent = getIntent();
        if (!intent.hasExtra("ID") && intent.hasExtra(getIdExtraKey()))
            intent.putExtra("ID", intent.getIntExtra(getIdExtraKey(), 0));
        super.readInputParameters();
        // As onContentReady decided before the extras were read: without an id the document is new.
        if (intent.getIntExtra("ID", 0) <= 0)
            mode = ChangeType.add;
    }

    /** The controller once createController ran; before that the screen has none, so onCreate loads the document. */
    private AbstractPaymentPresenter controller;

    @Override
    protected void createController() {
        controller = getEditController();
    }

    /** The controller exists once created: saving may start. */
    protected void bindController() {
        markControllerReady();
    }

    @Override
    public AbstractPaymentPresenter getFragmentHost() {
        return controller;
    }

    @Override
    public AbstractPaymentPresenter getScreen() {
        return controller;
    }

    @Override
    protected String getDialogTitle() {
        return getResString(getDocumentNameRes());
    }

    @Override
    public void afterDataLoaded() {
        super.afterDataLoaded();
        onDocumentLoaded();
    }

    /** Runs after the controller loaded the document; a loaded document starts unmodified. */
    public void onDocumentLoaded() {
        modified = false;
        setHeaderTitle(getDocumentTitle());
        onViewsReady();
    }

    /** The content views scroll under the toolbar as the other form screens do. */
    protected void bindViews(ViewGroup container) {
        setupScrollListener(container);
    }

    protected void bindDocument() {
        initializeBinding();
        refreshBinding();
    }

    protected void refreshCustomerSection() {
        refreshBinding();
    }

    protected void refreshDetailsSection() {
        refreshBinding();
    }
    //endregion

    //region ========================= Editing state =========================
    protected boolean isReadonlyMode() {
        return isToolbarVisible();
    }

    protected void setReadOnly(boolean readOnly) {
        clearFocusAndSetReadonly(readOnly);
    }

    protected boolean canEdit() {
        return !isReadonlyMode();
    }

    public void markModified() {
        modified = true;
        onDataChanged();
    }

    /** Shows the save controls when the document can be edited, and hides them otherwise. */
    public void refreshEditControls(boolean forced) {
        setEditControlsVisibility(forced || canEdit() ? View.VISIBLE : View.GONE);
    }

    protected void setEditControlsVisibility(int visibility) {
        setSaveButtonVisibility(visibility);
    }

    protected boolean validate() {
        return isControllerCollapsed();
    }

    @Override
    protected void onSaveMenuClicked() {
        onSaveRequested();
    }

    protected void onSaveRequested() {
        super.onSaveMenuClicked();
    }
    //endregion

    //region ========================= Menu actions =========================
    @Override
    protected void handleAfterSave(MenuActionToDo menuActionToDo) {
        scheduleMenuAction(menuActionToDo);
    }

    /** An action asked for after saving; by default it runs at once. */
    protected void scheduleMenuAction(MenuActionToDo action) {
        onMenuAction(action);
    }

    protected void onMenuAction(MenuActionToDo action) {
        super.handleAfterSave(action);
    }
    //endregion

    //region ========================= Results and printing =========================
    protected void setResultCode(int resultCode) {
        setResult(resultCode);
    }

    /** The list screens read the result intent: OK reloads the list. */
    protected void setReloadResult(boolean reload) {
        Intent intent = new Intent();
        intent.putExtra("ErrorMessage", "");
        if (getEntity() != null)
            intent.putExtra("ID", getEntity().Id);
        setResult(reload ? RESULT_OK : RESULT_CANCELED, intent);
    }

    protected void finishEditor() {
        finish();
    }

    /** Fills the intent of the print screen with the document and the printout's file name. */
    protected void preparePrintIntent(Intent intent, String pdfFullName, boolean toCamera) {
        if (getEntity() != null) {
            intent.putExtra("ID", getEntity().Id);
            intent.putExtra("Document", getEntity());
        }
        intent.putExtra("PdfFullName", pdfFullName);
        intent.putExtra("ToCamera", toCamera);
    }

    protected void onPrintCancelled() {
        AppLog.logDebug("print cancelled: " + getDocumentTitle());
    }

    /** True when a storage permission request was started; the answer comes under code 1102. */
    protected boolean requestStoragePermissionIfNeeded() {
        return requestWriteStoragePermission();
    }

    protected void runTask(BackgroundTask task) {
        showDialog(task);
    }

    public void saveAttachments() {
        if (getEntity() != null && getEntity().Id != null)
            getEditController().saveExistingEntity();
    }
    //endregion

    //region ========================= Messages and views =========================
    protected String getResString(int resId) {
        return getStringOrEmpty(resId);
    }

    protected void setHeaderTitle(String title) {
        setToolbarTitle(title);
    }

    protected void setViewVisible(int viewId, boolean visible) {
        setViewVisibilityValue(viewId, visible ? View.VISIBLE : View.GONE);
    }

    /** params fills the message's format placeholder; without params the message is shown as is. */
    protected void showInfo(int messageId, String params) {
        String message = params == null ? getResString(messageId) : getString(messageId, params);
        DialogUtils.showInfo(this, message);
    }

    protected void showErrorText(String message) {
        DialogUtils.showError(this, message);
    }

    public String handleApiError(ApiException exception) {
        return handleApiError(exception, true);
    }

    public void showError(ApiException exception) {
        handleApiError(exception);
    }

    public void showNumeratorNotFound() {
        showErrorText(getResString(StringRes.numeratorNotFound));
    }

    /** The controller changed the document (a bank account was picked): the form shows it. */
    public void onEntityChanged() {
        markModified();
        refreshBinding();
    }
    //endregion

    //region ========================= Payment type =========================
    private OpSpinnerOnEditText<PaymentTypeDefinition> getPaymentSpinner() {
        return findViewById(MiscResIds.paymentTypeSpinner);
    }

    private OpSpinnerOnEditText<String> getAccountSpinner() {
        return findViewById(MiscResIds.bankAccount);
    }

    protected void showPaymentTypes(View layout, OpSpinnerOnEditText spinner) {
        if (layout == null || spinner == null || isReadonlyMode())
            return;
        layout.setVisibility(View.VISIBLE);
        spinner.performClick();
    }

    public void populateTypes(List<PaymentTypeDefinition> types, String selected) {
        OpSpinnerOnEditText<PaymentTypeDefinition> spinner = getPaymentSpinner();
        if (spinner == null)
            return;
        paymentTypes = types;
        spinner.setItems(types, DialogInputType.Object);
        if (selected != null)
            selectPaymentType(selected);
    }

    /** The payment types the spinner lists, as populateTypes gave them. */
    private List<PaymentTypeDefinition> paymentTypes = new ArrayList<>();

    /**
     * Selects the listed type the payment names. The spinner shows each type by its kind, not by its Name, so the
     * type is found by Name here (the last with it, as the payment presenter resolves it; the first type when none).
     */
    protected void selectPaymentType(String name) {
        int position = 0;
        for (int i = 0; i < paymentTypes.size(); i++)
            if (paymentTypes.get(i).Name.equals(name))
                position = i;
        getPaymentSpinner().setBindingPosition(position);
    }

    public void populateNames(ArrayList<String> names, String selected) {
        OpSpinnerOnEditText<String> spinner = getAccountSpinner();
        if (spinner == null)
            return;
        spinner.setItems(names, DialogInputType.StringKey);
        // An account holder without accounts gets an empty list: there is nothing to select.
        if (selected != null && !names.isEmpty())
            spinner.setBindingValue(selected);
    }

    public void setPaymentCode(String code) {
        OpSpinnerOnEditText<String> spinner = getAccountSpinner();
        if (spinner != null)
            spinner.setBindingValue(code);
    }

    public void setPaymentName(String name, Boolean silent) {
        OpSpinnerOnEditText<PaymentTypeDefinition> spinner = getPaymentSpinner();
        if (spinner != null)
            selectPaymentType(name);
        if (!Boolean.TRUE.equals(silent))
            markModified();
    }

    public void setPaymentIndex(int index) {
        OpSpinnerOnEditText<PaymentTypeDefinition> spinner = getPaymentSpinner();
        if (spinner != null)
            spinner.setSelection(index);
    }

    public void selectItem(int position) {
        setPaymentIndex(position);
    }

    public void clearSelection() {
        OpSpinnerOnEditText<PaymentTypeDefinition> spinner = getPaymentSpinner();
        if (spinner != null)
            spinner.setSelection(-1);
    }

    public boolean isPaymentSelected() {
        OpSpinnerOnEditText<PaymentTypeDefinition> spinner = getPaymentSpinner();
        return spinner != null && spinner.getSelectedIndex() >= 0;
    }

    public boolean isEnabled() {
        return !isReadonlyMode();
    }

    public void setEditable(boolean editable) {
        setEditControlsVisibility(editable ? View.VISIBLE : View.GONE);
    }
    //endregion

    //region ========================= Save chain =========================
    public void saveSetting(String name, Boolean value) {
        updateCashLimitHidden(name, value);
    }

    public int getTitleId() {
        return getTitleRes();
    }

    /** The save chain stopped (a question was declined): the document stays editable. */
    public void cancelSave() {
        processing = false;
        setEditControlsVisibility(View.VISIBLE);
    }

    public void setEditMode(boolean editMode) {
        setReadOnly(!editMode);
    }

    public Object getEditorView() {
        return getEditController();
    }

    /** The last step of the save chain: the controller sends the document. */
    public void saveItems() {
        if (isNewEntity())
            getEditController().saveNewEntity();
        else
            getEditController().saveExistingEntity();
    }
    //endregion

    //region ========================= Loaded state =========================
    public boolean isEmptyState() {
        return getEntity() == null;
    }

    public boolean isLoaded() {
        return getEntity() != null && controllerReady;
    }

    public List<Integer> getIds() {
        List<Integer> ids = new ArrayList<>();
        if (getEntity() != null)
            ids.add(getEntity().Id);
        return ids;
    }
    //endregion
}
