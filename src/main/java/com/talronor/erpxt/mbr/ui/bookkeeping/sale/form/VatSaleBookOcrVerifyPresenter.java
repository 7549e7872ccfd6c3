/*
 * Loads a VAT sale book entry with its reference data and binds it to the verify screen. As fields
 * change, it keeps derived totals, the payment, the bank account and the currency-rate date
 * consistent, and on save it marks the entry verified. Loading runs through the base controller's
 * loadPrerequisites, loadMainData, loadExtraData and loadData hooks, and onPreSave reshapes lines
 * and payment just before the update call built by buildUpdateCall. bindField reacts to each
 * edited field and calls itself again for derived totals. Leaving the screen goes through detach,
 * which may prompt to store the customer's category, then through saveCustomerAndFinish, which may
 * create or update the customer before the base detach runs.
 */
package com.talronor.erpxt.mbr.ui.bookkeeping.sale.form;

import android.content.Context;
import android.view.ViewGroup;

import app.activity.BaseApplication;
import app.api.CallSyncExecutor;
import app.binding.BackgroundTask;
import app.binding.CurrencyConverter;
import app.binding.DocumentController;
import app.binding.LicenseChecks;
import app.binding.LocaleChecks;
import app.binding.RegionSettings;
import app.binding.Validators;
import app.binding.VatRateCache;
import app.binding.VatRateLookup;
import app.controller.SyncEntityController;
import app.customer.CountryRegistry;
import app.data2.VatRateItem;
import app.dialog2.DialogUtils;
import dates.DateFormatter;
import app.generated.res.MiscResIds;
import app.generated.res.StringRes;
import app.payment.account.BankAccountLists;
import app.payment.account.PaymentTypeDefinitions;
import app.selection.JpkProcedureRepository;
import app.support.AbstractResultCallback;
import app.support.ComparisonOp;
import app.support.ResultCallback;
import app.support.ResultLevel;
import app.ui.contract.BooleanCallback;
import app.ui.contract.DirtyBindable;
import app.validation.EditableFieldView;
import app.validation.FieldValidator;
import util.StringChecks;

import advance.CurrencyRateFetcher;

import com.talronor.erpxt.base.model.AccountBaseSnapshot;
import com.talronor.erpxt.base.model.AccountingTemplate;
import com.talronor.erpxt.base.model.AddUpdateResponse;
import com.talronor.erpxt.base.model.Address;
import com.talronor.erpxt.base.model.ApiException;
import com.talronor.erpxt.base.model.CurrencyInfo;
import com.talronor.erpxt.base.model.CurrencyRate;
import com.talronor.erpxt.base.model.CurrencyRateType;
import com.talronor.erpxt.base.model.KHPostingResult;
import com.talronor.erpxt.base.model.KPBookPositionType;
import com.talronor.erpxt.base.model.LegalEntityType;
import com.talronor.erpxt.base.model.OcrCategory;
import com.talronor.erpxt.base.model.TransactionType;
import com.talronor.erpxt.base.model.bank.BankAccount;
import com.talronor.erpxt.base.model.customer.Customer;
import com.talronor.erpxt.base.model.customer.CustomerSnapshot;
import com.talronor.erpxt.base.model.customer.CustomerStatus;
import com.talronor.erpxt.base.model.enums.AccountingTemplateType;
import com.talronor.erpxt.base.model.enums.CustomerKind;
import com.talronor.erpxt.base.model.enums.OcrStatus;
import com.talronor.erpxt.base.model.enums.PaymentDocumentType;
import com.talronor.erpxt.base.model.enums.PaymentItemType;
import com.talronor.erpxt.base.model.enums.PaymentTypeDefinitionType;
import com.talronor.erpxt.base.model.payment.Payment;
import com.talronor.erpxt.base.model.payment.PaymentItem;
import com.talronor.erpxt.base.model.payment.PaymentStatus;
import com.talronor.erpxt.base.model.payment.PaymentTypeDefinition;
import com.talronor.erpxt.base.model.product.ProductType;
import com.talronor.erpxt.base.model.talmeren.VAT7PositonType;
import com.talronor.erpxt.base.model.talmeren.TalmeRenLine;
import com.talronor.erpxt.base.model.talmeren.VATSaleBook;
import com.talronor.erpxt.base.model.talmeren.VATSaleBookLine;
import com.talronor.erpxt.base.model.talmeren.VATUEPositonType;
import com.talronor.erpxt.base.ui.base.activities.EntityEditActivity;
import com.talronor.erpxt.base.ui.controls.OpDatePicker;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;

public class VatSaleBookOcrVerifyPresenter extends SyncEntityController<AddUpdateResponse> {

    private final MbrVatSaleBook_OcrVerifyActivity activity;
    /**
     * Entity being edited; replaced by the server copy in loadMainData and read or changed by most
     * methods here.
     */
    public VATSaleBook book;
    /**
     * Customer record from the customer service, distinct from the book's own CustomerSnapshot. It
     * is set in resolveCustomerCategory or setCustomer and sent back on category or data updates.
     */
    private Customer customer;

    /**
     * When false, saveCustomerAndFinish skips creating or updating the customer and calls the base
     * detach straight away.
     */
    private boolean customerSyncEnabled = true;
    /**
     * Set by validateField when a customer field's value changes and cleared by setCustomer;
     * needsCustomerUpdate can only report true while it is set.
     */
    private boolean customerChanged = false;

    private List<PaymentTypeDefinition> paymentTypes;
    private List<BankAccount> bankAccounts;
    private OcrCategory ocrCategory;
    private List<OcrCategory> ocrCategories;

    /**
     * Source of line Ids for createNewLine; loadExtraData resets it to zero, so Ids restart with
     * each load.
     */
    private int lineCounter = 0;
    /**
     * Months already closed, loaded in loadData; the date-field validator rejects any issue date
     * in the same year and month as one of these.
     */
    private List<Date> postedDates = new ArrayList<>();
    /**
     * Makes fetchCurrencyRate ignore a second request while one is outstanding; only the fetch
     * callback clears it.
     */
    private boolean rateUpdating;
    /**
     * True when updateRateDate last took the rate date from the earlier of sale and issue date.
     * While set, later SaleDate or TransactionType edits still recompute the rate date even if the
     * sale date has moved before the cutoff.
     */
    private boolean dateAdjusted;

