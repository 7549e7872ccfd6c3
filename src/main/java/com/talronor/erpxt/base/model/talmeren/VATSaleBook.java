package com.talronor.erpxt.base.model.talmeren;

import com.google.gson.annotations.SerializedName;
import com.talronor.erpxt.base.model.AuditableAggregateRoot;
import com.talronor.erpxt.base.model.CurrencyInfo;
import com.talronor.erpxt.base.model.OcrMetadata;
import com.talronor.erpxt.base.model.TransactionType;
import com.talronor.erpxt.base.model.accounting_office.IwdCategory;
import com.talronor.erpxt.base.model.bank.BankAccount;
import com.talronor.erpxt.base.model.customer.Country;
import com.talronor.erpxt.base.model.customer.Customer;
import com.talronor.erpxt.base.model.customer.CustomerSnapshot;
import com.talronor.erpxt.base.model.customer.CustomerStatus;
import com.talronor.erpxt.base.model.enums.OcrStatus;
import com.talronor.erpxt.base.model.jpk.JpkProcedureSimple;
import com.talronor.erpxt.base.model.payment.Payment;
import com.talronor.erpxt.base.model.payment.PaymentCategory;
import com.talronor.erpxt.base.model.payment.PaymentTypeDefinition;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;

import app.binding.CustomerSnapshotFactory;
import app.binding.VatRateService;
import app.selection.JpkProcedureRepository;
import iwd.IwdData;

/**
 * An entry of the VAT sale register: the sale document's number and dates, the customer, totals in
 * the book currency and the default currency, the payment and one line per VAT rate. An entry
 * read by OCR carries its attachment (OcrMetadata) and is verified on the OCR form; an entry made
 * from a sale document has SourceDocumentId.
 */
public class VATSaleBook extends AuditableAggregateRoot implements IwdData, Serializable {
    /** The split payment marking of JPK_V7. */
    private static final String MPP_SYMBOL = "MPP";

    public String Number;
    public Date IssueDate;
    public Date SaleDate;
    public Date IncomeDate;
    public Date VAT7DeclarationDate;
    public Date VATUEDeclarationDate;
    public CustomerSnapshot Customer = new CustomerSnapshot();
    @SerializedName("TransactionType")
    public TransactionType TransactionType_2 = TransactionType.Internal;
    public boolean VATUE;
    public boolean Internal;
    public CurrencyInfo Currency;
    public BigDecimal NetTotal = BigDecimal.ZERO;
    public BigDecimal VatTotal = BigDecimal.ZERO;
    public BigDecimal GrossTotal = BigDecimal.ZERO;
    public BigDecimal NetTotalCurrency = BigDecimal.ZERO;
    public BigDecimal VatTotalCurrency = BigDecimal.ZERO;
    public BigDecimal GrossTotalCurrency = BigDecimal.ZERO;
    public Payment Payment;
    public ArrayList<VATSaleBookLine> Items = new ArrayList<>();
    public Boolean Booked;
    public Boolean KHBooked;
    public Integer BookingCategory;
    public Integer SourceDocumentId;
    public Date TrustedExchangeSentDate;
    public String KsefNumber;
    public String BookDescription;
    public OcrMetadata OcrMetadata;
    public OcrStatus OcrStatus;
    public Integer OcrCategoryId;
    public Integer CategoryId;
    public String AccountingDescription;
    public Integer DocumentsJpkProceduresId;
    public ArrayList<JpkProcedureSimple> JpkProcedures = new ArrayList<>();

    /** The countries the form offers, those with VAT rates. */
    private transient ArrayList<Country> countries = new ArrayList<>();

    public ArrayList<Country> getCountries() {
        return countries;
    }

    public void setCountries(ArrayList<Country> countries) {
        this.countries = countries;
    }

    /**
     * Gives each line the rate of its rate type from the loaded rates.
     */
    public void refreshVatRates() {
        if (Items == null) return;
        for (VATSaleBookLine line : Items) {
            if (line.VatRateType != null) line.VatRate = VatRateService.getRateById(line.VatRateType);
        }
    }

