/*
 * Drives the payment part of a document editor. It keeps the payment type definitions and bank
 * accounts fetched in loadExtraData, and from them fills the view's account list and works out
 * which entry is shown as selected. Subclasses supply the payment, its currency, whether an
 * account is accepted, and what happens on type changes and loaded currency rates. A type picked
 * in the view goes through onPaymentTypeSelected, which notifies the subclass, rebuilds the list
 * and, for account payments, picks a default account. Both lists are null until loadExtraData has
 * run.
 */
package app.payment.account;

import app.controller.SyncEntityController;

import com.talronor.erpxt.base.model.AddUpdateResponse;
import com.talronor.erpxt.base.model.ApiException;
import com.talronor.erpxt.base.model.CurrencyInfo;
import com.talronor.erpxt.base.model.CurrencyRate;
import com.talronor.erpxt.base.model.bank.BankAccount;
import com.talronor.erpxt.base.model.enums.PaymentTypeDefinitionType;
import com.talronor.erpxt.base.model.payment.Payment;
import com.talronor.erpxt.base.model.payment.PaymentTypeDefinition;
import com.talronor.erpxt.base.ui.base.activities.EntityEditActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.api.CallSyncExecutor;
import app.api.CurrencyRatesApi;
import app.binding.DocumentController;
import app.binding.RegionSettings;
import app.binding.VatRateCache;
import app.edit.DocumentEditActivity;
import app.activity.BaseApplication;
import app.selection.JpkProcedureRepository;
import app.ui.contract.PaymentTypeView;
import dates.DateFormatter;

public abstract class AbstractPaymentPresenter<TAddUpdateResponse extends AddUpdateResponse> extends SyncEntityController<TAddUpdateResponse> implements AccountPaymentState {
    /**
     * The host activity itself, cast in the constructor; building this presenter for an activity
     * that does not implement PaymentTypeView throws ClassCastException.
     */
    protected PaymentTypeView view;
    /**
     * Both lists stay null until loadExtraData fills them, and findAccount and resolveDefinition
     * loop over them without a null check, so those need the data loaded first.
     */
    private List<PaymentTypeDefinition> paymentTypeDefinitions;
    private List<BankAccount> bankAccounts;

    public AbstractPaymentPresenter(EntityEditActivity entityEditActivity){
        super(entityEditActivity);
        view = (PaymentTypeView) entityEditActivity;
        paymentTypeDefinitions = null;
        bankAccounts = null;
    }

    /** The host is the document editor this presenter was built for. */
    @Override
    protected DocumentEditActivity getHost() {
        // Throws ClassCastException if the base host is another kind of activity.
        return (DocumentEditActivity) super.getHost();
    }

    /**
     * Numbers of the non-VAT accounts in the document's currency or the default currency, with no
     * none or credit card entries; hasNoAccounts is true when this list is empty.
     */
    private ArrayList<String> getAvailableAccountNumbers() {
        return BankAccountLists.getAccountNumbers(this.bankAccounts, this.getCurrencyCode(), false, false);
    }

    private boolean hasNoAccounts() {
        return getAvailableAccountNumbers().isEmpty();
    }

    /**
     * Returns the first account in list order that passes both filters, or null; an empty
     * currencyCode turns the currency filter off. E.g. with [EUR ordinary, EUR primary], ("EUR",
     * true) gives the second and ("EUR", false) the first.
     */
    private BankAccount findAccount(String currencyCode, boolean primaryOnly) {
        for(BankAccount acc : bankAccounts) {
            if (currencyCode.isEmpty() == false && acc.CurrencyCode.equals(currencyCode) == false) continue;
            if (primaryOnly && acc.isPrimary()==false) continue;
            return acc;
        }
        return null;
    }

    /**
     * When the payment already carries a bank account, its stored type is forced to
     * AccountPayment, so later comparisons against the definition's type treat it as an account
     * payment.
     */
    private void ensureAccountPaymentType() {
        if( getPayment() == null || getPayment().BankAccount == null){
            return;
        }
        if(getPayment().paymentTypeDefinitionType != PaymentTypeDefinitionType.AccountPayment) {
            getPayment().paymentTypeDefinitionType = PaymentTypeDefinitionType.AccountPayment;
        }
    }