    /**
     * The cast requires the host to be a MbrVatSaleBook_OcrVerifyActivity; any other
     * EntityEditActivity throws ClassCastException here. The empty book gives methods a non-null
     * book until loadMainData replaces it.
     */
    public VatSaleBookOcrVerifyPresenter(EntityEditActivity activityParam) {
        super(activityParam);
        this.activity = (MbrVatSaleBook_OcrVerifyActivity) activityParam;
        book = new VATSaleBook();
        paymentTypes = null;
        bankAccounts = null;
    }

    @Override
    protected void loadMainData() throws ApiException {
        // Blocks until the server returns the book for entityId, then binds it to the views.
        book = CallSyncExecutor.executeSync(BaseApplication.getSessionState().getAccountingBookApi().getVatSaleBook(entityId));
        bindEntity(book);
    }

    @Override
    protected void loadExtraData() throws ApiException {
        lineCounter = 0;

        VatRateCache.loadRates();

        JpkProcedureRepository.refreshAll();

        // Credit-card payment types are left out of paymentTypes, so resolvePaymentType and the
        // cash and account checks never find them.
        List<PaymentTypeDefinition> types = DocumentController.getPaymentTypes();

        paymentTypes = new ArrayList<>();
        for (int i = 0; i < types.size(); i++) {
            PaymentTypeDefinition paymentType = types.get(i);
            if (!paymentType.isCreditCardPayment())
                paymentTypes.add(paymentType);
        }

        bankAccounts = BankAccountLists.loadBankAccounts();
        ocrCategories = DocumentController.getOcrCategories();
        // Narrows the country list to codes that have VAT rates in the rate cache loaded above, so
        // VatRateCache.loadRates must run before this line.
        ArrayList<String> codes = VatRateLookup.getCountryCodes(VatRateCache.getRates());
        book.setCountries(CountryRegistry.filterByCodes(codes));
        book.refreshVatRates();

        // Needs ocrCategories loaded just above, because resolveCustomerCategory inserts the
        // default category at index 0 of that list.
        resolveCustomerCategory();

        loadJpkProcedures();

        super.loadExtraData();
    }

    @Override
    protected void loadPrerequisites() throws ApiException {
        super.loadPrerequisites();

        // Fills CountryRegistry with every country from the customer service; loadExtraData later
        // filters this registry by the VAT-rate country codes.
        CountryRegistry.setCountries(CallSyncExecutor.executeSync(
                BaseApplication.getSessionState().getCustomerApi().getAllCountries()));
    }

    /**
     * Puts the default category first in ocrCategories, then looks up the book's customer by
     * CustomerId or, failing that, by Nip. The customer's OcrCategoryId then selects the entry
     * with the same Id. With no customer found, or a customer without a category, index 0 is
     * chosen. Example: a customer with OcrCategoryId 7 selects the category whose Id is 7; if no
     * entry has Id 7, the default stays chosen.
     */
    private void resolveCustomerCategory() throws ApiException {
        ocrCategory = DocumentController.getOcrCategory();
        ocrCategories.add(0, ocrCategory);

        // The else branches below pair with the inner CustomerId test. When the book or its
        // Customer is null, nothing further runs and ocrCategory keeps the default fetched first.
        if (book != null && book.Customer != null) if (book.Customer.CustomerId != null) {
            customer = DocumentController.getCustomerById(book.Customer.CustomerId);

            if (customer != null && customer.OcrCategoryId != null) {
                for (OcrCategory cat : ocrCategories) {
                    if (cat.Id.equals(customer.OcrCategoryId)) {
                        ocrCategory = cat;
                        break;
                    }
                }
            }
            else ocrCategory = ocrCategories.get(0);
        }
        else if (book.Customer.Nip != null && !book.Customer.Nip.isEmpty()) {
            // With no CustomerId stored, the customer is looked up by tax number; a match is also
            // put on the book as its first customer.
            customer = DocumentController.getCustomerByCode(book.Customer.Nip);

            if (customer != null) {
                if (customer.OcrCategoryId != null) {
                    for (OcrCategory cat : ocrCategories) {
                        if (cat.Id.equals(customer.OcrCategoryId)) {
                            ocrCategory = cat;
                            break;
                        }
                    }
                }
                else ocrCategory = ocrCategories.get(0);
                book.putFirstCustomer(customer);
            }
            else ocrCategory = ocrCategories.get(0);
        }
        else ocrCategory = ocrCategories.get(0);
    }

    /**
     * Linear search by Id; an id with no match leaves the current category unchanged.
     */
    public void selectCategoryById(int id) {
        for (OcrCategory category : ocrCategories) {
            if (category.Id == id) {
                ocrCategory = category;
                break;
            }
        }
    }

    public void setCustomerSyncEnabled(boolean enable) {
        customerSyncEnabled = enable;
    }

    /**
     * Sets the VATUE flag from the transaction type and applies the MPP handling to the JPK
     * procedures before the activity redraws its JPK state.
     */
    public void prepareForVerify() {
        book.VATUE = book.isTransactionTypeUE();
        book.jpkProcedures_HandleMppProc();
        activity.refreshJpkState();
    }

