/*
 * Provides the shared model for invoice-like documents. It holds the parties, currency, payment,
 * totals, links to related documents and the list of lines, and keeps the derived state in step
 * when lines, the customer, the currency or the dates change. Edits such as adding lines, setting
 * the customer or changing the currency end in updateInvoiceValues, which recalculates lines, the
 * average discount and the totals. They also reach updateSplitPayment and setPaymentValues, so the
 * Payment object mirrors the split-payment flag and the amounts. Subclasses supply the document
 * type, the numerator type and computeTotals, and may override the many hooks that return fixed
 * defaults here. Changes to IssueDate and SalesDate reach the numerator, the payment deadline and
 * the currency rate date through afterSet.
 */
package com.talronor.erpxt.base.model.invoice;

import dates.DateFormatter;

import app.util.math.DecimalMath;

import com.talronor.erpxt.base.model.AddUpdateInvoiceRespone;
import com.talronor.erpxt.base.model.ApprovedType;
import com.talronor.erpxt.base.model.CurrencyInfo;
import com.talronor.erpxt.base.model.CurrencyRate;
import com.talronor.erpxt.base.model.CustomPrintType;
import com.talronor.erpxt.base.model.DocumentWithVatTable;
import com.talronor.erpxt.base.model.DocumentsType;
import com.talronor.erpxt.base.model.ExchangeDifferenceType;
import com.talronor.erpxt.base.model.PrintMode;
import com.talronor.erpxt.base.model.PrintOptionsItem;
import com.talronor.erpxt.base.model.accounting_office.IwdCategory;
import com.talronor.erpxt.base.model.bank.BankAccount;
import com.talronor.erpxt.base.model.configuration.ConfigurationData;
import com.talronor.erpxt.base.model.customer.Customer;
import com.talronor.erpxt.base.model.customer.CustomerSnapshot;
import com.talronor.erpxt.base.model.customer.CustomerStatus;
import com.talronor.erpxt.base.model.enums.DocumentTransformationState;
import com.talronor.erpxt.base.model.enums.PaymentItemType;
import com.talronor.erpxt.base.model.enums.PaymentTypeDefinitionType;
import com.talronor.erpxt.base.model.enums.ReverseCharge;
import com.talronor.erpxt.base.model.enums.VatActiveTaxpayer;
import com.talronor.erpxt.base.model.numerator.NumeratorA;
import com.talronor.erpxt.base.model.numerator.Numerators;
import com.talronor.erpxt.base.model.payment.Payment;
import com.talronor.erpxt.base.model.payment.PaymentCategory;
import com.talronor.erpxt.base.model.payment.PaymentItem;
import com.talronor.erpxt.base.model.payment.PaymentTypeDefinition;
import com.talronor.erpxt.base.model.product.Product;
import com.talronor.erpxt.base.model.product.WszystkoPlOrder;
import com.talronor.erpxt.base.model.vatrates.GetProductsVatRatesData;
import com.talronor.erpxt.base.model.vatrates.VatRate;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import app.activity.AppLog;
import app.binding.CurrencyConverter;
import app.binding.CustomerSnapshotFactory;
import app.binding.LicenseChecks;
import app.binding.LocaleChecks;
import app.binding.MppConfig;
import app.binding.Validators;
import app.binding.VatRateService;
import app.resources4.ResourceIds;
import app.session.AppState;
import app.support.DecimalUtils;
import app.support.KeyValuePair;

import iwd.IwdData;

/**
 * Transient fields are not serialized, so after deserialization the dirty flags, clone mode,
 * justConfirmed and the accounting description baseline come back as false or null.
 */
public abstract class InvoiceBase<TLine extends InvoiceLine> extends DocumentWithVatTable<TLine> implements Serializable, IwdData {

    /**
     * Every new document starts with zero totals, empty party snapshots, a default CurrencyInfo
     * and a Payment already set to the primary payment type.
     */
    public InvoiceBase() {
        initialize();
    }

    /**
     * Set only through afterCloned; subclasses read it with isInCloneMode to tell a copy from a
     * document built from scratch.
     */
    private transient boolean cloneMode;
    /**
     * Holds the currency code from before the last changeCurrency call; while null,
     * getPreviousCurrencyCode falls back to the current code, so currencyChanged reports false.
     */
    private String previousCurrencyCode;
    /**
     * Raised by changeCurrency and never cleared in this class; callers read it through
     * getIsCurrencyDirty.
     */
    private transient boolean isCurrencyDirty;
    /**
     * True when a foreign-currency document using an average rate has a rate date that differs
     * from the date derived from the issue and sales dates; setNewCurrencyRateDate clears it.
     */
    private transient boolean isCurrencyRateDateDirty;
    private transient boolean isDiscountDirty;
    /**
     * Cache of the Product objects behind the lines, kept unique by Id, so line types and rates
     * can be looked up without the product source.
     */
    private ArrayList<Product> products;
    protected transient boolean handleOssProcedureForLines;
    /**
     * Set by changeCurrency to whether the document had lines at that moment; callers read it to
     * know that prices must be reloaded in the new currency.
     */
    private transient boolean reloadProductPrices;

    /**
     * Returns the split-payment base in document currency, which is zero for documents created
     * before the split-payment start date. It sums CurrencyGrossValue of flagged lines. When every
     * line is flagged and the sum is non-zero on a non-advance document, it returns
     * CurrencyGrossTotal instead. Example: flagged lines of 100 and 50 give CurrencyGrossTotal; if
     * the 50 line is not flagged the result is 100.
     */
    public BigDecimal computeSplitPaymentTotal() {
        if (!createdInSplitPaymentVersion()) {
            return BigDecimal.ZERO;
        }

        boolean splitPayment = true;
        BigDecimal res = BigDecimal.ZERO;

        for (int i = 0; i < Items.size(); i++) {
            InvoiceLine invoiceLine = Items.get(i);

            if (!invoiceLine.ProductSplitPayment) {
                splitPayment = false;
            } else {
                res = res.add(invoiceLine.CurrencyGrossValue);
            }
        }

        // An empty Items list leaves splitPayment true but res zero, so it falls through and
        // returns zero.
        if (splitPayment && !res.equals(BigDecimal.ZERO) && !isAdvanceDocument()) {
            return CurrencyGrossTotal;
        }

        return res;
    }

    /**
     * Convenience overload that passes true to the subclass computeTotals.
     */
    public void computeTotals() {
        computeTotals(true);
    }

    protected BigDecimal getCurrencyGrossTotalFromItems() {
        return getCurrencyGrossTotalFromItems(false);
    }

    /**
     * Plain sum of line gross values in document currency, optionally limited to split-payment
     * lines; unlike computeSplitPaymentTotal it never swaps in the document total.
     */
    protected BigDecimal getCurrencyGrossTotalFromItems(boolean onlySplitPaymentItems) {
        BigDecimal total = BigDecimal.ZERO;

        for (int i = 0; i < Items.size(); i++) {
            InvoiceLine invoiceLine = Items.get(i);

            if (onlySplitPaymentItems) {
                if (invoiceLine.ProductSplitPayment) {
                    total = total.add(invoiceLine.CurrencyGrossValue);
                }
            } else {
                total = total.add(invoiceLine.CurrencyGrossValue);
            }
        }

        return total;
    }

    /**
     * justConfirmed is not reset by cancelIsConfirmed, so it keeps marking that confirmation
     * happened in this instance.
     */
    public void setIsConfirmed() {
        Confirmed = true;
        justConfirmed = true;
    }

    public Date IncomeDate() {
        return IssueDate;
    }

    /**
     * Starts at 0 in initialize and is forced back to 0 by onLoad when loaded as null.
     */
    public Integer Type;

    /**
     * Returns 0 when no Payment exists instead of failing.
     */
    public int getBankAccountId() {
        if (Payment == null) return 0;
        return Payment.getBankAccountId();
    }

    public boolean setBankAccount(BankAccount account) {
        if (Payment == null) return false;
        return Payment.setBankAccount(account);
    }

    private transient boolean justConfirmed;

    /**
     * Set by setNewDiscountAuto to the DiscountTotal left after changeDiscount runs.
     */
    protected BigDecimal proposedDiscount;

    /**
     * Which party counts as the customer depends on direction: purchase documents use SellingParty
     * and all other documents use PurchasingParty (see getFirstCustomer).
     */
    public CustomerSnapshot SellingParty;

    public CustomerSnapshot PurchasingParty;

    public CustomerSnapshot ReceivingParty;

    // Copies the totals from the VAT table; returns true when any currency total changed
    public boolean getTotalizersFromVatTable() {
        // Only the three currency totals set the flag; default-currency totals are copied without
        // affecting the result, so a change only in NetTotal returns false.
        boolean changed = false;
        if (!DecimalUtils.isEqual(NetTotal, VatTable.NetTotal)) {
            NetTotal = VatTable.NetTotal;
        }
        if (!DecimalUtils.isEqual(CurrencyNetTotal, VatTable.CurrencyNetTotal)) {
            CurrencyNetTotal = VatTable.CurrencyNetTotal;
            changed = true;
        }
        if (!DecimalUtils.isEqual(VatTotal, VatTable.VatTotal)) {
            VatTotal = VatTable.VatTotal;
        }
        if (!DecimalUtils.isEqual(CurrencyVatTotal, VatTable.CurrencyVatTotal)) {
            CurrencyVatTotal = VatTable.CurrencyVatTotal;
            changed = true;
        }
        if (!DecimalUtils.isEqual(GrossTotal, VatTable.GrossTotal)) {
            GrossTotal = VatTable.GrossTotal;
        }
        if (!DecimalUtils.isEqual(CurrencyGrossTotal, VatTable.CurrencyGrossTotal)) {
            CurrencyGrossTotal = VatTable.CurrencyGrossTotal;
            changed = true;
        }
        return changed;
    }

    /**
     * Both null and 0 mean no advance link; unlike hasInvoiceDocIdNum, a negative id still counts
     * as a link here.
     */
    public boolean hasAdvanceDocIdNum() {
        if (AdvanceDocIdNum == null) return false;
        return AdvanceDocIdNum != 0;
    }

    /**
     * Base answer is always false.
     */
    public boolean isConvertedFromOffer() { return false; }

    public boolean isConvertedFromProForma() {
        if (ProformaDocIdNum == null) return false;
        return ProformaDocIdNum != 0;
    }

    /**
     * True either through a direct advance link id or when the transformation state records a
     * conversion from one or several advances.
     */
    public boolean isConvertedFromAdvance() {
        return hasAdvanceDocIdNum() ||
                DocumentTransformationState.isConvertedFromAdvance(DocumentTransformationState_2) ||
                DocumentTransformationState.isConvertedFromAdvances(DocumentTransformationState_2);
    }

    public boolean isConvertedFromFiscalReceipt() {
        if (FiscalDocIdNum == null) return false;
        return FiscalDocIdNum > 0;
    }

