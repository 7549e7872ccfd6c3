/*
 * Runs the edit screen for one customer, which it gets from the presenter through
 * getController().getItem(). Form fields are bound to customer properties by name in bindData, and
 * address fields go through a child DataBinder. Edits reach onValueChangedOnView, which refreshes
 * the NIP, VAT, payment and white-list parts for the view that changed. NIP text can start a GUS
 * registry lookup and then a VAT status check; both write results back into the customer and mark
 * the form changed. The dataBound flag holds back text-watcher work until binding is done, and
 * lastGusNip and lastBankAccountNumber stop repeat lookups for an unchanged value. The after-save
 * dialog and the JPK lookup return through onActivityResult, under request codes 3040 and 3036.
 */
package com.talronor.erpxt.mbr.ui.customer.details;

import callback.AbstractCallback;
import app.callback.Callback2;
import app.support.AbstractResultCallback;
import app.support.ResultLevel;
import app.support.ChangeType;
import app.support.StringHelper;
import app.dialog2.DialogInputType;
import app.dialog3.ListItem;
import res.R;
import app.ui.binding.SecondarySpinnerInputBinding;
import app.ui.binding.AddressFormBinding;
import app.ui.binding.ContactFormBinding2;
import app.ui.binding.DetailScreenBinding;
import app.resources4.ResourceIds;
import app.resources4.StringIds;
import app.binding.CustomerSnapshotMapper;
import app.binding.CustomerVatChecker;
import app.binding.DataBinder;
import app.binding.DocumentController;
import app.binding.LocaleChecks;
import app.binding.Validators;
import app.selection.JpkProcedureRepository;
import app.activity.AppLog;
import app.iwd.category.IwdCategoriesDataController;
import app.invoice.WhiteBookHelper;
import app.session.AppState;
import app.forms.OcrPromoHelper;
import app.ui.contract.DirtyBindable;
import dialogs.CategoryPickerDialog;
import editing.EditBaseActivity;
import validation.BankAccountChecker;
import app.validation.ErrorTooltipView;
import validation.TooltipValidator;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.view.View;
import android.view.ViewGroup;

