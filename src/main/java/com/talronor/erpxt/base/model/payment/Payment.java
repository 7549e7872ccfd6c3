/*
 * Tracks how a document is paid: the document totals in its currency, an ordered list of
 * PaymentItem entries, and derived fields Paid, Difference, DefaultCurrencyDifference, the VAT
 * split and Status. Most changes end in refreshPayment, which sums the item Paid values, caps the
 * sum through setPaidValue, sets Difference to DocumentCurrencyGrossTotal minus Paid, then derives
 * the default-currency difference, the VAT split and the status. clear empties the items unless an
 * item's cash register is approved, and resetPayments, convertToSinglePayment and payAll stop when
 * clear returns a nonzero code. The editOnBookkeepingDocument flag decides whether Paid is capped
 * and whether resetPaymentForTalmeRen replaces the items. Payment type names are resolved against
 * AppState.configurationData.
 */
package com.talronor.erpxt.base.model.payment;

import app.activity.AppLog;
import app.binding.CurrencyConverter;
import app.payment.account.PaymentTypeDefinitions;
import app.resources4.ResourceIds;
import app.session.AppState;
import app.support.DecimalUtils;
import app.util.math.DecimalMath;
import app.util.math.NumberFormatter;

import dates.DateFormatter;

import com.talronor.erpxt.base.model.AccountBaseSnapshot;
import com.talronor.erpxt.base.model.AuditableAggregateRoot;
import com.talronor.erpxt.base.model.CashRegister;
import com.talronor.erpxt.base.model.CurrencyInfo;
import com.talronor.erpxt.base.model.CurrencyRateType;
import com.talronor.erpxt.base.model.EmployeePaymentSnapshot;
import com.talronor.erpxt.base.model.ExchangeDifferenceType;
import com.talronor.erpxt.base.model.IWDPaymentToDeclarationInfo;
import com.talronor.erpxt.base.model.OfficeSnapshot;
import com.talronor.erpxt.base.model.bank.BankAccount;
import com.talronor.erpxt.base.model.customer.Customer;
import com.talronor.erpxt.base.model.customer.CustomerSnapshot;
import com.talronor.erpxt.base.model.enums.ExportStatus;
import com.talronor.erpxt.base.model.enums.PaymentDocumentType;
import com.talronor.erpxt.base.model.enums.PaymentItemType;
import com.talronor.erpxt.base.model.enums.PaymentSource;
import com.talronor.erpxt.base.model.enums.PaymentTypeDefinitionType;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Public fields are read and written directly by callers, so derived values stay consistent only
 * if callers go through refreshPayment or setValues after changing totals or items.
 */
public class Payment extends AuditableAggregateRoot {
    /**
     * Assigned to PaymentType by the no-arg constructor and matched against
     * PaymentTypeDefinition.Name in getPaymentType.
     */
    private static String defaultPaymentType = "Got\u00f3wka";
    /**
     * When true, setPaidValue keeps the summed item amounts uncapped, and resetPaymentForTalmeRen
     * keeps the existing items unless it is forced.
     */
    public boolean editOnBookkeepingDocument;
    public CfcPayByLink CfcPayByLink;
    public Boolean BadDebts;
    public Date OverdueDate;
    public BankAccount BankAccount;
    public String BookkeepingDescription;
    public String CustomerAccountNumber;
    public Date Deadline;
    public String Description;
    public String DocumentCurrencyCode;
    public BigDecimal DocumentCurrencyConverter;
    public BigDecimal DocumentCurrencyRate;
    public CurrencyRateType DocumentCurrencyRateType;
    public Boolean DocumentConfirmed;
    public Boolean DocumentCancelled;
    public String DocumentNumber;
    public String DocumentNumeratorName;
    /**
     * The last entry is the one that clearLastPaymentItem, addPaymentTerminalTransactionId,
     * setNewPaymentType, setPaymentItemType and setPaymentTypeDefinitionType act on.
     */
    public ArrayList<PaymentItem> Payments;
    public String PaymentType;
    public Integer DefaultDeadlineDays;
    public PaymentCategory paymentCategory;
    public BigDecimal Paid;
    public PaymentStatus Status;
    public BigDecimal OriginalPaid;
    /**
     * Remaining amount in document currency, computed from DocumentCurrencyGrossTotal rather than
     * Total. getRemainingToPay and alreadyPaid read it.
     */
    public BigDecimal Difference;
    public BigDecimal NetTotal;
    public BigDecimal Total;
    public BigDecimal DocumentCurrencyGrossTotal;
    public BigDecimal DocumentGrossTotal;
    public String RelatedDocumentNumerator;
    public PaymentSource Source;
    public Integer SourceId;
    public ExportStatus exportStatus;
    public BigDecimal VATPaid;
    public BigDecimal VATLeft;
    public Boolean SplitPayment;

    public Boolean Hidden;

    public BigDecimal VATTotal;
    /**
     * Difference converted with DocumentCurrencyRate and rounded by
     * refreshDefaultCurrencyDifference.
     */
    public BigDecimal DefaultCurrencyDifference;

    public CustomerSnapshot Customer;
    public ExchangeDifferenceType exchangeDifferenceType;
    public Date IssueDate;