    public boolean hasInvoiceDocIdNum() {
        return InvoiceDocIdNum != null && InvoiceDocIdNum > 0;
    }

    public boolean hasFiscalDocIdNum() {
        return FiscalDocIdNum != null && FiscalDocIdNum > 0;
    }

    public boolean hasFinalDocIdNum() {
        return FinalDocIdNum != null && FinalDocIdNum > 0;
    }

    /**
     * Set to true only by initForPos; it pins the document to gross mode in getInvoiceTypeMode and
     * changeType.
     */
    private boolean invoiceTypeAlwaysKeepGrossMode;

    public BigDecimal DiscountTotal;

    public BigDecimal NetTotal;

    /**
     * Chooses net mode only for a customer who is not a natural person on a document that is not
     * receipt-like; otherwise gross. initialize passes false, so a fresh non-receipt document
     * starts in net mode.
     */
    private InvoiceDocumentType getInvoiceTypeMode(boolean isNaturalPerson) {
        if (invoiceTypeAlwaysKeepGrossMode) {
            return InvoiceDocumentType.Brutto;
        } else if (isNaturalPerson == false && isKindOfReceipt() == false) {
            return InvoiceDocumentType.Netto;
        } else {
            return InvoiceDocumentType.Brutto;
        }
    }

    public BigDecimal CurrencyNetTotal;

    public CurrencyInfo Currency;

    private Numerators NumeratorsType;

    public boolean isKindOfReceipt() {
        return false;
    }

    /**
     * Base implementation reports the issue date as the JPK date, which jpkV7DateIsIssueDate
     * confirms with true.
     */
    public Date getJpkV7Date() {
        return IssueDate;
    }

    public boolean jpkV7DateIsIssueDate() {
        return true;
    }

    /**
     * Detaches the document from every related document and order and returns it to an editable,
     * non-fiscal, unapproved state; used when initializing.
     */
    private void ClearLinks() {
        ProformaDocIdNum = null;
        AdvanceDocIdNum = null;
        InvoiceDocIdNum = null;
        FinalDocIdNum = null;
        FiscalDocIdNum = null;
        ShipmentOrderId = null;
        IMallOrderId = null;
        EShopOrderId = null;
        WszystkoPlOrder = null;
        Fiscal = false;
        CanModify = true;
        Approved = ApprovedType.False;
    }

    public Numerators getNumeratorsType() {
        return NumeratorsType;
    }

    /**
     * Stores the numerator type and lets the Numerator initialize itself for the current
     * IssueDate; numeratorReset follows this with setNumeratorDatePart.
     */
    protected void initNumerator(Numerators numeratorsType) {
        this.NumeratorsType = numeratorsType;
        Numerator.initNumerator(numeratorsType, IssueDate);
    }


    public Boolean Fiscal;

    public Integer EShopOrderId;

    public Integer ShipmentOrderId;

    public Integer IMallOrderId;

    public WszystkoPlOrder WszystkoPlOrder;

    public BigDecimal VatTotal;

    public BigDecimal CurrencyVatTotal;

    public BigDecimal GrossTotal;

    public BigDecimal CurrencyGrossTotal;

    /**
     * Gross amount still to be paid in document currency: total minus advances already invoiced.
     * Example: 1230 gross with an advance of 230 gives 1000; in this class the advance is zero.
     */
    public BigDecimal getCurrencyGrossTotalToPay() {
        return CurrencyGrossTotal.subtract(currencyAdvanceGrossTotal());
    }

    public BigDecimal currencyAdvanceGrossTotal() {
        return BigDecimal.ZERO;
    }

    public BigDecimal getCurrencyNetTotalToPay() {
        return CurrencyNetTotal.subtract(currencyAdvanceNetTotal());
    }

    /**
     * Unlike the NetTotal field, this converts the net amount still to be paid from document
     * currency into the default currency; setPaymentValues passes it to the Payment.
     */
    public BigDecimal getNetTotal() {
        BigDecimal currencyNetTotalToPay = getCurrencyNetTotalToPay();
        return CurrencyConverter.toDefaultCurrency(Currency, currencyNetTotalToPay);
    }

    protected BigDecimal currencyAdvanceNetTotal() {
        return BigDecimal.ZERO;
    }

    /**
     * Recomputed by recalculateCurrencySplitPaymentTotal and compared with MppConfig.getMinAmount
     * in moreThanSplitPaymentTreshold.
     */
    public BigDecimal CurrencySplitPaymentTotal;

    public Boolean CanModify;

    public Boolean SplitPayment;

    /**
     * With no customer set the first customer id is 0, so any non-zero id counts as different.
     */
    public Boolean CustomersAreDiffrent(int customerId) {
        return getFirstCustomerId() != customerId;
    }

    /**
     * Returns true at the first line that has a product and whose magazine-state flag is set,
     * which updateAvailableMagazineStates sets.
     */
    public boolean containsProductsWithMagazineStates() {
        for (int i = 0; i < this.Items.size(); i++) {
            InvoiceLine line = this.Items.get(i);

            if (line != null && line.ProductId != null) {
                // jesli jakikolwiek produkt ma nastawiona ustalona ilosc magazynow
                if (line.ProductAvailableMagazineStates) {
                    return true;
                }
            }
        }

        return false;
    }

    public Payment Payment;

    /**
     * Assigns the primary payment type first and then fills the amounts from the current totals;
     * during initialize those totals are still zero.
     */
    protected void createPayment() {
        Payment = new Payment();
        setDefaultPaymentType();
        setPaymentValues();
    }

    public void addNewItem(TLine lineToAdd, Product product, boolean insertFirst) {
        addNewItem(lineToAdd, product, insertFirst, false);
    }

    /**
     * The order matters: totals, Items and Currency must exist before createPayment, because
     * setPaymentValues reads Currency and the to-pay totals.
     */
    private void initialize() {
        products = new ArrayList<>();
        proposedDiscount = BigDecimal.ZERO;
        justConfirmed = false;
        cloneMode = false;
        isCurrencyDirty = false;
        isCurrencyRateDateDirty = false;
        isDiscountDirty = false;

        Type = 0;
        // Computed as for a customer who is not a natural person; putFirstCustomer recomputes it
        // once a real customer is chosen.
        InvoiceType = getInvoiceTypeMode(false);

        // All three fields start from one immutable zero value; later arithmetic produces new
        // BigDecimal instances instead of changing it.
        NetTotal = VatTotal = GrossTotal = initBD();
        CurrencyNetTotal = CurrencyVatTotal = CurrencyGrossTotal = initBD();
        Items = new ArrayList<>();

        SellingParty = new CustomerSnapshot();
        PurchasingParty = new CustomerSnapshot();
        ReceivingParty = new CustomerSnapshot();
        Currency = new CurrencyInfo();

        // Copies whatever IssueDate holds when the object is constructed.
        SalesDate = IssueDate;

        // Documents start in magazine mode only when a retail license is present; onLoad can
        // switch it on later but nothing here switches it off.
        MagazineVersion = hasRetailLicense();

        ClearLinks();

        Description = "";
        TaxExemptionReasonId = 0;
        SplitPayment = false;
        CurrencySplitPaymentTotal = BigDecimal.ZERO;
        createPayment();

        // Resets the rate cache held by VatRateService to null each time a document is created.
        VatRateService.setCachedRates(null);

        invoiceTypeAlwaysKeepGrossMode = false;
    }

    /**
     * The currency is locked on confirmed, approved or corrective documents and on documents
     * converted from a fiscal receipt.
     */
    public boolean isCurrencyReadonly() {
        DocumentsType documentType = getDocumentType();
        return this.isConfirmed() ||
                this.Approved != ApprovedType.False ||
                documentType == DocumentsType.CorrectiveInvoice ||
                documentType == DocumentsType.CorrectivePurchaseInvoice ||
                isConvertedFromFiscalReceipt();
    }

    /**
     * A missing payment type counts as cash, while the card and bank-account checks below return
     * false in the same case.
     */
    public boolean isCashPayment() {
        if (this.getPaymentTypeDefinition() == null) {
            return true;
        }

        return this.getPaymentTypeDefinition().isCashPayment();
    }

    public boolean isCreditCardPayment() {
        if (getPaymentTypeDefinition() == null) {
            return false;
        }

        return getPaymentTypeDefinition().isCreditCard();
    }

    public boolean isBankAccountPayment() {
        if (this.getPaymentTypeDefinition() == null) {
            return false;
        }

        return this.getPaymentTypeDefinition().isAccountPayment();
    }

    /**
     * Each blocking state returns false in turn; only a saved, confirmed, unapproved, non-fiscal,
     * non-proforma, non-purchase-order document with no final document, no correction, no
     * anonymized customer and not sent to the trusted exchange can be cancelled.
     */
    public boolean canCancel() {
        if (this.isNewItem())
            return false;

        if (this.isAnonimizated())
            return false;

        if (this.isCancelled())
            return false;

        if (!this.isConfirmed())
            return false;

        if (this.isApproved())
            return false;

        if (hasFinalDoc()) {
            return false;
        }

        if (this.isFiscal())
            return false;

        if (this.isSentToTrustedExchange())
            return false;

        if (this.isProformaInvoice())
            return false;

        if (this.isPurchaseOrder()) {
            return false;
        }

        //jeżeli dokument był korygowany to nie można go anulować
        if (hasCorrection()) {
            return false;
        }

        return true;
    }

    /**
     * Looser than canCancel: approved, fiscal or already corrected documents may still be
     * corrected, but corrective documents and documents with a final invoice may not.
     */
    public boolean canCorrect() {
        if (this.isAnonimizated()) return false;

        if (this.isCorrectiveDocument()) return false;

        if (this.isCancelled()) return false;

        if (!this.isConfirmed()) return false;

        if (this.hasFinalDocIdNum()) return false;

        if (this.isPurchaseOrder()) return false;

        return true;
    }

    /**
     * Missing hint settings or a null flag count as not hidden, so the question is shown by
     * default.
     */
    private boolean cashLimitQuestionHidden() {
        if (AppState.hintSettings == null)
            return false;

        if (AppState.hintSettings.CashLimitQuestionHidden == null)
            return false;

        return AppState.hintSettings.CashLimitQuestionHidden;
    }

    /**
     * Decides whether the cash limit question applies. Every check must pass: not proforma, not
     * read-only, purchase document or hint not hidden, not a purchase order, legal-person
     * customer, cash limit date not before a fixed cutoff date, absolute gross total at least
     * MppConfig.getMaxAmount(), not from a fiscal receipt, and cash payment or no Payment at all.
     */
    public boolean cashLimitCondition() {
        if (this.isProformaInvoice()) return false;

        if (this.isReadonly()) return false;

        if (!this.isPurchaseDocument() && cashLimitQuestionHidden()) return false;

        if (this.getDocumentType() == DocumentsType.PurchaseOrder) return false;

        if (!this.getFirstCustomer().isLegalPerson()) return false;

        if (!new DateFormatter().isAfterOrEqual(cashLimitDate(), new DateFormatter().createDate(2016, 12, 31))) return false;

        // abs lets negative totals on corrective documents reach the limit as well.
        if (!DecimalMath.isGreaterOrEqual(cashLimitTotal().abs(), MppConfig.getMaxAmount())) return false;

        if (this.isConvertedFromFiscalReceipt()) return false;

        if (this.Payment != null && this.Payment.isCashPayment() == false) return false;

        return true;
    }