    /**
     * Tries in order: a primary account in the document currency, any account in that currency,
     * then, only for a non-default currency, a primary account in any currency and finally any
     * account. If all fail, null is still passed to setAccount and so to acceptAccount.
     */
    private void selectDefaultAccount() {
        String currencyCode = this.getCurrencyCode();
        BankAccount acc = this.findAccount(currencyCode, true);
        if( acc == null){
            acc = this.findAccount(currencyCode, false);
        }

        if( this.hasNonDefaultCurrency() && acc == null){
            acc = this.findAccount("", true);
            if( acc == null){
                acc = this.findAccount("", false);
            }
        }
        setAccount(acc);
    }

    @Override
    protected void loadExtraData() throws ApiException {
        // The loads run in this order and the first ApiException stops the rest and propagates;
        // both fields are filled before super.loadExtraData runs.
        JpkProcedureRepository.refreshAll();
        VatRateCache.loadRates();
        this.paymentTypeDefinitions = DocumentController.getPaymentTypes();
        this.bankAccounts = BankAccountLists.loadBankAccounts();
        super.loadExtraData();
    }

    public ArrayList<String> getAccountNumbersFor( PaymentTypeDefinition definition, boolean includeNoneItem, boolean includeCreditCardItem){
        String selectedAccountLabel = getSelectedAccountLabel(definition);
        // Both flags are negated after being computed. unknownDefinition ends true when there is
        // no payment, no definition, or the label is the none label. creditCardNotSelected ends
        // true in the same way when the label is the credit card label.
        boolean unknownDefinition = getPayment() != null && definition != null && selectedAccountLabel.equals(BankAccountLists.getNoneLabel()) == false;
        unknownDefinition = unknownDefinition == false;
        boolean creditCardNotSelected = getPayment() != null && definition != null && selectedAccountLabel.equals(BankAccountLists.getCreditCardLabel()) == false;
        creditCardNotSelected = creditCardNotSelected == false;
        // The single-entry list with just the current label is returned only if the payment's
        // stored type equals the definition's type; otherwise this falls through to the full list.
        // E.g. a credit card payment shown with its own CreditCard definition yields [credit card
        // label].
        if( hasNoAccounts() == true || unknownDefinition == true || creditCardNotSelected == true){
            ArrayList<String> accountNumbers = new ArrayList<>(1);
            accountNumbers.add(selectedAccountLabel);
            if(getPayment() != null && definition != null && getPayment().paymentTypeDefinitionType == definition.Type){
                return accountNumbers;
            }
        }
        return BankAccountLists.getAccountNumbers(this.bankAccounts, this.getCurrencyCode(), includeNoneItem, includeCreditCardItem);
    }

    /** Returns the selected account number, or the none / credit card label. */
    public String getSelectedAccountLabel(PaymentTypeDefinition paymentTypeDefinition)
    {
        // With a null argument, the definition is looked up by the payment's type name.
        paymentTypeDefinition = resolveDefinition(paymentTypeDefinition);

        boolean isAccountPayment = paymentTypeDefinition != null && paymentTypeDefinition.Type == PaymentTypeDefinitionType.AccountPayment;
        boolean isCreditCardPayment = paymentTypeDefinition != null && paymentTypeDefinition.Type == PaymentTypeDefinitionType.CreditCard;

        boolean useNoLabel = getPayment() == null;
        useNoLabel = useNoLabel || paymentTypeDefinition == null || (!isAccountPayment && !isCreditCardPayment);

        // When the payment's stored type differs from the definition's, both flags are recomputed
        // from the payment alone. E.g. a Cash definition over a payment stored as AccountPayment
        // clears useNoLabel and goes on to the account number.
        if( paymentTypeDefinition != null && getPayment() != null &&
                getPayment().paymentTypeDefinitionType != paymentTypeDefinition.Type){
            // no bank account, means e.g. 'Cash' / 'None' payment
            useNoLabel = getPayment().paymentTypeDefinitionType == PaymentTypeDefinitionType.Cash;
            isCreditCardPayment = getPayment().paymentTypeDefinitionType == PaymentTypeDefinitionType.CreditCard;
        }

        if (useNoLabel == true) {
            return BankAccountLists.getNoneLabel();
        }

        if (isCreditCardPayment == true) {
            return BankAccountLists.getCreditCardLabel();
        }

        String accountNumber = getPayment().getBankAccountNumberDisp();
        // An empty account is filled with the default account when the app is not busy or the
        // entity is new. selectDefaultAccount can mark the entity changed through setAccount, so
        // this getter may modify the payment.
        if (accountNumber.isEmpty() && (!BaseApplication.isBusy() || getHost().isNewEntity())) {
            selectDefaultAccount();
            accountNumber = getPayment().getBankAccountNumberDisp();
        }

        if (accountNumber.isEmpty()) {
            return BankAccountLists.getNoneLabel();
        } else {
            return accountNumber;
        }
    }