    public PaymentDocumentType paymentDocumentType;
    public AccountBaseSnapshot Account;
    public EmployeePaymentSnapshot Employee;
    public OfficeSnapshot TaxOffice;

    public String ExportReferenceId;
    public String ExportMessageId;
    public PaymentTypeDefinitionType paymentTypeDefinitionType;
    public Integer PackageId;
    public Boolean Sepa;
    public String WebserviceMessage;
    public Date ExportDate;
    public Date LastWebserviceMessageDate;

    public Integer FiscalDocIdNum;

    public IWDPaymentToDeclarationInfo IWDPaymentToDeclarationInfo;
    public Boolean IsAccountingOfficePayment;

    /**
     * Chains to the no-arg constructor first, so all defaults and the initial zero item exist
     * before the flag is stored.
     */
    public Payment(boolean editOnBookkeepingDocument) {
        this();
        this.setEditOnBookkeepingDocument(editOnBookkeepingDocument);
    }

    /**
     * Adds an item with nothing already paid, in the currency currently set on the document.
     */
    private void addPaymentItem() {
        addPaymentItem(BigDecimal.ZERO, getCurrentCurrencyInfo());
    }

    /**
     * Creates the list on first use. The item's type is fixed here from the document type, so
     * setting paymentDocumentType later does not retype items that already exist.
     */
    public void addPaymentItem(BigDecimal alreadyPaid, CurrencyInfo info) {
        if (this.Payments == null) {
            this.Payments = new ArrayList<>();
        }
        this.Payments.add(createPaymentItem(alreadyPaid, info, this.paymentTypeDefinitionType));
    }

    /**
     * Runs clear with the cash-register check turned on. resetPayments, convertToSinglePayment and
     * payAll all use this form.
     */
    public int clear() {
        return clear(true);
    }

    /**
     * Returns ResourceIds.clearPaymentsProhibited and changes nothing when any item's cash
     * register is approved. Otherwise it resets the amounts and returns 0. The list is left empty,
     * so a following refreshPayment adds a fresh zero item.
     */
    public int clear(boolean checkCashRegisters) {
        if (checkCashRegisters && !clearPaymentsIsProhibited().isEmpty()) {
            return ResourceIds.clearPaymentsProhibited;
        }
        this.Paid = BigDecimal.ZERO;
        this.Total = this.DocumentCurrencyGrossTotal;
        this.Difference = this.Total;
        this.Payments.clear();
        this.Status = PaymentStatus.NieZaplacono;
        return 0;
    }

    /**
     * Passing null leaves editOnBookkeepingDocument unchanged.
     */
    public int resetPayments(CurrencyInfo currencyInfo) {
        return resetPayments(currencyInfo, null);
    }

    public void refreshPayment(CurrencyInfo currencyInfo) {
        refreshPayment(currencyInfo, null);
    }

    /**
     * Paid and Difference must be set before refreshDefaultCurrencyDifference and refreshVat,
     * since both read them. Example: DocumentCurrencyGrossTotal and Total are 100 and the items
     * hold 30 and 20. Paid becomes 50 and Difference 50, and because |50| is not |100| and the
     * signs agree, the status becomes Czesciowo.
     */
    public void refreshPayment(CurrencyInfo currencyInfo, Boolean editOnBookkeepingDocument) {
        if (editOnBookkeepingDocument != null) {
            this.setEditOnBookkeepingDocument(editOnBookkeepingDocument.booleanValue());
        }
        // Keeps at least one item in the list, so the last-item accessors have a target after a
        // clear.
        if (this.Payments == null || this.Payments.size() == 0) {
            addPaymentItem(BigDecimal.ZERO, currencyInfo);
        }
        if (this.Total == null) {
            this.Total = BigDecimal.ZERO;
        }
        if (this.Paid == null) {
            this.Paid = BigDecimal.ZERO;
        }
        if (this.DocumentCurrencyGrossTotal == null) {
            this.DocumentCurrencyGrossTotal = BigDecimal.ZERO;
        }

        // setPaidValue compares against Total, so Total must already be non-null here, which the
        // checks above ensure.
        this.setPaidValue(sumPaid());
        this.Difference = this.DocumentCurrencyGrossTotal.subtract(this.Paid);
        refreshDefaultCurrencyDifference();
        refreshVat();
        if (this.Difference == null) {
            this.Difference = BigDecimal.ZERO;
        }
        // Statuses that PaymentStatus.paymentCanceled accepts are kept, so refreshing a cancelled
        // payment never turns it back into a paid or unpaid one.
        if (!PaymentStatus.paymentCanceled(this.Status)) {
            // Cases are tested in this order. A zero Difference gives Zaplacono. A Difference
            // equal in size to Total gives NieZaplacono. A Difference whose sign differs from
            // Total gives Overpaid, and anything else gives Czesciowo. Example: Total 100 with
            // items summing to 120 gives Difference -20, whose sign differs from Total, so the
            // status is Overpaid.
            this.Status = DecimalUtils.isEqual(this.Difference, BigDecimal.ZERO) ? PaymentStatus.Zaplacono : DecimalUtils.isEqual(this.Difference.abs(), this.Total.abs()) ? PaymentStatus.NieZaplacono : this.Difference.signum() != this.Total.signum() ? PaymentStatus.Overpaid : PaymentStatus.Czesciowo;
        }
    }