    @Override
    protected void registerViewsIn(ViewGroup root) {
        super.registerViewsIn(root);
        Context ctx = getContext();

        bindViewSimple(root, MiscResIds.editableField, new EditableFieldView(ctx));
        // Fails with the closed-period message. Only year and month are compared, through
        // Date.getYear and getMonth, so every day of a closed month is rejected.
        bindViewSimple(root, MiscResIds.dateField, new FieldValidator(ctx, StringRes.closedPeriodMessage) {

            @Override
            public ComparisonOp getComparisonOp() {
                return ComparisonOp.other;
            }

            // A date falling into one of the closed months is rejected.
            @Override
            public ResultLevel validate(DirtyBindable view) {
                Date dateOfIssue = ((OpDatePicker) findViewById2(MiscResIds.dateField)).getValue();
                for (Date postedDate : postedDates) {
                    if (dateOfIssue.getYear() == postedDate.getYear() && dateOfIssue.getMonth() == postedDate.getMonth()) {
                        return ResultLevel.Error;
                    }
                }
                return ResultLevel.OK;
            }
        });
        bindViewSimple(root, MiscResIds.nipField, new FieldValidator(ctx) {

            @Override
            public String getErrorMessage(String displayValue) {

                if (!book.Customer.NipPrefix.isEmpty() && !book.Customer.NipPrefix.equals("PL")) {
                    CustomerSnapshot currentCustomer = book.Customer;
                    if (currentCustomer.CustomerType != LegalEntityType.NaturalPerson && currentCustomer.Nip.length() == 0)
                        return context.getString(StringRes.nipRequiredMessage);
                }

                return null;
            }

            // In German locale any value passes. For a foreign prefix on a customer that is not a
            // natural person, an empty Nip is an error and any other value passes. Otherwise an
            // empty field passes, an 11-character Nip is checked as a PESEL, any other length as a
            // tax number, and a failed check gives only a warning.
            @Override
            public ResultLevel validate(DirtyBindable view) {

                if (LocaleChecks.isGerman())
                    return ResultLevel.OK;

                if (!book.Customer.NipPrefix.isEmpty() && !book.Customer.NipPrefix.equals("PL")) {
                    CustomerSnapshot currentCustomer = book.Customer;
                    if (currentCustomer.CustomerType != LegalEntityType.NaturalPerson)
                        return !book.Customer.Nip.isEmpty() ? ResultLevel.OK : ResultLevel.Error;
                }

                String nip = view.getString();
                if (nip == null || nip.isEmpty())
                    return ResultLevel.OK;

                // The length comes from book.Customer.Nip while the text checked comes from the
                // view. For example, an 11-character Nip sends the view text to isValidPesel, and
                // a 10-character one sends it to isValidTaxNumber.
                boolean ok =
                        book.Customer.Nip != null && book.Customer.Nip.length() == 11 ?
                                Validators.isValidPesel(nip) :
                                Validators.isValidTaxNumber(nip);

                return ok ? ResultLevel.OK : ResultLevel.Warning;
            }

            @Override
            public String getWarningMessage(String displayValue) {
                if (!book.Customer.NipPrefix.isEmpty() && !book.Customer.NipPrefix.equals("PL"))
                    return null;

                // Picks the warning label to match the check used in validate: the PESEL label for
                // an 11-character Nip, the NIP label otherwise. Foreign prefixes get no warning
                // text.
                int resId = StringRes.nipLabel;
                if (book.Customer.Nip != null && book.Customer.Nip.length() == 11)
                    resId = StringRes.peselLabel;

                return context.getString(resId);
            }
        });
    }

    /**
     * True for a snapshot that names a customer but has no CustomerId yet; saveCustomerAndFinish
     * then creates that customer.
     */
    public boolean needsCustomerCreation() {
        if (!hasCustomer())
            return false;

        CustomerSnapshot custDef = book.Customer;
        return custDef.CustomerId == null && !StringChecks.isNullOrEmpty(custDef.Name);
    }

    /**
     * True only when a customer field was edited and the snapshot already has both a CustomerId
     * and a name.
     */
    public boolean needsCustomerUpdate() {
        if (!hasCustomer())
            return false;

        boolean hasBeenModified = false;
        if (customerChanged) {
            CustomerSnapshot custDef = book.Customer;
            hasBeenModified = (custDef.CustomerId != null && !StringChecks.isNullOrEmpty(custDef.Name));
        }

        return hasBeenModified;
    }

    @Override
    protected void loadData() throws ApiException {
        super.loadData();

        // Closed periods are loaded after the base data; the date validator reads the replaced
        // list at its next run.
        postedDates = CallSyncExecutor.executeSync(BaseApplication.getSessionState().getIwdClosingPeriodApi().getClosedPeriods());
    }

    @Override
    protected void onPreSave() {

        if (book.Items != null) {
            for (TalmeRenLine line : book.Items) {
                if (ocrCategory != null)
                    line.ProductType_2 = ocrCategory.ProductType;
                line.VAT7PositionType = 4;
            }
        }

        // Resets the payment's items and adds one with the current Paid. The first item in
        // Payments, together with Total and Paid, is then set to GrossTotal. Example: GrossTotal
        // 123.00 with Paid 50.00 ends with Paid 123.00 on both the payment and that item. The item
        // also takes the payment's type, bank account, and Deadline as operation date.
        if (book.Payment.Status != PaymentStatus.NieZaplacono) {
            book.Payment.resetPayments(book.Currency);
            book.Payment.addPaymentItem(book.Payment.Paid, book.Currency);
            PaymentItem paymentItem = book.Payment.Payments.get(0);

            book.Payment.refreshPayment(book.Currency);
            BigDecimal total = book.GrossTotal;
            book.Payment.Total = total;
            book.Payment.Paid = total;

            paymentItem.PaymentDefinitionType =
                    book.Payment.paymentTypeDefinitionType;
            paymentItem.BankAccount = book.Payment.BankAccount;
            paymentItem.OperationDate = book.Payment.Deadline;
            paymentItem.Paid = total;

            book.Payment.refreshPayment(book.Currency);
        }

        if (book.Payment.Status != PaymentStatus.NieZaplacono) {
            book.Payment.Paid.compareTo(BigDecimal.ZERO);

            // Second pass over all items: it sets the document type to Sale, gives each item the
            // definition type and an Income or Outcome type from the sign of its Paid, then copies
            // the payment's bank account and alreadyPaid total.
            book.Payment.paymentDocumentType = PaymentDocumentType.Sale;

            for (PaymentItem paymentItem : book.Payment.Payments) {
                paymentItem.PaymentDefinitionType =
                        book.Payment.paymentTypeDefinitionType;
                paymentItem.Type =
                        paymentItem.Paid.compareTo(BigDecimal.ZERO) >= 0 ? PaymentItemType.Outcome : PaymentItemType.Income;
            }

            // When isCashPaymentType holds, the account is cleared first, so the loop below
            // copies null to every item.
            if (isCashPaymentType()) {
                book.Payment.BankAccount = null;
            }

            for (PaymentItem paymentItem : book.Payment.Payments) {
                paymentItem.BankAccount = book.Payment.BankAccount;
                paymentItem.AlreadyPaid = book.Payment.alreadyPaid();
            }
        }

        // A category Id of -1 is stored as null; a null ocrCategory leaves OcrCategoryId as it
        // was.
        if (ocrCategory != null) {
            if (ocrCategory.Id != -1)
                book.OcrCategoryId = ocrCategory.Id;
            else book.OcrCategoryId = null;
        }

        book.OcrStatus = OcrStatus.Verified;
    }

    public List<PaymentTypeDefinition> getPaymentTypes() { return paymentTypes; }
    /**
     * Classifies the payment's current PaymentType using paymentTypes, the list loaded without
     * credit-card types.
     */
    public boolean isAccountPaymentType() {
        return PaymentTypeDefinitions.isAccountPaymentType(paymentTypes, getPayment().PaymentType);
    }

    public  boolean isCashPaymentType() {
        return PaymentTypeDefinitions.isCashType(paymentTypes, getPayment().PaymentType);
    }