    protected abstract CurrencyInfo getCurrencyInfo();

    /**
     * Falls back to the region's default currency when the subclass has no currency info.
     */
    protected String getCurrencyCode() {
        CurrencyInfo currencyInfo = getCurrencyInfo();
        if (currencyInfo != null) {
            return currencyInfo.Code;
        } else {
            return RegionSettings.getDefaultCurrencyCode();
        }
    }

    public abstract Payment getPayment();

    /**
     * A non-null argument is returned unchanged. Otherwise the loop has no break, so when several
     * definitions share the payment's name the last one wins; no match returns null.
     */
    public PaymentTypeDefinition resolveDefinition(PaymentTypeDefinition paymentTypeDefinition){
        if(paymentTypeDefinition != null){
            return paymentTypeDefinition;
        }

        if( this.getPayment() == null){
            return null;
        }

        String paymentTypeDefName = this.getPayment().getPaymentTypeDefinitionName();
        for( PaymentTypeDefinition definition : this.paymentTypeDefinitions ){
            if( definition.Name.equals(paymentTypeDefName) ){
                paymentTypeDefinition = definition;
            }
        }

        return paymentTypeDefinition;
    }

    public List<PaymentTypeDefinition> getPaymentTypeDefinitions() {
        return paymentTypeDefinitions;
    }

    /**
     * Rebuilds the list from the payment's own definition, then shows the label resolved from the
     * payment, since null makes resolveDefinition look it up.
     */
    public void updateSelection(){
        this.updateAccountList(this.getPayment().getPaymentTypeDefinition());
        this.view.setPaymentCode(this.getSelectedAccountLabel(null));
    }

    public boolean isCashPayment() {
        return PaymentTypeDefinitions.isCashType(this.paymentTypeDefinitions, this.getPayment().PaymentType);
    }

    /**
     * Missing currency info counts as the default currency, so selectDefaultAccount then never
     * widens its search to other currencies.
     */
    protected boolean hasNonDefaultCurrency() {
        CurrencyInfo currencyInfo = this.getCurrencyInfo();
        if (currencyInfo == null) {
            return false;
        }
        return  !currencyInfo.isDefault();
    }

    /**
     * The subclass reacts to the new type before the list is rebuilt and a default account is
     * picked, and the view is updated last. The view must return a non-null definition, since its
     * Type is read.
     */
    public void onPaymentTypeSelected() {
        PaymentTypeDefinition paymentTypeDefinition = view.getPaymentType();
        onPaymentTypeChanged(paymentTypeDefinition);
        updateAccountList(paymentTypeDefinition);
        if (paymentTypeDefinition.Type == PaymentTypeDefinitionType.AccountPayment) {
            selectDefaultAccount();
        }
        view.setPaymentType(paymentTypeDefinition);
    }