    /**
     * Hook for the date tested against the cutoff; subclasses may return a different date than the
     * truncated sales date.
     */
    protected Date cashLimitDate() {
        return this.getTruncatedSalesDate();
    }

    protected BigDecimal cashLimitTotal() {
        return this.GrossTotal;
    }

    public boolean isApproved() {
        return Approved != ApprovedType.False;
    }

    /**
     * Clears only Confirmed; justConfirmed stays as it was.
     */
    @Override
    public void cancelIsConfirmed() {
        Confirmed = false;
    }

    /**
     * A document that was never saved is never treated as confirmed, even if the inherited flag
     * says so.
     */
    @Override
    public boolean isConfirmed() {
        return !this.isNewItem() && super.isConfirmed();
    }

    /**
     * A null flag or a document not yet saved both count as not cancelled.
     */
    public boolean isCancelled() {
        if (Cancelled == null) return false;
        if (this.isNewItem()) return false;
        return Cancelled;
    }

    /**
     * Treats a document without a customer as internal.
     */
    public boolean isInternalCustomer() {
        CustomerSnapshot firstCustomer = this.getFirstCustomer();
        return !this.isCustomerSet() || firstCustomer.CustomerStatus_2 == CustomerStatus.Internal;
    }

    public boolean isPaymentReadonly() {
        return this.isCancelled() || this.isAnonimizated();
    }

    /**
     * Any one of these states makes the document read-only; isEditable still allows new documents
     * regardless.
     */
    public boolean isReadonly() {
        return isCancelled() ||
                isConfirmed() ||
                isApproved() ||
                (hasFinalDoc()) ||
                isAnonimizated() ||
                Fiscal || SentToTrustedExchange;
    }

    private boolean hasFinalDoc() {
        return FinalDocIdNum != null && FinalDocIdNum > 0;
    }

    private boolean isSentToTrustedExchange() {
        if (SentToTrustedExchange == null) return false;

        return SentToTrustedExchange;
    }

    private boolean hasRetailLicense() {
        return LicenseChecks.hasRetailLicense();
    }

    public abstract DocumentsType getDocumentType();

    @Override
    public CustomPrintType getCustomPrintType() {
        return this.isConvertedFromAdvance() ? CustomPrintType.FinalInvoice : CustomPrintType.Invoice;
    }

    private void setCloneMode() {
        cloneMode = true;
    }

    protected boolean isInCloneMode() {
        return cloneMode;
    }

    public abstract Numerators getNumeratorType();

    /**
     * Falls back to Internal when there is no first customer snapshot.
     */
    @Override
    public CustomerStatus CustomerStatus() {
        if (getFirstCustomer() == null) {
            return CustomerStatus.Internal;
        }

        return getFirstCustomer().CustomerStatus_2;
    }

    /**
     * Documents of tax-exemption-supported types not created by a taxpayer are always gross; a
     * null InvoiceType counts as net.
     */
    public boolean isNetto() {
        if (!(isCreatedByTaxPayer()) && isTaxExemptionSupported()) {
            return false;
        }

        if (InvoiceType == null) {
            return true;
        }

        return InvoiceType == InvoiceDocumentType.Netto;
    }

    /**
     * Skips only when both values are non-null and equal, so a change from or to null still
     * triggers the handlers. Example: setting IssueDate to the same date does nothing, while
     * setting it for the first time calls onIssueDateChanged.
     */
    @Override
    public void afterSet(String fieldName, Object oldValue, Object newValue) {
        if (oldValue != null && newValue != null && oldValue.equals(newValue)) return;

        if (fieldName.equals("IssueDate")) {
            onIssueDateChanged(oldValue);
        }

        if (fieldName.equals("SalesDate")) {
            onSalesDateChanged();
        }
    }

    public boolean customerDataRequiredForJPK() {
        return false;
    }

    public abstract void computeTotals(boolean splitPayment);

    public InvoiceDocumentType InvoiceType;

    /**
     * Returns -1 when no exchange difference type is set, which is always the case in this class.
     */
    public Integer getExchangeDifferenceTypeInt() {
        if (this.getExchangeDifferenceType() == null) return -1;

        return ExchangeDifferenceType.toInteger(this.getExchangeDifferenceType());
    }

    public ExchangeDifferenceType getExchangeDifferenceType() {
        return null;
    }

    /**
     * A null definition leaves the current payment type untouched; the payment category and
     * IssueDate are passed so Payment can apply the new type.
     */
    public void setNewPaymentType(PaymentTypeDefinition paymentTypeDefinition) {
        if (paymentTypeDefinition == null) {
            return;
        }

        Payment.setNewPaymentType(paymentTypeDefinition, getPaymentCategory(), IssueDate);

        AppLog.logDebug("after setNewPaymentType: " + paymentTypeDefinition.Name);
    }

    public Integer ProformaDocIdNum;

    public Integer AdvanceDocIdNum;

    public Integer InvoiceDocIdNum;

    public Integer FinalDocIdNum;

    public Integer FiscalDocIdNum;

    public Integer TaxExemptionReasonId;

    public Integer CategoryId;

    public String AccountingDescription;

    public boolean customerDataRequired() {
        return false;
    }

    public CfcStatus getCfcStatus() {
        return CfcStatus.None;
    }

    /**
     * Setting the receiving party re-checks the OSS procedure, because both parties' readiness
     * feeds into it.
     */
    public void setReceivingCustomer(CustomerSnapshot customerSnapshot) {
        ReceivingParty = customerSnapshot;
        checkForOssProcedure();
    }

    public void removeReceivingCustomer() {
        this.setReceivingCustomer(new CustomerSnapshot());
    }

    public boolean isPurchaseInvoice() {
        return getDocumentType() == DocumentsType.PurchaseInvoice;
    }

    protected boolean isProformaInvoice() {
        return getDocumentType().isProformaInvoice();
    }

    public boolean isInvoiceOrReceipt() {
        DocumentsType documentType = getDocumentType();
        return documentType == DocumentsType.Invoice ||
                documentType == DocumentsType.Receipt ||
                documentType == DocumentsType.FiscalReceipt;
    }

    /**
     * Renumbers LineNumber from 1 in list order; called after inserting at the front or removing a
     * line.
     */
    public void reindex() {
        for (int i = 0; i < this.Items.size(); i++) {
            this.Items.get(i).LineNumber = i + 1;
        }
    }

    @Override
    public boolean isEditable() {
        return this.isNewItem() || !this.isReadonly();
    }

    /**
     * Returns 0 when there is no first customer or it has no id.
     */
    @Override
    public int getFirstCustomerId() {
        CustomerSnapshot customerSnapshot = getFirstCustomer();
        return (customerSnapshot == null) ? 0 : (customerSnapshot.CustomerId != null) ? customerSnapshot.CustomerId : 0;
    }

    @Override
    public int getSecondCustomerId() {
        CustomerSnapshot customerSnapshot = ReceivingParty;
        return (customerSnapshot == null) ? 0 : (customerSnapshot.CustomerId != null) ? customerSnapshot.CustomerId : 0;
    }

    /**
     * Depends on getDocumentType, so subclasses must return a non-null type before any customer
     * logic runs.
     */
    public CustomerSnapshot getFirstCustomer() {
        if (getDocumentType().isPurchase()) {
            return SellingParty;
        } else {
            return PurchasingParty;
        }
    }

    public CustomerSnapshot getReceivingCustomer() {
        return ReceivingParty;
    }

    public boolean isAdvanceDocument() {
        DocumentsType documentType = getDocumentType();
        return documentType.isAdvanceInvoice();
    }

    public boolean isAdvanceWithCurrencyDocument() {
        return this.isAdvanceDocument() && this.isCurrency();
    }

    public boolean isZeroAdvance() {
        return true;
    }

    /**
     * An advance document is never a final invoice, even if it is linked to another advance.
     */
    public boolean isFinalInvoice() {
        if (this.isAdvanceDocument()) {
            return false;
        }

        return this.isConvertedFromAdvance();
    }

    public boolean isFinalWithCurrencyDocument() {
        return this.isFinalInvoice() && this.isCurrency();
    }

    public boolean isSaleInvoiceDocument() {
        DocumentsType documentType = this.getDocumentType();
        return documentType == DocumentsType.Invoice ||
                documentType == DocumentsType.CorrectiveInvoice ||
                documentType == DocumentsType.ProformaInvoice;
    }

    /**
     * A non-empty name is enough; otherwise the customer needs a non-zero id. Example: a snapshot
     * with an empty name and CustomerId 0 counts as not set.
     */
    public boolean isCustomerSet() {
        CustomerSnapshot firstCustomer = getFirstCustomer();
        if (firstCustomer == null) {
            return false;
        }

        if (firstCustomer.Name != null && !firstCustomer.Name.isEmpty()) {
            return true;
        }

        if (firstCustomer.CustomerId == null) {
            return false;
        }

        return firstCustomer.CustomerId != 0;
    }

    /**
     * Same rule as isCustomerSet, applied to the receiving party.
     */
    public boolean isReceivingCustomerSet() {
        CustomerSnapshot firstCustomer = getReceivingCustomer();
        if (firstCustomer == null) {
            return false;
        }

        if (firstCustomer.Name != null && !firstCustomer.Name.isEmpty()) {
            return true;
        }

        if (firstCustomer.CustomerId == null) {
            return false;
        }

        return firstCustomer.CustomerId != 0;
    }

    /**
     * Marks the copy as cloned and refreshes the numerator's date part from the copy's IssueDate.
     */
    @Override
    public void afterCloned() {
        this.setCloneMode();
        this.setNumeratorDatePart();
    }

    public void afterCorrectionCreated() {
        this.setNumeratorDatePart();
    }

    /**
     * Stores the accounting description as loaded, as the baseline against which later changes are
     * compared.
     */
    public void iwdOnLoad() {
        this.accountingDescriptionOnStart = AccountingDescription;
    }

    /**
     * A category id of 0 is stored as null; null stays null.
     */
    public void iwdOnSave() {
        if (CategoryId == null) return;

        if (CategoryId == 0) {
            CategoryId = null;
        }
    }

    /**
     * Normalizes loaded data: a null Type becomes 0, and non-purchase documents without a proforma
     * link gain magazine mode when a retail license exists. Original numbers are stored before the
     * accounting baseline is taken.
     */
    @Override
    public void onLoad() {
        if (Type == null) {
            Type = 0;
        }

        if ((getDocumentType() != DocumentsType.PurchaseInvoice) && ProformaDocIdNum == null && !MagazineVersion) {
            if (hasRetailLicense()) {
                MagazineVersion = true;
            }
        }

        this.storeOryginalNumbers();
        iwdOnLoad();
    }