    /**
     * Builds a blank line with zero amounts, service product type, rate type 9, VAT7 position 4
     * and UE position 0. KP book position is 0 for internal books and 1 otherwise. The nested
     * position objects get Ids equal to the plain type fields, so both forms agree; for example,
     * an internal book gives KPBookPositionType 0 and KPBookPosition.Id 0.
     */
    public VATSaleBookLine createNewLine() {
        VATSaleBookLine line = new VATSaleBookLine();

        // Post-increment hands out Ids 0, 1, 2 and so on within one load.
        line.Id = lineCounter++;
        line.KPBookPositionType = (
                book != null && book.Internal) ? 0 : 1;

        line.VatRateType = 9;
        BigDecimal defaultValue = BigDecimal.ZERO;
        line.VatValueCurrency = defaultValue;
        line.NetValueCurrency = defaultValue;
        line.GrossValueCurrency = defaultValue;
        line.NetValue = defaultValue;
        line.VatValue = defaultValue;
        line.GrossValue = defaultValue;

        line.ProductType_2 = ProductType.Service;
        line.VAT7PositionType = 4;
        line.VATUEPositionType = 0;

        // The rate object is resolved from the same type number, so VatRate and VatRateType start
        // out consistent.
        line.VatRate = VatRateItem.findVatRate(line.VatRateType);
        line.KPBookPosition = new KPBookPositionType();
        line.KPBookPosition.Id = line.KPBookPositionType;

        line.Account = new AccountBaseSnapshot();

        line.VAT7Position = new VAT7PositonType();
        line.VAT7Position.Id = line.VAT7PositionType;
        line.VATUEPosition = new VATUEPositonType();
        line.VATUEPosition.Id = line.VATUEPositionType;

        return line;
    }

    public VATSaleBook getBook() {
        return book;
    }

    @Override
    public MbrVatSaleBook_OcrVerifyActivity getHost() {
        return (MbrVatSaleBook_OcrVerifyActivity) host;
    }

    @Override
    public void bindField(String fieldName, int rootId) {
        // The base binding runs first. Then the handlers below react to payment type, customer and
        // total changes and recompute dependent totals and rate dates. Finally each derived field
        // is bound in turn, so its own reactions run too.
        super.bindField(fieldName, rootId);

        switch (fieldName) {
            case "Payment.PaymentType":
                onPaymentTypeChanged();
                break;
            case "Customer.BankAccountNumber":
                // The white-list lookup is refreshed only in Polish locale, on a book not yet
                // booked, and when the number passes isValidVatNumber. The number is copied to the
                // payment's customer account either way.
                if (LocaleChecks.isPolish() && !book.isReallyBooked()) {
                    if (Validators.isValidVatNumber(book.Customer.BankAccountNumber))
                        getHost().refreshWhiteBook(true, false);
                }
                book.Payment.CustomerAccountNumber = book.Customer.BankAccountNumber;
                break;
            case "Customer.Nip":
                getHost().refreshWhiteBook(true, false);
                break;
            case "Customer.Name":
                getHost().refreshSplitPaymentState();
                break;
            // A change of either currency total discards the existing payment items.
            case "NetTotalCurrency":
            case "GrossTotalCurrency":
                resetPayments();
                break;
        }

        ArrayList<String> cascadeFields = new ArrayList<>();
        // GrossTotal is recomputed in the default currency whenever the foreign gross, the rate or
        // the converter changes. Binding GrossTotal then triggers the net recomputation below,
        // giving the chain GrossTotalCurrency, GrossTotal, NetTotal.
        if (fieldName.equals("GrossTotalCurrency") || fieldName.equals("Currency.Rate") || fieldName.equals("Currency.Converter")) {
            getBook().GrossTotal =
                    CurrencyConverter.toDefaultCurrency(getBook().Currency, getBook().GrossTotalCurrency);
            cascadeFields.add("GrossTotal");
        }
        if (fieldName.equals("VatTotal") || fieldName.equals("GrossTotal")) {
            // Net is gross minus VAT; for example, GrossTotal 123.00 and VatTotal 23.00 give
            // NetTotal 100.00. NetTotal triggers nothing further, so the recursion stops there.
            getBook().NetTotal = getBook().GrossTotal.subtract(getBook().VatTotal);
            cascadeFields.add("NetTotal");
        }

        if (fieldName.equals("Payment.Deadline")) {
            resetPayments();
        }

        // Any date or transaction-type change recomputes both declaration dates and refreshes JPK
        // visibility and field states.
        if (fieldName.equals("IssueDate") || fieldName.equals("SaleDate") || fieldName.equals("IncomeDate") || fieldName.equals("TransactionType")) {
            book.updateVAT7DeclarationDate();
            book.updateVATUEDeclarationDate();
            getHost().refreshJpkVisibility(false);
            getHost().refreshFieldStates();
        }
        // EU and trilateral EU transactions set VATUE; every other type clears it.
        if (fieldName.equals("TransactionType")) {
            book.VATUE = book.TransactionType_2 == TransactionType.EU ||
                    book.TransactionType_2 == TransactionType.TrilateralEU;
        }
        if (fieldName.equals("VAT7DeclarationDate")) {
            book.updateVATUEDeclarationDate();
            getHost().refreshJpkVisibility(false);
        }

        if (fieldName.equals("SaleDate") || fieldName.equals("TransactionType")) {
            // The rate date is recomputed when the sale date is on or after the cutoff built by
            // createDate(2014, 1, 1), or when it was adjusted before. So moving the sale date back
            // before the cutoff resets the rate date to the issue date and clears dateAdjusted.
            if (!book.SaleDate.before(new DateFormatter().createDate(2014, 1, 1)) || dateAdjusted) {
                updateRateDate();
            }
        }
        if (fieldName.equals("IssueDate")) {
            updateRateDate();
        }

        // Cascades run last, after every handler above has seen the original field; each derived
        // name is added at most once per call.
        for (String fieldToCascade : cascadeFields)
            bindField(fieldToCascade, rootId);
    }

    // Any edit of the customer's data marks the customer as changed.
    @Override
    public boolean validateField(String name, int rootId, Object oldValue, Object newValue) {
        // Customer fields skip the base validation and are always accepted; the only effect is to
        // record that the value changed. All other names go to the base class.
        switch (name) {
            case "Customer.Name":
            case "Customer.PostalCode":
            case "Customer.Nip":
            case "Customer.BankAccountNumber":
            case "Customer.Street":
            case "Customer.BuildingNumber":
            case "Customer.FlatNumber":
            case "Customer.City":
                if (!newValue.equals(oldValue)) {
                    customerChanged = true;
                }
                return true;
        }
        return super.validateField(name, rootId, oldValue, newValue);
    }