    /**
     * Puts the customer's snapshot on the entry, with the transaction type of the customer's
     * status, the customer's account on the payment, its payment type and revenue category.
     */
    public void putFirstCustomer(Customer customer) {
        Customer = CustomerSnapshotFactory.create(customer);
        if (customer.CustomerStatus != null) {
            TransactionType_2 = TransactionType.fromInteger(CustomerStatus.toInteger(customer.CustomerStatus));
        }
        if (Payment != null) {
            Payment.CustomerAccountNumber = customer.BankAccountNumber;
        }
        if (customer.DefaultPaymentType != null) {
            setNewPaymentType(customer.DefaultPaymentType);
        }
        iwdUpdateCategory(customer.RevenueCategory);
    }

    public boolean isTransactionTypeUE() {
        return TransactionType_2 == TransactionType.EU || TransactionType_2 == TransactionType.TrilateralEU;
    }

    /**
     * Keeps the split payment marking (MPP) in step with the payment: added when the payment is
     * split, removed when it is not.
     */
    public void jpkProcedures_HandleMppProc() {
        if (JpkProcedures == null) JpkProcedures = new ArrayList<>();
        boolean split = Payment != null && Boolean.TRUE.equals(Payment.SplitPayment);
        JpkProcedureSimple mpp = null;
        for (JpkProcedureSimple p : JpkProcedures) {
            if (MPP_SYMBOL.equals(p.Symbol)) mpp = p;
        }
        if (split && mpp == null) {
            JpkProcedureSimple procedure = JpkProcedureRepository.findProcedureSimple(MPP_SYMBOL);
            if (procedure != null) JpkProcedures.add(procedure);
        } else if (!split && mpp != null) {
            JpkProcedures.remove(mpp);
        }
    }

    public ArrayList<String> jpkProcedures_GetAllSymbols() {
        ArrayList<String> symbols = new ArrayList<>();
        if (JpkProcedures != null) for (JpkProcedureSimple p : JpkProcedures) symbols.add(p.Symbol);
        return symbols;
    }

    /**
     * Booked in the VAT book or posted to the ledger (KH).
     */
    public boolean isReallyBooked() {
        return Boolean.TRUE.equals(Booked) || Boolean.TRUE.equals(KHBooked);
    }

    public boolean hasSourceDocumentId() {
        return SourceDocumentId != null && SourceDocumentId != 0;
    }

    /**
     * The VAT-7 period is that of the sale date, or of the issue date when no sale date is given.
     */
    public void updateVAT7DeclarationDate() {
        VAT7DeclarationDate = SaleDate != null ? SaleDate : IssueDate;
    }

    /**
     * Only EU transactions go to the VAT-UE summary, in the VAT-7 period.
     */
    public void updateVATUEDeclarationDate() {
        VATUEDeclarationDate = isTransactionTypeUE() ? VAT7DeclarationDate : null;
    }

    public boolean setBankAccount(BankAccount account) {
        if (Payment == null) return false;
        return Payment.setBankAccount(account);
    }

    /**
     * A null definition leaves the payment type unchanged.
     */
    public void setNewPaymentType(PaymentTypeDefinition paymentTypeDefinition) {
        if (paymentTypeDefinition == null || Payment == null) return;
        Payment.setNewPaymentType(paymentTypeDefinition, PaymentCategory.Revenue, IssueDate);
    }

    @Override
    public String getFullNumber() {
        return Number == null ? "" : Number;
    }

    @Override
    public Date getIssueDate() {
        return IssueDate;
    }

    @Override
    public boolean isPurchaseDocument() {
        return false;
    }

    @Override
    public void iwdUpdateCategory(IwdCategory category) {
        if (iwdIsReadonly()) return;
        CategoryId = category == null ? null : category.Id;
    }

    @Override
    public int iwdSelectedCategoryId() {
        return CategoryId == null ? 0 : CategoryId;
    }

    /**
     * Read-only once sent to the accounting office.
     */
    @Override
    public boolean iwdIsReadonly() {
        return TrustedExchangeSentDate != null;
    }

    @Override
    public String iwdDescription() {
        return AccountingDescription == null ? "" : AccountingDescription;
    }
}