    public void putCustomer(Customer customer) {

    }

    /**
     * The flag is applied before clear and passed on to refreshPayment. When clear is blocked by
     * an approved cash register, its code is returned and nothing is refreshed.
     */
    public int resetPayments(CurrencyInfo info, Boolean editOnBookkeepingDocument) {
        if (editOnBookkeepingDocument != null) {
            this.setEditOnBookkeepingDocument(editOnBookkeepingDocument.booleanValue());
        }
        int errorCode = clear();
        if (errorCode != 0) {
            return errorCode;
        }
        refreshPayment(info, editOnBookkeepingDocument);
        return 0;
    }

    /**
     * When editing on a bookkeeping document, the items are reset only when forceResetPayment is
     * true. In every other case they are always reset. Any error code from resetPayments is
     * ignored, and the new totals are applied afterwards either way.
     */
    public void resetPaymentForTalmeRen(CurrencyInfo info, BigDecimal total, BigDecimal netTotal, BigDecimal documentGrossTotal, ExchangeDifferenceType exchangeDifferenceType, boolean forceResetPayment) {
        if (getEditOnBookkeepingDocument()) {
            if (forceResetPayment) {
                resetPayments(info);
            }
        } else {
            resetPayments(info);
        }


        // Update general data
        setValues(info, total, netTotal, documentGrossTotal, exchangeDifferenceType);
        refreshPayment(info);
    }

    /**
     * The fields must be set before addPaymentItem runs at the end, because createPaymentItem
     * copies BankAccount and paymentTypeDefinitionType into the item and computes its type from
     * paymentDocumentType. Both type fields are still unset at that point.
     */
    public Payment() {
        this.setEditOnBookkeepingDocument(false);

        this.Status = PaymentStatus.NieZaplacono;
        this.PaymentType = defaultPaymentType;
        // The deadline starts as the current time. Default deadline days are applied only later,
        // through setPaymentDeadline.
        this.Deadline = new DateFormatter().now();
        this.Customer = new CustomerSnapshot();
        this.DefaultDeadlineDays = Integer.valueOf(0);
        this.DocumentCurrencyCode = CurrencyConverter.defaultCurrencyCode();
        this.DocumentCurrencyRate = BigDecimal.ONE;
        this.DocumentCurrencyConverter = BigDecimal.ONE;
        this.DocumentCurrencyRateType = CurrencyRateType.Average;
        this.exchangeDifferenceType = ExchangeDifferenceType.Net;
        this.paymentCategory = PaymentCategory.Revenue;
        BigDecimal zero = BigDecimal.ZERO;
        this.Difference = zero;
        this.OriginalPaid = zero;
        this.Paid = zero;
        this.NetTotal = zero;
        this.Total = zero;
        this.DocumentConfirmed = Boolean.valueOf(false);
        this.DocumentCancelled = Boolean.valueOf(false);
        this.DocumentCurrencyGrossTotal = zero;
        this.DocumentGrossTotal = zero;

        this.DefaultCurrencyDifference = zero;
        this.DocumentNumeratorName = "";
        this.CustomerAccountNumber = "";
        this.SplitPayment = Boolean.valueOf(false);
        this.VATTotal = zero;
        this.VATPaid = zero;
        this.VATLeft = zero;
        this.Description = "";
        this.BookkeepingDescription = "";
        this.RelatedDocumentNumerator = "";
        this.Source = PaymentSource.None;
        this.SourceId = null;
        this.Hidden = Boolean.valueOf(false);
        this.exportStatus = ExportStatus.None;
        // Both values are null here, so BankAccount stays null.
        setBankAccount(null);

        this.Payments = new ArrayList<>();
        addPaymentItem();
    }