import com.talronor.erpxt.base.model.Address;
import com.talronor.erpxt.base.model.KontrahentGusData;
import com.talronor.erpxt.base.model.LegalEntityType;
import com.talronor.erpxt.base.model.accounting_office.IwdCategory;
import com.talronor.erpxt.base.model.accounting_office.IwdCategoryType;
import com.talronor.erpxt.base.model.customer.Customer;
import com.talronor.erpxt.base.model.customer.CustomerSnapshot;
import com.talronor.erpxt.base.model.customer.CustomerStatus;
import com.talronor.erpxt.base.model.enums.CustomerKind;
import com.talronor.erpxt.base.model.enums.VatActiveTaxpayer;
import com.talronor.erpxt.base.model.payment.PaymentTypeDefinition;
import com.talronor.erpxt.base.ui.base.activities.DialogType;
import com.talronor.erpxt.base.ui.controls.OpEditText;
import com.talronor.erpxt.base.ui.controls.OpSpinnerOnEditText;
import com.talronor.erpxt.base.ui.controls.OpSwitch;
import com.talronor.erpxt.base.ui.controls.SimpleTextWatcher;
import com.talronor.erpxt.base.ui.navigation_drawer.MenuActionToDo;
import com.talronor.erpxt.mbr.ui.common.BottomSheetNipPrefixSpinner;
import com.talronor.erpxt.mbr.ui.common.MbrAfterSaveDialog;
import com.talronor.erpxt.mbr.ui.jpk.MbrJpkProceduresLookupActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MbrCustomer_EditActivity extends EditBaseActivity<Customer> {

    /**
     * Null until ensureIwdCategories creates it, and after that reused. While it is null,
     * isCategoryInactive reports false, so the category validators pass.
     */
    protected IwdCategoriesDataController iwdCategoryLoader;
    BottomSheetNipPrefixSpinner nipPrefixSpinner;
    DetailScreenBinding rootBinding;
    SecondarySpinnerInputBinding paymentBinding;
    ContactFormBinding2 generalBinding;
    AddressFormBinding contactBinding;
    OpEditText nameEdit;
    OpEditText nipEdit;
    OpSpinnerOnEditText<LegalEntityType> customerTypeSpinner;
    OpSpinnerOnEditText<CustomerStatus> customerStatusSpinner;
    OpSwitch vatActiveTaxpayerSwitch;
    OpEditText phoneNumberEdit;
    OpEditText mailEdit;
    OpEditText streetEdit;
    OpEditText buildingNumberEdit;
    OpEditText flatNumberEdit;
    OpEditText postalCodeEdit;
    OpEditText bankAccountNumberEdit;
    OpEditText cityEdit;
    OpSpinnerOnEditText<PaymentTypeDefinition> paymentTypeSpinner;
    /**
     * NIP of the last successful GUS lookup. onViewReady seeds it with the customer's stored NIP,
     * so a non-forced lookup for that same number is skipped. It keeps the raw text, not the
     * digits-only form sent to GUS.
     */
    private String lastGusNip;
    /**
     * Assigned only in onViewReady, so validateBankAccount skips only the account number the form
     * opened with.
     */
    private String lastBankAccountNumber;
    /**
     * Read from the launching intent in onCreate, defaulting to PurchaserAndSupplier. bindData
     * copies it into new customers only.
     */
    private int customerKindFilter;
    /**
     * Created in onInitialize; checkWhiteBook depends on it, so it must not run before
     * onInitialize.
     */
    private WhiteBookHelper whiteBookChecker;
    /**
     * Launch extra, default 0. At 0 a finished save opens the after-save dialog and
     * focusEmptyAddressField does nothing; any other value makes the save finish the activity.
     */
    private int actionAfterUpdate;

    /**
     * These static helpers only forward to the private instance methods of the given activity; the
     * anonymous callbacks and validators below call them.
     */
    static void onCategoryAccepted(MbrCustomer_EditActivity activity, IwdCategory category,
            IwdCategoryType type) {
        activity.applyCategory(category, type);
    }

    static void checkVatForNip(MbrCustomer_EditActivity activity, String nip) {
        activity.checkVatStatus(nip);
    }

    static Customer getCustomerOf(MbrCustomer_EditActivity activity) {
        return activity.getCustomer();
    }

    static boolean isCategoryInactiveFor(MbrCustomer_EditActivity activity, IwdCategoryType type) {
        return activity.isCategoryInactive(type);
    }

    /**
     * Picks the person or company hint and applies it to the layout with id nipPrefixLayout, not
     * to the spinner's own view.
     */
    private void updateNipPrefixHint(boolean isPerson) {
        int hint = isPerson ? R.string.nipPrefixHintPerson : R.string.nipPrefixHintCompany;
        nipPrefixSpinner.setHintFromResource(hint, findViewById(R.id.nipPrefixLayout));
    }

    /**
     * Outside a Polish locale the JPK symbols field is left as it is; otherwise it shows the
     * customer's symbols joined by JpkProcedureRepository.
     */
    private void updateJpkSymbolsField() {
        if (!LocaleChecks.isPolish()) {
            return;
        }
        String symbolsText = getJpkSymbolsText();
        setTextById(R.id.jpkSymbols, symbolsText);
    }

    /**
     * Polish customers get keyboard setting 0; any other customer gets capital-letter input, since
     * foreign tax numbers can contain letters.
     */
    private void configureNipInput() {
        Customer customer = getCustomer();
        boolean isPolish = customer.isPl();
        if (isPolish) {
            nipEdit.setTextKeyboard(0);
        } else {
            nipEdit.setTextKeyboard(android.text.InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        }
    }

    /**
     * Only ever switches the form to read-only, never back. It is called again after NIP edits, so
     * an anonymized customer stays locked.
     */
    private void handleAnonymizedCustomer() {
        Customer customer = getCustomer();
        if (customer.isAnonimizated()) {
            setReadonly(true);
        }
    }

    /**
     * The dialog opens with the customer's current category id for this type preselected. A chosen
     * value goes to applyCategory through onCategoryAccepted, and the list loads only after
     * show().
     */
    private void openCategoryDialog(IwdCategoryType type) {
        Integer categoryId = getCategoryId(type);
        CategoryPickerDialog dialog = new CategoryPickerDialog(this, iwdCategoryLoader, type, categoryId,
                new AbstractResultCallback<IwdCategory>() {
                    @Override
                    public void accepted(IwdCategory value) {
                        onCategoryAccepted(MbrCustomer_EditActivity.this, value, type);
                    }
                }
        );
        dialog.show();
        dialog.loadCategories();
    }

    /**
     * Skips views that are absent. The error level and message depend only on whether the current
     * category id is inactive in the loader, so with no loader the field always validates as OK.
     */
    private void bindCategoryValidator(ErrorTooltipView field, IwdCategoryType type) {
        if (field == null) return;
        getController().bindValidator(field, new TooltipValidator(this) {
            @Override
            public String getErrorMessage(String context) {
                return activity.getString(StringIds.categoryRequiredError);
            }

            @Override
            public ResultLevel getResultLevel(DirtyBindable component) {
                if (isCategoryInactiveFor(MbrCustomer_EditActivity.this, type)) {
                    return ResultLevel.Error;
                }

                return ResultLevel.OK;
            }

            @Override
            public String getErrorMessageIfInvalid(String context) {
                if (isCategoryInactiveFor(MbrCustomer_EditActivity.this, type)) {
                    return activity.getString(StringIds.categoryRequiredError);
                }
                return null;
            }
        });
    }

    /**
     * The same status test gives a soft warning for customers outside the EU and a blocking error
     * for EU customers. Passing null clears whichever one was set.
     */
    private void updateNipPrefixWarning() {
        Customer customer = getCustomer();
        if (customer == null) return;

        if (!customer.isEU()) {
            if (customer.CustomerStatusIsValidForNipPrefix()) {
                nipPrefixSpinner.setWarning(null);
            } else {
                nipPrefixSpinner.setWarning(getString(R.string.invalidStatusWarning));
            }
        } else {
            if (customer.CustomerStatusIsValidForNipPrefix()) {
                nipPrefixSpinner.setError(null);
            } else {
                nipPrefixSpinner.setError(getString(R.string.invalidStatusWarning));
            }
        }
    }

    /**
     * Polish customers are limited to 10 characters for a legal person and 11 otherwise; every
     * other customer gets 20. The field is validated again right away so its error state follows
     * the new rules.
     */
    private void updateNipLengthFilter() {
        Customer customer = getCustomer();
        boolean isPolish = customer.isPl();
        int nipLength = customer.isLegalPerson() ? 10 : 11;

        nipEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(isPolish ? nipLength : 20)});
        nipEdit.validateAndShow(true);
    }

    /**
     * Order matters: the prefix warning is refreshed first, then a forced GUS lookup starts
     * (bypassing the lastGusNip check), then the keyboard is set for the current country.
     */
    private void onNipChanged() {
        updateNipPrefixWarning();
        fetchFromGus(nipEdit.getBindingValue(), true);
        configureNipInput();
    }

    /**
     * Updates UI fields based on the customer kind.
     * <p>
     * This method configures the NIP prefix, name, NIP filter, and VAT status switch visibility
     * according to the current customer kind: person or company.
     */
    private void refreshCustomerKindFields() {
        Customer customer = getCustomer();
        boolean isPerson = customer.isNaturalPerson();

        updateNipLengthFilter();
        updateNipPrefixHint(isPerson);
        updateNameHint(isPerson);
        // Natural persons have no VAT taxpayer switch and no legal-person fields, so both groups
        // are hidden for them.
        setViewVisible(R.id.vat_active_taxpayer_group, !isPerson);
        setViewVisible(R.id.legalPersonGroup, !isPerson);
    }

    /**
     * Shows the account group only when the chosen payment type is an account payment. With
     * withDelay, a Handler on the current thread scrolls to and focuses the bank account field
     * 1000 ms later; onViewReady passes false, so no focus jump happens on open.
     */
    private void updateAccountPaymentFields(boolean withDelay) {
        boolean accountPayment = getCustomer().isAccountPayment();
        setViewVisible(R.id.accountGroup, accountPayment);

        if (withDelay) {
            new Handler().postDelayed(() -> scheduleBankAccountFocus(), 1000);
        }
    }

    /**
     * Determines if the NIP check is not necessary based on the provided NIP value and the customer's type.
     * <p>
     * If the provided NIP is null or empty, if the customer is a natural person (different from
     * legal person), or if the NIP is not a valid tax number, the NIP check is not needed.
     * Otherwise, it is necessary to validate the NIP.
     *
     * @param nip the NIP value to be checked. It can be null, empty, or a valid format.
     * @return true if the NIP check is not necessary, false otherwise.
     */
    private boolean isNipCheckNotNeeded(String nip) {
        if (nip == null || nip.isEmpty()) {
            return true;
        }
        if (getCustomer().isNaturalPerson()) {
            return true;
        }
        // Example: a company customer with a NIP that fails Validators.isValidTaxNumber returns
        // true here, so neither the VAT check nor the GUS lookup runs.
        if (!Validators.isValidTaxNumber(nip)) {
            return true;
        }

        // Otherwise, NIP has to be checked
        return false;
    }

    /**
     * The checker is told whether the customer already exists. The callback changes the customer
     * only when the returned status differs from the current one, so an unchanged result does not
     * mark the form as changed.
     */
    private void checkVatStatus(String nip) {
        if (isNipCheckNotNeeded(nip)) {
            return;
        }
        AppLog.logDebug("checkVatStatus!!!!!!!!!!!!!!!!!!!!!!");
        CustomerSnapshot customerSnapshot = CustomerSnapshotMapper.toSnapshot(getCustomer());
        CustomerVatChecker checker = new CustomerVatChecker(this, !getCustomer().isNewItem());
        checker.checkVatStatus(customerSnapshot, false, new AbstractResultCallback<VatActiveTaxpayer>() {
            @Override
            public void accepted(VatActiveTaxpayer newValue) {
                VatActiveTaxpayer currentValue = getCustomerOf(MbrCustomer_EditActivity.this).VatActiveTaxpayer;
                if (currentValue != newValue) {
                    getCustomerOf(MbrCustomer_EditActivity.this).setVatActiveTaxpayerNewValue(newValue);
                    onVatStatusChanged();
                }
            }
        });
    }

    /**
     * Runs only after bindData sets dataBound, so the initial fill of the field does not start a
     * check. It also runs only in a Polish locale, and then only for a number that differs from
     * the one the form opened with and passes BankAccountChecker.isValidAccount.
     */
    private void validateBankAccount(CharSequence text) {
        if (!dataBound) return;
        if (!LocaleChecks.isPolish()) {
            return;
        }

        String bankAccountNumber = text.toString();
        if (bankAccountNumber.equals(lastBankAccountNumber)) {
            return;
        }
        if (!BankAccountChecker.isValidAccount(bankAccountNumber)) {
            return;
        }
        BankAccountChecker.checkAccount(bankAccountNumber);
    }

    /**
     * The customer's VAT status was changed by a lookup: the switch shows the new value and the
     * form counts as changed.
     */
    private void onVatStatusChanged() {
        // applyChanges runs first so the model holds the current field values, then updateViews
        // redraws the form from the model (including the switch), and only then is the form marked
        // changed.
        applyChanges();
        updateViews();
        setChanged(true);
    }

    /**
     * The edited customer lives in the presenter. Each getter reads it fresh, so nothing here
     * caches a customer reference.
     */
    private Customer getCustomer() {
        return getController().getItem();
    }

    private ArrayList<String> getJpkSymbols() {
        return getCustomer().jpkProcedures_getSymbols();
    }

    private String getJpkSymbolsText() {
        return JpkProcedureRepository.join(getJpkSymbols());
    }

    /**
     * Purchase maps to the expense category, Sales to the revenue category, and any other type to
     * 0.
     */
    private Integer getCategoryId(IwdCategoryType type) {
        if (type == IwdCategoryType.Purchase) {
            return getCustomer().expenseCategoryId();
        } else if (type == IwdCategoryType.Sales) {
            return getCustomer().revenueCategoryId();
        }
        return 0;
    }

    /**
     * Calls onComplete at once when there is no session or the loader already exists. Otherwise it
     * creates the loader and calls onComplete only after the reload. Because the field is set
     * before the reload finishes, a second call during loading also calls onComplete at once.
     */
    private void ensureIwdCategories(Callback2 onComplete) {
        logDebug("initIwdCategories");
        if (!isSessionAvailable()) {
            onComplete.run();
            return;
        }

        if (iwdCategoryLoader != null) {
            onComplete.run();
            return;
        }
        iwdCategoryLoader = new IwdCategoriesDataController();

        iwdCategoryLoader.reloadCategories(this, onComplete);
    }

    /**
     * Without a session the category buttons are hidden and nothing is loaded.
     */
    private void initCategoriesWhenAvailable() {
        if (!isSessionAvailable()) {
            hideView(R.id.category_buttons_group);
            return;
        }

        ensureIwdCategories(() -> onCategoriesInitialized());
    }

    /**
     * Copies the controls out of the three inflated bindings into fields, then wires the JPK and
     * save buttons and two text watchers. setupContentView must assign the bindings before this
     * runs.
     */
    private void bindViews() {
        ContactFormBinding2 general = generalBinding;
        AddressFormBinding contact = contactBinding;
        SecondarySpinnerInputBinding payment = paymentBinding;
        nameEdit = general.nipEdit;
        nipPrefixSpinner = general.nipPrefixSpinner;
        nipEdit = general.nameEdit;
        customerTypeSpinner = general.countryField;
        customerStatusSpinner = general.cityField;
        vatActiveTaxpayerSwitch = general.enabledSwitch;
        phoneNumberEdit = contact.postalEdit;
        mailEdit = contact.cityEdit;
        streetEdit = contact.phoneEdit;
        buildingNumberEdit = contact.nameEdit;
        flatNumberEdit = contact.streetEdit;
        postalCodeEdit = contact.countryEdit;
        paymentTypeSpinner = payment.spinnerEdit;
        bankAccountNumberEdit = payment.editText;
        cityEdit = contact.codeEdit;

        findViewById(R.id.jpkSymbols).setOnClickListener(v -> onJpkSymbolsClick(v));
        findViewById(R.id.customer_edit_activity_btn_save_customer).setOnClickListener(v -> onSaveClick(v));

        ((OpEditText) findViewById(R.id.customer_edit_activity_nip_prefix))
                .addTextChangedListener(new SimpleTextWatcher() {
                    @Override
                    public void onAfterChange(Editable s, boolean userEditing) {
                        onNipTextChanged(s);
                    }
                });
        // Every change of the bank account text goes to validateBankAccount through
        // onBankAccountChanged.
        bankAccountNumberEdit
                .addTextChangedListener(new SimpleTextWatcher() {
                    @Override
                    public void onAfterChange(Editable s, boolean userEditing) {
                        onBankAccountChanged(s);
                    }
                });
    }


    /**
     * With no loader yet, no category counts as inactive.
     */
    private boolean isCategoryInactive(IwdCategoryType type) {
        if (iwdCategoryLoader != null) {
            Integer categoryId = getCategoryId(type);
            return iwdCategoryLoader.isCategoryInactive(categoryId);
        }
        return false;
    }

    private void updateNameHint(boolean isPerson) {
        int stringResId = isPerson ? R.string.nameHintPerson : R.string.nameHintCompany;
        nameEdit.setHintFromResource(stringResId, findViewById(R.id.customer_edit_activity_name_layout));
    }

    /**
     * A null category shows the no-category title. Purchase writes to the expense field and every
     * other type writes to the revenue field.
     */
    private void updateCategoryTitle(IwdCategory category, IwdCategoryType type) {
        String emptyTitle = getString(StringIds.noCategoryTitle);
        String title = category != null ? category.getCategoryTitle() : emptyTitle;
        if (type == IwdCategoryType.Purchase) {
            setTextById(R.id.category_expense, title);
        } else {
            setTextById(R.id.category_revenue, title);
        }
    }

    /**
     * Relies on iwdCategoryLoader being set. It is reached only from setupCategoryFields, after
     * the loader has been created.
     */
    private void updateCategoryFromId(Integer categoryId, IwdCategoryType type) {
        IwdCategory category = iwdCategoryLoader.getCategoryOrDefault(this, categoryId);
        updateCategoryTitle(category, type);
    }

    /**
     * Without category data the block with id customer_edit_activity_existing_data is hidden.
     * Otherwise both category fields get click handlers and validators, and both titles are filled
     * from the customer's stored ids.
     */
    private void setupCategoryFields() {
        if (!isCategoryDataReady()) {
            hideView(R.id.customer_edit_activity_existing_data);
            return;
        }
        showView(R.id.customer_edit_activity_existing_data);
        IwdCategoryType typeExpense = IwdCategoryType.Purchase;
        View expenseField = findViewById(R.id.category_expense);
        expenseField.setOnClickListener(v -> onPurchaseCategoryClick(v));
        bindCategoryValidator((ErrorTooltipView) expenseField, typeExpense);
        IwdCategoryType typeRevenue = IwdCategoryType.Sales;
        View revenueField = findViewById(R.id.category_revenue);
        revenueField.setOnClickListener(v -> onSalesCategoryClick(v));
        bindCategoryValidator((ErrorTooltipView) revenueField, typeRevenue);
        updateCategoryFromId(getCustomer().revenueCategoryId(), typeRevenue);
        updateCategoryFromId(getCustomer().expenseCategoryId(), typeExpense);
    }

    /**
     * A session counts as available only in a Polish locale with the trusted exchange active;
     * categories and the JPK-related checks depend on it.
     */
    private boolean isSessionAvailable() {
        if (!LocaleChecks.isPolish()) {
            return false;
        }
        return AppState.isTrustedExchangeActive();
    }

    /**
     * Null and the empty list item are ignored, so the customer keeps its category. updateViews
     * runs before the category is saved, and the title is then set directly.
     */
    private void applyCategory(IwdCategory category, IwdCategoryType type) {
        if (category == null) {
            return;
        }
        if (category.isEmptyListItem()) {
            return;
        }
        updateViews();
        saveCategoryToCustomer(category, type);
        updateCategoryTitle(category, type);
    }

    /**
     * Category fields need both an available session and the app state reporting that
     * trusted-exchange categories are in use.
     */
    private boolean isCategoryDataReady() {
        if (!isSessionAvailable()) {
            return false;
        }
        return AppState.usesTrustedExchangeCategories();
    }

    private void saveCategoryToCustomer(IwdCategory category, IwdCategoryType type) {
        Customer customer = getCustomer();
        customer.iwdUpdateCategory(category, type);
    }

    /**
     * Scrolls to the bank account layout and then runs FocusBankAccountRunnable, which focuses the
     * field if it is enabled.
     */
    private void scheduleBankAccountFocus() {
        scrollToAndRun(R.id.bankAccountNumberLayout, new FocusBankAccountRunnable(this));
    }

    private void onCategoriesLoaded() {
        setupCategoryFields();
    }

    /**
     * The category setup is posted to the UI thread because it changes views.
     */
    private void onCategoriesInitialized() {
        logDebug("initIwdCategories - after");
        runOnUiThread(() -> onCategoriesLoaded());
    }

    private void onJpkSymbolsClick(View view) {
        openJpkLookup();
    }

    private void onSaveClick(View view) {
        saveCustomer();
    }

    private void onPurchaseCategoryClick(View view) {
        openCategoryDialog(IwdCategoryType.Purchase);
    }

    private void onSalesCategoryClick(View view) {
        openCategoryDialog(IwdCategoryType.Sales);
    }

    private void validateMail() {
        mailEdit.validateAndShow(true);
    }

    private void validateNip() {
        nipEdit.validateAndShow(true);
    }

    /**
     * Replaces all of the customer's JPK procedures with the returned symbols, then redraws the
     * symbols text.
     */
    private void updateJpkProcedures(ArrayList<String> newValues) {
        getCustomer().jpkProcedures_UpdateAll(newValues);
        updateJpkSymbolsField();
    }

    /**
     * Only result code 1 is applied; any other code leaves the procedures unchanged. The list
     * comes back under the same JPK_V7_Symbols key that openJpkLookup sends.
     */
    private void handleJpkResult(int resultCode, Intent data) {
        if (resultCode == 1) {
            updateJpkProcedures(data.getStringArrayListExtra("JPK_V7_Symbols"));
            updateViews();
            setChanged(true);
        }
    }

    /**
     * Does nothing when actionAfterUpdate is 0. Otherwise it focuses the first empty field among
     * street, building number and postal code, or the street when all three are filled.
     */
    private void focusEmptyAddressField() {
        if (actionAfterUpdate == 0) {
            return;
        } else if (streetEdit.isEmpty()) {
            streetEdit.requestFocusIfEnabled();
        } else if (buildingNumberEdit.isEmpty()) {
            buildingNumberEdit.requestFocusIfEnabled();
        } else if (postalCodeEdit.isEmpty()) {
            postalCodeEdit.requestFocusIfEnabled();
        } else {
            streetEdit.requestFocusIfEnabled();
        }
    }

    public void setLegalEntityTypes(LegalEntityType[] types) {
        customerTypeSpinner.setItems(Arrays.asList(types), DialogInputType.IntegerKey);
    }

    /**
     * Skips null entries and credit card payment types. Example: [transfer, null, card] becomes
     * [transfer].
     */
    public void setPaymentTypes(List<PaymentTypeDefinition> paymentTypes) {
        List<PaymentTypeDefinition> filteredPaymentTypes = new ArrayList<>();
        for (PaymentTypeDefinition type : paymentTypes) {
            if (type != null && !type.isCreditCardPayment()) {
                filteredPaymentTypes.add(type);
            }
        }
        paymentTypeSpinner.setItems(filteredPaymentTypes, DialogInputType.Object);
    }

    /**
     * This filter uses the same Polish limits as updateNipLengthFilter: 10 for a legal person and
     * 11 otherwise.
     */
    public void refreshNipFields() {
        configureNipInput();
        updateNipPrefixWarning();
        boolean isPl = getCustomer().isPl();
        int nipLength = getCustomer().isLegalPerson() ? 10 : 11;
        nipEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(isPl ? nipLength : 20)});
    }

    /**
     * Only customers that isSuitableForWhiteBookChecking accepts are checked. The two flags are
     * passed through to the helper together with a fresh snapshot of the customer.
     */
    public void checkWhiteBook(boolean force, boolean forcedVat) {
        if (getCustomer().isSuitableForWhiteBookChecking(true)) {
            whiteBookChecker.checkInWhiteBookAndFinish(force, forcedVat,
                    CustomerSnapshotMapper.toSnapshot(getCustomer()));
        }
    }

    /**
     * Indicates whether back navigation is enabled.
     */
    @Override
    protected boolean isBackEnabled() {
        return false;
    }

    void onBankAccountChanged(CharSequence s) {
        validateBankAccount(s);
    }

    /**
     * The presenter is created in createItemPresenter as a CustomerPresenter, so this cast holds
     * once that has run.
     */
    @Override
    public CustomerPresenter getController() {
        return (CustomerPresenter) presenter;
    }

    @Override
    protected void showAfterSaveDialog(ArrayList<ListItem<MenuActionToDo>> menuData, String actionName,
            boolean isAcceptBackEnabled) {
        // The menuData, actionName and isAcceptBackEnabled arguments are not used. CLEAR_TOP with
        // SINGLE_TOP reuses an existing dialog instance instead of stacking a new one, and the
        // result comes back under 3040.
        Intent intent = new Intent(this, MbrAfterSaveDialog.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        intent.putExtra("ActionAfterUpdate", actionAfterUpdate);
        intent.putExtra("CustomerKindFilter", CustomerKind.toInteger(CustomerKind.PurchaserAndSupplier));
        intent.putExtra("ProcedureContextId", getContextIdKey());
        startActivityForResult(intent, 3040);
    }

    /**
     * The binding is inflated straight into the content container. The section fields must be
     * assigned before bindViews, which reads them.
     */
    @Override
    protected void setupContentView() {
        ViewGroup container = findViewById(ResourceIds.contentContainer);
        rootBinding = DetailScreenBinding.inflate(getLayoutInflater(), container, true);
        contactBinding = rootBinding.contactSection;
        paymentBinding = rootBinding.addressSection;
        generalBinding = rootBinding.paymentSection;

        bindViews();
    }

    /**
     * Ignored until binding finishes, on a null value, and for natural persons, so only company
     * NIPs start the non-forced lookup.
     */
    void onNipTextChanged(CharSequence s) {
        if (!dataBound) return;
        if (s == null) return;
        if (s == "") return;

        Customer customer = getCustomer();
        if (customer.isNaturalPerson()) {
            return;
        }

        fetchFromGus(s, false);
    }

    /**
     * Steps out for a NIP that needs no check, when the status spinner is not Internal, or, unless
     * forced, for the NIP of the last lookup. Only the digits are sent, so for example "PL 12-34"
     * is looked up as "1234".
     */
    void fetchFromGus(final CharSequence text, boolean isForced) {
        if (!dataBound) return;
        final String nip = text.toString();
        if (isNipCheckNotNeeded(nip)) {
            return;
        }

        if (customerStatusSpinner.getBindingIntKey() != CustomerStatus.toInteger(CustomerStatus.Internal)) {
            return;
        }
        if (!isForced && lastGusNip != null && lastGusNip.equals(nip)) {
            return;
        }
        AppLog.logDebug("getDataFromGus!!!!!!!!!!!!!!!!!!!!!!");
        showProgressMessage(R.string.loadingMessage);

        DocumentController documentController = new DocumentController(this);
        String formattedNip = StringHelper.digitsOnly(nip);
        documentController.lookupGusByNip(formattedNip, new AbstractResultCallback<KontrahentGusData>() {
            @Override
            public void accepted(KontrahentGusData value) {
                // On success the NIP is remembered, GUS data is copied into the customer, and a
                // non-empty GUS status is shown as the NIP field error (an empty one clears it). A
                // NIP reported as not existing sets VAT status to No; otherwise the form is
                // refreshed and a VAT check follows.
                hideLoading();
                lastGusNip = nip;
                getCustomerOf(MbrCustomer_EditActivity.this).editFromGus(value);
                String gusStatus = getCustomerOf(MbrCustomer_EditActivity.this).GusStatus;
                nipEdit.setError(gusStatus.isEmpty() ? null : gusStatus);
                if (value.NieIstnieje) {
                    getCustomerOf(MbrCustomer_EditActivity.this).setVatActiveTaxpayerNewValue(
                            VatActiveTaxpayer.No);
                    onVatStatusChanged();
                } else {
                    onVatStatusChanged();
                    checkVatForNip(MbrCustomer_EditActivity.this, nip);
                }
            }

            // lastGusNip stays unchanged on cancel, so the same NIP can be looked up again.
            @Override
            public void canceled() {
                hideLoading();
            }
        });
    }

    @Override
    protected void prepareAfterSaveIntent(Intent intent, String actionName, boolean isAcceptBackEnabled) {
        super.prepareAfterSaveIntent(intent, actionName, isAcceptBackEnabled);
        // Adds the same ActionAfterUpdate extra that showAfterSaveDialog sets.
        intent.putExtra("ActionAfterUpdate", actionAfterUpdate);
    }

    @Override
    protected void onSaveFinished(boolean isNewItem) {
        // At 0 the after-save dialog opens; any other value closes the activity at once.
        if (actionAfterUpdate == 0) {
            showAfterSaveDialog(null, null, isBackEnabled());
        } else {
            finishActivity();
        }
    }

    @Override
    protected void createItemPresenter() {
        presenter = new CustomerPresenter(this);
    }

    @Override
    protected void bindData(final DataBinder binder) {
        // Only new customers get the customer kind from the launch filter; existing ones keep
        // their stored kind.
        if (getCustomer().isNewItem()) {
            getCustomer().CustomerKind = CustomerKind.fromInteger(customerKindFilter);
        }

        // The string keys name Customer properties, so renaming a property means updating its key
        // here.
        binder.bindEditText("Name", nameEdit);
        binder.bindEditText("NipPrefix", nipPrefixSpinner);
        binder.bindEditText("Nip", nipEdit);
        binder.bindSpinnerWithType("CustomerStatus", customerStatusSpinner, DialogInputType.IntegerKey);
        binder.bindSpinnerWithType("CustomerType", customerTypeSpinner, DialogInputType.IntegerKey);
        binder.bindEditText("PhoneNumber", phoneNumberEdit);
        binder.bindEditText("Mail", mailEdit);
        binder.bindSpinnerWithType("DefaultPaymentType", paymentTypeSpinner, DialogInputType.Object);
        binder.bindSwitch("VatActiveTaxpayerEdit", vatActiveTaxpayerSwitch);

        binder.bindEditText("BankAccountNumber", bankAccountNumberEdit);
        Address address = getCustomer().getAddress();
        // The address binder sends each change through the presenter, redraws the form and marks
        // it changed, the same way for a set value and for a user change.
        DataBinder childBinder = new DataBinder(address) {
            @Override
            public void onValueSet(String name, int value) {
                presenter.updateField(name, value);
                updateViews();
                setChanged(true);
            }

            @Override
            public void onValueChanged(String name, int value) {
                presenter.updateField(name, value);
                updateViews();
                setChanged(true);
            }
        };

        childBinder.bindEditText("Street", streetEdit);
        childBinder.bindEditText("BuildingNumber", buildingNumberEdit);
        childBinder.bindEditText("FlatNumber", flatNumberEdit);
        childBinder.bindEditText("PostalCode", postalCodeEdit);
        childBinder.bindEditText("City", cityEdit);
        // dataBound is set before the child binder is attached, and from then on the NIP and bank
        // account watchers are active.
        dataBound = true;
        binder.addOtherBinder(childBinder);
    }

    @Override
    protected void handleMenuAction(MenuActionToDo selectedAction) {
        // The chosen action runs only from accepted, after the OCR limit check; this callback has
        // no other path that runs it.
        OcrPromoHelper ocrPromoHelper = new OcrPromoHelper(this, true);
        ocrPromoHelper.checkLimit(false, new AbstractResultCallback<Boolean>() {
            @Override
            public void accepted(Boolean value) {
                executeAction(selectedAction);
            }
        });
    }

    @Override
    protected String getContextIdKey() {
        // Also sent as ProcedureContextId to the after-save dialog.
        return "CustomerID";
    }

    @Override
    protected Class<?> getActivityClass() {
        return MbrCustomer_EditActivity.class;
    }

    @Override
    protected void onAfterSaveResult(int resultCode, Intent data) {
        // The menu action is read from the intent that launched this activity, not from the result
        // data. BackToList closes the screen; any other value goes to the base handling.
        int menuActionInt = getIntent().getIntExtra("MenuActionToDo", 0);
        if (menuActionInt == MenuActionToDo.BackToList.getIntValue()) {
            finish();
        } else {
            super.onAfterSaveResult(resultCode, data);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.customer_edit_activity;
    }

    @Override
    protected String getTitleText() {
        Customer customer = getCustomer();
        // With no customer loaded yet the title is the new-customer string.
        return customer != null
                ? customer.Name
                : getStringOrEmpty(R.string.newCustomerTitle);
    }

    @Override
    protected String getActionTitle() {
        // Add mode shows the add title; every other mode shows the edit title.
        return getStringOrEmpty(mode == ChangeType.add ? R.string.addCustomerTitle : R.string.editCustomerTitle);
    }

    protected void openJpkLookup() {
        // Does nothing outside a Polish locale or on a read-only form, so the ReadOnly extra is
        // always false when it is sent.
        if (!LocaleChecks.isPolish()) {
            return;
        }
        if (isReadOnly()) {
            return;
        }
        Intent intent = new Intent(this, MbrJpkProceduresLookupActivity.class);
        intent.putExtra("EditedItemName", getTitleText());
        intent.putExtra("ReadOnly", isReadOnly());
        intent.putExtra("JPK_V7_Customer", true);
        intent.putStringArrayListExtra("JPK_V7_Symbols", getJpkSymbols());
        // The result comes back under 3036 and is handled by handleJpkResult.
        startActivityForResult(intent, 3036);
    }

    @Override
    public int getMenuResId() {
        return R.layout.customer_edit_menu;
    }

    /**
     * Routes the results of the after-save dialog and of the JPK procedures lookup.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 3040) {
            onAfterSaveResult(resultCode, data);
        } else if (requestCode == 3036) {
            handleJpkResult(resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both launch extras are read before super.onCreate, so they are set before any base-class
        // setup runs. The spinner items are filled afterwards.
        customerKindFilter = getIntent().getIntExtra("CustomerKindFilter",
                CustomerKind.toInteger(CustomerKind.PurchaserAndSupplier));
        actionAfterUpdate = getIntent().getIntExtra("ActionAfterUpdate", 0);
        super.onCreate(savedInstanceState);

        setCustomerStatuses(CustomerStatus.values());
        setLegalEntityTypes(LegalEntityType.values());

        setupLayout();
        setDialogType(DialogType.AlertDialog);
    }

    /**
     * Updates UI fields based on the customer kind.
     * <p>
     * This method configures the NIP prefix, name, NIP filter, and VAT status switch visibility
     * according to the current customer kind: person or company.
     */
    public void refreshCustomerFields() {
        refreshCustomerKindFields();
    }

    void saveCustomer() {
        // onSave runs on the customer before validation, and an invalid form stops the save with
        // nothing written.
        getCustomer().onSave();
        if (!isValid()) {
            return;
        }
        saveAndFinish();
    }

    @Override
    public void onViewReady() {
        // The steps run in this order: categories load, anonymized customers are locked, the NIP
        // keyboard is set, and the stored NIP gets a VAT check. The stored NIP and account number
        // are then kept so their watchers skip them, and address focus and the kind and payment
        // groups follow.
        initCategoriesWhenAvailable();
        handleAnonymizedCustomer();

        configureNipInput();
        focusInitialView();
        checkVatStatus(getCustomer().Nip);
        lastGusNip = getCustomer().Nip;
        lastBankAccountNumber = getCustomer().BankAccountNumber;
        focusEmptyAddressField();
        refreshCustomerKindFields();
        updateAccountPaymentFields(false);
        // New customers start with focus on the NIP. The EditedItemName and Nip launch extras
        // prefill the name and NIP, and the cursor is then placed at the end of the NIP.
        if (getModel().isNewItem()) {
            nipEdit.requestFocusIfEnabled();
        }
        if (getModel().isNewItem() && getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("EditedItemName")) {
                getCustomer().Name = getIntent().getStringExtra("EditedItemName");
                applyChanges();
                updateViews();
            }
            if (getIntent().getExtras().containsKey("Nip")) {
                getCustomer().Nip = getIntent().getStringExtra("Nip");
                applyChanges();
                if (nipEdit.getText() != null) {
                    nipEdit.setSelection(nipEdit.getText().length());
                    updateViews();
                }
            }
        }
    }

    @Override
    public void onInitialize() {
        // Payment types are set and the white-list helper is created before super.onInitialize.
        // After it, the JPK symbols and the NIP length limit are refreshed.
        List<PaymentTypeDefinition> paymentTypes = getController().getPaymentTypes();
        setPaymentTypes(paymentTypes);
        whiteBookChecker = new WhiteBookHelper(this);
        super.onInitialize();
        updateJpkSymbolsField();
        updateNipLengthFilter();
    }

    @Override
    protected void onValueChangedOnView(int changedViewId) {
        AppLog.logDebug("onValueChangedOnView: " + changedViewId);
        AppLog.logDebug("R.id.customer_edit_activity_nip_prefix: " + R.id.customer_edit_activity_nip_prefix);
        // Each view id calls its own refresh. NIP views revalidate and recheck the anonymized
        // lock, the input NIP starts a forced GUS lookup, account_payment refreshes the kind
        // fields and runs a forced white-list check, the offer payment view shows the account
        // group and focuses it later, and the bank account view runs the white-list check.
        if (changedViewId == R.id.customer_edit_activity_nip) {
            handleAnonymizedCustomer();
            validateNip();
            refreshNipFields();
        } else if (changedViewId == R.id.customer_edit_activity_nip_prefix) {
            validateNip();
            handleAnonymizedCustomer();
        } else if (changedViewId == R.id.phone_number) {
            validateMail();
        } else if (changedViewId == R.id.customer_edit_input_nip) {
            onNipChanged();
        } else if (changedViewId == R.id.account_payment) {
            refreshCustomerKindFields();
            checkWhiteBook(true, false);
        } else if (changedViewId == R.id.customer_edit_offer_payment_edit_account) {
            updateAccountPaymentFields(true);
        } else if (changedViewId == bankAccountNumberEdit.getId()) {
            checkWhiteBook(true, false);
        }
    }

    public void setCustomerStatuses(CustomerStatus[] statuses) {
        // OSSProcedure and TrilateralEU are left out, so those two statuses cannot be chosen here;
        // the list size passed in is only an initial capacity.
        List<CustomerStatus> statusList = new ArrayList<>(statuses.length - 1);
        for (CustomerStatus status : statuses) {
            boolean deprecated = status == CustomerStatus.OSSProcedure || status == CustomerStatus.TrilateralEU;
            if (!deprecated) {
                statusList.add(status);
            }
        }
        customerStatusSpinner.setItems(statusList, DialogInputType.IntegerKey);
    }

    /**
     * Holds the activity and focuses its bank account field, if enabled, when scrollToAndRun calls
     * run.
     */
    private static class FocusBankAccountRunnable extends AbstractCallback {

        private final MbrCustomer_EditActivity activity;

        FocusBankAccountRunnable(MbrCustomer_EditActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            activity.bankAccountNumberEdit.requestFocusIfEnabled();
        }
    }
}