    /**
     * Applies only before the split-payment start dates, for an internal customer that is an
     * active VAT payer. It sums NetValue of product lines with limited reverse charge and returns
     * true when at least one of them has a non-zero VAT rate type and the sum is at least 20000.
     * Example: lines of 12000 and 9000 give 21000, so true.
     */
    public boolean hasToQuestionReverseChargeChangeVat() {
        if (datesAreOkForSplitPayment()) {
            return false;
        }

        CustomerSnapshot firstCustomer = this.getFirstCustomer();

        if (!firstCustomer.isInternal()) {
            return false;
        }

        if (firstCustomer.VatActiveTaxpayer_2 != VatActiveTaxpayer.Yes) {
            return false;
        }

        BigDecimal totalValue = BigDecimal.ZERO;
        boolean vatExist = false;
        for (int i = 0; i < Items.size(); i++) {
            InvoiceLine invoiceLine = Items.get(i);
            if (invoiceLine != null && invoiceLine.ProductId != null && invoiceLine.ProductReverseCharge == ReverseCharge.Limited) {
                totalValue = totalValue.add(invoiceLine.NetValue);

                if (invoiceLine.ProductVatRateType != 0) {
                    vatExist = true;
                }
            }
        }

        if (vatExist) {
            if (DecimalMath.isGreaterOrEqual(totalValue, new BigDecimal(20000))) {
                return true;
            }
        }

        return false;
    }

    /**
     * Skipped on non-corrective documents whose dates fall on or after the split-payment start;
     * corrective documents are always processed. Zeroes both the rate type and the rate id of
     * limited reverse-charge product lines.
     */
    public void setProductVatRateTypeToZeroForReverseChargeLimitedItems() {
        if (datesAreOkForSplitPayment() && !isCorrectiveDocument()) {
            return;
        }

        for (int i = 0; i < Items.size(); i++) {
            InvoiceLine invoiceLine = Items.get(i);
            if (invoiceLine != null && invoiceLine.ProductId != null && invoiceLine.ProductReverseCharge == ReverseCharge.Limited) {
                invoiceLine.ProductVatRateType = 0;
                invoiceLine.ProductVatRate.RateId = 0;
            }
        }
    }

    /**
     * Runs after the superclass save step: a 0 exemption reason becomes null, the payment item
     * type follows the gross total, split payment is forced off where it cannot apply, then the
     * accounting and purchase-currency values are normalized.
     */
    @Override
    public void onSave() {
        super.onSave();

        if (TaxExemptionReasonId != null && TaxExemptionReasonId == 0) {
            TaxExemptionReasonId = null;
        }

        setPaymentItemType();

        if (splitPaymentMustBeFalse()) {
            setSplitPaymentValue(false);
        }

        iwdOnSave();

        purchaseCurrencyOnSave();
    }

    /**
     * Copies the identity, audit fields and numerator assigned by the server after saving.
     */
    public void updateAfterSave(AddUpdateInvoiceRespone response) {
        Id = response.Id;
        CreationDate = response.CreationDate;
        CreatedBy = response.CreatedBy;
        LastModifiedBy = response.LastModifiedBy;
        Numerator.copy(response.Numerator);
    }

    /**
     * On unconfirmed documents, free-text lines without a product get an empty purchase currency
     * before saving.
     */
    private void purchaseCurrencyOnSave() {
        if (isConfirmed()) {
            return;
        }

        for (TLine line : Items) {
            if (line.ProductId == null) {
                line.PurchaseCurrency = "";
            }
        }
    }

    public void updateSplitPayment() {
        updateSplitPayment(true);
    }

    /**
     * Leaves confirmed, corrective or never-flagged (null) documents alone. When split payment is
     * off it only tries to switch it on through splitPaymentAutoChange. When on, each disqualifier
     * below switches it off in turn.
     */
    public void updateSplitPayment(boolean checkCustomer) {
        if (this.isConfirmed()) {
            return;
        }

        if (SplitPayment == null) {
            return;
        }

        if (this.isCorrectiveDocument()) {
            return;
        }

        if (this.isSplitPayment() == false) {
            splitPaymentAutoChange();
            return;
        }

        if (this.isSplitPaymentApplicableDocument() == false) {
            setSplitPaymentValue(false);
            return;
        }

        if (this.isCurrency()) {
            setSplitPaymentValue(false);
            return;
        }

        if (!datesAreOkForSplitPayment()) {
            setSplitPaymentValue(false);
            return;
        }

        if (this.createdInSplitPaymentVersion() == false) {
            setSplitPaymentValue(false);
            return;
        }

        // With the customer check, split payment is turned off for a legal-person customer without
        // the split-payment flag unless the split total exceeds the threshold.
        if (checkCustomer) {
            if (this.getFirstCustomer().SplitPayment == false && getFirstCustomer().isLegalPerson() && !moreThanSplitPaymentTreshold()) {
                setSplitPaymentValue(false);
            }
        }
    }

    public boolean isOssProcedureMode() {
        return false;
    }

    public boolean isTaxExemptionSupported() {
        DocumentsType documentType = getDocumentType();
        return documentType == DocumentsType.Invoice ||
                documentType == DocumentsType.CorrectiveInvoice ||
                documentType == DocumentsType.FiscalReceipt ||
                documentType == DocumentsType.CorrectiveFiscalReceipt ||
                documentType == DocumentsType.Receipt;
    }

    /**
     * Returns true when split payment cannot apply: wrong document type, not created by a
     * taxpayer, foreign currency, dates before the start date, OSS mode, or created before split
     * payment existed.
     */
    private boolean splitPaymentMustBeFalse() {
        if (!(this.isSplitPaymentApplicableDocument()) ||
                this.isCreatedByTaxPayer() == false) {
            return true;
        }

        if (this.isCurrency()) {
            return true;
        }

        if (!(datesAreOkForSplitPayment())) {
            return true;
        }

        if (isOssProcedureMode()) {
            return true;
        }

        if (this.createdInSplitPaymentVersion() == false) {
            return true;
        }

        return false;
    }

    /**
     * If split payment is already on and the customer has the flag, it stays on; if the document
     * is not ready it is switched off. In every other case it is switched on only when
     * splitPaymentShouldBeUse agrees. From updateSplitPayment the flag is always off here, so only
     * the last check matters.
     */
    protected void splitPaymentAutoChange() {
        if (this.isConfirmed()) {
            return;
        }

        if (this.createdInSplitPaymentVersion() == false) {
            return;
        }

        if (this.isSplitPayment()) {
            if (getFirstCustomer().SplitPayment) {
                return;
            }

            if (!this.isSplitPaymentReady()) {
                setSplitPaymentValue(false);
                return;
            }
        }

        if (splitPaymentShouldBeUse()) {
            setSplitPaymentValue(true);
        }
    }

    /**
     * For sale invoices, both the configuration and the document must mark a taxpayer. Then split
     * payment must be off, the document ready with import auto-creation allowed, at least one
     * flagged line present, default currency in use, and the split total above the threshold.
     */
    public boolean splitPaymentShouldBeUse() {
        if (this.isSaleInvoiceDocument()) {
            if (!AppState.configurationData.isTaxPayer() || DocumentCreatedByTaxPayer == false) {
                return false;
            }
        }

        if (this.isSplitPayment()) {
            return false;
        }

        if (!this.isSplitPaymentReady(true)) {
            return false;
        }

        if (!this.itemsWithSplitPayment()) {
            return false;
        }

        if (this.isCurrencyDocument()) {
            return false;
        }

        return this.moreThanSplitPaymentTreshold();
    }

    private boolean itemsWithSplitPayment() {
        boolean split_payment = false;

        for (int i = 0; i < Items.size(); i++) {
            InvoiceLine invoiceLine = Items.get(i);
            if (invoiceLine.ProductSplitPayment) {
                split_payment = true;
                break;
            }
        }

        return split_payment;
    }

    /**
     * Split payment applies only to documents created since it took effect (the MPP start date);
     * a document not saved yet has no creation date and counts as created now.
     */
    public boolean createdInSplitPaymentVersion() {
        return CreationDate == null || new DateFormatter().isAfterOrEqual(CreationDate, MppConfig.getMppStartDate());
    }

    /**
     * Both the issue date and the sales date truncated to the day must be on or after the
     * split-payment start date.
     */
    public boolean datesAreOkForSplitPayment() {
        if (!(new DateFormatter().isAfterOrEqual(IssueDate, MppConfig.getMppStartDate()))) {
            return false;
        }

        if (!(new DateFormatter().isAfterOrEqual(this.getTruncatedSalesDate(), MppConfig.getMppStartDate()))) {
            return false;
        }

        return true;
    }

    public boolean isSplitPaymentReady() {
        return this.isSplitPaymentReady(false);
    }

    /**
     * A document that must not use split payment, or that was converted from a fiscal receipt, is
     * never ready. With a customer, the customer's own readiness decides; without one the document
     * counts as ready.
     */
    public boolean isSplitPaymentReady(boolean importAutoCreated) {
        if (this.splitPaymentMustBeFalse()) {
            return false;
        }

        if (this.isConvertedFromFiscalReceipt()) {
            return false;
        }

        if (this.isCustomerSet()) {
            return this.getFirstCustomer().isSplitPaymentReady(importAutoCreated);
        }

        return true;
    }

    public boolean isSplitPayment() {
        if (SplitPayment == null) {
            return false;
        }

        return SplitPayment;
    }

    /**
     * Strictly greater: a split total equal to the minimum amount does not qualify.
     */
    protected boolean moreThanSplitPaymentTreshold() {
        return DecimalUtils.isGreater(this.getCurrencySplitPaymentTotalValue(), MppConfig.getMinAmount());
    }

    public BigDecimal getCurrencySplitPaymentTotalValue() {
        if (CurrencySplitPaymentTotal == null) {
            return BigDecimal.ZERO;
        }

        return CurrencySplitPaymentTotal;
    }

    /**
     * The total must be recalculated first, because updateSplitPayment compares it with the
     * threshold.
     */
    protected void computeSplitPayment() {
        recalculateCurrencySplitPaymentTotal();
        updateSplitPayment();
    }

    public void recalculateCurrencySplitPaymentTotal() {
        CurrencySplitPaymentTotal = isSplitPaymentApplicableDocument() ? computeSplitPaymentTotal() : BigDecimal.ZERO;
    }

    public boolean isSplitPaymentApplicableDocument() {
        return false;
    }

    public void reassignDiscount() {
    }

    /**
     * Ignored when the cache is null; products already cached by Id are not added twice.
     */
    public void addExistingProduct(Product p) {
        if (this.products == null) {
            return;
        }

        if (!productExists(p.Id)) {
            this.products.add(p);
        }
    }