    /**
     * Items are copied one by one through the PaymentItem copy constructor, but Customer,
     * Employee, TaxOffice, Account, BankAccount and the other object fields are assigned, so both
     * payments refer to the same objects. editOnBookkeepingDocument is not copied and keeps the
     * boolean default of false.
     */
    public Payment(Payment from) {
        super(from);
        this.PaymentType = from.PaymentType;
        this.Deadline = from.Deadline;
        this.IssueDate = from.IssueDate;
        this.DefaultDeadlineDays = from.DefaultDeadlineDays;
        this.paymentCategory = from.paymentCategory;

        this.Total = from.Total;
        this.NetTotal = from.NetTotal;

        this.Paid = from.Paid;
        this.OriginalPaid = from.OriginalPaid;
        this.Difference = from.Difference;
        this.Status = from.Status;
        this.Payments = new ArrayList<>();
        if (from.Payments != null) {
            for (PaymentItem i : from.Payments) {
                this.Payments.add(new PaymentItem(i));
            }
        }
        this.DocumentCurrencyCode = from.DocumentCurrencyCode;
        this.DocumentCurrencyConverter = from.DocumentCurrencyConverter;
        this.DocumentCurrencyRate = from.DocumentCurrencyRate;
        this.DocumentCurrencyRateType = from.DocumentCurrencyRateType;
        this.exchangeDifferenceType = from.exchangeDifferenceType;
        setBankAccount(from.BankAccount);
        this.DocumentNumber = from.DocumentNumber;
        this.Customer = from.Customer;
        this.paymentDocumentType = from.paymentDocumentType;
        this.DocumentConfirmed = from.DocumentConfirmed;
        this.DocumentCancelled = from.DocumentCancelled;
        this.DocumentCurrencyGrossTotal = from.DocumentCurrencyGrossTotal;
        this.DocumentGrossTotal = from.DocumentGrossTotal;
        this.DefaultCurrencyDifference = from.DefaultCurrencyDifference;
        this.DocumentNumeratorName = from.DocumentNumeratorName;
        this.CustomerAccountNumber = from.CustomerAccountNumber;
        this.SplitPayment = from.SplitPayment;
        this.VATTotal = from.VATTotal;
        this.VATPaid = from.VATPaid;
        this.VATLeft = from.VATLeft;
        this.Description = from.Description;
        this.exportStatus = from.exportStatus;
        this.RelatedDocumentNumerator = from.RelatedDocumentNumerator;
        this.Source = from.Source;
        this.SourceId = from.SourceId;
        this.Hidden = from.Hidden;
        this.Employee = from.Employee;
        this.TaxOffice = from.TaxOffice;
        this.ExportReferenceId = from.ExportReferenceId;
        this.ExportMessageId = from.ExportMessageId;
        this.Account = from.Account;
        this.BadDebts = from.BadDebts;
        this.OverdueDate = from.OverdueDate;
        this.PackageId = from.PackageId;


        this.paymentTypeDefinitionType = from.paymentTypeDefinitionType;
        this.Sepa = from.Sepa;
        this.WebserviceMessage = from.WebserviceMessage;
        this.ExportDate = from.ExportDate;
        this.LastWebserviceMessageDate = from.LastWebserviceMessageDate;
        this.FiscalDocIdNum = from.FiscalDocIdNum;
        this.IWDPaymentToDeclarationInfo = from.IWDPaymentToDeclarationInfo;
        this.BookkeepingDescription = from.BookkeepingDescription;
        this.IsAccountingOfficePayment = from.IsAccountingOfficePayment;
        this.CfcPayByLink = from.CfcPayByLink;
    }

    /**
     * Checks whether any non-zero payment item goes in the given direction.
     *
     * @param sign true to look for positive items, false to look for negative ones
     * @return true if such an item exists
     */
    private boolean anyOpposite(boolean sign) {
        for (PaymentItem item : this.Payments) {
            // Logs each item's amount at debug level before it is tested.
            AppLog.logDebug(NumberFormatter.format(item.Paid));
            // Zero items are skipped, so they never count toward either direction.
            if (DecimalUtils.isEqual(item.Paid, BigDecimal.ZERO)) {
                continue;
            }
            if (sign) {
                if (DecimalUtils.isPositive(item.Paid)) {
                    return true;
                }
            } else if (DecimalUtils.isNegative(item.Paid)) {
                return true;
            }
        }
        return false;
    }

    private void onDeadlineChanged(Object oldValue, Object newValue) {
    }

    /**
     * Example: Total 123 and NetTotal 100 give VATTotal 23. With Paid 61.5 the ratio is 0.5, so
     * VATPaid is 11.5 and VATLeft is 11.5. When Total is zero the ratio is 1, so all VAT counts as
     * paid.
     */
    private void refreshVat() {
        this.VATTotal = DecimalUtils.roundHalfUp(this.Total.subtract(this.NetTotal));
        BigDecimal ratio = DecimalUtils.isZero(this.Total) ? BigDecimal.ONE : DecimalMath.divide(this.Paid, this.Total);
        this.VATPaid = DecimalUtils.roundHalfUp(this.VATTotal.multiply(ratio));
        this.VATLeft = DecimalUtils.roundHalfUp(this.VATTotal.subtract(this.VATPaid));
    }

    private void savePaymentTypeDefinitionType(Integer targetPaymentTypeDefinitionType) {
    }

    /**
     * Adds the Paid value of every non-null item. Walking the list from the end does not change
     * the sum.
     */
    private BigDecimal sumPaid() {
        BigDecimal result = BigDecimal.ZERO;
        for (int i = this.Payments.size() - 1; i >= 0; i--) {
            PaymentItem item = this.Payments.get(i);
            if (item != null) {
                result = result.add(item.Paid);
            }
        }
        return result;
    }

    /**
     * Returns amount times DocumentCurrencyRate divided by DocumentCurrencyConverter. Example: 10
     * at rate 4.5 with converter 1 gives 45. A zero converter yields zero instead of dividing.
     */
    public BigDecimal CalculateWithDocumentRate(BigDecimal amount) {
        BigDecimal result = amount.multiply(this.DocumentCurrencyRate);
        if (DecimalUtils.isZero(this.DocumentCurrencyConverter)) {
            return BigDecimal.ZERO;
        }
        return DecimalMath.divide(result, this.DocumentCurrencyConverter);
    }

    /**
     * Only the last item receives the id, and only when that item is of a credit-card type.
     * Otherwise the call does nothing.
     */
    public void addPaymentTerminalTransactionId(String terminalTransactionId) {
        PaymentItem paymentItem = getLastPaymentItem();
        if (!paymentItem.isCreditCardPaymentType()) {
            return;
        }
        paymentItem.TerminalTransactionId = terminalTransactionId;
    }