    /**
     * Returns the account numbers for the book's currency only when bank accounts are loaded and
     * the label is neither the none label nor the credit-card label; otherwise it returns a
     * one-item list holding that label. Building the label may select a bank account on the way.
     */
    protected ArrayList<String> getBankAccountChoices(
            PaymentTypeDefinition docType, boolean includeNoneItem, boolean includeCreditCardItem) {
        String paymentAccountLabel = getPaymentAccountLabel(docType);
        boolean needsAccountNumber =
                getPayment() != null && docType != null && !paymentAccountLabel.equals(BankAccountLists.getNoneLabel());
        boolean usesCard =
                getPayment() == null || docType == null ||
                        paymentAccountLabel.equals(BankAccountLists.getCreditCardLabel());

        if (bankAccounts != null && needsAccountNumber && !usesCard)
            return BankAccountLists.getAccountNumbers(bankAccounts, getCurrencyCode(), includeNoneItem, includeCreditCardItem);

        ArrayList<String> choices = new ArrayList<>(1);
        choices.add(paymentAccountLabel);
        return choices;
    }

    protected Call<Integer> requestBookingCheck(int vatId) {
        return BaseApplication.getSessionState().getAccountingBookApi().checkBooking(vatId);
    }

    //======================================================================================
    // FORM ELEMENTS

    @Override
    public void onPrepareData() {
        super.onPrepareData();

        // Passing null makes the choices follow the payment's current type.
        updateBankAccountChoices(null);
        activity.setOcrCategories(ocrCategories);
        // Reads ocrCategory, which resolveCustomerCategory set during loadExtraData.
        activity.ocrCategorySpinner.setItem(ocrCategory.Id);
    }

    public Payment getPayment() {
        return getBook().Payment;
    }

    /**
     * An explicit definition wins. Otherwise the payment's type name is matched against
     * paymentTypes; the loop has no break, so with duplicate names the last match is returned. No
     * payment or no match gives null.
     */
    protected final PaymentTypeDefinition resolvePaymentType(PaymentTypeDefinition pd) {
        if (pd != null)
            return pd;
        else if (getPayment() == null)
            return null;

        String currentDocTypeName = getPayment().getPaymentTypeDefinitionName();
        for (PaymentTypeDefinition candidate : paymentTypes) {
            if (candidate.Name.equals(currentDocTypeName)) {
                pd = candidate;
            }
        }

        return pd;
    }

    private void resetPayments() {
        getPayment().resetPayments(getCurrencyInfo());
    }

    /**
     * Fills the account spinner. The selected entry is the payment's displayed account number when
     * an account payment with loaded accounts has an account set, the credit-card label for card
     * types, and the none label otherwise.
     */
    public void updateBankAccountChoices(PaymentTypeDefinition pd) {
        pd = resolvePaymentType(pd);

        boolean includeNoneItem = false;

        ArrayList<String> accountNames = getBankAccountChoices(pd, includeNoneItem, false);

        boolean showPaymentAccount =
                pd != null && pd.Type == PaymentTypeDefinitionType.AccountPayment;
        boolean showCreditCard = pd != null && pd.Type == PaymentTypeDefinitionType.CreditCard;
        boolean doesnotNeedAccountNumber = getPayment() == null || pd == null || (!showPaymentAccount && !showCreditCard);
        String noAccount = BankAccountLists.getNoneLabel();
        if (showCreditCard)
            noAccount = BankAccountLists.getCreditCardLabel();

        if (bankAccounts != null && !doesnotNeedAccountNumber && !showCreditCard) {
            String active = noAccount;
            if (getPayment() != null && getPayment().BankAccount != null)
                active = getPayment().getBankAccountNumberDisp();

            activity.populateNames(accountNames, active);
            return;
        }

        activity.populateNames(accountNames, noAccount);
    }

    //======================================================================================
    // SYNC METHODS

    @Override
    protected void onSaveSuccess(AddUpdateResponse response) {
        // With a full license, a book with any non-zero KP position line goes through
        // checkBookingState, and other books are ready at once. In demo mode the VAT sale template
        // is checked; a failure makes the form read-only and shows the posting-failed error in its
        // German or default variant. In any other license state nothing runs after the base
        // handling.
        super.onSaveSuccess(response);

        if (LicenseChecks.hasFullLicense()) {
            if (hasKpPositionLines()) {
                checkBookingState(new AbstractResultCallback<Boolean>() {
                    @Override
                    public void accepted(Boolean authorized) {
                        if (authorized) {
                            activity.onDataReady();
                        } else {
                            activity.setEditable(false);
                        }
                    }
                });
            } else {
                activity.onDataReady();
            }
        }
        else if (LicenseChecks.isDemoMode()) {
            checkVatSaleTemplateExists(new AbstractResultCallback<Boolean>() {
                @Override
                public void accepted(Boolean authorized) {
                    if (authorized) {
                        activity.onDataReady();
                    } else {
                        activity.setEditable(false);

                        int message = LocaleChecks.isGerman() ?
                                StringRes.postingFailedMessageDe : StringRes.postingFailedMessage;
                        activity.showError(message);
                    }
                }
            });
        }
    }

    private void checkBookingState(final ResultCallback callback) {
        // Runs checkBooking for the saved entity's Id in a background task and passes the task's
        // success flag to the callback; a false flag makes the caller set the form read-only.
        getHost().showDialog(new BackgroundTask() {

            @Override
            public boolean execute() throws ApiException {
                int bookId = getEntity().Id;
                Call<Integer> call = requestBookingCheck(bookId);
                CallSyncExecutor.executeSync(call);

                return true;
            }

            @Override
            public void onFinished(boolean success) {
                if (success) {
                    callback.accepted(true);
                } else {
                    callback.accepted(false);
                }
            }
        });
    }

    private void checkVatSaleTemplateExists(final ResultCallback callback) {
        // A missing VAT sale template counts as acceptance; when one exists,
        // checkTemplateNotPosted decides with that template.
        getHost().showDialog(new BackgroundTask() {
            private AccountingTemplate template;

            @Override
            public boolean execute() throws ApiException {
                Call<AccountingTemplate> call =
                        BaseApplication.getSessionState().getAccountingBookApi().getAccountingTemplate(AccountingTemplateType.VATSaleBook);
                template = CallSyncExecutor.executeSync(call);

                return template != null;
            }

            @Override
            public void onFinished(boolean success) {
                if (success) {
                    checkTemplateNotPosted(template, callback);
                } else {
                    callback.accepted(true);
                }
            }
        });
    }