    /**
     * Depends on the first customer existing; it delegates to the snapshot.
     */
    public boolean isAnonimizated() {
        return this.getFirstCustomer().isAnonimizated();
    }

    @Override
    public boolean isPurchaseDocument() {
        DocumentsType documentType = getDocumentType();
        return documentType.isPurchase();
    }

    public boolean hasAnyItems() {
        return Items != null && Items.size() > 0;
    }

    public boolean hasItemWithZeroPrice() {
        for (TLine line : Items) {
            if (DecimalUtils.isZero(line.ProductCurrencyGrossPrice)) {
                return true;
            }
        }

        return false;
    }

    public boolean hasProductsItems() {
        if (Items == null) {
            return false;
        }

        for (TLine line : Items) {
            if (line.isProduct()) {
                return true;
            }
        }

        return false;
    }

    public boolean hasServicesItems() {
        if (Items == null) {
            return false;
        }

        for (TLine line : Items) {
            if (line.isService()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Lines are read-only on non-editable documents, on documents from a fiscal receipt, and when
     * values are locked because the customer is anonymized.
     */
    public boolean invoiceItemIsReadonly() {
        if (!isEditable()) {
            return true;
        }

        if (this.isConvertedFromFiscalReceipt()) {
            return true;
        }

        if (invoiceValuesAreLocked()) {
            return true;
        }

        return false;
    }

    public boolean invoiceValuesAreLocked() {
        return isAnonimizated();
    }

    /**
     * A null id is treated as 0, and cached products with a null or 0 Id are never matched, so
     * products without an id never count as present and are always added again.
     */
    private boolean productExists(Integer id) {
        int productId = id != null ? id : 0;
        for (Product prod : products) {
            if (prod == null) {
                continue;
            }

            if (prod.Id == null || prod.Id.equals(0)) {
                continue;
            }

            if (prod.Id.equals(productId)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns the first cached product with the same Id, or null for a null id or no match.
     */
    protected Product getProduct(Integer productId) {
        if (productId == null) {
            return null;
        }

        for (Product prod : products) {
            if (prod.Id == null || !prod.Id.equals(productId)) {
                continue;
            }

            return prod;
        }

        return null;
    }

    /**
     * Like getProduct, but also returns null for id 0 and skips null entries in the cache.
     */
    public Product getExistingProduct(Integer productId) {
        if (productId == null) {
            return null;
        }

        if (productId == 0) {
            return null;
        }

        if (this.products != null && this.products.size() != 0) {
            this.products.size();
            for (Product prod : this.products) {
                if (prod == null) {
                    continue;
                }

                if (prod.Id == null || !prod.Id.equals(productId)) {
                    continue;
                }

                return prod;
            }
        }

        return null;
    }

    /**
     * Returns the live list, so callers' changes affect the cache directly.
     */
    public ArrayList<Product> getProducts() {
        return products;
    }

    /**
     * Keeps the same list instance, replaces its contents and then refreshes each line's product
     * type from the new data.
     */
    public void updateProducts(ArrayList<Product> products) {
        this.products.clear();
        this.products.addAll(products);
        this.setRealProductTypes();
    }

    /**
     * Empties lines, payment data and the product cache, but leaves totals, parties and currency
     * as they are.
     */
    public void clear() {
        if (Items != null) {
            Items.clear();
        }

        if (Payment != null) {
            Payment.clear(false);
        }

        if (this.products != null) {
            this.products.clear();
        }
    }

    /**
     * Only unconfirmed documents take product types from the cache; lines whose product is not
     * cached keep their current type.
     */
    public void setRealProductTypes() {
        if (this.isConfirmed()) {
            return;
        }

        for (TLine invoiceLine : Items) {
            Product product = getProduct(invoiceLine.ProductId);
            if (product != null) {
                invoiceLine.ProductType_2 = product.Type;
            }
        }
    }

    public boolean hasCorrection() {
        return false;
    }

    public boolean isConvertedFromZD() {
        return false;
    }

    /**
     * IWD
     */
    private transient String accountingDescriptionOnStart;

    /**
     * A null id is reported as 0.
     */
    public int getTalmeRenId() {
        if (TalmeRenId == null) {
            return 0;
        }

        return TalmeRenId;
    }

    /**
     * Mail comes from the receiving party, not from the first customer.
     */
    @Override
    public String getEMailRecipients() {
        return ReceivingParty.Mail;
    }

    public ArrayList<VatRate> getVatRates() {
        return VatRateService.getAllRates(false);
    }

    /**
     * For document types outside the OSS list, line-level OSS handling is turned off and any party
     * that reports OSS readiness is given EU status.
     */
    protected void checkForOssProcedure() {
        if (!isOssDocumentType()) {
            this.handleOssProcedureForLines = false;

            if (isCustomerSet() && getFirstCustomer().isOssProcedureReady()) {
                PurchasingParty.CustomerStatus_2 = CustomerStatus.EU;
            }

            if (isReceivingCustomerSet() && ReceivingParty.isOssProcedureReady()) {
                ReceivingParty.CustomerStatus_2 = CustomerStatus.EU;
            }
        }
    }

    public boolean handleOssProcedure() {
        return handleOssProcedureForLines;
    }

    public void updateInvoiceValues() {
        updateInvoiceValues(true);
    }

    /**
     * Fixed pipeline: lines are recalculated first, then the average discount, then totals, with
     * the flag passed on to computeTotals.
     */
    public void updateInvoiceValues(boolean onlyOnOwerflow) {
        this.recalculateInvoiceItems();
        this.calculateAverageDiscount();
        this.computeTotals(onlyOnOwerflow);
    }

    /**
     * Document types for which OSS procedure handling applies; checkForOssProcedure treats
     * everything else as outside OSS.
     */
    public boolean isOssDocumentType() {
        DocumentsType docType = getDocumentType();
        return docType == DocumentsType.Invoice ||
                docType == DocumentsType.AdvanceInvoice ||
                docType == DocumentsType.Offer ||
                docType == DocumentsType.ProformaInvoice ||
                docType == DocumentsType.GoodsDispatchedNote ||
                docType == DocumentsType.CorrectiveInvoice ||
                docType == DocumentsType.CorrectiveAdvanceInvoice ||
                docType == DocumentsType.CorrectiveGoodsDispatchedNote;
    }

    public boolean isOffer() {
        return getDocumentType() == DocumentsType.Offer;
    }

    public void recalculateInvoiceItems() {
    }

    public void calculateAverageDiscount() {
    }

    public boolean getIsDiscountDirty() {
        return isDiscountDirty;
    }

    protected void setIsDiscountDirty(boolean isDiscountDirty) {
        this.isDiscountDirty = isDiscountDirty;
    }

    public Date SalesDate;

    /**
     * Before the first changeCurrency call the previous code equals the current one, so this
     * returns false.
     */
    public boolean currencyChanged() {
        return getPreviousCurrencyCode().equals(Currency.Code) == false;
    }

    /**
     * Sales date with the time of day removed; used for split-payment and rate-date comparisons.
     */
    public Date getTruncatedSalesDate() {
        return new DateFormatter().truncateToDay(SalesDate);
    }

    public boolean isVatAccountActiveForOssProcedure() { return false; }

    /**
     * Asks for an exemption reason only when the locale and document type allow it, no reason is
     * chosen yet, the document is editable and at least one line qualifies per
     * showTaxExemptionReason.
     */
    public boolean shouldProceedTaxExemptionReason() {
        if (!TaxExemptionReasonable()) {
            return false;
        }

        if (TaxExemptionReasonId != null && TaxExemptionReasonId != 0) {
            return false;
        }

        if (!this.isEditable()) {
            return false;
        }

        return this.showTaxExemptionReason();
    }

    /**
     * A new sales date can change the default currency rate date, so the rate date is
     * re-evaluated.
     */
    private void onSalesDateChanged() {
        this.setCurrencyRateDateDirty();
    }

    public boolean getIsCurrencyRateDateDirty() {
        return isCurrencyRateDateDirty;
    }

    public void setIsCurrencyRateDateDirty(boolean isCurrencyRateDateDirty) {
        this.isCurrencyRateDateDirty = isCurrencyRateDateDirty;
    }

    /**
     * Ignored on cancelled documents or documents already sent; a null category clears the
     * selection.
     */
    @Override
    public void iwdUpdateCategory(IwdCategory category) {
        if (this.iwdIsReadonly()) return;

        if (category == null) {
            this.CategoryId = null;
        } else {
            this.CategoryId = category.Id;
        }
    }

    /**
     * Clears the accounting category and description together.
     */
    protected void iwdCancel() {
        this.CategoryId = null;
        this.AccountingDescription = null;
    }

    /**
     * Reports 0 when no category is selected.
     */
    @Override
    public int iwdSelectedCategoryId() {
        return (this.CategoryId == null) ? 0 : this.CategoryId;
    }

    @Override
    public boolean iwdIsReadonly() {
        return this.isCancelled() || this.isSentToIwd();
    }

    @Override
    public String iwdDescription() {
        return (this.AccountingDescription == null) ? "" : this.AccountingDescription;
    }

    private void iwdUpdateAccountingDescription(IwdCategory category) {
        if ((AccountingDescription == null) || AccountingDescription.isEmpty()) {
            this.accountingDescriptionOnStart = AccountingDescription = category.Description;
        }

        if (!AccountingDescription.equals(this.accountingDescriptionOnStart)) {
            return;
        }

        this.accountingDescriptionOnStart = AccountingDescription = category.Description;
    }

    public BigDecimal getDiscountTotal() {
        return BigDecimal.ZERO;
    }

    public boolean isFiscal() {
        if (Fiscal == null) {
            return false;
        }

        return Fiscal.booleanValue();
    }

    /**
     * Merges lines that share a product id and rounded gross price: the first line of each group
     * is kept and its quantity becomes the sum. Example: two lines of one product at the same
     * price with quantities 2 and 3 become one line of 5. The groups come out of a hash map in no
     * set order, so lines are sorted by number and renumbered before totals are recomputed.
     */
    public void aggregateItems() {
        itemsLog("aggregateItems::before");
        Map<ItemsAggregateTuple, List<TLine>> aggregatedItems = Items.stream()
                .collect(Collectors.groupingBy(line -> new ItemsAggregateTuple(line.ProductId, line.ProductCurrencyGrossPrice)));

        Items.clear();

        Iterator<Map.Entry<ItemsAggregateTuple, List<TLine>>> iter = aggregatedItems.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<ItemsAggregateTuple, List<TLine>> itemEntry = iter.next();

            TLine currentInvoiceLine = null;
            for (TLine tmpInvoiceLine : itemEntry.getValue()) {
                if (currentInvoiceLine == null) {
                    currentInvoiceLine = tmpInvoiceLine;
                } else {
                    currentInvoiceLine.Quantity = currentInvoiceLine.Quantity.add(tmpInvoiceLine.Quantity);
                }
            }
            Items.add(currentInvoiceLine);
        }
        sortItemsByLp();
        reindex();
        updateInvoiceValues(true);
        itemsLog("aggregateItems::after: " + this.GrossTotal);
    }

    /**
     * Writes the line count and then the number, name and VAT rate of each non-null line to the
     * debug log.
     */
    public void itemsLog(String logPrefix) {
        AppLog.logDebug(logPrefix + " : " + Items.size());

        for (int i = 0; i < Items.size(); i++) {
            InvoiceLine il = Items.get(i);
            if (il != null) {
                AppLog.logDebug(il.LineNumber + "|" + il.ProductName + "|" + il.ProductVatRate);
            }
        }
    }

    /**
     * Restores list order from LineNumber using the line comparator; aggregateItems needs this
     * after grouping.
     */
    public void sortItemsByLp() {
        Collections.sort(Items, InvoiceLine.byLpComparator);
    }

    /**
     * The payment deadline acts as the due date; with no Payment there is none.
     */
    @Override
    public Date getDueDate() {
        return this.Payment != null ? this.Payment.Deadline : null;
    }

    public boolean isPurchaseOrder() {
        return getDocumentType().isPurchaseOrder();
    }

    /**
     * Only product-type lines with an id are listed, and duplicates are kept; getItemsIds also
     * includes services.
     */
    public List<Integer> getProductsIds() {
        if (Items == null) return new ArrayList<Integer>();

        List<Integer> res = new ArrayList<Integer>();

        for (TLine line : Items) {
            if (line.isProduct() == false) continue;

            if (line.ProductId == null) continue;

            res.add(line.ProductId);
        }

        return res;
    }

    public List<Integer> getItemsIds() {
        if (Items == null) return new ArrayList<Integer>();

        List<Integer> res = new ArrayList<Integer>();

        for (TLine line : Items) {
            if (line.ProductId == null) continue;

            res.add(line.ProductId);
        }

        return res;
    }

    /**
     * Documents issued before AppState's minimum date get Original and, in the Polish locale, Copy
     * and Both; later ones get NewOriginal. The JPK variant needs the Polish locale, confirmation,
     * no OSS mode, an issue date not before the configured procedures date (or the MppConfig
     * fallback) and a taxpayer-created document. The simplified option needs a recent,
     * non-corrective, non-advance, default-currency document with a gross total under 450.
     */
    @Override
    public List<PrintOptionsItem> getDefaultPrintoutOptions() {
        Date minimumDate = AppState.getMinimumDate();
        new DateFormatter().resetTime();
        BigDecimal settlementReceiptMaxAmount = BigDecimal.valueOf(450);

        List<PrintOptionsItem> items = new ArrayList<>();

        if (new DateFormatter().isBefore(IssueDate, minimumDate)) {
            items.add(new PrintOptionsItem(
                    PrintMode.Original,
                    getResourceString(ResourceIds.printOriginal)
            ));

            if (LocaleChecks.isPolish()) {
                items.add(new PrintOptionsItem(
                        PrintMode.Copy,
                        getResourceString(ResourceIds.printCopy)
                ));

                items.add(new PrintOptionsItem(
                        PrintMode.Both,
                        getResourceString(ResourceIds.printOriginalAndCopy)
                ));
            }
        }

        if (!new DateFormatter().isBefore(IssueDate, minimumDate)) {
            items.add(new PrintOptionsItem(
                    PrintMode.NewOriginal,
                    getResourceString(this.isCorrectiveDocument() ? ResourceIds.printNewCorrectiveOriginal : ResourceIds.printNewOriginal)
            ));
        }

        if (LocaleChecks.isPolish() && isConfirmed() && isOssProcedureMode() == false) {
            Date jpk7ProceduresDate = MppConfig.getDate2020Jul();
            ConfigurationData configurationData = AppState.configurationData;
            if (configurationData != null) {
                jpk7ProceduresDate = configurationData.getJpk7ProceduresDate();
            }

            if (!new DateFormatter().isBefore(IssueDate, jpk7ProceduresDate) && isCreatedByTaxPayer()) {
                items.add(new PrintOptionsItem(
                        PrintMode.NewOriginalWithJPKV7,
                        getResourceString(this.isCorrectiveDocument() ? ResourceIds.printNewCorrectiveOriginalWithJpkV7 : ResourceIds.printNewOriginalWithJpkV7)
                ));
            }
        }

        if (LocaleChecks.isPolish()) {
            if (!this.isCorrectiveDocument()) {
                if (!this.isConvertedFromAdvance()) {
                    if (this.Currency.isDefault()) {
                        if (DecimalUtils.isLess(CurrencyGrossTotal, settlementReceiptMaxAmount)) {
                            if (!new DateFormatter().isBefore(IssueDate, minimumDate)) {
                                items.add(new PrintOptionsItem(
                                        PrintMode.SimplifyNewOriginal,
                                        getResourceString(ResourceIds.printSimplifiedNewOriginal)
                                ));
                            }
                        }
                    }
                }
            }
        }

        return items;
    }

    public List<KeyValuePair> getPrinoutSet() {
        getDefaultPrintoutOptions();
        return null;
    }

    public boolean isFiscalReceipt() {
        return false;
    }

    protected PaymentCategory getPaymentCategory() {
        return PaymentCategory.Revenue;
    }

    public BigDecimal getAmountPayByCard() {
        return BigDecimal.ZERO;
    }

    /**
     * Does nothing for documents converted from a fiscal receipt or without a Payment. Otherwise
     * it pushes the currency, the gross and net amounts to pay and the net in default currency,
     * using the Net exchange difference type.
     */
    public void setPaymentValues() {
        if (this.isConvertedFromFiscalReceipt()) {
            return;
        }

        if (Payment == null) {
            return;
        }

        Payment.setValues(
                Currency,
                getCurrencyGrossTotalToPay(),
                getCurrencyNetTotalToPay(),
                getNetTotal(),
                ExchangeDifferenceType.Net);
    }

    public void changePayment(Payment p) {
        this.Payment = p;
    }

    public String getCustomerName() {
        CustomerSnapshot cs = getFirstCustomer();
        return cs != null ? cs.getName() : "";
    }

    /**
     * The customer cannot be changed on non-editable, advance-based or corrective documents.
     */
    public boolean customerIsLocked() {
        if (!this.isEditable()) {
            return true;
        }

        if (this.isConvertedFromAdvance()) {
            return true;
        }

        if (this.isCorrectiveDocument()) {
            return true;
        }

        return false;
    }

    /**
     * Beyond non-editable documents, only the French and German locales also lock the discount on
     * documents converted from an advance.
     */
    public boolean discountIsLocked() {
        boolean discountReadyOnly = !this.isEditable();

        if (!discountReadyOnly && (LocaleChecks.isFrench() || LocaleChecks.isGerman())) {
            discountReadyOnly = this.isConvertedFromAdvance();
        }

        return discountReadyOnly;
    }

    /**
     * Default-currency documents report the converter's default code instead of their own
     * CurrencyInfo code.
     */
    public String getCurrencyCode() {
        if (!this.isCurrency()) {
            return CurrencyConverter.defaultCurrencyCode();
        } else {
            return this.Currency.Code;
        }
    }

    /**
     * A null or empty code counts as a default-currency document.
     */
    public boolean isCurrencyDocument() {
        String currencyCode = getCurrencyCode();

        if (currencyCode == null) {
            return false;
        }

        if (currencyCode.isEmpty()) {
            return false;
        }

        return CurrencyConverter.isDefaultCurrency(currencyCode) == false;
    }

    public boolean getIsCurrencyDirty() {
        return isCurrencyDirty;
    }

    /**
     * Accepting a new rate date clears the pending rate-date flag.
     */
    public void setNewCurrencyRateDate(Date date) {
        this.Currency.RateDate = date;
        isCurrencyRateDateDirty = false;
    }

    /**
     * Records the previous code before comparing, so calling this with the same currency still
     * updates previousCurrencyCode. On a real change it copies the target currency, sets the
     * exchange difference type for purchase documents only, marks the document dirty, flags a
     * price reload when lines exist, re-checks split payment (foreign currency switches it off)
     * and resets the payments to the new currency.
     */
    public void changeCurrency(CurrencyInfo toCurrency, ExchangeDifferenceType exchangeDifferenceType) {
        CurrencyInfo fromCurrency = Currency;
        previousCurrencyCode = fromCurrency.Code;
        if (fromCurrency.equals(toCurrency)) {
            return;
        }

        Currency = new CurrencyInfo(toCurrency);
        isCurrencyDirty = true;

        if (exchangeDifferenceType != null && this.isPurchaseDocument()) {
            setExchangeDifferenceType(exchangeDifferenceType);
        }

        setDirty(true);

        reloadProductPrices = hasAnyItems();

        updateSplitPayment();

        resetPayments();
    }

    /**
     * These three callbacks keep the Payment's copy of the document currency code, converter and
     * rate matched to Currency.
     */
    public void afterCurrencyCodeChanged() {
        Payment.DocumentCurrencyCode = Currency.Code;
    }

    public void afterCurrencyConverterChanged() {
        Payment.DocumentCurrencyConverter = Currency.Converter;
    }

    public void afterCurrencyRateChanged() {
        Payment.DocumentCurrencyRate = Currency.Rate;
    }

    /**
     * Payments are reset to the current currency before their amounts are filled again.
     */
    protected void resetPayments() {
        Payment.resetPayments(Currency);
        setPaymentValues();
    }

    public boolean getReloadProductPrices() {
        return reloadProductPrices;
    }

    public void setSettleInVatActiveForOssProcedure(boolean value) {}

    public void changeSettleInVatAccountForOssProcedureMode() {}

    public String getOssCountryCode() { return ""; }

    public String getOssProcedureCountryCode() { return ""; }

    public void setExchangeDifferenceType(ExchangeDifferenceType exchangeDifferenceType) { }

    /**
     * True for a foreign currency that does not use an average rate.
     */
    public boolean isCurrencyHand() {
        return isCurrency() && (!Currency.IsAverageRate());
    }

    /**
     * Payment derives its item type from the gross total in document currency.
     */
    protected void setPaymentItemType() {
        if (this.Payment == null)
            return;

        this.Payment.setPaymentItemType(this.CurrencyGrossTotal);
    }

    protected void setPaymentDeadline() {
        if (this.Payment == null) {
            return;
        }

        this.Payment.setPaymentDeadline(this.IssueDate);
    }

    protected void setDefaultPaymentType() {
        PaymentTypeDefinition paymentTypeDefinition = AppState.getPrimaryPaymentType();
        setNewPaymentType(paymentTypeDefinition);
    }

    /**
     * Purchase documents produce outgoing payments; every other document produces incoming ones.
     */
    public PaymentItemType computePaymentItemType() {
        if (this.isPurchaseDocument()) {
            return PaymentItemType.Outcome;
        } else {
            return PaymentItemType.Income;
        }
    }

    public boolean isCurrency() {
        return this.Currency != null && !this.Currency.isDefault();
    }

    /**
     * A new issue date updates the numerator, moves the payment deadline and re-evaluates the
     * currency rate date, in that order.
     */
    protected void onIssueDateChanged(Object oldIssueDate) {
        AppLog.logDebug("onIssueDateChanged");

        Numerator.afterIssueDateChanged((Date) oldIssueDate, this.IssueDate);
        this.setPaymentDeadline();
        this.setCurrencyRateDateDirty();
    }

    /**
     * Clears the flag first, then leaves read-only and corrective documents alone. If the rate
     * date already matches the derived default nothing changes. Default-currency documents and
     * documents with a manual rate take the new date at once; foreign documents using an average
     * rate only raise the flag so the rate can be refreshed.
     */
    private void setCurrencyRateDateDirty() {
        isCurrencyRateDateDirty = false;

        if (this.isCurrencyReadonly()) {
            return;
        }

        if (this.getDocumentType() == DocumentsType.CorrectiveInvoice || this.getDocumentType() == DocumentsType.CorrectivePurchaseInvoice) {
            return;
        }

        Date defaultDate = new DateFormatter().rateDateFor(this.defaultCurrencyRateDate());
        if (this.Currency.RateDate.equals(defaultDate)) {
            return;
        }

        if (!this.isCurrency() || this.isCurrencyHand()) {
            setNewCurrencyRateDate(defaultDate);
        } else {
            isCurrencyRateDateDirty = true;
        }
    }

    public Date rateDateForCurrent() {
        return new DateFormatter().rateDateFor(defaultCurrencyRateDate());
    }

    /**
     * The earlier of the issue date and the truncated sales date. Example: issued on day 10, sold
     * on day 8 of the same month gives day 8.
     */
    public Date defaultCurrencyRateDate() {
        if (IssueDate.after(this.getTruncatedSalesDate())) {
            return this.getTruncatedSalesDate();
        }

        return IssueDate;
    }

    public String getPreviousCurrencyCode() {
        return previousCurrencyCode == null ? Currency.Code : previousCurrencyCode;
    }

    public BigDecimal getCurrencyRestToPay() {
        Payment.restToPay();
        return Payment.restToPay();
    }

    /**
     * Switches between net and gross on unconfirmed, non-receipt documents; POS mode always forces
     * gross. Lines are updated before values are recomputed, with false passed to computeTotals.
     */
    public void changeType() {
        if (this.isConfirmed()) {
            return;
        }

        if (this.isKindOfReceipt()) {
            return;
        }

        if (invoiceTypeAlwaysKeepGrossMode) {
            InvoiceType = InvoiceDocumentType.Brutto;
            return;
        }

        this.InvoiceType = this.isNetto() ? InvoiceDocumentType.Brutto : InvoiceDocumentType.Netto;
        this.updateChangeTypeForItems();
        this.updateInvoiceValues(false);
    }

    protected void updateChangeTypeForItems() {
        return;
    }

    public void setNumeratorDatePart() {
        Numerator.setDatePart(this.IssueDate);
    }

    public boolean isJustConfirmed() {
        return justConfirmed;
    }

    public boolean saveConfirmedDocument() {
        return isConfirmed();
    }

    /**
     * Exemption reasons are used only in the Polish locale and never on offers or proforma
     * invoices.
     */
    public boolean TaxExemptionReasonable() {
        return LocaleChecks.isPolish() && !isOffer() && !isProformaInvoice();
    }

    public void actualizeAddress(Customer customer) {
        CustomerSnapshotFactory.create(customer);
    }

    /**
     * Replaces the first customer and updates everything that depends on it.
     */
    public void putFirstCustomer(Customer customer) {
        DocumentsType docType = getDocumentType();
        CustomerSnapshot firstCustomer = getFirstCustomer();
        boolean customerSet = isCustomerSet();

        // Status and VAT-payer flag of the old customer are kept so a change can trigger VAT rate
        // defaults below; without a customer they count as Internal and No.
        CustomerStatus prevStatus = customerSet ? firstCustomer.CustomerStatus_2 : CustomerStatus.Internal;
        VatActiveTaxpayer prevVat = customerSet ? firstCustomer.VatActiveTaxpayer_2 : VatActiveTaxpayer.No;

        if (customer.isCopyDescription()) {
            this.Description = customer.Description;
        }

        CustomerSnapshot customerToAdd = CustomerSnapshotFactory.create(customer);
        // Fiscal receipts, and documents converted from one, always treat the customer as
        // internal.
        if (docType == DocumentsType.FiscalReceipt || isConvertedFromFiscalReceipt()) {
            customerToAdd.CustomerStatus_2 = CustomerStatus.Internal;
        }

        customerToAdd.NipPrefix = customer.NipPrefix;
        customerToAdd.Nip = customer.Nip;

        // With no tax number, a name that validates as a tax number, or as a PESEL in the Polish
        // locale, is used as the tax number.
        if (!customerToAdd.nipIsPresent() &&
                customer.Name != null &&
                !customer.Name.isEmpty() &&
                (Validators.isValidTaxNumber(customer.Name) || (LocaleChecks.isPolish() && Validators.isValidPesel(customer.Name)))) {
            customerToAdd.Nip = customer.Name;
        }

        if (this.isPurchaseDocument()) {
            SellingParty = customerToAdd;
        } else {
            PurchasingParty = customerToAdd;
        }

        this.Payment.CustomerAccountNumber = customer.BankAccountNumber;

        // The customer's split-payment preference reaches the Payment only on default-currency,
        // non-receipt, split-payment-capable documents created by a taxpayer.
        if (this.Currency.isDefault() &&
                this.getDocumentType() != DocumentsType.Receipt &&
                this.isSplitPaymentApplicableDocument() &&
                this.isCreatedByTaxPayer()) {
            this.Payment.SplitPayment = customer.SplitPayment;
        }

        // Documents from a fiscal receipt stop here, so invoice type, VAT rates, payment type,
        // split payment and category stay as they were.
        if (isConvertedFromFiscalReceipt()) {
            return;
        }

        // Net or gross mode follows whether the customer is a natural person, except on advance
        // invoices.
        InvoiceDocumentType currentInvoiceType = getInvoiceTypeMode(customer.isNaturalPerson());
        if (InvoiceType != currentInvoiceType && docType != DocumentsType.AdvanceInvoice) {
            InvoiceType = currentInvoiceType;
            updateInvoiceValues();
        }

        this.checkForOssProcedure();

        // Without an OSS procedure country, a change of customer status, or of VAT-payer flag in
        // the Polish locale, resets line VAT rates to defaults and recomputes values.
        if (this.getOssProcedureCountryCode().isEmpty()) {
            if ((customerToAdd.CustomerStatus_2 != prevStatus) || (LocaleChecks.isPolish() && ((customerToAdd.VatActiveTaxpayer_2 != prevVat)))) {
                this.setDefaultVatRates();
                this.updateInvoiceValues();
            }
        }

        if (customer.DefaultPaymentType != null) {
            setNewPaymentType(customer.DefaultPaymentType);
        } else {
            setDefaultPaymentType();
        }

        // Sets split payment from the customer, then runs the usual checks.
        setSplitPaymentValueAfterCustomerChanged(customerToAdd.SplitPayment);

        iwdUpdateCategory(
                this.isPurchaseDocument() ? customer.ExpenseCategory : customer.RevenueCategory
        );
    }

    /**
     * Keeps the Payment's flag equal to the document's; documents that are not applicable or not
     * created by a taxpayer are forced to false whatever value is passed.
     */
    public void setSplitPaymentValue(boolean value) {
        if (this.isSplitPaymentApplicableDocument() == false || this.isCreatedByTaxPayer() == false) {
            SplitPayment = false;
            Payment.SplitPayment = SplitPayment;
            return;
        }

        this.SplitPayment = value;
        Payment.SplitPayment = SplitPayment;
    }

    /**
     * A document that is not ready never takes the customer's flag.
     */
    protected void setSplitPaymentValueAfterCustomerChanged(boolean customerSplitPayment) {
        setSplitPaymentValue(!isSplitPaymentReady() ? false : customerSplitPayment);
        updateSplitPayment();
    }

    public void changeSplitPaymentMode() {
        setSplitPaymentValue(!isSplitPayment());
    }

    public void addNewItem(TLine lineToAdd, Product prod) {
        this.addNewItem(lineToAdd, prod, false, false);
    }

    public TLine addNewLine(Product prod, boolean insertFirst) {
        return this.addNewLine(prod, insertFirst, false);
    }

    /**
     * With aggregate set, a line with the same product id and rounded gross price absorbs the
     * quantity and lineToAdd itself is not inserted. prod must not be null, since its Id is read
     * to update the product cache. Totals are recomputed afterwards.
     */
    public void addNewItem(TLine lineToAdd, Product prod, boolean insertFirst, boolean aggregate) {
        if (this.Items == null) {
            this.Items = new ArrayList<TLine>();
        }

        if (aggregate) {
            ItemsAggregateTuple itemAggregate = new ItemsAggregateTuple(lineToAdd.ProductId, lineToAdd.ProductCurrencyGrossPrice);
            TLine similarLine = this.findSameLine(itemAggregate);

            if (similarLine != null) {
                similarLine.Quantity = similarLine.Quantity.add(lineToAdd.Quantity);
            } else {
                addNewLine(lineToAdd, insertFirst);
            }
        } else {
            addNewLine(lineToAdd, insertFirst);
        }

        if (!this.productExists(prod.Id)) {
            this.products.add(prod);
        }

        this.updateInvoiceValues();
    }

    /**
     * Inserting at the front renumbers every line; appending keeps the number already given by
     * setLp.
     */
    private void addNewLine(TLine lineToAdd, boolean insertFirst) {
        if (insertFirst) {
            this.Items.add(0, lineToAdd);
            this.reindex();
        } else {
            this.Items.add(lineToAdd);
        }
    }

    /**
     * Prepares a point-of-sale document: load normalization, permanent gross mode, optional rates
     * for the currency, then VAT rates reset to defaults and values recomputed.
     */
    public void initForPos(List<CurrencyRate> rates) {
        this.onLoad();

        this.InvoiceType = InvoiceDocumentType.Brutto;
        this.invoiceTypeAlwaysKeepGrossMode = true;

        if (rates != null) {
            this.Currency.setCurrencyRates(rates);
        }

        this.refreshVatRatesToDefault();
    }

    public void refreshVatRates() {
    }

    /**
     * Refresh, then defaults, then recomputation, so totals reflect the final rates.
     */
    public void refreshVatRatesToDefault() {
        this.refreshVatRates();
        this.setDefaultVatRates();
        this.updateInvoiceValues();
    }

    /**
     * Each non-null line picks its own default rate with this document as context.
     */
    public void setDefaultVatRates() {
        for (int i = 0; i < this.Items.size(); i++) {
            InvoiceLine invoiceLine = this.Items.get(i);

            if (invoiceLine != null) {
                invoiceLine.setProductDefaultVatRate(this);
            }
        }
    }

    private Integer getDefaultVatRateForInvoiceLine(CustomerStatus customerStatus, InvoiceLine invoiceLine) {
        boolean isInternal = customerStatus == null || customerStatus.isInternal();
        boolean isProduct = invoiceLine != null && invoiceLine.isProduct();

        Integer vatRate = isInternal ? invoiceLine.ProductVatRateType : VatRateService.getRateIdForFlag(isProduct);

        Integer productId = invoiceLine.ProductId;
        if (productId == null) {
            return vatRate;
        }

        Product product = getProduct(productId);
        if (product == null) {
            return vatRate;
        }

        if (!isInternal) {
            return VatRateService.getRateIdForFlag(product.isProduct());
        }

        Integer productRate;
        if (!datesAreOkForSplitPayment() && invoiceLine.ProductReverseCharge == ReverseCharge.Yes
                && getFirstCustomer().VatActiveTaxpayer_2 == VatActiveTaxpayer.Yes) {
            productRate = VatRateService.getReducedRateId();
        } else {
            productRate = product.Rate;
            if (LocaleChecks.isFrench() && getDocumentType() == DocumentsType.AdvanceInvoice && !product.PayTaxOnAdvance) {
                productRate = VatRateService.getReducedRateId();
            }
        }

        return productRate;
    }

    /**
     * Removes by position, renumbers and recomputes totals.
     */
    public void removeItem(int idx) {
        this.Items.remove(idx);
        this.reindex();
        this.computeTotals();
    }

    /**
     * Removes only the first equal line; the break leaves the loop right after removal, so the
     * iterator is not advanced over the changed list.
     */
    public void removeItem(TLine invoiceLineToRemove) {
        for (TLine invoiceLine : this.Items) {
            if (invoiceLine.equals(invoiceLineToRemove)) {
                this.Items.remove(invoiceLine);
                break;
            }
        }

        this.reindex();
        this.computeTotals();
    }

    /**
     * Ignores positions at or past the end; unlike removeItem it does not recompute totals.
     */
    public void removeItemAt(int idx) {
        if (idx >= this.Items.size()) {
            return;
        }

        this.Items.remove(idx);
        this.reindex();
    }

    /**
     * True as soon as any non-null line has rate id 0 or 1.
     */
    public boolean notAcctualVatRatesDe() {
        for (int i = 0; i < this.Items.size(); i++) {
            InvoiceLine invoiceLine = this.Items.get(i);

            if (invoiceLine != null) {
                int vatRateId = invoiceLine.ProductVatRateType;
                if (vatRateId == 0 || vatRateId == 1) {
                    return true;
                }
            }
        }

        return false;
    }

    public void changeDiscount(BigDecimal discount) {
    }

    public TLine addNewLine(Product product) {
        return this.addNewLine(product, false, false);
    }

    /**
     * Builds the line, formats its name, adds it and then runs the after-add steps, so values are
     * recomputed both inside addNewItem and in afterAddNewLine.
     */
    public TLine addNewLine(Product product, boolean insertFirst, boolean aggregate) {
        TLine lineToAdd = this.prepareAddNew(product);
        lineToAdd.ProductName = lineToAdd.getMacroFormattedName();

        this.addNewItem(lineToAdd, product, insertFirst, aggregate);
        afterAddNewLine(lineToAdd, product);

        return lineToAdd;
    }

    public void afterAddNewLine(TLine line, Product product) {
        line.actionsAfterAddNewItem(product, this);
        setDiscountForItemLine(line);
        updateInvoiceValues();
    }

    /**
     * Defaults: the product's input quantity for one unit, zero discount and Integer.MIN_VALUE for
     * the order discount argument.
     */
    public TLine prepareAddNew(Product product) {
        return prepareAddNew(product, product.getInputQuantity(BigDecimal.ONE), BigDecimal.ZERO, Integer.MIN_VALUE);
    }

    /**
     * Corrective documents get corrective lines. The line is numbered as if appended, and products
     * without an id have their discount reset instead of receiving the document discount.
     */
    public TLine prepareAddNew(Product product, BigDecimal quantity, BigDecimal discount, Integer allowDiscountByOrder) {
        InvoiceLine invLine;
        if (isCorrectiveDocument()) {
            invLine = new CorrectiveInvoiceLine<>(product, quantity, discount, allowDiscountByOrder, this);
        } else {
            invLine = new InvoiceLine<>(product, quantity, discount, allowDiscountByOrder, this);
        }

        this.setLp((TLine) invLine);
        if (product.WithoutId()) {
            invLine.resetDiscountForNullProductId(true);
        } else {
            setDiscountForItemLine((TLine) invLine);
        }

        return (TLine) invLine;
    }

    public void setDiscountForItemLine(TLine lineAdd) {
    }

    public void setProposedDiscount(BigDecimal discount) {
        proposedDiscount = discount;
    }

    /**
     * The proposed discount is whatever DiscountTotal holds after changeDiscount; it is then
     * spread again over the lines.
     */
    public void setNewDiscountAuto(BigDecimal discount) {
        changeDiscount(discount);
        setProposedDiscount(this.DiscountTotal);
        reassignDiscount();
    }

    public boolean checkNumeratorSeries() {
        return Numerator.checkNumeratorSeries();
    }

    /**
     * A missing numerator or an id of null or 0 counts as not found.
     */
    public boolean numeratorNotFound() {
        NumeratorA numerator = Numerator;
        if (numerator != null && numerator.NumeratorId != null && numerator.NumeratorId != 0) {
            return false;
        }

        return true;
    }

    public void numeratorReset() {
        initNumerator(getNumeratorType());
        setNumeratorDatePart();
    }

    /**
     * Next number after the current count, for example 4 when three lines exist; used before the
     * line is added.
     */
    private void setLp(TLine item) {
        int lp = (Items != null ? Items.size() : 0) + 1;
        item.LineNumber = lp;
    }

    public void setReceivingCustomer(Customer customer) {
        setReceivingCustomer(CustomerSnapshotFactory.create(customer));
    }

    public void handleOssProcedureForDocumentLines(List<GetProductsVatRatesData> response, boolean reasonable) { }

    /**
     * Only in magazine mode with lines present: every line whose product appears in prods takes
     * that product's current quantity and is marked as having magazine states. Entries in prods
     * must have a non-null Id.
     */
    public void updateAvailableMagazineStates(List<Product> prods) {
        AppLog.logDebug("=========== 1 updateAvailableMagazineStates MagazineVersion: " + this.MagazineVersion);
        if (MagazineVersion) {
            if (this.hasAnyItems() == false)
                return;

            AppLog.logDebug("=========== 2 updateAvailableMagazineStates MagazineVersion: " + this.MagazineVersion);

            for (int i = 0; i < this.Items.size(); i++) {
                InvoiceLine invoiceLine = this.Items.get(i);

                if (invoiceLine != null) {
                    AppLog.logDebug("=========== 3 updateAvailableMagazineStates invoiceLine.ProductId: " + invoiceLine.ProductId);
                    if (invoiceLine.ProductId != null) {
                        for (Product prod : prods) {
                            if (prod != null && prod.Id.equals(invoiceLine.ProductId)) {
                                invoiceLine.ProductCurrentQuantity = prod.Quantity;
                                invoiceLine.ProductAvailableMagazineStates = true;

                                AppLog.logDebug("=========== ustalono ProductCurrentQuantity: " + invoiceLine.ProductCurrentQuantity);
                            }
                        }
                    }
                }
            }

            this.initShelvedItemsForDocument();
        }
    }

    public void initShelvedItemsForDocument() {
        isInvoiceOrReceipt();
    }

    /**
     * Required only when the reason is shown and the id is exactly 0; a null id means not
     * required.
     */
    public boolean TaxExemptionReasonRequired() {
        if (this.showTaxExemptionReason() == false) {
            return false;
        }

        if (this.TaxExemptionReasonId == null) {
            return false;
        }

        if (this.TaxExemptionReasonId == 0) {
            return true;
        }

        return false;
    }

    /**
     * When applicable, an empty or 0 reason takes the default; when not applicable, the reason is
     * cleared unless the document is confirmed.
     */
    public void setDefaultTaxExemptionReasonId(boolean taxExemptionApplicable, Integer defaultReasonId) {
        if (taxExemptionApplicable) {
            if (this.TaxExemptionReasonId == null || this.TaxExemptionReasonId == 0) {
                this.TaxExemptionReasonId = defaultReasonId;
            }
        } else if (!isConfirmed()) {
            this.TaxExemptionReasonId = null;
        }
    }

    /**
     * Shown only in the Polish locale, never on offers, proformas, purchase orders or fiscal
     * receipts, and only when some line has rate type 1.
     */
    public boolean showTaxExemptionReason() {
        if (!LocaleChecks.isPolish()) {
            return false;
        }

        if (isOffer()) {
            return false;
        }

        if (isProformaInvoice()) {
            return false;
        }

        if (isPurchaseOrder()) {
            return false;
        }

        if (isFiscalReceipt()) {
            return false;
        }

        for (int i = 0; i < this.Items.size(); i++) {
            InvoiceLine invoiceLine = this.Items.get(i);

            if (invoiceLine != null) {
                if (invoiceLine.ProductVatRateType.equals(1)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Returns the first line whose product id and rounded gross price match the key, or null.
     */
    private TLine findSameLine(ItemsAggregateTuple itemAggregate) {
        for (TLine invoiceLine : this.Items) {
            ItemsAggregateTuple tmpItemAggregate = new ItemsAggregateTuple(invoiceLine.ProductId, invoiceLine.ProductCurrencyGrossPrice);
            if (tmpItemAggregate.equals(itemAggregate)) {
                return invoiceLine;
            }
        }

        return null;
    }

    /**
     * Returns null when there is no Payment.
     */
    public PaymentTypeDefinitionType getPaymentTypeDefinition() {
        if (this.Payment == null) {
            return null;
        }

        return this.Payment.paymentTypeDefinitionType;
    }

    protected PaymentItem getCurrentPaymentItem() {
        return Payment.getLastPaymentItem();
    }

    /**
     * Grouping key for merging lines: product id plus gross price rounded half up, so prices that
     * round to the same value merge. equals and hashCode use the same two fields, as HashMap
     * grouping needs, and null product ids match each other.
     */
    class ItemsAggregateTuple {
        Integer productId;
        BigDecimal grossPrice;

        public ItemsAggregateTuple(Integer _productId, BigDecimal _grossPrice) {
            this.productId = _productId;
            this.grossPrice = DecimalUtils.roundHalfUp(_grossPrice);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            ItemsAggregateTuple that = (ItemsAggregateTuple) o;
            return  Objects.equals(productId, that.productId) &&
                    Objects.equals(grossPrice, that.grossPrice);
        }

        @Override
        public int hashCode() {
            return Objects.hash(productId, grossPrice);
        }
    }
}