    protected void loadCurrencyRates(Date date) {
        // A null date means today's rates.
        if (date == null) {
            date = (new DateFormatter()).today();
        }
        try {
            // try to get new rates
            CurrencyRatesApi api = BaseApplication.getSessionState().getCurrencyRatesApi();
            List<CurrencyRate> rates = CallSyncExecutor.executeSync(api.getRates((new DateFormatter()).format(date)));
            // A null response ends quietly, without calling onCurrencyRatesLoaded.
            if (rates == null) {
                return;
            }

            onCurrencyRatesLoaded(rates);
        }
        catch (ApiException e) {
            getHost().describeError(e);
        }
    }

    protected abstract boolean acceptAccount(BankAccount bankAccount);
    protected abstract void onPaymentTypeChanged(PaymentTypeDefinition paymentTypeDefinition);

    public void updateAccountList(PaymentTypeDefinition paymentTypeDefinition){
        ArrayList<String> emptyList = null;
        ArrayList<String> accountNumbers = null;
        boolean includeNoneItem;
        boolean includeCreditCardItem;
        String store = null;
        if( paymentTypeDefinition == null) {
            paymentTypeDefinition = this.resolveDefinition(null);
        }
        // Extra leading items are added only when the payment's stored type differs from the
        // definition's: a none item for a Cash payment, a credit card item for a CreditCard
        // payment. The payment is dereferenced here, so it must exist whenever a definition
        // resolves.
        if( paymentTypeDefinition != null && getPayment().paymentTypeDefinitionType != paymentTypeDefinition.Type){
            // no bank account, means e.g. 'Cash' / 'None' payment
            includeNoneItem = getPayment().paymentTypeDefinitionType == PaymentTypeDefinitionType.Cash;
            includeCreditCardItem = getPayment().paymentTypeDefinitionType == PaymentTypeDefinitionType.CreditCard;
        } else {
            includeNoneItem = false;
            includeCreditCardItem = false;
        }

        accountNumbers = this.getAccountNumbersFor(paymentTypeDefinition, includeNoneItem, includeCreditCardItem);
        boolean isAccountPayment = paymentTypeDefinition!=null && paymentTypeDefinition.Type == PaymentTypeDefinitionType.AccountPayment;
        boolean isCreditCardPayment = paymentTypeDefinition!=null && paymentTypeDefinition.Type == PaymentTypeDefinitionType.CreditCard;

        // True when there is no payment or definition, or when the definition is neither
        // AccountPayment nor CreditCard.
        boolean allAccountNumbers = getPayment()==null || paymentTypeDefinition==null || (!isAccountPayment && !isCreditCardPayment);

        // Label preselected when no real account is selected: the none label, or the credit card
        // label for a CreditCard definition.
        store = BankAccountLists.getNoneLabel();
        if( isCreditCardPayment == true){
            store = BankAccountLists.getCreditCardLabel();
        }

        // Reached only for an AccountPayment definition with a payment and at least one matching
        // account. The payment's own account number is preselected, or the none label if it has no
        // account.
        if(hasNoAccounts()==false && allAccountNumbers == false && isCreditCardPayment == false){
            String selected;
            if (getPayment() != null && getPayment().BankAccount != null){
                selected = getPayment().getBankAccountNumberDisp();
            }else{
                selected = store;
            }
            view.populateNames(allAccountNumbers == false ? accountNumbers : emptyList, selected);
            return;
        }

        // Every other case preselects the fallback label; e.g. a CreditCard definition shows the
        // list with the credit card label chosen.
        view.populateNames(accountNumbers, store);
    }

    protected void setAccount(BankAccount account){
        // The host is told the entity changed only when acceptAccount returns true.
        if(acceptAccount(account)){
            getHost().onEntityChanged();
        }
    }

    @Override
    public boolean isAccountPayment() {
        return PaymentTypeDefinitions.isAccountPaymentType(this.paymentTypeDefinitions, this.getPayment().PaymentType);
    }

    @Override
    public void onPrepareData() {
        // super runs first, then the payment type fix-up, then the list is rebuilt with the
        // definition resolved from the payment's type name.
        super.onPrepareData();
        this.ensureAccountPaymentType();
        this.updateAccountList(null);
    }

    protected abstract void onCurrencyRatesLoaded(List<CurrencyRate> rates);
}