    /**
     * Posts this book with the template and accepts only when at least one result comes back and
     * the first has no entries in Results. For example, one result with an empty Results list
     * passes, while a result listing a message fails.
     */
    private void checkTemplateNotPosted(final AccountingTemplate template, final ResultCallback callback) {
        final List<Integer> ids = new ArrayList<>();
        ids.add(book.Id);

        getHost().showDialog(new BackgroundTask() {
            private List<KHPostingResult> results;

            @Override
            public boolean execute() throws ApiException {
                Call<List<KHPostingResult>> call =
                        BaseApplication.getSessionState().getAccountingBookApi().postWithTemplate(template.Id, ids);
                results = CallSyncExecutor.executeSync(call);

                return results != null && results.size() != 0 &&
                        (results.get(0).Results == null || results.get(0).Results.size() == 0);
            }

            @Override
            public void onFinished(boolean success) {
                callback.accepted(success);
            }
        });
    }

    /**
     * True when any line has a non-zero KPBookPositionType; an empty or null item list gives
     * false.
     */
    private boolean hasKpPositionLines() {
        boolean hasLines = false;

        ArrayList<VATSaleBookLine> lines = book.Items;
        if (lines != null && !lines.isEmpty()) for (VATSaleBookLine item : book.Items) {
            if (item.KPBookPositionType.intValue() != 0) {
                hasLines = true;
                break;
            }
        }

        return hasLines;
    }

    /**
     * Final step of leaving. With sync on, it either creates a customer from the snapshot and
     * stores the new Id on the book, or, after confirmation, pushes the edited customer data, or
     * does neither; then it calls the base detach. The inner classes call
     * VatSaleBookOcrVerifyPresenter.super.detach, which targets the base implementation, so this
     * class's category prompt is not shown a second time.
     */
    private void saveCustomerAndFinish() {
        if (customerSyncEnabled) {

            if (needsCustomerCreation()) {

                final Customer newCustomer = createCustomerFromSnapshot(book.Customer);
                activity.showDialog(new BackgroundTask() {

                    AddUpdateResponse created;

                    @Override
                    public boolean execute() throws ApiException {
                        Call<AddUpdateResponse> call = BaseApplication.getSessionState().getCustomerApi().add(newCustomer);
                        created = CallSyncExecutor.executeSync(call);

                        return true;
                    }

                    @Override
                    public void onFinished(boolean success) {
                        if (created != null) {
                            book.Customer.CustomerId = created.Id;
                        }

                        VatSaleBookOcrVerifyPresenter.super.detach();
                    }
                });
            }
            else if (needsCustomerUpdate()) {

                DialogUtils.showConfirm(activity,
                        StringRes.updateCustomerDialogTitle, StringRes.updateCustomerDialogMessage,
                        StringRes.updateCustomerDialogConfirm, StringRes.updateCustomerDialogCancel,
                        new BooleanCallback() {

                            @Override
                            public void onToggle(boolean updateCustomer) {
                                if (updateCustomer) {
                                    updateCustomerFromSnapshot();

                                    activity.showDialog(new BackgroundTask() {

                                        @Override
                                        public boolean execute() throws ApiException {
                                            // Sends the record that updateCustomerFromSnapshot has
                                            // just filled.
                                            Call<AddUpdateResponse> call = BaseApplication.getSessionState().getCustomerApi().update(0, customer);
                                            CallSyncExecutor.executeSync(call);

                                            return true;
                                        }

                                        @Override
                                        public void onFinished(boolean result) {
                                            VatSaleBookOcrVerifyPresenter.super.detach();
                                        }
                                    });
                                }
                                else {
                                    VatSaleBookOcrVerifyPresenter.super.detach();
                                }
                            }
                        }, false);
            }
            else {
                super.detach();
            }
        }
        else {
            super.detach();
        }
    }

    //======================================================================================
    // HELPER METHODS

    private boolean hasCustomer() {
        return book != null && book.Customer != null;
    }

    /**
     * Null or empty strings become "", kind and status are fixed to purchaser-and-supplier and
     * internal, and a null category or Id -1 gives a null OcrCategoryId. Every optional field
     * listed below is set to null explicitly.
     */
    private Customer createCustomerFromSnapshot(CustomerSnapshot custSnapshot) {
        Address customerAddress = new Address();
        customerAddress.Street = StringChecks.isNullOrEmpty(custSnapshot.Street) ? "" : custSnapshot.Street;
        customerAddress.BuildingNumber = StringChecks.isNullOrEmpty(custSnapshot.BuildingNumber) ? "" : custSnapshot.BuildingNumber;
        customerAddress.FlatNumber = StringChecks.isNullOrEmpty(custSnapshot.FlatNumber) ? "" : custSnapshot.FlatNumber;
        customerAddress.PostalCode = StringChecks.isNullOrEmpty(custSnapshot.PostalCode) ? "" : custSnapshot.PostalCode;
        customerAddress.City = StringChecks.isNullOrEmpty(custSnapshot.City) ? "" : custSnapshot.City;
        customerAddress.Country = StringChecks.isNullOrEmpty(custSnapshot.Country) ? "" : custSnapshot.Country;
        customerAddress.ExtraAddressInfo = StringChecks.isNullOrEmpty(custSnapshot.ExtraAddressInfo) ? "" : custSnapshot.ExtraAddressInfo;
        customerAddress.Province = null;
        customerAddress.IsChanged = null;

        Customer customer = new Customer();
        customer.Name = StringChecks.isNullOrEmpty(custSnapshot.Name) ? "" : custSnapshot.Name;
        customer.FullName = custSnapshot.FullName;
        customer.FirstName = custSnapshot.FirstName;
        customer.Nip = StringChecks.isNullOrEmpty(custSnapshot.Nip) ? "" : custSnapshot.Nip;
        customer.VatUE = StringChecks.isNullOrEmpty(custSnapshot.VatUE) ? "" : custSnapshot.VatUE;
        customer.NipPrefix = StringChecks.isNullOrEmpty(custSnapshot.NipPrefix) ? "" : custSnapshot.NipPrefix;
        customer.BankAccountNumber = StringChecks.isNullOrEmpty(custSnapshot.BankAccountNumber) ? "" : custSnapshot.BankAccountNumber;
        customer.Addresses.add(customerAddress);
        customer.VatActiveTaxpayer = custSnapshot.VatActiveTaxpayer_2;
        customer.CustomerKind = CustomerKind.PurchaserAndSupplier;
        customer.CustomerStatus = CustomerStatus.Internal;

        if (this.ocrCategory != null && this.ocrCategory.Id != -1) {
            customer.OcrCategoryId = this.ocrCategory.Id;
        }
        else {
            customer.OcrCategoryId = null;
        }

        customer.IsChanged = null;
        customer.SplitPayment = null;
        customer.EShopSynchroStatusChanged = null;
        customer.IMallSynchroStatusChanged = null;
        customer.SentToTrustedExchange = null;
        customer.EShopAnonimizated = null;
        customer.EShopRemoved = null;
        customer.Anonimizated = null;
        customer.CustomerCode = null;
        customer.SWIFT = null;
        customer.WWW = null;
        customer.PhoneNumber = null;
        customer.FaxNumber = null;
        customer.Note = null;
        customer.Mobile = null;
        customer.Mail = null;
        customer.CustomerType = null;
        customer.DefaultPaymentType = null;
        customer.Discount = null;
        customer.Credit = null;
        customer.Debt = null;
        customer.EShopCustomerId = null;
        customer.IMallCustomerId = null;

        return customer;
    }