    /**
     * A change between two equal non-null values is ignored. Of all property names, only Deadline
     * is passed on to onDeadlineChanged.
     */
    @Override
    public void afterSet(String propertyName, Object oldValue, Object newValue) {
        if (oldValue != null && newValue != null && oldValue.equals(newValue)) {
            return;
        }
        if (propertyName.equals("Deadline")) {
            onDeadlineChanged(oldValue, newValue);
        }
    }

    /**
     * An empty list counts as all booked.
     */
    public boolean allPaymentsBooked() {
        for (PaymentItem payment : this.Payments) {
            if (!payment.isBooked()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Null Total or Difference fields are replaced with zero in place before subtracting. Example:
     * Total 100 and Difference 40 give 60 already paid.
     */
    public BigDecimal alreadyPaid() {
        if (this.Total == null) {
            this.Total = BigDecimal.ZERO;
        }
        if (this.Difference == null) {
            this.Difference = BigDecimal.ZERO;
        }
        return this.Total.subtract(this.Difference);
    }

    /**
     * Returns ResourceIds.paymentsDirectionMismatch or 0. The overall sign is checked first. Then
     * a positive Total rejects any negative item and a negative Total rejects any positive item. A
     * zero Total passes the item check.
     */
    public int checkPaymentsDirection() {
        if (paymentTotalDifferentThanPaymentsDirection()) {
            return ResourceIds.paymentsDirectionMismatch;
        }
        if (DecimalUtils.isPositive(this.Total)) {
            if (anyOpposite(false)) {
                return ResourceIds.paymentsDirectionMismatch;
            }
            return 0;
        }
        if (DecimalUtils.isNegative(this.Total)
                && anyOpposite(true)) {
            return ResourceIds.paymentsDirectionMismatch;
        }
        return 0;
    }

    /**
     * Moves the item's paid amount back into its own Difference before zeroing it, then refreshes
     * the document totals. Example: an item with Difference 20 and Paid 30 ends with Difference 50
     * and Paid 0.
     */
    public void clearLastPaymentItem() {
        PaymentItem item = getLastPaymentItem();
        item.Difference = item.Difference.add(item.Paid);
        item.Paid = BigDecimal.ZERO;
        item.OperationDate = new DateFormatter().now();
        refreshPayment(getCurrentCurrencyInfo());
    }

    /**
     * Returns the numerator number of the first item whose cash register is approved, or an empty
     * string. clear treats any non-empty result as a block.
     */
    public String clearPaymentsIsProhibited() {
        boolean error = false;
        String retVal = "";
        CashRegister register;
        for (PaymentItem i : this.Payments) {
            register = i.CashRegister;
            if (register != null
                    && register.Approved) {
                error =  true;
                retVal = register.Numerator.Number;
                break;
            }
        }
        return error ? retVal : "";
    }

    /**
     * Purchase documents give Outcome and all others Income, unless the document is corrective, in
     * which case the sign of the gross total decides.
     */
    public PaymentItemType computePaymentItemType() {
        boolean negativePaymentDoc = this.paymentDocumentType == PaymentDocumentType.Purchase;
        if (isCorrectiveDocument()) {
            return computePaymentItemTypeForCorrective();
        }
        return negativePaymentDoc ? PaymentItemType.Outcome : PaymentItemType.Income;
    }

    /**
     * A negative DocumentCurrencyGrossTotal swaps the direction: a Purchase gives Income and any
     * other type gives Outcome. A zero total counts as not negative.
     */
    public PaymentItemType computePaymentItemTypeForCorrective() {
        boolean negativePaymentDoc = this.paymentDocumentType == PaymentDocumentType.Purchase;
        if (DecimalUtils.isNegative(this.DocumentCurrencyGrossTotal)) {
            return negativePaymentDoc ? PaymentItemType.Income : PaymentItemType.Outcome;
        }
        return negativePaymentDoc ? PaymentItemType.Outcome : PaymentItemType.Income;
    }

    /**
     * Paid is saved before clear zeroes it, then carried into the single new item's AlreadyPaid,
     * while the item's own Paid starts at zero. No refresh follows, so Paid stays zero until the
     * next refreshPayment.
     */
    public int convertToSinglePayment() {
        BigDecimal paid = this.Paid;
        int errorCode = clear();
        if (errorCode != 0) {
            return errorCode;
        }
        addPaymentItem(paid, getCurrentCurrencyInfo());
        return 0;
    }

    /**
     * Returns a new CurrencyInfo built from the last item's currency, or null when there are no
     * items.
     */
    public CurrencyInfo copyLastPaymentCurrency() {
        if (this.Payments == null
                || this.Payments.size() == 0) {
            return null;
        }
        PaymentItem lastItem = this.Payments.get(this.Payments.size() - 1);
        return new CurrencyInfo(lastItem.Currency);
    }

    /**
     * A null alreadyPaid becomes zero. The item's Paid always starts at zero, and the given info
     * object is stored as its Currency.
     */
    public PaymentItem createPaymentItem(BigDecimal alreadyPaid, CurrencyInfo info, PaymentTypeDefinitionType paymentTypeDefinitionType) {
        BigDecimal paidAmount = alreadyPaid == null ? BigDecimal.ZERO : alreadyPaid;
        PaymentItem item = new PaymentItem(info);
        item.OperationDate = new DateFormatter().now();
        item.Description = "";
        item.Paid = BigDecimal.ZERO;
        item.AlreadyPaid = paidAmount;
        item.Currency = info;
        item.setBankAccount(this.BankAccount);
        item.PaymentDefinitionType = paymentTypeDefinitionType;
        item.setType(computePaymentItemType());
        return item;
    }

    /**
     * Returns 0 when no bank account is set. The two number getters below likewise return an empty
     * string.
     */
    public int getBankAccountId() {
        if (this.BankAccount != null) {
            return this.BankAccount.Id;
        }
        return 0;
    }

    public String getBankAccountNumber() {
        if (this.BankAccount == null) {
            return "";
        }
        return this.BankAccount.getAccountNumber();
    }

    public String getBankAccountNumberDisp() {
        if (this.BankAccount == null) {
            return "";
        }
        return this.BankAccount.getAccountNumberDisp();
    }

    /**
     * Builds a new object from the four document currency fields. setCurrency does the reverse.
     */
    public CurrencyInfo getCurrentCurrencyInfo() {
        CurrencyInfo currencyInfo = new CurrencyInfo();
        currencyInfo.Code = this.DocumentCurrencyCode;
        currencyInfo.Rate = this.DocumentCurrencyRate;
        currencyInfo.RateType = this.DocumentCurrencyRateType;
        currencyInfo.Converter = this.DocumentCurrencyConverter;
        return currencyInfo;
    }

    /**
     * Returns the first non-empty name, checking Customer, then Employee, then TaxOffice, and an
     * empty string when none has one.
     */
    public String getCustomerName() {
        String name = "";
        if (this.Customer != null) {
            name = this.Customer.getName();
        }
        if (!name.isEmpty()) {
            return name;
        }
        if (this.Employee != null) {
            name = this.Employee.getName();
        }
        if (!name.isEmpty()) {
            return name;
        }
        if (this.TaxOffice != null) {
            name = this.TaxOffice.getName();
        }
        return name;
    }

    public boolean getEditOnBookkeepingDocument() {
        return this.editOnBookkeepingDocument;
    }

    /**
     * Returns null for a missing or empty list. clearLastPaymentItem and
     * addPaymentTerminalTransactionId use the result without checking it.
     */
    public PaymentItem getLastPaymentItem() {
        if (this.Payments == null
                || this.Payments.size() == 0) {
            return null;
        }
        return this.Payments.get(this.Payments.size() - 1);
    }

    /**
     * Matches the name exactly. An unknown name falls back to the first configured type, and
     * missing configuration yields a new empty definition, so the result is never null.
     */
    public PaymentTypeDefinition getPaymentType(String paymentTypeName) {
        if (AppState.configurationData != null
                && AppState.configurationData.PaymentSettings != null
                && AppState.configurationData.PaymentSettings.PaymentTypes != null) {
            for (int j = 0; j < AppState.configurationData.PaymentSettings.PaymentTypes.size(); j++) {
                PaymentTypeDefinition paymentTypeDefinition = AppState.configurationData.PaymentSettings.PaymentTypes.get(j);
                if (paymentTypeDefinition.Name.equals(paymentTypeName)) {
                    return paymentTypeDefinition;
                }
            }
            if (AppState.configurationData.PaymentSettings.PaymentTypes.size() > 0) {
                return AppState.configurationData.PaymentSettings.PaymentTypes.get(0);
            }
            return new PaymentTypeDefinition();
        }
        return new PaymentTypeDefinition();
    }

    public PaymentTypeDefinition getPaymentTypeDefinition() {
        return getPaymentType(this.PaymentType);
    }

    public String getPaymentTypeDefinitionName() {
        PaymentTypeDefinition def = getPaymentTypeDefinition();
        return def == null ? "" : def.Name;
    }

    /**
     * Reads Difference, which is based on DocumentCurrencyGrossTotal. A null value gives zero.
     */
    public BigDecimal getRemainingToPay() {
        return this.Difference == null ? BigDecimal.ZERO : this.Difference;
    }

    /**
     * A DefaultDeadlineDays set on the resolved payment type takes precedence over this payment's
     * own field.
     */
    public int getTypeDefaultDeadlineDays() {
        int deadline = this.DefaultDeadlineDays.intValue();
        PaymentTypeDefinition paymentTypeDefinition = getPaymentType(this.PaymentType);
        if (paymentTypeDefinition != null
                && paymentTypeDefinition.DefaultDeadlineDays != null) {
            deadline = paymentTypeDefinition.DefaultDeadlineDays.intValue();
        }
        return deadline;
    }

    public boolean isBankAccountPayment() {
        if (this.paymentTypeDefinitionType == null) {
            return false;
        }
        return this.paymentTypeDefinitionType == PaymentTypeDefinitionType.AccountPayment;
    }

    public boolean isBankAccountPaymentType(List<PaymentTypeDefinition> paymentTypeDefinitions) {
        return PaymentTypeDefinitions.isAccountPaymentType(paymentTypeDefinitions, this.PaymentType);
    }

    public boolean isCancelled() {
        if (this.DocumentCancelled == null) {
            return false;
        }
        return this.DocumentCancelled.booleanValue();
    }

    /**
     * An unset paymentTypeDefinitionType counts as cash, while the bank and credit-card checks
     * treat it as false.
     */
    public boolean isCashPayment() {
        if (this.paymentTypeDefinitionType == null) {
            return true;
        }
        return this.paymentTypeDefinitionType == PaymentTypeDefinitionType.Cash;
    }

    public boolean isCreditCardPayment() {
        if (this.paymentTypeDefinitionType == null) {
            return false;
        }
        return this.paymentTypeDefinitionType == PaymentTypeDefinitionType.CreditCard;
    }

    public boolean isCreditCardPaymentType(List<PaymentTypeDefinition> paymentTypeDefinitions) {
        return PaymentTypeDefinitions.isCreditCardType(paymentTypeDefinitions, this.PaymentType);
    }

    /**
     * A null currency code counts as the default currency.
     */
    public boolean isCurrency() {
        if (this.DocumentCurrencyCode == null) {
            return false;
        }
        return !CurrencyConverter.isDefaultCurrency(this.DocumentCurrencyCode);
    }

    /**
     * Only cancellation makes the payment non-editable.
     */
    @Override
    public boolean isEditable() {
        return !isCancelled();
    }

    public boolean isExported() {
        if (this.exportStatus == null) {
            return false;
        }
        return this.exportStatus.equals(ExportStatus.Exported);
    }

    public boolean isNotZeroPaid() {
        if (this.Paid == null) {
            return false;
        }
        return !DecimalUtils.isZero(this.Paid);
    }

    /**
     * Any one of the three conditions is enough. A stale Status is therefore overridden when
     * Difference is zero or Total equals Paid.
     */
    public boolean isPaid() {
        boolean paymentStatusPaid = this.Status != null && this.Status == PaymentStatus.Zaplacono;
        boolean remainingIsZero = DecimalUtils.isZero(getRemainingToPay());
        boolean totalEqualsPaid = DecimalUtils.isEqual(this.Total, this.Paid);
        return paymentStatusPaid || totalEqualsPaid || remainingIsZero;
    }

    /**
     * A payment is read-only when its customer snapshot is anonymized. With no customer it stays
     * writable.
     */
    public boolean isPaymentReadonly() {
        if (this.Customer == null) {
            return false;
        }
        return this.Customer.isAnonimizated();
    }

    /**
     * Does nothing when clear is blocked. The new item pays Total only when both flags are false,
     * and Difference otherwise. Because it is created with new PaymentItem() rather than
     * createPaymentItem, its currency and type come from PaymentItem's defaults, and the refresh
     * uses that currency.
     */
    public void payAll(boolean casue, boolean paidAllOrRest) {
        if (clear() != 0) {
            return;
        }
        PaymentItem item = new PaymentItem();
        item.computeDefaultCurrencyPaid();
        item.setPaid(!casue && !paidAllOrRest ? this.Total : this.Difference);
        item.PaymentDefinitionType = this.paymentTypeDefinitionType;
        item.BankAccount = this.BankAccount;
        item.OperationDate = this.Deadline;
        this.Payments.add(item);
        refreshPayment(item.Currency);
        setDirty(true);
    }

    /**
     * Returns true only when the payment is unpaid, DocumentGrossTotal is nonzero and its sign
     * differs from that of Difference. Example: a gross total of 100 with Difference -20 returns
     * true. A zero Difference counts as non-negative.
     */
    public boolean paymentTotalDifferentThanPaymentsDirection() {
        if (isPaid()) {
            return false;
        }
        if (DecimalUtils.isZero(this.DocumentGrossTotal)) {
            return false;
        }
        boolean totalLessThanZero = DecimalUtils.isNegative(this.DocumentGrossTotal);
        boolean paymentsLessThanZero = DecimalUtils.isNegative(this.Difference);
        if (totalLessThanZero == paymentsLessThanZero) {
            return false;
        }
        return true;
    }

    /**
     * A null or zero rate is replaced by 1 in the field itself before converting. Example:
     * Difference 50 at rate 4.2 gives 210 after rounding.
     */
    public void refreshDefaultCurrencyDifference() {
        if (this.DocumentCurrencyRate == null) {
            this.DocumentCurrencyRate = BigDecimal.ONE;
        }
        if (DecimalUtils.isZero(this.DocumentCurrencyRate)) {
            this.DocumentCurrencyRate = BigDecimal.ONE;
        }
        this.DefaultCurrencyDifference = DecimalMath.round(DecimalMath.multiply(this.Difference, this.DocumentCurrencyRate));
    }

    /**
     * Uses Total, whereas getRemainingToPay uses Difference, which is based on
     * DocumentCurrencyGrossTotal.
     */
    public BigDecimal restToPay() {
        return this.Total.subtract(this.Paid);
    }

    /**
     * Settles the whole amount only for cash or credit-card types with zero default deadline days.
     * An unset type counts as cash.
     */
    public void setAllIsPaidIfApplicable(boolean casue, boolean paidAllOrRest) {
        if ((isCashPayment() || isCreditCardPayment())
                && this.DefaultDeadlineDays.intValue() == 0) {
            payAll(casue, paidAllOrRest);
        }
    }

    /**
     * Returns whether the account changed, comparing accounts with equals. Passing null clears a
     * set account.
     */
    public boolean setBankAccount(BankAccount bankAccount) {
        if (this.BankAccount == null && bankAccount == null) {
            return false;
        }
        if (this.BankAccount != null
                && this.BankAccount.equals(bankAccount)) {
            return false;
        }
        this.BankAccount = bankAccount;
        return true;
    }

    /**
     * Copies all four currency fields from info, which must not be null. Nothing is recalculated
     * here.
     */
    public void setCurrency(CurrencyInfo info) {
        this.DocumentCurrencyCode = info.Code;
        this.DocumentCurrencyConverter = info.Converter;
        this.DocumentCurrencyRate = info.Rate;
        this.DocumentCurrencyRateType = info.RateType;
    }

    public void setEditOnBookkeepingDocument(boolean editOnBookkeepingDocument) {
        this.editOnBookkeepingDocument = editOnBookkeepingDocument;
    }

    /**
     * PaymentType is assigned before setPaymentDeadline runs, because that method looks the
     * definition up by PaymentType to add its default days. The last item also receives the new
     * type.
     */
    public void setNewPaymentType(PaymentTypeDefinition paymentTypeDefinition, PaymentCategory paymentCategory, Date deadline) {
        setBankAccount(null);
        this.paymentCategory = paymentCategory;
        this.PaymentType = paymentTypeDefinition.Name;
        this.paymentTypeDefinitionType = paymentTypeDefinition.Type;
        this.DefaultDeadlineDays = paymentTypeDefinition.DefaultDeadlineDays;
        setPaymentDeadline(deadline);
        PaymentItem lastPaymentItem = getLastPaymentItem();
        if (lastPaymentItem != null) {
            lastPaymentItem.setNewPaymentType(paymentTypeDefinition);
        }
    }

    /**
     * When not editing on a bookkeeping document, a sum whose distance from Total exceeds |Total|
     * is replaced by Total. Example: Total 100 and a sum of 250 give |−150| = 150, which is above
     * 100, so Paid becomes 100. A sum of 120 stays at 120.
     */
    public void setPaidValue(BigDecimal paid) {
        this.Paid = (!getEditOnBookkeepingDocument())
                && (this.Total.subtract(paid)
                .abs()
                .compareTo(this.Total.abs()) > 0) ? this.Total : paid;
    }

    public void setPaymentCategory(PaymentCategory paymentCategory) {
        this.paymentCategory = paymentCategory;
    }

    /**
     * A null date is ignored. Otherwise the deadline is the given date plus the
     * DefaultDeadlineDays of the type resolved from PaymentType.
     */
    public void setPaymentDeadline(Date deadline) {
        if (deadline == null) {
            return;
        }
        PaymentTypeDefinition definition = getPaymentTypeDefinition();
        this.Deadline = definition == null ?
                deadline : new DateFormatter().addDays(deadline, definition.DefaultDeadlineDays.intValue());
        AppLog.logDebug("setPaymentDeadline: " + this.Deadline);
    }

    /**
     * A negative net total makes the document a Purchase and the last item Outcome. Zero or
     * positive gives Sale and Income. Nothing changes when there are no items.
     */
    public void setPaymentItemType(BigDecimal netTotal) {
        PaymentItem lastPaymentItem = getLastPaymentItem();
        if (lastPaymentItem == null) {
            return;
        }
        this.paymentDocumentType = (DecimalUtils.isNegative(netTotal) ? PaymentDocumentType.Purchase : PaymentDocumentType.Sale);
        lastPaymentItem.setType(DecimalUtils.isNegative(netTotal) ? PaymentItemType.Outcome : PaymentItemType.Income);
    }

    /**
     * Does nothing when the type is unchanged. Otherwise the last item is kept in step with the
     * new type.
     */
    public void setPaymentTypeDefinitionType(PaymentTypeDefinitionType paymentTypeDefinitionType) {
        if (this.paymentTypeDefinitionType == paymentTypeDefinitionType) {
            return;
        }

        this.paymentTypeDefinitionType = paymentTypeDefinitionType;
        PaymentItem lastPaymentItem = getLastPaymentItem();
        if (lastPaymentItem != null) {
            lastPaymentItem.PaymentDefinitionType = paymentTypeDefinitionType;
        }
    }

    /**
     * Total and DocumentCurrencyGrossTotal both receive total. The currency is applied before
     * refreshPayment so the derived values use the new rate.
     */
    public void setValues(CurrencyInfo currencyInfo, BigDecimal total, BigDecimal netTotal, BigDecimal documentGrossTotal, ExchangeDifferenceType exchangeDifferenceType) {
        this.exchangeDifferenceType = exchangeDifferenceType;
        setCurrency(currencyInfo);
        this.Total = total;
        this.NetTotal = netTotal;
        this.DocumentCurrencyGrossTotal = total;
        this.DocumentGrossTotal = documentGrossTotal;
        refreshPayment(currencyInfo);
    }
}