    /**
     * Copies name, Nip, bank account and the street, building, flat, postal code and city fields
     * onto the loaded customer. It throws Error when there is no snapshot, no loaded customer, or
     * no CustomerId on the snapshot.
     */
    private void updateCustomerFromSnapshot() {
        if (!hasCustomer())
            throw new Error("CustomerSnapshot is not defined.");

        Customer customer = this.customer;
        if (customer == null)
            throw new Error("Customer is not defined.");

        CustomerSnapshot custSnapshot = book.Customer;
        if (custSnapshot.CustomerId == null)
            throw new Error("Customer does not exist.");

        customer.Name = custSnapshot.Name;
        customer.Nip = custSnapshot.Nip;
        customer.BankAccountNumber = custSnapshot.BankAccountNumber;

        Address customerAddress = customer.getAddress();
        customerAddress.Street = custSnapshot.Street;
        customerAddress.BuildingNumber = custSnapshot.BuildingNumber;
        customerAddress.FlatNumber = custSnapshot.FlatNumber;
        customerAddress.PostalCode = custSnapshot.PostalCode;
        customerAddress.City = custSnapshot.City;
    }

    /**
     * Search order: a primary account in the book currency, then any account in that currency. For
     * a foreign currency with no match, the search then tries a primary account in any currency,
     * then any account. For the default currency with no match, null is applied.
     */
    private void selectBankAccount() {
        String currencyCode = getCurrencyCode();

        boolean primaryOnly = true;
        BankAccount account = findBankAccount(currencyCode, primaryOnly);

        if (account == null) {
            primaryOnly = false;
            account = findBankAccount(currencyCode, primaryOnly);
        }

        if (isForeignCurrency()) {
            if (account == null) {
                currencyCode = "";
                primaryOnly = true;
                account = findBankAccount(currencyCode, primaryOnly);

                if (account == null) {
                    primaryOnly = false;
                    account = findBankAccount(currencyCode, primaryOnly);
                }
            }
        }

        applyBankAccount(account);
    }

    /**
     * Views are refreshed only when the book reports that the account actually changed.
     */
    private void applyBankAccount(BankAccount account) {
        boolean updated = setBankAccountOnPayment(account);
        if (updated) {
            getHost().refreshViews();
        }
    }

    private boolean setBankAccountOnPayment(BankAccount newBankAccount) {
        return getBook().setBankAccount(newBankAccount);
    }

    /**
     * Returns the first match in list order. primaryOnly limits the search to primary accounts,
     * and an empty currency code matches every currency.
     */
    private BankAccount findBankAccount(String currencyCode, boolean primaryOnly) {
        for (BankAccount account : bankAccounts) {
            if (!primaryOnly || account.isPrimary())
                if (currencyCode.isEmpty() || account.CurrencyCode.equals(currencyCode))
                    return account;
        }

        return null;
    }

    private boolean isForeignCurrency() {
        CurrencyInfo currency = getCurrencyInfo();
        // A missing currency counts as the default one.
        if (currency == null)
            return false;
        else return !currency.isDefault();
    }

    private String getCurrencyCode() {
        CurrencyInfo currency = getCurrencyInfo();
        // Falls back to the region's default currency code when the book has no currency.
        if (currency != null)
            return currency.Code;

        return RegionSettings.getDefaultCurrencyCode();
    }

    private CurrencyInfo getCurrencyInfo() {
        if (getBook() == null)
            return null;

        return getBook().Currency;
    }

    /**
     * The rate date is the issue date, except for non-EU transactions with a sale date on or after
     * the createDate(2014, 1, 1) cutoff, where it is the earlier of sale and issue date; both are
     * truncated to the day. Example: a sale on the 10th and an issue on the 12th give the 10th and
     * set dateAdjusted. For a foreign currency with average rate type, the user is asked whether
     * to apply the date, and a rate is fetched either way; otherwise the date is stored without
     * fetching.
     */
    private void updateRateDate() {
        dateAdjusted = false;
        Date rateDate = new DateFormatter().truncateToDay(book.IssueDate);
        if (!(book.TransactionType_2 == TransactionType.EU || book.TransactionType_2 == TransactionType.TrilateralEU))
            if (!book.SaleDate.before(new DateFormatter().createDate(2014, 1, 1))) {
                if (book.SaleDate.before(book.IssueDate))
                    rateDate = new DateFormatter().truncateToDay(book.SaleDate);
                else rateDate = new DateFormatter().truncateToDay(book.IssueDate);
                dateAdjusted = true;
            }
        if (!book.Currency.isDefault() && book.Currency.RateType == CurrencyRateType.Average)
        {
            final Date selectedDate = rateDate;
            DialogUtils.showConfirm(getHost(),
                    StringRes.rateDateDialogTitle, StringRes.rateDateDialogMessage,
                    StringRes.rateDateDialogConfirm, StringRes.rateDateDialogCancel,
                    new BooleanCallback() {
                        @Override
                        public void onToggle(boolean userResponse) {
                            if (userResponse) {
                                book.Currency.RateDate = selectedDate;
                            }

                            fetchCurrencyRate();
                        }
                    }, false);
        } else {
            book.Currency.RateDate = rateDate;
        }
    }

    private void fetchCurrencyRate() {
        // The default currency gets its default rate without a request. A returned rate is applied
        // only when its currency code equals the requested one; otherwise an error names the code
        // and the rate date. rateUpdating is cleared only inside the callback.
        if (!isForeignCurrency()) {
            getCurrencyInfo().setDefaultRate();
            return;
        }

        if (rateUpdating)
            return;

        rateUpdating = true;

        final String currencyCode = getCurrencyInfo().Code;

        CurrencyRateFetcher fetcher = new CurrencyRateFetcher();
        fetcher.fetchCurrencyRate(getCurrencyInfo().RateDate, currencyCode, new AbstractResultCallback<CurrencyRate>() {

            @Override
            public void accepted(CurrencyRate result) {
                if (result != null && currencyCode.compareTo(result.Currency.Code) == 0) {
                    getCurrencyInfo().update(result, CurrencyRateType.Average);
                } else {
                    String message = String.format(
                            getString2(StringRes.currencyRateNotFoundFormat), currencyCode,
                            new DateFormatter().format(getCurrencyInfo().RateDate));

                    DialogUtils.showError(BaseApplication.getCurrentActivity(), message);
                }

                rateUpdating = false;
            }
        });
    }

    /**
     * Returns the none label unless the type is an account or card payment, and the card label for
     * card types. For account payments it returns the displayed account number, choosing one
     * through selectBankAccount when none is set yet; if there is still no number, it returns the
     * none label.
     */
    private String getPaymentAccountLabel(PaymentTypeDefinition pd) {
        pd = resolvePaymentType(pd);

        boolean showAccountNumber =
                pd != null && pd.Type == PaymentTypeDefinitionType.AccountPayment;
        boolean showCreditCard = pd != null && pd.Type == PaymentTypeDefinitionType.CreditCard;
        String accountNumber = "";

        if (getPayment() == null || pd == null || (!showAccountNumber && !showCreditCard))
            return BankAccountLists.getNoneLabel();

        if (showCreditCard)
            return BankAccountLists.getCreditCardLabel();

        if (showAccountNumber) {
            accountNumber = getPayment().getBankAccountNumberDisp();
            if (accountNumber.isEmpty()) {
                selectBankAccount();
                accountNumber = getPayment().getBankAccountNumberDisp();
            }
        }

        return accountNumber.isEmpty() ? BankAccountLists.getNoneLabel() : accountNumber;
    }

    protected void onPaymentTypeChanged() {
        // The type is read from the activity and applied to the book before the choices are
        // refreshed, so the label and choices see the new payment state; account payments then
        // auto-select a bank account.
        PaymentTypeDefinition updatedType = activity.getPaymentType();
        applyPaymentType(updatedType);
        updateBankAccountChoices(updatedType);

        if (updatedType.Type == PaymentTypeDefinitionType.AccountPayment) {
            selectBankAccount();
        }

        activity.setPaymentType(updatedType);
    }

    private void applyPaymentType(PaymentTypeDefinition paymentDef) {
        getBook().setNewPaymentType(paymentDef);
    }

    private void loadJpkProcedures() throws ApiException {
        // Only books linked to a documents procedures set get a list; the repository's result is
        // cloned onto the book.
        if (book.DocumentsJpkProceduresId != null) {
            book.JpkProcedures =
                    JpkProcedureRepository.fetchDocumentProcedures(book.DocumentsJpkProceduresId).cloneJpkProceduresList();
        }
    }

    @Override
    protected Call buildUpdateCall() {
        return BaseApplication.getSessionState().getAccountingBookApi().updateVatSaleBook(0, book);
    }

    // Offers to store the chosen OCR category on the customer before leaving.
    @Override
    public void detach() {
        // Prompts only when the loaded customer is the book's customer and the categories differ:
        // either the customer's OcrCategoryId is set and unequal to the chosen Id, or it is unset
        // while the chosen Id is not -1. Either answer continues with saveCustomerAndFinish. A yes
        // first saves the category, with -1 stored as null, and copies version and audit fields
        // from the response.
        boolean customerHasChanged = false;

        if (customer != null && customer.Id.equals(book.Customer.CustomerId))
            if (customer.OcrCategoryId != null &&
                    !customer.OcrCategoryId.equals(ocrCategory.Id) ||
                    customer.OcrCategoryId == null &&
                    ocrCategory.Id != -1)
                customerHasChanged = true;

        if (customerHasChanged)
            DialogUtils.showConfirmDefault(activity,
                    StringRes.updateCategoryDialogTitle, StringRes.updateCategoryDialogMessage, new BooleanCallback() {

                        @Override
                        public void onToggle(boolean updateCustomer) {
                            if (updateCustomer) {
                                activity.showDialog(new BackgroundTask() {
                                    AddUpdateResponse created;
                                    @Override
                                    public boolean execute() throws ApiException {
                                        customer.OcrCategoryId =
                                                ocrCategory.Id == -1 ? null : ocrCategory.Id;


                                        Call<AddUpdateResponse> call = BaseApplication.getSessionState().getCustomerApi().update(0, customer);
                                        created = CallSyncExecutor.executeSync(call);

                                        return true;
                                    }

                                    @Override
                                    public void onFinished(boolean success) {
                                        if (created != null) {
                                            customer.CreationDate = created.CreationDate;
                                            customer.CreatedBy = created.CreatedBy;
                                            customer.LastModifiedBy = created.LastModifiedBy;
                                            customer.Version = created.Version;
                                            customer.Id = created.Id;
                                        }

                                        saveCustomerAndFinish();
                                    }
                                });
                            } else {
                                saveCustomerAndFinish();
                            }
                        }
                    }, false);
        else
            saveCustomerAndFinish();
    }

    public void setCustomer(Customer customer) {
        // The old transaction type is kept so that TransactionType is rebound only if
        // putFirstCustomer changes it, which then updates declaration dates and the rate date.
        // customerChanged is cleared because the data now comes from the record itself.
        TransactionType oldTransactionType = book.TransactionType_2;
        this.customer = customer;

        getBook().putFirstCustomer(customer);
        customerChanged = false;
        // The activity gets the customer's payment type before binding, because
        // onPaymentTypeChanged reads the type back from the activity.
        activity.setPaymentType(getBook().Payment.getPaymentTypeDefinition());
        bindField("Payment.PaymentType", 0);

        if (!oldTransactionType.equals(book.TransactionType_2))
            bindField("TransactionType", 0);

        // The book takes the customer's category, or -1 when the customer has none, and the same
        // value then drives the category selection and the spinner.
        book.OcrCategoryId = (customer != null && customer.OcrCategoryId != null) ?
                customer.OcrCategoryId : Integer.valueOf(-1);

        selectCategoryById(book.OcrCategoryId);

        if (customer != null && customer.RevenueCategory != null)
            activity.setRevenueCategory(customer.RevenueCategory);
        activity.ocrCategorySpinner.setItem(ocrCategory.Id);
    }
}
